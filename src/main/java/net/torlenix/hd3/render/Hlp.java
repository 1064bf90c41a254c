/*
 * Builds and runs the help screen, which shows either a topic index (SubScreen 0) or the text of
 * one topic (SubScreen 1 to 9). ScreenInits prepares canvas bitmap 100. PreRnds paints labels,
 * colour patches and body text into the canvas pixmap, uploads it and registers render elements.
 * MOinits then adds hover buttons whose glow elements take the slots after the ones PreRnds used
 * in MaxID, so it has to run after PreRnds. Each frame, RTinputs lights the glow of the button
 * under the pointer and RTrender draws all visible elements by layer. Text is first rendered into
 * bitmap 4's pixmap and then copied into the canvas, so bitmap 4 serves as scratch space.
 */
package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Arrays;

import net.torlenix.hd3.vrs;

/**
 * All state and methods are static, so there is one shared help screen, used through the class
 * itself.
 */
public class Hlp {
    /**
     * Next free slot in UI.RElem: PreRnds resets it to 0, every added element moves it forward,
     * and MOinits carries on from where PreRnds stopped.
     */
    static private int MaxID = -1;
    /**
     * Number of UI.IElem entries, counted from index 0, that MOinits and RTinputs scan for hover
     * glows: 11 on the index (the exit button plus ten topics) and 1 on a topic page.
     */
    static private int FixBtnCount = 1;
    /**
     * 0 shows the index, and 1 to 9 choose a topic text in PreRnds; any other value gives a page
     * whose body is empty.
     */
    static public int SubScreen = 0;
    static public int Page = 0;
    /**
     * When zero or more, the header button of a topic page reads CLOSE instead of INDEX.
     */
    static public int IndexOverride = -1;

//screeninit: (re)start of screen/state
    public static void ScreenInits()
    {
        Page = 0;   // Reset

        // Prepares canvas bitmap 100, which PreRnds paints and RTrender draws from; CleanUp
        // releases it.
        vrs.BMD[100].Initer(0, 1024, 1024, 1024, 1024, true, true);
    }





// -- PRE RND 1
    public static void PreRnds()
    {
        // Numbering restarts at slot 0 after UI.ResetElements, so each call rebuilds the element
        // list instead of adding to it.
        MaxID = 0;
        UI.ResetElements();

        // The button caption format applies to the header label; topic pages change alignment and
        // wrapping only after the header has been drawn.
        Txt.SetTextFormat(Txt.UIbtnCap_TF);
        Txt.TF_spaceSize = 7;

// Buffer < RND
        vrs.BMD[100].ClearPixmap(0, 0, vrs.BMD[100].Pw, vrs.BMD[100].Ph);
        // The canvas has just been cleared, because it is reused between passes; the index branch
        // draws a title and ten topic rows, and the other branch draws one topic page.
        if (SubScreen == 0)
        {
    // Header
            Txt.RenderText("EXIT", -1, 0, 0, 264, 37, true, false);
            // The header caption is rendered at bitmap 4's origin and copied to canvas y 13,
            // inside the 58-pixel header band that the header element shows.
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 13, 0, 0, 264, 37);
        // GLW
            vrs.BMD[100].Pmap.setColor(Color.BLACK);
            // This black patch covers canvas x 296 to 483 and y 0 to 57; the backdrop element
            // samples 300,4 at 180x50, which lies inside it, so the stretched overlay is solid
            // black.
            vrs.BMD[100].Pmap.fillRectangle((2*148)+ 0, 0, 2*94, 58);
            vrs.BMD[100].Pmap.setColor(Color.WHITE);
            // The white patch at x 496 to 683 is what the topic-row hover glows in MOinits sample,
            // at 500,4 and 180x50.
            vrs.BMD[100].Pmap.fillRectangle((2*248)+ 0, 0, 2*94, 58);
            //Render list buttons
            Txt.RenderText("<fs24>" + "HELP INDEX", -1, 0, 0, 900, 40, true, false);
            // Label rows stack every 44 pixels from canvas y 60: row 1 (the title) at 60, row 2 at
            // 104, and so on up to row 11 at 500, each 900x40; the row elements below read them
            // back with the same formula.
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,  1*44 + 16, 0, 0, 900, 40);
            Txt.RenderText("<fs24>" + "The combat screen (tutorial)", -1, 0, 0, 900, 40, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,  2*44 + 16, 0, 0, 900, 40);
            Txt.RenderText("<fs24>" + "Battle setup", -1, 0, 0, 900, 40, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,  3*44 + 16, 0, 0, 900, 40);
            Txt.RenderText("<fs24>" + "The flagship", -1, 0, 0, 900, 40, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,  4*44 + 16, 0, 0, 900, 40);
            Txt.RenderText("<fs24>" + "Game modes", -1, 0, 0, 900, 40, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,  5*44 + 16, 0, 0, 900, 40);
            Txt.RenderText("<fs24>" + "Mercenary cards", -1, 0, 0, 900, 40, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,  6*44 + 16, 0, 0, 900, 40);
            Txt.RenderText("<fs24>" + "Combat boosts", -1, 0, 0, 900, 40, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,  7*44 + 16, 0, 0, 900, 40);
            Txt.RenderText("<fs24>" + "Tips & hints", -1, 0, 0, 900, 40, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,  8*44 + 16, 0, 0, 900, 40);
            Txt.RenderText("<fs24>" + "Exploration", -1, 0, 0, 900, 40, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0,  9*44 + 16, 0, 0, 900, 40);
            Txt.RenderText("<fs24>" + "Exploration opponents", -1, 0, 0, 900, 40, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 10*44 + 16, 0, 0, 900, 40);
            Txt.RenderText("<fs24>" + "Dimensional gate", -1, 0, 0, 900, 40, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 11*44 + 16, 0, 0, 900, 40);

