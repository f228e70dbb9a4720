/*
 * An image button that draws from its top-left corner and hit-tests presses against the size of
 * its current image. The owner's Callback gets a repaint request when the image changes and the
 * button's id on a hit. Width and height always come from the image, so swapping in an image of
 * another size also changes the area that takes presses.
 */
package com.torsato.utilities;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image button. A press inside its bounds reports the button's id to its Callback.
 */
public class Button {

	public static interface Callback {
		public void areaToRepaint(int x, int y, int width, int height);
		public void buttonClicked(int buttonId);
	}

	private Image mImage;
	private int mX, mY;
	private int mId;
	private Callback mCallback;

	public Button(Image image, int x, int y, int id, Callback callback) {
		mImage = image;
		mX = x;
		mY = y;
		mId = id;
		mCallback = callback;
	}

	public int getX() {
		return mX;
	}

	public int getY() {
		return mY;
	}

	public int getWidth() {
		return mImage.getWidth();
	}

	public int getHeight() {
		return mImage.getHeight();
	}

	/**
	 * The y of the button's bottom edge.
	 */
	public int getLastY() {
		return mY + mImage.getHeight();
	}

	/**
	 * Moving asks for no repaint, so the owner must repaint both the old and the new area.
	 */
	public void SetCordinate(int x, int y) {
		mX = x;
		mY = y;
	}

	public Image getImage() {
		return mImage;
	}

	/**
	 * Changes the image and asks the owner to repaint the button's area.
	 */
	public void setImage(Image image) {
		mImage = image;
		mCallback.areaToRepaint(mX, mY, getWidth(), getHeight());
	}

	public void paint(Graphics g) {
		g.drawImage(mImage, mX, mY, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Returns whether the point lies on the button, in which case buttonClicked(id) has been
	 * called.
	 */
	public boolean pointerPressed(int x, int y) {
		// Left and top edges count and right and bottom edges don't. A 30 x 20 image at (10,50)
		// takes x 10..39 and y 50..69.
		if (x >= mX && x < mX + getWidth() && y >= mY && y < getLastY()) {
			mCallback.buttonClicked(mId);
			return true;
		}
		return false;
	}
}
