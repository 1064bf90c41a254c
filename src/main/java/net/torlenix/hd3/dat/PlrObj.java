/*
 * Holds the full game state of one player: identity and team, card zones, per-card master data,
 * board slots, energy and base stats, and AI working data. Many counters and stats are kept as
 * strings from Msc.RndEncr and read back through Msc.RndDecr rather than as plain ints. The
 * constructor allocates every array and then calls Clear, which fills them with empty markers and
 * encoded zeros. CopyFromPlr copies game state from an entry of vrs.Plrs. BaseStats rebuilds slot
 * 0 of the four base-stat arrays from slots 1 and 2 plus board auras.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;

public class PlrObj {
	public boolean Active;
	public boolean Alive;
	public boolean AI;
	public int Team;
	public String Name;
	public String Name_POS; //Possessive form of name
	public int BaseID;
	public boolean FirstMull;
	public String Gover;
	public double GOtimer;
	public int Turns;
	
	public int FlagShip; //Set to <0 when no flagship
	public boolean AutoPlace;
	
	public int AiPhase;
	public int AIcardstep;
	
	public int DeckType;
	public int DeckID;
	public int DeckTactic;
	public int DeckLevel;
	
	public int DeckCustom;
	public int[] UnpPool;
	public int UnpCtr;
	
	public String[] PlayCtrs = new String[4];
	public String[] PlayCtrsBase = new String[4];
	public boolean[] CanPlayHand = new boolean[9];
	public boolean[] CanActivate = new boolean[12];
	
	/**
	 * Ships and Structs hold indexes into DeckMaster, as BaseStats reads DeckMaster[c] from them.
	 */
	public int[] Ships = new int[7];
	public int[] Structs = new int[5];
	public int[] Scrap = new int[60];
	public int[] Hand = new int[9];
	public int[] Deck = new int[61];
	public Card[] DeckMaster = new Card[74];
	
	public int[] OldBaseStats;
	public int[] OldEngGen;
	public int[] OldStock;
	
	public Card[] DataMaster = new Card[74];
	public int OldHandCtr;
	public int OldDeckCtr;
	public Card[] GlobAuras;
	public boolean[] GlobActive;
	public double[] GlobGlows;
		
		public String DrawCard;
		public boolean SkipMain;
		public boolean ExtraTurn;
		public boolean SkipDiscard;
		public String CombatCtr;
		public String[] BaseEng;
		public int[] TotEngGen;		
		public String[] Resist;
		public String[] Retal;
		public String[] Repair;
		public String[] Mitig;
		public String CrrHP;
		public String MaxHP;
		public int DispCrrHP;
		public int DispMaxHP;
		public String[] EngStock;
		
		public PlyCrd[] PlayCards; //Slots 0-4 structures, 5-11 ships

		public boolean[] RndSlot;

	public int[] AIids;
	public double[] AIscores;
	public int[] AItargets;
	public int AIdiscTarget;
	public double[] AIdiscScores;
	public double[] AIsyncDam;
	public int AIrecycles;
	public int AIrecycleSource;
	public int AIrecycleTarget;
	public boolean[] PlrIsAlly;
	public double[] AvgCrdCst;
	public int[] MaxCrdCst;
	
	/**
	 * Every array must exist before Clear runs, since Clear and InitAIData write into the arrays
	 * rather than allocating them.
	 */
	public PlrObj (){
		for (int i=0; i<74; i++) {
			DeckMaster[i] = new Card();
			DataMaster[i] = new Card();
		}
		GlobAuras = new Card[7];
		GlobActive = new boolean[7];
		GlobGlows = new double[7];
		for (int i=0; i<7; i++) {
			GlobAuras[i] = new Card();
			GlobActive[i] = false;
			GlobGlows[i] = 0.0d;
		}
		
		BaseEng = new String[9];
		TotEngGen = new int[9];
		OldEngGen = new int[9];
		
		Resist = new String[3];
		Retal = new String[3];
		Repair = new String[3];
		Mitig = new String[3];
		EngStock = new String[8];
		OldBaseStats = new int[4];
		OldStock = new int[8];
		
		PlayCards = new PlyCrd[12];
		for (int i=0; i<12; i++) {
			PlayCards[i] = new PlyCrd();
		}
		RndSlot = new boolean[12];
		
		//AI data arrays
		AIids = new int[20];
		AIscores = new double[84];
		AItargets = new int[84];
		AIdiscScores = new double[]{ -1d, -1d, -1d, -1d, -1d, -1d, -1d, -1d };
		AIsyncDam = new double[28];
		PlrIsAlly = new boolean[4];
		AvgCrdCst = new double[9];
		MaxCrdCst = new int[9];
		
		UnpPool = new int[0];
		UnpCtr=0;
		
		Clear();//all AI data is initialised here.
		
	}//Constructor
	
	public void SetName(String nm){
		Name = nm;
		String lastletter;
		// For the possessive form, a name ending in lowercase "s" gets only an apostrophe, so
		// "Atlas" becomes "Atlas'" and "Mira" becomes "Mira's". An empty name leaves lastletter
		// empty and becomes "'s".
		if (nm.length()>=1) lastletter = nm.substring(nm.length()-1, nm.length());
		else lastletter = nm;
		if (lastletter.equals("s")) Name_POS = nm + "'";
		else Name_POS = nm + "'s";
	}//Setname
	
	public void Clear(){
		// One encoded zero is produced once and assigned to every string field reset below.
		String zero = Msc.RndEncr(0);
		
		Active=false;
		Alive=false;
		AI=true;
		Team=-1;
		Name="player";
		Name_POS="player's";
		BaseID=0;
		FirstMull=false;
		Gover=zero;
		GOtimer=0;
		Turns=0;
		
		FlagShip=-1;
		AutoPlace=false;
		AiPhase=0;
		AIcardstep=0;
		// Passing true also resets AIsyncDam and sets AIrecycles to 2.
		InitAIData(true);//resets all AI data
		DeckType=0;
		DeckID=0;
		DeckTactic=0;
		DeckLevel=0;
		DeckCustom=-1;
		UnpPool = new int[0];
		UnpCtr=0;
		
		for (int i=0; i<4; i++){
			PlayCtrs[i]=zero;
			PlayCtrsBase[i]=zero;
		}
		for (int i=0; i<9; i++){
			CanPlayHand[i]=false;
		}
		for (int i=0; i<12; i++){
			CanActivate[i]=false;
		}
		
		_HandCtr=zero;
		_ShipCtr=zero;
		_StructCtr=zero;
		_ScrapCtr=zero;
		_DeckCtr=zero;
		OldHandCtr=0;
		OldDeckCtr=0;
		
		// -1 marks an empty slot; BaseStats skips any slot whose index is below 0.
		for (int i=0; i<7; i++){
			Ships[i]=-1;
		}
		for (int i=0; i<5; i++){
			Structs[i]=-1;
		}
		for (int i=0; i<60; i++){
			Scrap[i]=-1;
		}
		for (int i=0; i<9; i++){
			Hand[i]=-1;
		}
		for (int i=0; i<61; i++){
			Deck[i]=-1;
		}
		for (int i=0; i<74; i++){
			// The Card objects are kept and only their CardID is zeroed, so their other fields
			// keep earlier values.
			DeckMaster[i].CardID=0;
			DataMaster[i].CardID=0;
		}
		for (int i=0; i<7; i++){
			GlobAuras[i].CardID=0;
			GlobActive[i]=false;
			GlobGlows[i]=0.0d;
		}
		
		DrawCard= zero;
		SkipMain=false;
		ExtraTurn=false;
		SkipDiscard=false;
		CombatCtr=zero;
		for (int i=0; i<9; i++){
			BaseEng[i]=zero;
			TotEngGen[i]=0;
			OldEngGen[i]=0;
		}
		for (int i=0; i<3; i++){
			Resist[i]=zero;
			Retal[i]=zero;
			Repair[i]=zero;
			Mitig[i]=zero;
		}
		for (int i=0; i<4; i++){
			OldBaseStats[i]=0;
		}
		
		CrrHP=zero;
		MaxHP=zero;
		DispCrrHP=0;
		DispMaxHP=0;
		for (int i=0; i<8; i++){
			EngStock[i]=zero;
			OldStock[i]=0;
		}
		
		for (int i=0; i<12; i++){
			PlayCards[i].Clear();
			RndSlot[i]=true;
		}
		
		
	}//Clear
	
	/**
	 * Resets the AI scratch data: ids and scores to -1, targets to 99, the discard target and
	 * discard scores to -1, and ally flags and card-cost stats to false and 0. With full set to
	 * false, AIsyncDam and AIrecycles keep their values.
	 */
	public void InitAIData(boolean full){

			for (int i=0; i<20; i++){
				AIids[i]=-1;
			}
			for (int i=0; i<84; i++){
				AIscores[i]=-1;
				AItargets[i]=99;
			}
			for (int i=0; i<8; i++){
				AIdiscScores[i]=-1;
			}
			AIdiscTarget=-1;
			for (int i=0; i<4; i++){
				PlrIsAlly[i]=false;
			}
			for (int i=0; i<9; i++){
				AvgCrdCst[i]=0;
				MaxCrdCst[i]=0;
			}
		
		if (full){
			for (int i=0; i<28; i++){
				AIsyncDam[i]=-1;
			}
			AIrecycles=2;
		}
	}//AI Clear
	
	/**
	 * Resist, Retal and Repair start from the sum of their slots 1 and 2. Each occupied board card
	 * that is neither entering nor dying and has an aura then adds its ability 800 values to
	 * resist and its 802 values to retal; Repair gets no aura additions. Mitig instead takes the
	 * lowest non-zero value among ability 813 values and Mitig slots 1 and 2. Results are encoded
	 * into slot 0 of each array.
	 */
	public void BaseStats() {
		int [] vals = {0, 0, 0, 0}; //{resist, retal, repair, mitig}
		int c;
		
		vals[0] = Msc.RndDecr(Resist[1]) + Msc.RndDecr(Resist[2]);
		vals[1] = Msc.RndDecr(Retal[1]) + Msc.RndDecr(Retal[2]);
		vals[2] = Msc.RndDecr(Repair[1]) + Msc.RndDecr(Repair[2]);
		
		for (int i=0; i<=11; i++){
			//slots 0-4 are structures, 5-11 are ships
			if (i<=4) c=Structs[i];
				else  c=Ships[i-5];
			if (c>=0 && PlayCards[i].Entering==false && PlayCards[i].Dying==false){
					if (DeckMaster[c].HasAura){
							for (int j=0; j < DeckMaster[c].AbilCtr; j++){
								if (Msc.RndDecr(DeckMaster[c].AbilIDs[j]) == 800) vals[0] = vals[0] + Msc.RndDecr(DeckMaster[c].AbilVals[j]);
								if (Msc.RndDecr(DeckMaster[c].AbilIDs[j]) == 802) vals[1] = vals[1] + Msc.RndDecr(DeckMaster[c].AbilVals[j]);
								if (Msc.RndDecr(DeckMaster[c].AbilIDs[j]) == 813){
									// For example, 813 values of 5, 3 and 4 leave vals[3] at 3; a
									// 0 seen first leaves it at 0, and the next value sets it.
									if (vals[3]==0) vals[3] = Msc.RndDecr(DeckMaster[c].AbilVals[j]);
									//first one set to something non-zero - remainders only change to a lowest value
									else if (vals[3]>Msc.RndDecr(DeckMaster[c].AbilVals[j])) vals[3] = Msc.RndDecr(DeckMaster[c].AbilVals[j]);
								}
							}//j
					}//hasstat
			}//Active
		}//i
		
		Resist[0]=Msc.RndEncr(vals[0]);
		Retal[0]=Msc.RndEncr(vals[1]);
		Repair[0]=Msc.RndEncr(vals[2]);
		// Example: a card value of 3 stays 3 against a Mitig[1] of 5, then drops to a Mitig[2] of
		// 2. A card value of 0 with a Mitig[1] of 5 becomes 5. A base slot of 0 never changes the
		// result.
		if ((vals[3]>Msc.RndDecr(Mitig[1]) || vals[3]==0) && Msc.RndDecr(Mitig[1])!=0) vals[3]=Msc.RndDecr(Mitig[1]);
			//update to base armor if higher or if 0 (no card armor) and base armor is not 0
		if ((vals[3]>Msc.RndDecr(Mitig[2]) || vals[3]==0) && Msc.RndDecr(Mitig[2])!=0) vals[3]=Msc.RndDecr(Mitig[2]);
		Mitig[0]=Msc.RndEncr(vals[3]);
	}//BaseStats
	
	/**
	 * Copies from vrs.Plrs[id] into this object's own arrays, filling Card and PlyCrd entries in
	 * place through CopyFromCard and CopyFromPly. If the source is inactive or dead, only Active
	 * and Alive are copied. Name, deck choice, SkipDiscard, energy totals, the Old values and AI
	 * data are not copied.
	 */
	public void CopyFromPlr(int id) {
		Active = vrs.Plrs[id].Active;
		Alive = vrs.Plrs[id].Alive;
		if ( !(Active && Alive) ) return;
		
		AI=vrs.Plrs[id].AI;
		Team=vrs.Plrs[id].Team;
		
		FlagShip=vrs.Plrs[id].FlagShip;
		
		for (int i=0; i<4; i++){
			PlayCtrs[i]=vrs.Plrs[id].PlayCtrs[i];
			PlayCtrsBase[i]=vrs.Plrs[id].PlayCtrsBase[i];
		}
		
		// Counters pass through the decoding getters and encoding setters instead of copying the
		// stored strings.
		SetHandCtr(vrs.Plrs[id].HandCtr());
		SetShipCtr(vrs.Plrs[id].ShipCtr());
		SetStructCtr(vrs.Plrs[id].StructCtr());
		SetScrapCtr(vrs.Plrs[id].ScrapCtr());
		SetDeckCtr(vrs.Plrs[id].DeckCtr());
		Turns=vrs.Plrs[id].Turns;
		
		for (int i=0; i<7; i++){
			Ships[i]=vrs.Plrs[id].Ships[i];
		}
		for (int i=0; i<5; i++){
			Structs[i]=vrs.Plrs[id].Structs[i];
		}
		for (int i=0; i<60; i++){
			Scrap[i]=vrs.Plrs[id].Scrap[i];
		}
		for (int i=0; i<9; i++){
			Hand[i]=vrs.Plrs[id].Hand[i];
		}
		for (int i=0; i<61; i++){
			Deck[i]=vrs.Plrs[id].Deck[i];
		}
		for (int i=0; i<74; i++){
			DeckMaster[i].CopyFromCard(vrs.Plrs[id].DeckMaster[i]);
			DataMaster[i].CopyFromCard(vrs.Plrs[id].DataMaster[i]);
		}
		for (int i=0; i<7; i++){
			GlobAuras[i].CopyFromCard(vrs.Plrs[id].GlobAuras[i]);
			GlobActive[i]=vrs.Plrs[id].GlobActive[i];
			GlobGlows[i]=vrs.Plrs[id].GlobGlows[i];
		}
		
		DrawCard= vrs.Plrs[id].DrawCard;
		SkipMain=vrs.Plrs[id].SkipMain;
		ExtraTurn=vrs.Plrs[id].ExtraTurn;
		CombatCtr=vrs.Plrs[id].CombatCtr;
		for (int i=0; i<9; i++){
			BaseEng[i]=vrs.Plrs[id].BaseEng[i];
		}
		for (int i=0; i<3; i++){
			Resist[i]=vrs.Plrs[id].Resist[i];
			Retal[i]=vrs.Plrs[id].Retal[i];
			Repair[i]=vrs.Plrs[id].Repair[i];
			Mitig[i]=vrs.Plrs[id].Mitig[i];
		}
		
		CrrHP=vrs.Plrs[id].CrrHP;
		MaxHP=vrs.Plrs[id].MaxHP;
		for (int i=0; i<8; i++){
			EngStock[i]=vrs.Plrs[id].EngStock[i];
		}
		
		for (int i=0; i<12; i++){
			PlayCards[i].CopyFromPly(vrs.Plrs[id].PlayCards[i]);
		}
		
	}//CopyFromPlr

	/**
	 * These counters exist only as encoded strings; read and write them through the getter and
	 * setter pairs, which use Msc.RndDecr and Msc.RndEncr.
	 */
	public String _HandCtr;
	private String _ScrapCtr;
	public int ScrapCtr() {
		return Msc.RndDecr(_ScrapCtr);
	}//ScrapCtr
	public void SetScrapCtr(int dat) {
		_ScrapCtr=Msc.RndEncr(dat);
	}//SetScrapCtr
	private String _DeckCtr;
	public int DeckCtr() {
		return Msc.RndDecr(_DeckCtr);
	}//DeckCtr
	public void SetDeckCtr(int dat) {
		_DeckCtr=Msc.RndEncr(dat);
	}//SetDeckCtr
	public int HandCtr() {
		return Msc.RndDecr(_HandCtr);
	}//HandCtr
	public void SetHandCtr(int dat) {
		_HandCtr=Msc.RndEncr(dat);
	}//SetHandCtr
	public String _ShipCtr;
	public int ShipCtr() {
		return Msc.RndDecr(_ShipCtr);
	}//ShipCtr
	public void SetShipCtr(int dat) {
		_ShipCtr=Msc.RndEncr(dat);
	}//SetShipCtr
	public String _StructCtr;
	public int StructCtr() {
		return Msc.RndDecr(_StructCtr);
	}//StructCtr
	public void SetStructCtr(int dat) {
		_StructCtr=Msc.RndEncr(dat);
	}//SetStructCtr
	
}//PlrObj
