/*
 * Scores how worthwhile a card play is for the AI. It dispatches on the card ID to one of two
 * scorers, and each of those branches on the same ID again. The scorers read game state from vrs:
 * player p's hand slot h, deck, scrap, energy stocks and average card costs, plus the ships,
 * structures, hand and stocks of the opponent at vrs.AiOpp. X carries the play's value, and some
 * branches split it into packed digits.
 */
package net.torlenix.hd3.ai;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Card;

/*********************************************
*   PLAY A1
*   Scores card plays for the AI
**********************************************/

public class PlayA1 {

	/**
	 * Each listed ID goes to one of the two scorers; any other ID hits default and scores 0.
	 */
	public static double PlayScores(int p, int h, int s, int ID, double X){
	
	double score=0;
	switch(ID){
		case 405:score = PlayScorer_02(p,h,s,ID,X);break;
		case 413:score = PlayScorer_01(p,h,s,ID,X);break;
		case 414:score = PlayScorer_01(p,h,s,ID,X);break;
		case 415:score = PlayScorer_02(p,h,s,ID,X);break;
		case 420:score = PlayScorer_02(p,h,s,ID,X);break;
		case 422:score = PlayScorer_01(p,h,s,ID,X);break;
		case 427:score = PlayScorer_01(p,h,s,ID,X);break;
		case 430:score = PlayScorer_01(p,h,s,ID,X);break;
		case 446:score = PlayScorer_02(p,h,s,ID,X);break;
		case 453:score = PlayScorer_02(p,h,s,ID,X);break;
		case 457:score = PlayScorer_01(p,h,s,ID,X);break;
		case 458:score = PlayScorer_02(p,h,s,ID,X);break;
		case 459:score = PlayScorer_02(p,h,s,ID,X);break;
		case 462:score = PlayScorer_02(p,h,s,ID,X);break;
		case 469:score = PlayScorer_02(p,h,s,ID,X);break;
		default:break;
	}
	return score;
	}

    
    public static double PlayScorer_01(int p, int h, int s, int ID, double X){
	double score=0;
	if(ID==457){
	// This reads the opponent's ship slot s-5, and a non-negative entry counts as a blocker below.
	int blckr = vrs.Plrs[vrs.AiOpp].Ships[s-5];
	// X packs two digits: X=23 gives psvID 2 and psvVal 3, so the score is 1.5 before the blocker
	// check.
	int psvID = (int)Math.floor(.1*X);
	int psvVal = (int)X%10;
		if(psvID==0){
			score = 1.5*Msc.RndDecr(vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[h]].Attack);
			}
		if(psvID==1){score=.75*psvVal;}
		if(psvID==2){score=.5*psvVal;}
		if(psvID==3){score=1.25*psvVal;}
		// Subtracting 1.5 times the score leaves -0.5 times it, so the example 1.5 becomes -0.75
		// with a blocker and 1.875 without one.
		if(blckr>=0){score-=1.5*score;}//Decrease score if attack blocker present
		else{score*=1.25;}
		}

	if(ID==430){
		// X is clamped to the opponent's deck size so the loop reads only real cards, taking the
		// top X from the end of Deck backwards.
		if(X>vrs.Plrs[vrs.AiOpp].DeckCtr()){X=vrs.Plrs[vrs.AiOpp].DeckCtr();}
		score = 5*X;
		for(int i = 0;i<(int)X;i++){
			score+=.1*Score.StaticCardScore(vrs.AiOpp,vrs.Plrs[vrs.AiOpp].Deck[vrs.Plrs[vrs.AiOpp].DeckCtr()-1-i],-1);
			}
		}

	if(ID==427){
	// X packs a type in the hundreds and a value below them: X=305 gives type 3 and value 5,
	// scaled by p's ship count.
	int pasvID = (int)Math.floor(.01*X);
	int val = (int)X%100;
	if(pasvID==3){score=.5*val*vrs.Plrs[p].ShipCtr();}
		}

	if(ID==422){
	// This scores only when scrap outnumbers the deck and the deck is non-empty, because the top
	// card at index DeckCtr()-1 is read.
	if((vrs.Plrs[p].ScrapCtr()>vrs.Plrs[p].DeckCtr())
		&&(vrs.Plrs[p].DeckCtr()>0)){
		score=20+.2*Score.StaticCardScore(p,vrs.Plrs[p].Deck[vrs.Plrs[p].DeckCtr()-1],-1);
		}	
	}

	if(ID==414){
	if(vrs.Plrs[p].DeckCtr()>0){
	score=20+.2*Score.StaticCardScore(p,vrs.Plrs[p].Deck[vrs.Plrs[p].DeckCtr()-1],-1);
		}
	}

