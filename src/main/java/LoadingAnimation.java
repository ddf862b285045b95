import java.util.TimerTask;

/**
 * Repaints its LoadingCanvas on each tick of the canvas's timer.
 */
public class LoadingAnimation extends TimerTask {

    private LoadingCanvas canvas;

    public LoadingAnimation(LoadingCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        canvas.myPaint();
    }
}
