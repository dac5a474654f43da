/*
 * Value listener for the colour picker, tied to the scrap book activity. onValueSelected ignores
 * its value and does nothing.
 */
package quavoza.artist.paperartist;

import com.color.picker.ValueListener;

class ScrapBookValueCallback implements ValueListener {
    final PaperScrapBookActivity activity;

    ScrapBookValueCallback(PaperScrapBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueSelected(int value) {
    }
}
