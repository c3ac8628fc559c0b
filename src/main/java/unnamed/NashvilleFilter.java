/*
 * Chains a warm channel tint, a small brightness lift and a 20% contrast cut, in that order.
 */
package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;

/** Washed-out pink and cream. */
public class NashvilleFilter extends GPUImageFilterGroup {

    public NashvilleFilter(Context context) {
        // Red goes up 10% and blue down 15%, which gives the pink and cream cast.
        addFilter(new GPUImageRGBFilter(1.1f, 1.0f, 0.85f));
        addFilter(new GPUImageBrightnessFilter(0.08f));
        // A contrast of 0.8 flattens the tones.
        addFilter(new GPUImageContrastFilter(0.8f));
    }
}
