/*
 * Stand-in for the ad library's banner class, which can't be had. It shows no ads: it draws
 * nothing, takes no room and ignores keys and touches.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

    /** The request that MyMidlet posts to the server to ask whether ads are on. */
    public static String ReadisRFWPValue = "isRFWP";

    public static Advertisements getInstanse(MIDlet midlet, int width, int height, AdvertisementsListner listner, Canvas canvas, String isRFWP) {
        return new Advertisements();
    }

    public static void setIsTouchSupport(boolean isTouchSupport) {
    }

    public void selectAdds(boolean up, boolean down) {
    }

    public void keyPressed(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void drawAdds(Graphics g, int x, int y) {
    }

    public void setShowBottomAdd(boolean show) {
    }

    public int getBottomAddHeight() {
        return 0;
    }

    public int getTopAddHeight() {
        return 0;
    }
}
