/*
 * Stand-in for the ad library's observer of its full-screen ads.
 */
package smapps;

public interface FullScreenAdsObserver {

    void startMainApp();

    void ExisMainApp();
}
