/*
 * Drives the sound screen, MainCanvas, through its own pointer and key handlers on the running
 * phone. It checks playback, focus movement, slider scrolling, saving, settings, links and screen
 * switches. All tests share one canvas and its static focus fields. Because they run in name
 * order, each test relies on where the one before left focus, scroll and settings. Results arrive
 * after the handlers return, so the tests poll with Phone.waitFor rather than asserting at once.
 */
package com.torsato.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torsato.general.AppProperty;
import com.torsato.general.MainMenu;
import com.torsato.general.SplashScreen;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The sound screen, driven through its own handlers. Runs in name order: the last tests leave the
 * screen, which turns vibration off.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SoundScreenTest {

	static MainCanvas canvas;

	@BeforeClass
	public static void startPhone() {
		Phone.start();
		canvas = WMidlet.mMidlet.mCanvas;
	}

	static void tap(int x, int y) {
		// A tap is a press and a release at the same point. e_ shows that a slightly moved release
		// still counts.
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
	}

	static void tapItem(int n) {
		HSliderItem item = canvas.mHSliderItem[n];
		// A press is only taken once the slider is no longer pressed, so each tap waits for
		// mPressedState to clear.
		Phone.waitFor("the slider to take a tap", 3000, () -> !(Boolean) Phone.field(canvas.mHSliderContainer, "mPressedState"));
		// 25 pixels in from the icon's top-left corner.
		tap(item.getX() + 25, item.getY() + 25);
	}

	static void tapButton(com.torsato.utilities.Button button) {
		tap(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
	}

	static void stopTheSound() {
		// Waits for a player to be recorded so stopAll has one to stop. A stopped sound gives no
		// end report.
		Phone.waitFor("the sound to start", 3000, () -> !((Hashtable) Phone.field(canvas.mPlayAudioFille, "mPlayers")).isEmpty());
		canvas.mPlayAudioFille.stopAll();
	}

	static boolean settingsOpen() {
		return (Boolean) Phone.field(canvas, "mSettingStatus");
	}

	@Test
	public void a_startShowsTheSplashThenTheSoundScreen() {
		assertTrue(Phone.firstScreen instanceof SplashScreen);
		assertSame(canvas, WMidlet.mDisplay.getCurrent());
	}

	@Test
	public void b_tapPlaysTheSoundThenTheMonkeyAnimates() {
		HSliderItem item = canvas.mHSliderItem[2];
		Image bar = canvas.mProgressBar;
		tapItem(2);
		Phone.waitFor("the pressed icon", 1000, () -> Phone.pixel(item.getImage(), 0, 0) == 0xFFFFFF);
		// The tapped icon is expected to rise 15 pixels above the slider's start y.
		Phone.waitFor("the icon to lift", 1000, () -> item.getY() == AppProperty.SLIDER_START_Y_POS - 15);
		assertEquals(2, canvas.mCurrentFileNo);
		// mViThread vibrates while the sound plays and is expected to have ended once the monkey
		// rests.
		assertTrue("vibrates while it plays", canvas.mViThread.isAlive());
		Phone.waitFor("the progress bar to move", 1000, () -> canvas.mProgressBar != bar);
		Phone.waitFor("the icon to drop back", 1000, () -> item.getY() == AppProperty.SLIDER_START_Y_POS
				&& Phone.pixel(item.getImage(), 0, 0) != 0xFFFFFF);
		// mTempMonkey leaves mMonkey0 when the sound ends, then returns to it.
		Phone.waitFor("the end of the sound", 10000, () -> canvas.mTempMonkey != canvas.mMonkey0);
		Phone.waitFor("the monkey to rest", 5000, () -> canvas.mTempMonkey == canvas.mMonkey0);
		assertFalse(canvas.mViThread.isAlive());
	}

	@Test
	public void c_keysMoveTheFocusOverTheSliderWrappingAndScrolling() {
		canvas.keyPressed(-2); // from the top buttons down to the slider, item 0
		// Left from item 0 wraps to the last item, 14.
		canvas.keyPressed(-3);
		assertEquals(14, MainCanvas.mCurrentColumnSelected);
		canvas.keyPressed(-4);
		assertEquals(0, MainCanvas.mCurrentColumnSelected);
		// Wrapping back to item 0 also scrolls the row back to its start.
		assertEquals(AppProperty.SLIDER_START_X_POS, canvas.mHSliderItem[0].getX());
		canvas.keyPressed(-4);
		canvas.keyPressed(-4);
		canvas.keyPressed(-4);
		assertEquals(3, MainCanvas.mCurrentColumnSelected);
		// items 2 and 3 each scroll the row left by one icon width
		assertEquals(AppProperty.SLIDER_START_X_POS - 100, canvas.mHSliderItem[0].getX());
		// Up leaves the slider for the top row of buttons.
		canvas.keyPressed(-1);
		canvas.keyPressed(-3); // top row: left from the first button wraps to the last
		// Wrapping lands on 4, so the top row holds buttons 0 to 4.
		assertEquals(4, MainCanvas.mCurrentColumnSelected);
		canvas.keyPressed(-4);
		assertEquals(0, MainCanvas.mCurrentColumnSelected);
		canvas.keyPressed(-1); // up returns to the slider item last focused
		assertEquals(3, MainCanvas.mCurrentColumnSelected);
		// Fires the focused item, so sound 3 plays.
		canvas.keyPressed(-5);
		Phone.waitFor("the focused sound", 1000, () -> canvas.mCurrentFileNo == 3);
		stopTheSound();
		canvas.keyPressed(-2);
		// Scrolls the row back, since d_ measures from SLIDER_START_X_POS.
		canvas.mHSliderContainer.resetToInitial();
	}

	@Test
	public void d_dragScrollsOnlyPastTheSecondItemAndStopsAtTheStart() {
		HSliderItem first = canvas.mHSliderItem[0];
		int start = AppProperty.SLIDER_START_X_POS;
		// With focus on item 0, a drag doesn't scroll the row.
		MainCanvas.mCurrentColumnSelected = 0;
		Phone.waitFor("the slider to take a press", 3000, () -> !(Boolean) Phone.field(canvas.mHSliderContainer, "mPressedState"));
		canvas.pointerPressed(200, 70);
		canvas.pointerDragged(150, 70);
		assertEquals(start, first.getX());
		canvas.pointerReleased(150, 70);

		// From item 3 a drag scrolls, so moving 50 pixels left gives start - 50.
		MainCanvas.mCurrentColumnSelected = 3;
		canvas.pointerPressed(200, 70);
		canvas.pointerDragged(150, 70);
		assertEquals(start - 50, first.getX());
		canvas.pointerDragged(100, 140); // outside the slider's band: ignored
		assertEquals(start - 50, first.getX());
		// From start - 50, an 80-pixel drag right would reach start + 30, but the row stops at
		// start.
		canvas.pointerDragged(230, 70);
		assertEquals(start, first.getX());
		canvas.pointerReleased(230, 70);
		// Restores focus for the tests that follow.
		MainCanvas.mCurrentColumnSelected = 0;
	}

	@Test
	public void e_onlyAReleaseWithinFivePixelsIsATap() {
		int played = canvas.mCurrentFileNo;
		HSliderItem item = canvas.mHSliderItem[1];
		canvas.pointerPressed(item.getX() + 20, item.getY() + 20);
		// A release 5 pixels to the right of the press is not a tap, so mCurrentFileNo stays as it
		// was.
		canvas.pointerReleased(item.getX() + 25, item.getY() + 20);
		// Allows time for a sound that a tap would have started.
		Phone.sleep(300);
		assertEquals(played, canvas.mCurrentFileNo);
		canvas.pointerPressed(item.getX() + 20, item.getY() + 20);
		// A release 4 pixels away on each axis is a tap, so sound 1 plays.
		canvas.pointerReleased(item.getX() + 24, item.getY() + 24);
		Phone.waitFor("the tapped sound", 1000, () -> canvas.mCurrentFileNo == 1);
		stopTheSound();
	}

	@Test
	public void f_downloadSavesTheLastPlayedSound() throws Exception {
		tapItem(4);
		Phone.waitFor("the tapped sound", 1000, () -> canvas.mCurrentFileNo == 4);
		stopTheSound();
		// Saves the sound played last, item 4, which must land in the first root as "Sound 5.wav",
		// one more than its item number.
		tapButton(canvas.mFileToSave);
		String root = (String) FileSystemRegistry.listRoots().nextElement();
		FileConnection file = (FileConnection) Connector.open("file:///" + root + "Sound 5.wav");
		byte[] saved = new byte[(int) file.fileSize()];
		DataInputStream in = file.openDataInputStream();
		in.readFully(saved);
		in.close();
		file.close();
		InputStream sound = getClass().getResourceAsStream("/sound/4.wav");
		byte[] expected = new byte[saved.length];
		new DataInputStream(sound).readFully(expected);
		// Checks that the resource was read whole, so the byte comparison covers all of it.
		assertEquals(-1, sound.read());
		assertArrayEquals(expected, saved);
	}

	@Test
	public void g_settingsTurnSoundAndVibrationOffAndOn() {
		tapButton(canvas.mVibratButton);
		assertTrue(settingsOpen());
		tapButton(canvas.mSettingSound); // a setting closes the panel
		assertFalse(settingsOpen());
		// Turning sound off leaves vibration on.
		assertFalse(MainCanvas.mSoundStatus);
		assertTrue(MainCanvas.mVibrationStatus);

		tapItem(5); // sound off: nothing plays, one long vibration clears the vibration flag
		Phone.waitFor("the long vibration", 3000, () -> !MainCanvas.mVibrationStatus);
		// With sound off, no player is created.
		assertTrue(((Hashtable) Phone.field(canvas.mPlayAudioFille, "mPlayers")).isEmpty());

		tapButton(canvas.mVibratButton);
		// The vibration setting now shows the mVibrationOff image.
		assertSame(canvas.mVibrationOff, canvas.mSettingVib.getImage());
		tapButton(canvas.mSettingVib);
		assertTrue(MainCanvas.mVibrationStatus);
		tapButton(canvas.mVibratButton);
		tapButton(canvas.mSettingSound);
		assertTrue(MainCanvas.mSoundStatus);
		// Opens the panel again so the next tap can close it.
		tapButton(canvas.mVibratButton);
		tapButton(canvas.mVibratButton); // the settings button also closes the panel
		assertFalse(settingsOpen());
	}

	@Test
	public void h_keysWrapTheTopRowAndEnterTheOpenSettings() {
		canvas.keyPressed(-3);
		canvas.keyPressed(-3);
		// Two steps left from where g_ left focus select column 3, the settings button.
		assertEquals(3, MainCanvas.mCurrentColumnSelected);
		canvas.keyPressed(-5); // the settings button
		assertTrue(settingsOpen());
		// In the open panel, rows 3 and 4 hold its two settings.
		canvas.keyPressed(-2);
		assertEquals(3, canvas.mCurrentRowSelected);
		canvas.keyPressed(-2);
		assertEquals(4, canvas.mCurrentRowSelected);
		canvas.keyPressed(-1);
		canvas.keyPressed(-5); // vibration off, the panel closes, the focus goes to the slider
		assertFalse(MainCanvas.mVibrationStatus);
		assertFalse(settingsOpen());
		// Closing the panel moves focus to row 2, and up from there gives row 1.
		assertEquals(2, canvas.mCurrentRowSelected);
		canvas.keyPressed(-1);
		assertEquals(1, canvas.mCurrentRowSelected);
	}

	@Test
	public void i_moreAppsAndRateAskThePhoneToOpenTheirLinks() {
		int before = Phone.requests.size();
		tapButton(canvas.mMoreApp);
		assertEquals(AppProperty.MORE_APP_LINK, Phone.lastRequest(before));
		tapButton(canvas.mLikeButton);
		assertEquals("https://social.example/pages/SampleStudio/100000000000001", Phone.lastRequest(before + 1));
	}

	@Test
	public void j_scaleImageSamplesNearestPixels() {
		int[] source = new int[100];
		for (int i = 0; i < source.length; i++) {
			source[i] = i; // row * 10 + column
		}
		// Scaling 10 to 4 takes source index = target index * 10 / 4, rounded down: 0, 2, 5 and 7,
		// as in picked.
		Image scaled = WMidlet.mMidlet.scaleImage(Image.createRGBImage(source, 10, 10, false), 4, 4);
		int[] picked = {0, 2, 5, 7};
		for (int row = 0; row < 4; row++) {
			for (int column = 0; column < 4; column++) {
				assertEquals(picked[row] * 10 + picked[column], Phone.pixel(scaled, column, row));
			}
		}
	}

	@Test
	public void y_backOpensTheMainMenu() {
		// Back switches to the main menu. This is the second switch the MIDlet counts.
		tapButton(canvas.mBackButton);
		Phone.shown(MainMenu.class);
	}

	@Test
	public void z_everyThirdSwitchGoesThroughTheMiddleAd() {
		// switches so far: 1 the splash to this screen, 2 back to the menu
		WMidlet.mMidlet.startMainCanvas();
		// The third switch goes through the middle ad, which keeps the canvas as its target in
		// vservDisplayable.
		assertSame(canvas, Phone.field(WMidlet.mMidlet, "vservDisplayable"));
		Phone.shown(MainCanvas.class);
		WMidlet.mMidlet.StartMainMenu();
		WMidlet.mMidlet.startMainCanvas();
		// The fourth and fifth switches leave vservDisplayable unchanged, so it still holds the
		// canvas.
		assertSame(canvas, Phone.field(WMidlet.mMidlet, "vservDisplayable"));
		WMidlet.mMidlet.StartMainMenu();
		// The sixth switch goes through the ad again, now with the menu as its target.
		assertSame(WMidlet.mMainMenu, Phone.field(WMidlet.mMidlet, "vservDisplayable"));
		assertSame(WMidlet.mMainMenu, Phone.shown(MainMenu.class));
	}
}
