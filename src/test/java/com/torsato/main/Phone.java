/*
 * Launches MicroEmulator headless once per JVM and gives tests polling helpers. waitFor retries a
 * condition every 20 ms until its deadline, shown waits for a screen of a given class, field reads
 * private fields by reflection, and pixel samples an image. A message listener copies the
 * emulator's URL-request messages into requests, which is how tests see the links the program asks
 * to open. start returns only once the first screen has been recorded and the sound screen is
 * current.
 */
package com.torsato.main;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/**
 * Starts the program as the phone does (MicroEmulator, 320 x 240, the JAD, the JSR-75 file system)
 * and waits until its sound screen shows. One start per JVM: each test class runs in its own.
 */
public class Phone {

	private static final String REQUEST = "MIDlet requests that the device handle the following URL: ";
	/** The links the program asked the phone to open, oldest first. */
	public static final Vector requests = new Vector();
	/** The first screen the phone showed. */
	public static Object firstScreen;

	public static synchronized void start() {
		// A set mMidlet means the emulator is already running in this JVM, so later calls return
		// at once.
		if (WMidlet.mMidlet != null) {
			return;
		}
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				if (text.startsWith(REQUEST)) {
					requests.addElement(text.substring(REQUEST.length()));
				}
			}
		});
		// Loads the MIDlet through the system class loader so that tests and program share the
		// same WMidlet statics. --impl adds the file system that SaveAudio and the tests use.
		Headless.main(new String[] {"--resizableDevice", "320", "240", "--impl", "org.microemu.cldc.file.FileSystem",
				"--propertiesjad", "WMidlet.jad", "--appclassloader", "system", "com.torsato.main.WMidlet"});
		// The assignment inside the condition records whichever screen the display shows first.
		waitFor("the first screen", 5000, () -> WMidlet.mDisplay != null && (firstScreen = WMidlet.mDisplay.getCurrent()) != null);
		waitFor("the sound screen", 10000, () -> WMidlet.mMidlet.mCanvas != null && WMidlet.mDisplay.getCurrent() == WMidlet.mMidlet.mCanvas);
	}

	public static void waitFor(String what, long millis, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			sleep(20);
		}
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public static String lastRequest(int countBefore) {
		waitFor("a link request", 3000, () -> requests.size() > countBefore);
		// Gives the newest link, which is the one just asked for only if a single request arrived
		// since countBefore.
		return (String) requests.lastElement();
	}

	/** Waits for the phone to show a screen of the given kind, and returns it. */
	public static Object shown(Class kind) {
		waitFor("a " + kind.getSimpleName(), 3000, () -> kind.isInstance(WMidlet.mDisplay.getCurrent()));
		return WMidlet.mDisplay.getCurrent();
	}

	/** A private field of the program, for state that no accessor shows. */
	public static Object field(Object owner, String name) {
		try {
			// getDeclaredField searches only the owner's own class, not its superclasses.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** The colour of one pixel of an image, as 0xRRGGBB. */
	public static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// Masks off the alpha byte so colours compare as 0xRRGGBB.
		return rgb[0] & 0xFFFFFF;
	}
}
