/*
 * Handles mouse input for the deck editor screen in two stages that share the static field
 * vrs.MouseOver. CrdBover turns the cursor position into a numeric hover ID, and CrdBclick later
 * acts on whatever ID is stored there, so the hover pass must run before a click is handled.
 * Clicks with a dialog open go only to BC_dialogs; otherwise CrdBclick closes any foldout, hides
 * the card popup, routes foldout option IDs to BC_foldouts and handles the remaining IDs itself.
 * The handlers change shared state in vrs, Edt, Dia and Pop and then call the EdtFnc or Dia
 * rebuild and render methods.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.Bclck;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.cardgen.DeckFnc;
import net.torlenix.hd3.cardgen.EdtFnc;
import net.torlenix.hd3.render.Dck;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Edt;
import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.render.UI;

public class Iedt {

	/**
	 * Only assigns vrs.MouseOver when a region is hit and otherwise leaves the old value. Apart
	 * from the UI element loop, which stops at its first hit, every later matching check
	 * overwrites earlier ones, so the order below sets priority: UI elements, then scroll arrows,
	 * deck cards and stock cards, then popup buttons last.
	 */
	public static void CrdBover(int mx, int my) {
		if(vrs.DialogBox>0) {
			
			// Each dialog hotspot takes 10 ints in Dia.DiaMos, read here as x, y, width and height
			// at offsets 0 to 3. Hotspot i becomes ID 900+i, so hotspot 0 is the close button that
			// BC_dialogs checks as 900.
			for(int i=0;i<Dia.DiaMoCtr;i++) {
				if(mx>=Dia.DiaMos[i*10] && mx<Dia.DiaMos[i*10]+Dia.DiaMos[i*10+2] && my>=Dia.DiaMos[i*10+1] && my<Dia.DiaMos[i*10+1]+Dia.DiaMos[i*10+3]) {
					vrs.MouseOver=900+i;
				}
			}
			
			if(vrs.DialogBox==Dia.DeckEditNameEdit) {
				// On-screen keyboard of 13 columns by 4 rows of 50-pixel keys on a 68-pixel pitch,
				// giving IDs 910 to 961 in row-major order. For example, column 2 of row 1 covers
				// x 503 to 552 and y 440 to 489 and yields 910+2+13 = 925.
				for(int i=0;i<13;i++) {
					for(int j=0;j<4;j++) {
						if(mx>=367+i*68 && mx<417+i*68 && my>=370+j*70 && my<420+j*70) {
							vrs.MouseOver=910+i+j*13;
						}
					}
				}
				// Ten digit keys share the bottom row at y 650 to 699 and start one key to the
				// right of the space key (x 367), giving IDs 962 to 971. The backspace key at x
				// 1183 gets 973.
				for(int i=0;i<10;i++) {
					if(mx>=469+i*68 && mx<519+i*68 && my>=650 && my<700) {
						vrs.MouseOver=962+i;							
					}
				}
				if(mx>=367 && mx<417 && my>=650 && my<700) {
					vrs.MouseOver=972;
				}
				if(mx>=1183 && mx<1233 && my>=650 && my<700) {
					vrs.MouseOver=973;
				}
			}
		}else{
			// 0. Check UI elements
			for(int i=0;i<130;i++) {
				if(UI.IElem[i].Active) {
					if(UI.IElem[i].HasMO) {
						if(UI.IElem[i].InMoArea(mx, my)) {
							vrs.MouseOver=UI.IElem[i].MOid;
							break;
						}						
					}
				}
			}
			
			// 1. Check deck cards
			if(vrs.EditFoldout==0) {
				// Check scroll arrows
				for(int i=0;i<2;i++){
					// Edt.PanArrows holds left and right flags for the deck panel at indices 0 and
					// 1 and for the stock panel at 2 and 3. An arrow only gets a hover ID (60 to
					// 63) when its flag is set, and the right arrow sits 1554 pixels to the right
					// of the left one.
					if(Edt.PanArrows[0+i]) {
						if(mx>=2+i*1554 && mx<44+i*1554 && my>=186 && my<368) {
							vrs.MouseOver=60+i;
						}
					}
					if(Edt.PanArrows[2+i]) {
						if(mx>=2+i*1554 && mx<44+i*1554 && my>=630 && my<814) {
							vrs.MouseOver=62+i;
						}
					}
				}
				// Get card under mouse
				for(int i=0;i<69;i++) {
					// Hit boxes are square, with PanSz[0] used for both width and height. Only
					// cards that are both active and visible can be hovered, which gives IDs 500
					// to 568 for the 69 deck slots.
					if(vrs.DeckSrt[i].Active) {
						if(vrs.DeckSrt[i].Visible) {
							if(mx>=vrs.DeckSrt[i].MoX && mx<vrs.DeckSrt[i].MoX+Edt.PanSz[0] && my>=vrs.DeckSrt[i].MoY && my<vrs.DeckSrt[i].MoY+Edt.PanSz[0]) {
								vrs.MouseOver=500+i;
							}							
						}													
					}
				}
				// 2. Check stock cards
				for(int i=0;i<vrs.SortCtr;i++) {
					// Stock cards use PanSz[1] and the IDs 1000+i for i below vrs.SortCtr. This
					// range must not overlap the deck range, because CrdBclick tells the two
					// panels apart by ID alone.
					if(vrs.StockSrt[i].Active) {
						if(vrs.StockSrt[i].Visible) {
							if(mx>=vrs.StockSrt[i].MoX && mx<vrs.StockSrt[i].MoX+Edt.PanSz[1] && my>=vrs.StockSrt[i].MoY && my<vrs.StockSrt[i].MoY+Edt.PanSz[1]) {
								vrs.MouseOver=1000+i;
							}							
						}
					}
				}
			}
			
			// 3. Check tooltip popup
			if(Pop.Active) {
				// a. Check card under mouse
				if(Pop.SrcType==Pop.SrcEditDeck) {
					// While the popup belongs to a deck card, any hover outside the deck range is
					// replaced by 999. Clicking elsewhere then closes the popup instead of acting
					// on other controls; the popup buttons checked below can still override this.
					if(vrs.MouseOver<500 || vrs.MouseOver>569) vrs.MouseOver=999;
				}
				if(Pop.SrcType==Pop.SrcEditStock) {
					if(vrs.MouseOver<1000 || vrs.MouseOver>vrs.SortCtr+1000) vrs.MouseOver=999;
				}	
				
				// b. Check buttons
				for(int i=0;i<Pop.BtnCtr;i++) {
					// Each popup button takes 9 ints in Pop.BtnCoords: its own ID at offset 0,
					// then x, y, width and height. The hover ID is that button ID plus 400, which
					// is the form CrdBclick compares against, for example Pop.MOinfoBtn+400.
					if(mx>=Pop.BtnCoords[i*9+1] && mx<Pop.BtnCoords[i*9+1]+Pop.BtnCoords[i*9+3] && my>=Pop.BtnCoords[i*9+2] && my<Pop.BtnCoords[i*9+2]+Pop.BtnCoords[i*9+4]) {
						vrs.MouseOver=Pop.BtnCoords[i*9]+400;
					}
				}

			}
			
		}
	}
	
	//////////////////////////////////////////////////////////////////
	// Deck name validate
	public static void DeckNameValidate() {
		
		// Any call clears the pending-name flag and marks the deck as having unsaved edits, even
		// when the name ends up unchanged.
		vrs.DeckNameChanged=false;
		vrs.DeckEditSave=true;
		
		// Check name for whitespaces
		boolean EmptyName=false;
		// A name counts as empty when it has no characters or only spaces. For example "   " has
		// length 3 and a space count of 3, so it is treated as empty and replaced with the
		// previous name (EditMode 1) or the default name (EditMode 2).
		if(vrs.EditDeckName.length()!=0){
			
			int ctr=0;
			for(int i=0;i<vrs.EditDeckName.length();i++){
				if(vrs.EditDeckName.substring(i,i+1).equals(" ")){
					ctr++;
				}
			}
			if(ctr==vrs.EditDeckName.length()) EmptyName=true;
		}else{
			EmptyName=true;
		}
		
		// If name empty, set to previous or default name
		if(EmptyName) {
			// a. Set prev name on edit
			if(vrs.EditMode==1) vrs.EditDeckName=Plr.Decks[Plr.ActDeck].Name;
			// b. Set new name on edit
			if(vrs.EditMode==2) vrs.EditDeckName="New deck";
		}
	}

	//////////////////////////////////////////////////////////////////
	// Click dialog
	private static void BC_dialogs() {

		// Close button
		if(vrs.MouseOver==900) {
			// Closing the deck-string or name dialog checks a pending name first, so a blank name
			// never remains after the dialog is gone.
			if(vrs.DialogBox==Dia.DeckEditDeckString || vrs.DialogBox==Dia.DeckEditNameEdit) {
    			if(vrs.DeckNameChanged) DeckNameValidate();
			}
			// Reopens the card popup, which the info and deck buttons in CrdBclick hide when they
			// open these two dialogs.
			if(vrs.DialogBox==Dia.CardInfoPanel || vrs.DialogBox==Dia.CardDeckOccurances) Pop.Active=true;

			vrs.DialogBox=0;
		}
		// ID 901 does different things depending on the dialog. In the exit prompt it confirms
		// leaving, in the deck-string and name dialogs it switches between them, and in the card
		// panel (below) it selects subpanel 0.
		if(vrs.MouseOver==901) {
			if(vrs.DialogBox==Dia.DeckEditConfirmExit) {
				vrs.DialogBox=0;
				// Same exit sequence as the Quit branch in CrdBclick: it moves to status 63 with
				// NextStatus set to the screen the editor was entered from. Returning to state 50
				// also sets Dck.DeckListOffset to -1.
				vrs.GameStatus=63;
				vrs.NextStatus=vrs.EditPrevState;
				vrs.UITimer=0.0;
				if(vrs.EditPrevState==50) Dck.DeckListOffset=-1;
			}else if(vrs.DialogBox==Dia.DeckEditDeckString) {
        		Dia.PreRndDia(Dia.DeckEditNameEdit);
        	}else if(vrs.DialogBox==Dia.DeckEditNameEdit) {
        		Dia.PreRndDia(Dia.DeckEditDeckString);
        	}
		}
		
		// Deck string
		if(vrs.DialogBox==Dia.DeckEditDeckString) {
			// Import string
			if(vrs.MouseOver==902) {
				// The imported string may change the deck name, so the name is checked afterwards.
				DeckFnc.ImportedDeckStr(vrs.ClipInterface.CopyFromClip());
    			if(vrs.DeckNameChanged) DeckNameValidate();
   			}
			// Copy string to clipboard
    		if(vrs.MouseOver==903) {
    			if(vrs.DeckNameChanged) DeckNameValidate();
				// Copies the deck string to the clipboard only when vrs.DstrError is 0, but the
				// result dialog opens either way.
				if(vrs.DstrError==0) vrs.ClipInterface.PasteIntoClip(vrs.EditDeckString);
				Dia.PreRndDia(Dia.DeckEditPasteResult);
    		}
		}
		
		// Type name
		if(vrs.DialogBox==Dia.DeckEditNameEdit) {
			// Type letter
			if(vrs.EditDeckName.length()<32) {
				// Typing is blocked once the name reaches 32 characters, so 32 is the maximum
				// length; backspace still works at that length.
				if(vrs.MouseOver>=910 && vrs.MouseOver<=972) {
					// a-z, A-Z
					if(vrs.MouseOver>=910 && vrs.MouseOver<=935) vrs.EditDeckName+=(char)(vrs.MouseOver-845);
					// The key ID maps to a character by a fixed offset. ID 910 gives char 65
					// ('A'), 936 gives 97 ('a'), and 962 gives 48 ('0').
					if(vrs.MouseOver>=936 && vrs.MouseOver<=961) vrs.EditDeckName+=(char)(vrs.MouseOver-839);
					// 0-9
					if(vrs.MouseOver>=962 && vrs.MouseOver<=971) vrs.EditDeckName+=(char)(vrs.MouseOver-914);
					// Space
					if(vrs.MouseOver==972) vrs.EditDeckName+=" ";
					// Redraw dialog
					Dia.PreDeckName();
			    	vrs.DeckNameChanged=true;
				}				
			}
			// Backspace
			if(vrs.EditDeckName.length()>0 && vrs.MouseOver==973) {
				// Removes the last character. Every edit re-renders the name through
				// Dia.PreDeckName and sets DeckNameChanged, so DeckNameValidate runs when the
				// dialog is closed or left.
				if(vrs.EditDeckName.length()==1){
					vrs.EditDeckName="";
				}else{
					vrs.EditDeckName=vrs.EditDeckName.substring(0,vrs.EditDeckName.length()-1);
				}
				// Redraw dialog
				Dia.PreDeckName();
		    	vrs.DeckNameChanged=true;
			}
			
		}
		
		// Card panel
		if(vrs.DialogBox==Dia.CardInfoPanel) {

			// Subpanel 0
			if(vrs.MouseOver==901) {
				// Switching subpanels resets the page to 0; clicking the subpanel that is already
				// shown does nothing.
				if(Dia.SubPanel!=0){
					Dia.SubPanel=0;
					Dia.PageCurrent=0;
					Dia.PreRndDia(Dia.CardInfoPanel);		
				}				
    		}
			
			// Subpanel 1
			if(vrs.MouseOver==902) {
				if(Dia.SubPanel!=1){
					Dia.SubPanel=1;
					Dia.PageCurrent=0;
					Dia.PreRndDia(Dia.CardInfoPanel);
				}				
    		}
			
			// Subpanel 2
			if(vrs.MouseOver==903) {
				if(Dia.SubPanel!=2){
					Dia.SubPanel=2;
					Dia.PageCurrent=0;
					Dia.PreRndDia(Dia.CardInfoPanel);
				}				
    		}
			
			// Wiki
			if(vrs.MouseOver==904) {
				
				// Go to wiki page
				Bclck.GotoUrl("http://games.example/wiki/doku.php?id=hd3:cards:"+vrs.CardData[Pop.CrdID].Wiki);

				// Change subpanel
				if(Dia.SubPanel!=3){
					// Opening the wiki page for Pop.CrdID also switches the panel to subpanel 3.
					Dia.SubPanel=3;
					Dia.PageCurrent=0;
					Dia.PreRndDia(Dia.CardInfoPanel);
				}				
    		}
			
			// Back or fwd
			if(vrs.MouseOver==905) {
				// On page 0 this button moves forward instead, so it acts as "back" only when
				// there is a page to go back to.
				if(Dia.PageCurrent>0) {
					Dia.PageCurrent--;
					Dia.PreRndDia(Dia.CardInfoPanel);
				}else{
					Dia.PageCurrent++;
					Dia.PreRndDia(Dia.CardInfoPanel);
				}									
			}
			if(vrs.MouseOver==906) {
				Dia.PageCurrent++;
				Dia.PreRndDia(Dia.CardInfoPanel);
			}
		}
				
	}
	
	//////////////////////////////////////////////////////////////////
	// Click foldout
	private static void BC_foldouts() {
		// Basic edit engine
		if(vrs.MouseOver>=19 && vrs.MouseOver<=27) {
			// IDs 19 to 27 select engine 0 to 8, and only a real change marks the deck as needing
			// a save.
			if(vrs.EditBaseEng!=vrs.MouseOver-19){
				vrs.EditBaseEng=vrs.MouseOver-19;
				vrs.DeckEditSave=true;
			}			
		}
		
		// Panel settings
		if(vrs.MouseOver>=28 && vrs.MouseOver<=45) {
			// IDs 28 to 36 act on the deck panel (pan 0) and 37 to 45 on the stock panel (pan 1),
			// with the same order of 9 options in each. For example, 40 is scale-up for the stock
			// panel (31+9).
			int pan=0;
			int update=0; // 0: none, 1: redraw, 2: reset and redraw
			// update 1 only rebuilds and re-renders the panel, while update 2 first resets that
			// panel's precomputed data. Changes to scale, names, stats and, when names are shown,
			// font size need the reset.
			if(vrs.MouseOver>36) pan=1;
			
			// Scale decrease
			if((vrs.MouseOver==28 || vrs.MouseOver==37) && Edt.PanScaleMode[pan]>0){
				Edt.PanScaleMode[pan]--;			
				update=2;
			}
			
			// Scale increase
			if(vrs.MouseOver==31 || vrs.MouseOver==40) {
				// Resolutions 1 and 2 allow scale modes 0 to 1, and all others allow 0 to 2.
				if(vrs.ActResolution==1 || vrs.ActResolution==2) {
					if(Edt.PanScaleMode[pan]<1) {
						Edt.PanScaleMode[pan]++;			
						update=2;
					}
				} else {
					if(Edt.PanScaleMode[pan]<2) {
						Edt.PanScaleMode[pan]++;			
						update=2;
					}
				}
			}
			
			// Stacking
			if(vrs.MouseOver==34 || vrs.MouseOver==43) {
				Edt.PanStackCards[pan]=!Edt.PanStackCards[pan];		
				update=1;
			}
			
			// Sort mode 0
			if((vrs.MouseOver==29 || vrs.MouseOver==38) && Edt.PanSortMode[pan]!=0) {
				Edt.PanSortMode[pan]=0;
				update=1;
			}
			
			// Sort mode 1
			if((vrs.MouseOver==32 || vrs.MouseOver==41) && Edt.PanSortMode[pan]!=1) {
				Edt.PanSortMode[pan]=1;
				update=1;
			}
			
			// Sort mode 2
			if((vrs.MouseOver==35 || vrs.MouseOver==44) && Edt.PanSortMode[pan]!=2) {
				Edt.PanSortMode[pan]=2;
				update=1;
			}
			
			// Font size
			if(vrs.MouseOver==30 || vrs.MouseOver==39) {
				if(Edt.PanFontSize[pan]==0){
					Edt.PanFontSize[pan]=1;			
				}else{
					Edt.PanFontSize[pan]=0;			
				}
				// Font size only affects the layout when card names are shown, so otherwise
				// nothing is redrawn.
				if(Edt.PanShowNames[pan]) update=2;
			}
			
			// Names
			if(vrs.MouseOver==33 || vrs.MouseOver==42) {
				Edt.PanShowNames[pan]=!Edt.PanShowNames[pan];
				update=2;
			}
			
			// Stats
			if(vrs.MouseOver==36 || vrs.MouseOver==45) {
				Edt.PanShowStats[pan]=!Edt.PanShowStats[pan];
				update=2;
			}
			
			// Redraw
			if(update>=1) {
				// ResetPreData takes one flag per panel, so only the changed panel is reset before
				// it is rebuilt and rendered.
				if(update==2){
					if(pan==0) {
						EdtFnc.ResetPreData(true, false);
					}else{
						EdtFnc.ResetPreData(false, true);						
					}
				}
				if(pan==0) {
					EdtFnc.DeckPanel();								
					Edt.RndTopCards();
				}else{
					EdtFnc.StockPanel();								
					Edt.RndBtmCards();
				}				
			}			
		}
	}
	
	//////////////////////////////////////////////////////////////////
	// Click card or control
	public static void CrdBclick() {
		
		// 1. Click dialog box
		if(vrs.DialogBox>0) {
        	// While any dialog is open, clicks reach only the dialog handlers.
        	BC_dialogs();
		// 2. Click control
		}else{
			
			// Correct mouse over for foldouts
			if(vrs.MouseOver==50 && vrs.EditFoldout==1) {
				// Clicking the button of the foldout that is already open changes the ID to 999,
				// so the activation below does not reopen it and the click just closes it.
				vrs.MouseOver=999;
			}
			if(vrs.MouseOver==2 && vrs.EditFoldout==2) {
				vrs.MouseOver=999;				
			}
			if(vrs.MouseOver==5 && vrs.EditFoldout==3) {
				vrs.MouseOver=999;				
			}
			
			// Reset foldout
			vrs.EditFoldout=0;
			
			// Reset tooltip popup
			boolean PopWasActive=Pop.Active;
			// PopWasActive keeps the state from before the click. A ctrl-click made while a popup
			// was open selects the card instead of adding or removing it.
			Pop.Active=false;
			
			// Process foldouts
			if(vrs.MouseOver>=19 && vrs.MouseOver<=45) BC_foldouts();
			
			// Activate foldouts
			if(vrs.MouseOver==50) vrs.EditFoldout=1;
			if(vrs.MouseOver==2) vrs.EditFoldout=2;
			if(vrs.MouseOver==5) vrs.EditFoldout=3;
			// EditFoldout was reset to 0 above, so any click closes an open foldout, including a
			// click on a foldout option, which is applied and leaves the foldout closed.
			if(vrs.EditFoldout>0) Edt.SettingsBox();
			
			// Deck string
	    	if(vrs.MouseOver==1) {
	    		DeckFnc.CardsToDeckString(-1);
	    		Dia.PreRndDia(Dia.DeckEditDeckString);
	    	}
			
	    	// Save
	    	if(vrs.MouseOver==4) {
	    		// A return value of 0 from ValidateSave means the deck is valid. The player data
	    		// is only flagged for saving when there were unsaved edits, and the edit flag is
	    		// then cleared.
	    		vrs.EditSaveValidate=EdtFnc.ValidateSave();
	    		if(vrs.EditSaveValidate==0) {
	    			if(vrs.DeckEditSave) Plr.SaveNeeded=true;
	    			vrs.DeckEditSave=false;
	    			Dia.PreRndDia(Dia.DeckEditSaveSuccess);
	    		}else{
	    			Dia.PreRndDia(Dia.DeckEditValidateError);
	    		}
	    	}
	    	
			// Quit
	    	if(vrs.MouseOver==6) {
	    		// Editor settings are saved on every quit, before the unsaved-edits prompt is
	    		// shown.
	    		EdtFnc.SaveSettings();
				if(vrs.DeckEditSave) {
	        		Dia.PreRndDia(Dia.DeckEditConfirmExit);
				}else{
					vrs.GameStatus=63;
					vrs.NextStatus=vrs.EditPrevState;
					vrs.UITimer=0.0;
					if(vrs.EditPrevState==50) Dck.DeckListOffset=-1;
				}
	    	} 
	    	
	    	// Select stock faction
	    	if(vrs.MouseOver>=7 && vrs.MouseOver<=15) {
	    		if(Edt.StockRace!=(vrs.MouseOver-7)) {
	    			Edt.StockRace=vrs.MouseOver-7;
	    			EdtFnc.StockPanel();
	    			Edt.RndBtmCards();
	    		}
	    	}
	    	
	    	// Select card type to show
	    	if(vrs.MouseOver>=16 && vrs.MouseOver<=18) {
	    		// With all three types shown, clicking one shows only that type; clicking a hidden
	    		// type shows only that type; clicking the one shown type shows all again. For
	    		// example, [T,T,T] with ID 17 gives [F,T,F], and 17 again gives [T,T,T].
	    		if(Edt.StockTypes[0] && Edt.StockTypes[1] && Edt.StockTypes[2]) {
	    			for(int i=0;i<3;i++) Edt.StockTypes[i]=false;
	    			Edt.StockTypes[vrs.MouseOver-16]=true;
	    		}else{
	    			if(!Edt.StockTypes[vrs.MouseOver-16]) {
	    				for(int i=0;i<3;i++) Edt.StockTypes[i]=false;
		    			Edt.StockTypes[vrs.MouseOver-16]=true;
	    			}else{
	    				for(int i=0;i<3;i++) Edt.StockTypes[i]=true;
	    			}
	    		}
	    		EdtFnc.StockPanel();
	    		Edt.RndBtmCards();
	    	}
	    	
	    	// Click deck card
			if(vrs.MouseOver>=500 && vrs.MouseOver<569){
				// Ctrl-click
				if(vrs.CtrlDown && !PopWasActive) {
					// Ctrl-click removes the card directly without opening a popup.
					EdtFnc.RemoveEditCard(vrs.DeckSrt[vrs.MouseOver-500].CardID, false);
				// Select tooltip
				}else{
					Pop.SrcType=Pop.SrcEditDeck;
					Pop.SrcID=vrs.MouseOver-500;
					Pop.Owner=-1;
					Pop.RndPop(true);
				}
			}
			
			// Click stock card
			if(vrs.MouseOver>=1000 && vrs.MouseOver<vrs.SortCtr+1000){
				// Ctrl-click
				if(vrs.CtrlDown && !PopWasActive) {
					EdtFnc.AddEditCard(vrs.StockSrt[vrs.MouseOver-1000].CardID, false);
				// Select tooltip
				}else{
					Pop.SrcType=Pop.SrcEditStock;
					Pop.SrcID=vrs.MouseOver-1000;
					Pop.Owner=-1;
					Pop.RndPop(true);
				}
			}
			
			// Scroll deck left
    		if(vrs.MouseOver==60) {
    			// The column step comes from vrs.EditScrollCols at index PanScaleMode*3 +
    			// SettVals[5] - 1. For example, scale mode 1 with a setting of 2 reads index 4,
    			// and the result is clamped at 0.
    			Edt.PanCurrOffset[0]-=vrs.EditScrollCols[Edt.PanScaleMode[0]*3+Setts.SettVals[5]-1];
    			if(Edt.PanCurrOffset[0]<0) Edt.PanCurrOffset[0]=0;
    			EdtFnc.DeckPanel();
    			Edt.RndTopCards();
    		}
			
			// Scroll deck right
    		if(vrs.MouseOver==61) {
    			Edt.PanCurrOffset[0]+=vrs.EditScrollCols[Edt.PanScaleMode[0]*3+Setts.SettVals[5]-1];
    			if(Edt.PanCurrOffset[0]>Edt.PanMaxOffset[0]) Edt.PanCurrOffset[0]=Edt.PanMaxOffset[0];
    			EdtFnc.DeckPanel();
    			Edt.RndTopCards();
    		}
			
			// Scroll stock left
    		if(vrs.MouseOver==62) {
    			Edt.PanCurrOffset[1]-=vrs.EditScrollCols[Edt.PanScaleMode[1]*3+Setts.SettVals[5]-1];
    			if(Edt.PanCurrOffset[1]<0) Edt.PanCurrOffset[1]=0;
    			EdtFnc.StockPanel();
    			Edt.RndBtmCards();
    		}
			
			// Scroll stock right
    		if(vrs.MouseOver==63) {
    			Edt.PanCurrOffset[1]+=vrs.EditScrollCols[Edt.PanScaleMode[1]*3+Setts.SettVals[5]-1];
    			if(Edt.PanCurrOffset[1]>Edt.PanMaxOffset[1]) Edt.PanCurrOffset[1]=Edt.PanMaxOffset[1];
    			EdtFnc.StockPanel();
    			Edt.RndBtmCards();
    		}
			
			// Arrow left or right
    		if(vrs.MouseOver==400+Pop.MOarrowLeft || vrs.MouseOver==400+Pop.MOarrowRight) {
    			
    			// newID stays 0 when no active card lies in the chosen direction, so the popup
    			// then moves to the card at index 0.
    			int newID=0;
    			
    			// Deck
    			if(Pop.SrcType==Pop.SrcEditDeck){
    				// Arrow left
    				if(vrs.MouseOver==400+Pop.MOarrowLeft) {
    					// Searches from the current card towards index 0 and skips inactive slots.
    					for(int i=Pop.SrcID-1;i>=0;i--){
    						if(vrs.DeckSrt[i].Active) {
    							newID=i;
    							break;
    						}
    					}
    				}
        			// Arrow right
        			if(vrs.MouseOver==400+Pop.MOarrowRight) {
        				for(int i=Pop.SrcID+1;i<69;i++){
        					if(vrs.DeckSrt[i].Active) {
        						newID=i;
        						break;
        					}
        				}
        			}
        			// Scroll to card
        			if(!vrs.DeckSrt[newID].Visible){
        				// Scroll left
        				if(vrs.DeckSrt[newID].Col<vrs.DeckSrt[Pop.SrcID].Col){
        					// When scrolling left, the target card's column becomes the first
        					// visible column.
        					Edt.PanCurrOffset[0]=vrs.DeckSrt[newID].Col;
        				// Scroll right
        				}else{
        					// When scrolling right, the target card becomes the last visible
        					// column. For example, column 12 with PanMc 8 gives an offset of 5,
        					// which shows columns 5 to 12.
        					Edt.PanCurrOffset[0]=vrs.DeckSrt[newID].Col+1-Edt.PanMc[0];        					
        				}
        				EdtFnc.DeckPanel();		
        				Edt.RndTopCards();
        			}
    			}
    			// Stock
    			if(Pop.SrcType==Pop.SrcEditStock){
    				// Arrow left
    				if(vrs.MouseOver==400+Pop.MOarrowLeft) {
    					for(int i=Pop.SrcID-1;i>=0;i--){
    						if(vrs.StockSrt[i].Active) {
    							newID=i;
    							break;
    						}
    					}
    				}
        			// Arrow right
        			if(vrs.MouseOver==400+Pop.MOarrowRight) {
        				for(int i=Pop.SrcID+1;i<vrs.SortCtr;i++){
        					if(vrs.StockSrt[i].Active) {
        						newID=i;
        						break;
        					}
        				}
        			}
        			// Scroll to card
        			if(!vrs.StockSrt[newID].Visible){
        				// Scroll left
        				if(vrs.StockSrt[newID].Col<vrs.StockSrt[Pop.SrcID].Col){
        					Edt.PanCurrOffset[1]=vrs.StockSrt[newID].Col;
        				// Scroll right
        				}else{
        					Edt.PanCurrOffset[1]=vrs.StockSrt[newID].Col+1-Edt.PanMc[1];        					
        				}
        				EdtFnc.StockPanel();		
        				Edt.RndBtmCards();
        			}
    			}
    			// Redraws the popup for the new card; SrcType stays the same, so arrows never move
    			// between panels.
    			Pop.SrcID=newID;
    			Pop.Owner=-1;
    			Pop.RndPop(true);    			
    		}
    		
			// Info button
    		if(vrs.MouseOver==Pop.MOinfoBtn+400) {
    			// Opens card info on page 0 and leaves the wiki subpanel 3 for subpanel 0. The
    			// popup is hidden here and reactivated when the dialog's close button is clicked.
    			Dia.PageCurrent=0;
    			if(Dia.SubPanel==3) Dia.SubPanel=0;
    			Dia.PreRndDia(Dia.CardInfoPanel);
    			Pop.Active=false;
    		}
			
			// Deck button
    		if(vrs.MouseOver==Pop.MOdeckBtn+400) {
    			Dia.PreRndDia(Dia.CardDeckOccurances);
    			Pop.Active=false;
    		}
    		
			// Remove or add card
			if(vrs.MouseOver==410) {
				// The popup's action button removes the card when it came from the deck and adds
				// it when it came from the stock.
				if(Pop.SrcType==Pop.SrcEditDeck) EdtFnc.RemoveEditCard(Pop.CrdID, false);
				if(Pop.SrcType==Pop.SrcEditStock) EdtFnc.AddEditCard(Pop.CrdID, false);
    		}
			// Remove or add card, flag set
			if(vrs.MouseOver==411) {
				// Same as 410 but passes true as the second argument of RemoveEditCard or
				// AddEditCard.
				if(Pop.SrcType==Pop.SrcEditDeck) EdtFnc.RemoveEditCard(Pop.CrdID, true);
				if(Pop.SrcType==Pop.SrcEditStock) EdtFnc.AddEditCard(Pop.CrdID, true);
    		}
			
		}
	}
}
