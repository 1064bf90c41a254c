/*
 * Lays out and draws the game's modal dialog boxes into one shared off-screen pixmap, vrs.BMD[6],
 * and records where their clickable buttons sit. Callers first set the static context fields (page
 * counters, SubPanel, DiaPlr, DiaAbilID/DiaAbilVal), then call PreRndDia with a dialog ID.
 * PreRndDia picks the box size and flat tables of labels, indents and buttons, registers a render
 * element, and paints translucent rounded backgrounds and textured frames with captions. It also
 * fills DiaMos with one ten-int record per clickable region. It then dispatches to the content
 * renderer for that ID, each of which renders text through Txt into the scratch bitmap vrs.BMD[4]
 * (sometimes via BMD[17]) and copies the result into BMD[6]. Uploading BMD[6] to its texture comes
 * last, so that the renderers' content is included.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.dat.AbStr1;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.dat.Stry;
import net.torlenix.hd3.cardgen.BtlFnc;
import net.torlenix.hd3.cardgen.CmbFnc;
import net.torlenix.hd3.cardgen.EvtFnc;
import net.torlenix.hd3.inp.Iact;
import net.torlenix.hd3.inp.Iflg;
import net.torlenix.hd3.io.ActFnc;
import net.torlenix.hd3.io.Vcheck;
import net.torlenix.hd3.vrs;

/**
 * All dialog state lives in static fields, so one dialog is laid out at a time and every PreRndDia
 * call overwrites the geometry, the region table and the shared bitmap contents of the previous
 * one.
 */
public class Dia {
	
	/**
	 * Number of patch-note pages; PatchNotesPanel fills exactly this many texts, and the
	 * MenuPatchNotes layout compares Ptc_CurrPage with Ptc_PageCount-1 to decide whether PREV and
	 * NEXT buttons are shown.
	 */
	public static final int Ptc_PageCount = 2;
	
	/**
	 * RX and RY are the dialog's top-left screen position and Width and Height its box size, all
	 * set by PreRndDia from the ID; RW and RH are the size of the registered render element, which
	 * PreRndDia sets to Width and Height+80 only when the ID is positive.
	 */
	public static int RX = 0, RY = 0, RW = 0, RH = 0, Width=0, Height=0, PreRender=0;
	/**
	 * Clickable-region table, ten ints per region: entries 0-3 are the hit rectangle in screen
	 * coordinates, entries 4-5 a position offset up and left of it, and entries 6-9 the four
	 * values passed to UI.ElementPres. Its 90 slots hold at most nine regions.
	 */
	public static int[] DiaMos = new int[90];
	/**
	 * Number of regions written so far; the record for region n starts at DiaMos[n*10], and
	 * PreRndDia resets it to zero before adding buttons, then indents, then any page arrows.
	 */
	public static int DiaMoCtr = 0;
	
	/**
	 * Dialog IDs, grouped by tens per screen. PreRndDia and SimpleText match them with ==, so the
	 * values must stay distinct. Every ID except TargetModeDialog must stay below 900, because any
	 * ID of 900 or more is routed to TargetModePanel.
	 */
	public static int DeckListConfirmDelete = 1;
	public static int DeckListWarningLastDeck = 2;
	public static int DeckListNoDecksFound = 3;
	public static int DeckListMaxDecksReached = 4;
	
	public static int DeckEditConfirmExit = 10;
	public static int DeckEditValidateError = 11;
	public static int DeckEditCantAddCard = 12;
	public static int DeckEditDeckString = 13;
	public static int DeckEditNameEdit = 14;
	public static int DeckEditPasteResult = 15;
	public static int DeckEditImportResult = 16;
	public static int DeckEditSaveSuccess = 17;
	
	public static int CardDeckOccurances = 20;
	public static int CardInfoPanel = 21;
	
	public static int BtlPresetFeedback = 30;
	public static int BtlPresetNotAvailable = 31;
	public static int BtlNoDecks = 32;
	public static int BtlFlagshipUnlock = 33;
	public static int BtlBoostsUnlock = 34;
	public static int BtlMercsUnlock = 35;
	public static int BtlInvalidTactical = 36;
	
	public static int CombatDiscard = 40;
	public static int CombatBaseStats = 41;
	public static int CombatLog = 42;
	public static int CombatExitConfirm = 43;
	public static int CombatScrapyard = 44;
	public static int CombatTurnPanel = 45;

	public static int FlagEditConfirmExit = 51;
	public static int FlagEditSaveSuccess = 52;
	public static int FlagPresConfirmSave = 53;
	public static int FlagEditNotUnlocked = 55;
	
	public static int BoostScoreError = 60;
	public static int BoostTokenError = 61;
	public static int BoostSpaceError = 62;
	public static int BoostModifyCost = 63;
	public static int BoostTokenCap = 64;
	
	public static int MenuPatchNotes = 70;
	public static int MenuExit = 71;
	public static int MenuSaveError = 72;
	public static int MenuEventLocked = 73;
	public static int MenuTraderLocked = 74;
	public static int MenuExploreSoon = 75;
	public static int MenuTutorial = 76;
	public static int MenuMessage = 77;
	
	public static int MercTokenError = 80;
	public static int MercSpaceError = 81;
	public static int MercModifyCost = 82;
	public static int MercMaxTokens = 83;
	
	public static int AcctValidationError = 90;
	public static int AcctProcessFeedback = 91;
	public static int AcctProcessProgress = 92;
	public static int AcctConfirmDownload = 93;
	public static int AcctConfirmUpload = 94;
	public static int AcctNoSaveData  = 95;
	public static int AcctDownloadResult = 96;
	
	public static int EventProcessProgress = 100;
	public static int EventProcessFeedback = 101;
	
	public static int AchieveRewardError = 110;
	public static int ProfileMoreInfo = 111;
	
	public static int TraderCantAfford = 120;
	public static int TraderTokenCap = 121;
	public static int TraderTokensGained = 122;
	public static int TraderNoRoom = 123;
	
	public static int BtlSplNoDecks = 130;
	public static int BtlSplProConfirm = 131;
	public static int BtlSplProLocked = 132;
	public static int BtlSplFlagshipUnlock = 133;
	
	public static int SttPopupDuration = 140;
	public static int SttAnimSpeed = 141;
	
	public static int GoverFirstCard = 150;
	public static int GoverLevelUnlock = 151;
	
	public static int ConfirmTutorialExit = 160;
	
	public static int XprAreaLocked = 170;
	public static int XprBossLocked = 171;
	public static int XprNoActDeck = 172;
	public static int XprNoRerollsLeft = 173;
	public static int XprCantChange = 174;
	public static int XprConfirmActivate = 175;
	public static int XprConfirmForfait = 176;
	public static int XprOutOfAttempts = 177;
	public static int XprAlreadyDefeated = 178;
	public static int XprAreaComplete = 179;
	public static int OpeningGateArea = 180;
	public static int OpeningBoostUses = 181;
	
	/**
	 * Threshold ID for the ability target-choice dialog; what it shows is chosen by DiaAbilID
	 * rather than by the ID itself.
	 */
	public static int TargetModeDialog = 900;
	
	/**
	 * Page count and current page for the combat log and card info dialogs. For CombatLog, -1 in
	 * either field means "not set yet": PageCount then becomes Cups.LogPage and PageCurrent jumps
	 * to the last page.
	 */
	public static int PageCount = 0;
	public static int PageCurrent = 0;
	/**
	 * Page buffers built by CardInfoPanelContents; each entry holds the markup text that fits on
	 * one card-info page, and all ten are reset to empty at the start of every build.
	 */
	public static String[] PageTexts = {"", "", "", "", "", "", "", "", "", ""};
	/**
	 * Card info tab index, matching the order of the indent captions: 0 passives, 1 abilities, 2
	 * backstory, 3 wiki.
	 */
	public static int SubPanel = 0;
	/**
	 * Index into vrs.Plrs of the player whose base stats or scrapyard are displayed.
	 */
	public static int DiaPlr = 0;
	/**
	 * Ability ID that selects the target-mode layout: 2015 and 2040 show an energy choice, 2016 a
	 * choice among top deck cards.
	 */
	public static int DiaAbilID = 0;
	/**
	 * Extra data for the target-mode ability. For 2015/2040 its hundreds, tens and units digits
	 * each select an energy icon; for 2016 it is the number of top deck cards offered.
	 */
	public static int DiaAbilVal = 0;
	/**
	 * Index into UI.RElem of the next render element to fill; PreRndDia computes it from a base of
	 * 400.
	 */
	public static int RelemID = 0;
	/**
	 * Which Ptc_Texts page is shown; the patch-notes layout uses it to decide which navigation
	 * buttons appear.
	 */
	public static int Ptc_CurrPage = 0;
	public static String[] Ptc_Texts = new String[2];
	
