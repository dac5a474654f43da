// Stand-in for the colour picker's OnColorSelectedListener: told of each colour tapped in the dialog.
package com.color.picker;

public interface ValueListener {

    void onValueSelected(int color);
}
