/*
 * Blends sepia at 0.3 of full strength over the image, then cuts contrast by 10% on that result.
 */
package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;

/** Warm and faded, with low contrast. */
public class ValenciaFilter extends GPUImageFilterGroup {

    public ValenciaFilter(Context context) {
        addFilter(new GPUImageSepiaToneFilter(0.3f));
        addFilter(new GPUImageContrastFilter(0.9f));
    }
}
