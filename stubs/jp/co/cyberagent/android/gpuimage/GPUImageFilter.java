// Stand-in for GPUImage's GPUImageFilter: the base filter, which leaves the picture unchanged.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageFilter {

    /** Returns the filtered picture: the given bitmap, changed in place, or a new one. */
    Bitmap apply(Bitmap bitmap) {
        return bitmap;
    }
}
