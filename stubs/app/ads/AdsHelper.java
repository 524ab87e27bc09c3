/*
 * Every method returns at once and ignores its activity and container, and getInstance always
 * hands back the single INSTANCE.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Stand-in for the ad network, which is not rebuilt here: every call is taken and no ad is
 * loaded or shown.
 */
public final class AdsHelper {
    public static final AdsHelper INSTANCE = new AdsHelper();

    public static AdsHelper getInstance() {
        return INSTANCE;
    }

    public void initialize(Activity activity) {
    }

    public void init(Activity activity) {
    }

    public void loadAds(Activity activity) {
    }

    public void loadInterstitial(Activity activity) {
    }

    public void showBanner(Activity activity, ViewGroup container) {
    }

    public void showNative(Activity activity, ViewGroup container) {
    }

    public void showNativeAd(Activity activity, ViewGroup container) {
    }

    public void showInterstitial() {
    }

    public void showAd() {
    }
}
