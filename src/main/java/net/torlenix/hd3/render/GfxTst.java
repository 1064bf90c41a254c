package net.torlenix.hd3.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.torlenix.hd3.vrs;

public class GfxTst {
	
	// ***************************************************************************
	//
	//                     SHAPES AND BORDERS INDEX LISTINGS
	//
	// ***************************************************************************
	//
	// NEBULAE. Shape types per layer (shapetype):
	//
	//		-1	filled in all the way, no shape
	//
	//		  Supershapes, index 10 and up:
	//		  10	A small built in circle.
	//		  11  Similar to above, but it fills in from the left
	//			  edge as well.
	//
	public static final  int TriangleNebs = 1;
	//
	// -------------------------------------------------------------------
	//  Deterministic pseudo-random number generator, so that the same
	//  seed always gives the same nebula.
	// -------------------------------------------------------------------
	private static  double Prnd[] = new double [10000]; // array of random numbers

	private static  long Seed = 1; // starting seed, overwrite in settngs later
	private static  int RndID = 0; // id of random # to grab (where are we in arr?)

	// -------------------------------------------------------------------
	//  Variables and arrays for the background generation
	// -------------------------------------------------------------------
	private static final int Bsize[] = {128,64,32,16,8,4,2}; // possible block sizes for layers
	private static double pi = 3.1415926535897932384626433832795;
	private static  Color pixel = new Color(1.0f, 1.0f, 1.0f, 1.0f); // used in Pmap drawing

	private static boolean[] mask = new boolean[0]; // used for layer texture masks
	private static boolean[] tmpMask = new boolean[0]; // copy of the last generated mask
	private static boolean[] blocks = new boolean[0]; // filled blocks of the current layer

	// layer of the last generated mask
	private static int lastMask = -1;

	// layers[layer] - which layers exist?
	// shapetype[layer] - shape of the mask of each layer
	// borders[layer*4+top/right/bottom/left] -1 empty, 0 wrap around, 1 filled
	// layCols[layer*4+red/green/blue/alpha] changes from layer to layer
	// fillchance[layer] (ratio 0 for none to 1 for fill)
	// amplitude[layer] weight of each layer in the final colour

	public static boolean[] layers = {true,true,true,true,true,true,false};
	public static int[] shapetype = {-1,-1,-1,-1,-1,-1,-1};
	public static int[] borders = {-1,-1,-1,-1, -1,-1,-1,-1, -1,-1,-1,-1, -1,-1,-1,-1, -1,-1,-1,-1, -1,-1,-1,-1, -1,-1,-1,-1};
	public static float[] layCols =  {0.25f,0,1,1, 0.5f,0,1,1, 0.75f,0,0.75f,1, 1,0,0.5f,1, 1,0,0.25f,1, 1,0,0,1, 0,1,1,1};
	public static double[] fillchance = {0.5,0.5,0.5,0.5,0.5,0.5,0.5};
	public static double[] amplitude = {0.5,0.25,0.125,0.0625,0.03125,0.015625,0.0};

	public static int width=512;
	public static int height=512;
	public static int Xoff=0;
	public static int Yoff=0; // x/y offsets of neb within texture

