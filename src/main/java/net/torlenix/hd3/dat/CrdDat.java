/*
 * Fills every card row at start-up, once for the game table and once for the mercenary table, with
 * the same data; Merc only picks which Cproc writer Row calls. Fill first generates each race's
 * numbered ships, structures, reactors and actions from the tables, then the tri and artifact
 * engines. The named rows come last and reuse ids the loops already wrote. Abilities are passed as
 * joined A pairs, and Row derives race and sp from the id.
 */
package net.torlenix.hd3.dat;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.vrs;
import net.torlenix.hd3.cardgen.FlgFnc;

/**
 * The card table, written through Cproc.Pr (CardData) and Cproc.Mrc (MercData, the same rows).
 * Race r (1 HU .. 9 AR) owns the ids (r-1)*400 + 1..399: ships at offsets 1..Ships[r-1] (one per
 * entry of the flagship and boss seed tables), structures at 200..218 and actions at 300..320. The
 * artifact race keeps the engines it lends the other races (DeckGen's EngArtifacts + race and
 * SpectrumCore) at 300..308 and 316. Cards that differ only by number come from the loops; the rows
 * after them are the cards the code and its texts describe.
 */
public class CrdDat {

	/**
	 * Set by the public entry just before Fill, and read by every Row call.
	 */
	private static boolean Merc;

	public static void CardData() { Merc = false; Fill(); }

	public static void MercData() { Merc = true; Fill(); }

	/**
	 * Ships per race, indexed race-1; no count may exceed its Cls string's length, since
	 * charAt(o-1) reads one digit per ship.
	 */
	private static final int[] Ships = {34, 32, 32, 34, 30, 36, 35, 32, 23};
	// ship class per offset (tens digit of SubType): 1 fighter, 2 cruiser, 3 destroyer, 4 battleship,
	// 5 carrier, 6 titan, 7 support, 8 industrial, 9 science ship
	private static final String[] Cls = {"1172417821493518271348912761324175", "11724438214938789713489121613241",
			"11224138218975112713489121613241", "1772413821493588271348912761324175", "117241382149351887137891276132",
			"117213382149141822234897276131417523", "11724138214135872713289127611241752", "11111111212935182713489121613241",
			"11724118214937282113489"};
	// the races whose ships take the 210-299 subtypes (soldier, warrior, ...)
	private static final boolean[] Organic = {false, false, true, true, false, true, false, true, false};
	/**
	 * The ship id each race's carriers and shipyards get as the value of ability 2014; that id
	 * itself is given rarity 0.
	 */
	private static final int[] Spawners = {28, 426, 826, 1228, 1624, 2030, 2429, 2826, 3218};
	// the tri engines (CardGen.TriStructs) and the two other races each one generates (CardGen.TriEng)
	private static final int[] Tris = {208, 611, 1005, 1409, 1815, 2212, 2609, 3013};
	private static final int[] TriRaces = {23, 57, 42, 65, 86, 71, 38, 14};
	/**
	 * Rarity cycles with the id's offset: offset 13 gives 13%8 = 5, rarity 2.
	 */
	private static final int[] Rar = {3, 0, 0, 1, 0, 2, 0, 1};
	private static final String[] ShipWords = {"", "Fighter", "Cruiser", "Destroyer", "Battleship", "Carrier", "Titan", "Support", "Hauler", "Scout"};
	private static final String[] StrWords = {"Battery", "Bastion", "Shipyard", "Foundry"};
	private static final String[] ActWords = {"Strike", "Tactic", "Supply", "Refit", "Intel", "Repair", "Override"};
	// ships the story texts (Stry) name
	private static final int[] StoryIDs = {6, 8, 10, 11, 14, 22, 27, 28, 404, 406, 417, 424, 808};
	private static final String[] StoryNames = {"Venom", "Vulture", "Firewing", "Phoenix", "Troy", "Siege Engine", "Hiroto", "Delta",
			"Guardian", "Tarynn'ixia", "Void Diver", "Void Engine", "Chyriax"};

