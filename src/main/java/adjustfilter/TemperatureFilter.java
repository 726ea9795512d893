package adjustfilter;

import org.obvivex.instafilter.filter.gpu.father.GPUImageFilter;

/**
 * White balance: the colour temperature (kelvin) the picture is shifted to from the one it is
 * taken as; equal temperatures leave it as it is.
 */
public class TemperatureFilter extends GPUImageFilter {
    private float baseTemperature;
    private float temperature;

    public TemperatureFilter(float baseTemperature, float temperature) {
        this.baseTemperature = baseTemperature;
        this.temperature = temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }
}
