/*
 * Prepares a combat from the battle settings in Btl. CopyBltData copies those settings, activates
 * players, fixes random deck IDs, picks card generation modes and environments, and then lets
 * EnvPrep turn the environments into aura cards. PlrPrep then builds each active player's deck
 * through the deck builders, MasterDecksGen and MasterCardGen; it also adds auto-placed cards,
 * boosts and an opening hand via DrawHandCards, and derives deck races. ComPlrOrder sets turn
 * order and the opening flagship and merc choices, and CombatIni resets interface state and
 * applies the human player's boosts and merc. The steps share state through static fields here and
 * in vrs, Cups and Plr, and later steps read values the earlier ones set, such as DeckCustom,
 * FlagshipActive and vrs.OpenMercID.
 */
package net.torlenix.hd3.cardgen;

import java.util.Arrays;

import net.torlenix.hd3.Cups;
import net.torlenix.hd3.Msc;
import net.torlenix.hd3.Snd;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.ai.Hand;
import net.torlenix.hd3.dat.Bsts;
import net.torlenix.hd3.dat.Card;
import net.torlenix.hd3.dat.Cproc;
import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.inp.Ibtl;
import net.torlenix.hd3.render.Btl;
import net.torlenix.hd3.render.Cmb;
import net.torlenix.hd3.render.Mrc;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.render.Xpr;

public class Cini
{
// card generation and placement and stuff
// which is necessary to set up everything that a combat actually needs

	public static int[] RndIDs = new int[3], RndVals = new int[3]; // for randomized env effects
	/**
	 * Battle settings copied from Btl by CopyBltData so the other methods here read local values;
	 * Merc_currLvl is capped at 150 during that copy.
	 */
	public static int GameMode = Btl.GM_SingleDuel, SubMode = 0, Single_cardset = 0, Unpred_cardset = 0, Merc_currLvl = -1,
			Merc_currRace = -1, Merc_currBoss = -1, Tact_currRace = -1, Tact_currOpp = -1, Tact_currDiff = -1;
	public static boolean DefaultMode = true;
	/**
	 * Set at the end of CombatIni from Msc.RndEncr(6).
	 */
	public static String Unpredictable_Draws = "";
	/**
	 * Environment slots after random picks and compaction; EnvPrep builds one aura card in Cups
	 * per nonzero slot and reads the matching EnvVals entry as that slot's variant.
	 */
	public static int[] Envs = new int[3], EnvVals = new int[3]; // battle env
	/**
	 * One seed per packed deck position, filled by MasterDecksGen only for DeckCustom 1 and read
	 * by MasterCardGen; -1 marks a position without a seed.
	 */
	public static int[] GenSeeds = new int[60]; // custom cards generation seeds
	public static int PlrMercMid = -1; // player mercenary marker (deckmaster slot, -1 for none)
	public static String PlrMercDat = ""; // player merc data string (same format as open merc dats)
	/**
	 * Both flags are reset by CombatIni before any merc is added.
	 */
	public static boolean PlrMercUsed = false, AiMercKilled = false;
	/**
	 * Written by CalcDeckRaces at the end of PlrPrep.
	 */
	public static int PlrDeckRace = -1, OppDeckRace = -1;
	/**
	 * Decided in CopyBltData; when true the player gets the flagship both as the aura in slot 5
	 * and as card slot 73 in the master decks.
	 */
	public static boolean FlagshipActive = false;
	/**
	 * Copy of vrs.ActPlr as chosen in ComPlrOrder.
	 */
	public static int FirstPlr = 0; // player who starts the match

	/**
	 * Player race comes from deck card data for any deck type except 1 and from the deck ID
	 * otherwise; opponent race comes from the deck ID, the merc boss ID or the tactical race
	 * depending on GameMode, and modes not listed leave OppDeckRace unchanged.
	 */
	private static void CalcDeckRaces(final boolean plr)
	{
		// sets PlrDeckRace or OppDeckRace
		if(GameMode == Btl.GM_Unpredictable)
		{
			// unpredictable deck: calculate from deck ID

			if(plr)
			{
				// The tens digit of the deck ID gives the race: ID 37 gives 3, and tens digit 9 is
				// folded onto 8, so ID 95 gives 8.
				PlrDeckRace = (int) Math.floor(vrs.Plrs[0].DeckID / 10.0);
				if(PlrDeckRace == 9)
					PlrDeckRace = 8;
			}
			else
			{
				OppDeckRace = (int) Math.floor(vrs.Plrs[1].DeckID / 10.0);
				if(OppDeckRace == 9)
					OppDeckRace = 8;
			}
		}
		else
		{
			if(plr)
			{
				// Deck types other than 1 count races over the cards already in DeckMaster, so
				// this must run after MasterDecksGen has filled it.
				if(vrs.Plrs[0].DeckType != 1)
				{
					// custom deck: calculate from card data

					double
							rcs[] =
							{.0, .0, .0, .0, .0, .0, .0, .0, .0},
							max = .0;
					int i;

					for(i = 0; i < 60; i++)
						if(vrs.Plrs[0].DeckMaster[i].CardID > 0)
						{
							// Each card adds 1 for its major race, 0.3 for a minor race 1 to 8 and
							// 0.15 to the last bucket for minor race 9; e.g. 10 cards of major 2
							// and minor 5 give rcs[1] = 10 and rcs[4] = 3.
							rcs[vrs.Plrs[0].DeckMaster[i].MajRace - 1] += 1;

							if(vrs.Plrs[0].DeckMaster[i].MinRace >= 1
									&& vrs.Plrs[0].DeckMaster[i].MinRace <= 8)
								rcs[vrs.Plrs[0].DeckMaster[i].MinRace - 1] += .3;

							if(vrs.Plrs[0].DeckMaster[i].MinRace == 9)
								rcs[8] += .15;
						}
					// The strict comparison keeps the lowest index on ties; the result is a
					// 0-based bucket index, and with no cards every bucket stays 0, so PlrDeckRace
					// keeps its earlier value.
					for(i = 0; i < 9; i++)
						if(rcs[i] > max)
						{
							max = rcs[i];
							PlrDeckRace = i;
						}

					// Returning here skips the deck ID formula below, which is meant for deck type
					// 1 only.
					return;
				}

				PlrDeckRace = (int) Math.floor(vrs.Plrs[0].DeckID / 10.0);
				if(PlrDeckRace == 9)
					PlrDeckRace = 8;
			}
			else
			{
				// opponent race from deck ID, mercenary boss or tactical race
				if(GameMode == Btl.GM_SingleDuel || GameMode == Btl.GM_ExplorationNorm || GameMode == Btl.GM_ExplorationGate)
				{
					OppDeckRace = (int) Math.floor(vrs.Plrs[1].DeckID / 10.0);
					if(OppDeckRace == 9)
						OppDeckRace = 8;
				}

				// Boss races come from the boss ID in blocks of 400, so boss 850 gives race 2; the
				// value 200 selects MrcBss.CustomID instead of Merc_currBoss.
				if(GameMode == Btl.GM_MercBoss)
					if(Merc_currBoss == 200)
						// if fighting custom boss
						OppDeckRace = (int) Math.floor(MrcBss.CustomID / 400.0);
					else
						OppDeckRace = (int) Math.floor(Merc_currBoss / 400.0);

				// Tactical mode takes the race directly from Btl rather than from a deck ID.
				if(GameMode == Btl.GM_Tactical)
					OppDeckRace = Btl.Tact_currRace;

				if(GameMode == Btl.GM_EV_Ambush || GameMode == Btl.GM_EV_Blueprint)
				{
					OppDeckRace = (int) Math.floor(vrs.Plrs[1].DeckID / 10.0);
					if(OppDeckRace == 9)
						OppDeckRace = 8;
				}
			}
		}
	}

