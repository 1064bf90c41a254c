/*
 * Rebuilds the deck editor's two card panels from vrs.EditDeck and the owned stock, and edits and
 * saves the deck. DeckPanel and StockPanel collect distinct card ids with copy counts; FillTemp
 * sorts them into vrs.TmpSrt; Layout copies them into the panel's SortObj array with column, row
 * and screen position. AddEditCard and RemoveEditCard change the 60-slot deck and call Changed,
 * which recounts, rebuilds both panels and re-renders them, so the stock panel always shows what
 * the deck leaves. ValidateSave writes the deck into the player's library, and SaveSettings and
 * ResetPreData carry the panel settings across visits to the editor.
 */
package net.torlenix.hd3.cardgen;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.SortObj;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Edt;
import net.torlenix.hd3.vrs;

/**
 * Deck editor data: the deck panel (top, vrs.DeckSrt, mouse-over ids 500+) and the stock panel
 * (bottom, vrs.StockSrt, ids 1000+) laid out in columns, cards grouped by type (ships, structures,
 * actions) under a divider each, sorted inside a group by PanSortMode. vrs.EditStock is the owned
 * stock (vrs.BaseStock) minus the copies in vrs.EditDeck.
 */
public class EdtFnc {

	// per PanScaleMode: card size, pitch, rows and visible columns. Rows times columns stays within
	// Edt.CrdRendered (54 cards), and Edt.StoreCols times the size within the 1650 px of BMD[105]
	// left of the stack badges.
	private static final int[] Size = {180, 120, 90}, Pitch = {188, 125, 94}, Rows = {2, 3, 3}, Cols = {8, 12, 16};
	// card area of each panel: x 46..1554 between the scroll arrows, y below the divider strip
	// (deck 92..485, stock 537..930)
	private static final int AreaX = 46, AreaW = 1508, AreaH = 393;
	private static final int[] AreaY = {92, 537};

	/**
	 * Counts copies per id over the 60 deck slots, skipping empty slots (0): a deck holding 5, 5,
	 * 9 gives ids {5, 9} and counts {2, 1}.
	 */
	public static void DeckPanel() {
		
		int i,j,n=0;
		int[] ids=new int[60];
		int[] stks=new int[60];
		
		for (i=0; i<60; i++) {
			if (vrs.EditDeck[i]>0) {
				// Linear search of the ids found so far; when it finds none, j ends equal to n and
				// the id is appended as new.
				for (j=0; j<n; j++) { if (ids[j]==vrs.EditDeck[i]) { stks[j]++; break; } }
				if (j==n) { ids[n]=vrs.EditDeck[i]; stks[n]=1; n++; }
			}
		}
		
		// Capped at vrs.DeckSrt.length, so unstacked copies beyond the panel's size are dropped.
		n=FillTemp(ids, stks, n, 0, vrs.DeckSrt.length);
		Layout(vrs.DeckSrt, n, 0);
		
	}
	
	/**
	 * Only the block of the race in Edt.StockRace is scanned (ids StockRace*400+1 to +399),
	 * keeping cards that have a CardID, copies left, and a type enabled in Edt.StockTypes.
	 */
	public static void StockPanel() {
		
		int i,n=0,ctr=0;
		int[] ids=new int[400];
		int[] stks=new int[400];
		
		// Recomputed first, so the counts exclude the copies now in the deck.
		CalcEditStock();
		
		for (i=Edt.StockRace*400+1; i<Edt.StockRace*400+400; i++) {
			if (vrs.EditStock[i]>0 && vrs.CardData[i].CardID>0) {
				// CrdType is 1-based, so type 1 reads StockTypes[0].
				if (Edt.StockTypes[vrs.CardData[i].CrdType-1]) {
					ids[n]=i;
					stks[n]=vrs.EditStock[i];
					ctr+=stks[n];
					n++;
				}
			}
		}
		
		// ctr sums copies, not distinct cards: 3 of one card and 1 of another give "4 CARDS".
		vrs.EditStockCtr=ctr;
		vrs.DeckEditStockStr=ctr+" CARDS";
		
		n=FillTemp(ids, stks, n, 1, vrs.SortCtr);
		Layout(vrs.StockSrt, n, 1);
		
	}
	
