/*
 * Holds the settings and lookup tables for exporting card data as wiki pages and list pages, and
 * converts a libGDX Pixmap into an AWT BufferedImage for saving. The tables are read by index:
 * RaceIcons has one code per race, and ListFiles lines up entry for entry with ListTitles and with
 * the CardLists flags. The Pixmap, the Card and the progress fields are static state shared by all
 * of the class's methods.
 */
package net.torlenix.hd3.dat;

import com.badlogic.gdx.graphics.Pixmap;

import java.awt.image.BufferedImage;

public class WIKI {
	
	
	
	
	/**
	 * Compile-time constant; code that checks this flag can skip all wiki work while it is false.
	 */
	public static final boolean IsActive 	= false;
	
	
	
	
	private static final int	EndCrdID 		= 3599;
	private static final String SaveLOC 		= "StudioSaves/HD3/wiki/";
	private static final int 	StartCrdID 		= 1;
	
	private static boolean 		ManualRange 	= false;
	private static boolean 		CreateLists 	= true;
	private static boolean 		RenderImages 	= true;
	private static boolean 		SaveAsPNG 		= false;
	
	private static boolean[] 	CardLists 		= new boolean[31];
	
	/**
	 * Sized EndCrdID + 1 so that any card id from 0 through 3599 can index a flag directly.
	 */
	private static boolean[] 	CardPages 		= new boolean[EndCrdID + 1];
	/**
	 * A 12 by 4 grid of 72 by 88 cells, so the buffer is 864 by 352 pixels.
	 */
	private static Pixmap 		pMap 			= new Pixmap(72 * 12, 88 * 4, Pixmap.Format.RGBA8888);
	public static Card 			LocCard 		= new Card();
	
	public static boolean		InitComplete 	= false;
	public static int			Progress 		= -1;
	
	
	
	
	private static final String[] RaceIcons		= new String[]{
																"hu","ca","xy","cc","rv","mt","tm","rd","ar"
																};
	
	private static final String[] CardTypes		= new String[]{	"ship",
																"structure",
																"action"};
	
	private static final String[] Abils			= new String[]{ "passive",
																"played",
																"aura",
																"automatic",
																"exit",
																"activatable",
																"action",
																};
	
	private static final String[] Rarities		= new String[]{	"common",
																"uncommon",
																"elite",
																"legendary"};


	/**
	 * 31 entries, matching the length of CardLists and ListTitles: 14 card categories, 8 action
	 * and aura groups, then the 9 race codes in RaceIcons order.
	 */
	private static final String[] ListFiles		= new String[] {
																"ftr","crs","des","btl","crr","ttn","sup","ind","sci","eng","off","def","spy","wfs",
																"dam","wfa","res","mod","crd","rep","abl","gbl",
																"hu","ca","xy","cc","rv","mt","tm","rd","ar"
																};
	
	private static final String[] ListTitles   	= new String[] {
																"fighters","cruisers + soldiers","destroyers + warriors","battleships + commanders",
																"carriers","titans","support","industrials","science ships + scientists",
																"energy structures","offensive structures","defensive structures","shipyards","warfare structures",
																"damage actions","warfare actions","resource actions","modding actions",
																"card actions","repair actions","ability actions",
																"global auras",
																"Human cards","Ca'anian cards","Xyloxi cards","Caes'cix cards","Rivi'i cards","Mith'ri'aeil cards",
																"Technomancers cards","Rift Demon cards","Artifact + Relic cards"
																};
	
	
	
	
	
	public static void Updater() {
		
	}
	
	
	
	
	private static void RenderPage(int crd) {
		
	}
	
	
	
	private static BufferedImage pixmapToBufferedImage(Pixmap pixmap) {
		int w = pixmap.getWidth();
		int h = pixmap.getHeight();
		
		// TYPE_INT_RGB has no alpha channel, so the alpha byte of each pixel is dropped.
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		
		int[] pixels = new int[w * h];
		for(int y = 0; y < h; y++) {
			for(int x = 0; x < w; x++){
				// A Pixmap in RGBA8888 format returns the pixel packed as 0xRRGGBBAA.
				int value = pixmap.getPixel(x, y);
				
				// Extract RGB values from the RGBA pixel
				int R = (value & 0xff000000) >>> 24;
				int G = (value & 0x00ff0000) >>> 16;
				int B = (value & 0x0000ff00) >>> 8;
				
				// Row-major position; for example x = 3, y = 2 and w = 864 give 3 + 1728 = 1731.
				int index = x + (y * w);
				pixels[index] = (R << 16) | (G << 8) | B;
			}
		}
		
		// Writes the whole array at once, with scansize w so that each row starts w entries after
		// the one before it.
		image.setRGB(0, 0, w, h, pixels, 0, w);
		
		return image;
	}
	
	
	
	
	private static void RenderList(int list) {
		
	}
	
	
	
	
	
	
	
	private static void Initer() {
		
	}
	
	
	
	
	
	
	
}
