/*
 * Checks the rules the jobs depend on: wrap-around of the menu and level-select pointers, help
 * text that wraps within the screen and loses no words, scoring at the extremes, Configuration
 * persistence, CommanFunctions.scale and the two server error paths.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import smapps.Advertisements;

/** The rules and error paths that the jobs rest on. */
public class RulesTest extends Phone {

    @Test
    public void menuAndLevelSelectWrapAround() throws Exception {
        MainCanvas menu = toMenu("Yes");
        key(-1);
        assertEquals(3, menu.SELPOINTER);
        key(-2);
        assertEquals(0, menu.SELPOINTER);
        key(-5);
        GameCanvas game = midlet().gc;
        key(-1);
        assertEquals(5, game.SELPOINTER);
        key(-3);
        assertEquals(0, game.SELPOINTER);
    }

    @Test
    public void helpTextWrapsToTheScreenWidthAndKeepsEveryWord() throws Exception {
        MainCanvas menu = toMenu("Yes");
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < menu.iHelp.size(); i++) {
            String line = ((String) menu.iHelp.elementAt(i)).trim();
            // Every help line must fit in W - 20 = 220 pixels of the small monospace font.
            assertTrue(line, font.stringWidth(line) <= W - 20);
            text.append(line).append(' ');
        }
        // Joining the trimmed lines with single spaces must give back HelpTxt with its '~' marks
        // removed, so no word is lost.
        assertEquals(menu.HelpTxt.replace("~", "").trim(), text.toString().trim());
    }

    @Test
    public void exactPlacementScores100AndFarOffScores0() throws Exception {
        GameCanvas game = toGame();
        for (int i = 0; i < 4; i++) {
            int x = 0, y = 0;
            // Finds the first screen x that maps back to at least the target on a 240-wide scale,
            // and the first y that does so on a 320-high scale. For example, with H = 400, y = 200
            // is 50%, which gives 160 on the 320 scale.
            while (CommanFunctions.getPercentage(240, CommanFunctions.getHowMuchPerWei(x)) < game.AccuArr[0][i][0]) {
                x++;
            }
            while (CommanFunctions.getPercentage(320, CommanFunctions.getHowMuchPerHei(y)) < game.AccuArr[0][i][1]) {
                y++;
            }
            game.ImX[i] = x;
            game.ImY[i] = y;
            key(53);
        }
        assertEquals(100, game.inacuracy);
        // The first 53 leaves the score board and the second starts the level again. Then all four
        // pieces are placed at (0, 0) and should score 0.
        key(53);
        key(53);
        for (int i = 0; i < 4; i++) {
            game.ImX[i] = 0;
            game.ImY[i] = 0;
            key(53);
        }
        assertEquals(0, game.inacuracy);
    }

    @Test
    public void configurationKeepsTheLastValueAndGivesEmptyForAnUnsetKey() throws Exception {
        start("Yes", null);
        assertEquals("", Configuration.Get("neverSet"));
        Configuration.Set("sound", "on");
        Configuration.Set("sound", "off");
        assertEquals("off", Configuration.Get("sound"));
    }

    @Test
    public void scalingResizesAndKeepsTransparency() throws Exception {
        start("Yes", null);
        // A 2x1 image: transparent black, then opaque red.
        Image src = Image.createRGBImage(new int[]{0x00000000, 0xffff0000}, 2, 1, true);
        assertSame(src, CommanFunctions.scale(src, 0, 10));
        // Scaling to 4x2 maps x 0 and 1 to source 0 (x * 2 / 4) and x 2 and 3 to source 1. Both
        // rows come from source row 0, and alpha is kept in every pixel.
        Image scaled = CommanFunctions.scale(src, 4, 2);
        int[] rgb = new int[8];
        scaled.getRGB(rgb, 0, 4, 0, 0, 4, 2);
        assertArrayEquals(new int[]{0, 0, 0xffff0000, 0xffff0000, 0, 0, 0xffff0000, 0xffff0000}, rgb);
    }

    @Test
    public void anUnreachableServerTurnsInputOnWithoutStoringYes() throws Exception {
        start("Yes", null);
        // With no server listening, nothing is stored under CheckADD, yet the canvas still turns
        // input on.
        assertEquals("", Configuration.Get("CheckADD"));
        assertTrue(((LoadingCanvas) current()).flag);
    }

    @Test
    public void aMissingIofAsksTheServer() throws Exception {
        // With the IOF line removed from the descriptor, the MIDlet still posts the request.
        start(null, "Yes");
        assertEquals(Advertisements.ReadisRFWPValue, posted);
        assertTrue(((LoadingCanvas) current()).flag);
    }
}
