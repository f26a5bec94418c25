/*
 * Turns a module's Namespaces block into the module's namespaces array. parseNamespaces creates
 * one LinkedHashSet and lends it to a NamespaceHandler, whose TypeHandlers add to it. handle then
 * points each entry back at the module and copies the set into the array.
 */
package com.aspose.slides.assemblyxml;

import java.util.LinkedHashSet;
import java.util.Set;

import com.aspose.slides.internal.reflection.metadata.model.ModuleInfo;
import com.aspose.slides.internal.reflection.metadata.model.NamespaceInfo;

import org.w3c.dom.Element;

final class NamespacesHandler implements ElementHandler {
    final ModuleInfo module;

    NamespacesHandler(ModuleInfo module) {
        this.module = module;
    }

    @Override
    public void handle(Element element) {
        switch (MetadataXmlParser.indexOfNameEntry(element.getNodeName(),
                new String[]{"Namespaces"})) {
            case 0:
                Set<NamespaceInfo> ns = parseNamespaces(element);
                // The back-reference is set before the array copy, so every element of
                // module.namespaces already knows its module.
                for (NamespaceInfo namespaceInfo : ns)
                    namespaceInfo.module = module;
                module.namespaces = ns.toArray(new NamespaceInfo[ns.size()]);
                break;
            default:
                MetadataXmlParser.throwUnexpectedNodeEntry(element);
                break;
        }
    }

    private Set<NamespaceInfo> parseNamespaces(Element e) {
        MetadataXmlParser.checkNodeNameEntry(e, "Namespaces");
        // A LinkedHashSet keeps insertion order and drops entries equal to ones already added. The
        // raw cast below is there because NamespaceHandler takes an untyped LinkedHashSet.
        Set<NamespaceInfo> namespaces = new LinkedHashSet<NamespaceInfo>();
        MetadataXmlParser.forEachChildEntry(e.getChildNodes(), new NamespaceHandler(this, (LinkedHashSet) namespaces));
        return namespaces;
    }
}