	/**
	 * Must run first: PlrPrep, ComPlrOrder and CombatIni read the players, deck settings,
	 * DeckCustom modes, FlagshipActive and environments set here.
	 */
	public static void CopyBltData()
	{
		// copies the battle data to local usage
		int i, j;

		// All four slots are cleared first, so the settings below start from Clear's defaults
		// rather than from an earlier battle.
		for(i = 0; i < 4; i++)
			vrs.Plrs[i].Clear();
		GameMode = Btl.GameMode;
		SubMode = Btl.SubMode;
		DefaultMode = Btl.DefaultMode;
		Single_cardset = Btl.Single_cardset;
		Unpred_cardset = Btl.Unpred_cardset;
		Merc_currBoss = Btl.Merc_currBoss;
		Merc_currRace = Btl.Merc_currRace;
		Merc_currLvl = Btl.Merc_currLvl;
		Tact_currDiff = Btl.Tact_currDiff;
		Tact_currOpp = Btl.Tact_currOpp;
		Tact_currRace = Btl.Tact_currRace;
		// The cap applies to the local copy only; Btl.Merc_currLvl keeps its value.
		if(Merc_currLvl > 150)
			Merc_currLvl = 150;

		// assign data from battle
		if(GameMode == Btl.GM_MercBoss)
			MrcBss.MercValidate();

		// ------------

		vrs.Plrs[0].Active = true;
		vrs.Plrs[0].Alive = true;
		vrs.Plrs[0].AI = false;
		// With AutoTestMode set, player 0 also gets the AI flag, which PlrPrep and OpeningHands
		// then treat as they do for opponents.
		if(vrs.AutoTestMode)
			vrs.Plrs[0].AI = true;
		vrs.Plrs[0].Team = 0;
		vrs.Plrs[0].SetName(Plr.Username);

		for(i = 1; i < 4; i++)
		{
			// Slots 1 to Btl.OppCount become active opponents; higher slots stay inactive but
			// still get AI set and their own team number.
			if(i <= Btl.OppCount)
			{
				vrs.Plrs[i].Active = true;
				vrs.Plrs[i].Alive = true;
				vrs.Plrs[i].SetName("Opponent " + i + "");
			}
			else
				vrs.Plrs[i].Active = false;
			vrs.Plrs[i].AI = true;
			vrs.Plrs[i].Team = i;
		}

		for(i = 0; i < 4; i++)
			// reset playeralliedness
			for(j = 0; j < 4; j++)
				vrs.Plrs[i].PlrIsAlly[j] = false;

		// Deck type 0 takes the active saved deck and type 1 the generated deck ID; the level of
		// 50 and Btl.PlrGenTactic are what GenDeck later receives for the player.
		vrs.Plrs[0].DeckType = Btl.PlrDeckType;
		if(vrs.Plrs[0].DeckType == 0)
			vrs.Plrs[0].DeckID = Plr.ActDeck;
		if(vrs.Plrs[0].DeckType == 1)
			vrs.Plrs[0].DeckID = Btl.PlrGenDeckID;
		vrs.Plrs[0].DeckTactic = Btl.PlrGenTactic;
		vrs.Plrs[0].DeckLevel = 50;

		for(i = 1; i < 4; i++)
			if(i <= Btl.OppCount)
			{
				vrs.Plrs[i].DeckType = 1;
				vrs.Plrs[i].DeckID = Btl.OppDeckIDs[i - 1];
				vrs.Plrs[i].DeckTactic = 4;
				// Opponents use deck type 1 with tactic 4, and their level is capped at
				// Btl.OppMaxDeckLevel.
				vrs.Plrs[i].DeckLevel = Msc.RndDecr(Btl.OppDeckLvls[i - 1]);
				if(vrs.Plrs[i].DeckLevel > Btl.OppMaxDeckLevel)
					vrs.Plrs[i].DeckLevel = Btl.OppMaxDeckLevel;
			}

		// Environment ID 12 marks a slot that RndEnvGen must fill.
		final int RndEnv = 12;

		for(i = 0; i < 3; i++)
		{
			Envs[i] = Btl.Envs[i];
			EnvVals[i] = Btl.EnvVals[i];
		}

		boolean dorndgen = false;
		if(Envs[0] == RndEnv || Envs[1] == RndEnv || Envs[2] == RndEnv)
			dorndgen = true;

		// RndEnvGen works on RndIDs/RndVals, so the slots are copied in and the picks copied back.
		if(dorndgen)
		{
			for(j = 0; j < 3; j++)
			{
				RndIDs[j] = Envs[j];
				RndVals[j] = EnvVals[j];
			}
			RndEnvGen();
			for(j = 0; j < 3; j++)
			{
				Envs[j] = RndIDs[j];
				EnvVals[j] = RndVals[j];
			}
		}

		// ------------

		for(i = 0; i < 4; i++)
			if(vrs.Plrs[i].Active && vrs.Plrs[i].DeckType == 1)
			{
				// generate / fix random decks IDs
				if(vrs.Plrs[i].DeckID == 99)
				{
					// Deck ID 99 asks for a random deck whose tens and units digits are each 0 to
					// 8; random values 0.5 and 0.2 give 4*10 + 1 = 41. In unpredictable mode the
					// ID stays 99 one time in four.
					if(GameMode == Btl.GM_Unpredictable)
					{
						// 3/4 probability in unpredictable mode
						if(Math.random() > .25)
							vrs.Plrs[i].DeckID = (int) (Math.floor(Math.random() * 9) * 10)
									+ (int) Math.floor(Math.random() * 9);
					}
					else
						vrs.Plrs[i].DeckID = (int) (Math.floor(Math.random() * 9) * 10)
								+ (int) Math.floor(Math.random() * 9);
				}

				// IDs still at 99 are left alone. Otherwise a tens digit of 9 is replaced by a
				// random 0 to 8 that keeps the units digit, so 93 becomes x3, and a units digit of
				// 9 is replaced, so 49 becomes 40 to 48.
				if(vrs.Plrs[i].DeckID != 99)
				{
					// avoid random first race (9x)
					if(vrs.Plrs[i].DeckID >= 90)
						vrs.Plrs[i].DeckID = (int) (Math.floor(Math.random() * 9) * 10)
								+ (vrs.Plrs[i].DeckID % 10);

					// avoid random second race (x9)
					if(vrs.Plrs[i].DeckID % 10 == 9)
						vrs.Plrs[i].DeckID = vrs.Plrs[i].DeckID - 9 + (int) Math.floor(Math.random() * 9);
				}
			}

		// ------------

		if(GameMode == Btl.GM_SingleDuel)
		{
			// DeckCustom -1 makes MasterCardGen copy cards from vrs.CardData, and 0 or above
			// selects a CustomGen mode. Cardset 2 keeps the player on -1 and generates opponents,
			// while cardset 3 does the reverse.
			if(Btl.Single_cardset == 0)
				for(i = 0; i < 4; i++)
					vrs.Plrs[i].DeckCustom = -1;
			if(Btl.Single_cardset == 1)
				for(i = 0; i < 4; i++)
					vrs.Plrs[i].DeckCustom = 0;
			if(Btl.Single_cardset == 2)
			{
				vrs.Plrs[0].DeckCustom = -1;
				for(i = 1; i < 4; i++)
					vrs.Plrs[i].DeckCustom = 0;
			}
			if(Btl.Single_cardset == 3)
			{
				vrs.Plrs[0].DeckCustom = 0;
				for(i = 1; i < 4; i++)
					vrs.Plrs[i].DeckCustom = -1;
			}
		}

		// Unpredictable mode uses generation mode 3 in place of 0 for the same four cardset
		// choices.
		if(GameMode == Btl.GM_Unpredictable)
		{
			// unpredictable
			if(Btl.Unpred_cardset == 0)
				for(i = 0; i < 4; i++)
					vrs.Plrs[i].DeckCustom = -1;
			if(Btl.Unpred_cardset == 1)
				for(i = 0; i < 4; i++)
					vrs.Plrs[i].DeckCustom = 3;
			if(Btl.Unpred_cardset == 2)
			{
				vrs.Plrs[0].DeckCustom = -1;
				for(i = 1; i < 4; i++)
					vrs.Plrs[i].DeckCustom = 3;
			}
			if(Btl.Unpred_cardset == 3)
			{
				vrs.Plrs[0].DeckCustom = 3;
				for(i = 1; i < 4; i++)
					vrs.Plrs[i].DeckCustom = -1;
			}
		}

		// Tactical mode and the two event modes with submode 0 or 1 force copied card data for
		// everyone; other modes keep DeckCustom as Clear left it.
		if(GameMode == Btl.GM_Tactical)
		{
			for(i = 0; i < 4; i++)
				vrs.Plrs[i].DeckCustom = -1;
		}

		if(GameMode == Btl.GM_EV_Ambush && (SubMode == 0 || SubMode == 1))
		{
			for(i = 0; i < 4; i++)
				vrs.Plrs[i].DeckCustom = -1;
		}

		if(GameMode == Btl.GM_EV_Blueprint && (SubMode == 0 || SubMode == 1))
		{
			for(i = 0; i < 4; i++)
				vrs.Plrs[i].DeckCustom = -1;
		}

		FlagshipActive = false;
		// The flagship needs default mode and the unlock level; in exploration gate mode it also
		// needs a flagship string of exactly 15 characters.
		if(DefaultMode && Plr.Level() >= Plr.Unlock_flagship)
			FlagshipActive = true;
		if(GameMode == Btl.GM_ExplorationGate && Xpr.GateFlagship.length() != 15)
			FlagshipActive = false;

		// EnvPrep runs last so it sees the environment slots after the random picks.
		EnvPrep();
	}

