/*
 * Runs a game on a MIDP canvas: a grid of six levels comes first, then the chosen level's image
 * pieces are placed one at a time with keys or an on-screen keypad, and the final positions are
 * scored against per-level targets. One Screen field decides what paint draws and how keyPressed
 * reacts. pointerPressed turns taps into the same key codes, so touch and keys share one path.
 * Piece positions live in ImX/ImY, indexed by imno, and OK advances imno until IncImage scores the
 * level and switches to LevelComplite. A java.util.Timer is started on entering Game and stopped
 * on pause, hide and reset; advertisements are drawn last and receive key and tap events.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

/**
 * The canvas also serves as the advertisement listener and, on Nokia Asha 501 only, as the
 * listener for its BACK command.
 */
class GameCanvas extends Canvas implements AdvertisementsListner, CommandListener {
    /**
     * Target positions per level, indexed by SELPOINTER and then by piece, as {x, y} in a 240 by
     * 320 frame that scaledValue maps screen positions into. Each level has 16 rows and {-1, -1}
     * fills the unused ones; findAccuracy reads only the first NoOfImageInLevel - 1 rows, so a
     * level's piece count must not exceed its real rows.
     */
    public int[][][] AccuArr = new int[][][]{
        {
            {90, 120},
            {162, 120},
            {154, 183},
            {97, 184},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1}
        },
        {
            {112, 105},
            {134, 116},
            {146, 145},
            {127, 169},
            {100, 170},
            {80, 144},
            {88, 119},
            {113, 140},
            {143, 205},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1}
        },
        {
            // level three
            {120, 125},
            {116, 203},
            {141, 143},
            {90, 143},
            {49, 151},
            {186, 153},
            {115, 175},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1}
        },
        {
            // level four
            {126, 169},
            {80, 118},
            {125, 126},
            {131, 219},
            {139, 190},
            {86, 183},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1}
        },
        {
            // level five
            {126, 160},
            {84, 131},
            {85, 187},
            {125, 219},
            {167, 187},
            {167, 137},
            {126, 101},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1}
        },
        {
            // level six
            {126, 160},
            {158, 127},
            {175, 160},
            {158, 192},
            {126, 208},
            {93, 192},
            {78, 160},
            {94, 127},
            {126, 111},
            {199, 125},
            {38, 196},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1},
            {-1, -1}
        }};
    /**
     * During findAccuracy this is a running total of absolute deviations; afterwards it holds the
     * averaged score, clamped to be at least 0.
     */
    int inacuracy = 0;
    /**
     * Values for Screen. Ready, Level and Go draw nothing in paint and make keyPressed skip its
     * repaint.
     */
    final int Level = 0,
            Ready = 1,
            Go = 2,
            Game = 3,
            Pouse = 4,
            GameOver = 5,
            LevelComplite = 6,
            OPPSLECTION = 7;
    /**
     * 0 ==LevHghline
     * 1==Ready 2== Go 3==Game 4==Pouse 5==GameOver 6== LevelComplite
     */
    int SELPOINTER = 0, menuTopMargen = 120;
    public int Screen = OPPSLECTION;
    static int currentLevel = 1;
    TextWriter textWrite;
    MyMidlet md;
    /**
     * WW and HH are the canvas size cached at construction and used for all layout. anifram counts
     * paints for whichever answer animation is running.
     */
    int WrongAns = 0, OPHIGHT = 35, WW, HH, Appno = 0, anifram, Blink;
    Timer t;
    Player player;
    OptionChart OPchart;
    QuesAnswer Qans;
    /**
     * isTimeChanged is true once the Game screen has started its 150 ms timer.
     */
    boolean rightAnimation, wrongAnimation, isTimeChanged = false;
    /**
     * imno is the piece now being moved, and pieces 0..imno are drawn, so it must stay below the
     * 20 slots of ImX/ImY. iskey is the held direction (1 up, 2 down, 3 left, 4 right, 0 none) and
     * speed is the pixel step, reset to 1 on release.
     */
    int imno = 0, speed = 1, ImX[] = new int[20], ImY[] = new int[20], iskey = 0;
    /**
     * arrowCellSize is 15% of the width and sizes each keypad image and its tap box; _6Y is 6% of
     * the height and is the keypad's gap from the bottom edge.
     */
    int arrowCellSize, _6Y;
    /**
     * Keypad images in the order up, down, left, right, ok; drawKeypad and the Asha 501 bottom bar
     * index them that way.
     */
    public static Image keyPad[] = new Image[5];
    /**
     * Only this font's height is used, as an offset in the keypad tap boxes and in the left and
     * right arrow positions.
     */
    Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    Advertisements advertisements;
    private Command backCommand;
    int AvgAcurracy = 0;
    boolean IsNext = true;
    /**
     * Text that DrawLevelComp shows under the level-complete panel, set when the sound is played
     * after scoring.
     */
    String finalText = "";

    public GameCanvas(MyMidlet md) {
        this.md = md;
        // Full-screen mode is set before the size is read, so the cached sizes are read in
        // full-screen mode.
        setFullScreenMode(true);
        textWrite = new TextWriter(TextWriter.BOTTUM);
        WW = getWidth();
        HH = getHeight();
        _6Y = CommanFunctions.getPercentage(6, HH);

        // These start positions are replaced by the canvas centre when Resetvalue runs at the end
        // of construction.
        for (int i = 0; i < 20; i++) {
            ImX[i] = WW / 2;
            ImY[i] = 250;
        }

        // The top selection row sits at 37.5% of the height; drewOppScreen moves to the second row
        // at 72%.
        menuTopMargen = CommanFunctions.getPercentage(HH, 37.5);
        // A failed load prints the stack trace and leaves that slot unfilled, and drawKeypad's
        // catch then skips the rest of its draws.
        try {
            keyPad[0] = Image.createImage("/res/keypad/up.png");
            keyPad[1] = Image.createImage("/res/keypad/down.png");
            keyPad[2] = Image.createImage("/res/keypad/left.png");
            keyPad[3] = Image.createImage("/res/keypad/right.png");
            keyPad[4] = Image.createImage("/res/keypad/ok.png");

        } catch (IOException ex) {
            ex.printStackTrace();
        }
        advertisements = Advertisements.getInstanse(md, getWidth(), getHeight(), this, this, MyMidlet.isRFWP);
        // Each keypad image is scaled to a square 15% of the screen width, the same size
        // pointerPressed uses for its tap boxes.
        arrowCellSize = CommanFunctions.getPercentage(WW, 15);
        keyPad[0] = CommanFunctions.scale(keyPad[0], arrowCellSize, arrowCellSize);
        keyPad[1] = CommanFunctions.scale(keyPad[1], arrowCellSize, arrowCellSize);
        keyPad[2] = CommanFunctions.scale(keyPad[2], arrowCellSize, arrowCellSize);
        keyPad[3] = CommanFunctions.scale(keyPad[3], arrowCellSize, arrowCellSize);
        keyPad[4] = CommanFunctions.scale(keyPad[4], arrowCellSize, arrowCellSize);
        Resetvalue();
        // Asha 501 gets a BACK command that commandAction maps to key -7, which is why
        // pointerPressed does not send -7 from the bottom-right corner on that device.
        if (MyMidlet.isNokiaAsha501()) {
            backCommand = new Command("BACK", Command.BACK, 1);
            addCommand(backCommand);
            setCommandListener(this);
        }
    }

    /**
     * Returns to level selection with every piece at the centre and the timer stopped. Clearing
     * isTimeChanged makes the next Game paint start a new timer.
     */
    void Resetvalue() {
        WrongAns = 0;
        imno = 0;
        Screen = OPPSLECTION;
        isTimeChanged = false;
        for (int i = 0; i < 20; i++) {
            ImX[i] = WW / 2;
            ImY[i] = getHeight() / 2;
        }
        endTimer();
    }

    /**
     * Stops the timer while the canvas is hidden. Clearing isTimeChanged lets the next Game paint
     * start it again once the canvas is shown.
     */
    public void hideNotify() {
        endTimer();
        isTimeChanged = false;
    }

    protected void paint(Graphics g) {
        // The bottom advertisement is switched off on every paint before anything is drawn.
        advertisements.setShowBottomAdd(false);
        drawBackground(g);
        if (Screen == OPPSLECTION) {
            drewOppScreen(g);
        } else if (Screen == Level || Screen == Ready || Screen == Go) {
        } else if (Screen == Game) {
            // startTimer does nothing while a timer exists, so the old one is ended first to get
            // the 150 ms period. isTimeChanged makes this happen once per entry into Game, and
            // Resetvalue and hideNotify clear it.
            if (!isTimeChanged) {
                endTimer();
                startTimer(150);
                isTimeChanged = true;
            }

            DrawGameScreen(g);
            if (rightAnimation) {
                DrawRightAnim(g);
            } else if (wrongAnimation) {
                DrawWrongAnim(g);
            }
            drawKeypad(g);
        } else if (Screen == Pouse) {
            DrawPouseScreen(g);
        } else if (Screen == LevelComplite) {
            DrawLevelComp(g);
        } else if (Screen == GameOver) {
            DrawGameOver(g);
        }
        // Advertisements are drawn last so they sit above every screen.
        advertisements.drawAdds(g, 0, 0);
    }

    /**
     * Draws a cross of arrows at the bottom centre: down lowest, ok above it, up above that, and
     * left and right either side of ok. Any exception skips the remaining draws without a message.
     */
    private void drawKeypad(Graphics g) {
        try {
            int fontHeight = 0;
            g.drawImage(keyPad[1], WW / 2, HH - (_6Y + fontHeight), Graphics.HCENTER | Graphics.BOTTOM);
            g.drawImage(keyPad[4], WW / 2, HH - (_6Y + fontHeight + keyPad[1].getHeight()), Graphics.HCENTER | Graphics.BOTTOM);
            g.drawImage(keyPad[0], WW / 2, HH - (_6Y + fontHeight + keyPad[1].getHeight() * 2), Graphics.HCENTER | Graphics.BOTTOM);
            // Left and right are raised by the font height plus half a cell, while the vertical
            // column uses no font offset.
            g.drawImage(keyPad[2], WW / 2 - keyPad[0].getWidth(), HH - (_6Y + font.getHeight() + (keyPad[1].getHeight() / 2)), Graphics.HCENTER | Graphics.BOTTOM);
            g.drawImage(keyPad[3], WW / 2 + keyPad[0].getWidth(), HH - (_6Y + font.getHeight() + (keyPad[1].getHeight() / 2)), Graphics.HCENTER | Graphics.BOTTOM);
        } catch (Exception e) {
        }
    }

    /**
     * Pieces 1..imno+1 of LevlImage go at their own positions, LevlImage[0] is drawn at the centre
     * over them, and the level's tile image goes at the top right below the top advertisement.
     */
    void DrawGameScreen(Graphics g) {
        for (int i = 0; i <= imno; i++) {
            g.drawImage(ImageLoder.LevlImage[i + 1], ImX[i], ImY[i], Graphics.HCENTER | Graphics.VCENTER);
        }

        g.drawImage(ImageLoder.LevlImage[0], WW / 2, HH / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(ImageLoder.GameItem[SELPOINTER + 1], WW - 30, 30 + advertisements.getTopAddHeight(), Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Paints the frozen game under a pause panel. The Resume and Quit labels sit in the bottom
     * corners that pointerPressed turns into keys -6 and -7, which resume and quit from Pouse.
     */
    void DrawPouseScreen(Graphics g) {
        DrawGameScreen(g);
        g.setColor(0, 0, 0);
        g.drawImage(ImageLoder.GameItem[10], WW / 2, HH / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawString("Resume", 0, HH, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString("Quit", WW, HH, Graphics.BOTTOM | Graphics.RIGHT);
    }

    /**
     * keyPressed gives this screen an action only for key -7, which calls Resetvalue.
     */
    void DrawGameOver(Graphics g) {
        textWrite.paint(g, "Dou want To play Again", WW / 2, HH / 2 - 40, TextWriter.HCENTER, TextWriter.VCENTER);
        textWrite.paint(g, "Yes", 20, HH - 40, TextWriter.HCENTER, TextWriter.VCENTER);
        textWrite.paint(g, "No", WW - 20, HH - 40, TextWriter.HCENTER, TextWriter.VCENTER);
    }

    /**
     * Draws every placed piece, from 0 to NoOfImageInLevel - 2, under a panel with finalText; OK
     * or fire on this screen goes back to level selection.
     */
    void DrawLevelComp(Graphics g) {
        g.drawImage(ImageLoder.GameItem[SELPOINTER + 1], WW - 30, 30, Graphics.HCENTER | Graphics.VCENTER);
        for (int i = 0; i <= ImageLoder.NoOfImageInLevel[SELPOINTER] - 2; i++) {
            g.drawImage(ImageLoder.LevlImage[i + 1], ImX[i], ImY[i], Graphics.HCENTER | Graphics.VCENTER);
        }
        g.drawImage(ImageLoder.GameItem[9], WW / 2, HH / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawString(finalText, WW / 2, HH / 2 - 15, Graphics.HCENTER | Graphics.TOP);
        g.drawString("To draw a new image", WW / 2, HH / 2 + 10, Graphics.HCENTER | Graphics.TOP);
    }

    /**
     * Shows the right-answer image for four paints, then takes one from the remaining question
     * count and moves to the next question.
     */
    void DrawRightAnim(Graphics g) {
        g.drawImage(ImageLoder.GameItem[6], WW / 2, HH / 2, Graphics.HCENTER | Graphics.VCENTER);
        anifram++;
        if (anifram == 4) {
            OPchart.remQuestion--;
            Qans.changeQuestion();
            anifram = 0;
            rightAnimation = false;
        }
    }

    /**
     * Shows the wrong-answer image for four paints and then counts one wrong answer; isGAmeover
     * ends the game at five.
     */
    void DrawWrongAnim(Graphics g) {
        g.drawImage(ImageLoder.GameItem[8], WW / 2, HH / 2, Graphics.HCENTER | Graphics.VCENTER);
        anifram++;
        if (anifram == 4) {
            anifram = 0;
            WrongAns++;
            wrongAnimation = false;
        }
    }

    /**
     * Draws six tiles in two rows of three, each with GameItem[8] behind its tile image, then the
     * highlight GameItem[7] over the selected one.
     */
    void drewOppScreen(Graphics g) {
        // Columns are at 20.83%, 49.83% and 78.83% of the width, stepping by 29% each time.
        int Tx = CommanFunctions.getPercentage(WW, 20.83);
        g.drawImage(ImageLoder.menuItem[0], WW / 2, HH / 2, Graphics.HCENTER | Graphics.VCENTER);
        for (int i = 1; i < 7; i++) {
            g.drawImage(ImageLoder.GameItem[8], Tx, menuTopMargen, Graphics.HCENTER | Graphics.VCENTER);
            g.drawImage(ImageLoder.GameItem[i], Tx, menuTopMargen, Graphics.HCENTER | Graphics.VCENTER);

            Tx += CommanFunctions.getPercentage(WW, 29);
            // After the third tile the column goes back to the left and the row moves to 72% of
            // the height for tiles 4 to 6.
            if (i == 3) {
                Tx = CommanFunctions.getPercentage(WW, 20.83);
                menuTopMargen = CommanFunctions.getPercentage(HH, 72);
            }
        }
        Tx = CommanFunctions.getPercentage(WW, 20.83);
        menuTopMargen = CommanFunctions.getPercentage(HH, 37.5);

        // The highlight's column is SELPOINTER % 3 and its row SELPOINTER / 3; for example
        // SELPOINTER 4 gives the middle column of the bottom row.
        g.drawImage(ImageLoder.GameItem[7], -1 + Tx + CommanFunctions.getPercentage(WW, 29) * (SELPOINTER % 3), -1 + menuTopMargen + CommanFunctions.getPercentage(HH, 34.27) * (SELPOINTER / 3), Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Draws the background, the side strip below the top advertisement and, unless paused, the
     * bottom bar.
     */
    void drawBackground(Graphics g) {
        // The background is rescaled to the canvas size on every paint and written back into the
        // shared GameItem array.
        ImageLoder.GameItem[0] = CommanFunctions.scale(ImageLoder.GameItem[0], getWidth(), getHeight());
        g.drawImage(ImageLoder.GameItem[0], 0, 0, Graphics.TOP | Graphics.LEFT);
        g.drawImage(ImageLoder.sideRect, WW, advertisements.getTopAddHeight(), Graphics.TOP | Graphics.RIGHT);
        if (Screen != Pouse) {
                // Asha 501 shows the ok image in the bottom-left corner instead of the bottom bar.
                if (!MyMidlet.isNokiaAsha501()) {
                    g.drawImage(ImageLoder.imBottom, 0, HH, Graphics.BOTTOM | Graphics.LEFT);
                } else {
                    g.drawImage(keyPad[4], 0, HH, Graphics.BOTTOM | Graphics.LEFT);
                }
            }
    }

    int randam(int Start, int Range) {
        return 0;
    }

    /**
     * serviceRepaints blocks until the queued paint has run, so a screen change is drawn before
     * the caller continues.
     */
    public void myPaint() {
        repaint();
        serviceRepaints();
    }

    /**
     * Turns a tap into a key code. In Game the keypad boxes send arrows or fire; on selection a
     * tile sends OK. The bottom-left quarter sends -6 and the bottom-right quarter sends -7. Any
     * other tap goes to the advertisements.
     */
    protected void pointerPressed(int x, int y) {
        int width = WW;
        int height = HH;
        int softKeyOff = 0;

        if (Screen == Game) {
            // Each keypad box is arrowCellSize wide around the centre column and rises from the
            // bottom edge in steps of the down image's height: down, then fire, then up.
            if (x > (width / 2 - (arrowCellSize / 2)) && x < (width / 2 + (arrowCellSize / 2))
                    && y < (height - (softKeyOff + font.getHeight())) && y > (height - (softKeyOff + font.getHeight() + arrowCellSize))) {
                System.out.println("click on down");
                keyPressed(-2);//down
            } else if (x > (width / 2 - (arrowCellSize / 2)) && x < (width / 2 + (arrowCellSize / 2))
                    && y < (height - (softKeyOff + font.getHeight() + keyPad[1].getHeight())) && y > (height - (softKeyOff + font.getHeight() + keyPad[1].getHeight() + arrowCellSize))) {
                keyPressed(-5);//fire
            } else if (x > (width / 2 - (arrowCellSize / 2 + arrowCellSize)) && x < (width / 2 - (arrowCellSize / 2))
                    && y < (height - (softKeyOff + font.getHeight() + (keyPad[1].getHeight() / 2))) && y > (height - (softKeyOff + font.getHeight() + keyPad[1].getHeight() + arrowCellSize))) {
                keyPressed(-3);//Left
            } else if (x > (width / 2 + (arrowCellSize / 2)) && x < (width / 2 + (arrowCellSize / 2)) + arrowCellSize
                    && y < (height - (softKeyOff + font.getHeight() + (keyPad[1].getHeight() / 2))) && y > (height - (softKeyOff + font.getHeight() + keyPad[1].getHeight() + arrowCellSize))) {
                keyPressed(-4);//right
            } else if (x > (width / 2 - (arrowCellSize / 2)) && x < (width / 2 + (arrowCellSize / 2))
                    && y < (height - (softKeyOff + font.getHeight() + keyPad[1].getHeight() * 2)) && y > (height - (softKeyOff + font.getHeight() + keyPad[1].getHeight() * 3))) {
                keyPressed(-1);//up
            }

        }
        
        if (Screen == OPPSLECTION) {
            // The tap grid repeats drewOppScreen's positions, but in a local copy so the
            // menuTopMargen field is left untouched.
            int Tx = CommanFunctions.getPercentage(WW, 20.83);
            int menuTopMargen1 = CommanFunctions.getPercentage(HH, 37.5);

            for (int i = 1; i < 7; i++) {

                // A tap on a tile selects it and opens it through the same path as the OK key. The
                // tap ends there, so the corner checks below don't also take it.
                if (x > (Tx - ImageLoder.GameItem[8].getWidth() / 2)
                        && x < (Tx + ImageLoder.GameItem[8].getWidth() / 2)
                        && y > (menuTopMargen1 - ImageLoder.GameItem[8].getHeight() / 2)
                        && y < (menuTopMargen1 + ImageLoder.GameItem[8].getHeight() / 2)) {
                    SELPOINTER = i - 1;
                    System.out.println("open number " + i + " for drawing");
                    keyPressed(KEY_NUM5);
                    return;
                }
                Tx += CommanFunctions.getPercentage(WW, 29);
                if (i == 3) {
                    Tx = CommanFunctions.getPercentage(WW, 20.83);
                    menuTopMargen1 = CommanFunctions.getPercentage(HH, 72);
                }

            }
            Tx = CommanFunctions.getPercentage(WW, 20.83);
            menuTopMargen1 = CommanFunctions.getPercentage(HH, 37.5);

        }

        // Both corner checks also run for Game taps, so a tap there can send a keypad key and then
        // -6 or -7.
        if (x > WW - CommanFunctions.getPercentage(WW, 25) && y > HH - CommanFunctions.getPercentage(HH, 25)) {
            System.out.println(" Touch On Back Button ");
        // On Asha 501 the BACK command sends -7, so the tap only ends here.
        if (!MyMidlet.isNokiaAsha501()) {
                keyPressed(-7);
            }
            return;
        }
        if (x < CommanFunctions.getPercentage(WW, 25) && y > HH - CommanFunctions.getPercentage(HH, 25)) {
            System.out.println(" Touch On Back Button ");
            keyPressed(-6);
            return;
        }
        advertisements.pointerPressed(x, y);
    }

    /**
     * Releasing stops the held-key motion and returns the step to 1 pixel.
     */
    protected void pointerReleased(int x, int y) {
        iskey = 0;
        speed = 1;
    }

    protected void keyReleased(int key) {
        iskey = 0;
        speed = 1;
    }

    /**
     * Maps a screen position into the 240 by 320 target frame: type 1 passes a y through
     * getHowMuchPerHei and takes that share of 320, type 2 passes an x through getHowMuchPerWei
     * and takes that share of 240. valueInArr is used only in the log line.
     */
    private int scaledValue(int value, int type, int valueInArr) {
        double per = 0;
        double result = 0;
        if (type == 1) {
            per = CommanFunctions.getHowMuchPerHei(value);
            System.out.println("per " + per);
            result = CommanFunctions.getPercentage(320, per);
        } else if (type == 2) {
            per = CommanFunctions.getHowMuchPerWei(value);
            System.out.println("per " + per);
            result = CommanFunctions.getPercentage(240, per);
        }
        System.out.println("current Pos " + value + " type " + type + " result " + result + " valueInArr " + valueInArr);
        return (int) result;
    }

    /**
     * Sets the level-complete prompt and plays sound 1.
     */
    void LoadandPlaySound(int inacuracy) {
        int soundnumber = 1;
        finalText = "Press Ok or Touch here";
        LoadSound(soundnumber);
        PlaySound();
    }

    void LoadSound(int Snumber) {
        md.sound.loadSound(Snumber);
    }

    void PlaySound() {
        // Plays only when the sound setting is 1.
        if (SoundHandler.isSound == 1) {
            md.sound.playSound(1, md.sound.CurrentSound);
        }
    }

    /**
     * Scores the placed pieces against AccuArr for the current level. For each piece, the absolute
     * x and y differences from its target are added to inacuracy, which is never reset inside the
     * loop, and 100 minus that running total is added to the sum. The sum is then averaged over
     * the NoOfImageInLevel - 1 pieces. Example with two pieces: if piece 0 is off by 8 in total
     * and piece 1 by 4, the terms are 92 and 88 and the score is 90.
     */
    void findAccuracy() {
        int finalinacuracy = 0;
        inacuracy = 0;
        System.out.println("=================================================================");
        for (int i = 0; i <= ImageLoder.NoOfImageInLevel[SELPOINTER] - 2; i++) {
            int xvalue = scaledValue(ImX[i], 2, AccuArr[SELPOINTER][i][0]);
            if ((xvalue - AccuArr[SELPOINTER][i][0]) < 0) {
                inacuracy -= (xvalue - AccuArr[SELPOINTER][i][0]);
            } else {
                inacuracy += (xvalue - AccuArr[SELPOINTER][i][0]);
            }
            int yvalue = scaledValue(ImY[i], 1, AccuArr[SELPOINTER][i][1]);
            if ((yvalue - AccuArr[SELPOINTER][i][1]) < 0) {
                inacuracy -= (yvalue - AccuArr[SELPOINTER][i][1]);
            } else {
                inacuracy += (yvalue - AccuArr[SELPOINTER][i][1]);
            }
            int temp = 100 - inacuracy;
            finalinacuracy += 100 - inacuracy;
            System.out.println("finalinacuracy = " + temp + "     " + " i =" + i);
        }
        System.out.println("=================================================================");
        // A level with NoOfImageInLevel of 1 would divide by zero here.
        finalinacuracy = finalinacuracy / ((ImageLoder.NoOfImageInLevel[SELPOINTER]) - 1);

        inacuracy = finalinacuracy;
        // Large deviations can push the average below zero, so it is clamped at 0.
        if (inacuracy < 0) {
            inacuracy = 0;
        }
        LoadandPlaySound(inacuracy);
    }

    /**
     * Leaves Appno at the first opponent sprite that touches the player, which ischangequestion
     * then uses; with no hit it returns false and Appno ends at MAXOPP.
     */
    public boolean CollisonPlayerwithChar() {
        for (Appno = 0; Appno < OPchart.MAXOPP; Appno++) {
            if (OPchart.sprite[Appno].collidesWith(player.sprite, true)) {
                return true;
            }
        }
        return false;
    }

    void isGAmeover() {
        // The check is for exactly 5, so the game ends on the fifth wrong answer.
        if (WrongAns == 5) {
            Screen = GameOver;
            myPaint();
        }
    }

    /**
     * While questions remain, a collision resets the opponents, moves the one that was hit 100
     * pixels down and starts the right or wrong animation by comparing its option with the
     * answer's option. With no questions left, the level is complete.
     */
    public void ischangequestion() {
        if (OPchart.remQuestion > 0) {
            if (CollisonPlayerwithChar()) {
                OPchart.ResetXYcordinate();

                OPchart.Y[(Appno % 5)] += 100;

                if (Qans.optionArr[Qans.answerpointer] == Qans.optionArr[(Appno % 5)]) {
                    rightAnimation = true;
                } else {
                    wrongAnimation = true;
                }
            }
        } else {
            Screen = LevelComplite;
        }
    }

    void HandlePresssed() {
        // Called repeatedly while a key is held, it moves the current piece one step in the held
        // direction.
        if (iskey == 1) {
            ImY[imno] -= speed;
        } else if (iskey == 2) {
            ImY[imno] += speed;
        } else if (iskey == 3) {
            ImX[imno] -= speed;
        } else if (iskey == 4) {
            ImX[imno] += speed;
        }
        // accelerate while a direction key is held, up to a cap
        if (iskey != 0 && speed < 30) {
            speed = speed * 2;
        }
    }

    protected void keyPressed(int Keycode) {
        // Direction codes are passed to the advertisements first so they can move their own
        // selection.
        if (Keycode == -1) {
            advertisements.selectAdds(true, false);
        } else if (Keycode == -2) {
            advertisements.selectAdds(false, true);
        } else if (Keycode == -4) {
            advertisements.selectAdds(false, false);
        } else if (Keycode == -3) {
            advertisements.selectAdds(false, false);
        }
        switch (Keycode) {
            case KEY_STAR:
                break;
            case KEY_POUND:
                // Pausing stops the timer so nothing moves while paused. Only a level in play
                // pauses.
                if (Screen == Game) {
                    Screen = Pouse;
                    endTimer();
                }
                break;
            case -1:
            case KEY_NUM2:
                // On selection, up moves back one tile and wraps 0 to 5; down, left and right all
                // move forward and wrap 5 to 0.
                if (Screen == OPPSLECTION) {
                    SELPOINTER--;
                    if (SELPOINTER < 0) {
                        SELPOINTER = 5;
                    }
                }
                if (Screen == Game) {
                    // A press moves the piece one step at once; iskey keeps it moving while the
                    // key is held.
                    iskey = 1;//KUp;
                    ImY[imno] -= speed;

                }
                break;
            case -2:
            case KEY_NUM8:
                if (Screen == OPPSLECTION) {
                    SELPOINTER++;
                    if (SELPOINTER > 5) {
                        SELPOINTER = 0;
                    }
                }
                if (Screen == Game) {
                    iskey = 2;//KDown;
                    ImY[imno] += speed;

                }
                break;
            case -3:
            case KEY_NUM4:
                if (Screen == OPPSLECTION) {
                    SELPOINTER++;
                    if (SELPOINTER > 5) {
                        SELPOINTER = 0;
                    }
                }
                if (Screen == Game) {
                    iskey = 3;//KLeft;
                    ImX[imno] -= speed;
                }
                break;
            case -4:
            case KEY_NUM6:
                if (Screen == OPPSLECTION) {
                    SELPOINTER++;
                    if (SELPOINTER > 5) {
                        SELPOINTER = 0;
                    }
                }
                if (Screen == Game) {
                    iskey = 4;//KRight;
                    ImX[imno] += speed;

                }
                break;
            case -5:
            case KEY_NUM5:

                // OK in Game fixes the current piece and moves to the next one. On selection it
                // loads the chosen level's images before showing Game.
                if (Screen == Game) {
                    IncImage();
                } else if (Screen == OPPSLECTION) {
                    System.out.println("In OPPSLECTION SELPOINTER = " + SELPOINTER);
                    ImageLoder.loadl_level(SELPOINTER);
                    Screen = Game;
                } else if (Screen == LevelComplite) {
                    Resetvalue();
                    Screen = OPPSLECTION;
                }
                break;
            case -6:
                // The left soft key resumes a paused level by starting a new timer, since pausing
                // ended the old one; in Game it acts like OK.
                if (Screen == Pouse) {
                    startTimer(150);
                    Screen = Game;
                } else if (Screen == Game) {
                    IncImage();
                }
                break;

            case -7:
                // The right soft key leaves for the main menu from pause or selection.
                if (Screen == Pouse) {
                    Resetvalue();
                    md.Mc.IsMenuScreen = true;
                    md.callMainCanvas();
                } else if (Screen == OPPSLECTION) {
                    Resetvalue();
                    md.Mc.IsMenuScreen = true;
                    md.callMainCanvas();
                } else if (Screen == Game) {
                    ImX[imno] = WW / 2;
                    ImY[imno] = 250;
                    if (imno > 0) {
                        imno--;
                    } else {
                        Resetvalue();
                        md.Mc.IsMenuScreen = true;
                        md.callMainCanvas();
                    }

                } else if (Screen == GameOver || Screen == Pouse || Screen == LevelComplite) {
                    Resetvalue();
                }
                break;
            default:
                break;
        }
        // Every other screen is redrawn at once so the key's effect shows.
        if (Screen == Ready || Screen == Level || Screen == Go) {
        } else {
            myPaint();
        }
        // The advertisements get every key after the game has handled it.
        advertisements.keyPressed(Keycode);
    }

    /**
     * Moves on to the next piece. When imno reaches NoOfImageInLevel - 1, every piece is placed,
     * so the level is scored, imno goes back to 0 and the level-complete screen follows.
     */
    void IncImage() {
        imno++;
        if (imno == ImageLoder.NoOfImageInLevel[SELPOINTER] - 1) {
            findAccuracy();
            imno = 0;
            Screen = LevelComplite;
        }

    }

    /**
     * Does nothing while a timer exists. Otherwise it creates a Timer that runs a new timerTask
     * for this canvas after time milliseconds and then every time milliseconds.
     */
    void startTimer(int time) {
        if (t == null) {
            t = new Timer();
            t.schedule(new timerTask(this), time, time);
            System.out.println("time" + time);
        }
    }

    /**
     * A cancelled java.util.Timer cannot be scheduled again, so the field is cleared and the next
     * startTimer creates a new one.
     */
    void endTimer() {
        if (t != null) {
            t.cancel();
            t = null;
        }
    }

    public void advertisementsCallBack(int code) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void doRepaint() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The Asha 501 BACK command goes through keyPressed as the right soft key.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            keyPressed(-7);
        }
    }
}
