/*
 * Groups a screen's toggle state, line frequency and ink type. New instances start enabled, and
 * clone keeps all three values, including a changed screenState.
 */
package aspose.pcl.encoder;

import aspose.pcl.imaging.InkType;
import aspose.pcl.imaging.ScreenFrequency;
import aspose.pcl.imaging.ToggleState;

public final class ScreenSettings
{
    public ToggleState screenState;
    public ScreenFrequency lpi;
    public InkType toner;

    public ScreenSettings(final ScreenFrequency lpiValue, final InkType t) {
        this.screenState = ToggleState.Enable;
        this.lpi = lpiValue;
        this.toner = t;
    }
    
    @Override
    public final Object clone() {
        final ScreenSettings clone = new ScreenSettings(this.lpi, this.toner);
        clone.screenState = this.screenState;
        return clone;
    }
}
