/*
 * Stand-in for the ad library's listener type; the stand-in Advertisements never calls it.
 */
package smapps;

public interface AdvertisementsListner {

    void advertisementsCallBack(int code);

    void doRepaint();
}
