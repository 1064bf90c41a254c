package net.torlenix.hd3.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Clipboard;

import net.torlenix.hd3.inp.ClipInt;

/**
 * Clipboard management for Android.
 * Serves as a wrapper on libGDX's clipboard.
 */
public class AndrClip implements ClipInt{
    
public AndrClip(){}

@Override
public void PasteIntoClip(String substance){
            Clipboard cpb;
                // The clipboard is fetched on every call, so Gdx.app must already be set up.
                cpb = Gdx.app.getClipboard();
                cpb.setContents(substance);
}

@Override
public String CopyFromClip(){
            Clipboard cpb;
                cpb = Gdx.app.getClipboard();
                String cppy = cpb.getContents();
                
                return cppy;
}
}
