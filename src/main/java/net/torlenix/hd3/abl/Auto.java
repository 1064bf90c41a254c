package net.torlenix.hd3.abl;

import static net.torlenix.hd3.vrs.*;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Snd;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.render.Cmb;
import net.torlenix.hd3.render.Crd;
import net.torlenix.hd3.render.UI;
import net.torlenix.hd3.render.Util;

/**
 * Handlers for automatic card abilities. Stats, stocks and counters on players and cards are
 * stored encoded, so they are read with Msc.RndDecr and written with Msc.RndEncr.
 */
public class Auto 
{
/**
 * Runs one automatic ability of a card. player is the owner. card indexes the owner's DeckMaster.
 * slot is the play slot: 0 to 4 for structures, 5 to 11 for ships (ship index slot-5). loop is the
 * ability id. loopV is the ability value, which many abilities split into x = tens digit and y =
 * units digit.
 */
public static void AutoABs(int player,int card, int slot, int loop, int loopV)
{
int rep,abil,res,rec;
int j,i,simLvl,tctr,sh;
int target,tarplr,tarcrd,repsDone,shipctr;
int dam,cid,blckr,slotCrd,newSlot,mj;
int engA,engB,HPloss,flat,perS,copyCtr,cCtr,count,newVal,crrRes,rnd;

int myeng,oppeng,drain,att,def,ctr,r1,r2,ctr2,attloss,defloss;
int unwavering,pval,pid,CurrAtt,CurrDef,attLoss,repAmnt,thresh;
int engstock,minstock,majstock,dCtr,acticost,race,minrace,majrace;

int repCtr;

int tgts[]={-1,-1,-1,-1,-1,-1,-1};
boolean shipTgts[]=new boolean[28]; // 4 players x 7 ship slots
int spwns[]={28,426,826,1228,1624,2030,2429,2826,3218};

// Poff is the first player index of this block of four. Example: player 6 gives 4*(1-1)+4 = 4, so
// players 4 to 7 are scanned; players 0 to 3 give Poff 0.
int Poff=4*((int)Math.floor(player/4f)-1)+4; // first player index of this simulation level

// variant ability ids share the handler of their base ability
abil=loop;
if(loop==1202) abil=1201;
if(loop==1205) abil=1201;
if(loop==1222) abil=1201;
if(loop==1233) abil=1212;
if(loop==1238) abil=1200;
if(loop==1243) abil=1200;
if(loop==1244) abil=1237;
if(loop==1245) abil=1237;
if(loop==1249) abil=1215;
if(loop==1253) abil=1207;
if(loop==1254) abil=1200;
if(loop==1269) abil=1237;

// simLvl is -1 for players 0 to 3, which is the live game. Every glow, effect and sound below is
// gated on simLvl<0, so simulated players change game state only.
simLvl=((int)Math.floor(player/4f)-1);
if(simLvl<0)
	if(player==BtmPlr) tarplr=TopPlr; else tarplr=BtmPlr;
else
tarplr=SimOpp[simLvl];



switch(abil)
{
case 1221: // buff a random other own ship by x attack and y defence
	// card=card ability is on
	// loop=ability id
	// loopV=ability value

	for(i=0;i<7;i++) tgts[i]=-1;
	tctr=0;
	for(i=0;i<7;i++)
		if(Plrs[player].Ships[i]>=0 && card!=Plrs[player].Ships[i])
		{ tgts[i]=Plrs[player].Ships[i]; tctr++; }
	if(tctr>0)
	{
		// This retry loop ends only because tctr>0 guarantees that at least one tgts entry is set.
		target=Cups.Prandom(0,7,simLvl);
		while(tgts[target]<0)
		target=Cups.Prandom(0,7,simLvl);

		AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_defense,
        // mode 3=attack/defence modifier
		(int)Math.floor(loopV*0.1),loopV%10,Plrs[player].Ships[target],target+5,card,slot);
		if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
	}


break;
case 1201: // repair ships (own team, this slot or connected ships depending on variant)
	// card=card ability is on
	// loop=ability id
	// loopV=ability value

	rep=loopV;

	if(loop==1222) // one more repair per copy of this card among own ships
	for(i=0;i<7;i++)
	if(Plrs[player].Ships[i]>=0 && Plrs[player].DeckMaster[Plrs[player].Ships[i]].CardID==Plrs[player].DeckMaster[card].CardID) rep++;


	for(i=0;i<28;i++) shipTgts[i]=false;

	if(loop==1201)
	for(j=Poff+0;j<Poff+4;j++)
	if(Plrs[j].Active && Plrs[j].Alive)
	if(Plrs[j].Team==Plrs[player].Team) // every ship of the own team receives repair
	{
	
	// shipTgts is indexed (player%4)*7 + ship index, which covers all four players of the block.
	for(i=0;i<7;i++)
	if(Plrs[j].Ships[i]>=0) shipTgts[((j%4)*7+i)]=true;
	}


	if(loop==1202 || loop==1222) // the ship slot of this card
	{ shipTgts[((player%4)*7+slot-5)]=true; }

	if(loop==1205) // connected ships
	{

	// A structure in slot s is connected to ship indices s, s+1 and s+2. Slots 0 to 4 reach
	// indices 0 to 6.
	if(Plrs[player].DeckMaster[card].CrdType==2) { // structure

	if(Plrs[player].Ships[slot]>=0) shipTgts[((player%4)*7+slot)]=true;
	if(Plrs[player].Ships[slot+1]>=0) shipTgts[((player%4)*7+slot+1)]=true;
	if(Plrs[player].Ships[slot+2]>=0) shipTgts[((player%4)*7+slot+2)]=true;

	}
	else // ships
	{

	// The guards keep slot-6 and slot-4 inside ship indices 0 to 6. The top slot has no upper
	// neighbour and the bottom slot has no lower one.
	if(slot>=6 && Plrs[player].Ships[slot-6]>=0) shipTgts[((player%4)*7+slot-6)]=true; // upper neighbour
	if(slot<=10 && Plrs[player].Ships[slot-4]>=0) shipTgts[((player%4)*7+slot-4)]=true; // lower neighbour

	}

	}


	for(j=Poff+0;j<Poff+4;j++)
	for(i=0;i<7;i++)
	if(shipTgts[((j%4)*7+i)]) 
	{
		AblFnc.ShipHPupdater(player,j,AblFnc.DamTyp_repair,0,rep,Plrs[j].Ships[i],i+5,card,slot);
	// mode (2=repair), attack, defence, card, slot, source card, source card slot
	}

	if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;

break;
case 1200: // deal damage to the target base

	dam=0;

	if(loop==1200)
	{
	dam = loopV;
	}

	if(loop==1238) // damage = target's number of cards in hand + x
    {
	dam=loopV+Plrs[tarplr].HandCtr();
	}

	if(loop==1254) // damage = x + this card's attack if a ship is opposite
	{
        dam=loopV;
        tarcrd=Plrs[tarplr].Ships[slot-5];
        if(tarcrd>=0) // ship is in target slot
        {
            dam=dam+Msc.RndDecr(Plrs[player].DeckMaster[card].CurrAtt);
        }
	}

	
	if(loop==1243) // x damage per enemy structure plus y
	{
		ctr=0;
		for(i=0;i<5;i++)
		if(Plrs[tarplr].Structs[i]>=0)
		if(Plrs[tarplr].DeckMaster[Plrs[tarplr].Structs[i]].SubType!=410) ctr++; // ignore subtype 410
	
		// x is the tens digit and y the units digit. Example: loopV=23 with 3 counted structures
		// gives 3+2*3 = 9.
		dam=loopV%10+(int)Math.floor(loopV*0.1)*ctr;

	}


	if(dam>0)
	{
        AblFnc.BaseHPupdater(player,tarplr,AblFnc.DamTyp_damage,dam,card,slot);
        if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
	}
 
break;
case 1203: // gain x energy of the major race
	j=Plrs[player].DeckMaster[card].MajRace-1;
	AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,j,loopV);
	if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
	if(simLvl<0) UI.FxInsert(player,slot,j+9); // energy animation
	if(simLvl<0) Snd.PlaySnd(17);
break;
case 1218: // deal x damage to all active bases
	for(i=Poff+0;i<Poff+4;i++)
	if(Plrs[i].Active && Plrs[i].Alive)
	AblFnc.BaseHPupdater(player,i,AblFnc.DamTyp_damage,loopV,card,slot);

    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
break;
case 1220: // deal x damage to your own base
	AblFnc.BaseHPupdater(player,player,AblFnc.DamTyp_damage,loopV,card,slot);
    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
break;
case 1225: // base mode 3 update by x on your own base
	AblFnc.BaseHPupdater(player,player,AblFnc.DamTyp_defense,loopV,card,slot);
	if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
break;
case 1212: // modify this card by x attack and y defence

