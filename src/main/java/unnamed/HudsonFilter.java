/*
 * Chains a cooling white balance, a shadow lift and a small contrast boost, each pass reading the
 * prior output.
 */
package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

/** Cool and icy, with lifted shadows. */
public class HudsonFilter extends GPUImageFilterGroup {

    public HudsonFilter(Context context) {
        // 4000 K, below the neutral 5000 K, cools the image.
        addFilter(new GPUImageWhiteBalanceFilter(4000.0f, 0.0f));
        // Shadows are lifted by 0.3, while highlights at 1.0 stay as they are.
        addFilter(new GPUImageHighlightShadowFilter(0.3f, 1.0f));
        addFilter(new GPUImageContrastFilter(1.1f));
    }
}
