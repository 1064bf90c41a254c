/*
 * Turns pointer and key input on the account screens into actions. Bover maps a pointer position
 * to a numeric vrs.MouseOver id, and Bclick and Key_up then act on that id or on a key code,
 * depending on the open dialog (vrs.DialogBox) and the current Act.SubScreen. Form submits run an
 * ActFnc validator and call ActFnc.PrepProcess only when FieldValidate is 0; otherwise they open
 * the validation error dialog. BC_dialogs closes dialogs and reacts to ActFnc.OperationFeedback
 * codes, and code 400 leads into ProcSaveData, which loads downloaded data into Plr, backs up the
 * local save file and writes the new save. All state is shared through static fields of vrs, Act,
 * ActFnc, Dia and Plr, so Bclick acts on whatever id Bover last wrote.
 */
package net.torlenix.hd3.inp;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import net.torlenix.hd3.Sve;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Setts;
import net.torlenix.hd3.io.ActFnc;
import net.torlenix.hd3.render.Act;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.UI;
import net.torlenix.hd3.render.Util;

public class Iact {

    /**
     * Error code from the last ProcSaveData or RevertSaveData run, copied from Plr.SaveProcError;
     * 0 means the load finished with no error.
     */
    public static int SaveFeedback = 0;

    /**
     * Sets vrs.MouseOver to the id of the element under (mx, my); the field is written only on a
     * hit, so when nothing is hit the previous id stays.
     */
    public static void Bover (int mx, int my){

        int i;

        // With a dialog open only the dialog's hit boxes count. DiaMos holds ten ints per box,
        // with x, y, width and height at offsets 0 to 3; the ranges are half open, so a box at x
        // 100 with width 80 covers x 100 to 179. Box i yields id 900 + i, giving 900 and 901 for
        // the first two boxes, the ids BC_dialogs tests. The loop does not break, so where boxes
        // overlap the highest index wins.
        if (vrs.DialogBox > 0){
            for (i = 0; i < Dia.DiaMoCtr; i++){
                if (mx >= Dia.DiaMos[i*10] && mx < (Dia.DiaMos[i*10] + Dia.DiaMos[i*10+2]) && my >= Dia.DiaMos[i*10+1] && my < (Dia.DiaMos[i*10+1] + Dia.DiaMos[i*10+3])){ vrs.MouseOver = i + 900;  }
            }
        }

        else {

            // Scans the fixed 130 UI elements in index order and stops at the first active element
            // whose hover area holds the point, so lower indexes win where areas overlap.
            for (i = 0; i < 130; i++){
                if (UI.IElem[i].Active){
                    if (UI.IElem[i].HasMO) {
                        if (UI.IElem[i].InMoArea(mx, my)){
                            vrs.MouseOver = UI.IElem[i].MOid;
                            break;
                        }
                    }
                }

            }

        }

    }




