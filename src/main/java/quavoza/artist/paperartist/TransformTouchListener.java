/*
 * Drags, pinch-scales and rotates an ImageView by touch, keeping the gesture state in the
 * activity: touchMode 1 drags, 2 scales and rotates, and 0 is idle. currentMatrix holds the matrix
 * from the gesture's start and savedMatrix is rebuilt from it on each move, so changes are
 * measured from that start instead of piling up per event.
 */
package quavoza.artist.paperartist;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class TransformTouchListener implements View.OnTouchListener {
	final PaperPhotoCascadingActivity activity;

	TransformTouchListener(
			PaperPhotoCascadingActivity paperPhotoCascadingActivity) {
		this.activity = paperPhotoCascadingActivity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent rawEvent) {

		ImageView imageView = (ImageView) v;

		// Masking drops the pointer index bits, so second-finger events match ACTION_POINTER_DOWN
		// and ACTION_POINTER_UP.
		switch (rawEvent.getAction() & MotionEvent.ACTION_MASK) {

		case MotionEvent.ACTION_DOWN:

			activity.currentMatrix.set(activity.savedMatrix);
			activity.startPoint.set(rawEvent.getX(), rawEvent.getY());
			activity.touchMode = 1;
			// Cleared so rotation stays off until a second finger lands.
			activity.matrixValues = null;
			break;

		case MotionEvent.ACTION_MOVE:

			if (activity.touchMode == 1) {
				activity.savedMatrix.set(activity.currentMatrix);
				// The offset is measured from the touch-down point: moving from (100,100) to
				// (130,90) shifts the image by (30,-10).
				activity.savedMatrix.postTranslate(rawEvent.getX()
						- activity.startPoint.x, rawEvent.getY()
						- activity.startPoint.y);
			} else if (activity.touchMode == 2) {
				if (rawEvent.getPointerCount() != 2)
					break;

				float newDistance = activity.spacing(rawEvent);
				activity.savedMatrix.set(activity.currentMatrix);

				// touchMode 2 is only entered when the starting spacing was above 10, so the
				// divisor below is above 10.
				if (newDistance > 10f) {
					// Ratio of current to starting finger spacing: 200 over 100 doubles the size
					// around midPoint.
					float scale = newDistance / activity.currentScale;
					activity.savedMatrix.postScale(scale, scale,
							activity.midPoint.x, activity.midPoint.y);
				}

				// matrixValues is set only on ACTION_POINTER_DOWN, so rotation needs a second
				// finger.
				if (activity.matrixValues != null) {
					activity.lastY = activity.angleBetween(rawEvent);
					// The change in the angle between the fingers since the second finger landed,
					// turned about the view's centre.
					float deg = activity.lastY - activity.lastX;
					activity.savedMatrix.postRotate(deg,
							imageView.getMeasuredWidth() / 2,
							imageView.getMeasuredHeight() / 2);
				}

			}
			break;

		// Lifting any finger falls through to end the gesture; the next ACTION_DOWN starts again
		// from savedMatrix.
		case MotionEvent.ACTION_UP:

		case MotionEvent.ACTION_POINTER_UP:

			activity.touchMode = 0;
			activity.matrixValues = null;
			break;

		case MotionEvent.ACTION_POINTER_DOWN:

			// Starting spacing for the pinch; at 10 or less touchMode stays unchanged.
			activity.currentScale = activity.spacing(rawEvent);

			if (activity.currentScale > 10f) {
				activity.currentMatrix.set(activity.savedMatrix);
				activity.computeMidPoint(activity.midPoint, rawEvent);
				activity.touchMode = 2;
			}
			activity.matrixValues = new float[4];
			activity.matrixValues[0] = rawEvent.getX(0);
			activity.matrixValues[1] = rawEvent.getX(1);
			activity.matrixValues[2] = rawEvent.getY(0);
			activity.matrixValues[3] = rawEvent.getY(1);

			activity.lastX = activity.angleBetween(rawEvent);

			break;
		}
		// Applied after every event, including ones that changed nothing.
		imageView.setImageMatrix(activity.savedMatrix);
		// Returning true keeps the following move and up events coming to this listener.
		return true;
	}
}
