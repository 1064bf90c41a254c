/*
 * Builds and draws the deck editor screen: a deck panel at the top, a stock panel at the bottom,
 * and the bars, filter buttons, settings foldout and dialog overlays around them. ScreenInits,
 * PreRnds and MOinits need to run in that order, because the static counter MaxID hands out
 * consecutive UI.RElem ids across all three and MOinits places its glow elements after the ones
 * PreRnds registered. After that, VariableUItexts redraws only the texts that changed, SettingsBox
 * lays out the foldout, RTinputs sets visibility and glows, and RTrender draws everything through
 * a SpriteBatch. RndTopCards and RndBtmCards compose each card panel's pixmap from a cache grid of
 * card images in BMD[105], rendering only cards that are not yet cached, and StackRnd draws count
 * badges into that same buffer once per count.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Plr;

/**
 * All state is static, so the screen exists once; the element ids stored here (DeckEngBtn, the
 * Sett* ranges) index UI.RElem and UI.IElem and only stay meaningful until the next ScreenInits
 * starts MaxID again from 0.
 */
public class Edt {
    /**
     * StockRace selects which race filter glow RTinputs keeps lit. StoreCtr and StoreCols give,
     * per scale mode 0..2, how many cached card images a panel's pre-render grid holds and how
     * many columns it has: 36 = 9*4, 78 = 13*6, 162 = 18*9.
     */
    public static int StockRace, StoreCtr[] = {36, 78, 162}, StoreCols[] = {9, 13, 18};
    /**
     * Per-panel arrays use index 0 for the deck (top) panel and 1 for the stock (bottom) panel;
     * PanDividers holds x/length pairs, indices 0..5 for the top panel and 6..11 for the bottom
     * one.
     */
    public static int[] PanMc, PanSz, PanScaleMode, PanSortMode, PanFontSize, PanMaxOffset, PanCurrOffset, PanDividers, StackFieldWidths;
    public static boolean[] PanArrows, PanStackCards, PanShowNames, PanShowStats, StockTypes;
    /**
     * One flag per visible card of the panel being composed, set once its image has been pasted;
     * the render methods reset only the first 54 entries, so a panel is expected to show no more
     * than 54 cards at once.
     */
    public static boolean[] CrdRendered = new boolean[56];
    /**
     * StackRendered[n-1] turns true once StackRnd has drawn the badge for count n into BMD[105],
     * so each badge is drawn once and afterwards only copied.
     */
    private static boolean[] StackRendered = new boolean[64];
    /**
     * MaxID is the next free render element id. FixBtnCount is the number of IElem entries MOinits
     * sets up, 18 fixed buttons plus 9 settings buttons, and becomes BtnIDend, the bound for the
     * glow loops in RTinputs.
     */
    private static int MaxID = -1, FixBtnCount = 27, BtnIDstart = -1, BtnIDend = -1;
    /**
     * SettIDstart..SettIDend are the settings box render elements reserved in PreRnds; the SettBtn
     * range holds its nine IElem buttons and the SettGlow range their nine glow elements, both set
     * in MOinits.
     */
    private static int SettIDstart = 0, SettIDend = 0, SettBtnIDstart = 0, SettGlowIDstart = 0, SettBtnIDend = 0, SettGlowIDend = 0;
    /**
     * Render element ids of the engine icon and its glow; RTinputs moves their source x to show
     * the selected engine.
     */
    private static int DeckEngBtn = 0, DeckEngBtnGlow = 0;
    /**
     * Each *_RND field keeps the value last drawn into BMD[103], so VariableUItexts redraws a text
     * only when its current value differs.
     */
    private static String NameText = "", NameText_RND = "", CountText = "", CountText_RND = "";
    private static int DeckStats = 0, DeckStats_RND = 0;

    public static void ScreenInits() {
        // Counting restarts from 0, so every element id registered below is assigned afresh.
        MaxID = 0;
        //RTrnd flags
        NameText_RND = "";
        // Emptying the cached texts forces the next VariableUItexts call to redraw the name and
        // count, because the built name always contains ". " and so cannot equal the empty string.
        CountText_RND = "";
        // -1 differs from any packed value built from non-negative counters, so the counter strip
        // is redrawn on the next VariableUItexts call.
        DeckStats_RND = -1;
        //Stack render flags
        for (int i = 0; i < 64 - 1; i++) StackRendered[i] = false;
        UI.ResetElements();
        // A foldout of 0 means the settings box is closed; RTinputs hides its elements while
        // EditFoldout is below 1.
        vrs.EditFoldout = 0;

        vrs.BMD[100].Initer(0, 1024, 1024, 1024, 1024, true, true); //Main UI elements
        vrs.BMD[101].Initer(0, 2048, 512, 2048, 512, true, true); //Deck scroller (top)
        vrs.BMD[102].Initer(0, 2048, 512, 2048, 512, true, true); //Stock scroller (bottom)
        vrs.BMD[103].Initer(0, 1024, 128, 1024, 128, true, true); //Dynamic UI Buttons
        vrs.BMD[104].Initer(0, 1024, 64, 1024, 64, true, true); //Rename UI Editable line (dynamic)
        //BMD[105] used for Pmapped card images (storage only)
        vrs.BMD[105].Initer(1, 2048, 2048, 0, 0, true, false);


        // DefaultUIelem returns how many render elements it filled starting at MaxID, so adding
        // the result keeps MaxID on the next free id. Positions use a 1600x1000 layout with y
        // growing downward; RTrender flips it for drawing.
        MaxID += UI.DefaultUIelem(0, 0, 0, 1600, 70, MaxID, 0);

        MaxID += UI.DefaultUIelem(0, 0, 930, 1600, 70, MaxID, 0);

        MaxID += UI.DefaultUIelem(0, -13, 485, 1626, 29, MaxID, 0);

        MaxID += UI.DefaultUIelem(2, 1388, 6, 170, 58, MaxID, 1);

        MaxID += UI.DefaultUIelem(2, 1388, 936, 170, 58, MaxID, 1);

        //Top bar buttons                  X: 730, 842, 1254, 1366  Y: 10
        int[] Xid = new int[]{730, 842, 1254, 1366};
        // Four narrow 16x50 elements in the top bar at the x positions listed above.
        for (int i = 0; i < 4; i++) {
            MaxID += UI.DefaultUIelem(4, Xid[i], 10, 16, 50, MaxID, 1);
        }
        //Bottom bar buttons
        Xid = new int[]{744, 990, 1254, 1366};
        for (int i = 0; i < 4; i++) {
            MaxID += UI.DefaultUIelem(4, Xid[i], 940, 16, 50, MaxID, 1);
        }
        //Drag-divider buttons
        Xid = new int[]{151, 1447};
        // Two 16x20 elements at y 490, just inside each screen edge, in the strip between the two
        // panels.
        for (int i = 0; i < 2; i++) {
            MaxID += UI.DefaultUIelem(4, Xid[i], 490, 16, 20, MaxID, 1);
        }
    }

