// Stand-in for the ad service's request: the ad service is not rebuilt here, so a request
// carries nothing and no ad is ever served for it.
package unnamed;

public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
