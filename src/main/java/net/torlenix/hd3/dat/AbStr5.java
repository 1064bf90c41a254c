/*
 * Builds the text that describes an action-card ability, keyed by a numeric ability ID and one
 * integer parameter. A single static method switches on the ID, fills a short summary and a longer
 * explanation, and returns either the summary alone or both joined. Many cases unpack the
 * parameter as decimal digits: usually the tens-and-above part is one amount and the units digit
 * another. Energy and race names come from the shared tables in vrs, indexed by the major and
 * minor race on Pop.PpCard, so that card's races must be set before a call. Nothing is stored
 * between calls.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.vrs;
import net.torlenix.hd3.render.Pop;

/**
 * Holds only the static text builder below and has no fields, so calls share no state except what
 * they read from vrs and Pop.PpCard.
 */
public class AbStr5 {
/**
 * Returns the summary for ability AbNo with parameter AbNoPrm. With fullInfo true it returns the
 * marked summary, a newline and the long text instead. Each case reads AbNoPrm its own way, so one
 * number can be a flat amount for one ID and two packed digits for another. Race-dependent cases
 * index RaceNames with MajRace-1, and engNamesEnergy with MajRace+abNG-1. MajRace must therefore
 * be at least 1 there, because an index of -1 throws ArrayIndexOutOfBoundsException.
 */
public static String Actions(int AbNo,int AbNoPrm, boolean fullInfo)
{
    // Left unchanged when AbNo matches no case, so an unknown ID comes back as this error line
    // naming the ID and the flag rather than as an exception.
    String IStr="ERROR - missing abil info for ID "+AbNo+" fullinfo = "+fullInfo;
    // Stays empty for an unknown ID, so a fullInfo call then yields the marked error line followed
    // by a bare newline.
    String FStr="";
    // Shared scratch for an unpacked part of AbNoPrm. Every case that reads it assigns it first,
    // so no value carries over between IDs. Most cases store the tens-and-above part here, but
    // 2417 stores the units digit and 2518 stores the tens digit alone.
    int x;
    // Starts empty on every call. Cases that append with += (2404, 2429, 2469) rely on this, and
    // so does 2435 when none of its multiplier branches assigns tmp.
    String tmp="";
    
    // offset into engNamesEnergy, shifted when energy icons are used
    int abNG=0;
    // Runs before the energy-icon test, so when both flags are set the energy offset wins; with
    // neither set abNG stays 0. Example: MajRace 3 reads engNamesEnergy[2] with offset 0 and
    // engNamesEnergy[11] with offset 9.
    if (vrs.AbilRaceIcons){abNG=0;}
    if (vrs.AbilEngIcons){abNG=9;}
    
    // Each case wraps its body in if (true) { ... } and ends with break inside that block. The
    // break still leaves the switch, so no ID falls through into the next one.
    switch(AbNo)
    {
        // The parameter is a flat damage amount, so AbNoPrm 4 gives "Deal 4 damage to one target
        // ship."
        case 2400:if (true){IStr="Deal "+(AbNoPrm)+" damage to one target ship.";
              FStr="This action will deal "+(AbNoPrm)+" damage to the chosen target ship."; break;}
        // ------------ action DEFINITIONS
        case 2401:if (true){IStr="Disable one target ship for one turn."; 
                            FStr="This action will disable to the chosen target ship for one turn. The target will be unable to attack or use any activatable abilities during this time.";break;}

        // The parameter packs two values: the tens-and-above part is the energy received and the
        // units digit is the rate increase. With AbNoPrm 32, floor(0.1*32)=3 energy is received
        // and the rate rises by 32%10=2. The amount is concatenated directly onto the major-race
        // energy name.
        case 2402:if (true){IStr="Receive "+(int)Math.floor(0.1*AbNoPrm)+ vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" and increase your base's"; 
                            // A space is inserted after "base's" only in energy-icon mode; in the
                            // other mode the name is appended directly.
                            if (vrs.AbilEngIcons){IStr=IStr+" ";}
                            IStr=IStr+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" generation rate by "+(AbNoPrm%10)+".";
                               FStr="This action will generate "+(int)Math.floor(0.1*AbNoPrm)+ vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" and increases your base's"; 
                            if (vrs.AbilEngIcons){FStr=FStr+" ";}
                            // The long text repeats the same 3-and-2 split and the same icon-only
                            // spacing as the summary, then explains what the generation rate is.
                            FStr=FStr+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" generation rate by "+(AbNoPrm%10)+" (this is the energy your base generates at the start of each of your turns).";break;}

        case 2403:if (true){IStr="Enable all your ships to attack."; 
                               FStr="This action will enable all your ships to attack. Other factors can still keep your ships from attacking, such as having no combat phase. This action does not remove any Immobile passive abilities your ships might have.";break;}

        // x is the attack gain and y the defense gain. AbNoPrm 23 gives "2 attack and 3 defense",
        // 20 gives "2 attack" and 3 gives "3 defense"; " and " is added only when both digits are
        // positive.
        case 2404:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                            if (x>0){tmp+=x+" attack";if (y>0) tmp+=" and ";}
                            if (y>0) tmp+=y+" defense";
                            // When AbNoPrm is 0 neither digit branch runs, so tmp keeps its empty
                            // start and no amount appears in the sentence.
                            IStr="Target ship gains "+tmp+"."; 
                               FStr="The chosen target ship for this action will gain "+tmp+" for as long as that ship stays in play.";break;}
     
        // Same tens/units split as 2404, but appended straight into both strings. The repair
        // wording is always present and only the gain clause depends on the digits, so 10 yields
        // "it gains 1 attack."
        case 2405:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                            IStr="Repair target ship, it gains "; 
                            if (x>0){IStr=IStr+x+" attack";if (y>0) IStr   +=" and ";}
                            if (y>0) IStr=IStr+y+" defense";
                            IStr+=".";
                               FStr="This action will fully repair the chosen target ship, that ship also gains "; 
                            if (x>0){FStr=FStr+x+" attack";if (y>0) FStr   +=" and ";}
                            if (y>0) FStr=FStr+y+" defense";
                            FStr+=" for as long as it stays in play.";break;}
                
        // A positive parameter adds "+ N" to the X formula. The break inside this block leaves the
        // switch, so the plain wording below is reached only when AbNoPrm is 0 or negative.
        case 2406:if (true){ if(AbNoPrm>0){ IStr="Deal X + "+(AbNoPrm)+" damage to all opposing ships, where X is the number of ships owned by the current opponent.";
                                            FStr="This action will deal damage to all ships owned by the current opponent, equal to the number of ships this opponent has in play + "+AbNoPrm+"."; break;}
                             // Wording with no bonus, used for AbNoPrm of 0 or less.
                             IStr="Deal X damage to all opposing ships, where X is the number of ships owned by the current opponent.";
                             FStr="This action will deal damage to all ships owned by the current opponent, equal to the number of ships this opponent has in play."; break;}

        case 2407:if (true){IStr="Destroy target structure.";FStr="This action will destroy the chosen structure."; break;}

        // Takes no parameter; the damage is the ship's attack at resolution, so the text states X
        // rather than a number.
        case 2408:if (true){IStr="Target ship you own deals X damage, equal to its attack, to opponent and is immobilized for one turn.";
                            FStr="This action will allow the chosen ship to deal damage to the base of the current opponent, equal to this ship's current attack. The ship will be immobilized for one turn.";break;}
                                    
        // AbNoPrm is the energy amount. It is written with no separator before the major-race
        // energy name, as in the other energy cases.
        case 2409:if (true){IStr="If opponent has more cards in hand than you, receive "+(AbNoPrm)+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+". Draw a card.";
                            FStr="This action will generate "+(AbNoPrm)+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+", if the current opponent has more cards in hand than you. "+
                                 "This action remains part of your hand until its effect has resolved, thus it will count towards the number of cards in your hand. "+
                                 "If your hand is not full at the time this action is played, it will allow you to draw a card.";break;}

