/*
 * Starts the phone once, opens the main menu and drives it through its own pointer and key
 * handlers, checking which screen the display shows after each step. @Before puts the shared menu
 * back on screen, since most actions leave it. Private state is read through Phone.field. Drawing
 * is checked by painting into a 320 x 240 image and sampling pixels. Taps use the positions of the
 * menu's own mButtonArray, so they follow its layout.
 */
package com.torsato.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import buzzcity.java.mobile.BCAdsClientBanner;

import com.torsato.main.MainCanvas;
import com.torsato.main.Phone;
import com.torsato.main.WMidlet;
import com.torsato.utilities.Button;
import com.torsato.utilities.FBLikeCanvas;
import com.torsato.utilities.PrivacyPolicyForm;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.StringItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The main menu, its pages and its banners, driven through their own handlers.
 */
public class MenuTest {

	static MainMenu menu;

	@BeforeClass
	public static void startPhone() {
		Phone.start();
		WMidlet.mMidlet.StartMainMenu();
		menu = (MainMenu) Phone.shown(MainMenu.class);
	}

	@Before
	public void showTheMenu() {
		WMidlet.mDisplay.setCurrent(menu);
		// Waits until the switch back has happened, so the next call reaches the menu while it is
		// showing.
		Phone.shown(MainMenu.class);
	}

