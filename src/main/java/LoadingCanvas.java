/*
 * Splash screen that first records the screen size in static fields for other classes, then
 * repaints on a one-second timer. The first two paints show a centred banner and later ones the
 * full-screen splash. Once flag is true and more than limit paints have happened, a prompt is
 * drawn. A key or touch then stops the timer and asks the midlet for the main canvas.
 */
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;

public class LoadingCanvas extends Canvas {

    public static int baseWidth = 240;
    public static int baseHeight = 400;
    /**
     * Written by every construction and read as the screen size by ImageLoder and by this canvas's
     * paint.
     */
    public static int HH, WW;
    private Timer t;
    private Image smBanner, spalsh;
    private MyMidlet mmd;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int count = 0;
    /**
     * Public so the midlet can turn on input from another thread once loading ends; while it is
     * false, paint hides the prompt and input is ignored.
     */
    public boolean flag = false;
    /**
     * Number of paints that must pass before the prompt appears and input is accepted.
     */
    private int limit = 5;
    private int nameX, nameY, nameAnchor;

    public LoadingCanvas(MyMidlet md, boolean flg) {
        setFullScreenMode(true);
        flag = flg;
        mmd = md;
        HH = getHeight();
        WW = getWidth();
        nameX = WW / 2;
        nameY = 20;
        nameAnchor = Graphics.TOP | Graphics.HCENTER;

        try {
            spalsh = Image.createImage("/splash/Splash.png");
            smBanner = Image.createImage("/splash/main.png");
            System.out.println("scale image");
            spalsh = CommanFunctions.scale(spalsh, getWidth(), getHeight());
        } catch (Exception e) {
        }

        startTimer();
    }

    public void setNameXYCord(int x, int y) {
        nameX = x;
        nameY = y;
    }

    public void setNameAnchor(int anchr) {
        nameAnchor = anchr;
    }

    /**
     * The null check keeps a second call from starting a second timer; the first tick runs at
     * once, then one runs every 1000 ms.
     */
    private void startTimer() {
        if (t == null) {
            t = new Timer();
            t.schedule(new LoadingAnimation(this), 0, 1 * 1000);
        }
    }

    private void endTimer() {
        System.out.println("call logo");
        if (t != null) {
            t.cancel();
            // Clearing the field lets startTimer create a new timer later.
            t = null;
        }
    }

    public void paint(Graphics g) {
        g.setFont(font);
        // count rises on every paint, whatever caused it, so the thresholds 2 and limit count
        // paints rather than seconds.
        count++;

        g.setColor(0x000000);
        g.fillRect(0, 0, WW, HH);
        if (spalsh != null && count > 2) {
            g.drawImage(spalsh, WW / 2, 0, Graphics.TOP | Graphics.HCENTER);
        }
        if (count <= 2 && smBanner != null) {
            g.drawImage(smBanner, WW / 2, HH / 2, Graphics.VCENTER | Graphics.HCENTER);
        }

        if (flag) {
            if (count > limit) {
                // Screens 128 pixels wide or narrower get a shorter text and a thinner strip.
                if (WW > 128) {
                    g.setColor(0x000000);
                    g.fillRect(0, HH - (font.getHeight() + 20), WW, font.getHeight() + 20);
                    g.setColor(0xffffff);
                    g.drawString("Press Any Key/Touch Screen", WW / 2, HH - (font.getHeight() + 10), Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.setColor(0x000000);
                    g.fillRect(0, HH - (font.getHeight() + 5), WW, font.getHeight() + 5);
                    g.setColor(0xffffff);
                    g.drawString("Press Any Key", WW / 2, HH - (font.getHeight() + 8), Graphics.TOP | Graphics.HCENTER);
                }
            }

        }
    }

    protected void pointerPressed(int x, int y) {
        if (count > limit) {
            // Touch support is reported to the ad library even while flag is false, because this
            // call comes before the flag check.
            Advertisements.setIsTouchSupport(true);
            if (flag) {
                endTimer();
                System.out.println("inside hereeeeee");
                mmd.callMainCanvas();
            }
        }
    }

    protected void keyPressed(int keyCode) {

        if (count > limit && flag) {
            endTimer();
            mmd.callMainCanvas();
        }
    }

    public void myPaint() {
        repaint();
    }
}
