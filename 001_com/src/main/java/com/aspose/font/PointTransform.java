package com.aspose.font;

public interface PointTransform {
    PointTransform copy();

    void translate(double arg1, double arg2);
}
