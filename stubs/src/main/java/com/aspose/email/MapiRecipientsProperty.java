/* Stand-in for com.aspose.email.MapiRecipientsProperty (outside email-engine internal): the
   node of a recipient storage (__recip_version1.0_#n) of an Outlook .msg, written from its caller (MapiNodeFactory2)
   and its sibling AttachmentFileNameSetter: reads the storage's streams into a new MapiRecipient and adds it to the
   message. */
package com.aspose.email;

class MapiRecipientsProperty extends StorageNode2
{
    @Override
    protected void processEntries(MapiPropertyHolder holder, EntryNode entryNode, EntryList streams, SortedStorage storage)
    {
        if (streams == null || streams.size() <= 0)
        {
            return;
        }

        MapiRecipient recipient = new MapiRecipient();
        for (EntryNode stream : (Iterable<EntryNode>) streams)
        {
            recipient.createMapiNode(stream.getName()).apply(recipient, stream, storage);
        }
        if (recipient.getProperties().getCount() > 0)
        {
            holder.setProperty(recipient, MapiProperty.signedEncoding, this.getId());
        }
    }

    @Override
    public MapiNode getParent()
    {
        return new MapiRecipientsProperty();
    }

    @Override
    public long getId()
    {
        return 9223372036854774804L;
    }
}