    //Prerender solid textures
    public static void PreRnds() {
        // Everything drawn into BMD[100] here is later shown through the source rectangles of the
        // SimpleAdd calls below, so each destination drawn here must match the region its element
        // reads.
        int i;
        // The caption format is set once and shared by both SAVE and EXIT.
        Txt.SetTextFormat(Txt.UIbtnCap_TF);
        Txt.TF_spaceSize = 7;

        //Reset BitmapData.Pmap
        vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
        //Background panels
        UI.ElementPres(100, 792, 4, 100, 228, 210);
        UI.ElementPres(100, 4, 342, 100, 684, 62);
        UI.ElementPres(100, 4, 540, 100, 670, 62);
        UI.ElementPres(100, 4, 606, 100, 372, 62);
        UI.ElementPres(100, 692, 342, 100, 206, 62);
        UI.ElementPres(100, 680, 474, 100, 224, 62);
        UI.ElementPres(100, 906, 408, 100, 72, 62);

        UI.ElementPres(101, 4, 408, 100, 686, 62);
        UI.ElementPres(101, 4, 474, 100, 672, 62);
        UI.ElementPres(101, 694, 408, 100, 208, 62);
        UI.ElementPres(101, 902, 342, 100, 74, 62);
        UI.ElementPres(102, 4, 672, 100, 363, 51);
        UI.ElementPres(102, 380, 606, 100, 356, 51);
        UI.ElementPres(102, 678, 540, 100, 124, 51);
        UI.ElementPres(102, 806, 540, 100, 57, 51);
        UI.ElementPres(102, 868, 540, 100, 51, 51);

        //Settings icons
        for (i = 0; i < 5; i++)
            vrs.BMD[100].DrawPix(156 + i * 50, 286, 0, 1760 + i * 48, 332, 48, 48, true);
        // The three icon rows continue one strip: 406 = 156 + 5*50 and 656 = 156 + 10*50, so icon
        // n (0..12) sits at x 156 + n*50, which SettingsBox uses to pick icons.
        for (i = 0; i < 5; i++)
            vrs.BMD[100].DrawPix(406 + i * 50, 286, 0, 1760 + i * 48, 380, 48, 48, true);
        for (i = 0; i < 3; i++)
            vrs.BMD[100].DrawPix(656 + i * 50, 286, 0, 1760 + i * 48, 428, 48, 48, true);

        //Copy a 148x48 tile into the work buffer
        vrs.BMD[10].DrawPix(0, 0, 0, 1556, 426, 148, 48, false);
        //Recolour it with the UI race colour and store it
        Util.PixOpsCol(-1, 100, 100, 148, 48, vrs.RaceCols[vrs.UIcol]); //Recolor
        // The race-coloured tile lands at 4,286, left of the first settings icon at 156,286.
        vrs.BMD[100].DrawPix(4, 286, 10, 0, 0, 148, 48, false);

        //Save and Exit button
        Txt.RenderText("SAVE", -1, 0, 0, 170, 37, true, false);
        // SAVE is drawn at 4,237, and the save caption element reads 4,224 at 170x58, so the
        // 37-pixel-high text sits 13 pixels below that region's top.
        vrs.BMD[100].DrawPix(4, 237, 4, 0, 0, 170, 37, false);
        Txt.RenderText("EXIT", -1, 0, 0, 170, 37, true, false);
        vrs.BMD[100].DrawPix(178, 237, 4, 0, 0, 170, 37, false);

        //Card type icons
        for (i = 0; i < 3; i++)
            vrs.BMD[100].DrawPix(366 + i * 70, 235, 0, 1556 + i * 40, 346, 36, 36, true);

        Txt.SetTextFormat(Txt.UIbtnCap_TF);
        Txt.TF_align = 1;
        Txt.TF_charSpace = 0;
        String text;
        // Only the verb changes between touch and mouse platforms; the hint is drawn at 4,139 and
        // shown by the middle-island element reading 4,140.
        if (vrs.OnAndroid) text = "<fs18>DRAG CARDS TO ADD OR REMOVE THEM - TAP CARDS FOR DETAILS";
        else text = "<fs18>DRAG CARDS TO ADD OR REMOVE THEM - CLICK CARDS FOR DETAILS";
        Txt.RenderText(text, -1, 0, 0, 760, 37, true, false);
        vrs.BMD[100].DrawPix(4, 139, 4, 0, 0, 760, 37, false);

        Txt.RenderText("<fs18>DECK", -1, 0, 0, 140, 37, true, false);
        vrs.BMD[100].DrawPix(4, 179, 4, 0, 0, 140, 37, false);
        Txt.RenderText("<fs18>STOCK", -1, 0, 0, 140, 37, true, false);
        vrs.BMD[100].DrawPix(144, 179, 4, 0, 0, 140, 37, false);

        //Arrows
        for (i = 0; i < 2; i++) {
            // Two pairs of 20x18 arrows are placed 108 apart beside the DECK and STOCK labels
            // drawn above, so the labels and their arrows are shown together by the middle-island
            // elements.
            vrs.BMD[100].DrawPix(10 + i * 108, 191, 0, 1556, 386, 20, 18, false);
            vrs.BMD[100].DrawPix(150 + i * 108, 191, 0, 1556, 404, 20, 18, false);
        }

        //Filter button strip
        for (i = 0; i < 9; i++)
            vrs.BMD[100].DrawPix(4 + i * 76, 72, 0, 4 + i * 84, 550, 84, 64, true);
        //Filter button glows
        vrs.BMD[100].DrawPix(4, 4, 0, 4, 614, 756, 64, false);

        //Race-col corners on the filter glows
        for (i = 0; i < 9; i++) {
            // The glow strip copied above is 756 = 9*84 wide, one 84x64 cell per filter button,
            // and each cell gets four 33x10 corner pieces in the race colour at offsets 13/46 and
            // 11/51.
            vrs.BMD[100].DrawPix(13 + i * 84, 11, 3, 6, 292, 33, 10, true);
            vrs.BMD[100].DrawPix(46 + i * 84, 11, 3, 269, 292, 33, 10, true);
            vrs.BMD[100].DrawPix(13 + i * 84, 51, 3, 6, 302, 33, 10, true);
            vrs.BMD[100].DrawPix(46 + i * 84, 51, 3, 269, 302, 33, 10, true);
        }

        //Deck name bar body
        UI.RElem[MaxID].SimpleAdd(41, 7, 670, 56, 0.6f * UI.Sett_DrkOpac, 3, 100, 4, 543, 670, 56);
        // Each SimpleAdd fills the element at MaxID, so MaxID must be advanced after every call or
        // the next element overwrites this one.
        MaxID++;

        //Deck name bar border
        UI.RElem[MaxID].SimpleAdd(40, 4, 672, 62, 1f * UI.Sett_BtnOpac, 4, 100, 4, 474, 672, 62);
        MaxID++;

        //Deck name text
        UI.RElem[MaxID].SimpleAdd(42, 6, 668, 58, 1.0f, 6, 103, 4, 4, 668, 58);
        // The name text element reads BMD[103] at 4,4 (668x58), the region where VariableUItexts
        // draws the deck number icon, number and name.
        MaxID++;

        //Engine button body
        UI.RElem[MaxID].SimpleAdd(751, 7, 72, 56, 0.6f * UI.Sett_DrkOpac, 3, 100, 906, 411, 72, 56);
        MaxID++;

        //Engine button border
        UI.RElem[MaxID].SimpleAdd(750, 4, 74, 62, 1f * UI.Sett_BtnOpac, 4, 100, 902, 342, 74, 62);
        MaxID++;

        //Engine button icon
        DeckEngBtn = MaxID;
        // The icon reads from BMD[0]; its source x starts at 4 and is replaced each frame by
        // RTinputs with the chosen engine's 72-pixel column.
        UI.RElem[MaxID].SimpleAdd(751, -1, 72, 72, 1f, 6, 0, 4, 402, 72, 72);
        MaxID++;

        //Deck counter bar body
        UI.RElem[MaxID].SimpleAdd(863, 4, 372, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 4, 606, 372, 62);
        MaxID++;

        //Deck counter bar border and counters
        MaxID += UI.DefaultUIelem(3, 864, 6, 370, 58, MaxID, 1);
        // The counter element reads BMD[103] at 4,68 (370x58), which VariableUItexts clears and
        // fills whenever the packed deck counters change.
        UI.RElem[MaxID].SimpleAdd(864, 6, 370, 58, 1.0f, 6, 103, 4, 68, 370, 58);
        MaxID++;

        //Info-Settings Button body
        UI.RElem[MaxID].SimpleAdd(1275, 7, 72, 56, 0.6f * UI.Sett_DrkOpac, 3, 100, 906, 411, 72, 56);
        MaxID++;

        //Info-Settings Buttons border
        UI.RElem[MaxID].SimpleAdd(1274, 4, 74, 62, 1f * UI.Sett_BtnOpac, 4, 100, 902, 342, 74, 62);
        MaxID++;

        //Info-Settings Buttons icon
        UI.RElem[MaxID].SimpleAdd(1287, 11, 48, 48, 1.0f, 6, 100, 156, 286, 48, 48);
        MaxID++;

        //Save button caption
        UI.RElem[MaxID].SimpleAdd(1388, 6, 170, 58, 1.0f, 6, 100, 4, 224, 170, 58);
        MaxID++;

        //START of bottom bar
        UI.RElem[MaxID].SimpleAdd(41, 937, 684, 56, 0.6f * UI.Sett_DrkOpac, 3, 100, 4, 345, 684, 56);
        MaxID++;

        UI.RElem[MaxID].SimpleAdd(40, 934, 686, 62, 1f * UI.Sett_BtnOpac, 4, 100, 4, 408, 686, 62);
        MaxID++;

        //Filter buttons
        UI.RElem[MaxID].SimpleAdd(37, 933, 692, 64, 1.0f, 6, 100, 4, 72, 692, 64);
        MaxID++;

        //Card type filter body
        UI.RElem[MaxID].SimpleAdd(765, 937, 206, 56, 0.6f * UI.Sett_DrkOpac, 3, 100, 692, 345, 206, 56);
        MaxID++;

        //Card type filter border
        UI.RElem[MaxID].SimpleAdd(764, 934, 208, 62, 1f * UI.Sett_BtnOpac, 4, 100, 694, 408, 208, 62);
        MaxID++;

        //Card type filter icons
        UI.RElem[MaxID].SimpleAdd(766, 936, 204, 64, 1.0f, 6, 100, 352, 224, 204, 64);
        MaxID++;

        //Stock Counter body
        UI.RElem[MaxID].SimpleAdd(1011, 934, 224, 62, 0.6f * UI.Sett_DrkOpac, 3, 100, 680, 474, 224, 62);
        MaxID++;

        //Stock Counter border and text
        MaxID += UI.DefaultUIelem(3, 1012, 936, 222, 58, MaxID, 1);
        // The stock counter reads BMD[103] at 378,68, where VariableUItexts draws CountText at
        // 378,81.
        UI.RElem[MaxID].SimpleAdd(1012, 936, 222, 58, 1.0f, 6, 103, 378, 68, 222, 58);
        MaxID++;

        //Info-Settings Button body
        UI.RElem[MaxID].SimpleAdd(1275, 937, 72, 56, 0.6f * UI.Sett_DrkOpac, 3, 100, 906, 411, 72, 56);
        MaxID++;

        //Info-Settings Buttons border
        UI.RElem[MaxID].SimpleAdd(1274, 934, 74, 62, 1f * UI.Sett_BtnOpac, 4, 100, 902, 342, 74, 62);
        MaxID++;

        //Info-Settings Buttons icon
        UI.RElem[MaxID].SimpleAdd(1287, 941, 48, 48, 1.0f, 6, 100, 156, 286, 48, 48);
        MaxID++;

        //Exit button caption
        UI.RElem[MaxID].SimpleAdd(1388, 936, 170, 58, 1.0f, 6, 100, 178, 224, 170, 58);
        MaxID++;

        //Middle island
        UI.RElem[MaxID].SimpleAdd(1455, 480, 140, 40, 1.0f, 6, 100, 144, 180, 140, 40);
        // These three pieces show the STOCK label (144,180), the DECK label (4,180) and the hint
        // line (4,140) drawn earlier into BMD[100], placed at the right edge, the left edge and
        // the centre of the middle strip.
        MaxID++;
        UI.RElem[MaxID].SimpleAdd(5, 480, 140, 40, 1.0f, 6, 100, 4, 180, 140, 40);
        MaxID++;
        UI.RElem[MaxID].SimpleAdd(420, 480, 760, 40, 1.0f, 6, 100, 4, 140, 760, 40);
        MaxID++;

        //Settings box + srt-el
        SettIDstart = MaxID;
        // Placeholders at 0,0 reserve the settings box ids. SettingsBox later rewrites the same
        // ids with the same calls in the same order, so the element count taken here must match
        // the count used there.
        MaxID += UI.DefaultUIelem(1, 0, 0, 286, 218, MaxID, 0);
        UI.RElem[MaxID].SimpleAdd(29, 4, 228, 210, 0.6f * UI.Sett_DrkOpac, 3, 100, 792, 4, 228, 210);
        MaxID++;
        MaxID += UI.DefaultUIelem(3, 30, 6, 226, 206, MaxID, 1);
        for (i = 0; i < 9; i++) {
            // Nine 72x72 icon slots are reserved; SettingsBox sets their real position and image
            // for the open foldout.
            UI.RElem[MaxID].SimpleAdd(0, 0, 72, 72, 1.0f, 6, 0, 4, 402, 72, 72);
            MaxID++;
        }
        // The box stays hidden until RTinputs sees EditFoldout of 1 or more and re-enables the
        // whole range.
        SettIDend = MaxID;

        //Hide settings dialog
        for (i = SettIDstart; i < SettIDend; i++) UI.RElem[i].Render = false;

        // BMD[100] is uploaded once, after all drawing above, so its texture holds the complete
        // static sheet.
        vrs.BMD[100].DrawToTxtr();
    }