        // AbNoPrm is the defense gained by the target and by each of its neighbours.
        case 2410:if (true){IStr="Target ship you own and its neighbours each gain "+(AbNoPrm)+" defense, but can't attack for one turn."; 
                            FStr="This action will increase the defense of the chosen ship target and its neighbours by "+(AbNoPrm)+". The affected ships can't attack for one turn.";break;}

        case 2411:if (true){IStr="Disable all ships in play for one turn."; 
                               FStr="This action will disable all ships currently in play for one turn. Disabled ships can't attack or use activatable abilities.";break;}

        // The "+ N" bonus appears only for a positive AbNoPrm; otherwise the sentence just closes.
        // So 0 gives "...structures you own." and 2 gives "...structures you own + 2."
        case 2412:if (true){IStr="Receive X "+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+", equal to the number of structures you own";
                            if (AbNoPrm>0){IStr=IStr+" + "+(AbNoPrm)+".";}else{IStr+=".";}
                            IStr+=" If there are no copies of this card in your deck, this card is placed at the bottom of your deck.";
                               // The long text applies the same bonus rule, then adds its own
                               // wording of the bottom-of-deck clause.
                               FStr="This action will generate X "+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+", equal to the number of structures you have in play";
                            if (AbNoPrm>0){FStr=FStr+" + "+(AbNoPrm)+".";}else{FStr+=".";}
                            FStr+=" After this card has been resolved, if there are no more copies of this card in your deck, this card will be placed at the bottom of your deck.";break;}

        case 2413:if (true){IStr="Destroy target ship. The owner of that ship gains half of the ship's energy cost (rounded up).";
                            FStr="This action will destroy the chosen target ship. The owner of the destroyed ship gains half of the ship's energy cost (rounded up).";break;}

        // The summary states a flat repair; the long text calls it a cap ("up to"), the wording
        // used by every repair case.
        case 2414:if (true){IStr="Repair your base for "+AbNoPrm+" HP.";
                            FStr="This action will repair your base for up to "+AbNoPrm+" HP."; break;}

        // AbNoPrm is the number of random energy units removed; the long text presents it as an
        // upper bound.
        case 2415:if (true){IStr="Opponent loses "+AbNoPrm+" random energy."; 
                            FStr="This action will drain up to "+AbNoPrm+" energy from the opponent. The energy that gets drained is randomly chosen.";break;}
                