	// Example: loopV=32 gives x=3 and y=2. Only the units digit can be y, so y runs from 0 to 9.
	att=(int)Math.floor(loopV*0.1);
	def=loopV%10;

	if(loop==1212)
	AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_defense,att,def,card,slot,card,slot);

	if(loop==1233)
	AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_hploss,-att,def,card,slot,card,slot);

    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;

break;
case 1219: // buff a random own ship: attack if the enemy has more cards in hand, else defence

	if(Plrs[player].ShipCtr()>0) // check if you have any ships
	{

	att=(int)Math.floor(loopV*0.1);
	def=loopV%10;


	// Ties in hand size give defence, not attack.
	if(Plrs[tarplr].HandCtr()>Plrs[player].HandCtr()) { def=0; } else { att=0; }


	target=Cups.Prandom(0,7,simLvl);

	// This loop ends only when some slot holds a ship, which relies on ShipCtr() matching the
	// Ships array.
	while(Plrs[player].Ships[target]<0)
	target=Cups.Prandom(0,7,simLvl);

	AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_defense,att,def,Plrs[player].Ships[target],target+5,card,slot);

    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;

	}
break;
case 1242: // disable the three opposite ships; this card takes damage equal to their attack

	tgts[0]=-1;
	tgts[1]=-1;
	tgts[2]=-1;
	// The slots above and below exist only for ship slots 6 and 10 respectively. The front slot
	// always exists.
	if(slot>5) tgts[0]=slot-6; // above
	tgts[1]=slot-5; // front
	if(slot<11) tgts[2]=slot-4; // below

	dam=0;
	for(i=0;i<3;i++)
	if(tgts[i]>=0)
	if(Plrs[tarplr].Ships[tgts[i]]>=0)
	{
		sh=Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[tgts[i]]].HasAbilID(Card.Shield); // check shield
											
		if(sh>0) // shield absorbs the effect
		{
			// The shield value is a charge count. One charge is spent per absorbed effect.
			Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[tgts[i]]].AbilModif(false,3,sh-1,-1,-1);
            if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
            if(simLvl<0) UI.FxInsert(tarplr,tgts[i]+5,18); // shield
            if(simLvl<0) Snd.PlaySnd(16);
		}
		else
		{

		unwavering=Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[tgts[i]]].HasAbilID(Card.Unwavering);
		if(unwavering<0)
		{
            Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[tgts[i]]].CanAttack=false;
            Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[tgts[i]]].CanUseActi=false;
            Proc.GlobalAuraCheck(20,tarplr,tgts[i]+5,simLvl);
            UI.FxInsert(tarplr,tgts[i]+5,6);
            if(simLvl<0) Snd.PlaySnd(16);
        }

		// The attack of each hit ship counts towards this card's damage even when that ship has
		// ability 18 and so is not disabled. Shielded ships add nothing.
		dam=dam+Msc.RndDecr(Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[tgts[i]]].CurrAtt); 
	
		}
	}

	if(dam>0) { AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_hploss,0,dam,card,slot,card,slot); }
    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif; if(simLvl<0) Snd.PlaySnd(16);

