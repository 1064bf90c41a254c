/*
 * Runs a trader whose offers are kept as one packed string in player data, plus fixed exchanges of
 * cards and tokens. CheckOfferStatus reads that string, ages each offer's timer, adds a new offer
 * every three wins and saves it again; GenerateOffer builds each new offer's costs and payload.
 * OfferTradeScreen unpacks the same string into the static Offer arrays, which ProcOfferTrades
 * reads to preview or buy an offer; RemoveOffer then clears the slot. Each trade screen fills
 * TradeOptions from refreshed base stock, and the matching Proc method acts only when that flag is
 * set, so a screen must run before its trades.
 */
package net.torlenix.hd3.cardgen;

import java.util.Arrays;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.dat.Bsts;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.dat.Stats;
import net.torlenix.hd3.render.Dia;
import net.torlenix.hd3.render.Gvr;
import net.torlenix.hd3.render.Pop;
import net.torlenix.hd3.render.Tdr;
import net.torlenix.hd3.render.Util;

public class TdrFnc
{
/**
 * Per-button availability for the trade screen shown last; index 2 is always set and index 5
 * always cleared for merc and boost trades.
 */
public static boolean[] TradeOptions = new boolean[6];
/**
 * 0 for a card, 1 for a boost, 2 for a merc card; read together with RewardData when the popup is
 * drawn.
 */
public static int RewardType = -1;
public static String RewardData = "";
/**
 * The Offer arrays hold offer type, timer and costs in Rnd encoding, so readers decode them each
 * time; OfferData keeps the raw payload.
 */
public static String[] Offers = {"","",""};
public static String[] OfferData = {"","",""};
public static String[] OfferBcost = {"","",""};
public static String[] OfferMcost = {"","",""};
public static String[] OfferTimers = {"","",""};
public static int OfferCtr = 0;

public TdrFnc()
 {
 }

/**
 * Trader string layout: a 3-char win total, a 1-char next slot, three 1-char offer types (0 none,
 * 1 card, 2 boost, 3 merc), then for each nonzero type a 1-char timer and a payload of 6, 41 or 10
 * chars.
 */
public static void CheckOfferStatus()
 {
  String dat = Plr.TraderDataString();
  int dLen = dat.length();
  int winCtrOld = -1;
  // With less than the 7-char header, winCtrOld stays -1, so two total wins are enough to create
  // the first offer.
  if (dLen >= 7)
   winCtrOld = Msc.FixDecr(dat.substring(0,3));
  int newofferType = 0;int i;
  int[] offers = new int[3];
  int[] offerTimers= new int[3];
  String[] offerDats = {"","",""};
  boolean validData = true;
  if (dLen >= 7)
   {
   newofferType = Msc.FixDecr(dat.substring(3,4));
   for (i=0;i<3;i++)
    {
    offers[i] = Msc.FixDecr(dat.substring(i+4,i+5));
    }
   int off = 7; 
   for (i=0;i<3;i++)
    {
    // Each record's length is checked before it is cut; a short or out-of-range entry marks the
    // whole string invalid rather than reading past its end.
    if (offers[i] < 0 || offers[i] > 3) { validData = false; break; }
    if (offers[i] == 1) { if (dLen - off < 7) { validData = false; break; } else { offerTimers[i] = Msc.FixDecr(dat.substring(off,off+1)); offerDats[i] = dat.substring(off+1,off+7); off += 7; } }
    if (offers[i] == 2) { if (dLen - off < 42) { validData = false; break; } else { offerTimers[i] = Msc.FixDecr(dat.substring(off,off+1)); offerDats[i] = dat.substring(off+1,off+42); off += 42; } }
    if (offers[i] == 3) { if (dLen - off < 11) { validData = false; break; } else { offerTimers[i] = Msc.FixDecr(dat.substring(off,off+1)); offerDats[i] = dat.substring(off+1,off+11); off += 11; } }
    }
   }
  else { validData = false; }
  // Offer types and timers are reset on bad data, but the header values already read are kept.
  if (!validData) { offers = new int[3]; offerTimers = new int[3]; }

  // Every call ages every slot by one, so a timer of 9 set here drops to 0 and the offer is
  // dropped on the ninth later call.
  for (i=0;i<3;i++) { offerTimers[i]--; }

  int winCtrNew = Msc.RndDecr(Stats.StatVals[Stats.stat_MercBossWins]) + Msc.RndDecr(Stats.StatVals[Stats.stat_UnpredictableWins]) + Msc.RndDecr(Stats.StatVals[Stats.stat_SingleDuelWins]) + Msc.RndDecr(Stats.StatVals[Stats.stat_TacticalWins]); //win total
  if ((winCtrNew - winCtrOld) >= 3) //check for 3 new wins as criteria
   {
   // The slot index decides the type, so slot 0 only ever holds cards, slot 1 boosts and slot 2
   // merc cards, and a new offer replaces whatever was in that slot.
   offers[newofferType] = newofferType + 1;
   offerTimers[newofferType] = 9;
   offerDats[newofferType] = GenerateOffer(newofferType+1);
   Util.Trace("new offer created for slot "+newofferType+" ","data = "+offerDats[newofferType]);
   // The saved counter moves only when an offer is made, so wins keep adding up until three are
   // reached; for example, with 10 saved and 13 now, slot 1 gets a boost and 13 is stored.
   winCtrOld = winCtrNew;
   newofferType++; if (newofferType == 3) newofferType = 0; //update offer column to next slot
   }

  for (i=0;i<3;i++) { if (offerTimers[i] <= 0) { offerTimers[i] = 0; offers[i] = 0; } }

  String newDat = (Msc.FixEncrLen(winCtrOld,3)) + (Msc.FixEncr(newofferType));
  for (i=0;i<3;i++) { newDat += Msc.FixEncr(offers[i]); }
  // Only live slots write a record, which matches the layout the parsers expect from the type
  // chars.
  for (i=0;i<3;i++) { if (offers[i] > 0 && offerTimers[i] > 0) { newDat += Msc.FixEncr(offerTimers[i]) + offerDats[i]; } }
  Plr.SaveOffersData(newDat);
 }


/**
 * Returns Bcost and Mcost as 2 chars each, followed by a type payload of 2 chars (card), 37 chars
 * (boost) or 6 chars (merc), which makes the 6, 41 and 10 char records the parsers read.
 */
public static String GenerateOffer(int oType)
 {
 int baseCost = 0;
 String offerData = ""; int i;
 if (oType == 1) //card
  {
  // Gives rarity 1 at 60%, rarity 2 at 20% and rarity 0 at 20%, since the second draw runs only on
  // the remaining 40%.
  int rar = 0; if (Math.random() < 0.6d) { rar = 1; } else if (Math.random() < 0.5d) { rar = 2; }
  int cID = 0;
  int Cctr = 0; for (i = 0; i < 3600; i++) { if (vrs.CardData[i].CardID > 0) { if (vrs.CardData[i].Rarity == rar) Cctr++; } }
  // The first pass counts the matching cards and the second walks to the randomly chosen one; if
  // none match, cID stays 0.
  int Crnd = (int)Math.floor(Math.random() * (double)(Cctr));
  Cctr = 0; for (i = 0; i < 3600; i++) { if (vrs.CardData[i].CardID > 0) { if (vrs.CardData[i].Rarity == rar) { if (Crnd == Cctr) { cID = i; break; } else { Cctr++; } } } }
  offerData = Msc.FixEncrLen(cID,2);
  if (rar == 0) baseCost = 350; if (rar == 1) baseCost = 545; if (rar == 2) baseCost = 875;
  }
 if (oType == 2) //BST
  {
  int role = 0; int score = 0; int tmpscore = 0;
  Bsts tmpBst = new Bsts();
  // Rolls five random boosts and keeps the highest scoring one; the first roll is always kept, so
  // a result always exists.
  for (int b = 0; b < 5; b++)
   {
   int tmpseed = (int)Math.floor(Math.random() * 16770000) + 2000;
   int tmprole = CustomGen.BSTgen(4,tmpseed);
   tmpscore = BstFnc.BoostScore_V2(CustomGen.ccgCard.AbilStr);
   if (b == 0 || tmpscore > score) { role = tmprole; score = tmpscore; tmpBst.CrdObj.CopyFromCard(CustomGen.ccgCard); }
   }
  tmpBst.UsesLeft = Msc.RndEncr((int)Math.floor(Math.random()*3)+3);
  tmpBst.seed = (int)Math.floor(Math.random()*(double)(1 << 18));
  tmpBst.Score = Msc.RndEncr(score);
  tmpBst.Modifs = Msc.RndEncr(0);
  tmpBst.role = role;
  tmpBst.BoostToData();
  offerData = tmpBst.DatStr;
  // For example, a score of 250 gives (12+1)*30 = 390, while any score under 20 gives 30 and is
  // raised to the floor of 40.
  baseCost = ((int)Math.floor((double)(score) * 0.05d)+1)*30; if (baseCost < 40) baseCost = 40;
  }
 if (oType == 3) //merc card
  {
  // Gives rarity 2 at 10%, rarity 1 at about 30% (0.9 times 0.333) and rarity 0 otherwise.
  int rar = 0; if (Math.random() < 0.1d) { rar = 2; } else if (Math.random() < 0.333d) { rar = 1; } else { rar = 0; }
  int cID = 0;
  int Cctr = 0; for (i = 0; i < 3600; i++) { if (vrs.CardData[i].CardID > 0) { if (vrs.CardData[i].CrdType == 1) { if (vrs.CardData[i].Rarity == rar) Cctr++; } } }
  int Crnd = (int)Math.floor(Math.random() * (double)(Cctr));
  Cctr = 0; for (i = 0; i < 3600; i++) { if (vrs.CardData[i].CardID > 0) { if (vrs.CardData[i].CrdType == 1) { if (vrs.CardData[i].Rarity == rar) { if (Crnd == Cctr) { cID = i; break; } else { Cctr++; } } } } }
  String mrcDat = MrcCrd.MercGen(cID, -1, -1, -1);
  // The first six chars of MercGen's result are three 2-char Rnd values; they are stored here in
  // Fix encoding, and ProcOfferTrades turns them back into Rnd values.
  offerData = String.valueOf(Msc.FixEncrLen(Msc.RndDecr(mrcDat.substring(0,2)),2));
  offerData += Msc.FixEncrLen(Msc.RndDecr(mrcDat.substring(2,4)),2);
  offerData += Msc.FixEncrLen(Msc.RndDecr(mrcDat.substring(4,6)),2);
  if (rar == 0) baseCost = 250; if (rar == 1) baseCost = 360; if (rar == 2) baseCost = 500;
  }
  
 // Sets Gvr.GoverOffer once the player's level reaches Plr.Unlock_trader.
 if (Plr.Level() >= Plr.Unlock_trader) { Gvr.GoverOffer = true; }
 baseCost = (int)Math.round((double)(baseCost)*0.75d);
 // Between a quarter and three quarters of a third of the cost goes to merc tokens, each counted
 // as three boost tokens, and the rest goes to boost tokens. Example: a rarity-2 card gives
 // round(875*0.75) = 656; at factor 0.5, Mcost = floor(218.67*0.5) = 109 and Bcost = 656 - 327 =
 // 329.
 int Mcost = (int)Math.floor(((double)(baseCost)/3d)*(0.25d + Math.random()*0.5d));
 int Bcost = baseCost - (Mcost*3);
 return Msc.FixEncrLen(Bcost,2)+Msc.FixEncrLen(Mcost,2) + offerData;
 }


/**
 * Parses the trader string the same way CheckOfferStatus does, but keeps the header and timers as
 * they are and only clears the type of slot ID (0 to 2).
 */
public static void RemoveOffer(int ID)
 {
 Util.Trace("removing offer ID " + ID + " ","started");
 String dat = Plr.TraderDataString();
 int dLen = dat.length();
 int winCtrOld = -1;
 int newofferType = 0;
 if (dLen >= 7)
  {
   winCtrOld = Msc.FixDecr(dat.substring(0,3));
   newofferType = Msc.FixDecr(dat.substring(3,4));
  }
 int[] offers = new int[3];
 int[] offerTimers= new int[3];
 String[] offerDats = {"","",""};
 boolean validData = true;
 int i;
 if (dLen >= 7)
  {
  for (i=0;i<3;i++)
   {
   offers[i] = Msc.FixDecr(dat.substring(i+4,i+5));
   }
  int off = 7; 
  for (i=0;i<3;i++)
   {
   if (offers[i] < 0 || offers[i] > 3) { validData = false; break; }
   if (offers[i] == 1) { if (dLen - off < 7) { validData = false; break; } else { offerTimers[i] = Msc.FixDecr(dat.substring(off,off+1)); offerDats[i] = dat.substring(off+1,off+7); off += 7; } }
   if (offers[i] == 2) { if (dLen - off < 42) { validData = false; break; } else { offerTimers[i] = Msc.FixDecr(dat.substring(off,off+1)); offerDats[i] = dat.substring(off+1,off+42); off += 42; } }
   if (offers[i] == 3) { if (dLen - off < 11) { validData = false; break; } else { offerTimers[i] = Msc.FixDecr(dat.substring(off,off+1)); offerDats[i] = dat.substring(off+1,off+11); off += 11; } }
   }
  }
 else { validData = false; }
 if (!validData) { Util.Trace("offer data ","invalid, resetting"); offers = new int[3]; offerTimers = new int[3]; }
 else { Util.Trace("offer data ",Arrays.toString(offers) + " --> " + Arrays.toString(offerTimers) + " -- " + Arrays.toString(offerDats)); }

 offers[ID] = 0;
 
 String newDat = (Msc.FixEncrLen(winCtrOld,3)) + (Msc.FixEncr(newofferType));
 for (i=0;i<3;i++) { newDat += Msc.FixEncr(offers[i]); }
 for (i=0;i<3;i++) { if (offers[i] > 0) { newDat += Msc.FixEncr(offerTimers[i]) + offerDats[i]; } }
 Plr.SaveOffersData(newDat);
 }


/**
 * Values 3 to 5 preview offer slot trade-3 and 0 to 2 buy slot trade; both read the arrays that
 * OfferTradeScreen filled.
 */
public static void ProcOfferTrades(int trade)
 {
 if (trade >= 3) //preview offer
  {
  int oType = Msc.RndDecr(Offers[trade-3]);
  if (oType == 1) { RewardType = 0; RewardData = Msc.RndEncr(Msc.FixDecr(OfferData[trade-3])); Pop.SrcType = Pop.SrcTraderPreview; Pop.RndPop(true); }
  if (oType == 2) { Tdr.TdrBoost.DatStr = OfferData[trade-3]; Tdr.TdrBoost.DataToBoost(); RewardType = 1; RewardData = OfferData[trade-3]; Pop.SrcType = Pop.SrcTraderPreview; Pop.RndPop(true); }
  if (oType == 3) { RewardType = 2; RewardData = OfferData[trade-3]; Pop.SrcType = Pop.SrcTraderPreview; Pop.RndPop(true); }
  }
 else
  {
  int Mt = Plr.MercTokens();
  int Bt = Plr.BoostTokens();
  // Both costs must be covered before anything is granted; tokens are taken off only after a room
  // check passes.
  if (Mt >= Msc.RndDecr(OfferMcost[trade]) && Bt >= Msc.RndDecr(OfferBcost[trade]))
   {
   int oType = Msc.RndDecr(Offers[trade]);
   if (oType == 1)
    {
    int crdID = Msc.FixDecr(OfferData[trade]);
    // A card is refused once the player owns more than seven copies.
    if (Plr.CardCopyCount(crdID) > 7) { Dia.PreRndDia(Dia.TraderNoRoom); }
    else
     {
     Plr.SingleCardModify(crdID, true);
     Plr.ModBoostTokens(-Msc.RndDecr(OfferBcost[trade]));
     Plr.ModMercTokens(-Msc.RndDecr(OfferMcost[trade]));
     Stats.AdjustStat(Stats.stat_CardsGained,1); //card reward count
     RewardType = 0; RewardData = Msc.RndEncr(crdID); Pop.SrcType = Pop.SrcTraderReward; Pop.RndPop(true);
     RemoveOffer(trade);
     Tdr.SubScreenRnd();
     }
    }
   if (oType == 2) //check for room for another boost card bonus
    {
    int Bctr = 0; for (int i = 0; i < Plr.MaxBstCtr; i++) { if (Plr.Boosts[i].Active) Bctr++; }
    if (Bctr >= Plr.MaxBstCtr) { Dia.PreRndDia(Dia.TraderNoRoom); }
    else
     {
     // Takes the first inactive boost slot; the count above ensures one exists, so the 20 fallback
     // is not used.
     int bSlot = 20; for (int i = 0; i < Plr.MaxBstCtr; i++) { if (Plr.Boosts[i].Active) { }  else { bSlot = i; break; } }
     Plr.Boosts[bSlot].Clear();
     Plr.Boosts[bSlot].Active = true;
     Plr.Boosts[bSlot].DatStr = OfferData[trade];
     Plr.Boosts[bSlot].DataToBoost();
     Plr.FullBoostDataString(false);
     Plr.ModBoostTokens(-Msc.RndDecr(OfferBcost[trade]));
     Plr.ModMercTokens(-Msc.RndDecr(OfferMcost[trade]));
     Stats.AdjustStat(Stats.stat_BoostsGained,1); //boost reward count
     Tdr.TdrBoost.DatStr = OfferData[trade];
     Tdr.TdrBoost.DataToBoost();
     RewardType = 1; RewardData = OfferData[trade]; Pop.SrcType = Pop.SrcTraderReward; Pop.RndPop(true);
     RemoveOffer(trade);
     Tdr.SubScreenRnd();
     }
    }
   if (oType == 3) //check for room for another mercard bonus
    {
    Plr.GenMercCards();
    // GenMercCards runs first so that MercCards_PUB is current; each merc takes 6 chars, so its
    // length divided by 6 is the number held.
    if ((int)Math.floor((double)(Plr.MercCards_PUB.length())/6d) == Plr.MaxMrcCtr) { Dia.PreRndDia(Dia.TraderNoRoom); }
    else
     {
     // Turns the stored Fix values back into the Rnd-encoded merc string that MercGen produced.
     String mrcStr = String.valueOf(Msc.RndEncrLen(Msc.FixDecr(OfferData[trade].substring(0,2)),2));
     mrcStr += Msc.RndEncrLen(Msc.FixDecr(OfferData[trade].substring(2,4)),2);
     mrcStr += Msc.RndEncrLen(Msc.FixDecr(OfferData[trade].substring(4,6)),2);
     Plr.AddMercCard(mrcStr);
     Plr.ModBoostTokens(-Msc.RndDecr(OfferBcost[trade]));
     Plr.ModMercTokens(-Msc.RndDecr(OfferMcost[trade]));
     Stats.AdjustStat(Stats.stat_MercsGained,1); //merc reward count
     RewardType = 2; RewardData = OfferData[trade]; Pop.SrcType = Pop.SrcTraderReward; Pop.RndPop(true);
     RemoveOffer(trade);
     Tdr.SubScreenRnd();
     }
    }
   }
  else { Dia.PreRndDia(Dia.TraderCantAfford); }
  }
 }

/**
 * Uses the same record walk as CheckOfferStatus but splits each payload into a 2-char Bcost, a
 * 2-char Mcost and the data, for example a card record of timer, Bcost, Mcost and a 2-char ID.
 * Timers are not checked here.
 */
public static void OfferTradeScreen()
 {
 String dat = Plr.TraderDataString();
 int dLen = dat.length();
 boolean validData = true;
 int i;
 // Clears every slot first so that a shorter string leaves no stale offers, and clears them again
 // on invalid data.
 for (i=0;i<3;i++) { Offers[i] = Msc.RndEncr(0); OfferTimers[i] = Msc.RndEncr(0); OfferData[i] = ""; OfferBcost[i] = ""; OfferMcost[i] = ""; }
 if (dLen >= 7)
  {
  for (i=0;i<3;i++)
   {
   Offers[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(i+4,i+5)));
   }
  int off = 7; 
  for (i=0;i<3;i++)
   {
   if (Msc.RndDecr(Offers[i]) < 0 || Msc.RndDecr(Offers[i]) > 3) { validData = false; break; }
   if (Msc.RndDecr(Offers[i]) == 1)
    { if ((dLen-off) < 7) { validData = false; break; }
        else { OfferTimers[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off,off+1))); OfferBcost[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off+1,off+3))); OfferMcost[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off+3,off+5))); OfferData[i] = dat.substring(off+5,off+7); off += 7; } }
   if (Msc.RndDecr(Offers[i]) == 2)
    { if ((dLen-off) < 42) { validData = false; break; }
        else { OfferTimers[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off,off+1))); OfferBcost[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off+1,off+3))); OfferMcost[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off+3,off+5))); OfferData[i] = dat.substring(off+5,off+42); off += 42; } }
   if (Msc.RndDecr(Offers[i]) == 3)
    { if ((dLen-off) < 11) { validData = false; break; }
        else { OfferTimers[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off,off+1))); OfferBcost[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off+1,off+3))); OfferMcost[i] = Msc.RndEncr(Msc.FixDecr(dat.substring(off+3,off+5))); OfferData[i] = dat.substring(off+5,off+11); off += 11; } }
   }
  }
 if (!validData)
  {
  Util.Trace("ERROR ","offer data invalid - data = " + dat);
  for (i=0;i<3;i++) { Offers[i] = Msc.RndEncr(0); OfferTimers[i] = Msc.RndEncr(0); OfferData[i] = ""; OfferBcost[i] = ""; OfferMcost[i] = ""; }
  }

  OfferCtr = 0; for (i=0;i<3;i++) { if (Msc.RndDecr(Offers[i]) > 0) { OfferCtr++; } }
 }


