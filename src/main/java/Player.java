/*
 * Moves a horizontal sprite along the bottom of a 240x320 screen. A left or right key press moves
 * it 10 px at once and stores the direction in keyType. Each timer tick repeats that move until
 * keyReleased clears keyType. Both moves check a boundary first.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Player {

    public static final int CELLH = 27; //Sprite Height
    public static final int CELLW = 59; //Sprite width
    public Sprite sprite;
    int X; //sprite X co-ordinate
    int Y; //sprite Y co-ordinate
    int HH = 320; //Screen Height
    int WW = 240; //Screen width
    int Index; //Index of the picture
    int keyType;
    GameCanvas canvas;

    public Player(GameCanvas canvas) {
        this.canvas = canvas;
        sprite = new Sprite(ImageLoder.GameItem[2], CELLW, CELLH);
        // Centres the sprite: 240/2 - 59/2 = 120 - 29 = 91.
        X = WW / 2 - CELLW / 2;
        // Sits 25 px above the bottom edge, at Y = 295.
        Y = HH - 25;

    }

    public void paint(Graphics g) {
        sprite.setRefPixelPosition(X, Y);
        sprite.setFrame(Index);
        sprite.paint(g);
    }

    protected void keyReleased(int key) {
        keyType = 0;
    }

    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case Canvas.KEY_NUM6:
            case -4:
                keyType = 2;
                MoveRight();
                break;
            case Canvas.KEY_NUM4: //left
            case -3:
                keyType = 1;
                Moveleft();
                break;

            default:
                break;
        }
    }

    void Moveleft() {
        // Starting from 91, the steps run 81, 71, ... 11, 1, so X stops at 1.
        if (X > 10) {
            X -= 10;
        }
    }

    void MoveRight() {
        // The limit is 240 - 60 = 180, so X climbs from 91 to 181 and stops there.
        if (X < WW - (CELLW + 1)) {
            X += 10;
        }
    }

    void fair() {
    }

    /**
     * keyType stays set until keyReleased, so holding a key moves 10 px per tick.
     */
    void TimerActiom() {
        if (keyType == 1) {
            Moveleft();
        } else if (keyType == 2) {
            MoveRight();
        }
    }
}
