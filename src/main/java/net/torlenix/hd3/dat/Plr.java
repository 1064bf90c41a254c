/*
 * Loads, checks and holds the player's save state in static fields, keeping every value encrypted
 * in memory. SaveDataValidation splits SaveDataString into numbered blocks. PlayerInit decrypts
 * the player base block and creates the session seed pair in Iv_Key. Each other *Init method
 * decrypts one block, checks its layout, falls back to defaults where needed and re-encrypts the
 * result under Iv_Key. Getters prepend Iv_Key and decrypt on demand; mutators re-encrypt and set
 * SaveNeeded. PlayerInit must run before anything calls EncryptData, and CardStockInit before
 * DecksInit, because DecksInit rebuilds localStock and vrs.BaseStock from the stored card stocks.
 */
package net.torlenix.hd3.dat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import net.torlenix.hd3.Msc;
import net.torlenix.hd3.cardgen.DeckFnc;
import net.torlenix.hd3.cardgen.EvtFnc;
import net.torlenix.hd3.cardgen.FlgFnc;
import net.torlenix.hd3.io.Cry;
import net.torlenix.hd3.render.Util;
import net.torlenix.hd3.vrs;

public class Plr {
	/**
	 * Number of save blocks; it sizes SaveBlocks, ActiveBlocks and Blens, and block IDs at or
	 * above it are rejected during parsing.
	 */
	private static final int Bctr=12;
	public static final int MaxBstCtr=21;
	public static final int MaxDecks=36;
	public static final int MaxMrcCtr=35;
	public static String SaveDataString=""; //savegame string
	/**
	 * Set by SaveDataValidation; false once the block framing is broken or block 0 or 1 is
	 * missing.
	 */
	public static boolean ValidSaveFormat=false;
	/**
	 * Holds the most recent error code, and each later error overwrites it. Validation uses single
	 * digits, each *Init method uses its own hundreds range (1xx for player data, 2xx for card
	 * stocks and so on), GenBaseStock uses 0x100/0x101, and a save version newer than the client
	 * gives 99999.
	 */
	public static int SaveProcError=0;
	private static String[] SaveBlocks=new String[Bctr]; //saveblocks before data processing - each blocks as encrypted string
	/**
	 * True for a block only once SaveDataValidation has extracted it; every *Init method checks
	 * this before touching SaveBlocks.
	 */
	private static boolean[] ActiveBlocks=new boolean[Bctr];
	public static final int Unlock_flagship=5,Unlock_events=13,Unlock_unpredictable=9,Unlock_trader=20,Unlock_mercenaries=16;
	public static final int Unlock_boosts=18; 
	/**
	blocks in save string:
	0: save version (4 chars), mandatory
	1: player base data (tokens, level, xp, 15 chars), mandatory
	2: card stocks (variable)
	3: deck data, limit: 36 decks (variable)
	4: flagship data and preset configurations (variable)
	5: battle presets (variable)
	6: boosts (variable)
	7: mercenary data (variable)
	8: gameplay stat counters (4+7*40 chars)
	9: event data (variable)
	10:	trader data
	11:	explore data
	**/
	private static final int[] Blens=new int[] {0,2,3,4,2,2,2,2,2,2,2,2};
	/**
	number of chars holding each block's data length
	- if value is 0: no length field (block 0 has a fixed length of 4)
	**/
	public static boolean SaveNeeded=false;
	/**
	 * Decoded from the four characters that follow a leading "00", which are the contents of block
	 * 0.
	 */
	public static int SaveVersion=0;
	
	public static String Username="Guest";
	
	/**
	 * Four characters holding two two-character seeds, created in PlayerInit. Stored values are
	 * kept without seeds, and every reader prepends this key so DecryptBlock can split the seeds
	 * off again.
	 */
	private static String Iv_Key="";
	
	/**
	 * Encrypted level text, read through Level().
	 */
	private static String CurrLevel="";
	private static String XPtoNext="";
	
	private static String TutProgress="";
	private static String UNUSED_DATA="";
	
	private static String Tokens_Merc="";
	private static String Tokens_Boost="";
	
	private static String GameplayStats="";
	
	private static String EventData_A="";
	private static String EventData_B="";
	
	private static String TraderOffers="";
	
	private static String ExploreData="";
	
	//data for in-game session:
	private static String[] CardStocks=new String[9];
	/**
	 * Indexed by card ID, 400 IDs per race for 9 races; GenBaseStock zeroes and refills it on
	 * every call.
	 */
	private static int[] localStock=new int[3600]; // temporary card copy counts, also used for generating BaseStock in GenBaseStock
	
	public static Deck[] Decks=new Deck[MaxDecks];
	public static int ActDeck=0;
	
	private static String FlagShipData="";
	private static String FlagShipPresets="";
	
	private static String BattlePresets="";
	
	private static String BoostData="";
	/**
	 * Three active boost IDs into Boosts; -1 means an empty slot.
	 */
	public static int[] ActBsts=new int[3];
	public static Bsts[] Boosts=new Bsts[MaxBstCtr];
	
	private static String MercCards="";
	private static String MercBosses="";
	/**
	 * Cache flag for MercMaxLevel; MaxMercBossLevel regenerates the boss levels while it is false.
	 */
	private static boolean MercMaxLevelExists=false;
	private static String MercMaxLevel="";
	
	/**
	 * One RndEncr-wrapped boss level per card ID, filled by GenMercBossLevels and written back by
	 * FullMercBossData.
	 */
	public static String[] MercBossLvls=new String[3600];
	/**
	 * Plain, decrypted copy of the merc card list, refreshed only by GenMercCards.
	 */
	public static String MercCards_PUB="";
	
	public static boolean Cleanup=false; //set to true if invalid data was found and a cleanup is needed
	private static boolean CleanCardStocks=false; // set to true if card stocks contain invalid card IDs
	
	/**
	 * Resets the listed static fields to their declaration defaults before a new save is loaded.
	 */
	public static void VarInits() {
		SaveDataString="";
		ValidSaveFormat=false;
		SaveProcError=0;
		SaveBlocks=new String[Bctr];
		ActiveBlocks=new boolean[Bctr];
		SaveNeeded=false;
		SaveVersion=0;
		
		Username="Guest";
		
		Iv_Key="";
		
		CurrLevel="";
		XPtoNext="";
		
		UNUSED_DATA="";
		TutProgress="";
		
		Tokens_Merc="";
		Tokens_Boost="";
		
		GameplayStats="";
		
		EventData_A="";
		EventData_B="";
		
		TraderOffers="";
		
		CardStocks=new String[9];
		localStock=new int[3600]; 
		
		Decks=new Deck[MaxDecks];
		ActDeck=0;
		
		FlagShipData="";
		FlagShipPresets="";
		
		BattlePresets="";
		
		BoostData="";
		ActBsts=new int[3];
		Boosts=new Bsts[MaxBstCtr];

		MercCards="";
		MercBosses="";
		MercMaxLevelExists=false;
		MercMaxLevel="";
		MercBossLvls=new String[3600];
		MercCards_PUB="";
		
		Cleanup=false;
		CleanCardStocks=false;
	}
	
	public static void ProcCleanup() {
		Util.Trace("savegame cleanup ","started");
		// Runs only when GenBaseStock flagged stored card IDs whose CardData has CardID 0.
		if(CleanCardStocks==true) {
			// error=false keeps invalid IDs in localStock; with error=true GenBaseStock would zero
			// them and there would be nothing to count.
			GenBaseStock(-1,false,false);
			// Counts are snapshotted into tmp because each SingleCardModify call reruns
			// GenBaseStock and overwrites localStock.
			int[] tmp=new int[3600];
			for(int i=0;i<3600;i++) {
				tmp[i]=0;
				if(localStock[i]>0) {
					if(vrs.CardData[i].CardID==0) {
						tmp[i]=localStock[i];
						Util.Trace("invalid card ID "+i+" ",tmp[i]+" copies");
					}
				}
			}
			for(int i=0;i<3600;i++) {
				if(tmp[i]>0) {
					for(int x=0;x<tmp[i];x++) {
						// Removal works for invalid IDs because SingleCardModify rejects a CardID
						// below 1 only when adding.
						SingleCardModify(i,false);
					}
				}
			}
			SaveNeeded=true;
		}
		CleanCardStocks=false;
		Cleanup=false;
	}
	
