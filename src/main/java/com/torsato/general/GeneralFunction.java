/*
 * Static helpers used across screens. CreateImage adds the leading slash for the jar lookup and
 * gives null rather than throwing when the image can't be read. startVibrate needs DISPLAY to be
 * set first.
 */
package com.torsato.general;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

/**
 * Helpers shared by every screen: loading images, pausing a thread and vibrating the phone.
 * DISPLAY is set by WMidlet.startMainApp.
 */
public class GeneralFunction {

	public static Display DISPLAY;

	/**
	 * Loads an image from the jar; the path has no leading slash, e.g. "icon/0.png". Returns null
	 * when the image cannot be read.
	 */
	public static Image CreateImage(String path) {
		try {
			return Image.createImage("/" + path);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static void sleepThread(int millis) {
		try {
			// An interrupt ends the pause early and is swallowed, so a caller can't tell a short
			// pause from a full one.
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	public static void startVibrate(int millis) {
		// Throws NullPointerException if called before DISPLAY is set.
		DISPLAY.vibrate(millis);
	}
}
