/* Stand-in for com.aspose.email.MapiPropertyFactory (outside email-engine internal): the node
   factory of a recipient storage (__recip_version1.0_#n) of an Outlook .msg, written from its caller (MapiRecipient):
   as MapiNodeFactory2, with the recipient's property stream read by RecipientBlobNode (its 8-byte
   header) and no nested recipient or attachment storages, as ContentNodeFactory does for attachments. */
package com.aspose.email;

public class MapiPropertyFactory extends MapiNodeFactory2 {
    private static final MapiPropertyFactory instance = new MapiPropertyFactory();

    private MapiPropertyFactory() {
    }

    public static MapiPropertyFactory getInstance2() {
        return instance;
    }

    @Override
    public MapiNode createPropertiesNode() {
        return new RecipientBlobNode();
    }

    @Override
    public MapiNode createRecipientNode() {
        return new BinaryStreamProperty();
    }

    @Override
    public MapiNode createAttachmentNode() {
        return new BinaryStreamProperty();
    }
}