	public static void InsertDefault(int ID) {
		// Only ID 1 is handled. It injects a fixed 36-character block 1, exactly the minimum
		// length PlayerInit accepts, and marks it present so validation can pass.
		if(ID==1) {
			SaveBlocks[1]="7sGYd9df3d51072fcd3bb1c2bbe1da9c7198";
			ActiveBlocks[1]=true;
		}
	}
	
	public static void PlayerInit() {
		int iv,key,liv,lkey,len;
		String dat;
		// Card stocks start empty here; CardStockInit fills them afterwards.
		for(int i=0;i<9;i++) {
			CardStocks[i]="";
		}
		MercMaxLevelExists=false;
		if(ActiveBlocks[1]) {
			// Each stored block carries four seed characters before its data, so shorter blocks
			// are refused.
			if(SaveBlocks[1].length()>=36) {
				dat=DecryptBlock(SaveBlocks[1]);
				len=dat.length();
				// The 15 characters are: 0-3 unused, 3 tutorial progress, 4-7 merc tokens, 7-10
				// boost tokens, 10-12 level, 12-15 XP toward the next level.
				if(len==15) {
					// Math.random()*4095 lies in [0,4095), so after +1 and floor each seed is
					// between 1 and 4095 inclusive.
					iv=(int)Math.floor((Math.random()*4095)+1);
					key=(int)Math.floor((Math.random()*4095)+1);
					// Each seed is fixed to two characters so DecryptBlock and EncryptData can
					// split Iv_Key at position 2.
					Iv_Key=Msc.FixEncrLen(iv, 2)+Msc.FixEncrLen(key,2);
					liv=Cry.SeedToIV(iv);
					lkey=Cry.SeedToIV(key);
					// Cry is initialised directly with the new seeds here, which matches what
					// EncryptData does once Iv_Key is set.
					Cry.Init(liv,lkey);
					UNUSED_DATA=Cry.Encr(dat.substring(0,3));
					TutProgress=Cry.Encr(dat.substring(3,4));
					Tokens_Merc=Cry.Encr(dat.substring(4,7));
					Tokens_Boost=Cry.Encr(dat.substring(7,10));
					CurrLevel=Cry.Encr(dat.substring(10,12));
					XPtoNext=Cry.Encr(dat.substring(12,15));
				} else {
					SaveProcError=102;
					Util.Trace("player init error "+SaveProcError+" ","processed datablock has wrong format");
				}
			} else {
				SaveProcError=101;
				Util.Trace("player init error "+SaveProcError+" ","datablock can not be processed");
			}
		} else {
			SaveProcError=100;
			Util.Trace("player init error "+SaveProcError+" ","datablock is not present");
			//to work properly this function needs block 1 to be present anyway (SaveDataValidation requires it)
		}
	}
	
	public static void CardStockInit() {
		Util.Trace("cardstock init ","started");
		String dat;
		int len=0,off=0,r=0,c=0,ctr=0;
		String[] tmpCrds=new String[9];
		for(int i=0;i<9;i++) {
			// Sixteen zeros stand for eight zero counters, which is an empty race stock in the
			// layout GenBaseStock reads.
			tmpCrds[i]="0000000000000000";
		}
		if(ActiveBlocks[2]) {
			if(SaveBlocks[2].length()>=36) {
				dat=DecryptBlock(SaveBlocks[2]);
				len=dat.length();
				// Nine races need at least 16 counter characters each.
				if(len>=9*16) {
					for(r=0;r<9;r++) {
						if(len-off>=16) {
							ctr=0;
							// A race entry holds eight two-character counters followed by two
							// characters per card ID. Counters summing to 5 make an entry 16+10=26
							// characters long.
							for(c=0;c<8;c++) {
								ctr+=Msc.FixDecr(dat.substring(c*2+off, off+2+c*2));
							}
							// An entry that runs past the end of the data stops parsing, and the
							// remaining races keep the empty default.
							if(len-off>=16+ctr*2) {
								tmpCrds[r]=dat.substring(off, off+16+ctr*2);
								off+=16+ctr*2;
							} else {
								SaveProcError=204;
								Util.Trace("cardstock init error "+SaveProcError+" ","processed datablock has wrong format");
								break;
							}
						} else {
							SaveProcError=203;
							Util.Trace("cardstock init error "+SaveProcError+" ","processed datablock has wrong format");
							break;
						}
					}
				} else {
					SaveProcError=202;
					Util.Trace("cardstock init error "+SaveProcError+" ","processed datablock has wrong format");
				}
			} else {
				SaveProcError=201;
				Util.Trace("cardstock init error "+SaveProcError+" ","datablock can not be processed");
			}
		} else {
			SaveProcError=200;
			Util.Trace("cardstock init error "+SaveProcError+" ","datablock is not present");
		}
		// Every race is re-encrypted under the session key, including those that fell back to the
		// default.
		for(int i=0;i<9;i++) {
			CardStocks[i]=EncryptData(tmpCrds[i]);
		}
	}
	
	public static void DecksInit() {
		Util.Trace("decks init ","started");
		// All slots are recreated empty, so decks from an earlier load never survive.
		for(int i=0;i<MaxDecks;i++) {
			Decks[i]=new Deck();
		}
		ActDeck=0;
		String dat;
		int len,tmpCtr,off=0,nLen,dLen,fLen,i,j;
		if(ActiveBlocks[3]) {
			if(SaveBlocks[3].length()>=36) {
				dat=DecryptBlock(SaveBlocks[3]);
				len=dat.length();
				if(len>=1) {
					// The first character is the deck count. Each deck is one character of name
					// length, the name, two characters of deck-string length, then the deck
					// string.
					tmpCtr=Msc.FixDecr(dat.substring(0,1));
					if(tmpCtr>0) {
						off=1;
						for(i=0;i<tmpCtr;i++) {
							if(len-off>=2) {
								nLen=Msc.FixDecr(dat.substring(off,off+1));
								// Checks that the name and its following two-character length
								// field both fit before that field is read.
								if(len-off-1>=nLen+2) {
									dLen=Msc.FixDecr(dat.substring(off+1+nLen,off+3+nLen));
									// For example, a name of 5 characters and a deck string of 40
									// give 1+5+2+40=48 characters.
									fLen=1+nLen+2+dLen;
									if(len-off>=fLen) {
										Decks[i].DataStr=dat.substring(off,off+fLen);
										Decks[i].Active=true;
										off+=fLen;
									} else {
										SaveProcError=305;
										Util.Trace("decks init error "+SaveProcError+" ","processed datablock has wrong format");
										break;
									}
								} else {
									SaveProcError=304;
									Util.Trace("decks init error "+SaveProcError+" ","processed datablock has wrong format");
									break;
								}
							} else {
								SaveProcError=303;
								Util.Trace("decks init error "+SaveProcError+" ","processed datablock has wrong format");
								break;
							}
						}
					}
				} else {
					SaveProcError=302;
					Util.Trace("decks init error "+SaveProcError+" ","processed datablock has wrong format");
				}
			} else {
				SaveProcError=301;
				Util.Trace("decks init error "+SaveProcError+" ","datablock can not be processed");
			}
		} else {
			SaveProcError=300;
			Util.Trace("decks init error "+SaveProcError+" ","datablock is not present");
		}
		// Builds the full base stock from all races, dropping invalid card IDs, and publishes it
		// to vrs.BaseStock before the decks are converted below.
		GenBaseStock(-1,true,true);
		boolean DeckError=false;
		for(i=0;i<MaxDecks;i++) {
			if(Decks[i].Active==true) {
				//name+deck string:
				nLen=Msc.FixDecr(Decks[i].DataStr.substring(0,1));
				// Underscores in the stored name become spaces.
				Decks[i].Name=Decks[i].DataStr.substring(1, 1+nLen).replace("_", " ");
				dLen=Msc.FixDecr(Decks[i].DataStr.substring(1+nLen,1+nLen+2));
				Decks[i].DeckStr=Decks[i].DataStr.substring(1+nLen+2, 1+nLen+2+dLen);
				// DeckStrToCards leaves its result in vrs.TmpDeck (60 slots), vrs.TmpBaseEng and
				// vrs.DstrError, which are copied into the deck right after.
				DeckFnc.DeckStrToCards(-1, Decks[i].DeckStr);
				for(j=0;j<60;j++) {
					Decks[i].Cards[j]=vrs.TmpDeck[j];
				}
				Decks[i].BaseEng=vrs.TmpBaseEng;
				Decks[i].CalcCards();
				// A DstrError of 0 or more marks the deck as failed, and it is deactivated.
				if(vrs.DstrError>=0) {
					Decks[i].Active=false;
					DeckError=true;
				}
			}
		}
		if(DeckError) {
			SaveProcError=350;
			Util.Trace("decks init error "+SaveProcError+" ","invalid deck(s) present");
			// Inactive decks are moved toward the end by switching each later deck with its
			// predecessor. trgt shrinks by one per removed deck so the scan stops before the
			// moved-away entries. i steps back when the slot still holds an inactive deck, so runs
			// of failed decks are rechecked.
			int trgt=MaxDecks;
			for(i=0;i<trgt;i++) {
				if(Decks[i].Active==false) {
					if(Decks[i].Name.equals("")==false) {
						Util.Trace("Deck "+i+" invalid, name ",Decks[i].Name+" - datstr : "+Decks[i].DataStr);
					}
					for(j=i;j<MaxDecks-1;j++) {
						Decks[j+1].SwitchWith(j);
					}
					trgt--;
					if(Decks[i].Active==false) {
						i--;
					}
				}
			}
		}
		if(DeckCount()==0) {
			// -1 tells other code that there is no deck to select.
			ActDeck=-1;
		}
	}
	
