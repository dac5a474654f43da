/*
 * Returns a sticker choice to the caller. The tapped item's text is stored, RESULT_OK is set with
 * no data intent, and the picker then finishes.
 */
package quavoza.artist.paperartist;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import artist.adapter.SharedState;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
    final PaperStickerActivity activity;

    StickerItemClickListener(PaperStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The choice travels through SharedState, not the result intent.
        SharedState.stickerName = parent.getItemAtPosition(position).toString();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