/**
 * Trade 2 swaps 60 boost tokens for 10 merc tokens; trades 0, 1, 3 and 4 sell one spare card;
 * trade 5 is never enabled and falls through to TraderCantAfford.
 */
public static void ProcMercTrades(int trade)
 {
 if (TradeOptions[trade])
  {
  if (trade == 2 || trade == 5)
   {
   if (trade == 2)
    {
    int Mt = Plr.MercTokens();
    int Bt = Plr.BoostTokens();
    if (Bt >= 60)
     {
     // The exchange is refused once the player holds 250000 or more merc tokens.
     if (Mt < 250000)
      {
      Plr.ModBoostTokens(-60);
      Plr.ModMercTokens(10);
      Stats.AdjustStat(Stats.stat_MercTokensGained,10);
      Tdr.SubScreenRnd();
      Dia.PreRndDia(Dia.TraderTokensGained);
      }
     else { Dia.PreRndDia(Dia.TraderTokenCap); }
     }
    else { Dia.PreRndDia(Dia.TraderCantAfford); }
    }
   }
  else
   {
   // Maps button to rarity: 0→0, 1→2, 3→1, 4→3, which matches the order TradeOptions is filled in
   // on the screen.
   int rar = 0; if (trade == 1) rar = 2; if (trade == 3) rar = 1; if (trade == 4) rar = 3;
   int i;
   // Only cards with base stock above 4 can be sold, so selling one copy never drops stock below
   // 4.
   int crdCtr = 0; for (i = 0; i < 3600; i++) { if (vrs.CardData[i].CardID > 0) { if (vrs.CardData[i].Rarity == rar) { if (vrs.BaseStock[i] > 4) { crdCtr++; } } } }
   if (crdCtr > 0) 
    {
    int rnd = (int)Math.floor(Math.random() * (double)(crdCtr)); crdCtr = 0; int crdID = 0;
    for (i = 0; i < 3600; i++) { if (vrs.CardData[i].CardID > 0) { if (vrs.CardData[i].Rarity == rar) { if (vrs.BaseStock[i] > 4) { if (rnd == crdCtr) { crdID = i; break; } else { crdCtr++; } } } } }
    Plr.SingleCardModify(crdID, false);
    int[] tks = {50,80,125,250};
    // Payout by rarity; for example, trade 4 sells a rarity-3 card for 250 merc tokens.
    Plr.ModMercTokens(tks[rar]);
    Stats.AdjustStat(Stats.stat_MercTokensGained,tks[rar]);
    Tdr.SubScreenRnd();
    Dia.PreRndDia(Dia.TraderTokensGained);
    }
   else { Dia.PreRndDia(Dia.TraderCantAfford); }
   }
  }
 else
  {
  Dia.PreRndDia(Dia.TraderCantAfford);
  }
 }

