/*
 * Swaps the scrap book source image for a texture picked from the grid. The decoded bitmap becomes
 * the shared currentBitmap that the filter tasks read.
 */
package quavoza.artist.paperartist;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;

import artist.adapter.SharedState;

/**
 * Selects a texture image from the grid by name and loads it from assets.
 */
class ScrapBookItemClickListener implements AdapterView.OnItemClickListener {
    final PaperScrapBookActivity activity;

    ScrapBookItemClickListener(PaperScrapBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The item's toString is used as the file name inside the texture asset folder.
            String assetPath = parent.getItemAtPosition(position).toString();
            InputStream stream = activity.getAssets().open("texture/" + assetPath);
            // decodeStream returns null for data it cannot decode, and that null is stored and
            // shown as it is.
            SharedState.currentBitmap = BitmapFactory.decodeStream(stream);
            stream.close();
            activity.stickerView.setImageBitmap(SharedState.currentBitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
