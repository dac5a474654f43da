package artist.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Sticker grid: the pictures of the folder in SharedState.stickerFolder, each item its file name.
 */
public class StickerAdapter extends AssetImageAdapter {

	public StickerAdapter(Context context, ArrayList<String> fileNames) {
		super(context, fileNames);
	}

	@Override
	String getFolder() {
		return SharedState.stickerFolder;
	}
}