    /**
     * Rebuilds the three dynamic texts in BMD[103] only when their value changed, using the *_RND
     * copies as the comparison, and uploads the texture at most once per call.
     */
    public static void VariableUItexts() {
        // Becomes true when any part of BMD[103] changed, so the upload at the end is skipped when
        // nothing did.
        boolean draw = false;

        //Set variable flags
        if (vrs.EditMode == 1)
            NameText = (Plr.ActDeck + 1) + ". " + vrs.EditDeckName;

        // Mode 1 numbers the name by Plr.ActDeck and mode 2 by Dck.DeckListCount, both shown
        // 1-based; in any other mode NameText keeps its previous value.
        if (vrs.EditMode == 2)
            NameText = (Dck.DeckListCount + 1) + ". " + vrs.EditDeckName;

        // The four counters are packed two decimal digits each into one int used only as a change
        // key, e.g. {12, 5, 3, 20} becomes 12050320.
        DeckStats = (vrs.EditDeckCtr[0]) * 1000000 + (vrs.EditDeckCtr[1]) * 10000
                + (vrs.EditDeckCtr[2]) * 100 + (vrs.EditDeckCtr[3]);

        CountText = vrs.DeckEditStockStr;

        //Render new texts
        if (!NameText.equals(NameText_RND)) {
            // The cached copy is updated before drawing, so the same name is not redrawn on the
            // next call.
            NameText_RND = NameText;
            draw = true;
            String text;

            Txt.SetTextFormat(Txt.UIbtnCap_TF);
            Txt.TF_align = 0;
            Txt.TF_charSpace = 0;
            text = "";
            // The count icon is drawn at 11,15 ahead of the deck number and name.
            vrs.BMD[103].DrawPix(11, 15, 0, 1556, 296, 46, 36, true);
            if (vrs.EditMode == 1)
                text = (Plr.ActDeck + 1) + ".";
            if (vrs.EditMode == 2)
                text = (Dck.DeckListCount + 1) + ".";
            // Only the number and dot are rendered here; the name is rendered separately so that
            // it can be shortened on its own.
            Txt.RenderText(text, -1, 0, 0, 60, 37, true, false);
            vrs.BMD[103].DrawPix(61, 17, 4, 0, 0, 60, 37, false);

            text = vrs.EditDeckName;
            Txt.RenderText(text, -1, 0, 0, 2048, 37, true, true);
            // Rendering at 2048 width only serves to read Txt.TF_finWidth. Each pass drops 6
            // characters and appends "...", a net loss of 3, so a 20-character name becomes 17,
            // then 14, until it fits in 640 pixels; the name is assumed to stay long enough for
            // the 6-character cut.
            while (Txt.TF_finWidth > 640) {
                text = text.substring(0, text.length() - 6) + "...";
                Txt.RenderText(text, -1, 0, 0, 2048, 37, true, true);
            }
            // The fitted text is rendered again into a 640-wide area, the size copied into the
            // name bar at 110,17.
            Txt.RenderText(text, -1, 0, 0, 640, 37, true, false);
            vrs.BMD[103].DrawPix(110, 17, 4, 0, 0, 640, 37, false);
        }
        if (DeckStats != DeckStats_RND) {
            DeckStats_RND = DeckStats;
            draw = true;

            Txt.SetTextFormat(Txt.UIbtnCap_TF);
            Txt.TF_align = 0;
            Txt.TF_charSpace = 1;
            // The counter area is cleared first so that a number with fewer digits leaves no old
            // digits behind.
            vrs.BMD[103].ClearPixmap(4, 68, 370, 58);
            //Cards counter icons
            vrs.BMD[103].DrawPix(14, 79, 0, 1556, 346, 36, 36, true);
            vrs.BMD[103].DrawPix(97, 79, 0, 1596, 346, 36, 36, true);
            vrs.BMD[103].DrawPix(180, 79, 0, 1636, 346, 36, 36, true);
            vrs.BMD[103].DrawPix(272, 79, 0, 1556, 296, 46, 36, true);
            //Counters
            Txt.RenderText((vrs.EditDeckCtr[0]) + "", -1, 0, 0, 50, 37, true, false);
            // The blend flag is set for counters, unlike the name, because they are drawn over the
            // just-cleared area next to the icons.
            vrs.BMD[103].DrawPix(50, 81, 4, 0, 0, 50, 37, true);
            Txt.RenderText((vrs.EditDeckCtr[1]) + "", -1, 0, 0, 50, 37, true, false);
            vrs.BMD[103].DrawPix(127, 81, 4, 0, 0, 50, 37, true);
            Txt.RenderText((vrs.EditDeckCtr[2]) + "", -1, 0, 0, 50, 37, true, false);
            vrs.BMD[103].DrawPix(216, 81, 4, 0, 0, 50, 37, true);
            Txt.RenderText((vrs.EditDeckCtr[3]) + "", -1, 0, 0, 50, 37, true, false);
            vrs.BMD[103].DrawPix(322, 81, 4, 0, 0, 50, 37, true);
        }
        if (!CountText.equals(CountText_RND)) {
            CountText_RND = CountText;
            draw = true;

            Txt.SetTextFormat(Txt.UIbtnCap_TF);
            Txt.TF_spaceSize = 7;
            // Rendered 40 high but only 37 rows are copied, matching the other captions.
            Txt.RenderText(CountText_RND, -1, 0, 0, 222, 40, true, false);
            vrs.BMD[103].DrawPix(378, 81, 4, 0, 0, 222, 37, false);
        }

        // A single upload covers every part redrawn above.
        if (draw) vrs.BMD[103].DrawToTxtr();
    }

