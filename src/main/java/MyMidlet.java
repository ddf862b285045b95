/*
 * MIDlet entry point that copies application properties into ConfigValue and loads images. A
 * stored flag, a property or a server reply then decides whether full-screen ads run. The main and
 * game canvases are built on the constructor path and put on the shared static Display by
 * callMainCanvas and callGameCanvas. myMidlet and display are static so other classes can reach
 * this instance. Whether exit shows an end ad depends on isRFWP equalling pasString.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import smapps.Advertisements;
import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class MyMidlet extends MIDlet implements FullScreenAdsObserver {

    public static Display display;
    private String ourHomePageURL = "http://publisher.example/apps";
    /**
     * Marker value, compared case-insensitively with the stored flag and with the server reply.
     */
    public static String pasString = "Yes";
    /**
     * Key under which Configuration stores the flag.
     */
    private String Add = "CheckADD";
    /**
     * Static flag that MainCanvas also hands to the ad library; when it equals pasString, the ad
     * paths are taken at start and at exit.
     */
    public static String isRFWP = "";
    /**
     * Set only when the server answered with the marker during this run.
     */
    private boolean currentSessionFindValue = false;
    private GetFullScreenAdd getFullScreenAdd;
    GameCanvas gc;
    MainCanvas Mc;
    public int fulladSkipAction;
    ImageLoder image;
    String iFirstNameForRecord, iSecondNameForRecord;
    boolean Isfirsttime = true;
    public static MyMidlet myMidlet;
    public ImageLoder Iloder;
    public long score = 0;
    SoundHandler sound;
    public int ActiveCanvas = 0;
    public int count1 = 0;

    public MyMidlet() {
        display = Display.getDisplay(this);
        // Properties are read before the IOF check below uses them.
        readConfig();
        myMidlet = this;
        // Images load before any MainCanvas exists, because its constructor cuts its sprite from a
        // menu image.
        Iloder = new ImageLoder();
        try {
            // A missing IOF counts as not "No", so the server is asked.
            if (ConfigValue.isOFi != null && ConfigValue.isOFi.equalsIgnoreCase("No")) {
                isRFWP = pasString;
                Configuration.Set(Add, pasString);
            }
            isRFWP = Configuration.Get(Add);

            // Without a stored "Yes", a loading canvas that ignores input is shown while the
            // server is asked on a thread of its own, so that the canvas paints meanwhile. A "Yes"
            // reply is stored and opens the start ad. Any other reply turns on input on that
            // loading canvas.
            if (!(isRFWP.equalsIgnoreCase(pasString))) {
                final LoadingCanvas loadingCanvas = new LoadingCanvas(this, false);
                display.setCurrent(loadingCanvas);
                new Thread() {
                    public void run() {
                        // Starting from an empty string means a failed or null reply falls through
                        // to the else branch.
                        String response = "";
                        try {
                            response = HTTPPost.instanse().HttpByPost(Advertisements.ReadisRFWPValue);
                        } catch (Exception e) {
                        }
                        if (response == null) {
                            response = "";
                        }

                        if (response.equalsIgnoreCase(pasString)) {
                            currentSessionFindValue = true;
                            isRFWP = pasString;
                            Configuration.Set(Add, pasString);
                            // Both branches build the canvases on this thread before anything can
                            // call callMainCanvas.
                            Mc = new MainCanvas(MyMidlet.this);
                            outerTemplateIntilization();
                            lunchAdd();
                        } else {
                            Mc = new MainCanvas(MyMidlet.this);
                            outerTemplateIntilization();
                            // Input is turned on only after Mc exists, so a key or touch on the
                            // loading canvas never switches to an unset canvas.
                            loadingCanvas.flag = true;
                        }
                    }
                }.start();
            } else {
                Mc = new MainCanvas(this);
                outerTemplateIntilization();
                lunchAdd();
            }
        } catch (Exception ex) {
        }
    }

    public static boolean isNokiaAsha501() {
        boolean _501 = false;
        String model = System.getProperty("microedition.platform");
        // A missing platform property counts as no match.
        if ((model != null) && (model.indexOf("501") != -1)) {
            _501 = true;
        }
        return _501;
    }

    /**
     * On the first call, recreates images and both canvases, replacing those built in the
     * constructor. A resume after a pause keeps them, and the game in progress with them.
     */
    public void startApp() throws MIDletStateChangeException {
        // sound is created only here, so a non-null value marks that startApp has already run.
        if (sound != null) {
            return;
        }
        sound = new SoundHandler(this);
        display = Display.getDisplay(this);
        Iloder = new ImageLoder();
        gc = new GameCanvas(this);
        Mc = new MainCanvas(this);

    }

    protected void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    private void outerTemplateIntilization() {
        gc = new GameCanvas(this);
    }

    /**
     * All properties are read in one try. A non-numeric or missing SMID makes parseInt throw after
     * the string fields are set, which leaves SmIdint as it was. A missing version yields the text
     * "Version null".
     */
    void readConfig() {
        try {
            //Initilize Configvalue
            ConfigValue.AppVer = "Version " + getAppProperty("MIDlet-Version");
            ConfigValue.VenderName = getAppProperty("MIDlet-Vendor");
            ConfigValue.AppNAme = getAppProperty("MIDlet-Name");
            ConfigValue.SmId = getAppProperty("SMID");
            ConfigValue.OnOffPath = getAppProperty("STATS");
            ConfigValue.isOFi = getAppProperty("IOF");
            ConfigValue.Zid = getAppProperty("ZID");
            ConfigValue.innerID = getAppProperty("IA-X-appID");
            ConfigValue.WwwPath = getAppProperty("WWWD");
            ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
        } catch (Exception e) {
        }
    }

    public void iOpenUrl(String URL) {
        System.out.println("iOpenUrl " + URL);
        // URL must be non-null; an empty value, or one not starting with http, is replaced by the
        // home page address.
        if ((URL.length() == 0) || !(URL.startsWith("http"))) {
            URL = ourHomePageURL;
        }
        try {
            System.out.println("iOpenUrl " + URL);
            // Failures from platformRequest are swallowed.
            platformRequest(URL);
        } catch (Exception e) {
        }
    }

    public void callMainCanvas() {
        display.setCurrent(Mc);
    }

    public void callGameCanvas() {
        display.setCurrent(gc);
    }

    public void midpStop() {
        // Without the flag the app exits at once; with it, the end ad is shown and this method
        // does not destroy the app itself.
        if (!(isRFWP.equalsIgnoreCase(pasString))) {
            destroyApp(true);
        } else {
            getFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
            getFullScreenAdd.showAtEnd();
        }
    }

    private void lunchAdd() {
        // A new ad helper is built for each start or end request.
        getFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
        getFullScreenAdd.showAtStart();
    }

    public void startMainApp() {
        // Both branches show a new loading canvas with input enabled, so once its splash has run,
        // the next key or touch opens the main canvas.
        if ((isRFWP.equalsIgnoreCase(pasString)) && !currentSessionFindValue) {
            LoadingCanvas loadingCanvas = new LoadingCanvas(this, true);
            display.setCurrent(loadingCanvas);
        } else {
            LoadingCanvas loadingCanvas = new LoadingCanvas(this, true);
            display.setCurrent(loadingCanvas);
        }
    }

    public void ExisMainApp() {
        destroyApp(true);
    }
}
