package artist.adapter;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Sets the parameter of a filter from a progress value, through the adjuster that fits the filter.
 * A filter with no adjuster ignores the value.
 */
public class BlurFilterAdapter {
	final GPUImageFilter filter;
	private FilterParamBase<?> adjuster;

	public BlurFilterAdapter(GPUImageFilter filter) {
		this.filter = filter;
		if (filter instanceof GPUImageGaussianBlurFilter) {
			adjuster = new FilterParamAdjuster(this);
		} else if (filter instanceof GPUImageWhiteBalanceFilter) {
			adjuster = new ColorTemperatureAdjuster(this);
		}
	}

	public void adjust(int progress) {
		if (adjuster != null) {
			adjuster.applyValue(progress);
		}
	}
}