    //Settings dialog box
    public static void SettingsBox() {
        // Rewrites the settings box elements reserved in PreRnds for the open foldout: 1 at
        // 644,80, 2 at 1168,80 and 3 at 1168,702; with 0 the frame stays at 0,0 and no icons are
        // placed. It needs SettBtnIDstart and SettGlowIDstart, which only MOinits sets.
        int x = 0, y = 0, ctr = SettIDstart;
        if (vrs.EditFoldout == 1) {
            x = 644;
            y = 80;
        }
        if ((vrs.EditFoldout == 2) || (vrs.EditFoldout == 3)) {
            x = 1168;
            if (vrs.EditFoldout == 2) y = 80;
            if (vrs.EditFoldout == 3) y = 702;
        }
        //Main bg panel
        ctr += UI.DefaultUIelem(1, x, y, 286, 218, ctr, 0);
        // The background panel and frame use the same calls and order as PreRnds, so ctr stays on
        // the same ids as the reservation.
        UI.RElem[ctr].SimpleAdd(x + 29, y + 4, 228, 210, 0.6f * UI.Sett_DrkOpac, 3, 100, 792, 4, 228, 210);
        ctr++;

        //RT elements
        ctr += UI.DefaultUIelem(3, x + 30, y + 6, 226, 206, ctr, 1);
        int i;
        //set graphics
        if (vrs.EditFoldout == 1)
            for (i = 0; i < 9; i++) {
                // Icons form a 3x3 grid 74 apart; e.g. i = 4 is column 1, row 1, at x+107, y+73,
                // and takes BMD[0] source x 4*72+4 = 292.
                UI.RElem[ctr].SimpleAdd(x + 33 + (i % 3) * 74, y - 1 + ((int) Math.floor(i / 3)) * 74, 72, 72, 1f, 6, 0, i * 72 + 4, 402, 72, 72);
                ctr++;
            }
        if ((vrs.EditFoldout == 2) || (vrs.EditFoldout == 3)) {
            int[] btns = new int[9];
            // Foldout 2 configures panel 0 (deck) and foldout 3 panel 1 (stock).
            i = vrs.EditFoldout - 2;
            btns[0] = 1;
            btns[1] = 5;
            // Toggle slots show the icon for the panel's current state, e.g. font size 0 picks
            // icon 9 and any other size icon 8.
            if (PanFontSize[i] == 0) btns[2] = 9;
            else btns[2] = 8;
            btns[3] = 2;
            btns[4] = 6;
            if (PanShowNames[i]) btns[5] = 10;
            else btns[5] = 11;
            if (PanStackCards[i]) btns[6] = 4;
            else btns[6] = 3;
            btns[7] = 7;
            if (PanShowStats[i]) btns[8] = 12;
            else btns[8] = 11;
            for (i = 0; i < 9; i++) {
                // Icon n is read from x 156 + n*50 of the strip drawn in PreRnds; e.g. btns[2] = 9
                // reads from x 606.
                UI.RElem[ctr].SimpleAdd(x + 45 + (i % 3) * 74, y + 11 + ((int) Math.floor(i / 3)) * 74, 48, 48, 1f, 6, 100, 156 + btns[i] * 50, 286, 48, 48);
                ctr++;
            }
        }

        //Fixed MO buttons
        int Ictr = SettBtnIDstart, Rctr = SettGlowIDstart;
        if (vrs.EditFoldout == 1)
            for (i = 0; i < 9; i++) {
                // The engine choices use mouse-over ids 19..27, and their glows are 72x72 images
                // whose source x steps by 72 like the icons.
                UI.IElem[Ictr].SimpleAdd(684 + (i % 3) * 74, 86 + (int) Math.floor(i / 3) * 74, 58, 58, 19 + i, Rctr,
                        677 + (i % 3) * 74, 79 + (int) Math.floor(i / 3) * 74, 72, 72, UI.Sett_GlwOpac, 9, 0, i * 72 + 4, 474, 72, 72);
                Ictr++;
                Rctr++;
            }
        if (vrs.EditFoldout == 2) {
            for (i = 0; i < 9; i++) {
                // Deck panel settings use ids 28..36; each glow is drawn at 102x102 from a 51x51
                // source, twice its size.
                UI.IElem[Ictr].SimpleAdd(1208 + (i % 3) * 74, 86 + (int) Math.floor(i / 3) * 74, 58, 58, 28 + i, Rctr, 1186 + (i % 3) * 74, 64 + (int) Math.floor(i / 3) * 74, 102, 102, 0.5f * UI.Sett_GlwOpac, 9, 100, 868, 540, 51, 51);
                Ictr++;
                Rctr++;
            }
        }
        if (vrs.EditFoldout == 3) {
            for (i = 0; i < 9; i++) {
                // Stock panel settings use ids 37..45 with the same layout as the deck panel box,
                // 622 pixels lower.
                UI.IElem[Ictr].SimpleAdd(1208 + (i % 3) * 74, 708 + (int) Math.floor(i / 3) * 74, 58, 58, 37 + i, Rctr, 1186 + (i % 3) * 74, 686 + (int) Math.floor(i / 3) * 74, 102, 102, 0.5f * UI.Sett_GlwOpac, 9, 100, 868, 540, 51, 51);
                Ictr++;
                Rctr++;
            }
        }
    }

    //Mouseover glows initialised once, only on/off should be done later
    public static void MOinits() {
        //Deck name bar glow
        UI.IElem[0].SimpleAdd(42, 6, 668, 58, 1, MaxID, 20, -16, 712, 102, UI.Sett_GlwOpac * 0.5f, 9, 100, 380, 606, 356, 51);
        MaxID++;

        //Info-Settings Buttons onclick border (top)
        UI.IElem[1].SimpleAdd(1276, 6, 70, 58, 2, MaxID, 1254, -16, 114, 102, UI.Sett_GlwOpac * 0.5f, 9, 100, 806, 540, 57, 51);
        MaxID++;

        //Save button glow
        UI.IElem[2].SimpleAdd(1388, 6, 170, 58, 4, MaxID, 1366, -16, 214, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 208, 84, 107, 51);
        MaxID++;

        //Info-Settings Buttons onclick border (bottom)
        UI.IElem[3].SimpleAdd(1276, 936, 70, 58, 5, MaxID, 1254, 914, 114, 102, UI.Sett_GlwOpac * 0.5f, 9, 100, 806, 540, 57, 51);
        MaxID++;

        //Exit button glow
        UI.IElem[4].SimpleAdd(1388, 936, 170, 58, 6, MaxID, 1366, 914, 214, 102, UI.Sett_GlwOpac * 0.5f, 9, 3, 208, 84, 107, 51);
        MaxID++;

        //Filter buttons onclick borders
        for (int i = 0; i < 9; i++) {
            // The race filter buttons get mouse-over ids 7..15, so RTinputs can find the active
            // one as StockRace + 7.
            UI.IElem[i + 5].SimpleAdd(44 + i * 76, 936, 70, 58, 7 + i, MaxID, 37 + i * 76, 933, 84, 64, UI.Sett_GlwOpac, 9, 100, i * 84 + 4, 4, 84, 64);
            MaxID++;
        }

        //Card type filter glows
        for (int i = 0; i < 3; i++) {
            // The card type filters get ids 16..18, the values RTinputs compares with c1..c3.
            UI.IElem[i + 14].SimpleAdd(766 + i * 70, 936, 64, 58, 16 + i, MaxID, 774 + i * 70, 941, 48, 48, UI.Sett_GlwOpac, 9, 100, i * 50 + 4, 286, 48, 48);
            MaxID++;
        }

        //Engine button glow
        UI.IElem[17].SimpleAdd(752, 6, 70, 58, 50, MaxID, 751, -1, 72, 72, UI.Sett_GlwOpac * 1, 9, 0, 0, 474, 72, 72);
        DeckEngBtnGlow = MaxID;
        MaxID++;

        //Settings box buttons, inactive until the box opens
        for (int i = 0; i < 9; i++) {
            // IElem 18..26 stay inert until SettingsBox fills them; a GWid of -1 makes the glow
            // loops skip them.
            UI.IElem[18 + i].HasMO = false;
            UI.IElem[18 + i].GWid = -1;
        }
        SettBtnIDstart = 18;
        SettBtnIDend = 9 + SettBtnIDstart;
        SettGlowIDstart = MaxID;
        // Nine glow ids are reserved for SettingsBox without being filled here.
        MaxID += 9;
        SettGlowIDend = MaxID;

        //Disable FixBtnGlow Elements
        for (int i = 0; i < FixBtnCount; i++)
            if (UI.IElem[i].GWid >= 0)
                UI.RElem[UI.IElem[i].GWid].Render = false;

        // Only the first FixBtnCount IElem entries take part in the glow loops of RTinputs.
        BtnIDstart = FixBtnCount;
        BtnIDend = FixBtnCount;
    }