break;
case 1237: // set this card's attack (and for some variants defence) to a computed value
	CurrAtt=0; CurrDef=0;

	if(loop==1237) 
	{
		CurrAtt=1; CurrDef=1;
		blckr=Plrs[tarplr].Ships[slot-5]; // ship opposite this card

		if(blckr>=0) // copy the opposite ship's stats
			if(Plrs[tarplr].DeckMaster[blckr].MercBoss) // reduced copy of a merc boss
			{ CurrAtt=(int)Math.round(Msc.RndDecr(Plrs[tarplr].DeckMaster[blckr].CurrAtt)*0.33); CurrDef=(int)Math.round(Msc.RndDecr(Plrs[tarplr].DeckMaster[blckr].CurrDef)*0.15); }
			else 
			{ CurrAtt=Msc.RndDecr(Plrs[tarplr].DeckMaster[blckr].CurrAtt); CurrDef=Msc.RndDecr(Plrs[tarplr].DeckMaster[blckr].CurrDef); }
	}

	if(loop==1244)
	{
		CurrAtt = Plrs[player].ShipCtr()+Plrs[tarplr].ShipCtr(); // number of your + enemy ships
		CurrDef = Plrs[player].ShipCtr()+Plrs[tarplr].ShipCtr();
	}

	if(loop==1245)
	{
		CurrAtt = loopV - Plrs[player].HandCtr() - Plrs[tarplr].HandCtr(); // x - cards in hand of both players
	}

	if(loop==1269)
	{
		CurrAtt = (int)Math.floor(loopV*0.1);

		rec=Plrs[player].DeckMaster[card].HasAbilID(Card.Restore);
		if(rec<0) rec=0;

		CurrAtt += (loopV%10*rec); // y attack per point of ability 6
	}

	att=Msc.RndDecr(Plrs[player].DeckMaster[card].CurrAtt);

	// The updater gets a delta, not a target value. Example: current attack 4 and target 7 give
	// +3. Equal values give 0.
	if(att!=CurrAtt) att=CurrAtt-att; else att=0;

	def=Msc.RndDecr(Plrs[player].DeckMaster[card].CurrDef);

	if(def!=CurrDef) def=CurrDef-def; else def=0;

	if(loop!=1237 && loop!=1244)
	AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_defense,
	att,0,card,slot,card,slot);
	else
	{ 
	AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_defense,att,def,card,slot,card,slot); 
	// For these two variants the copied defence becomes the card's new maximum, which is the cap
	// for later repairs.
	Plrs[player].DeckMaster[card].MaxDef=Plrs[player].DeckMaster[card].CurrDef;
	}
    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;

break;
case 1217: // gain x energy of the major or minor race at random
	engA=Plrs[player].DeckMaster[card].MajRace;
	engB=Plrs[player].DeckMaster[card].MinRace;
	// With no minor race, or a dark matter major race, the alternative falls back to race 9, which
	// is index 8.
	if(engB==0 || engA==9) { engB=9; }

	if(Cups.Prandom(0,2,simLvl)==0)
	{
		AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,engA-1,loopV);
		UI.FxInsert(player,slot,engA+9);
	}
	else
	{
		AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,engB-1,loopV);
		UI.FxInsert(player,slot,engB+9);
	}
	
        if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif; if(simLvl<0) Snd.PlaySnd(17);

break;
case 1206: // gain x attack and y defence if the opposite ship has more defence

	tarcrd=Plrs[tarplr].Ships[slot-5]; // ship opposite this card

		// The comparison is strict, so equal defence gives nothing.
		if(tarcrd>=0 && Msc.RndDecr(Plrs[player].DeckMaster[card].CurrDef)<Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrDef))
		{
			att=(int)Math.floor((double)loopV*0.1);
			def=loopV%10;

		AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_defense,att,def,card,slot,card,slot);
        if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;

		}

break;
case 1224: // gain ability 8 until turn start if the opposite ship has at least x attack
	if(Plrs[tarplr].Ships[slot-5]>=0 && Msc.RndDecr(Plrs[tarplr].DeckMaster[Plrs[tarplr].Ships[slot-5]].CurrAtt)>=loopV)
	{
            Plrs[player].DeckMaster[card].AbilModif(false,8,0,-1,-1);
            // Ability 8 is added together with a buff that removes it again, so it lasts only
            // until turn start.
            Plrs[player].DeckMaster[card].AddBuff(Card.BFtime_TurnStart,Card.BFtype_RemoveAbil,8,0,0); // removed again at turn start
            if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
            if(simLvl<0) UI.FxInsert(player,slot,19);
            if(simLvl<0) Snd.PlaySnd(42);
	}
break;
case 1226: // gain ability 8 until turn start if an enemy structure is in front
	// Ship slots 6 to 10 face structures 0 to 4 through Structs[slot-6].
	if(slot>=6 && slot<=10 && Plrs[tarplr].Structs[slot-6]>=0)
	{
            Plrs[player].DeckMaster[card].AbilModif(false,8,0,-1,-1);
            Plrs[player].DeckMaster[card].AddBuff(Card.BFtime_TurnStart,Card.BFtype_RemoveAbil,8,0,0); // removed again at turn start
            if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
            if(simLvl<0) UI.FxInsert(player,slot,19);
            if(simLvl<0) Snd.PlaySnd(42);
	}
break;
case 1209: // repair x on a random damaged own ship
		for(i=0;i<7;i++) tgts[i]=-1;
		tctr=0;

		for(i=0;i<7;i++)
		if(Plrs[player].Ships[i]>=0)
		if(Msc.RndDecr(Plrs[player].DeckMaster[Plrs[player].Ships[i]].CurrDef) != Msc.RndDecr(Plrs[player].DeckMaster[Plrs[player].Ships[i]].MaxDef))
		{ tgts[i]=Plrs[player].Ships[i]; tctr++; }

		if(tctr>0)
		{
		target=Cups.Prandom(0,7,simLvl);

			while(tgts[target]<0)
			target=Cups.Prandom(0,7,simLvl);

		AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_repair, // repair mode
								0,loopV,
								Plrs[player].Ships[target],target+5,card,slot);
								
            if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
		}
	
break;
case 1216: // set attack to x + your number of cards in hand
	// This changes the local copy of loopV only, turning it into the target attack.
	loopV=loopV+Plrs[player].HandCtr();
	att=Msc.RndDecr(Plrs[player].DeckMaster[card].CurrAtt);

	if(att!=loopV)
	AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_defense, // attack mode (3)
	loopV-att,0,card,slot,card,slot);

    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;

break;
case 1213: // remove x of the enemy's energy
	AblFnc.EngStockUpdater(tarplr,AblFnc.EngTyp_drain,8,loopV);

    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif; if(simLvl<0) Snd.PlaySnd(18);

break;
case 1232: // ability 1 value = x + number of copies of this card among own ships

	res=loopV;

		for(j=0;j<7;j++)
		if(Plrs[player].Ships[j]>=0)
		if(Plrs[player].DeckMaster[Plrs[player].Ships[j]].CardID==Plrs[player].DeckMaster[card].CardID) res++;

		// The ability is rewritten, with effect and sound, only when the count has changed.
		if(Plrs[player].DeckMaster[card].HasAbilID(Card.Resist)!=res)
		{
		Plrs[player].DeckMaster[card].AbilModif(false,1,res,-1,-1);
        if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
        if(simLvl<0) UI.FxInsert(player,slot,8);
        if(simLvl<0) Snd.PlaySnd(20);
		}

