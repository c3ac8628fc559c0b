/*
 * Chains a green cut, a 40% saturation cut and a black vignette, each pass taking the previous
 * output.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/** Dark and moody, purple-brown, heavy edge. */
public class SutroFilter extends GPUImageFilterGroup {

    public SutroFilter(Context context) {
        // Only green is scaled, down 10%, which leaves red and blue ahead and gives the purple
        // cast.
        addFilter(new GPUImageRGBFilter(1.0f, 0.9f, 1.0f));
        addFilter(new GPUImageSaturationFilter(0.6f));
        addFilter(new GPUImageVignetteFilter(new PointF(0.5f, 0.5f), new float[]{0f, 0f, 0f}, 0.25f, 0.75f));
    }
}