public static void MercTradeScreen()
 {
 boolean[] rCtrs = new boolean[4];
 int i;
 for (i=0;i<6;i++) TradeOptions[i] = false;
 // Base stock is refreshed before the scan so that the availability flags match the current
 // collection.
 Plr.GenBaseStock(-1,false,true);
 for (i = 0; i < 3600; i++)
  {
  if (vrs.CardData[i].CardID > 0)
   {
   if (vrs.BaseStock[i] > 4)
    { rCtrs[vrs.CardData[i].Rarity] = true; }
   }
  }
 TradeOptions[0] = rCtrs[0]; TradeOptions[3] = rCtrs[1]; TradeOptions[1] = rCtrs[2]; TradeOptions[4] = rCtrs[3];
 TradeOptions[2] = true; TradeOptions[5] = false;
 }


/**
 * Same as ProcMercTrades, but the exchange turns 10 merc tokens into 30 boost tokens, and card
 * sales pay boost tokens.
 */
public static void ProcBoostTrades(int trade)
 {
 if (TradeOptions[trade])
  {
  if (trade == 2 || trade == 5)
   {
   if (trade == 2)
    {
    int Mt = Plr.MercTokens();
    int Bt = Plr.BoostTokens();
    if (Mt >= 10)
     {
     if (Bt < 250000)
      {
      Plr.ModBoostTokens(30);
      Plr.ModMercTokens(-10);
      Stats.AdjustStat(Stats.stat_BoostTokensGained,30);
      Tdr.SubScreenRnd();
      Dia.PreRndDia(Dia.TraderTokensGained);
      }
     else { Dia.PreRndDia(Dia.TraderTokenCap); }
     }
    else { Dia.PreRndDia(Dia.TraderCantAfford); }
    }
   }
  else
   {
   int rar = 0; if (trade == 1) rar = 2; if (trade == 3) rar = 1; if (trade == 4) rar = 3;
   int i;
   int crdCtr = 0; for (i = 0; i < 3600; i++) { if (vrs.CardData[i].CardID > 0) { if (vrs.CardData[i].Rarity == rar) { if (vrs.BaseStock[i] > 4) { crdCtr++; } } } }
   if (crdCtr > 0) 
    {
    int rnd = (int)Math.floor(Math.random() * (double)(crdCtr)); crdCtr = 0; int crdID = 0;
    for (i = 0; i < 3600; i++) { if (vrs.CardData[i].CardID > 0) { if (vrs.CardData[i].Rarity == rar) { if (vrs.BaseStock[i] > 4) { if (rnd == crdCtr) { crdID = i; break; } else { crdCtr++; } } } } }
    Plr.SingleCardModify(crdID, false);
    // Boost payout by rarity: 150, 250, 400 or 750; for example, trade 1 sells a rarity-2 card for
    // 400.
    int[] tks = {150,250,400,750};
    Plr.ModBoostTokens(tks[rar]);
    Stats.AdjustStat(Stats.stat_BoostTokensGained,tks[rar]);
    Tdr.SubScreenRnd();
    Dia.PreRndDia(Dia.TraderTokensGained);
    }
   else { Dia.PreRndDia(Dia.TraderCantAfford); }
   }
  }
 else
  {
  Dia.PreRndDia(Dia.TraderCantAfford);
  }
 }