break;
case 1208: // gain 1 energy each of the major race and the two races coded in x and y
	AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,Plrs[player].DeckMaster[card].MajRace-1,1);
	// Here both digits are 1-based race numbers. Example: 36 adds one energy each to indices 2 and
	// 5.
	AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,(int)Math.floor(loopV*0.1)-1,1);
	AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,loopV%10-1,1);

    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
    if(simLvl<0) UI.FxInsert(player,slot,17); // energy stock
    if(simLvl<0) Snd.PlaySnd(17);

break;
case 1223: // gain y defence if a ship is opposite, else x attack

	att=0;
	def=0;
	
	if(Plrs[tarplr].Ships[slot-5]>=0) // opposite slot is ship
	{
	def=loopV%10;
	}
	else
	{
	att=(int)Math.floor(loopV*0.1);
	}

	AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_defense,att,def,card,slot,card,slot);
    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;

break;
case 1264: // this card takes x damage per other ship on the board
	// The minus one assumes this card is itself among the counted ships.
	ctr=Plrs[player].ShipCtr()+Plrs[tarplr].ShipCtr()-1; // all my + enemy ships - this one

	if(ctr>0)
	{
	AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_hploss,0,ctr*loopV,card,slot,card,slot);

    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
    if(simLvl<0) Snd.PlaySnd(16);
	}
break;
case 1265: // deal x damage to all enemy ships
	dCtr=0;
	for(i=0;i<7;i++)
	{
		j=Plrs[tarplr].Ships[i];
		if(j>=0)
		{
		AblFnc.ShipHPupdater(player,tarplr,AblFnc.DamTyp_damage,0,loopV,j,i+5,card,slot); // 0=damage
		dCtr++;
		}
	}

	if(dCtr>0) if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;

break;
case 1272: // set play counter 0 to x
    Plrs[player].PlayCtrs[0]=Msc.RndEncr(loopV);
    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
    if(simLvl<0) Snd.PlaySnd(16);
break;
case 1250: // reduce this card's activation cost by x
	acticost=Msc.RndDecr(Plrs[player].DeckMaster[card].ActiCost)-loopV;
	// The cost is clamped at zero.
	if(acticost<0) acticost=0;
	Plrs[player].DeckMaster[card].ActiCost=Msc.RndEncr(acticost);

    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
    if(simLvl<0) UI.FxInsert(player,slot,4);
    if(simLvl<0) Snd.PlaySnd(19);

break;
case 1227: // y times: repair x on a random damaged own ship
	repCtr=loopV%10;
	repsDone=0;
	
	for(rep=0;rep<repCtr;rep++)
	{

	j=0;
	for(i=0;i<7;i++)
	{
	tgts[i]=-1;
	if(Plrs[player].Ships[i]>=0)
	if(Msc.RndDecr(Plrs[player].DeckMaster[Plrs[player].Ships[i]].CurrDef) != Msc.RndDecr(Plrs[player].DeckMaster[Plrs[player].Ships[i]].MaxDef))
	{ tgts[i]=Plrs[player].Ships[i]; j++; } // ship needs repairing
	}

	if(j>0)
	{

		target=Cups.Prandom(0,7,simLvl); // range is 7 (0-6)

		while(tgts[target]<0)
		target=Cups.Prandom(0,7,simLvl);

		AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_repair, // 2=repair
								0,(int)Math.floor(loopV*0.1),Plrs[player].Ships[target],target+5,card,slot);
								
		repsDone++;
	}

	}

    if(repsDone>0) if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;

break;
case 1215: // repair your base by x (variant: x per enemy card in hand)
	rep=loopV;

	if(loop==1249) rep=loopV*Plrs[tarplr].HandCtr();

	AblFnc.BaseHPupdater(player,player,AblFnc.DamTyp_repair,rep,card,slot); // 2=repair

    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;

break;
case 1214: // gain x energy of race y
	// This ability reverses the usual digits. The units digit is a 0-based energy index used as
	// is, and the tens digit is the amount. Example: 32 gives 3 energy of index 2.
	AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,loopV%10,(int)Math.floor(loopV*0.1));

	if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
	if(simLvl<0) UI.FxInsert(player,slot,loopV%10+9);
	if(simLvl<0) Snd.PlaySnd(17);
break;
case 1248: // gain x of each energy type
	for(i=0;i<8;i++)
	AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,i,loopV);

	if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
	if(simLvl<0) UI.FxInsert(player,slot,17); // energy stock
	if(simLvl<0) Snd.PlaySnd(17);
break;
case 1211: // opposite ship loses a shield, or x attack and y defence if it has none
	tarcrd=Plrs[tarplr].Ships[slot-5]; // ship opposite card
	if(tarcrd>=0)
	{
		sh=Plrs[tarplr].DeckMaster[tarcrd].HasAbilID(Card.Shield);
		if(sh>0)
		{
			Plrs[tarplr].DeckMaster[tarcrd].AbilModif(false,3,sh-1,-1,-1);
			if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
			if(simLvl<0) UI.FxInsert(tarplr,slot,18); // shield
		}
		else
		{
			att=(int)Math.floor(loopV*0.1);
			def=loopV%10;
			// The opposite ship sits at the same slot number on the other side, so slot is also
			// its slot.
			AblFnc.ShipHPupdater(player,tarplr,AblFnc.DamTyp_defense,-att,-def,Plrs[tarplr].Ships[slot-5],slot,card,slot);
		}
		if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
	}
break;
case 1236: // opposite ship loses a shield, or is disabled if it has none
		blckr=Plrs[tarplr].Ships[slot-5]; // ship opposite card
		if(blckr>=0)
		{
		sh=Plrs[tarplr].DeckMaster[blckr].HasAbilID(Card.Shield);
		
		if(sh>0) // shield absorbs the effect
		{
			Plrs[tarplr].DeckMaster[blckr].AbilModif(false,3,sh-1,-1,-1);
			if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
			if(simLvl<0) UI.FxInsert(tarplr,slot,19);
			if(simLvl<0) Snd.PlaySnd(16);
			// A shield stops the disable completely. This break leaves the switch.
			break;
		}

			unwavering=Plrs[tarplr].DeckMaster[blckr].HasAbilID(Card.Unwavering);
			if(unwavering<0)
			{
            Plrs[tarplr].DeckMaster[blckr].CanAttack=false;
            Plrs[tarplr].DeckMaster[blckr].CanUseActi=false;
            Proc.GlobalAuraCheck(20,tarplr,slot,simLvl);
            UI.FxInsert(tarplr,slot,6);
            if(simLvl<0) Snd.PlaySnd(16);
			}
            if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;

		} // blckr