	/**
	 * Empties the pre-render cache of a panel (after a change of scale, font, names or stats, and on
	 * entering the editor). With both panels, the editor is being entered: the panel settings kept
	 * by SaveSettings are put back and the scroll offsets start at 0.
	 */
	public static void ResetPreData(boolean deck, boolean stock) {
		
		int i;
		
		if (deck && stock) {
			int[] s=vrs.EditPrevSettings;
			for (i=0; i<2; i++) {
				Edt.PanScaleMode[i]=s[i];
				Edt.PanSortMode[i]=s[2+i];
				Edt.PanStackCards[i]=(s[6+i]==1);
				Edt.PanShowNames[i]=(s[8+i]==1);
				Edt.PanShowStats[i]=(s[10+i]==1);
				Edt.PanFontSize[i]=s[12+i];
				Edt.PanCurrOffset[i]=0;
			}
			Edt.StockRace=s[4];
		}
		
		if (deck) {
			// Both the per-entry cache and its stored offset are reset, so no old card and no old
			// scroll position is taken from it.
			for (i=0; i<vrs.TopPres.length; i++) { vrs.TopPres[i]=-1; }
			vrs.TopPreOff=-1;
		}
		if (stock) {
			for (i=0; i<vrs.BtmPres.length; i++) { vrs.BtmPres[i]=-1; }
			vrs.BtmPreOff=-1;
		}
		
	}
	
	/**
	 * Adds one copy, or with all the most copies allowed: 4 per card, 60 per deck and no more than
	 * the stock holds. When none can be added, Dia.DeckEditCantAddCard opens.
	 */
	public static void AddEditCard(int id, boolean all) {
		
		int i,inDeck=0,tot=0,max;
		
		// After this, EditStock[id] is how many more copies the player owns beyond those already
		// in the deck.
		CalcEditStock();
		for (i=0; i<60; i++) {
			if (vrs.EditDeck[i]>0) { tot++; }
			if (vrs.EditDeck[i]==id) { inDeck++; }
		}
		
		// Smallest of the three limits: a card with 3 copies in a 59-card deck and 5 in stock
		// gives min(1, 1, 5) = 1; a card already at 4 copies gives 0 and the dialog.
		max=Math.min(Math.min(4-inDeck, 60-tot), vrs.EditStock[id]);
		if (max<=0) {
			Dia.PreRndDia(Dia.DeckEditCantAddCard);
			return;
		}
		if (!all) { max=1; }
		
		// Fills the first empty slots; since RemoveEditCard keeps the deck packed, new copies land
		// after the last card.
		for (i=0; i<60 && max>0; i++) {
			if (vrs.EditDeck[i]==0) { vrs.EditDeck[i]=id; max--; }
		}
		
		Changed();
		
	}
	
	public static void RemoveEditCard(int id, boolean all) {
		
		int i,k=0;
		
		// the deck stays packed from slot 0
		for (i=0; i<60; i++) {
			// k counts removed copies, and every later slot shifts k places left; without all,
			// only the first match is skipped. Deck {5, 7, 5, 0, ...} with id 5 gives {7, 5, 0,
			// ...}.
			if (vrs.EditDeck[i]==id && (all || k==0)) { k++; continue; }
			vrs.EditDeck[i-k]=vrs.EditDeck[i];
		}
		// The last k slots would still hold copies of shifted cards, so they are zeroed.
		for (i=60-k; i<60; i++) { vrs.EditDeck[i]=0; }
		
		// When no copy was found the deck is unchanged, so the flag and the renders are left
		// alone.
		if (k>0) { Changed(); }
		
	}
	
	/**
	 * vrs.EditDeckCtr: ships, structures, actions and all cards of the edited deck, counted as
	 * Deck.CalcCards counts a saved deck.
	 */
	public static void EditDeckCardCtrs() {
		
		int i,val;
		
		for (i=0; i<4; i++) { vrs.EditDeckCtr[i]=0; }
		for (i=0; i<60; i++) {
			if (vrs.EditDeck[i]>0) {
				// The offset within the race block decides the group: id 1207 gives offset 7, a
				// ship. Offset 0 falls in no group and is not counted in the total.
				val=vrs.EditDeck[i]%400;
				if (val>=1 && val<=199) { vrs.EditDeckCtr[0]++; }
				if (val>=200 && val<=299) { vrs.EditDeckCtr[1]++; }
				if (val>=300 && val<=399) { vrs.EditDeckCtr[2]++; }
			}
		}
		vrs.EditDeckCtr[3]=vrs.EditDeckCtr[0]+vrs.EditDeckCtr[1]+vrs.EditDeckCtr[2];
		
	}
	
