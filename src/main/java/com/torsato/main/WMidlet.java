/*
 * Runs a MIDlet that wraps the app's screens with two ad systems. VservManager shows full-screen
 * ads at start, exit and every third screen switch; resumeMainApp then returns to the screen saved
 * by showMiddleAd. BCAdsClientBanner feeds a top and a bottom banner strip. A background thread
 * fetches and scales these banners and asks the current screen's Callback to repaint them. Screens
 * take part by calling registerForUP or registerForDown, painting through paintAd and sending taps
 * to adClicked. registerAd must run, as StartSplashScreen does, before any registration, because
 * it creates the banner clients and sets mThis.
 */
package com.torsato.main;

import buzzcity.java.mobile.BCAdsClientBanner;
import buzzcity.java.mobile.Banner;

import com.torsato.general.AppProperty;
import com.torsato.general.GeneralFunction;
import com.torsato.general.MainMenu;
import com.torsato.general.SplashScreen;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import vAdEngine.VservInterface;
import vAdEngine.VservManager;

public class WMidlet extends MIDlet implements VservInterface {
	private Displayable vservDisplayable;
	public static WMidlet mMidlet;
	SplashScreen						mSplashScreen;
	public static MainMenu				mMainMenu;
	public static Display				mDisplay;
	public MainCanvas					mCanvas;
	/**
	 * Read once when the instance is created; the same zone id goes into the start, mid and end ad
	 * requests.
	 */
	private String VSERV_APP_ID = getAppProperty("VSERV_APP_ID");
	/**
	 * Shared by StartMainMenu and startMainCanvas, so the every-third rule counts switches between
	 * both screens together.
	 */
	private int count;
	
	
	
	public void startApp() {
		mMidlet=this;
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", VSERV_APP_ID);
		vservConfigTableAd.put("showAt", "start");
		new VservManager(this, vservConfigTableAd);
	}	
	
	public void constructorMainApp(){
		
	}
	
	public void startMainApp(){
		mDisplay = Display.getDisplay(this);
		GeneralFunction.DISPLAY=mDisplay;
		StartSplashScreen(); 		
	}
	

	public void pauseApp() {
	}

	
	public void destroyApp(boolean unconditional) {
		
	}
	
	public void StartSplashScreen(){
		mSplashScreen =new SplashScreen(1000);
		AppProperty.KEY_PRESS_ACTIVE = !mSplashScreen.hasPointerEvents();
		mDisplay.setCurrent(mSplashScreen);	
		registerAd();		
	}

	
	public void resumeMainApp(){
		// Returns to the screen that showMiddleAd stored before the mid ad took over.
		Display.getDisplay(this).setCurrent(vservDisplayable);
	}

	public void exitMIDlet(){
		this.destroyApp(true);
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", VSERV_APP_ID);
		vservConfigTableAd.put("showAt", "end");
		new VservManager(this, vservConfigTableAd);
	}

	public void showMiddleAd(Displayable mAfDisplayable){
		vservDisplayable = mAfDisplayable;
		Hashtable vservConfigTableAd = new Hashtable();
		vservConfigTableAd.put("zoneId", VSERV_APP_ID);
		vservConfigTableAd.put("showAt", "mid");
		new VservManager(this,vservConfigTableAd );
	}
	
	public void StartMainMenu(){
		// Example: menu created (1), canvas created (2), menu again (3) shows the mid ad. Then
		// canvas (4) and menu (5) show directly, and call 6 shows an ad again.
		count++;
		// The first visit always shows the new screen directly; only later visits can be replaced
		// by an ad.
		if(mMainMenu==null){
			mMainMenu=new MainMenu();
			mDisplay.setCurrent(mMainMenu);
		}else{
			if(count%3==0){
				showMiddleAd(mMainMenu);
			}else{
				mDisplay.setCurrent(mMainMenu);
			}
		}
	}
	
	public void startMainCanvas(){
		count++;
		if(mCanvas==null){
			mCanvas = new MainCanvas();
			mDisplay.setCurrent(mCanvas);
		}else{
			if(count%3==0){
				showMiddleAd(mCanvas);
			}else{
				mDisplay.setCurrent(mCanvas);
			}
		}			
	}
	
	private BCAdsClientBanner mClientBannerUp;
	private BCAdsClientBanner mClientBannerDown;
	private Banner mBannerUp;
	private Banner mBannerDown;
	public static Image mAdUpImage = null;
	public static Image mAdDownImage = null;
	/**
	 * Only one screen at a time receives repaint requests; each registerForUP or registerForDown
	 * call replaces it.
	 */
	public static Callback mCallBack=null;
	private int mDrawUpX;
	private int mDrawUpY;
	private int mDrawDX;
	private int mDrawDY;
	private int mUPWidth;
	private int mUPHeight;
	private int mDWidth;
	private int mDHeight;
	public static WMidlet mThis;
	private Thread mAdThread;
	private boolean mAdThreadStatus;
	private boolean mUpAdStatus;
	private boolean mDownAdStatus;
	
