// Stand-in for GPUImage's GPUImageWhiteBalanceFilter: keeps the colour temperature it is given and
// leaves the picture unchanged.
package jp.co.cyberagent.android.gpuimage;

public class GPUImageWhiteBalanceFilter extends GPUImageFilter {
    private float temperature;

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }
}
