package com.aspose.ms.System.Drawing;

import com.aspose.ms.util.NumberParser;

import com.aspose.ms.bytes.NumberFormatter;
import com.aspose.ms.System.Globalization.CultureData;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.util.AbstractBox;

/**
 * Integer point. Its coordinates are set only by the constructor or copyTo.
 */
public class PointI extends AbstractBox {
    private int x;
    private int y;

    static {
        new PointI();
    }

    public PointI() {
    }

    public PointI(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    @Override
    public int hashCode() {
        // Swapped coordinates collide: (3, 5) and (5, 3) hash alike, and every (n, n) hashes to 0.
        // This stays consistent with equals.
        return this.x ^ this.y;
    }

    @Override
    public String toString() {
        return StringHelper.format("{{X={0},Y={1}}}", new Object[]{NumberFormatter.format(null, this.x, CultureData.getIntegerFormat()), NumberFormatter.format(null, this.y, CultureData.getIntegerFormat())});
    }

    private void copyTo(PointI target) {
        target.x = this.x;
        target.y = this.y;
    }

    private PointI copy() {
        PointI p = new PointI();
        this.copyTo(p);
        return p;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public boolean equals(Object obj) {
        //null check
        if (NumberParser.referenceEquals(null, obj)) return false;

        //ref equality
        if (NumberParser.referenceEquals(this, obj)) return true;

        if (!(obj instanceof PointI))
            return false;

        //equality check
        PointI other = (PointI)obj;
        return (other.x == this.x && other.y == this.y);
    }

    public final PointF toPointF() {
        return PointF.fromPoint(this);
    }

    /**
     * Converts a PointF to a PointI by performing a truncate
     * operation on the coordinates.
     *
     * @param p The PointF to convert.
     * @return This method returns a PointI.
     */
    public static PointI ofTruncated(PointF p) {
        // The int cast truncates toward zero, so (-1.7, 2.9) becomes (-1, 2).
        return p.truncate();
    }

    /**
     * Converts a PointF to a PointI by performing a round
     * operation on the coordinates.
     *
     * @param p The PointF to convert.
     * @return This method returns a PointI.
     */
    public static PointI ofRounded(PointF p) {
        // Math.round rounds halves upward, so (-1.5, 2.5) becomes (-1, 3).
        return p.round();
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        this.copyTo((PointI)target);
    }
}