	public static void FlagshipInit() {
		Util.Trace("flagship init ","started");
		// The defaults are the built-in flagship data and "0", meaning zero presets.
		String flgStr=FlagDataString(true,false,false),flgPre="0";
		int len,i,id,len1,preCtr;
		String dat,newPre;
		boolean error;
		boolean[] ids;
		if(ActiveBlocks[4]) {
			if(SaveBlocks[4].length()>=36) {
				dat=DecryptBlock(SaveBlocks[4]);
				len=dat.length();
				// The data is 14 flagship characters, then a one-character preset counter and 15
				// characters per preset, so the total is 15+15n. Two presets give 14+1+30=45.
				if(len>=15 && len%15==0) { //14 chars flagship data, then preset counter and 15 chars per preset
					flgStr=dat.substring(0,14);
					flgPre=dat.substring(14);
				} else {
					SaveProcError=402;
					Util.Trace("flagship init error "+SaveProcError+" ","processed datablock has wrong format");
				}
			} else {
				SaveProcError=401;
				Util.Trace("flagship init error "+SaveProcError+" ","datablock can not be processed");
			}
		} else {
			SaveProcError=400;
			Util.Trace("flagship init error "+SaveProcError+" ","datablock is not present");
		}
		// The flagship base stock is generated before ValFlagDat is called on any data.
		FlgFnc.GenBaseStock();
		if(FlgFnc.ValFlagDat(flgStr)==false) {
			SaveProcError=403;
			Util.Trace("flagship init error "+SaveProcError+" ","flagship data ("+flgStr+") invalid, reverting to default");
			flgStr=FlagDataString(true, false, false);
		}
		preCtr=Msc.FixDecr(flgPre.substring(0,1));
		newPre=flgPre;
		// Each preset is one slot-ID character (0 to 7) plus 14 flagship characters.
		if(preCtr>0) {
			ids=new boolean [8];
			len=flgPre.length();
			len1=1+preCtr*15;
			if(len==len1) {
				error=false;
				for(i=0;i<preCtr;i++) {
					id=Msc.FixDecr(flgPre.substring(1+15*i,2+15*i));
					// A slot ID outside 0-7, a repeated slot ID, or a length mismatch discards
					// every preset.
					if(id>=0 && id<=7) {
						if(ids[id]==false) {
							ids[id]=true;
							if(FlgFnc.ValFlagDat(flgPre.substring(15*i+2,15*i+16))==false) {
								// Only the invalid preset is replaced: the prefix through its slot
								// ID is kept, 14 default characters are inserted and the rest of
								// the string is appended.
								newPre=newPre.substring(0,2+15*i)+FlagDataString(true, false, false);
								if(i<preCtr-1) {
									newPre+=flgPre.substring(15*i+16);
								}
								flgPre=newPre;
								SaveProcError=408;
								Util.Trace("flagship init error "+SaveProcError+" ","single flagship preset data invalid, replacing with default");
							}
						} else {
							SaveProcError=407;
							Util.Trace("flagship init error "+SaveProcError+" ","flagship preset data invalid, deleting");
							error=true;
							break;
						}
					} else {
						SaveProcError=406;
						Util.Trace("flagship init error "+SaveProcError+" ","flagship preset data invalid, deleting");
						error=true;
						break;
					}
				}
			} else {
				SaveProcError=405;
				Util.Trace("flagship init error "+SaveProcError+" ","flagship preset data invalid, deleting");
				error=true;
			}
			if(error) {
				flgPre="0";
			}
		} else {
			// With a zero counter, only the counter character itself may be present.
			if(flgPre.length()!=1) {
				SaveProcError=404;
				Util.Trace("flagship init error "+SaveProcError+" ","flagship preset data invalid, deleting");
				flgPre="0";
			}
		}
		FlagShipData=EncryptData(flgStr);
		FlagShipPresets=EncryptData(flgPre);
	}
	
	public static void BattlePresetInit() {
		Util.Trace("battle preset init ","started");
		// 24 zeros mean 24 empty preset slots.
		String dat,presets="000000000000000000000000";
		int off,len;
		boolean error;
		if(ActiveBlocks[5]) {
			if(SaveBlocks[5].length()>=36) {
				dat=DecryptBlock(SaveBlocks[5]);
				len=dat.length();
				if(len>=24) {
					off=0;
					error=false;
					// Each slot is a single "0" when empty, or a non-zero character followed by 16
					// data characters. Two filled slots out of 24 give 22+2*17=56 characters.
					for(int i=0;i<24;i++) {
						if(len-off>=1) {
							if(Msc.FixDecr(dat.substring(off,off+1))==0) {
								off++;
							} else {
								if(len-off>=1+16) {
									off+=1+16;
								} else {
									error=true;
									break;
								}
							}
						} else {
							error=true;
							break;
						}
					}
					// Characters after the 24th slot are not checked, and the whole string is
					// kept.
					if(error==false) {
						presets=dat;
					} else {
						SaveProcError=503;
						Util.Trace("battle preset init error "+SaveProcError+" ","preset data has wrong format, deleting");
					}
				} else {
					SaveProcError=502;
					Util.Trace("battle preset init error "+SaveProcError+" ","processed datablock has wrong format");
				}
			} else {
				SaveProcError=501;
				Util.Trace("battle preset init error "+SaveProcError+" ","datablock can not be processed");
			}
		} else {
			SaveProcError=500;
			Util.Trace("battle preset init error "+SaveProcError+" ","datablock is not present");
		}
		BattlePresets=EncryptData(presets);
	}
	
