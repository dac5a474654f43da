// Stand-in for GPUImage's GPUImageGaussianBlurFilter: scales the picture down by 1 + 2 * blur size,
// halving it step by step so that each pixel averages its neighbours, and back up; size 0 leaves it
// unchanged, and the opening size of 6 spreads each pixel over about a dozen pixels.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    private float blurSize;

    /** Sets the blur size: 0 to 1 on the usual scale, though callers may pass more. */
    public void setBlurSize(float blurSize) {
        this.blurSize = blurSize;
    }

    @Override
    Bitmap apply(Bitmap bitmap) {
        float factor = 1 + 2 * blurSize;
        int width = Math.max(1, Math.round(bitmap.getWidth() / factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() / factor));
        Bitmap small = bitmap;
        while (small.getWidth() / 2 >= width && small.getHeight() / 2 >= height) {
            small = Bitmap.createScaledBitmap(small, small.getWidth() / 2, small.getHeight() / 2, true);
        }
        small = Bitmap.createScaledBitmap(small, width, height, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
