/*
 * Runs MyMidlet headless in MicroEmulator on a 240x400 screen and drives it the way a user would.
 * start() copies PictureMatch.jad with IOF set or removed and WWWD pointing at a local HttpServer.
 * That server records the posted body and what the screen showed during the post in static fields,
 * which the server thread writes and the tests read. key, touch and back each end with idle(), so
 * an assertion runs only after the emulator has handled the input and repainted.
 */
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Command;

import com.sun.net.httpserver.HttpServer;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEMutableImage;
import org.microemu.device.ui.CommandUI;

/** Starts the real MyMidlet in MicroEmulator, headless, and plays it through the emulator's input. */
class Phone {

    static final int W = 240, H = 400;
    static String posted;
    static LoadingCanvas shownWhilePosting;
    static boolean paintedWhilePosting;

    /** iof null leaves IOF out of the descriptor; reply null leaves WWWD pointing where no server listens. */
    static void start(String iof, String reply, String... args) throws Exception {
        // These statics outlive a test in the same JVM, so each start clears the values a test
        // reads.
        posted = null;
        paintedWhilePosting = false;
        // Port 0 lets the system choose a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            posted = new String(ex.getRequestBody().readAllBytes());
            shownWhilePosting = (LoadingCanvas) current();
            // Before replying, the handler waits up to 50 × 100 ms = 5 s for the screen centre to
            // turn non-white. This lets a test check that the loading screen painted while the
            // post was open.
            for (int i = 0; i < 50 && !paintedWhilePosting; i++) {
                try {
                    Thread.sleep(100);
                    paintedWhilePosting = pixel(W / 2, H / 2) != 0xffffff;
                } catch (Exception e) {
                }
            }
            byte[] body = reply.getBytes();
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        // Port 1 is used when reply is null; the server is then not started, so the post fails and
        // the unreachable-server path runs.
        int port = 1;
        if (reply != null) {
            server.start();
            port = server.getAddress().getPort();
        }
        // The IOF line is replaced only if the descriptor holds exactly "IOF: Yes" followed by a
        // newline. Every WWWD line is pointed at the local server's /ads path.
        String jad = new String(Files.readAllBytes(new File("PictureMatch.jad").toPath()))
                .replace("IOF: Yes\n", iof == null ? "" : "IOF: " + iof + "\n")
                .replaceAll("WWWD: .*", "WWWD: http://127.0.0.1:" + port + "/ads");
        File file = File.createTempFile("phone", ".jad");
        file.deleteOnExit();
        Files.write(file.toPath(), jad.getBytes());
        // The extra args go before the MIDlet class name, so a test can pass options such as
        // --device.
        List<String> all = new ArrayList<>(List.of("--appclassloader", "system", "--resizableDevice", "" + W, "" + H));
        all.addAll(List.of(args));
        all.addAll(List.of("MyMidlet", "--propertiesjad", file.getPath()));
        Headless.main(all.toArray(new String[0]));
        // Waits up to 10 s for a LoadingCanvas with input on. A timeout does not fail here; the
        // test's own assertions report it.
        waitFor(() -> current() instanceof LoadingCanvas && ((LoadingCanvas) current()).flag);
        server.stop(0);
        idle();
    }

    /** Starts with no server and passes the splash: six paints asked for by the system, then a key. */
    static MainCanvas toMenu(String iof, String... args) throws Exception {
        start(iof, null, args);
        for (int i = 0; i < 6; i++) {
            display().repaint();
            idle();
        }
        key(-5);
        return midlet().Mc;
    }

    /** From the menu through Play and the level select into the first level. */
    static GameCanvas toGame() throws Exception {
        toMenu("Yes");
        key(-5);
        key(53);
        return midlet().gc;
    }

    static MyMidlet midlet() {
        return MyMidlet.myMidlet;
    }

    static Object current() {
        return MyMidlet.display.getCurrent();
    }

    static boolean destroyed() {
        // This is true once the bridge's current MIDlet differs from MyMidlet.myMidlet, as it does
        // after destroyApp ends the MIDlet.
        return MIDletBridge.getCurrentMIDlet() != midlet();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess();
    }

    /** Waits until the emulator's event queue has run what was put in it so far. */
    static void idle() throws Exception {
        // Two passes, because events run in the first pass can queue further events or repaints.
        // Once the MIDlet is gone, the loop stops calling the display.
        for (int i = 0; i < 2 && !destroyed(); i++) {
            DisplayAccess display = display();
            CountDownLatch done = new CountDownLatch(1);
            MyMidlet.display.callSerially(done::countDown);
            // callSerially runs the latch after the events already queued. The wait gives up after
            // 5 s without throwing.
            done.await(5, TimeUnit.SECONDS);
            if (!destroyed()) {
                display.serviceRepaints();
            }
        }
    }

    static void waitFor(java.util.function.BooleanSupplier shown) throws Exception {
        // Polls up to 100 times at 100 ms, about 10 s, and returns quietly if the condition never
        // holds.
        for (int i = 0; i < 100 && !shown.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
    }

    /**
     * A press followed at once by a release, as for a tap of the key.
     */
    static void key(int code) throws Exception {
        DisplayAccess display = display();
        display.keyPressed(code);
        display.keyReleased(code);
        idle();
    }

    static void touch(int x, int y) throws Exception {
        DisplayAccess display = display();
        display.pointerPressed(x, y);
        display.pointerReleased(x, y);
        idle();
    }

    static void back() throws Exception {
        // Takes the first command of the current screen's UI, so it relies on the back command
        // coming first.
        Command back = ((CommandUI) display().getCurrentUI().getCommandsUI().firstElement()).getCommand();
        display().commandAction(back, display().getCurrent());
        idle();
    }

    /** The RGB of one pixel of the emulator's screen. */
    static int pixel(int x, int y) {
        J2SEDeviceDisplay screen = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
        // The mask drops the alpha byte, so the result can be compared with plain RGB constants.
        return ((BufferedImage) ((J2SEMutableImage) screen.getDisplayImage()).getImage()).getRGB(x, y) & 0xffffff;
    }
}
