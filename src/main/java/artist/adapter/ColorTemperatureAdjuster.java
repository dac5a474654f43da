/*
 * Feeds a progress value through scaleProgress with bounds 2000 and 8000 and sets the result as
 * the white-balance filter's temperature.
 */
package artist.adapter;

import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

class ColorTemperatureAdjuster extends FilterParamBase<GPUImageWhiteBalanceFilter> {
	final BlurFilterAdapter owner;

	ColorTemperatureAdjuster(BlurFilterAdapter source) {
		super(source);
		this.owner = source;
	}

	@Override
	public void applyValue(int progress) {
		getFilter().setTemperature(scaleProgress(progress, 2000, 8000));
	}
}