	/**
	 * Writes the edited deck into Plr.Decks (the opened deck, or the first free slot for a new one,
	 * which then stays the opened deck). Returns 0 on success, 1 for fewer than 40 cards, 2 when a new
	 * deck finds the library full (Plr.MaxDecks).
	 */
	public static int ValidateSave() {
		
		// Defaults to the opened deck; only EditMode 2 looks for a free slot.
		int i,tgt=Plr.ActDeck;
		
		EditDeckCardCtrs();
		if (vrs.EditDeckCtr[3]<40) { return 1; }
		
		if (vrs.EditMode==2) {
			for (tgt=0; tgt<Plr.MaxDecks; tgt++) {
				if (!Plr.Decks[tgt].Active) { break; }
			}
			if (tgt>=Plr.MaxDecks) { return 2; }
		}
		
		// Called before vrs.EditDeckString is copied into the deck below.
		DeckFnc.CardsToDeckString(-1);
		
		Plr.Decks[tgt].Active=true;
		Plr.Decks[tgt].Name=vrs.EditDeckName;
		for (i=0; i<60; i++) { Plr.Decks[tgt].Cards[i]=vrs.EditDeck[i]; }
		Plr.Decks[tgt].BaseEng=vrs.EditBaseEng;
		Plr.Decks[tgt].CalcCards();
		Plr.Decks[tgt].DeckStr=vrs.EditDeckString;
		DeckFnc.GenDeckDataStr(tgt);
		
		// The new deck becomes the opened one and mode 1 skips the free-slot search, so saving
		// again overwrites this slot instead of taking another.
		Plr.ActDeck=tgt;
		vrs.EditMode=1;
		
		return 0;
		
	}
	
	/**
	 * Keeps the panel settings in vrs.EditPrevSettings: 0-1 scale, 2-3 sort, 4 stock race, 6-7
	 * stacking, 8-9 names, 10-11 stats, 12-13 font size (pairs are deck, stock).
	 */
	public static void SaveSettings() {
		
		int[] s=vrs.EditPrevSettings;
		for (int i=0; i<2; i++) {
			s[i]=Edt.PanScaleMode[i];
			s[2+i]=Edt.PanSortMode[i];
			s[6+i]=Edt.PanStackCards[i] ? 1 : 0;
			s[8+i]=Edt.PanShowNames[i] ? 1 : 0;
			s[10+i]=Edt.PanShowStats[i] ? 1 : 0;
			s[12+i]=Edt.PanFontSize[i];
		}
		s[4]=Edt.StockRace;
		
	}
	
	// after a card was added or removed: counters, both panels and their images
	private static void Changed() {
		vrs.DeckEditSave=true;
		EditDeckCardCtrs();
		// Both panels are laid out before either is rendered; StockPanel recomputes the stock
		// itself.
		DeckPanel();
		StockPanel();
		Edt.RndTopCards();
		Edt.RndBtmCards();
	}
	
	private static void CalcEditStock() {
		int i;
		// 3600 covers the nine 400-id race blocks; each deck copy then takes one from its id.
		for (i=0; i<3600; i++) { vrs.EditStock[i]=vrs.BaseStock[i]; }
		for (i=0; i<60; i++) {
			if (vrs.EditDeck[i]>0) { vrs.EditStock[vrs.EditDeck[i]]--; }
		}
	}
	
	/**
	 * Puts the cards into vrs.TmpSrt (one entry per card with its count when the panel stacks,
	 * otherwise one per copy), sorted by type and then by the panel's sort mode: 0 class, cost,
	 * name; 1 cost, class, name; 2 name. Returns the entry count, at most max.
	 */
	private static int FillTemp(int[] ids, int[] stks, int n, int pan, int max) {
		
		int i,j,k,ctr=0;
		
		// insertion sort of the card ids
		for (i=1; i<n; i++) {
			// k and j hold the id and count being inserted; earlier entries that compare greater
			// move one place right.
			k=ids[i]; j=stks[i];
			int p=i-1;
			// Strict comparison leaves equal entries in place; Compare returns 0 only for the same
			// id.
			while (p>=0 && Compare(ids[p], k, Edt.PanSortMode[pan])>0) {
				ids[p+1]=ids[p]; stks[p+1]=stks[p]; p--;
			}
			ids[p+1]=k; stks[p+1]=j;
		}
		
		for (i=0; i<n; i++) {
			// 3 copies of one card give one entry with count 3 when stacked, or three entries with
			// count 1; either way output stops at max.
			if (Edt.PanStackCards[pan]) {
				if (ctr<max) { vrs.TmpSrt[ctr].EnterCardData(ids[i], stks[i]); ctr++; }
			} else {
				for (j=0; j<stks[i] && ctr<max; j++) { vrs.TmpSrt[ctr].EnterCardData(ids[i], 1); ctr++; }
			}
		}
		return ctr;
		
	}
	