	/**
	 * Packs the three environment slots so that nonzero IDs come first, then builds an aura card
	 * in Cups for each nonzero slot and marks it active. Envs {0,0,7} with ctr 1 shifts twice to
	 * {7,0,0}, and {3,0,6} with ctr 2 becomes {3,6,0}. Each while loop ends because ctr counts at
	 * least that many positive IDs still in the array.
	 */
	private static void EnvPrep()
	{
		int i, ctr = 0;

		for(i = 0; i < 3; i++)
			if(Envs[i] > 0)
				ctr++;
		if(ctr >= 1)
		{
			while(Envs[0] == 0)
			{
				Envs[0] = Envs[1];
				EnvVals[0] = EnvVals[1];
				Envs[1] = Envs[2];
				EnvVals[1] = EnvVals[2];
				Envs[2] = 0;
				EnvVals[2] = 0;
			}

			if(ctr >= 2)
				while(Envs[1] == 0)
				{
					Envs[1] = Envs[2];
					EnvVals[1] = EnvVals[2];
					Envs[2] = 0;
					EnvVals[2] = 0;
				}
		}

		// Every slot is reset first, so a slot left at 0 ends with a blank card and an inactive
		// aura.
		for(i = 0; i < 3; i++)
		{
			Cups.EnvAuraActive[i] = false;
			Cups.EnvAuraGlow[i] = .0;
			Cups.EnvAuraCard[i] = new Card();

			if(Envs[i] > 0)
			{
				// Each case sets name, sprite, hue, flip and ability string. Combat (1) and fleet
				// (2) choose a variant by EnvVals, and a value with no matching branch gets only
				// the common fields set after the switch.
				switch(Envs[i])
				{
				case 1: // combat
					if(EnvVals[i] == 0)
					{
						Cups.EnvAuraCard[i].Name = "Cerberus combat";
						Cups.EnvAuraCard[i].Sprite = 296;
						Cups.EnvAuraCard[i].Hue = 0;
						Cups.EnvAuraCard[i].Hflip = true;

						Cups.EnvAuraCard[i].CardAbilString("HL200000000a1A00000000--", 0);
					}

					if(EnvVals[i] == 1)
					{
						Cups.EnvAuraCard[i].Name = "Hydra combat";
						Cups.EnvAuraCard[i].Sprite = 349;
						Cups.EnvAuraCard[i].Hue = 0;
						Cups.EnvAuraCard[i].Hflip = true;

						Cups.EnvAuraCard[i].CardAbilString("HL200000000a2200000000--", 0);
					}

					// Values 2 and 3 share name and sprite and differ only in the ability string.
					if(EnvVals[i] == 2 || EnvVals[i] == 3)
					{
						Cups.EnvAuraCard[i].Name = "Randomstrike combat";
						Cups.EnvAuraCard[i].Sprite = 370;
						Cups.EnvAuraCard[i].Hue = 0;
						Cups.EnvAuraCard[i].Hflip = true;

						if(EnvVals[i] == 2)
							Cups.EnvAuraCard[i].CardAbilString("HL200000000a2n00000000--", 0);
						if(EnvVals[i] == 3)
							Cups.EnvAuraCard[i].CardAbilString("HL200000000a2o00000000--", 0);
					}

					if(EnvVals[i] == 4)
					{
						Cups.EnvAuraCard[i].Name = "Multistrike combat";
						Cups.EnvAuraCard[i].Sprite = 216;
						Cups.EnvAuraCard[i].Hue = 0;
						Cups.EnvAuraCard[i].Hflip = true;

						Cups.EnvAuraCard[i].CardAbilString("HL200000000a1M00000000--", 0);
					}

					if(EnvVals[i] == 5)
					{
						Cups.EnvAuraCard[i].Name = "Overpowering combat";
						Cups.EnvAuraCard[i].Sprite = 78;
						Cups.EnvAuraCard[i].Hue = 0;
						Cups.EnvAuraCard[i].Hflip = true;

						Cups.EnvAuraCard[i].CardAbilString("HL200000000a2c00000000--", 0);
					}

					break;

				case 2: // fleet
					if(EnvVals[i] == 0)
					{
						Cups.EnvAuraCard[i].Name = "Resisting fleet";
						Cups.EnvAuraCard[i].Sprite = 101;
						Cups.EnvAuraCard[i].Hue = 0;
						Cups.EnvAuraCard[i].Hflip = true;

						Cups.EnvAuraCard[i].CardAbilString("HL200000000b0c00000000--", 0);
					}

					if(EnvVals[i] == 1)
					{
						Cups.EnvAuraCard[i].Name = "Retaliating fleet";
						Cups.EnvAuraCard[i].Sprite = 104;
						Cups.EnvAuraCard[i].Hue = 0;
						Cups.EnvAuraCard[i].Hflip = true;

						Cups.EnvAuraCard[i].CardAbilString("HL200000000b0m00000000--", 0);
					}

					if(EnvVals[i] == 2)
					{
						Cups.EnvAuraCard[i].Name = "Restoring fleet";
						Cups.EnvAuraCard[i].Sprite = 28;
						Cups.EnvAuraCard[i].Hue = 0;
						Cups.EnvAuraCard[i].Hflip = true;

						Cups.EnvAuraCard[i].CardAbilString("HL200000000b0Z00000000--", 0);
					}

					if(EnvVals[i] == 3)
					{
						Cups.EnvAuraCard[i].Name = "Ethereal fleet";
						Cups.EnvAuraCard[i].Sprite = 262;
						Cups.EnvAuraCard[i].Hue = 0;
						Cups.EnvAuraCard[i].Hflip = true;

						Cups.EnvAuraCard[i].CardAbilString("HL200000000b2w00000000--", 0);
					}

					break;

				case 3:
					Cups.EnvAuraCard[i].Name = "Shielded";
					Cups.EnvAuraCard[i].Sprite = 5;
					Cups.EnvAuraCard[i].Hue = 0;
					Cups.EnvAuraCard[i].Hflip = true;

					Cups.EnvAuraCard[i].CardAbilString("HL240000000c0100000000--", 0);

					break;

				case 4: // vortex
					Cups.EnvAuraCard[i].Name = "Energy vortex";
					Cups.EnvAuraCard[i].Sprite = 540;
					Cups.EnvAuraCard[i].Hue = 0;
					Cups.EnvAuraCard[i].Hflip = true;

					Cups.EnvAuraCard[i].CardAbilString("HL240000000d0000000000--", 0);

					break;

				case 5:
					Cups.EnvAuraCard[i].Name = "Asteroids";
					Cups.EnvAuraCard[i].Sprite = 633;
					Cups.EnvAuraCard[i].Hue = 0;
					Cups.EnvAuraCard[i].Hflip = true;

					Cups.EnvAuraCard[i].CardAbilString("HL230000000e0000000000--", 0);

					break;

				case 6:
					Cups.EnvAuraCard[i].Name = "Void";
					Cups.EnvAuraCard[i].Sprite = 632;
					Cups.EnvAuraCard[i].Hue = 0;
					Cups.EnvAuraCard[i].Hflip = true;

					Cups.EnvAuraCard[i].CardAbilString("HL230000000g0000000000--", 0);

					break;

				case 7:
					Cups.EnvAuraCard[i].Name = "Reinforcements";
					Cups.EnvAuraCard[i].Sprite = 46;
					Cups.EnvAuraCard[i].Hue = 0;
					Cups.EnvAuraCard[i].Hflip = true;

					Cups.EnvAuraCard[i].CardAbilString("HL240000000h0000000000--", 0);

					break;

				case 8:
					Cups.EnvAuraCard[i].Name = "Fortifications";
					Cups.EnvAuraCard[i].Sprite = 93;
					Cups.EnvAuraCard[i].Hue = 0;
					Cups.EnvAuraCard[i].Hflip = true;

					// The value is written into the ability string as EnvVals + 2, so the values 0
					// to 2 from RndEnvValGen give digits 2 to 4.
					Cups.EnvAuraCard[i].CardAbilString("HL24000000040" + (EnvVals[i] + 2) + "00000000--", 0);

					break;

				case 9:
					Cups.EnvAuraCard[i].Name = "Relentless";
					Cups.EnvAuraCard[i].Sprite = 339;
					Cups.EnvAuraCard[i].Hue = 0;
					Cups.EnvAuraCard[i].Hflip = true;

					Cups.EnvAuraCard[i].CardAbilString("HL240000000i0100000000--", 0);

					break;

				case 10:
					Cups.EnvAuraCard[i].Name = "Limited";
					Cups.EnvAuraCard[i].Sprite = 494;
					Cups.EnvAuraCard[i].Hue = 0;
					Cups.EnvAuraCard[i].Hflip = true;

					// The value is written as EnvVals + 1, so RndEnvValGen's 0 or 1 becomes 1 or
					// 2.
					Cups.EnvAuraCard[i].CardAbilString("HL240000000j0" + (EnvVals[i] + 1) + "00000000--", 0);

					break;

				case 11: // cloakfield
					Cups.EnvAuraCard[i].Name = "Cloakfield";

					// Value 2 has its own sprite; unlike the other environment cards this one is
					// not flipped.
					if(EnvVals[i] == 2)
						Cups.EnvAuraCard[i].Sprite = 589;
					else
						Cups.EnvAuraCard[i].Sprite = 588;

					Cups.EnvAuraCard[i].Hue = 0;
					Cups.EnvAuraCard[i].Hflip = false;

					// The value is written unchanged; RndEnvValGen gives 0 to 2 here.
					Cups.EnvAuraCard[i].CardAbilString("HL240000000k0" + (EnvVals[i]) + "00000000--", 0);

					break;

				default:
					// Unknown IDs still get a visible card with hue 180, whose name carries the
					// slot index i.
					Cups.EnvAuraCard[i].Name = "WARNING : default case for ID " + i + "" + "";
					Cups.EnvAuraCard[i].Sprite = 0;
					Cups.EnvAuraCard[i].Hue = 180;
					Cups.EnvAuraCard[i].Hflip = true;

					Cups.EnvAuraCard[i].CardAbilString("HL24000000040100000000--", 0);
					break;
				}

				// Fields shared by every environment card: a nonzero CardID, type 3, subtype 681,
				// no races, and zero costs and stats.
				Cups.EnvAuraCard[i].CardID = 1;
				Cups.EnvAuraCard[i].Name_LC = Cups.EnvAuraCard[i].Name.toLowerCase();
				Cups.EnvAuraCard[i].CrdType = 3;
				Cups.EnvAuraCard[i].SubType = 681;
				Cups.EnvAuraCard[i].SubName = Cproc.SubName(681);
				Cups.EnvAuraCard[i].MajRace = 0;
				Cups.EnvAuraCard[i].MinRace = 0;
				Cups.EnvAuraCard[i].TargetMode = 0;
				Cups.EnvAuraCard[i].Eng1Cost = Msc.RndEncr(0);
				Cups.EnvAuraCard[i].Eng2Cost = Msc.RndEncr(0);
				Cups.EnvAuraCard[i].Attack = Msc.RndEncr(0);
				Cups.EnvAuraCard[i].Defense = Msc.RndEncr(0);
				Cups.EnvAuraCard[i].Rarity = 0;
				Cups.EnvAuraCard[i].CrdScore = 0;
				// The wiki key is the lower-case name with non-word characters removed, so "Energy
				// vortex" gives "energyvortex".
				Cups.EnvAuraCard[i].Wiki = Cups.EnvAuraCard[i].Name_LC.replaceAll("\\W", "");
				Cups.EnvAuraCard[i].Story = false;

				Cups.EnvAuraActive[i] = true;
			}
		}
	}

