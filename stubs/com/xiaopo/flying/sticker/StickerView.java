// Stand-in for the sticker library's StickerView: an ImageView that draws stickers over its picture
// (so they are in its drawing cache); a touch selects the topmost sticker under it and dragging
// moves that sticker.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends ImageView {
    /** The stickers in the order added, each placed by its bounds. */
    protected final List<Drawable> stickers = new ArrayList<>();
    private final Paint framePaint = new Paint();
    private int selected = -1;
    private float lastX;
    private float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
    }

    /** Adds a sticker, centred and shrunk to fit the view if it is larger. */
    public void a(Drawable sticker) {
        int width = sticker.getIntrinsicWidth();
        int height = sticker.getIntrinsicHeight();
        if (getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(1f, Math.min((float) getWidth() / width, (float) getHeight() / height));
            width = (int) (width * scale);
            height = (int) (height * scale);
        }
        int left = Math.max(0, (getWidth() - width) / 2);
        int top = Math.max(0, (getHeight() - height) / 2);
        sticker.setBounds(left, top, left + width, top + height);
        stickers.add(sticker);
        invalidate();
    }

    public void a(Bitmap sticker) {
        a(new BitmapDrawable(getResources(), sticker));
    }

    /** Clears the selection, so no frame is drawn. */
    public void a() {
        select(-1);
    }

    /** Selects the sticker at this index, or none for -1. */
    protected void select(int index) {
        selected = index;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Drawable sticker : stickers) {
            sticker.draw(canvas);
        }
        if (selected >= 0) {
            canvas.drawRect(stickers.get(selected).getBounds(), framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int hit = stickers.size() - 1;
            while (hit >= 0 && !stickers.get(hit).getBounds().contains((int) event.getX(), (int) event.getY())) {
                hit--;
            }
            select(hit);
            lastX = event.getX();
            lastY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && selected >= 0) {
            int dx = (int) (event.getX() - lastX);
            int dy = (int) (event.getY() - lastY);
            Rect bounds = stickers.get(selected).copyBounds();
            bounds.offset(dx, dy);
            stickers.get(selected).setBounds(bounds);
            lastX += dx;
            lastY += dy;
            invalidate();
        }
        return true;
    }
}
