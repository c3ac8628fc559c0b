/*
 * Scales red up 20% and blue down 30% with green unchanged, then raises contrast 10% on that
 * result.
 */
package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;

/** Hot, burnt orange cast. */
public class LordKelvinFilter extends GPUImageFilterGroup {

    public LordKelvinFilter(Context context) {
        addFilter(new GPUImageRGBFilter(1.2f, 1.0f, 0.7f));
        addFilter(new GPUImageContrastFilter(1.1f));
    }
}