    /**
     * Handles a released key by code: 0 confirms an open dialog, 5 submits the current form only
     * while no dialog is open, and 7 moves focus to the next input field whether or not a dialog
     * is open.
     */
    public static void Key_up(int key){

        if (key == 0 && vrs.DialogBox > 0){ // confirm open dialog
            // Passing true makes BC_dialogs act as if id 900 was clicked, except on the download
            // result dialog.
            BC_dialogs(true);
        }

        if (key == 5 && vrs.DialogBox <= 0){ // submit current form
            // Each form runs its validator first, and PrepProcess is called only when
            // FieldValidate comes back 0. Unlike the login click in BC_login, this path does not
            // call StorePwdToggleCheck.
            if (Act.SubScreen == Act.Sub_ChangePass){
                ActFnc.ValidateChangePass();
                if (ActFnc.FieldValidate == 0){ ActFnc.PrepProcess(ActFnc.Comm_ChangePass); }
                else { Dia.PreRndDia(Dia.AcctValidationError); }
            }
            if (Act.SubScreen == Act.Sub_ResetPass){
                ActFnc.ValidateResetPass();
                if (ActFnc.FieldValidate == 0){ ActFnc.PrepProcess(ActFnc.Comm_ResetPass); }
                else { Dia.PreRndDia(Dia.AcctValidationError); }
            }
            if (Act.SubScreen == Act.Sub_ForgotUser){
                ActFnc.ValidateForgotUser();
                if (ActFnc.FieldValidate == 0){ ActFnc.PrepProcess(ActFnc.Comm_ForgotUser); }
                else { Dia.PreRndDia(Dia.AcctValidationError); }
            }
            if (Act.SubScreen == Act.Sub_Register){
                ActFnc.ValidateRegistration();
                if (ActFnc.FieldValidate == 0){ ActFnc.PrepProcess(ActFnc.Comm_Register); }
                else { Dia.PreRndDia(Dia.AcctValidationError); }
            }
            if (Act.SubScreen == Act.Sub_Login){
                ActFnc.ValidateLogin();
                if (ActFnc.FieldValidate == 0){ ActFnc.PrepProcess(ActFnc.Comm_Login); }
                else { Dia.PreRndDia(Dia.AcctValidationError); }
            }
        }

        // Focus wraps back to field 0 after the last field. KeybStatus is set together with
        // ActiveInput, and SubScreenData is called after both so the screen data reflects the new
        // field.
        if (key == 7){ // cycle through input fields
            if (Act.SubScreen == Act.Sub_Login){
                if (Act.ActiveInput == 0){
                    Act.ActiveInput = 1;
                    Act.KeybStatus = 1;
                    Act.SubScreenData();
                }
                else {
                    Act.ActiveInput = 0;
                    Act.KeybStatus = 0;
                    Act.SubScreenData();
                }
            }
            // Register cycles four fields, 0 to 1 to 2 to 3 and back. Field 0 gets KeybStatus 0,
            // fields 1 and 2 get 1, and field 3 gets 2, the same mapping BC_register uses for
            // clicks.
            if (Act.SubScreen == Act.Sub_Register){
                if (Act.ActiveInput == 0){
                    Act.ActiveInput = 1;
                    Act.KeybStatus = 1;
                    Act.SubScreenData();
                }
                else if (Act.ActiveInput == 1){
                    Act.ActiveInput = 2;
                    Act.KeybStatus = 1;
                    Act.SubScreenData();
                }
                else if (Act.ActiveInput == 2){
                    Act.ActiveInput = 3;
                    Act.KeybStatus = 2;
                    Act.SubScreenData();
                }
                else {
                    Act.ActiveInput = 0;
                    Act.KeybStatus = 0;
                    Act.SubScreenData();
                }
            }
            // Reset password has two fields: field 1 gets KeybStatus 2 and field 0 gets 0,
            // matching BC_resetpass.
            if (Act.SubScreen == Act.Sub_ResetPass){
                if (Act.ActiveInput == 0){
                    Act.ActiveInput = 1;
                    Act.KeybStatus = 2;
                    Act.SubScreenData();
                }
                else {
                    Act.ActiveInput = 0;
                    Act.KeybStatus = 0;
                    Act.SubScreenData();
                }
            }
            // Change password cycles three fields and sets KeybStatus 1 for each of them.
            if (Act.SubScreen == Act.Sub_ChangePass){
                if (Act.ActiveInput == 0){
                    Act.ActiveInput = 1;
                    Act.KeybStatus = 1;
                    Act.SubScreenData();
                }
                else if (Act.ActiveInput == 1){
                    Act.ActiveInput = 2;
                    Act.KeybStatus = 1;
                    Act.SubScreenData();
                }
                else {
                    Act.ActiveInput = 0;
                    Act.KeybStatus = 1;
                    Act.SubScreenData();
                }
            }
        }
    }








