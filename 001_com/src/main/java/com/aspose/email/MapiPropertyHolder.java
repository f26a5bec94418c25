/*
 * Declares a MapiNode factory that also exposes its property collection and accepts properties,
 * attachments, recipients or bare tags, each placed at an offset and length, along with a
 * named-property mapping.
 */
package com.aspose.email;

interface MapiPropertyHolder extends MapiNodeFactory {
    MapiPropertyCollection getMyProperties();

    void setProperty(MapiProperty property, long offset, long length);

    void setProperty(MapiAttachment attachment, long offset, long length);

    void setProperty(MapiRecipient recipient, long offset, long length);

    void setProperty(long tag, long offset, long length);

    void setPropertySet(MapiProperty property, long offset, long length);

    void setNamedPropertyMapping(MapiNamedPropertyMappingStorage mapping);
}