	/**
	 * Rebuilds both patch-note pages on every call, so the version page reflects the current
	 * Vcheck.VCStatus. It then renders the selected page into BMD[4] and copies a 900x430 area,
	 * starting six rows down, into the dialog at (40,3).
	 */
	private static void PatchNotesPanel(){
		Ptc_Texts = new String[2];
		for( int i = 0; i < 2; i++ ){ Ptc_Texts[i] = ""; }
		// Page 0 is a fixed text block.
		Ptc_Texts[0] = "Patchnotes for version : 3.13.010 'More cards' (17 January 2017)\n\n  * Fixed a bug in the custom card generator that could result in the play ability that grants shields to allies to be created with incorrect values.\n  * Fixed an error in the calculation of XP gains for victories in gate areas, causing it to drop to low amounts for very high area levels.\n  * Fixed a minor error in the calculation of XP gains for defeats in various game modes.\n  * Fixed a crash that occurred when trying to bring up the card popup for gate opponents on an opponent's info screen.\n  * Fixed a bug that could result in Elemental Destroyer its play ability destroying more than one ship in rare cases.\n  * Star Drone's play ability now grants it 20% AMC per ship instead of 10%.\n  * Technomind's card cost has been removed.\n  * Excession's attack has been lowered from 5 to 4.\n  * Hydranought's defense has been increased from 36 to 40.\n  * Greater Grav Demon's defense has been increased from 32 to 36.\n  * Antimatter Weaponry now grants 2 attack (up from 1) and costs 4 (up from 2).";
		
		//version check page
		int vc = 1;
		// Page 1 starts with a status prefix and takes one sentence per status code 0 to 4; any
		// other code leaves only the prefix and the closing line.
		Ptc_Texts[vc] = "Version check status : ";
		if( Vcheck.VCStatus == 0 ){ Ptc_Texts[vc] += "checking in progress.\n\nThe game will occasionally check if you are running the latest version."; }
		if( Vcheck.VCStatus == 1 ){ Ptc_Texts[vc] += "your client is up to date.\n\nYou are playing the most recent version of HD3."; }
		if( Vcheck.VCStatus == 2 ){ Ptc_Texts[vc] += "a new version is available.\n\nA new version of HD3 is available, updating is recommended but optional."; }
		if( Vcheck.VCStatus == 3 ){ Ptc_Texts[vc] += "a new version is required for some online content.\n\nA new version of HD3 is available, your version may no longer be able to access all online content."; }
		// Only the two "new version" states append the latest and minimum version numbers reported
		// by Vcheck.
		if( Vcheck.VCStatus == 2 || Vcheck.VCStatus == 3 ){ Ptc_Texts[vc] += "\nLatest version : V "+Vcheck.LatestV+" - minimum version for online content : V "+Vcheck.MinimumV+"."; }
		if( Vcheck.VCStatus == 4 ){ Ptc_Texts[vc] += "could not connect to server.\n\nYou might not have an active internet connection, or the server is down."; }
		Ptc_Texts[vc] += "\n\nFor download locations and patchnotes, visit the HD3 site.";
		
		Txt.SetTextFormat(Txt.Dialog_TF);
		Txt.TF_linebreakPix = 24;
		Txt.TF_align = 0;
		// The <fs18> tag sets the font size for the whole page; the render area is 900x440 with
		// word wrap on.
		Txt.RenderText( "<fs18>"+Ptc_Texts[Ptc_CurrPage], -1, 0,0, 900,440, true, false );
		Pixmap.setBlending( Pixmap.Blending.SourceOver );
		vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[4].Pmap, 40,3, 0,6, 900,430 );
	}
	
	/**
	 * Redraws the deck-name strip in vrs.BMD[104] and uploads it to that bitmap's texture.
	 * PreRndDia calls it for the deck-string and name-edit dialogs.
	 */
	public static void PreDeckName(){
		// Blending is switched off so that filling with Color.CLEAR replaces the old pixels with
		// transparent ones instead of blending over them; it is switched back to SourceOver before
		// the text is composited.
		Pixmap.setBlending( Pixmap.Blending.None );
		vrs.BMD[104].Pmap.setColor( Color.CLEAR );
		vrs.BMD[104].Pmap.fillRectangle( 0,0, 670,64 );
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_align = 0;
		// Renders the current vrs.EditDeckName with the button-caption format into BMD[4]; the
		// copy below places it at (12,15) inside the 670x64 strip.
		Txt.RenderText( vrs.EditDeckName, -1, 0,0, 644,37, true, false );
		Pixmap.setBlending( Pixmap.Blending.SourceOver );
		vrs.BMD[104].Pmap.drawPixmap( vrs.BMD[4].Pmap, 12,15, 0,0, 644,37 );
		vrs.BMD[104].Txtr.draw( vrs.BMD[104].Pmap, 0,0 );
	}
	
	/**
	 * Builds a complete dialog for the given ID. It chooses the geometry and element tables,
	 * registers a render element, draws backgrounds in one three-pass loop and frames plus
	 * captions in a second, records the click regions in DiaMos, and dispatches to the content
	 * renderer before uploading BMD[6]. Callers must set the context fields the chosen renderer
	 * reads before calling it.
	 */
	public static void PreRndDia( int ID ){

		// Resets the first 50 table entries (five regions) and the region counter, so the first
		// button of this dialog is written to region 0.
		for( int i = 0; i < 50; i++ ){ DiaMos[i] = 0; } DiaMoCtr=0;
		// Publishes the open dialog's ID in vrs.DialogBox.
		vrs.DialogBox = ID;
		
		int x = 0, y = 0, w = 0, h = 0;
		int labelctr = 0, indentctr = 0, buttonctr = 0;
		// Flat layout tables: labels hold four ints per entry (x, y, w, h), indents six (x, y, w,
		// h and two values later copied into region entries 6-7), and buttons five (x, y, width
		// and two values for entries 6-7). They start empty, so a kind whose counter stays 0 draws
		// nothing.
		int[] labels = {}, buttons = {}, indents = {};
		String[] btnTexts = {}, indTexts = {};
		
		//dialog box default dimensions
		if( ID == DeckListConfirmDelete | ID == DeckListWarningLastDeck | ID == DeckListNoDecksFound | ID == DeckListMaxDecksReached
			| ID == DeckEditConfirmExit | ID == DeckEditValidateError | ID == DeckEditCantAddCard | ID == DeckEditPasteResult | ID == DeckEditImportResult | ID == DeckEditSaveSuccess
			| ID == BtlPresetFeedback | ID == BtlPresetNotAvailable | ID == BtlNoDecks | ID == BtlFlagshipUnlock | ID == BtlBoostsUnlock | ID == BtlMercsUnlock | ID == BtlInvalidTactical
			| ID == CombatDiscard | ID == CombatExitConfirm
			| ID == FlagEditConfirmExit | ID == FlagEditSaveSuccess | ID == FlagPresConfirmSave | ID == FlagEditNotUnlocked
			| ID == BoostScoreError | ID == BoostTokenError | ID == BoostSpaceError | ID == BoostModifyCost | ID == BoostTokenCap | ID == MenuExit | ID == MenuSaveError | ID == MenuEventLocked
			| ID == MenuTraderLocked | ID == MenuExploreSoon | ID == MenuTutorial | ID == MenuMessage 
			| ID == MercTokenError | ID == MercSpaceError | ID == MercModifyCost | ID == MercMaxTokens
			| ID == AcctValidationError | ID == AcctProcessFeedback | ID == AcctProcessProgress | ID == AcctConfirmDownload | ID == AcctConfirmUpload | ID == AcctNoSaveData | ID == AcctDownloadResult
			| ID == EventProcessProgress | ID == EventProcessFeedback
			| ID == AchieveRewardError | ID == ProfileMoreInfo
			| ID == TraderCantAfford | ID == TraderTokenCap | ID == TraderTokensGained | ID == TraderNoRoom
			| ID == BtlSplNoDecks | ID == BtlSplProConfirm | ID == BtlSplProLocked | ID == BtlSplFlagshipUnlock
			| ID == SttPopupDuration | ID == SttAnimSpeed
			| ID == GoverFirstCard | ID == GoverLevelUnlock
			| ID == ConfirmTutorialExit
			| ID == XprAreaLocked | ID == XprBossLocked | ID == XprNoActDeck | ID == XprNoRerollsLeft | ID == XprCantChange
			| ID == XprConfirmActivate | ID == XprConfirmForfait | ID == XprOutOfAttempts | ID == XprAlreadyDefeated | ID == XprAreaComplete
			| ID == OpeningGateArea | ID == OpeningBoostUses
		){
			// Standard small box: 800x260 at (400,370) with one label panel covering nearly the
			// whole interior. IDs that fall in neither button list below, such as
			// AcctProcessProgress and EventProcessProgress, keep buttonctr 0 and show no button.
			RX = 400; RY = 370; Width = 800; Height = 260;
				
			labelctr = 1; labels = new int[] {30,6,740,248};
				
			if( ID == DeckListWarningLastDeck | ID == DeckListNoDecksFound | ID == DeckListMaxDecksReached | ID == DeckEditValidateError
				| ID == DeckEditCantAddCard | ID == DeckEditPasteResult | ID == DeckEditImportResult | ID == DeckEditSaveSuccess
				| ID == BtlPresetFeedback | ID == BtlPresetNotAvailable | ID == BtlNoDecks | ID == BtlFlagshipUnlock | ID == BtlBoostsUnlock
				| ID == BtlMercsUnlock | ID == BtlInvalidTactical
				| ID == FlagEditSaveSuccess | ID == FlagEditNotUnlocked | ID == BoostScoreError | ID == BoostTokenError | ID == BoostSpaceError
				| ID == BoostModifyCost | ID == BoostTokenCap | ID == MenuEventLocked | ID == MenuTraderLocked | ID == MenuExploreSoon
				| ID == MenuMessage | ID == MercTokenError | ID == MercSpaceError | ID == MercModifyCost | ID == MercMaxTokens
				| ID == AcctValidationError | ID == AcctProcessFeedback | ID == AcctNoSaveData | ID == EventProcessFeedback
				| ID == AchieveRewardError | ID == ProfileMoreInfo
				| ID == TraderCantAfford | ID == TraderTokenCap | ID == TraderTokensGained | ID == TraderNoRoom
				| ID == BtlSplNoDecks | ID == BtlSplProLocked | ID == BtlSplFlagshipUnlock | ID == SttPopupDuration | ID == SttAnimSpeed
				| ID == GoverLevelUnlock
				| ID == XprAreaLocked | ID == XprBossLocked | ID == XprNoActDeck | ID == XprNoRerollsLeft | ID == XprCantChange
				| ID == XprOutOfAttempts | ID == XprAlreadyDefeated | ID == XprAreaComplete
				| ID == OpeningGateArea
			){
				// One centred CLOSE button. The drawing code insets buttons by 30 px on each side,
				// so x 286 and width 228 give a drawn button at x 316 that is 168 px wide, centred
				// in the 800 px box.
				buttonctr = 1; buttons = new int[] {286,270,228,286,350}; btnTexts = new String[] {"CLOSE"};
			}
			
			if( ID == DeckListConfirmDelete | ID == DeckEditConfirmExit | ID == CombatDiscard | ID == CombatExitConfirm | ID == FlagEditConfirmExit
				| ID == FlagPresConfirmSave | ID == MenuExit | ID == MenuSaveError | ID == MenuTutorial | ID == AcctConfirmDownload
				| ID == AcctConfirmUpload | ID == AcctDownloadResult | ID == BtlSplProConfirm | ID == GoverFirstCard
				| ID == ConfirmTutorialExit | ID == XprConfirmActivate | ID == XprConfirmForfait | ID == OpeningBoostUses
			){
				// Two buttons at x 150 and x 420, each drawn 170 px wide after the inset; btnTexts
				// lists the captions left first, then right.
				buttonctr = 2; buttons = new int[] {150,270,230,150,350,420,270,230,420,350};
					
				// Captions are chosen per ID below. An ID present in the two-button list but
				// matched by none of these lines would keep the empty btnTexts array.
				if( ID == DeckListConfirmDelete | ID == FlagEditNotUnlocked ){ btnTexts = new String[] {"CANCEL","DELETE"}; }
				if( ID == DeckEditConfirmExit | ID == CombatExitConfirm | ID == FlagEditConfirmExit | ID == MenuExit | ID == ConfirmTutorialExit ){ btnTexts = new String[] {"CANCEL","EXIT"}; }
				if( ID == CombatDiscard ){ btnTexts = new String[] {"DISCARD","KEEP"}; }
				if( ID == FlagPresConfirmSave ){ btnTexts = new String[] {"CANCEL","SAVE"}; }
				if( ID == MenuSaveError ){ btnTexts = new String[] {"EXIT","PLAY"}; }
				if( ID == AcctConfirmDownload | ID == AcctConfirmUpload | ID == BtlSplProConfirm ){ btnTexts = new String[] {"CANCEL","CONFIRM"}; }
				if( ID == AcctDownloadResult ){ btnTexts = new String[] {"RELOAD","EXIT"}; }
				if( ID == GoverFirstCard ){ btnTexts = new String[] {"NOT NOW","DECK LIST"}; }
				if( ID == MenuTutorial ){ btnTexts = new String[] {"YES","NO"}; }
				if( ID == XprConfirmActivate ){ btnTexts = new String[] {"CANCEL","VISIT"}; }
				if( ID == XprConfirmForfait ){ btnTexts = new String[] {"CANCEL","FORFEIT"}; }
				if( ID == OpeningBoostUses ){ btnTexts = new String[] {"CANCEL","PLAY"}; }
			}
			
		}
		
		//dialog box big
		if( ID == DeckEditDeckString | ID == DeckEditNameEdit
			| ID == CardDeckOccurances | ID == CardInfoPanel | ID == CombatBaseStats
			| ID == CombatLog | ID == CombatScrapyard | ID == CombatTurnPanel | ID == MenuPatchNotes
		){
			// Large box: 980x420 at (310,290), used for panels with more content.
			RX = 310; RY = 290; Width = 980; Height = 420;
				
			if( ID == DeckEditDeckString ){
				// Two labels and three indents: a name field at the top right, then two wide 700
				// px indents under the description text. Their captions follow in the same order
				// as the indent entries.
				labelctr = 2; labels = new int[] {30,76,920,190,30,6,660,58}; indentctr = 3; indents = new int[] {720,6,230,58,10,590,140,276,700,58,260,510,140,356,700,58,260,510};
				indTexts = new String[] {"EDIT NAME","IMPORT DECKSTRING FROM CLIPBOARD","COPY DECKSTRING TO CLIPBOARD"}; boolean[] indBtn = new boolean[] {true,true,true};
			}
			if( ID == DeckEditNameEdit ){
				// The second label (30,76,920,338) is the area where DeckNameEditPanelText pastes
				// its on-screen key grid.
				labelctr = 2; labels = new int[] {30,6,660,58,30,76,920,338};
				indentctr = 1; indents = new int[] {720,6,230,58,10,590};
				indTexts = new String[] {"DECKSTRING"}; boolean[] indBtn = new boolean[] {true};
			}
			if( ID == CardDeckOccurances ){
				labelctr = 1; labels = new int[] {30,6,920,408};
			}
			if( ID == CardInfoPanel ){
				labelctr = 2; labels = new int[] {30,6,920,60,30,146,920,268};
				// Four tab indents. Their captions are in SubPanel order, which is how
				// CardInfoPanelContents decides what to show.
				indentctr=4; indents = new int[] {30,76,240,58,100,590,280,76,240,58,100,590,530,76,240,58,100,590,780,76,170,58,360,590};
				indTexts = new String[] {"PASSIVES","ABILITIES","BACKSTORY","WIKI"}; boolean[] indBtn = new boolean[] {true,true,true,true};
			}
			if( ID == CombatBaseStats ){
				labelctr = 1; labels = new int[] {30,6,920,408};
			}
			if( ID == CombatLog ){
				labelctr = 1; labels = new int[] {30,6,920,408};
				// Initialises the paging on first open. Pages run from 0 to PageCount inclusive
				// here, so clamping to PageCount selects the last page. Example: LogPage 3 with
				// PageCurrent -1 gives PageCurrent 3, which leaves CLOSE and PREV only.
				if( PageCount == -1 ){ PageCount = Cups.LogPage; }
				if( PageCurrent == -1 || PageCurrent >= PageCount ){ PageCurrent = PageCount; }
				if( PageCurrent > 0 ){
					// Buttons are CLOSE at x 375, PREV at 75 and NEXT at 675. On the first page
					// with more pages to come, PREV is replaced by an all-zero-position
					// placeholder so that NEXT stays third and keeps its caption. The frame loop
					// skips it because its drawn width, 0-60, is not positive.
					if( PageCurrent < PageCount ){ buttonctr = 3; buttons = new int[] {375,430,228,10,510,75,430,228,10,510,675,430,228,10,510}; }
					else{ buttonctr = 2; buttons = new int[] {375,430,228,10,510,75,430,228,10,510}; }
				}else{
					if( PageCurrent < PageCount ){ buttonctr = 3; buttons = new int[] {375,430,228,10,510,0,0,0,300,510,675,430,228,10,510}; }
					else{ buttonctr = 1; buttons = new int[] {375,430,228,10,510}; }
				}
				btnTexts = new String[] {"CLOSE","PREV","NEXT"};
			}
			if( ID == CombatScrapyard ){
				labelctr = 1; labels = new int[] {30,6,920,408};
			}
			if( ID == CombatTurnPanel ){
				labelctr = 1; labels = new int[] {30,6,920,408};
			}
			
			//hardcode buttons
			if( ID == DeckEditDeckString | ID == DeckEditNameEdit | ID == CardDeckOccurances | ID == CardInfoPanel | ID == CombatBaseStats
				| ID == CombatScrapyard | ID == CombatTurnPanel
			){
				// These panels always get a single centred CLOSE button, whatever was set above.
				buttonctr = 1; buttons = new int[] {375,430,228,10,510}; btnTexts = new String[] {"CLOSE"};
			}
			if( ID == MenuPatchNotes ){
				labelctr = 1; labels = new int[] {30,6,920,408};
				// Same three-button scheme as the combat log, but pages run from 0 to
				// Ptc_PageCount-1. With two pages, page 0 shows CLOSE and NEXT, and page 1 shows
				// CLOSE and PREV.
				if( Ptc_CurrPage > 0 ){
					if( Ptc_CurrPage < Ptc_PageCount-1 ){ buttonctr = 3; buttons = new int[] {375,430,228,10,510,75,430,228,10,510,675,430,228,10,510}; }
					else{ buttonctr = 2; buttons = new int[] {375,430,228,10,510,75,430,228,10,510}; }
				}else{
					if( Ptc_CurrPage < Ptc_PageCount-1 ){ buttonctr = 3; buttons = new int[] {375,430,228,10,510,0,0,0,300,510,675,430,228,10,510}; }
					else{ buttonctr = 1; buttons = new int[] {375,430,228,10,510}; }
				}
				btnTexts = new String[] {"CLOSE","PREV","NEXT"};
			}
			
			// Refreshes the separate deck-name texture, which both deck-string dialogs show
			// alongside this box.
			if( ID == DeckEditDeckString | ID == DeckEditNameEdit ){ PreDeckName(); }
		}
		
		//target mode dialog box for relevant cards
		if( ID == TargetModeDialog ){
			// Target-mode dialogs use the small box with one centred button; the ability ID then
			// chooses the caption and the indents.
			RX = 400; RY = 370; Width = 800; Height = 260;
			buttonctr = 1; buttons = new int[] {286,270,228,286,350};
			if( DiaAbilID == 2015 || DiaAbilID == 2040 ){
				btnTexts = new String[] {"CANCEL"};
				labelctr = 1; labels = new int[] {30,6,740,184};
				// Four 134 px indents spaced 202 px apart starting at x 30, with empty captions;
				// TargetModePanel draws an energy icon over each of them at x 61+i*202.
				indentctr = 4; indents = new int[] {30,196,134,58,100,590,232,196,134,58,100,590,434,196,134,58,100,590,636,196,134,58,100,590};
				indTexts = new String[] {"","","",""}; boolean[] indBtn = new boolean[] {true,true,true,true};
			}
			if( DiaAbilID == 2016 ){
				btnTexts = new String[] {"KEEP ALL"};
				labelctr = 1; labels = new int[] {30,6,740,184};
				// One KEEP indent per offered card, capped at the active player's deck size, so an
				// empty deck gives no KEEP buttons.
				indentctr = DiaAbilVal;
				if( indentctr > vrs.Plrs[vrs.ActPlr].DeckCtr() ){ indentctr = vrs.Plrs[vrs.ActPlr].DeckCtr(); }
				indents = new int[indentctr*6]; indTexts = new String[indentctr]; boolean[] indBtn = new boolean[indentctr];
				// Centres a row of 120 px cards with 40 px gaps around x 400, giving Xoff =
				// 400-60n-20(n-1). Example: n=3 gives Xoff 180, the cards span 180 to 620, and the
				// 140 px KEEP indents start 10 px left of each card at 170, 330 and 490.
				int Xoff = 400-indentctr*60; if( indentctr > 1 ){ Xoff -= (indentctr-1)*20; }
				for( int i = 0; i < indentctr; i++){
					indents[i*6]=Xoff-10+i*160; indents[i*6+1]=196; indents[i*6+2]=140; indents[i*6+3]=58; indents[i*6+4]=100; indents[i*6+5]=590;
					indTexts[i] = "KEEP"; indBtn[i] = true;
				}
			}
		}

		int i = 0;
		// Wipes the full 1024x1024 dialog bitmap before anything is drawn into it.
		vrs.BMD[6].ClearPixmap( 0,0,1024,1024 );

		RelemID = 400; int baseID = RelemID;
		// UI.DefaultUIelem draws the box and returns an offset that is added to the base index
		// 400, so RelemID points at the element following those it used.
		RelemID = UI.DefaultUIelem(1, RX, RY, Width, Height, RelemID, 0) + baseID;
		// When the returned offset is 3, extra side strips are drawn: the height minus 50 is split
		// into two halves, prt, and each side gets a prt-row top piece, a 50-row middle and a
		// prt-row bottom piece whose source rows end at 426. Example: Height 260 gives prt 105,
		// pieces at y 0, 105 and 155, and a bottom source row of 321.
		if( RelemID == 403 ){
			int prt = (int)Math.floor( (Height-50)*.5);
			vrs.BMD[6].DrawPix( 0, 0, 3,966,6, 22,prt,true );
			vrs.BMD[6].DrawPix( Width-22, 0, 3,992,6, 22,prt,true );
			vrs.BMD[6].DrawPix( 0, prt, 3,966,191, 22,50,true );
			vrs.BMD[6].DrawPix( Width-22, prt, 3,992,191, 22,50,true );
			vrs.BMD[6].DrawPix( 0, prt+50, 3,966,426-prt, 22,prt,true );
			vrs.BMD[6].DrawPix( Width-22, prt+50, 3,992,426-prt, 22,prt,true );
		}
		// The element is registered 80 rows taller than the box; for ID 0 or below, RW and RH keep
		// their previous values.
		if( ID > 0 ){ RW = Width; RH = Height+80; }
		// Registers the render element that samples the RW x RH area of bitmap 6 at screen
		// position RX,RY; the increment makes RelemID the next free element.
		UI.RElem[RelemID].SimpleAdd(RX,RY,RW,RH, 1f, 0, 6, 0,0,RW,RH); RelemID++;
		
		Pixmap.setBlending( Pixmap.Blending.SourceOver );
		// First drawing pass: labels, then indents, then buttons each get a dark translucent
		// backing whose alpha is 0.6 times the UI.Sett_DrkOpac setting. Buttons use the 30 px
		// inset and a fixed 58 px height.
		for( int pass=0; pass < 3; pass++ ){ int passctr=0;
			if( pass == 0){ passctr = labelctr; } if( pass == 1){ passctr = indentctr; } if( pass == 2){ passctr = buttonctr; }
			if( passctr > 0 ){ for( int ctr=0; ctr < passctr; ctr++ ){
				if( pass == 0){ x=labels[ctr*4]; y=labels[ctr*4+1]; w=labels[ctr*4+2]; h=labels[ctr*4+3]; }
				if( pass == 1){ x=indents[ctr*6]; y=indents[ctr*6+1]; w=indents[ctr*6+2]; h=indents[ctr*6+3]; }
				if( pass == 2){ x=buttons[ctr*5]+30; y=buttons[ctr*5+1]; w=buttons[ctr*5+2]-60; h=58; }
				
				vrs.BMD[6].Pmap.setColor(new  Color(0,0,0, 0.6f*UI.Sett_DrkOpac) );
				//corners
				vrs.BMD[6].Pmap.fillRectangle(x+8, y, w-16, 8 );
				vrs.BMD[6].Pmap.fillRectangle(x, y+8, w, h-16 );
				vrs.BMD[6].Pmap.fillRectangle(x+8, y+h-8, w-16, 8 );
				for( i = 0; i < 7; i++ ){
					// Top-left corner: row y+1+i starts at x+7-i and is i+1 px wide, so row y+1
					// gets one pixel and row y+7 gets seven.
					vrs.BMD[6].Pmap.fillRectangle(x+7-i, y+1+i, i+1, 1 );
					vrs.BMD[6].Pmap.fillRectangle(x+w-8, y+1+i, i+1, 1 );
					vrs.BMD[6].Pmap.fillRectangle(x+1+i, y+h-8+i, 7-i, 1 );
					vrs.BMD[6].Pmap.fillRectangle(x+w-8, y+h-8+i, 7-i, 1 );
				}
			}}
		}
		
		// Second pass: frames and captions. LabelPrep and ButtonPrep are reset for every pass, so
		// the button frame strip is loaded into the scratch bitmap 10 again for the indent pass
		// and for the button pass.
		Txt.SetTextFormat(Txt.UIbtnCap_TF); Txt.TF_spaceSize = 7;
		for( int pass=0; pass < 3; pass++ ){ int passctr=0;
			if( pass == 0){ passctr = labelctr; } if( pass == 1){ passctr = indentctr; } if( pass == 2){ passctr = buttonctr; }
			boolean LabelPrep = false, ButtonPrep = false;
			if( passctr > 0 ){ for( int ctr=0; ctr < passctr; ctr++ ){
				if( pass == 0){ x=labels[ctr*4]; y=labels[ctr*4+1]; w=labels[ctr*4+2]; h=labels[ctr*4+3]; }
				if( pass == 1){ x=indents[ctr*6]; y=indents[ctr*6+1]; w=indents[ctr*6+2]; h=indents[ctr*6+3]; }
				if( pass == 2){ x=buttons[ctr*5]+30; y=buttons[ctr*5+1]; w=buttons[ctr*5+2]-60; h=58; }
				
				if( pass == 0 ){
					// On the first label of the pass, copies the 40x206 label frame strip from
					// bitmap 3 into bitmap 10 and applies Util.PixOpsCol with alpha
					// round(100*UI.Sett_BtnOpac), e.g. 50 for a setting of 0.5.
					if( !LabelPrep ){ LabelPrep = true;
						vrs.BMD[10].DrawPix( 0,0,3, 482,6,40,206, false );
						int alpha = Math.round( 100*UI.Sett_BtnOpac ); Util.PixOpsCol(0,alpha,100,40,206,Color.WHITE);
					}
					// Labels taller than 360 get fixed 180-row top and bottom ends, with the gap
					// filled by 150-row tiles taken from source row 26 and a shorter last tile.
					// Example: h 408 leaves 48 rows, drawn as one 48-row tile at y+180.
					if( h > 360 ){
						vrs.BMD[6].DrawPix( x,y, 10, 0,0, 18,180,true );
						vrs.BMD[6].DrawPix( x,y+h-180, 10, 0,26, 18,180,true );
						vrs.BMD[6].DrawPix( x+w-18,y, 10, 22,0, 18,180,true );
						vrs.BMD[6].DrawPix( x+w-18,y+h-180, 10, 22,26, 18,180,true );
						int rest = h-360; int segY = y+180;
						while( rest >= 150 ){
							vrs.BMD[6].DrawPix( x,segY, 10, 0,26, 18,150,true );
							vrs.BMD[6].DrawPix( x+w-18,segY, 10, 22,26, 18,150,true );
							rest -= 150; segY += 150;
						}
						if( rest > 0 ){
							vrs.BMD[6].DrawPix( x,segY, 10, 0,26, 18,rest,true );
							vrs.BMD[6].DrawPix( x+w-18,segY, 10, 22,26, 18,rest,true );
						}
					}else{
						// Shorter labels are split in half: the upper half comes from the top of
						// the 206-row strip and the lower half from rows ending at 206. Example: h
						// 248 gives half 124 and a lower source start of 206-248+124 = 82.
						int half = (int)Math.floor(h*.5);
						vrs.BMD[6].DrawPix( x,y, 10, 0,0, 18,half,true );
						vrs.BMD[6].DrawPix( x,y+half, 10, 0,206-h+half, 18,h-half,true );
						vrs.BMD[6].DrawPix( x+w-18,y, 10, 22,0, 18,half,true );
						vrs.BMD[6].DrawPix( x+w-18,y+half, 10, 22,206-h+half, 18,h-half,true );
					}
				}else{
					// Skips placeholder buttons, whose inset width is not positive, so they get no
					// frame, caption or text render.
					if( w > 0 ){
						if( !ButtonPrep ){ ButtonPrep = true;
							// The button frame strip is 264x58; it is tinted with the same opacity
							// rule as the label strip.
							vrs.BMD[10].DrawPix( 0,0,3, 190,146,264,58,false );
							int alpha = Math.round( 100*UI.Sett_BtnOpac ); Util.PixOpsCol(0,alpha,100,264,58,Color.WHITE);
						}
						// Elements wider than 480 get 240 px end caps and 210 px middle tiles from
						// source x 27. Example: a 700 px indent gets caps at x and x+460, one 210
						// px tile at x+240 and a 10 px tile at x+450.
						if( w > 480 ){
							vrs.BMD[6].DrawPix( x,y, 10, 0,0, 240,58,true );
							vrs.BMD[6].DrawPix( x+w-240,y, 10, 24,0, 240,58,true );
							int rest = w-480; int segX = x+240;
							while( rest >= 210 ){
								vrs.BMD[6].DrawPix( segX,y, 10, 27,0, 210,58,true );
								rest -= 210; segX += 210;
							}
							if( rest > 0 ){
								vrs.BMD[6].DrawPix( segX,y, 10, 27,0, rest,58,true );
							}
						}else{
							// Narrower elements use the left half of the strip for their left half
							// and the right end of the 264 px strip for the rest.
							int rest = (int)Math.floor(w*.5);
							vrs.BMD[6].DrawPix( x,y, 10, 0,0, rest,58,true );
							vrs.BMD[6].DrawPix( x+rest,y, 10, 264-w+rest,0, w-rest,58,true );
						}
					
						// Captions are rendered into BMD[4] at the element's width and 37 rows;
						// indents take theirs from indTexts. Labels get no caption here because
						// their text comes from the content renderers.
						if( pass==2 ){ Txt.RenderText( btnTexts[ctr], -1, 0,0, w,37, true, false ); }
						if( pass==1 ){ Txt.RenderText( indTexts[ctr], -1, 0,0, w,37, true, false ); }
						
						// The caption is copied 13 rows below the element's top edge, centring the
						// 37-row text in the 58-row button.
						vrs.BMD[6].DrawPix( x,y+13, 4, 0,0, w,37, true );
					}
				}
			}}
		}

		// Registers each button as a region: the hit rectangle is the drawn button in screen
		// coordinates, entries 4-5 lie 24 px left and 22 px above it, entries 6-7 copy the
		// layout's last two values, entry 8 is (width+44)/2 and entry 9 is 51. Example: the single
		// CLOSE button gives hit x 716, y 640, width 168, and entry 8 = 106.
		if( buttonctr > 0 ){ for( int btn=0; btn < buttonctr; btn++ ){
			DiaMos[DiaMoCtr*10]=buttons[btn*5]+RX+30; DiaMos[DiaMoCtr*10+1]=buttons[btn*5+1]+RY; DiaMos[DiaMoCtr*10+2]=buttons[btn*5+2]-60; DiaMos[DiaMoCtr*10+3]=58;
			DiaMos[DiaMoCtr*10+4]=buttons[btn*5]+RX+6; DiaMos[DiaMoCtr*10+5]=buttons[btn*5+1]+RY-22; DiaMos[DiaMoCtr*10+6]=buttons[btn*5+3]; DiaMos[DiaMoCtr*10+7]=buttons[btn*5+4];
			DiaMos[DiaMoCtr*10+8]=(int)Math.floor((DiaMos[DiaMoCtr*10+2]+44)*0.5); DiaMos[DiaMoCtr*10+9]=51;
			UI.ElementPres(102, DiaMos[DiaMoCtr*10+6], DiaMos[DiaMoCtr*10+7], 6, DiaMos[DiaMoCtr*10+8], DiaMos[DiaMoCtr*10+9]);
			DiaMoCtr++;
		}}
		// Indents are registered after the buttons and without the 30 px inset, so region numbers
		// run buttons first, then indents; entries 4-5 lie 22 px left of and above the indent.
		if( indentctr > 0 ){ for( int btn=0; btn < indentctr; btn++ ){
			DiaMos[DiaMoCtr*10]=indents[btn*6]+RX; DiaMos[DiaMoCtr*10+1]=indents[btn*6+1]+RY; DiaMos[DiaMoCtr*10+2]=indents[btn*6+2]; DiaMos[DiaMoCtr*10+3]=58;
			DiaMos[DiaMoCtr*10+4]=indents[btn*6]+RX-22; DiaMos[DiaMoCtr*10+5]=indents[btn*6+1]+RY-22; DiaMos[DiaMoCtr*10+6]=indents[btn*6+4]; DiaMos[DiaMoCtr*10+7]=indents[btn*6+5];
			DiaMos[DiaMoCtr*10+8]=(int)Math.floor((DiaMos[DiaMoCtr*10+2]+44)*0.5); DiaMos[DiaMoCtr*10+9]=51;
			UI.ElementPres(102, DiaMos[DiaMoCtr*10+6], DiaMos[DiaMoCtr*10+7], 6, DiaMos[DiaMoCtr*10+8], DiaMos[DiaMoCtr*10+9]);
			DiaMoCtr++;
		}}
		
		// The IDs that use the small default box also take their message from SimpleText.
		if( ID == DeckListConfirmDelete | ID == DeckListWarningLastDeck | ID == DeckListNoDecksFound | ID == DeckListMaxDecksReached
			| ID == DeckEditConfirmExit | ID == DeckEditValidateError | ID == DeckEditCantAddCard | ID == DeckEditPasteResult | ID == DeckEditImportResult | ID == DeckEditSaveSuccess
			| ID == BtlPresetFeedback | ID == BtlPresetNotAvailable | ID == BtlNoDecks | ID == BtlFlagshipUnlock | ID == BtlBoostsUnlock
			| ID == BtlMercsUnlock | ID == BtlInvalidTactical | ID == CombatDiscard | ID == CombatExitConfirm
			| ID == FlagEditConfirmExit | ID == FlagEditSaveSuccess | ID == FlagPresConfirmSave | ID == FlagEditNotUnlocked
			| ID == BoostScoreError | ID == BoostTokenError | ID == BoostSpaceError | ID == BoostModifyCost | ID == BoostTokenCap | ID == MenuExit | ID == MenuSaveError | ID == MenuEventLocked
			| ID == MenuTraderLocked | ID == MenuExploreSoon | ID == MenuTutorial | ID == MenuMessage 
			| ID == MercTokenError | ID == MercSpaceError | ID == MercModifyCost | ID == MercMaxTokens
			| ID == AcctValidationError | ID == AcctProcessFeedback | ID == AcctProcessProgress | ID == AcctConfirmDownload | ID == AcctConfirmUpload | ID == AcctNoSaveData
				| ID == AcctDownloadResult
			| ID == EventProcessProgress| ID == EventProcessFeedback
			| ID == AchieveRewardError | ID == ProfileMoreInfo
			| ID == TraderCantAfford | ID == TraderTokenCap | ID == TraderTokensGained | ID == TraderNoRoom
			| ID == BtlSplNoDecks | ID == BtlSplProConfirm | ID == BtlSplProLocked | ID == BtlSplFlagshipUnlock
			| ID == SttPopupDuration | ID == SttAnimSpeed
			| ID == GoverFirstCard | ID == GoverLevelUnlock
			| ID == ConfirmTutorialExit
			| ID == XprAreaLocked | ID == XprBossLocked | ID == XprNoActDeck | ID == XprNoRerollsLeft | ID == XprCantChange
			| ID == XprConfirmActivate | ID == XprConfirmForfait | ID == XprOutOfAttempts | ID == XprAlreadyDefeated | ID == XprAreaComplete
			| ID == OpeningGateArea | ID == OpeningBoostUses
		){
			SimpleText(ID);
		}
		if( ID==DeckEditDeckString ){ DeckStringPanelText(); }
		if( ID==DeckEditNameEdit ){ DeckNameEditPanelText(); }
		if( ID==CardDeckOccurances ){ CardOccurancesPanelText(); }
		if( ID==CardInfoPanel ){ CardInfoPanelContents(); }
		if( ID==CombatBaseStats ){ BaseStatsPanelContents(); }
		if( ID==CombatLog ){ CombatLogPanelContents(); }
		if( ID==CombatScrapyard ){ ScrapyardPanelContents(); }
		if( ID==CombatTurnPanel ){ TurnProgressPanel(); }
		if( ID==MenuPatchNotes ){ PatchNotesPanel(); }
		
		// Every ID of 900 or more goes to TargetModePanel, which draws according to DiaAbilID.
		if( ID >= TargetModeDialog){ TargetModePanel(ID); }
		
		// Uploads the finished pixmap to the texture; it has to follow all the drawing above, or
		// the new content would not appear.
		if( ID > 0 ){
			vrs.BMD[6].Txtr.draw(vrs.BMD[6].Pmap, 0, 0);
		}
	}
	
	/**
	 * Chooses the message for a small-box dialog and draws it into the label area. th is the text
	 * box height and to shifts it vertically: the text is placed at y 92+to. Defaults of 80 and 0
	 * suit two lines; 40/19 puts a single line at y 111 and 120/-19 puts three lines at y 73.
	 */
	private static void SimpleText( int ID ){
		String DiaTxt = "";
		int th = 80, to = 0; //text height and text offset
		
		if( ID == DeckListConfirmDelete ){ DiaTxt = "Are you sure you want to delete this deck?\nThis can not be undone."; }
		if( ID == DeckListWarningLastDeck ){ DiaTxt = "You only have one saved deck.\nThis last deck may not be deleted."; }
		if( ID == DeckListNoDecksFound ){ DiaTxt = "You have no decks. "+vrs.ClickTapCap+" the 'create' button to get started."; }
		if( ID == DeckListMaxDecksReached ){ DiaTxt = "Can't create additional decks,\nmaximum number of decks has been reached."; }
		if( ID == DeckEditConfirmExit ){ DiaTxt = "Deck has unsaved changes.\nAre you sure you want to exit?"; }
		// Only validation code 1 has its own sentence; any other code is shown by number.
		if( ID == DeckEditValidateError ){ DiaTxt = "Can't save deck.\nError ID = "+vrs.EditSaveValidate; if( vrs.EditSaveValidate == 1 ){ DiaTxt = "Can't save deck.\nA deck needs minimum 40 cards."; } }
		if( ID == DeckEditCantAddCard ){ th = 120; to = -19; DiaTxt = "No more copies of this card can be added.\nEither the deck is full or it already has 4 copies of this card."; }
		if( ID == DeckEditPasteResult ){ th = 40;  to = 19; if( vrs.DstrError == 0 ){ DiaTxt = "Deckstring copied to clipboard."; }else{ DiaTxt = "Error : could not generate deckstring."; } }
		// Sizes the box from the length of the import message: fewer than 40 characters take one
		// 40-row line. Otherwise it allows one line per 50 characters, capped at five, with to =
		// 38-lines*19. Example: 120 characters give 3 lines, th 120 and to -19.
		if( ID == DeckEditImportResult ){ int i = vrs.ImportFeedback.length(); if( i < 40 ){ th = 40; to = 19; }else{ i=(int)Math.ceil(i/50f); if(i>5){ i=5; } th = i*40; to = 38-i*19; } DiaTxt = vrs.ImportFeedback;  }
		if( ID == DeckEditSaveSuccess ){ th = 40; to = 19;  DiaTxt = "Deck has been saved."; }
		if( ID == BtlPresetFeedback ){ th = 40; to = 19;
            if( BtlFnc.PresetError == 0 ){ DiaTxt = "Preset loaded successfully."; }
			if( BtlFnc.PresetError == 1 ){ DiaTxt = "Error : select a preset first."; }
			if( BtlFnc.PresetError == 2 ){ DiaTxt = "Error : invalid preset data."; }
			if( BtlFnc.PresetError == 10 ){ DiaTxt = "Preset saved successfully."; }
			if( BtlFnc.PresetError == 11 ){ DiaTxt = "Error : select a slot first."; }
			if( BtlFnc.PresetError == 12 ){ DiaTxt = "Error : can not save in this slot."; }
		}
		if( ID == BtlPresetNotAvailable ){ DiaTxt = "Presets are not available\nfor event game modes."; }
		if( ID == BtlNoDecks ){ DiaTxt = "You don't have any\nself made decks."; }
		if( ID == BtlFlagshipUnlock ){ DiaTxt = "Your flagship becomes available when you reach level 5."; }
		if( ID == BtlBoostsUnlock ){ DiaTxt = "Combat boosts become available when you reach level 18."; }
		if( ID == BtlMercsUnlock ){ DiaTxt = "Mercenaries become available when you reach level 16."; }
		if( ID == BtlInvalidTactical ){ DiaTxt = "Can't start duel. The current selection for Tactical opponent is not valid."; }
		if( ID == CombatDiscard ){ th = 120; to = -19; DiaTxt = "You have 8 cards in your hand. You can choose to discard one, or keep all cards and possibly skip your next draw phase."; }
		if( ID == CombatExitConfirm ){ DiaTxt = "Are you sure you want to exit?\nThis will count as a defeat."; }
		if( ID == FlagEditConfirmExit ){ DiaTxt = "Are you sure you want to exit?\nThere are unsaved changes."; }
		if( ID == FlagEditSaveSuccess ){ th = 40; to = 19; DiaTxt = "Flagship saved successfully."; }
		if( ID == FlagPresConfirmSave ){ DiaTxt = "Are you sure you want to save?\nThis will overwrite the preset."; }
		// Codes 2 to 5 point to an ability-slot unlock: tier 1 for codes 2-4 and tier 2 for code
		// 5; the ordinal is "3rd" for code 2 and code+1 with "th" otherwise. Example: code 3 reads
		// "tier 1 in the 4th ... achievement to unlock played abilities".
		if( ID == FlagEditNotUnlocked ){ th = 120; to = -19; DiaTxt = "This slot hasn't been unlocked yet.\n";
			if( Iflg.FlagSlotError>=2 && Iflg.FlagSlotError<=5 ){
				DiaTxt += "Reach tier ";
				if( Iflg.FlagSlotError < 5 ){ DiaTxt += "1 "; }else{ DiaTxt += "2 "; }
				DiaTxt += "in the "; if( Iflg.FlagSlotError == 2 ){ DiaTxt += "3rd "; }else{ DiaTxt += (Iflg.FlagSlotError+1)+"th "; }
				DiaTxt += vrs.RaceNames[Flg.SelRace]+" achievement to unlock ";
				if( Iflg.FlagSlotError == 2 ){ DiaTxt += "passive "; } if( Iflg.FlagSlotError == 3 ){ DiaTxt += "played "; } if( Iflg.FlagSlotError == 4 ){ DiaTxt += "automatic "; }
				if( Iflg.FlagSlotError == 5 ){ DiaTxt += "activated "; }
				DiaTxt += "abilities.";
			}else{
				// Every other code is treated as a stat-boost unlock: code 6 gives tier 2 in the
				// 1st achievement and code 7 tier 3 in the 2nd; any other code gets tier 3 and no
				// ordinal.
				DiaTxt += "Reach tier ";
				if( Iflg.FlagSlotError == 6 ){ DiaTxt += "2 "; }else{ DiaTxt += "3 "; }
				DiaTxt += "in the ";
				if( Iflg.FlagSlotError == 6 ){ DiaTxt += "1st "; } if( Iflg.FlagSlotError == 7 ){ DiaTxt += "2nd "; }
				DiaTxt += vrs.RaceNames[Flg.SelRace]+" achievement to unlock a stat boost.";
			}
		}
		if( ID == BoostScoreError ){ th = 120; to = -19; DiaTxt = "Current boost selection score is too high."+" Remove some selected boosts or choose boosts with lower scores."; }
		if( ID == BoostTokenError ){ DiaTxt = "Can't create anymore boosts.\nYou don't have enough tokens."; }
		if( ID == BoostSpaceError ){ DiaTxt = "Can't create anymore boosts.\nYou don't have room for more boosts."; }
		if( ID == BoostModifyCost ){ DiaTxt = "Can't modify boost.\nYou don't have enough tokens."; }
		if( ID == BoostTokenCap ){ DiaTxt = "Can't recycle boost.\nMaximum token amount reached."; }
		if( ID == MenuExit ){ th = 40; to = 19; DiaTxt = "Are you sure you want to exit the game?"; }
		// Codes below 200 are treated as critical errors. Codes from 200 to 999 name the affected
		// data by their hundreds digit, and 99999 replaces the whole message with a newer-client
		// warning in a taller box. Other codes of 1000 or more add no consequence clause after "If
		// you play, ".
		if( ID == MenuSaveError ){ th = 160; to = -38;
			if( Plr.SaveProcError < 200 ){ DiaTxt = "A critical savegame error (ID "+Plr.SaveProcError+") was encountered. "
				+"If you exit the game now, your savegame won't be altered. If you play, you will be reverted to new player status.";
			}else{
				DiaTxt = "A savegame error (ID "+Plr.SaveProcError+") was encountered. If you exit the game now, your savegame won't be altered. If you play, ";
				if( Plr.SaveProcError >= 200 && Plr.SaveProcError < 300){ DiaTxt += "some of your cards might be lost."; }
				if( Plr.SaveProcError >= 300 && Plr.SaveProcError < 400){ DiaTxt += "some of your decks might be lost."; }
				if( Plr.SaveProcError >= 400 && Plr.SaveProcError < 500){ DiaTxt += "some of your flagship setups might be lost."; }
				if( Plr.SaveProcError >= 500 && Plr.SaveProcError < 600){ DiaTxt += "some of your battle presets might be lost."; }
				if( Plr.SaveProcError >= 600 && Plr.SaveProcError < 700){ DiaTxt += "some of your combat boosts might be lost."; }
				if( Plr.SaveProcError >= 700 && Plr.SaveProcError < 800){ DiaTxt += "some of your mercenary data might be lost."; }
				if( Plr.SaveProcError >= 800 && Plr.SaveProcError < 900){ DiaTxt += "some of your achievement data might be lost."; }
				if( Plr.SaveProcError >= 900 && Plr.SaveProcError < 1000){ DiaTxt += "some of your event data might be lost."; }
				if( Plr.SaveProcError == 99999 ){ th = 200; to = -57; DiaTxt = "Warning : your savegame data was created by a client that has a higher version than this client."
					+" Some data might not have been loaded or might be corrupt. If you exit the game now, your savegame won't be altered."; }
			}
			
		}
		if( ID == MenuEventLocked ){ DiaTxt = "The events screen becomes unlocked when you reach level 13."; }
		if( ID == MenuTraderLocked ){ DiaTxt = "The trader screen becomes unlocked when you reach level 20."; }
		if( ID == MenuExploreSoon ){ DiaTxt = "Exploration mode is coming in the near future!"; }
		if( ID == MenuTutorial ){ th = 120; to = -19; DiaTxt = "Do you wish to see the tutorial?\nThe tutorial is also available from the help section on the main menu."; }
		if( ID == MenuMessage ){ th = 120; to = -19; DiaTxt = Vcheck.MessageDat; }
		if( ID == MercTokenError ){ DiaTxt = "Can't hire anymore mercenaries.\nYou don't have enough tokens."; }
		if( ID == MercSpaceError ){ DiaTxt = "Can't hire anymore mercenaries.\nYou don't have room for more."; }
		if( ID == MercModifyCost ){ DiaTxt = "Can't modify mercenary.\nYou don't have enough tokens."; }
		if( ID == MercMaxTokens ){ DiaTxt = "Can't dimiss mercenary.\nMaximum token amount reached."; }
		// The fallback text names the unmatched validation code; each known code below overwrites
		// it.
		if( ID == AcctValidationError ){ DiaTxt = "AcctValidationError\nmissing info for value "+ ActFnc.FieldValidate;
            if( ActFnc.FieldValidate==1 ){ DiaTxt = "Error : username needs to be\nbetween 4 and 16 characters."; }
			if( ActFnc.FieldValidate==2 ){ DiaTxt = "Error : password needs to be\nbetween 6 and 24 characters."; }
			if( ActFnc.FieldValidate==3 ){ DiaTxt = "Error : both password fields\nhave to be identical."; }
			if( ActFnc.FieldValidate==4 ){ DiaTxt = "Error : email address appears\nto be invalid."; }
			if( ActFnc.FieldValidate==5 ){ DiaTxt = "Error : the chosen username\nis not allowed."; }
			if( ActFnc.FieldValidate==11 ){ DiaTxt = "Error : username needs to be\nfilled in."; }
			if( ActFnc.FieldValidate==12 ){ DiaTxt = "Error : password needs to be\nfilled in."; }
			if( ActFnc.FieldValidate==21 ){ DiaTxt = "Error : email address needs to be\nfilled in."; }
			if( ActFnc.FieldValidate==22 ){ DiaTxt = "Error : email address appears\nto be invalid."; }
			if( ActFnc.FieldValidate==23 ){ DiaTxt = "Error : both new password fields\nhave to be identical."; }
			if( ActFnc.FieldValidate==24 ){ DiaTxt = "Error : new password needs to be\nbetween 6 and 24 characters."; }
			if( ActFnc.FieldValidate==25 ){ DiaTxt = "Error : both new password fields\nhave to be identical."; }
		}
		// Same fallback pattern for account operation results: codes whose messages need three
		// lines also enlarge the box to 120 rows.
		if( ID == AcctProcessFeedback ){ DiaTxt = "OperationFeedback\nmissing info for value "+ ActFnc.OperationFeedback;
            if( ActFnc.OperationFeedback==100 ){ th = 120; to = -19; DiaTxt = "Registration was successful.\nCheck your email for a confirmation code."
                    +"\nPlease confirm your account within 3 days."; }
			if( ActFnc.OperationFeedback==101 ){ DiaTxt = "Error : the operation timed out.\nTry again later."; }
			if( ActFnc.OperationFeedback==102 ){ DiaTxt = "The server returned an error.\nTry again later."; }
			if( ActFnc.OperationFeedback==103 ){ DiaTxt = "Connection error.\nMake sure you're connected."; }
			if( ActFnc.OperationFeedback==104 ){ DiaTxt = "Error : the chosen username has\nalready been taken."; }
			if( ActFnc.OperationFeedback==105 ){ DiaTxt = "Error : the chosen email address\nalready has an account."; }
			if( ActFnc.OperationFeedback==150 ){ DiaTxt = "Success!\nYou are now logged in."; }
			if( ActFnc.OperationFeedback==151 ){ th = 120; to = -19; DiaTxt = "Success!\nYou are now logged in. Note : your\naccount is not yet confirmed!"; }
			if( ActFnc.OperationFeedback==152 ){ DiaTxt = "Error : username or password\nappears to be invalid."; }
			if( ActFnc.OperationFeedback==200 ){ DiaTxt = "An email containing the username\nhas been sent to this address."; }
			if( ActFnc.OperationFeedback==201 ){ th = 120; to = -19; DiaTxt = "Error : this email address\nappears to be invalid or has\nno account tied to it."; }
			if( ActFnc.OperationFeedback==250 ){ th = 120; to = -19; DiaTxt = "An email containing instructions\non how to reset the password\nhas been sent to this address."; }
			if( ActFnc.OperationFeedback==251 ){ DiaTxt = "Error : username or password\nappears to be invalid."; }
			if( ActFnc.OperationFeedback==300 ){ DiaTxt = "Your password has been changed.\nYou will have to log in again."; }
			if( ActFnc.OperationFeedback==301 ){ DiaTxt = "Error : old password\nappears to be invalid."; }
			if( ActFnc.OperationFeedback==302 ){ DiaTxt = "Sychronization error : you\nhave been logged out."; }
			if( ActFnc.OperationFeedback==350 ){ th = 120; to = -19; DiaTxt = "Confirmation email sent.\nCheck your email for a confirmation code.\nPlease confirm your account within 3 days."; }
			if( ActFnc.OperationFeedback==351 ){ DiaTxt = "Error : your account has\nalready been confirmed."; }
			if( ActFnc.OperationFeedback==352 ){ DiaTxt = "Sychronization error : you\nhave been logged out."; }
			if( ActFnc.OperationFeedback==400 ){ DiaTxt = "Data download complete. "+vrs.ClickTapCap+" 'close' to start processing."; }
			if( ActFnc.OperationFeedback==401 ){ DiaTxt = "Error : no savegame data\nfound for this account."; }
			if( ActFnc.OperationFeedback==402 ){ DiaTxt = "Sychronization error : you\nhave been logged out."; }
			if( ActFnc.OperationFeedback==450 ){ DiaTxt = "Your game progress has been uploaded."; }
			if( ActFnc.OperationFeedback==451 ){ DiaTxt = "Sychronization error : you\nhave been logged out."; }
			if( ActFnc.OperationFeedback==500 ){ DiaTxt = "Your game progress has been successfully processed."; }
			// The process error number comes from Iact.SaveFeedback and is inserted into the text.
			if( ActFnc.OperationFeedback==501 ){ th = 160; to = -19; DiaTxt = "Processing returned an error ("+Iact.SaveFeedback
				+"). Please exit the game to avoid your progress becoming corrupted. Your original savegame will not be modified if you exit the game."; }
			if( ActFnc.OperationFeedback==502 ){ DiaTxt = "Could not recover. Savegame file was not found."; }
		}
		if( ID == AcctProcessProgress ){ DiaTxt = "Talking to server.\nPlease wait a moment."; }
		if( ID == AcctConfirmUpload ){ DiaTxt = "This will overwrite any data on the server.\nAre you sure you wish to do this?"; }
		if( ID == AcctConfirmDownload ){ DiaTxt = "This will overwrite any local data.\nAre you sure you wish to do this?"; }
		if( ID == AcctNoSaveData ){ DiaTxt = "Can't download data from server.\nYou haven't uploaded anything yet."; }
		// 99999 in Iact.SaveFeedback selects the newer-version text; any other value is shown as
		// an error number.
		if( ID == AcctDownloadResult ){ th = 160; to = -19;
			if( Iact.SaveFeedback == 99999 ){ DiaTxt = "Downloaded data is for a newer version!" +" Choose 'reload' to revert to your last local save. If you choose to exit, your local savegame will not be modified."; }
			else{ DiaTxt = "Processing returned an error ("+Iact.SaveFeedback+"). Choose 'reload' to revert to your last local save. If you choose to exit, your local savegame will not be modified."; }
			
		}
		if( ID == EventProcessProgress ){ DiaTxt = "Talking to server.\nPlease wait a moment."; }
		// The fallback shows the unmatched event operation code.
		if( ID == EventProcessFeedback ){ DiaTxt = "OperationFeedback\nmissing info for value "+EvtFnc.OperationFeedback;
			if( EvtFnc.OperationFeedback == 101 ){ DiaTxt = "Error : the operation timed out.\nTry again later."; }
			if( EvtFnc.OperationFeedback == 102 ){ DiaTxt = "The server returned an error.\nTry again later."; }
			if( EvtFnc.OperationFeedback == 103 ){ DiaTxt = "Connection error.\nMake sure you're connected."; }
			if( EvtFnc.OperationFeedback == 200 ){ DiaTxt = "Success!\nEvent data received."; }
			if( EvtFnc.OperationFeedback == 201 ){ DiaTxt = "No events are currently active.\nTry again later."; }
			if( EvtFnc.OperationFeedback == 202 ){ DiaTxt = "Could not process server data.\nTry again later."; }			
		}
		// The fallback text names the reward error code; the known codes below replace it with
		// specific explanations.
		if( ID == AchieveRewardError ){ DiaTxt = "Error code "+Stats.RewardError+".\nCould not generate a reward.";
			if( Stats.RewardError == 0 ){ DiaTxt = "You have no room for more cards.\nTrade some away first."; }
			if( Stats.RewardError == 1 ){ DiaTxt = "Error code 1.\nCould not generate a reward."; }
			if( Stats.RewardError == 2 ){ DiaTxt = "Error code 2.\nCould not generate a reward."; }
			if( Stats.RewardError == 10 ){ DiaTxt = "Could not generate a reward.\nYou already have 8 copies."; }
			if( Stats.RewardError == 100 ){ DiaTxt = "You have no room for more boosts.\nTrade some away first."; }
			if( Stats.RewardError == 200 ){ DiaTxt = "You have no room for more mercs.\nTrade some away first."; }
			if( Stats.RewardError == 999 ){ DiaTxt = "Error code 999.\nCould not generate a reward."; }
		}
		// Describes the next feature to unlock based on the player's level bracket: below 5, 9,
		// 13, 16, 18 and 20. At level 20 or higher DiaTxt stays empty.
		if( ID == ProfileMoreInfo ){ th = 160; to = -19; int Plrlvl = Plr.Level();
			if( Plrlvl < 5 ){ DiaTxt = "<fs24>Your flagship is a ship card that always starts in your opening hand. Through achievements, 6 upgrade slots can be unlocked to further customize your flagship."; }
			else if( Plrlvl < 9 ){ DiaTxt = "<fs24>In unpredictable, players will not have a deck, and instead will be given a number of random cards every turn."; }
			else if( Plrlvl < 13 ){ DiaTxt = "<fs24>The events screen gives access to time-limited challenges with guaranteed rewards. An internet connection is needed."; }
			else if( Plrlvl < 16 ){ DiaTxt = "<fs24>Mercenaries are powerful ships that can be added to your deck, but to gain their help, you first have to defeat them in combat."; }
			else if( Plrlvl < 18 ){ DiaTxt = "<fs24>Combat boosts are consumable items that provide a you with additional benefits during combat, in the form of global auras."; }
			else if( Plrlvl < 20 ){ DiaTxt = "<fs24>The trader allows you to change any surplus in cards or tokens into other items."; }
		}
		if( ID == TraderCantAfford ){ th = 40; to = 19; DiaTxt = "You can't afford this."; }
		if( ID == TraderTokenCap ){ DiaTxt = "You can't accept any more tokens. Max amount reached."; }
		if( ID == TraderTokensGained ){ th = 40; to = 19; DiaTxt = "You gained tokens."; }
		if( ID == TraderNoRoom ){ DiaTxt = "You can't accept this trade. You don't have room for this item."; }
		if( ID == BtlSplNoDecks ){ th = 160; to = -19; DiaTxt = "You don't have any self made decks yet. Visit the 'Decks' screen via the main menu to create a deck."; }
		if( ID == BtlSplProConfirm ){ th = 160; to = -19; DiaTxt = "Are you sure you wish to switch to Pro mode? You'll be able to select different game modes and add environments to battles."; }
		if( ID == BtlSplProLocked ){ th = 160; to = -19; DiaTxt = "Pro mode becomes available when you reach level 9. You'll be able to select different game modes and add environments to battles."; }
		if( ID == BtlSplFlagshipUnlock ){ th = 160; to = -19; DiaTxt = "Your flagship, a customizable ship that starts in your hand, becomes available when you reach level 5."; }
		if( ID == SttPopupDuration ){ th = 160; to = -19; DiaTxt = "Controls how long the info texts regarding what your opponent does on the combat screen, remain visible."; }
		if( ID == SttAnimSpeed ){ DiaTxt = "Controls the speed of various animations on the combat screen."; }
		if( ID == GoverFirstCard ){ th = 160; to = -19; DiaTxt =  "<fs24>You've won a card! Through the decklist, accessible from the main menu, you can edit one of your decks to add this card. Click the 'deck list' button to go there right away."; }
		// Gvr.GoverDialog from 0 to 5 selects which newly unlocked feature is announced; other
		// values leave the text empty.
		if( ID == GoverLevelUnlock ){ th = 160; to = -19;
			if( Gvr.GoverDialog==0 ){ DiaTxt = "<fs24>You've unlocked your flagship, a ship card that always starts in your opening hand. Through achievements, 6 upgrade slots can be unlocked to further customize your flagship."; }
			if( Gvr.GoverDialog==1 ){ DiaTxt = "<fs24>You've unlocked Unpredictable, a game mode where players don't have a deck, and instead are given a random number of cards every turn."; }
			if( Gvr.GoverDialog==2 ){ DiaTxt = "<fs24>You've unlocked the events screen, which gives access to time-limited challenges with guaranteed rewards."; }
			if( Gvr.GoverDialog==3 ){ DiaTxt = "<fs24>You've unlocked mercenaries, powerful ships that can be added to your deck. To gain their help however, you first have to defeat in the Mercenaries game mode."; }
			if( Gvr.GoverDialog==4 ){ DiaTxt = "<fs24>You've unlocked combat boosts, consumable items that provide a you with additional benefits during combat, in the form of global auras."; }
			if( Gvr.GoverDialog==5 ){ DiaTxt = "<fs24>You've unlocked the trader, which allows you to change any surplus in cards or tokens into other items."; }
		}
		if( ID == ConfirmTutorialExit ){ th = 160; to = -19; DiaTxt = "Are you sure you wish to exit the tutorial? You can open the tutorial again from the help section on the main menu."; }
		if( ID == XprAreaLocked ){ th = 160; to = -19; DiaTxt = "This area is not yet available. Complete the first area of a race to unlock the two other areas of that race."; }
		if( ID == XprBossLocked ){ th = 120; to = 0; DiaTxt = "The boss is not yet available. Defeat the other opponents first."; }
		if( ID == XprNoActDeck ){ th = 120; to = 0; DiaTxt = "Can't start battle. Select a self-made deck first."; }
		if( ID == XprNoRerollsLeft ){ th = 120; to = 0; DiaTxt = "Can't reroll key. You have no rerolls left."; }
		if( ID == XprCantChange ){ th = 160; to = -19; DiaTxt = "Your deck, flagship, as well as your selected mercenary and boosts can't be changed anymore while you are exploring a hidden dimension."; }
		if( ID == XprConfirmActivate ){ th = 160; to = -19; DiaTxt = "Are you ready to visit a hidden dimension? Your selected deck, flagship, mercenary and boosts can't be changed anymore from this point onwards."; }
		if( ID == XprConfirmForfait ){ th = 160; to = -19; DiaTxt = "Are you sure you wish to forfeit this area? This will return you to the gate screen, which will have generated a new set of area modifiers."; }
		if( ID == XprOutOfAttempts ){ th = 160; to = -19; DiaTxt = "You can't challenge this opponent as you've run out of duel attempts. Use the forfeit button to reset the gate to be able to visit a new area."; }
		if( ID == XprAlreadyDefeated ){ th = 120; to = 0; DiaTxt = "You have already defeated this opponent."; }
		if( ID == XprAreaComplete ){ th = 160; to = -19; DiaTxt = "Congratulations! You have defeated all opponents in this area. Close this dialog box to return to the gate screen."; }
		if( ID == OpeningGateArea ){ th = 160; to = -19; DiaTxt = "While inside a hidden dimension, you can't change your selected combat boosts and mercenary."; }
		if( ID == OpeningBoostUses ){ th = 160; to = -38; DiaTxt = "One or more selected boosts only have one use left. They will be removed from your collection when this duel ends. "
				+ "Use counts can be increased on the boosts screen.";}
		
		// Renders with the dialog text format into a 700 px wide box of th rows and copies it into
		// the dialog at x 50, y 92+to.
		Txt.RenderText( DiaTxt, Txt.Dialog_TF, 0,0, 700, th, true, false );
		Pixmap.setBlending( Pixmap.Blending.SourceOver );
		vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[4].Pmap, 50,92+to, 0,0, 700,th );
	}

	/**
	 * Draws the content of the target-choice dialog over the indents laid out by PreRndDia; both
	 * use the same DiaAbilID branches and centring formula, so the drawing lines up with the click
	 * regions.
	 */
	private static void TargetModePanel( int ID ){
		String txt="";
		boolean DefaultText=false;
		int TxtYoff=0;
		
		if( DiaAbilID == 2015 || DiaAbilID == 2040 ){
			// Four energy choices: the first comes from the popup card's major race, and the other
			// three come from DiaAbilVal's hundreds, tens and units digits, each minus 1. Example:
			// DiaAbilVal 213 gives engs 1, 2 and 0... as hundreds 2-1=1, tens 1-1=0, units 3-1=2
			// for slots 1, 2 and 3.
			int[] engs = new int[] { Pop.PpCard.MajRace-1, -1,-1,-1 };
			engs[3] = DiaAbilVal%10-1;
			engs[1] = (int)Math.floor(DiaAbilVal*0.01)-1;
			engs[2] = (int)Math.floor((DiaAbilVal%100)*0.1)-1;
			
			if( DiaAbilID == 2015 ){ txt = "<fs24>Choose the type of energy this card should generate."; }
			if( DiaAbilID == 2040 ){ txt = "<fs24>Choose the type of energy this card's auto ability should generate."; }
			
			DefaultText = true; TxtYoff = 60;
			
			Pixmap.setBlending( Pixmap.Blending.SourceOver );
			for( int i=0; i<4; i++ ){
				// Each 72x72 icon is taken from bitmap 0 at column engs*72+4 in row 402 and placed
				// over the matching indent, 202 px apart.
				vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[0].Pmap, 61+i*202, 189, engs[i]*72+4,402, 72,72 );
			}
			
		}
		
		if( DiaAbilID == 2016 ){
			txt = "<fs24>Choose the card to stay at the top of your deck.";
			DefaultText = true; TxtYoff = 12;
			// Shows the top cards of the active player's deck, capped at the deck size so that the
			// card index DeckCtr-1-i stays non-negative.
			int crdctr = DiaAbilVal;
			if( crdctr > vrs.Plrs[vrs.ActPlr].DeckCtr() ){ crdctr = vrs.Plrs[vrs.ActPlr].DeckCtr(); }
			int Xoff = 400-crdctr*60;
			if( crdctr > 1 ){ Xoff -= (crdctr-1)*20; }
			for( int i = 0; i < crdctr; i++){
				// Card i is drawn at Xoff+i*160 with width 120, which is 10 px right of its KEEP
				// indent; the first card shown is the last deck entry, at index DeckCtr-1.
				Crd.CrdRnd( Xoff+i*160,58, 120, vrs.Plrs[vrs.ActPlr].DeckCtr()-1-i, 9, vrs.BMD[6].Pmap );
			}
		}
		
		// The prompt sits at y 60 for the energy choice, below the icons' top, and at y 12 for the
		// card choice, above the cards.
		if( DefaultText ){
			Txt.RenderText( txt, Txt.Dialog_TF, 0,0, 700, 80, true, false );
			Pixmap.setBlending( Pixmap.Blending.SourceOver );
			vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[4].Pmap, 50,TxtYoff, 0,0, 700,80 );
		}
	}
	
	/**
	 * Shows the round and turn header and one stat card per active player, drawn at 220 px
	 * intervals across the box.
	 */
	private static void TurnProgressPanel(){
		int j = 0, k = 0;
		// j counts active players; k is the active player's slot index plus one, used as the turn
		// number.
		for( int i=0; i < 4; i++ ){ if( vrs.Plrs[i].Active ){ j++; } if( vrs.ActPlr == i ){ k = i+1; } }
		String text = "<fs24>Round "+vrs.GameRound+", turn "+k+"/"+j+" ("+vrs.Plrs[vrs.ActPlr].Name+")";
		Txt.SetTextFormat(Txt.Dialog_TF);
		Txt.RenderText( text, -1, 0,0, 800,40, true, false );
		Pixmap.setBlending( Pixmap.Blending.SourceOver );
		vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[4].Pmap, 90,4, 0,0, 800,40 );
		
		Txt.TF_align = 1;
		for( int i=0; i < 4; i++ ){
			if( vrs.Plrs[i].Active ){
				// Players on the same team as player 0 are drawn 60 px lower, so the two teams
				// form visibly separate rows.
				k=0; if( vrs.Plrs[i].Team == vrs.Plrs[0].Team ){ k = 60; }
				vrs.BMD[6].Pmap.setColor( vrs.RaceCols[vrs.Plrs[i].BaseID] );
				// Two nested rectangles in the player's race colour make a 2 px outline of
				// 200x240.
				vrs.BMD[6].Pmap.drawRectangle( i*220+60,k+84, 200,240 );
				vrs.BMD[6].Pmap.drawRectangle( i*220+61,k+85, 198,238 );
				
				Txt.TF_linebreakPix = 30; Txt.RenderText( "<fs24>"+vrs.Plrs[i].Name, -1, 0,0, 300,40, true, false );
				Pixmap.setBlending( Pixmap.Blending.SourceOver );
				vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[4].Pmap, i*220+10,k+86, 0,0, 300,40 );
				
				Txt.TF_linebreakPix = 20;
				// HP values pass through Msc.RndDecr before display, as all the stat values in
				// this file do.
				text = "<fs18>"+Msc.RndDecr( vrs.Plrs[i].CrrHP )+"/"+Msc.RndDecr( vrs.Plrs[i].MaxHP )+" HP\n\n";
				text += vrs.Plrs[i].HandCtr()+" cards in hand\n"+vrs.Plrs[i].DeckCtr()+" cards in deck\n\n";
				text += vrs.Plrs[i].StructCtr()+" structures\n"+vrs.Plrs[i].ShipCtr()+" ships\n\n";
				text += "<fs24>Team "+(vrs.Plrs[i].Team+1);
				Txt.RenderText( text, -1, 0,0, 200,260, true, false );
				Pixmap.setBlending( Pixmap.Blending.SourceOver );
				vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[4].Pmap, i*220+60,k+126, 0,0, 200,260 );
			}
		}
	}
	
	/**
	 * Builds one page of 16 lines from the flat log array, starting at PageCurrent*16. The start
	 * is clamped to 1984 so that the last line read is index 1999; for example, page 125 would
	 * start at 2000 and is clamped.
	 */
	private static void CombatLogPanelContents_OLD(){
		String text = "<fs24>";
		int j = PageCurrent*16; if( j+15 >= 2000 ){ j=1984; }
		for( int i = 0; i < 16; i++ ){
			text += Cups.ComLogs[j+i]+"\n";
		}
		Txt.TF_linebreakPix = 25;
		Txt.TF_wordWrap = false;
		Txt.TF_align = 0;
		Txt.RenderText( text, -1, 0,0, 880,420, true, false );
		Pixmap.setBlending( Pixmap.Blending.SourceOver );
		vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[4].Pmap, 50,3, 0,0, 880,420 );
	}
	
	/**
	 * Draws the precomputed log page Cups.ComPages[PageCurrent], word-wrapped in an 880x420 area;
	 * it relies on PreRndDia having already clamped PageCurrent.
	 */
	private static void CombatLogPanelContents(){
		Txt.SetTextFormat(Txt.Dialog_TF);
		Txt.TF_linebreakPix = 25;
		Txt.TF_wordWrap = true;
		Txt.TF_align = 0;
		Txt.RenderText( "<fs24>"+Cups.ComPages[PageCurrent], -1, 0,0, 880,420, true, false );
		Pixmap.setBlending( Pixmap.Blending.SourceOver );
		vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[4].Pmap, 50,3, 0,0, 880,420 );
	}
	
	/**
	 * Lays out the scrapyard as a grid of 12 cards per row, 76 px apart horizontally and 80 px
	 * vertically. Up to 48 cards leave room for a header line and are shifted down 80 px. Example:
	 * card 13 of a 20-card yard sits at x 118, y 180.
	 */
	private static void ScrapyardPanelContents(){
		int id = DiaPlr, ctr = vrs.Plrs[id].ScrapCtr();
		if( ctr <=48 ){
			Txt.SetTextFormat(Txt.Dialog_TF);
			Txt.RenderText( "<fs24>"+vrs.Plrs[id].Name_POS+" scrapyard ("+ctr+" cards)", -1, 0,0, 800,40, true, false );
			Pixmap.setBlending( Pixmap.Blending.SourceOver );
			vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[4].Pmap, 90,28, 0,0, 800,40 );
		}
		
		for( int i=0; i < ctr; i++ ){
			int x=i%12*76+42, y=(int)Math.floor(i/12.0)*80+20; if( ctr <=48 ){ y += 80; }
			// The card reference passed to Crd.CrdRnd is the player index times 100 plus the scrap
			// entry.
			Crd.CrdRnd( x,y, 60, id*100+vrs.Plrs[id].Scrap[i], 7, vrs.BMD[6].Pmap );
		}
	}
	
	/**
	 * Explains the selected player's four base stats, each taken from index 0 of its array after
	 * Msc.RndDecr. A value of 0 or less shows a generic explanation instead of the number, and
	 * mitigation then reads "No Mitigation".
	 */
	private static void BaseStatsPanelContents(){
		Txt.SetTextFormat(Txt.Dialog_TF);
		String text = "<fs24>";
		int i = Msc.RndDecr( vrs.Plrs[DiaPlr].Resist[0] );
		if( i > 0 ){
			// <ital> toggles italics around the stat name and <para> ends a paragraph;
			// TF_paragraphPix below sets that gap to 42 px.
			text += "<ital>"+i+" Resistance<ital>\nAll damages the base receives will be lowered by up to "+i+".<para>";
		}else{
			text += "<ital>0 Resistance<ital>\nResistance is the amount by which all damages the base receives, will be lowered.<para>";
		}
		
		i = Msc.RndDecr( vrs.Plrs[DiaPlr].Retal[0] );
		if( i > 0 ){
			text += "<ital>"+i+" Retaliation<ital>\nThe base deals "+i+" damage to ships that attack it during a combat phase.<para>";
		}else{
			text += "<ital>0 Retaliation<ital>\nRetaliation is the amount of damage the base deals to ships that attack it during a combat phase.<para>";
		}
		
		i = Msc.RndDecr( vrs.Plrs[DiaPlr].Repair[0] );
		if( i > 0 ){
			text += "<ital>"+i+" Repair<ital>\nThe base repairs itself for up "+i+" HP at the start of each of its turns.<para>";
		}else{
			text += "<ital>0 Repair<ital>\nThe base repairs itself for up this amount at the start of each of its turns.<para>";
		}
		
		i = Msc.RndDecr( vrs.Plrs[DiaPlr].Mitig[0] );
		if( i > 0 ){
			text += "<ital>"+i+" Mitigation<ital>\nAll damages received (after resistance) that are higher than "+i+" will be lowered to "+i+".<para>";
		}else{
			text += "<ital>No Mitigation<ital>\nWhen active, all damages received (after resistance) that are higher than this amount will be lowered to this amount.<para>";
		}
		
		
		Txt.TF_linebreakPix = 29;
		Txt.TF_paragraphPix = 42;
		Txt.TF_align = 0;
		Txt.RenderText( text, -1, 0,0, 800,400, true, false );
		
		Pixmap.setBlending( Pixmap.Blending.SourceOver );
		vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[4].Pmap, 90,3, 0,0, 800,400 );
	}
	
	/**
	 * Draws the card popup's title and the content of the current tab. Passive and ability text is
	 * paginated by measuring rendered height, the backstory is paginated word by word, and page
	 * arrows are added as extra click regions after those PreRndDia registered.
	 */
	private static void CardInfoPanelContents(){
		String text, blocktext, msurtext;
		int i, lastindex, previndex, pCtr, sCtr, mxHT;
		boolean pagetext;
		Txt.SetTextFormat(Txt.Dialog_TF);
		// Boosts, environment auras and cloaked cards show only their name; other cards add the
		// race (when MajRace is above 0), the rarity name and the sub-name.
		if( Pop.SrcType == Pop.SrcCombatBoost || Pop.SrcType == Pop.SrcEnvAura ){ text = Pop.PpCard.Name; }
		else if( Pop.PpCard.Name.equals("Cloaked Ship") || Pop.PpCard.Name.equals("Cloaked Structure") ){ text = Pop.PpCard.Name; }
		else{
			if( Pop.PpCard.MajRace > 0 ){ text = Pop.PpCard.Name+" - "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" "; }
			else{ text = Pop.PpCard.Name+" "; }
			text += vrs.Rarities[Pop.PpCard.Rarity]+" "+Pop.PpCard.SubName;
		}
		Txt.RenderText( text, -1, 0,0, 800,40, true, false );
		
		Pixmap.setBlending( Pixmap.Blending.SourceOver );
		vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[4].Pmap, 90,19, 0,0, 800,40 );

		Txt.TF_linebreakPix = 29;
		Txt.TF_paragraphPix = 42;
		Txt.TF_align = 0;
		// mxHT is the height limit for one page: text is moved to a new page once its measured
		// height reaches 280.
		pagetext = false; mxHT = 280;
	
		// Clears the paging state; i counts the blocks written so that an empty tab can be
		// detected afterwards.
		lastindex = 0; previndex = 0; pCtr = 0; sCtr = 0; for( i=0; i<PageTexts.length; i++ ){ PageTexts[i]=""; } //reset paging data
		if( SubPanel < 2 ){ i=0; //passives and abilities
			// Passives use pass 0 only, and the abilities tab uses passes 1 to 6. Each pass takes
			// ability IDs in its own 400-wide range, so abilities are grouped by category; for
			// example, ID 850 falls in pass 2 and gets the <iPar> icon tag.
			for( int pass=0; pass < 7; pass++ ){
				if( (SubPanel == 0 && pass == 0) || (SubPanel == 1 && pass > 0) ){
					// The loop runs one step past the last ability; that extra step adds
					// card-level passives (spawn, flagship, legend) and writes text only on the
					// passives tab.
					for( int abil=0; abil <= Pop.PpCard.AbilCtr; abil++ ){
						blocktext = "";
						if( abil == Pop.PpCard.AbilCtr ){
							if( SubPanel == 0 ){ //passives
								if( Pop.PpCard.Spawn ){ blocktext = "<ital>Spawn<ital> : this card is a spawn. When destroyed or otherwise removed from play, it will not go to the scrapyard, but will instead vanish."; }
								// Flagship and legend text overwrite the spawn text, so a spawn
								// that is also a flagship or a legend shows only the later note.
								if( Pop.PpCard.FlagShip ){ blocktext = "<ital>Flagship<ital> : this card is your flagship."; }
								else if( Pop.PpCard.Rarity == 3 ){ blocktext = "<ital>Legend<ital> : this card is a legend. ";
									// Owner -1 gets the general legend rule. Otherwise
									// CmbFnc.LegendBoundCheck returns the team the card is bound
									// to, or -1, and the text depends on whether that team is both
									// the owner's and player 0's team.
									if( Pop.Owner == -1 ){ blocktext += "The first player in a duel to play this card will have it bound to their team. From that point on, for the remainder of the duel,"
											+" only players in this team may play this card, and only if there's no other copy of it already in play."; }
									else{
										int team = CmbFnc.LegendBoundCheck( Pop.PpCard.CardID );
										if ( team == vrs.Plrs[Pop.Owner].Team && team == vrs.Plrs[0].Team ){
											if( CmbFnc.CardInPlayCheck( Pop.PpCard.CardID ) ){
												blocktext += "This card is bound to your team, but is already in play so you may not play additional copies of this card."; }
											else{
												blocktext += "This card is bound to your team. Other teams may not play this card."; }
										}else{
											if( team != -1 ){
												blocktext += "This card is already bound to another team. If you have a copy of this card, you won't be able to play it."; }
											else{
												blocktext += "This card hasn't been bound to a team yet. The first player in a duel to play this card will have it bound to their team. From that point on, "
													+ "for the remainder of the duel, only players in this team may play this card, and only if there's no other copy of it already in play."; }
										}
									}
								}
							}
						}else{
							if( Msc.RndDecr( Pop.PpCard.AbilIDs[abil] ) >= pass*400 && Msc.RndDecr( Pop.PpCard.AbilIDs[abil] ) <= pass*400+399 ){
								blocktext = AbStr1.AbilInfo( Msc.RndDecr( Pop.PpCard.AbilIDs[abil]), Msc.RndDecr( Pop.PpCard.AbilVals[abil]), true, true );
								if( pass == 1 ){ blocktext = "<iPen> "+blocktext; }
								if( pass == 2 ){ blocktext = "<iPar> "+blocktext; }
								if( pass == 3 ){ blocktext = "<iPau> "+blocktext; }
								if( pass == 4 ){ blocktext = "<iPex> "+blocktext; }
							}
						}
						// Measures the page as it would look with the new block appended (the last
						// RenderText argument true), then reads Txt.TF_finHeight. Below the limit
						// the block is appended, with <para> only between blocks; otherwise the
						// block starts the next page.
						if( !blocktext.equals("") ){ //write or reset page and text vars as needed
							if( sCtr != 0 ){ msurtext = PageTexts[pCtr] + "<para>" + blocktext; }else{ msurtext = PageTexts[pCtr] + blocktext ; }
							Txt.RenderText( "<fs24>"+msurtext, -1, 0,0, 800,400, true, true );
							if( Txt.TF_finHeight < mxHT ){ //push back
								if( sCtr != 0 ){ PageTexts[pCtr] += "<para>" + blocktext; }else{ PageTexts[pCtr] += blocktext; }
								sCtr++;
							}else{ //wrap to next page, push back
								// sCtr becomes 1 rather than 0 because the page already holds this
								// block, so the next block gets a separator.
								sCtr = 1; pCtr ++; PageTexts[pCtr] = blocktext;
							}
							i++;
						}
					}
				}
			}
			// Pages are counted from the last page index written; a stored PageCurrent from a
			// longer tab is pulled back to the last page.
			if( i > 0 ){
				PageCount = pCtr+1;
				if( PageCurrent >= PageCount ){ PageCurrent = PageCount-1; }
				text = "<fs24>"+PageTexts[PageCurrent]; pagetext=true;
			}else{
				// No blocks means a single centred line saying the tab is empty.
				if( SubPanel == 0 ){ text = "<fs24>This card doesn't have any passives."; } else{ text = "<fs24>This card doesn't have any abilities."; }
				PageCount = 1;
			}
		}
		if( SubPanel == 2 ){
			if( Pop.PpCard.Story ){
				String fulltext = Stry.CardStories(Pop.PpCard.CardID);
				// Splits the story at spaces, one word at a time. Example: "ab cd" first yields
				// "ab" (space at 2, next search from 3), then indexOf returns -1 and the rest,
				// "cd", is taken from previndex 3, ending the loop.
				while( lastindex != -1 ){
					lastindex = fulltext.indexOf( " ", lastindex );
					if( lastindex != -1 ){ blocktext = fulltext.substring( previndex, lastindex ); }else{ blocktext = fulltext.substring( previndex ); }
					// Same measure-then-append rule as the ability blocks, but words are joined
					// with a space instead of <para>.
					if( sCtr != 0 ){ msurtext = PageTexts[pCtr] + " " + blocktext; }else{ msurtext = PageTexts[pCtr] + blocktext; }
					Txt.RenderText( "<fs24>"+msurtext, -1, 0,0, 800,400, true, true );
					if( Txt.TF_finHeight < mxHT ){ //push back
						if( sCtr != 0 ){ PageTexts[pCtr] += " " + blocktext; }else{ PageTexts[pCtr] += blocktext; }
						sCtr++;
					}else{ //wrap to next page, push back
						sCtr = 1; pCtr ++; PageTexts[pCtr] = blocktext;
					}
					// previndex moves just past the space; when no space was found the loop ends,
					// so its reset to 0 is not used.
					previndex = lastindex+1; if( lastindex != -1 ){ lastindex ++; }
				}
				PageCount = pCtr+1;
				if( PageCurrent >= PageCount ){ PageCurrent = PageCount-1; }
				text = "<fs24>"+PageTexts[PageCurrent]; pagetext=true;	
			}else{
				text = "<fs24>This card doesn't have a backstory.";
				PageCount = 1;
			}
		}
		
		if( SubPanel < 3 ){
			// A non-paged message is drawn centred as one line at y 260; page text is rendered
			// 800x300 and its top 270 rows are copied at y 143.
			if( !pagetext ){	
				Txt.TF_align = 1;
				Txt.RenderText( text, -1, 0,0, 800,40, true, false );
				Pixmap.setBlending( Pixmap.Blending.SourceOver );
				vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[4].Pmap, 90,260, 0,0, 800,40 );
			}else{
				Txt.TF_align = 0;
				Txt.RenderText( text, -1, 0,0, 800,300, true, false );
				Pixmap.setBlending( Pixmap.Blending.SourceOver );
				vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[4].Pmap, 90,143, 0,0, 800,270 );
			}
			if( PageCount > 0 ){
				// A left arrow appears when a previous page exists and a right arrow when a later
				// one exists. Each arrow is three stacked 60-row tiles from bitmap 0, shifted by
				// vrs.UIcol*80 columns to match the UI colour.
				if( PageCurrent > 0 ){
					Pixmap.setBlending( Pixmap.Blending.SourceOver );
					for( i=0; i < 3; i++ ){
					vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[0].Pmap, 40,i*60+190, 44+vrs.UIcol*80,682, 40,60 );
					}
					// With blending off, a second set of arrow tiles is copied below the dialog
					// area at (12,592); the region's entries 6-7 below, 10 and 590, point at that
					// spot.
					Pixmap.setBlending( Pixmap.Blending.None );
					for( i=0; i < 3; i++ ){
					vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[0].Pmap, 12,i*60+592, 44+vrs.UIcol*80,742, 40,60 );
					}
					
					// Registers the left arrow as a 44x184 region at RX+38, RY+188, after the
					// button and indent regions.
					DiaMos[DiaMoCtr*10]=RX+38; DiaMos[DiaMoCtr*10+1]=RY+188; DiaMos[DiaMoCtr*10+2]=44; DiaMos[DiaMoCtr*10+3]=184;
					DiaMos[DiaMoCtr*10+4]=RX+38; DiaMos[DiaMoCtr*10+5]=RY+188; DiaMos[DiaMoCtr*10+6]=10; DiaMos[DiaMoCtr*10+7]=590;
					DiaMos[DiaMoCtr*10+8]=44; DiaMos[DiaMoCtr*10+9]=184; DiaMoCtr++;
				}
				if( PageCurrent < PageCount-1 ){
					Pixmap.setBlending( Pixmap.Blending.SourceOver );
					for( i=0; i < 3; i++ ){
					vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[0].Pmap, 900,i*60+190, 4+vrs.UIcol*80,682, 40,60 );
					}
					Pixmap.setBlending( Pixmap.Blending.None );
					for( i=0; i < 3; i++ ){
					vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[0].Pmap, 56,i*60+592, 4+vrs.UIcol*80,742, 40,60 );
					}
					
					// The right arrow's region is at RX+898; its entries 6-7 point at the tiles
					// copied to (56,592).
					DiaMos[DiaMoCtr*10]=RX+898; DiaMos[DiaMoCtr*10+1]=RY+188; DiaMos[DiaMoCtr*10+2]=44; DiaMos[DiaMoCtr*10+3]=184;
					DiaMos[DiaMoCtr*10+4]=RX+898; DiaMos[DiaMoCtr*10+5]=RY+188; DiaMos[DiaMoCtr*10+6]=54; DiaMos[DiaMoCtr*10+7]=590;
					DiaMos[DiaMoCtr*10+8]=44; DiaMos[DiaMoCtr*10+9]=184; DiaMoCtr++;
				}
			}
		}
		// The wiki tab shows only a centred notice and counts as a single page.
		if( SubPanel == 3 ){ PageCount = 1;
			text = "<fs24>A wiki page with info about this card has been opened in your browser.";
			Txt.TF_align = 1;
			Txt.RenderText( text, -1, 0,0, 600,80, true, false );
			Pixmap.setBlending( Pixmap.Blending.SourceOver );
			vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[4].Pmap, 190,244, 0,0, 600,80 );
		}
		
	}
	
	/**
	 * Shows which saved decks contain the popup card. It counts copies per deck across 36 deck
	 * slots of 60 cards each, skipping inactive decks, then lists up to 20 decks in two columns of
	 * 10 with right-aligned counts. Everything is built in scratch bitmap 17 and composited into
	 * the dialog at (30,6).
	 */
	private static void CardOccurancesPanelText(){
		int crdid=Pop.CrdID, baseCtr = vrs.BaseStock[crdid], deckCtr = 0;
		
		Txt.SetTextFormat(Txt.Dialog_TF);
		Pixmap.setBlending( Pixmap.Blending.None );
		vrs.BMD[17].Pmap.setColor( Color.CLEAR );
		vrs.BMD[17].Pmap.fillRectangle(0,0,920, 408);
		
		String DiaTxt = "<fs24>"+vrs.CardData[crdid].Name+" (you own "+baseCtr+" ";
		// Chooses "copy" or "copies" from the owned count; zero reads "0 copies".
		if( baseCtr == 1 ){ DiaTxt += "copy)"; }else{ DiaTxt += "copies)"; }
		Txt.RenderText( DiaTxt, -1, 0,0, 800,40, true, false );
		vrs.BMD[17].Pmap.drawPixmap( vrs.BMD[4].Pmap, 60,2, 0,0, 800,40 );
		
		int[] cCtrs = new int[36];
		for( int i=0; i<36; i++ ){
			cCtrs[i] = 0;
			if( Plr.Decks[i].Active ){
				for( int j=0; j<60; j++ ){ if( Plr.Decks[i].Cards[j] == crdid ){ cCtrs[i] += 1; } }
			}
			if( cCtrs[i] > 0 ){ deckCtr += 1; }
		}
		// More than 20 decks cannot fit in the two columns, so the rest are summarised as a count
		// at the bottom.
		if( deckCtr > 20 ){
			Txt.RenderText( "<fs24>And "+(deckCtr-20)+" other deck(s).", -1, 0,0, 400,40, true, false );
			vrs.BMD[17].Pmap.drawPixmap( vrs.BMD[4].Pmap, 260,368, 0,0, 400,40 );
		}
		
		String ColA_names="", ColA_cards="", ColB_names="", ColB_cards="";
		deckCtr=0;
		// Decks are listed in slot order and numbered by slot (i+1), not by list position.
		// Example: two copies in slot 4 add "4. <name>" on the left and "2x" in the count column.
		for( int i=0; i<36; i++ ){
			if( cCtrs[i] > 0 ){
				if( deckCtr < 10 ){
					ColA_names+=(i+1)+". "+Plr.Decks[i].Name;
					ColA_cards+=cCtrs[i]+"x";
					// The tenth entry of a column gets no trailing newline, so the column text
					// ends on its last line.
					if( deckCtr != 9 ){ ColA_names+="\n"; ColA_cards+="\n"; }
				}else if( deckCtr < 20 ){
					ColB_names+=(i+1)+". "+Plr.Decks[i].Name;
					ColB_cards+=cCtrs[i]+"x";
					if( deckCtr != 19 ){ ColB_names+="\n"; ColB_cards+="\n"; }
				}
				deckCtr++;
			}
		}
		
		Txt.TF_align = 0;
		Txt.TF_wordWrap = false;
		Txt.TF_linebreakPix = 32;
	
		Txt.RenderText( "<fs24>"+ColA_names, -1, 0,0, 600,400, true, false );
		vrs.BMD[17].Pmap.drawPixmap( vrs.BMD[4].Pmap, 18,41, 0,0, 376,400 );
		
		Txt.RenderText( "<fs24>"+ColB_names, -1, 0,0, 600,400, true, false );
		vrs.BMD[17].Pmap.drawPixmap( vrs.BMD[4].Pmap, 477,41, 0,0, 376,400 );
		
		// Counts are centred in 40 px columns at x 402 and 861, beside the name columns at x 18
		// and 477.
		Txt.TF_align = 1;
		Txt.RenderText( "<fs24>"+ColA_cards, -1, 0,0, 40,400, true, false );
		vrs.BMD[17].Pmap.drawPixmap( vrs.BMD[4].Pmap, 402,41, 0,0, 40,400 );
		
		Txt.RenderText( "<fs24>"+ColB_cards, -1, 0,0, 40,400, true, false );
		vrs.BMD[17].Pmap.drawPixmap( vrs.BMD[4].Pmap, 861,41, 0,0, 40,400 );
		
		Pixmap.setBlending( Pixmap.Blending.SourceOver );
		vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[17].Pmap, 30,6, 0,0, 920,408 );
		
		// Eleven 30-row tiles form the vertical divider between the two columns at x 482.
		for( int i=0; i < 11; i ++ ){ vrs.BMD[6].DrawPix( 482,i*30+49, 3,184,84, 16,30, true ); }
		
		
	}
	
    /**
     * Draws the on-screen key grid for deck-name editing into scratch bitmap 17 and composites it
     * into the second label at (30,76). Keys sit 68 px apart in rows 70 px apart, starting at y
     * 13.
     */
    private static void DeckNameEditPanelText() {
        Pixmap.setBlending(Pixmap.Blending.None);
        vrs.BMD[17].Pmap.setColor(Color.CLEAR); vrs.BMD[17].Pmap.fillRectangle(0, 0, 920, 338);

        int i, j;
		for( i = 0; i < 13; i++ ){
			// Each glyph is five ints in Txt.Fnt; the first three give the source x, y and width
			// in bitmap 0. The glyph is centred at 52+i*68 by subtracting half its width. The four
			// rows use glyph indices 32-44, 45-57, 64-76 and 77-89.
			j = (i+32)*5; vrs.BMD[17].Pmap.drawPixmap( vrs.BMD[0].Pmap, 52-Math.round(Txt.Fnt[j+2]*.5f)+i*68,13, Txt.Fnt[j],Txt.Fnt[j+1], Txt.Fnt[j+2],37 );
			j = (i+45)*5; vrs.BMD[17].Pmap.drawPixmap( vrs.BMD[0].Pmap, 52-Math.round(Txt.Fnt[j+2]*.5f)+i*68,83, Txt.Fnt[j],Txt.Fnt[j+1], Txt.Fnt[j+2],37 );
			j = (i+64)*5; vrs.BMD[17].Pmap.drawPixmap( vrs.BMD[0].Pmap, 52-Math.round(Txt.Fnt[j+2]*.5f)+i*68,153, Txt.Fnt[j],Txt.Fnt[j+1], Txt.Fnt[j+2],37 );
			j = (i+77)*5; vrs.BMD[17].Pmap.drawPixmap( vrs.BMD[0].Pmap, 52-Math.round(Txt.Fnt[j+2]*.5f)+i*68,223, Txt.Fnt[j],Txt.Fnt[j+1], Txt.Fnt[j+2],37 );
		}
		for( i = 0; i < 10; i++ ){
			// The bottom row has ten glyphs, indices 15 to 24, shifted right by 102 px to leave
			// room for the spc key at the left and the del key at the right.
			j = (i+15)*5; vrs.BMD[17].Pmap.drawPixmap( vrs.BMD[0].Pmap, 154-Math.round(Txt.Fnt[j+2]*.5f)+i*68,293, Txt.Fnt[j],Txt.Fnt[j+1], Txt.Fnt[j+2],37 );
		}
		
		Txt.RenderText( "spc", Txt.UIbtnCap_TF, 0,0, 68,40, true, false );
		vrs.BMD[17].Pmap.drawPixmap( vrs.BMD[4].Pmap, 18,294, 0,0, 68,40 );
		Txt.RenderText( "del", Txt.UIbtnCap_TF, 0,0, 68,40, true, false );
		vrs.BMD[17].Pmap.drawPixmap( vrs.BMD[4].Pmap, 834,294, 0,0, 68,40 );
		
		Pixmap.setBlending(Pixmap.Blending.SourceOver);
		vrs.BMD[6].Pmap.drawPixmap(vrs.BMD[17].Pmap, 30, 76, 0, 0, 920, 338);
		// Presents element 102 with source 10,670 and size 51x51 in bitmap 6.
		UI.ElementPres(102, 10, 670, 6, 51, 51);
	}
	
	/**
	 * Shows an explanation line and, below it, either the current deck string or an error. The
	 * string is wrapped into 42-character lines, up to three, with everything past character 84 on
	 * the third line. A string shorter than 42 is preceded by a newline so that it sits on the
	 * middle line.
	 */
	private static void DeckStringPanelText(){
		String DiaTxt = "Deckstrings can be used to store decks or\nimport decks from outside of the game.";
		Txt.RenderText( DiaTxt, Txt.Dialog_TF, 0,0, 700, 80, true, false );
		Pixmap.setBlending(Pixmap.Blending.SourceOver);
		vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[4].Pmap, 140,84, 0,0, 700,80 );
		
		if( vrs.DstrError == 0 ){
			int i = vrs.EditDeckString.length();
			if( i < 42 ){ DiaTxt = "<fs24>\n"+vrs.EditDeckString; }
			else if( i < 84 ){ DiaTxt = "<fs24>"+vrs.EditDeckString.substring(0, 42)+"\n"+vrs.EditDeckString.substring(42); }
			else{ DiaTxt = "<fs24>"+vrs.EditDeckString.substring(0, 42)+"\n"+vrs.EditDeckString.substring(42, 84)+"\n"+vrs.EditDeckString.substring(84); }
		}
		// Error code 1 replaces the string with the minimum-deck-size message.
		if( vrs.DstrError == 1 ){ DiaTxt = "<fs24>\nERROR : decks need 40 cards or more."; }
		
		Txt.SetTextFormat(Txt.Dialog_TF);
		Txt.TF_linebreakPix = 29;
		// Renders with 29 px line spacing in a 700x120 area and places it at (140,166), below the
		// explanation text at y 84.
		Txt.RenderText( DiaTxt, -1, 0,0, 700,120, true, false );
		Pixmap.setBlending( Pixmap.Blending.SourceOver );
		vrs.BMD[6].Pmap.drawPixmap( vrs.BMD[4].Pmap, 140,166, 0,0, 700,120 );
	}
}
