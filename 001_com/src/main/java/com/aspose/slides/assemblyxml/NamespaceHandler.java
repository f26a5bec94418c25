/*
 * Handles each Namespace child of a Namespaces block. It reads the required Name and walks the
 * children with a TypeHandler bound to that name. The types found are added to the namespaces set
 * shared with NamespacesHandler, and no entry for the namespace itself is added.
 */
package com.aspose.slides.assemblyxml;

import java.util.LinkedHashSet;

import org.w3c.dom.Element;

class NamespaceHandler implements ElementHandler {
    final NamespacesHandler owner;
    final LinkedHashSet namespaces;

    NamespaceHandler(NamespacesHandler owner, LinkedHashSet namespaces) {
        this.owner = owner;
        this.namespaces = namespaces;
    }

    @Override
    public void handle(Element element) {
        switch (MetadataXmlParser.indexOfNameEntry(element.getNodeName(),
                new String[]{"Namespace"})) {
            case 0:
                parseNamespace(element);
                break;
            default:
                MetadataXmlParser.throwUnexpectedNodeEntry(element);
                break;
        }
    }

    private void parseNamespace(Element e) {
        MetadataXmlParser.checkNodeNameEntry(e, "Namespace");
        String namespaceName = MetadataXmlParser.getRequiredAttributeEntry(e, "Name");
        MetadataXmlParser.forEachChildEntry(e.getChildNodes(), new TypeHandler(this, namespaceName));
    }
}
