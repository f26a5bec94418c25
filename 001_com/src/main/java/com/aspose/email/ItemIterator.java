/*
 * Walks the items of one tree node as IntEntry values: first the positions 1 to 16 that the node's
 * attribute bit pairs mark, then each element of the node's property array. hasNext does all the
 * advancing and fills the shared current entry, while next only returns that entry, so every next
 * must follow a hasNext that returned true. Copy, clone and CloneTo duplicate the bit set and
 * current entry but share the entries array.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IDisposable;
import com.aspose.email.ms.java.Struct;

import java.util.Iterator;

class ItemIterator extends Struct
		implements IDisposable, Iterable, Iterator {

        /**
         * Returns this same object, so a second for-each over it resumes where the first stopped
         * instead of restarting.
         */
        @Override
        public Iterator iterator() {
            return this;
        }

        BitPairSet bits;
        IntEntry[] entries;
        /**
         * 0 before the first step; 1 to 16 address bits, 17 and above address entries[index - 17].
         */
        int index;
        IntEntry current;

        /**
         * Leaves entries null and index 0, so hasNext yields only marked bits; copy uses this as
         * its target.
         */
        public ItemIterator() {
            bits = new BitPairSet();
            current = new IntEntry();
        }

        public IntEntry getCurrent() {
            return current;
        }

        ItemIterator(TreeNode node) {
            bits = new BitPairSet();
            current = new IntEntry();
            (node.getAttrs())
                    .copyTo(bits);
            // Properties are read from the node's slot in its store's node array, not from the
            // node itself.
            entries = node.store.nodes[node
                    .getIndex()].properties;
            index = 0;
            IntEntry.EMPTY.copyTo(current);
        }

        // Indices up to 16 come from the bit set, later ones from the entries array.
        @Override
        public boolean hasNext() {
            do {
                if (index >= 16) {
                    // Example with three entries: index steps 17, 18 and 19 copy entries 0, 1 and
                    // 2; at 20 the bound fails and index stays there, so later calls keep
                    // returning false.
                    if ((entries != null) && ((index) < (entries.length + 17))) {
                        index += 1;
                        if ((index) < (entries.length + 17)) {
                            (entries[index - 17]).copyTo(current);
                            return true;
                        }
                    }
                    IntEntry.EMPTY.copyTo(current);
                    return false;
                }
                index += 1;
            }
            while (!(bits.isUpper(index)));
            // A position is produced only when isUpper holds for it; its isLower bit is wrapped as
            // the entry's value.
            current.assign(index, new Value(bits.isLower(index)));
            return true;
        }

        @Override
        public void dispose() {
            // no-op
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        public void copyStateTo(ItemIterator O) {
            bits.copyTo(O.bits);
            // Only the reference is copied, so both iterators read the same array.
            O.entries = entries;
            O.index = index;
            current.copyTo(O.current);
        }

        public ItemIterator copy() {
            ItemIterator result = new ItemIterator();
            this.copyStateTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return this.copy();
        }

        private boolean equalsState(ItemIterator O) {
            if ((!(com.aspose.email.ms.System.ObjectHelper
                    .equals(O.bits, bits)))
                    || ((!(com.aspose.email.ms.System.ObjectHelper
                            .equals(O.entries, entries)))
                            || ((O.index != index)
                                    || (!(com.aspose.email.ms.System.ObjectHelper
                                            .equals(O.current, current)))))) {
                return false;
            }
            return true;
        }

        @Override
        public boolean equals(Object O) {
            if (com.aspose.email.ms.System.ObjectHelper
                    .referenceEquals(null, O)) {
                return false;
            }
            if (com.aspose.email.ms.System.ObjectHelper
                    .referenceEquals(this, O)) {
                return true;
            }
            if (!(O instanceof ItemIterator)) {
                return false;
            }
            return this.equalsState((ItemIterator) O);
        }

        @Override
        public Object next() {
            return this.getCurrent();
        }

        @Override
        public void CloneTo(Object ref) {
            this.copyStateTo((ItemIterator) ref);
        }

        @Override
        public Object Clone() {
            return this.copy();
        }


}