    //Per-frame UI state: settings box visibility and button glows
    public static void RTinputs() {
        // Reads EditFoldout, EditBaseEng, MouseOver and the stock filters and only sets Render,
        // HasMO and one source x; it draws nothing.
        int i;

        //Settings Boxes render/hide
        if (vrs.EditFoldout >= 1) {
            // The whole reserved range is shown or hidden together, and the settings buttons only
            // react to the cursor while the box is open.
            for (i = SettIDstart; i < SettIDend; i++) UI.RElem[i].Render = true;
            for (i = SettBtnIDstart; i < SettBtnIDend; i++) UI.IElem[i].HasMO = true;
        } else {
            for (i = SettIDstart; i < SettIDend; i++) UI.RElem[i].Render = false;
            for (i = SettBtnIDstart; i < SettBtnIDend; i++) UI.IElem[i].HasMO = false;
        }

        //Show the selected engine icon
        i = vrs.EditBaseEng;
        // E.g. engine 2 moves the icon and its glow to source x 4 + 2*72 = 148.
        UI.RElem[DeckEngBtn].Sx = 4 + i * 72;
        UI.RElem[DeckEngBtnGlow].Sx = 4 + i * 72;

        //Turn off all button glows
        for (i = 0; i < BtnIDend; i++)
            if (UI.IElem[i].GWid >= 0)
                UI.RElem[UI.IElem[i].GWid].Render = false;
        //Turn on glow of cursorover element, if applicable
        for (i = 0; i < BtnIDend; i++)
            if (UI.IElem[i].Active)
                if (UI.IElem[i].HasMO) {
                    //Mo Normal Button checking
                    if (vrs.MouseOver == UI.IElem[i].MOid) {
                        // The break ends the search, so at most one element glows for the cursor
                        // even if several share its id.
                        if (UI.IElem[i].GWid >= 0) { //White Glow
                            UI.RElem[UI.IElem[i].GWid].Render = true;
                            break;
                        }
                    }
                }

        //Keep glows on for the active filters
        //Race filter
        int r = StockRace + 7;
        //type filters
        int c1 = -1, c2 = -1, c3 = -1;
        // Selected type filters map to the ids 16..18 given in MOinits; -1 matches no element.
        if (StockTypes[0]) c1 = 16;
        if (StockTypes[1]) c2 = 17;
        if (StockTypes[2]) c3 = 18;

        // Glows of the active race and type filters are switched back on after the general reset,
        // so they stay lit whether or not the cursor is over them.
        for (i = 0; i < BtnIDend; i++)
            if (UI.IElem[i].Active && UI.IElem[i].HasMO)
                if ((UI.IElem[i].MOid == r) || (UI.IElem[i].MOid == c1)
                        || (UI.IElem[i].MOid == c2) || (UI.IElem[i].MOid == c3))
                    if (UI.IElem[i].GWid >= 0)
                        UI.RElem[UI.IElem[i].GWid].Render = true;
    }

    //Standard (static) ui render code
    public static void RTrender(SpriteBatch batch) {
        // Tracks the batch alpha so setColor is only called when an element's opacity differs from
        // the previous one.
        float CurrOpac = 1f;
        int x, y, w, h, srcX, srcY, srcW, srcH, i, j;
        // Starts from full opacity in case an earlier draw left a different alpha.
        if (batch.getColor().a != 1) batch.setColor(1f, 1f, 1f, 1f);
        //Panel scroll arrows
        for (i = 0; i < 2; i++) {
            // PanArrows holds left/right flags per panel at i*2 and i*2+1; each arrow is drawn
            // three times 60 apart, and the glow follows mouse-over ids 60..63.
            if (PanArrows[i * 2 + 0])
                for (j = 0; j < 3; j++) {
                    // With i = 0 the arrows sit at y 638, 698 and 758, with i = 1 at 193, 253 and
                    // 313, in the batch's upward y.
                    batch.draw(vrs.BMD[3].Txtr, 8, 638 - i * 445 + j * 60, 234, 24, 30, 50);
                    if (vrs.MouseOver == 60 + i * 2) //Glow
                        batch.draw(vrs.BMD[3].Txtr, 2, 631 - i * 445 + j * 60, 318, 4, 44, 64);
                }
            if (PanArrows[i * 2 + 1])
                for (j = 0; j < 3; j++) {
                    batch.draw(vrs.BMD[3].Txtr, 1562, 638 - i * 445 + j * 60, 204, 24, 30, 50);
                    if (vrs.MouseOver == 61 + i * 2) //Glow
                        batch.draw(vrs.BMD[3].Txtr, 1554, 631 - i * 445 + j * 60, 274, 4, 44, 64);
                }
        }
        //Divider strips of both panels
        batch.draw(vrs.BMD[101].Txtr, 0, 908, 0, 2, 1600, 18);
        // Both strips come from the top 18 rows of their panel pixmaps, where RndTopCards and
        // RndBtmCards draw the divider bars at y 6.
        batch.draw(vrs.BMD[102].Txtr, 0, 463, 0, 2, 1600, 18);

        //Deck cards
        for (i = 0; i < 69; i++)
            if (vrs.DeckSrt[i].Active)
                if (vrs.DeckSrt[i].Visible) {
                    // Layout y grows downward and the batch's y grows upward, so y is flipped
                    // against the 1000-high layout: a card at RY 100 with size 128 is drawn at
                    // 772.
                    batch.draw(vrs.BMD[101].Txtr, vrs.DeckSrt[i].RX, 1000 - vrs.DeckSrt[i].RY - PanSz[0], //x,y
                            vrs.DeckSrt[i].PreX, vrs.DeckSrt[i].PreY, PanSz[0], PanSz[0]); //srcx,y,w,h
                }

        //Stock cards
        for (i = 0; i < vrs.SortCtr; i++)
            if (vrs.StockSrt[i].Active)
                if (vrs.StockSrt[i].Visible) {
                    batch.draw(vrs.BMD[102].Txtr, vrs.StockSrt[i].RX, 1000 - vrs.StockSrt[i].RY - PanSz[1], //x,y
                            vrs.StockSrt[i].PreX, vrs.StockSrt[i].PreY, PanSz[1], PanSz[1]); //srcx,y,w,h
                }

        //Collect active UI elements
        int e, k;
        int lCtr = 0;
        int[] lays = new int[50];
        // Unused layer slots hold 51, so after the sort the real layers occupy the first lCtr
        // slots in ascending order; this holds only while no layer exceeds 51 and at most 50
        // distinct layers exist.
        for (i = 0; i < 50; i++) lays[i] = 51;
        int sCtr = 0;
        int[] srcs = new int[113];
        for (i = 0; i < 113; i++) srcs[i] = -1;
        int eCtr = 0;
        int[] eles = new int[400];
        // Only the first 400 render elements are screen elements; ids from 400 up belong to
        // dialogs and are drawn separately below.
        for (i = 0; i < 400; i++) eles[i] = -1;

        //Count layers,srcs and unique RElems
        for (i = 0; i < 400; i++)
            if (UI.RElem[i].Active)
                if (UI.RElem[i].Render) {
                    //First get the unique element ID into the 'to be sorted' array
                    eles[eCtr] = i;
                    eCtr++;
                    //Lays
                    k = UI.RElem[i].Layer;
                    boolean found = false;
                    for (j = 0; j < lCtr; j++)
                        if (lays[j] == k) {
                            found = true;
                            break;
                        }
                    if (!found) {
                        lays[lCtr] = k;
                        lCtr++;
                    }
                    //Srcs
                    k = UI.RElem[i].Src;
                    found = false;
                    for (j = 0; j < sCtr; j++)
                        if (srcs[j] == k) {
                            found = true;
                            break;
                        }
                    if (!found) {
                        srcs[sCtr] = k;
                        sCtr++;
                    }
                }
        //Sort layer array from lowest to highest
        Arrays.sort(lays);

        //Store element, layer and source counts
        vrs.UI_EleCtr = eCtr;
        vrs.UI_LayCtr = lCtr;
        vrs.UI_SrcCtr = sCtr;

        //Draw static elements in order (each layer :: each srcs bmdata :: each rEle)
        for (int l = 0; l < lCtr; l++) {
            // Layers are drawn lowest first, and within a layer elements are grouped by source
            // texture; each pass scans every collected element, so the cost grows with layers
            // times sources times elements.
            for (int s = 0; s < sCtr; s++)
                for (e = 0; e < eCtr; e++)
                    if (UI.RElem[eles[e]].Src == srcs[s]) {
                        if (UI.RElem[eles[e]].Layer == lays[l]) {
                            //draw element acc to src,x,y,w,h
                            x = UI.RElem[eles[e]].Rx;
                            // The element's top edge is converted to the batch's bottom edge, e.g.
                            // Ry 934 and Rh 62 give y 4.
                            y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
                            w = UI.RElem[eles[e]].Rw;
                            h = UI.RElem[eles[e]].Rh;
                            srcX = UI.RElem[eles[e]].Sx;
                            srcY = UI.RElem[eles[e]].Sy;
                            srcW = UI.RElem[eles[e]].Sw;
                            srcH = UI.RElem[eles[e]].Sh;
                            if (CurrOpac != UI.RElem[eles[e]].Opac) {
                                CurrOpac = UI.RElem[eles[e]].Opac;
                                batch.setColor(1f, 1f, 1f, CurrOpac);
                            }
                            // The plain region draw is used only when no scaling or flip is
                            // needed; otherwise the stretched overload maps srcW x srcH onto w x
                            // h.
                            if ((w == srcW) && (h == srcH) && (!UI.RElem[eles[e]].FlipH) && (!UI.RElem[eles[e]].FlipV)) {
                                //Draw full size textures (but on the right position)
                                batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h);
                            } else {
                                //Draw scaled textures
                                batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
                            }
                        }
                    }
        }
        // Opacity is restored so the dragged card and popup are drawn fully opaque.
        CurrOpac = 1f;
        batch.setColor(1f, 1f, 1f, CurrOpac);