	static void tap(Button button) {
		// Taps the button's centre, so the result doesn't hang on its exact edges.
		menu.pointerPressed(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
	}

	static Image render(AboutORHelp page) {
		Image image = Image.createImage(320, 240);
		page.paint(image.getGraphics());
		return image;
	}

	static int offset(AboutORHelp page) {
		// The page's vertical scroll offset, which has no accessor.
		return (Integer) Phone.field(page, "mresetYcordinate");
	}

	@Test
	public void buttonsOpenTheirScreensByTouchAndKeys() {
		tap(menu.mButtonArray[0]);
		Phone.shown(MainCanvas.class);
		showTheMenu();
		tap(menu.mButtonArray[1]);
		assertEquals(AboutORHelp.TYPE_ABOUT, Phone.field(Phone.shown(AboutORHelp.class), "mSelectHelpORAbout"));
		showTheMenu();
		tap(menu.mButtonArray[2]);
		assertEquals(AboutORHelp.TYPE_HELP, Phone.field(Phone.shown(AboutORHelp.class), "mSelectHelpORAbout"));
		showTheMenu();
		// Counts the links asked for so far, so lastRequest waits for exactly one new one.
		int before = Phone.requests.size();
		tap(menu.mButtonArray[3]);
		assertEquals(AppProperty.MORE_APP_LINK, Phone.lastRequest(before));
		tap(menu.mButtonArray[4]);
		Phone.shown(PrivacyPolicyForm.class);
		showTheMenu();
		tap(menu.mButtonArray[5]);
		Phone.shown(FBLikeCanvas.class);
		showTheMenu();
		menu.mCurrentButtonNo = -1;
		// From -1, each -2 moves focus one step down, to 0 and then to 1, the About button that -5
		// then fires.
		menu.keyPressed(-2);
		menu.keyPressed(-2);
		menu.keyPressed(-5); // the second button: About
		Phone.shown(AboutORHelp.class);
	}

	@Test
	public void keyFocusWrapsThroughBothAdStrips() {
		menu.mCurrentButtonNo = -1;
		// Focus runs from -1 (top banner) through the buttons 0..5 to 6 (bottom banner) and wraps.
		// Up from -1 gives 6, and down from 6 gives -1.
		menu.keyPressed(-1);
		assertEquals(6, menu.mCurrentButtonNo);
		menu.keyPressed(-2);
		assertEquals(-1, menu.mCurrentButtonNo);
		menu.keyPressed(-2);
		assertEquals(0, menu.mCurrentButtonNo);
	}

	@Test
	public void aboutShowsTheJadsVersionScrollsAndGoesBack() {
		AboutORHelp about = new AboutORHelp(AboutORHelp.TYPE_ABOUT, WMidlet.mMidlet);
		WMidlet.mDisplay.setCurrent(about);
		Phone.shown(AboutORHelp.class);
		assertEquals("Version 1.0.0", Phone.field(about, "mVersion"));
		// 15% of the 240-pixel height is 36. The test expects colour 0xF0C800 two pixels below
		// that before any scroll.
		int logoY = 240 * 15 / 100;
		assertEquals(0xF0C800, Phone.pixel(render(about), 160, logoY + 2));
		about.pointerPressed(160, 100);
		// The test expects this 20-pixel drag to move the drawing down by only 5, so the same
		// colour is looked for 5 pixels lower.
		about.pointerDragged(160, 120);
		assertEquals(0xF0C800, Phone.pixel(render(about), 160, logoY + 5 + 2));
		Button back = about.mExitButton;
		// A point 5 pixels inside the back button's top-left corner counts as a press on it.
		about.pointerPressed(back.getX() + 5, back.getY() + 5);
		Phone.shown(MainMenu.class);
		WMidlet.mDisplay.setCurrent(about);
		Phone.shown(AboutORHelp.class);
		// Key -7 is expected to leave the page for the main menu just as the back button does.
		about.keyPressed(-7);
		Phone.shown(MainMenu.class);
	}

	@Test
	public void aboutScrollStopsAtItsDragAndKeyLimits() {
		AboutORHelp about = new AboutORHelp(AboutORHelp.TYPE_ABOUT, WMidlet.mMidlet);
		about.pointerPressed(160, 100);
		for (int i = 0; i < 100; i++) {
			about.pointerDragged(160, 200);
		}
		// Dragging stops the offset at 60 going down and at -300 going up. Keys reach further, to
		// -440 and to 160.
		assertEquals(60, offset(about));
		for (int i = 0; i < 100; i++) {
			about.pointerDragged(160, 10);
		}
		assertEquals(-300, offset(about));
		for (int i = 0; i < 30; i++) {
			about.keyPressed(-2);
		}
		assertEquals(-440, offset(about));
		for (int i = 0; i < 40; i++) {
			about.keyRepeated(-1);
		}
		assertEquals(160, offset(about));
	}

	@Test
	public void helpShowsTheHelpImage() {
		AboutORHelp help = new AboutORHelp(AboutORHelp.TYPE_HELP, WMidlet.mMidlet);
		// The help page is expected to show colour 0x32325A at the screen's centre.
		assertEquals(0x32325A, Phone.pixel(render(help), 160, 120));
	}

	@Test
	public void privacyPolicyShowsItsTextAndBackReturns() {
		PrivacyPolicyForm form = new PrivacyPolicyForm();
		Phone.shown(PrivacyPolicyForm.class);
		// The policy text is the form's first and only item.
		assertTrue(((StringItem) form.get(0)).getText().contains("personal information"));
		// Fetched by reflection so commandAction gets the very object it compares against.
		form.commandAction((Command) Phone.field(form, "mBackCommand"), form);
		Phone.shown(MainMenu.class);
	}

	@Test
	public void bannersShowAndTakeTapsAndFire() {
		// the banners are scaled to their 320 x 36 slots
		Phone.waitFor("the top banner", 3000, () -> WMidlet.mAdUpImage != null && WMidlet.mAdUpImage.getWidth() == 320);
		// The stub serves 216 x 36 banners, so a width of 320 shows the image was scaled to fit
		// its slot.
		assertEquals(36, WMidlet.mAdUpImage.getHeight());
		Phone.waitFor("the bottom banner", 15000, () -> WMidlet.mAdDownImage != null && WMidlet.mAdDownImage.getWidth() == 320);
		Image screen = Image.createImage(320, 240);
		menu.paint(screen.getGraphics());
		// The stub's banners are white, so white at y 5 and y 235 shows both 36-pixel strips were
		// drawn.
		assertEquals(0xFFFFFF, Phone.pixel(screen, 5, 5));
		assertEquals(0xFFFFFF, Phone.pixel(screen, 5, 235));

		BCAdsClientBanner up = (BCAdsClientBanner) Phone.field(WMidlet.mMidlet, "mClientBannerUp");
		BCAdsClientBanner down = (BCAdsClientBanner) Phone.field(WMidlet.mMidlet, "mClientBannerDown");
		int upClicks = up.clicks, downClicks = down.clicks;
		// y 10 falls in the top banner's strip, so the press counts as one click on that banner.
		menu.pointerPressed(160, 10);
		assertEquals(upClicks + 1, up.clicks);
		// Focus 6 is the bottom banner, and -5 on it clicks that banner.
		menu.mCurrentButtonNo = 6;
		menu.keyPressed(-5);
		assertEquals(downClicks + 1, down.clicks);

		// both edges of each slot count; one pixel past them does not
		WMidlet.mMidlet.adClicked(320, 36);
		// The bottom slot runs from 240 - 36 = 204 to 240, and both of those edges count.
		WMidlet.mMidlet.adClicked(0, 204);
		WMidlet.mMidlet.adClicked(0, 240);
		assertEquals(upClicks + 2, up.clicks);
		assertEquals(downClicks + 3, down.clicks);
		WMidlet.mMidlet.adClicked(321, 10);
		WMidlet.mMidlet.adClicked(10, 37);
		WMidlet.mMidlet.adClicked(10, 203);
		assertEquals(upClicks + 2, up.clicks);
		assertEquals(downClicks + 3, down.clicks);
		// Ad clicks leave the menu on screen.
		assertSame(menu, WMidlet.mDisplay.getCurrent());
	}
}
