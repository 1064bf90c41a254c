/*
 * Turns mouse and key input in the flagship editor into edits of the encoded string
 * FlgFnc.EditFlagData. Bclick sends a click to the open dialog, or to the main buttons and then to
 * the handler for Flg.SubScreen (0 ship, 1 boost, 2 to 5 abilities, 6 and 7 stats, 8 presets).
 * Each edit splices one field of the string, mirrors the value in a Flg.Sel field, rebuilds the
 * card with FlgFnc.FlagDataToCard and sets Flg.FlagEditSave. As read here, the card ID fills
 * characters 0-1, the trigger 2, the effect 3, the stats 4 and 5, and four ability pairs start at
 * 6.
 */
package net.torlenix.hd3.inp;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.cardgen.FlgFnc;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Flg;
import net.torlenix.hd3.render.UI;

public class Iflg
{	
    
    /**
     * Preset slot awaiting overwrite confirmation, set in BC_presets when the dialog opens and
     * used when id 901 confirms it.
     */
    private static int FlagActivePreset = -1;
    
    /**
     * Locked submenu the player last tried to open, set just before the not-unlocked dialog is
     * shown.
     */
    public static int FlagSlotError = -1;
    
    /**
     * Works as on the event screen: dialog boxes give 900 plus the box index with the last
     * overlapping match winning, else the first matching UI.IElem gives its MOid; a miss keeps the
     * old MouseOver.
     */
    public static void Bover(int mx, int my)
    {
        int i;
        if (vrs.DialogBox > 0)
        {
            for (i = 0; i < Dia.DiaMoCtr; i++)
            {
                if (mx >= Dia.DiaMos[i * 10] && mx < Dia.DiaMos[i * 10] + Dia.DiaMos[i * 10 + 2] && my >= Dia.DiaMos[i * 10 + 1] && my < Dia.DiaMos[i * 10 + 1] + Dia.DiaMos[i * 10 + 3])
                {
                    vrs.MouseOver = i + 900;
                }
            }
        }
        else
        {
            for (i = 0; i < 130; i++)
            {
                if (UI.IElem[i].Active && UI.IElem[i].HasMO && UI.IElem[i].InMoArea(mx, my))
                {
                    vrs.MouseOver = UI.IElem[i].MOid;
                    break;
                }
            }
        }
    }
    
     /**
      * Id 900 closes any dialog without acting on it; what id 901 confirms depends on which dialog
      * is showing.
      */
     private static void BC_dialogs()
    {
        
        if (vrs.MouseOver == 900)
        {
            vrs.DialogBox = 0;  //close
        }
        
          if (vrs.MouseOver == 901)
        {
            // A confirmed exit drops unsaved changes and leaves for the status stored in
            // Flg.FlagEditReturnStatus.
            if (vrs.DialogBox == Dia.FlagEditConfirmExit)
            {
                vrs.DialogBox = 0;
                vrs.GameStatus = 113;
                vrs.NextStatus = Flg.FlagEditReturnStatus;
                vrs.UITimer = 0.0;
            }
            
              //overwrite flag preset?
            if (vrs.DialogBox == Dia.FlagPresConfirmSave)
            {
                // Writes the current data over the preset chosen in BC_presets, then refreshes
                // preset names and redraws so the new name shows.
                vrs.DialogBox = 0; 
                
                Plr.AddFlagPreset(FlagActivePreset, FlgFnc.EditFlagData);
                FlgFnc.PresetShipNames();
                Flg.SubScreenRnd();
                Flg.SubScreenData();
            }
        }
      
    }
     
       
  
