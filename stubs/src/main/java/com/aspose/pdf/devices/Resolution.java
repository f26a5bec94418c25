/* Stand-in for com.aspose.pdf.devices.Resolution (outside pdf engine): dots per inch across and
 * down. */
package com.aspose.pdf.devices;

public class Resolution {

    final int x;
    final int y;

    public Resolution(int value) {
        this(value, value);
    }

    public Resolution(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