break;
case 1231: // gain x attack and y defence if a ship is opposite
		if(Plrs[tarplr].Ships[slot-5]>=0)
		{
		att=(int)Math.floor(loopV*0.1);
			def=loopV%10;

		AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_defense,
								att,def,card,slot,card,slot);

        if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
		}
break;
case 1240: // gain x attack and y defence if the opposite ship has more attack
	tarcrd=Plrs[tarplr].Ships[slot-5]; // ship opposite this card

		if(tarcrd>=0 && Msc.RndDecr(Plrs[player].DeckMaster[card].CurrAtt)<Msc.RndDecr(Plrs[tarplr].DeckMaster[tarcrd].CurrAtt))
		{
		att=(int)Math.floor(loopV*0.1);

			def=loopV%10;

		AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_defense,att,def,card,slot,card,slot);
        if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
		}

break;
case 1207: // deal x damage to a random enemy ship (variant: + your number of ships)
	if(Plrs[tarplr].ShipCtr()>0) // if any ships in enemy side
	{
		if(loop==1253) loopV=loopV+Plrs[player].ShipCtr();

		target=Cups.Prandom(0,7,simLvl); // random ship slot
		while(Plrs[tarplr].Ships[target]<0) // until the slot holds a ship
		target=Cups.Prandom(0,7,simLvl);

		AblFnc.ShipHPupdater(player,tarplr,
        // 0=damage
		0,0,loopV,Plrs[tarplr].Ships[target],target+5,card,slot);

        if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
	}
break;
case 1204: // move up to x health from this card to your base
	j=loopV;
	if(j>Msc.RndDecr(Plrs[player].DeckMaster[card].CurrDef))
	j=Msc.RndDecr(Plrs[player].DeckMaster[card].CurrDef); // no more than this card's current defence
	if(Msc.RndDecr(Plrs[player].CrrHP)+j>Msc.RndDecr(Plrs[player].MaxHP))
	j=Msc.RndDecr(Plrs[player].MaxHP)-Msc.RndDecr(Plrs[player].CrrHP);
	if(j>0)
	{
		AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_hploss,0,j,card,slot,card,slot); // mode 1=damage
		AblFnc.BaseHPupdater(player,player,AblFnc.DamTyp_repair,j,card,slot); // mode 2=repair
        if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
	}
    break;
case 1252: // destroy a random other own ship; gain x attack and defence equal to its attack
	if(Plrs[player].ShipCtr()>1) // needs another ship besides this one
	{

	target=-1;
	
	// target+5 is compared with slot so that this card is never chosen. ShipCtr()>1 is what lets
	// the loop end.
	while(target<0)
	{
		target=Cups.Prandom(0,7,simLvl);
        if(Plrs[player].Ships[target]>=0) { if(target+5==slot) target=-1; } else target=-1; // only a ship slot other than this card's
	}

		unwavering=Plrs[player].DeckMaster[Plrs[player].Ships[target]].HasAbilID(Card.Unwavering);

		// A ship with ability 18 cannot be sacrificed. In that case nothing happens and this card
		// gains nothing.
		if(unwavering<0)
		{
		att=loopV;
		// The destroyed ship's attack is read before CardExitInit removes it.
		def=Msc.RndDecr(Plrs[player].DeckMaster[Plrs[player].Ships[target]].CurrAtt);
		AblFnc.CardExitInit(player,target+5); // remove this ship
		AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_defense,att,def,card,slot,card,slot);

        if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
		}
	}

break;
case 1228: // give x attack to all own ships; your base loses y per ship
	tctr=0;
	att=(int)Math.floor(loopV*0.1);
	HPloss=loopV%10;
	for(i=0;i<7;i++)
	if(Plrs[player].Ships[i]>=0)
	{ tctr++; AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_defense,att,0,Plrs[player].Ships[i],i+5,card,slot); }

	if(tctr>0)
	{
	// Example: loopV=21 with 3 ships gives each ship +2 attack and costs the base 3.
	AblFnc.BaseHPupdater(player,player,AblFnc.DamTyp_hploss,HPloss*tctr,card,slot);
    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
	}
break;
case 1229: // raise the combat counter to at least x
	cCtr=Msc.RndDecr(Plrs[player].CombatCtr);
	// The counter is only ever raised, never lowered.
	if(cCtr<loopV)
	{
		Plrs[player].CombatCtr=Msc.RndEncr(loopV);
		if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
		if(simLvl<0) UI.FxInsert(player,21,19);
		if(simLvl<0) Snd.PlaySnd(41);
	}
break;
case 1271: // repair this card by x plus y per own ship of the listed card ids
	// repair mode is 2
	flat=(int)Math.floor(loopV*0.1); // x
	perS=loopV%10; // y
	ctr=0;

	for(i=0;i<7;i++)
	if(Plrs[player].Ships[i]>=0)
	for(j=0;j<9;j++)
	if(Plrs[player].DeckMaster[Plrs[player].Ships[i]].CardID==spwns[j]) ctr++;

	// Example: loopV=31 with 2 listed ships repairs 3+1*2 = 5.
	repAmnt = flat + (ctr * perS);

	if(repAmnt > 0)
	{
		AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_repair,0,repAmnt,card,slot,card,slot); // mode, attack, defence, card, slot, source card, source card slot
        if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
	}

break;
case 1241: // gain x attack if the enemy has more ships, else y defence
	att=0;
	def=0;
	// Ties in ship count give defence.
	if(Plrs[tarplr].ShipCtr() > Plrs[player].ShipCtr()) att=(int)Math.floor(loopV*0.1); else def=loopV%10;
	AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_defense, // mode 3=attack/defence modifier
	att,def,card,slot,card,slot);
    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
break;
case 1239: // target base mode 3 update by -x
	AblFnc.BaseHPupdater(player,tarplr,AblFnc.DamTyp_defense,
								-loopV,card,slot);
    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
    if(simLvl<0) UI.FxInsert(tarplr,21,7);

break;
case 1230: // gain x energy of the major race if no ship is opposite
	tarcrd=Plrs[tarplr].Ships[slot-5]; // ship opposite this card
	if(!(tarcrd>=0)) // ship slot is empty
	{
            j=Plrs[player].DeckMaster[card].MajRace-1;

            AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,j,loopV);
            if(simLvl<0)
            {
            Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
            UI.FxInsert(player,slot,j+9 ); // energy animation
            if(simLvl<0) Snd.PlaySnd(17);
            }
	}
