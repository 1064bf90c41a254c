package net.torlenix.hd3.dat;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;

//temp data objects for sorting and browsing cards
public class SortObj {

	public boolean Active;  //object is in use
	public boolean Visible; //is visible 
	
	public int RX;  //wherever , for interface
	public int RY;
	
	public int MoX;
	public int MoY;
	public int PreX;
	public int PreY;
	
	public int Col;
	public int Row;
	
	
	public int CardID;
	public int CrdType;
	public int SubType;  //for categorising
	public int TotCost;
	public String Name;
	public int Stack;
	
	//constructor
	public SortObj(){
		Active=false;
	}
	
	/**
	 * SubType is rounded down to tens, so 37 becomes 30 and card subtypes are grouped by tens.
	 * TotCost is the sum of both energy costs after Msc.RndDecr.
	 */
	public void EnterCardData(int ID, int stk){    //write single card data
		Active=true;
		CardID=ID;
		CrdType=vrs.CardData[ID].CrdType;
		SubType=(int) Math.floor(vrs.CardData[ID].SubType*0.1)*10;
		Name=vrs.CardData[ID].Name;
		TotCost=Msc.RndDecr(vrs.CardData[ID].Eng1Cost) +Msc.RndDecr(vrs.CardData[ID].Eng2Cost) ;
		Stack=stk;
	}
	
	/**
	 * Copies card data and Active from vrs.TmpSrt[ID]. Position, Col, Row and Visible are not
	 * copied.
	 */
	public void CopyFromTemp(int ID){   //copy supplied object to this object
		Active=  vrs.TmpSrt[ID]. Active;
		CardID=  vrs.TmpSrt[ID]. CardID;
 		CrdType= vrs.TmpSrt[ID]. CrdType;
		SubType= vrs.TmpSrt[ID]. SubType;
		Name=    vrs.TmpSrt[ID]. Name;
		TotCost= vrs.TmpSrt[ID]. TotCost;
		Stack=   vrs.TmpSrt[ID]. Stack;	
	}
	
}
