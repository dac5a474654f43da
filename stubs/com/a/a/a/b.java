// Stand-in for the colour picker's ColorPickerDialogBuilder: the dialog shows a row of colour
// swatches, hues evenly spaced around the wheel; a tap chooses one and OK hands it on.
package com.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.a.a.f;
import com.color.picker.ValueListener;
import com.color.picker.dialog.ColorPickerListener;

public class b {
    private final Context context;
    private String title;
    private int selectedColor;
    private int swatchCount;
    private ValueListener valueListener;
    private String okText;
    private ColorPickerListener okListener;
    private String cancelText;
    private DialogInterface.OnClickListener cancelListener;
    private boolean cancelable;
    private int backgroundColor;

    private b(Context context) {
        this.context = context;
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(String title) {
        this.title = title;
        return this;
    }

    /** The starting colour, handed on with OK if no swatch is tapped. */
    public b a(int color) {
        selectedColor = color;
        return this;
    }

    /** The row looks the same for every wheel type. */
    public b a(f wheelType) {
        return this;
    }

    /** The number of swatches. */
    public b b(int density) {
        swatchCount = density;
        return this;
    }

    public b a(ValueListener listener) {
        valueListener = listener;
        return this;
    }

    public b a(String text, ColorPickerListener listener) {
        okText = text;
        okListener = listener;
        return this;
    }

    public b a(String text, DialogInterface.OnClickListener listener) {
        cancelText = text;
        cancelListener = listener;
        return this;
    }

    public b a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** The colour behind the swatches. */
    public b c(int color) {
        backgroundColor = color;
        return this;
    }

    /** Builds the dialog; its view is the row of swatches. */
    public AlertDialog a() {
        LinearLayout row = new LinearLayout(context);
        row.setBackgroundColor(backgroundColor);
        int height = (int) (48 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < swatchCount; i++) {
            int color = Color.HSVToColor(new float[] {360f * i / swatchCount, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                if (valueListener != null) {
                    valueListener.onValueSelected(color);
                }
            });
            row.addView(swatch, new LinearLayout.LayoutParams(0, height, 1f));
        }
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setCancelable(cancelable)
                .setPositiveButton(okText, (dialog, which) ->
                        okListener.onColorPicked(dialog, selectedColor, new Integer[] {selectedColor}))
                .setNegativeButton(cancelText, cancelListener)
                .create();
    }
}