break;
case 1257: // gain energy of the race with the lower stock

    minrace=Plrs[player].DeckMaster[card].MinRace;
    majrace=Plrs[player].DeckMaster[card].MajRace;

    if(!(minrace==0 || minrace==9)) // has a minor race other than dark matter
    {
    minstock=Msc.RndDecr(Plrs[player].EngStock[minrace-1]);
    majstock=Msc.RndDecr(Plrs[player].EngStock[majrace-1]);
        // Ties go to the major race, which gets the tens digit. The minor race gets the units
        // digit.
        if(minstock<majstock)
        {
            AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,minrace-1,loopV%10);
            if(simLvl<0) UI.FxInsert(player,slot,minrace+8); // energy animation
        }
        else
        {
            AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,majrace-1,(int)Math.floor(loopV*0.1));
            if(simLvl<0) UI.FxInsert(player,slot,majrace+8); // energy animation
        }
    }
    else
    {
        if(majrace==9) // dark matter
        {
            AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,majrace-1,(int)Math.floor(loopV*0.1)+loopV%10);
            if(simLvl<0) UI.FxInsert(player,slot,17); // energy animation
        }
        else
        {
            majstock=Msc.RndDecr(Plrs[player].EngStock[majrace-1]);
            // An empty major stock gets the tens digit, and a non-empty one gets the units digit.
            if(majstock!=0)
            {
                AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,majrace-1,loopV%10);
                if(simLvl<0) UI.FxInsert(player,slot,17); // energy animation
            }
            else 
            {
                AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,majrace-1,(int)Math.floor(loopV*0.1));
                if(simLvl<0) UI.FxInsert(player,slot,majrace+8); // energy animation
            }
        }
    }

    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
    if(simLvl<0) Snd.PlaySnd(17);
break;
case 1268: // this card takes x damage per copy of it among own ships
	copyCtr=0;
	for(i=0;i<7;i++)
	if(Plrs[player].Ships[i]>=0)
	if(Plrs[player].DeckMaster[Plrs[player].Ships[i]].CardID==Plrs[player].DeckMaster[card].CardID)
	{
		copyCtr++;
	}

	AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_hploss,0,copyCtr*loopV,card,slot,card,slot);
    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;

break;
case 1263: // grant ability x (12, 21 or 22) to this card, the latter two with a random race and value y

	pval = loopV%10;
	pid = (int)Math.floor(loopV*0.1);

	if(pid==12)
	Plrs[player].DeckMaster[card].AbilModif(false,12,0,-1,-1);

	if(pid==22)
	{
		i=Cups.Prandom(0,8,simLvl); // random race
		// The stored value is race*10+y, with race from 0 to 7.
		Plrs[player].DeckMaster[card].AbilModif(false,22,i*10+pval,-1,-1);
	}

	if(pid==21)
	{
		i=Cups.Prandom(0,8,simLvl); // random race
		Plrs[player].DeckMaster[card].AbilModif(false,21,i*10+pval,-1,-1);
	}

    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
    if(simLvl<0) Snd.PlaySnd(41);
break;
case 1266: // repair this card by up to x, dealing the same damage to the opposite ship
	blckr=Plrs[tarplr].Ships[slot-5]; // ship opposite card

	if(blckr>=0)
	{
		repAmnt=Msc.RndDecr(Plrs[player].DeckMaster[card].MaxDef) - Msc.RndDecr(Plrs[player].DeckMaster[card].CurrDef);

		if(repAmnt>0)
		{
		if(repAmnt>loopV) repAmnt=loopV;
		// The repair is capped by this card's missing defence, by x and by the opposite ship's
		// current defence. The damage dealt then matches the repair.
		if(repAmnt>Msc.RndDecr(Plrs[tarplr].DeckMaster[blckr].CurrDef)) repAmnt=Msc.RndDecr(Plrs[tarplr].DeckMaster[blckr].CurrDef);

		AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_repair,0,repAmnt,card,slot,card,slot); // repair this card

		AblFnc.ShipHPupdater(player,tarplr,AblFnc.DamTyp_hploss,0,repAmnt,blckr,slot,card,slot); // damage the opposite ship
        if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
		}
	}
break;
case 1267: // repair this card by up to x, paid from your base health
	
	repAmnt=Msc.RndDecr(Plrs[player].DeckMaster[card].MaxDef) - Msc.RndDecr(Plrs[player].DeckMaster[card].CurrDef);

	if(repAmnt>0)
	{
		if(repAmnt>loopV) repAmnt=loopV;
		// The repair is capped by the base's current health, so the base gives at most what it
		// has.
		if(repAmnt>Msc.RndDecr(Plrs[player].CrrHP)) repAmnt=Msc.RndDecr(Plrs[player].CrrHP);

		AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_repair,0,repAmnt,card,slot,card,slot);
		AblFnc.BaseHPupdater(player,player,AblFnc.DamTyp_hploss,repAmnt,card,slot);
        if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
	}
break;
case 1251: // give x shield to the card in a random own slot
	// The 12 slots are 0 to 4 for structures and 5 to 11 for ships. An empty pick does nothing.
	target=Cups.Prandom(0,12,simLvl); // structure and ship slots (5 + 7)
		if(target<5) slotCrd=Plrs[player].Structs[target]; else slotCrd=Plrs[player].Ships[target-5];

		if(slotCrd>=0) // card on slot
		{
		sh=Plrs[player].DeckMaster[slotCrd].HasAbilID(Card.Shield);
		if(sh<0) sh=0;
		// A missing shield counts as 0, so x is added to the existing charges.
		Plrs[player].DeckMaster[slotCrd].AbilModif(false,3,sh+loopV,-1,-1);
            UI.FxInsert(player,target,18); // shield
            if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
		    if(simLvl<0) Snd.PlaySnd(41);
		}
break;
case 1255: // gain x energy of this card's race if no own structure has it as major race
	race=Plrs[player].DeckMaster[card].MinRace;
	// A card whose minor race is none or dark matter uses its major race instead.
	if(race==0 || race==9) race=Plrs[player].DeckMaster[card].MajRace;
	
	ctr=0;
	for(i=0;i<5;i++)
	{
	j=Plrs[player].Structs[i];
	if(j>=0)
	if(Plrs[player].DeckMaster[j].MajRace==race) ctr++;
	} // count own structures of this race

	if(ctr==0)
	{
		AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,race-1,loopV);
		if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
        if(simLvl<0) UI.FxInsert(player,slot,race+8 ); // energy animation
        if(simLvl<0) Snd.PlaySnd(17);
	}
