/*
 * Chains a slight warming, a small brightness lift and a contrast cut, each pass working on the
 * prior pass's output.
 */
package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/** Soft golden glow. */
public class RiseFilter extends GPUImageFilterGroup {

    public RiseFilter(Context context) {
        // 5600 K is just above the neutral 5000 K, so the warming is gentle.
        addFilter(new GPUImageWhiteBalanceFilter(5600.0f, 0.0f));
        addFilter(new GPUImageBrightnessFilter(0.05f));
        addFilter(new GPUImageContrastFilter(0.9f));
    }
}