	/**
	 * For each active player this builds the deck, then adds auto cards, base data, master decks,
	 * boosts and the opening hand in that order, and derives deck races after the loop. Player 1
	 * in merc boss mode is set up entirely by MrcBss.MercSetup and skips every other step here,
	 * including the opening hand.
	 */
	public static void PlrPrep()
	{
		// performs necessary generation and placements for both player decks

		for(int i = 0; i < 4; i++)
		{
			if(i == 1 && GameMode == Btl.GM_MercBoss)
				MrcBss.MercSetup();
			else if(vrs.Plrs[i].Active)
			{
				// Unpredictable mode builds a pool and draws from the deck ID and skips
				// MasterDecksGen below; generated decks retry GenDeck until it returns 0.
				if(GameMode == Btl.GM_Unpredictable)
				{
					// unpredictable
					DeckGen.UnpredictablePool(i, vrs.Plrs[i].DeckID);
					DeckGen.UnpredictableDraws(i, vrs.Plrs[i].DeckID, 7, 0);
				}
				else if(vrs.Plrs[i].DeckType == 0)
				{
					// premade deck
					String dStr;
					// Only player 0 can reach this branch, since CopyBltData gives opponents type
					// 1. The deck string comes from Xpr.GateDeckString in gate mode and from the
					// saved deck chosen in CopyBltData otherwise.
					if(GameMode == Btl.GM_ExplorationGate)
						dStr = Xpr.GateDeckString;
					else
						dStr = Plr.Decks[vrs.Plrs[i].DeckID].DeckStr;
					DeckFnc.DeckStrToCards(-1, dStr);
				}
				else if(i == 1 && GameMode == Btl.GM_EV_Blueprint)
				{
					// blockade
					int d;
					// The blueprint opponent's TmpDeck is cleared and only its first 8 entries are
					// filled from BlpFnc.CardIDs. The event data after the first 7 characters
					// holds subtype at 4-5, level at 6-7, race at 8 and seed at 9-11.
					for(d = 0; d < 60; d++)
						vrs.TmpDeck[d] = 0;
					String dat = Btl.EventData.substring(7);
					int subtype = Msc.FixDecr(dat.substring(4, 6)),
							level = Msc.FixDecr(dat.substring(6, 8)),
							race = Msc.FixDecr(dat.substring(8, 9)),
							seed = Msc.FixDecr(dat.substring(9, 12));
					BlpFnc.GenBlpCards(subtype, race, level, seed, true);
					for(d = 0; d < 8; d++)
						vrs.TmpDeck[d] = Msc.RndDecr(BlpFnc.CardIDs[d]);
					// adapt baseeng
					vrs.TmpBaseEng = race;
				}
				else if(GameMode == Btl.GM_Tactical && vrs.Plrs[i].AI && i != 0)
					// tactical commander deck
					TctFnc.DeckGen(Tact_currRace, Tact_currOpp);
				else
					// generated deck
					while(DeckGen.GenDeck(vrs.Plrs[i].DeckID, vrs.Plrs[i].DeckLevel,
							vrs.Plrs[i].DeckTactic) != 0)
						;

				// Ambush uses the local AddAutoPlaceCards and exploration uses XprFnc's version;
				// every other mode clears AutoPlace.
				if(GameMode == Btl.GM_EV_Ambush)
					AddAutoPlaceCards(i);
				else if(GameMode == Btl.GM_ExplorationGate || GameMode == Btl.GM_ExplorationNorm)
					XprFnc.AddAutoPlaceCards(i);
				else
					vrs.Plrs[i].AutoPlace = false;

				if(GameMode == Btl.GM_ExplorationGate || GameMode == Btl.GM_ExplorationNorm)
					XprFnc.BaseData(i);
				else
					DeckGen.BaseData(i);

				// MasterDecksGen expands whatever vrs.TmpDeck holds after the branches above, so
				// the deck builders must run before it.
				if(GameMode != Btl.GM_Unpredictable)
					MasterDecksGen(i);

				if(GameMode == Btl.GM_ExplorationGate && i == 0)
					// player override
					XprFnc.DACardBoosts();
				if((GameMode == Btl.GM_ExplorationNorm || GameMode == Btl.GM_ExplorationGate) && i == 1)
					// AI boosting
					XprFnc.CardStatBoostsAI();

				// Only players with AI set get boosts here; the human player's boosts come from
				// CombatIni calling BoostAuraInits(0).
				if(vrs.Plrs[i].AI)
					// assign AI card boosts
					BoostAuraInits(i);

				// The opening hand is drawn only after MasterDecksGen has filled Deck and set
				// DeckCtr.
				OpeningHands(i);
				vrs.Plrs[i].CombatCtr = Msc.RndEncr(1);
			}
		}

		// Races are computed after the loop because the player's custom branch reads the
		// DeckMaster contents built above.
		CalcDeckRaces(true);
		CalcDeckRaces(false);

	}

	/**
	 * Resets the seven aura slots of the given player, then fills them. Players with AI set get
	 * BstFnc.AIBoostGen. The human player in default mode gets up to three boosts in slots 1 to 3
	 * plus the flagship aura in slot 5, while outside default mode all slots stay inactive.
	 */
	public static void BoostAuraInits(final int ID)
	{
		// initializes boost auras data for given player
		int i, bctr, b, ctr;
		boolean saveBstDat;
		Bsts tmpBst;

		// initially set to inactive
		for(i = 0; i < 7; i++)
		{
			vrs.Plrs[ID].GlobActive[i] = false;
			vrs.Plrs[ID].GlobGlows[i] = .0;
		}

		// AI boosts are generated, player uses the active ones
		if(vrs.Plrs[ID].AI)
			BstFnc.AIBoostGen(ID);
		else
		{
			if(DefaultMode)
			{
				if(GameMode != Btl.GM_ExplorationGate)
				{
					saveBstDat = false;
					for(i = 0; i < 3; i++)
					{
						// An active boost index is used only if it lies in 0 to 20; entries out of
						// that range are skipped without a save.
						b = Plr.ActBsts[i];
						if(b >= 0 && b < 21)
							if(Plr.Boosts[b].Active)
							{
								// read boost data from boosts master
								Plr.Boosts[b].DataToBoost();

								// activate boost aura
								vrs.Plrs[0].GlobActive[i + 1] = true;
								vrs.Plrs[0].GlobAuras[i + 1].CopyFromCard(Plr.Boosts[b].CrdObj);

								// count combats left
								ctr = Plr.Boosts[b].AdjustCounter(-1);
								// AdjustCounter(-1) returns the combats left; at 0 the boost is
								// cleared and its active index freed, so a boost with 1 combat
								// left lasts for this combat only.
								if(ctr == 0)
								{
									// clear empty boost
									Plr.Boosts[b].Clear();
									Plr.ActBsts[i] = -1;
								}

								saveBstDat = true;
							}
							else
							{
								// An index pointing at an inactive boost is freed.
								Plr.ActBsts[i] = -1;
								saveBstDat = true;
							}
					}
					// FullBoostDataString is called only when a counter or an active index
					// changed.
					if(saveBstDat)
						Plr.FullBoostDataString(false);
				}
				else
				{
					// read boosts data from explore gate instead
					bctr = (int) Math.floor(Xpr.GateBoosts.length() / 37.0);
					// Gate boosts are fixed 37-character blocks: an 80-character string gives
					// floor(80/37) = 2 boosts and the trailing 6 characters are ignored. These
					// fill slots 1 onward and no counters are touched.
					if(bctr > 0)
					{
						tmpBst = new Bsts();

						for(i = 0; i < bctr; i++)
						{
							tmpBst.DatStr = Xpr.GateBoosts.substring(i * 37, (i * 37) + 37);

							// read boost data
							tmpBst.DataToBoost();

							// activate boost aura
							vrs.Plrs[0].GlobActive[i + 1] = true;
							vrs.Plrs[0].GlobAuras[i + 1].CopyFromCard(tmpBst.CrdObj);
						}
					}
				}

				// flagship boost aura
				if(FlagshipActive)
					AddPlrFlagship(false);
			}
		}
	}

