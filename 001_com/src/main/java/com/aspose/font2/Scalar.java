package com.aspose.font2;

/**
 * Scalar class that contains a public double value field.
 */
public class Scalar {

    /**
     * Public mutable field that starts at 0.0.
     */
    public double value;
}
