// Stand-in for the ad service's listener: the ad service is not rebuilt here, and no ad is ever
// shown, so onAdClosed is never called by it.
package unnamed;

public abstract class AdCallback {
    public void onAdClosed() {
    }
}