	public static void CombatBoostInit() {
		Util.Trace("combat boost init ","started");
		String dat;
		int len,bCtr=0,bid,i;
		// Every slot starts empty, and 21 fresh boosts are created, so a failed load leaves no
		// boosts.
		ActBsts=new int[] {-1,-1,-1};
		for(i=0;i<MaxBstCtr;i++) {
			Boosts[i]=new Bsts();
		}
		if(ActiveBlocks[6]) {
			if(SaveBlocks[6].length()>=36) {
				dat=DecryptBlock(SaveBlocks[6]);
				len=dat.length();
				if(len>=3*1) {
					for(i=0;i<3;i++) {
						// The first three characters are active boost IDs plus one, so a stored 0
						// becomes -1 (empty).
						ActBsts[i]=Msc.FixDecr(dat.substring(i,i+1))-1;
					}
					if(len>3) {
						// Each boost entry is a two-character ID and 37 data characters (39 in
						// all). A length of 81 gives (81-3)/39 = 2 entries.
						if((len-3)%(2+37)==0) {
							bCtr=(int)Math.floor((len-3)/(2+37f));
							for(i=0;i<bCtr;i++) {
								bid=Msc.FixDecr(dat.substring(3+i*39,3+i*39+2));
								if(bid>=0 && bid<MaxBstCtr) {
									// A second entry with the same ID stops parsing, and the
									// earlier boosts stay loaded.
									if(Boosts[bid].Active==false) {
										Boosts[bid].Active=true;
										Boosts[bid].DatStr=dat.substring(3+i*39+2,3+i*39+2+37);
									} else {
										SaveProcError=605;
										Util.Trace("combat boost init error "+SaveProcError+" ","boost data contains unavailable ID");
										break;
									}
								} else {
									SaveProcError=604;
									Util.Trace("combat boost init error "+SaveProcError+" ","boost data contains invalid ID");
									break;
								}
							}
						} else {
							SaveProcError=603;
							Util.Trace("combat boost init error "+SaveProcError+" ","boost data contains extra chars");
						}
					}
				} else {
					SaveProcError=602;
					Util.Trace("combat boost init error "+SaveProcError+" ","processed datablock has wrong format");
				}
			} else {
				SaveProcError=601;
				Util.Trace("combat boost init error "+SaveProcError+" ","datablock can not be processed");
			}
		} else {
			SaveProcError=600;
			Util.Trace("combat boost init error "+SaveProcError+" ","datablock is not present");
		}
		for(i=0;i<MaxBstCtr;i++) {
			if(Boosts[i].Active) {
				Boosts[i].DataToBoost();
			}
		}
		// Active slots that point at a boost which did not load are cleared, so ActBsts only
		// refers to active boosts.
		for(i=0;i<3;i++) {
			if(ActBsts[i]>=0 && ActBsts[i]<MaxBstCtr) {
				if(Boosts[ActBsts[i]].Active==false) {
					ActBsts[i]=-1;
				}
			} else {
				ActBsts[i]=-1;
			}
		}
		// Re-encodes the boost data with overrideSave=true, so loading does not set SaveNeeded.
		FullBoostDataString(true);
	}

	public static void MercenariesInit() {
		Util.Trace("mercenaries init ","started");
		String dat,mrcCards="",mrcBosses="",tmpstr;
		int len,mCtr,cid,mctr,i;
		for(i=0;i<9;i++) {
			// The default boss data is 9 races of 40 zero characters.
			mrcBosses+="0000000000000000000000000000000000000000";
		}
		if(ActiveBlocks[7]) {
			if(SaveBlocks[7].length()>=36) {
				dat=DecryptBlock(SaveBlocks[7]);
				len=dat.length();
				if(len>=1+9*40) {
					mCtr=Msc.FixDecr(dat.substring(0,1));
					// The layout is a one-character card count, six characters per card, then
					// exactly 360 boss characters. Three cards give 1+18+360=379.
					if(len==1+mCtr*6+9*40) {
						if(mCtr>0) {
							mrcCards=dat.substring(1, 1+mCtr*6);
						}
						mrcBosses=dat.substring(1+mCtr*6);
					} else {
						SaveProcError=703;
						Util.Trace("mercenaries init error "+SaveProcError+" ","processed datablock has wrong format");
					}
				} else {
					SaveProcError=702;
					Util.Trace("mercenaries init error "+SaveProcError+" ","processed datablock has wrong format");
				}
			} else {
				SaveProcError=701;
				Util.Trace("mercenaries init error "+SaveProcError+" ","datablock can not be processed");
			}
		} else {
			SaveProcError=700;
			Util.Trace("mercenaries init error "+SaveProcError+" ","datablock is not present");
		}
		//check for invalid card IDs:
		mctr=(int)Math.floor(mrcCards.length()/6f);
		for(i=0;i<mctr;i++) {
			// Only the first two characters of each six-character entry, the card ID, are checked
			// against CardData.
			cid=Msc.FixDecr(mrcCards.substring(i*6+0,i*6+2));
			if(vrs.CardData[cid].CardID<=0) {
				if(mctr==1) {
					mrcCards="";
				} else {
					if(i==0) {
						mrcCards=mrcCards.substring(6);
						// After a removal, the next entry has moved into position i, so i and the
						// count step back to check it.
						i--;
						mctr--;
					} else {
						if(i==mctr-1) {
							mrcCards=mrcCards.substring(0, (mctr-1)*6);
						} else {
							tmpstr=mrcCards;
							mrcCards=tmpstr.substring(0, i*6)+tmpstr.substring((i+1)*6);
							i--;
							mctr--;
						}
					}
					SaveProcError=704;
					Util.Trace("mercenaries init error "+SaveProcError+" ","invalid merc entry found");
				}
			}
		}
		// An empty list is stored as "" rather than encrypted; every reader tests
		// MercCards.length()==0 for "no cards".
		if(mrcCards.length()==0) {
			MercCards="";
		} else {
			//data encryption
			MercCards=EncryptData(mrcCards);
		}
		MercBosses=EncryptData(mrcBosses);
	}
	
	public static void GameplaystatsInit() {
		Util.Trace("gameplay stats init ","started");
		// Layout: 4 leading characters followed by 7 blocks of 40, 284 characters in all.
		String dat,tmp="0000"; //4 leading chars, followed by 7 blocks of 40 chars
		for(int i=0;i<7;i++) {
			tmp+="0000000000000000000000000000000000000000";
		}
		if(ActiveBlocks[8]) {
			if(SaveBlocks[8].length()>=36) {
				dat=DecryptBlock(SaveBlocks[8]);
				//first check string length:
				if(dat.length()==4+7*40) {
					// Only the exact length is checked; the contents are taken as they are.
					tmp=dat;
				} else {
					SaveProcError=802;
					Util.Trace("gameplay stats init error "+SaveProcError+" ","processed datablock has wrong format");
				}
			} else {
				SaveProcError=801;
				Util.Trace("gameplay stats init error "+SaveProcError+" ","datablock can not be processed");
			}
		} else {
			SaveProcError=800;
			Util.Trace("gameplay stats init error "+SaveProcError+" ","datablock is not present");
		}
		GameplayStats=EncryptData(tmp);
	}
	
	public static void EventdataInit() {
		Util.Trace("event data init ","started");
		// "00" is an empty section: a two-character length of zero.
		String dat,eventA="00",eventB="00";
		int off,len,bLen;
		if(ActiveBlocks[9]) {
			if(SaveBlocks[9].length()>=36) {
				dat=DecryptBlock(SaveBlocks[9]);
				//first check string length:
				len=dat.length();
				// The data holds two sections, each a two-character length followed by that many
				// characters. The stored section keeps its length prefix.
				if(len>=2+2) {
					//check content
					bLen=Msc.FixDecr(dat.substring(0, 2));
					off=0;
					// For the first section, len>=4+bLen also makes sure the second section's
					// length field exists. For example "06", 6 characters, then "00" is 10
					// characters long.
					if(bLen==0 || bLen>0 && len>=4+bLen) {
						if(bLen>0) {
							eventA=dat.substring(0,2+bLen);
						}
						off+=2+bLen;
						bLen=Msc.FixDecr(dat.substring(off,off+2));
						if(bLen==0 || bLen>0 && len>=2+off+bLen) {
							if(bLen>0) {
								eventB=dat.substring(off,off+2+bLen);
							}
							off+=2+bLen;
						} else {
							SaveProcError=904;
							Util.Trace("event data init error "+SaveProcError+" ","processed datablock has wrong format");
						}
					} else {
						SaveProcError=903;
						Util.Trace("event data init error "+SaveProcError+" ","processed datablock has wrong format");
					}
				} else {
					SaveProcError=902;
					Util.Trace("event data init error "+SaveProcError+" ","processed datablock has wrong format");
				}
			} else {
				SaveProcError=901;
				Util.Trace("event data init error "+SaveProcError+" ","datablock can not be processed");
			}
		} else {
			SaveProcError=900;
			Util.Trace("event data init error "+SaveProcError+" ","datablock is not present");
		}
		EventData_A=EncryptData(eventA);
		EventData_B=EncryptData(eventB);
	}
	
	public static void TraderdataInit() {
		Util.Trace("trader data init ","started");
		// Seven zeros are the default trader data, used when the block is missing or shorter than
		// 7 characters; trader errors do not set SaveProcError.
		String dat,tdrDat="0000000";
		if(ActiveBlocks[10]) {
			if(SaveBlocks[10].length()>=36) {
				dat=DecryptBlock(SaveBlocks[10]);
				//first check string length:
				if(dat.length()>=7) {
					//length is ok
					tdrDat=dat;
				} else {
					Util.Trace("trader error ","processed datablock has wrong format");
				}
			} else {
				Util.Trace("trader error ","datablock can not be processed");
			}
		} else {
			Util.Trace("trader error ","datablock is not present");
		}
		TraderOffers=EncryptData(tdrDat);
	}
	
