/* Stand-in for com.aspose.email.AttachmentCollection (outside email-engine class): the
   attachments of a message. */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;

import java.util.ArrayList;

public class AttachmentCollection extends ArrayList<Attachment> {
    public AttachmentCollection() {
    }

    public Attachment get_Item(int index) {
        return get(index);
    }

    @Override
    public IGenericEnumerator<Attachment> iterator() {
        return IGenericEnumerator.of(super.iterator());
    }

    /** Disposes every attachment and empties the collection. */
    public void dispose() {
        for (Attachment a : this) {
            a.dispose();
        }
        clear();
    }
}
