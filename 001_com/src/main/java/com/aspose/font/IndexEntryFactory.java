/*
 * Maps an index from 0 to 127 to an IndexEntry made of a format, two bit widths, a base, a max and
 * signed and relative flags, chosen by the band the index falls in. IndexEntry is a mutable value
 * box with field-by-field copying and equality.
 */
package com.aspose.font;

import com.aspose.ms.util.NumberParser;

class IndexEntryFactory {
    /**
     * The bands are 0-9 format 2, 10-19 format 2 with a base, 20-83 format 2 with 4-bit fields,
     * 84-119 format 3, 120-123 format 4 and 124-127 format 5. Any other index throws
     * IndexOutOfRangeException.
     */
    public static IndexEntry create(int index) {
        if (index > 127 || index < 0)
            throw new com.aspose.ms.System.IndexOutOfRangeException("Index must be in range beetween zero and 127");

        IndexEntry entry = null;
        @SuppressWarnings({"CouldBeLocal", "UnusedAssignment"})
        IndexEntry currentEntry = new IndexEntry();

        if (index < 10) {
            currentEntry = new IndexEntry();
            currentEntry.format = 2;
            currentEntry.bitsEx = 8;
            // Example: index 5 gives max 256 * 2 = 512 and relative false, because 5 is odd.
            currentEntry.max = 256 * ((index) / 2);
            currentEntry.relative = ((index) % 2) == 0;
            entry = currentEntry;
        }
        else if (index < 20) {
            currentEntry = new IndexEntry();
            currentEntry.format = 2;
            currentEntry.bits = 8;
            // Example: index 13 gives base (3 / 2) << 8 = 256 and signed false.
            currentEntry.base = ((index - 10) / 2) << 8;
            currentEntry.signed = (index % 2) == 0;
            entry = currentEntry;
        }
        else if (index < 84) {
            // Each step of 16 indices raises the base by 16, starting from 1, and the & 0xFFFF
            // applies after the addition. Example: index 37 gives base 17, max 1, signed false,
            // and relative true because (37 - 20) / 2 = 8 is even.
            int base = (((index - 20) / 16) << 4) + 1 & 0xFFFF;
            currentEntry = new IndexEntry();
            currentEntry.format = 2;
            currentEntry.bits = 4;
            currentEntry.bitsEx = 4;
            currentEntry.base = base;
            currentEntry.max = (((index - 20 - (base & 0xFFFF)) + 1) / 4 << 4) + 1;
            currentEntry.signed = index % 2 == 0;
            currentEntry.relative = (index - 20) / 2 % 2 == 0;
            entry = currentEntry;
        }
        else if (index < 120) {
            // Each step of 12 indices raises the base by 256, starting from 1. Example: index 100
            // gives base 257, max ((16 - 12) / 4 << 8) + 1 = 257, signed true and relative true.
            int base = (((index - 84) / 12) << 8) + 1 & 0xFFFF;
            currentEntry = new IndexEntry();
            currentEntry.format = 3;
            currentEntry.bits = 8;
            currentEntry.bitsEx = 8;
            currentEntry.base = base;
            currentEntry.max = ((index - 84 - (((base & 0xFFFF) - 1) / 256 * 12)) / 4 << 8) + 1;
            currentEntry.signed = (index % 2) == 0;
            currentEntry.relative = ((index - 84) / 2 % 2 == 0);
            entry = currentEntry;
        }
        else if (index < 124) {
            // No base or max is set here, so both stay zero. Example: index 121 gives signed false
            // and relative true.
            currentEntry = new IndexEntry();
            currentEntry.format = 4;
            currentEntry.bits = 12;
            currentEntry.bitsEx = 12;
            currentEntry.signed = index % 2 == 0;
            currentEntry.relative = (index - 120) / 2 % 2 == 0;
            entry = currentEntry;
        }
        else {
            currentEntry = new IndexEntry();
            currentEntry.format = 5;
            currentEntry.bits = 16;
            currentEntry.bitsEx = 16;
            currentEntry.signed = index % 2 == 0;
            currentEntry.relative = (index - 124) / 2 % 2 == 0;
            entry = currentEntry;
        }
        return entry;
    }

    public static final class IndexEntry extends com.aspose.ms.util.AbstractBox {
        
        public byte format;
        public byte bits;
        public byte bitsEx;
        public int base;
        public int max;
        public boolean signed;
        public boolean relative;

        private void copyTo(IndexEntry target) {
            target.format = format;
            target.bits = bits;
            target.bitsEx = bitsEx;
            target.base = base;
            target.max = max;
            target.signed = signed;
            target.relative = relative;
        }

        public final IndexEntry copy() {
            IndexEntry entry = new IndexEntry();
            copyTo(entry);
            return entry;
        }

        @Override
        public final Object clone() {
            return copy();
        }

        /**
         * Compares all seven fields; a null argument or one that is not an IndexEntry gives false.
         */
        @Override
        public final boolean equals(Object obj) {
            if (NumberParser.referenceEquals(null, obj))
                return false;
            if (NumberParser.referenceEquals(this, obj))
                return true;
            if (!(obj instanceof IndexEntry))
                return false;

            IndexEntry other = (IndexEntry) obj;
            if (other.format == format && other.bits == bits && other.bitsEx == bitsEx && other.base == base
                    && other.max == max && other.signed == signed && other.relative == relative)
                return true;
            return false;
        }

        @Override
        public final Object Clone() {
            return copy();
        }

        /**
         * Throws ClassCastException when obj is not an IndexEntry.
         */
        @Override
        public final void CloneTo(Object obj) {
            copyTo((IndexEntry) obj);
        }
    }

}
