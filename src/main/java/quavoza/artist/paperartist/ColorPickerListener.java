package quavoza.artist.paperartist;

/**
 * Its callback is empty, so colour changes while choosing have no effect.
 */
class ColorPickerListener implements com.a.a.h {
	final PaperInstaSquareActivity activity;

	ColorPickerListener(PaperInstaSquareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int color) {

	}
}
