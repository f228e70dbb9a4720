package com.torsato.main;

import com.torsato.general.GeneralFunction;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One image in an HSliderContainer row. The item number chooses both its slot and the icon file
 * names.
 */
public class HSliderItem{

	//=================================================================
	//	CALL BACK METHOD STARTING
	
	public static interface CallBack {
		public void callRepaint(int x,int y,int width,int height);
		public void hItemPressed(int itemNo);
	}
	
	//	CALL BACK METHOD ENDING
	//=================================================================
	private Image mItemImage;
	private int mItemXPos,mItemYPos;
	private boolean mItemPressedState;
	
	private CallBack mCallBack;
	//call back method
	
	private int mItemNO;
	//item No
	
	//CONSTRUCTOR STARTING
	
	public HSliderItem(Image image,int itemNo,CallBack callBack){
		this.mItemImage = image;
		mCallBack = callBack;
		this.mItemNO = itemNo;
	}
	
	//CONSTRUCTOR ENDING
	//=================================================================
	
	//=================================================================
	//GET ITEM NO STARTING
	
	public int getItemNo(){
		return this.mItemNO;
	}
	
	//GET ITEM NO ENDING
	//=================================================================
	
	//=================================================================
	//GETTER AND SETTER FUNCTION
	///////////////////////////////////////////
	/*Returns the current Image */
	public Image getImage(){
		return mItemImage;
	}
	/////////////////////////////////////////
	
	///////////////////////////////////////////
	public void setImage(Image tempImg){
		this.mItemImage = tempImg;
	}
	/////////////////////////////////////////
	
	///////////////////////////////////////////
	public void setX(int x){
		this.mItemXPos = x;
	}
	
	///////////////////////////////////////////
	
	///////////////////////////////////////////
	public int getWidth(){
		return this.mItemImage.getWidth();
	}
	
	///////////////////////////////////////////
	
	///////////////////////////////////////////
	public int getHeight(){
		return this.mItemImage.getHeight();
	}
	///////////////////////////////////////////
	
	///////////////////////////////////////////
	public void setY(int y){
		this.mItemYPos = y;
	}
	
	///////////////////////////////////////////
	
	///////////////////////////////////////////
	public int getX(){
		return this.mItemXPos;
	}
	
	///////////////////////////////////////////
	
	///////////////////////////////////////////
	public int getY(){
		return this.mItemYPos;
	}
	
	///////////////////////////////////////////
	//	GETTER AND SETTER FUNCTION ENDING
	//=================================================================
	

	//PAINT FUNCTION STARTING
	
	public void paint(Graphics g){
	    // Anchor 0 draws the image with its top-left corner at the item position.
	    g.drawImage(this.mItemImage,this.mItemXPos,this.mItemYPos,0);
	}
	//PAINT FUNCTION ENDING
	
	//=================================================================
	//POINTER PRESSED FUNCTION STARTING
	
	public boolean pointerPressed(int x,int y){
		// Strict comparisons: a point exactly on an edge of the image counts as a miss.
		if(x > mItemXPos && x < mItemXPos + this.mItemImage.getWidth() && y > mItemYPos  && y < mItemYPos + this.mItemImage.getHeight()){
			return true; 
		}
		return false;
	}
	
	//POINTER PRESSED FUNCTION ENDING
	//=================================================================
	
	
	//=================================================================
	//POINTER DRAGGED FUNCTION STARTING
	
	public void pointerDragged(int xdifference){
		this.setX(this.getX() + xdifference);
	}
	
	//POINTER DRAGGED FUNCTION ENDING
	//=================================================================
	
	//=================================================================
	//POINTER RELEASED FUNCTION STARTING
	
	public void pointerReleased(int x,int y){
		
		//show the pressed icon, then after some delay restore the normal one.
		new Thread( new Runnable(){
			public void run(){
				// The callback fires before the pressed image is shown, and it runs on this worker
				// thread rather than the event thread.
				mCallBack.hItemPressed(mItemNO);
				mItemPressedState = true;
				// Loads "icon/<number>a.png" for the pressed look and, 200 ms later,
				// "icon/<number>.png" again; both images are loaded anew on every tap.
				setImage(GeneralFunction.CreateImage("icon/" + getItemNo()+"a" + ".png"));
				// The repaint area uses the current position and the size of the image just set.
				mCallBack.callRepaint(mItemXPos,mItemYPos,mItemImage.getWidth(),mItemImage.getHeight());
				GeneralFunction.sleepThread(200);
				mItemPressedState = false;
				setImage(GeneralFunction.CreateImage("icon/" + getItemNo() + ".png"));
				mCallBack.callRepaint(mItemXPos,mItemYPos,mItemImage.getWidth(),mItemImage.getHeight());
				
			}
		}).start();
		
	}
	
	//POINTER RELEASED FUNCTION ENDING
	//=================================================================
	
}