	public static void ExploredataInit() {
		Util.Trace("explore data init ","started");
		// 73 zeros cover the two fixed regions that UpdateExploreData edits (45 and 28
		// characters). Anything beyond 73 characters is a variable tail.
		String dat,xprDat="0000000000000000000000000000000000000000000000000000000000000000000000000";
		if(ActiveBlocks[11]) {
			if(SaveBlocks[11].length()>=36) {
				dat=DecryptBlock(SaveBlocks[11]);
				//first check string length:
				if(dat.length()>=73) {
					//length is ok
					xprDat=dat;
				} else {
					Util.Trace("explore error ","processed datablock has wrong format");
				}
			} else {
				Util.Trace("explore error ","datablock can not be processed");
			}
		} else {
			Util.Trace("explore error ","datablock is not present");
		}
		ExploreData=EncryptData(xprDat);
	}
	
	
	private static String DecryptBlock(String dat) {
		int iv,key;
		// The first four characters are two two-character seeds, and Cry is reinitialised from
		// them on every call. This works both for save blocks and for in-memory values prefixed
		// with Iv_Key.
		iv=Msc.FixDecr(dat.substring(0,2));
		key=Msc.FixDecr(dat.substring(2,4));
		Cry.Init(Cry.SeedToIV(iv), Cry.SeedToIV(key));
		return Cry.Decr(dat.substring(4)); //data starts after the iv and key seeds (4 characters)
	}
	
	private static String EncryptData(String dat) {
		int iv,key;
		// The result carries no seeds, so callers store it as it is and prepend Iv_Key when
		// reading.
		iv=Msc.FixDecr(Iv_Key.substring(0,2));
		key=Msc.FixDecr(Iv_Key.substring(2,4));
		Cry.Init(Cry.SeedToIV(iv), Cry.SeedToIV(key));
		return Cry.Encr(dat);
	}
	
	public static void SaveDataValidation() {
		Cleanup=false;
		CleanCardStocks=false;
		int off=0,len,block,chrs,dlen;
		boolean done;
		for(int i=0;i<Bctr;i++) {
			SaveBlocks[i]="";
			ActiveBlocks[i]=false;
		}
		ValidSaveFormat=true;
		Util.Trace("basic savegame validation ","started");
		len=SaveDataString.length();
		// 78 characters is the smallest accepted save string.
		if(len>=78) {
			off=0;
			done=false;
			SaveVersion=0;
			// A save string that begins with block ID "00" has block 0's four fixed characters at
			// positions 2-6, and they are read as the version.
			if(SaveDataString.length()>=6 && SaveDataString.substring(0, 2).equals("00")) {
				SaveVersion=Msc.FixDecr(SaveDataString.substring(2, 6));
			}
			// A newer save only records the error code and does not make the format invalid.
			if(SaveVersion>313010) {
				SaveProcError=99999;
			}
			Util.Trace("savegame version ",SaveVersion+" - client version : 313010");
			// An older save is first copied beside the live save file under a name carrying its
			// version number.
			if(SaveVersion<313010) { //do full backup if version is new
				boolean FilePresent;
				if(vrs.OnAndroid) {
					FilePresent=Gdx.files.local(vrs.AndroidSaveLoc).exists();
				} else {
					FilePresent=Gdx.files.external(vrs.DesktopSaveLoc).exists();
				}
				Util.Trace("New client version detected - backing up current savegame to ", "HD3save_"+SaveVersion+".hd3");
				FileHandle source;
				if(FilePresent) {
					if(vrs.OnAndroid) {
						source=Gdx.files.local(vrs.AndroidSaveLoc);
						source.copyTo(Gdx.files.local("data/HD3save_"+SaveVersion+".hd3"));
					} else {
						source=Gdx.files.external(vrs.DesktopSaveLoc);
						source.copyTo(Gdx.files.external("VendorSaves/HD3/HD3save_"+SaveVersion+".hd3"));
					}
				}
			}
			while(!done) {
				if(len-off>=2) {
					// Each block is a two-character ID, then Blens[ID] characters of data length
					// (none for block 0, which is always 4), then the data. For example, block 2
					// is "02", a three-character length, then the data.
					block=Msc.FixDecr(SaveDataString.substring(off, off+2));
					off+=2;
					if(block<Bctr) {
						chrs=Blens[block];
						dlen=-1;
						if(chrs>0) {
							if(len-off>=chrs) {
								dlen=Msc.FixDecr(SaveDataString.substring(off, off+chrs));
								off+=chrs;
							} else {
								done=true;
								ValidSaveFormat=false;
								SaveProcError=2;
								Util.Trace("  error ","block ID "+block+" has not enough data for blocklen chars, "+chrs+ " expected, "+(len-off)+" present");
							}
						} else {
							if(block==0) {
								dlen=4;
							}
						}
						// A block with a declared length of zero stores nothing, and parsing
						// continues with the next ID.
						if(dlen>0) {
							if(len-off>=dlen) {
								// A repeated block ID overwrites the earlier copy.
								SaveBlocks[block]=SaveDataString.substring(off, off+dlen);
								ActiveBlocks[block]=true;
								Util.Trace("extracted savegame datablock "+block+", data length ",""+SaveBlocks[block].length());
								if(len-off>dlen) {
									off+=dlen;
								} else {
									// Parsing ends cleanly only when a block's data reaches
									// exactly the end of the string. A leftover single character
									// falls into the error branch below.
									done=true;
								}
							} else {
								done=true;
								ValidSaveFormat=false;
								SaveProcError=3;
								Util.Trace("  error ","block ID "+block+" has not enough chars for datablock, "+chrs+ " expected, "+(len-off)+" present");
							}
						}
					} else {
						done=true;
						ValidSaveFormat=false;
						SaveProcError=4;
						Util.Trace("  error ","invalid block value");
					}
				} else {
					done=true;
					ValidSaveFormat=false;
					SaveProcError=5;
					Util.Trace("  error ","extra unexpected data");
				}
			}
			if(ValidSaveFormat) {
				// Blocks 0 and 1 are mandatory; the other blocks fall back to defaults in their
				// own Init methods.
				if(ActiveBlocks[0]==false) {
					ValidSaveFormat=false;
					SaveProcError=6;
					Util.Trace("  error ","block "+0+" is missing");
				}
			}
			if(ValidSaveFormat) {
				if(ActiveBlocks[1]==false) {
					ValidSaveFormat=false;
					SaveProcError=7;
					Util.Trace("  error ","block "+1+" is missing");
				}
			}
			Util.Trace("basic savegame validation ","completed - valid : "+ValidSaveFormat);
			if(ValidSaveFormat==false) {
				Util.Trace("invalid savegame format, error code "+SaveProcError+", data ",SaveDataString);
			}
		} else {
			ValidSaveFormat=false;
			Util.Trace("  error ","invalid format length");
			SaveProcError=1;
		}
	}
	
	public static int MaxBoostScore() {
		// For example, level 10 gives 3*10+60 = 90.
		return (3*Level())+60;
	}
	
	public static int Level() {
		// Each getter rebuilds a seeded string from Iv_Key and the stored ciphertext, then decodes
		// the plain text to an int.
		return Msc.FixDecr(DecryptBlock(Iv_Key+CurrLevel));
	}
	
	public static int XPtoNextLvl() {
		return Msc.FixDecr(DecryptBlock(Iv_Key+XPtoNext));
	}
	
	public static int BoostTokens() {
		return Msc.FixDecr(DecryptBlock(Iv_Key+Tokens_Boost));
	}
	
	public static int Get_UNUSED_DATA() {
		return Msc.FixDecr(DecryptBlock(Iv_Key+UNUSED_DATA));
	}
	
	public static int GetTutProgress() {
		return Msc.FixDecr(DecryptBlock(Iv_Key+TutProgress));
	}
	
	public static int MercTokens() {
		return Msc.FixDecr(DecryptBlock(Iv_Key+Tokens_Merc));
	}
	
