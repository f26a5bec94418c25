/*
 * Routes each child element of an event entry: an Attributes child is parsed into an array that
 * replaces the event's custom attributes, a Method child is parsed and added to the set given at
 * construction, and any other name is reported through throwUnexpectedNodeEntry.
 */
package com.aspose.slides.assemblyxml;

import com.aspose.slides.internal.system.system.model.AttributeInfo;
import com.aspose.slides.internal.system.system.model.EventMetadata;
import com.aspose.slides.internal.system.system.model.MethodInfo;

import java.util.LinkedHashSet;
import java.util.Set;

import org.w3c.dom.Element;

final class EventHandler implements ElementHandler
{
    public void handle(Element elem)
    {
        handleElement(elem);
    }

    public void handleElement(Element elem)
    {
        MethodInfo method = null;
        switch (MetadataXmlParser.indexOfNameEntry(elem.getNodeName(), new String[] {
            "Attributes", "Method"
        }))
        {
            case 0:
                Set customAttributes = MetadataXmlParser.parseAttributesEntry(elem);
                // A later Attributes child overwrites the array stored by an earlier one.
                event.customAttributes = (AttributeInfo[])customAttributes.toArray(new AttributeInfo[customAttributes.size()]);
                break;

            case 1:
                method = MetadataXmlParser.parseMethodEntry(elem, null);
                // LinkedHashSet keeps insertion order and skips a method equal to one already
                // added.
                collected.add(method);
                break;

            default:
                MetadataXmlParser.throwUnexpectedNodeEntry(elem);
                break;
        }
    }

    EventHandler(EventMetadata eventmetadata, LinkedHashSet linkedhashset)
    {
        event = eventmetadata;
        collected = linkedhashset;
    }

    final EventMetadata event;
    final LinkedHashSet collected;
}