      /**
       * Fixed buttons, ids 1 to 11.
       */
      private static void BC_uiBtns(){
          
            if (vrs.MouseOver == 1)
            {
                // Clearing FlagEditSave lets a later exit skip the confirmation dialog.
                Plr.SaveFlagship(FlgFnc.EditFlagData);
                Dia.PreRndDia(Dia.FlagEditSaveSuccess);
                Flg.FlagEditSave = false;
            }

          // preset menu button
            if (vrs.MouseOver == 2)
            {
                // The sub-screen is only rebuilt when it actually changes.
                if (Flg.SubScreen != 8)
                {
                    Flg.SubScreen = 8;
                    Flg.SubScreenRnd();
                    Flg.SubScreenData();
                }
            }

            //exit
            if (vrs.MouseOver == 3)
            {
                // With unsaved changes the exit waits for the confirm dialog and happens in
                // BC_dialogs on id 901.
                if (Flg.FlagEditSave == true)
                {
                    Dia.PreRndDia(Dia.FlagEditConfirmExit);
                }
                else
                {
                    vrs.GameStatus = 113;
                    vrs.NextStatus = Flg.FlagEditReturnStatus;
                    vrs.UITimer = 0.0;
                }
            }

            //submenu buttons
            if (vrs.MouseOver >= 4 && vrs.MouseOver <= 11)
            {
                // Ids 4 to 11 map to sub-screens 0 to 7, e.g. id 9 opens sub-screen 5, but only if
                // FlgFnc.EditSlots marks it unlocked.
                int sub = vrs.MouseOver - 4;
                if (FlgFnc.EditSlots[sub] == true)
                {
                    if (Flg.SubScreen != sub)
                    {
                        Flg.SubScreen = sub;
                        Flg.SubScreenRnd();
                        Flg.SubScreenData();
                    }
                }
                else
                {
                    FlagSlotError = sub;
                    Dia.PreRndDia(Dia.FlagEditNotUnlocked);
                }

            }
      
      }
     
