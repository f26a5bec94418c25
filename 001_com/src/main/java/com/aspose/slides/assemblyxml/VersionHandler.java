/*
 * Reads the Version child of an AssemblyName element into the AssemblyInfo that AssemblyHandler is
 * building. Any other child name is handed to throwUnexpectedNodeEntry. A later Version child
 * replaces an earlier one.
 */
package com.aspose.slides.assemblyxml;

import com.aspose.slides.arrays.Version;

import com.aspose.slides.internal.reflection.metadata.model.AssemblyInfo;

import org.w3c.dom.Element;

class VersionHandler implements ElementHandler {
    final AssemblyHandler owner;
    final AssemblyInfo assemblyInfo;

    VersionHandler(AssemblyHandler owner, AssemblyInfo assemblyInfo) {
        this.owner = owner;
        this.assemblyInfo = assemblyInfo;
    }

    @Override
    public void handle(Element element) {
        switch (MetadataXmlParser.indexOfNameEntry(element.getNodeName(),
                new String[]{"Version"})) {
            case 0:
                assemblyInfo.version = parseVersion(element);
                break;
            default:
                MetadataXmlParser.throwUnexpectedNodeEntry(element);
                break;
        }
    }

    private Version parseVersion(Element e) {
        MetadataXmlParser.checkNodeNameEntry(e, "Version");
        // All four parts are read as integer attributes, in the order Major, Minor, Revision,
        // Build.
        int major = MetadataXmlParser.getIntAttributeEntry(e, "Major");
        int minor = MetadataXmlParser.getIntAttributeEntry(e, "Minor");
        int revision = MetadataXmlParser.getIntAttributeEntry(e, "Revision");
        // For Major=1, Minor=2, Revision=3 and Build=4, the result is Version(1, 2, 4, 3).
        int build = MetadataXmlParser.getIntAttributeEntry(e, "Build");
        // Version takes build before revision
        return new Version(major, minor, build, revision);
    }
}
