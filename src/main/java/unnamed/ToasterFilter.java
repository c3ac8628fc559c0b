/*
 * Chains a warm channel tint, a brightness lift and a 30% contrast boost, in that order.
 */
package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;

/** Burnt centre glow: warm, bright, high contrast. */
public class ToasterFilter extends GPUImageFilterGroup {

    public ToasterFilter(Context context) {
        // Red goes up 20% and blue down 20%, with green unchanged.
        addFilter(new GPUImageRGBFilter(1.2f, 1.0f, 0.8f));
        // Brightness rises 0.1 on a scale where 0 is unchanged.
        addFilter(new GPUImageBrightnessFilter(0.1f));
        addFilter(new GPUImageContrastFilter(1.3f));
    }
}