	private String BUZZ_CITY_APP_ID = getAppProperty("BUZZ_CITY_APP_ID");
	int mBuzID;
	
	public void registerAd(){
		mThis = this;
		HttpConnection c = null;
		InputStream mInputStream = null;
		// Reads at most five bytes from the URL held in the app property and parses them as a
		// number; any failure here is swallowed.
		try{
			c = (HttpConnection)Connector.open(BUZZ_CITY_APP_ID);
			mInputStream = c.openInputStream();
			byte[] b = new byte[5];
			mInputStream.read(b);
			mBuzID= Integer.parseInt(new String(b).trim());
		}catch(Exception e){
			
		}finally{
			// Each close has its own try, so a null stream or connection after a failed open does
			// not stop the other close.
			try{ mInputStream.close(); }catch(Exception e){}
			try{ c.close(); }catch(Exception e){}
		}
		// the fixed id is used regardless of the fetched one
		mBuzID=99853;
		mClientBannerUp=new BCAdsClientBanner(mBuzID, 4, this);
		mClientBannerDown=new BCAdsClientBanner(mBuzID, 4, this);
		
		// Far off-screen positions keep paintAd and adClicked from reaching any slot until a
		// registerFor call sets real coordinates.
		mDrawDY=-4000;
		mDrawDX=-4000;
		mDrawUpY=-4000;
		mDrawUpX=-4000;
	}
	
	private void startAdThread(){
		mAdThread=new Thread( new Runnable() {
			
			public void run() {
				// The top and bottom slots take turns, each followed by a 10 s sleep, so each slot
				// refreshes about every 20 s. Clearing mAdThreadStatus, or unregisterAd dropping
				// this thread, ends the loop after the current step.
				while(mAdThreadStatus && mAdThread == Thread.currentThread()){
					if(mUpAdStatus){
						if(mClientBannerUp!=null){
							mBannerUp=mClientBannerUp.getBanner();
							if(mBannerUp!=null){
								try{
									mAdUpImage=(Image) mBannerUp.getItem();
									mAdUpImage = scaleImage(mAdUpImage, mUPWidth, mUPHeight);
									mCallBack.callRepaint(mDrawUpX,mDrawUpY,mUPWidth,mUPHeight);
									
								}catch (Exception e){
									e.printStackTrace();
								}
							}
						}
					}
					try {
						Thread.sleep(10000);
					} catch (InterruptedException e) {	}
					if(mDownAdStatus){
						if(mClientBannerDown!=null){
							mBannerDown=mClientBannerDown.getBanner();
							if(mBannerDown!=null){
								try{
									// Only image banners replace mAdDownImage; for other types the
									// old image stays and is still repainted.
									if(mBannerDown.getType().equals("image")){
										mAdDownImage=(Image) mBannerDown.getItem();
										mAdDownImage = scaleImage(mAdDownImage, mDWidth, mDHeight ); 
									}else{
										System.out.println("hello  textual Ads");
									}
									mCallBack.callRepaint(mDrawDX,mDrawDY,mDWidth,mDHeight);
								}catch (Exception e){
									e.printStackTrace();
								}
							}
						}
					}
					try {
						Thread.sleep(10000);
					} catch (InterruptedException e) {	}
				}
				System.out.println("Thread Dead");
			}
		});
		mAdThread.start();
	}
	
	public void unregisterAd(){
		// Moves both slots off-screen so any image still held is drawn outside the canvas and
		// cannot be hit by adClicked.
		mDrawUpY=-2000;
		mDrawUpX=-2000;
		mDrawDY=-2000;
		mDrawDX=-2000;
		mAdThreadStatus=false;
		mDownAdStatus=false;
		mUpAdStatus=false;
		mCallBack=null;
		try{
			mAdThread.interrupt();
			System.out.println("mAdthreadis dead ="+mAdThread.isAlive());
			// A thread still leaving its loop counts as alive, so the next registration starts a new one.
			mAdThread=null;
		}catch(Exception e){
			
		}
	}
	
	public void paintAd(Graphics g){
		if(mAdUpImage!=null)
			g.drawImage(mAdUpImage, mDrawUpX,mDrawUpY, 0);
		if(mAdDownImage!=null)
			g.drawImage(mAdDownImage, mDrawDX,mDrawDY, 0);
	}
	