	private static void Fill() {
		int r, b, o, k;
		String[] engAb = {A(404, 10) + A(1203, 1) + A(2075, 4), A(405, 1) + A(1203, 1), A(1203, 1) + A(2006, 102),
				A(404, 8) + A(1203, 1) + A(1200, 1)};
		for (r = 1; r <= 9; r++) {
			b = (r - 1) * 400;
			String rn = vrs.RaceNamesShort[r - 1] + " ";
			int spw = Spawners[r - 1];
			for (o = 1; o <= Ships[r - 1]; o++) {
				int c = Cls[r - 1].charAt(o - 1) - '0', att = FlgFnc.GetAttDef(b + o, true), def = FlgFnc.GetAttDef(b + o, false), ac = 0;
				String ab = "";
				if (c == 1) ab = A(0, 0);
				if (c == 3) ab = A(1, 1);
				if (c == 4) ab = A(2, 2);
				if (c == 5) { ab = A(2014, spw); ac = 3; }
				if (c == 6) ab = A(1, 2) + A(2, 3);
				if (c == 7) { ab = A(2002, 3); ac = 1; }
				if (c == 8) ab = A(1203, 1);
				if (c == 9) { ab = A(2007, 0); ac = 2; }
				String nm = rn + ShipWords[c] + " " + o;
				for (k = 0; k < StoryIDs.length; k++) if (StoryIDs[k] == b + o) nm = StoryNames[k];
				// Cost is round((3*att+def)/10)-1, at least 0: attack 5, defense 16 gives
				// round(3.1)-1 = 2. An organic race's destroyer gets subtype 230.
				Row(b + o, (Organic[r - 1] ? 200 : 0) + c * 10, 0, Math.max(0, Math.round((3 * att + def) / 10f) - 1), 0, att, def,
						b + o == spw ? 0 : Rar[o % 8], ab, ac, nm);
			}
			// structures: 200-202 and one more are the race's energy structures, the rest by turns
			// offensive, defensive, shipyard (launches the race's spawner) and warfare
			for (o = 200; o <= 218; o++) {
				// Offsets cycle through four kinds: 200 Battery, 201 Bastion, 202 Shipyard, 203
				// Foundry, 204 Battery again; costs are 2, 2, 3, 3.
				k = o % 4;
				String ab = k == 0 ? A(1207, 2) : k == 1 ? A(1215, 2) : k == 2 ? A(2014, spw) : A(1221, 11);
				Row(b + o, 420 + k * 10, 0, 2 + k / 2, 0, 0, 0, Rar[o % 8], ab, k == 2 ? 3 : 0, rn + StrWords[k] + " " + o);
			}
			// Three fixed reactor offsets plus a fourth (213 for race 8, 204 for race 9), written
			// again after the generic structures with the same ids; only the fourth costs 1.
			int[] eng = {200, 201, 202, r == 8 ? 213 : r == 9 ? 204 : 203};
			for (k = 0; k < 4; k++) Row(b + eng[k], 410 + k, 0, k / 3, 0, 0, 0, 0, engAb[k], 0, rn + "Reactor " + eng[k]);
			// actions by turns: damage, warfare, resource, modding, card, repair, ability
			String[] actAb = {A(2400, 6), A(2403, 0), A(2470, 2), A(2404, 22), A(2431, 3), A(2414, 8), A(2401, 0)};
			int[] actCost = {2, 2, 1, 2, 1, 1, 2};
			for (o = 300; o <= 320; o++) {
				// Seven kinds repeat over 21 offsets, so 300, 307 and 314 are all strikes.
				k = (o - 300) % 7;
				Row(b + o, 610 + k * 10, 0, actCost[k], 0, 0, 0, Rar[o % 8], actAb[k], 0, rn + ActWords[k] + " " + o);
			}
		}
		for (k = 0; k < 8; k++) {
			// Tris[k]/400 is the 0-based block the id falls in, which picks the race name.
			Row(Tris[k], 415, 0, 2, 0, 0, 0, 1, A(1208, TriRaces[k]), 0, vrs.RaceNamesShort[Tris[k] / 400] + " Tri Engine");
		}
		// the artifact engines: 3500 generates random energy, 3500 + race the energy of that race
		Row(3500, 410, 0, 0, 0, 0, 0, 0, A(1203, 1), 0, "Artifact Engine");
		// Engines 3501 to 3508 carry ability 1214 with values 10 to 17.
		for (r = 1; r <= 8; r++) Row(3500 + r, 411, r, 0, 0, 0, 0, 0, A(1214, 10 + r - 1), 0, vrs.RaceNamesShort[r - 1] + " Engine");
		Row(3516, 412, 0, 1, 0, 0, 0, 1, A(1270, 1), 0, "Spectrum Core");

		// the tutorial's cards, as its texts describe them (render/Ttl)
		Row(1, 10, 0, 1, 0, 3, 12, 0, A(0, 0) + A(1200, 1) + A(2075, 0), 0, "Vector");
		Row(2, 10, 0, 2, 0, 5, 16, 0, A(0, 0) + A(1, 1) + A(2001, 10), 4, "Nagato");
		Row(3, 70, 0, 4, 0, 4, 30, 1, A(400, 4) + A(2002, 5), 1, "Akata");
		Row(5, 40, 0, 10, 0, 12, 34, 2, A(2, 4) + A(2003, 3), 1, "Hiraga");
		Row(200, 410, 0, 0, 0, 0, 0, 0, engAb[0], 0, "Solar Harvester");
		Row(201, 411, 0, 0, 0, 0, 0, 0, engAb[1], 0, "Solar Plant");
		Row(202, 412, 0, 0, 0, 0, 0, 0, engAb[2], 0, "Power Plant");
		Row(203, 413, 0, 1, 0, 0, 0, 0, engAb[3], 0, "Flare Spire");
		Row(206, 420, 0, 4, 0, 0, 0, 1, A(2003, 4), 0, "Artillery Turret");
		Row(300, 610, 0, 3, 0, 0, 0, 0, A(2400, 12), 0, "Cruise Missile");
		Row(304, 640, 0, 2, 0, 0, 0, 0, A(2404, 40), 0, "Chainguns");
		Row(308, 620, 0, 3, 0, 0, 0, 1, A(2408, 0), 0, "Sneak Attack");
		Row(2001, 210, 0, 1, 0, 2, 10, 0, A(1230, 1) + A(811, 1), 0, "Energy Leech");
		Row(2004, 220, 0, 3, 0, 5, 14, 0, A(1231, 11), 0, "Adaptomorph");
		Row(2006, 230, 9, 3, 1, 3, 40, 1, A(2024, 10), 1, "Devourer");
		Row(2014, 240, 0, 8, 0, 8, 28, 2, A(1211, 11), 0, "Grasping Morph");
		Row(2019, 220, 0, 3, 0, 4, 16, 0, "", 0, "Triax Node");
		Row(2200, 410, 0, 0, 0, 0, 0, 0, A(447, 4) + A(1203, 1) + A(2024, 3), 0, "Entropic Monolith");
		Row(2201, 411, 0, 0, 0, 0, 0, 0, engAb[1], 0, "Morpholith");
		Row(2304, 640, 0, 2, 0, 0, 0, 1, A(2456, 66), 0, "Mutate");
	}

	private static void Row(int id, int st, int R2, int C1, int C2, int att, int def, int rr, String ab, int Ac, String nm) {
		int r = id / 400, o = id % 400;
		// Ships take 49 per race; structures start at 441 and actions at 513, 8 per race keyed by
		// o%8, so the ranges don't overlap. Id 1205 (r 3, o 5) gives 152; id 1406 (r 3, o 206)
		// gives 441+24+6 = 471.
		int sp = o < 200 ? r * 49 + o : o < 300 ? 441 + r * 8 + o % 8 : 513 + r * 8 + o % 8;
		if (Merc) Cproc.Mrc(id, st, r + 1, R2, C1, C2, att, def, sp, rr, ab, Ac, nm, 0);
		else Cproc.Pr(id, st, r + 1, R2, C1, C2, att, def, sp, rr, ab, Ac, nm, 0);
	}

	// one ability: two digits id, two digits value (vrs.B64 digits, as the ability strings are read)
	private static String A(int id, int val) {
		// Four characters per ability, so pairs can be concatenated.
		return Msc.FixEncrLen(id, 2) + Msc.FixEncrLen(val, 2);
	}
}