    /**
     * Dispatches a click using the current vrs.MouseOver. An open dialog takes the click alone;
     * otherwise the global id 1 is tried, then the handler for the current sub-screen.
     */
    public static void Bclick(){

        if (vrs.DialogBox > 0){
            BC_dialogs(false);
        }
        else {

            // Id 1 writes pending settings once and clears the flag so they are not written again,
            // then sets GameStatus and NextStatus and resets UITimer. The sub-screen handler below
            // still runs for the same click.
            if (vrs.MouseOver == 1){

                if (vrs.SaveSettings){
                    Setts.WriteSettings();
                    vrs.SaveSettings = false;
                }

                vrs.GameStatus = 703;
                vrs.NextStatus = 40;
                vrs.UITimer = 0.0;
            }

            // These are separate ifs, so a handler that switches sub-screens lets a later check
            // run with the same id. The intro ids 10 to 16 are not ones the later handlers act on,
            // and the back buttons lead to Sub_Intro, which is checked first.
            if (Act.SubScreen == Act.Sub_Intro){ BC_intro(); }
            if (Act.SubScreen == Act.Sub_Login){ BC_login(); }
            if (Act.SubScreen == Act.Sub_Register){ BC_register(); }
            if (Act.SubScreen == Act.Sub_ForgotUser){ BC_forgotuser(); }
            if (Act.SubScreen == Act.Sub_ResetPass){ BC_resetpass(); }
            if (Act.SubScreen == Act.Sub_ChangePass){ BC_changepass(); }
            if (Act.SubScreen == Act.Sub_SyncData){ BC_syncdata(); }

        }

    }