	// ************************************************************************
	//
	//  GENERATE / RETRIEVE SETTINGS
	//
	// ************************************************************************
	//
	// * ID -2: wide default nebula
	// * ID 1: circular nebula in the UI race colour
	// ------------------------------------------------------------------------
	public static void GenSettings (int ID) {

		if (ID==-2) {
			layers = new boolean[]{false,true,true,true,true,true,false};
			shapetype = new int[]{-1,-1,-1,-1,-1,-1,-1};
			borders = new int[]{-1,-1,-1,-1, -1,-1,-1,-1, -1,-1,-1,-1, -1,-1,-1,-1, -1,-1,-1,-1, -1,-1,-1,-1, -1,-1,-1,-1};
			layCols =  new float[]{0.25f,0,1,1, 0.25f,0,1,1, 0.5f,0,1,1, 0.75f,0,0.75f,1, 1,0,0.5f,1, 1,0,0.25f,1, 1,0,0,1};
			fillchance = new double[]{0.5,0.5,0.5,0.5,0.5,0.5,0.5};
			amplitude = new double[]{0.0,0.5,0.25,0.125,0.0625,0.03125,0.015625};
			width=1024;
			height=512;
			Xoff=0;
			Yoff=0;
			// Seed lands in 10000..99999, so each call with this ID gives a new nebula.
			Seed = (int) Math.floor(Math.random()*90000)+10000;
		}
	
		if (ID==1) {
			layers = new boolean[]{false,true,true,true,true,true,false};
			shapetype = new int[]{-1,10,11,11,11,11,-1};
			borders = new int[]{-1,-1,-1,-1, 0,0,0,0, -1,-1,-1,1, -1,-1,-1,1, -1,-1,-1,1, -1,-1,-1,1, 0,0,0,0};
			layCols =  new float[]{0.25f,0,1,1, 0.25f,0,1,1, 0.5f,0,1,1, 0.75f,0,0.75f,1, 1,0,0.5f,1, 1,0,0.25f,1, 1,1,1,1};
			fillchance = new double[]{0.0,0.5,0.5,0.5,0.5,0.5,0.0};
			amplitude = new double[]{0.0,0.5,0.25,0.125,0.0625,0.03125,0.015625};
			width=512;
			height=512;
			Xoff=0;
			Yoff=0;
			Seed = (int) Math.floor(Math.random()*90000)+10000;
			
			// Supershapes set their own borders and take the UI race colour
			for (int l=0;l<=5;l++) {
			    if (layers[l]) {
			    	if (shapetype[l]==10) {
			    		// Top and bottom wrap, right and left are forced full.
			    		borders[l*4+0] = 0;
			    		borders[l*4+1] = 1;
			    		borders[l*4+2] = 0;
			    		borders[l*4+3] = 1;
				 	}
			    	if (shapetype[l]==11)  {
			    		borders[l*4+0] = 0;
			    		borders[l*4+1] = 0;
			    		borders[l*4+2] = 0;
			    		borders[l*4+3] = 0;
				 	}
			    	
		    		// Scaled by 0.4+0.08*l: layer 1 gets 48% of the race colour, layer 5 gets 80%.
		    		layCols[l*4+0] = vrs.RaceColsFloats[vrs.UIcol*3+0]*(0.4f+0.08f*l);
		    		layCols[l*4+1] = vrs.RaceColsFloats[vrs.UIcol*3+1]*(0.4f+0.08f*l);
		    		layCols[l*4+2] = vrs.RaceColsFloats[vrs.UIcol*3+2]*(0.4f+0.08f*l);
		    		layCols[l*4+3] = 1.0f;
			 	}
			}

			// Clear the nebula pixmap
			vrs.BMD[18].ClearPixmap(0,0,vrs.BMD[18].Pw,vrs.BMD[18].Ph);
		}

		// A negative seed asks for a fresh random one.
		if (Seed<0) Seed = (int) Math.floor(Math.random()*90000)+10000;
	}

	// ************************************************************************
	//
	//   PSEUDO RANDOM NUMBER GENERATION
	//
	// ************************************************************************
	//
	// * Fills the table of random numbers from the seed.
	// ------------------------------------------------------------------------
	
	private static void InitPrnd (long newseed)  {
		// Each step multiplies by 16807 modulo 2147483647. Seed is a long, so the product, below
		// about 3.7e13, cannot overflow. With a positive seed every entry lies between 0 and 1.
		// Afterwards Seed holds the last state, so a refill continues the sequence instead of
		// repeating it.
		Seed = (newseed*16807) % (2147483647);
		for (int i=0; i<10000; i++) {
			Seed = (Seed * 16807) % (2147483647);
			Prnd[i]=Seed/2147483647.0;
		}
	}

	/**
	 * Returns min..max-1 because table entries are below 1, e.g. Prnd(0,8) gives 0..7. When max <
	 * min it returns 0 and consumes no entry. Running past entry 9999 refills the table from the
	 * current Seed.
	 */
	private static int Prnd (int min, int max)  {
		double tmp;
		int rndNum = 0;
	
		if (max >= min) {
			tmp = Prnd[RndID] * (max-min);
			rndNum = (int) Math.floor(tmp)+min;
			RndID++;
			if (RndID>=10000) { InitPrnd(Seed); RndID=0; }
		}
		
		return rndNum;
	}
	
