// Stand-in for the sticker library's icon-less StickerView: the sticker view above, whose selected
// sticker (the one at e.a) can be read and have its bitmap replaced.
package com.xiaopo.flying.stickerwithouticon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class StickerView extends com.xiaopo.flying.sticker.StickerView {

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a sticker and selects it. */
    public void b(Bitmap sticker) {
        super.a(sticker);
        select(stickers.size() - 1);
    }

    public Drawable getCurruntDrawablr() {
        return stickers.get(e.a);
    }

    /** Replaces the selected sticker's bitmap, keeping its place. */
    @Override
    public void a(Bitmap bitmap) {
        Drawable sticker = new BitmapDrawable(getResources(), bitmap);
        sticker.setBounds(stickers.get(e.a).getBounds());
        stickers.set(e.a, sticker);
        invalidate();
    }

    /** Keeps e.a at the last selected sticker; clearing the selection leaves it. */
    @Override
    protected void select(int index) {
        super.select(index);
        if (index >= 0) {
            e.a = index;
        }
    }
}
