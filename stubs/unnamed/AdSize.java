// Stand-in for the ad service's banner size: the ad service is not rebuilt here.
package unnamed;

public class AdSize {
    public AdSize(int width, int height) {
    }
}
