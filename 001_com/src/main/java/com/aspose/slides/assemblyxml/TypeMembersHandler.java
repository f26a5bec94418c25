/*
 * Fills one type's NamespaceInfo from its child elements. Type parameters, attributes and members
 * become arrays on that object. Interfaces children are accepted and dropped, and any other name
 * goes to throwUnexpectedNodeEntry.
 */
package com.aspose.slides.assemblyxml;

import java.util.Set;

import com.aspose.slides.internal.reflection.metadata.model.MemberInfo;
import com.aspose.slides.internal.reflection.metadata.model.NamespaceInfo;
import com.aspose.slides.internal.reflection.metadata.model.AttributeInfo;

import org.w3c.dom.Element;

final class TypeMembersHandler implements ElementHandler {
    final NamespaceInfo type;

    TypeMembersHandler(NamespaceInfo type) {
        this.type = type;
    }

    @Override
    public void handle(Element element) {
        // The case number is the name's position in this array, and a repeated child of the same
        // name overwrites the array set by the earlier one.
        switch (MetadataXmlParser.indexOfNameEntry(element.getNodeName(),
                new String[]{"TypeParameters", "Interfaces", "Attributes", "Members"})) {
            case 0:
                Set<String> tp = MetadataXmlParser.parseTypeParametersEntry(element);
                type.typeParameters = tp.toArray(new String[tp.size()]);
                break;
            case 1:
                // interfaces are accepted but not recorded
                break;
            case 2:
                Set<AttributeInfo> attributes = MetadataXmlParser.parseAttributesEntry(element);
                type.attributes = attributes.toArray(new AttributeInfo[attributes.size()]);
                break;
            case 3:
                // The enclosing type is passed with the element, so the member parser knows which
                // type the members belong to.
                Set<MemberInfo> members = MetadataXmlParser.parseMembersEntry(element, type);
                type.members = members.toArray(new MemberInfo[members.size()]);
                break;
            default:
                MetadataXmlParser.throwUnexpectedNodeEntry(element);
                break;
        }
    }
}
