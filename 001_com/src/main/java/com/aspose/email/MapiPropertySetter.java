/*
 * Builds one object-valued MAPI property from a list of storage entries and stores it on a
 * property holder under the id given to the constructor. processEntries adds a node per entry,
 * then asks the shared OleFormatDetector for a serializer. When one is found, its serialized
 * properties, format and document name are set on the property, and the property is stored on the
 * holder in either case.
 */
package com.aspose.email;

import com.aspose.email.private_.conversion.ObjectConverter;

class MapiPropertySetter extends StorageNode2 {

    private long propertyId;
    private String propertyName;

    public MapiPropertySetter(long propertyId, String propertyName) {
        this.propertyId = propertyId;
        this.propertyName = propertyName;
    }

    @Override
    public long getId() {
        return propertyId;
    }

    @Override
    public MapiNode getParent() {
        return new MapiPropertySetter(propertyId, propertyName);
    }

    @Override
    protected void processEntries(MapiPropertyHolder holder, EntryNode storageNode, EntryList parentNodes, SortedStorage properties) {
        // A null or empty entry list leaves the holder unchanged.
        if (parentNodes == null || parentNodes.size() <= 0)
            return;
        MapiObjectProperty objectProp = new MapiObjectProperty(propertyId);
        for (EntryNode entry : (Iterable<EntryNode>) parentNodes)
            objectProp.createNode(entry.getName()).apply(objectProp, entry, properties);
        OleDocumentSerializer handler = OleFormatDetector.getInstance().detect(holder, storageNode, parentNodes);
        if (handler != null) {
            OutlookMessageWriter writer = ObjectConverter.tryCast(handler, OutlookMessageWriter.class);
            // Only message writers receive the save options from the inherited storage field.
            if (writer != null)
                writer.setSaveOptions(this.storage);
            objectProp.setProperties(handler.serialize(storageNode, parentNodes, properties));
            objectProp.setOleDocumentFormat(handler.getFormat());
            objectProp.setDocumentName(handler.getName());
        }
        holder.setProperty(objectProp, MapiProperty.signedEncoding, getId());
    }
}
