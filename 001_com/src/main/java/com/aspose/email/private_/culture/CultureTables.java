/*
 * Declares three public static final CultureInfo array constants, and each one is set to null.
 */
package com.aspose.email.private_.culture;

public class CultureTables
{
    public static final CultureInfo[] primaryTables = null;
    public static final CultureInfo[] secondaryTables = null;
    public static final CultureInfo[] tertiaryTables = null;
}
