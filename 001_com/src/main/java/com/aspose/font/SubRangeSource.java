/*
 * Declares a FontTable subtype that only passes source, offset, length and checksum to its base
 * constructor.
 */
package com.aspose.font;

final class SubRangeSource extends FontTable
{
    public SubRangeSource(final FontContext2 fontSource, final long offset, final long length, final long checksum)
    {
        super(fontSource, offset, length, checksum);
    }
}
