/*
 * Splash screen that alternates two frames over a background while replaying a sound, then hands
 * control to the main canvas. The animation runs on a thread started from showNotify that swaps
 * mTempImage, repaints and sleeps. The shared flag mExecutedThread1 decides whether a started
 * thread animates at all. hideNotify clears that flag and drops the images, and showNotify reloads
 * them when they are null.
 */
package com.torsato.general;

import com.torsato.main.WMidlet;
import com.torsato.utilities.PlayAudioFille;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class SplashScreen extends GameCanvas implements PlayAudioFille.CallBack {

    Image msplash;
    Image mCMonkey0;
    Image mCMonkey1;
    Image mTempImage;
    /**
     * Each of the 10 cycles sleeps twice for a tenth of this, so 3000 gives 20 sleeps of 300 ms,
     * about 6 seconds of animation.
     */
    private int mlongDelayTime;
    /**
     * Cleared by hideNotify and by the animation thread after it opens the main canvas, so later
     * threads skip the animation.
     */
    private boolean mExecutedThread1 = true;
    private short mDelayTime = 0;
    PlayAudioFille mPlayAudioFille;

    public SplashScreen(int alongtime) {
        super(false);
        setFullScreenMode(true);
        mPlayAudioFille = new PlayAudioFille(this);
        mlongDelayTime = alongtime;
        msplash = GeneralFunction.CreateImage("splashscreen/splash.png");
        mCMonkey0 = GeneralFunction.CreateImage("splashscreen/0.png");
        mCMonkey1 = GeneralFunction.CreateImage("splashscreen/1.png");
        mTempImage = mCMonkey0;
    }

    public void paint(Graphics g) {
        g.drawImage(msplash, 0, 0, Graphics.TOP | Graphics.LEFT);
        // The frame sits 50 pixels right of centre, with its top at a fifth of the free height: a
        // 240-pixel screen and a 40-pixel image give y = 40.
        g.drawImage(mTempImage, (getWidth() - mTempImage.getWidth()) / 2 + 50, ((getHeight() - mTempImage.getHeight()) / 5), Graphics.TOP | Graphics.LEFT);
    }

    protected void showNotify() {
        super.showNotify();
        // hideNotify releases the images when the splash is hidden before its animation ends.
        if (msplash == null) {
            msplash = GeneralFunction.CreateImage("splashscreen/splash.png");
            mCMonkey0 = GeneralFunction.CreateImage("splashscreen/0.png");
            mCMonkey1 = GeneralFunction.CreateImage("splashscreen/1.png");
            mTempImage = mCMonkey0;
        }
        // Starts a new animation thread each time the canvas is shown; after hideNotify has cleared
        // the flag, that thread ends at once and the first one goes on to open the main canvas.
        SplashDelay();
    }

    protected void SplashDelay() {
        new Thread(new Runnable() {

            public void run() {
                while (mExecutedThread1) {
                    for (int i = 0; i < 10; i++) {
                        // Stops the previous sound before each replay so the plays do not overlap.
                        mPlayAudioFille.stopAll();
                        mPlayAudioFille.playSample("sound/monkey_sound.wav", false, 1, "audio/x-wav");
                        mTempImage = mCMonkey1;
                        repaint();
                        GeneralFunction.sleepThread(mlongDelayTime / 10);
                        mTempImage = mCMonkey0;
                        repaint();
                        GeneralFunction.sleepThread(mlongDelayTime / 10);
                    }
                    // Switches to the main canvas before clearing the flag, which ends the while
                    // loop after one pass.
                    WMidlet.mMidlet.startMainCanvas();
                    mExecutedThread1 = false;
                    mPlayAudioFille.stopAll();
                }
            }
        }).start();
    }

    protected void shownotify() {
        SplashDelay();
    }

    protected void hideNotify() {
        // Only blocks animation threads that have not yet started their loop; one already inside
        // the for loop keeps running.
        mExecutedThread1 = false;
        mDelayTime = 0;
        msplash = null;
        mCMonkey1 = null;
        mCMonkey0 = null;
        mTempImage = null;
        System.gc();
    }

    /**
     * The end-of-media event is ignored; timing comes only from the sleeps.
     */
    public void fileReachedEndOfMedia(int fileno) {
    }
}