	public static int DeckCount() {
		// Counts active slots; decks are compacted to the front only after DecksInit removes
		// invalid ones.
		int ctr=0;
		for(int i=0;i<MaxDecks;i++) {
			if(Decks[i].Active) {
				ctr++;
			}
		}
		return ctr;
	}
	
	public static String RacialStockString(int race) {
		return DecryptBlock(Iv_Key+CardStocks[race]);
	}
	
	public static int CardCopyCount(int cID) {
		// Race is ID/400 rounded down, so ID 1228 belongs to race 3. Only that race is rebuilt,
		// and the other entries of localStock are zero afterwards.
		int race=(int)Math.floor(cID/400f);
		GenBaseStock(race,false,false);
		return localStock[cID];
	}
	
	public static void GenBaseStock(int race, boolean error, boolean global) {
		boolean[] procStrs=new boolean[9];
		int val,off,s,i,j,errCode=0;
		String dat;
		int[] siz=new int[8];
		// A race from 0 to 8 rebuilds one race; any other value, such as -1, rebuilds all nine.
		if(race>=0 && race<=8) { // if race ID received, single race selected:
			for(i=0;i<9;i++) {
				procStrs[i]=false;
			}
			procStrs[race]=true;
		} else { // otherwise all races are selected:
			for(i=0;i<9;i++) {
				procStrs[i]=true;
			}
		}
		for(i=0;i<3600;i++) {
			localStock[i]=0;
		}
		for(s=0;s<9;s++) {
			if(procStrs[s]==true) {
				dat=DecryptBlock(Iv_Key+CardStocks[s]);
				// Expected length: 16 counter characters plus 2 per listed ID; a mismatch skips
				// that race.
				val=8*2;
				for(i=0;i<8;i++) {
					siz[i]=Msc.FixDecr(dat.substring(i*2,i*2+2));
					val+=siz[i]*2;
				}
				if(dat.length()==val) {
					off=8*2;
					for(i=0;i<8;i++) {
						if(siz[i]>0) {
							for(j=0;j<siz[i];j++) {
								val=Msc.FixDecr(dat.substring(off,off+2));
								off+=2;
								// IDs in group i own i+1 copies, so group 0 is one copy and group
								// 7 is eight. An ID listed twice takes the count of its later
								// group.
								localStock[val]=i+1;
							}
						}
					}
					// Existing commons (Rarity 0) get at least one copy even if they are not
					// stored. The loop starts at 1, so slot 0 of each race is never given one.
					for(i=1;i<400;i++) {
						if(vrs.CardData[s*400+i].CardID>0) {
							if(vrs.CardData[s*400+i].Rarity==0 && localStock[s*400+i]<1) { //common
								localStock[s*400+i]=1;
							} 
						}
					}
				} else {
					errCode=0x100;
					Util.Trace("cardstock basestock creation error "+errCode+" ","processed racestock has wrong format");
				}
			}
		}
		// With error set, any stored ID whose CardData has CardID 0 is dropped and flags a cleanup
		// for ProcCleanup.
		if(error) {
			for(i=0;i<3600;i++) {
				if(localStock[i]>0) {
					if(vrs.CardData[i].CardID==0) {
						localStock[i]=0;
						errCode=0x101;
						Util.Trace("cardstock basestock creation error "+errCode+" ","invalid card ID ("+i+") found");
						Cleanup=true;
						CleanCardStocks=true;
					}
				}
			}
		}
		// The error code reaches SaveProcError only when error is set.
		if(error && errCode>0) {
			SaveProcError=errCode;
		}
		// With global set, the result is published to vrs.BaseStock.
		if(global==true) {
			for(i=0;i<3600;i++) {
				vrs.BaseStock[i]=localStock[i];
			}
		}
	}
	
	public static void GenMercCards() {
		if(MercCards.length()==0) {
			MercCards_PUB="";
		} else {
			MercCards_PUB=DecryptBlock(Iv_Key+MercCards);
		}
	}
	
	public static String MercBossDataString() {
		return DecryptBlock(Iv_Key+MercBosses);
	}
	
	public static int MaxMercBossLevel() {
		if(!MercMaxLevelExists) {
			GenMercBossLevels();
		}
		return Msc.FixDecr(DecryptBlock(Iv_Key+MercMaxLevel));
	}
	
	public static void GenMercBossLevels() {
		int i,r,b,blocksize=40,val,maxBlvl=0;
		String dat;
		// Card IDs that are not covered below keep an encrypted level of 0.
		String notavail=Msc.RndEncr(0);
		for(i=0;i<3600;i++) {
			MercBossLvls[i]=notavail;
		}
		dat=DecryptBlock(Iv_Key+MercBosses);
		for(r=0;r<9;r++) {
			for(b=0;b<blocksize;b++) {
				// Each race has 40 single-character levels for card IDs race*400+1 to race*400+40,
				// clamped to 51.
				val=Msc.FixDecr(dat.substring(r*blocksize+b,r*blocksize+b+1));
				if(val>51) {
					val=51;
				}
				// The cached maximum is 3*(highest value-1)-3, never below 0. A highest value of
				// 10 gives 27-3=24.
				if((val-1)*3>maxBlvl) {
					maxBlvl=(val-1)*3;
				}
				MercBossLvls[r*400+1+b]=Msc.RndEncr(val);
			}
		}
		//each race's spawner boss gets at least level 1
		int[] spwns=new int[] {28,426,826,1228,1624,2030,2429,2826,3218}; 
		for(i=0;i<9;i++) {
			if(Msc.RndDecr(MercBossLvls[spwns[i]])<1) {
				MercBossLvls[spwns[i]]=Msc.RndEncr(1); 
			}
		}
		MercMaxLevelExists=true;
		maxBlvl-=3;
		if(maxBlvl<0) {
			maxBlvl=0;
		}
		MercMaxLevel=EncryptData(Msc.FixEncr(maxBlvl));
	}
	
	public static String FlagShipDataStrings(boolean current) {
		if(current) {
			return DecryptBlock(Iv_Key+FlagShipData);
		} else {
			return DecryptBlock(Iv_Key+FlagShipPresets);
		}
	}
	
	public static String FlagDataString(boolean def, boolean genData, boolean validate) {
		//flagdata: flagship card ID (2 chars) followed by upgrade data
		String flgdat=Msc.FixEncr(3218)+"0300"+Msc.FixEncr(4095)+Msc.FixEncr(4095)+Msc.FixEncr(4095)+Msc.FixEncr(4095);//default flagship data
		String tmp;
		int crdID;
		// def=true skips the stored data entirely. Without validate, the stored string is returned
		// unchecked. With validate, invalid data falls back to the default, and FlgFnc.GenData
		// runs only for valid data.
		if(!def) {
			tmp=DecryptBlock(Iv_Key+FlagShipData);
			if(validate) {
				if(FlgFnc.ValFlagDat(tmp)) {
					flgdat=tmp;
					if(genData) {
						crdID=Msc.FixDecr(flgdat.substring(0,2));
						FlgFnc.GenData(crdID);
					}
				}
			} else {
				flgdat=tmp;
			}
		}
		return flgdat;
	}
	
	public static String FlagPresetData(int pID) {
		String flgpre=DecryptBlock(Iv_Key+FlagShipPresets);
		String s="";
		int p,ctr,idx;
		boolean found;
		// A negative pID returns the raw preset string with its counter.
		if(pID>=0) {
			ctr=Msc.FixDecr(flgpre.substring(0,1));
			found=false;
			// There is no break, so if a slot ID occurs twice the later entry wins.
			for(p=0;p<ctr;p++) {
				idx=Msc.FixDecr(flgpre.substring(1+p*15,2+p*15));
				if(idx==pID) {
					found=true;
					s=flgpre.substring(2+p*15,16+p*15);
				}
			}
			// A missing or invalid preset yields the default flagship data.
			if(found==true) {
				if(!FlgFnc.ValFlagDat(s)) {
					s=FlagDataString(true, false, false);
				}
			} else {
				s=FlagDataString(true, false, false);
			}
		} else {
			s=flgpre;
		}
		return s;
	}
	
	public static String BattlePresetString() {
		return DecryptBlock(Iv_Key+BattlePresets);
	}
	
	public static String BoostDataString() {
		return DecryptBlock(Iv_Key+BoostData);
	}
	
