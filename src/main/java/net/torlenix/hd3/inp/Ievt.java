/*
 * Turns pointer and key input on the event screen into game-state changes. Bover stores a hover id
 * in vrs.MouseOver and Bclick acts on the id left by the latest Bover call. While a dialog is
 * open, ids come from Dia's hit boxes as 900 plus the box index and clicks go to BC_dialogs;
 * otherwise ids come from the UI.IElem elements.
 */
package net.torlenix.hd3.inp;

import com.badlogic.gdx.Gdx;

import java.io.PrintWriter;
import java.io.StringWriter;

import net.torlenix.hd3.vrs;
import net.torlenix.hd3.cardgen.BtlFnc;
import net.torlenix.hd3.cardgen.EvtFnc;
import net.torlenix.hd3.render.Btl;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Evt;
import net.torlenix.hd3.render.UI;
import net.torlenix.hd3.render.Util;

public class Ievt
{
    public static void Bover(int mx, int my)
    {
        int i;
        if (vrs.DialogBox > 0)
        {
            // Each hit box takes ten ints in DiaMos, with x, y, width and height at offsets 0 to
            // 3. Without a break the last overlapping match wins, and a miss leaves MouseOver
            // unchanged.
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
            // Stops at the first active, hoverable element under the cursor.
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

    public static void Key_up(int key)
    {
        // Key code 0 confirms an open dialog as if id 900 were clicked.
        if (key == 0)
            if (vrs.DialogBox > 0)
            {
                BC_dialogs(true);	
            }
    }


    public static void BC_dialogs(boolean key)
    {
        int localMO;
        // A key press passes true and forces id 900 whatever the cursor position.
        if (key == false)
        {
            localMO = vrs.MouseOver;
        }
        else
        {
            localMO = 900;
        }

        if (vrs.DialogBox == Dia.EventProcessFeedback)
        {
            if (localMO == 900)
            {
                vrs.DialogBox = 0;

                // Feedback 200 stays on this screen, redrawing the event list and clearing the
                // selection; any other value starts the same status change as button 1.
                if (EvtFnc.OperationFeedback == 200)
                {
                    Evt.EventDataRnd();
                    Evt.SelectedEvent = -1;
                }
                else
                {
                    vrs.GameStatus = 753;
                    vrs.NextStatus = 40;
                    vrs.UITimer = 0.0;
                }
            }
        }
    }

    public static void Bclick()
    {
        if (vrs.DialogBox > 0)
        {
            BC_dialogs(false);
        }
        else
        {
            if (vrs.MouseOver == 1)
            {
                vrs.GameStatus = 753;
                vrs.NextStatus = 40;
                vrs.UITimer = 0.0;
            }

            if (vrs.MouseOver == 2)
            {
                Evt.SelectedEvent = -1;
                EvtFnc.PrepProcess();
            }

            if (vrs.MouseOver == 3)
            {
                Btl.EventMode = true;
                Btl.EventData = EvtFnc.EvData[Evt.SelectedEvent];
                
                
                
                // With logging on, a setup exception is written as a full stack trace through
                // Util.LogCrash and the application exits.
                if (vrs.LogErrors)
                {
                    try
                    {
                        BtlFnc.Init();
                    }
                    catch (Exception e)
                    {
                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        e.printStackTrace(pw);
                        Util.LogCrash(9, sw.toString());
                        Gdx.app.exit();
                    }
                }
                else
                    BtlFnc.Init();
                
                
                vrs.GameStatus = 753;
                vrs.NextStatus = 70;
                vrs.UITimer = 0.0;
                vrs.PrevStatus = 750;
            }

            //events
            if ((vrs.MouseOver >= 100 && vrs.MouseOver < 107) && (Evt.SelectedEvent != vrs.MouseOver - 100))
            {
                // Ids 100 to 106 pick event slots 0 to 6, e.g. id 103 selects slot 3; slots with a
                // negative status can't be picked and the selected slot isn't re-read.
                if (EvtFnc.EvStatus[vrs.MouseOver - 100] >= 0)
                {
                    Evt.SelectedEvent = vrs.MouseOver - 100;
                    Evt.EventInfo();
                }
            }
        }
    }

}
