/*
 * Full-screen canvas that shows either a credits page or a help image under a caption bar, with a
 * back button in the bottom-right corner. Each paint rebuilds the whole page in ShowAboutData and
 * then draws the button over it. Drag and key handlers change mresetYcordinate, which Setheight
 * adds to every percentage-based y on the credits page. The page therefore scrolls, while the
 * caption bar, drawn last at the origin, stays put. The back button and one key both lead to
 * buttonClicked(1), which returns to the main menu.
 */
package com.torsato.general;

import com.torsato.main.WMidlet;
import com.torsato.utilities.Button;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class AboutORHelp extends Canvas implements Button.Callback {

    Image mBackgroundImage = null;
    Image mHelp;
    public static boolean mDrawAboutImage = false;
    private Image mCompanyLogoImage = null;
    Button mExitButton = null;
    private int mButtonXCordi, mButtonYcordi;
    private String mSupportString = "support@sampleworks.example";
    private String mComURL = "www.sampleworks.example";
    private String mCopyRightStr = "@2013 Sampleworks";
    private String mVersion;
    private String[] mAbout = {"Developed And Published By", "Director", "Alan Smith", "Executive Producer",
        "Beth Jones", "Programmer", "Carl Brown", "Dana White", "Graphic Designer", "Eric Green",
        "QA", "Fay Black", "Gus Gray"};
    private boolean mExecutedThread = true;
    private Thread mThread = null;
    private String mSelectHelpORAbout;
    /**
     * Scroll offset in pixels added by Setheight; each handler checks only its own bound before
     * stepping: drags move by 5 between about -300 and 60, keys by 20 between about
     * -getHeight()-200 and 150.
     */
    private int mresetYcordinate = 0;
    private int mGetYCordinate;
    Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    Font medFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    String about = "This software is provided without warranty of any kind.Sampleworks,Inc will not be liable for any con-sequential or incidental damages related to your use of this software.All use of this software is sub-ject to the terms and conditions at sampleworks.example.";
    RecordStore mRecordStore;
    WMidlet mMidlet;
    public static String TYPE_ABOUT = "About";
    public static String TYPE_HELP = "Help";

    public AboutORHelp(String aSelectHelpORAbout, WMidlet midlet) {
        mMidlet = midlet;
        mVersion = "Version " + mMidlet.getAppProperty("MIDlet-Version");
        setFullScreenMode(true);
        mCompanyLogoImage = GeneralFunction.CreateImage("general/appicon.png");
        mBackgroundImage = GeneralFunction.CreateImage("general/bg.png");
        mHelp = GeneralFunction.CreateImage("menu/help.png");

        mSelectHelpORAbout = aSelectHelpORAbout;
        // Placed at 0,0 with id 1 for now; ShowAboutData moves it to the corner on every paint,
        // and passing this routes its clicks to buttonClicked.
        mExitButton = new Button(GeneralFunction.CreateImage("buttons/back.png"), 0, 0, 1, this);
    }

    /**
     * Turns a percentage of the canvas height into a y and adds the scroll offset; on a 240-pixel
     * screen with offset -20, Setheight(90) is 216 - 20 = 196. Arguments over 100 put lines below
     * the screen until the page is scrolled up.
     */
    private int Setheight(int aYCoedi) {
        return ((getHeight() * aYCoedi) / 100) + mresetYcordinate;
    }

    /**
     * Left x that centres text measured in smallFont, so it matches only while smallFont is set on
     * the Graphics; width 320 and a 100-pixel string give 110.
     */
    private int SetWidth(String text) {
        return (getWidth() - smallFont.stringWidth(text)) / 2;
    }

    // Draws the text in lines of 33 characters each
    private void setfont(Graphics g, String text, int x, int y) {
        // loopcount is length / 33 + 1, so a 70-character string gives rows of 33, 33 and 70 - 66
        // = 4 characters; every row starts at x = (getWidth() - 230) / 2, which is 45 on a
        // 320-pixel screen, with rows 20 pixels apart.
        int lenght = text.length();
        int chlen = 33;
        int loopcount = (lenght / 33) + 1;
        for (int i = 0; i < loopcount; i++) {
            int h = 33 * i;
            if (i == loopcount - 1) {
                chlen = lenght - (chlen * i);
            }
            g.drawSubstring(text, h, chlen, (getWidth() - 230) / 2, y + (i * 20), Graphics.TOP | Graphics.LEFT);
        }
    }

    private void ShowAboutData(Graphics g) {
        g.setFont(medFont);
        // The button is moved 5 pixels inside the bottom-right corner on each paint, so it follows
        // the current canvas size.
        mButtonXCordi = getWidth() - (mExitButton.getWidth() + 5);
        mButtonYcordi = getHeight() - (mExitButton.getHeight() + 5);
        mExitButton.SetCordinate(mButtonXCordi, mButtonYcordi);
        // The title bar is a fresh offscreen image 10% of the canvas height, filled with
        // ABOUT_TEXT_COLOR and drawn over the page at the end, so content scrolled into the top
        // 10% is hidden beneath it.
        Image mTitle = Image.createImage(getWidth(), (getHeight() * 10) / 100);
        Graphics g1 = mTitle.getGraphics();
        g1.setColor(AppProperty.ABOUT_TEXT_COLOR);
        g1.fillRect(0, 0, getWidth(), (getHeight() * 10) / 100);
        // Any other string than TYPE_ABOUT shows the Help image, and that string becomes the caption.
        if (mSelectHelpORAbout.equals(TYPE_ABOUT)) {
            g.drawImage(mBackgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setColor(0xFFFFFF);
            g.drawImage(mCompanyLogoImage, (getWidth() - mCompanyLogoImage.getWidth()) / 2, Setheight(15), Graphics.TOP | Graphics.LEFT);
            // Still in medFont here, so the name is centred with medFont widths; smallFont is set
            // just after so that SetWidth agrees with the drawn lines.
            g.drawString(mMidlet.getAppProperty("MIDlet-Name"), (getWidth() - medFont.stringWidth(mMidlet.getAppProperty("MIDlet-Name"))) / 2, Setheight(41), Graphics.TOP | Graphics.LEFT);
            g.setFont(smallFont);
            g.drawString(mSupportString, SetWidth(mSupportString), Setheight(65), Graphics.TOP | Graphics.LEFT);
            g.drawString(mComURL, SetWidth(mComURL), Setheight(71), Graphics.TOP | Graphics.LEFT);
            g.drawString(mCopyRightStr, SetWidth(mCopyRightStr), Setheight(77), Graphics.TOP | Graphics.LEFT);
            g.drawString(mVersion, SetWidth(mVersion), Setheight(83), Graphics.TOP | Graphics.LEFT);
            g.drawString(mAbout[1], SetWidth(mAbout[1]), Setheight(90), Graphics.TOP | Graphics.LEFT);
            g.drawString(mAbout[2], SetWidth(mAbout[2]), Setheight(96), Graphics.TOP | Graphics.LEFT);
            g.drawString(mAbout[3], SetWidth(mAbout[3]), Setheight(108), Graphics.TOP | Graphics.LEFT);
            g.drawString(mAbout[4], SetWidth(mAbout[4]), Setheight(114), Graphics.TOP | Graphics.LEFT);
            g.drawString(mAbout[5], SetWidth(mAbout[5]), Setheight(122), Graphics.TOP | Graphics.LEFT);
            g.drawString(mAbout[6], SetWidth(mAbout[6]), Setheight(128), Graphics.TOP | Graphics.LEFT);
            g.drawString(mAbout[7], SetWidth(mAbout[7]), Setheight(134), Graphics.TOP | Graphics.LEFT);
            g.drawString(mAbout[8], SetWidth(mAbout[8]), Setheight(142), Graphics.TOP | Graphics.LEFT);
            g.drawString(mAbout[9], SetWidth(mAbout[9]), Setheight(148), Graphics.TOP | Graphics.LEFT);
            g.drawString(mAbout[10], SetWidth(mAbout[10]), Setheight(156), Graphics.TOP | Graphics.LEFT);
            g.drawString(mAbout[11], SetWidth(mAbout[11]), Setheight(162), Graphics.TOP | Graphics.LEFT);
            g.drawString(mAbout[12], SetWidth(mAbout[12]), Setheight(168), Graphics.TOP | Graphics.LEFT);
            setfont(g, about, SetWidth(about), Setheight(176));
        } else {
            // Drawn at the origin without Setheight, so scrolling does not move the help image.
            g.drawImage(mHelp, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        g.drawImage(mTitle, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setFont(medFont);
        g.setColor(0);
        // The caption is centred in the bar: on a 240-pixel screen the bar is 24 high, so a
        // 16-pixel font sits at y = 4.
        g.drawString(mSelectHelpORAbout, (getWidth() - medFont.stringWidth(mSelectHelpORAbout)) / 2, ((getHeight() * 10) / 100 - medFont.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
    }

    private int getStringWidth(String text) {
        return smallFont.stringWidth(text);
    }

    public void paint(Graphics g) {
        ShowAboutData(g);
        mExitButton.paint(g);
    }

    public void pointerPressed(int x, int y) {
        mExitButton.pointerPressed(x, y);
        mGetYCordinate = y;
    }

    protected void pointerDragged(int x, int y) {
        // Each drag event moves the page 5 pixels, down while the pointer is below the press point
        // and up while above it, so holding still away from that point keeps scrolling.
        if (mGetYCordinate < y && mresetYcordinate < 60) {
            mresetYcordinate += 5;
        }
        if (mGetYCordinate > y && mresetYcordinate > -300) {
            mresetYcordinate -= 5;
        }
        repaint();
    }

    protected void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        // Key -7 acts like the back button.
        if (keyCode == -7) {
            buttonClicked(1);
        }
        // Key -2 moves content up and key -1 moves it down by 20 pixels; from 0 on a 240-pixel
        // screen the -2 steps stop at -440 and the -1 steps at 160.
        if (keyCode == -2 && mresetYcordinate > -getHeight() - 200) {
            mresetYcordinate -= 20;
        }
        if (keyCode == -1 && mresetYcordinate < 150) {
            mresetYcordinate += 20;
        }
        repaint();
    }

    protected void keyRepeated(int keyCode) {
        // Same scroll steps as keyPressed, repeated while a key is held; key -7 is not handled
        // here.
        super.keyRepeated(keyCode);
        if (keyCode == -2 && mresetYcordinate > -getHeight() - 200) {
            mresetYcordinate -= 20;
        }
        if (keyCode == -1 && mresetYcordinate < 150) {
            mresetYcordinate += 20;
        }
        repaint();
    }

    public void areaToRepaint(int xcordi, int ycordi, int width, int height) {
        repaint(xcordi, ycordi, width, height);
    }

    public void buttonClicked(int aButtonClickId) {
        if (aButtonClickId == 1) {
            WMidlet.mMidlet.StartMainMenu();
        }
    }

    public void AreaToRepaint(int xcord, int ycord, int width, int hieght) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }

    public void ButtonClicked(int buttonid) {
        throw new UnsupportedOperationException("Not supported yet."); 
    }
}
