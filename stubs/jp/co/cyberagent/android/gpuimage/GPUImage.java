// Stand-in for GPUImage's GPUImage: applies the current filter on the CPU; there is no GL here.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {
    private GPUImageFilter filter;

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Does nothing: nothing is shown on a surface here. */
    public void requestRender() {
    }

    /** Returns a new bitmap with the current filter applied; the input is left unchanged. */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        return filter == null ? copy : filter.apply(copy);
    }
}
