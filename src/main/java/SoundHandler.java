/*
 * Plays AMR clips through the MIDP media API. loadSound closes any earlier player, then builds a
 * new one from /Sound/<n>.amr and realizes and prefetches it into CurrentSound, so it can start
 * with little delay. playSound rewinds a given player and restarts it with a loop count. Both
 * loadSound and playSound do their work only when the static isSound flag is 1. The constructor
 * sets that flag, and every instance shares it.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.control.VolumeControl;

class SoundHandler {

    MyMidlet md;
    javax.microedition.media.Player CurrentSound; // Current Sound Playing.
    VolumeControl vc;
    InputStream startingTune;
    byte startingBytes[];
    int crossedbullet = 0;
    public static int isSound;

    public SoundHandler(MyMidlet md) {
        this.md = md;
        isSound = 1;
    }

    public void test() {
        System.out.println("Hi this is test");
    }

    /*
     Plays sound of the given - snd into given - loop 
     */
    public void playSound(int loop, javax.microedition.media.Player snd) {
        // Volume is set to the top of the 0 to 100 range even when isSound is off.
        vc = (VolumeControl) snd.getControl("VolumeControl");
        vc.setLevel(100);
        System.out.println("isSound = " + isSound);
        if (isSound == 1) {
            try {
                // Stopping and rewinding to time 0 makes a clip that is already playing restart
                // from the beginning instead of resuming.
                snd.stop();
                snd.setMediaTime(0);
                // Under the media API a loop count of -1 repeats without end.
                snd.setLoopCount(loop);
                snd.start();
            } catch (Exception ex) {
                System.out.println("play ex ==> " + ex);
            }
        }
    }

    /*
     Stops the Playing Sound.
     */
    public void stopSound(javax.microedition.media.Player snd) {
        try {
            snd.stop();
        } catch (Exception ex) {
            System.out.println("stop ex==> " + ex);
        }
    }

    /*
     Loads a Sound which is in specified folder with given sound id.
     */
    void loadSound(int soundnumber) {
        if (isSound == 1) {
            try {
                String contentType = "audio/amr";
                if (CurrentSound != null) {
                    // Releases the previous player's resources before the field is overwritten, so
                    // only one loaded clip is held.
                    CurrentSound.deallocate();
                    CurrentSound.close();
                }
                CurrentSound = null;
                CurrentSound = Manager.createPlayer(getClass().getResourceAsStream("/Sound/" + soundnumber + ".amr"), contentType);
                CurrentSound.setLoopCount(1);
                // realize must come before prefetch, because a player moves through those states
                // in order.
                CurrentSound.realize();
                CurrentSound.prefetch();
            } catch (Exception ex) {
                ex.printStackTrace();
                System.out.println("MediaException in my sound ==>" + ex);
            }
        }
    }
}
