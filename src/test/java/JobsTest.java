/*
 * Plays each user job on the real MyMidlet through Phone: a test starts the MIDlet, sends key
 * codes (the MIDP digit codes such as 53 for '5' and 35 for '#', and the negative codes used for
 * arrows and soft keys) and taps, then checks both canvas fields and the colours of single screen
 * pixels. Every key, touch and back waits for the emulator's queue, so each assertion sees the
 * screen after the input is handled. The colour constants are compared with pixel(), which drops
 * alpha.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;
import smapps.Advertisements;

/** One test for each job of ../shared/JOBS.md, played on the real MyMidlet. */
public class JobsTest extends Phone {

    /**
     * Expected 24-bit RGB of one pixel of each named image, as pixel() or a masked getRGB returns
     * it.
     */
    static final int BANNER = 0xc8781e, SPLASH = 0x1e3c96, BAR = 0xf0c828, BAR2 = 0x78643c, ABOUT = 0x963ca0,
            SCORE_BOARD = 0xfadc96, LEVEL2_PIECE1 = 0x5015b7;

    @Test
    public void startAsksTheServerAndStoresItsYes() throws Exception {
        // The server replies "Yes". The canvas it saw while the post was open had input off (flag
        // false) but had already painted. Afterwards another LoadingCanvas is current, and it has
        // input on.
        start("Yes", "Yes");
        assertEquals(Advertisements.ReadisRFWPValue, posted);
        assertFalse(shownWhilePosting.flag);
        assertTrue(paintedWhilePosting);
        assertNotSame(shownWhilePosting, current());
        assertEquals("Yes", Configuration.Get("CheckADD"));
        assertTrue(((LoadingCanvas) current()).flag);
    }

    @Test
    public void startWithIofNoStoresYesWithoutAsking() throws Exception {
        // With IOF "No" nothing is posted, posted stays null, and "Yes" is still stored under
        // CheckADD.
        start("No", "Yes");
        assertNull(posted);
        assertEquals("Yes", Configuration.Get("CheckADD"));
        assertTrue(((LoadingCanvas) current()).flag);
    }

    @Test
    public void splashShowsBannerThenSplashThenPromptAndOpensTheMenu() throws Exception {
        start("Yes", null);
        waitFor(() -> pixel(W / 2, H / 2) != 0xffffff);
        assertEquals(BANNER, pixel(W / 2, H / 2));
        // A fire key and a tap while the banner shows must not leave the LoadingCanvas.
        key(-5);
        touch(W / 2, H / 2);
        assertTrue(current() instanceof LoadingCanvas);
        // A black pixel at the bottom-left corner marks the prompt drawn over the splash. Key 53
        // then opens the menu.
        waitFor(() -> pixel(W / 2, H / 2) == SPLASH && pixel(1, H - 2) == 0);
        assertEquals(SPLASH, pixel(W / 2, H / 2));
        assertEquals(0, pixel(1, H - 2));
        key(53);
        assertSame(midlet().Mc, current());
    }

    @Test
    public void menuMovesOpensByKeyAndByTouch() throws Exception {
        MainCanvas menu = toMenu("Yes");
        // Left edge of the menu bar plus 2: with W = 240, 69% is 165, so (240 - 165) / 2 + 2 = 39.
        int barLeft = (W - CommanFunctions.getPercentage(W, 69)) / 2 + 2;
        int rowY = menu.menuY + 4;
        assertEquals(BAR, pixel(barLeft, rowY));
        // -2 and 56 each move the selection down one row and 50 moves it up one, so the net result
        // is row 1. The first row then shows BAR2 and the second row shows the selected colour
        // BAR.
        key(-2);
        key(56);
        key(50);
        assertEquals(1, menu.SELPOINTER);
        assertEquals(BAR2, pixel(barLeft, rowY));
        assertEquals(BAR, pixel(barLeft, rowY + menu.MenuYYDiff));
        key(-5);
        assertFalse(menu.IsMenuScreen);
        key(-7);
        // A tap inside the third row selects it and opens it in one step.
        touch(W / 2, menu.menuY + 2 * menu.MenuYYDiff + 4);
        assertEquals(2, menu.SELPOINTER);
        assertFalse(menu.IsMenuScreen);
    }

    @Test
    public void helpShowsWrappedInstructionsAndGoesBack() throws Exception {
        MainCanvas menu = toMenu("Yes");
        key(-2);
        key(-5);
        assertFalse(menu.IsMenuScreen);
        assertTrue(menu.iHelp.size() > 3);
        // A tap near the bottom-right corner goes back from help. Key 53 then reopens help,
        // because row 1 is still selected, and -7 leaves it again.
        touch(W - 5, H - 5);
        assertTrue(menu.IsMenuScreen);
        key(53);
        key(-7);
        assertTrue(menu.IsMenuScreen);
    }

    @Test
    public void aboutShowsItsImageAndGoesBack() throws Exception {
        MainCanvas menu = toMenu("Yes");
        key(56);
        key(56);
        key(53);
        assertEquals(ABOUT, pixel(W / 2, H / 2));
        // Checks a white pixel at (228, 373), near the bottom-right corner of the About screen.
        assertEquals(0xffffff, pixel(W - 12, H - 24 - 3));
        key(-7);
        assertTrue(menu.IsMenuScreen);
        assertNotEquals(ABOUT, pixel(W / 2, H / 2));
    }

    @Test
    public void exitDestroysTheMidletWithAndWithoutTheEndAd() throws Exception {
        toMenu("Yes");
        // -1 from row 0 wraps to the last row, Exit. The second run, with IOF "No" and no server,
        // still sets MyMidlet.isRFWP to "Yes".
        key(-1);
        key(-5);
        assertTrue(destroyed());
        toMenu("No");
        assertEquals("Yes", MyMidlet.isRFWP);
        key(-1);
        key(-5);
        assertTrue(destroyed());
    }

