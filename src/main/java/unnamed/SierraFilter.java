/*
 * Chains a 30% saturation cut, a 15% contrast cut and a small brightness lift, in that order.
 */
package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/** Faded and soft, with low saturation. */
public class SierraFilter extends GPUImageFilterGroup {

    public SierraFilter(Context context) {
        addFilter(new GPUImageSaturationFilter(0.7f));
        addFilter(new GPUImageContrastFilter(0.85f));
        // This adds 0.05 on a brightness scale where 0 leaves the image unchanged.
        addFilter(new GPUImageBrightnessFilter(0.05f));
    }
}
