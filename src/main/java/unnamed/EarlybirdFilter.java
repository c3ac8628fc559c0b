/*
 * Chains a partial sepia, a mild contrast boost and a black vignette, each pass reading the
 * previous one's output.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/** Old warm photo: sepia wash and a dark edge. */
public class EarlybirdFilter extends GPUImageFilterGroup {

    public EarlybirdFilter(Context context) {
        // 0.6 blends sepia over the original rather than applying it at the full strength of 1.0.
        addFilter(new GPUImageSepiaToneFilter(0.6f));
        addFilter(new GPUImageContrastFilter(1.1f));
        addFilter(new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, 0.3f, 0.75f));
    }
}
