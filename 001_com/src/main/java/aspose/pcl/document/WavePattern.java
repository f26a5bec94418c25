/*
 * Extends TilingPattern with an amplitude and a frequency. The defaults are 50 and 0.1, and
 * `clone` copies both on top of the shared `copyTo` fields.
 */
package aspose.pcl.document;

import java.awt.Color;

public final class WavePattern extends TilingPattern {
    private float amplitude;
    private float frequency;
    public WavePattern() {
        this.amplitude = 50;
        this.frequency = 0.1F;
        new Color(0, 0, 0);
    }

    /**
     * The amplitude default of 50 is replaced by the argument. The period is stored in the
     * inherited rotation field, and frequency stays at 0.1.
     */
    public WavePattern(float amplitude, float period) {
        this.amplitude = 50;
        this.frequency = 0.1F;
        new Color(0, 0, 0);
        this.amplitude = amplitude;
        this.rotation = period;
    }

    @Override
    public Object clone() {
        // Starts from the default constructor, then `copyTo` overwrites the pattern fields,
        // including rotation, before the wave fields are copied.
        WavePattern pattern = new WavePattern();
        super.copyTo(pattern);
        pattern.amplitude = this.amplitude;
        pattern.frequency = this.frequency;
        pattern.rotation2 = this.rotation2;
        return pattern;
    }
    public final float getAmplitude() {
        return this.amplitude;
    }

    public final float getFrequency() {
        return this.frequency;
    }

    public final void setFrequency(float frequency) {
        this.frequency = frequency;
    }
}
