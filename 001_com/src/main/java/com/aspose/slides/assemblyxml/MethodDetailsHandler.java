/*
 * Fills the attributes, type parameters and parameters of one MethodInfo from the children of a
 * method node. Each child is routed by its name, and unknown names are sent to
 * throwUnexpectedNodeEntry.
 */
package com.aspose.slides.assemblyxml;

import java.util.Set;

import com.aspose.slides.internal.reflection.metadata.model.AttributeInfo;
import com.aspose.slides.internal.reflection.metadata.model.MethodInfo;
import com.aspose.slides.internal.reflection.metadata.model.ParameterInfo;

import org.w3c.dom.Element;

final class MethodDetailsHandler implements ElementHandler {
    final MethodInfo method;

    MethodDetailsHandler(MethodInfo method) {
        this.method = method;
    }

    @Override
    public void handle(Element element) {
        // The position in this array picks the case. A second child with the same name replaces
        // the array built from the first one.
        switch (MetadataXmlParser.indexOfNameEntry(element.getNodeName(),
                new String[]{"Attributes", "TypeParameters", "Parameters"})) {
            case 0:
                Set<AttributeInfo> attributes = MetadataXmlParser.parseAttributesEntry(element);
                method.attributes = attributes.toArray(new AttributeInfo[attributes.size()]);
                break;
            case 1:
                Set<String> tp = MetadataXmlParser.parseTypeParametersEntry(element);
                method.typeParameters = tp.toArray(new String[tp.size()]);
                break;
            case 2:
                // The parameter parser receives the owning MethodInfo along with the element.
                Set<ParameterInfo> parameters = MetadataXmlParser.parseParametersEntry(element, method);
                method.parameters = parameters.toArray(new ParameterInfo[parameters.size()]);
                break;
            default:
                MetadataXmlParser.throwUnexpectedNodeEntry(element);
                break;
        }
    }
}
