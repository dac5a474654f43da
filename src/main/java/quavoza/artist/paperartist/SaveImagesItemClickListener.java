/*
 * Opens a saved image. The tapped position is mapped through the gallery adapter to a path, which
 * is sent as the imageID extra to PaperImage_Activity, and the gallery activity is then finished.
 */
package quavoza.artist.paperartist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import artist.adapter.LocalGalleryAdapter;

class SaveImagesItemClickListener implements AdapterView.OnItemClickListener {
    private final LocalGalleryAdapter adapter;
    final SaveImagesLoadTask parentTask;

    SaveImagesItemClickListener(SaveImagesLoadTask parentTask, LocalGalleryAdapter adapter) {
        this.parentTask = parentTask;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The activity is reached through the load task that created this listener.
        Intent openImageIntent = new Intent(parentTask.activity.getApplicationContext(), PaperImage_Activity.class);
        openImageIntent.putExtra("imageID", adapter.getImagePath(position));
        parentTask.activity.startActivity(openImageIntent);
        parentTask.activity.finish();
    }
}
