/*
 * Turns one element inside a type's member list into a constructor, field, method, property or
 * event record, and appends it to a set that the creator of this handler shares across calls, so
 * members stay in document order. The case numbers are positions in the name array, so reordering
 * one means reordering the other.
 */
package com.aspose.slides.assemblyxml;

import java.util.LinkedHashSet;

import com.aspose.slides.internal.reflection.metadata.model.MemberInfo;
import com.aspose.slides.internal.reflection.metadata.model.NamespaceInfo;

import org.w3c.dom.Element;

/**
 * Parses one member element of a type and appends it to the shared set, which keeps insertion
 * order.
 */
final class MemberHandler implements ElementHandler {
    final NamespaceInfo type;
    /**
     * The set is raw and comes from the constructor caller, so this handler only appends to it and
     * never replaces it.
     */
    final LinkedHashSet members;

    MemberHandler(NamespaceInfo type, LinkedHashSet members) {
        this.type = type;
        this.members = members;
    }

    @Override
    public void handle(Element element) {
        MemberInfo result = null;
        switch (MetadataXmlParser.indexOfNameEntry(element.getNodeName(),
                new String[]{"Ctor", "Field", "Method", "Property", "Event"})) {
            case 0:
                // Every parse call receives the declaring type.
                result = MetadataXmlParser.parseConstructorEntry(element, type);
                break;
            case 1:
                result = MetadataXmlParser.parseFieldEntry(element, type);
                break;
            case 2:
                result = MetadataXmlParser.parseMethodEntry(element, type);
                break;
            case 3:
                result = MetadataXmlParser.parsePropertyEntry(element, type);
                break;
            case 4:
                result = MetadataXmlParser.parseEventEntry(element, type);
                break;
            default:
                MetadataXmlParser.throwUnexpectedNodeEntry(element);
                break;
        }

        // The add runs once per element, after the switch. A LinkedHashSet keeps the first
        // insertion and ignores a later member it considers equal.
        members.add(result);
    }
}