    /**
     * Ids 30 and 31 only open confirmation dialogs; the transfer itself starts in BC_dialogs when
     * id 901 is chosen there. A negative LastSaveMinutes sends a download click to the
     * no-save-data dialog instead.
     */
    private static void BC_syncdata(){

        if (vrs.MouseOver == 30){ Dia.PreRndDia(Dia.AcctConfirmUpload); }
        if (vrs.MouseOver == 31){
            if (ActFnc.LastSaveMinutes >= 0){ Dia.PreRndDia(Dia.AcctConfirmDownload); }
            else { Dia.PreRndDia(Dia.AcctNoSaveData); }
        }
        if (vrs.MouseOver == 32){ Act.SubScreen = Act.Sub_Intro; Act.SubScreenRnd(); Act.SubScreenData(); }

    }
    /**
     * Ids 20 to 22 focus fields 0 to 2 (id minus 20) and act only when focus actually changes, so
     * a repeat click does not rebuild the screen data. Ids 100 to 195 pass indexes 0 to 95 to
     * ModifyField.
     */
    private static void BC_changepass(){

        if (vrs.MouseOver >= 20 && vrs.MouseOver <= 22 && Act.ActiveInput != (vrs.MouseOver - 20)){
            Act.ActiveInput = (vrs.MouseOver - 20); Act.KeybStatus = 1;
            Act.SubScreenData(); }

        if (vrs.MouseOver == 30){
            ActFnc.ValidateChangePass();
            if (ActFnc.FieldValidate == 0){ ActFnc.PrepProcess(ActFnc.Comm_ChangePass); }
            else { Dia.PreRndDia(Dia.AcctValidationError); }
        }

        if (vrs.MouseOver == 31){ Act.SubScreen = Act.Sub_Intro; Act.SubScreenRnd(); Act.SubScreenData(); }

        if (vrs.MouseOver >= 100 && vrs.MouseOver <= 195){ ActFnc.ModifyField(vrs.MouseOver - 100); }

    }
    /**
     * Id 20 focuses field 0 with KeybStatus 0, and id 21 focuses field 1 with KeybStatus 2. The
     * ModifyField range here stops at 180, giving indexes 0 to 80.
     */
    private static void BC_resetpass(){

        if (vrs.MouseOver >= 20 && vrs.MouseOver <= 21 && Act.ActiveInput != (vrs.MouseOver - 20)){
            Act.ActiveInput = (vrs.MouseOver - 20); if (vrs.MouseOver == 20){ Act.KeybStatus = 0; }
            if (vrs.MouseOver == 21){ Act.KeybStatus = 2; } Act.SubScreenData(); }

        if (vrs.MouseOver == 30){
            ActFnc.ValidateResetPass();
            if (ActFnc.FieldValidate == 0){ ActFnc.PrepProcess(ActFnc.Comm_ResetPass); }
            else { Dia.PreRndDia(Dia.AcctValidationError); }
        }

        if (vrs.MouseOver == 31){ Act.SubScreen = Act.Sub_Intro; Act.SubScreenRnd(); Act.SubScreenData(); }

        if (vrs.MouseOver >= 100 && vrs.MouseOver <= 180){ ActFnc.ModifyField(vrs.MouseOver - 100); }

    }
    /**
     * Submit is id 30 and back to intro is id 31; ids 100 to 180 edit fields with indexes 0 to 80.
     */
    private static void BC_forgotuser(){

        if (vrs.MouseOver == 30){
            ActFnc.ValidateForgotUser();
            if (ActFnc.FieldValidate == 0){ ActFnc.PrepProcess(ActFnc.Comm_ForgotUser); }
            else { Dia.PreRndDia(Dia.AcctValidationError); }
        }

        if (vrs.MouseOver == 31){ Act.SubScreen = Act.Sub_Intro; Act.SubScreenRnd(); Act.SubScreenData(); }

        if (vrs.MouseOver >= 100 && vrs.MouseOver <= 180){ ActFnc.ModifyField(vrs.MouseOver - 100); }

    }
    /**
     * KeybStatus follows the field: ids 20 and 21 give id minus 20 and ids 22 and 23 give id minus
     * 21, so ids 20, 21, 22 and 23 map to 0, 1, 1 and 2.
     */
    private static void BC_register(){

        if (vrs.MouseOver >= 20 && vrs.MouseOver <= 23 && Act.ActiveInput != (vrs.MouseOver - 20)){
            Act.ActiveInput = (vrs.MouseOver - 20); if (vrs.MouseOver <= 21){ Act.KeybStatus = vrs.MouseOver - 20; }
            if (vrs.MouseOver >= 22){ Act.KeybStatus = vrs.MouseOver - 21; } Act.SubScreenData(); }

        if (vrs.MouseOver == 30){
            ActFnc.ValidateRegistration();
            if (ActFnc.FieldValidate == 0){ ActFnc.PrepProcess(ActFnc.Comm_Register); }
            else { Dia.PreRndDia(Dia.AcctValidationError); }
        }

        if (vrs.MouseOver == 31){ Act.SubScreen = Act.Sub_Intro; Act.SubScreenRnd(); Act.SubScreenData(); }

        if (vrs.MouseOver >= 100 && vrs.MouseOver <= 195){ ActFnc.ModifyField(vrs.MouseOver - 100); }

    }
    /**
     * Ids 20 and 21 set both the focused field and KeybStatus to 0 or 1. StorePwdToggleCheck runs
     * before a valid login is sent, while id 40 only flips the StorePWD flag.
     */
    private static void BC_login(){

        if ((vrs.MouseOver == 20 || vrs.MouseOver == 21) && Act.ActiveInput != (vrs.MouseOver - 20)){
            Act.ActiveInput = (vrs.MouseOver - 20); Act.KeybStatus = (vrs.MouseOver - 20);
            Act.SubScreenData(); }

        if (vrs.MouseOver == 30){
            ActFnc.ValidateLogin();
            if (ActFnc.FieldValidate == 0){ ActFnc.StorePwdToggleCheck(); ActFnc.PrepProcess(ActFnc.Comm_Login); }
            else { Dia.PreRndDia(Dia.AcctValidationError); }
        }

        if (vrs.MouseOver == 31){ Act.SubScreen = Act.Sub_Intro; Act.SubScreenRnd(); Act.SubScreenData(); }

        if (vrs.MouseOver == 40){ Act.StorePWD = !Act.StorePWD; }

        if (vrs.MouseOver >= 100 && vrs.MouseOver <= 195){ ActFnc.ModifyField(vrs.MouseOver - 100); }

    }

