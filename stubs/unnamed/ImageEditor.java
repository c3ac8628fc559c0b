// Stand-in for the GPU renderer's offscreen pass: running a filter over a still bitmap needs EGL
// and the renderer's native library, which this host does not have. It keeps the filter it is
// given and hands the bitmap back as it was set.
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class ImageEditor {
    private Bitmap bitmap;
    private GPUImageFilter filter;

    public ImageEditor(Context context) {
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void applyFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    public Bitmap getResult() {
        return bitmap;
    }
}
