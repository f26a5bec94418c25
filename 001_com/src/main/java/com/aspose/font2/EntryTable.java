/*
 * Computes an EncodingEntry for each index from 0 to 127 by arithmetic on the index. The index
 * falls into one of six bands: 0-9, 10-19, 20-83, 84-119, 120-123 and 124-127. Each call returns a
 * new entry.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.IndexOutOfRangeException;

class EntryTable
{
    public static EncodingEntry getEntry(int i)
    {
        // Indexes outside 0..127 throw IndexOutOfRangeException.
        if ((i > 127) || (i < 0))
            throw new IndexOutOfRangeException("Index must be in range beetween zero and 127");

        EncodingEntry eEntry = new EncodingEntry();

        if (i < 10)
        {
            eEntry = new EncodingEntry();
            eEntry.kind = 2;
            eEntry.height = 8;
            // For i = 3, step is 256 * 1 = 256 and alternateFlag is false.
            eEntry.step = (256 * (i / 2));
            eEntry.alternateFlag = ((i % 2) == 0);
        }
        else if (i < 20)
        {
            eEntry = new EncodingEntry();
            eEntry.kind = 2;
            eEntry.width = 8;
            eEntry.base = (256 * ((i - 10) / 2));
            eEntry.evenFlag = ((i % 2) == 0);
        }
        else if (i < 84)
        {
            // For i = 25, temp is 1 and step is ((5 - 1 + 1) / 4) * 16 + 1 = 17. evenFlag is
            // false, and alternateFlag is true since (5 / 2) % 2 is 0.
            int temp = (((i - 20) / 16) * 16) + 1;
            eEntry = new EncodingEntry();
            eEntry.kind = 2;
            eEntry.width = 4;
            eEntry.height = 4;
            eEntry.base = temp;
            eEntry.step = ((((i - 20) - temp) + 1) / 4) * 16 + 1;
            eEntry.evenFlag = ((i % 2) == 0);
            eEntry.alternateFlag = ((((i - 20) / 2) % 2) == 0);
        }
        else if (i < 120)
        {
            // For i = 100, temp is 1 * 256 + 1 = 257 and step is ((16 - 12) / 4) * 256 + 1 = 257.
            int temp = ((i - 84) / 12 * 256) + 1;
            eEntry = new EncodingEntry();
            eEntry.kind = 3;
            eEntry.width = 8;
            eEntry.height = 8;
            eEntry.base = temp;
            eEntry.step = (((i - 84 - (temp - 1) / 256 * 12) / 4) * 256) + 1;
            eEntry.evenFlag = ((i % 2) == 0);
            eEntry.alternateFlag = ((((i - 84) / 2) % 2) == 0);
        }
        else if (i < 124)
        {
            eEntry = new EncodingEntry();
            eEntry.kind = 4;
            eEntry.width = 12;
            eEntry.height = 12;
            eEntry.evenFlag = ((i % 2) == 0);
            eEntry.alternateFlag = ((((i - 120) / 2) % 2) == 0);
        }
        else
        {
            eEntry = new EncodingEntry();
            eEntry.kind = 5;
            eEntry.width = 16;
            eEntry.height = 16;
            eEntry.evenFlag = ((i % 2) == 0);
            eEntry.alternateFlag = ((((i - 124) / 2) % 2) == 0);
        }

        return eEntry;
    }
}
