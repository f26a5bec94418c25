/*
 * Collects resource items together with two destination tables and writes them in one pass.
 * writeAll hands every item both tables, so each item can resolve its links before it writes
 * itself. Destinations must be put before writeAll runs if the items are to see them.
 */
package com.aspose.slides.internal.pdf.writer;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.internal.util.DictionaryFactory;

public class PdfResources {
    private final ArrayList items = new ArrayList();
    private final IDictionary namedDestinations = DictionaryFactory.createDictionary();
    private final IDictionary indexedDestinations = DictionaryFactory.createDictionary();

    public void add(PdfResourceItem item) {
        items.addItem(item);
    }

    public void putNamedDestination(String key, ExplicitDestination value) {
        namedDestinations.set_Item(key, value);
    }

    public void putIndexedDestination(int key, ExplicitDestination value) {
        // Integer keys are stored as their decimal text, so index 3 is kept under "3".
        indexedDestinations.set_Item(Integer.toString(key), value);
    }

    /// <summary>Writes every resource item, resolving it against the named and indexed
    /// destination dictionaries.</summary><param name="writer">PDF writer to use.</param>
    public void writeAll(PdfWriter2 writer) {
        // Items are written in the order in which they were added.
        for (int i = 0; i < items.size(); ++i)
            ((PdfResourceItem)items.get_Item(i)).writeResolved(writer, namedDestinations,
                    indexedDestinations);
    }
}
