/*
 * Turns touch events into changes of the activity's matrix and applies that matrix to the touched
 * ImageView after every event. A gesture starts by copying matrix into savedMatrix, and each move
 * rebuilds matrix from that copy, so moves don't pile up. The fields start, mid, currentScale,
 * startRotation and matrixValues on PaperInstaSquareActivity carry the gesture's state between
 * events.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Drags, pinches and turns the square editor's touchImage. touchMode 0 is idle, 1 a one-finger
 * drag and 2 pinch and rotate; savedMatrix is the snapshot at a gesture's start and matrix the one
 * shown.
 */
class PhotoTouchListener implements View.OnTouchListener {
	final PaperInstaSquareActivity activity;

	PhotoTouchListener(PaperInstaSquareActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView view = (ImageView) v;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			activity.savedMatrix.set(activity.matrix);
			activity.start.set(event.getX(), event.getY());
			activity.touchMode = 1;
			activity.matrixValues = null;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// A second finger 10 px or less from the first leaves touchMode at 1, so the following
			// moves stay a drag.
			activity.currentScale = activity.spacing(event);
			if (activity.currentScale > 10f) {
				activity.savedMatrix.set(activity.matrix);
				activity.midPoint(activity.mid, event);
				activity.touchMode = 2;
			}
			// A non-null matrixValues marks that a second finger came down; rotation is applied
			// only then.
			activity.matrixValues = new float[] { event.getX(0), event.getX(1),
					event.getY(0), event.getY(1) };
			activity.startRotation = activity.getRotation(event);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			activity.touchMode = 0;
			activity.matrixValues = null;
			break;
		case MotionEvent.ACTION_MOVE:
			if (activity.touchMode == 1) {
				// Example: down at (10,10) and a move to (30,50) give the saved matrix translated
				// by (20,40).
				activity.matrix.set(activity.savedMatrix);
				activity.matrix.postTranslate(event.getX() - activity.start.x,
						event.getY() - activity.start.y);
			} else if (activity.touchMode == 2 && event.getPointerCount() == 2) {
				float newDistance = activity.spacing(event);
				activity.matrix.set(activity.savedMatrix);
				if (newDistance > 10f) {
					// Fingers first 100 px apart and now 200 px apart give scale 2 about the
					// midpoint taken at pointer down.
					float scale = newDistance / activity.currentScale;
					activity.matrix.postScale(scale, scale, activity.mid.x, activity.mid.y);
				}
				if (activity.matrixValues != null) {
					float deg = activity.getRotation(event) - activity.startRotation;
					activity.matrix.postRotate(deg, view.getMeasuredWidth() / 2,
							view.getMeasuredHeight() / 2);
				}
			}
			break;
		}
		view.setImageMatrix(activity.matrix);
		return true;
	}
}