    //Panel
            MaxID += UI.DefaultUIelem(2, 668, 922, 264, 58, MaxID, 0);
            // Shows the canvas header band (0,0 at 264x58) at screen 668,922. DefaultUIelem has
            // already moved MaxID past its own elements, so this takes the next free slot.
            UI.RElem[MaxID].SimpleAdd(668, 922, 264, 58, 1f, 6, 100, 0, 0, 264, 58);
            MaxID += 1;

            // Dim backdrop: a 180x50 black patch stretched to 1000x840, so RTrender uses the
            // scaling draw call for it; its opacity scales with UI.Sett_DrkOpac.
            UI.RElem[MaxID].SimpleAdd(300, 50, 1000, 840, 0.6f * UI.Sett_DrkOpac, 3, 100, 300, 4, 180, 50);
            MaxID += 1;

            // Title element, taken from canvas y 60 and shown unscaled.
            UI.RElem[MaxID].SimpleAdd(350, 90, 900, 40, 1f, 6, 100, 0, 60, 900, 40);
            MaxID += 1;

    // Buttons
            MaxID += UI.DefaultUIelem(5, 350, (0*51 + 179)-16, 900, 16, MaxID, 6);
            // For i from 1 to 10, topic row i comes from canvas y i*44+60, which is label row i+1,
            // and sits on screen at y i*51+119 with a 16-high separator below it at i*51+163. For
            // i = 1 that gives source y 104, screen y 170 and a separator at 214; the separator
            // above the first row, at 163, was added before the loop.
            for (int i=1; i<11; i++)
            {
                UI.RElem[MaxID].SimpleAdd(350, (i*51 + 135)-16, 900, 40, 1f, 6, 100, 0, i*44 + 60, 900, 40);
                MaxID += 1;
                MaxID += UI.DefaultUIelem(5, 350, (i*51 + 179)-16, 900, 16, MaxID, 6);
            }
        }
        else
        {
    // Header
            String txt;
            // Header label for a topic page, chosen by IndexOverride.
            if (IndexOverride >= 0)
                txt = "CLOSE";
            else
                txt = "INDEX";
            Txt.RenderText(txt, -1, 0, 0, 264, 37, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 13, 0, 0, 264, 37);
        // GLW
            vrs.BMD[100].Pmap.setColor(Color.BLACK);
            // Only the black patch is painted here, for the backdrop; a topic page has no row
            // glows that would sample white.
            vrs.BMD[100].Pmap.fillRectangle((2*148)+ 0, 0, 2*94, 58);

    // Txt
            txt = "";
            // Set after the header is rendered, so only the body text gets this alignment and word
            // wrap.
            Txt.TF_align = 0;
            Txt.TF_wordWrap = true;
            // At most one of these tests matches; a SubScreen outside 1 to 9 leaves txt empty and
            // gives a blank body under the header.
            if (SubScreen == 1)
            {
                txt = "<fs24>Duels don't start on the combat screen right away. The 'Battle' and 'Event' entries on the main menu will lead you to the 'Battle setup screen', while encounters during Exploration will show you the opponent info screen first.\nThe Battle setup screen comes in two forms : simple and pro. The simple version is the default, and once players reach level 9, they can switch to the pro screen. Both screens allow you to choose which deck you'll use in the duel, as well as what races make up the deck of your opponent. The pro version of the screen gives you more control over this, but also adds more features, such as changing the game mode, or adding environments to battles.\nThe opponent info box provides you with some detail about the opponent you'll face. [more info coming...]\nAfter these setup screens or info boxes, players are sent to a screen, where they can review the cards they've drawn for their opening hand. Once unlocked, and if available for the selected gamemode, this screen also allows to choose a mercenary or combat boosts.";
            }
            if (SubScreen == 2)
            {
                txt = "<fs24>At level 5, players unlock their flagship, a customizable ship card.\nThe flagship always starts in the opening hand, but doesn't take a card slot, so it's possible to have both a flagship and 8 other cards in hand at once. During combat, the flagship is treated like any other ship card, except that once it has been destroyed, it does not go to the scrapyard.\nEditing the flagship happens in a seperate screen, which can be reached from the battle setup screen or from the profile screen. Flagships have 8 editable elements, starting with the ship itself. As players gain ship cards, those ships can be used as the base of their flagship. The second element is a 'combat boost' style effect that's active while the flagship is in play. Up to 4 abilities can be added to a flagship, but these upgrade slots need to be unlocked for each race seperately, through achievements. Two stat boost upgrades can be unlocked as well, also through completing achievements.";
            }
            if (SubScreen == 3)
            {
                txt = "<fs24>As players gain levels, two more game modes can be unlocked directly in the pro version of the Battle setup screen. Additional event-only game modes become available once the Event screen has been unlocked.\nSingle Duel : this is the default battle against a single computer-controlled opponent. This game mode is always active when setting up a duel through the simple version of the Battle setup screen.\nUnpredictable : this game mode becomes unlocked at level 9. Players will draw 3 cards each turn, but their deck, scrap and hand are removed at the end of each turn.\nMercenaries : this game mode becomes unlocked at level 16. Players will face powerful mercenary bosses. When defeated, players can win a mercenary card of these bosses. A small set of opponents is available initially, but as players defeat these at higher and higher levels, more opponents become available.\nAmbush : this game mode is only available through the Events screen, which is unlocked at level 13. In Ambush, opponents start off with a number of ships in play.";
            }
            if (SubScreen == 4)
            {
                txt = "<fs24>Mercenary cards are primarily gained from defeating high-level opponents in the Mercenaries game mode. A Mercenary card is similar to a regular ship card, but there are two differences :\n1. Mercenary cards are single use. When you select one for use during a duel, if you end up bringing the ship into play, it will be removed from your collection.\n2. Mercenary cards don't always have the same stats and abilities. Whenever a Mercenary card is gained, a randomly selected upgrade is added to it, changing some of the stats, or adding abilities.\nYour collection of Mercenary cards, once you have unlocked it at level 16 can be accessed via the Profile screen or the Battle setup screen. It's possible to hire additional Mercenaries by spending Mercenary tokens, and you can also change the random upgrade on cards into another one.\nOn the Opening hand screen, it's possible to change the selected Mercenary that you wish to bring with you in the duel ahead. The selected card will be placed on top of your deck.";
            }
            if (SubScreen == 5)
            {
                txt = "<fs24>Combat boosts can be won from winning duels. These consumable items provide boosts in the form of 'Global auras' during a duel. Combat boosts have a score, which is an approximate indication of their power level. The sum of the scores of the boosts that are selected for a duel can not exceed a certain maximum value that goes up as the player level goes up.\nYour collection of Combat boosts, unlocked at level 18, can be accessed via the Profile screen or the Battle setup screen. It's possible to create additional boosts by spending Boost tokens, or modify existing boosts in a variety of ways.\nOn the opening hand, up to three boosts can be selected for the duel ahead. Combat boosts often can be used more than once, before they dissapear from your collection.";
            }
            if (SubScreen == 6)
            {
                String CTed;
                // The wording follows the platform: on Android the tips say tapped and leave out
                // the Ctrl shortcut, elsewhere they say clicked, and CTed is inserted into each
                // tip that follows.
                if (vrs.OnAndroid)
                {
                    CTed = "tapped";
                    txt = "<fs24>* The quickplay button on the combat screen allows to play cards from your hand, or activate cards in play, directly, simply by tapping them, bypassing the card popup screen.\n";
                }
                else
                {
                    CTed = "clicked";
                    txt = "<fs24>* The quickplay button on the combat screen allows to play cards from your hand, or activate cards in play, directly, simply by clicking them, bypassing the card popup screen. A similar effect is obtained by holding down the 'Ctrl' button while clicking cards in play or hand.\n";
                }
                txt = txt + "* The energy panels of both opponents can be " + CTed + " to show how much energy is gained each turn.\n";
                txt = txt + "* The base stats icons (resistance, mitigation, etc) on the combat screen can be " + CTed + " to bring up detailed info about them.\n";
                txt = txt + "* The turn progress panel (between the two energy panels) can be " + CTed + " to bring up more info.\n";
                txt = txt + "* Card popups will often have a small 'i' button below them, which can be " + CTed + " to bring up detailed info about the card its abilities.\n";
            }
            if (SubScreen == 7)
            {
                txt = "<fs24>Exploration starts off with one area for each race, including artifacts. Each such area has 4 opponents and one boss. Defeating the 4 regular opponents will unlock the boss, and when the boss is defeated, the area is completed, unlocking two more areas for that race. When all 3 areas of a race have been completed, a gate key for that race is unlocked. Once all gate keys are unlocked, the dimensional gate becomes available, which allows you to explore hidden dimensions and unlock skills.";
            }
            // This page takes its click or tap wording from vrs.ClickTap instead of choosing it
            // here.
            if (SubScreen == 8)
            {
                txt = "<fs24>Both regular areas and hidden dimensions have opponents and a boss. Regular areas have 4 opponents, hidden dimensions have 6, and in both cases all these have to be be defeated before the boss becomes available. Once defeated, any opponent (excluding the boss) will provide a boost to all opponents (including the boss). As such, the more opponents defeated, the more difficult the remaining ones become.\nInside a regular area or hidden dimension, " + vrs.ClickTap + " any opponent to bring up an info screen with detailed stats of that opponent. On that screen, " + vrs.ClickTap + " the opponent portrait itself to bring up its card popup.\nCompleting regular areas for a certain race will grant card rewards of your choice from that race. Defeating opponents in gate areas will grant Dimensional Affinity points (DA points), which can be invested in skills to make your deck and base stronger. The effects of these skills are only active while inside a hidden dimension.\n";
            }
            if (SubScreen == 9)
            {
                txt = "<fs24>The dimensional gate can be activated once all keys have been found (through completing all 3 areas for each race). This gate provides access to hidden dimensions, where challenging opponents can be found. Different from regular areas, once you've entered a hidden dimension, your deck and flagship can't be changed anymore, as can't your chosen combat boosts and mercenary. Any selected combat boost and mercenary will however be available for each battle in the hidden dimension, but they'll be removed from your collection right away and thus can't be used anymore for regular duels. Dimensional gate areas also need to be completed within a certain number of combat attempts. If you can't defeat an opponent, the damage done to its base will be remembered for your next attempt.\nThe dimensional gate has 9 modifiers that affect all opponents in the hidden dimension it leads to. These modifiers make the opponents more difficult, but also increase DA point rewards. Modifiers that roll the random opion will reveal themselves once the gate has been activated. Every time you complete a hidden dimension at the maximum difficulty level the gate offers, that maximum will be increased by 5, and an elite card of your choice for a random race will be rewarded.";
            }

            // The body is rendered into a 900x900 area and copied to canvas y 60 (1*44+16), so it
            // covers canvas rows 60 to 959.
            Txt.RenderText(txt, -1, 0, 0, 900, 900, true, false);
            vrs.BMD[100].Pmap.drawPixmap(vrs.BMD[4].Pmap, 0, 1*44 + 16, 0, 0, 900, 900);

    //Panel
            MaxID += UI.DefaultUIelem(2, 668, 922, 264, 58, MaxID, 0);
            // The header and backdrop elements repeat the index's, so both views share one frame
            // and only the body element differs.
            UI.RElem[MaxID].SimpleAdd(668, 922, 264, 58, 1f, 6, 100, 0, 0, 264, 58);
            MaxID += 1;

            UI.RElem[MaxID].SimpleAdd(300, 50, 1000, 840, 0.6f * UI.Sett_DrkOpac, 3, 100, 300, 4, 180, 50);
            MaxID += 1;

            // The body element shows that 900x900 canvas region unscaled at screen 350,90.
            UI.RElem[MaxID].SimpleAdd(350, 90, 900, 900, 1f, 6, 100, 0, 60, 900, 900);
            MaxID += 1;
        }
        // RTrender draws from BMD textures, so this upload has to follow the last change to the
        // canvas pixmap.
        vrs.BMD[100].DrawToTxtr();
    }

