/*
 * Drives the libGDX application lifecycle on a fixed 1600x1000 virtual screen that is letterboxed
 * into the real window. create sets up the camera and sprite batch and records whether the app
 * runs on Android. resize computes the scaled, centred viewport rectangle, which each render call
 * uses for mouse unprojection and glViewport; render therefore needs a resize call before it to
 * have a viewport. Each frame, render measures elapsed time and runs hover checks once GameStatus
 * reaches 10. It then runs Upds.Updates, clears the screen, draws through Rnd.Rnds once GameStatus
 * is above 0, and updates an FPS and statistics string.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;

import net.torlenix.hd3.inp.ClipInt;
import net.torlenix.hd3.render.Util;

//=============================================================================================================
//=============================================================================================================
// app core render loop
//=============================================================================================================
//=============================================================================================================
public class Main implements ApplicationListener {

	private SpriteBatch batch;
	private OrthographicCamera camera;
	private Rectangle viewport;

	// store the platform clipboard interface
	public Main(ClipInt _ifc) {
		// The platform clipboard interface is kept in shared state for other code to use.
		vrs.ClipInterface = _ifc;
		}	
	
	// app window init
	@Override
	public void create() {
		vrs.camW = 1600f; vrs.camH = 1000f;
		camera = new OrthographicCamera();
		camera.setToOrtho(false, vrs.camW, vrs.camH);
		batch = new SpriteBatch();
		// flag whether running on android
		// - handle back button on android
		if (Gdx.app.getType() == Application.ApplicationType.Android) {
			// Catching the back key makes libGDX deliver Android's back button to the app instead
			// of leaving it.
			vrs.OnAndroid = true; Gdx.input.setCatchBackKey(true); }
		else vrs.OnAndroid = false;
		}

	// conserve memory
	@Override
	public void dispose () {
		Util.WriteLog();
		batch.dispose();
		PreRnds.DisposeAll();
		// set critical variables here
		if (vrs.OnAndroid) {
			// On Android this calls Init.StaticInits on dispose; static fields can outlive the app
			// instance when the process is reused.
			Util.Trace("DISPOSE ", "CALLED -> setting critical vars"); Init.StaticInits();
			}
		}

	@Override
	public void render() {
		
		// app run time
		vrs.GetTime = TimeUtils.millis();
		// Milliseconds since the previous frame; LastTime is then moved to this frame's start.
		vrs.TimePassed = (double) (vrs.GetTime - vrs.LastTime);
		vrs.LastTime = vrs.GetTime;
	    
		// get mouse coordinates and check for hovering
	    if (vrs.GameStatus >= 10) {
	    	vrs.ScreenX = (double)Gdx.input.getX(); vrs.ScreenY = (double)Gdx.input.getY();
	    	vrs.ScreenCoords.x = vrs.ScreenX.floatValue(); vrs.ScreenCoords.y = vrs.ScreenY.floatValue();
	    	// Maps window pixels into the 1600x1000 camera space, taking the letterbox offset and
	    	// scale into account.
	    	camera.unproject(vrs.ScreenCoords, viewport.x, viewport.y, viewport.width, viewport.height);
	    	Bover.MseOver(); }
	    
	    // act UI updates
	    Upds.Updates();
	    
	    camera.update();
	    
		Gdx.gl.glViewport((int) viewport.x, (int) viewport.y, (int) viewport.width, (int) viewport.height);
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// UI elements backgrounds	    	    	    
	    Gdx.graphics.getGL20().glClearColor(0, 0, 0, 1); 
	    Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
	    batch.setProjectionMatrix(camera.combined);
    
	    // rendering of UI elements
		if (vrs.GameStatus > 0) Rnd.Rnds(batch);
		    
	    // measure frame delays for printing FPS
	    vrs.GetTime = TimeUtils.millis();
	    // Measures time from this frame's start to after drawing, so it counts work per frame and
	    // not the gap between frames.
	    vrs.FPSDelays += (vrs.GetTime - vrs.LastTime);
	    vrs.FPSTimer += vrs.TimePassed; vrs.FPSFrames = vrs.FPSFrames + 1;
	    if (vrs.FPSTimer > 500) {
	    	// For example, 31 frames in 510 ms gives round(31/510*10000) = 608, and the long
	    	// division by 10 shows 60 FPS. A total delay of 255 ms gives floor(255/31*10)/10 = 8.2
	    	// ms.
	    	vrs.FPSString = "" + (Math.round(vrs.FPSFrames/vrs.FPSTimer * 10000) / 10) 
	    			+ " FPS - " + (Math.floor(vrs.FPSDelays / vrs.FPSFrames * 10) / 10) + " ms";
	    	vrs.FPSTimer = 0.0; vrs.FPSFrames = 0.0; vrs.FPSDelays = 0.0; }
	    
	    vrs.FPSActStr = vrs.FPSString + " - s/c:" + batch.maxSpritesInBatch + "/" + batch.renderCalls
	    		+ " - els:" + vrs.UI_EleCtr + "," + vrs.UI_LayCtr + "," + vrs.UI_SrcCtr
	    		+ " - G:" + vrs.GameStatus + " - MO:" + vrs.MouseOver;
		
		}
	
	@Override
	public void resize(int width, int height) {
		
		// log actual window dimensions
		vrs.winW = width; vrs.winH = height;
		
	    float aspect, scale;
	    Vector2 crop = new Vector2(0f, 0f);
    
	    // The camera is reset to the 1600x1000 virtual screen centred at (800,500), whatever the
	    // window size.
	    camera.viewportWidth = 1600f; camera.viewportHeight = 1000f;
    	vrs.camW = 1600f; vrs.camH = 1000f;
    	camera.position.x = 800f; camera.position.y = 500f;
    
	    // calculate aspect ratio
	    aspect = (float)width / (float)height;

	    // orient viewport
	    if (aspect < 1.6f) {
	    	// The target ratio is 1600/1000 = 1.6. For a 1280x1024 window (1.25), scale is 0.8 and
	    	// the bars go top and bottom: crop.y = (1024-800)/2 = 112.
	    	scale = (float)width / vrs.camW;
	    	crop.y = (height - (vrs.camH * scale)) / 2.0f; }
	    else if (aspect > 1.6f) {
	    	// For a 1920x1080 window (1.78), scale is 1.08 and the bars go left and right: crop.x
	    	// = (1920-1728)/2 = 96.
	    	scale = (float)height / vrs.camH;
	    	crop.x = (width - (vrs.camW * scale)) / 2.0f; }
	    else scale = (float)width / vrs.camW;

	    // update viewport
	    viewport = new Rectangle(crop.x, crop.y, vrs.camW * scale, vrs.camH * scale);
    
	    Util.Trace("resize called ", "app window width = " + width + ", height = " + height + " -- crop " + crop);
		
		}

	@Override
	public void pause() {
		
		Util.Trace("PAUSE ", "CALLED - GST = " + vrs.GameStatus);
		
		}

	@Override
	public void resume() {
		
		Util.Trace("RESUME ", "CALLED - GST = " + vrs.GameStatus);
		// On resume, PreRnds.Resumed is called after the trace.
		PreRnds.Resumed();
		
		}
	
	}
