/*
 * Builds a preset look as a chain of three GPUImage passes, each fed the previous pass's output,
 * so the order below is the order in which they are applied.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/** Bright and airy with lifted colours and a soft dark edge. */
public class AmaroFilter extends GPUImageFilterGroup {

    public AmaroFilter(Context context) {
        addFilter(new GPUImageBrightnessFilter(0.1f));
        // 1.3 is 30% above the neutral saturation of 1.0.
        addFilter(new GPUImageSaturationFilter(1.3f));
        // This is a black vignette centred on the frame. It starts to darken 0.4 out from the
        // centre and is at full strength by 0.75.
        addFilter(new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, 0.4f, 0.75f));
    }
}
