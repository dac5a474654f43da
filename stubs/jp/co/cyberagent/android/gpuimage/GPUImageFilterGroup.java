// Stand-in for GPUImage's GPUImageFilterGroup: applies its filters in order.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Passes the bitmap through each filter in list order; in this stub a null list throws on apply,
 * whereas GPUImage's group treats null as no filters.
 */
public class GPUImageFilterGroup extends GPUImageFilter {
    private final List<GPUImageFilter> filters;

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
        this.filters = filters;
    }

    @Override
    Bitmap apply(Bitmap bitmap) {
        for (GPUImageFilter filter : filters) {
            bitmap = filter.apply(bitmap);
        }
        return bitmap;
    }
}
