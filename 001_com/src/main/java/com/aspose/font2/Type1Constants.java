/*
 * Declares three named integer constants for shared use.
 */
package com.aspose.font2;

class Type1Constants
{
    public static final int FORMAT = 6;

    public static final int PADDING = 2;

    public static final int MAX_OPERANDS = 1000;
}