	private static int Compare(int a, int b, int mode) {
		// Type decides first in every mode, so types never mix, which Layout needs to start one
		// group per type.
		int r=vrs.CardData[a].CrdType-vrs.CardData[b].CrdType;
		if (r!=0) { return r; }
		// Class is SubType/10: subtype 30 gives 3, an organic 230 gives 23.
		int sa=vrs.CardData[a].SubType/10, sb=vrs.CardData[b].SubType/10;
		int ca=Cost(a), cb=Cost(b);
		// In mode 2, r is still 0 here, so the order falls through to the name.
		if (mode==0) { r=sa!=sb ? sa-sb : ca-cb; }
		if (mode==1) { r=ca!=cb ? ca-cb : sa-sb; }
		if (r!=0) { return r; }
		r=vrs.CardData[a].Name.compareToIgnoreCase(vrs.CardData[b].Name);
		if (r!=0) { return r; }
		// The id breaks the last ties, so the order is total and repeats between rebuilds.
		return a-b;
	}
	
	private static int Cost(int id) {
		return Msc.RndDecr(vrs.CardData[id].Eng1Cost)+Msc.RndDecr(vrs.CardData[id].Eng2Cost);
	}
	
	/**
	 * Copies the n sorted entries from vrs.TmpSrt into the panel and places them column by column,
	 * each card type starting a new column. Sets the panel's size, columns, offsets, scroll arrows
	 * and the dividers over each type's visible columns.
	 */
	private static void Layout(SortObj[] srt, int n, int pan) {
		
		int i,sc=Edt.PanScaleMode[pan],rows=Rows[sc],pitch=Pitch[sc],sz=Size[sc],mc=Cols[sc];
		// row starts at rows so the first card opens column 0; col ends as the last used column,
		// -1 for an empty panel.
		int col=-1,row=rows,type=-1,grp=-1,off;
		int[] gFirst=new int[3], gLast=new int[3];
		
		Edt.PanSz[pan]=sz;
		Edt.PanMc[pan]=mc;
		
		for (i=0; i<n; i++) {
			srt[i].CopyFromTemp(i);
			// A new column starts on a type change or a full column: with 2 rows, ships A, B, C
			// and a structure D give A and B in column 0, C in 1, D in 2.
			if (srt[i].CrdType!=type || row>=rows) {
				col++;
				row=0;
				if (srt[i].CrdType!=type) {
					type=srt[i].CrdType;
					// grp stops at 2, so a fourth type would share the third divider.
					if (grp<2) { grp++; }
					gFirst[grp]=col;
				}
			}
			gLast[grp]=col;
			srt[i].Col=col;
			srt[i].Row=row;
			row++;
		}
		for (i=n; i<srt.length; i++) { srt[i].Active=false; srt[i].Visible=false; }
		
		// 20 used columns with 12 visible give a maximum offset of 8; fewer than mc columns give
		// 0.
		Edt.PanMaxOffset[pan]=Math.max(0, col+1-mc);
		if (Edt.PanCurrOffset[pan]>Edt.PanMaxOffset[pan]) { Edt.PanCurrOffset[pan]=Edt.PanMaxOffset[pan]; }
		if (Edt.PanCurrOffset[pan]<0) { Edt.PanCurrOffset[pan]=0; }
		off=Edt.PanCurrOffset[pan];
		
		// Centers the visible columns: their block is mc pitches minus one gap. Scale 0: 8*188-8 =
		// 1496, so x0 = 46+(1508-1496)/2 = 52.
		int x0=AreaX+(AreaW-(mc*pitch-(pitch-sz)))/2;
		// Same centering vertically: scale 0 gives 2*188-8 = 368 and y0 = 92+12 = 104 for the
		// deck.
		int y0=AreaY[pan]+(AreaH-(rows*pitch-(pitch-sz)))/2;
		for (i=0; i<n; i++) {
			// Only columns off to off+mc-1 are shown; the others keep positions outside the area.
			srt[i].Visible=(srt[i].Col>=off && srt[i].Col<off+mc);
			srt[i].RX=x0+(srt[i].Col-off)*pitch;
			srt[i].RY=y0+srt[i].Row*pitch;
			srt[i].MoX=srt[i].RX;
			srt[i].MoY=srt[i].RY;
		}
		
		Edt.PanArrows[pan*2]=off>0;
		Edt.PanArrows[pan*2+1]=off<Edt.PanMaxOffset[pan];
		
		for (i=0; i<3; i++) {
			// Clips each group to the visible columns; a group off screen gives a above b and
			// width 0, as does a group index above grp.
			int a=Math.max(gFirst[i], off), b=Math.min(gLast[i], off+mc-1);
			Edt.PanDividers[pan*6+i*2]=x0+(a-off)*pitch;
			Edt.PanDividers[pan*6+i*2+1]=(i<=grp && a<=b) ? (b-a+1)*pitch-(pitch-sz) : 0;
		}
		
	}
	
}
