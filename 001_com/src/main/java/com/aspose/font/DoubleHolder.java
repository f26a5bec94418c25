/*
 * Mutable holder for a double array; values stays null until assigned.
 */
package com.aspose.font;

final class DoubleHolder {
    double[] values;
}