 /**
  * Ids 20 to 28 choose a race and load its default ship; ids 29 and 30 step through the ships
  * available within the current race.
  */
 private static void BC_ship()
    {
        if ((vrs.MouseOver >= 20 && vrs.MouseOver <= 28))
        {

            // Choosing the race already selected does nothing, so current edits are kept.
            int race = vrs.MouseOver - 20;
            if (race != Flg.SelRace)
            {

                //spawn id's for each race
                int []spwns ={28,426,826,1228,1624,2030,2429,2826,3218};
                // IDs below 64 get an encoded zero in front, matching the two-character field read
                // back with substring(0, 2); e.g. race 1 uses 426, encoded with no padding.
                if (spwns[race] < 64)
                {
                    FlgFnc.EditFlagData = Msc.FixEncr(0) + Msc.FixEncr(spwns[race]);
                }
                else
                {
                    FlgFnc.EditFlagData = Msc.FixEncr(spwns[race]);
                }
                // Defaults: "0300" fills the trigger, effect and both stat characters, and each
                // ability pair holds 4095, read back below as -1, no ability.
                FlgFnc.EditFlagData += "0300" + Msc.FixEncr(4095) + Msc.FixEncr(4095) + Msc.FixEncr(4095) + Msc.FixEncr(4095);
                FlgFnc.GenData(spwns[race]);
                Flg.SelRace = race;
                Flg.SelCrdID = spwns[race];
                // The Sel fields are decoded back from the string so they match the stored data.
                Flg.SelBstTrg = Msc.FixDecr(FlgFnc.EditFlagData.substring(2, 3));
                Flg.SelBstEff = Msc.FixDecr(FlgFnc.EditFlagData.substring(3, 4));

                for (int i = 0; i < 4; i++)
                {
                    int num = Msc.FixDecr(FlgFnc.EditFlagData.substring(i * 2 + 6, i * 2 + 8));
                    if (num == 4095)
                    {
                        Flg.SelAbils[i] = -1;
                    }
                    else
                    {
                        Flg.SelAbils[i] = num;
                    }
                }
                for (int i = 0; i < 2; i++)
                {
                    Flg.SelStats[i] = Msc.FixDecr(FlgFnc.EditFlagData.substring(i + 4, i + 5));
                }

                FlgFnc.FlagDataToCard(FlgFnc.EditFlagData);
                
                // A race change uses a fixed pop timer of 1.0; the other edits use
                // Flg.FlagEditDelay.
                Flg.FlagEditPopTimer = 1.0;
                Flg.FlagEditSave = true;
            }
        }

        //ID arrows
        if ((vrs.MouseOver >= 29 && vrs.MouseOver <= 30) == true)
        {
            int newIdx = -1;
            // IDs run 400 per race with the first ship at race * 400 + 1, so the index within the
            // race is ID % 400 - 1; e.g. ID 426 gives index 25.
            int idx = Flg.SelCrdID % 400 - 1;
            // The left arrow takes the nearest available ship below the index, else wraps to the
            // last available one above; the right arrow does the reverse. Only the first 37
            // FlgFnc.ShipIDs entries are searched, and if no other ship is available newIdx stays
            // -1 and nothing changes.
            if (vrs.MouseOver == 29)
            {
                //subtract
                for (int i = 0; i < idx; i++)
                {
                    if (FlgFnc.ShipIDs[i])
                    {
                        newIdx = i;
                    }
                }
                //if new index is still -1 then iterate from the end
                if (newIdx < 0)
                {
                    for (int i = idx + 1; i < 37; i++)
                    {
                        if (FlgFnc.ShipIDs[i])
                        {
                            newIdx = i;
                        }
                    }
                }
            }
            else
            {
                //add
                for (int i = idx + 1; i < 37; i++)
                {
                    if (FlgFnc.ShipIDs[i])
                    {
                        newIdx = i;
                        break;
                    }

                }
                //if new index is still -1 then iterate from the start
                if (newIdx < 0)
                {
                    for (int i = 0; i < idx; i++)
                    {
                        if (FlgFnc.ShipIDs[i])
                        {
                            newIdx = i;
                            break;
                        }
                    }
                }
            }

            //change id
            if (newIdx >= 0)
            {
                // Rebuilds the ID from race and index, e.g. race 1 and index 24 give 425, then
                // resets the data to defaults as a race change does.
                Flg.SelCrdID = (Flg.SelRace * 400) + 1 + newIdx;

                if (Flg.SelCrdID < 64)
                {
                    FlgFnc.EditFlagData = Msc.FixEncr(0) + Msc.FixEncr(Flg.SelCrdID);
                }
                else
                {
                    FlgFnc.EditFlagData = Msc.FixEncr(Flg.SelCrdID);
                }
                FlgFnc.EditFlagData += "0300" + Msc.FixEncr(4095) + Msc.FixEncr(4095) + Msc.FixEncr(4095) + Msc.FixEncr(4095);
                FlgFnc.GenData(Flg.SelCrdID);
                Flg.SelBstTrg = Msc.FixDecr(FlgFnc.EditFlagData.substring(2, 3));
                Flg.SelBstEff = Msc.FixDecr(FlgFnc.EditFlagData.substring(3, 4));

                for (int i = 0; i < 4; i++)
                {
                    int num = Msc.FixDecr(FlgFnc.EditFlagData.substring(i * 2 + 6, i * 2 + 8));
                    if (num == 4095)
                    {
                        Flg.SelAbils[i] = -1;
                    }
                    else
                    {
                        Flg.SelAbils[i] = num;
                    }
                }
                for (int i = 0; i < 2; i++)
                {
                    Flg.SelStats[i] = Msc.FixDecr(FlgFnc.EditFlagData.substring(i + 4, i + 5));
                }

                FlgFnc.FlagDataToCard(FlgFnc.EditFlagData);

                Flg.FlagEditPopTimer = Flg.FlagEditDelay;
                Flg.FlagEditSave = true;
            }
        }

    }
 
/**
 * Steps the trigger (ids 20, 21) and effect (ids 22, 23) through entries marked true in
 * FlgFnc.Btriggers and FlgFnc.Beffects, wrapping like the ship arrows. E.g. with trigger 2 and
 * flags true, false, true, true, false, id 20 gives 0 and id 21 gives 3.
 */
private static void BC_boost()
    {
        int newIdx, i;
        //boost trigger
        if ((vrs.MouseOver >= 20 && vrs.MouseOver <= 21) == true)
        {
            newIdx = -1;
            if (vrs.MouseOver == 20)
            {
                //subtract
                for (i = 0; i < Flg.SelBstTrg; i++)
                {
                    if (FlgFnc.Btriggers[i])
                    {
                        newIdx = i;
                    }
                }
                //if new index is still -1 then iterate from the end
                if (newIdx < 0)
                {
                    for (i = Flg.SelBstTrg + 1; i < FlgFnc.Btriggers.length; i++)
                    {
                        if (FlgFnc.Btriggers[i])
                        {
                            newIdx = i;
                        }
                    }
                }

            }
            else
            {
                //add
                for (i = Flg.SelBstTrg + 1; i < FlgFnc.Btriggers.length; i++)
                {
                    if (FlgFnc.Btriggers[i])
                    {
                        newIdx = i;
                        break;
                    }
                }
                //if new index is still -1 then iterate from the start
                if (newIdx < 0)
                {
                    for (i = 0; i < Flg.SelBstTrg; i++)
                    {
                        if (FlgFnc.Btriggers[i])
                        {
                            newIdx = i;
                            break;
                        }
                    }
                }
            }
            if (newIdx >= 0)
            {
                Flg.SelBstTrg = newIdx;
                // Replaces only character 2, the trigger field, keeping the rest of the string.
                String newData = FlgFnc.EditFlagData.substring(0, 2) + Msc.FixEncr(newIdx) + FlgFnc.EditFlagData.substring(3);
                FlgFnc.EditFlagData = newData;
                 FlgFnc.FlagDataToCard(FlgFnc.EditFlagData);

                Flg.FlagEditPopTimer = Flg.FlagEditDelay;
                Flg.FlagEditSave = true;
            }
        }
        
         //boost effect
        if ((vrs.MouseOver >= 22 && vrs.MouseOver <= 23) == true)
        {
            newIdx = -1;
            if (vrs.MouseOver == 22)
            {
                //subtract
                for (i = 0; i < Flg.SelBstEff; i++)
                {
                    if (FlgFnc.Beffects[i])
                    {
                        newIdx = i;
                    }
                }
                //if new index is still -1 then iterate from the end
                if (newIdx < 0)
                {
                    for (i = Flg.SelBstEff + 1; i < FlgFnc.Beffects.length; i++)
                    {
                        if (FlgFnc.Beffects[i])
                        {
                            newIdx = i;
                        }
                    }
                }
            }
            else
            {
                //add
                for (i = Flg.SelBstEff + 1; i < FlgFnc.Beffects.length; i++)
                {
                    if (FlgFnc.Beffects[i])
                    {
                        newIdx = i;
                        break;
                    }
                }
                //if new index is still -1 then iterate from the start
                if (newIdx < 0)
                {
                    for (i = 0; i < Flg.SelBstEff; i++)
                    {
                        if (FlgFnc.Beffects[i])
                        {
                            newIdx = i;
                            break;
                        }
                    }
                }
            }
            if (newIdx >= 0)
            {
                Flg.SelBstEff = newIdx;
                // Same splice for the effect at character 3.
                String newData = FlgFnc.EditFlagData.substring(0, 3) + Msc.FixEncr(newIdx) + FlgFnc.EditFlagData.substring(4);
                FlgFnc.EditFlagData = newData;
                FlgFnc.FlagDataToCard(FlgFnc.EditFlagData);

                Flg.FlagEditPopTimer = Flg.FlagEditDelay;
                Flg.FlagEditSave = true;
            }
        }
    }
 
