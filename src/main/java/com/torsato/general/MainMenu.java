/*
 * Full-screen main menu showing six image buttons in two columns of three over a background, with
 * ad areas painted by the MIDlet on top. Touches go to every button and to the MIDlet's ad click
 * handler. Keys move a red focus frame through the values -1 (top strip), 0 to 5 (buttons) and 6
 * (bottom strip), and the select key acts on whichever is focused. Button ids 1 to 6 reach
 * buttonClicked and switch to the game canvas, the About or Help screen, an external link, the
 * privacy form or the social canvas.
 */
package com.torsato.general;

import com.torsato.main.WMidlet;
import com.torsato.utilities.Button;
import com.torsato.utilities.FBLikeCanvas;
import com.torsato.utilities.ImageScaling;
import com.torsato.utilities.PrivacyPolicyForm;

import java.util.Random;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MainMenu extends Canvas implements Button.Callback {

    Image mImage = null;
    Button mFirstButton = null;
    Button[] mButtonArray = new Button[6];
    private int verticalmargin = 14;
    private AboutORHelp mAboutORHelp = null;
    Image mImage1, mImage2;
    /**
     * Keyboard focus: -1 is the top strip, 0 to 5 a button index, and 6 (the array length) the
     * bottom strip; it starts at -1.
     */
    int mCurrentButtonNo = -1;
    ImageScaling mImageScaling = new ImageScaling();
    Random mRandom = new Random();

    public MainMenu() {
        setFullScreenMode(true);
        mImage = GeneralFunction.CreateImage("general/bg.png");
        // The first three buttons (images 1p to 3p) form a column at x = 40, centred as a block of
        // three heights plus two 14-pixel gaps; with a 240-pixel screen and 50-pixel buttons, (240
        // - 178) / 2 = 31, so the tops are 31, 95 and 159.
        for (int i = 0; i < mButtonArray.length - 3; i++) {
            mButtonArray[i] = new Button(GeneralFunction.CreateImage("menu/" + (i + 1) + "p.png"), 10, 10, i + 1, this);
            int yCordi = (getHeight() - ((mButtonArray[0].getHeight() * 3) + verticalmargin * 2)) / 2;
            mButtonArray[i].SetCordinate(40, yCordi + (mButtonArray[0].getHeight() * i) + verticalmargin * i);
        }
        // Second column at x = 180 with images 4p to 6p; i - 3 gives rows 0 to 2, using button 1's
        // height for the spacing.
        for (int i = mButtonArray.length - 3; i < mButtonArray.length; i++) {
            mButtonArray[i] = new Button(GeneralFunction.CreateImage("menu/" + (i + 1) + "p.png"), 10, 10, i + 1, this);
            int yCordi = (getHeight() - ((mButtonArray[1].getHeight() * 3) + verticalmargin * 2)) / 2;
            mButtonArray[i].SetCordinate(180, yCordi + (mButtonArray[1].getHeight() * (i - 3)) + verticalmargin * (i - 3));
        }
    }

    /**
     * On each show, registers two callbacks with the MIDlet, one through registerForUP and one
     * through registerForDown, each repainting the given rectangle of this canvas.
     */
    protected void showNotify() {
        super.showNotify();
        WMidlet.mThis.registerForUP(new WMidlet.Callback() {

            public void callRepaint(int x, int y, int width, int height) {
                MainMenu.this.repaint(x, y, width, height);
            }
        });
        WMidlet.mThis.registerForDown(new WMidlet.Callback() {

            public void callRepaint(int x, int y, int width, int height) {
                MainMenu.this.repaint(x, y, width, height);
            }
        });
    }

    protected void hideNotify() {
        super.hideNotify();
    }

    protected void paint(Graphics g) {
        g.drawImage(mImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        // The focus frame is drawn only while KEY_PRESS_ACTIVE: 5 pixels of padding around a
        // focused button, or a 40-pixel strip at the top for -1 or at the bottom for 6.
        if (AppProperty.KEY_PRESS_ACTIVE) {
            g.setColor(0xff0000);
            if (mCurrentButtonNo < mButtonArray.length && mCurrentButtonNo != -1) {
                g.drawRect(mButtonArray[mCurrentButtonNo].getX() - 5, mButtonArray[mCurrentButtonNo].getY() - 5, mButtonArray[mCurrentButtonNo].getWidth() + 10, mButtonArray[mCurrentButtonNo].getHeight() + 10);
            } else if (mCurrentButtonNo == mButtonArray.length) {
                g.drawRect(0, getHeight() - 40, getWidth(), 40);
            } else if (mCurrentButtonNo == -1) {
                g.drawRect(0, 0, getWidth(), 40);
            }
            g.setColor(0);
        }
        for (int i = 0; i < mButtonArray.length; i++) {
            mButtonArray[i].paint(g);
        }
        // Painted after the buttons, so the ad is drawn over them.
        WMidlet.mMidlet.paintAd(g);

    }

    protected void pointerPressed(int x, int y) {
        // Every button gets the press and decides for itself whether it was hit; the ad handler
        // then sees the same point.
        for (int i = 0; i < mButtonArray.length; i++) {
            mButtonArray[i].pointerPressed(x, y);
        }
        WMidlet.mThis.adClicked(x, y);
    }

    public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
        // Repaints the whole canvas rather than the given rectangle.
        repaint();
    }

    protected void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        System.out.println("key Value = " + keyCode);
        // Select: focus 0 to 5 clicks button focus + 1, -1 triggers the top ad action, and
        // anything else (6) triggers the bottom one.
        if (keyCode == Canvas.KEY_NUM5 || keyCode == -5) {
            if (mCurrentButtonNo < mButtonArray.length && mCurrentButtonNo != -1) {
                buttonClicked(mCurrentButtonNo + 1);
            } else if (mCurrentButtonNo == -1) {
                WMidlet.mMidlet.adUpClicked();
            } else {
                WMidlet.mThis.adDownClicked();
            }
        } else if (keyCode == -2) {
            if (mCurrentButtonNo < mButtonArray.length) {
                mCurrentButtonNo = mCurrentButtonNo + 1;
            } else {
                mCurrentButtonNo = -1;
            }
        } else if (keyCode == -1) {
            if (mCurrentButtonNo > -1) {
                mCurrentButtonNo = mCurrentButtonNo - 1;
            } else {
                mCurrentButtonNo = mButtonArray.length;
            }
        }
        repaint();
    }

    /**
     * Ids equal the button index + 1. About and Help each build a new AboutORHelp, id 4 asks the
     * platform to open the more-apps link and only logs a ConnectionNotFoundException, and id 5
     * constructs PrivacyPolicyForm without keeping it. Any other id does nothing.
     */
    public void buttonClicked(int aButtonId) {
        switch (aButtonId) {
            case 1:
                WMidlet.mMidlet.startMainCanvas();
                break;
            case 2:
                mAboutORHelp = new AboutORHelp(AboutORHelp.TYPE_ABOUT, WMidlet.mMidlet);
                WMidlet.mDisplay.setCurrent(mAboutORHelp);
                break;
            case 3:
                mAboutORHelp = new AboutORHelp(AboutORHelp.TYPE_HELP, WMidlet.mMidlet);
                WMidlet.mDisplay.setCurrent(mAboutORHelp);
                break;
            case 4:
                try {
                    WMidlet.mMidlet.platformRequest(AppProperty.MORE_APP_LINK);
                } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                }
                break;
            case 5:
                new PrivacyPolicyForm();
                break;
            case 6:
                WMidlet.mDisplay.setCurrent(new FBLikeCanvas());
                break;

        }
    }

    /**
     * Nearest-neighbour scaling: for each target pixel it clips to that one pixel and draws the
     * whole source shifted so that source pixel (dx, dy) lands there. A height of -1 keeps the
     * aspect ratio, so a 200x100 source at width 50 gives height 25, and target (10,4) takes
     * source (40,16). The result is an immutable copy, at the cost of one drawImage per pixel.
     */
    public static Image scaleImage(Image image, int aImageWidth, int aImageHeight) {
        int sourceWidth = image.getWidth();
        int sourceHeight = image.getHeight();
        int thumbWidth = aImageWidth;
        int thumbHeight = aImageHeight;
        if (thumbHeight == -1) {
            thumbHeight = thumbWidth * sourceHeight / sourceWidth;
        }
        Image thumb = Image.createImage(thumbWidth, thumbHeight);
        Graphics g = thumb.getGraphics();
        int dx, dy;
        for (int y = 0; y < thumbHeight; y++) {
            for (int x = 0; x < thumbWidth; x++) {
                g.setClip(x, y, 1, 1);
                dx = (x * sourceWidth) / thumbWidth;
                dy = (y * sourceHeight) / thumbHeight;
                g.drawImage(image, x - dx, y - dy, Graphics.LEFT | Graphics.TOP);
            }
        }
        return Image.createImage(thumb);
    }

    public void callRepaint() {
        repaint();
    }

    public void AreaToRepaint(int xcord, int ycord, int width, int hieght) {
        repaint();
    }

    /**
     * Same dispatch as buttonClicked, with console prints for ids 1 and 5.
     */
    public void ButtonClicked(int buttonid) {
        switch (buttonid) {
            case 1:
                WMidlet.mMidlet.startMainCanvas();
                System.out.println("hello 1");
                break;
            case 2:
                mAboutORHelp = new AboutORHelp(AboutORHelp.TYPE_ABOUT, WMidlet.mMidlet);
                WMidlet.mDisplay.setCurrent(mAboutORHelp);
                break;
            case 3:
                mAboutORHelp = new AboutORHelp(AboutORHelp.TYPE_HELP, WMidlet.mMidlet);
                WMidlet.mDisplay.setCurrent(mAboutORHelp);
                break;
            case 4:
                try {
                    WMidlet.mMidlet.platformRequest(AppProperty.MORE_APP_LINK);
                } catch (ConnectionNotFoundException ex) {
                    ex.printStackTrace();
                }
                break;
            case 5:
                System.out.println("this is privacy");
                new PrivacyPolicyForm();
                System.out.println("this is after privacy");
                break;
            case 6:
                WMidlet.mDisplay.setCurrent(new FBLikeCanvas());
                break;

        }
    }

    /**
     * Ignores the image and repaints the whole canvas.
     */
    public void callRepaint(Image mCurrentAdImage) {
        repaint();
    }
}
