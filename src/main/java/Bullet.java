/*
 * Draws a 5×5 bullet from a sprite sheet. fairBull puts it at column tx, row 300, and each timer
 * tick moves it up 10 pixels.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Bullet {
    public static final int   CELLH = 5;
    public static final int   CELLW = 5;
    public Sprite sprite;
    int X,Y;
    int HH = 320;
    int WW = 240;
    int Index = 0;
    GameCanvas canvas;
    public Bullet(GameCanvas canvas)
    {
        this.canvas = canvas;
        sprite = new Sprite(ImageLoder.GameItem[3],CELLW,CELLH);
    }
    public void paint(Graphics g)
    {
         sprite.setRefPixelPosition(X, Y);
         sprite.setFrame(Index);
         sprite.paint(g);
    }
    void fairBull(int tx)
    {
        X= tx;
        Y = 300;

    }
    void BulletMovement()
    {
        // Starting at 300, Y stops at 20 after 28 ticks, because 20 > 20 fails.
        if (Y > 20)
        {Y = Y - 10;}
    }
    void TimerActiom()
    {
         BulletMovement();
    }
}
