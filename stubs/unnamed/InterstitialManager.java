// Stand-in for the ad service's full-screen ad: the ad service is not rebuilt here. No ad ever
// loads, so isLoaded() is always false and the callers take their no-ad path.
package unnamed;

import android.content.Context;

public class InterstitialManager {

    public InterstitialManager(Context context) {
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

    public void setCallback(AdCallback callback) {
    }
}
