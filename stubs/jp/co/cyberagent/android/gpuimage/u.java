// Stand-in for GPUImage's blur filter: scales the picture down by 1 + 10 * strength and back up,
// so strength 0 leaves it unchanged and larger strengths blur it more.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class u extends av {

    @Override
    Bitmap apply(Bitmap bitmap) {
        float factor = 1 + 10 * strength;
        int width = Math.max(1, Math.round(bitmap.getWidth() / factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() / factor));
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