    /**
     * Each navigation sets SubScreen and then calls SubScreenRnd and SubScreenData in that order,
     * the same sequence every screen change in this class uses. Id 13 starts a request without
     * changing screen.
     */
    private static void BC_intro (){

        if (vrs.MouseOver == 10){ Act.SubScreen = Act.Sub_Login; Act.SubScreenRnd(); Act.SubScreenData(); } // login
        if (vrs.MouseOver == 11){ Act.SubScreen = Act.Sub_Register; Act.SubScreenRnd(); Act.SubScreenData(); } // register
        if (vrs.MouseOver == 12){ Act.SubScreen = Act.Sub_SyncData; Act.SubScreenRnd(); Act.SubScreenData(); } // sync data
        if (vrs.MouseOver == 13){ ActFnc.PrepProcess(ActFnc.Comm_ResendConf); }
        if (vrs.MouseOver == 14){ Act.SubScreen = Act.Sub_ChangePass; Act.SubScreenRnd(); Act.SubScreenData(); } // change password
        if (vrs.MouseOver == 15){ Act.SubScreen = Act.Sub_ResetPass; Act.SubScreenRnd(); Act.SubScreenData(); } // reset password
        if (vrs.MouseOver == 16){ Act.SubScreen = Act.Sub_ForgotUser; Act.SubScreenRnd(); Act.SubScreenData(); } // forgot username

    }




    /**
     * Loads the downloaded save string from ActFnc.SaveData into Plr. Only when the error code is
     * zero does it back up the existing local save and write the new one with Sve.SaveGame.
     */
    private static void ProcSaveData(){

        SaveFeedback = 0;

            Util.Trace("processing of received savegamedata ", "started");

            // SaveProcError is reset before validation so codes from an earlier run do not carry
            // into this one.
            Plr.SaveDataString = ActFnc.SaveData;
            Plr.SaveProcError = 0;
            Plr.SaveDataValidation();
            Plr.PlayerInit();
            Util.Trace("player init complete (error : " + Plr.SaveProcError + ", summary ", "lvl " + Plr.Level() + ", xp to next " + Plr.XPtoNextLvl() + "/" + Plr.FullXPtoLevel() + ", merctokens " + Plr.MercTokens() + ", boosttokens " + Plr.BoostTokens() + ")");
            // Errors 100 to 199 trigger one retry with InsertDefault(1) and a second PlayerInit;
            // other nonzero codes go straight on. The remaining Init calls run in every case.
            if (Plr.SaveProcError >= 100 && Plr.SaveProcError <= 199){
                Util.Trace("error during player init ", "second attempt using default data");
                Plr.InsertDefault(1); Plr.PlayerInit();
                Util.Trace("player init 2nd attempt complete (error : " + Plr.SaveProcError + ", summary ", "lvl " + Plr.Level() + ", xp to next " + Plr.XPtoNextLvl() + "/" + Plr.FullXPtoLevel() + ", merctokens " + Plr.MercTokens() + ", boosttokens " + Plr.BoostTokens() + ")");
            } // retry loading with default data if error present
            Plr.CardStockInit();
            Plr.BattlePresetInit();
            Plr.GameplaystatsInit();
            Plr.DecksInit();
            Plr.CombatBoostInit();
            Plr.MercenariesInit();
            Plr.FlagshipInit();
            Plr.EventdataInit();
            Plr.TraderdataInit();
            Plr.ExploredataInit();

            // The final error after all Init calls decides both whether the backup and save step
            // runs and which dialog is shown.
            SaveFeedback = Plr.SaveProcError;

            Util.Trace("downloaded data processing complete, error ", "" + SaveFeedback);

        if (SaveFeedback == 0){

            // Storage depends on platform: Android uses local storage and desktop uses external
            // storage, each with its own save and backup location.
            boolean FilePresent = false;

            if (vrs.OnAndroid){ FilePresent = Gdx.files.local(vrs.AndroidSaveLoc).exists(); }
            else { FilePresent = Gdx.files.external(vrs.DesktopSaveLoc).exists(); }

            Util.Trace("Backing up existing data first - file present ", "" + FilePresent);

            // Copying before SaveGame keeps the previous file content at the backup path.
            if (FilePresent){

                if (vrs.OnAndroid){
                    FileHandle source = Gdx.files.local(vrs.AndroidSaveLoc);
                    FileHandle destination = Gdx.files.local("data/HD3save_backup.hd3");
                    source.copyTo(destination);
                }
                else {
                    FileHandle source = Gdx.files.external(vrs.DesktopSaveLoc);
                    FileHandle destination = Gdx.files.external("VendorSaves/HD3/HD3save_backup.hd3");
                    source.copyTo(destination);
                }

            }

            Sve.SaveGame();
        }

            // Success shows the process feedback dialog with code 500. Failure sets 501 and shows
            // the download result dialog, where BC_dialogs offers id 900 to reload the local save
            // or id 901 to exit.
            if (SaveFeedback == 0){ ActFnc.OperationFeedback = 500; Dia.PreRndDia(Dia.AcctProcessFeedback); }
            else { ActFnc.OperationFeedback = 501; Dia.PreRndDia(Dia.AcctDownloadResult); }

    }

