package artist.adapter;

import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;

/**
 * Sets the blur size of the GPUImageGaussianBlurFilter from a progress value; owner is the
 * creating BlurFilterAdapter.
 */
class FilterParamAdjuster extends FilterParamBase<GPUImageGaussianBlurFilter> {
	final BlurFilterAdapter owner;

	FilterParamAdjuster(BlurFilterAdapter source) {
		super(source);
		this.owner = source;
	}

	/**
	 * Maps the progress value onto the range 0 to 1.
	 */
	@Override
	public void applyValue(final int progress) {
		getFilter().setBlurSize(scaleProgress(progress, 0.0f, 1.0f));
	}
}
