/*
 * Opens the Like page from the main menu and checks that its Like button asks the phone for a page
 * link. It then checks that Cancel ends the MIDlet without asking for any link. MIDletBridge's
 * context for the MIDlet is non-null while the MIDlet runs and null once it has ended.
 */
package com.torsato.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torsato.main.Phone;
import com.torsato.main.WMidlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The Like page, reached from the main menu's sixth button.
 */
public class LikePageTest {

	static void tap(FBLikeCanvas page, Button button) {
		page.pointerPressed(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
	}

	@Test
	public void likeOpensThePageAndExitEndsTheProgram() {
		Phone.start();
		WMidlet.mMidlet.StartMainMenu();
		// Id 6 reaches the page that MenuTest opens by tapping mButtonArray[5], so ids here are
		// one more than the array index.
		WMidlet.mMainMenu.buttonClicked(6);
		FBLikeCanvas page = (FBLikeCanvas) Phone.shown(FBLikeCanvas.class);
		assertTrue(MIDletBridge.getMIDletContext(WMidlet.mMidlet) != null);
		int before = Phone.requests.size();
		tap(page, page.mLikeButton);
		assertEquals("https://social.example/pages/SampleStudio/100000000000000", Phone.lastRequest(before));
		// Lets any further request from Like arrive before counting again.
		Phone.sleep(500);
		before = Phone.requests.size();
		tap(page, page.mCancelButton);
		Phone.waitFor("the program to end", 3000, () -> MIDletBridge.getMIDletContext(WMidlet.mMidlet) == null);
		// Allows time for any late request before checking that none came.
		Phone.sleep(500);
		assertEquals("Exit asks for no link", before, Phone.requests.size());
	}
}
