package unnamed;

import android.content.Context;

/**
 * Stand-in for the ad service's interstitial ad, which is not rebuilt here. There is no ad
 * network, so a load never completes: isLoaded() stays false and show() has nothing to show.
 */
public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