        //Dragged card on top
        if (vrs.DragActive) {
            // DragID below 100 indexes the deck sort list and 100 or more the stock list, offset
            // by 100; drawing it last keeps it above all elements.
            if (vrs.DragID < 100) {
                i = vrs.DragID;
                batch.draw(vrs.BMD[101].Txtr, vrs.DeckSrt[i].RX, 1000 - vrs.DeckSrt[i].RY - PanSz[0], //x,y
                        vrs.DeckSrt[i].PreX, vrs.DeckSrt[i].PreY, PanSz[0], PanSz[0]); //srcx,y,w,h
            } else {
                i = vrs.DragID - 100;
                batch.draw(vrs.BMD[102].Txtr, vrs.StockSrt[i].RX, 1000 - vrs.StockSrt[i].RY - PanSz[1], //x,y
                        vrs.StockSrt[i].PreX, vrs.StockSrt[i].PreY, PanSz[1], PanSz[1]); //srcx,y,w,h
            }
        }

        //Mo-popup render
        if (Pop.Active) UI.PopupRTrnd(batch);

        //Dialog overlay + all sub-elements on top
        if (vrs.DialogBox > 0) {
            // The black overlay fades with DialogFade before the dialog elements are drawn at
            // their own opacities.
            batch.setColor(1f, 1f, 1f, vrs.DialogFade.floatValue());
            batch.draw(vrs.BlackOver, 0, 0, vrs.camW, vrs.camH);
            batch.setColor(1f, 1f, 1f, 1f);

            CurrOpac = 1f;
            // Dialog elements start at id 400 and end before Dia.RelemID; unlike screen elements
            // they are drawn in id order, without layer sorting.
            for (e = 400; e < Dia.RelemID; e++)
                if (UI.RElem[e].Render) {
                    //draw element acc to src,x,y,w,h
                    x = UI.RElem[e].Rx;
                    y = 1000 - UI.RElem[e].Ry - UI.RElem[e].Rh;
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
                    if ((w == srcW) && (h == srcH) && (!UI.RElem[e].FlipH) && (!UI.RElem[e].FlipV)) {
                        //Draw full size textures (but on the right position)
                        batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, srcX, srcY, w, h);
                    } else {
                        //Draw scaled textures
                        batch.draw(vrs.BMD[UI.RElem[e].Src].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[e].FlipH, UI.RElem[e].FlipV);
                    }
                }

            //DyEdit frame
            if ((vrs.DialogBox == Dia.DeckEditDeckString) || (vrs.DialogBox == Dia.DeckEditNameEdit))
                batch.draw(vrs.BMD[104].Txtr, Dia.RX + 28, 1000 - Dia.RY - 66, 0, 0, 664, 62);