//PostRnds_n_MO_inits
    public static void MOinits()
    {
        if (SubScreen == 0)
        {
            // One exit button plus ten topic rows.
            FixBtnCount = 11;
            // The exit button's hit area matches the header element and its code is 1 (the rows
            // use 2 to 11, a topic page's header uses 100). The sixth argument, MaxID, is the
            // RElem slot for its glow, which is read back as GWid; that is why MaxID moves on
            // after each call. Its glow samples bitmap 3 at half of UI.Sett_GlwOpac.
            UI.IElem[0].SimpleAdd(668, 922, 264, 58, 1, MaxID, 646, 900, 308, 102, UI.Sett_GlwOpac*0.5f, 9, 3, 320, 84, 154, 51);
            MaxID += 1;
            for (int i=1; i<11; i++)
            {
                // Row i's hit area starts at screen y i*51+121 and is 35 high, with its glow at
                // i*51+125 and 27 high, using the white patch at 0.1 opacity; for i = 1 the hit
                // area spans y 172 to 206, inside the row drawn at 170.
                UI.IElem[i].SimpleAdd(350, i*51 + 121, 900, 35, i+1, MaxID, 350, i*51 + 125, 900, 27, 0.1f, 9, 100, 500, 4, 180, 50);
                MaxID += 1;
            }
        }
        else
        {
            if (SubScreen == 1)
                FixBtnCount = 1;

            // A topic page has one header button, with code 100, whose glow follows the same
            // pattern as the index exit button.
            UI.IElem[0].SimpleAdd(668, 922, 264, 58, 100, MaxID, 646, 900, 308, 102, UI.Sett_GlwOpac*0.5f, 9, 3, 320, 84, 154, 51);
            MaxID += 1;
        }

        int i;
        // All glows start hidden and RTinputs turns on the hovered one each frame; a button with a
        // GWid below zero has no glow slot and is skipped.
        for (i=0; i<FixBtnCount; i++)
            if (UI.IElem[i].GWid >= 0)
                UI.RElem[UI.IElem[i].GWid].Render = false;
    }



