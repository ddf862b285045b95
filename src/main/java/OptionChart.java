/*
 * Keeps five chart sprites falling down the screen in fixed columns 40 px apart, and respawns each
 * one at a random height above the screen once it drops out of view. Each timer tick moves every
 * chart down 10 px and then checks for respawns. The static FST flag makes the first placement
 * after construction cover every chart. paint copies the X and Y arrays into the sprites before
 * drawing. QuesAnswer reads the same X and Y arrays to draw option numbers on the charts.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class OptionChart {

    public static final int CELLH = 37; //Sprite Height
    public static final int CELLW = 32; //Sprite width
    static int FST = 0;
    int MAXOPP = 5;
    public Sprite sprite[] = new Sprite[MAXOPP];
    public int optionValue[] = new int[5];
    Random random;
    int X[] = new int[10]; //sprite X co-ordinate
    int Y[] = new int[10]; //sprite Y co-ordinate
    int HH = 320; //Screen Height
    int WW = 240; //Screen width
    int Index = 0; //Index of the picture
    int no, Sno;
    int T;
    int remQuestion = 5;
    GameCanvas canvas;

    public OptionChart(GameCanvas canvas) {
        this.canvas = canvas;
        SpriteLader();
        random = new Random();
        FST = 0;
        setXYcordinate();
    }

    // Places charts above the screen on first call, or once they have fallen below it
    void setXYcordinate() {
        for (int i = 0; i < MAXOPP; i++) {
           
            // Y above HH + 30 (350) means the chart has fallen fully below the screen.
            if (Y[i] > HH + 30 || FST == 0) {
               
                // randam(20,300) returns 20 to 299, so the chart restarts that many pixels above
                // the top edge.
                Y[i] = -1 * randam(20,300);
                // Gives columns at x = 5, 45, 85, 125 and 165 for i = 0 to 4.
                X[i] = 40 * i + 5;
                sprite[i].setRefPixelPosition(X[i], Y[i]);
            }
        }
        FST = 1;
    }

    /**
     * Only the arrays change here; the sprites pick up the new positions at the next paint.
     */
    void ResetXYcordinate() {
        for (int i = 0; i < MAXOPP; i++) {
            Y[i] = -1 * randam(20,300);
            X[i] = 40 * i + 5;

        }
    }

    void SpriteLader() {
        for (int i = 0; i < MAXOPP; i++) {
            sprite[i] = new Sprite(ImageLoder.GameItem[1], CELLW, CELLH);
           
        }
    }

    public void paint(Graphics g) {
        for (int i = 0; i < MAXOPP; i++) {
            sprite[i].setRefPixelPosition(X[i], Y[i]);
            sprite[i].setFrame(Index);
            sprite[i].paint(g);
        }
    }

    void ChartMovement() {
        for (int i = 0; i < MAXOPP; i++) {
            Y[i] += 10;
        }
    }

    void TimerActiom() {
        ChartMovement();
        setXYcordinate();
    }

    int randam(int Start, int Range) {
        
        no = Math.abs(random.nextInt());
        // Range is exclusive: Start 20 and Range 300 give 20 + (no % 280), which is 20 to 299.
        Sno = Start + no % (Range - Start);
        return Sno;
    }
}