	/**
	 * Chooses who acts first, prepares the opening flagship and mercenary choices, and resets
	 * sound timers. A coin flip orders players 0 and 1, then merc boss, ambush and both
	 * exploration modes put player 1 first. Only the first two entries of PlrOrder are filled; the
	 * rest stay -1.
	 */
	public static void ComPlrOrder()
	{
		// determines turn order for first combat round
		// exception : opponent always starts in modes 2, 900, 800 and 801
		int i;

		for(i = 0; i < 4; i++)
			vrs.PlrOrder[i] = -1;

		if(Math.random() < .5)
		{
			vrs.PlrOrder[0] = 0;
			vrs.PlrOrder[1] = 1;
		}
		else
		{
			vrs.PlrOrder[0] = 1;
			vrs.PlrOrder[1] = 0;
		}

		if(GameMode == Btl.GM_MercBoss || GameMode == Btl.GM_EV_Ambush
				|| GameMode == Btl.GM_ExplorationNorm || GameMode == Btl.GM_ExplorationGate)
		{
			vrs.PlrOrder[0] = 1;
			vrs.PlrOrder[1] = 0;
		}

		// ActPlr and FirstPlr take the first entry, and the bottom and top views are fixed to
		// players 0 and 1 whatever the order.
		vrs.ActPlr = vrs.PlrOrder[0];
		FirstPlr = vrs.ActPlr;
		vrs.BtmPlr = 0;
		vrs.TopPlr = 1;

		vrs.Plrs[vrs.ActPlr].DrawCard = Msc.RndEncr(0);

		// flagship + boxes
		if(FlagshipActive)
		{
			vrs.OpeningFlagBox = true;
			// Hand slot 8 holds data slot 73, the slot that AddPlrFlagship(true) fills during
			// MasterDecksGen; the opening draw of 7 uses slots 0 to 6 only.
			vrs.Plrs[0].FlagShip = 0;

			// special case - opening hand card is flagship
			vrs.Plrs[0].Hand[8] = 73;
		}
		else
		{
			vrs.OpeningFlagBox = false;
			vrs.Plrs[0].FlagShip = -1;
			vrs.Plrs[0].Hand[8] = -1;
		}
		vrs.Plrs[1].FlagShip = -1;
		vrs.Plrs[2].FlagShip = -1;
		vrs.Plrs[3].FlagShip = -1;

		// The opening merc choice needs default mode and the merc unlock level, and it is never
		// offered in unpredictable mode.
		if(DefaultMode && Plr.Level() >= Plr.Unlock_mercenaries)
		{
			if(GameMode != Btl.GM_Unpredictable)
			{
				vrs.OpeningMercBox = true;

				if(GameMode == Btl.GM_ExplorationGate)
				{
					// use merc data from explore gate
					vrs.OpenMercID = -1;
					vrs.OpenMercDat = "";
					// A gate merc string of exactly 6 characters is used with the marker ID 999.
					if(Xpr.GateMerc.length() == 6)
					{
						vrs.OpenMercID = 999;
						vrs.OpenMercDat = Xpr.GateMerc;
					}
				}
				else
				{
					// The menu merc's 6-character record is cut from Plr.MercCards_PUB after
					// Plr.GenMercCards; selection 2 reads characters 12 to 17.
					if(Mrc.SelectedMerc >= 0)
					{
						// in default mode read merc data from merc menu
						Plr.GenMercCards();
						vrs.OpenMercID = Mrc.SelectedMerc;
						vrs.OpenMercDat = Plr.MercCards_PUB.substring(vrs.OpenMercID * 6,
								(vrs.OpenMercID * 6) + 6);
					}
					else
					{
						vrs.OpenMercID = -1;
						vrs.OpenMercDat = "";
					}
				}
			}
			else
			{
				vrs.OpeningMercBox = false;
				vrs.OpenMercID = -1;
				vrs.OpenMercDat = "";
			}
		}
		else
		{
			vrs.OpeningMercBox = false;
			vrs.OpenMercID = -1;
			vrs.OpenMercDat = "";
		}

		vrs.OpenPlr = 0;

		// sound timers for game beginning
		for(i = 0; i < 45; i++)
			Snd.SndTimers[i] = 200.0;

	}

	/**
	 * Resets the per-combat interface, log and timing state and applies the human player's boosts
	 * and merc. It reads vrs.OpenMercID, so it relies on ComPlrOrder having run, and each call
	 * uses up one combat of every active saved boost through BoostAuraInits.
	 */
	public static void CombatIni()
	{
		// combat initializations to be run after generation of both player decks has finished

		Util.Trace("CombatIni - battle settings ", "default = " + DefaultMode + " -- gamemode = " + GameMode + "\n");

		// ---------------------------------------------------------------------------------------------------------

		// boost aura initialization for player
		BoostAuraInits(0);

		// mercs
		PlrMercMid = -1;
		PlrMercDat = "";
		PlrMercUsed = false;
		// AddPlrMerc is skipped when no merc was offered or chosen (ID -1).
		if(vrs.OpenMercID >= 0)
			AddPlrMerc();
		AiMercKilled = false;

		// ---------------------------------------------------------------------------------------------------------

		// turn + phases + panels (engs & gens) init value
		Cmb.TopPlrEngPanel = true;
		Cmb.BtmPlrEngPanel = true;
		Cups.ComTurnBtn = 0;
		Cups.NewRoundStarted = true;

		// hand cards background / "next draw" crd data arrays
		int i;
		for(i = 0; i < 9; i++)
		{
			Cups.HcrdCurr[i] = 0;
			Cups.HcrdSrce[i] = .0;
			Cups.HcrdTrgt[i] = .0;
			Cups.HcrdDraw[i] = false;
		}

		Cups.HctrTimer = .0;

		vrs.GameRound = 1;
		vrs.ComPhase = 0;
		vrs.ComTimer = .0;
		vrs.ComPause = false;

		// Durations are scaled from settings: a phase delay setting of 3 gives DelayDuration 30
		// and AIDelay 120, and an animation speed of 10 gives a modifier of 1.0.
		Cups.InfoDuration = vrs.InfoPopupDuration * 100.0;
		Cups.InfoPerma = false;
		Cups.DelayDuration = (double) vrs.PhaseDelayDuration * 10;
		Cups.AIDelay = (double) vrs.PhaseDelayDuration * 40;
		Cups.CombatAnimModif = vrs.CombatAnimSpeed * .1;
		Cups.TargetMode = -1;
		Cups.ActiveCard = -1;
		// All 400 target flags start cleared, with no active card or target mode.
		for(i = 0; i < 400; i++)
			Cups.ValidTargets[i] = false;
		Cups.InfoCancel = "<fs18> (" + vrs.ClickTap + " here to cancel)";

		// logs save data (+ first log entries)
		for(i = 0; i < 2000; i++)
			Cups.ComLogs[i] = "";
		// Both the 2000-entry log and the 200 log pages start with the round-one entry, and LogCtr
		// 1 points past it.
		Cups.ComLogs[0] = "STARTING ROUND 1";
		Cups.LogCtr = 1;

		// log pages data
		for(i = 0; i < 200; i++)
			Cups.ComPages[i] = "";
		Cups.ComPages[0] = "STARTING ROUND 1";
		Cups.LogPage = 0;

		// draw event notification
		Cups.DrawCtr = 0;
		Cups.PreTurnStatus = 0;

		Cups.BoundLegends = "";

		// target affecting card id's initializations
		vrs.tar_Select = -1;
		vrs.tar_Active = -1;
		vrs.tar_Target = -1;

		// preview mode data
		vrs.PrevPopActive = false;
		vrs.QuickMode = false;
		vrs.CombatQuick = false;

		// combat text fader timer
		Cups.InfoTimer = .0;

		// unpredictable draws string
		Unpredictable_Draws = Msc.RndEncr(6);

	}

	/**
	 * Turns the 6-character merc record in vrs.OpenMercDat into a card and places it in player 0's
	 * deck. The record is split into three 2-character fields that are read with Msc.FixDecr.
	 */
	private static void AddPlrMerc()
	{
		// add active player merc from the merc menu or explore data to decks

		int mid, maff, mval;

		mid = Msc.FixDecr(vrs.OpenMercDat.substring(0, 2));
		maff = Msc.FixDecr(vrs.OpenMercDat.substring(2, 4));
		mval = Msc.FixDecr(vrs.OpenMercDat.substring(4, 6));

		MrcCrd.MercDataToCard(mid, maff, mval);
		int i, mSlot = -1;

		// With fewer than 60 cards in hand and deck, the merc takes the first DataMaster slot with
		// CardID 0, and its index is appended as the last Deck entry, the end DrawHandCards draws
		// from. With a full 60 the card at the last deck position is overwritten instead, so the
		// count stays 60.
		if(vrs.Plrs[0].HandCtr() + vrs.Plrs[0].DeckCtr() < 60)
		{
			// room left, take the first empty slot
			for(i = 0; i < 60; i++)
				if(vrs.Plrs[0].DataMaster[i].CardID == 0)
				{
					mSlot = i;
					break;
				}

			// push merc to end of deck
			vrs.Plrs[0].SetDeckCtr(vrs.Plrs[0].DeckCtr() + 1);
			vrs.Plrs[0].Deck[vrs.Plrs[0].DeckCtr() - 1] = mSlot;
		}
		else // no room, replace last card in deck
			mSlot = vrs.Plrs[0].Deck[vrs.Plrs[0].DeckCtr() - 1];

		// add merc card
		vrs.Plrs[0].DataMaster[mSlot].CopyFromCard(MrcCrd.mercCard);
		// Mercenary is set on DataMaster before DeckMaster copies it, so both copies carry the
		// flag.
		vrs.Plrs[0].DataMaster[mSlot].Mercenary = true;
		vrs.Plrs[0].DeckMaster[mSlot].CopyFromCard(vrs.Plrs[0].DataMaster[mSlot]);
		vrs.Plrs[0].DataMaster[mSlot].DataID = mSlot;
		vrs.Plrs[0].DeckMaster[mSlot].DataID = mSlot;

		// store slot & data
		PlrMercMid = mSlot;
		// PlrMercMid and PlrMercDat record where the merc went and which record it came from.
		PlrMercDat = vrs.OpenMercDat;

	}