break;
case 1256: // repair your base by x per own structure of this card's race
	race=Plrs[player].DeckMaster[card].MinRace;
	if(race==0 || race==9) race=Plrs[player].DeckMaster[card].MajRace;
	
	ctr=0;
	for(i=0;i<5;i++)
	{
	j=Plrs[player].Structs[i];
	if(j>=0)
		if(Plrs[player].DeckMaster[j].MajRace==race) ctr++; else 
		if(!(race==9) && Plrs[player].DeckMaster[j].MinRace==race) ctr++;
	}

	if(ctr>0)
	{
		AblFnc.BaseHPupdater(player,player,AblFnc.DamTyp_repair,ctr*loopV,card,slot);
		if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
	}

break;
case 1246: // remove x energy from the enemy per enemy ship
	i=Plrs[tarplr].ShipCtr()*loopV;
	if(i>0)
	{
		AblFnc.EngStockUpdater(tarplr,AblFnc.EngTyp_drain,8,i);
        if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
        if(simLvl<0) Snd.PlaySnd(18);
	}
break;
case 1247: // pay y energy per turn for x turns, else this card leaves play
	drain=loopV%10;
	count=(int)Math.floor(loopV*0.1);
	j=Plrs[player].DeckMaster[card].MajRace-1;
	engstock=0;
	// A dark matter card checks the total of all eight stocks against the cost.
	if(j==8) // dark matter: any energy counts
	{
		for(i=0;i<8;i++)
		engstock=engstock+Msc.RndDecr(Plrs[player].EngStock[i]);
	}
	else
	engstock=Msc.RndDecr(Plrs[player].EngStock[j]);

	if(engstock>=drain)
	{
		AblFnc.EngStockUpdater(player,AblFnc.EngTyp_drain,j,drain);
		if(count>0)
		{
			if(count==1)
			Plrs[player].DeckMaster[card].AbilModif(true,1247,0,-1,-1);
			else
			{
				// This keeps the per-turn cost in the units digit and counts the turns down in the
				// tens digit. Example: 35 (3 turns, 5 energy) is stored as 25 after paying.
				newVal=(count-1)*10+drain;
				Plrs[player].DeckMaster[card].AbilModif(false,1247,newVal,-1,-1);
			}
		}
		if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
		if(simLvl<0) Snd.PlaySnd(18);
		break;
	}
	// This is reached only when the stock is below the cost, because the paid branch breaks out of
	// the switch first.
	AblFnc.CardExitInit(player,slot);
break;
case 1235: // drain all energy of all players; leave play once x energy has been drained
	drain=loopV;
	ctr=0;

	for(j=Poff+0;j<Poff+4;j++)
	if(Plrs[j].Active && Plrs[j].Alive)
	for(i=0;i<8;i++)
	{
		// This drains every active live player in the block, including the owner, and sets their
		// stocks to zero.
		ctr=ctr+Msc.RndDecr(Plrs[j].EngStock[i]);
		Plrs[j].EngStock[i]=Msc.RndEncr(0);
	}

	if(ctr>=drain) // enough energy drained ... remove self
	{
		AblFnc.CardExitInit(player,slot);
	}
	else
	Plrs[player].DeckMaster[card].AbilModif(false,1235,drain-ctr,-1,-1); // store the amount still needed

    if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
    if(simLvl<0) Snd.PlaySnd(18);

break;
case 1234: // gain x energy of the major race if you have less energy than the enemy
	myeng=0;
	oppeng=0;
	for(i=0;i<8;i++)
	{
	myeng=myeng+Msc.RndDecr(Plrs[player].EngStock[i]);
	oppeng=oppeng+Msc.RndDecr(Plrs[tarplr].EngStock[i]);
	}
	if(myeng<oppeng)
	{
		j=Plrs[player].DeckMaster[card].MajRace-1;

		AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,j,loopV);
		if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
        if(simLvl<0) UI.FxInsert(player,slot,j+9 ); // energy animation
        if(simLvl<0) Snd.PlaySnd(17);

	}
break;
case 1258: // trade attack for repair: 1 attack per x missing defence
	repAmnt=Msc.RndDecr(Plrs[player].DeckMaster[card].MaxDef) - Msc.RndDecr(Plrs[player].DeckMaster[card].CurrDef);
	if(repAmnt>0)
	{
		// The attack loss is rounded up, so the repair can exceed the missing defence. Example: 7
		// missing with x=3 costs 3 attack and repairs 9.
		attLoss=(int)Math.ceil((double)repAmnt/loopV);
		if(Msc.RndDecr(Plrs[player].DeckMaster[card].CurrAtt)<attLoss) attLoss=Msc.RndDecr(Plrs[player].DeckMaster[card].CurrAtt);
		if(attLoss>0)
		{
			repAmnt=attLoss*loopV;
			AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_repair,0,repAmnt,card,slot,card,slot);
			AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_defense,-attLoss,0,card,slot,card,slot);
			if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
		}
	}
break;
case 1259: // gain y attack while attack is below x
	thresh=(int)Math.floor(loopV*0.1);
	if(Msc.RndDecr(Plrs[player].DeckMaster[card].CurrAtt)<thresh)
	{
		AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_defense,loopV%10,0,card,slot,card,slot);
		if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
	}
break;
case 1260: // if a ship is opposite and ability 1 is below x, raise it by y
	if(Plrs[tarplr].Ships[slot-5]>=0)
	{
		// HasAbilID returns below 0 when the ability is absent, which is below any positive
		// threshold. Absent is treated as 0 when raising.
		crrRes=Plrs[player].DeckMaster[card].HasAbilID(Card.Resist);
		if(crrRes<(int)Math.floor(loopV*0.1))
		{
			if(crrRes<0) crrRes=0;
			Plrs[player].DeckMaster[card].AbilModif(false,1,crrRes+loopV%10,-1,-1);
			if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
			if(simLvl<0) Snd.PlaySnd(3);
		}
	}
break;
case 1261: // if no ship is opposite, set ability 1 to x (remove it for x=0)
	if(Plrs[tarplr].Ships[slot-5]<0)
	{
		if(loopV==0)
		Plrs[player].DeckMaster[card].AbilModif(true,1,-1,-1,-1);
		else
		Plrs[player].DeckMaster[card].AbilModif(false,1,loopV,-1,-1);
		if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
		if(simLvl<0) Snd.PlaySnd(16);
	}
