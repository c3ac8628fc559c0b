/*
 * Converts the image to grey first and then raises contrast 20%, so the contrast pass works on the
 * grey image alone.
 */
package unnamed;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;

/** Plain black and white. */
public class InkwellFilter extends GPUImageFilterGroup {

    public InkwellFilter(Context context) {
        addFilter(new GPUImageGrayscaleFilter());
        addFilter(new GPUImageContrastFilter(1.2f));
    }
}
