/*
 * Scales red and green up 5% and blue down 20% for the yellow tint, then lifts brightness by 0.1.
 */
package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;

/** Washed-out yellow tint. */
public class WaldenFilter extends GPUImageFilterGroup {

    public WaldenFilter(Context context) {
        addFilter(new GPUImageRGBFilter(1.05f, 1.05f, 0.8f));
        addFilter(new GPUImageBrightnessFilter(0.1f));
    }
}
