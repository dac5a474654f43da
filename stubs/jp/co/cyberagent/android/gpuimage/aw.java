// Stand-in for GPUImage's white balance filter: keeps the colour temperature it is given and
// leaves the picture unchanged.
package jp.co.cyberagent.android.gpuimage;

public class aw extends GPUImageFilter {
    private float temperature;

    public void a(float temperature) {
        this.temperature = temperature;
    }
}
