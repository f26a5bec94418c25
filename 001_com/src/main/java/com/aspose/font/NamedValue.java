/*
 * Plain pair of a name and a double value.
 */
package com.aspose.font;

final class NamedValue {
    String name;
    double value;
}
