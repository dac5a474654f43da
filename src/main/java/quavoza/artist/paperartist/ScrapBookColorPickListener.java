/*
 * Applies a picked colour as the sticker view's background and clears its bitmap so the colour
 * shows. Null entries in the recent-colours array are skipped, and a null array skips the loop.
 */
package quavoza.artist.paperartist;

import android.content.DialogInterface;

import com.color.picker.dialog.ColorPickerListener;

class ScrapBookColorPickListener implements ColorPickerListener {
    final PaperScrapBookActivity activity;

    ScrapBookColorPickListener(PaperScrapBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorPicked(DialogInterface dialog, int color, Integer[] recentColors) {
        activity.stickerView.setBackgroundColor(color);
        activity.stickerView.setImageBitmap(null);
        if (recentColors != null) {
            // Builds a list of the picked colours; the text is not used further
            StringBuilder builder = null;
            for (Integer c : recentColors) {
                if (c != null) {
                    if (builder == null) {
                        builder = new StringBuilder("Color List:");
                    }
                    // Each non-null colour becomes the upper-case hex of its full int, alpha
                    // included; for example, 0xFFFF0000 gives #FFFF0000.
                    builder.append("\r\n#" + Integer.toHexString(c).toUpperCase());
                }
            }
            return;
        }
    }
}
