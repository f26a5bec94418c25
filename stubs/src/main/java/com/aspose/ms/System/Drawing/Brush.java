/* Stand-in for com.aspose.ms.System.Drawing.Brush (outside runtime helper): base of the brushes of the
   engine (SolidBrush...): the paint they fill with, disposal and change notification. */
package com.aspose.ms.System.Drawing;

import com.aspose.ms.System.DeepCloneable;
import com.aspose.ms.System.Disposable;

import java.awt.Paint;

public abstract class Brush implements DeepCloneable, Disposable {
    private boolean disposed;

    protected Brush() {
    }

    /** The java.awt paint that fills with this brush. */
    protected abstract Paint getPaint();

    /** Called when the brush changes; a brush that may not change throws. */
    protected void onChange(boolean dataChanged) {
    }

    protected void notifyChanged() {
    }

    public final boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        disposed = true;
    }
}
