/*
 * Draws strings with a bitmap font. /Menu/Text.png is cut into 6x8 sprite frames, and each
 * character is drawn using the frame at its position in CharLine. setXY turns the caller's anchor
 * constants into the top-left of the whole string. The TYPE argument does not affect construction.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class TextWriter {

    public static final int TOP = 1;
    public static final int BOTTUM = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;
    public static final int HCENTER = 5;
    public static final int VCENTER = 6;
    public int CELLH = 8; //Sprite Height
    public int CELLW = 6; //Sprite width
    public Sprite sprite;
    public static Image Text_Image;
    /**
     * Frame order must match the glyph order in Text.png. '~' and '"' appear twice, and indexOf
     * always returns the first copy.
     */
    private String CharLine = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz~!#$%^&*()~_+-\\|{}[]:;\"\"<>,./?=@ 0123456789";
    private String NumberLine = "0123456789+-*/=";
    int X, Y;

    public TextWriter(int TYPE) {

        System.out.println("ImageLoder.menuItem[2] " + ImageLoder.menuItem[2]);

        try {
            sprite = new Sprite(Image.createImage("/Menu/Text.png"), CELLW, CELLH);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void paint(Graphics g, String text, int Xco, int Yco, int XANCOR, int YANCOR) {
        setXY(text.length(), Xco, Yco, XANCOR, YANCOR);
        for (int i = 0; i < text.length(); i++) {
            // A character that is not in CharLine gives -1, and setFrame rejects that with an
            // IndexOutOfBoundsException.
            int indexOfChar = CharLine.indexOf(text.charAt(i));
            sprite.setRefPixelPosition(X + i * CELLW, Y);
            sprite.setFrame(indexOfChar);
            sprite.paint(g);
        }
    }

    int searchchar(char ch) {
        int i;
        // The loop stops before the last index, so an unmatched character returns length-1, the
        // same index as the final '9'.
        for (i = 0; i < CharLine.length() - 1; i++) {
            if (CharLine.charAt(i) == ch) {
                return i;
            }
        }
        return i;
    }

    /**
     * Example: "12" with HCENTER at x 70 gives X = 70 - 2*6/2 = 64, and VCENTER at y 10 gives Y =
     * 10 - 4 = 6. An unrecognized anchor leaves the previous X or Y in place.
     */
    void setXY(int len, int Xco, int Yco, int XANCOR, int YANCOR) {
        //Y
        if (YANCOR == TOP) {
            Y = Yco;
        } else if (YANCOR == BOTTUM) {
            Y = Yco - CELLH;
        } else if (YANCOR == VCENTER) {
            Y = Yco - CELLH / 2;
        }
        //X
        if (XANCOR == LEFT) {
            X = Xco;
        } else if (XANCOR == RIGHT) {
            X = Xco - len * CELLW;
        } else if (XANCOR == HCENTER) {
            X = Xco - len * CELLW / 2;
        }
    }
}
