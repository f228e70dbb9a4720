package com.torsato.main;

import com.torsato.general.AppProperty;
import com.torsato.general.GeneralFunction;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Horizontal row of HSliderItem images that scrolls with pointer drags and fires an item on a tap.
 * Items are placed by their item number, not by the order they were added, in slots of image width
 * plus 5 pixels.
 */
public class HSliderContainer {

	//=============================================================================
	//						BEGINNING OF CALLBACK DEFINATION
	
	public static interface CallBack {
		public void callRepaint();
	}
	
	//						END OF CALLBACK DEFINATION
	//=============================================================================
	
	//=============================================================================
	//						BEGINNING OF DECLARATION
	
	public static int POINTER_PRESSED_X = -10,POINTER_PRESSED_Y = -10;
	//the following variable contain the position where the x pointer is tapped
	
	private int mItemXPos,mItemYPos;
	//the following variable is used for setting the position of the items in the container in it does not need to
	//paint again and again.
	public static int mStartX,mEndX;
	//the following variable contain the initial x position of the first item of the nav bar and the x position of the 
	//last bar, this would be useful for scrolling
	public HSliderItem mItemPressed;
	//the items in the container
	private int mContainerYPos,mContainerXPos,X_POS;
	//the above variable is to define the initial pos of the container item.
	
	private Vector mItemVector;
	//the vector to keep track of the items in the container.
	
	private int mTempX = -10;
	//the variable is used to reset the value in release state.
	
	private CallBack mCallBack;
	//the call back object.
	private boolean mPressedState;
	// The above boolean is used to check whether item is pressed or not
	//=============================================================================
	//						END OF DECLARATION
	//=============================================================================
	
	//=============================================================================
	//						BEGINNING OF CONSTRUCTER
	
	public HSliderContainer(int xpos,int ypos,CallBack obj){
		// mStartX, mEndX and the POINTER_PRESSED fields are static, so every container shares them
		// and the last one constructed sets the left scroll bound.
		this.mContainerXPos = xpos;
		this.mContainerYPos = ypos;
		//setting the inital value;
		mItemVector = new Vector();
		//initialising the vector
		mCallBack = obj;
		//setting the call back obj.
		mStartX = mContainerXPos;
		//setting the initial pos as the start = containerpos.
	}	
	
	// 						END OF CONSTRUCTER
	//=============================================================================
	
	
	//=============================================================================
	//						BEGINNING OF ADDITEM
	
	//the following method onyl adds the items to it.
	public void addItem(HSliderItem obj){
		// Example: container at x 10, item number 2, image 40 wide gives x = 10 + 2*45 = 100.
		obj.setX(mContainerXPos + obj.getItemNo()*(obj.getImage().getWidth() + 5)); // 5 is set for padding
		obj.setY(mContainerYPos);
		// The size used for mEndX is read after this add, so it covers the new item; the latest
		// image width is used for every slot.
		mItemVector.addElement(obj);
		//setting the endX= to the last
		mEndX = mContainerXPos + mItemVector.size()*(obj.getImage().getWidth() + 5);
		// Example: container at 10, three items 40 wide, screen 240, mStartX 10 gives 10 - 135 +
		// 230 = 105, the x that resetToFinal moves the container to: the last item ends 5 pixels
		// short of the right edge.
		X_POS = mContainerXPos - mItemVector.size()*(obj.getImage().getWidth() + 5) + (AppProperty.SCREEN_WIDTH - mStartX);
	}
	
	//						END OF ADDITEM
	//=============================================================================
	
	
	//=============================================================================
	//						BEGINNING OF SETX
	
	public void setX(int xdifference){
		mContainerXPos = mContainerXPos + xdifference;
		//setting the new container position
		mEndX = mEndX + xdifference;
		//setting the new position of the last bar.
		HSliderItem obj = null;
		for( int i = 0; i < mItemVector.size(); i++){
			// Items follow the drag only while MainCanvas.mCurrentColumnSelected is above 1;
			// otherwise they are laid out again from AppProperty.SLIDER_START_X_POS.
			if(MainCanvas.mCurrentColumnSelected > 1)
			{
				obj = (HSliderItem)mItemVector.elementAt(i);
				obj.pointerDragged(xdifference);
			}
			else
			{
				resetToInitial();
			}
		}
	}
	
	//						END OF SETX
	//=============================================================================
	
	//=============================================================================
	//						BEGINNING OF PAINT
	
	public void paint(Graphics g){
		HSliderItem obj = null;
		for( int i = 0; i < mItemVector.size(); i++){
			obj = (HSliderItem)mItemVector.elementAt(i);
			obj.paint(g);
		}
	}
	
	//						END OF PAINT
	//=============================================================================
	
	
	//=============================================================================
	//						BEGINNING OF POINTERPRESSED
	
	public void pointerPressed(int x,int y){
		//code excuted only if no item is pressed and the point lies within the container's row.
		//also the point's are set for further use
		if(mPressedState || y <= mContainerYPos || y >= mContainerYPos + 79)
		{
			// Presses are ignored while an earlier tap is still active, and outside the band
			// strictly between mContainerYPos and mContainerYPos + 79.
			return;
		}

		POINTER_PRESSED_X = x;
		POINTER_PRESSED_Y = y;
		// Seeds the drag origin so the first drag delta is measured from the press point.
		mTempX = POINTER_PRESSED_X;
		// POINTER_PRESSED_X will contain the position where it is tapped
		mPressedState = true;
		// pressed state is true
		HSliderItem obj = null;
		//used for navigating through the vector
		for( int i = 0 ; i < mItemVector.size(); i++){
			//get each item from the container
			obj = (HSliderItem)mItemVector.elementAt(i);
			//send the pointer pressed to each item.
			if(obj.pointerPressed(x,y)){
				// The first item whose bounds hold the point wins; with no items the loop does not
				// run and mItemPressed keeps its old value.
				mItemPressed = obj;
				// If pointer is pressed under this item then set the pressed object to this item
				return;
			}
			mItemPressed = null;
		}
		
	}
	
