/*
 * Parse exception that Type1MetricFont throws whenever glyph data is requested.
 */
package com.aspose.font;

/*internal*/ final class MetricFontException extends FontParseException2
{
    public MetricFontException()
    {
    }

    public MetricFontException(String message)
    {
        super(message);
    }
}
