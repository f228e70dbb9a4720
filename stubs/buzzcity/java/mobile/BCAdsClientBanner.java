/*
 * Stand-in for the BuzzCity banner ad client: it serves a plain blank image banner and takes the
 * clicks on it, counting them.
 */
package buzzcity.java.mobile;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class BCAdsClientBanner {

	public int clicks;

	public BCAdsClientBanner(int partnerId, int adType, MIDlet midlet) {
	}

	public Banner getBanner() {
		Image image = Image.createImage(216, 36);
		Graphics g = image.getGraphics();
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, 216, 36);
		return new Banner(image, "image");
	}

	public void clickAd() {
		clicks++;
		System.out.println("banner ad clicked");
	}
}
