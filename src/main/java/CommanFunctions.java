import javax.microedition.lcdui.Image;

/**
 * Percentages of screen sizes and image scaling shared by the canvases.
 */
public class CommanFunctions {

    public static int getPercentage(int value, int percent) {
        return value * percent / 100;
    }

    public static int getPercentage(int value, double percent) {
        return (int) (value * percent / 100);
    }

    /**
     * Nearest-neighbour resize that keeps the alpha channel. A width or height of 0 or less
     * hands back src unchanged, as happens before any LoadingCanvas has set WW and HH.
     */
    public static Image scale(Image src, int width, int height) {
        if (width <= 0 || height <= 0) {
            return src;
        }
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] srcRgb = new int[srcW * srcH];
        src.getRGB(srcRgb, 0, srcW, 0, 0, srcW, srcH);
        int[] rgb = new int[width * height];
        for (int y = 0; y < height; y++) {
            int srcRow = (y * srcH / height) * srcW;
            for (int x = 0; x < width; x++) {
                rgb[y * width + x] = srcRgb[srcRow + x * srcW / width];
            }
        }
        return Image.createRGBImage(rgb, width, height, true);
    }

    /**
     * What percent x is of the screen width, LoadingCanvas.WW.
     */
    public static double getHowMuchPerWei(int x) {
        return x * 100.0 / LoadingCanvas.WW;
    }

    /**
     * What percent y is of the screen height, LoadingCanvas.HH.
     */
    public static double getHowMuchPerHei(int y) {
        return y * 100.0 / LoadingCanvas.HH;
    }
}
