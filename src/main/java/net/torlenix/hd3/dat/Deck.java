/*
 * Holds one deck of up to 60 card ids, where 0 marks an empty slot, together with its name, flags
 * and per-kind counters. CalcCards recomputes the counters from the ids, and SwitchWith exchanges
 * contents with an entry of Plr.Decks.
 */
package net.torlenix.hd3.dat;

public class Deck {
	public boolean Active = false;
	public String Name = "";
	public int BaseEng = -1;
	
	public int ShipCtr = 0;
	public int StructCtr = 0;
	public int ActCtr = 0;
	public int CardCtr = 0;
	
	public String DeckStr = "";
	public String DataStr = "";
	
	public boolean Visible = false;
	public int[] Cards = new int[60];//Card ID numbers, 0 is empty.
	
	public Deck() {
		for (int i = 0; i < 60; i++) Cards[i] = 0;
	}//Constructor
	
	public void CalcCards(){
		ShipCtr = 0;
		StructCtr = 0;
		ActCtr = 0;
		int val;
		for (int i = 0; i < 60; i++){
			if (Cards[i]>0){
				// The kind comes from the id modulo 400: 1-199 is a ship, 200-299 a structure and
				// 300-399 an action. For example, 650 gives 250 and counts as a structure, while
				// 800 gives 0 and is counted nowhere.
				val = Cards[i]%400;
				if (val >= 1 && val <= 199) ShipCtr += 1;
				if (val >= 200 && val <= 299) StructCtr += 1;
				if (val >= 300 && val <= 399) ActCtr += 1;
			}
		}
		CardCtr = ShipCtr + StructCtr + ActCtr;
	}//CalcCards
	
	/**
	 * Swaps every field except Visible value by value with Plr.Decks[ID], so both objects keep
	 * their identity; the card array is swapped slot by slot.
	 */
	public void SwitchWith(int ID){
		boolean tmpbool;
		String tmpstr;
		int tmpint;
		
		tmpbool=Plr.Decks[ID].Active;
		Plr.Decks[ID].Active=Active;
		Active=tmpbool;
		
		tmpstr=Plr.Decks[ID].Name;
		Plr.Decks[ID].Name=Name;
		Name=tmpstr;
		
		tmpint=Plr.Decks[ID].BaseEng;
		Plr.Decks[ID].BaseEng=BaseEng;
		BaseEng=tmpint;
		
		tmpint=Plr.Decks[ID].ShipCtr;
		Plr.Decks[ID].ShipCtr=ShipCtr;
		ShipCtr=tmpint;
		
		tmpint=Plr.Decks[ID].StructCtr;
		Plr.Decks[ID].StructCtr=StructCtr;
		StructCtr=tmpint;
		
		tmpint=Plr.Decks[ID].ActCtr;
		Plr.Decks[ID].ActCtr=ActCtr;
		ActCtr=tmpint;
		
		tmpint=Plr.Decks[ID].CardCtr;
		Plr.Decks[ID].CardCtr=CardCtr;
		CardCtr=tmpint;
		
		tmpstr=Plr.Decks[ID].DeckStr;
		Plr.Decks[ID].DeckStr=DeckStr;
		DeckStr=tmpstr;
		
		tmpstr=Plr.Decks[ID].DataStr;
		Plr.Decks[ID].DataStr=DataStr;
		DataStr=tmpstr;
		
		for (int i=0; i<60; i++){
			tmpint=Plr.Decks[ID].Cards[i];
			Plr.Decks[ID].Cards[i]=Cards[i];
			Cards[i]=tmpint;
		}//i
		
	}//SwitchWith
	
}//Deck