  /**
   * Sub-screens 2 to 5 edit ability slots 0 to 3, each limited to a band of FlgFnc.AbilIDs
   * indices: slot 0 up to the first ID of at least 400, slot 1 from there to the first of at least
   * 800, slot 2 from 1200 to 1600, slot 3 from 2000 to the end. If no ID reaches a bound, endID
   * stays 0.
   */
  private static void BC_abils()
    {
        int chr, i;
        int sub = Flg.SubScreen - 2;
        //abilities
        if ((vrs.MouseOver >= 20 && vrs.MouseOver <= 21) == true)
        {
            int startID = 0;
            int endID = 0;
            if (sub == 0)
            {
                for (i = 0; i < FlgFnc.AbilIDs.length; i++)
                {
                    if (FlgFnc.AbilIDs[i] >= 400)
                    {
                        endID = i;
                        break;
                    }
                }
            }
            if (sub == 1)
            {
                for (i = 0; i < FlgFnc.AbilIDs.length; i++)
                {
                    if (FlgFnc.AbilIDs[i] >= 400)
                    {
                        startID = i;
                        break;
                    }
                }
                for (i = 0; i < FlgFnc.AbilIDs.length; i++)
                {
                    if (FlgFnc.AbilIDs[i] >= 800)
                    {
                        endID = i;
                        break;
                    }
                }
            }
            if (sub == 2)
            {
                for (i = 0; i < FlgFnc.AbilIDs.length; i++)
                {
                    if (FlgFnc.AbilIDs[i] >= 1200)
                    {
                        startID = i;
                        break;
                    }
                }
                for (i = 0; i < FlgFnc.AbilIDs.length; i++)
                {
                    if (FlgFnc.AbilIDs[i] >= 1600)
                    {
                        endID = i;
                        break;
                    }
                }
            }
            if (sub == 3)
            {
                for (i = 0; i < FlgFnc.AbilIDs.length; i++)
                {
                    if (FlgFnc.AbilIDs[i] >= 2000)
                    {
                        startID = i;
                        break;
                    }
                }
                endID = FlgFnc.AbilIDs.length;
            }

            // Entries with negative AbilVals are skipped. newIdx starts at -1, no ability, so
            // leaving the band's first or last index or stepping past the last available entry
            // clears the slot; from none, left picks the last available and right the first.
            int newIdx = -1;
            int crrIdx = Flg.SelAbils[sub];

            if (vrs.MouseOver == 20)
            {
                //subtract
                if (crrIdx != startID)
                {
                    if (crrIdx < 0)
                    {
                        //if set to nothing, iterate from end
                        for (i = startID; i < endID; i++)
                        {
                            if (FlgFnc.AbilVals[i] >= 0)
                            {
                                newIdx = i;
                            }
                        }
                    }
                    else
                    {
                        //otherwise iterate from startpoint till current ability

                        for (i = startID; i < crrIdx; i++)
                        {
                            if (FlgFnc.AbilVals[i] >= 0)
                            {
                                newIdx = i;
                            }
                        }
                    }
                }
            }
            else
            {
                //add
                if (crrIdx != endID - 1)
                {
                    if (crrIdx < 0)
                    {
                        //if set to nothing, iterate from start
                        for (i = startID; i < endID; i++)
                        {
                            if (FlgFnc.AbilVals[i] >= 0)
                            {
                                newIdx = i;
                                break;
                            }
                        }
                    }
                    else
                    {
                        //otherwise iterate from current ability to end
                        for (i = crrIdx + 1; i < endID; i++)
                        {
                            if (FlgFnc.AbilVals[i] >= 0)
                            {
                                newIdx = i;
                                break;
                            }
                        }
                    }
                }
            }

            // Nothing is written when the result equals the current value, e.g. an empty slot in a
            // band with nothing available.
            if (newIdx != crrIdx)
            {
                Flg.SelAbils[sub] = newIdx;

                // Slot sub sits at characters sub * 2 + 6 and the next one; e.g. slot 1 is written
                // at 8 and 9 with the tail copied from 10.
                chr = (sub * 2) + 6;
                int dat = newIdx;
                if (newIdx < 0)
                {
                    // No ability is stored as 4095, which loading decodes back to -1.
                    dat = 4095;
                }

                String newData = FlgFnc.EditFlagData.substring(0, chr);
                if (dat < 64)
                {
                    newData += Msc.FixEncr(0);
                }
                // For the last slot no tail is appended after the new value.
                if (sub == 3)
                {
                    newData += Msc.FixEncr(dat);
                }
                else
                {
                    newData += Msc.FixEncr(dat) + FlgFnc.EditFlagData.substring(chr + 2);
                }

                FlgFnc.EditFlagData = newData;
                FlgFnc.FlagDataToCard(FlgFnc.EditFlagData);

                Flg.FlagEditPopTimer = Flg.FlagEditDelay;
                Flg.FlagEditSave = true;

            }
        }
    }
  
