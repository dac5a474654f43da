// Stand-in for GPUImage's filter with one strength parameter; on its own it leaves the picture unchanged.
package jp.co.cyberagent.android.gpuimage;

public class av extends GPUImageFilter {
    float strength;

    /** Sets the strength: 0 to 1 on the usual scale, though callers may pass more. */
    public void a(float strength) {
        this.strength = strength;
    }
}