	public void registerForUP(Callback callback){
		// A second call while the top slot is active does nothing, so the earlier callback and
		// size stay in place.
		if(!mUpAdStatus){
			mUpAdStatus=true;
			mCallBack=callback;
			mDrawUpX=0;
			mDrawUpY=0;
			mUPWidth=AppProperty.SCREEN_WIDTH;
			// The strip is 15% of the screen height, rounded down by integer division: 320 px
			// gives 48 px at the top.
			mUPHeight=AppProperty.SCREEN_HEIGHT*15/100;
			mAdThreadStatus=true;
			if(mAdThread!=null){
				if(!mAdThread.isAlive()){
					startAdThread();
				}
			}else{
				startAdThread();
			}
		}
	}
	
	/**
	 * Unlike the top slot, this always re-registers and replaces the callback.
	 */
	public void registerForDown(Callback callback){
		mDownAdStatus=true;
		mCallBack=callback;
		mDrawDX=0;
		mDWidth=AppProperty.SCREEN_WIDTH;
		mDHeight=AppProperty.SCREEN_HEIGHT*15/100;
		// Anchors the strip to the bottom edge: height 320 gives a 48 px strip starting at y 272.
		mDrawDY=AppProperty.SCREEN_HEIGHT-mDHeight;
		mAdThreadStatus=true;
		// A new thread is started only when none exists or the old one has ended, so the two slots
		// share one loop.
		if(mAdThread!=null){
			if(!mAdThread.isAlive()){
				startAdThread();
			}
		}else{
			startAdThread();
		}
	}
	
	public void adClicked(int x,int y){
		if(mAdUpImage!=null){
			// Bounds are inclusive on both edges; where both strips overlap, one tap clicks both
			// ads.
			if(x>=mDrawUpX&&x<=mDrawUpX+mUPWidth){
				if(y>=mDrawUpY&&y<=mDrawUpY+mUPHeight){
					adUpClicked();
				}
			}
		}
		if(mAdDownImage!=null){
			if(x>=mDrawDX&&x<=mDrawDX+mDWidth){
				if(y>=mDrawDY&&y<=mDrawDY+mDHeight){
					adDownClicked();
				}
			}
		}
	}
	
	public void adUpClicked(){
		mClientBannerUp.clickAd();
	}
	
	public void adDownClicked(){
		mClientBannerDown.clickAd();
	}
	
	public void unregisterUp(){
		mDrawUpY=-2000;
		mDrawUpX=-2000;
		mUpAdStatus=false;
	}
	
	public void unregisterDown(){
		mDrawDY=-2000;
		mDrawDX=-2000;
		mDownAdStatus=false;
	}
	
	// nearest-neighbour resize of the image to the given size
	public Image scaleImage(Image original, int newWidth, int newHeight) {
        int[] rawInput = new int[original.getHeight() * original.getWidth()];
        original.getRGB(rawInput, 0, original.getWidth(), 0, 0,original.getWidth(), original.getHeight());

        int[] rawOutput = new int[newWidth * newHeight];

        // Each source row is walked in exact steps, so every output row advances the index by one
        // full source width. YD adds the remaining whole rows to skip, and YR carries the
        // fractional part.
        int YD=(original.getHeight() / newHeight)*original.getWidth()-original.getWidth();
        int YR= original.getHeight() % newHeight;
        // Example: width 100 to 30 gives XD 3 and XR 10. XE gains 10 per pixel and overflows 30 on
        // every third pixel, adding 1. That makes 30×3 + 10 = 100 source pixels per row.
        int XD=original.getWidth() / newWidth;
        int XR= original.getWidth() % newWidth;
        int outOffset= 0;
        int inOffset= 0;
        int YE= 0;
        for(int y = newHeight; y > 0; y--) {
            int XE= 0;
            for(int x = newWidth; x > 0; x--) {
                rawOutput[outOffset++] = rawInput[inOffset];
                inOffset += XD;
                XE += XR;
                if(XE >= newWidth) {
                    XE -= newWidth;
                    inOffset++;
                }
            }
            inOffset += YD;
            // Example: height 60 to 48 gives YD 0 and YR 12. YE overflows 48 on every fourth
            // output row, skipping one extra source row, so 48 rows span 60.
            YE += YR;
            if(YE >= newHeight) {
                YE -= newHeight;
                inOffset += original.getWidth();
            }
        }

        // Passing false drops the alpha channel, so transparent banner pixels come out opaque.
        return Image.createRGBImage(rawOutput, newWidth, newHeight, false);
    }

	public void drawAdUpRect(Graphics g){
		int color = g.getColor();
		g.setColor(0xff0000);
		g.drawRect(mDrawUpX, mDrawUpY, mUPWidth+5, mUPHeight+5);
		g.setColor(color);
		
	}
	
	public void drawAdDownRect(Graphics g){
		int color = g.getColor();
		g.setColor(0xff0000);
		g.drawRect(mDrawDX, mDrawDY, mDWidth, mDHeight);
		g.setColor(color);
	}
	
	public interface Callback{
		public void callRepaint(int x, int y, int width, int height);
	}
}