	/**
	 * With card true the flagship becomes card slot 73 in both master decks, matching Hand[8] set
	 * in ComPlrOrder. With card false it becomes the aura in slot 5, built from the flagship
	 * record: ID in characters 0-1, trigger index at 2 and effect index at 3.
	 */
	private static void AddPlrFlagship(final boolean card)
	{
		// add flagship for player at game beginning

		int eff, val, trgCtr;
		String abStr, flagStr;

		if(card)
		{
			// as card
			if(GameMode == Btl.GM_ExplorationGate)
				flagStr = Xpr.GateFlagship;
			else
				flagStr = Plr.FlagDataString(false, false, false);

			FlgFnc.FlagDataToCard(flagStr);
			vrs.Plrs[0].DataMaster[73].CopyFromCard(FlgFnc.FlagCard);
			vrs.Plrs[0].DeckMaster[73].CopyFromCard(vrs.Plrs[0].DataMaster[73]);
			vrs.Plrs[0].DataMaster[73].DataID = 73;
			vrs.Plrs[0].DeckMaster[73].DataID = 73;
			vrs.Plrs[0].DataMaster[73].FlagShip = true;
			vrs.Plrs[0].DeckMaster[73].FlagShip = true;
		}
		else
		{
			// as aura, in slot B (5)
			final int B = 5;
			int SelRace, SelBstTrg, SelBstEff, flgID;
			String locFlagDat;

			if(GameMode == Btl.GM_ExplorationGate)
				locFlagDat = Xpr.GateFlagship;
			else
				locFlagDat = Plr.FlagDataString(false, false, false);

			// decode boost here
			flgID = Msc.FixDecr(locFlagDat.substring(0, 2));
			// The race is the flagship ID divided by 400 and rounded down, so ID 850 gives race 2,
			// which is stored below as MajRace 3.
			SelRace = (int) Math.floor(flgID / 400.0);
			SelBstTrg = Msc.FixDecr(locFlagDat.substring(2, 3));
			SelBstEff = Msc.FixDecr(locFlagDat.substring(3, 4));

			// create ability string here
			abStr = Msc.FixEncr(2799) + "0" + Msc.FixEncr(FlgFnc.BstTrigs[SelBstTrg]) + "0"
					+ Msc.FixEncr(SelRace + 1) + Msc.FixEncr(100) + "00";

			// - boost effect data (ctr is taken separately as its part of trigger)
			eff = FlgFnc.BstEffsIDs[SelBstEff];
			// The ability string is assembled in order from fixed parts, the trigger from
			// FlgFnc.BstTrigs, race + 1, effect ID, effect value and the trigger counter, with a 0
			// put before effect ID or value when it is below 64.
			if(eff < 64)
				abStr += "0";
			abStr += Msc.FixEncr(eff);
			val = FlgFnc.BstEffsVals[SelBstEff];
			// effect 5 takes its value from the race
			if(SelBstEff == 5)
				val = SelRace + 10;
			// Effect index 5 replaces the table value with race + 10, so race 2 gives 12.
			if(val < 64)
				abStr += "0";
			abStr += Msc.FixEncr(val);

			// trigger counter
			trgCtr = FlgFnc.BstEffsCtrs[SelBstTrg * 10 + SelBstEff];
			// The counter comes from a table 10 entries wide, indexed by trigger and effect:
			// trigger 2 with effect 4 reads entry 24.
			abStr += "000000000" + Msc.FixEncr(trgCtr);

			// store data
			vrs.Plrs[0].GlobAuras[B].MajRace = SelRace + 1;
			vrs.Plrs[0].GlobAuras[B].MinRace = 0;
			// The sprite comes from vrs.CardData at the flagship ID.
			vrs.Plrs[0].GlobAuras[B].Sprite = vrs.CardData[flgID].Sprite;
			vrs.Plrs[0].GlobAuras[B].Rarity = 0;
			vrs.Plrs[0].GlobAuras[B].Hue = 0;
			vrs.Plrs[0].GlobAuras[B].Hflip = true;

			vrs.Plrs[0].GlobAuras[B].Name = "Flagship Boost";
			vrs.Plrs[0].GlobAuras[B].Name_LC = "flagship boost";
			vrs.Plrs[0].GlobAuras[B].CardID = 1;
			vrs.Plrs[0].GlobAuras[B].CrdType = 3;
			vrs.Plrs[0].GlobAuras[B].SubType = 682;
			vrs.Plrs[0].GlobAuras[B].SubName = Cproc.SubName(682);
			vrs.Plrs[0].GlobAuras[B].TargetMode = 0;
			vrs.Plrs[0].GlobAuras[B].Eng1Cost = Msc.RndEncr(0);
			vrs.Plrs[0].GlobAuras[B].Eng2Cost = Msc.RndEncr(0);
			vrs.Plrs[0].GlobAuras[B].Attack = Msc.RndEncr(0);
			vrs.Plrs[0].GlobAuras[B].Defense = Msc.RndEncr(0);
			vrs.Plrs[0].GlobAuras[B].CrdScore = 0;
			vrs.Plrs[0].GlobAuras[B].Story = false;

			vrs.Plrs[0].GlobAuras[B].CardAbilString(abStr, 0);
			vrs.Plrs[0].GlobActive[B] = true;
		}
	}

	/**
	 * Draws 7 cards without shuffling and lets Hand.ProcOpening handle the hands of players with
	 * AI set, except in unpredictable and blueprint modes. It then saves the hand and deck
	 * counters as the opening baseline.
	 */
	private static void OpeningHands(final int ID)
	{
		vrs.Plrs[ID].FirstMull = true;
		final int handsize = 7;

		DrawHandCards(ID, handsize, false);

		if(vrs.Plrs[ID].AI && handsize == 7 && GameMode != Btl.GM_Unpredictable
				&& GameMode != Btl.GM_EV_Blueprint)
			Hand.ProcOpening(ID);

		// set opening "next draw" card
		vrs.Plrs[ID].DrawCard = Msc.RndEncr(1);
		// Unpredictable mode starts with a different next-draw value than the other modes.
		if(GameMode == Btl.GM_Unpredictable)
			vrs.Plrs[ID].DrawCard = Msc.RndEncr(0);

		// store opening hand and deck counters
		vrs.Plrs[ID].OldHandCtr = vrs.Plrs[ID].HandCtr();
		vrs.Plrs[ID].OldDeckCtr = vrs.Plrs[ID].DeckCtr();

	}

	/**
	 * Collects up to 12 pre-built cards and writes them to data slots 60 to 71, above the 60-card
	 * deck range. Only the ambush opponent gets cards here: the 7 ship IDs go to positions 5 to
	 * 11, so positions 0 to 4 stay -1. With no cards, AutoPlace is left unchanged.
	 */
	private static void AddAutoPlaceCards(final int ID)
	{
		// add automatically placed cards at combat start

		final int apcs = 12;
		int i, ctr;
		String dat;
		Card locCrd;
		int crds[] = new int[apcs]; // placeholder for pre-built ai cards

		for(i = 0; i < apcs; i++)
			crds[i] = -1;
		if(GameMode == Btl.GM_EV_Ambush && ID == 1)
		{
			int subtype, level, race, seed;
			// This uses the same event data layout as the blueprint branch in PlrPrep.
			dat = Btl.EventData.substring(7);
			subtype = Msc.FixDecr(dat.substring(4, 6));
			level = Msc.FixDecr(dat.substring(6, 8));
			race = Msc.FixDecr(dat.substring(8, 9));
			seed = Msc.FixDecr(dat.substring(9, 12));
			// generate ship cards
			AmbFnc.GenAmbShips(subtype, race, level, seed, true);
			for(i = 0; i < 7; i++)
				if(Msc.RndDecr(AmbFnc.ShipIDs[i]) > 0)
					crds[i + 5] = Msc.RndDecr(AmbFnc.ShipIDs[i]);
		}

		ctr = 0;
		for(i = 0; i < apcs; i++)
			if(crds[i] > 0)
				ctr++;

		if(ctr > 0)
		{
			vrs.Plrs[ID].AutoPlace = true;

			// generate the cards to empty slots above deck size
			for(i = 60; i < 60 + apcs; i++)
			{
				// All 12 extra slots are cleared first, so the unused ones keep CardID 0.
				vrs.Plrs[ID].DataMaster[i].CardID = 0;
				vrs.Plrs[ID].DeckMaster[i].CardID = 0;
			}

			// One Card object is reused; submode 0 copies from vrs.CardData and submode 1 from
			// vrs.MercData at the ship ID.
			locCrd = new Card();
			for(i = 0; i < apcs; i++)
				if(crds[i] > 0)
				{
					// event ships
					if(GameMode == Btl.GM_EV_Ambush && ID == 1)
					{
						if(SubMode == 0)
							locCrd.CopyFromCard(vrs.CardData[crds[i]]);
						if(SubMode == 1)
							locCrd.CopyFromCard(vrs.MercData[crds[i]]);
					}
					// write to deckmaster
					vrs.Plrs[ID].DataMaster[i + 60].CopyFromCard(locCrd);
					vrs.Plrs[ID].DeckMaster[i + 60].CopyFromCard(locCrd);
					// DataID matches the slot index 60 + i.
					vrs.Plrs[ID].DataMaster[i + 60].DataID = i + 60;
					vrs.Plrs[ID].DeckMaster[i + 60].DataID = i + 60;
				}
		}
	}

