/*
 * Runs the sound-board screen: a background, a top row of five buttons, a horizontal slider of 15
 * sound icons, a progress bar and a monkey image. Touching an icon, or pressing fire on it, plays
 * its wav and starts a progress-bar thread and a vibration thread. Both loops run while
 * mSoundControl is true, and fileReachedEndOfMedia clears it and starts the monkey animation.
 * Keypad focus is the pair mCurrentRowSelected (1 buttons, 2 slider, 3 and 4 setting toggles) and
 * mCurrentColumnSelected, which paint outlines. The setting toggles exist only after
 * BUTTON_VIBRATION is first pressed, and paint and pointerPressed use them only while
 * mSettingStatus is true.
 */
package com.torsato.main;

import com.torsato.general.AppProperty;
import com.torsato.general.GeneralFunction;
import com.torsato.utilities.Button;
import com.torsato.utilities.PlayAudioFille;
import com.torsato.utilities.SaveAudio;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainCanvas extends Canvas implements HSliderItem.CallBack,HSliderContainer.CallBack,Button.Callback,PlayAudioFille.CallBack{
	Image mBackGround;
	Image mMonkey0;
	Image mMonkey1;
	Image mMonkey2;
	/**
	 * Frame that paint draws; the monkey thread swaps it between mMonkey1 and mMonkey2 and then
	 * restores mMonkey0.
	 */
	Image mTempMonkey;
	public static int mBackXpos=0;
	public static int mBackYpos=0;
	HSliderContainer mHSliderContainer;
	/**
	 * Slot i holds icon/i.png and plays sound/i.wav, so the index ties the icon, the sound and the
	 * SOUND_NAMES entry together.
	 */
	HSliderItem[] mHSliderItem=new HSliderItem[15];
	/**
	 * Ids are given to each Button and come back through buttonClicked; the two status ids belong
	 * to the setting toggles.
	 */
	public static final int BUTTON_SAVE=0;
	public static final int BUTTON_MORE_APPS=1;
	public static final int BUTTON_LIKE=2;
	public static final int BUTTON_BACK=4;
	public static final int BUTTON_VIBRATION=3;
	public static final int BUTTON_VIBRATION_STATUS=5;
	public static final int BUTTON_SOUND_STATUS=6;
	/**
	 * Three percent of screen height; a 320-pixel-high screen gives 9.
	 */
	private int BUTTON_Y_POS=(AppProperty.SCREEN_HEIGHT*3)/100;
	/**
	 * Buttons sit at 5, 23, 41, 59 and 77 percent of the width; at 240 wide that is x 12, 55, 98,
	 * 141 and 184. Field initializers run before the constructor calls setFullScreenMode, so
	 * getWidth here is the width before full-screen mode.
	 */
	Button mFileToSave=new Button(GeneralFunction.CreateImage("buttons/download.png"), getWidth()*5/100,BUTTON_Y_POS , BUTTON_SAVE, this);
	Button mMoreApp=new Button(GeneralFunction.CreateImage("buttons/moreapps.png"), getWidth()*23/100,BUTTON_Y_POS , BUTTON_MORE_APPS, this);
	Button mLikeButton=new Button(GeneralFunction.CreateImage("buttons/rate.png"), getWidth()*41/100, BUTTON_Y_POS, BUTTON_LIKE, this);
	Button mVibratButton=new Button(GeneralFunction.CreateImage("buttons/settings.png"), getWidth()*59/100, BUTTON_Y_POS, BUTTON_VIBRATION, this);
	Button mBackButton=new Button(GeneralFunction.CreateImage("buttons/back.png"), getWidth()*77/100, BUTTON_Y_POS, BUTTON_BACK, this);
	Image mSoundOn=GeneralFunction.CreateImage("setting/soundon.png");
	Image mVibrationOn=GeneralFunction.CreateImage("setting/vibrationon.png");
	Image mSoundOff=GeneralFunction.CreateImage("setting/soundoff.png");
	Image mVibrationOff=GeneralFunction.CreateImage("setting/vibrationoff.png");
	Image mBStrip=GeneralFunction.CreateImage("buttons/bstrip.png");
	PlayAudioFille mPlayAudioFille;
	// Keypad navigation state
	int rowOneLength=5;
	int rowTwoLength=5;
	/**
	 * Column count for keypad row 2, the slider, which indexes mHSliderItem, so SOUND_NAMES must
	 * have at most 15 entries.
	 */
	int sliderLength=AppProperty.SOUND_NAMES.length;
	int mCurrentRowSelected=1;
	/**
	 * Static and shared by row 1 (button index) and row 2 (slider index).
	 */
	public static int mCurrentColumnSelected=0;
	/**
	 * Slider column kept while focus is in another row, so returning to row 2 restores it.
	 */
	int mCurrentItemNoSelected;
	int mRowFiveLength=1;
	public static MainCanvas mThis;
	Button mSettingVib;
	Button mSettingSound;
	/**
	 * Both entries are null until the first BUTTON_VIBRATION press stores the new toggles, and
	 * drawingForKeyPad reads them for rows 3 and 4.
	 */
	Button[] BUTTON_SETTING={mSettingVib,mSettingSound};
	/**
	 * Each button's array index equals its id, so keypad row 1 passes the column straight to
	 * buttonClicked.
	 */
	Button[] BUTTONS_UPPER={mFileToSave,mMoreApp,mLikeButton,mVibratButton,mBackButton};
	/**
	 * True while the settings panel is open; it decides which buttons paint and which receive
	 * touches.
	 */
	private boolean mSettingStatus;
	/**
	 * Read by the vibration loop on every pass, so clearing it stops vibration.
	 */
	public static boolean mVibrationStatus=true;
	public static boolean mSoundStatus=true;
	Image mProgressBar;
	int mCurrentSound;
	/**
	 * Last slider item pressed; BUTTON_SAVE saves this sound.
	 */
	int mCurrentFileNo;
	/**
	 * Newest vibration thread; an older loop exits once it is no longer the thread stored here.
	 */
	Thread mViThread;
	
	public MainCanvas() {
		super();		 
		setFullScreenMode(true);
		mThis=this;
		// The player reports end of media and repaint requests back through this canvas.
		mPlayAudioFille=new PlayAudioFille(this);
		mBackGround=GeneralFunction.CreateImage("general/bg.png");
		// Items are added in index order, so the container holds them in the same order as
		// mHSliderItem.
		mHSliderContainer=new HSliderContainer(AppProperty.SLIDER_START_X_POS, AppProperty.SLIDER_START_Y_POS, this);
		for (int i = 0; i < mHSliderItem.length; i++) {
			mHSliderItem[i]=new HSliderItem(GeneralFunction.CreateImage("icon/"+i+".png"),i, this);
			mHSliderContainer.addItem(mHSliderItem[i]);
		}
		mProgressBar=GeneralFunction.CreateImage("bar/0.png");
		mMonkey0=GeneralFunction.CreateImage("general/m0.png");
		mMonkey1=GeneralFunction.CreateImage("general/m1.png");
		mMonkey2=GeneralFunction.CreateImage("general/m2.png");
		mTempMonkey=mMonkey0;
		
	}
	
	protected void showNotify() {
		super.showNotify();
	}
	
	/**
	 * Stops playback and clears the vibration flag, so a running vibration loop ends; the flag
	 * stays false until the user toggles it again.
	 */
	protected void hideNotify() {
		super.hideNotify();
		mPlayAudioFille.stopAll();
		mVibrationStatus=false;
	}

	/**
	 * Outlines the focused item in the current colour: two offset arcs around a top button or
	 * slider icon, and a rectangle around the vibration toggle (row 3) or sound toggle (row 4).
	 */
	private void drawingForKeyPad(Graphics g) {
		switch (mCurrentRowSelected) {
		case 1:
			g.drawArc(BUTTONS_UPPER[mCurrentColumnSelected].getX()-1, BUTTONS_UPPER[mCurrentColumnSelected].getY(), BUTTONS_UPPER[mCurrentColumnSelected].getWidth()+1,BUTTONS_UPPER[mCurrentColumnSelected].getHeight()-1, 22, 360);
			g.drawArc(BUTTONS_UPPER[mCurrentColumnSelected].getX(), BUTTONS_UPPER[mCurrentColumnSelected].getY()+1, BUTTONS_UPPER[mCurrentColumnSelected].getWidth()-1,BUTTONS_UPPER[mCurrentColumnSelected].getHeight()-3, 22, 360);
			break;
		case 2:
			g.drawArc(mHSliderItem[mCurrentColumnSelected].getX()-1, mHSliderItem[mCurrentColumnSelected].getY()-1, mHSliderItem[mCurrentColumnSelected].getWidth()-5, mHSliderItem[mCurrentColumnSelected].getHeight()-8, 50, 360);
			g.drawArc(mHSliderItem[mCurrentColumnSelected].getX(), mHSliderItem[mCurrentColumnSelected].getY(), mHSliderItem[mCurrentColumnSelected].getWidth()-7, mHSliderItem[mCurrentColumnSelected].getHeight()-10, 50, 360);
			break;
		case 3:
			g.drawRect(BUTTON_SETTING[0].getX(), BUTTON_SETTING[0].getY(), BUTTON_SETTING[0].getWidth(), BUTTON_SETTING[0].getHeight());
			break;
		case 4:
			g.drawRect(BUTTON_SETTING[1].getX(), BUTTON_SETTING[1].getY(), BUTTON_SETTING[1].getWidth(), BUTTON_SETTING[1].getHeight());
			break;
		default:
			break;
		}
		repaint();
	}
	
	/**
	 * Drawing On Canvas
	 */
	protected void paint(Graphics g) {
		// Later draws cover earlier ones, so the background goes first and the buttons and keypad
		// outline go last.
		g.drawImage(mBackGround, mBackXpos, mBackYpos, 0);
		g.drawImage(mBStrip, 0, 4, 0);
		g.drawImage(mProgressBar, (getWidth()*2)/100, (getHeight()*53)/100, 0);
		g.drawImage(mTempMonkey, (getWidth()*60)/100, (getHeight()*50)/100, 0);
		mHSliderContainer.paint(g);
		mFileToSave.paint(g);
		mBackButton.paint(g);
		mLikeButton.paint(g);
		mMoreApp.paint(g);
		mBackButton.paint(g);
		mVibratButton.paint(g);
		if (mSettingStatus) {
			mSettingSound.paint(g);
			mSettingVib.paint(g);
		}
		// The keypad outline is drawn only while AppProperty.KEY_PRESS_ACTIVE is set.
		if (AppProperty.KEY_PRESS_ACTIVE) {
			g.setColor(0xffffff);
			drawingForKeyPad(g);
		}
	}

	/**
	 * PoinetPressed For Canvas
	 */
	protected void pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		// While the panel is open, only the two toggles and the settings button receive touches,
		// so the slider and the other buttons ignore them.
		if (mSettingStatus) {
			mSettingSound.pointerPressed(x, y);
			mSettingVib.pointerPressed(x, y);
			mVibratButton.pointerPressed(x, y);
		}else {
			mHSliderContainer.pointerPressed(x, y);
			mFileToSave.pointerPressed(x, y);
			mMoreApp.pointerPressed(x, y);
			mLikeButton.pointerPressed(x, y);
			mVibratButton.pointerPressed(x, y);
			mBackButton.pointerPressed(x, y);
		}
		// Every touch is also passed to the midlet's ad handler, whichever branch ran.
		WMidlet.mThis.adClicked(x, y);
	}
	
	// Raw device key codes: -5 fire, -3 left, -4 right, -2 and -1 the vertical arrows
	protected void keyPressed(int keyCode) {
		switch (mCurrentRowSelected) {
		case 1:
			switch (keyCode) {
			case -5:
			case Canvas.KEY_NUM5:
				buttonClicked(mCurrentColumnSelected);
				break;
			// Left and right wrap around the five buttons; left from column 0 goes to column 4.
			case -3:
				if (mCurrentColumnSelected>0) {
					mCurrentColumnSelected--;
				}else {
					mCurrentColumnSelected=rowOneLength-1;
				}
				break;
			case -4:
				if (mCurrentColumnSelected<rowOneLength-1) {
					mCurrentColumnSelected++;
				}else {
					mCurrentColumnSelected=0;
				}
				break;
			case -2:
			case Canvas.KEY_NUM8:	
					// Down moves focus to the vibration toggle when the panel is open, otherwise
					// to the first slider icon; up returns to the remembered slider column.
					if (mSettingStatus) {
						mCurrentRowSelected=3;
					}else {
						mCurrentRowSelected=2;
					}
					mCurrentColumnSelected=0;
				break;
			case -1:
			case Canvas.KEY_NUM2:
				mCurrentRowSelected=2;
				mCurrentColumnSelected=mCurrentItemNoSelected;
				break;
			default:
				break;
			}
			
			break;
		case 2:
			// Row 1 reuses mCurrentColumnSelected for buttons, so the slider column is restored
			// from mCurrentItemNoSelected before every key.
			mCurrentColumnSelected=mCurrentItemNoSelected;
			switch (keyCode) {
			case -5:
			case Canvas.KEY_NUM5:
				// Imitates a touch on the focused icon: sets the container's pressed item,
				// releases at its stored press point, then plays the item directly.
				mHSliderContainer.mItemPressed=mHSliderItem[mCurrentColumnSelected];
				mHSliderContainer.pointerReleased(HSliderContainer.POINTER_PRESSED_X, HSliderContainer.POINTER_PRESSED_Y);
				hItemPressed(mCurrentColumnSelected);
				break;
			case -3:
				if (mCurrentColumnSelected>0) {
					mCurrentColumnSelected--;
				}else {
					// Wrapping left from column 0 jumps to the last icon and calls resetToFinal on
					// the container.
					mCurrentColumnSelected=sliderLength-1;
					mHSliderContainer.resetToFinal();
				}
				// When the focused icon's x falls below 5 percent of the screen width (12 pixels
				// on a 240-wide screen), setX is called with the icon width.
				if (mHSliderItem[mCurrentColumnSelected].getX()<(AppProperty.SCREEN_WIDTH*5)/100) {
					mHSliderContainer.setX(mHSliderItem[mCurrentColumnSelected].getWidth());
				}
				mCurrentItemNoSelected=mCurrentColumnSelected;
				break;
			case -4:
				if (mCurrentColumnSelected<sliderLength-1) {
					mCurrentColumnSelected++;
				}else{
					mCurrentColumnSelected=0;
					mHSliderContainer.resetToInitial();
				}
				// When the icon lies more than one icon width past the container's x, setX is
				// called with the negated icon width.
				if (mHSliderItem[mCurrentColumnSelected].getX()-mHSliderContainer.getX()>mHSliderItem[mCurrentColumnSelected].getWidth()) {
					mHSliderContainer.setX(-mHSliderItem[mCurrentColumnSelected].getWidth());
				}
				mCurrentItemNoSelected=mCurrentColumnSelected;
				break;
			case -2:
			case Canvas.KEY_NUM8:
				// Up and down both leave the slider for the first top button.
				mCurrentRowSelected=1;
				mCurrentColumnSelected=0;
				break;
			case -1:
			case Canvas.KEY_NUM2:
				mCurrentRowSelected=1;
				mCurrentColumnSelected=0;
				break;
			default:
				break;
			}
			break;
		case 3:
			switch (keyCode) {
			case -5:
			case Canvas.KEY_NUM5:
				// buttonClicked sets row 1 and closes the panel, and the next line overrides the row to 2.
				buttonClicked(BUTTON_VIBRATION_STATUS);
				mCurrentRowSelected=2;
				break;
			case -2:
			case Canvas.KEY_NUM8:
				// Down moves from the vibration toggle to the sound toggle, and down again goes to
				// the slider.
				mCurrentRowSelected=4;
				mCurrentColumnSelected=0;
				break;
			case -1:
			case Canvas.KEY_NUM2:
				mCurrentRowSelected=1;
				mCurrentColumnSelected=0;
				break;
			default:
				break;
			}
			break;
		case 4:
			switch (keyCode) {
			case -5:
			case Canvas.KEY_NUM5:
				buttonClicked(BUTTON_SOUND_STATUS);
				mCurrentRowSelected=2;
				break;
			case -2:
			case Canvas.KEY_NUM8:
				mCurrentRowSelected=2;
				mCurrentColumnSelected=0;
				break;
			case -1:
			case Canvas.KEY_NUM2:
				mCurrentRowSelected=3;
				mCurrentColumnSelected=0;
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		repaint();
	}
	
	/**
	 * Pointer Dragged
	 */
	protected void pointerDragged(int x, int y) {
		// Drags go only to the slider; the buttons take only pointerPressed.
		mHSliderContainer.pointerDragged(x, y);
		super.pointerDragged(x, y);
	}
	
	protected void pointerReleased(int x, int y) {
		mHSliderContainer.pointerReleased(x, y);
		super.pointerReleased(x, y);
	}
	
	/**
	 *  Call Back from Slider Item
	 */
	public void callRepaint() {
		repaint();
	}
	
	/**
	 *  HSliderItem Call Back When it Pressed
	 */
	public void hItemPressed(int itemNo){
		// Sets mSoundControl before the threads start so their loops run. With sound off, no
		// sample plays and no progress thread starts, but the vibration thread still starts.
		mSoundControl=true; 
		mCurrentFileNo=itemNo;
		if (mSoundStatus) {
			mPlayAudioFille.stopAll();
			mPlayAudioFille.playSample("sound/"+itemNo+".wav", false, 1, "audio/x-wav");
			startProgressThread();
		}
		viberationThread();
	}
	
	public void viberationThread() {
		mViThread=new Thread(new Runnable() {
			
			public void run() {
				// With sound on, each pass vibrates 100 ms and sleeps 100 ms until end of media
				// clears mSoundControl. With sound off, one 1000 ms vibration clears
				// mVibrationStatus, which ends the loop and leaves the flag off for later presses.
				while (mSoundControl && mVibrationStatus && mViThread == Thread.currentThread()) {
					if (mSoundStatus) {
						GeneralFunction.startVibrate(100);
						GeneralFunction.sleepThread(100);
					}else {
						GeneralFunction.startVibrate(1000);
						mVibrationStatus=false;
					}
					repaint();
				}
			}
		});
		mViThread.start();
	}
	
	/**
	 * Copies a bundled sound resource into a file
	 */
	public void saveFile(String filepath,String filename){		
		// Reads the whole resource into memory in 4096-byte chunks, then passes the bytes to
		// SaveAudio.writeToFile with an empty path. An IOException is printed, and the stream is
		// closed in the finally block.
		InputStream mAudioStream=getClass().getResourceAsStream(filepath);
		try {
			ByteArrayOutputStream mAudioBytes=new ByteArrayOutputStream();
			byte b[]=new byte[4096];
			for (int n=mAudioStream.read(b); n!=-1; n=mAudioStream.read(b)) {
				mAudioBytes.write(b, 0, n);
			}
			new SaveAudio().writeToFile(mAudioBytes.toByteArray(), "", filename);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				mAudioStream.close();
			} catch (IOException e) {
			}
		}
	}
	
	/**
	 * Button Call Back
	 */
	public void buttonClicked(int buttonId){ 
		// for hiding the setting
	if (buttonId!=BUTTON_VIBRATION) {
		mSettingStatus=false;
	}
		switch (buttonId) {
		case BUTTON_SAVE:
			// The leading slash makes the resource path absolute; the file is named from
			// SOUND_NAMES at the same index plus .wav.
			saveFile("/sound/"+mCurrentFileNo+".wav", AppProperty.SOUND_NAMES[mCurrentFileNo]+".wav");
			break;
		case BUTTON_MORE_APPS:
			try {
				// Asks the platform to open AppProperty.MORE_APP_LINK; if that fails, the
				// exception is only printed.
				WMidlet.mMidlet.platformRequest(AppProperty.MORE_APP_LINK);
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
			break;
		case BUTTON_LIKE:
			try {
				
				 WMidlet.mMidlet.platformRequest("https://social.example/pages/SampleStudio/100000000000001");
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace(); 
			}
			break;
		case BUTTON_VIBRATION:
			// Each press opens or closes the panel. The toggles are placed a quarter of the sound
			// icon width left of the settings button: the vibration toggle 10 pixels below that
			// button's getLastY, the sound toggle at the vibration toggle's getLastY.
			mSettingStatus=!mSettingStatus;
			if (mVibrationStatus) {
				// Setting buttons are rebuilt on every toggle so their images match the current
				// flags; their ids route back to the status cases below.
				mSettingVib=new Button(mVibrationOn,mVibratButton.getX()-mSoundOn.getWidth()/4, mVibratButton.getLastY()+10, BUTTON_VIBRATION_STATUS,this);
			}else {
				mSettingVib=new Button(mVibrationOff,mVibratButton.getX()-mSoundOn.getWidth()/4, mVibratButton.getLastY()+10, BUTTON_VIBRATION_STATUS,this);
			}
			BUTTON_SETTING[0]=mSettingVib;
			if (mSoundStatus) {
				mSettingSound=new Button(mSoundOn,mVibratButton.getX()-mSoundOn.getWidth()/4, mSettingVib.getLastY(), BUTTON_SOUND_STATUS,this);
			}else{
				mSettingSound=new Button(mSoundOff,mVibratButton.getX()-mSoundOn.getWidth()/4, mSettingVib.getLastY(), BUTTON_SOUND_STATUS,this);
			}
			BUTTON_SETTING[1]=mSettingSound;
			break;
		case BUTTON_VIBRATION_STATUS:
			 // The toggle's current image holds its state; comparing it by reference to
			 // mVibrationOff decides which way the flag and image flip together.
			 if (mSettingVib.getImage()==mVibrationOff) {
				mVibrationStatus=true;
				mSettingVib.setImage(mVibrationOn);
			}else {
				mVibrationStatus=false;
				mSettingVib.setImage(mVibrationOff);
			}
			 mCurrentRowSelected=1;
			break;
		case BUTTON_SOUND_STATUS:
			if (mSettingSound.getImage()==mSoundOff) {
				mSoundStatus=true;
				mSettingSound.setImage(mSoundOn);
			}else {
				mSoundStatus=false;
				mSettingSound.setImage(mSoundOff);
			}
			 mCurrentRowSelected=1;
			break;
		case BUTTON_BACK:
			if (!mSettingStatus) {
				// Goes back to the main menu through the midlet.
				WMidlet.mMidlet.StartMainMenu();
			}else{
				mSettingStatus=false;
			}
			break;
		default:
			break;
		}
		repaint();
	}
	
	/**
	 * True from hItemPressed until fileReachedEndOfMedia; the progress and vibration loops both
	 * read it.
	 */
	private boolean mSoundControl=true;
	/**
	 * Cycles 1 through 9 then 0, choosing bar/N.png; at 200 ms per step a full cycle takes about 2
	 * seconds.
	 */
	private int mProgressImage=0;
	private Thread mProgressThread;
	
	/**
	 * Progressbar Thread
	 */
	private void startProgressThread(){		
		mProgressThread=new Thread(
				new Runnable() {
					
					public void run() {
						// Only the newest thread runs, so a press during a sound starts no second one.
						while (mSoundControl && mProgressThread == Thread.currentThread()) {
							mProgressImage++;
							if (mProgressImage>9) {
								mProgressImage=0;
							}
							 mProgressBar=GeneralFunction.CreateImage("bar/"+mProgressImage+".png");
							GeneralFunction.sleepThread(200);
							repaint();
						}
					}
				});
		mProgressThread.start();
	}
	
	/**
	 * PlayAudiofile Ended: stops the progress bar and starts the monkey animation
	 */
	public void fileReachedEndOfMedia(int fileno){
		System.out.println("stop sound"+fileno);
		// Ending the loops first lets the progress bar stop before the monkey animation starts.
		mSoundControl=false;
		startmonkeythread();
	}
	
	/**
	 * Animation Monkey 
	 */
	public void startmonkeythread() {
		new Thread(
				new Runnable() {
					public void run() {
					int i=0;
					// Stops the current audio, plays the monkey sound and shows ten frame pairs of
					// 100 ms each, about 2 seconds, then stops audio and restores the resting
					// frame.
					mPlayAudioFille.stopAll();
					mPlayAudioFille.playSample("sound/monkey_sound.wav", false, 1, "audio/x-wav");
					for (i = 0; i < 10; i++) {
						mTempMonkey=mMonkey1;
						repaint();
						GeneralFunction.sleepThread(100);
						mTempMonkey=mMonkey2;
						repaint();
						GeneralFunction.sleepThread(100);
					}
					mPlayAudioFille.stopAll();
					mTempMonkey=mMonkey0;
					repaint();
				}
			}).start();
	}

	/**
	 * Repaint request from the audio player
	 */
	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		// The rectangle is ignored; the whole canvas is repainted.
		repaint();
	}
	
	public void callRepaint(int x, int y, int width, int height) {
		repaint();
	}
}
