/*
 * Chains a greenish channel tint, a 40% contrast boost and a black vignette, each pass fed by the
 * one before.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/** Cross-processed: vivid, contrasty, greenish, dark edge. */
public class XproIIFilter extends GPUImageFilterGroup {

    public XproIIFilter(Context context) {
        // Green goes up 10%, red down 5% and blue down 10%.
        addFilter(new GPUImageRGBFilter(0.95f, 1.1f, 0.9f));
        addFilter(new GPUImageContrastFilter(1.4f));
        addFilter(new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, 0.3f, 0.75f));
    }
}