        // Here the tens part is always printed as the attack loss, even when it is zero. Defense
        // is appended only for a positive units digit, so 20 gives "...by 2." and 5 gives "...by 0
        // and the defense by 5."
        case 2416:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                            IStr="Lower the attack of target ship by "+x;
                            if (y>0){IStr+=" and the defense by "+y+".";}else{IStr+=".";}
                            FStr="This action will lower the attack of the chosen target ship by "+x;
                            if (y>0){FStr+=" and its defense by "+y+".";}else{FStr+=".";}break;}
                
        // The digit roles are swapped relative to neighbouring cases: x takes the units digit as
        // resistance and y the tens part as defense. So 31 gives "1 resistance and 3 defense."
        case 2417:if (true){x=AbNoPrm%10; int y=(int)(Math.floor(0.1*AbNoPrm));
                            IStr="Target ship gains "+x+" resistance";
                            if (y>0){IStr+=" and "+y+" defense.";}else{IStr+=".";}
                            FStr="This action will grant the target ship "+x+" additional resistance";
                            if (y>0){FStr+=" and "+y+" defense.";}else{FStr+=".";}break;}

        // The tens part is the defense each of your ships loses and the units digit is the energy
        // per affected ship. For example, 12 gives a loss of 1 defense and 2 energy per ship.
        case 2418:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                            IStr="All your ships lose "+x+" defense. Receive "+y+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" for each affected ship.";
                            FStr="This action will cause all your ships to lose "+x+" defense, but for each affected ship, you'll receive "+y+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+".";break;}
        
        // AbNoPrm lowers both current and maximum base HP, as the long text states.
        case 2419:if (true){IStr="Lower the HP of the opposing base by "+(AbNoPrm)+"."; 
                            FStr="This action will lower the current and maximum HP of the opposing base by "+(AbNoPrm)+".";break;}
                                    
        // a, the tens part, is the energy received per named type, and b, the units digit, is the
        // random energy the opponent loses. For example, 32 gives 3 of each type and a loss of 2.
        case 2420:if (true){int a=(int)(Math.floor(0.1*AbNoPrm)), b=AbNoPrm%10;
                            // A and B are copies of the major and minor race, used only for the
                            // branch tests; the strings still index through Pop.PpCard directly.
                            int A=Pop.PpCard.MajRace,B=Pop.PpCard.MinRace;
                            
                            // A minor race other than 0 or 9 names both the major and the minor
                            // energy type, each with amount a in the summary.
                            if (B!=0 && B!=9)
                            {
                            IStr    ="Receive "+a+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" and "+a+vrs.engNamesEnergy[Pop.PpCard.MinRace+abNG-1];
                            FStr    ="This action will generate "+a+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" and "+vrs.engNamesEnergy[Pop.PpCard.MinRace+abNG-1];
                            }else
                            {if (A==9){IStr   ="Receive "+(a*2)+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1];
                                       FStr   ="This action will generate "+(a*2)+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1];}else
                            {IStr   ="Receive "+a+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" and "+a+vrs.engNamesEnergy[abNG+8];
                             FStr   ="This action will generate "+a+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" and "+vrs.engNamesEnergy[abNG+8];};
                            }
                            // Appended after all three branches, so the opponent-loses clause is
                            // present whichever race combination was chosen.
                            IStr+=". Opponent loses "+(b)+" random energy.";
                            FStr+=". Opponent also loses "+(b)+" randomly chosen energy.";break;}
                
        // Tens part attack, units digit defense. Attack is always printed, so 10 gives "1 attack."
        // and 15 gives "1 attack and 5 defense."
        case 2421:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                            IStr="All allied ships gain "+x+" attack";
                            if (y>0){IStr+=" and "+y+" defense.";}else{IStr+=".";}
                            FStr="This action will increase the attack of all allied ships by "+x;
                            if (y>0){FStr+=" and their defense by "+y+".";}else{FStr+=".";}break;}

        // X is your ship count at resolution, and a positive AbNoPrm adds a fixed bonus to it.
        case 2422:if (true){IStr="Repair all your ships and base for X, where X is the number of ships you have";
                            if (AbNoPrm>0){IStr+=" + "+(AbNoPrm)+".";}else{IStr+=".";}
                            FStr="This action will repair all your ships and your base for up to X HP each, where X is the number of ships you currently have in play";
                            if (AbNoPrm>0){FStr+=" + "+(AbNoPrm)+".";}else{FStr+=".";}break;}

        // AbNoPrm is the flat attack loss. The defense gain has no parameter: it is half the
        // ship's current maximum defense, rounded down per the long text.
        case 2423:if (true){IStr="Target ship you own loses "+(AbNoPrm)+" attack and gains defense equal to half its current maximum defense.";
                            FStr="This action will lower the attack of the chosen target by "+(AbNoPrm)+", but this ship gains defense equal to half its current maximum defense, rounded down.";break;}

        // Same optional "+ N" pattern as 2412, with X the number of cards in your scrap.
        case 2424:if (true){IStr="Increase your base HP by X, equal to the number of cards in your scrap";
                            if (AbNoPrm>0){IStr+=" + "+(AbNoPrm)+".";}else{IStr+=".";}
                            FStr="This action will increase current and maximum base HP by X, equal to the number of cards currently in your screapyard";
                            if (AbNoPrm>0){FStr+=" + "+(AbNoPrm)+".";}else{FStr+=".";}break;}
                            
        // Splits on hundreds instead of tens: dmg is floor(AbNoPrm/100) and heal is the last two
        // digits. So 512 gives 5 damage and 12 HP repaired, and heal can reach 99.
        case 2425:if (true){ int dmg=(int)(Math.floor(0.01*AbNoPrm)), heal=AbNoPrm%100;
                             IStr="Deal "+dmg+" damage to target ship, repair your base for "+heal+" HP.";
                             FStr="This action will deal "+dmg+"damage to the chosen target, and repairs your base for up to "+heal+" HP.";break;}
                            
        // The optional bonus is placed before ", then", so it attaches to the attack-based X
        // inside the sentence.
        case 2426:if (true){IStr="Target ship you own gains X retaliation and defense, equal to that ship's attack";
                            if (AbNoPrm>0){IStr+=" + "+(AbNoPrm);}
                            IStr+=", then that ships loses all attack.";
                            FStr="This action will grant the chosen target X retaliation and defense, equal to that ship's current attack";
                            if (AbNoPrm>0){FStr+=" + "+(AbNoPrm);}
                            FStr+=", then that ship will lose all its attack.";break;}

        // X is twice your ship count. The bonus and the bottom-of-deck clause follow the same
        // pattern as 2412.
        case 2427:if (true){IStr="Opponent loses X random energy, equal to twice the number of ships you control";
                            if (AbNoPrm>0){IStr+=" + "+(AbNoPrm);}
                            IStr+=". If there are no copies of this card in your deck, this card is placed at the bottom of your deck.";
                            FStr="This action will drain X random energy from opponent, equal to twice the number of ships you control";
                            if (AbNoPrm>0){FStr+=" + "+(AbNoPrm);}
                            FStr+=". After this card has been resolved, if there are no more copies of this card in your deck, this card will be placed at the bottom of your deck.";break;}
                            
        // The discard is always exactly one card, and each value above 1 adds one fewer card
        // drawn. 2 gives "one fewer card", 4 gives "3 fewer cards", and 1 or less gives only the
        // discard.
        case 2428:if (true){IStr="Opponent discards one random card";
                            if (AbNoPrm>1)
                            {if (AbNoPrm==2)
                            {IStr+=" and draws one fewer card next turn.";
                            }else
                            {IStr+=" and draws "+(AbNoPrm-1)+" fewer cards next turn.";
                            }}else{IStr+=".";}
                            // For AbNoPrm of 1 or less the long text adds nothing after this
                            // sentence, which already ends with a full stop.
                            FStr="This action will cause the current opponent to discard one randomly chosen card from their hand.";
                            if (AbNoPrm>1)
                            {if (AbNoPrm==2)
                            {FStr+=" During their next turn, that player will also draw one fewer card.";
                            }else
                            {FStr+=" During their next turn, that player will also draw "+(AbNoPrm-1)+" fewer cards.";
                            }}break;}

        // hploss is half of twice the attack gain plus the defense gain, rounded up. For 23, x=2
        // and y=3, so ceil((2+2+3)*0.5)=ceil(3.5)=4 HP. For 5, tmp starts empty and becomes "5
        // defense", and hploss is ceil(2.5)=3.
        case 2429:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;int hploss=(int)(Math.ceil((x+x+y)*0.5));
                            if (x>0){tmp=x+" attack and ";}
                            tmp+=y+" defense";
                            IStr="Target ship gains "+tmp+", base loses "+hploss+" HP.";
                            FStr="This action will increase the ";
                            // The long text branches on x instead of reusing tmp, so a zero tens
                            // part omits the attack wording.
                            if (x>0){FStr+="attack of the chosen target by "+x+" and the defense by "+y;}else{FStr+="defense of the chosen target by "+y;}
                            FStr+=", but the base of the owner of this action loses "+hploss+" HP.";break;}

        // The tens part is damage to each opposing ship and the units digit is damage to the
        // opponent's base; 31 gives 3 and 1.
        case 2430:if (true){int a=(int)(Math.floor(0.1*AbNoPrm)), b=AbNoPrm%10;
                            IStr="Deal "+a+" damage to all opposing ships and "+b+" to opponent.";
                            FStr="This action will deal "+a+"damage to all ships owned by the current opponent and "+b+" damage to that player's base.";break;}

        // AbNoPrm is the base HP increase; the card draw is fixed and depends on hand space.
        case 2431:if (true){IStr="Draw a card (if your hand is not yet full) and increase base HP by "+(AbNoPrm)+".";
                            FStr="This action will allow you to draw a card, if your hand is not yet full at the time this action is played, and increases your base HP by "+(AbNoPrm)+".";break;}

        // One flat amount applied to every energy type.
        case 2432:if (true){IStr="Generate "+(AbNoPrm)+" of each energy type.";
                            FStr="This action will generate "+(AbNoPrm)+" energy of each energy type.";break;}

        case 2433:if (true){IStr="Deal "+AbNoPrm+" damage to one target ship and to opponent."; 
                            FStr="This action will deal "+AbNoPrm+" damage to the chosen target ship, and to the base of the current opponent.";break;}
                            
        // Tens part attack, units digit defense. Both are always printed, even when a digit is
        // zero.
        case 2434:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                            IStr="Sacrifice target ship you own to give your other ships "+x+" attack and "+y+" defense.";
                            FStr="The chosen target is destroyed so that all your other ships gain "+x+" attack and "+y+" defense.";break;}

        // x picks the multiplier wording: 1 gives none, 2 "twice " and 3 "three times ". Any other
        // value leaves tmp at its empty start, so it reads the same as 1.
        case 2435:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10; 
                            if (x==1){tmp="";}
                            if (x==2){tmp="twice ";}
                            if (x==3){tmp="three times ";}
                            IStr="Deal X damage to opponent, equal to "+tmp+"the sum of the number of ships and structures that player owns";
                            FStr="This action will deal damage to the current opponent, equal to "+tmp+"the sum of the number of ships and structures that player owns";
                            // tmp is reused as the sentence ending: a units digit of 0 closes with
                            // ".", otherwise it appends " + y.". For example, 21 reads "twice the
                            // sum ... + 1."
                            if (y>0){tmp=" + "+y+".";}else{tmp=".";}
                            IStr+=tmp;
                            FStr+=tmp;break;}       
                
        // Tens part base resist and units digit base retaliation, both lasting one turn; 23 gives
        // 2 and 3.
        case 2436:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                               IStr="Grants "+x+" base resist and "+y+" base retaliation for 1 turn.";
                               FStr="This action will increase your base resist by "+x+" and your base retaliation by "+y+" for one turn.";break;}

        // Tens part is the HP increase and units digit the generation increase. The energy name
        // gets the same icon-only space as 2402.
        case 2437:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                               IStr="Increase your base HP by "+x+" and your base's"; 
                               if (vrs.AbilEngIcons){IStr=IStr+" ";}
                               IStr=IStr+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" generation rate by "+y+".";

                               FStr="This action will increase your base HP by "+x+", and increases your base's"; 
                               if (vrs.AbilEngIcons){FStr=FStr+" ";}
                               FStr=FStr+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" generation rate by "+y+" (this is the energy your base generates at the start of each of your turns).";break;}
                        
        // The suffix is built first and used by both strings. The race name is
        // RaceNames[MajRace-1], so MajRace 1 reads element 0.
        case 2438:if (true){if (AbNoPrm>0){tmp=" + "+(AbNoPrm)+".";}else{tmp=".";}
                               IStr="All your ships and base receive X defense, equal to the number of "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" ships you control"+tmp;
                               FStr="This action will increase the defense of all ships you own and your base by X, equal to the number of "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" ships you control"+tmp;break;}

        // Tens part is the defense opposing ships lose and units digit the defense allied ships
        // gain; both are always printed.
        case 2439:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                               IStr="All opposing ships lose "+x+" defense and all allied ships receive "+y+" defense.";
                               FStr="This action will cause all ships owned by the current opponent to lose "+x+" defense, all ships owned by the owner of this action receive "+y+" defense.";break;}
                   
        // Builds the loss clause: 12 gives "1 attack and 2 defense", 2 gives "2 defense", and 0
        // gives an empty clause.
        case 2440:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                       if (x>0)
                       {tmp=x+" attack";
                        if (y>0){tmp+=" and "+y+" defense";}
                       }else 
                       {if (y>0){tmp=y+" defense";}
                        else {tmp="";}
                       }
                           IStr="Target ship and its neighbours are disabled for 1 turn";
                           FStr="This action will disable the chosen target and its neighbours for 1 turn";
                               // The loss clause is appended only when at least one digit is
                               // positive; otherwise both strings end right after the disable
                               // wording.
                               if (x>0 || y>0) {IStr+=" and lose "+tmp+".";FStr+=". The affected ships will also lose "+tmp+".";}
                        else                    {IStr+=".";FStr+=".";
                                                } break;}

        // AbNoPrm is the HP per destroyed structure, so X grows with the number of your structures
        // in play.
        case 2441:if (true){IStr="All structures you own are destroyed, repair your base for up to X HP, equal to "+AbNoPrm+" times the number of destroyed structures.";
                            FStr="This action will destroy all your structures, but repairs your base for up to X HP, equal to "+AbNoPrm+" for each structure that was destroyed this way.";break;}

        // Same bonus and bottom-of-deck pattern as 2412, with X counting your major-race ships and
        // structures.
        case 2442:if (true){IStr="Your base gains X HP, equal to the number of "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" ships and structures you control";
                            if (AbNoPrm>0){IStr+=" + "+(AbNoPrm);}
                            IStr+=". If there are no copies of this card in your deck, this card is placed at the bottom of your deck.";
                            FStr="This action will increase your base HP by X, equal to the number of "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" ships and structures you control";
                            if (AbNoPrm>0){FStr+=" + "+(AbNoPrm);}
                            FStr+=". After this card has been resolved, if there are no more copies of this card in your deck, this card will be placed at the bottom of your deck.";break;}
                            
        // Takes no parameter. The long text adds that spawns leave play instead of returning to
        // the deck.
        case 2443:if (true){IStr="Return target ship to the top of its owner's deck."; 
                               FStr="This action will return the chosen target ship to the top of its owner's deck. If the target is a spawn, it will be removed from play instead.";break;}

        // Flat damage to the opposing base.
        case 2444:if (true){IStr="Deal "+(AbNoPrm)+" damage to opponent.";
                               FStr="This action will deal "+(AbNoPrm)+" damage to the base of the opponent.";break;}
                            
        // tmp holds only the optional bonus, without punctuation: the summaries add their own full
        // stop and the long text is closed below.
        case 2445:if (true){if (AbNoPrm>0){tmp=" + "+(AbNoPrm);}else{tmp="";}
                            // For major race 9 this statement sets the summary and the next one
                            // sets the long text. The else-if chain that follows sets both strings
                            // for every other major race.
                            if (Pop.PpCard.MajRace==9)
                            {IStr="Deal X damage to one target ship, equal to the amount of energy you have"+tmp+".";
                            };       if (Pop.PpCard.MajRace==9){FStr="This action will deal X damage to the chosen target ship, equal to the amount of energy you have"+tmp;} 
                          else if (Pop.PpCard.MinRace>=1 && Pop.PpCard.MinRace<=8){IStr="Deal X damage to one target ship, equal to the sum of "+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" and "+
                                                                                                                                                vrs.engNamesEnergy[Pop.PpCard.MinRace+abNG-1]+" you have"+tmp+".";
                                                                                   FStr="This action will deal X damage to the chosen target ship, equal to the sum of "+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" and "+
                                                                                                                                                vrs.engNamesEnergy[Pop.PpCard.MinRace+abNG-1]+" you have"+tmp;
                            }else                   {IStr="Deal X damage to one target ship, equal to the amount of "+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" you have"+tmp+".";
                                                                                   FStr="This action will deal X damage to the chosen target ship, equal to the amount of "+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" you have"+tmp;         
                                                    };
                            // Appended after every race branch, so the cost-removal note is always
                            // in the long text.
                            FStr+=". The cost of this card is removed from your energy stock before this action resolves.";break;}

        case 2446:if (true){IStr="Target ship you own becomes unstable. Destroy the opposing structure in front of that ship.";
                            FStr="This action causes the chosen target ship you own to become unstable. The opposing structure in front of that ship is destroyed. Ships in the first or last slot do not have structures in front of them.";break;}

        // Singular only for exactly 1; any other value, including 0, gets "phases."
        case 2447:if (true){if (AbNoPrm==1){tmp=".";}else{tmp="s.";}
                               IStr="Gain "+(AbNoPrm)+" additional combat phase"+tmp;
                               FStr="This action will grant "+(AbNoPrm)+" additional combat phase"+tmp;break;}

        // The tens part is the base repair and the units digit the repair per ship. For example,
        // 35 repairs each ship for 5 and the base for 3; a tens part of 0 drops the base clause.
        case 2448:if (true){int base=(int)(Math.floor(0.1*AbNoPrm)), ship=AbNoPrm%10;
                            IStr="Repair all allied ships for "+ship+" HP"; if (base>0){IStr+=" and your base for "+base+" HP.";}else{IStr+=".";}
                            FStr="This action will repair all allied ships for up to "+ship+" HP"; if (base>0){FStr+=", and owner's base for up to "+base+" HP.";}else{FStr+=".";}break;}

        case 2449:if (true){IStr="Target a ship you own, if there's a copy of it left in your deck, the target is restored to its default stats and the copy discarded.";
                            FStr="This action will restore the chosen target ship you own, if there's a copy of that ship left in your deck. The first copy of this card in the deck will be discarded.";break;}

        case 2450:if (true){IStr="The allied and opposing ship with the highest attack destroy each other.";
                            FStr="This action will cause the ship with the highest attack that you own and the ship with the highest attack that the opponent owns to destroy each other. A ship on either side must be available for this action to have an effect.";break;} 
          
        // AbNoPrm is the minimum repair; the larger of it and the ship's remaining defense is
        // used.
        case 2451:if (true){IStr="Sacrifice target ship you own to repair your base for that ship's remaining defense, or for "+(AbNoPrm)+", whichever amount is highest.";
                            FStr="This action will destroy the chosen target ship you own, so that your base is repaired for that ship's remainig defense, or for "+(AbNoPrm)+" HP, whichever amount is highest.";break;}           

        // Exactly 1 gives "top card"; any other value gives, for example, "top 3 cards".
        case 2452:if (true){if (AbNoPrm==1){tmp="card";}else{tmp=AbNoPrm+" cards";}
                            IStr="Target ship you own deals X damage, equal to its attack, to opponent and is destroyed. Opponent discards the top "+tmp+" of their deck.";
                            FStr="This action will allow the chosen ship to deal damage to the base of the current opponent, equal to this ship's current attack. The ship will be destroyed. The attacked opponent discards the top "+tmp+" of their deck.";break;}
                                
        // AbNoPrm serves both as the attack threshold and as the value the attack is set to.
        case 2453:if (true){IStr="Target ship you own becomes unblockable and has its acti ability removed. If the target has more than "+(AbNoPrm)+" attack, its attack is set to "+(AbNoPrm)+".";
                            FStr="This action will cause the chosen target ship you own to become unblockable, but that target will lose any activatable ability it might have. If the target has more than "+(AbNoPrm)+" attack, its attack is set to "+(AbNoPrm)+".";break;}

        // AbNoPrm is HP per card in the opponent's hand.
        case 2454:if (true){IStr="Repair your base for "+(AbNoPrm)+" HP for each card in opponent's hand.";
                            FStr="This action will repair your base for up to "+(AbNoPrm)+" HP for each card currently in opponent's hand.";break;}
                            
        // Same bonus and bottom-of-deck pattern as 2412. Only the long text mentions rounding the
        // halved count up.
        case 2455:if (true){IStr="Repair your base for X HP and deal X damage to opponent, equal to half the number of "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" ships and structures you control";
                            if (AbNoPrm>0){IStr+=" + "+(AbNoPrm);}
                            IStr+=". If there are no copies of this card in your deck, this card is placed at the bottom of your deck.";
                            FStr="This action will repair your base for X HP and deal X damage to opponent, equal to half the number of "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" ships and structures you control";
                            if (AbNoPrm>0){FStr+=" + "+(AbNoPrm);}
                            FStr+=" (rounded up). After this card has been resolved, if there are no more copies of this card in your deck, this card will be placed at the bottom of your deck.";break;}
                            
        // Tens part attack gained, units digit defense lost. The floor of 1 defense is stated in
        // the text only.
        case 2456:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                               IStr="Target ship gains "+x+" attack and loses "+y+" defense. This can't lower the target's defense below 1."; 
                               FStr="The chosen target ship for this action will gain "+x+" attack, but loses "+y+" defense. This action can't result in the target's defense falling below 1.";break;}

        // When the tens part is 0 the clause is the defense alone, even for a zero units digit, so
        // 0 reads "0 defense".
        case 2457:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                               if (x>0){tmp=x+" attack";if (y>0){tmp+=" and "+y+" defense";}}else{tmp=y+" defense";}
                               IStr="All opposing ships lose "+tmp+"."; 
                               FStr="This action will cause all ships owned by the current opponent to lose "+tmp+".";break;}    
                               
        // A, the tens part, is damage to the ship in front of the structure, and B, the units
        // digit, is damage to the owner's base; 42 gives 4 and 2.
        case 2458:if (true){int A=(int)(Math.floor(0.1*AbNoPrm)), B=AbNoPrm%10;
                            IStr="Destroy target structure and deal "+A+" damage to the ship in front of it and "+B+" damage to the structure's owner.";
                            FStr="This action will destroy the chosen target structure, and will deal "+A+" damage to the ship in front of it and "+B+" damage to base of the structure's owner.";break;}
                                
        case 2459:if (true){IStr="Destroy target ship, reduce the number of combat phases you have to zero. Requires you to control one or more ships.";
                            FStr="This action will destroy the chosen target ship, but also reduces the number of combat phases you currently have for this turn to zero. This action requires you to have at least one ship in play, else it will have no effect.";break;}  

        // 0 describes X as the remaining defense alone; a positive value adds a bonus, as in
        // "remaining defense + 2".
        case 2460:if (true){if (AbNoPrm==0){tmp="remaining defense";}else{tmp="remaining defense + "+(AbNoPrm);}
                            IStr="Target ship you own deals X damage, equal to its "+tmp+", to its blocker, and is destroyed.";
                            FStr="This action will allow the chosen target ship to deal damage to its blocker, equal to the target's "+tmp+". The target will be destroyed as a result of this action.";break;}
        
        // Flat attack gain. The long text explains that an unstable ship is destroyed at end of
        // turn.
        case 2461:if (true){IStr="Target ship you own can attack this turn, gains "+(AbNoPrm)+" attack, but becomes unstable.";
                               FStr="This action will allow the chosen target ship to participate in any combat phase this turn, and increases its attack by "+(AbNoPrm)+", but the target also becomes unstable "
                               +"(is destroyed at end of turn). This action doesn't remove immobile.";break;}
                            
        // Optional cost bonus; the energy name is the major-race type.
        case 2462:if (true){if (AbNoPrm==0){tmp=".";}else{tmp=" + "+(AbNoPrm)+".";}
                               IStr="Sacrifice target ship or structure you own to generate X "+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+", equal to the target's cost"+tmp;
                               FStr="This action will cause the chosen target to be destroyed, to generate X "+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+", equal to the target card its cost"+tmp;break;}

        case 2463:if (true){IStr="Target ship you own can attack this turn and gains "+(AbNoPrm)+" attack.";
                            FStr="This action will allow the chosen target ship to participate in any combat phase this turn, and increases its attack by "+(AbNoPrm)+". This action doesn't remove immobile.";break;}

        case 2464:if (true){IStr="Draw a card (if your hand is not yet full) and repair your base for "+(AbNoPrm)+" HP.";
                            FStr="This action will allow you to draw a card, if your hand is not yet full at the time this action is played, and repairs your base HP for up to "+(AbNoPrm)+" HP.";break;}

        // For a positive AbNoPrm both strings add the number of combat phases lost; 0 adds
        // nothing.
        case 2465:if (true){IStr="Repair each ship you own for X, equal to half that ship's maximum defense.";
                            FStr="This action will repair each ship you own for up to X HP, equal to half that ship's maximum defense (rounded down).";
                            if (AbNoPrm>0){IStr+=" Lose "+(AbNoPrm)+" combat phases.";FStr+=" As a result of this action, you will have "+(AbNoPrm)+" fewer combat phases this turn.";}break;}
                                   
        // AbNoPrm is the damage dealt to each opposing ship.
        case 2466:if (true){IStr="Sacrifice target structure you own to deal "+AbNoPrm+" damage to all opposing ships.";
                            FStr="This action will destroy the chosen target structure so that it can deal "+AbNoPrm+" damage to all opposing ships.";break;}    
                                   
        case 2467:if (true){IStr="Deal "+AbNoPrm+" damage to all opposing ships.";
                            FStr="This action deals "+AbNoPrm+" damage to all opposing ships.";break;}

        // The parameter is also the number of combat phases guaranteed; only exactly 1 uses the
        // singular wording.
        case 2468:if (true){if (AbNoPrm==1){tmp=AbNoPrm+" combat phase, you will have 1 combat phase this turn.";}else{tmp=AbNoPrm+" combat phases, you will have "+AbNoPrm+" combat phases this turn.";}
                            
                            IStr="All your ships can attack this turn. If you have fewer than "+tmp; 
                            FStr="This action enables all your ships to attack this turn, unless they are immobile. If you have fewer than "+tmp;break;}
                            
        // Same tmp-building as 2404, starting from an empty tmp, applied to ships of the major
        // race.
        case 2469:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                            if (x>0){tmp=x+" attack";if (y>0){tmp+=" and ";}}
                            if (y>0){tmp+=y+" defense";}
                            IStr="All your "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" ships gain "+tmp+". If there are no copies of this card in your deck, this card is placed at the bottom of your deck."; 
                               FStr="This action will cause all your "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" ships to gain "+tmp+". After this card has been resolved, if there are no more copies of this card in your deck, this card will be placed at the bottom of your deck.";break;}

        // AbNoPrm is the number of random energy units generated.
        case 2470:if (true){IStr="Receive "+(AbNoPrm)+" random energy.";
                               FStr="This action generates "+(AbNoPrm)+" energy of randomly chosen energy types.";break;}
                
        // Tens part attack gain; a positive units digit is a bonus added to the neighbours' summed
        // maximum defense.
        case 2471:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                            if (y>0) tmp=" + "+y;else tmp="";
                            IStr="Target ship you own gains "+x+" attack and X defense, equal to the sum of the maximum defense of its neighbours"+tmp+", who are destroyed.";
                            FStr="This action will give the chosen target "+x+" attack and X defense, equal to the sum of the maximum defense of its neighbours"+tmp+". Those neighbours are then destroyed."; break;} 

        // AbNoPrm is the HP the base loses.
        case 2472:if (true){IStr="Lose "+(AbNoPrm)+" HP, take another turn after this one.";
                            FStr="This action causes your base to lose "+(AbNoPrm)+" HP, so that you can take an additional turn, immediately after the current one. No more than one additional turn can be gained during a turn.";break;}      

        // minr is the minor race as a zero-based index, and MinRace 0 maps to 8, the same fallback
        // entry 2420 uses. Here the units digit is the energy amount and the tens part the HP
        // lost: 25 gives 5 energy and a loss of 2 HP.
        case 2473:if (true){int minr=Pop.PpCard.MinRace-1;if (minr<0) minr=8;
                               IStr="Receive "+(AbNoPrm%10)+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" and "+
                                               vrs.engNamesEnergy[abNG+minr]+", lose "+(int)Math.floor(0.1*AbNoPrm)+" base HP.";
                               FStr="This action will generate "+(AbNoPrm%10)+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" and "+
                                               vrs.engNamesEnergy[abNG+minr]+", but causes your base to lose "+(int)Math.floor(0.1*AbNoPrm)+" HP.";
                               break;}                        

        // The tens and units digits bound a random range, so 13 reads "between 1 and 3".
        case 2474:if (true){int a=(int)(Math.floor(0.1*AbNoPrm)), b=AbNoPrm%10; tmp="between "+a+" and "+b;
                            IStr="All your ships gain "+tmp+" attack and defense."; 
                            FStr="This action will cause all your ships to gain "+tmp+" attack and defense. Both amounts gained are randomly chosen for each affected ship."; break;} 

        case 2475:if (true){IStr="All opponent's energy is turned into random energy.";
                            FStr="This action causes your opponent's energy to be replaced by energy of randomly generated types.";break;} 
        
        // The units digit is an optional bonus, and the tens-and-above part is the defense gained
        // per point of attack lost; 21 gives 2 per point plus 1.
        case 2476:if (true){if (AbNoPrm%10==0) tmp=".";else tmp=" + "+AbNoPrm%10+".";
                            IStr="Target ship loses all attack, but gains "+ ((int)Math.floor((AbNoPrm)*0.1)) +" defense for each point of attack lost"+tmp;
                            FStr="This action will cause the chosen target to lose all its attack, but the target will gain defense, equal to "+ ((int)Math.floor((AbNoPrm)*0.1)) +" times the amount of attack lost"+tmp; break;} 

        // Flat base damage. The structure chance of 20 per opposing structure is fixed text, not a
        // parameter.
        case 2477:if (true){IStr="Deal "+(AbNoPrm)+" damage to opponent. There's X% chance of an opposing structure being destroyed, equal to 20 times the number of opposing structures.";
                            FStr="This action will deal "+(AbNoPrm)+" damage to the base of the opponent, and has X% chance of destroying a randomly chosen opposing structure, equal to 20 times the number of opposing structures.";break;}    

        case 2478:if (true){IStr="Destroy target ship, that ship's attack and defense are randomly divided over that ship's allies.";
                            FStr="This action will destroy the chosen target ship, causing the attack and defense the target had to be randomly divided of the target's allies."; break;} 

        // Flat defense loss.
        case 2479:if (true){IStr="Lower the defense of target ship by "+(AbNoPrm)+".";
                            FStr="This action will lower the defense of the chosen target ship by "+(AbNoPrm)+" HP.";break;}

        case 2480:if (true){IStr="Return target ship or structure to the top of its owner's deck."; 
                            FStr="This action will return the chosen target ship or structure to the top of its owner's deck. If the target is a spawn, it will be removed from play instead.";break;}

        // Flat increase applied to the major cost of every card in the opponent's hand.
        case 2481:if (true){IStr="The major cost of all cards in opponent's hand is increased by "+(AbNoPrm)+".";
                            FStr="This action will cause all cards, currently in opponent's hand, their major cost to be increased by "+(AbNoPrm)+".";break;}        

        // 1 drops the multiplier wording; any other value reads "N times ".
        case 2482:if (true){ tmp=AbNoPrm+" times ";
                             if (AbNoPrm==1){tmp="";}
                             IStr="Deal X damage to opponent, equal to "+ tmp +"the number of cards in opponent's hand.";
                             FStr="This action will deal X damage to the base of the opponent, equal to "+ tmp +"the number of cards in opponent's hand.";break;}

        // One flat value used for both the damage dealt and the repair.
        case 2483:if (true){IStr="Deal "+(AbNoPrm)+" damage to opponent, repair your base for "+(AbNoPrm)+" HP.";
                            FStr="This action will deal "+(AbNoPrm)+" damage to the base of the opponent, and repair your base for up to "+(AbNoPrm)+" HP.";break;}

        case 2484:if (true){IStr="Opponent skips their main phase.";
                            FStr="This action will cause the opponent to skip their main phase in their next turn. This means that player won't be able to play or activate cards next turn.";break;}

        // Same attack and defense wording as 2416, but the sentence continues after a comma with
        // the disable and uncloak clause.
        case 2485:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                               IStr="Lower the attack of target ship by "+x;
                               if (y>0){IStr+=" and the defense by "+y+",";}else{IStr+=",";}
                               IStr+=" the affected ship is disabled and uncloaked.";
                               FStr="This action will lower the attack of the chosen target ship by "+x;
                               if (y>0){FStr+=" and its defense by "+y+",";}else{FStr+=",";}
                               FStr+=" the affected ship is also disabled for one turn and loses any cloak passive ability it might have.";break;}

        // Exactly 1 gets the singular wording; each branch breaks on its own.
        case 2486:if (true){if (AbNoPrm==1)
                            {IStr="The top action card in your scrap is shuffled into your deck.";
                            FStr="This action will cause the top action card in your scrap to be shuffled back into your deck.";break;
                            }else
                            {IStr="The top "+(AbNoPrm)+" action cards in your scrap are shuffled into your deck.";
                            FStr="This action will cause the top "+(AbNoPrm)+" action cards in your scrap to be shuffled back into your deck.";break;
                            }}

        // Tens part is damage to your own ship and units digit the energy received; 32 gives 3
        // damage and 3 energy... for example 31 gives 3 damage and 1 energy.
        case 2487:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                            IStr= "Deal "+x+" damage to target ship you own, receive "+y+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+".";
                            FStr= "This action will deal "+x+" damage to the chosen target ship you own, and generates "+y+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+".";break;}

        case 2488:if (true){IStr= "Attack and defense of target ship you own become the same as the attack and defense of its blocker.";
                            FStr= "This action will cause the attack and defense of the chosen target ship you to become the same as the attack and defense of its blocker.";break;}

        // Optional "+ N" bonus on the count of cards in your deck.
        case 2489:if (true){ tmp=".";
                             if (AbNoPrm>0){tmp=" + "+AbNoPrm+".";}
                             IStr="Repair your base for X HP, equal to the number of cards in your deck"+tmp;
                             FStr="This action will repair your base for up to X HP, equal to the number of cards in your deck"+tmp;break;}
                            
        // Exactly 1 uses the singular wording; any other value names the count.
        case 2490:if (true){if (AbNoPrm==1)
                            {IStr="The top card of opponent's deck is scrapped.";
                            FStr="This action will cause the top card of opponent's deck to be placed in that player's scrap.";break;
                            }else
                            {IStr="The top "+(AbNoPrm)+" cards of opponent's deck are scrapped.";
                            FStr="This action will cause the top "+(AbNoPrm)+" cards of opponent's deck to be placed in that player's scrap.";break;
                            }}

        case 2491:if (true){IStr="Target ship gains X attack and defense, equal to the number of cards in your hand.";
                            FStr="This action will increase the attack and defense of the chosen target ship by X, equal to the number of cards in hand. "+
                            "This action remains part of your hand until its effect has resolved, thus it will count towards the number of cards in your hand.";break;}

        // The units digit, defense, is stated first and the tens part, attack, is appended only
        // when positive.
        case 2492:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                            IStr="All allied ships gain "+y+" defense";
                            if (x>0){IStr+=" and "+x+" attack. ";}else{IStr+=". ";}
                            FStr="This action will increase the defense of all allied ships by "+y;
                            if (x>0){FStr+=" and their attack by "+x+". ";}else{FStr+=". ";}
                            // Picks which races get double the gain: major race 9 names only the
                            // major race, a minor race from 1 to 8 adds the minor race name, and
                            // anything else names the major race alone.
                            if (Pop.PpCard.MajRace==9)
                            {tmp=vrs.RaceNames[Pop.PpCard.MajRace-1];
                            }else        if (Pop.PpCard.MinRace>=1 && Pop.PpCard.MinRace<=8)
                            {tmp=vrs.RaceNames[Pop.PpCard.MajRace-1]+" and "+vrs.RaceNames[Pop.PpCard.MinRace-1];
                            }else        {tmp=vrs.RaceNames[Pop.PpCard.MajRace-1];
                            };
                            IStr+=tmp+" ships gain twice this amount.";
                            FStr+=tmp+" ships gain twice this amount.";break;}
                            
        case 2493:if (true){IStr="Disable all opposing ships for one turn."; 
                            FStr="This action will disable all opposing ships currently in play for one turn. Disabled ships can't attack or use activatable abilities.";break;}

        // Major race 9 speaks of all your energy; other races name the major type. AbNoPrm*0.1 is
        // a double, so it prints with a decimal point: 15 shows "1.5" and 20 shows "2.0".
        case 2494:if (true){if (Pop.PpCard.MajRace==9)
                             {IStr="Repair your base for "+(AbNoPrm*0.1)+" times the amount of energy you have. Consumes all your energy.";
                              FStr="This action will repair your base for for "+(AbNoPrm*0.1)+" times the amount of energy you have, and it will drain all your energy. The cost of this card is removed from your energy stock before this action resolves.";}else
                             {IStr="Repair your base for "+(AbNoPrm*0.1)+" times the amount of "+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" you have. Consumes all your "+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+".";
                              FStr="This action will repair your base for for "+(AbNoPrm*0.1)+" times the amount of "+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" you have, and it will drain all your "+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+". The cost of this card is removed from your energy stock before this action resolves.";};
                              break;}

        case 2495:if (true){IStr="Target ship's attack and defense are halved.";
                            FStr="This action will cause the chosen target ship its attack and defense to be halved (the remaining attack and defense are rounded up).";break;}

        // Same split as 2418 (tens part defense lost, units digit energy per ship), but it affects
        // all ships in play.
        case 2496:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                            IStr="All ships in play lose "+x+" defense. Receive "+y+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" for each affected ship.";
                            FStr="This action will all ships currently in play to lose "+x+" defense, and for each affected ship, you'll receive "+y+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+".";break;}

        // AbNoPrm is HP per ship you control; the one lost combat phase is fixed.
        case 2497:if (true){IStr="Repair your base for "+(AbNoPrm)+" HP for each ship you control. Lose one combat phase";
                            FStr="This action will cause you to lose one combat phase, and repairs your base for up to "+(AbNoPrm)+" HP for each ship you control.";break;}
                            
        // Tens part is the number of cards scrapped and units digit a damage bonus. 12 gives "top
        // card ... + 2." and 32 gives "top 3 cards ... + 2."
        case 2498:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                            if (y>0){tmp=" + "+(y)+".";}else{tmp=".";}
                            if (x==1)
                            {IStr="The top card of opponent's deck is scrapped. Deal damage to opponent equal to the cost of the scrapped card"+tmp;
                            FStr="This action will cause the top card of opponent's deck to be placed in that player's scrap. The opponent's base is then dealt damage equal to the cost of the scrapped card"+tmp;break;
                            }else
                            {IStr="The top "+(x)+" cards of opponent's deck are scrapped. Deal damage to opponent equal to the sum of the costs of the scrapped cards"+tmp;
                            FStr="This action will cause the top "+(x)+" cards of opponent's deck to be placed in that player's scrap. The opponent's base is then dealt damage equal to the sum of the costs of the scrapped card"+tmp;break;
                            }}

        // 1 reads "1 time"; any other value reads "N times".
        case 2499:if (true){ tmp=AbNoPrm+" times";
                              if (AbNoPrm==1){tmp="1 time";}
                              IStr="Repair each ship you own for X, equal to "+tmp+" the attack of that ship's blocker.";
                              FStr="This action will repair each ship you own for up to X HP, equal to "+tmp+" the attack of that ship's blocker. Unblocked ships are not repaired.";break;}

        // Optional bonus on the count of cards in scrap.
        case 2500:if (true){   tmp=".";
                               if (AbNoPrm>0){tmp=" + "+AbNoPrm+".";}
                               IStr="The top card in your scrap is shuffled into your deck. Repair your base for X, equal to the number of cards in scrap"+tmp;
                               FStr="This action will cause the top card in your scrap to be shuffled back into your deck. It will also repair your base for up to X, equal to the number of cards in your scrap"+tmp;break;}                                                 
        // Same race branching as 2445, with the amounts halved; only the long text adds the
        // rounding note.
        case 2501:if (true){if(AbNoPrm>0){tmp=" + "+(AbNoPrm);}else{tmp="";}
                            if (Pop.PpCard.MajRace==9)
                            {IStr="Deal X damage to one target ship, equal to half the amount of energy you have"+tmp+".";
                            };       if (Pop.PpCard.MajRace==9){FStr="This action will deal X damage to the chosen target ship, equal to half the amount of energy you have"+tmp;} 
                          else if (Pop.PpCard.MinRace>=1 && Pop.PpCard.MinRace<=8){IStr="Deal X damage to one target ship, equal to half the sum of "+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" and "+
                                                                                                                                                vrs.engNamesEnergy[Pop.PpCard.MinRace+abNG-1]+" you have"+tmp+".";
                                                                                   FStr="This action will deal X damage to the chosen target ship, equal to half the sum of "+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" and "+
                                                                                                                                                vrs.engNamesEnergy[Pop.PpCard.MinRace+abNG-1]+" you have"+tmp;
                            }else                   {IStr="Deal X damage to one target ship, equal to half the amount of "+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" you have"+tmp+".";
                                                                                   FStr="This action will deal X damage to the chosen target ship, equal to half the amount of "+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" you have"+tmp;         
                                                    };
                            FStr+="(rounded up). The cost of this card is removed from your energy stock before this action resolves.";break;}

        // bhp, the tens part, is HP per opposing ship and mit, the units digit, the mitigation
        // value. 35 gives mitigation 5 and 3 HP per ship; 5 gives only the mitigation clause.
        case 2502:if (true){int bhp=(int)(Math.floor(0.1*AbNoPrm)), mit=AbNoPrm%10;
                            if (bhp>0)
                            {IStr="Set base mitigation to "+mit+" for one turn, and gain "+bhp+" base HP for each opposing ship.";
                            FStr="This action will set your base mitigation to "+mit+" for one turn and will increase you base HP by "+bhp+" for each opposing ship in play.";
                            }else
                            {IStr="Set base mitigation to "+mit+" for one turn.";
                            FStr="This action will set your base mitigation to "+mit+" for one turn.";
                            };break;}

        case 2503:if (true){IStr="Drain all energy from all stocks.";
                            FStr="This action will remove all energy from all players their stocks.";break;} 

        // The shields clause is added only for a positive AbNoPrm, with "1 shield" as the
        // singular.
        case 2504:if (true){IStr="Draw a card (if your hand is not yet full), if it's a ship or structure, it will be cloaked.";
                            FStr="This action will allow you to draw a card, if your hand is not yet full at the time this action is played. If the drawn card is a ship or structure, it will gain the 'cloaked' passive.";
                            if (AbNoPrm>0){ tmp=AbNoPrm+" shields";if (AbNoPrm==1){tmp="1 shield";}
                                            IStr+=" All your ships in play gain "+tmp+"."; 
                                            FStr+=" All your ships in play will also gain "+tmp+".";}break;} 

        // The units digit chooses the energy entry directly as AbNoPrm%10+abNG, with no -1 unlike
        // the race lookups, and the tens part is the rate increase. For example, 43 names
        // engNamesEnergy[3+abNG] with a rate increase of 4.
        case 2505:if (true){IStr="Increase your base's";
                            if (vrs.AbilEngIcons){IStr=IStr+" ";}
                            IStr=IStr+vrs.engNamesEnergy[AbNoPrm%10+abNG]+" generation rate by "+(int)Math.floor(0.1*AbNoPrm)+".";

                               FStr="This action will increases your base's"; 
                            if (vrs.AbilEngIcons){FStr=FStr+" ";}
                               FStr=FStr+vrs.engNamesEnergy[AbNoPrm%10+abNG]+" generation rate by "+(int)Math.floor(0.1*AbNoPrm)+" (this is the energy your base generates at the start of each of your turns).";break;} 

        // Singular "ship" only for exactly 1.
        case 2506:if (true){if (AbNoPrm==1){tmp="ship";}
                            else {tmp="ships";}
                            IStr="Destroy "+(AbNoPrm)+" random opposing "+tmp+".";
                               FStr="This action will destroy "+(AbNoPrm)+" randomly chosen opposing "+tmp+".";break;}

        // Takes no parameter. The long text limits targets to structures outside the
        // energy-structure subtype.
        case 2507:if (true){IStr="Destroy target non-energy structure.";
                               FStr="This action will destroy the chosen structure. Only structures that are not of the 'energy structure' subtype can be targeted by this ability.";break;}

        // Flat increase to both current and maximum base HP.
        case 2508:if (true){IStr="Increase base HP by "+AbNoPrm+".";
                            FStr="This action will increase your base current and maximum HP by "+AbNoPrm+".";break;}

        // Tens part base repair and units digit base resistance for one turn; 42 gives 4 HP and 2
        // resistance.
        case 2509:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                            IStr="Repair your base for "+x+" HP, and gain "+y+" base resistance for one turn.";
                            FStr="This action will repair your base for up to "+x+" HP, and it will increase your base resistance by "+y+" for one turn.";break;}

        // Flat damage applied to the target and to each copy its owner has in play.
        case 2510:if (true){IStr="Deal "+(AbNoPrm)+" damage to one target ship and to all copies of it that its owner has."; 
                            FStr="This action will deal "+(AbNoPrm)+" damage to the chosen target ship, and to all other copies the owner of that ship has in play.";break;}

        // x, the tens part, is the drain step and y, the units digit, the random energy gained per
        // step; 32 reads "For every 3 drained, gain 2".
        case 2511:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                            IStr="Drain all your energy. For every "+x+" drained, gain "+y+" random energy.";
                            FStr="This action will drain all your energy. For every "+x+" energy drained this way, you gain "+y+" random energy.";break;}

        // AbNoPrm is the generation increase for one energy type the base does not yet generate.
        case 2512:if (true){IStr="Increase your base's energy generation of a type your base doesn't yet generate by "+AbNoPrm+". This action is shuffled into your deck if it increased your base's energy generation.";
                            FStr="This action will increase your base's energy generation of a type your base doesn't yet generate by "+AbNoPrm+". "+
                                 "The energy type will be randomly chosen. This action is shuffled into your deck if it managed to increase your base's energy generation.";break;}

        case 2513:if (true){IStr="Drain all energy from opponent.";
                            FStr="This action will remove all energy from your opponent.";break;}                           
                            

        // Flat racial resistance value for all your ships.
        case 2514:if (true){IStr="All your ships gain "+(int)(AbNoPrm)+" racial resistance to the major race of their blocker, or the race of the opposing base if unblocked.";
                            FStr="This action will grant all your ships gain "+(int)(AbNoPrm)+" racial resistance to the major race of their blocker, or to the race of the opposing base in case they are unblocked. In both cases, resistance "+
                                 "to a random race will be granted instead of racial resistance to Artifacts. If the affected ships already have racial resistance to a different race, it will be overwritten by the new resistance.";break;}

        // a, the tens part, is the maximum number of cards and b, the units digit, the Blueprint
        // value; 23 gives up to 2 cards with Blueprint 3.
        case 2515:if (true){int a=(int)(Math.floor(0.1*AbNoPrm)), b=AbNoPrm%10;
                            IStr="Up to "+a+" cards in hand gain the Blueprint "+b+" passive.";
                            FStr="This action will grant up to "+a+" cards in your hand the Blueprint "+b+" passive. That passive will allow those cards to be played additional times. The granted passive will stack with "+
                                 "an already present Blueprint passive, but this action can't grant the passive multiple times to the same card.";break;}   

        // AbNoPrm is shown as a percentage, and both strings use it unchanged.
        case 2516:if (true){IStr="Target ship gains the AMC passive with value "+AbNoPrm+"%.";
                            FStr="This action will grant the chosen target ship the AMC passive with value "+AbNoPrm+"%. If the target already has this passive, its current value will be modified with "+AbNoPrm+"%. Values lower "+
                                 "than 100% will result in the target ship having less benefit from attack modifying abilities, values of more than 100% will result in the target having additional benefit from such abilities.";break;}   
                            
        // A is the minor race. A value of 0 or 9 drops the minor-race clause, and any other value
        // adds b minor energy per minor-race ship next to a major energy per major-race ship.
        case 2517:if (true){int a=(int)(Math.floor(0.1*AbNoPrm)), b=AbNoPrm%10;
                               int A=Pop.PpCard.MinRace;
                            if (A!=0 && A!=9)
                            {IStr="Receive "+a+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" for each ship with "
                            +vrs.RaceNames[Pop.PpCard.MajRace-1]+" as major race and "+b+vrs.engNamesEnergy[Pop.PpCard.MinRace+abNG-1]+" for each ship with "+vrs.RaceNames[Pop.PpCard.MinRace-1]+" as major race you control, per combat phase.";
                            FStr="This action will generate "+a+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" for each ship with "+vrs.RaceNames[Pop.PpCard.MajRace-1]
                            +" as major race and "+b+vrs.engNamesEnergy[Pop.PpCard.MinRace+abNG-1]+" for each ship with "+vrs.RaceNames[Pop.PpCard.MinRace-1]+" as major race you control for each combat phase you have this turn.";
                            }else
                            {IStr="Receive "+a+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" for each ship with "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" as major race "+"you control, per combat phase.";
                            FStr="This action will generate "+a+vrs.engNamesEnergy[Pop.PpCard.MajRace+abNG-1]+" for each ship with "+vrs.RaceNames[Pop.PpCard.MajRace-1]+" as major race "+"you control for each combat phase you have this turn.";
                            }break;}

        // Three-way split: z is the hundreds-and-above part, x the tens digit alone, and y the
        // units digit. For example, 1234 gives z=12, x=3 and y=4.
        case 2518:if (true){x=(int)(Math.floor(0.1*AbNoPrm))%10; int y=AbNoPrm%10; int z=(int)Math.floor(AbNoPrm*0.01);
                            tmp=y+" defense";
                            if (x>0){tmp=x+" defense and "+y+" defense";}
                            // A positive z describes the gain per z units of raw cost; a z of 0
                            // switches to per-single-unit wording.
                            if (z>0)
                            {IStr="Destroy target structure you own to give all your ships of the same race(s) "+tmp+" for every "+z+" units of raw cost of the structure.";
                            FStr="This action allows you to sacrifice a structure you own to give all ships you own with the same race(s) as that structure ";
                            if (x>0){FStr+=x+" defense as well as ";}
                            FStr+=y+" defense for every "+z+" units of the target structure's raw card cost.";
                            }else
                            {IStr="Destroy target structure you own to give all your ships of the same race(s) "+tmp+" for each unit of raw cost of the structure.";
                            FStr="This action allows you to sacrifice a structure you own to give all ships you own with the same race(s) as that structure ";
                            if (x>0){FStr+=x+" defense as well as ";}
                            FStr+=y+" defense for each unit of the target structure's raw card cost.";
                            }break;}

        // Flat increase to the target's activation cost.
        case 2519:if (true){IStr="Increase target ship's acti cost by "+AbNoPrm+".";
                            FStr="This action will cause the activation cost of chosen target ship its activatable ability to be increased by "+AbNoPrm+".";break;}   
                            
                            
        // AbNoPrm is the energy per ship, of each ship's major-race type.
        case 2520:if (true){IStr="Generate "+AbNoPrm+" energy for each ship you control and of the type of that ship's major race.";
                            FStr="This action will generate "+AbNoPrm+" energy for each ship you control and of the type of that ship's major race.";break;}  

        // x is AbNoPrm/10 without a units cap, so it can reach 21 or 22, and it selects the
        // passive; y, the units digit, is its strength. For example, 32 gives "2 shields", 31 "1
        // shield", 152 "randomstrike 2" and 225 the strong-vs passive with strength 5. Any other
        // code leaves tmp as "x".
        case 2521:if (true){x=(int)(Math.floor(0.1*AbNoPrm)); int y=AbNoPrm%10;
                            tmp="x";
                            if (x==22){tmp="strong vs a random race passive with strength "+y;}
                            if (x==21){tmp="resist random race passive with strength "+y;}
                            if (x==1){tmp=y+" resist";}
                            if (x==2){tmp=y+" retaliation";}
                            if (x==3){tmp=y+" shields";if (y==1){tmp="1 shield";}}
                            if (x==15){tmp="randomstrike "+y;}
                            IStr="All your ships gain the "+tmp+".";
                            FStr="This action will grant all your ships the "+tmp+".";break;}     
                            
        // insert ability string definitions above
            

      
            
        default:{break;}
    }
    
        
    
    // add fullInfo content
    if (fullInfo)
    {
        // The same "<ital>" marker opens and closes the summary, and the long text follows after a
        // newline. With fullInfo false, FStr is built but not used.
        IStr="<ital>"+IStr+"<ital>\n"+FStr;
    }

    return IStr;
}
}
