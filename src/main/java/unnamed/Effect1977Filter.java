/*
 * Chains a colour-channel tint, a brightness lift and a contrast cut, in that order, each on the
 * prior pass's output.
 */
package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;

/** Pink-tinted, bright and slightly faded. */
public class Effect1977Filter extends GPUImageFilterGroup {

    public Effect1977Filter(Context context) {
        // Red goes up 10%, green down 5% and blue up 5%, which gives the pink tint.
        addFilter(new GPUImageRGBFilter(1.1f, 0.95f, 1.05f));
        addFilter(new GPUImageBrightnessFilter(0.1f));
        // A value below the neutral 1.0 reduces contrast, giving the faded look.
        addFilter(new GPUImageContrastFilter(0.9f));
    }
}