    /**
     * Reloads the save file at the platform save location into Plr, using the same validation,
     * retry and Init sequence as ProcSaveData, but writes nothing to disk.
     */
    private static void RevertSaveData(){

        SaveFeedback = 0;
        ActFnc.OperationFeedback = 0;

        Util.Trace("recovering backed up savegamedata ", "started");

        boolean FilePresent = false;
        if (vrs.OnAndroid){ FilePresent = Gdx.files.local(vrs.AndroidSaveLoc).exists(); }
        else { FilePresent = Gdx.files.external(vrs.DesktopSaveLoc).exists(); }

        // A missing file sets code 502 and skips loading, leaving Plr state as it was.
        if (!FilePresent){ ActFnc.OperationFeedback = 502; }
        else {

            String datastr;

            if (vrs.OnAndroid){ FileHandle file = Gdx.files.local(vrs.AndroidSaveLoc); datastr = file.readString(); }
            else { FileHandle file = Gdx.files.external(vrs.DesktopSaveLoc); datastr = file.readString(); }

            Plr.SaveDataString = datastr;
            Plr.SaveProcError = 0;
            Plr.SaveDataValidation();
            Plr.PlayerInit();
            Util.Trace("player init complete (error : " + Plr.SaveProcError + ", summary ", "lvl " + Plr.Level() + ", xp to next " + Plr.XPtoNextLvl() + "/" + Plr.FullXPtoLevel() + ", merctokens " + Plr.MercTokens() + ", boosttokens " + Plr.BoostTokens() + ")");
            if (Plr.SaveProcError >= 100 && Plr.SaveProcError <= 199){
                Util.Trace("error during player init ", "second attempt using default data");
                Plr.InsertDefault(1); Plr.PlayerInit();
                Util.Trace("player init 2nd attempt complete (error : " + Plr.SaveProcError + ", summary ", "lvl " + Plr.Level() + ", xp to next " + Plr.XPtoNextLvl() + "/" + Plr.FullXPtoLevel() + ", merctokens " + Plr.MercTokens() + ", boosttokens " + Plr.BoostTokens() + ")");
            } // retry loading with default data if error present
            Plr.CardStockInit();
            Plr.BattlePresetInit();
            Plr.GameplaystatsInit();
            Plr.DecksInit();
            Plr.CombatBoostInit();
            Plr.MercenariesInit();
            Plr.FlagshipInit();
            Plr.EventdataInit();
            Plr.TraderdataInit();
            Plr.ExploredataInit();

        }

        // SaveProcError is read even when no file was loaded, so in that case it still holds its
        // earlier value. With error 0 the code stays 502 if that was set, or becomes 500; any
        // nonzero error gives 501 and replaces 502.
        SaveFeedback = Plr.SaveProcError;

        Util.Trace("savegame recovery processing complete, error ", "" + SaveFeedback);

        if (SaveFeedback == 0 && ActFnc.OperationFeedback == 0){ ActFnc.OperationFeedback = 500; }
        else if (SaveFeedback != 0) { ActFnc.OperationFeedback = 501; }

        // The process feedback dialog opens in every outcome; closing it with code 500 or 501
        // returns to the intro screen.
        Dia.PreRndDia(Dia.AcctProcessFeedback);

    }

