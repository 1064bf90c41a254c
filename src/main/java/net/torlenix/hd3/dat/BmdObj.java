/*
 * Holds one image as a CPU-side libGDX Pixmap, a GPU Texture, or both, as Type records. Initer
 * allocates them, DrawPix and ClearPixmap edit the Pixmap, DrawToTxtr uploads it to the Texture,
 * and DisposeImgs frees whatever Type says is held.
 */
package net.torlenix.hd3.dat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import net.torlenix.hd3.vrs;

public class BmdObj { // Bitmap-Object
	
	public Pixmap Pmap;
	public Texture Txtr;
	/**
	 * Type decides what DisposeImgs frees; -1 means nothing is held.
	 */
	public int Type = -1; // (0=Both,1=Pix,2=Txt)
	public int Pw = 0;
	public int Ph = 0;
	public int Tw = 0;
	public int Th = 0;
	
	public void Initer(int t,int pw,int ph,int tw,int th,boolean pm,boolean tx) {
		Type = t; Pw = pw; Ph = ph; Tw = tw; Th = th;
		if (pm) {Pmap = new Pixmap(Pw,Ph,Pixmap.Format.RGBA8888);}
		if (tx) {
			Txtr = new Texture(Tw,Th,Pixmap.Format.RGBA8888);
			Txtr.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		}
	}
	
	public void DisposeImgs() {
		if (Type == 0 || Type == 1) {
			Pmap.dispose();
		}
		if (Type == 0 || Type == 2) {
			Txtr.dispose();
		}
		Type = -1;
	}
	
	public void ClearPixmap(int x, int y, int w, int h) {
		// Blending is set on the Pixmap class, so each drawing method sets it first; with None,
		// the clear colour overwrites pixels instead of blending away to nothing.
		Pixmap.setBlending(Pixmap.Blending.None);
		Pmap.setColor(Color.CLEAR);
		Pmap.fillRectangle(x, y, w, h);
	}
	
	public void DrawPix(int x, int y, int src, int sx, int sy, int w, int h, boolean blend) {
		if (blend) {
			Pixmap.setBlending(Pixmap.Blending.SourceOver);
		} else {
			Pixmap.setBlending(Pixmap.Blending.None);
		}
		Pmap.drawPixmap(vrs.BMD[src].Pmap,x,y,sx,sy,w,h);
	}
	
	public void DrawToTxtr() {
		if (Type == 0) {
			Txtr.draw(Pmap,0,0);
		}
	}
	
}
