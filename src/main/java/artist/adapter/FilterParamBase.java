package artist.adapter;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Base of the adjusters: gives the adapter's filter as T and maps progress values onto the
 * filter's range.
 */
abstract class FilterParamBase<T extends GPUImageFilter> {
	private final BlurFilterAdapter adapter;

	FilterParamBase(BlurFilterAdapter adapter) {
		this.adapter = adapter;
	}

	@SuppressWarnings("unchecked")
	T getFilter() {
		return (T) adapter.filter;
	}

	public abstract void applyValue(int progress);

	/**
	 * Maps progress 0..100 linearly onto start..end; for example 50 over 2000..8000 gives 5000.
	 */
	protected float scaleProgress(int progress, float start, float end) {
		return (end - start) * progress / 100.0f + start;
	}
}
