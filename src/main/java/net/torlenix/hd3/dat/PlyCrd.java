package net.torlenix.hd3.dat;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.vrs;

//player board data
public class PlyCrd {


	public int  SrcX;  //source and target coord  
	public int  SrcY;
	public int  TgtX;  
	public int  TgtY;
	
 	public int  CrrX;               //current coordinates and timer - for transition and attack animations
 	public int  CrrY;  
 	public boolean Entering;
 	public boolean Dying;
 	public int     ExitType; 
 	public boolean HasActi;
 	
 	public double  AttAnim;  //attack animation variables 
 	public double  AttYoff;    

 	public int    Arace;  //race of the unit 
 	public double AbilGlow;   //details of the flashing glow around unit
 	public int    GlowOffset;
 	
 	public double BaseTimer;
 	public double AnimTimer;
 	public double AnimAlpha;
 	
 	public int    PreX;
	public int    PreY;
	public int    AttPreX;
	public int    AttPreY;
	
	//CONSTRUCTOR
	public PlyCrd(){
 		Clear();
	}
	
	/**
	 * Resets animation and state flags only. Coordinates, Pre/AttPre positions and BaseTimer keep
	 * their old values. Arace -1 marks no race.
	 */
	public void Clear(){
		AttAnim=0;
		AttYoff=0;
		AbilGlow=0;
		GlowOffset=0; 
		Entering=false;
		Dying=false;
		ExitType=0;
		AnimTimer=0;
		AnimAlpha=1;
		Arace=-1;
		HasActi=false;
	}
	
	//metod to init everything at the start of entering animation
	public void InitNewCard(boolean struct, int slot, int rc, int owner){
 		AttAnim=0;
		AttYoff=0;
		AbilGlow=0;
		Dying=false;
		ExitType=0;
		Entering=true;
 		// Units take 1.75 times longer than structures. With CombatAnimModif 1 a structure gets
 		// 250 and a unit 437.5. BaseTimer keeps the starting value.
 		AnimTimer=250*Cups.CombatAnimModif;
 		if (!struct) AnimTimer*=1.75;
 		BaseTimer=AnimTimer;
 		AnimAlpha=1;
 		// rc is shifted down by one, so rc 0 gives -1, the same as Clear.
 		Arace=rc-1;
 		HasActi=false;
		 
 		//target (core destination) and source 
 		if (owner%4 == vrs.TopPlr) {
 			if (struct){
 				TgtX=(slot)*146+448;  //standard coordinates of the struct
 				TgtY=18;
 			}
 			else{
 				// Slot 5 lands at X 302 and slot 6 at 448. The unit source uses a spacing of 97,
 				// so the cards spread apart while moving: slot 7 starts at 642 and ends at 594.
 				TgtX=(slot-5)*146+302;                         //standard coordinates of the unit
	 			TgtY=216;
 			}
 			if (struct) SrcX=(slot)*146+448;    //source coordinate X
 			else        SrcX=(slot-5)*97+448;  
 			SrcY=-142;
 		}
 		else {
 			if (struct){
 				TgtX=(slot)*146+448;  //standard coordinates X
 				TgtY=660;
 			}
 			else{
 				TgtX=(slot-5)*146+302;                         
	 			TgtY=462; 
 			}
 			if (struct) SrcX=(slot)*146+448;  
 			else        SrcX=(slot-5)*97+448;
 			SrcY=840;
 		}
 		// The animation always begins at the source point.
 		CrrX=SrcX;
 		CrrY=SrcY;
 	}
	
	//metod to copy card data from ply object
	public void CopyFromPly(PlyCrd crd){ 
		BaseTimer    =crd.BaseTimer;
		AttAnim      =crd.AttAnim;
		AttYoff      =crd.AttYoff;
	    AbilGlow     =crd.AbilGlow;
	    GlowOffset   =crd.GlowOffset;
	    AnimTimer    =crd.AnimTimer;
	    AnimAlpha    =crd.AnimAlpha;
	    Entering     =crd.Entering;
	    Dying        =crd.Dying;
	    ExitType     =crd.ExitType;
	    PreX         =crd.PreX;
	    PreY         =crd.PreY;
	    CrrX         =crd.CrrX;                
	    CrrY         =crd.CrrY;   
	    TgtX         =crd.TgtX;                
		TgtY         =crd.TgtY;
	    SrcX         =crd.SrcX;                
		SrcY         =crd.SrcY;
	    AttPreX      =crd.AttPreX;
	    AttPreY      =crd.AttPreY;
	    Arace        =crd.Arace; 
	    HasActi      =crd.HasActi;
	}
	
	
	
}
