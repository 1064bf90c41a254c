package net.torlenix.hd3.dat;

//render element  UI and graphic rendering data
public class RndElem {


	public int Rx;
	public int Ry; //destination position
	public int Rw;  //width
	public int Rh;  //hight 
	public boolean FlipH;
	public boolean FlipV;   //flip horizontally vertically
	public float   Opac;    //opacity
	public int     Layer;   //layer, render priority
	public int     Src;     //source resource 
	public int     Sx;
	public int     Sy;
	public int     Sw;
	public int     Sh;
	
	public boolean Active;   // main activity switch
	public boolean Render;   // allows temporary switch off rendering without changing other settings etc
	
	//Constructor 
	public RndElem(){
		ResetElem();
	}
	
	/**
	 * Clears only the two switches. The other fields keep stale values until SimpleAdd sets all of
	 * them again.
	 */
	public void ResetElem(){       //general reset 
		Active=false;
		Render=false;
	}
	
	// metod for simplified adding of render elements
	public void SimpleAdd(int xx, int yy, int ww, int hh, float OP, int lay, int SS, int sxx, int syy, int sww, int shh){
		Active   = true;
		Render   = true;
		Rx = xx;
		Ry = yy;
		Rw= ww;
		Rh= hh;
		FlipH=false;
		FlipV=false;
		Opac= OP;
		Layer=  lay;
		Src=SS;
		Sx=  sxx;    
		Sy=  syy;    
		Sw=  sww;     
		Sh=  shh;      
	}
	
	
}//class
