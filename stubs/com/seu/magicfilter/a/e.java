// Stand-in for MagicFilter's image filter helper: applies the picked filter on the CPU as one
// ColorMatrix (position 0 is no filter) and leaves the GLSurfaceView alone.
package com.seu.magicfilter.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.opengl.GLSurfaceView;

import com.seu.magicfilter.utils.d;

public class e {
    private Bitmap picture;
    private int position;

    public e(Context context, GLSurfaceView view) {
    }

    public void b(Bitmap picture) {
        this.picture = picture;
    }

    /** Picks the filter at this position of the filter list. */
    public void a(int position) {
        this.position = position;
    }

    /** Hands the filtered picture to the callback; the path is unused. */
    public void a(String path, d callback) {
        if (position == 0) {
            callback.a(picture);
            return;
        }
        // Each position turns the colours about one colour axis by its own angle.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setRotate(position % 3, 25f * position);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        Bitmap result = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(picture, 0, 0, paint);
        callback.a(result);
    }
}
