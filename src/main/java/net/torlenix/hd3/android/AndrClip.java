package net.torlenix.hd3.android;

import com.badlogic.gdx.Gdx;

import net.torlenix.hd3.inp.ClipInt;

/**
 * Clipboard management for Android.
 * Serves as a wrapper on libGDX's clipboard.
 */
public class AndrClip implements ClipInt{
    
public AndrClip(){}

@Override
public void PasteIntoClip(String text){
                // The clipboard is fetched on every call, so Gdx.app must already be set up.
                Gdx.app.getClipboard().setContents(text);
}

@Override
public String CopyFromClip(){
                return Gdx.app.getClipboard().getContents();
}
}
