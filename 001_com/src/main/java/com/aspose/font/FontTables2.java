/*
 * Font table type that nests two value-style records: TableRecord groups a size with five
 * RenderContext2 references, and HeaderEntry groups a tag, length and flags. Both follow one
 * pattern. Copies are field-by-field duplicates, clone and Clone return such a copy, CloneTo
 * overwrites a given instance, and equals compares field by field.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import aspose.pcl.render.RenderContext2;
import com.aspose.ms.util.AbstractBox;

public class FontTables2 extends TableBase {
    public static final class TableRecord extends AbstractBox {
        private int size;
        private RenderContext2 names;
        private RenderContext2 values;
        private RenderContext2 widths;
        private RenderContext2 heights;
        private RenderContext2 kerns;

        /**
         * The copy is shallow: the five RenderContext2 references are shared with it, not
         * duplicated.
         */
        private void copyTo(TableRecord v) {
            v.size = this.size;
            v.names = this.names;
            v.values = this.values;
            v.widths = this.widths;
            v.heights = this.heights;
            v.kerns = this.kerns;
        }

        private TableRecord copy() {
            TableRecord v = new TableRecord();
            this.copyTo(v);
            return v;
        }

        @Override
        public final Object clone() {
            return this.copy();
        }

        @Override
        public final boolean equals(Object other) {
            // Null yields false and the same reference yields true before any cast; the instanceof
            // test rejects unrelated types before the cast.
            if (NumberParser.referenceEquals(null, other)) {
                return false;
            } else if (NumberParser.referenceEquals(this, other)) {
                return true;
            } else if (!(other instanceof TableRecord)) {
                return false;
            } else {
                TableRecord oo = (TableRecord)other;
                TableRecord o = this;
                return oo.size == o.size && NumberParser.areEqual(oo.names, o.names) && NumberParser.areEqual(oo.values, o.values) && NumberParser.areEqual(oo.widths, o.widths) && NumberParser.areEqual(oo.heights, o.heights) && NumberParser.areEqual(oo.kerns, o.kerns);
            }
        }

        @Override
        public final Object Clone() {
            return this.copy();
        }

        @Override
        public final void CloneTo(Object t) {
            // Throws ClassCastException if t is not a TableRecord; otherwise every field of t is
            // overwritten.
            this.copyTo((TableRecord)t);
        }
    }

    /**
     * Unlike TableRecord, this class is not final and its methods can be overridden; equals
     * accepts subclasses because it tests with instanceof.
     */
    public static class HeaderEntry extends AbstractBox {

        public short tag;

        public int length;

        public byte flags;

        private void copyTo(HeaderEntry v) {
            v.tag = this.tag;
            v.length = this.length;
            v.flags = this.flags;
        }

        private HeaderEntry copy() {
            HeaderEntry v = new HeaderEntry();
            this.copyTo(v);
            return v;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        @Override
        public boolean equals(Object other) {
            if (NumberParser.referenceEquals(null, other)) {
                return false;
            } else if (NumberParser.referenceEquals(this, other)) {
                return true;
            } else if (!(other instanceof HeaderEntry)) {
                return false;
            } else {
                HeaderEntry oo = (HeaderEntry)other;
                HeaderEntry o = this;
                // All three fields are primitives, so equality is by value; for example, two
                // entries with tag 5, length 12 and flags 0 are equal.
                return oo.tag == o.tag && oo.length == o.length && oo.flags == o.flags;
            }
        }

        @Override
        public Object Clone() {
            return this.copy();
        }

        @Override
        public void CloneTo(Object t) {
            this.copyTo((HeaderEntry)t);
        }
    }



}
