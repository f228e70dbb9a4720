/*
 * Hides a splash screen behind another displayable and shows it again. It then checks that the
 * splash still switches to the sound screen, and does so only once, by reading the MIDlet's
 * private switch count.
 */
package com.torsato.general;

import static org.junit.Assert.assertEquals;

import com.torsato.main.MainCanvas;
import com.torsato.main.Phone;
import com.torsato.main.WMidlet;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * The splash screen, hidden by an interruption and shown again before its animation ends.
 */
public class SplashTest {

	@Test
	public void anInterruptedSplashOpensTheSoundScreenOnce() {
		Phone.start(); // the first switch: the start's own splash to the sound screen
		SplashScreen splash = new SplashScreen(1000);
		WMidlet.mDisplay.setCurrent(splash);
		Phone.shown(SplashScreen.class);
		WMidlet.mDisplay.setCurrent(new Form("an incoming call"));
		Phone.shown(Form.class);
		WMidlet.mDisplay.setCurrent(splash);
		Phone.shown(SplashScreen.class);
		// After a single paint the test expects the splash to have switched to the sound screen.
		splash.paint(Image.createImage(320, 240).getGraphics());
		Phone.shown(MainCanvas.class);
		// Gives any second, late switch time to happen before counting.
		Phone.sleep(3000);
		// 2 is the switch at start-up plus this one. A 3 would mean the re-shown splash switched
		// twice.
		assertEquals(2, Phone.field(WMidlet.mMidlet, "count"));
	}
}
