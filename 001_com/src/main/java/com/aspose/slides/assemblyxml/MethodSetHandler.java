/*
 * Handles the children of a property node. Attributes fill the attribute array of the given
 * PropertyMetadata. Each Method child is parsed against the supplied NamespaceInfo and appended to
 * a LinkedHashSet owned by the caller. Because the set comes from outside, methods gathered over
 * many handle calls stay in it in the order the calls were made.
 */
package com.aspose.slides.assemblyxml;

import java.util.LinkedHashSet;
import java.util.Set;

import com.aspose.slides.internal.reflection.metadata.model.AttributeInfo;
import com.aspose.slides.internal.reflection.metadata.model.MethodInfo;
import com.aspose.slides.internal.reflection.metadata.model.NamespaceInfo;
import com.aspose.slides.internal.reflection.metadata.model.PropertyMetadata;

import org.w3c.dom.Element;

final class MethodSetHandler implements ElementHandler {
    final PropertyMetadata typeInfo;
    final NamespaceInfo namespace;
    final LinkedHashSet methods;

    MethodSetHandler(PropertyMetadata typeInfo, NamespaceInfo namespace, LinkedHashSet methods) {
        this.typeInfo = typeInfo;
        this.namespace = namespace;
        this.methods = methods;
    }

    @Override
    public void handle(Element element) {
        MethodInfo result = null;
        switch (MetadataXmlParser.indexOfNameEntry(element.getNodeName(),
                new String[]{"Attributes", "Method"})) {
            case 0:
                Set<AttributeInfo> attributes = MetadataXmlParser.parseAttributesEntry(element);
                typeInfo.attributes = attributes.toArray(new AttributeInfo[attributes.size()]);
                break;
            case 1:
                result = MetadataXmlParser.parseMethodEntry(element, namespace);
                // LinkedHashSet.add ignores a method equal to one already present, so such a
                // duplicate is not stored twice.
                methods.add(result);
                break;
            default:
                MetadataXmlParser.throwUnexpectedNodeEntry(element);
                break;
        }
    }
}
