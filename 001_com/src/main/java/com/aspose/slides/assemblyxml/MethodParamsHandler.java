/*
 * Does the same job as the method-details handler, but for a ConstructorMetadata. Attributes and
 * Parameters children are parsed into arrays on that member. There is no TypeParameters branch, so
 * such a child goes to throwUnexpectedNodeEntry like any other unknown name.
 */
package com.aspose.slides.assemblyxml;

import java.util.Set;

import com.aspose.slides.internal.reflection.metadata.model.AttributeInfo;
import com.aspose.slides.internal.reflection.metadata.model.ConstructorMetadata;
import com.aspose.slides.internal.reflection.metadata.model.ParameterInfo;

import org.w3c.dom.Element;

final class MethodParamsHandler implements ElementHandler {
    final ConstructorMetadata member;

    MethodParamsHandler(ConstructorMetadata member) {
        this.member = member;
    }

    @Override
    public void handle(Element element) {
        switch (MetadataXmlParser.indexOfNameEntry(element.getNodeName(),
                new String[]{"Attributes", "Parameters"})) {
            case 0:
                Set<AttributeInfo> attributes = MetadataXmlParser.parseAttributesEntry(element);
                member.attributes = attributes.toArray(new AttributeInfo[attributes.size()]);
                break;
            case 1:
                // The owning member is passed to the parameter parser, and the resulting set
                // replaces any earlier parameters array.
                Set<ParameterInfo> parameters = MetadataXmlParser.parseParametersEntry(element, member);
                member.parameters = parameters.toArray(new ParameterInfo[parameters.size()]);
                break;
            default:
                MetadataXmlParser.throwUnexpectedNodeEntry(element);
                break;
        }
    }
}