public static void BoostTradeScreen()
 {
 boolean[] rCtrs = new boolean[4];
 int i;
 for (i=0;i<6;i++) TradeOptions[i] = false;
 Plr.GenBaseStock(-1,false,true); //refresh base stocks before comparison
 for (i = 0; i < 3600; i++)
  {
  if (vrs.CardData[i].CardID > 0)
   {
   if (vrs.BaseStock[i] > 4)
    { rCtrs[vrs.CardData[i].Rarity] = true; }
   }
  }
 TradeOptions[0] = rCtrs[0]; TradeOptions[3] = rCtrs[1]; TradeOptions[1] = rCtrs[2]; TradeOptions[4] = rCtrs[3];
 TradeOptions[2] = true; TradeOptions[5] = false;
 }



//card purchase trades
public static void ProcCardTrades(int trade)
 {
 boolean succes = true;
 if (TradeOptions[trade])
  {
  // Trades 0 to 2 are paid in boost tokens and 3 to 5 in merc tokens, with rarity trade % 3; for
  // example, trade 4 costs 155 merc tokens for a rarity-1 card.
  int cost = new int[]{400,625,1000, 100,155,250}[trade]; int tokens;
  if (trade < 3) tokens = Plr.BoostTokens(); else tokens = Plr.MercTokens();
  if (tokens >= cost)
   {
   // Only cards with base stock below 4 can be bought, the same rule CardTradeScreen used to
   // enable the button.
   int crdCtr = 0; for (int i = 0; i < 3600; i++) { if (vrs.CardData[i].CardID > 0) { if (vrs.CardData[i].Rarity == (trade % 3)) { if ((vrs.BaseStock[i] < 4)) { crdCtr++; } } } }
   if (crdCtr > 0)
    {
    int rnd = (int)Math.floor(Math.random() * (double)(crdCtr)); crdCtr = 0; int crdID = 0;
    for (int i = 0; i < 3600; i++) { if (vrs.CardData[i].CardID > 0) { if (vrs.CardData[i].Rarity == (trade % 3)) { if (vrs.BaseStock[i] < 4) { if (rnd == crdCtr) { crdID = i; break; } else { crdCtr++; } } } } }
    Plr.SingleCardModify(crdID, true);
    if (trade < 3) Plr.ModBoostTokens(-cost); else Plr.ModMercTokens(-cost);
    Stats.AdjustStat(Stats.stat_CardsGained,1); //card reward count
    RewardType = 0; RewardData = Msc.RndEncr(crdID);
    Tdr.SubScreenRnd();
    Pop.SrcType = Pop.SrcTraderReward; Pop.RndPop(true);
    }
   else { succes = false; }
   }
  else { succes = false; }
  }
 else { succes = false; }
 // Every failure path, whether disabled, too poor or no card found, shows the same
 // TraderCantAfford dialog.
 if (!succes) { Dia.PreRndDia(Dia.TraderCantAfford); }
 }
public static void CardTradeScreen()
 {
 int[] rCtrs = new int[3];
 Plr.GenBaseStock(-1,false,true); //refresh base stocks before comparison
 for (int i=0;i<6;i++) TradeOptions[i] = false;
 for (int i = 0; i < 3600; i++)
  {
  if (vrs.CardData[i].CardID > 0)
   {
   // Counts only rarities 0 to 2 with base stock below 4; rarity 3 is never on sale.
   if (vrs.CardData[i].Rarity != 3 && vrs.BaseStock[i] < 4)
   if (vrs.CardData[i].Rarity < 3)
    { rCtrs[vrs.CardData[i].Rarity]++; }
   }
  }
 
 // A rarity with any card to buy turns on both its boost-token button and its merc-token button.
 for (int i = 0; i < 3; i++)
  { if (rCtrs[i] > 0) { TradeOptions[i] = true; TradeOptions[i+3] = true; } }
 }


}