    /**
     * Sub-screens 6 and 7 cycle stat 0 or 1 through every FlgFnc.AttDefs index with wrap-around;
     * e.g. with four entries, id 20 from 0 gives 3 and id 21 from 3 gives 0.
     */
    private static void BC_stats()
    {
        int chr;
        //stats
        int sub = Flg.SubScreen - 6;
        if ((vrs.MouseOver >= 20 && vrs.MouseOver <= 21) == true)
        {
            int newIdx;
            int crrIdx = Flg.SelStats[sub];
            if (vrs.MouseOver == 20)
            {
                //subtract
                if (crrIdx == 0)
                {
                    newIdx = FlgFnc.AttDefs.length - 1;
                }
                else
                {
                    newIdx = crrIdx - 1;
                }
            }
            else
            {
                //add
                if (crrIdx == FlgFnc.AttDefs.length - 1)
                {
                    newIdx = 0;
                }
                else
                {
                    newIdx = crrIdx + 1;
                }
            }
            Flg.SelStats[sub] = newIdx;

            // Stat sub is stored at character sub + 4, so chr - 1 is its position and the tail
            // starts at chr.
            chr = sub + 5;
            String newData = FlgFnc.EditFlagData.substring(0, chr - 1) + Msc.FixEncr(newIdx) + FlgFnc.EditFlagData.substring(chr);
            FlgFnc.EditFlagData = newData;
            FlgFnc.FlagDataToCard(FlgFnc.EditFlagData);
            
            Flg.FlagEditPopTimer = Flg.FlagEditDelay;
            Flg.FlagEditSave = true;
        }
    }
    
