/*
 * Turns pointer position, mouse clicks and key releases on the combat screen into changes of the
 * shared game state held in the static fields of vrs, Cups, Pop and Dia. Bover hit-tests the
 * pointer and stores a numeric hover code in vrs.MouseOver, and Bclick then dispatches on that
 * stored code, so a hover pass has to run before a click is handled. Keyboard input arrives
 * through Key_up, whose arrow handling walks a five-row grid of hand, structures and ships and
 * keeps tar_Select and tar_Target in step with the card popup. Board cells are addressed as
 * player*100 plus slot: structures use slots 0 to 4 and ships 5 to 11, and hand cards use 12 plus
 * the hand index.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.Bclck;
import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Snd;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.abl.AblFnc;
import net.torlenix.hd3.abl.Proc;
import net.torlenix.hd3.cardgen.Cini;
import net.torlenix.hd3.cardgen.CmbFnc;
import net.torlenix.hd3.render.Cmb;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Pop;

public class Icom {

	/**
	 * Twelve x,y pairs for the 60-pixel global aura icons. The first six pairs belong to the top
	 * player and the next six to the bottom player, which is why Bover reads the bottom icons at
	 * offset 12.
	 */
	private static int[] globAuraCoords = {73, 301, 73, 231, 143, 231, 143, 301, 73, 161, 143, 161, 73, 477, 73, 547, 143, 547, 143, 477, 73, 407, 143, 407};
	
	//Bover - board mouseover
	public static void Bover(int mx, int my){
		// Quick mode for this pass is the stored QuickMode setting, inverted while Ctrl is held.
		// The click and Enter handlers read CombatQuick to act on a card at once instead of
		// opening its popup.
		vrs.CombatQuick = false;
		if(vrs.CtrlDown){
			vrs.CombatQuick = !vrs.QuickMode;
		}else{
			vrs.CombatQuick = vrs.QuickMode;
		}
		int i;
		// While a dialog is open only dialog targets are tested, so board items behind it never
		// get a hover code. No test returns early, so where regions overlap the last matching test
		// wins.
		if(vrs.DialogBox > 0){
			for(i = 0; i < Dia.DiaMoCtr; i++){
				// Dia.DiaMos holds ten ints per dialog button, starting with x, y, width and
				// height. Button i hovers as 900+i, the range Bclick_dialogs reads back.
				if(mx >= Dia.DiaMos[i*10] && mx < Dia.DiaMos[i*10]+Dia.DiaMos[i*10+2] && my >= Dia.DiaMos[i*10+1] && my < Dia.DiaMos[i*10+1]+Dia.DiaMos[i*10+3]){vrs.MouseOver = i + 900;}
			}
			if(vrs.DialogBox == Dia.CombatScrapyard){
				int ctr = vrs.Plrs[Dia.DiaPlr].ScrapCtr();
				for(i = 0; i < ctr; i++){
					// Scrapyard cards form a grid of 12 per row, 76 pixels apart across and 80
					// pixels apart down, each 60 pixels square. For example card 13 sits in column
					// 1, row 1, covers x 428 to 487 and y 470 to 529, and hovers as 923.
					if(mx >= (i%12)*76+352 && mx < (i%12)*76+412 && my >= Math.floor(i/12.0)*80+390 && my < Math.floor(i/12.0)*80+450){vrs.MouseOver = i + 910;}
				}
			}
			if(vrs.DialogBox == Dia.TargetModeDialog && Dia.DiaAbilID == 2016){
				// The number of deck cards shown is DiaAbilVal capped at the active player's deck
				// size. Bclick_dialogs applies the same cap, so the hover codes from 910 and the
				// click handling agree.
				int crdctr = Dia.DiaAbilVal;
				if(crdctr > vrs.Plrs[vrs.ActPlr].DeckCtr()){crdctr = vrs.Plrs[vrs.ActPlr].DeckCtr();}
				// Xoff centres the row on x 800, with cards 120 wide at a 160 stride. With 3 cards
				// Xoff is 800-180-40 = 580, so the cards span 580 to 1019, whose midpoint is 800.
				int Xoff = 800-(crdctr*60);
				if(crdctr > 1){Xoff -= (crdctr-1)*20;}
				for(i = 0; i < crdctr; i++){
					if(mx >= i*160+Xoff && mx < Xoff+120+i*160 && my >= 428 && my < 428+120){vrs.MouseOver = i + 910;}
				}
			}
		}else{
			// Board items are hit-tested only while PlrPopup is set, and the codes chosen here are
			// the ones Bclick_board dispatches on.
			if(Cups.PlrPopup){
				for(i = 0; i < 9; i++){
					// Hand slots use the current x position from HcrdCurr and are skipped when
					// HcrdDraw is false. Slot 8 gives code 58, which Bclick_board treats as the
					// flagship.
					if(Cups.HcrdDraw[i] && mx >= Cups.HcrdCurr[i] && mx < Cups.HcrdCurr[i]+150 && my >= 844 && my < 844+150){vrs.MouseOver = i + 50;}
				}
				for(i = 0; i < 7; i++){
					if(i < 5){//Structure Y pos for Top (100) and Bottom (150)
						if(mx >= i*146+448 && mx < i*146+448+120 && my >= 38 && my < 38+120){vrs.MouseOver = i + 100;}
						if(mx >= i*146+448 && mx < i*146+448+120 && my >= 680 && my < 680+120){vrs.MouseOver = i + 150;}
					}
					//Ship Y pos for Top (105) and Bottom (155)
					if(mx >= i*146+302 && mx < i*146+302+120 && my >= 236 && my < 236+120){vrs.MouseOver = i + 105;}
					if(mx >= i*146+302 && mx < i*146+302+120 && my >= 482 && my < 482+120){vrs.MouseOver = i + 155;}
				}
				// Each player's own aura icon hovers as 175 plus that player's index, and only
				// while GlobActive[0] is set. Bclick_board recovers the owner as MouseOver-175.
				if(mx >= 317 && mx < 317+90 && my >= 695 && my < 695+90 && vrs.Plrs[vrs.BtmPlr].GlobActive[0]){vrs.MouseOver = vrs.BtmPlr + 175;}
				if(mx >= 317 && mx < 317+90 && my >= 53 && my < 53+90 && vrs.Plrs[vrs.TopPlr].GlobActive[0]){vrs.MouseOver = vrs.TopPlr + 175;}
				for(i = 0; i < 6; i++){//Global Auras hover
					// GlobActive entries 1 to 6 gate the six icons placed by globAuraCoords. Top
					// icons give codes 200 to 205 and bottom icons 210 to 215, matching the SrcID
					// of 1 to 6 that Bclick_board derives.
					if(vrs.Plrs[vrs.TopPlr].GlobActive[i+1] && mx >= globAuraCoords[i*2] && mx < globAuraCoords[i*2]+60 && my >= globAuraCoords[i*2+1] && my < globAuraCoords[i*2+1]+60){vrs.MouseOver = i + 200;}
					if(vrs.Plrs[vrs.BtmPlr].GlobActive[i+1] && mx >= globAuraCoords[i*2+12] && mx < globAuraCoords[i*2+12]+60 && my >= globAuraCoords[i*2+13] && my < globAuraCoords[i*2+13]+60){vrs.MouseOver = i + 210;}
				}
				for(i = 0; i < 3; i++){
					// Environment auras sit in a row at x 30, 100 and 170 along the top edge.
					if(Cups.EnvAuraActive[i] && mx >= i*70+30 && mx < i*70+30+60 && my >= 30 && my < 30+60){vrs.MouseOver = i + 220;}
				}
				if(mx >= 596 && mx < 1004 && my >= 176 && my < 218){vrs.MouseOver = 22;}//Upper Engine Panel
				if(mx >= 596 && mx < 1004 && my >= 620 && my < 662){vrs.MouseOver = 23;}//Lower Engine Panel
			}
			// While a card popup is open, hits on the half of the board it covers are replaced by
			// 999, a code no click branch handles. PopY 28 masks the top player's structure, ship,
			// power and scrapyard codes, and PopY 402 masks the bottom player's.
			if(Pop.Active){
				if(Pop.DialogPopup){vrs.MouseOver = 999;}
				if(Pop.PopY == 28){
					if(vrs.MouseOver >= 100 && vrs.MouseOver <= 111){vrs.MouseOver = 999;}
					if(vrs.MouseOver == 30 || vrs.MouseOver == 40){vrs.MouseOver = 999;}
				}
				if(Pop.PopY == 402){
					if(vrs.MouseOver >= 150 && vrs.MouseOver <= 161){vrs.MouseOver = 999;}
					if(vrs.MouseOver == 31 || vrs.MouseOver == 41){vrs.MouseOver = 999;}
				}
				for(i = 0; i < Pop.BtnCtr; i++){
					// Pop.BtnCoords holds nine ints per button: the button id first, then x, y,
					// width and height. The hover code is id+400. These tests run after the
					// masking above, so a popup button always overrides a board hit beneath it.
					if(mx >= Pop.BtnCoords[i*9+1] && mx < Pop.BtnCoords[i*9+1]+Pop.BtnCoords[i*9+3] && my >= Pop.BtnCoords[i*9+2] && my < Pop.BtnCoords[i*9+2]+Pop.BtnCoords[i*9+4]){vrs.MouseOver = Pop.BtnCoords[i*9] + 400;}
				}
			}else{
				// The power, scrapyard and engine-panel regions are only live when no popup is
				// open. Bclick_board acts on their codes 20, 21, 30, 31, 40 and 41.
				if(Cups.PlrPopup){
					if(mx >= 1356 && mx < 1356+244 && my >= 70 && my < 70+41){vrs.MouseOver = 30;}//Upper Power Status
					if(mx >= 1356 && mx < 1356+244 && my >= 727 && my < 727+41){vrs.MouseOver = 31;}//Lower Power Status
					if(mx >= 1186 && mx < 1186+148 && my >= 68 && my < 68+100){vrs.MouseOver = 40;}//Upper Scrapyard Button
					if(mx >= 1186 && mx < 1186+148 && my >= 670 && my < 670+100){vrs.MouseOver = 41;}//Lower Scrapyard Button
				}
				if(mx >= 1368 && mx < 1368+232 && my >= 111 && my < 111+260){vrs.MouseOver = 20;}//Upper Engine Panel
				if(mx >= 1368 && mx < 1368+232 && my >= 467 && my < 467+260){vrs.MouseOver = 21;}//Lower Engine Panel
				// The end-turn button only hovers while ComTurnBtn is positive and no target mode
				// is pending, so a click cannot end the phase during targeting.
				if(mx >= 28 && mx < 28+190 && my >= 748 && my < 748+58 && Cups.ComTurnBtn > 0 && Cups.TargetMode < 0){vrs.MouseOver = 1;}
				if(mx >= 1338 && mx < 1338+262 && my >= 384 && my < 384+70){vrs.MouseOver = 2;}//Combat Turn Panel
				// The pinned info bar becomes code 3 only in combat phases 3 and 22. Bclick_board
				// cancels targeting in the first and ends the game in the second.
				if(mx >= 300 && mx < 300+ 1000 && my >= 400 && my < 400+38 && Cups.InfoPerma && Cups.InfoTimer > 0){
					if(vrs.ComPhase == 3){vrs.MouseOver = 3;}
					if(vrs.ComPhase == 22){vrs.MouseOver = 3;}
				}
				if(mx >= 28 && mx < 28+70 && my >= 666 && my < 666+58 && Cups.ComTurnBtn > 0){vrs.MouseOver = 14;}//scrap button
				if(mx >= 122 && mx < 122+70 && my >= 666 && my < 666+58 && vrs.ShowQuickBtn){vrs.MouseOver = 4;}//Quick Button
				// Side icons stack down the left edge from y 250, 70 pixels apart. The first four
				// give codes 10 to 13. The fifth, the exit button, gives 15 only when more than
				// one player is both active and alive and the phase is not 22.
				for(i = 0; i < 5; i++){
					if(mx >= 0 && mx < 0+58 && my >= 250+i*70 && my < 250+i*70+58){
						if(i < 4){vrs.MouseOver = 10 + i;
						}else if(vrs.ComPhase != 22){
							int AliveCtr = 0;
							for(i = 0; i < 4; i++){
								if(vrs.Plrs[i].Active && vrs.Plrs[i].Alive){AliveCtr++;}
							}
							if(AliveCtr > 1){vrs.MouseOver = 15;}
						}
					}
				}
			}
		}
	}
	
	/**
	 * A click acts on whatever code the last Bover call stored. An open dialog takes every click,
	 * so the board cannot be clicked through it.
	 */
	public static void Bclick(){
		if(vrs.DialogBox > 0){
			Bclick_dialogs();
		}else{
			Bclick_board();
		}
	}
	
	/**
	 * The key codes used here are 0 for Escape, 6 for Space, 5 for Enter, and 1 to 4 for the
	 * arrows in the order up, right, down, left. Enter is ignored unless PlrPopup is set.
	 */
	public static void Key_up(int key){
		if(key == 0){Escape_key();}
		if(key == 6){Space_bar();}
		if(key == 5 && Cups.PlrPopup){Enter_key();}
		if(key >= 1 && key <= 4){Arrow_keys(key);}//Arrows
	}
	
	private static void Escape_key(){
		if(vrs.DialogBox > 0){
			// Of the ability dialogs, only ability 2015 can be dismissed with Escape, and doing so
			// also drops the pending target mode. Any other dialog closes except the discard
			// dialog, and closing the card info panel brings back the card popup.
			if(vrs.DialogBox >= Dia.TargetModeDialog){
				if(Dia.DiaAbilID == 2015){
					Cups.TargetMode = -1;//No longer pending ability
					vrs.DialogBox = 0;//Get rid of dialog box
				}
			}else{
				if(vrs.DialogBox != Dia.CombatDiscard){
					if(vrs.DialogBox == Dia.CardInfoPanel){Pop.Active = true;}
					vrs.DialogBox = 0;//Get rid of dialog box
				}
			}
		}else{
			// With no dialog open, Escape first closes an open popup. Only when no popup is open
			// does it cancel a pinned targeting prompt in phase 3, clearing all 400 ValidTargets
			// entries (four players times 100 cell codes) and every cursor field.
			if(Pop.Active){
				ClosePopup();
				vrs.PrevPopActive = false;
			}else{
				if(Cups.InfoPerma && Cups.InfoTimer > 0 && vrs.ComPhase == 3){
					Cups.TargetMode = -1;
					Cups.ActiveCard = -1;
					Cups.InfoPerma = false;
					Cups.InfoTimer = 0;
					for(int i=0;i<400;i+=1){Cups.ValidTargets[i] = false;}
					vrs.tar_Select = -1;
					vrs.tar_Active = -1;
					vrs.tar_Target = -1;
				}
			}
		}
	}
	
	private static void Space_bar(){
		// Space ends the main phase under the same conditions as the end-turn button, or leaves
		// the game when the phase 22 info bar is pinned, and in either case it drops the keyboard
		// cursor.
		if(vrs.DialogBox <= 0 && !Pop.Active){
			if(Cups.ComTurnBtn > 0 && Cups.TargetMode < 0){CmbFnc.EndMainPhase();}
			if(Cups.InfoPerma && Cups.InfoTimer > 0 && vrs.ComPhase == 22){
				GameEnd();
			}
			vrs.tar_Select = -1;
			vrs.tar_Active = -1;
			vrs.tar_Target = -1;
		}
	}
	
	private static void Enter_key(){
		boolean emptySlot = false;
		int tar, plr, slot;
		vrs.PrevPopActive = false;
		if(Pop.Active){
			if(Pop.DefAction){
				DefaultAction();
				Pop.Active = false;
			}
		}else if(vrs.tar_Target >= 0 || vrs.tar_Select >= 0){
			tar = vrs.tar_Target;//Enter works with combat target first
			if(tar < 0){tar = vrs.tar_Select;}
			plr = (int)Math.floor(tar * 0.01);
			slot = tar % 100;
			if(slot >= 0 && slot <= 4 && vrs.Plrs[plr].Structs[slot] < 0){emptySlot = true;}
			if(slot >= 5 && slot <= 11 && vrs.Plrs[plr].Ships[slot-5] < 0){emptySlot = true;}
			// An empty cell responds only in target mode 0, where the active card is played into
			// that slot, or in mode 102, where the pending ability resolves onto it. Both need the
			// cell to be flagged in ValidTargets.
			if(emptySlot){
				if((Cups.TargetMode == 0 || Cups.TargetMode == 102) && Cups.ValidTargets[tar]){
					if(Cups.TargetMode == 0){
						AblFnc.NewCardPlay(vrs.ActPlr, 0, Cups.ActiveCard, slot);
						vrs.tar_Select = -1;
						vrs.tar_Active = -1;
						vrs.tar_Target = -1;
					}
					if(Cups.TargetMode == 102){
						// When ActiveAction is set, the action handler runs and gets the full
						// ActiveCard value. Otherwise the activated-ability handler runs and gets
						// ActiveCard modulo 100. The same split recurs in every resolve path
						// below.
						if(Cups.ActiveAction){
							Proc.CardActionAbilProc(vrs.ActPlr, Cups.ActiveCard, slot);
						}else{
							Proc.CardActiAbilProc(vrs.ActPlr, Cups.ActiveCard%100, slot);
						}
						Cups.TargetMode = -1;
						Cups.ActiveCard = -1;
						Cups.InfoPerma = false;
						Cups.InfoTimer = 0;
						for(int i=0;i<400;i+=1){Cups.ValidTargets[i] = false;}
						CmbFnc.CheckPlayable(vrs.ActPlr);
					}
				}
			}else if(vrs.CombatQuick){
				if(Pop.DefAction){
					DefaultAction();
				}else{
					if(Pop.Owner == 0 && vrs.ActPlr == 0 && Cups.TargetMode < 0){
						if(Pop.SrcType == Pop.SrcPlayCard){
							Cmb.InfoPopup("This card can't be activated.");
						}else{
							Cmb.InfoPopup("This card can't be played.");
						}
					}
				}
			}else{
				// Without quick mode, Enter opens the selected card's popup with RndPop(true). For
				// the flagship this happens only when FlagShip is 0 or 2.
				if(Pop.SrcType == Pop.SrcPlrHandFlag){
					if(vrs.Plrs[0].FlagShip == 0 || vrs.Plrs[0].FlagShip == 2){Pop.RndPop(true);}
				}else{
					Pop.RndPop(true);
				}
			}
		}
		return;
	}
	
	private static void Arrow_keys(int key){
		if(vrs.tar_Target >= 0 || vrs.tar_Select >= 0){
			int tar = vrs.tar_Target;//Arrows work from combat target first
			if(tar < 0){tar = vrs.tar_Select;}
			// The cursor moves on a five-row grid numbered from the bottom of the screen: 0 is the
			// hand, 1 bottom structures, 2 bottom ships, 3 top ships and 4 top structures. Hand
			// column 8 is the flagship, whose cell code is 20.
			int row = -1;
			int col = -1;
			if(tar >= 12 && tar <= 20){
				row = 0;//Hand
				col = tar - 12;
			}
			if(tar >= (vrs.BtmPlr * 100) && tar <= (vrs.BtmPlr * 100) + 4){
				row = 1;//Bottom structures
				col = tar % 100;
			}
			if(tar >= (vrs.BtmPlr * 100) + 5 && tar <= (vrs.BtmPlr * 100) + 11){
				row = 2;//Bottom ships
				col = (tar % 100) - 5;
			}
			if(tar >= (vrs.TopPlr * 100) + 5 && tar <= (vrs.TopPlr * 100) + 11){
				row = 3;//Top ships
				col = (tar % 100) - 5;
			}
			if(tar >= (vrs.TopPlr * 100) && tar <= (vrs.TopPlr * 100) + 4){
				row = 4;//Top structures
				col = tar % 100;
			}
			// A cursor code outside these ranges, such as an engine cell, leaves row or col at -1,
			// and the key does nothing.
			if(row >= 0 && col >= 0){
				boolean CanMove = true;
				//Check blocked movements
				if(key == 1 && row == 4){CanMove = false;}//Up
				if(key == 2){//Right
					if((row == 4 || row == 1) && col == 4){CanMove = false;}
					if((row == 3 || row == 2) && col == 6){CanMove = false;}
					// In the hand, moving right stops at the last card. From the flagship column
					// it is blocked only when the hand is empty, because right wraps from the
					// flagship to hand card 0.
					if(row == 0){
						if(col <= 7){
							if(col >= vrs.Plrs[0].HandCtr()-1){CanMove = false;}
						}else{
							if(vrs.Plrs[0].HandCtr() == 0){CanMove = false;}
						}
					}
				}
				if(key == 3){//Down
					if(row == 0){CanMove = false;}
					// Moving down from bottom structures needs something in the hand row to land
					// on: a card, or the flagship when Cini.FlagshipActive is set.
					if(row == 1 && vrs.Plrs[0].HandCtr() == 0 && !Cini.FlagshipActive){CanMove = false;}
				}
				if(key == 4){//Left
					if(row > 0 && col == 0){CanMove = false;}
					// Moving left from hand card 0 reaches the flagship only when it is shown, and
					// the flagship itself is the left end of the row.
					if(row == 0){
						if(col == 0 && !Cini.FlagshipActive){CanMove = false;}
						if(col == 8){CanMove = false;}
					}
				}
				if(CanMove){
					// The old cursor is cleared before the new cell is chosen, and the branches
					// below set tar_Select or tar_Target again.
					vrs.tar_Select = -1;
					vrs.tar_Target = -1;
					int newCol = -1;
					int newRow = -1;
					if(key == 1){//Up
						newRow = row+1;
						// Moving up from the hand maps the card's column onto the five structure
						// columns, using tables chosen by the number of cards held and by whether
						// the flagship is shown. For example, with the flagship shown and 8 cards,
						// hand column 3 goes to structure 2, and columns 6 and 7 go to structure
						// 4.
						if(row == 0){
							if(col == 8){col = 0;}
							int hCtr = vrs.Plrs[0].HandCtr();
							if(Cini.FlagshipActive){
								if(hCtr == 8){
									if(col <= 1){newCol = 0;
									}else if(col <= 5){newCol = col-1;
									}else{newCol = 4;}
								}
								if(hCtr == 7){
									if(col <= 1){newCol = 0;
									}else if(col == 2){newCol = 1;
									}else if(col == 3){newCol = 3;
									}else{newCol = 4;}
								}
								if(hCtr == 6){
									if(col <= 4){newCol = col;
									}else{newCol = 4;}
								}
								if(hCtr == 5){
									if(col <= 1){newCol = col;
									}else if(col == 2){newCol = 3;
									}else{newCol = 4;}
								}
								if(hCtr == 4){newCol = col+1;}
								if(hCtr == 3){
									if(col == 0){newCol = 1;
									}else{newCol = col+2;}
								}
								if(hCtr == 2){newCol = col+2;}
								if(hCtr == 1){newCol = 3;}
								// With an empty hand only the flagship is left in the row, and it
								// maps to structure 0.
								if(hCtr == 0){newCol = 0;}
							}else{
								if(hCtr == 8){
									if(col <= 2){newCol = 0;
									}else if(col <= 4){newCol = col-2;
									}else{newCol = 4;}
								}
								if(hCtr == 7){
									if(col == 0){newCol = 0;
									}else if(col <= 5){newCol = col-1;
									}else{newCol = 4;}
								}
								if(hCtr == 6){
									if(col <= 1){newCol = 0;
									}else if(col <= 3){newCol = col-1;
									}else{newCol = 4;}
								}
								if(hCtr == 5){newCol = col;}
								if(hCtr == 4){
									if(col <= 2){newCol = col;
									}else{newCol = 4;}
								}
								if(hCtr == 3){
									if(col == 0){newCol = 0;
									}else{newCol = col+1;}
								}
								if(hCtr == 2){newCol = col+2;}
								if(hCtr == 1){newCol = 2;}
							}
						}
						// Structure column c lines up with ship column c+1, so the five structures
						// sit over ships 1 to 5. Moving from ships to structures uses the inverse
						// mapping, with ships 0 and 6 folded onto the end structures.
						if(row == 1){newCol = col+1;}
						if(row == 2){newCol = col;}
						if(row == 3){
							if(col <= 1){newCol = 0;
							}else if(col <= 5){newCol = col-1;
							}else{newCol = 4;}
						}
					}
					if(key == 2){//Right
						newRow = row;
						// From the flagship column, right wraps to hand card 0.
						if(row == 0 && Cini.FlagshipActive && col == 8){newCol = 0;
						}else{newCol = col+1;}
					}
					if(key == 3){//Down
						newRow = row-1;
						// Moving down from bottom structures uses the reverse tables. With the
						// flagship shown and an empty hand, newCol becomes -1, which the hand
						// branch below turns into the flagship cell 20.
						if(row == 1){
							int hCtr = vrs.Plrs[0].HandCtr();
							if(Cini.FlagshipActive){
								if(col == 8){col = 0;}
								if(hCtr == 8){newCol = col+1;}
								if(hCtr == 7){
									if(col <= 1){newCol = col+1;
									}else{newCol = col;}
								}
								if(hCtr == 6){newCol = col;}
								if(hCtr == 5){
									if(col <= 2){newCol = col;
									}else{newCol = col-1;}
								}
								if(hCtr == 4){
									if(col <= 1){newCol = 0;
									}else{newCol = col-1;}
								}
								if(hCtr == 3){
									if(col <= 2){newCol = 0;
									}else{newCol = col-2;}
								}
								if(hCtr == 2){
									if(col <= 2){newCol = 0;
									}else{newCol = 1;}
								}
								if(hCtr == 1){newCol = 0;}
								if(hCtr == 0){newCol = -1;}
							}else{
								if(hCtr == 8){
									if(col <= 1){newCol = col+2;
									}else{newCol = col+1;}
								}
								if(hCtr == 7){newCol = col+1;}
								if(hCtr == 6){
									if(col <= 1){newCol = col+1;
									}else{newCol = col;}
								}
								if(hCtr == 5){newCol = col;}
								if(hCtr == 4){
									if(col <= 1){newCol = col;
									}else{newCol = col-1;}
								}
								if(hCtr == 3){
									if(col <= 1){newCol = 0;
									}else if(col <= 3){newCol = col-1;
									}else{newCol = 2;}
								}
								if(hCtr == 2){
									if(col <= 2){newCol = 0;
									}else{newCol = 1;}
								}
								if(hCtr == 1){newCol = 0;}
							}
						}
						if(row == 2){//Bottom Ships
							if(col <= 1){newCol = 0;
							}else if(col <= 5){newCol = col-1;
							}else{newCol = 4;}
						}
						if(row == 3){newCol = col;}//Top Ship row
						// Top structures map to top ships with the same c to c+1 offset used
						// between the bottom rows.
						if(row == 4){newCol = col+1;}//Top Structs
					}
					if(key == 4){//Left
						newRow = row;
						// Moving left from hand card 0 gives -1, which selects the flagship cell.
						newCol = col-1;
					}
					// PrevPopActive records whether a popup was open, and RndPop for the new cell
					// gets that flag, forced to false when PlrPopup is not set.
					if(Pop.Active){vrs.PrevPopActive = true;}
					Pop.Active = false;//Close previous popup
					boolean RndPop = vrs.PrevPopActive;
					if(!Cups.PlrPopup){RndPop = false;}
					if(newRow == 0){
						Pop.Owner = 0;
						if(newCol < 0){
							Pop.SrcType = Pop.SrcPlrHandFlag;
							Pop.SrcID = 8;
							// ActiveCard follows the cursor only when no target mode is pending,
							// so a pending ability keeps its source card.
							if(Cups.TargetMode < 0){Cups.ActiveCard = 8;}
							vrs.tar_Select = 20;
						}else{
							Pop.SrcType = Pop.SrcPlayerHand;
							Pop.SrcID = newCol;
							vrs.tar_Select = newCol + 12;
							if(Cups.TargetMode < 0){
								Cups.ActiveCard = newCol;
								if(vrs.ComPhase == 4){vrs.tar_Target = newCol + 12;}//For discard mode target instead of select
							}else{
								vrs.tar_Select = newCol + 12;
							}
						}
						if(Pop.SrcType == Pop.SrcPlrHandFlag){
							if(vrs.Plrs[0].FlagShip == 0 || vrs.Plrs[0].FlagShip == 2){Pop.RndPop(RndPop);}
							else{Pop.RndPop(false);}
						}else{Pop.RndPop(RndPop);}
					}else{
						// Slot arrays hold a card value, or a negative number when the slot is
						// empty. The cell code is rebuilt as owner*100 plus the column, plus 5 on
						// the ship rows.
						int slot = -1;
						if(newRow == 1){slot = vrs.Plrs[vrs.BtmPlr].Structs[newCol];}
						if(newRow == 2){slot = vrs.Plrs[vrs.BtmPlr].Ships[newCol];}
						if(newRow == 3){slot = vrs.Plrs[vrs.TopPlr].Ships[newCol];}
						if(newRow == 4){slot = vrs.Plrs[vrs.TopPlr].Structs[newCol];}
						if(slot >= 0){//There is a card in the slot
							Pop.SrcType = Pop.SrcPlayCard;
							if(newRow == 1 || newRow == 2){
								Pop.Owner = vrs.BtmPlr;
								if(newRow == 1){
									Pop.SrcID = vrs.BtmPlr*100+newCol;
								}else{
									Pop.SrcID = vrs.BtmPlr*100+newCol+5;
								}
							}else{
								Pop.Owner = vrs.TopPlr;
								if(newRow == 4){
									Pop.SrcID = vrs.TopPlr*100+newCol;
								}else{
									Pop.SrcID = vrs.TopPlr*100+newCol+5;
								}
							}
							vrs.tar_Select = Pop.SrcID;
							if(Cups.TargetMode < 0){
								// ActiveCard only follows codes below 100, so only player 0's
								// board cards become the active card.
								if(Pop.SrcID < 100){Cups.ActiveCard = Pop.SrcID;}
							}else{
								// In target mode a valid cell becomes tar_Target rather than
								// tar_Select, which is the field Enter reads first.
								if(Cups.ValidTargets[Pop.SrcID]){
									vrs.tar_Target = Pop.SrcID;
									vrs.tar_Select = -1;
								}
								if(Cups.TargetMode == 1 && Pop.SrcID < 100){Cups.ActiveCard = Pop.SrcID;}//If Recycling
							}
							Pop.RndPop(RndPop);
						}else{//Empty slot
							if(newRow == 1){vrs.tar_Select = vrs.BtmPlr*100+newCol;}
							if(newRow == 2){vrs.tar_Select = vrs.BtmPlr*100+newCol+5;}
							if(newRow == 3){vrs.tar_Select = vrs.TopPlr*100+newCol+5;}
							if(newRow == 4){vrs.tar_Select = vrs.TopPlr*100+newCol;}
							// An empty cell can only become a target in mode 0 on the bottom rows,
							// or in mode 102 on the bottom ship row. These are the same cells that
							// Enter and clicks accept.
							if(Cups.TargetMode == 0 && (newRow == 1 || newRow == 2)){
								int tarslot = (vrs.BtmPlr*100)+newCol;
								if(newRow == 2){tarslot += 5;}
								if(Cups.ValidTargets[tarslot]){
									vrs.tar_Target = vrs.tar_Select;
									vrs.tar_Select = -1;
								}
							}
							if(Cups.TargetMode == 102 && newRow == 2){//Action
								int tarslot = (vrs.BtmPlr*100)+newCol+5;
								if(Cups.ValidTargets[tarslot]){
									vrs.tar_Target = vrs.tar_Select;
									vrs.tar_Select = -1;
								}
							}
						}
					}
				}
			}
		}else{//Nothing selected
			ArrowSelectInit();
		}
		return;
	}
	
	/**
	 * Places the first cursor when nothing is selected. It tries the hand, then bottom structures,
	 * bottom ships, top ships and top structures, and stops at the first occupied slot; if all are
	 * empty, nothing changes. In discard phase 4 the first hand card becomes tar_Target instead of
	 * tar_Select, as with a click. Top-player cards never become ActiveCard here.
	 */
	private static void ArrowSelectInit(){
		if(vrs.Plrs[0].HandCtr() > 0){
			Pop.SrcType = Pop.SrcPlayerHand;
			Pop.SrcID = 0;
			Pop.Owner = 0;
			if(Cups.TargetMode < 0){
				vrs.tar_Target = -1;
				vrs.tar_Select = -1;
				Cups.ActiveCard = 0;
				if(vrs.ComPhase == 4){vrs.tar_Target = 12;
				}else{vrs.tar_Select = 12;}
			}else{
				vrs.tar_Select = 12;
			}
			Pop.RndPop(false);
		}else if(vrs.Plrs[vrs.BtmPlr].StructCtr() > 0){
			for(int i = 0; i < 5; i++){
				if(vrs.Plrs[vrs.BtmPlr].Structs[i] >= 0){
					vrs.tar_Target = -1;
					vrs.tar_Select = -1;
					Pop.SrcType = Pop.SrcPlayCard;
					Pop.SrcID = vrs.BtmPlr*100+i;
					Pop.Owner = vrs.BtmPlr;
					if(Cups.TargetMode < 0){
						Cups.ActiveCard = Pop.SrcID;
						vrs.tar_Select = Pop.SrcID;
					}else{
						if(Cups.ValidTargets[Pop.SrcID]){
							vrs.tar_Target = Pop.SrcID;
							vrs.tar_Select = -1;
						}else{
							vrs.tar_Target = -1;
							vrs.tar_Select = Pop.SrcID;
						}
					}
					// In recycling mode the chosen bottom structure also becomes the card to
					// recycle when it belongs to player 0.
					if(Cups.TargetMode == 1 && Pop.SrcID < 100){Cups.ActiveCard = Pop.SrcID;}
					Pop.RndPop(false);
					break;
				}
			}
		}else if(vrs.Plrs[vrs.BtmPlr].ShipCtr() > 0){
			for(int i = 0; i < 7; i++){
				if(vrs.Plrs[vrs.BtmPlr].Ships[i] >= 0){
					vrs.tar_Target = -1;
					vrs.tar_Select = -1;
					Pop.SrcType = Pop.SrcPlayCard;
					Pop.SrcID = vrs.BtmPlr*100+5+i;
					Pop.Owner = vrs.BtmPlr;
					if(Cups.TargetMode < 0){
						Cups.ActiveCard = Pop.SrcID;
						vrs.tar_Select = Pop.SrcID;
					}else{
						if(Cups.ValidTargets[Pop.SrcID]){
							vrs.tar_Target = Pop.SrcID;
							vrs.tar_Select = -1;
						}else{
							vrs.tar_Target = -1;
							vrs.tar_Select = Pop.SrcID;
						}
					}
					Pop.RndPop(false);
					break;
				}
			}
		}else if(vrs.Plrs[vrs.TopPlr].ShipCtr() > 0){
			for(int i = 0; i < 7; i++){
				if(vrs.Plrs[vrs.TopPlr].Ships[i] >= 0){
					vrs.tar_Target = -1;
					vrs.tar_Select = -1;
					Pop.SrcType = Pop.SrcPlayCard;
					Pop.SrcID = vrs.TopPlr*100+i+5;
					Pop.Owner = vrs.TopPlr;
					if(Cups.TargetMode < 0){
						vrs.tar_Select = Pop.SrcID;
					}else{
						if(Cups.ValidTargets[Pop.SrcID]){
							vrs.tar_Target = Pop.SrcID;
							vrs.tar_Select = -1;
						}else{
							vrs.tar_Target = -1;
							vrs.tar_Select = Pop.SrcID;
						}
					}
					Pop.RndPop(false);
					break;
				}
			}
		}else if(vrs.Plrs[vrs.TopPlr].StructCtr() > 0){
			for(int i = 0; i < 5; i++){
				if(vrs.Plrs[vrs.TopPlr].Structs[i] >= 0){
					vrs.tar_Target = -1;
					vrs.tar_Select = -1;
					Pop.SrcType = Pop.SrcPlayCard;
					Pop.SrcID = vrs.TopPlr*100+i;
					Pop.Owner = vrs.TopPlr;
					if(Cups.TargetMode < 0){
						vrs.tar_Select = Pop.SrcID;
					}else{
						if(Cups.ValidTargets[Pop.SrcID]){
							vrs.tar_Target = Pop.SrcID;
							vrs.tar_Select = -1;
						}else{
							vrs.tar_Target = -1;
							vrs.tar_Select = Pop.SrcID;
						}
					}
					Pop.RndPop(false);
					break;
				}
			}
		}
		return;
	}
	
	private static void Bclick_dialogs(){
		int i;
		if(vrs.DialogBox >= Dia.TargetModeDialog){//Buttons of ability dialogs
			// For abilities 2015 and 2040, button 900 cancels and buttons 901 to 904 resolve the
			// ability with choice 0 to 3. Either way the target mode and cursor are cleared and
			// the dialog closes.
			if(Dia.DiaAbilID == 2015 || Dia.DiaAbilID == 2040){
				if(vrs.MouseOver >= 900 && vrs.MouseOver <= 904){
					if(vrs.MouseOver != 900){
						Proc.CardActiAbilProc(vrs.ActPlr, Cups.ActiveCard%100, vrs.MouseOver-901);
						CmbFnc.CheckPlayable(vrs.ActPlr);
					}
					Cups.TargetMode = -1;
					Cups.ActiveCard = -1;
					vrs.DialogBox = 0;
					vrs.tar_Select = -1;
					vrs.tar_Active = -1;
					vrs.tar_Target = -1;
				}
			}
			// For ability 2016, buttons 900 to 900+crdctr close the dialog after resolving. Button
			// 900, or any button when the deck is empty, resolves with choice -1; any other button
			// passes its index counted from 0.
			if(Dia.DiaAbilID == 2016){
				int crdctr = Dia.DiaAbilVal;
				if(crdctr > vrs.Plrs[vrs.ActPlr].DeckCtr()){crdctr = vrs.Plrs[vrs.ActPlr].DeckCtr();}
				if(vrs.MouseOver >= 900 && vrs.MouseOver <= 900+crdctr){
					if(vrs.MouseOver != 900 && vrs.Plrs[vrs.ActPlr].DeckCtr() != 0){
						Proc.CardActiAbilProc(vrs.ActPlr, Cups.ActiveCard%100, vrs.MouseOver-901);
					}else{
						Proc.CardActiAbilProc(vrs.ActPlr, Cups.ActiveCard%100, -1);
					}
					CmbFnc.CheckPlayable(vrs.ActPlr);
					Cups.TargetMode = -1;
					Cups.ActiveCard = -1;
					vrs.DialogBox = 0;
					vrs.tar_Select = -1;
					vrs.tar_Active = -1;
					vrs.tar_Target = -1;
				}
				if(vrs.MouseOver >= 910 && vrs.MouseOver <= 909+crdctr){
					Pop.SrcType = Pop.SrcDeckCard_DIA;
					// Card i of the row opens a popup on deck index DeckCtr-1-i, offset by the
					// player's 100 block. With 10 cards in the deck, code 910 gives index 9, the
					// last entry. The dialog closes while the popup shows, and ClosePopup reopens
					// it afterwards.
					Pop.SrcID = vrs.Plrs[vrs.ActPlr].DeckCtr()-(vrs.MouseOver-909)+(vrs.ActPlr*100);
					Pop.Owner = vrs.ActPlr;
					Pop.RndPop(true);
					vrs.DialogBox = 0;
				}
			}
		}else{
			// Button 900 closes any other dialog. Closing the discard dialog this way sets phase
			// 4, pins an info prompt, and marks hand slots 0 to 7 playable and flagship slot 8
			// not, so only regular hand cards can be picked for discard.
			if(vrs.MouseOver == 900){//Generic close diag button
				if(vrs.DialogBox == Dia.CombatDiscard){
					vrs.ComPhase = 4;//Force discard
					Cmb.InfoPopup("Choose a card to discard it.");
					Cups.InfoPerma = true;//Prevent hiding this info window
					for(i = 0; i < 8; i++){
						vrs.Plrs[vrs.ActPlr].CanPlayHand[i] = true;//Allow discarding as long as not flagship
					}
					vrs.Plrs[vrs.ActPlr].CanPlayHand[8] = false;
				}
				if(vrs.DialogBox == Dia.CardInfoPanel){
					Pop.Active = true;
				}
				vrs.DialogBox = 0;
			}
		}
		// These blocks test the dialog type after the close branch above, so once DialogBox has
		// been reset to 0 none of them run for the same click.
		if(vrs.DialogBox == Dia.CombatScrapyard){
			// Scrapyard codes 910 to 969 map to the card's scrapyard index, offset by the shown
			// player's 100 block; for example, 923 for player 1 gives 113.
			if(vrs.MouseOver >= 910 && vrs.MouseOver < 970){//hit a card in scrapyard display
				Pop.SrcType = Pop.SrcScrapCard_DIA;
				Pop.SrcID = vrs.MouseOver-910+(Dia.DiaPlr*100);
				Pop.Owner = Dia.DiaPlr;
				Pop.RndPop(true);
				vrs.DialogBox = 0;
			}
		}
		if(vrs.DialogBox == Dia.CombatDiscard){
			if(vrs.MouseOver == 901){
				// Skipping the discard writes a log entry and moves straight on to
				// PrepTurnResolution.
				vrs.Plrs[vrs.ActPlr].SkipDiscard = true;//skip discard
				Cups.ComLogUpdate("<tabs>"+ vrs.Plrs[vrs.ActPlr].Name +" skips their discard phase.");
				CmbFnc.PrepTurnResolution();
				vrs.DialogBox = 0;
			}
		}
		if(vrs.DialogBox == Dia.CombatExitConfirm){
			if(vrs.MouseOver == 901){//Exit Button
				// Confirming the exit sets CrrHP to Msc.RndEncr(0) for every active, living player
				// whose Team is not 1, then turns off AutoTestMode. If player 0 was in discard
				// phase 4, the phase goes back to 3.
				for(i = 0; i < 4; i++){
					if(vrs.Plrs[i].Active && vrs.Plrs[i].Alive && vrs.Plrs[i].Team != 1){vrs.Plrs[i].CrrHP = Msc.RndEncr(0);}
				}
				vrs.DialogBox = 0;
				vrs.AutoTestMode = false;
				if(vrs.ActPlr == 0 && vrs.ComPhase == 4){vrs.ComPhase = 3;}
			}
		}
		if(vrs.DialogBox == Dia.CombatLog){
			// The log pages by PageCurrent and is rebuilt by PreRndDia after each change.
			if(vrs.MouseOver == 901){//Left Arrow
				Dia.PageCurrent -= 1;
				Dia.PreRndDia(Dia.CombatLog);
			}
			if(vrs.MouseOver == 902){//Right Arrow
				Dia.PageCurrent += 1;
				Dia.PreRndDia(Dia.CombatLog);
			}
		}
		if(vrs.DialogBox == Dia.CardInfoPanel){
			// Buttons 901 to 903 switch the card info panel to subpanels 0 to 2 and go back to the
			// first page. Clicking the tab already shown does nothing.
			if(vrs.MouseOver == 901 && Dia.SubPanel != 0){//Card Info 1
				Dia.SubPanel = 0;
				Dia.PageCurrent = 0;
				Dia.PreRndDia(Dia.CardInfoPanel);
			}
			if(vrs.MouseOver == 902 && Dia.SubPanel != 1){//Card Info 2
				Dia.SubPanel = 1;
				Dia.PageCurrent = 0;
				Dia.PreRndDia(Dia.CardInfoPanel);
			}
			if(vrs.MouseOver == 903 && Dia.SubPanel != 2){//Card Info 3
				Dia.SubPanel = 2;
				Dia.PageCurrent = 0;
				Dia.PreRndDia(Dia.CardInfoPanel);
			}
			if(vrs.MouseOver == 904){//Wiki
				// Button 904 passes an address to Bclck.GotoUrl: a fixed one for the flagship, or
				// one built from the card's Wiki field otherwise. It also switches to subpanel 3.
				if(Pop.SrcType == Pop.SrcPlrHandFlag){
					Bclck.GotoUrl("http://wiki.example/games/wiki/doku.php?id=hd3:manual:flagship");
				}else{
					Bclck.GotoUrl("http://wiki.example/games/wiki/doku.php?id=hd3:cards:"+ vrs.CardData[Pop.CrdID].Wiki);
				}
				if(Dia.SubPanel != 3){//Card Info 4
					Dia.SubPanel = 3;
					Dia.PageCurrent = 0;
					Dia.PreRndDia(Dia.CardInfoPanel);
				}
			}
			if(vrs.MouseOver == 905){//Left Arrow
				if(Dia.PageCurrent > 0){
					Dia.PageCurrent -= 1;
					Dia.PreRndDia(Dia.CardInfoPanel);
				}else{
					Dia.PageCurrent += 1;
					Dia.PreRndDia(Dia.CardInfoPanel);
				}
			}
			if(vrs.MouseOver == 906){//Right Arrow
				Dia.PageCurrent += 1;
				Dia.PreRndDia(Dia.CardInfoPanel);
			}
		}
	}
	
	/**
	 * Reached from Space and from a click on the phase 22 info bar. It moves the game to status 93
	 * with 100 queued next and restarts UITimer from zero.
	 */
	private static void GameEnd(){
		vrs.GameStatus = 93;
		vrs.NextStatus = 100;
		vrs.UITimer = 0.0;
	}
	
	private static void Bclick_board(){
		int i = 0;
		// Every board click starts by dropping the keyboard cursor, and the branches below may
		// select again. An open popup is closed first, but the click still goes on to whatever was
		// under the pointer unless ClosePopup set MouseOver to 999.
		vrs.tar_Select = -1;
		vrs.tar_Target = -1;//May be set again later on
		vrs.PrevPopActive = false;
		if(Pop.Active){
			ClosePopup();
			//Can still click other relevant things here
		}
		// In target mode 105 either engine panel is a target, with cell code player*100+12, the
		// slot just above the ship slots.
		if(vrs.MouseOver == 22 || vrs.MouseOver == 23){//Upper Engine Panel or Lower Engine Panel
			int plr = vrs.TopPlr;
			if(vrs.MouseOver == 23){plr = vrs.BtmPlr;}
			if(Cups.TargetMode == 105){//Engine action target
				if(Cups.ActiveAction){
					Proc.CardActionAbilProc(vrs.ActPlr, Cups.ActiveCard, (plr*100)+12);
				}else{
					Proc.CardActiAbilProc(vrs.ActPlr, Cups.ActiveCard%100, (plr*100)+12);
				}
				Cups.TargetMode = -1;
				Cups.ActiveCard = -1;
				Cups.InfoPerma = false;
				Cups.InfoTimer = 0;
				for(i = 0; i < 400; i+=1){Cups.ValidTargets[i] = false;}
				CmbFnc.CheckPlayable(vrs.ActPlr);
			}
		}
		// Hand codes 50 to 57 map to hand index 0 to 7 and to cursor codes 12 to 19
		// (MouseOver-38). Code 58 is the flagship at hand index 8, cursor code 20, and it responds
		// only when FlagShip is 0 or 2.
		if(vrs.MouseOver >= 50 && vrs.MouseOver <= 58){//Hand
			if(vrs.MouseOver == 58){
				if(vrs.Plrs[0].FlagShip == 0 || vrs.Plrs[0].FlagShip == 2){
					Pop.SrcType = Pop.SrcPlrHandFlag;
					Pop.SrcID = vrs.MouseOver - 50;
					Pop.Owner = 0;
					if(Cups.TargetMode < 0){Cups.ActiveCard = vrs.MouseOver - 50;}
					vrs.tar_Select = 20;
					// In quick mode the popup is prepared with RndPop(false) and its default
					// action runs at once. When there is none, player 0 gets a message on their
					// own turn.
					if(vrs.CombatQuick){
						Pop.RndPop(false);
						if(Pop.DefAction){
							DefaultAction();
						}else{
							if(vrs.ActPlr == 0){Cmb.InfoPopup("This card can't be played.");}
						}
					}else{
						Pop.RndPop(true);
					}
				}
			}else{
				Pop.SrcType = Pop.SrcPlayerHand;
				Pop.SrcID = vrs.MouseOver - 50;
				Pop.Owner = 0;
				vrs.tar_Select = vrs.MouseOver - 38;
				if(Cups.TargetMode < 0){
					Cups.ActiveCard = vrs.MouseOver - 50;
					if(vrs.ComPhase == 4){vrs.tar_Target = vrs.MouseOver - 38;}//For discard mode target instead of select
				}else{
					vrs.tar_Select = vrs.MouseOver - 38;
				}
				if(vrs.CombatQuick){
					Pop.RndPop(false);
					if(Pop.DefAction){
						DefaultAction();
					}else{
						// In target mode a hand card with no default action keeps only tar_Select,
						// so the click resolves nothing.
						if(Cups.TargetMode < 0){
							if(vrs.ActPlr == 0){Cmb.InfoPopup("This card can't be played.");}
						}else{
							vrs.tar_Target = -1;
						}
					}
				}else{
					Pop.RndPop(true);
				}
			}
		}
		// For board codes, i takes the stored slot value, which is negative when the slot is
		// empty. The cell code is owner*100 plus MouseOver-100 or MouseOver-150; with BtmPlr 2,
		// code 157 gives 207, ship slot 2.
		if((vrs.MouseOver >= 100 && vrs.MouseOver <= 111) || (vrs.MouseOver >= 150 && vrs.MouseOver <= 161)){//Structures & ships
			if(vrs.MouseOver >= 100 && vrs.MouseOver <= 104){
				i = vrs.Plrs[vrs.TopPlr].Structs[vrs.MouseOver - 100];
			}
			if(vrs.MouseOver >= 105 && vrs.MouseOver <= 111){
				i = vrs.Plrs[vrs.TopPlr].Ships[vrs.MouseOver - 105];
			}
			if(vrs.MouseOver >= 150 && vrs.MouseOver <= 154){
				i = vrs.Plrs[vrs.BtmPlr].Structs[vrs.MouseOver - 150];
			}
			if(vrs.MouseOver >= 155 && vrs.MouseOver <= 161){
				i = vrs.Plrs[vrs.BtmPlr].Ships[vrs.MouseOver - 155];
			}
			if(i >= 0){//Card exists in that slot
				Pop.SrcType = Pop.SrcPlayCard;
				if(vrs.MouseOver >= 100 && vrs.MouseOver <= 111){
					Pop.SrcID = (vrs.TopPlr * 100) + vrs.MouseOver - 100;
					Pop.Owner = vrs.TopPlr;
				}
				if(vrs.MouseOver >= 150 && vrs.MouseOver <= 161){
					Pop.SrcID = (vrs.BtmPlr * 100) + vrs.MouseOver - 150;
					Pop.Owner = vrs.BtmPlr;
				}
				vrs.tar_Select = Pop.SrcID;
				// Outside target mode only player 0's cards (codes below 100) become ActiveCard.
				// In target mode a valid cell becomes tar_Target, and any other cell stays only
				// selected.
				if(Cups.TargetMode < 0){
					if(Pop.SrcID < 100){Cups.ActiveCard = Pop.SrcID;}
					vrs.tar_Select = Pop.SrcID;
				}else{
					if(Cups.ValidTargets[Pop.SrcID]){
						vrs.tar_Target = Pop.SrcID;
					}else{
						vrs.tar_Select = Pop.SrcID;
					}
				}
				if(Cups.TargetMode == 1 && Pop.SrcID < 100){Cups.ActiveCard = Pop.SrcID;}//If Recycling
				if(vrs.CombatQuick){
					Pop.RndPop(false);
					if(Pop.DefAction){
						DefaultAction();
					}else{
						if(Cups.TargetMode < 0){
							if(Pop.SrcID < 100 && vrs.ActPlr == 0){Cmb.InfoPopup("This card can't be activated.");}
						}else{
							vrs.tar_Target = -1;
						}
					}
				}else{
					Pop.RndPop(true);
				}
			}else{//Empty Slot
				// Clicking a valid empty bottom slot in target mode 0 plays the active card there.
				// ValidTargets is checked with the player offset, while NewCardPlay receives only
				// the slot number 0 to 11.
				if(Cups.TargetMode == 0 && vrs.MouseOver >= 150 && vrs.MouseOver <= 161){
					if(Cups.ValidTargets[(vrs.BtmPlr*100)+(vrs.MouseOver - 150)]){
						AblFnc.NewCardPlay(vrs.ActPlr, 0, Cups.ActiveCard, vrs.MouseOver - 150);
						vrs.tar_Select = -1;
						vrs.tar_Active = -1;
						vrs.tar_Target = -1;
					}
				}
				if(Cups.TargetMode == 102 && vrs.MouseOver >= 155 && vrs.MouseOver <= 161){//Empty bottom ship slot as target
					if(Cups.ValidTargets[(vrs.BtmPlr*100)+(vrs.MouseOver - 150)]){
						if(Cups.ActiveAction){
							Proc.CardActionAbilProc(vrs.ActPlr, Cups.ActiveCard, vrs.MouseOver - 150);
						}else{
							Proc.CardActiAbilProc(vrs.ActPlr, Cups.ActiveCard%100, vrs.MouseOver - 150);
						}
						Cups.TargetMode = -1;
						Cups.ActiveCard = -1;
						Cups.InfoPerma = false;
						Cups.InfoTimer = 0;
						for(i = 0; i < 400; i+=1){Cups.ValidTargets[i] = false;}
						CmbFnc.CheckPlayable(vrs.ActPlr);
					}
				}
			}
		}
		if(vrs.MouseOver >= 175 && vrs.MouseOver <= 178){//Player's global aura icons
			Pop.SrcType = Pop.SrcPlayerAura;
			Pop.SrcID = 0;
			Pop.Owner = vrs.MouseOver - 175;
			Pop.RndPop(true);
		}
		// Boost icons 200 to 205 belong to the top player and 210 to 215 to the bottom player.
		// SrcID becomes 1 to 6, the GlobActive entry that made the icon visible.
		if(vrs.MouseOver >= 200 && vrs.MouseOver <= 219){
			Pop.SrcType = Pop.SrcCombatBoost;
			if(vrs.MouseOver < 210){Pop.SrcID = vrs.MouseOver - 199;
				Pop.Owner = vrs.TopPlr;
			}else{Pop.SrcID = vrs.MouseOver - 209;
				Pop.Owner = vrs.BtmPlr;
			}
			Pop.RndPop(true);
		}
		if(vrs.MouseOver >= 220 && vrs.MouseOver <= 222){//Environment aura icons
			Pop.SrcType = Pop.SrcEnvAura;
			Pop.SrcID = vrs.MouseOver - 220;
			Pop.Owner = -1;
			Pop.RndPop(true);
		}
		if(vrs.MouseOver == 20){//Upper Engine Panel
			Cmb.TopPlrEngPanel = !Cmb.TopPlrEngPanel;
			Cups.EngPanelUpdate(vrs.TopPlr, Cmb.TopPlrEngPanel);
			// Toggling a panel can set Cmb.Draw105; when it does, BMD[105] is redrawn to its
			// texture once and the flag is cleared.
			if(Cmb.Draw105){//Recache Draw location
				vrs.BMD[105].DrawToTxtr();
				Cmb.Draw105 = false;
			}
		}
		if(vrs.MouseOver == 21){//Lower Engine Panel
			Cmb.BtmPlrEngPanel = !Cmb.BtmPlrEngPanel;
			Cups.EngPanelUpdate(vrs.BtmPlr, Cmb.BtmPlrEngPanel);
			if(Cmb.Draw105){//Recache Draw location
				vrs.BMD[105].DrawToTxtr();
				Cmb.Draw105 = false;
			}
		}
		if(vrs.MouseOver == 30){//Upper Power Status
			Dia.DiaPlr = vrs.TopPlr;
			Dia.PreRndDia(Dia.CombatBaseStats);
		}
		if(vrs.MouseOver == 31){//Lower Power Status
			Dia.DiaPlr = vrs.BtmPlr;
			Dia.PreRndDia(Dia.CombatBaseStats);
		}
		// The scrapyard dialog opens only when that player has scrapped cards, so the grid Bover
		// tests is never empty.
		if(vrs.MouseOver == 40 && vrs.Plrs[vrs.TopPlr].ScrapCtr() > 0){//Upper Scrapyard Button
			Dia.DiaPlr = vrs.TopPlr;
			Dia.PreRndDia(Dia.CombatScrapyard);
		}
		if(vrs.MouseOver == 41 && vrs.Plrs[vrs.BtmPlr].ScrapCtr() > 0){//Lower Scrapyard Button
			Dia.DiaPlr = vrs.BtmPlr;
			Dia.PreRndDia(Dia.CombatScrapyard);
		}
		if(vrs.MouseOver == 1){//End main phase
			CmbFnc.EndMainPhase();
			vrs.tar_Select = -1;
			vrs.tar_Active = -1;
			vrs.tar_Target = -1;
		}
		if(vrs.MouseOver == 2){//Combat Turn Panel
			Dia.PreRndDia(Dia.CombatTurnPanel);
		}
		// Code 3 is the pinned info bar. In phase 3 it cancels recycling or targeting with the
		// same clearing as Escape, and in phase 22 it ends the game.
		if(vrs.MouseOver == 3 && vrs.ComPhase == 3){//Cancel ability
			Cups.TargetMode = -1;//Cancelled recycling or target mode
			Cups.ActiveCard = -1;
			Cups.InfoPerma = false;
			Cups.InfoTimer = 0;
			for(i = 0; i < 400; i+=1){Cups.ValidTargets[i] = false;}
			vrs.tar_Select = -1;
			vrs.tar_Active = -1;
			vrs.tar_Target = -1;
		}
		if(vrs.MouseOver == 3 && vrs.ComPhase == 22){
			GameEnd();
		}
		if(vrs.MouseOver == 4){//Combat Also affected by CTRL key
			vrs.QuickMode = !vrs.QuickMode;//Quick Mode button
		}
		if(vrs.MouseOver == 10){//VisFX
			// VisFX toggles between 0 and 1, and any other value becomes 0.
			if(vrs.VisFX == 0){vrs.VisFX = 1;
			}else{vrs.VisFX = 0;}
		}
		if(vrs.MouseOver == 11){//SndOn
			vrs.SndOn = !vrs.SndOn;
		}
		if(vrs.MouseOver == 12){//Music
			Snd.BkgMusToggle();
		}
		if(vrs.MouseOver == 13){//Log
			// The log dialog opens with both page counters at -1, while the card info panel opens
			// on page 0.
			Dia.PageCount = -1;
			Dia.PageCurrent = -1;
			Dia.PreRndDia(Dia.CombatLog);
		}
		// Scrapping is offered only to player 0 in phase 3 while PlrInput is set. When
		// GenerateTargetList(3, ...) returns a positive count, target mode 1 begins with a pinned
		// prompt that ends with Cups.InfoCancel.
		if(vrs.MouseOver == 14 && vrs.ActPlr == 0 && vrs.ComPhase == 3 && Cups.PlrInput){//Scrap button
			if(AblFnc.GenerateTargetList(3, vrs.ActPlr) > 0){
				Cups.TargetMode = 1;
				Cmb.InfoPopup("Choose a structure to be recycled." + Cups.InfoCancel);
				Cups.InfoPerma = true;
			}else{
				Cmb.InfoPopup("You don't have any structures that can be recycled.");
			}
		}
		if(vrs.MouseOver == 15){//Exit game
			Dia.PreRndDia(Dia.CombatExitConfirm);
		}
		// The popup arrows are compared against their button ids plus 400, the codes Bover gives
		// popup buttons, and the scrolled popup is shown again at once.
		if(vrs.MouseOver == Pop.MOarrowLeft+400){//Popup Left Arrow
			PopupCardScroll(true);
			Pop.RndPop(true);
		}
		if(vrs.MouseOver == Pop.MOarrowRight+400){//Popup Right Arrow
			PopupCardScroll(false);
			Pop.RndPop(true);
		}
		if(vrs.MouseOver == Pop.MOinfoBtn+400){//Popup Card Info Button
			Dia.PageCurrent = 0;
			// The info button swaps the popup for the card info panel, starting on page 0, and
			// subpanel 3 is reset to 0 before the panel is built.
			if(Dia.SubPanel == 3){Dia.SubPanel = 0;}
			Dia.PreRndDia(Dia.CardInfoPanel);
			Pop.Active = false;
		}
		// Code 410 is popup button id 10, which runs the popup's default action.
		if(vrs.MouseOver == 410){//Popup Default Button
			DefaultAction();
		}
		return;
	}
	
	private static void ClosePopup(){
		Pop.Active = false;//Close previous card popup first
		// In target mode 0, a click on a valid empty bottom slot is turned into 999, so
		// Bclick_board takes no further action for that click.
		if(Cups.TargetMode == 0 && vrs.MouseOver >= 150 && vrs.MouseOver <= 161 && Cups.ValidTargets[(vrs.BtmPlr*100) + (vrs.MouseOver - 150)]){
			vrs.MouseOver = 999;//Do not select the default option as this info pops up when hovering over the button
		}
		// Popups opened from a dialog reopen that dialog when closed. The scrapyard popup stays
		// open instead when the click hit its arrows or info button; the deck-card popup stays
		// open only for its info button.
		if(Pop.SrcType == Pop.SrcScrapCard_DIA){//Closing popup for dialog
			if(!(vrs.MouseOver == Pop.MOarrowLeft+400 || vrs.MouseOver == Pop.MOarrowRight+400 || vrs.MouseOver == Pop.MOinfoBtn+400)){
				Dia.PreRndDia(Dia.CombatScrapyard);
			}else{Pop.Active = true;}
		}
		if(Pop.SrcType == Pop.SrcDeckCard_DIA){//Closing popup for dialog
			if(vrs.MouseOver == Pop.MOinfoBtn+400){
				Pop.Active = true;
			}else{
				Dia.PreRndDia(Dia.TargetModeDialog);
			}
		}
		return;
	}
	
	private static void DefaultAction(){
		// With no target mode, a hand card is validated in phase 3, or discarded in phase 4, which
		// unpins the prompt and moves to phase 6. Board cards are validated in any phase. Target
		// mode 0 falls through both branches, so empty-slot plays only happen through the click
		// and Enter paths.
		if(Cups.TargetMode < 0){
			if(Pop.SrcType == Pop.SrcPlayerHand || Pop.SrcType == Pop.SrcPlrHandFlag){
				if(vrs.ComPhase == 3){
					AblFnc.ValidateCard();
				}
				if(vrs.ComPhase == 4 && Pop.SrcType == Pop.SrcPlayerHand){
					AblFnc.DiscardCard();
					Cups.InfoPerma = false;
					Cups.InfoTimer = 0;
					vrs.ComPhase = 6;
					vrs.tar_Select = -1;
					vrs.tar_Target = -1;
				}
			}
			if(Pop.SrcType == Pop.SrcPlayCard){
				AblFnc.ValidateCard();
			}
		}else{
			if(Cups.TargetMode > 0){
				// Target mode 1 sends ActiveCard to CardExitInit. Every other positive mode
				// resolves the pending ability onto the popup's cell, Pop.SrcID.
				if(Cups.TargetMode == 1){//Recycling
					AblFnc.CardExitInit(vrs.ActPlr, Cups.ActiveCard);
					Cups.TargetMode = -1;
					Cups.ActiveCard = -1;
					Cups.InfoPerma = false;
					Cups.InfoTimer = 0;
					for(int i = 0; i < 400; i+=1){Cups.ValidTargets[i] = false;}
					vrs.tar_Target = -1;
				}else{//ability for active card
					if(Cups.ActiveAction){
						Proc.CardActionAbilProc(vrs.ActPlr, Cups.ActiveCard, Pop.SrcID);
					}else{
						Proc.CardActiAbilProc(vrs.ActPlr, Cups.ActiveCard%100, Pop.SrcID);
					}
					Cups.TargetMode = -1;
					Cups.ActiveCard = -1;
					Cups.InfoPerma = false;
					Cups.InfoTimer = 0;
					for(int i = 0; i < 400; i+=1){Cups.ValidTargets[i] = false;}
					CmbFnc.CheckPlayable(vrs.ActPlr);
				}
			}
		}
		return;
	}
	
	private static void PopupCardScroll(boolean left){
		int i;
		int plr;
		int slot;
		if(Pop.SrcType == Pop.SrcPlayCard){
			// Board popups step to the nearest occupied slot in the same row for the same owner.
			// plr and slot are split from SrcID; for example, 153 gives player 1, structure 3.
			plr = (int)Math.floor(Pop.SrcID / 100f);
			slot = Pop.SrcID % 100;
			if(slot < 5){//Structure slots 0-4 top 100-104, bottom 150-154
				if(left){
					// The left scan has no break, so the last match below the current slot, which
					// is the nearest one, wins. With no occupied slot to the left, SrcID stays
					// unchanged.
					for(i = 0; i < slot; i++){
						if(vrs.Plrs[plr].Structs[i] >= 0){
							Pop.SrcID = (plr * 100) + i;
							// ActiveCard follows only when player 0 is both the owner and the
							// active player, and the mode is none or recycling.
							if(plr == 0 && plr == vrs.ActPlr && (Cups.TargetMode == 1 || Cups.TargetMode < 0)){Cups.ActiveCard = i;}
						}
					}
					// In any positive target mode a valid cell becomes tar_Target; otherwise it is
					// only selected.
					if(Cups.TargetMode >= 1){//Recycling
						if(Cups.ValidTargets[Pop.SrcID]){
							vrs.tar_Target = Pop.SrcID;
						}else{
							vrs.tar_Select = Pop.SrcID;
						}
					}else{vrs.tar_Select = Pop.SrcID;}
				}else{
					// The right scan breaks at the first occupied slot after the current one.
					for(i = slot+1; i < 5; i++){
						if(vrs.Plrs[plr].Structs[i] >= 0){
							Pop.SrcID = (plr * 100) + i;
							if(plr == 0 && plr == vrs.ActPlr && (Cups.TargetMode == 1 || Cups.TargetMode < 0)){Cups.ActiveCard = i;}
							break;
						}
					}
					if(Cups.TargetMode >= 1){//Recycling
						if(Cups.ValidTargets[Pop.SrcID]){
							vrs.tar_Target = Pop.SrcID;
						}else{
							vrs.tar_Select = Pop.SrcID;
						}
					}else{vrs.tar_Select = Pop.SrcID;}
				}
			}else{//Ship slots 0-6 top 105-111, bottom 155-161
				if(left){
					for(i = 0; i < slot-5; i++){
						if(vrs.Plrs[plr].Ships[i] >= 0){
							Pop.SrcID = (plr * 100) + i + 5;
							// Unlike structures, ships never become ActiveCard in recycling mode.
							if(plr == 0 && plr == vrs.ActPlr && Cups.TargetMode < 0){Cups.ActiveCard = i+5;}
						}
					}
					if(Cups.TargetMode >= 1){//Recycling
						if(Cups.ValidTargets[Pop.SrcID]){
							vrs.tar_Target = Pop.SrcID;
						}else{
							vrs.tar_Select = Pop.SrcID;
						}
					}else{vrs.tar_Select = Pop.SrcID;}
				}else{
					// Starting at slot-4 is ship index (slot-5)+1, the ship after the current one.
					for(i = slot-4; i < 7; i++){
						if(vrs.Plrs[plr].Ships[i] >= 0){
							Pop.SrcID = (plr * 100) + i + 5;
							if(plr == 0 && plr == vrs.ActPlr && Cups.TargetMode < 0){Cups.ActiveCard = i+5;}
							break;
						}
					}
					if(Cups.TargetMode >= 1){//Recycling
						if(Cups.ValidTargets[Pop.SrcID]){
							vrs.tar_Target = Pop.SrcID;
						}else{
							vrs.tar_Select = Pop.SrcID;
						}
					}else{vrs.tar_Select = Pop.SrcID;}
				}
			}
		}
		if(Pop.SrcType == Pop.SrcPlayerHand || Pop.SrcType == Pop.SrcPlrHandFlag){
			if(Pop.SrcType == Pop.SrcPlayerHand){
				if(left){
					// Hand scrolling moves one index at a time. Left from card 0 wraps to the
					// flagship at index 8, and right from the flagship returns to card 0.
					if(Pop.SrcID == 0){//Flagship
						Pop.SrcID = 8;
						if(vrs.ActPlr == 0 && Cups.TargetMode < 0){Cups.ActiveCard = 8;}
						Pop.SrcType = Pop.SrcPlrHandFlag;
					}else{
						Pop.SrcID -= 1;
						if(vrs.ActPlr == 0 && Cups.TargetMode < 0){Cups.ActiveCard -= 1;}
					}
				}else{
					Pop.SrcID += 1;
					if(vrs.ActPlr == 0 && Cups.TargetMode < 0){Cups.ActiveCard += 1;}
				}
			}else{
				if(!left){
					Pop.SrcID = 0;
					if(vrs.ActPlr == 0 && Cups.TargetMode < 0){Cups.ActiveCard = 0;}
					Pop.SrcType = Pop.SrcPlayerHand;
				}
			}
			// Hand cursor codes are the index plus 12. In discard phase 4 on player 0's turn, a
			// regular card becomes tar_Target as it does on click, while the flagship stays only
			// selected.
			if(Cups.TargetMode >= 1){//Recycling
				vrs.tar_Select = Pop.SrcID + 12;
			}else if(vrs.ComPhase == 4 && vrs.ActPlr == 0){//Discard
				if(Pop.SrcID == 8){vrs.tar_Select = Pop.SrcID + 12;
				}else{vrs.tar_Target = Pop.SrcID + 12;}
			}else{
				vrs.tar_Select = Pop.SrcID + 12;
			}
		}
		// Scrapyard popups move one scrapyard index per arrow press.
		if(Pop.SrcType == Pop.SrcScrapCard_DIA){
			if(left){
				Pop.SrcID -= 1;
			}else{
				Pop.SrcID += 1;
			}
		}
		return;
	}
	
}
