/*
 * Holds one recognized text value with its bounding box: left X, top Y, width and height, all set
 * at construction and never changed. The value must be non-null and Serializable. The geometry is
 * stored without checks, so zero or negative sizes pass through. WordImpl builds on this class
 * with a String value.
 */
package com.belvovio.viewer.results;

import com.aspose.ms.System.SerializableAttribute;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.viewer.caching.Cacheable;

import java.io.Serializable;

@Deprecated
@SerializableAttribute
public class TextElementImpl<T extends Serializable> implements Cacheable, TextElement<T>, Serializable {
    private static final long serialVersionUID = 1L;

    public TextElementImpl(T value, double x, double y, double width, double height) {
        // The null check runs before any field is assigned, and the exception message is only the
        // parameter name.
        if (value == null) {
            throw new IllegalArgumentException("value");
        }

        mValue = value;
        mX = x;
        mY = y;
        mWidth = width;
        mHeight = height;
    }

    public final T getValue() {
        return mValue;
    }

    public final double getX() {
        return mX;
    }

    public final double getY() {
        return mY;
    }

    public final double getWidth() {
        return mWidth;
    }

    public final double getHeight() {
        return mHeight;
    }

    @Override
    public String toString() {
        return StringExtensions.format("'{0}' X={1} Y={2} {3}x{4}px.", getValue(), getX(), getY(), getWidth(), getHeight());
    }

    private final T mValue;
    private final double mX;
    private final double mY;
    private final double mWidth;
    private final double mHeight;
}
