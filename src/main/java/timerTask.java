/*
 * Each timer run calls the canvas's myPaint, then HandlePresssed.
 */
import java.util.TimerTask;

public class timerTask extends TimerTask {

    public GameCanvas tm;

    public timerTask(GameCanvas tm) {
        this.tm = tm;
    }

    public void run() {
        tm.myPaint();
        tm.HandlePresssed();
    }
}