//RT tasks
    public static void RTinputs()
    {
        int i;
        // Hiding every glow first makes a glow go out as soon as the pointer leaves its button.
        for (i=0; i<FixBtnCount; i++)
            if (UI.IElem[i].GWid >= 0)
                UI.RElem[UI.IElem[i].GWid].Render = false;

        // Only active buttons that track hover are compared with vrs.MouseOver; the break keeps at
        // most one glow lit, and the lowest index wins if several match.
        for (i=0; i<FixBtnCount; i++)
            if (UI.IElem[i].Active && UI.IElem[i].HasMO)
                if (vrs.MouseOver == UI.IElem[i].MOid && UI.IElem[i].GWid >= 0)
                {
                    UI.RElem[UI.IElem[i].GWid].Render = true;
                    break;
                }
    }

//Render_to_txtr
    public static void RTrender(SpriteBatch batch)
    {
// Determine layers, sources and elements
        float CurrOpac = 1f;
        // Only alpha is checked; if it is not 1, the tint is reset to opaque white so that
        // CurrOpac matches the batch.
        if (batch.getColor().a != CurrOpac) {batch.setColor(1, 1, 1, 1);}

        int lCtr=0;
        // lays holds up to 50 distinct layer ids; unused slots hold 51 so that, after sorting,
        // they fall behind every real layer below 51.
        int lays[] = new int[50];
        int i, j, k;
        for (i=0; i<50; i++)
            lays[i] = 51;
        int sCtr = 0;
        // srcs records up to 113 distinct bitmap ids in the order they are first seen; it is never
        // sorted.
        int srcs[] = new int[113];
        for (i=0; i<113; i++)
            srcs[i] = -1;
        int eCtr=0;
        // eles lists the indices of visible elements in slot order.
        int eles[] = new int[400];
        for (i=0; i<400; i++)
            eles[i] = -1;

        // Only RElem slots 0 to 399 are scanned, and an element must be both Active and marked
        // Render to be drawn.
        for (i=0; i<400; i++)   // Check
            if (UI.RElem[i].Active && UI.RElem[i].Render)
            {
                eles[eCtr] = i;
                eCtr += 1;
        // Layer
                k = UI.RElem[i].Layer;
                boolean found = false;
                // A linear search stores each layer id only once.
                for (j=0; j<lCtr; j++)
                    if (lays[j] == k)
                    {
                        found = true;
                        break;
                    }
                if (!found)
                {
                    lays[lCtr] = k;
                    lCtr += 1;
                }

        // Source
                k = UI.RElem[i].Src;
                found = false;
                // Each source id is likewise stored only once.
                for (j=0; j<sCtr; j++)
                    if (srcs[j] == k)
                    {
                        found = true;
                        break;
                    }
                if (!found)
                {
                    srcs[sCtr] = k;
                    sCtr += 1;
                }
            }

        // Example: layers seen as 6, 3, 9 give lays = 6,3,9,51,..., which sorts to 3,6,9,51,...
        // with lCtr = 3, so only the first three are used and lower layer numbers draw first,
        // beneath higher ones.
        Arrays.sort(lays);

        // Publishes this frame's element, layer and source counts in vrs.
        vrs.UI_EleCtr = eCtr;
        vrs.UI_LayCtr = lCtr;
        vrs.UI_SrcCtr = sCtr;
//Render elements
        int s, l, e;
        // Drawing goes by ascending layer, then by source within a layer so that draws from one
        // texture run together, then by slot order; each pass scans all eCtr elements.
        for (l=0; l<lCtr; l++)
        {
            for (s=0; s<sCtr; s++)                          // Img source
            {
                for (e=0; e<eCtr; e++)                      // Elements
                    if (UI.RElem[eles[e]].Src == srcs[s] && UI.RElem[eles[e]].Layer == lays[l])
                    {
                        int x = UI.RElem[eles[e]].Rx;
                        // Element y is measured from the top of a 1000-high space, while the batch
                        // measures from the bottom, so it is flipped: the header at Ry 922 and Rh
                        // 58 gets y = 1000 - 922 - 58 = 20.
                        int y = 1000 - UI.RElem[eles[e]].Ry - UI.RElem[eles[e]].Rh;
                        int w = UI.RElem[eles[e]].Rw;
                        int h = UI.RElem[eles[e]].Rh;
                        int srcX = UI.RElem[eles[e]].Sx;
                        int srcY = UI.RElem[eles[e]].Sy;
                        int srcW = UI.RElem[eles[e]].Sw;
                        int srcH = UI.RElem[eles[e]].Sh;

                // Opac
                        if (CurrOpac != UI.RElem[eles[e]].Opac)
                        {
                            // The tint changes only when opacity differs from the previous
                            // element's, so runs of equal opacity reuse the batch colour.
                            CurrOpac = UI.RElem[eles[e]].Opac;
                            batch.setColor(1, 1, 1, CurrOpac);
                        }

                // Draw
                        if (w == srcW && h == srcH && !UI.RElem[eles[e]].FlipH && !UI.RElem[eles[e]].FlipV)
                        {
                            // x, y, srcX (bl), srcY, srcWidth, srcHeight (int, 4b)
                            batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, srcX, srcY, w, h);
                        }
                        else
                        {
                            // x, y, width, height, srcX (bl), srcY, srcWidth, srcHeight (int, 6b + flipH + flipV (8))
                            batch.draw(vrs.BMD[srcs[s]].Txtr, x, y, w, h, srcX, srcY, srcW, srcH, UI.RElem[eles[e]].FlipH, UI.RElem[eles[e]].FlipV);
                        }
                    }
            }
        }
        // Leaves the batch opaque white for whatever draws next.
        CurrOpac = 1f;
        batch.setColor(1, 1, 1, CurrOpac);
    }







//oncleanup
    public static void CleanUp()
    {
        // Releases the canvas bitmap set up in ScreenInits.
        vrs.BMD[100].DisposeImgs();
    }
}