            //Main MO glows
            for (i = 0; i < Dia.DiaMoCtr; i++)
                if (vrs.MouseOver == (900 + i)) { //Bright
                    // Dia.DiaMos holds 10 ints per entry: 4,5 the position, 6,7 the source x/y and
                    // 8,9 the source size. A 44x184 source is drawn at its own size, any other at
                    // double size with its top 102 pixels above the bottom edge.
                    batch.setColor(1f, 1f, 1f, UI.Sett_GlwOpac * 0.5f);
                    if ((Dia.DiaMos[i * 10 + 8] == 44) && (Dia.DiaMos[i * 10 + 9] == 184))
                        batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i * 10 + 4], 1000 - Dia.DiaMos[i * 10 + 5] - Dia.DiaMos[i * 10 + 9], Dia.DiaMos[i * 10 + 8], Dia.DiaMos[i * 10 + 9], Dia.DiaMos[i * 10 + 6], Dia.DiaMos[i * 10 + 7], Dia.DiaMos[i * 10 + 8], Dia.DiaMos[i * 10 + 9], false, false);
                    else
                        batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i * 10 + 4], 1000 - Dia.DiaMos[i * 10 + 5] - 102, Dia.DiaMos[i * 10 + 8] * 2, Dia.DiaMos[i * 10 + 9] * 2, Dia.DiaMos[i * 10 + 6], Dia.DiaMos[i * 10 + 7], Dia.DiaMos[i * 10 + 8], Dia.DiaMos[i * 10 + 9], false, false);
                } else if (vrs.DialogBox == Dia.CardInfoPanel) { //Subtle glow on the selected subpanel
                    batch.setColor(1f, 1f, 1f, UI.Sett_GlwOpac * 0.5f);
                    // On the card info panel, entry i is lit while Dia.SubPanel equals i-1, so the
                    // first entry never gets this subtle glow.
                    if (Dia.SubPanel == (i - 1))
                        batch.draw(vrs.BMD[6].Txtr, Dia.DiaMos[i * 10 + 4], 1000 - Dia.DiaMos[i * 10 + 5] - 102, Dia.DiaMos[i * 10 + 8] * 2, Dia.DiaMos[i * 10 + 9] * 2, Dia.DiaMos[i * 10 + 6], Dia.DiaMos[i * 10 + 7], Dia.DiaMos[i * 10 + 8], Dia.DiaMos[i * 10 + 9], false, false);
                }

            //Key rectangles
            if (vrs.DialogBox == Dia.DeckEditNameEdit) {
                //letters
                for (i = 0; i < 13; i++)
                    for (j = 0; j < 4; j++)
                        if (vrs.MouseOver == (910 + i + j * 13))
                            batch.draw(vrs.BMD[6].Txtr, 358 + i * 68, 1000 - (360 + j * 70) - 70, 70f, 70f, 10, 670, 51, 51, false, false);
                //Numbers
                for (i = 0; i < 10; i++)
                    if (vrs.MouseOver == (962 + i))
                        batch.draw(vrs.BMD[6].Txtr, 460 + i * 68, 290, 70f, 70f, 10, 670, 51, 51, false, false);
                //Enter/del
                if (vrs.MouseOver == 972) //Enter
                    batch.draw(vrs.BMD[6].Txtr, 358, 290, 70f, 70f, 10, 670, 51, 51, false, false);

                // Keys use one run of ids: letters 910..961 (13 per row, 4 rows), digits 962..971,
                // Enter 972 and Delete 973; e.g. row 1, column 2 is 910+2+13 = 925, highlighted at
                // x 358+2*68 = 494.
                if (vrs.MouseOver == 973) //Delete
                    batch.draw(vrs.BMD[6].Txtr, 1175, 290, 70f, 70f, 10, 670, 51, 51, false, false);
            }
            batch.setColor(1f, 1f, 1f, 1f);
        }

    }

    public static void CleanUp() {
        // Releases the images of the six buffers ScreenInits set up, 100 to 105.
        vrs.BMD[100].DisposeImgs();
        vrs.BMD[101].DisposeImgs();
        vrs.BMD[102].DisposeImgs();
        vrs.BMD[103].DisposeImgs();
        vrs.BMD[104].DisposeImgs();
        vrs.BMD[105].DisposeImgs();
    }

    public static void RndTopCards() {
        // Blending is off while clearing, so CLEAR pixels replace old content instead of blending
        // over it.
        Pixmap.setBlending(Pixmap.Blending.None);
        vrs.BMD[101].Pmap.setColor(Color.CLEAR);
        vrs.BMD[101].Pmap.fillRectangle(0, 0, 1600, 420);

        // sz is the card size of the deck panel and scale picks the cache grid capacity and
        // columns from StoreCtr and StoreCols.
        int i, j, k, rx, ry, sz = PanSz[0], scale = PanScaleMode[0], rndOff = 0;
        long id;
        boolean HasRendered = false;
        for (i = 0; i < (9 * 6); i++) CrdRendered[i] = false;

        //Reuse cards already in the pre-render grid
        if (vrs.TopPreOff >= 0) {
            // First pass: each visible card whose id is already in the cache grid is pasted from
            // there. TopPreOff below 0 means the grid has never been filled, so the pass is
            // skipped.
            for (i = 0; i < 69; i++)
                if (vrs.DeckSrt[i].Visible) {
                    //Is card already in preRnd grid ?
                    for (j = 0; j < StoreCtr[scale]; j++) {
                        id = vrs.DeckSrt[i].CardID;
                        if (vrs.TopPres[j] == id) {
                            // Slot j maps to a grid cell; e.g. scale 1 has 13 columns, so slot 15
                            // is column 2, row 1, at rx = 2*sz and ry = sz + 428.
                            rx = (j % StoreCols[scale]) * sz;
                            ry = (int) Math.floor(j / StoreCols[scale]) * sz + 428;
                            //move srt-el to correct pos
                            vrs.DeckSrt[i].PreX = vrs.DeckSrt[i].MoX;
                            // PreX/PreY become the card's place in the panel pixmap: its layout
                            // position with y shifted by 72, the offset between layout and pixmap
                            // rows for the top panel.
                            vrs.DeckSrt[i].PreY = vrs.DeckSrt[i].MoY - 72;
                            //paste rnd card
                            Pixmap.setBlending(Pixmap.Blending.None);
                            // Blending is off so the cached card replaces the pixels below it,
                            // including transparent ones.
                            vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX, vrs.DeckSrt[i].PreY, rx, ry, sz, sz);
                            //Stack count badge
                            if (PanStackCards[0]) {
                                // Stack counts 1..64 map to k 0..63; a badge is drawn into
                                // BMD[105] the first time its count is seen, then copied over the
                                // card's bottom-right corner with blending on.
                                k = vrs.DeckSrt[i].Stack - 1;
                                if (!StackRendered[k]) StackRnd(k + 1);
                                Pixmap.setBlending(Pixmap.Blending.SourceOver);
                                // Counts 1..32 sit in the column at x 1650 from y 720; counts
                                // 33..64 in the column at 1750, where -240 + k*30 equals 720 +
                                // (k-32)*30, so count 33 reads y 720.
                                if (k < 32)
                                    vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX + sz - 82, vrs.DeckSrt[i].PreY + sz - 26, 1650, 720 + k * 30, 80, 24);
                                else
                                    vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX + sz - 82, vrs.DeckSrt[i].PreY + sz - 26, 1750, -240 + k * 30, 80, 24);
                            }

                            CrdRendered[rndOff] = true;
                            break;
                        }
                    }
                    // rndOff counts every visible card, hit or not, so both passes give the same
                    // card the same CrdRendered index.
                    rndOff++;
                }
        }

        //Render card-ptrns that have not yet been rendered
        rndOff = 0;
        // Second pass: cards still missing are either duplicates of a card rendered earlier in
        // this pass, found by searching the grid again once HasRendered is set, or new cards that
        // get rendered.
        for (i = 0; i < 69; i++)
            if (vrs.DeckSrt[i].Visible) {
                //Has sibling been rendered already
                if (!(CrdRendered[rndOff]))
                    if (HasRendered)
                        for (j = 0; j < StoreCtr[scale]; j++) {
                            // This repeats the first-pass lookup for cards whose id entered the
                            // grid during this pass.
                            id = vrs.DeckSrt[i].CardID;
                            if (vrs.TopPres[j] == id) {
                                rx = (j % StoreCols[scale]) * sz;
                                ry = (int) Math.floor(j / StoreCols[scale]) * sz + 428;
                                //move srt-el to correct pos
                                vrs.DeckSrt[i].PreX = vrs.DeckSrt[i].MoX;
                                vrs.DeckSrt[i].PreY = vrs.DeckSrt[i].MoY - 72;
                                //paste rnd card
                                Pixmap.setBlending(Pixmap.Blending.None);
                                vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX, vrs.DeckSrt[i].PreY, rx, ry, sz, sz);
                                //Stack count badge
                                if (PanStackCards[0]) {
                                    k = vrs.DeckSrt[i].Stack - 1;
                                    if (!StackRendered[k]) StackRnd(k + 1);
                                    Pixmap.setBlending(Pixmap.Blending.SourceOver);
                                    if (k < 32)
                                        vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX + sz - 82, vrs.DeckSrt[i].PreY + sz - 26, 1650, 720 + k * 30, 80, 24);
                                    else
                                        vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX + sz - 82, vrs.DeckSrt[i].PreY + sz - 26, 1750, -240 + k * 30, 80, 24);
                                }

                                CrdRendered[rndOff] = true;
                                break;
                            }
                        }
                //has not been rendered (new)
                if (!(CrdRendered[rndOff])) {
                    // A negative offset means the grid is unused, so filling starts at slot 0.
                    if (vrs.TopPreOff < 0) vrs.TopPreOff = 0;
                    // The new card goes into the slot at TopPreOff, overwriting whatever card that
                    // slot held.
                    rx = (vrs.TopPreOff % StoreCols[scale]) * sz;
                    ry = (int) Math.floor(vrs.TopPreOff / StoreCols[scale]) * sz + 428;
                    //paste new rnd card
                    Crd.CrdRnd(rx, ry, sz, i, 0, vrs.BMD[105].Pmap);
                    //move srt-el to correct pos
                    vrs.DeckSrt[i].PreX = vrs.DeckSrt[i].MoX;
                    vrs.DeckSrt[i].PreY = vrs.DeckSrt[i].MoY - 72;
                    //paste rnd card
                    Pixmap.setBlending(Pixmap.Blending.None);
                    vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX, vrs.DeckSrt[i].PreY, rx, ry, sz, sz);
                    //Stack count badge
                    if (PanStackCards[0]) {
                        k = vrs.DeckSrt[i].Stack - 1;
                        if (!StackRendered[k]) StackRnd(k + 1);
                        Pixmap.setBlending(Pixmap.Blending.SourceOver);
                        if (k < 32)
                            vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX + sz - 82, vrs.DeckSrt[i].PreY + sz - 26, 1650, 720 + k * 30, 80, 24);
                        else
                            vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.DeckSrt[i].PreX + sz - 82, vrs.DeckSrt[i].PreY + sz - 26, 1750, -240 + k * 30, 80, 24);
                    }

                    //prerender grid first use
                    vrs.TopPres[vrs.TopPreOff] = vrs.DeckSrt[i].CardID;
                    // TopPreOff wraps to 0 after the last slot, so the grid works as a ring and
                    // the oldest entries are replaced first.
                    vrs.TopPreOff++;
                    if (vrs.TopPreOff >= StoreCtr[scale])
                        vrs.TopPreOff = 0;
                    // Later cards in this pass now search the grid again, so a second copy of this
                    // card is pasted, not rendered.
                    HasRendered = true;
                }
                rndOff++;
            }
        //Render DivBar
        int w;

        int rw;
        for (i = 0; i < 3; i++) {
            // Three x/length pairs describe the dividers; a length of 0 or less skips one.
            k = PanDividers[i * 2 + 1];
            if (k > 0) {
                rx = PanDividers[i * 2];
                if (k < 560) { //Simple divider with 1 left and 1 right
                    // A short divider is split into halves from both ends of the source bar, e.g.
                    // length 301 gives a 150-pixel left part and a 151-pixel right part starting
                    // at rx+150.
                    w = (int) Math.floor(k * 0.5f);
                    vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx, 6, 1378, 4 + vrs.UIcol * 20, w, 10);
                    w = (int) Math.ceil(k * 0.5f);
                    vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx + k - w, 6, 1678 - w, 4 + vrs.UIcol * 20, w, 10);
                } else { //Large divider
                    //Left end
                    vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx, 6, 1378, 4 + vrs.UIcol * 20, 280, 10);
                    //Right end
                    vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx + k - 280, 6, 1398, 4 + vrs.UIcol * 20, 280, 10);
                    //full length patterns
                    w = (int) Math.floor((k - 360) / 240f);
                    // For longer dividers, e.g. length 1000: floor(640/240) = 2 middle tiles at
                    // rx+280 and rx+520, then a 160-pixel piece (640 % 240) at rx+560, and the
                    // right end at rx+720.
                    if (w > 0)
                        for (int z = 0; z < w; z++)
                            vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx + 280 + z * 240, 6, 1408, 4 + vrs.UIcol * 20, 240, 10);
                    rw = (k - 360) % 240;
                    if (rw > 0)
                        vrs.BMD[101].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx + k - 280 - rw, 6, 1408, 4 + vrs.UIcol * 20, rw, 10);
                }
            }
        }
        // The composed pixmap is uploaded to the texture that RTrender draws the deck cards from.
        vrs.BMD[101].Txtr.draw(vrs.BMD[101].Pmap, 0, 0);
    }

    public static void RndBtmCards() {
        // Same procedure as RndTopCards for the stock panel: BMD[102], sizes from index 1, cache
        // at BtmPres/BtmPreOff and the stock sort list.
        Pixmap.setBlending(Pixmap.Blending.None);
        vrs.BMD[102].Pmap.setColor(Color.CLEAR);
        vrs.BMD[102].Pmap.fillRectangle(0, 0, 1600, 420);

        // PanSz[1] and PanScaleMode[1] describe the stock panel.
        int i, j, k, rx, ry, sz = PanSz[1], scale = PanScaleMode[1], rndOff = 0;
        long id;
        boolean HasRendered = false;
        for (i = 0; i < (9 * 6); i++) CrdRendered[i] = false;

        //Reuse cards already in the pre-render grid
        if (vrs.BtmPreOff >= 0) {
            // SortCtr bounds the stock list, while the deck list always has 69 entries.
            for (i = 0; i < vrs.SortCtr; i++)
                if (vrs.StockSrt[i].Visible) {
                    //Is card already in preRnd grid ?
                    for (j = 0; j < StoreCtr[scale]; j++) {
                        id = vrs.StockSrt[i].CardID;
                        if (vrs.BtmPres[j] == id) {
                            rx = (j % StoreCols[scale]) * sz;
                            // The stock cache grid starts at y 1238 of BMD[105], below the deck
                            // cache that starts at 428.
                            ry = (int) Math.floor(j / StoreCols[scale]) * sz + 1238;
                            //move srt-el to correct pos
                            vrs.StockSrt[i].PreX = vrs.StockSrt[i].MoX;
                            // The stock panel pixmap is offset by 517 layout rows, so its cards
                            // lose 517 from their layout y.
                            vrs.StockSrt[i].PreY = vrs.StockSrt[i].MoY - 517;
                            //paste rnd card
                            Pixmap.setBlending(Pixmap.Blending.None);
                            vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX, vrs.StockSrt[i].PreY, rx, ry, sz, sz);
                            //Stack count badge
                            if (PanStackCards[1]) {
                                k = vrs.StockSrt[i].Stack - 1;
                                if (!StackRendered[k]) StackRnd(k + 1);
                                Pixmap.setBlending(Pixmap.Blending.SourceOver);
                                if (k < 32)
                                    vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX + sz - 82, vrs.StockSrt[i].PreY + sz - 26, 1650, 720 + k * 30, 80, 24);
                                else
                                    vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX + sz - 82, vrs.StockSrt[i].PreY + sz - 26, 1750, -240 + k * 30, 80, 24);
                            }

                            CrdRendered[rndOff] = true;
                            break;
                        }
                    }
                    rndOff++;
                }
        }

        //Render card-ptrns that have not yet been rendered
        rndOff = 0;
        // Second pass for the stock panel, mirroring the deck panel's: duplicates of cards
        // rendered in this pass are pasted from the grid, and new cards are rendered.
        for (i = 0; i < vrs.SortCtr; i++)
            if (vrs.StockSrt[i].Visible) {
                //Has sibling been rendered already
                if (!(CrdRendered[rndOff]))
                    if (HasRendered)
                        for (j = 0; j < StoreCtr[scale]; j++) {
                            id = vrs.StockSrt[i].CardID;
                            if (vrs.BtmPres[j] == id) {
                                rx = (j % StoreCols[scale]) * sz;
                                ry = (int) Math.floor(j / StoreCols[scale]) * sz + 1238;
                                //move srt-el to correct pos
                                vrs.StockSrt[i].PreX = vrs.StockSrt[i].MoX;
                                vrs.StockSrt[i].PreY = vrs.StockSrt[i].MoY - 517;
                                //paste rnd card
                                Pixmap.setBlending(Pixmap.Blending.None);
                                vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX, vrs.StockSrt[i].PreY, rx, ry, sz, sz);
                                //Stack count badge
                                if (PanStackCards[1]) {
                                    k = vrs.StockSrt[i].Stack - 1;
                                    if (!StackRendered[k]) StackRnd(k + 1);
                                    Pixmap.setBlending(Pixmap.Blending.SourceOver);
                                    if (k < 32)
                                        vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX + sz - 82, vrs.StockSrt[i].PreY + sz - 26, 1650, 720 + k * 30, 80, 24);
                                    else
                                        vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX + sz - 82, vrs.StockSrt[i].PreY + sz - 26, 1750, -240 + k * 30, 80, 24);
                                }

                                CrdRendered[rndOff] = true;
                                break;
                            }
                        }
                //has not been rendered (new)
                if (!(CrdRendered[rndOff])) {
                    // A negative BtmPreOff means the stock grid is unused, so filling starts at
                    // slot 0.
                    if (vrs.BtmPreOff < 0) vrs.BtmPreOff = 0;
                    rx = (vrs.BtmPreOff % StoreCols[scale]) * sz;
                    ry = (int) Math.floor(vrs.BtmPreOff / StoreCols[scale]) * sz + 1238;
                    //paste new rnd card
                    Crd.CrdRnd(rx, ry, sz, i, 1, vrs.BMD[105].Pmap);
                    //move srt-el to correct pos
                    vrs.StockSrt[i].PreX = vrs.StockSrt[i].MoX;
                    vrs.StockSrt[i].PreY = vrs.StockSrt[i].MoY - 517;
                    //paste rnd card
                    Pixmap.setBlending(Pixmap.Blending.None);
                    vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX, vrs.StockSrt[i].PreY, rx, ry, sz, sz);
                    //Stack count badge
                    if (PanStackCards[1]) {
                        k = vrs.StockSrt[i].Stack - 1;
                        if (!StackRendered[k]) StackRnd(k + 1);
                        Pixmap.setBlending(Pixmap.Blending.SourceOver);
                        if (k < 32)
                            vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX + sz - 82, vrs.StockSrt[i].PreY + sz - 26, 1650, 720 + k * 30, 80, 24);
                        else
                            vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[105].Pmap, vrs.StockSrt[i].PreX + sz - 82, vrs.StockSrt[i].PreY + sz - 26, 1750, -240 + k * 30, 80, 24);
                    }

                    //prerender grid first use
                    vrs.BtmPres[vrs.BtmPreOff] = vrs.StockSrt[i].CardID;
                    // BtmPreOff wraps like TopPreOff, overwriting the oldest stock cache slot
                    // next.
                    vrs.BtmPreOff++;
                    if (vrs.BtmPreOff >= StoreCtr[scale])
                        vrs.BtmPreOff = 0;
                    HasRendered = true;
                }
                rndOff++;
            }
        //Render DivBar
        int w;

        int rw;
        for (i = 0; i < 3; i++) {
            // The stock panel's dividers are pairs 3..5 of PanDividers, indices 6..11.
            k = PanDividers[i * 2 + 7];
            if (k > 0) {
                rx = PanDividers[i * 2 + 6];
                if (k < 560) { //Simple divider with 1 left and 1 right
                    w = (int) Math.floor(k * 0.5f);
                    vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx, 6, 1378, 4 + vrs.UIcol * 20, w, 10);
                    w = (int) Math.ceil(k * 0.5f);
                    vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx + k - w, 6, 1678 - w, 4 + vrs.UIcol * 20, w, 10);
                } else { //Large divider
                    //Left end
                    vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx, 6, 1378, 4 + vrs.UIcol * 20, 280, 10);
                    //Right end
                    vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx + k - 280, 6, 1398, 4 + vrs.UIcol * 20, 280, 10);
                    //full length patterns
                    w = (int) Math.floor((k - 360) / 240f);
                    if (w > 0)
                        for (int z = 0; z < w; z++)
                            vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx + 280 + z * 240, 6, 1408, 4 + vrs.UIcol * 20, 240, 10);
                    rw = (k - 360) % 240;
                    if (rw > 0)
                        vrs.BMD[102].Pmap.drawPixmap(vrs.BMD[0].Pmap, rx + k - 280 - rw, 6, 1408, 4 + vrs.UIcol * 20, rw, 10);
                }
            }
        }
        // The stock panel texture is refreshed from its pixmap for RTrender.
        vrs.BMD[102].Txtr.draw(vrs.BMD[102].Pmap, 0, 0);
    }

    //Pre-renders the stack count badge for a count into BMD[105]
    private static void StackRnd(int ctr) {
        // Counts above 64 are drawn as 64; both badge columns hold 32 slots each.
        if (ctr > 64) ctr = 64;
        int w, x, y, k;
        //Badge width
        w = Txt.Num24[(ctr % 10) * 3 + 2] + 8 + Txt.Num24[32];
        // Txt.Num24 is read as three ints per glyph, source x, source y and width, with entries
        // 30..32 as the suffix glyph; the badge width is 8 plus the widths of both digits and the
        // suffix.
        if (ctr >= 10)
            w += Txt.Num24[((int) Math.floor(ctr * 0.1)) * 3 + 2];

        //Badge slot
        if (ctr < 33) {
            // The badge is right-aligned so that it ends at x 1730 (counts 1..32) or 1830
            // (33..64), inside the 80-pixel slot the panels copy from 1650 or 1750.
            x = 1730;
            y = 720 + (ctr - 1) * 30;
        } else {
            x = 1830;
            y = 720 + (ctr - 33) * 30;
        }
        // Blending is on so the digits composite over the badge background.
        Pixmap.setBlending(Pixmap.Blending.SourceOver);
        //Badge background, left half
        k = (int) Math.floor(w * 0.5);
        // The background is the left and right parts of a strip ending at 1750; e.g. w = 30 takes
        // 15 pixels from 1716 at x-30 and 15 pixels ending at 1750 at x-15.
        vrs.BMD[105].Pmap.drawPixmap(vrs.BMD[0].Pmap, x - w, y, 1716, 478, k, 24);
        //Right
        k = (int) Math.ceil(w * 0.5);
        vrs.BMD[105].Pmap.drawPixmap(vrs.BMD[0].Pmap, x - k, y, 1750 - k, 478, k, 24);
        //Tens digit
        k = 0;
        int i;
        if (ctr >= 10) {
            i = (int) Math.floor(ctr * 0.1);
            // The tens digit starts 4 pixels inside the badge, and glyphs are 37 high and placed 6
            // pixels above the badge.
            vrs.BMD[105].Pmap.drawPixmap(vrs.BMD[0].Pmap, x - w + 4, y - 6, Txt.Num24[i * 3], Txt.Num24[i * 3 + 1], Txt.Num24[i * 3 + 2], 37);
            k = Txt.Num24[i * 3 + 2];
        }
        //Ones digit
        i = ctr % 10;
        // The ones digit follows the tens digit, or takes its place when the count is below 10.
        vrs.BMD[105].Pmap.drawPixmap(vrs.BMD[0].Pmap, x - w + 4 + k, y - 6, Txt.Num24[i * 3], Txt.Num24[i * 3 + 1], Txt.Num24[i * 3 + 2], 37);
        k += Txt.Num24[i * 3 + 2];
        //Suffix glyph
        vrs.BMD[105].Pmap.drawPixmap(vrs.BMD[0].Pmap, x - w + 4 + k, y - 6, Txt.Num24[30], Txt.Num24[31], Txt.Num24[32], 37);

        // Marks the count as drawn so the panel methods only copy this slot from now on.
        StackRendered[ctr - 1] = true;
    }
}