    @Test
    public void levelSelectMovesOpensATouchedTileAndGoesBack() throws Exception {
        toMenu("Yes");
        key(-5);
        GameCanvas game = midlet().gc;
        assertSame(game, current());
        assertEquals(game.OPPSLECTION, game.Screen);
        // -2 and then -4 move the level-select pointer from 0 to 2. '#' (35) leaves the screen
        // unchanged.
        key(-2);
        key(-4);
        assertEquals(2, game.SELPOINTER);
        key(35);
        assertEquals(game.OPPSLECTION, game.Screen);
        key(-7);
        assertSame(midlet().Mc, current());
        key(-5);
        // Tap at x = 49 + 69 = 118 and y = 150: 20.83% of 240 gives 49 through the double
        // overload, 29% of 240 gives 69, and 37.5% of 400 gives 150. That lands on tile 1 and
        // starts it, and the first pixel of LevlImage[1] confirms that level's image is loaded.
        touch(CommanFunctions.getPercentage(W, 20.83) + CommanFunctions.getPercentage(W, 29), CommanFunctions.getPercentage(H, 37.5));
        assertEquals(1, game.SELPOINTER);
        assertEquals(game.Game, game.Screen);
        int[] piece = new int[1];
        ImageLoder.LevlImage[1].getRGB(piece, 0, 1, 0, 0, 1, 1);
        assertEquals(LEVEL2_PIECE1, piece[0] & 0xffffff);
        key(-7);
        key(-5);
        // x = 49 + 2 * 69 = 187 and y = 288 + 20 = 308 (72% of 400 is 288), which lands on tile 5.
        touch(CommanFunctions.getPercentage(W, 20.83) + 2 * CommanFunctions.getPercentage(W, 29), CommanFunctions.getPercentage(H, 72) + 20);
        assertEquals(5, game.SELPOINTER);
        assertSame(game, current());
        assertEquals(game.Game, game.Screen);
    }

    @Test
    public void playMovesPlacesAndStepsBack() throws Exception {
        GameCanvas game = toGame();
        int cell = game.arrowCellSize, font = game.font.getHeight();
        // The right key is held for 700 ms rather than tapped, so piece 0 moves well past the
        // centre.
        display().keyPressed(-4);
        Thread.sleep(700);
        display().keyReleased(-4);
        idle();
        assertTrue(game.ImX[0] > W / 2 + 10);
        // A tap two and a half arrow cells above the bottom text line moves the piece into the top
        // half. The later tap, one cell lower, acts on the next piece.
        touch(W / 2, H - font - 2 * cell - cell / 2);
        assertTrue(game.ImY[0] < H / 2);
        key(53);
        touch(W / 2, H - font - cell - cell / 2);
        key(-6);
        assertEquals(3, game.imno);
        // After 54, -7 steps back one piece: imno drops from 3 to 2 and piece 3 returns to x = W /
        // 2. Three more -7 presses lead back to the menu.
        key(54);
        key(-7);
        assertEquals(2, game.imno);
        assertEquals(W / 2, game.ImX[3]);
        key(-7);
        key(-7);
        key(-7);
        assertSame(midlet().Mc, current());
    }

    @Test
    public void pauseStopsTheTimerResumesAndQuitsToTheFirstPiece() throws Exception {
        GameCanvas game = toGame();
        key(53);
        key(35);
        assertEquals(game.Pouse, game.Screen);
        // Pausing with '#' drops the timer to null and resuming with -6 makes a new one. The timer
        // must also survive the canvas being hidden and shown again.
        assertNull(game.t);
        key(-6);
        assertEquals(game.Game, game.Screen);
        assertNotNull(game.t);
        MyMidlet.display.setCurrent(midlet().Mc);
        idle();
        MyMidlet.display.setCurrent(game);
        idle();
        assertNotNull(game.t);
        key(35);
        key(-7);
        assertSame(midlet().Mc, current());
        key(-5);
        // Quitting from pause and starting level 1 again begins at piece 0.
        key(53);
        assertEquals(0, game.imno);
    }

    @Test
    public void lastPieceScoresPlaysTheLevelEndSoundAndShowsTheScoreBoard() throws Exception {
        GameCanvas game = toGame();
        // Placing all four pieces with 53 ends the level. The sound player comes from the stub
        // Manager, which accepts audio/amr and reports STARTED.
        for (int i = 0; i < 4; i++) {
            key(53);
        }
        assertEquals(game.LevelComplite, game.Screen);
        Player sound = midlet().sound.CurrentSound;
        assertEquals("audio/amr", sound.getContentType());
        assertEquals(Player.STARTED, sound.getState());
        // Score board pixel at (30, 250).
        assertEquals(SCORE_BOARD, pixel(W / 2 - 90, H / 2 + 50));
        key(53);
        assertEquals(game.OPPSLECTION, game.Screen);
    }

    @Test
    public void asha501HasThreeRowsAndABackCommand() throws Exception {
        // The asha501 device file gives a menu of three rows. back() sends the screen's first
        // command, which returns from the game and from help to the menu, and from the menu ends
        // the MIDlet.
        MainCanvas menu = toMenu("Yes", "--device", "asha501/device.xml");
        assertEquals(3, menu.MAXMENUITEM);
        key(-5);
        back();
        assertSame(menu, current());
        key(-2);
        key(-5);
        back();
        assertTrue(menu.IsMenuScreen);
        back();
        assertTrue(destroyed());
    }
}
