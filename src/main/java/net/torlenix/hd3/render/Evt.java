/*
 * Builds and drives an event-list screen. ScreenInits resets shared state and prepares three
 * 2048x512 pixmap buffers: BMD 100 for static chrome, 101 for event rows and 102 for the selected
 * event's details. PreRnds draws the chrome into BMD 100 and appends render elements to UI.RElem,
 * counting them with MaxID, then calls EventDataRnd to lay out one row per event. MOinits must
 * follow PreRnds, because its three fixed buttons take the RElem slots that PreRnds reserves after
 * MaxID. Each frame, RTinputs toggles Render flags from the selection and update state, and
 * RTrender draws the visible elements grouped by layer and source.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.cardgen.AmbFnc;
import net.torlenix.hd3.cardgen.BlpFnc;
import net.torlenix.hd3.cardgen.EvtFnc;
import net.torlenix.hd3.cardgen.MrcCrd;

public class Evt {
	public static final int Sub_Connection = 0;
	public static final int Sub_Browser = 1;

	public static int SubScreen = 0;

	/**
	 * Next free UI.RElem index during setup. ScreenInits zeroes it, and PreRnds and MOinits
	 * advance it past every element they add.
	 */
	private static int MaxID = -1;
	/**
	 * SubIDstart to SubIDend is the half-open RElem range holding the event-row elements, so
	 * EventDataRnd can switch off the previous rows before rebuilding.
	 */
	private static int SubIDstart = -1;
	private static int SubIDend = -1;
	/**
	 * Count of fixed input elements (MENU, UPDATE, PLAY) at IElem 0..2. Row buttons begin right
	 * after them.
	 */
	private static int FixBtnCount = 3;
	/**
	 * BtnIDstart to BtnIDend is the half-open IElem range of per-event click areas.
	 */
	private static int BtnIDstart = -1;
	private static int BtnIDend = -1;
	private static int SubBtnIDend = -1;

	public static int SelectedEvent = -1;
	private static int SelectText = -1;
	private static int EventText = -1;
	private static int InpArrow = -1;
	private static int UpdateBtn = -1;
	private static int PlayBtn = -1;

	public static boolean InitialUpdate = false;
	public static boolean ShowUpdateBtn = false;

	public static void ScreenInits() {
		SubScreen = Sub_Connection;
		SelectedEvent = -1;
		// Set once here; RTinputs consumes it to trigger a single fetch.
		InitialUpdate = EvtFnc.UpdateNeeded();
		Util.Trace("Starting new events screen session, update needed ",""+InitialUpdate);
		MaxID = 0;
		
		UI.ResetElements();

		vrs.BMD[100].Initer(0, 2048,512,2048,512, true, true);
		vrs.BMD[101].Initer(0, 2048,512,2048,512, true, true);
		vrs.BMD[102].Initer(0, 2048,512,2048,512, true, true);
	}

	public static void PreRnds() {
		int i;
		// The text format must be set before any RenderText call below.
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;
		vrs.BMD[100].ClearPixmap(0, 0,vrs.BMD[100].Pw, vrs.BMD[100].Ph );
		UI.ElementPres( 100, 4,4, 100, 1426,342);
		UI.ElementPres( 103, 1500,4, 100, 44,342);
		UI.ElementPres( 100, 4,360, 100, 332,62);
		UI.ElementPres( 100, 344,360, 100, 532,62);

		// Each caption is rendered into scratch buffer BMD 4 and then copied into BMD 100 at
		// x=1600, y=17, 81 and 145. The buttons later read 58-high slices starting at y 4, 68 and
		// 132, so each caption sits 13 px down inside its slice.
		String[] txts = {"MENU", "PLAY", "UPDATE"};

		for (i = 0; i < 3; i++) {

			Txt.RenderText( txts[i], -1, 0,0, 204,37, true, false);
			vrs.BMD[100].Pmap.drawPixmap( vrs.BMD[4].Pmap, 1600,i*64+17, 0,0, 204,37);
		}

		// This hint lands at 4,453 inside the 4,440 800x58 slice that SelectText shows.
		Txt.RenderText( "Select an event in the list above for more info.", -1, 0,0, 800,37, true, false);
		vrs.BMD[100].Pmap.drawPixmap( vrs.BMD[4].Pmap, 4,453, 0,0, 800,37);

		// Arrow images are parked at 950,444 and 1000,444 in BMD 100 for the two InpArrow
		// elements.
		vrs.BMD[100].DrawPix( 950,444, 3, 204,24, 30,50, false);
		vrs.BMD[100].DrawPix( 1000,444, 3, 234,24, 30,50, false);

		// Two frames, one around the list area and one around the details area.
		MaxID += UI.DefaultUIelem( 1, 46,22, 1508,420, MaxID, 0);
		MaxID += UI.DefaultUIelem( 1, 46,472, 1508,420, MaxID, 0);

		// Darkened backdrop that copies the 1426x342 panel preset drawn at 4,4 in BMD 100.
		UI.RElem[ MaxID ].SimpleAdd(87,480, 1426,342, 0.6f*UI.Sett_DrkOpac, 3,100, 4,4,1426,342);
		MaxID++;
		MaxID += UI.DefaultUIelem( 3, 88,482, 1424,338, MaxID, 1);
		for (i = 0; i < 2; i++) {
			// Side strips at x=86 and x=1492 (86+1406), taking the left and right 22-px halves of
			// the 44-px preset at 1500,4.
			UI.RElem[ MaxID ].SimpleAdd(i*1406+86,480, 22,342, 1f*UI.Sett_BtnOpac, 4,100, i*22+1500,4,22,342);
			MaxID++;
		}

		// MaxID lands on the slot right after the button's frame elements, where the MENU caption
		// goes. The ++ then moves past it, so PlayBtn is the first element of the PLAY button, and
		// UpdateBtn likewise starts the UPDATE button.
		UI.RElem[ MaxID += UI.DefaultUIelem( 2, 668,922, 264,58, MaxID, 0) ].SimpleAdd(698,922, 204,58, 1f, 6,100, 1600,4,204,58);
		PlayBtn = ++MaxID;
		UI.RElem[ MaxID += UI.DefaultUIelem( 2, 668,824, 264,58, MaxID, 0) ].SimpleAdd(698,824, 204,58, 1f, 6,100, 1600,68,204,58);
		UpdateBtn = ++MaxID;
		UI.RElem[ MaxID += UI.DefaultUIelem( 2, 1290,922, 264,58, MaxID, 0) ].SimpleAdd(1320,922, 204,58, 1f, 6,100, 1600,132,204,58);

		// The two arrows must stay adjacent, because RTinputs addresses the second one as
		// InpArrow+1.
		UI.RElem[ InpArrow = ++MaxID ].SimpleAdd( 145,36, 30,50, 1f, 6, 100, 950,444,30,50);
		UI.RElem[ ++MaxID ].SimpleAdd( 1425,36, 30,50, 1f, 6, 100, 1000,444,30,50);

		UI.RElem[ SelectText = ++MaxID ].SimpleAdd(400,500, 800,58, 1F, 6, 100, 4,440,800,58);
		// Shows all of BMD 102 as EventInfo fills it.
		UI.RElem[ EventText = ++MaxID ].SimpleAdd(100,486, 1400,512, 1F, 6, 102, 0,0,1400,512);
		MaxID++;

		// Leaves FixBtnCount free slots after MaxID for the glow elements that MOinits adds. Row
		// elements start after them.
		SubIDstart = MaxID + FixBtnCount;
		SubIDend = MaxID + FixBtnCount;
		SubBtnIDend = MaxID + FixBtnCount;

		EventDataRnd();

		// Uploads the pixmap to its texture, so it must come after every draw into BMD 100.
		vrs.BMD[100].DrawToTxtr();
	}



	/**
	 * Rebuilds the event rows and can be called again to refresh them. First it deactivates the
	 * row elements and click areas of the previous call and rewinds both end markers to their
	 * starts. Then it appends elements for each event with a non-negative status. A skipped event
	 * still reserves its position, because row offsets use the event index ev.
	 */
	public static void EventDataRnd() {

		vrs.BMD[101].ClearPixmap(0, 0,vrs.BMD[101].Pw, vrs.BMD[101].Ph );

		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;

		int i;

		for (i = SubIDstart; i < SubIDend; i++) {
			UI.RElem[i].Active = false;
		}
		SubIDend = SubIDstart;

		for (i = BtnIDstart; i < BtnIDend; i++) {
			UI.IElem[i].Active = false;
		}
		BtnIDend = BtnIDstart;

		String txt;
		int hours, mins;

		for (int ev = 0; ev < EvtFnc.EvCtr; ev++) {
			if (EvtFnc.EvStatus[ev] >= 0) {

				Txt.RenderText( EvtFnc.EvTitles[ev], -1,0,0, 500,37, true, false);
				vrs.BMD[101].Pmap.drawPixmap( vrs.BMD[4].Pmap, 0,ev*64+13, 0,0, 500,37);

				// The value is treated as minutes: 135 gives hours 2 and mins 15, shown as "2h15".
				// 65 gives "1h05" through the zero pad.
				hours = (int)Math.floor(Msc.RndDecr(EvtFnc.EvStart[ev]) / 60d);
				mins = Msc.RndDecr(EvtFnc.EvStart[ev]) % 60;
				// Status 0 means not started, so start is a countdown and end is a duration. Any
				// other status means started, so start is elapsed time and end is time remaining.
				if (EvtFnc.EvStatus[ev] == 0) {
					txt = "starts in " + hours + "h";
					if (mins < 10) { txt += "0"; }
					txt += mins;
				} else {
					txt = "started " + hours + "h";
					if (mins < 10) { txt += "0"; }
					txt += mins + " ago";
				}
				Txt.RenderText( txt, -1,0,0, 320,37, true, false);
				vrs.BMD[101].Pmap.drawPixmap( vrs.BMD[4].Pmap, 520,ev*64+13, 0,0, 320,37);

				hours = (int)Math.floor(Msc.RndDecr(EvtFnc.EvEnd[ev]) / 60d);
				mins = Msc.RndDecr(EvtFnc.EvEnd[ev]) % 60;
				if (EvtFnc.EvStatus[ev] == 0) {
					txt = "lasts " + hours + "h";
					if (mins < 10) { txt += "0"; }
					txt += mins;
				} else {
					txt = "ends in " + hours + "h";
					if (mins < 10) { txt += "0"; }
					txt += mins;
				}
				Txt.RenderText( txt, -1,0,0, 320,37, true, false);
				vrs.BMD[101].Pmap.drawPixmap( vrs.BMD[4].Pmap, 860,ev*64+13, 0,0, 320,37);

				// vertical distance between event rows on screen
				int linePix = 69;

				// title column
				UI.RElem[ SubIDend++ ].SimpleAdd(184,(ev*linePix+30), 532,62, 0.6f*UI.Sett_DrkOpac,3,100, 344,360,532,62);
				// Each column is a backdrop, a frame whose element count is added to SubIDend, and
				// a text slice. In BMD 101 the text slice is at y ev*64; on screen it is at y
				// ev*69.
				SubIDend += UI.DefaultUIelem( 3, 185,ev*linePix+32, 530,58, SubIDend, 1);
				UI.RElem[ SubIDend++ ].SimpleAdd(200,(ev*linePix+32), 500,58, 1f,6,101, 0,ev*64,500,58);

				// start time column
				UI.RElem[ SubIDend++ ].SimpleAdd(734,(ev*linePix+30), 332,62, 0.6f*UI.Sett_DrkOpac,3,100, 4,360,332,62);
				SubIDend += UI.DefaultUIelem( 3, 735,ev*linePix+32, 330,58, SubIDend, 1);
				UI.RElem[ SubIDend++ ].SimpleAdd(740,(ev*linePix+32), 320,58, 1f,6,101, 520,ev*64,320,58);

				// end time column
				UI.RElem[ SubIDend++ ].SimpleAdd(1084,(ev*linePix+30), 332,62, 0.6f*UI.Sett_DrkOpac,3,100, 4,360,332,62);
				SubIDend += UI.DefaultUIelem( 3, 1085,ev*linePix+32, 330,58, SubIDend, 1);
				UI.RElem[ SubIDend++ ].SimpleAdd(1090,(ev*linePix+32), 320,58, 1f,6,101, 860,ev*64,320,58);

				// A single click area spans x 185 to 1415, covering all three columns. It carries
				// ev+100, from which the event index can be recovered.
				UI.IElem[ BtnIDend++ ].SimpleAdd(185,(ev*linePix+32), 1230,58, ev+100, -1, 0, 0,0,0 ,0f,0,0,0,0,0,0);

			}
		}

		vrs.BMD[101].DrawToTxtr();
	}

	/**
	 * Requires SelectedEvent >= 0 and an EvData string long enough for every substring read.
	 * Characters 0-3 hold the unique id and 5-6 the event type. Within dat, characters 4-5 hold
	 * the subtype, 6-7 the level, 8 the race and 9-11 the seed.
	 */
	public static void EventInfo() {
		vrs.BMD[102].ClearPixmap(0, 0, vrs.BMD[102].Pw, vrs.BMD[102].Ph);
		Txt.SetTextFormat(Txt.UIbtnCap_TF);
		Txt.TF_spaceSize = 7;
		Txt.TF_align = 0;
		Txt.TF_wordWrap = true;
		Txt.TF_linebreakPix = 32;

		// Survives only if no branch replaces it; for example, type 2 with a subtype other than 0
		// keeps this line and then gets the status text appended.
		String txt = "Error : no event data. Selev = " + SelectedEvent;
		int evtype = Msc.FixDecr(EvtFnc.EvData[SelectedEvent].substring(5,7));
		String dat = EvtFnc.EvData[SelectedEvent].substring(7);

		// Types outside 1..2 get only this message and no status lines.
		if (evtype < 1 || evtype > 2) {
			txt = "Unknown event\n";
			txt += "<fs24>Your game can't identify this event. Either something went wrong with the data the game received, or you are playing an older version of the game and it's not capable "
					+ "of dealing with a recently added new event type. Try visiting the event screen again in a few moments, and check if you're playing the latest version of the game.";
		}

		int status;

		if (evtype == 2) {
			int subtype = Msc.FixDecr(dat.substring(4,6));
			int level = Msc.FixDecr(dat.substring(6,8));
			int race = Msc.FixDecr(dat.substring(8,9));
			int seed = Msc.FixDecr(dat.substring(9,12));

			if (subtype == 0) {
				txt = "Blueprint\n";
				txt += "<fs24>Your opponent has only 8 cards in their deck, but each card has the 'Blueprint 9' and 'Protected' passive abilities. The cards in opponent's deck are more powerful on average as the difficulty level increases.\n";
				// The second race name is read 9 entries further along in RaceNames.
				txt += "Your opponent will have a level " + level + " " + vrs.RaceNames[race] + " ( " + vrs.RaceNames[race+9] + " ) deck.\n";
				// The generator leaves its result in BlpFnc.DropID, so this call must precede the
				// lookup.
				BlpFnc.GenBlpDrop(subtype,race,level,seed,true);
				String rewStr = vrs.CardData[Msc.RndDecr(BlpFnc.DropID)].Name;
				txt += "Rewards : for your first victory you will receive : " + rewStr + ".\n    Additional victories can grant random " + vrs.RaceNames[race+9] + " cards.\n\n";
			}

			// Status 1 is the playable state, matching the PLAY button logic in RTinputs. Status 0
			// and 2 each append their own notice.
			status = EvtFnc.EvStatus[SelectedEvent];

			if (status == 1) {
				txt += vrs.ClickTapCap + " the play button to go to the setup screen, where you can choose your deck and adjust duel settings.\n";
				// Completion is looked up by the 4-character unique id, not by list position.
				int evUqid = Msc.FixDecr(EvtFnc.EvData[SelectedEvent].substring(0,4));
				boolean plrHasCompletedEvent = Plr.HasCompletedEvent(evUqid);
				if (!plrHasCompletedEvent) {
					txt += "You haven't completed this event yet, so you are still eligible for the guaranteed reward.";
				} else {
					txt += "You have already completed this event and have received the guaranteed reward.";
				}
			} else {
				if (status == 0) { txt += "This event isn't active yet. Check back later."; }
				if (status == 2) { txt += "Warning : this event isn't compatible with the current version of your game. Please update your client to the latest version if you wish to " + "play this event. " + vrs.ClickTapCap + " the 'site' button on the main menu to find the download locations of the latest version of the game."; }
			}
		}

		if (evtype == 1) {
			int subtype = Msc.FixDecr(dat.substring(4,6));
			int level = Msc.FixDecr(dat.substring(6,8));
			int race = Msc.FixDecr(dat.substring(8,9));
			int seed = Msc.FixDecr(dat.substring(9,12));

			if (subtype == 0) {
				txt = "Ambush\n";
				txt += "<fs24>Your opponent starts out with several ships in play. The strength and number of such ships goes up as the difficulty level increases.\n";
				txt += "Your opponent will have a level " + level + " " + vrs.RaceNames[race] + " ( " + vrs.RaceNames[race+9] + " ) deck.\n";
				AmbFnc.GenAmbDrop(subtype,race,level,seed,true);
				String rewStr = vrs.CardData[Msc.RndDecr(AmbFnc.DropID)].Name;
				txt += "Rewards : for your first victory you will receive : " + rewStr + ".\n    Additional victories can grant random " + vrs.RaceNames[race+9] + " cards.\n\n";
			}
			if (subtype == 1) {
				txt = "Mercenary ambush\n";
				txt += "<fs24>Your opponent starts out with several mercenaries in play. The strength and number of such ships goes up as the difficulty level increases.\n";
				txt += "Your opponent will have a level " + level + " " + vrs.RaceNames[race] + " ( " + vrs.RaceNames[race+9] + " ) deck.\n";
				AmbFnc.GenAmbDrop(subtype,race,level,seed,true);
				// The mercenary reward pairs the card name with an affinity name from
				// AmbFnc.DropAff.
				String rewStr = vrs.MercData[Msc.RndDecr(AmbFnc.DropID)].Name + " " + MrcCrd.Aff_names[Msc.RndDecr(AmbFnc.DropAff)];
				txt += "Rewards : for your first victory you will receive : " + rewStr + ".\n    Additional victories can grant random " + vrs.RaceNames[race+9] + " cards.\n\n";
			}

			status = EvtFnc.EvStatus[SelectedEvent];

			if (status == 1) {
				txt += vrs.ClickTapCap + " the play button to go to the setup screen, where you can choose your deck and adjust duel settings.\n";
				int evUqid = Msc.FixDecr(EvtFnc.EvData[SelectedEvent].substring(0,4));
				boolean plrHasCompletedEvent = Plr.HasCompletedEvent(evUqid);
				if (!plrHasCompletedEvent) {
					txt += "You haven't completed this event yet, so you are still eligible for the guaranteed reward.";
				} else {
					txt += "You have already completed this event and have received the guaranteed reward.";
				}
			} else {
				if (status == 0) { txt += "This event isn't active yet. Check back later."; }
				if (status == 2) { txt += "Warning : this event isn't compatible with the current version of your game. Please update your client to the latest version if you wish to " + "play this event. " + vrs.ClickTapCap + " the 'site' button on the main menu to find the download locations of the latest version of the game."; }
			}
		}

		// The whole description is rendered once, using the wrap settings above, into BMD 4, then
		// copied to BMD 102 and uploaded.
		Txt.RenderText( txt, -1,0,0, 1400,512, true, false);
		vrs.BMD[102].Pmap.drawPixmap( vrs.BMD[4].Pmap, 0,0, 0,0, 1400,512);
		vrs.BMD[102].DrawToTxtr();
	}

	/**
	 * Registers MENU (IElem 0), UPDATE (1) and PLAY (2). Each gets the current MaxID for its glow
	 * element, and MaxID is advanced so the three fill the slots PreRnds reserved.
	 */
	public static void MOinits() {

		UI.IElem[ 0 ].SimpleAdd(668,922, 264,58, 1, MaxID, 646,900,308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51);
		MaxID++;

		UI.IElem[ 1 ].SimpleAdd(1290,922, 264,58, 2, MaxID, 1268,900,308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51);
		MaxID++;

		UI.IElem[ 2 ].SimpleAdd(668,824, 264,58, 3, MaxID, 646,802,308,102, UI.Sett_GlwOpac*0.5f,9,3, 320,84,154,51);
		MaxID++;

		BtnIDstart = FixBtnCount;
		BtnIDend = FixBtnCount;

		int i;
		for (i = 0; i < FixBtnCount; i++) {
			// Glows start hidden; RTinputs shows at most one under the mouse.
			UI.RElem[ UI.IElem[i].GWid ].Render = false;
		}
	}

	public static void RTinputs() {
		int i;

		// The list is fetched once the screen is up; UPDATE is offered while the data is older
		// than EvtFnc.UpdateTime.
		if (InitialUpdate && vrs.GameStatus == 752) { InitialUpdate = false; EvtFnc.PrepProcess(); }
		ShowUpdateBtn = EvtFnc.UpdateNeeded();

		// Every glow is hidden first, so the hover pass below can turn on exactly the one under
		// the mouse.
		for (i = 0; i < BtnIDend; i++) {
			if (UI.IElem[i].GWid >= 0) {
				UI.RElem[UI.IElem[i].GWid].Render = false;
			}
		}

		// switch on / off correct btns
		if (ShowUpdateBtn) {
			// Hover feedback for UPDATE is disabled whenever its three elements are hidden.
			UI.IElem[1].HasMO = true;
			for (i = 0; i < 3; i++) {
				UI.RElem[UpdateBtn+i].Render = true;
			}
		} else {
			UI.IElem[1].HasMO = false;
			for (i = 0; i < 3; i++) {
				UI.RElem[UpdateBtn+i].Render = false;
			}
		}

		if (SelectedEvent >= 0) {
			UI.RElem[SelectText].Render = false;
			UI.RElem[EventText].Render = true;

			// PLAY and its hover are shown only for a playable event (status 1).
			if (EvtFnc.EvStatus[SelectedEvent] == 1) {
				UI.IElem[2].HasMO = true;
				for (i = 0; i < 3; i++) {
					UI.RElem[PlayBtn+i].Render = true;
				}
			} else {
				UI.IElem[2].HasMO = false;
				for (i = 0; i < 3; i++) {
					UI.RElem[PlayBtn+i].Render = false;
				}
			}
		} else {
			UI.RElem[SelectText].Render = true;
			UI.RElem[EventText].Render = false;
			UI.IElem[2].HasMO = false;
			for (i = 0; i < 3; i++) {
				UI.RElem[PlayBtn+i].Render = false;
			}
		}

		// The first active, hoverable element whose MOid matches vrs.MouseOver gets its glow, then
		// the loop stops.
		for (i = 0; i < BtnIDend; i++) {
			if (UI.IElem[i].Active) {
				if (UI.IElem[i].HasMO && vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid >= 0) {
					UI.RElem[ UI.IElem[i].GWid ].Render = true;
					break;
				}
			}
		}

		if (SelectedEvent >= 0) {
			UI.RElem[ InpArrow ].Render = true;
			UI.RElem[ InpArrow+1 ].Render = true;
			// The arrows follow the selected row: index 2 gives y = 176.
			UI.RElem[ InpArrow ].Ry = (70*SelectedEvent)+36;
			UI.RElem[ InpArrow+1 ].Ry = (70*SelectedEvent)+36;
		} else {
			UI.RElem[ InpArrow ].Render = false;
			UI.RElem[ InpArrow+1 ].Render = false;
		}
	}

	/**
	 * Draws active, visible elements among RElem 0..399 in ascending layer order. Within each
	 * layer, elements are grouped by source texture in first-seen order. UI y runs downward in a
	 * 1000-high space, so y becomes 1000-Ry-Rh; for example, Ry 922 and Rh 58 give 20.
	 */
	public static void RTrender(SpriteBatch batch) {
		int i, j, x, y, w, h, e, s, l, k, srcX, srcY, srcW, srcH;
		float CurrOpac = 1f;

		if (batch.getColor().a != 1f) {
			batch.setColor(1f, 1f, 1f, 1f);
		}

		int lCtr = 0;
		int lays[] = new int[50];
		// Unused slots hold 51 so that sorting pushes them to the end. The first lCtr entries then
		// hold the distinct layers in ascending order, which assumes layers below 51: layers {6,3}
		// sort to [3,6,51,...].
		for (i = 0; i < 50; i++) { lays[i] = 51; }					// max layer count

		int sCtr = 0;
		// Sources are not sorted, so their order within a layer is the order they first appear.
		int srcs[] = new int[113];						// max useable sources count
		for (i = 0; i < 113; i++) { srcs[i] = -1; }

		int eCtr = 0;
		int eles[] = new int[400];
		for (i = 0; i < 400; i++) { eles[i] = -1; }

		boolean found;

		for (i = 0; i < 400; i++) {
			if (UI.RElem[i].Active) {
				if (UI.RElem[i].Render) {
					eles[eCtr] = i;
					eCtr++;

					k = UI.RElem[i].Layer;
					found = false;
					for (j = 0; j < lCtr; j++) {
						if (lays[j] == k) { found = true; break; }
					}
					if (!found) {
						lays[lCtr] = k;
						lCtr++;
					}

					k = UI.RElem[i].Src;
					found = false;
					for (j = 0; j < sCtr; j++) {
						if (srcs[j] == k) { found = true; break; }
					}
					if (!found) {
						srcs[sCtr] = k;
						sCtr++;
					}
				}
			}
		}
		Arrays.sort(lays);
		vrs.UI_EleCtr = eCtr;
		vrs.UI_LayCtr = lCtr;
		vrs.UI_SrcCtr = sCtr;

		for (l = 0; l < lCtr; l++) {
			for (s = 0; s < sCtr; s++) {
				for (e = 0; e < eCtr; e++) {
					if (UI.RElem[eles[e]].Src == srcs[s] && UI.RElem[eles[e]].Layer == lays[l]) {
						x = UI.RElem[eles[e]].Rx;
						y = 1000-UI.RElem[eles[e]].Ry-UI.RElem[eles[e]].Rh;
						w = UI.RElem[eles[e]].Rw;
						h = UI.RElem[eles[e]].Rh;
						srcX = UI.RElem[eles[e]].Sx;
						srcY = UI.RElem[eles[e]].Sy;
						srcW = UI.RElem[eles[e]].Sw;
						srcH = UI.RElem[eles[e]].Sh;

						// Batch color changes only when opacity differs from the last one set,
						// starting from 1.
						if (CurrOpac != UI.RElem[eles[e]].Opac) {
							CurrOpac = UI.RElem[eles[e]].Opac;
							batch.setColor(1f, 1f, 1f, CurrOpac);
						}

						// The region-scaling draw is used only when the element is stretched or
						// flipped. Otherwise a plain region copy at native size is enough.
						if (w != srcW || h != srcH || UI.RElem[eles[e]].FlipH || UI.RElem[eles[e]].FlipV) {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
						} else {
							batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h);
						}
					}
				}
			}
		}

		CurrOpac = 1f;
		batch.setColor(1f, 1f, 1f, CurrOpac);

		// The dialog overlay dims everything with the fade alpha. It then draws RElem 400 up to
		// Dia.RelemID in index order, checking only Render.
		if (vrs.DialogBox > 0) {
			batch.setColor(1f, 1f, 1f, vrs.DialogFade.floatValue());
			batch.draw(vrs.BlackOver, 0f, 0f, vrs.camW, vrs.camH);
			batch.setColor(1f, 1f, 1f, 1f);

			CurrOpac = 1f;

			for (e = 400; e < Dia.RelemID; e++) {
				if (UI.RElem[e].Render) {
					x = UI.RElem[e].Rx;
					y = 1000-UI.RElem[e].Ry-UI.RElem[e].Rh;
					w = UI.RElem[e].Rw;
					h = UI.RElem[e].Rh;
					srcX = UI.RElem[e].Sx;
					srcY = UI.RElem[e].Sy;
					srcW = UI.RElem[e].Sw;
					srcH = UI.RElem[e].Sh;

					if (CurrOpac != UI.RElem[e].Opac) {
						CurrOpac = UI.RElem[e].Opac;
						batch.setColor(1f, 1f, 1f, CurrOpac);
					}

					if (w != srcW || h != srcH || UI.RElem[e].FlipH || UI.RElem[e].FlipV) {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);
					} else {
						batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h);
					}
				}
			}

			// Hover ids for dialog entries start at 900. Each DiaMos entry spans 10 ints, of which
			// 4-9 give the destination x and y and the source region, drawn at double size.
			for (i = 0; i < Dia.DiaMoCtr; i++) {
				if (vrs.MouseOver == (i+900)) {
					batch.setColor(1f, 1f, 1f, UI.Sett_GlwOpac*0.5f);
					batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[(i*10)+4], 1000-Dia.DiaMos[(i*10)+5]-102, Dia.DiaMos[(i*10)+8]*2, Dia.DiaMos[(i*10)+9]*2, Dia.DiaMos[(i*10)+6], Dia.DiaMos[(i*10)+7], Dia.DiaMos[(i*10)+8], Dia.DiaMos[(i*10)+9], false, false);
				}
			}

			batch.setColor(1f, 1f, 1f, 1f);
		}

	}

	/**
	 * Frees the three buffers prepared in ScreenInits.
	 */
	public static void CleanUp() {
		vrs.BMD[100].DisposeImgs();
		vrs.BMD[101].DisposeImgs();
		vrs.BMD[102].DisposeImgs();
	}
}
