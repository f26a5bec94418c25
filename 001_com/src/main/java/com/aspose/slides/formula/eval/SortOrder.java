/*
 * Sorts the nodes of an iterator by an ordered list of SortKey entries and returns them as a new
 * iterator. sort drains the input, and for each node stores a cloned navigator together with every
 * key's value, each evaluated exactly once. Rows are then ordered with this object as the
 * comparator: the first key giving a non-zero result decides, and only full ties fall to navigator
 * position. The result is a ListNodeIterator over the sorted navigators that shares the input's
 * parse state.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.AbstractArray;

import java.util.Comparator;

class SortOrder implements Comparator
{
    ArrayList keys = new ArrayList();

    public void addKey(Object queryObject, Comparator comparator) {
        keys.addItem(new SortKey(queryObject, comparator));
    }

    public void addOptionedKey(Object queryObject, int sortOrder, int caseSensitive, String locale, int sortType) {
        keys.addItem(new SortKey(queryObject, sortOrder, caseSensitive, locale, sortType));
    }

    /**
     * Discards existing keys before adding the new ones, so earlier addKey calls do not survive.
     */
    public void setKeys(SortKey[] sortKeys) {
        this.keys.clear();
        keys.addRange(AbstractArray.wrap(sortKeys));
    }

    public NodeIterator sort(NodeIterator it) {
        ArrayList rows = collectRows(it);
        return buildResult(rows, it.getParseState());
    }

    private ArrayList collectRows(NodeIterator it) {
        ArrayList rows = new ArrayList();
        int keysCount = keys.size();

        while (it.moveNext()) {
            SortRow row = new SortRow();
            // The navigator is cloned because the iterator's current position moves on with each
            // moveNext.
            row.navigator = it.getCurrent().cloneNavigator();
            // The array is sized once, from the key count at collection time, and compare indexes
            // it by key position.
            row.keyValues = new Object[keysCount];

            for (int i = 0; i < keys.size(); ++i) {
                SortKey sk = (SortKey) keys.get_Item(i);
                row.keyValues[i] = sk.evaluate(it);
            }

            rows.addItem(row);
        }
        return rows;
    }

    public NodeIterator buildResult(ArrayList rows, ParseState parseState) {
        // Uses this class's compare, so rows must have been built by collectRows against the same
        // key list.
        rows.sort(this);

        NavigatorBase[] navigators = new NavigatorBase[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            SortRow row = (SortRow) rows.get_Item(i);
            navigators[i] = row.navigator;
        }

        return new ListNodeIterator(AbstractArray.wrap(navigators), parseState);
    }

    @Override
    public int compare(Object left, Object right) {
        SortRow lsi = (SortRow) left;
        SortRow rsi = (SortRow) right;

        for (int k = 0; k < keys.size(); ++k) {
            SortKey sk = (SortKey) keys.get_Item(k);
            Object lv = lsi.keyValues[k];
            Object rv = rsi.keyValues[k];
            // Each key's comparator decides direction, so keys can mix ascending and descending
            // order.
            int cmp = sk.compareValues(lv, rv);
            if (cmp != 0)
                return cmp;
        }

        // Equal keys fall back to document order of the navigators.
        switch (lsi.navigator.comparePosition(rsi.navigator)) {
            // A position result of 1 puts the left row after the right, 2 counts as equal, and any
            // other value puts the left row first.
            case 1:
                return 1;
            case 2:
                return 0;
            default:
                return -1;
        }
    }
}
