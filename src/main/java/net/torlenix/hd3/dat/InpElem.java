/*
 * Describes one mouse-over hit rectangle, optionally tied by index to a glow render element in
 * UI.RElem.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.render.UI;

public class InpElem {
	public boolean Active;
	public boolean HasMO;
	public int Mx;
	public int My;
	public int Mw;
	public int Mh;
	public int MOid;
	
	public boolean HasGlow;
	public int GWid;
	
	public InpElem(){
		ResetElem();
	}//constructor
	
	/**
	 * Clears only the two flags; the rectangle, MOid, HasGlow and GWid keep their old values.
	 */
	public void ResetElem(){
		Active=false;
		HasMO=false;
	}//ResetElem
	
	public boolean InMoArea(int x, int y){
		// The rectangle is half-open: with Mx 10 and Mw 5, x from 10 to 14 is inside and 15 is
		// not.
		if (x>=Mx && x<Mx+Mw && y>=My && y<My+Mh) return true;
		else return false;
	}//InMoArea
	
	public void SimpleAdd(int mxx, int myy, int mww, int mhh, int moid, int Gid, int rxx, int ryy, int rww, int rhh, float OP, int lay, int SS, int sxx, int syy, int sww, int shh){
		Active=true;
		HasMO=true;
		Mx=mxx;
		My=myy;
		Mw=mww;
		Mh=mhh;
		MOid=moid;
		GWid=Gid;
		// A negative Gid means no glow; otherwise the render arguments go straight to
		// UI.RElem[Gid].
		if (Gid>=0) {
			UI.RElem[Gid].SimpleAdd(rxx,ryy,rww,rhh,OP,lay,SS,sxx,syy,sww,shh);
			HasGlow=true;
		}
		else HasGlow=false;
	}//SimpleAdd
	
}//InpElem
