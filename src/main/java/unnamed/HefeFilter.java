/*
 * Chains four passes, each fed the one before: contrast and saturation each raised 30%, then a
 * warm white-balance shift, then a black vignette.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/** Rich and warm, with deep contrast and a dark edge. */
public class HefeFilter extends GPUImageFilterGroup {

    public HefeFilter(Context context) {
        addFilter(new GPUImageContrastFilter(1.3f));
        addFilter(new GPUImageSaturationFilter(1.3f));
        // 6000 K against the neutral 5000 K warms the image; a tint of 0 adds neither green nor
        // pink.
        addFilter(new GPUImageWhiteBalanceFilter(6000.0f, 0.0f));
        addFilter(new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, 0.4f, 0.75f));
    }
}
