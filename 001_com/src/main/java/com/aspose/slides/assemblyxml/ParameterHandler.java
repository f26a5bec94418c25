/*
 * Turns each Parameter child of a Parameters element into a ParameterInfo, numbers the parameters
 * in the order they are met, links each to the owner passed in and adds it to the shared result
 * set.
 */
package com.aspose.slides.assemblyxml;

import com.aspose.slides.internal.system.system.model.ParameterInfo;
import com.aspose.slides.internal.system.system.model.ParameterOwnerMetadata;

import java.util.LinkedHashSet;

import org.w3c.dom.Element;

final class ParameterHandler implements ElementHandler
{

    ParameterHandler(int[] ai, ParameterOwnerMetadata parameterownermetadata, LinkedHashSet linkedhashset)
    {
        // The one-element array is the running position; it is shared across calls and created
        // fresh for each Parameters element by parseParameters.
        counter = ai;
        owner = parameterownermetadata;
        parameters = linkedhashset;
    }

    public void handleElement(Element elem)
    {
        ParameterInfo parameter = null;
        switch (MetadataXmlParser.indexOfNameEntry(elem.getNodeName(), new String[] {
            "Parameter"
        }))
        {
            case 0:
                parameter = MetadataXmlParser.parseParameterEntry(elem);
                parameter.position = counter[0];
                counter[0]++;
                parameter.owner = owner;
                break;

            default:
                MetadataXmlParser.throwUnexpectedNodeEntry(elem);
                break;
        }
        // Only the Parameter case reaches here, because the default branch throws first, so null
        // is never added.
        parameters.add(parameter);
    }

    final int[] counter;
    final ParameterOwnerMetadata owner;
    final LinkedHashSet parameters;
}
