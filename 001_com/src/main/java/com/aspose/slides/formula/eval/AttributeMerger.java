/*
 * Merges attributes by local name: if one is already stored, mergeAttribute adds only the incoming
 * values whose names it lacks; otherwise it gives the new attribute this collection's owner and
 * stores it.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.internal.internal.eval.eval.eval.util.internal.CollectionIterators;

import java.util.Iterator;

class AttributeMerger extends AttributeCollection {
    public AttributeMerger(XsltContext context) {
        super(context);
    }

    public Attribute getAttribute(String localName)
    {
        Object value = getItem(localName);
        return value instanceof Attribute ? (Attribute)value : null;

    }

    public void mergeAttribute(String localName, Attribute attribute)
    {
        Attribute current = getAttribute(localName);

        if (current  != null)
        {
            Iterator iterator = CollectionIterators.iterate(attribute.getValues());
            while (iterator.hasNext())
            {
                AttributeValue value = (AttributeValue)iterator.next();
                // Existing values win: an incoming value whose name current already has is
                // skipped, not replaced.
                if (current.findValue(value.getName()) == null)
                {
                    current.addValue(value);
                }
            }
        }
        else
        {
            attribute.setOwner(this.getOwner());
            putItem(localName,  attribute);
        }
    }
}
