// Stand-in for the colour picker's ColorPickerClickListener: told of the colour chosen with OK.
package com.color.picker.dialog;

import android.content.DialogInterface;

public interface ColorPickerListener {

    void onColorPicked(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
