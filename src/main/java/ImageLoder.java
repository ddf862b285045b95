/*
 * Loads picture resources from the application jar into static arrays that the canvases read
 * directly. Constructing an instance fills the menu and game slots and scales backgrounds and bars
 * to the static screen size held in LoadingCanvas at that moment. loadl_level refills the
 * per-level slots on demand. Every load failure is swallowed, so a missing resource leaves its own
 * slot null, along with every later slot in the same try.
 */
import javax.microedition.lcdui.Image;

public class ImageLoder {

    static final int MAXMENUITEM = 10;
    static final int MAXGAMEITEM = 20;
    static final int MAXFRIENDITEM = 10;
    static final int ANIITEM = 5;
    public static Image menuItem[] = new Image[MAXMENUITEM];
    public static Image GameItem[] = new Image[MAXGAMEITEM];
    public static Image imAbout;
    public static Image sideRect;
    public static Image imBottom;
    public static Image LevlImage[] = new Image[20];
    /**
     * Image count per level, indexed by zero-based level; level n reads folder n+1, and no entry
     * exceeds the 20 slots of LevlImage.
     */
    public static int NoOfImageInLevel[] = {5, 10, 8, 7, 8, 12};

    public ImageLoder() {
        try {
            menuItem[0] = Image.createImage("/Menu/base.png");
            menuItem[0] = CommanFunctions.scale(menuItem[0], LoadingCanvas.WW, LoadingCanvas.HH);
            menuItem[1] = Image.createImage("/Menu/SelectionPointer1.png");
            menuItem[2] = Image.createImage("/Menu/Text.png");
            menuItem[3] = Image.createImage("/Menu/menuPad.png");
            menuItem[4] = Image.createImage("/Menu/bar.png");
            // Both highlight bars are stretched to 69 percent of screen width and 7 percent of
            // screen height, as computed by getPercentage.
            menuItem[4] = CommanFunctions.scale(menuItem[4], CommanFunctions.getPercentage(LoadingCanvas.WW, 69), CommanFunctions.getPercentage(LoadingCanvas.HH, 7));
            menuItem[5] = Image.createImage("/Menu/bar2.png");
            menuItem[5] = CommanFunctions.scale(menuItem[5], CommanFunctions.getPercentage(LoadingCanvas.WW, 69), CommanFunctions.getPercentage(LoadingCanvas.HH, 7));
            imAbout = Image.createImage("/Menu/AboutScreen.png");


            GameItem[0] = Image.createImage("/Game/Gamebase.png");
            GameItem[0] = CommanFunctions.scale(GameItem[0], LoadingCanvas.WW, LoadingCanvas.HH);

            sideRect = Image.createImage("/Game/Gamebase_1.png");
            // Slots 1 to 6 get one thumbnail per level folder, matching the six entries of
            // NoOfImageInLevel.
            for (int i = 1; i < 7; i++) {
                GameItem[i] = Image.createImage("/Game/" + i + "/thumb.png");
            }
            GameItem[7] = Image.createImage("/Game/sel.png");
            GameItem[8] = Image.createImage("/Game/sel2.png");
            GameItem[9] = Image.createImage("/Game/ScoreBord.png");
            GameItem[10] = Image.createImage("/Game/Paused.png");
            imBottom = Image.createImage("/Game/Gbottom.png");
            imBottom = CommanFunctions.scale(imBottom, LoadingCanvas.WW, CommanFunctions.getPercentage(LoadingCanvas.HH, 11));

        } catch (Exception e) {
        }
    }

    /**
     * Only the first NoOfImageInLevel[level] slots are overwritten, so higher slots keep the
     * images of an earlier level. For level 2 the loop reads /Game/3/0.png to /Game/3/7.png. A
     * level outside 0 to 5 throws inside the try and loads nothing.
     */
    public static void loadl_level(int level) {
        try {
            for (int i = 0; i < NoOfImageInLevel[level]; i++) {
                LevlImage[i] = Image.createImage("/Game/" + (level + 1) + "/" + i + ".png");
            }
        } catch (Exception e) {
        }
    }
}