    /**
     * Handles the open dialog using id 900 or 901 from the dialog hit boxes. With key true
     * (keyboard confirm) the id is 900, except on the download result dialog, where it stays 0 so
     * the key chooses nothing there.
     */
    public static void BC_dialogs(boolean key){

        int localMO = 0;
        if (!key) {localMO = vrs.MouseOver;}
        else {
            if (vrs.DialogBox != Dia.AcctDownloadResult){ localMO = 900; }
        }

        // On the download result dialog, id 900 reloads the local save and returns at once,
        // because RevertSaveData opens the feedback dialog and the checks below must not act on
        // it. Id 901 exits the application.
        if (vrs.DialogBox == Dia.AcctDownloadResult) {
            if (localMO == 900) { RevertSaveData(); return; }
            if (localMO == 901) { Gdx.app.exit(); }
        }

        // On the two confirm dialogs, 900 closes the dialog and 901 starts the transfer request;
        // any other id leaves the dialog open. The validation error dialog closes on any click.
        if (vrs.DialogBox == Dia.AcctConfirmDownload) { if (localMO == 900) { vrs.DialogBox = 0; } if (localMO == 901) { ActFnc.PrepProcess(ActFnc.Comm_DataDownload); }}
        if (vrs.DialogBox == Dia.AcctConfirmUpload) { if (localMO == 900) { vrs.DialogBox = 0; } if (localMO == 901) { ActFnc.PrepProcess(ActFnc.Comm_DataUpload); }}
        if (vrs.DialogBox == Dia.AcctValidationError) { vrs.DialogBox = 0; }

        // The dialog is cleared before the codes are handled so that a handler may open a new one.
        // Most codes return to the intro; 350 to 352 rebuild the current sub-screen without
        // leaving it. Codes 100, 150 and 151 also store the text of input 0 as Plr.Username and
        // flag settings for saving.
        if (vrs.DialogBox == Dia.AcctProcessFeedback){
            vrs.DialogBox = 0;

            if (ActFnc.OperationFeedback == 100){ Plr.Username = ActFnc.InputToText(0,false); vrs.SaveSettings = true; Act.SubScreen = Act.Sub_Intro; Act.SubScreenRnd(); Act.SubScreenData(); }
            if (ActFnc.OperationFeedback == 150 || ActFnc.OperationFeedback == 151){ Plr.Username = ActFnc.InputToText(0,false); vrs.SaveSettings = true; Act.SubScreen = Act.Sub_Intro; Act.SubScreenRnd(); Act.SubScreenData(); }
            if (ActFnc.OperationFeedback == 200){ Act.SubScreen = Act.Sub_Intro; Act.SubScreenRnd(); Act.SubScreenData(); }
            if (ActFnc.OperationFeedback == 250){ Act.SubScreen = Act.Sub_Intro; Act.SubScreenRnd(); Act.SubScreenData(); }
            if (ActFnc.OperationFeedback == 300 || ActFnc.OperationFeedback == 302){ Act.SubScreen = Act.Sub_Intro; Act.SubScreenRnd(); Act.SubScreenData(); }
            if (ActFnc.OperationFeedback == 350 || ActFnc.OperationFeedback == 351 || ActFnc.OperationFeedback == 352){ Act.SubScreenRnd(); Act.SubScreenData(); }
            // Code 400 hands off to ProcSaveData and returns, because ProcSaveData opens another
            // dialog and sets OperationFeedback to 500 or 501, which the check below would
            // otherwise act on at once.
            if (ActFnc.OperationFeedback == 400){ ProcSaveData(); return; } // downloadData
            if (ActFnc.OperationFeedback == 401 || ActFnc.OperationFeedback == 402){ Act.SubScreen = Act.Sub_Intro; Act.SubScreenRnd(); Act.SubScreenData(); }
            if (ActFnc.OperationFeedback == 450 || ActFnc.OperationFeedback == 451){ Act.SubScreen = Act.Sub_Intro; Act.SubScreenRnd(); Act.SubScreenData(); }
            if (ActFnc.OperationFeedback == 500 || ActFnc.OperationFeedback == 501){ Act.SubScreen = Act.Sub_Intro; Act.SubScreenRnd(); Act.SubScreenData(); }
        }

        // The no-save-data dialog closes on any click or on the confirm key.
        if (vrs.DialogBox == Dia.AcctNoSaveData) { vrs.DialogBox = 0; }

    }






}