	public static String StatsDataString() {
		return DecryptBlock(Iv_Key+GameplayStats);
	}
	
	public static String EventDataString(int ID) { //access local event save data
		String dat="";
		// IDs other than 0 and 1 return "".
		if(ID==0) {
			dat=DecryptBlock(Iv_Key+EventData_A);
		}
		if(ID==1) {
			dat=DecryptBlock(Iv_Key+EventData_B);
		}
		return dat;
	}
	
	public static String TraderDataString() {
		return DecryptBlock(Iv_Key+TraderOffers);
	}
	
	public static boolean HasCompletedEvent(int ID) {
		boolean HCE=false;
		String adat=DecryptBlock(Iv_Key+EventData_A); //completed event IDs are stored here
		int i,ctr;
		// Section A is a two-character length followed by three-character event IDs, so at least 5
		// characters means at least one ID. Eleven characters give 3 IDs.
		if(adat.length()>=5) {
			ctr=(int)Math.floor((adat.length()-2)/3f);
			for(i=0;i<ctr;i++) {
				if(Msc.FixDecr(adat.substring(2+i*3,5+i*3))==ID) {
					HCE=true;
					break;
				}
			}
		}
		Util.Trace("plr has completed event ID "+ID+" ",HCE+"");
		return HCE;
	}
	
	public static int FullXPtoLevel() {
		int plrXPtonext, plrlvl=Level();
		// Level 0 needs 25 XP. Level 10 needs round(100*(3+2.5)) = 550. Level 80 needs 800*(22+3)
		// = 20000.
		if(plrlvl==0) {
			plrXPtonext=25;
		} else if(plrlvl<80){
			plrXPtonext=(int)Math.round(plrlvl*10*(3+plrlvl*0.25)); //to progress from level N to N+1:XP should be (N*10)*(3+(N*0.25))
		} else {
			plrXPtonext=Math.round(plrlvl*10*(22+((plrlvl-79)*3)));
		}
		return plrXPtonext;
	}
	
	public static String GetExploreData() {
		return DecryptBlock(Iv_Key+ExploreData);
	}
	
	public static void UpdateExploreData(int type, String dat) {
		// Type 0 replaces characters 0-45 and type 1 replaces 45-73; both need an exact length.
		// Type 2 replaces everything after 73 with any length. Other inputs change nothing.
		if(type==0 && dat.length()==45) {
			String xprFull=DecryptBlock(Iv_Key+ExploreData);
			String XprNew=dat+xprFull.substring(45);
			ExploreData=EncryptData(XprNew);
			SaveNeeded=true;
		}
		if(type==1 && dat.length()==28) {
			String xprFull=DecryptBlock(Iv_Key+ExploreData);
			String XprNew=xprFull.substring(0,45)+dat+xprFull.substring(73);
			ExploreData=EncryptData(XprNew);
			SaveNeeded=true;
		}
		if(type==2) {
			String xprFull=DecryptBlock(Iv_Key+ExploreData);
			String XprNew=xprFull.substring(0,73)+dat;
			ExploreData=EncryptData(XprNew);
			SaveNeeded=true;
		}
	}
	
	public static void Tutorial_Visited() {
		// This does not set SaveNeeded; the change is written with the next save triggered
		// elsewhere.
		TutProgress=EncryptData("1");
	}
	
	public static void SaveOffersData(String dat) {
		TraderOffers=EncryptData(dat);
		SaveNeeded=true;
	}
	
	public static void EventCompletion_A(int ID) {
		int ctr;
		String origDat="",adat=DecryptBlock(Iv_Key+EventData_A);
		// The length field divided by 3, plus one, is the new ID count. "06" with two IDs gives
		// ctr=3, keeps the 6 ID characters, appends the new one and writes the length 09.
		// Duplicates are not checked.
		ctr=(int)Math.floor(Msc.FixDecr(adat.substring(0,2))/3f)+1;
		if(ctr>1) {
			origDat=adat.substring(2,ctr*3-1);
		}
		origDat+=Msc.FixEncrLen(ID, 3);
		EventData_A=EncryptData(Msc.FixEncrLen(ctr*3, 2)+origDat);
		SaveNeeded=true;
	}
	
	public static void CleanupEventData() {
		/*
		Completed event IDs are stored in player data.
		Those stored IDs that are not among the currently received events are removed here.
		*/
		String adat=DecryptBlock(Iv_Key+EventData_A);
		int i,j,actr=(int)Math.floor(Msc.FixDecr(adat.substring(0,2))/3f);
		if(actr!=0) {
			int recCtr=0;
			// An event counts as received when its EvStatus is 0 or more, and its ID is read from
			// the first four characters of its EvData.
			for(i=0;i<EvtFnc.EvCtr;i++){
				if(EvtFnc.EvStatus[i]>=0) {
					recCtr++;
				}
			}
			int[] recIDs=new int[recCtr];
			j=0;
			for(i=0;i<EvtFnc.EvCtr;i++){
				if(EvtFnc.EvStatus[i]>=0) {
					recIDs[j]=Msc.FixDecr(EvtFnc.EvData[i].substring(0,4));
					j++;
				}
			}
			int[] aIDs=new int[actr];
			for(i=0;i<actr;i++){
				aIDs[i]=Msc.FixDecr(adat.substring(2+i*3,5+i*3));
			}
			boolean update=false,exists;
			for(i=0;i<actr;i++) {
				exists=false;
				for(j=0;j<recCtr;j++) {
					if(aIDs[i]==recIDs[j]) {
						exists=true;
					}
				}
				if(!exists) {
					// IDs not received are marked -1 and left out when the section is rebuilt.
					aIDs[i]=-1;
					update=true;
				}
			}
			if(update) {
				int newCtr=0;
				String newDat="";
				for(i=0;i<actr;i++) {
					if(aIDs[i]>=0) {
						newCtr++;
						newDat+=Msc.FixEncrLen(aIDs[i], 3);
					}
				}
				EventData_A=EncryptData(Msc.FixEncrLen(newCtr*3, 2)+newDat);
				SaveNeeded=true;
			}
		}
	}
	
	public static void GainXp(int amnt) {
		int plrlvl=Level();
		// Players already at 120 gain nothing.
		if(plrlvl<120) { //level 120 is max level
			int plrXPtonext=XPtoNextLvl();
			int fullXPtonext=FullXPtoLevel();
			// At most one level is gained per call, and the surplus carries over. For example,
			// level 10 with 500 XP gaining 100 reaches 600>=550, so the player becomes level 11
			// with 50 XP.
			if(plrXPtonext+amnt>=fullXPtonext) {
				//new level:
				//	no cap for partially gained xp - still reached next level
				//	change level value, keep the remaining xp
				plrXPtonext=plrXPtonext+amnt-fullXPtonext;
				plrlvl++;
				// On reaching the cap, XP is reset to 0.
				if(plrlvl==120) {
					plrXPtonext=0;
				}
				CurrLevel=EncryptData(Msc.FixEncr(plrlvl));
				XPtoNext=EncryptData(Msc.FixEncr(plrXPtonext));
			} else {
				plrXPtonext+=amnt;
				XPtoNext=EncryptData(Msc.FixEncr(plrXPtonext));
			}
			SaveNeeded=true;
		}
	}
	
	public static void SaveStatsData(String dat) {
		GameplayStats=EncryptData(dat);
		SaveNeeded=true;
	}
	
	public static void SaveMercCards(String dat) { 
		// An empty list stays "" so readers can test for no cards without decrypting.
		if(dat.length()==0) {
			MercCards="";
		} else {
			MercCards=EncryptData(dat);
		}
		SaveNeeded=true;
	}
	