break;
case 1262: // spawn card x into a random empty ship slot; this card loses the spawn's stats
	shipctr=Plrs[player].ShipCtr();
	ctr2=0;
	for(i=0;i<7;i++)
	if(Plrs[player].Ships[i]>=0) ctr2++;
	// This keeps the larger of ShipCtr() and the direct count of the ship array. The empty-slot
	// search below then only runs when a slot really is empty, so it can end.
	if(ctr2!=shipctr && ctr2>shipctr) shipctr=ctr2;

	if(shipctr<7) // free ship slot available
	{
		newSlot=Cups.Prandom(0,7,simLvl);
		while(Plrs[player].Ships[newSlot]>=0)
		newSlot=Cups.Prandom(0,7,simLvl);
		newSlot+=5;
		// Ship slots 5 to 11 map to card indices 65 to 71. Each spawn slot has its own entry in
		// DataMaster and DeckMaster.
		cid=newSlot+60; // card index reserved for spawned cards

		// The spawn's data entry is filled from the card table first, and its deck entry is then
		// copied from that data entry.
		Plrs[player].DataMaster[cid].CopyFromCard(CardData[loopV]);
		Plrs[player].DeckMaster[cid].CopyFromCard(Plrs[player].DataMaster[cid]);
		Plrs[player].DataMaster[cid].DataID=cid;
		Plrs[player].DeckMaster[cid].DataID=cid;
		Plrs[player].Ships[newSlot-5]=cid;
		Plrs[player].SetShipCtr(shipctr+1);
		Plrs[player].PlayCards[newSlot].InitNewCard(false,newSlot,Plrs[player].DeckMaster[cid].MajRace,player);
		Plrs[player].DeckMaster[cid].CombatInit();
		Plrs[player].DeckMaster[cid].Spawn=true;
		Plrs[player].DataMaster[cid].Hflip=true;
		Plrs[player].DeckMaster[cid].Hflip=true;
		if(Plrs[player].DeckMaster[cid].HasActi>=0) Plrs[player].PlayCards[newSlot].HasActi=true;

		if(simLvl<0)
		{
			Plrs[player].PlayCards[newSlot].PreX=newSlot%4*122+2;
			// Example: newSlot 7 is placed at column 3 (x=368) and row 1 (y=137).
			Plrs[player].PlayCards[newSlot].PreY=(int)Math.floor(newSlot/4)*135+2;
			if(player==0)
			{
				Crd.CrdRnd(Plrs[player].PlayCards[newSlot].PreX,Plrs[player].PlayCards[newSlot].PreY,120,
						player*100+newSlot,6,BMD[107].Pmap);
				Cmb.Draw107=true;
			}
			if(player==1)
			{
				Crd.CrdRnd(Plrs[player].PlayCards[newSlot].PreX,Plrs[player].PlayCards[newSlot].PreY,120,
						player*100+newSlot,6,BMD[108].Pmap);
				Cmb.Draw108=true;
			}
			if(newSlot>=5)
			{
				Crd.CrdAttDefField18((newSlot-5)*90+2,player*32+2,
						Msc.RndDecr(Plrs[player].DeckMaster[cid].CurrAtt),
						Msc.RndDecr(Plrs[player].DeckMaster[cid].CurrDef),BMD[111].Pmap,true);
				Cmb.Draw111=true;
			}

			// spawn sound by race; dark matter picks a random one
			mj=Plrs[player].DeckMaster[cid].MajRace-1;
			// Math.random is used here instead of Prandom. It only chooses which sound plays, in
			// the live game.
			if(mj==8) mj=(int)Math.floor(Math.random()*8.0);
			if(mj==0 || mj==4) Snd.PlaySnd(14);
			if(mj==1 || mj==6) Snd.PlaySnd(12);
			if(mj==2 || mj==7) Snd.PlaySnd(15);
			if(mj==3 || mj==5) Snd.PlaySnd(13);
		}

		attloss=Msc.RndDecr(Plrs[player].DeckMaster[cid].CurrAtt);
		defloss=Msc.RndDecr(Plrs[player].DeckMaster[cid].CurrDef);
		// This card loses the spawned card's attack and takes damage equal to its defence.
		AblFnc.ShipHPupdater(player,player,AblFnc.DamTyp_hploss,-attloss,defloss,card,slot,card,slot);
		if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
		if(simLvl<0) Snd.PlaySnd(41);
	}
break;
case 1270: // gain x energy of the races of a random own card in play
	ctr=0;
	for(i=0;i<5;i++)
	if(Plrs[player].Structs[i]>=0) ctr++;
	for(i=0;i<7;i++)
	if(Plrs[player].Ships[i]>=0) ctr++;

	if(ctr>0)
	{
		// rnd runs from 1 to ctr. The scan below stops at the rnd-th occupied slot. Example:
		// occupied slots 1, 5 and 8 with rnd=2 pick slot 5, which is ship index 0.
		rnd=Cups.Prandom(0,ctr,simLvl)+1; // pick the rnd-th occupied slot
		ctr=0;
		for(i=0;i<12;i++)
		{
			if(i<5)
			{
				if(Plrs[player].Structs[i]>=0) ctr++;
			}
			else if(Plrs[player].Ships[i-5]>=0) ctr++;

			if(rnd==ctr)
			{
				if(i<5)
				{
					r1=Plrs[player].DeckMaster[Plrs[player].Structs[i]].MajRace;
					r2=Plrs[player].DeckMaster[Plrs[player].Structs[i]].MinRace;
				}
				else
				{
					r1=Plrs[player].DeckMaster[Plrs[player].Ships[i-5]].MajRace;
					r2=Plrs[player].DeckMaster[Plrs[player].Ships[i-5]].MinRace;
				}
				AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,r1-1,loopV);
				// A minor race of 0 or 9 adds no second gain.
				if(r2>0 && r2<9) AblFnc.EngStockUpdater(player,AblFnc.EngTyp_gain,r2-1,loopV);
				if(simLvl<0) Plrs[player].PlayCards[slot].AbilGlow=650.0*Cups.CombatAnimModif;
				// r1+8 equals the race index plus 9, the same effect base as j+9 elsewhere.
				if(simLvl<0) UI.FxInsert(player,slot,r1+9-1); // energy animation
				if(simLvl<0) Snd.PlaySnd(17);
				// This leaves only the slot scan. The switch ends at the break that follows.
				break;
			}
		}
	}
break;
default:
	// An ability id with no handler only writes a trace line.
	Util.Trace("ERROR ",
            "AUTO ABIL HANDLER COULD NOT HANDLE ABIL ID "+
			abil+" (p="+player+",c="+card+",s="+slot+")");
break;

}
}
}
