/*
 * Scores a candidate AI move by replaying it on copies of the four players and measuring how those
 * copies diverge. SimInit copies the real players (indices 0-3) into one of four boards at indices
 * 4-7, 8-11, 12-15 or 16-19. The helpers for drawing, upkeep, combat, card play and ability use
 * each end with ExitFinalize and FullBaseStats, so dying cards are resolved and stats recomputed
 * before the next step. BoardScore drives the rest: it plays the move on some boards, advances
 * boards through combat and turns, and adds weighted differences in cards, stats, energy and base
 * HP. All state lives in shared statics of vrs, Cups, Score and this class, so the order of calls
 * decides what each board holds.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.abl.AblFnc;
import net.torlenix.hd3.abl.Acti;
import net.torlenix.hd3.abl.Action;
import net.torlenix.hd3.abl.Proc;
import net.torlenix.hd3.cardgen.CmbFnc;
import net.torlenix.hd3.vrs;

public class Sims
{
    /**
     * CombatSim zeroes a level's seven entries before each combat; BoardScore only compares
     * entries 0-6 (board 0) with entries 7-13 (board 1).
     */
    public static int[] ShipComAbils = new int[28]; //7 ship slots per simulation level.
    /**
     * Weights used by BoardScore, replaced all together by SetMods. The ship weights also scale
     * structure card scores, and base HP differences get four times the other weights by default.
     */
    private static double mod_OppShip = 1.0;
    private static double mod_OppBaseHP = 4.0;
    private static double mod_OppStats = 1.0;
    private static double mod_MyShip = 1.0;
    private static double mod_MyBaseHP = 4.0;
    private static double mod_MyStats = 1.0;

    public static void SimInit(int act,int opp)
    {
        // Maps a board player index to its level: act 6 (real player 2 plus 4) gives floor(1.5)-1
        // = 0, act 14 gives 3-1 = 2. So act must lie in 4..19, and the copy below always takes all
        // four real players, whatever act is.
        int simLvl = (int)(Math.floor(act/4f)-1);

        vrs.SimAct[simLvl] = act;
        vrs.SimOpp[simLvl] = opp;

        // Keeps the current Cups.RndID for this level next to the player copies.
        Cups.SimRndID[simLvl] = Cups.RndID;

        for(int i = 0;i < 4;i++) vrs.Plrs[i+4+(simLvl*4)].CopyFromPlr(i); //0-3 are the active screens, each simulation level keeps its own copy of the four players from index 4 on.
    }

    public static void FullBaseStats(int simLvl)
    {
        // Covers only the four copies of this level; inactive or dead players keep their stats
        // unchanged.
        for(int i = simLvl*4+4;i < simLvl*4+8;i++)
        {
            if(vrs.Plrs[i].Active && vrs.Plrs[i].Alive)
            {
                vrs.Plrs[i].BaseStats();
            }
        }
    }

    public static void ExitFinalize(int simLvl)
    {
        // Slots 0-4 of PlayCards are structures (Structs[j]) and slots 5-11 are ships
        // (Ships[j-5]).
        for(int i = (simLvl*4)+4;i < (simLvl*4)+8;i++)
        {
            if(vrs.Plrs[i].Active && vrs.Plrs[i].Alive)
            {
                for(int j = 0;j < 12;j++)
                {
                    if(vrs.Plrs[i].PlayCards[j].Dying)
                    {
                        if(j < 5)
                        {
                            if(vrs.Plrs[i].Structs[j] >= 0)
                            {
                                AblFnc.CardExitFinalize(i,j);
                            }
                            else vrs.Plrs[i].PlayCards[j].Dying = false;
                        }
                        else
                        {
                            if(vrs.Plrs[i].Ships[j-5] >= 0)
                            {
                                AblFnc.CardExitFinalize(i,j);
                            }
                            else vrs.Plrs[i].PlayCards[j].Dying = false;
                        }
                    }
                }
            }
        }
        return;
    }

    public static void ComFullTurnSim(int simLvl)
    {
        // Finishes the current player's combat, swaps active and opponent for the level, then runs
        // the other player's upkeep, draw and combat in that order.
        CombatSim(simLvl);
        int i = vrs.SimAct[simLvl];
        vrs.SimAct[simLvl] = vrs.SimOpp[simLvl];
        vrs.SimOpp[simLvl] = i;

        UpkeepSim(simLvl);
        DrawPhaseSim(simLvl);
        CombatSim(simLvl);
    }

    public static void DrawPhaseSim(int simLvl)
    {
        int actplr = vrs.SimAct[simLvl];
        // DrawCard is stored through Msc.RndEncr and read through Msc.RndDecr; each pass moves one
        // card and lowers the count by one, so a count of 3 draws up to three cards.
        while(Msc.RndDecr(vrs.Plrs[actplr].DrawCard) > 0)
        {
            if(vrs.Plrs[actplr].DeckCtr() > 0)
            {
                // The hand holds at most 8 cards; an empty deck or a full hand sets the count to
                // zero, so the remaining draws are dropped rather than kept for later.
                if(vrs.Plrs[actplr].HandCtr() < 8)
                {
                    // The top of the deck is its highest filled index: with DeckCtr 10 the card at
                    // Deck[9] goes to Hand[HandCtr], and Deck[9] is set to -1.
                    vrs.Plrs[actplr].Hand[vrs.Plrs[actplr].HandCtr()] = vrs.Plrs[actplr].Deck[vrs.Plrs[actplr].DeckCtr()-1];
                    vrs.Plrs[actplr].Deck[vrs.Plrs[actplr].DeckCtr()-1] = -1;
                    vrs.Plrs[actplr].SetDeckCtr(vrs.Plrs[actplr].DeckCtr()-1);
                    vrs.Plrs[actplr].SetHandCtr(vrs.Plrs[actplr].HandCtr()+1);
                    vrs.Plrs[actplr].DrawCard = Msc.RndEncr(Msc.RndDecr(vrs.Plrs[actplr].DrawCard) - 1);
                }
                else vrs.Plrs[actplr].DrawCard = Msc.RndEncr(0);
            }
            else vrs.Plrs[actplr].DrawCard = Msc.RndEncr(0);
        }
        FullBaseStats(simLvl);
    }

    public static void UpkeepSim(int simLvl)
    {
        Cups.ComProgCtr = 0;
        // Cups.ComProgCtr is a shared static stepped from 0 to 19 around each Upkeep call, giving
        // twenty upkeep steps; it is left at 20 afterwards.
        while (Cups.ComProgCtr < 20)
        {
            CmbFnc.Upkeep(simLvl);
            Cups.ComProgCtr++;
        }
        ExitFinalize(simLvl); //Exits initiated in the upkeep phase for remaining cards are resolved here.

        FullBaseStats(simLvl);
    }

    public static void CombatSim(int simLvl)
    {
        // Only this level's seven entries are cleared, so the other levels' results survive.
        for(int i = 0;i < 7;i++) ShipComAbils[simLvl*7+i] = 0;

        CmbFnc.CombatPhaseIni(simLvl);

        // The round count is decoded again on every iteration, so a change to CombatCtr during
        // combat changes how many rounds run.
        for(int i = 0;i < Msc.RndDecr(vrs.Plrs[vrs.SimAct[simLvl]].CombatCtr);i++)
        {
            Cups.ComProgCtr = 0;
            // Each round has seven combat steps with stats refreshed after each, and dying cards
            // are resolved once the round ends.
            while (Cups.ComProgCtr < 7)
            {
                CmbFnc.CombatPhase(simLvl);
                FullBaseStats(simLvl);
                Cups.ComProgCtr++;
            }
            ExitFinalize(simLvl);
        }
        // Exits started at turn end are resolved and stats refreshed before the next phase reads
        // the board.
        CmbFnc.TurnEnd(simLvl);

        ExitFinalize(simLvl);

        FullBaseStats(simLvl);
    }

    public static void RecPlaySwitcher(int p,int handLoc,int playSlot)
    {
        int i = (int)(Math.floor(p/4f)-1);
        
        if(playSlot <= 4)
        {
            // Structure slots 0-4 that already hold a card are recycled first; ship slots always
            // take a plain new play. The occupancy check reads the real board of vrs.ActPlr, not
            // the board of p.
            if(vrs.Plrs[vrs.ActPlr].Structs[playSlot] >= 0)    RecycleSim(p,handLoc,playSlot);
            else                                               NewCardSim(p,handLoc,playSlot);
        }
        else //Is a Ship
        {
            NewCardSim(p,handLoc,playSlot);
        }
    }

    public static void RecycleSim(int p,int handLoc,int playSlot)
    {
        int simLvl = (int)(Math.floor(p/4f)-1);
        // The old structure's exit is finalized before NewCardSim, so the slot is free when the
        // new card enters.
        AblFnc.CardExitInit(p,playSlot);
        ExitFinalize(simLvl);
        FullBaseStats(simLvl);
        NewCardSim(p,handLoc,playSlot);
    }

    public static void NewCardSim(int p,int handLoc,int playSlot)
    {
        int simLvl = (int)(Math.floor(p/4f)-1);
        // Places the hand card in the slot, clears its Entering flag and processes its entry
        // abilities at once. Exits those abilities cause are then finalized.
        AblFnc.NewCardPlay(p,0,handLoc,playSlot);
        vrs.Plrs[p].PlayCards[playSlot].Entering = false;
        Proc.CardEntryAbilProc(p,playSlot);
        ExitFinalize(simLvl);
        FullBaseStats(simLvl);
    }

    public static void ActiABs(int p,int c,int s,int ts,int abID,int abVal)
    {
        int simLvl = (int)(Math.floor(p/4f)-1);
        // Activation cost is charged to the major race's stock at index MajRace-1; for example,
        // MajRace 3 with cost 2 takes 2 from stock index 2.
        int cost = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].ActiCost);
        
        if(cost > 0) AblFnc.EngStockUpdater(p,AblFnc.EngTyp_cost,vrs.Plrs[p].DeckMaster[c].MajRace-1,cost);
        Acti.ActiABs(p,c,s,ts,abID,abVal);
        ExitFinalize(simLvl);
        FullBaseStats(simLvl);
    }

    public static void ActionABs(int p,int c,int s,int ts,int abID,int abVal)
    {
        int simLvl = (int)(Math.floor(p/4f)-1);
        // The minor race's cost is only looked at when the first cost is positive and MinRace is
        // at least 1; both costs are paid before Action.ActionABs runs.
        int cost = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Eng1Cost);

        if(cost > 0)
        {
            AblFnc.EngStockUpdater(p,AblFnc.EngTyp_cost,vrs.Plrs[p].DeckMaster[c].MajRace-1,cost);
            if(vrs.Plrs[p].DeckMaster[c].MinRace >= 1)
            {
                cost = Msc.RndDecr(vrs.Plrs[p].DeckMaster[c].Eng2Cost);

                if(cost > 0) AblFnc.EngStockUpdater(p,AblFnc.EngTyp_cost,vrs.Plrs[p].DeckMaster[c].MinRace-1,cost);
            }
        }
        Action.ActionABs(p,c,s,ts,abID,abVal);
        ExitFinalize(simLvl);
        FullBaseStats(simLvl);
    }

    public static void SetMods(double opSP,double opHP,double opST,double mySP,double myHP,double myST)
    {
        // Sets all six weights at once; they stay in force for every later BoardScore call.
        mod_OppShip = opSP;
        mod_OppBaseHP = opHP;
        mod_OppStats = opST;
        mod_MyShip = mySP;
        mod_MyBaseHP = myHP;
        mod_MyStats = myST;
    }
    //Remember, actPlr will always be +4 for the simulation screens... Warning, if you change the number of the simulation screens, you must adjust the simScreen handlers.
    public static void NewCardAbils(int hand,int slt)
    {
        // Describes the played card into Score: if the slot on board 0 (ActPlr+4) is filled, that
        // card is read and CanUseActi copied; otherwise the card still in the real player's hand
        // is used. BoardScore calls this after the play, so the filled slot is the usual case.
        int plr, cid;
        if(slt < 5)
        {
            if(vrs.Plrs[vrs.ActPlr+4].Structs[slt] >= 0)
            {
                plr = vrs.ActPlr+4;
                cid = vrs.Plrs[plr].Structs[slt];
                Score.CanUseActi = vrs.Plrs[plr].DeckMaster[cid].CanUseActi;
            }
            else
            {
                plr = vrs.ActPlr;
                cid = vrs.Plrs[plr].Hand[hand];
            }
        }
        else
        {
            if(vrs.Plrs[vrs.ActPlr+4].Ships[slt-5] >= 0)
            {
                plr = vrs.ActPlr+4;
                cid = vrs.Plrs[plr].Ships[slt-5];
                Score.CanUseActi = vrs.Plrs[plr].DeckMaster[cid].CanUseActi;
            }
            else
            {
                plr = vrs.ActPlr;
                cid = vrs.Plrs[plr].Hand[hand];
            }
        }
        Score.AbilCtr = vrs.Plrs[plr].DeckMaster[cid].AbilCtr;
        // With AbilCtr 0 the ID and value arrays are not replaced and keep the previous call's
        // contents.
        if(Score.AbilCtr > 0)
        {
            Score.AbilIDs = new int[Score.AbilCtr];
            Score.AbilVals = new int[Score.AbilCtr];

            for(int i = 0; i < Score.AbilCtr; i++)
            {
                Score.AbilIDs[i] = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].AbilIDs[i]);
                Score.AbilVals[i] = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].AbilVals[i]);
            }
        }
        // A ship on the board reports its current attack and defense, a ship still in hand its
        // printed ones, and a structure reports 0 for both.
        if(slt >= 5) //Is a ship card
        {
            if(vrs.Plrs[vrs.ActPlr+4].Ships[slt-5] >= 0)
            {
                Score.CardAtt = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].CurrAtt);
                Score.CardDef = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].CurrDef);
            }
            else
            {
                Score.CardAtt = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Attack);
                Score.CardDef = Msc.RndDecr(vrs.Plrs[plr].DeckMaster[cid].Defense);
            }
        }
        else //Is not a ship card
        {
            Score.CardAtt = 0;
            Score.CardDef = 0;
        }
    }

    //Runs the enabled simulation levels and weighs the resulting boards against each other.
    public static double BoardScore(int p,int c,int s,int t,int ID,int val,boolean l1,boolean l2,boolean l3) //Score and return finScore
    {
        // Each enabled level adds to one running score, weighted by sMod 1, .75 and .25. Levels 1
        // and 2 build on the boards SimInit sets up at level 0. The move is a card play when c, ID
        // and val are all negative (s is the hand index, t the slot); otherwise ID selects an
        // ability.
        boolean[] lvls = new boolean[3];
        lvls[0] = l1;
        lvls[1] = l2;
        lvls[2] = l3;
        double finScore = 0.;
        int[] sid = new int[4]; //Tracks Ship IDs between different sims.
        sid[0] = -1;
        sid[1] = -1;
        sid[2] = -1;
        sid[3] = -1;
        double sMod = 1.; //Used to modify the score weighting on different lvls for the same cards. Changed as crrLvl increase.
        // Set only for card plays; it makes the own-board loops skip the played slot and run the
        // death check there instead.
        boolean newCardPlay = false;
        int i,j;

        for(int crrLvl = 0;crrLvl < 3;crrLvl++)
        {
            if(lvls[crrLvl])
            {
                //Runs Level Init Tasks.
                if(crrLvl == 0)
                {
                    // Board 0 is copied from the real players and receives the move immediately.
                    SimInit(vrs.ActPlr+4,vrs.AiOpp+4);
                    if((c < 0) && (ID < 0) && (val < 0))
                    {
                        RecPlaySwitcher(p+4,s,t);
                        newCardPlay = true;
                        NewCardAbils(s,t);
                    }
                    // IDs 2000-2399 are activations and 2400-2799 actions. A non-negative target
                    // is shifted by 400 on board 0 (1200 on board 2), and a negative target is
                    // passed unchanged.
                    if(ID >= 2000 && ID < 2400)
                    {
                        if(t >= 0) ActiABs(vrs.ActPlr+4,c,s,t+400,ID,val);
                        else ActiABs(vrs.ActPlr+4,c,s,t,ID,val);
                    }
                    if(ID >= 2400 && ID < 2800)
                    {
                        if(t >= 0) ActionABs(vrs.ActPlr+4,c,s,t+400,ID,val);
                        else ActionABs(vrs.ActPlr+4,c,s,t,ID,val);
                    }
                    // Boards 1-3 are copied after the move and from the real players, so at level
                    // 0 only board 0 differs.
                    SimInit(vrs.ActPlr+8,vrs.AiOpp+8);
                    SimInit(vrs.ActPlr+12,vrs.AiOpp+12);
                    SimInit(vrs.ActPlr+16,vrs.AiOpp+16);
                    sMod = 1;
                }
                if(crrLvl == 1)
                {
                    // Boards 0 and 1 fight this turn. Board 2 then receives the same move without
                    // combat, and board 3 never receives it. So 0 versus 1 shows the move through
                    // combat, and 2 versus 3 shows the move alone.
                    CombatSim(0);
                    CombatSim(1);
                    if((c < 0) && (ID < 0) && (val < 0))
                    {
                        RecPlaySwitcher(p+12,s,t);
                    }
                    if(ID >= 2000 && ID < 2400)
                    {
                        if(t >= 0) ActiABs(vrs.ActPlr+12,c,s,t+1200,ID,val);
                        else ActiABs(vrs.ActPlr+12,c,s,t,ID,val);
                    }
                    if(ID >= 2400 && ID < 2800)
                    {
                        if(t >= 0) ActionABs(vrs.ActPlr+12,c,s,t+1200,ID,val);
                        else ActionABs(vrs.ActPlr+12,c,s,t,ID,val);
                    }
                    sMod = .75;
                }
                if(crrLvl == 2)
                {
                    // An extra turn on board 0 keeps the same active player for another upkeep,
                    // draw and combat. Board 1 swaps players unless its own active player also has
                    // the flag, which is cleared instead.
                    if(vrs.Plrs[vrs.SimAct[0]].ExtraTurn)
                    {
                        vrs.Plrs[vrs.SimAct[0]].ExtraTurn = false;
                        UpkeepSim(0);
                        DrawPhaseSim(0);
                        CombatSim(0);
                        if(!vrs.Plrs[vrs.SimAct[1]].ExtraTurn)
                        {
                            i = vrs.SimAct[1];
                            vrs.SimAct[1] = vrs.SimOpp[1];
                            vrs.SimOpp[1] = i;
                        }
                        else vrs.Plrs[vrs.SimAct[1]].ExtraTurn = false;
                        UpkeepSim(1);
                        DrawPhaseSim(1);
                        CombatSim(1);
                    }
                    else
                    {
                        i = vrs.SimAct[0];
                        vrs.SimAct[0] = vrs.SimOpp[0];
                        vrs.SimOpp[0] = i; //Manage Player Switch on First Board Simulation.
                        UpkeepSim(0);
                        DrawPhaseSim(0);
                        CombatSim(0);
                        i = vrs.SimAct[1];
                        vrs.SimAct[1] = vrs.SimOpp[1];
                        vrs.SimOpp[1] = i; //Manage Player Switch on Second Board Simulation.
                        UpkeepSim(1);
                        DrawPhaseSim(1);
                        CombatSim(1);
                    }
                    // Boards 2 and 3 fight their first combat here, one turn behind boards 0 and
                    // 1.
                    CombatSim(2);
                    CombatSim(3);
                    sMod = .25;
                }

                //Runs Independent Checks
                if(crrLvl == 0)
                {
                    // Sums the actor's eight energy stocks on board 0 minus the real ones. For
                    // example, a move that costs 3 energy gives ctr = -3 and adds -1.95.
                    int ctr = 0;
                    for(i = 0;i < 8;i++)
                        ctr += Msc.RndDecr(vrs.Plrs[vrs.ActPlr+4].EngStock[i]) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr].EngStock[i]);
                    finScore += .65 * ctr; //Weighs the change in our own energy stock.
                    ctr = 0;
                    // Board 1 minus board 0 for the opponent: if the move drained 2 of the
                    // opponent's energy on board 0, ctr is +2 and the score rises by 1.0.
                    for(i = 0;i < 8;i++)
                        ctr += Msc.RndDecr(vrs.Plrs[vrs.AiOpp+8].EngStock[i]) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+4].EngStock[i]);;
                    finScore += .5 * ctr; //Weighs the opponent's energy stock difference between the first two simulations.

                }
                //Compares the opponent's ships across the four simulations.
                for(i = 0;i < 7;i++)
                {
                    // sid[j] holds the card in ship slot i on board j, with a negative value for
                    // an empty slot.
                    for(j = 0;j < 4;j++)
                        sid[j] = vrs.Plrs[vrs.AiOpp+4+(j*4)].Ships[i];

                    // Gone on board 0 only, so the move removed an opponent ship. The real card's
                    // score counts in full if it is still on the real board, else half of board
                    // 2's card score.
                    if((sid[0] < 0) && (sid[1] >= 0) && (sid[2] >= 0) && (sid[3] >= 0))
                    {
                        if(vrs.Plrs[vrs.AiOpp].Ships[i] >= 0) finScore += mod_OppShip * sMod * Score.StaticCardScore(vrs.AiOpp,vrs.Plrs[vrs.AiOpp].Ships[i],i+5);
                        else finScore += mod_OppShip * sMod * .5 * Score.StaticCardScore(vrs.AiOpp+12,sid[2],i+5);
                    }
                    // Gone on board 1 only, so the move kept an opponent ship alive; this
                    // subtracts on the same terms.
                    if((sid[0] >= 0) && (sid[1] < 0) && (sid[2] >= 0) && (sid[3] >= 0))
                    {
                        if(vrs.Plrs[vrs.AiOpp].Ships[i] >= 0) finScore -= mod_OppShip * sMod * Score.StaticCardScore(vrs.AiOpp,vrs.Plrs[vrs.AiOpp].Ships[i],i+5);
                        else finScore -= mod_OppShip * sMod * .5 * Score.StaticCardScore(vrs.AiOpp+12,sid[2],i+5);
                    }
                    // Change with the move minus change without: (board 2 - board 0) - (board 3 -
                    // board 1). At level 0, a move cutting an opponent ship's attack by 2 gives
                    // val_0 = 2 and val_1 = 0, adding 6 times the weights; attack counts 3,
                    // defense 1 and max defense .5.
                    if((sid[0] >= 0) && (sid[1] >= 0) && (sid[2] >= 0) && (sid[3] >= 0))
                    {
                        int val_0 = Msc.RndDecr(vrs.Plrs[vrs.AiOpp+12].DeckMaster[sid[2]].CurrAtt) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+4].DeckMaster[sid[0]].CurrAtt);
                        int val_1 = Msc.RndDecr(vrs.Plrs[vrs.AiOpp+16].DeckMaster[sid[3]].CurrAtt) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+8].DeckMaster[sid[1]].CurrAtt);
                        finScore += mod_OppStats * sMod * 3. * (val_0-val_1);
                        val_0 = Msc.RndDecr(vrs.Plrs[vrs.AiOpp+12].DeckMaster[sid[2]].CurrDef) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+4].DeckMaster[sid[0]].CurrDef);
                        val_1 = Msc.RndDecr(vrs.Plrs[vrs.AiOpp+16].DeckMaster[sid[3]].CurrDef) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+8].DeckMaster[sid[1]].CurrDef);
                        finScore += mod_OppStats * sMod * 1. * (val_0-val_1);
                        val_0 = Msc.RndDecr(vrs.Plrs[vrs.AiOpp+12].DeckMaster[sid[2]].MaxDef) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+4].DeckMaster[sid[0]].MaxDef);
                        val_1 = Msc.RndDecr(vrs.Plrs[vrs.AiOpp+16].DeckMaster[sid[3]].MaxDef) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+8].DeckMaster[sid[1]].MaxDef);
                        finScore += mod_OppStats * sMod * .5 * (val_0-val_1);
                    }
                    // A ship present only on board 0 lowers the score by a quarter of its static
                    // score.
                    if((sid[0] >= 0) && (sid[1] < 0) && (sid[2] < 0) && (sid[3] < 0))
                    {
                        finScore -= mod_OppShip * sMod * .25 * Score.StaticCardScore(vrs.AiOpp+4,sid[0],i+5);
                    }
                }
                // Structures follow the ship rules with mod_OppShip and no stat comparison; a
                // structure present only on board 0 costs .2 of its score.
                for(i = 0;i < 5;i++)
                {
                    for(j = 0;j < 4;j++)
                        sid[j] = vrs.Plrs[vrs.AiOpp+4+(j*4)].Structs[i];

                    if((sid[0] < 0) && (sid[1] >= 0) && (sid[2] >= 0) && (sid[3] >= 0))
                    {
                        if(vrs.Plrs[vrs.AiOpp].Structs[i] >= 0) finScore += mod_OppShip * sMod * Score.StaticCardScore(vrs.AiOpp,vrs.Plrs[vrs.AiOpp].Structs[i],i);
                        else finScore += mod_OppShip * sMod * .5 * Score.StaticCardScore(vrs.AiOpp+12,sid[2],i);
                    }
                    if((sid[0] >= 0) && (sid[1] < 0) && (sid[2] >= 0) && (sid[3] >= 0))
                    {
                        if(vrs.Plrs[vrs.AiOpp].Structs[i] >= 0) finScore -= mod_OppShip * sMod * Score.StaticCardScore(vrs.AiOpp,vrs.Plrs[vrs.AiOpp].Structs[i],i);
                        else finScore -= mod_OppShip * sMod * .5 * Score.StaticCardScore(vrs.AiOpp+12,sid[2],i);
                    }
                    if((sid[0] >= 0) && (sid[1] < 0) && (sid[2] < 0) && (sid[3] < 0))
                    {
                        finScore -= mod_OppShip * sMod * .2 * Score.StaticCardScore(vrs.AiOpp+4,sid[0],i);
                    }
                }
                for(i = 0;i < 7;i++)
                {
                    // Skips the slot the card was just played into; for example, t = 7 skips ship
                    // slot 2, and a structure play (t < 5) skips no ship slot.
                    if(!newCardPlay || !(t >= 5) || !(i == t-5))
                    {
                        for(j = 0;j < 4;j++)
                            sid[j] = vrs.Plrs[vrs.ActPlr+4+(j*4)].Ships[i];

                        // For our own cards the signs flip: surviving only because of the move
                        // adds, and being lost only because of it subtracts.
                        if((sid[0] >= 0) && (sid[1] < 0) && (sid[2] >= 0) && (sid[3] >= 0))
                        {
                            if(vrs.Plrs[vrs.ActPlr].Ships[i] >= 0) finScore += mod_MyShip * sMod * Score.StaticCardScore(vrs.ActPlr,vrs.Plrs[vrs.ActPlr].Ships[i],i+5);
                            else finScore += mod_MyShip * sMod * .5 * Score.StaticCardScore(vrs.ActPlr+12,sid[2],i+5);
                        }
                        if((sid[0] < 0) && (sid[1] >= 0) && (sid[2] >= 0) && (sid[3] >= 0))
                        {
                            if(vrs.Plrs[vrs.ActPlr].Ships[i] >= 0) finScore -= mod_MyShip * sMod * Score.StaticCardScore(vrs.ActPlr,vrs.Plrs[vrs.ActPlr].Ships[i],i+5);
                            else finScore -= mod_MyShip * sMod * .5 * Score.StaticCardScore(vrs.ActPlr+12,sid[2],i+5);
                        }
                        // Stat differences use (board 0 - board 2) - (board 1 - board 3), the
                        // reverse of the opponent's, so gains on our ships raise the score.
                        if((sid[0] >= 0) && (sid[1] >= 0) && (sid[2] >= 0) && (sid[3] >= 0))
                        {
                            int val_0 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr+4].DeckMaster[sid[0]].CurrAtt) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr+12].DeckMaster[sid[2]].CurrAtt);
                            int val_1 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr+8].DeckMaster[sid[1]].CurrAtt) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr+16].DeckMaster[sid[3]].CurrAtt);
                            finScore += mod_MyStats * sMod * 3. * (val_0-val_1);
                            val_0 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr+4].DeckMaster[sid[0]].CurrDef) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr+12].DeckMaster[sid[2]].CurrDef);
                            val_1 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr+8].DeckMaster[sid[1]].CurrDef) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr+16].DeckMaster[sid[3]].CurrDef);
                            finScore += mod_MyStats * sMod * 1. * (val_0-val_1);
                            val_0 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr+4].DeckMaster[sid[0]].MaxDef) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr+12].DeckMaster[sid[2]].MaxDef);
                            val_1 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr+8].DeckMaster[sid[1]].MaxDef) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr+16].DeckMaster[sid[3]].MaxDef);
                            finScore += mod_MyStats * sMod * .5 * (val_0-val_1);
                        }
                        // One of our ships present only on board 0 adds half its static score.
                        if((sid[0] >= 0) && (sid[1] < 0) && (sid[2] < 0) && (sid[3] < 0))
                        {
                            finScore += mod_MyShip * sMod * .5 * Score.StaticCardScore(vrs.ActPlr+4,sid[0],i+5);
                        }
                    }
                    else
                    {
                        // Records in Score.CardDeath the first level at which the played slot is
                        // empty on board 0 but filled on board 2. The value is only written while
                        // it is negative, so the caller must reset it before each move.
                        if(Score.CardDeath < 0) //Only Runs On Death If Death Is Uninitialized In Score Handler.
                            //Checks if the card is gone in the first simulation while it still exists in the third, meaning that it has been killed.
                            if((vrs.Plrs[vrs.ActPlr+4].Ships[i] < 0) &&
                               !(vrs.Plrs[vrs.ActPlr+12].Ships[i] < 0) //Only supports full death, not damage events!
                              )
                            {
                                Score.CardDeath = crrLvl;
                            }
                    }
                }
                for(i = 0;i < 5;i++)
                {
                    // Skips the structure slot equal to t, and only for structure plays.
                    if(!newCardPlay || !(t < 5) || !(i == t))
                    {
                        for(j = 0;j < 4;j++)
                            sid[j] = vrs.Plrs[vrs.ActPlr+4+(j*4)].Structs[i];

                        if((sid[0] >= 0) && (sid[1] < 0) && (sid[2] >= 0) && (sid[3] >= 0))
                        {
                            if(vrs.Plrs[vrs.ActPlr].Structs[i] >= 0) finScore += mod_MyShip * sMod * Score.StaticCardScore(vrs.ActPlr,vrs.Plrs[vrs.ActPlr].Structs[i],i);
                            else finScore += mod_MyShip * sMod * .5 * Score.StaticCardScore(vrs.ActPlr+12,sid[2],i);
                        }
                        if((sid[0] < 0) && (sid[1] >= 0) && (sid[2] >= 0) && (sid[3] >= 0))
                        {
                            if(vrs.Plrs[vrs.ActPlr].Structs[i] >= 0) finScore -= mod_MyShip * sMod * Score.StaticCardScore(vrs.ActPlr,vrs.Plrs[vrs.ActPlr].Structs[i],i);
                            else finScore -= mod_MyShip * sMod * .5 * Score.StaticCardScore(vrs.ActPlr+12,sid[2],i);
                        }
                        if((sid[0] >= 0) && (sid[1] < 0) && (sid[2] < 0) && (sid[3] < 0))
                        {
                            finScore += mod_MyShip * sMod * .5 * Score.StaticCardScore(vrs.ActPlr+4,sid[0],i);
                        }
                    }
                    else
                    {
                        if(Score.CardDeath < 0) //Only Runs On Death If Death Is Uninitialized In Score Handler.
                            //Checks if the card is gone in the first simulation while it still exists in the third, meaning that it has been killed.
                            if((vrs.Plrs[vrs.ActPlr+4].Structs[i] < 0) &&
                               !(vrs.Plrs[vrs.ActPlr+12].Structs[i] < 0) //Only supports full death, not damage events!
                            )
                            {
                                Score.CardDeath = crrLvl;
                            }
                    }
                }
                // Opponent base damage credited to the move. For example, if the move deals 3 at
                // level 0, board 0 shows 17 and board 2 shows 20, so 4 x 1 x 3 adds 12.
                int val_0 = Msc.RndDecr(vrs.Plrs[vrs.AiOpp+12].CrrHP) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+4].CrrHP);
                int val_1 = Msc.RndDecr(vrs.Plrs[vrs.AiOpp+16].CrrHP) - Msc.RndDecr(vrs.Plrs[vrs.AiOpp+8].CrrHP);
                // The bonus and penalty below are only checked when some HP difference is
                // non-zero, so a base already at 0 on every board adds nothing.
                if(val_0 != 0 || val_1 != 0)
                {
                    finScore += mod_OppBaseHP * sMod * (val_0-val_1);
                    if(Msc.RndDecr(vrs.Plrs[vrs.AiOpp+4].CrrHP) == 0 && Msc.RndDecr(vrs.Plrs[vrs.AiOpp+8].CrrHP) > 0 && Msc.RndDecr(vrs.Plrs[vrs.AiOpp+12].CrrHP) > 0) //Extra priority on killing your opponent.
                    {
                        finScore += mod_OppBaseHP * sMod * 25.;
                    }
                    // Applies when the opponent base falls to 0 on board 1 but stays above 0 on
                    // boards 0 and 3.
                    if(Msc.RndDecr(vrs.Plrs[vrs.AiOpp+4].CrrHP) > 0 && Msc.RndDecr(vrs.Plrs[vrs.AiOpp+8].CrrHP) == 0 && Msc.RndDecr(vrs.Plrs[vrs.AiOpp+16].CrrHP) > 0) //Less priority on killing your teammate.
                    {
                        finScore -= mod_OppBaseHP * sMod * 10.;
                    }
                }
                // Our own base uses the reversed sign. Reaching 0 only with the move costs 20
                // times the weights, and surviving only with it, while falling on board 1, earns
                // 30.
                val_0 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr+4].CrrHP) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr+12].CrrHP);
                val_1 = Msc.RndDecr(vrs.Plrs[vrs.ActPlr+8].CrrHP) - Msc.RndDecr(vrs.Plrs[vrs.ActPlr+16].CrrHP);
                if(val_0 != 0 || val_1 != 0)
                {
                    finScore += mod_MyBaseHP * sMod * (val_0-val_1);
                    if(Msc.RndDecr(vrs.Plrs[vrs.ActPlr+4].CrrHP) == 0 &&  Msc.RndDecr(vrs.Plrs[vrs.ActPlr+8].CrrHP) > 0 && Msc.RndDecr(vrs.Plrs[vrs.ActPlr+12].CrrHP) > 0)
                    {
                        finScore -= mod_MyBaseHP * sMod * 20.;
                    }
                    if(Msc.RndDecr(vrs.Plrs[vrs.ActPlr+4].CrrHP) > 0 &&  Msc.RndDecr(vrs.Plrs[vrs.ActPlr+8].CrrHP) == 0 && Msc.RndDecr(vrs.Plrs[vrs.ActPlr+16].CrrHP) > 0)
                    {
                        finScore += mod_MyBaseHP * sMod * 30.;
                    }
                }
                // At level 1 the ships are read from the real active player and the differences
                // add; at level 2 they are read from the real opponent and subtract. Entries hold
                // the most recent CombatSim of boards 0 and 1, and these terms ignore sMod and the
                // mods.
                if(crrLvl == 1 || crrLvl == 2)
                {
                    int crrPlr = vrs.ActPlr;
                    if(crrLvl == 2) crrPlr = vrs.AiOpp;
                    int abVal;
                    for(i = 0;i < 7;i++)
                    {
                        // Only slots whose recorded combat value differs between board 0 and board
                        // 1 count, each weighted by the ability IDs the real card carries.
                        if(!(ShipComAbils[i] == ShipComAbils[i+7]))
                        {
                            int shipID = vrs.Plrs[crrPlr].Ships[i];
                            if(shipID >= 0)
                            {
                                abVal = vrs.Plrs[crrPlr].DeckMaster[shipID].HasAbilID(809);
                                if(abVal > 0)
                                {
                                    if(crrLvl == 1) finScore += (ShipComAbils[i] - ShipComAbils[i+7]) * 2.5;
                                    if(crrLvl == 2) finScore -= (ShipComAbils[i] - ShipComAbils[i+7]) * 2.5;
                                }
                                abVal = vrs.Plrs[crrPlr].DeckMaster[shipID].HasAbilID(811);
                                if(abVal > 0)
                                {
                                    if(crrLvl == 1) finScore += (ShipComAbils[i] - ShipComAbils[i+7]) * .75;
                                    if(crrLvl == 2) finScore -= (ShipComAbils[i] - ShipComAbils[i+7]) * .75;
                                }
                                abVal = vrs.Plrs[crrPlr].DeckMaster[shipID].HasAbilID(814);
                                if(abVal > 0)
                                {
                                    if(crrLvl == 1) finScore += (ShipComAbils[i] - ShipComAbils[i+7]) * 1.5;
                                    if(crrLvl == 2) finScore -= (ShipComAbils[i] - ShipComAbils[i+7]) * 1.5;
                                }
                            }
                        }
                    }
                }
            }
        }

        // The sum over all enabled levels; with every level flag false the result is 0.
        return finScore;
    }
}