	// ************************************************************************
	//
	//   NEBULA GENERATION
	//
	// ************************************************************************
	//
	// * Generates a nebula into the pixmap and texture of BMD[18].
	// ------------------------------------------------------------------------
	public static void NebulaGen() {
		
		  double smthAlph = 0,smthBlckA = 0,smthBlckB = 0,smthStep = 0,smthCos = 0;
		  
		  int BctrW = 0,BctrH = 0;
		  int BctrTot,k = 0,i = 0,row = 0,col = 0,l = 0,BctrFill = 0,lay = 0,x = 0,y = 0;
		 
		  // No blending, so drawPixel replaces the stored pixel, alpha included, instead of
		  // compositing onto what was there.
		  Pixmap.setBlending(Pixmap.Blending.None);

		  l = 0;
		  smthBlckB = 0;
		  // Reseeding here makes the nebula depend only on Seed and the settings. InitPrnd leaves
		  // Seed advanced, so a second call without GenSettings gives a different nebula.
		  InitPrnd(Seed); RndID=0; // store seed to random numbers, reset rndID

		  // The last enabled layer has the smallest block and so the largest grid; sizing the
		  // arrays from it lets every layer's grid fit. For 512x512 with layer 5 enabled that is
		  // 128*128 = 16384 cells.
		  for (i=0; i<=6; i++) {
			  if (layers[i]) l=i;
		  }
		  // The division is integer before ceil, so only whole blocks count, e.g. 1024/128 = 8;
		  // pixels beyond the last whole block are never written.
		  BctrW = (int) Math.ceil(width/Bsize[l]);
		  BctrH = (int) Math.ceil(height/Bsize[l]);
		  l = BctrW*BctrH;
		  
		  mask = new boolean[l];
		  tmpMask = new boolean[l];
		  blocks = new boolean[l];
		  
		  l = width*height;
		  double[] alphas = new double[l];
		  float[] RGBAs = new float[l*4];
		  
		  for (i=0; i<l; i++) {
			alphas[i] = 0;
			RGBAs[i*4] = 0;
			RGBAs[i*4+1] = 0;
			RGBAs[i*4+2] = 0;
			RGBAs[i*4+3] = 0;
		  }
		  	
		  for (lay=0; lay<7; lay++) {
		      if(layers[lay])  {
		        BctrW = (int) Math.ceil(width/Bsize[lay]);
		        BctrH = (int) Math.ceil(height/Bsize[lay]);
		        GenMask(lay,BctrW,BctrH);
		        
		        // Block reset and rough fill
		        BctrTot = 0;
		        for (row=0; row<BctrH; row++) {
		            for (col=0; col<BctrW; col++) {
		              if (mask[row*BctrW+col]) BctrTot++; // store total # of valid area to fill
		              blocks[row*BctrW+col]=false;
		            }
		        }
		        
		        // fillchance must stay within 0..1: the loop below redraws until it hits an unused
		        // masked cell, so asking for more blocks than there are masked cells never ends.
		        BctrFill = (int) Math.round(BctrTot*fillchance[lay]); // find # of blocks to fill for this layer
		        for (i=0; i<BctrFill; i++) {
		        	row = Prnd(0,BctrH);
		        	col = Prnd(0,BctrW);
		        	while ((!mask[row*BctrW+col]) || blocks[row*BctrW+col]) {
		        		row = Prnd(0,BctrH);
		        		col = Prnd(0,BctrW);
		        	}
		          blocks[row*BctrW+col] = true;
		        }
		        
		        // Place borders
		        if ((borders[lay*4]!=0) || (borders[lay*4+1]!=0) || (borders[lay*4+2]!=0) || (borders[lay*4+3]!=0)) {
		          // Only top and left are forced on the block grid. Right and bottom act during
		          // smoothing as the value beyond the last block, and wrap (0) needs nothing here.
		          if (borders[lay*4]==-1) {
		            for (col=0; col<BctrW; col++) {
		                blocks[col]=false;
		            }
		          }
		          if (borders[lay*4+3]==-1) {
		            for (row=0; row<BctrH; row++) {
		                blocks[row*BctrW]=false;
		            }
		          }
		          if (borders[lay*4]==1) {
		            for (col=0; col<BctrW; col++) {
		                blocks[col]=true;
		            }
		          }
		          if (borders[lay*4+3]==1) {
		            for (row=0; row<BctrH; row++) {
		                blocks[row*BctrW]=true;
		            }
		          }
		        }

			    // Smooth Horizontal
			    for (row=0; row<BctrH; row++) { 
			      for (col=0; col<BctrW; col++) { 
			        // Smooth
			        if (blocks[(row)*BctrW+col])  smthBlckA=1.0;
			        else smthBlckA=0.0;
			        // Right edge: -1 fades to empty, 0 wraps to column 0 of the same row, 1 fades
			        // to full.
			        if (col==BctrW-1) {
			          if (borders[lay*4+1]==-1) smthBlckB=0.0;
			          if (borders[lay*4+1]==0) {
			        	  if (blocks[(row  )*BctrW+(0)]) smthBlckB=1.0;
			        	  else smthBlckB=0.0;
			          }
			          if (borders[lay*4+1]==1) smthBlckB=1.0;
			        }
			        else if (blocks[(row  )*BctrW+(col+1)]) smthBlckB=1.0;
			        else smthBlckB=0.0;
			        // Cosine blend from this block towards its right neighbour. k stays below
			        // Bsize, so the neighbour's value is only reached in its own first column.
			        // With Bsize 4 the neighbour's weights are 0, 0.146, 0.5, 0.854. Every pixel
			        // row of the block row gets the same value.
			        for (k=0; k<Bsize[lay]; k++) {
			          smthStep=(double)k/Bsize[lay];
			          smthCos=(1-Math.cos(pi*smthStep))*0.5;
			          smthAlph = (1-smthCos)*smthBlckA + smthBlckB*smthCos;
			            x = Bsize[lay]*col+k;
			            y = row*Bsize[lay];
			            for (i=0; i<Bsize[lay]; i++) alphas[(y+i)*width+x] = smthAlph;
			          }
			        }
			      }
			  
			    // Smooth Vertical
			    for (col=0; col<width; col++) { 
			      for (row=0; row<BctrH; row++) { 
			        x = col;
			        y = row*Bsize[lay];

			        if (row==BctrH-1) {
			          if (borders[lay*4+2]==-1) smthBlckB=0.0;
			          // Wrap reads the top pixel row of the same column.
			          if (borders[lay*4+2]==0) smthBlckB = alphas[(0)*width+col];
			          if (borders[lay*4+2]==1) smthBlckB=1.0;
			        }
			        else smthBlckB = alphas[((y+Bsize[lay]))*width+col];

			        smthBlckA = alphas[y*width+col];
			        for (k=0; k<Bsize[lay]; k++) {
			          // Get alpha transition
			          smthStep=(double)k/Bsize[lay];
			          smthCos=(1-Math.cos(pi*smthStep))*0.5;
			          smthAlph = (1-smthCos)*smthBlckA + smthBlckB*smthCos;
			            // Transfer alpha as amplitude to texture
			            x = col;
			            y = row*Bsize[lay]+k;
			            // Layers add up. The preset amplitudes halve per layer, so their sum stays
			            // below 1 (0.5+0.25+...+0.015625 = 0.984); nothing is clamped here.
			            RGBAs[(width*y+x)*4+0] += (float) (layCols[lay*4+0]*smthAlph*amplitude[lay]);
			            RGBAs[(width*y+x)*4+1] += (float) (layCols[lay*4+1]*smthAlph*amplitude[lay]);
			            RGBAs[(width*y+x)*4+2] += (float) (layCols[lay*4+2]*smthAlph*amplitude[lay]);
			            RGBAs[(width*y+x)*4+3] += (float) (layCols[lay*4+3]*smthAlph*amplitude[lay]);
			          }
			        }
			      }

		        } // end if(layers[lay])

		      } // end for(lay) loop that smooths and draws layers

		  for (x=0; x<width; x++)  {
			for (y=0; y<height; y++)  {
				pixel.r = RGBAs[(width*y+x)*4+0];
				pixel.g = RGBAs[(width*y+x)*4+1]; 
				pixel.b = RGBAs[(width*y+x)*4+2];
				pixel.a = RGBAs[(width*y+x)*4+3];
				vrs.BMD[18].Pmap.setColor(pixel);	  		  
				vrs.BMD[18].Pmap.drawPixel(Xoff+x,Yoff+y);
			} 
		  } 
		  vrs.BMD[18].DrawToTxtr();
	}
	