	public static void RemoveMercCard(String recMrc) {
		//uses recorded card data to find a match in merc data
		int mid,maff,mval;
		// The record holds three two-character fields, matched field by field against each
		// six-character entry. Only the first match is removed.
		mid=Msc.FixDecr(recMrc.substring(0,2));
		maff=Msc.FixDecr(recMrc.substring(2,4));
		mval=Msc.FixDecr(recMrc.substring(4,6));
		GenMercCards();
		int ctr=(int)Math.floor(MercCards_PUB.length()/6f);
		int loc=-1;
		for(int i=0;i<ctr;i++) {
			if(Msc.FixDecr(MercCards_PUB.substring(i*6, i*6+2))==mid && Msc.FixDecr(MercCards_PUB.substring(i*6+2, i*6+4))==maff && Msc.FixDecr(MercCards_PUB.substring(i*6+4, i*6+6))==mval) {
				loc=i; //position of found matching card data
				break;
			}
		}
		// Without a match, nothing changes and SaveNeeded is left as it was.
		if(loc>=0) { //card data really exists in merc cards
			String mrcDat="";
			if(loc>0) {
				mrcDat=MercCards_PUB.substring(0,(loc)*6);
			}
			if(loc<ctr-1) {
				mrcDat+=MercCards_PUB.substring((loc+1)*6,ctr*6);
			}
			if(mrcDat.length()==0) {
				MercCards="";
			} else {
				MercCards=EncryptData(mrcDat);
			}
			SaveNeeded=true;
		}
	}
	
	public static void AddMercCard(String recMrc) {
		String mrcStr,mrcDat;
		// The record fields are read with Msc.RndDecr, unlike RemoveMercCard, and re-encoded as
		// plain two-character fields before they are appended.
		String dat=Msc.FixEncrLen(Msc.RndDecr(recMrc.substring(0,2)) , 2)+Msc.FixEncrLen(Msc.RndDecr(recMrc.substring(2,4)) , 2)+Msc.FixEncrLen(Msc.RndDecr(recMrc.substring(4,6)), 2);
		if(MercCards.length()==0) { 
			mrcStr=dat;
		} else {
			mrcDat=DecryptBlock(Iv_Key+MercCards);
			mrcStr=mrcDat+dat;
		}
		MercCards=EncryptData(mrcStr);
		SaveNeeded=true;
	}
	
	/**
	 * Writes back the 9×40 boss values clamped to 51, and sets MercMaxLevel as GenMercBossLevels
	 * does, so a highest value of 5 gives 9.
	 */
	public static void FullMercBossData() {
		int i,r,b,blocksize=40,maxBlvl=0;
		String dat="",tmp;
		for(r=0;r<9;r++) {
			for(b=0;b<blocksize;b++) {
				// Levels are taken from MercBossLvls, so changes made there through RndEncr are
				// what gets persisted.
				i=Msc.RndDecr(MercBossLvls[r*400+1+b]);
				if(i>51) {
					i=51;
				}
				if((i-1)*3>maxBlvl) {
					maxBlvl=(i-1)*3;
				}
				// GenMercBossLevels reads this string back one character per value, so each
				// encoded value has to occupy one character.
				tmp=Msc.FixEncr(i);
				dat+=tmp;
			}
		}
		MercBosses=EncryptData(dat);
		MercMaxLevelExists=true;
		maxBlvl-=3;
		if(maxBlvl<0) {
			maxBlvl=0;
		}
		MercMaxLevel=EncryptData(Msc.FixEncr(maxBlvl));
		SaveNeeded=true;
	}
	
	public static void FullBoostDataString(boolean overrideSave) {
		String dat="";
		int i;
		// Three characters of active boost ID plus one, with "0" for an empty slot, which is the
		// layout CombatBoostInit parses.
		for(i=0;i<3;i++) {
			if(ActBsts[i]>=0 && ActBsts[i]<MaxBstCtr) {
				dat+=Msc.FixEncr(ActBsts[i]+1);
			} else {
				dat+="0";
			}
		}
		for(i=0;i<MaxBstCtr;i++) {
			if(Boosts[i].Active) {
				Boosts[i].BoostToData();
				dat+=Msc.FixEncrLen(i, 2)+Boosts[i].DatStr;
				// Each boost entry should be 37 characters (1+4*9), the size CombatBoostInit
				// expects; other lengths are only traced.
				if(Boosts[i].DatStr.length()!=1+4*9) {
					Util.Trace("boost data for boost ID "+i+" wrong length ", Boosts[i].DatStr + " --> len = "+Boosts[i].DatStr.length());
				}
			}
		}
		BoostData=EncryptData(dat);
		// CombatBoostInit passes true so that loading does not mark the save as changed.
		if(!overrideSave) {
			SaveNeeded=true;
		}
	}
	
	public static void SaveBattlePresets(String dat) {
		BattlePresets=EncryptData(dat);
		SaveNeeded=true;
	}
	
	public static void SaveFlagship(String dat) {
		// Invalid flagship data is replaced by the default rather than rejected.
		if(!FlgFnc.ValFlagDat(dat)) {
			dat=FlagDataString(true, false, false);
		}
		FlagShipData=EncryptData(dat);
		SaveNeeded=true;
	}
	
	public static void AddFlagPreset(int slot, String dat) {
		/*
		Presets are stored as : ctr (1 char), then ctr entries of 15 chars (slot ID + flagship data)
		*/
		if(!FlgFnc.ValFlagDat(dat)) {
			dat=FlagDataString(true, false, false);
		}
		String flgpre=DecryptBlock(Iv_Key+FlagShipPresets);
		int p,ctr=Msc.FixDecr(flgpre.substring(0,1));
		int pos=-1,idx;
		for(p=0;p<ctr;p++) {
			idx=Msc.FixDecr(flgpre.substring(1+p*15,2+p*15));
			if(idx==slot) {
				pos=2+p*15;
				break;
			}
		}
		String newpre;
		// An existing slot has its 14 data characters replaced in place. A new slot increments the
		// one-character counter and appends the slot ID and data, so adding slot 2 to "0" yields
		// 16 characters.
		if(pos>=0) {
			newpre=flgpre.substring(0,pos)+dat+flgpre.substring(pos+14);
		} else {
			newpre=Msc.FixEncr(ctr+1)+flgpre.substring(1)+Msc.FixEncr(slot)+dat;
		}
		FlagShipPresets=EncryptData(newpre);
		SaveNeeded=true;
	}
	
	public static void SingleCardModify(int cID, boolean add) {
		// Adding an invalid card is refused, but removal is allowed so that ProcCleanup can strip
		// invalid IDs.
		if(vrs.CardData[cID].CardID<1 && add==true) {
			Util.Trace("ERROR in SingleCardModify ","invalid cID received : "+cID);
		} else {
			int race=(int)Math.floor(cID/400f);
			GenBaseStock(race,false,false);
			int i,c;
			boolean validrequest=true;
			if(add) {
				// A card holds at most 8 copies and cannot drop below 0; requests beyond these
				// limits change nothing.
				if(localStock[cID]>=8) {
					validrequest=false;
				}
			} else {
				if(localStock[cID]==0) {
					validrequest=false;
				}
			}
			if(validrequest) {
				String dat,subs[]=new String[]{"","","","","","","",""};
				// resolve request, update data, save:
				if(add) {
					localStock[cID]++;
				} else {
					localStock[cID]--;
				}
				// fields:
				//	8 counters (2 chars each), then card IDs (2 chars each) grouped by copy count
				int[] ctrs=new int[]{0,0,0,0,0,0,0,0};
				// The race is re-encoded from localStock, grouped by copies minus one (capped at
				// group 7). A card at ID 805 rising from 2 to 3 copies moves from group 1 to group
				// 2. Commons that GenBaseStock added implicitly are now written out explicitly.
				for(i=race*400+0;i<race*400+400;i++) {
					if(localStock[i]>0) {
						c=localStock[i]-1;
						if(c>7) {
							c=7;
						}
						ctrs[c]++;
						subs[c]+=Msc.FixEncrLen(i,2);
					}
				}
				dat="";
				for(i=0;i<8;i++) {
					if(ctrs[i]>0) {
						dat+=Msc.FixEncrLen(ctrs[i], 2);
					} else {
						dat+="00";
					}
				}
				for(i=0;i<8;i++) {
					if(ctrs[i]>0) {
						dat+=subs[i];
					}
				}
				CardStocks[race]=EncryptData(dat);
				SaveNeeded=true;
			}
		}
	}
	
	public static void ModBoostTokens(int t) {
		// t is added as given, so a negative value spends tokens.
		int newT=BoostTokens()+t;
		String newTfix=Msc.FixEncr(newT);
		Tokens_Boost=EncryptData(newTfix);
		SaveNeeded=true;
	}
	
	public static void ModMercTokens(int t) {
		int newT=MercTokens()+t;
		String newTfix=Msc.FixEncr(newT);
		Tokens_Merc=EncryptData(newTfix);
		SaveNeeded=true;
	}
}