	/**
	 * Shuffles vrs.TmpDeck, packs the cards to the front and expands each one into DataMaster and
	 * DeckMaster. It then adds the flagship for player 0, and for players with AI set outside
	 * exploration and blueprint modes it replaces one card with a mercenary. Deck finally lists
	 * slot indexes 0 to n-1 and DeckCtr is n.
	 */
	public static void MasterDecksGen(final int ID)
	{
		// expands basic id's of deck cards to masterdecks with actual card data

		int i, j, tmp, mem;
		int LocalDeck[] = new int[60];

		// read card ID's to temporary deck
		for(i = 0; i < 60; i++)
			LocalDeck[i] = vrs.TmpDeck[i];

		// first randomize the cards in table
		for(i = 0; i < 60; i++)
		{
			// Each pass removes a random entry from the first 60-i positions, puts it at position
			// 59-i and shifts the rest left; on pass 0 the chosen card goes to 59, so every
			// ordering is equally likely.
			tmp = (int) Math.floor(Math.random() * (60 - i));
			mem = LocalDeck[tmp];
			for(j = tmp + 1; j < 60 - i; j++)
				LocalDeck[j - 1] = LocalDeck[j];
			LocalDeck[60 - 1 - i] = mem;
		}

		// delete empty cards (countdown to avoid false repeats)
		tmp = 60;
		// Zeros are removed by shifting the tail left and rechecking the same index. tmp shrinks
		// each time so the zeros shifted into the tail are not checked again; [5,0,7,...] becomes
		// [5,7,...,0].
		for(i = 0; i < tmp; i++)
			if(LocalDeck[i] == 0)
			{
				for(j = i + 1; j < 60; j++)
					LocalDeck[j - 1] = LocalDeck[j];
				LocalDeck[60 - 1] = 0;
				i--;
				tmp--;
			}

		// assign custom gen races for deck
		if(vrs.Plrs[ID].DeckCustom >= 0)
		{
			// SetCustomRaces writes CustomGen.R1 and R2 before any MasterCardGen call below.
			SetCustomRaces(ID);
			// set seeds if needed
			if(vrs.Plrs[ID].DeckCustom == 1)
			{
				for(i = 0; i < 60; i++)
					GenSeeds[i] = -1;
				// Mode 1 gives each distinct card ID one seed from 10000 to 99999, shared by all
				// its copies. GenSeeds is indexed by packed position, which MasterCardGen receives
				// as slot.
				for(i = 0; i < 60; i++)
					if(LocalDeck[i] > 0 && GenSeeds[i] < 0)
					{
						// generate seed and assign to copies of this crd
						GenSeeds[i] = (int) Math.floor(Math.random() * 90000) + 10000;
						for(j = i + 1; j < 60; j++)
							if(LocalDeck[j] == LocalDeck[i])
								GenSeeds[j] = GenSeeds[i];
					}
			}
		}

		// expand card IDs to master decks
		for(i = 0; i < 60; i++)
			if(LocalDeck[i] > 0)
				MasterCardGen(ID, i, LocalDeck[i]);
			else
			{
				// empty slots in deck should be completely empty
				vrs.Plrs[ID].DataMaster[i].CardID = 0;
				vrs.Plrs[ID].DeckMaster[i].CardID = 0;
			}

		// push flagship from aura to player deck if it is active
		if(ID == 0 && FlagshipActive)
			AddPlrFlagship(true);

		// --------------------------------------------------------------

		// place a basic mercenary from AI's own homeworld to deck

		if(GameMode != Btl.GM_ExplorationNorm && GameMode != Btl.GM_ExplorationGate && GameMode != Btl.GM_EV_Blueprint)
			if(vrs.Plrs[ID].AI)
			{
				String mrc;
				int rndS, mID = -1, cCtr = 0, sCtr = 0, mSlot = 0, mrcID = 0, mid, maff, mval, dataID;
				boolean rndfound;

				// count cards and type 1 cards on AI deck
				for(i = 0; i < 60; i++)
					if(vrs.Plrs[ID].DataMaster[i].CardID > 0)
					{
						// cCtr counts all cards and sCtr counts those of type 1.
						cCtr++;
						if(vrs.Plrs[ID].DataMaster[i].CrdType == 1)
							sCtr++;
					}

				// select random type 1 card if any, or any card if none
				if(sCtr > 0)
				{
					// A random index among the type 1 cards picks the slot, and that card's CardID
					// becomes the merc ID; with sCtr 4 and rndS 2 the third type 1 card is chosen.
					rndS = (int) Math.floor(Math.random() * sCtr);
					sCtr = 0;
					for(i = 0; i < 60; i++)
						if(vrs.Plrs[ID].DataMaster[i].CardID > 0)
						{
							cCtr++;
							if(vrs.Plrs[ID].DataMaster[i].CrdType == 1)
							{
								if(rndS == sCtr)
								{
									mSlot = i;
									mID = vrs.Plrs[ID].DataMaster[i].CardID;
									break;
								}
								else
									sCtr++;
							}
						}
				}
				else
				{
					// Without type 1 cards any card slot is picked and mID stays -1, so a random
					// merc is chosen below.
					rndS = (int) Math.floor(Math.random() * cCtr);
					cCtr = 0;
					for(i = 0; i < 60; i++)
						if(vrs.Plrs[ID].DataMaster[i].CardID > 0)
						{
							if(rndS == cCtr)
							{
								mSlot = i;
								break;
							}
							else
								cCtr++;
						}
				}

				// select merc card ID
				if(mID >= 0)
					mrcID = mID;
				else
				{
					// make sure selected mrc exists
					rndfound = false;
					while(!rndfound)
					{
						// Random merc IDs lie in the player's base block at BaseID*400 plus 1 to
						// 199, so BaseID 2 gives 801 to 999; the loop retries until it hits a
						// MercData entry with a nonzero CardID.
						int rndmrc = (vrs.Plrs[ID].BaseID * 400) + (int) Math.floor(Math.random() * 199) + 1;
						if(vrs.MercData[rndmrc].CardID > 0)
						{
							rndfound = true;
							mrcID = vrs.MercData[rndmrc].CardID;
						}
					}
				}

				// generate mercenary
				mrc = MrcCrd.MercGen(mrcID, -1, vrs.Plrs[ID].DeckID, -1);
				// MercGen returns a record of three 2-character fields, read here with
				// Msc.RndDecr, where AddPlrMerc uses FixDecr.
				mid = Msc.RndDecr(mrc.substring(0, 2));
				maff = Msc.RndDecr(mrc.substring(2, 4));
				mval = Msc.RndDecr(mrc.substring(4, 6));
				MrcCrd.MercDataToCard(mid, maff, mval);

				// store slot data
				dataID = vrs.Plrs[ID].DataMaster[mSlot].DataID;
				// The slot's DataID is kept across the copy, so the replacement card stays tied to
				// its slot.
				vrs.Plrs[ID].DataMaster[mSlot].CopyFromCard(MrcCrd.mercCard);
				vrs.Plrs[ID].DataMaster[mSlot].Mercenary = true;
				vrs.Plrs[ID].DataMaster[mSlot].DataID = dataID;
				vrs.Plrs[ID].DeckMaster[mSlot].CopyFromCard(vrs.Plrs[ID].DataMaster[mSlot]);
			}

		// --------------------------------------------------------------

		// finish deck ([0] to 59, max 60)
		j = 0;
		// Packed cards become their own slot index and empty entries become -1; 40 cards give Deck
		// entries 0 to 39 and DeckCtr 40.
		for(i = 0; i < 60; i++)
			if(LocalDeck[i] == 0)
				LocalDeck[i] = -1;
			else
			{
				LocalDeck[i] = i;
				j++;
			}
		for(i = 0; i < 60; i++)
			vrs.Plrs[ID].Deck[i] = LocalDeck[i];
		vrs.Plrs[ID].SetDeckCtr(j);

	}

	/**
	 * Sets CustomGen.R1 and R2 as 1-based races. Premade decks score races from the card data of
	 * vrs.TmpDeck, while generated decks take them from the deck ID digits.
	 */
	public static void SetCustomRaces(final int ID)
	{
		// assigns decks' custom card procs gen races

		int i, max;
		int rcs[] = new int[9];

		for(i = 0; i < 9; i++)
			rcs[i] = -1;

		if(vrs.Plrs[ID].DeckType == 0)
		{
			// premade deck - race affinity data based on decks' colors
			CustomGen.R1 = -1;
			CustomGen.R2 = -1;

			for(i = 0; i < 60; i++)
				if(vrs.TmpDeck[i] > 0)
				{
					// Scores start at -1; each card adds 3 to its major race and 1 to a minor race
					// from 1 to 8. For example, 20 cards of major 2 and minor 5 give rcs[1] = 59
					// and rcs[4] = 19, so R1 = 2 and R2 = 5.
					rcs[vrs.CardData[vrs.TmpDeck[i]].MajRace - 1] += 3;
					if(vrs.CardData[vrs.TmpDeck[i]].MinRace >= 1
							&& vrs.CardData[vrs.TmpDeck[i]].MinRace <= 8)
						rcs[vrs.CardData[vrs.TmpDeck[i]].MinRace - 1]++;
				}

			Util.Trace("premade deck RCs ", Arrays.toString(rcs));

			// set R1 and R2 to best races
			max = -1;
			for(i = 0; i < 9; i++)
				if(rcs[i] > max)
				{
					max = rcs[i];
					CustomGen.R1 = i + 1;
				}
			if(CustomGen.R1 > 0)
			{
				// The zeroed winner still beats untouched -1 buckets, so a deck of a single race
				// gets R2 equal to R1.
				rcs[CustomGen.R1 - 1] = 0;
				max = -1;
				for(i = 0; i < 9; i++)
					if(rcs[i] > max)
					{
						max = rcs[i];
						CustomGen.R2 = i + 1;
					}
			}
			else
			{
				// With no cards every bucket stays -1, R1 is never set, and both end at -1.
				CustomGen.R1 = -1;
				CustomGen.R2 = -1;
			}
		}
		else
		{
			// use generated decks' race info
			if(vrs.Plrs[ID].DeckID == 99)
			{
				// absolute
				CustomGen.R1 = 9;
				CustomGen.R2 = 9;
			}
			else
			{
				// Generated IDs map digits to races: ID 37 gives R1 4 and R2 8, and ID 99 gives 9
				// for both.
				CustomGen.R1 = (int) Math.floor(vrs.Plrs[ID].DeckID * .1) + 1;
				CustomGen.R2 = (vrs.Plrs[ID].DeckID % 10) + 1;
			}
		}
	}

