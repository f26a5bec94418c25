/* Stand-in for DoubleBox (outside runtime helper, not in the first commit; the first commit imports it under many package
   names, the files brought into the build point here): boxing of double values. */
package com.aspose.slides.runtime;

public final class DoubleBox {
    private DoubleBox() {
    }

    public static Object box(double value) {
        return Double.valueOf(value);
    }
}