	/**
	 * Needs mask and tmpMask already sized by NebulaGen for at least BctrW*BctrH cells.
	 */
	private static void GenMask (int lay, int BctrW, int BctrH) {

		  int row = 0,col = 0,i = 0;

		  // Only cells set true here may be filled by the random block fill.
		  if (shapetype[lay]==-1) {
		    for (row=0; row<BctrH; row++) {
		      for (col=0; col<BctrW; col++) {
		        mask[row*BctrW+col]=true;
		      }
		    }
		  }

		  if (shapetype[lay]>=0) {
		    if (shapetype[lay]==TriangleNebs) {
		    }
		  }

		  if (shapetype[lay]>=10 && shapetype[lay]<=9999) {
		    // The fixed indices below assume square grids 8, 16, 32, 64 and 128 cells wide for
		    // layers 1..5, which holds only for width = height = 512.
		    if (shapetype[lay]==10 || shapetype[lay]==11) {
		      for (row=0;row<BctrH;row++) { 
		    	for (col=0;col<BctrW;col++) { 
		    		mask[row*BctrW+col]=false;
		    	}
		      }

		      // Draw img for this circle layer
		      if (lay==1) {
				if (shapetype[lay]==11 ) {
					// Fill left
					for (row=0; row<8; row++) {
						mask[row*8+0]=true;
					}
				}
				  for (row=2; row<=6; row++) {
					  mask[row*8+1]=true;
					  mask[row*8+7]=true;
				  }
				  // 34 = 4*8+2 and 38 = 4*8+6: the middle row, two cells either side of centre
				  // column 4. The other layers repeat this, e.g. 134 = 8*16+6 and 138 = 8*16+10.
				  mask[34]=true;
				  mask[38]=true;
		      }
		      if (lay==2)  {
				if (shapetype[lay]==11) {
					// Fill left
					for (row=0; row<16; row++) {
						mask[row*16+0]=true;
					}
				}
				  for (row = 0; row<=15; row++) {
					  for (i=1; i<=2; i++) mask[row*16+i]=true;
					  for (i=14; i<=15; i++) mask[row*16+i]=true;
				  }
				  // Each column further in covers two fewer rows at top and bottom: column 3 rows
				  // 2..14, column 5 rows 6..10, mirrored on the right.
				  for (i = 0; i<=2; i++) {
					  for (row=i*2+2; row<=14-i*2; row++) {
						  mask[i+3+row*16]=true;
						  mask[13-i+row*16]=true;
					  }
				  }
				  mask[134]=true;
				  mask[138]=true;
		      }
		      if (lay==3) {
				if (shapetype[lay]==11) {
					// Fill left
					for (row=0; row<32; row++) {
						mask[row*32+0]=true;
					}
				}
				  for (row = 0; row<=31; row++) {
					  for (i=1; i<=6; i++) mask[row*32+i]=true;
					  for (i=26; i<=31; i++) mask[row*32+i]=true;
				  }
				  for (i = 0; i<=6; i++) {
					  for (row=i*2+2; row<=30-i*2; row++) {
						  mask[i+7+row*32]=true;
						  mask[25-i+row*32]=true;
					  }
				  }
				  mask[526]=true;
				  mask[530]=true;
		      }
		      if (lay==4)  {
				if (shapetype[lay]==11) {
					// Fill left
				  for (row=0; row<64; row++) { 
				    mask[row*64+0]=true;
				  }
				}
				for (row = 0; row<=63; row++) {
					for (i=1; i<=14; i++) mask[row*64+i]=true;
			  		for (i=50; i<=63; i++) mask[row*64+i]=true;
				}
				for (i = 0; i<=14; i++) {
					for (row=i*2+2; row<=62-i*2; row++) {
						mask[i+15+row*64]=true;
						mask[49-i+row*64]=true;
					}
				}
				mask[2078]=true;
				mask[2082]=true;
		      }
		      if (lay==5) {
				if (shapetype[lay]==11) {
					// Fill left
					for (row=0; row<128; row++) {
						mask[row*128+0]=true;
					}
				}
				for (row = 0; row<=127; row++) {
					for (i=1; i<=30; i++) {
						mask[row*128+i]=true;
					}
					for (i=98; i<=127; i++) {
						mask[row*128+i]=true;
					}
			  	}
				for (i = 0; i<=30; i++) {
					for (row=i*2+2; row<=126-i*2; row++) {
						mask[i+31+row*128]=true;
						mask[97-i+row*128]=true;
					} 
				}
				mask[8254]=true;
				mask[8258]=true;
		      }
		  	}
		  }

		  // Log what we have done:
		  lastMask = lay;

		  // Store to tmpMask:
		  for (row=0; row<BctrH; row++) { 
		    for (col=0; col<BctrW; col++) { 
		      tmpMask[row*BctrW+col] = mask[row*BctrW+col];
		    }
		  }
		}

	// ************************************************************************
	//
	//   GRAPHICS DISPLAY FUNCTIONS
	//
	// ************************************************************************
	//
	// ------------------------------------------------------------------------
	public static void RealTime (SpriteBatch batch) {
		// Draw tool in realtime
		batch.draw(vrs.BMD[18].Txtr, 544, 244, 0, 0, 512, 512); // Actual neb
	}

}
