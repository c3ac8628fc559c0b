/*
 * Stacks contrast, saturation and colour-channel passes in that order, each working on the prior
 * pass's output.
 */
package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

/** Strong contrast with a metallic, slightly yellow cast. */
public class BrannanFilter extends GPUImageFilterGroup {

    public BrannanFilter(Context context) {
        addFilter(new GPUImageContrastFilter(1.4f));
        addFilter(new GPUImageSaturationFilter(0.7f));
        // Red and green are scaled up 5% and blue is cut 10%, which gives the yellow cast.
        addFilter(new GPUImageRGBFilter(1.05f, 1.05f, 0.9f));
    }
}
