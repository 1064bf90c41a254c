/*
 * Converts between compact deck strings, built from the `vrs.B64` alphabet, and the 60-slot card
 * arrays used by the deck editor. `DeckStrToCards` decodes a string into `vrs.TmpDeck` and
 * `vrs.TmpBaseEng` and records its result in `vrs.DstrError`: -1 for success, 0 for cards the
 * player lacks, and 1 to 3 for bad input. `EditPrep` and `ImportedDeckStr` then copy that
 * temporary result into `vrs.EditDeck`, and `CardsToDeckString` does the reverse into
 * `vrs.EditDeckString`. While decoding, old-format IDs are remapped through `HDxtoHD3`, and
 * `GenDeckDataStr` wraps a saved deck's name and deck string with length prefixes.
 */
package net.torlenix.hd3.cardgen;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Edt;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.vrs;

public class DeckFnc {
	
/**
 * Finds each character's index in `vrs.B64`; a two-character string gives first*64+second, so
 * indexes 2 and 5 give 133. A character that is not found adds 0, and only the first two
 * characters are read.
 */
public static int B64toVal(String B64s) {
		
		int Val=0;
		
		if (B64s.length()==1) {
			int i;
			for (i=0; i<64; i++) {
				if (vrs.B64[i].equals(B64s)) {
					Val=i;
					break;
				}
			}
		} else {
			String b1=B64s.substring(0,1);
			String b0=B64s.substring(1,2);
			
			int i;
			for (i=0; i<64; i++) {
				if (vrs.B64[i].equals(b1)) {
					Val=i*64;
					break;
				}
			}
			for (i=0; i<64; i++) {
				if (vrs.B64[i].equals(b0)) {
					Val+=i;
					break;
				}
			}
		}
		
		return Val;
		
	}

public static int HDxtoHD3(int ID) {
	
	int newID=0;
	
	// Only the last three digits matter: the hundreds digit is the race and the rest is the offset
	// within it.
	int i = ID%1000;
	
	int race = (int) Math.floor(0.01f*i);
	int offset = i-(race*100);
	
	if (offset==99) { // offset 99 maps to a fixed ID per race
		
		if (race==0) {newID=314;}
		if (race==1) {newID=714;}
		if (race==2) {newID=1115;}
		if (race==3) {newID=1513;}
		if (race==4) {newID=1917;}
		if (race==5) {newID=2313;}
		if (race==6) {newID=2715;}
		if (race==7) {newID=3114;}
		if (race==8) {newID=3517;}
		
	} else if (i==751 || (i>=752&&i<=753) ||
			i==758 || i==761 || i==762 ||
			(i>=847&&i<=850) || i==852 || i==853 || i==855 || i==857) {
		/* special cards with fixed HD3 IDs */
		if (i==751) { newID=3007; }
		if (i==752) { newID=3010; }
		if (i==753) { newID=3011; }
		if (i==758) { newID=3002; }
		if (i==761) { newID=3000; }
		if (i==762) { newID=3001; }
		
		// Old IDs 847 to 850 map to 3214 to 3217.
		if (i>=847&&i<=850) { newID=2367+i; }
		
		if (i==852) { newID=3406; }
		if (i==853) { newID=3404; }
		if (i==855) { newID=3402; }
		if (i==857) { newID=3401; }
		
	} else {
		
		// Each race gets a block of 400 new IDs; for example, old 215 gives race 2, offset 15, so
		// 815, and old 160 gives 400+60+149 = 609. Offset 0 falls through every branch and returns
		// 0.
		if (offset>=1 && offset<=50) { newID=(race*400)+offset; }
		if (offset>=51 && offset<=74) { newID=(race*400)+offset+149; }
		if (offset>=75 && offset<=99) { newID=(race*400)+offset+225; }
		
	}
	
	return newID;
}

public static void EditPrep() {
	
	int i;
	
	// Mode 1 decodes the active deck's string through the temporary arrays before copying; mode 2
	// starts an empty deck; any other mode leaves the edit state unchanged.
	if (vrs.EditMode==1) {
		
		vrs.EditDeckName=Plr.Decks[Plr.ActDeck].Name;
		vrs.EditDeckCtr[0]=Plr.Decks[Plr.ActDeck].ShipCtr;
		vrs.EditDeckCtr[1]=Plr.Decks[Plr.ActDeck].StructCtr;
		vrs.EditDeckCtr[2]=Plr.Decks[Plr.ActDeck].ActCtr;
		vrs.EditDeckCtr[3]=Plr.Decks[Plr.ActDeck].CardCtr;
		DeckStrToCards(-1,Plr.Decks[Plr.ActDeck].DeckStr);
		for (i=0; i<60; i++) { vrs.EditDeck[i]=vrs.TmpDeck[i]; }
		vrs.EditBaseEng=vrs.TmpBaseEng;
		
	}
	
	if (vrs.EditMode==2) {
		
		vrs.EditDeckName="New deck";
		vrs.EditDeckCtr[0]=0;
		vrs.EditDeckCtr[1]=0;
		vrs.EditDeckCtr[2]=0;
		vrs.EditDeckCtr[3]=0;
		for (i=0; i<60; i++) { vrs.EditDeck[i]=0; }
		vrs.EditBaseEng=8; // default base engine
		
	}
	
}

public static void GenDeckDataStr(int ID) {
	
	/* deck data string = name length + name + deckstr length + deckstr */
	
	String DStr="";
	
	// The name is written as its `FixEncr` length followed by the name with spaces turned into
	// underscores.
	int val=Plr.Decks[ID].Name.length();
	DStr=DStr+Msc.FixEncr(val);
	DStr=DStr+ Plr.Decks[ID].Name.replace(" ", "_");
	
	String Tmpstr=Msc.FixEncr(Plr.Decks[ID].DeckStr.length());
	// The deck-string length is padded to at least two characters.
	if (Tmpstr.length()<2) { Tmpstr="0"+Tmpstr; }
	DStr=DStr+Tmpstr;
	
	DStr=DStr+ Plr.Decks[ID].DeckStr;
	
	Plr.Decks[ID].DataStr=DStr;
	
}

public static void ImportedDeckStr(String dat) {
	
	/* deckstring imported during edit => try pasting it into edit deck */
	
	Plr.GenBaseStock(-1, false, true);
	DeckStrToCards(-1, dat);
	vrs.ImportError=vrs.DstrError;
	vrs.ImportFeedback="";
	
	int i,j;
	
	// On success (-1), the whole decoded deck replaces the edit deck.
	if (vrs.ImportError<0) {
		for (i=0; i<60; i++) { vrs.EditDeck[i]=vrs.TmpDeck[i]; }
		vrs.EditBaseEng=vrs.TmpBaseEng;
		vrs.ImportFeedback="Deck imported successfully.";
		EdtFnc.EditDeckCardCtrs();
		EdtFnc.DeckPanel();
		EdtFnc.StockPanel();
		Edt.RndTopCards();
		Edt.RndBtmCards();
		vrs.DeckEditSave=true;
	}
	// When the string was valid but asks for more copies than `vrs.BaseStock` holds, each stack is
	// cut to the owned count and the shortfall is listed; for example, 3 copies with a stock of 1
	// reports "(2x)" and keeps 1.
	if (vrs.ImportError==0) {
		/* check of player owns the cards */
		int[] IDs=new int[60];
		int[] STKs=new int[60];
		int k=0,ctr;
		for (i=0; i<60; i++) { IDs[i]=0; STKs[i]=0; }
		for (i=0; i<60; i++) {
			boolean stackfound=false;
			if (vrs.TmpDeck[i]>0) {
				for (j=0; j<60; j++) { 
					if (IDs[j]==vrs.TmpDeck[i]) { stackfound=true; STKs[j]++; break; }
				}
				if (stackfound!=true) {
					for (j=0; j<60; j++) { 
						if (IDs[j]==0) { IDs[j]=vrs.TmpDeck[i]; STKs[j]=1; break; }
					}
				}
			}
		}
		vrs.ImportFeedback="You are missing some cards :";
		for (i=0; i<60; i++) {
			if (IDs[i]>0 && vrs.BaseStock[IDs[i]]<STKs[i]) {
				ctr=STKs[i]-vrs.BaseStock[IDs[i]];
				STKs[i]-=ctr;
				if (k==0) { vrs.ImportFeedback+=" "+vrs.CardData[IDs[i]].Name+" ("+ctr+"x)"; }
				else { 
					vrs.ImportFeedback+=", "+vrs.CardData[IDs[i]].Name+" ("+ctr+"x)";
				}
				k++;
			}
		}
		vrs.ImportFeedback+=".";
		/* keep only the owned copies in the edit deck */
		for (i=0; i<60; i++) { vrs.EditDeck[i]=0; }
		// Rebuilding from the stacks packs the kept cards at the front of `EditDeck`, with empty
		// slots at the end.
		k=0;
		for (i=0; i<60; i++) {
			if (IDs[i]>0) {
				for (j=0; j<STKs[i]; j++) {
					vrs.EditDeck[k]=IDs[i]; k++;
				}
			}
		}
		vrs.EditBaseEng=vrs.TmpBaseEng;
		EdtFnc.EditDeckCardCtrs();
		EdtFnc.DeckPanel();
		EdtFnc.StockPanel();
		Edt.RndTopCards();
		Edt.RndBtmCards();
		vrs.DeckEditSave=true;
	}
	
	if (vrs.ImportError>=1) {
		vrs.ImportFeedback="ERROR : Invalid deckstring.";
	}
	
	Dia.PreRndDia(Dia.DeckEditImportResult);
	
}

public static void DeckStrToCards(int tgt, String dat) {
	
	/* converts base64 deck string to a list of cards */
	
	int i,j,k;
	
	int siz[]=new int[4];
	int val=0;
	
	int eng=0;
	
	int dck[]=new int[60];
	for (i=0; i<60; i++) { dck[i]=0; }
	
	boolean hd3=true; // detect hd2 or hd3 deck
	int error=-1;
	
	if (dat==null) { dat=""; }
	
	// Any string shorter than five characters, including null, is rejected as error 1.
	if (dat.length()<5) { error=1; }
		
	if (error<0) {
		val=B64toVal(dat.substring(0, 1));
		// Header values 11 to 19 mark the old format and 21 to 29 the new one; the engine is the
		// header minus that base.
		if (val>=11 && val<=19) { hd3=false; }
		else if (val>=21 && val<=29) { hd3=true; }
		else { error=2; }
	}
	
	if (error<0) {
		if (hd3) { eng=val-21; } else { eng=val-11; }
		
		val=5;
		int tot=0;
		// Characters 1 to 4 count the distinct IDs held as 1, 2, 3 and 4 copies.
		for (i=0; i<4; i++) {
			siz[i]=B64toVal( dat.substring(i+1, i+2) );
			// The length must equal 5 plus two characters per ID; for example, counts 10,15,0,0
			// need length 55 and give 10+30 = 40 cards, while a total above 60 is error 3.
			val+=siz[i]*2; // check string length against crd ctrs
			tot+=siz[i]*(i+1);
		}
		if (dat.length()!=val || tot>dck.length) { error=3; }
		else {
		
			int off=5;
			int crd=0;
	
			for (i=0; i<4; i++) {
				if (siz[i]>0) {
					for (j=0; j<siz[i]; j++) {
						val=B64toVal( dat.substring(off, off+2) );
						off+=2;
						if (hd3==false) { val=HDxtoHD3(val); }
						// Each ID is written i+1 times, in the same stack-size order the encoder
						// uses.
						for (k=0; k<=i; k++) {
							dck[crd+k]=val;
						}
						crd+=i+1;
					}
				}
			}
	
			for (i=0; i<crd; i++) {
				// IDs above 3600, or with no card data, become empty slots.
				if (dck[i]>3600) { dck[i]=0; }
				if (vrs.CardData[dck[i]].CardID==0) { dck[i]=0; }
			}
			
			// check of player owns the cards
			int[] IDs=new int[60];
			int[] STKs=new int[60];
			for (i=0; i<60; i++) { IDs[i]=0; STKs[i]=0; }
			for (i=0; i<crd; i++) {
				boolean stackfound=false;
				if (dck[i]>0) {
					for (j=0; j<60; j++) { 
						if (IDs[j]==dck[i]) { stackfound=true; STKs[j]++; break; }
					}
					if (stackfound!=true) {
						for (j=0; j<60; j++) { 
							if (IDs[j]==0) { IDs[j]=dck[i]; STKs[j]=1; break; }
						}
					}
				}
			}
			for (i=0; i<60; i++) {
				if (IDs[i]>0 && vrs.BaseStock[IDs[i]]<STKs[i]) {
					// Missing ownership only sets error 0; the decoded deck is still written to
					// `TmpDeck` below.
					error=0;
				}
			}
			
		}
	}
	
	// For any other target, only `DstrError` is updated.
	if (tgt==-1) {
		for (i=0; i<60; i++) { vrs.TmpDeck[i]=dck[i]; }
		vrs.TmpBaseEng=eng;
	}
	
	vrs.DstrError=error;
	if (error>=0) {
		if (error==0) { Util.Trace("Dstr proc error ",error+" = deck contains cards player doesn't have"); }
		if (error==1) { Util.Trace("Dstr proc error ",error+" = invalid deckstring format"); }
		if (error==2) { Util.Trace("Dstr proc error ",error+" = invalid deckstring initer"); }
		if (error==3) { Util.Trace("Dstr proc error ",error+" = invalid deckstring format"); }
	}
	
}

public static void CardsToDeckString(int src) {
	
	int i,j,id,ctr=0;
	
	String Dstr="";
	
	int error=0;
	
	int eng=0; // engine
	int[] crds=new int[60]; // cards
	int[] stks=new int[60]; // stack size
	for (i=0; i<60; i++) { crds[i]=0; stks[i]=0; }
	
	if (src==-1) { /* from edit deck */
		ctr=0;
		for (i=0; i<60; i++) {
			id=vrs.EditDeck[i];
			if (id>0) { ctr++;
				boolean stackfound=false;
				for (j=0; j<60; j++) { 
					if (crds[j]==id) { stackfound=true; stks[j]++; break; }
				}
				if (stackfound!=true) {
					for (j=0; j<60; j++) { 
						if (crds[j]==0) { crds[j]=id; stks[j]=1; break; }
					}
				}
			}
		}
		eng=vrs.EditBaseEng;
	}
	
	// Only decks of at least 40 cards from the edit deck are encoded; otherwise the result is an
	// empty string with error 1.
	if (ctr>=40) {
		
		Dstr=vrs.B64[21+eng]; // 21 indicates hd3 while 11 indicates hd2
		
		for (i=0; i<4; i++) {
			ctr=0;
			for (j=0; j<60; j++) {
				if (stks[j]==i+1) { ctr++; }
			}
			// Each count is one `B64` character, so it must stay below 64.
			Dstr+=vrs.B64[ctr];
		}
		
		for (i=0; i<4; i++) {
			for (j=0; j<60; j++) {
				if (stks[j]==i+1) {
					// Each ID is written as two characters, high then low; for example, 815 gives
					// 12 and 47, since 12*64+47 = 815.
					id=(int) Math.floor((crds[j]/64.0f));
					Dstr+=vrs.B64[id];
					id=crds[j]%64;
					Dstr+=vrs.B64[id];
				}
			}
		}
		
	} else { error=1; }
	
	if (src==-1) { vrs.EditDeckString=Dstr; }
	
	// Success here is 0, unlike the -1 that `DeckStrToCards` uses.
	vrs.DstrError=error;
	
}

}
