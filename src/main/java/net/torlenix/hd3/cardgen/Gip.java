/*
 * StartGipGame has an empty body and ProcGipData always returns true.
 */
package net.torlenix.hd3.cardgen;

public class Gip {


    public static void StartGipGame () {
    }


    public static boolean ProcGipData () {

        boolean validdata = true;

        return validdata;

    }

}
