/*
 * Checks Button's hit test and PlayAudioFille's end report directly, with callbacks that collect
 * into Vectors. The phone is started so that MIDP images and MMAPI players can be created.
 */
package com.torsato.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torsato.main.Phone;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The button's hit test and the sound player's end report, on the running phone.
 */
public class PartsTest {

	@BeforeClass
	public static void startPhone() {
		Phone.start();
	}

	@Test
	public void buttonReportsPressesInsideItsImageOnly() {
		final Vector clicked = new Vector();
		Button button = new Button(Image.createImage(30, 20), 10, 50, 7, new Button.Callback() {
			public void areaToRepaint(int x, int y, int width, int height) {
			}

			public void buttonClicked(int buttonId) {
				clicked.addElement(new Integer(buttonId));
			}
		});
		// A 30 x 20 image at (10,50): (10,50) and (39,69) are the first and last pixels inside it.
		assertTrue(button.pointerPressed(10, 50));
		assertTrue(button.pointerPressed(39, 69));
		// x 40 and y 70 are one past the right and bottom edges, and x 9 and y 49 one before the
		// left and top.
		assertFalse(button.pointerPressed(40, 60));
		assertFalse(button.pointerPressed(20, 70));
		assertFalse(button.pointerPressed(9, 60));
		assertFalse(button.pointerPressed(20, 49));
		// Only the two hits called back, both with id 7.
		assertEquals(2, clicked.size());
		assertEquals(new Integer(7), clicked.firstElement());
	}

	@Test
	public void playerReportsANaturalEndButNotAStop() {
		final Vector ended = new Vector();
		PlayAudioFille player = new PlayAudioFille(new PlayAudioFille.CallBack() {
			public void fileReachedEndOfMedia(int fileno) {
				ended.addElement(new Integer(fileno));
			}
		});
		player.playSample("sound/1.wav", false, 9, "audio/x-wav");
		Phone.sleep(300);
		// Stopping a sound partway must give no report, even a second later.
		player.stopAll();
		Phone.sleep(1000);
		assertTrue(ended.isEmpty());
		player.playSample("sound/1.wav", false, 8, "audio/x-wav");
		// The same sound played to its end reports its own number, 8, not the stopped 9.
		Phone.waitFor("the end of the sound", 10000, () -> !ended.isEmpty());
		assertEquals(new Integer(8), ended.firstElement());
	}
}
