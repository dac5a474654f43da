// Stand-in for GPUImage's blur filter: scales the picture down by 1 + 2 * strength, halving it
// step by step so that each pixel averages its neighbours, and back up; strength 0 leaves it
// unchanged, and the opening strength of 6 spreads each pixel over about a dozen pixels.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class u extends av {

    @Override
    Bitmap apply(Bitmap bitmap) {
        float factor = 1 + 2 * strength;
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
