/*
 * Draws a horizontal row of dotCount filled circles, centered in the view's width, with the dot at
 * currentIndex in black and the rest in the inactive paint's color. Each constructor sets the same
 * defaults and calls init, which styles both paints and calls start. start posts a ProgressTicker
 * built around this view to a Handler, which runs it on the looper of the thread that created the
 * view.
 */
package artist.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

public class DotsProgressBar extends View {
    int dotCount;
    int currentIndex;
    int step;
    Runnable updateTask;
    Handler handler;
    private float radius;
    private int spacing;
    private int width;
    private int height;
    private Paint activePaint;
    private Paint inactivePaint;

    public DotsProgressBar(Context context) {
        super(context);
        this.activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.handler = new Handler();
        this.currentIndex = 0;
        this.spacing = 7;
        this.dotCount = 6;
        this.step = 1;
        this.updateTask = new ProgressTicker(this);
        this.init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.handler = new Handler();
        this.currentIndex = 0;
        this.spacing = 7;
        this.dotCount = 6;
        this.step = 1;
        this.updateTask = new ProgressTicker(this);
        this.init(context);
    }

    public DotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.handler = new Handler();
        this.currentIndex = 0;
        this.spacing = 7;
        this.dotCount = 6;
        this.step = 1;
        this.updateTask = new ProgressTicker(this);
        this.init(context);
    }

    private void init(Context context) {
        this.radius = 8.0F;
        this.activePaint.setStyle(Paint.Style.FILL);
        this.activePaint.setColor(Color.BLACK);
        this.inactivePaint.setStyle(Paint.Style.FILL);
        this.inactivePaint.setColor(Color.parseColor("#F0E8D0"));
        this.start();
    }

    public void start() {
        // -1 matches no dot index, so every dot is drawn inactive until currentIndex changes.
        this.currentIndex = -1;
        // Removing before posting leaves at most one pending copy of the task in the queue.
        this.handler.removeCallbacks(this.updateTask);
        this.handler.post(this.updateTask);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The leftover width is split evenly on both sides. Width 200 with six dots of radius 8
        // and spacing 7 gives (200 - 96 - 35) / 2 = 34.5, so the first center sits at 42.5, each
        // next one 23 further on, and the last at 157.5.
        float circlePadding = (this.width - this.dotCount * this.radius * 2.0F - (this.dotCount - 1) * this.spacing) / 2.0F;
        float cx = circlePadding + this.radius;
        float cy = this.height / 2;

        for(int i = 0; i < this.dotCount; ++i) {
            if(i == this.currentIndex) {
                canvas.drawCircle(cx, cy, this.radius, this.activePaint);
            } else {
                canvas.drawCircle(cx, cy, this.radius, this.inactivePaint);
            }

            cx += this.radius * 2.0F + this.spacing;
        }

    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.width = MeasureSpec.getSize(widthMeasureSpec);
        // Width takes the spec size as is; height fits one dot plus vertical padding, which is 16
        // plus padding at the default radius.
        this.height = (int)this.radius * 2 + this.getPaddingBottom() + this.getPaddingTop();
        this.setMeasuredDimension(this.width, this.height);
    }

    public void setDotsCount(int count) {
        // No redraw is requested here; the new count shows on the next draw.
        this.dotCount = count;
    }
}