     /**
      * Key code 0 closes any open dialog without confirming it.
      */
     public static void Key_up(int key)
    {
        if (key == 0)
        {
            vrs.DialogBox = 0;
        }
    }
    
        /**
         * Ids 20 to 35 form eight preset slots with two buttons each; the slot is (id - 20) / 2
         * rounded down, e.g. id 25 gives slot 2.
         */
        private static void BC_presets()
    {
        if ((vrs.MouseOver >= 20 && vrs.MouseOver <= 35) == true)
        {

            int pr = (int) Math.floor((vrs.MouseOver - 20) * 0.5);
            // Even ids save and odd ids load. Saving into a slot named "- empty -" happens at
            // once; a used slot opens the overwrite dialog and keeps pr in FlagActivePreset for
            // BC_dialogs.
            if (vrs.MouseOver % 2 == 0)
            {
               //save
            if (Flg.PreNames[pr].equals("- empty -"))
            {
                Plr.AddFlagPreset(pr, FlgFnc.EditFlagData);
                FlgFnc.PresetShipNames();
                Flg.SubScreenRnd();
                Flg.SubScreenData();
            }
            else
            {
                Dia.PreRndDia(Dia.FlagPresConfirmSave);
                FlagActivePreset = pr;
            }
            }
            else
            {
                //load
                FlgFnc.EditFlagData = Plr.FlagPresetData(pr);
                // The card ID comes from the first two characters and the race from ID / 400
                // rounded down, e.g. 850 gives race 2; the other fields decode as after a race
                // change.
                int crdID = Msc.FixDecr(FlgFnc.EditFlagData.substring(0, 2));
                FlgFnc.GenData(crdID);
                Flg.SelRace = (int) Math.floor(crdID / 400.0);
                Flg.SelCrdID = crdID;
                Flg.SelBstTrg = Msc.FixDecr(FlgFnc.EditFlagData.substring(2, 3));
                Flg.SelBstEff = Msc.FixDecr(FlgFnc.EditFlagData.substring(3, 4));

                for (int i = 0; i < 4; i++)
                {
                    int num = Msc.FixDecr(FlgFnc.EditFlagData.substring(i * 2 + 6, i * 2 + 8));
                    if (num == 4095)
                    {
                        Flg.SelAbils[i] = -1;
                    }
                    else
                    {
                        Flg.SelAbils[i] = num;
                    }
                }
                for (int i = 0; i < 2; i++)
                {
                    Flg.SelStats[i] = Msc.FixDecr(FlgFnc.EditFlagData.substring(i + 4, i + 5));
                }

                //reset submenu
                Flg.SubScreen = 0;
                // Loading returns to sub-screen 0 and redraws it before rebuilding the card.
                Flg.SubScreenRnd();
                Flg.SubScreenData();
                FlgFnc.FlagDataToCard(FlgFnc.EditFlagData);
                
                Flg.FlagEditPopTimer = 1;
                Flg.FlagEditSave = true;
            }
        }
    }
    
    
  
    /**
     * An open dialog takes every click, so the editor can't change until it closes.
     */
    public static void Bclick()
    {

        if ((vrs.DialogBox > 0) == true)
        {
            BC_dialogs();
        }
        else
        {

            
            //main buttons
            if ((vrs.MouseOver >= 1 && vrs.MouseOver <= 11) == true)
            {
               // Main buttons run before the sub-screen handlers, which only react to ids 20 and
               // up, so a button that switches Flg.SubScreen has no further effect in the handler
               // that runs next.
               BC_uiBtns();
            }
            
            //ship selection
            if (Flg.SubScreen == 0)
            {
                BC_ship();
            }

            //boost window
            if (Flg.SubScreen == 1)
            {
               BC_boost();
            }

            //ability window
            if ((Flg.SubScreen >= 2 && Flg.SubScreen <= 5))
            {
                BC_abils();
            }

            //stat window
            if ((Flg.SubScreen >= 6 && Flg.SubScreen <= 7) == true)
            {
                BC_stats();
            }

            //preset window
            if (Flg.SubScreen == 8)
            {
                BC_presets();
            }

        }

    }
}
