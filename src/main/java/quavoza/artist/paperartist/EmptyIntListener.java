package quavoza.artist.paperartist;

/**
 * Ignores every value it receives.
 */
class EmptyIntListener implements
		com.a.a.h {
	final PaperPhotoCascadingActivity activity;

	EmptyIntListener(
			PaperPhotoCascadingActivity paperPhotoCascadingActivity) {
		this.activity = paperPhotoCascadingActivity;
	}

	@Override
	public void a(int value) {

	}
}