	/**
	 * Draws ctr cards from the end of the player's deck into hand slots starting at 0. With
	 * shuffle set, the current hand is first put back and the whole deck is shuffled and repacked.
	 */
	public static void DrawHandCards(final int ID, int ctr, final boolean shuffle)
	{
		int i, dctr = 0, rnd, mem, j, max;

		// get deck counter
		dctr = vrs.Plrs[ID].DeckCtr();

		// if shuffle is true, move hand cards to deck and shuffle it
		if(shuffle)
		{
			// read hand cards to deck
			for(i = 0; i < 8; i++)
			{
				// Hand slots 0 to 7 are appended after the last deck card and cleared; slot 8 is
				// not touched.
				if(vrs.Plrs[ID].Hand[i] >= 0)
					vrs.Plrs[ID].Deck[dctr + i] = vrs.Plrs[ID].Hand[i];
				vrs.Plrs[ID].Hand[i] = -1;
			}
			// increase deck by cards in hand
			dctr += vrs.Plrs[ID].HandCtr();
			vrs.Plrs[ID].SetHandCtr(0);

			// randomize deck cards
			for(i = 0; i < 60; i++)
			{
				// This is the same remove-and-append shuffle as in MasterDecksGen, run over all 60
				// positions including the -1 ones.
				rnd = (int) Math.floor(Math.random() * (60 - i));
				mem = vrs.Plrs[ID].Deck[rnd];
				for(j = rnd + 1; j < 60 - i; j++)
					vrs.Plrs[ID].Deck[j - 1] = vrs.Plrs[ID].Deck[j];
				vrs.Plrs[ID].Deck[60 - 1 - i] = mem;
			}

			// delete empty cards (countdown to avoid false repeats)
			max = 60;
			// Removes -1 entries the way MasterDecksGen removes zeros, packing the cards to the
			// front.
			for(i = 0; i < max; i++)
				if(vrs.Plrs[ID].Deck[i] == -1)
				{
					for(j = i + 1; j < 60; j++)
						vrs.Plrs[ID].Deck[j - 1] = vrs.Plrs[ID].Deck[j];
					vrs.Plrs[ID].Deck[60 - 1] = -1;
					i--;
					max--;
				}
		}

		// draw no more cards than the deck holds
		if(ctr > dctr)
			ctr = dctr;

		// draw hand cards from the end of the deck
		if(ctr > 0)
		{
			// Hand[0] takes the last deck card: with 40 cards and ctr 7 the hand gets Deck[39]
			// down to Deck[33], those entries become -1 and DeckCtr drops to 33. An empty deck
			// draws nothing and leaves DeckCtr unchanged.
			for(i = 0; i < ctr; i++)
			{
				vrs.Plrs[ID].Hand[i] = vrs.Plrs[ID].Deck[dctr - 1 - i];
				vrs.Plrs[ID].Deck[dctr - 1 - i] = -1;
			}
		}

		vrs.Plrs[ID].SetHandCtr(ctr);
		if(ctr > 0)
			vrs.Plrs[ID].SetDeckCtr(dctr - ctr);

	}

	/**
	 * Fills one DataMaster slot either from CustomGen or from vrs.CardData and applies the
	 * blueprint changes for the opponent. It then copies the result to DeckMaster so both hold the
	 * same card, with DataID set to the slot.
	 */
	public static void MasterCardGen(final int ID, final int slot, final int crd)
	{
		// expands deck's basic card id to processable stats

		int bp;

		// DeckCustom selects the CustomGen mode and seed: 0 and 1 use mode 0, with 1 passing the
		// slot's GenSeeds entry, while 2 and 3 use modes 1 and 2.
		if(vrs.Plrs[ID].DeckCustom >= 0)
		{
			// 0 = generated cards, no generation seed
			if(vrs.Plrs[ID].DeckCustom == 0)
				CustomGen.CCgen(0, crd, vrs.Plrs[ID].DeckLevel, -1);
			// 1 = same, but using generation seeds
			if(vrs.Plrs[ID].DeckCustom == 1)
				CustomGen.CCgen(0, crd, vrs.Plrs[ID].DeckLevel, GenSeeds[slot]);
			// 2 = generation mode 1
			if(vrs.Plrs[ID].DeckCustom == 2)
				CustomGen.CCgen(1, crd, vrs.Plrs[ID].DeckLevel, -1);
			// 3 = generation mode 2
			if(vrs.Plrs[ID].DeckCustom == 3)
				CustomGen.CCgen(2, crd, vrs.Plrs[ID].DeckLevel, -1);
			// write card to deckmaster
			vrs.Plrs[ID].DataMaster[slot].CopyFromCard(CustomGen.ccgCard);
		}
		else
			// load premade card to usable data slot
			vrs.Plrs[ID].DataMaster[slot].CopyFromCard(vrs.CardData[crd]);

		// mode 901 opponent: raise ability 24 by 9 (or set it to 9) and make sure ability 25 exists
		if(GameMode == Btl.GM_EV_Blueprint && ID == 1)
		{
			// A card without Blueprint (a result of 0 or below) gets 9, and a card that has it
			// gets its value plus 9, so 3 becomes 12.
			bp = vrs.Plrs[ID].DataMaster[slot].HasAbilID(Card.Blueprint);
			if(bp <= 0)
				bp = 9;
			else
				bp += 9;
			vrs.Plrs[ID].DataMaster[slot].AbilModif(false, 24, bp, -1, -1);
			// Protected is added with value 0 only when HasAbilID returns a negative result.
			if(vrs.Plrs[ID].DataMaster[slot].HasAbilID(Card.Protected) < 0)
				vrs.Plrs[ID].DataMaster[slot].AbilModif(false, 25, 0, -1, -1);
		}

		// copy to deckmaster
		vrs.Plrs[ID].DeckMaster[slot].CopyFromCard(vrs.Plrs[ID].DataMaster[slot]);

		// set data IDs
		vrs.Plrs[ID].DataMaster[slot].DataID = slot;
		vrs.Plrs[ID].DeckMaster[slot].DataID = slot;

	}

	/**
	 * Replaces each random ID (12) in RndIDs with an environment from 1 to 11 that Ibtl.EnvCompare
	 * accepts next to the other slots, and gives it a value from RndEnvValGen.
	 */
	private static void RndEnvGen()
	{
		// picks random environments for the slots set to the random ID (12)
		int i, j, ctr, rnd;
		final int max = 12;
		boolean lst[] = new boolean[max];

		for(i = 0; i < max; i++)
			lst[i] = true;
		lst[0] = false;

		// Each slot below 12, including an empty 0, removes the candidates that Ibtl.EnvCompare
		// rejects against it.
		for(i = 0; i < 3; i++)
			if(RndIDs[i] < max)
				for(j = 1; j < max; j++)
					if(!Ibtl.EnvCompare(RndIDs[i], j))
						lst[j] = false;

		// Unpredictable mode never gets environment 11 from a random pick.
		if(GameMode == Btl.GM_Unpredictable)
			lst[11] = false;

		for(i = 0; i < 3; i++)
			if(RndIDs[i] == max)
			{
				ctr = 0;
				for(j = 1; j < max; j++)
					if(lst[j])
						ctr++;

				// With no candidates left, the slot becomes 0 and EnvPrep later packs it away.
				if(ctr > 0)
				{
					// rnd selects the rnd-th remaining candidate, so candidates {2,5,7} with rnd 2
					// give 5.
					rnd = (int) Math.floor(Math.random() * ctr) + 1;
					ctr = 0;
					for(j = 1; j < max; j++)
						if(lst[j])
						{
							ctr++;
							if(ctr == rnd)
							{
								RndIDs[i] = j;
								RndVals[i] = RndEnvValGen(j);
								break;
							}
						}

					// The new pick also removes the candidates it is incompatible with, so later
					// random slots respect it.
					for(j = 1; j < max; j++)
						if(lst[j])
							if(!Ibtl.EnvCompare(RndIDs[i], j))
								lst[j] = false;
				}
				else
					RndIDs[i] = 0;
			}
	}

	/**
	 * Returns a variant value for a picked environment: 0-5 for ID 1, 0-3 for ID 2, 0-2 for IDs 8
	 * and 11, 0-1 for ID 10, and 0 for all others. These ranges match the variants EnvPrep builds
	 * for IDs 1 and 2.
	 */
	private static int RndEnvValGen(final int ID)
	{
		int val = 0;

		if(ID == 1)
			val = (int) Math.floor(Math.random() * 6);
		if(ID == 2)
			val = (int) Math.floor(Math.random() * 4);
		if(ID == 8)
			val = (int) Math.floor(Math.random() * 3);
		if(ID == 10)
			val = (int) Math.floor(Math.random() * 2);
		if(ID == 11)
			val = (int) Math.floor(Math.random() * 3);
		return val;
	}

}
