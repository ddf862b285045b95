/*
 * Main menu canvas drawn over a full-screen background, with help and about pages and an ad layer
 * from the ad library. SELPOINTER marks the highlighted row, and the up and down keys move it with
 * wrap-around. Select opens the game canvas on row 0 or asks the midlet to stop on the last row.
 * On any other row it clears IsMenuScreen so paint shows the page picked by SELPOINTER. Touches
 * are mapped to a row or to soft-key codes and fed back through keyPressed. The help text is
 * wrapped once, at construction, into the lines held in iHelp.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements AdvertisementsListner, CommandListener {

    TextWriter textWrite;
    MyMidlet midlet;
    String MentItem[] = {"Play", "Help", "About", "Exit"};
    String SettingItem[] = {"Sound NO", "Sound OFF", "Back"};
    /**
     * SELPOINTER stays in 0 to MAXMENUITEM-1 through the wrap logic in keyPressed, and it also
     * picks the page shown when IsMenuScreen is false.
     */
    int WW, HH, SELPOINTER;
    Vector iHelp, iAbout, imoreApps;
    Object iHelpObj;
    private Font font = null;
    /**
     * Row count; the select branch treats index MAXMENUITEM-1 as the exit row.
     */
    int MAXMENUITEM = 4;
    int MenuYYDiff = 30;
    int SettingSelPointer;
    int menuX, menuY = 70;
    public Sprite sprite;
    boolean IsMenuScreen = true;
    /**
     * Frame cursor, advanced once per drawn row and reset to 0 after each menu paint.
     */
    int Index;
    /**
     * Scroll offset for the help page, kept by the key handler between a lower bound derived from
     * the line count and initialhelp.
     */
    int tempHelpYcord = 90;
    int initialhelp = 90;
    int AbtSpace = 20;
    /**
     * The trailing '~' is what makes SetTxt emit the last line.
     */
    String HelpTxt = "Choose any of the image to match like the above mentioned image on the same screen. Right/Left/Up/Down Keys are for moving the drawing objects whereas Tick Mark sign is for placing and fixing the drawing object. You may use the red arrow on right key for rolling back the objects . Press (#) to go back. Press five key for next images. ~";
    Advertisements advertisements;
    private Command backCommand;

    MainCanvas(MyMidlet midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        HH = getHeight();
        WW = getWidth();
        tempHelpYcord = CommanFunctions.getPercentage(HH, 28);
        menuY = CommanFunctions.getPercentage(HH, 35);
        MenuYYDiff = CommanFunctions.getPercentage(HH, 9.37);
        iHelp = new Vector(1);
        iAbout = new Vector(1);
        imoreApps = new Vector(1);
        iHelpObj = new Object();
        textWrite = new TextWriter(TextWriter.BOTTUM);
        // Frames of 100 by 20 pixels are cut from the menu pad image, so ImageLoder must have run
        // before this constructor.
        sprite = new Sprite(ImageLoder.menuItem[3], 100, 20);
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);


        // Wrapping reads WW and font.charWidth, so it has to come after both are set above.
        SetTxt(HelpTxt, 1);

        advertisements = Advertisements.getInstanse(midlet, getWidth(), getHeight(), this, this, MyMidlet.isRFWP);
        if (MyMidlet.isNokiaAsha501()) {
            backCommand = new Command("BACK", Command.CANCEL, 1);
            addCommand(backCommand);
            setCommandListener(this);
            // With three rows only rows 0 to 2 are drawn, and row 2 becomes the row that calls
            // midpStop.
            MAXMENUITEM = 3;
        }
    }

    protected void keyPressed(int keycode) {
        // The ad library gets the navigation codes first; the menu logic below runs for the same
        // key regardless.
        if (keycode == -1) {
            advertisements.selectAdds(true, false);
        } else if (keycode == -2) {
            advertisements.selectAdds(false, true);
        } else if (keycode == -4) {
            advertisements.selectAdds(false, false);
        } else if (keycode == -3) {
            advertisements.selectAdds(false, false);
        }

        // -1 or the 2 key moves up, -2 or the 8 key moves down, -5 or the 5 key selects, and -7
        // returns to the menu.
        switch (keycode) {
            // -7 only returns from a page; on the menu screen it changes nothing.
            case -7:
                if (!IsMenuScreen) {
                    IsMenuScreen = true;
                }
                break;
            case -5:
            case KEY_NUM5:
                if (SELPOINTER == 0) {

                    midlet.callGameCanvas();

                    // IsMenuScreen is set back so that the menu, not a page, shows when this
                    // canvas is current again.
                    IsMenuScreen = true;
                } else if (SELPOINTER == MAXMENUITEM - 1) {
                    midlet.midpStop();
                } else {
                    IsMenuScreen = false;
                }

                // Opening the row-1 page restarts its scroll offset at initialhelp.
                if (SELPOINTER == 1) {
                    tempHelpYcord = initialhelp;
                }
                break;
            case -2:
            case KEY_NUM8:

                if (IsMenuScreen) {
                    SELPOINTER++;
                    if (SELPOINTER == MAXMENUITEM) {
                        SELPOINTER = 0;
                    }
                } else {
                    if (SELPOINTER == 1) {
                        // Adding 1 modulo 2 flips between 0 and 1, so up and down both toggle
                        // between the same two entries.
                        SettingSelPointer = (SettingSelPointer + 1) % 2;
                    } else if (SELPOINTER == 2) {
                        // Scrolling only happens when the lines overflow the screen. With HH 400
                        // and 20 lines, 90 + 20*20 = 490 exceeds 400, and the lower bound is 400 -
                        // 490 + 20 = -70. Each press then subtracts 5 until the offset reaches
                        // -70.
                        if ((initialhelp + (iHelp.size() * AbtSpace)) > HH) {
                            if ((tempHelpYcord > ((HH - (initialhelp + (iHelp.size() * AbtSpace))) + 20))) {
                                tempHelpYcord = tempHelpYcord - 5;
                            }
                        }
                    }
                }
                break;
            case -1:
            case KEY_NUM2:
                if (IsMenuScreen) {
                    SELPOINTER--;
                    if (SELPOINTER == -1) {
                        SELPOINTER = MAXMENUITEM - 1;
                    }
                } else {
                    if (SELPOINTER == 1) {
                        SettingSelPointer = (SettingSelPointer + 1) % 2;
                    } else if (SELPOINTER == 2) {
                        // Scrolling back is capped at the start position initialhelp.
                        if (tempHelpYcord < initialhelp) {
                            tempHelpYcord = tempHelpYcord + 5;
                        }
                    }
                }
                break;

        }

        // The canvas repaints for every key, handled or not, and the ad library then sees the key
        // as well.
        repaint();
        advertisements.keyPressed(keycode);
    }

    void CallWeb() {
    }

    public void paint(Graphics g) {
        System.out.println("value of " + SELPOINTER);
        advertisements.setShowBottomAdd(true);
        // The shared background slot is rescaled to the current canvas size on every paint,
        // replacing the image that ImageLoder stored.
        ImageLoder.menuItem[0] = CommanFunctions.scale(ImageLoder.menuItem[0], getWidth(), getHeight());
        g.drawImage(ImageLoder.menuItem[0], 0, 0, Graphics.TOP | Graphics.LEFT);
        // Sprite frames for rows 0 to 3, in order; Index walks this array beside i, so at most
        // four rows can be drawn.
        int[] indexArr = {0, 2, 3, 5};
        if (IsMenuScreen) {
            int tempY = menuY;
            for (int i = 0; i < MAXMENUITEM; i++) {
                if (i != SELPOINTER) {
                    g.drawImage(ImageLoder.menuItem[5], WW / 2, tempY, Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.drawImage(ImageLoder.menuItem[4], WW / 2, tempY, Graphics.TOP | Graphics.HCENTER);
                }

                // With the Sprite's default reference pixel at its top-left, the frame is centred
                // across the screen and vertically in the bar. A 28-pixel bar and the 20-pixel
                // frame give an offset of 4 pixels below the bar top.
                sprite.setRefPixelPosition((WW / 2) - sprite.getWidth() / 2, tempY + ((ImageLoder.menuItem[4].getHeight() - sprite.getHeight()) / 2));
                sprite.setFrame(indexArr[Index]);

                sprite.paint(g);
                tempY += MenuYYDiff;
                Index++;
            }
            Index = 0;
        } else {
            if (SELPOINTER == 1) {
                printHelp(g);
                moreApps(g);
            } else if (SELPOINTER == 2) {
                printAbout(g);
            } else if (SELPOINTER == 4) {
            }
        }

        // Ads are drawn last so they sit on top of the menu or page.
        advertisements.drawAdds(g, 0, 0);
    }

    public void printAbout(Graphics g) {
        g.drawImage(ImageLoder.imAbout, WW / 2, HH / 2, Graphics.HCENTER | Graphics.VCENTER);
        if (!MyMidlet.isNokiaAsha501()) {
            textWrite.paint(g, "Back", getWidth() - 12, HH - 24 - advertisements.getBottomAddHeight(), TextWriter.HCENTER, TextWriter.VCENTER);
        }
    }

    public void moreApps(Graphics g) {
        if (!MyMidlet.isNokiaAsha501()) {
            textWrite.paint(g, "Back", getWidth() - 12, HH - 24 - advertisements.getBottomAddHeight(), TextWriter.HCENTER, TextWriter.VCENTER);
        }
    }

    public void printSetting(Graphics g) {
        // The two rows start one bar height above the vertical centre and are spaced like the menu
        // rows.
        int tempY = (HH / 2 - ImageLoder.menuItem[5].getHeight());
        for (int i = 0; i < 2; i++) {
            if (i != SettingSelPointer) {
                g.drawImage(ImageLoder.menuItem[5], WW / 2, tempY, Graphics.TOP | Graphics.HCENTER);
            } else {
                g.drawImage(ImageLoder.menuItem[4], WW / 2, tempY, Graphics.TOP | Graphics.HCENTER);
            }
            if (i == 0) {
                // Frame 6 or 7 shows the sound state from SoundHandler.isSound; the second row
                // always uses frame 10.
                if (SoundHandler.isSound == 1) {
                    sprite.setRefPixelPosition((WW / 2) - sprite.getWidth() / 2, tempY + ((ImageLoder.menuItem[4].getHeight() - sprite.getHeight()) / 2));
                    sprite.setFrame(6);
                    sprite.paint(g);
                } else {
                    sprite.setRefPixelPosition((WW / 2) - sprite.getWidth() / 2, tempY + ((ImageLoder.menuItem[4].getHeight() - sprite.getHeight()) / 2));
                    sprite.setFrame(7);
                    sprite.paint(g);
                }
            } else {
                sprite.setRefPixelPosition((WW / 2) - sprite.getWidth() / 2, tempY + ((ImageLoder.menuItem[4].getHeight() - sprite.getHeight()) / 2));
                sprite.setFrame(10);
                sprite.paint(g);
            }
            tempY += MenuYYDiff;
        }
    }

    // Wraps the text into lines that fit the screen width; '~' ends the text
    void SetTxt(String itxt, int Addin) {
        // Countlength holds the pixel width of the current line plus a start margin of 5. At each
        // space that still fits, that space becomes the break point and maintainline records the
        // width up to it. At the first space past Maxlength, the text up to the last break is
        // emitted and the next line starts after it, keeping only the width beyond the break.
        int Maxlength = WW - 20;
        int Countlength = 5;
        int StartHelpline = 0;
        int endHelpline = 0;
        int maintainline = 0;
        for (int i = 0; i < itxt.length(); i++) {
            if (itxt.charAt(i) == ' ') {
                if (Countlength <= Maxlength) {
                    endHelpline = i;
                    maintainline = Countlength;
                } else if (Countlength > Maxlength) {
                    String txtLine = itxt.substring(StartHelpline, endHelpline);
                    StartHelpline = endHelpline + 1;
                    AddElement(Addin, txtLine);
                    Countlength = Countlength - maintainline;
                }
            } else if (itxt.charAt(i) == '~') {
                // At '~' the remainder from the current line start is added to iHelp directly,
                // whatever Addin is.
                String txtLine = itxt.substring(StartHelpline, i);
                StartHelpline = endHelpline + 1;
                iHelp.addElement(txtLine);
                Countlength = Countlength - maintainline;
            }
            // The width of each character, space included, is added after the checks, so it counts
            // toward the next test.
            Countlength = Countlength + font.charWidth(itxt.charAt(i));
        }
    }

    /**
     * Addin 1, 2 and 3 choose the help, about and more-apps vectors; any other value drops the
     * line.
     */
    void AddElement(int Addin, String data) {
        if (Addin == 1) {
            iHelp.addElement(data);
        } else if (Addin == 2) {
            iAbout.addElement(data);
            System.out.println("data = " + data);
        } else if (Addin == 3) {
            imoreApps.addElement(data);
        }
    }

    public void printHelp(Graphics g) {
        // Lines start at 29 percent of the height and are AbtSpace pixels apart, in the order
        // SetTxt produced them.
        int HelpY = CommanFunctions.getPercentage(HH, 29);
        g.setColor(255, 0, 0);
        g.drawString("INSTRUCTIONS", WW / 2, CommanFunctions.getPercentage(HH, 16), Graphics.TOP | Graphics.HCENTER);
        for (int i = 0; i < iHelp.size(); i++) {
            iHelpObj = iHelp.elementAt(i);
            String Help = iHelpObj.toString();
            g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g.setColor(0, 0, 0);
            g.drawString(Help, WW / 2, HelpY, Graphics.TOP | Graphics.HCENTER);
            HelpY = HelpY + AbtSpace;
        }
    }

    protected void pointerPressed(int x, int y) {
        if (IsMenuScreen) {
            int tempY = menuY;
            for (int i = 0; i < MAXMENUITEM; i++) {
                // The hit band spans a full bar width on each side of the centre, twice the bar's
                // width. With WW 240 and a 160-pixel bar, any x from -40 to 280 hits, so only y
                // decides the row.
                if (x > (WW / 2 - ImageLoder.menuItem[5].getWidth()) && x < (WW / 2 + ImageLoder.menuItem[5].getWidth()) && y > tempY && y < tempY + ImageLoder.menuItem[5].getHeight()) {
                    SELPOINTER = i;
                    // Selection goes through keyPressed(-5), so a tap on a row behaves like the
                    // select key; break stops after the first row hit.
                    keyPressed(-5);
                    break;
                }
                tempY += MenuYYDiff;
            }
        }
        // Bottom-right quarter acts as -7 and bottom-left quarter as -6. Both tests exclude the
        // bottom ad strip so taps on the ad still reach the advertisements.
        if (x > (WW - CommanFunctions.getPercentage(WW, 25)) && y > (HH - CommanFunctions.getPercentage(HH, 25)) && y < HH - advertisements.getBottomAddHeight()) {
            System.out.println(" Touch On Back Button ");
            keyPressed(-7);
            return;
        } else if (x < CommanFunctions.getPercentage(WW, 25) && y > (HH - CommanFunctions.getPercentage(HH, 25)) && y < HH - advertisements.getBottomAddHeight()) {
            System.out.println(" Touch On Back Button ");
            // -6 matches no case in keyPressed, so this tap only causes a repaint and passes the
            // code to the ad library.
            keyPressed(-6);
            return;
        }

        // Only taps outside both corner zones reach the ad library, including taps that already
        // selected a menu row.
        advertisements.pointerPressed(x, y);
    }

    public void advertisementsCallBack(int i) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void doRepaint() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The BACK command leaves a page through the -7 path, and on the menu it asks the midlet to
     * stop.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            if (!IsMenuScreen) {
                keyPressed(-7);
            } else {
                MyMidlet.myMidlet.midpStop();
            }
        }
    }
}