	//						END OF POINTERPRESSED
	//=============================================================================
	
	
	//=============================================================================
	//						BEGINNING OF GETX
	
	public int getX(){
		return mItemXPos;
	}
	
	//						END OF GETX
	//=============================================================================
	
	
	//=============================================================================
	//						BEGINNING OF GETITEM
	
	public HSliderItem getItem(int index){
		return (HSliderItem)mItemVector.elementAt(index);
	}
	
	//						END OF GETITEM
	//=============================================================================
	
	//=============================================================================
	//					BEGINNING OF RESETITEM
	
	//resets the item position to the default position 
	public void resetToInitial(){
		//resetting the containers position to default position
		mContainerXPos = AppProperty.SLIDER_START_X_POS;
		HSliderItem obj = null;
		//resetting the position of the container to the default position.
		for( int i = 0 ; i < mItemVector.size(); i++){
			obj = (HSliderItem) mItemVector.elementAt(i);
			obj.setX(mContainerXPos + obj.getItemNo()*(obj.getImage().getWidth() + 5));
			//resetting the position of the visible items
		}
		
	}
	//						END OF RESETITEM
	//=============================================================================
	
	//=============================================================================
	//					BEGINNING OF RESETITEM
	
	//moves the items to the final (fully scrolled) position
	public void resetToFinal(){
		//resetting the containers position to the final position
		mContainerXPos = X_POS;
		HSliderItem obj = null;
		//resetting the position of the container to the final position.
		for( int i = 0 ; i < mItemVector.size(); i++){
			obj = (HSliderItem) mItemVector.elementAt(i);
			obj.setX(mContainerXPos + obj.getItemNo()*(obj.getImage().getWidth() + 5));
			//resetting the position of the visible items
		}
		
	}
	//						END OF RESETITEM
	//=============================================================================
	
	//=============================================================================
	//						BEGINNING OF POINTERDRAGGED
	
	public void pointerDragged(int x,int y){
		
		// If pointer is not pressed at this object is not selected. No need to execute the below statement
		if(!mPressedState || y <= mContainerYPos || y >= mContainerYPos + 79)
		{
			return;
		}
		
		// Deltas are incremental: mTempX moves to each drag point, so each call scrolls only by
		// the distance since the last one.
		int xdifference = x - mTempX;
		mTempX = x;


		
		// Leftward scroll happens only when the row is wider than the screen and the container is
		// not right of mStartX.
		if(mEndX > AppProperty.SCREEN_WIDTH && xdifference < 0  && mContainerXPos <= mStartX){
			//scroll the container.
			setX(xdifference);
		}
		// If mStartX < mContainerXPos then do not increase the position
		if(mContainerXPos <= mStartX && xdifference > 0)
		{
			// To check whether next scrol will cross the starting position
			if(mContainerXPos + xdifference <= 0)
			{
				// Example: mStartX 10, container at -3, delta 8 gives 5, which is above 0, so the
				// else branch moves by 13 and lands on 10.
				setX(xdifference);
			}
			else
			{
				// Set the scroll to mStartX
				setX(mStartX - mContainerXPos);

			}
			
		}
		// Repaints on every drag inside the band, even when nothing scrolled.
		mCallBack.callRepaint();
	}
	
	//						END OF POINTERDRAGGED
	//=============================================================================
	
	
	//=============================================================================
	//						BEGINNING OF POINTERRELEASED
	
	// If pointer is released, its is presently in pressed state, and dragged is less than 5 pixel. Then invoke
	// the task 
	public synchronized void pointerReleased(int x,int y){
	    
	    // A tap means both axes moved under 5 pixels from the press and the press hit an item.
	    if(Math.abs(x - POINTER_PRESSED_X) < 5 && Math.abs(y - POINTER_PRESSED_Y) < 5 && mItemPressed != null)
	    {
	          // The following function identify which mItemPressed and send the corresponding event
	          mItemPressed.pointerReleased(x,y);
	          new Thread(new Runnable(){public void run() {
	          // mItemPressed cannot change while this runs, because mPressedState stays true until
	          // the end and pointerPressed ignores presses until then.
	          mItemPressed.setY(mItemPressed.getY() - 15);
	          mCallBack.callRepaint();
	          GeneralFunction.sleepThread(300);
	          mItemPressed.setY(mItemPressed.getY() + 15);
	          // Puts every item back on the start row, not only the one that was raised.
	          setY(AppProperty.SLIDER_START_Y_POS);
	          mCallBack.callRepaint();
	          // Cleared last so no new press starts during the 300 ms lift.
	          mPressedState = false;
			}
			private void setY(int yPos){
				HSliderItem obj = null;
				for( int i = 0 ; i < mItemVector.size(); i++){
					obj = (HSliderItem) mItemVector.elementAt(i);
					obj.setY(yPos);

				}
			}}).start();
	    }
	    else
	    {
		  // Not a tap on an item, so just clear the pressed state
		  mPressedState = false;
	    }
	    // Moves the press point back to -10 so a release with no fresh press is not read as a tap
	    // near the last one.
	    POINTER_PRESSED_X = -10;
	    POINTER_PRESSED_Y = -10;
	
	}
	
	//						END OF POINTERRELEASED
	//=============================================================================
	
	
}
