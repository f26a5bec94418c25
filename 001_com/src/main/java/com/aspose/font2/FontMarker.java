/*
 * Declares an empty public class with no fields or methods.
 */
package com.aspose.font2;

public class FontMarker
{
}