	if(ID==413){
	if(vrs.Plrs[p].ScrapCtr()==0){score=-5;}
		}
	return score;
	}
    
    
    
	
	public static double PlayScorer_02(int p, int h, int s, int ID, double X){
	double score = 0;
    if(ID==469){score=3.5*X;}
    if(ID==462){
        boolean canAbsorb = true;
        // Each of the eight rounded stocks must reach X, and a single shortfall applies the -50
        // penalty once.
        for(int i = 0; i<8;i++){
            if(Msc.RndDecr(vrs.Plrs[p].EngStock[i])<(double)X){canAbsorb=false;}
        }
        if(canAbsorb==false){score-=50;}
    }
    if(ID==459){
        int ctr = 0;
        for(int i = 0; i<8;i++){
            int j = vrs.Plrs[p].Hand[i];
            if((j>=0)&&(i!=h)){
                if(vrs.Plrs[p].DeckMaster[j].CrdType!=3){
                    if(vrs.Plrs[p].DeckMaster[j].HasAbilID(Card.Cloaked)<=0){
                    ctr+=1;
                    }
                }
            }
        }
        // Counts the other occupied hand slots holding non-type-3 cards that pass the Cloaked
        // test, capped by X: 5 such cards with X=3 give 4.5, and 2 cards give 2.5.
        if(ctr>X){score=1.5*X;}else{score=1.25*ctr;}  
    }
    if(ID==453){
        for(int i = 0; i<5;i++){
        if((vrs.Plrs[vrs.AiOpp].Structs[i]>=0)&&
            (vrs.Plrs[vrs.AiOpp].DeckMaster[vrs.Plrs[vrs.AiOpp].Structs[i]].HasAbilID(Card.Cloaked)>=0)){
                score+=1.5;
            }
        }
        for(int i = 0; i<7;i++){
        if((vrs.Plrs[vrs.AiOpp].Ships[i]>=0)&&
            (vrs.Plrs[vrs.AiOpp].DeckMaster[vrs.Plrs[vrs.AiOpp].Ships[i]].HasAbilID(Card.Cloaked)>=0)){
                score+=2.5;
            }
        }
    }
    if(ID==446){
        int ctr = 0;
        for(int i = 0; i<8;i++){
                ctr+=Msc.RndDecr(vrs.Plrs[vrs.AiOpp].EngStock[i]);
            }
        score=.15*ctr;
        }
    if(ID==420){
        int ctr = 0;
        for(int i = 0; i<8;i++){
                ctr+=Msc.RndDecr(vrs.Plrs[vrs.AiOpp].EngStock[i]);
            }
        if(ctr>X){ctr=(int)X;}
        // The opponent's hand size adds a square term, for example 4 cards add 1.6.
        score=3.5*ctr+.1*vrs.Plrs[vrs.AiOpp].HandCtr()*vrs.Plrs[vrs.AiOpp].HandCtr();
        }
    if(ID==415){
		int[]Rcs={0,0};
		int[]Amnts={0,0};
		int engs = 0;
		double stock = 0;
		Rcs[0]=vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[h]].MajRace;
		Rcs[1]=vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[h]].MinRace;
		// X=32 splits into amounts 3 and 2. A major race of 9, or one equal to the minor race,
		// merges both into the first slot as 5 and 0.
		Amnts[0]=(int)Math.floor(.1*X);
		Amnts[1]=(int)(X%10);
		if(Rcs[1]==0){Rcs[1]=9;}
		if((Rcs[0]==9)||(Rcs[0]==Rcs[1])){Rcs[1]=0;Amnts[0]+=Amnts[1];Amnts[1]=0;}
		while(engs<2){
			if((Rcs[engs]>0)&&(Amnts[engs]>0)){
				stock=0;
				if(Rcs[engs]==9){for(int i=0;i<8;i++){stock+=(double)Msc.RndDecr(vrs.Plrs[p].EngStock[i]);}}
					else{stock = Msc.RndDecr(vrs.Plrs[p].EngStock[Rcs[engs]-1]);}                            
				score+=(Amnts[engs]*2);
				if(stock>=vrs.Plrs[p].AvgCrdCst[Rcs[engs]-1]){score+=Amnts[engs]*1.5;}
				else{score+=2*(Amnts[engs]+vrs.Plrs[p].AvgCrdCst[Rcs[engs]-1]-stock);}                           
				if(Rcs[engs]!=9){
					stock=0;  for(int i=0;i<8;i++){stock+=(double)Msc.RndDecr(vrs.Plrs[p].EngStock[i]);}
					if(stock>=vrs.Plrs[p].AvgCrdCst[8]){score=score+(Amnts[engs]*.4);}
					else{score+=.5*(Amnts[engs]+vrs.Plrs[p].AvgCrdCst[8]-stock);}
				}
			}
			engs+=1;
		}
	}
	if((ID == 405)||(ID == 458)){
		int majR = vrs.Plrs[p].DeckMaster[vrs.Plrs[p].Hand[h]].MajRace;
		int amnt = (int)X;
		// For 458, X=47 gives race 8 and amount 4. For 405, the race comes from the hand card and
		// the amount is X.
		if(ID==458){majR=(int)X%10 + 1;amnt=(int)Math.floor(.1*X);}
		double stock = 0;
		if(majR==9){for(int i = 0; i<8;i++){
                    stock+=Msc.RndDecr(vrs.Plrs[p].EngStock[i]);
                }}else{stock = Msc.RndDecr(vrs.Plrs[p].EngStock[majR-1]);}
		score=amnt*3.5;
		if(stock>=vrs.Plrs[p].AvgCrdCst[majR-1])
                {score+=amnt*1.5;}
			else{score+=2*(amnt+vrs.Plrs[p].AvgCrdCst[majR-1]-stock);}
		if(majR!=9){
			stock=0;  for(int i=0;i<8;i++){stock+=(double)Msc.RndDecr(vrs.Plrs[p].EngStock[i]);}
			if(stock>=vrs.Plrs[p].AvgCrdCst[8]){score+=amnt*.4;}
			else{score+=.5*(amnt+vrs.Plrs[p].AvgCrdCst[8]-stock);}
		}
	}  
	return score;
	}      
}
