/*
 * Fills an AssemblyDocument from the children of an assembly element, one child per handle call.
 * The child's name picks a branch. The AssemblyName block becomes an AssemblyInfo, and its Version
 * children go through VersionHandler. Attributes and Modules blocks are turned into arrays, and
 * any other name is handed to throwUnexpectedNodeEntry.
 */
package com.aspose.slides.assemblyxml;

import java.util.Set;

import com.aspose.slides.internal.reflection.metadata.model.AssemblyDocument;
import com.aspose.slides.internal.reflection.metadata.model.AssemblyInfo;
import com.aspose.slides.internal.reflection.metadata.model.AttributeInfo;
import com.aspose.slides.internal.reflection.metadata.model.ModuleInfo;

import org.w3c.dom.Element;

final class AssemblyHandler implements ElementHandler {
    final AssemblyDocument document;

    AssemblyHandler(AssemblyDocument document) {
        this.document = document;
    }

    @Override
    public void handle(Element element) {
        // The case number is the position of the node name in this array. If a block appears
        // twice, the later one overwrites the field set by the earlier one.
        switch (MetadataXmlParser.indexOfNameEntry(element.getNodeName(),
                new String[]{"AssemblyName", "Attributes", "Modules"})) {
            case 0:
                document.assembly = parseAssembly(element);
                break;
            case 1:
                Set<AttributeInfo> attributes = MetadataXmlParser.parseAttributesEntry(element);
                document.attributes = attributes.toArray(new AttributeInfo[attributes.size()]);
                break;
            case 2:
                Set<ModuleInfo> modules = MetadataXmlParser.parseModulesEntry(element);
                // Every module is pointed back at the document before the set is copied into the
                // array.
                for (ModuleInfo module : modules)
                    module.assembly = document;
                document.modules = modules.toArray(new ModuleInfo[modules.size()]);
                break;
            default:
                MetadataXmlParser.throwUnexpectedNodeEntry(element);
        }
    }

    private AssemblyInfo parseAssembly(Element e) {
        MetadataXmlParser.checkNodeNameEntry(e, "AssemblyName");
        AssemblyInfo ai = new AssemblyInfo();
        // Name and PublicKeyToken are both read as required attributes before the child walk, so
        // the version is filled in last.
        ai.name = MetadataXmlParser.getRequiredAttributeEntry(e, "Name");
        ai.publicKeyToken = MetadataXmlParser.getRequiredAttributeEntry(e, "PublicKeyToken");
        MetadataXmlParser.forEachChildEntry(e.getChildNodes(), new VersionHandler(this, ai));
        return ai;
    }
}
