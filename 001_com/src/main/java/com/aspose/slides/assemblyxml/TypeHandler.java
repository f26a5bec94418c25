/*
 * Turns each type child of a Namespace element into a NamespaceInfo using the parse method that
 * matches its name. It stamps the result with the enclosing namespace name and adds it to the set
 * held by the owning NamespaceHandler. All namespaces of a module therefore feed their types into
 * one flat set.
 */
package com.aspose.slides.assemblyxml;

import com.aspose.slides.internal.reflection.metadata.model.NamespaceInfo;

import org.w3c.dom.Element;

class TypeHandler implements ElementHandler {
    final NamespaceHandler owner;
    final String namespaceName;

    TypeHandler(NamespaceHandler owner, String namespaceName) {
        this.owner = owner;
        this.namespaceName = namespaceName;
    }

    @Override
    public void handle(Element element) {
        NamespaceInfo result = null;
        // For example, a Delegate child yields index 4 and is parsed by parseDelegateEntry.
        switch (MetadataXmlParser.indexOfNameEntry(element.getNodeName(),
                new String[]{"Class", "Structure", "Interface", "Enumeration", "Delegate"})) {
            case 0:
                result = MetadataXmlParser.parseClassEntry(element);
                break;
            case 1:
                result = MetadataXmlParser.parseStructureEntry(element);
                break;
            case 2:
                result = MetadataXmlParser.parseInterfaceEntry(element);
                break;
            case 3:
                result = MetadataXmlParser.parseEnumerationEntry(element);
                break;
            case 4:
                result = MetadataXmlParser.parseDelegateEntry(element);
                break;
            default:
                MetadataXmlParser.throwUnexpectedNodeEntry(element);
                break;
        }

        // Nothing is added when result is still null, as in the default branch or when a parse
        // method returns null.
        if (result != null) {
            result.namespaceName = namespaceName;
            owner.namespaces.add(result);
        }
    }
}
