/*
 * Shows a full-screen banner with a like button and an exit button, plus the shared top ad strip
 * from WMidlet. Each time the canvas is shown, it claims the top ad slot and clears the bottom
 * one, so ad refreshes repaint only the strip area. Input works by touch or by keys. With keys, a
 * selection cycles between the ad (0), like (1) and exit (2) and is drawn as a focus rectangle.
 */
package com.torsato.utilities;

import com.torsato.general.AppProperty;
import com.torsato.general.GeneralFunction;
import com.torsato.main.WMidlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class FBLikeCanvas extends Canvas implements Button.Callback {
	Image mImage=GeneralFunction.CreateImage("fbimage/banner.png");
	Button mLikeButton;
	Button mCancelButton;
	final int LIKE_BUTTON =1;
	final int CANCEL_BUTTON=2;
	int mCurrentButtonSelected=0;
	public FBLikeCanvas(){
		 setFullScreenMode(true);
		 mLikeButton=new Button(GeneralFunction.CreateImage("fbimage/like.png"),10,10,LIKE_BUTTON, this);
		 // The start coordinates given to the constructors are replaced here. Both buttons are
		 // centred horizontally and stacked from the bottom edge. Screen height 320 with 40 px
		 // buttons puts like at y 220 and exit at y 270.
		 mLikeButton.SetCordinate((getWidth()-mLikeButton.getWidth())/2, getHeight()-(2*(mLikeButton.getHeight()+10)));
		 mCancelButton=new Button(GeneralFunction.CreateImage("fbimage/exit.png"),10,365,CANCEL_BUTTON, this);
		 mCancelButton.SetCordinate((getWidth()-mCancelButton.getWidth())/2, getHeight()-(1*(mCancelButton.getHeight()+10)));
	}
	
	protected void showNotify() {
		super.showNotify();
		// If the top slot is still active from an earlier screen, registerForUP ignores this call
		// and keeps that screen's callback.
		WMidlet.mThis.registerForUP(new WMidlet.Callback() {
			
			public void callRepaint(int x, int y, int width, int height) {
				FBLikeCanvas.this.repaint(x, y, width, height);
				
			}
		} );
		WMidlet.mThis.unregisterDown();
	}
	
	protected void paint(Graphics g) {
		g.drawImage(mImage, 0,0, 0);
		mCancelButton.paint(g);
		mLikeButton.paint(g);
		// Drawn after the buttons, so an ad strip that reaches a button covers it.
		WMidlet.mThis.paintAd(g);
		// Focus outlines appear only on devices without pointer events, as set in
		// StartSplashScreen.
		if(AppProperty.KEY_PRESS_ACTIVE){
			switch (mCurrentButtonSelected) {
			case LIKE_BUTTON:
				g.drawRect(mLikeButton.getX()-2,mLikeButton.getY()-2,mLikeButton.getWidth()+4,mLikeButton.getHeight()+4);
				break;
			case CANCEL_BUTTON:
				g.drawRect(mCancelButton.getX() -2, mCancelButton.getY()-2,mCancelButton.getWidth()+4,mCancelButton.getHeight()+4);
				break;
			case 0:
				WMidlet.mThis.drawAdUpRect(g);
				break;
			}
		}
	}
	
	
	protected void pointerPressed(int x, int y) {
		// Each check runs on its own, so one tap is tested against exit, like and the ad strip in
		// turn.
		if (mCancelButton.pointerPressed(x, y))
			WMidlet.mMidlet.exitMIDlet();
		if(mLikeButton.pointerPressed(x, y)){
			try {
				WMidlet.mMidlet.platformRequest("https://social.example/pages/SampleStudio/100000000000000");
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		}
		WMidlet.mThis.adClicked(x, y);
	}
	
	protected void keyPressed(int KeyCode) {
		super.keyPressed(KeyCode);
		// Selection steps backward 0→2→1→0 and forward 0→1→2→0.
		if(KeyCode == -1){
			mCurrentButtonSelected--;
			if(mCurrentButtonSelected<0){
				mCurrentButtonSelected=CANCEL_BUTTON;
			}
		}
		if(KeyCode == -2){
			mCurrentButtonSelected++;
			if(mCurrentButtonSelected>CANCEL_BUTTON){
				mCurrentButtonSelected=0;
			}
		}
		if(KeyCode == -5){
			// Selection 0 is the top ad strip, which has no Button, so it is clicked through
			// WMidlet directly.
			if(mCurrentButtonSelected==0){
				WMidlet.mThis.adUpClicked();
			}else{
				buttonClicked(mCurrentButtonSelected);
			}
		}
		repaint();
	}
	
	
	public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
		repaint(xcordi, ycordi, width, height);
	}
	
	
	public void buttonClicked(int buttonId) {
		switch (buttonId) {
		case CANCEL_BUTTON:
			WMidlet.mMidlet.exitMIDlet();
			break;
		case LIKE_BUTTON:{
			try {
				WMidlet.mMidlet.platformRequest("https://social.example/pages/SampleStudio/100000000000000");
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
		}
		}
			repaint();
	}
}
