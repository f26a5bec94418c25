/*
 * Parses a recipient blob into a MapiRecipientCollection. The blob holds a leading 32-bit id, then
 * repeated groups of a 32-bit property count followed by that many TNEF property values, one group
 * per recipient, until the stream ends. Each value becomes a recipient property plus a
 * property-stream entry. Any RuntimeException is logged and ends parsing, and the recipients added
 * so far are returned.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.BinaryReader;
import com.aspose.email.ms.System.IO.Stream;
import com.aspose.email.private_.diagnostics.Logger;

/**
 Represents the custom MAPI recipient reader.
*/
class RecipientReader
{
    static MapiRecipientCollection parseRecipients(byte[] data)
    {
        BinaryReader recipientData = new BinaryReader(new Stream(data));
        MapiRecipientCollection recipients = new MapiRecipientCollection(null);
        try
        {

            // This id is read once, so every recipient in the blob gets the same row id and
            // instance key.
            long recipientId = recipientData.readUInt32();
            long count;

            while (recipientData.getStream().getPosition() < recipientData.getStream().getLength())
            {
                count = recipientData.readUInt32();

                MapiRecipient recipient = new MapiRecipient();

                while ((count & 0xFFFFFFFFL) > 0)
                {
                    TnefPropertyValue value = new TnefPropertyValue(recipientData);
                    MapiProperty property = value.toMapiProperty();

                    switch (value.getDataType())
                    {
                        case 30:
                            // For 8-bit strings, the property-stream entry records the data length
                            // plus 1, leaving room for one terminating byte; the 31 case adds 2
                            // for a two-byte terminator.
                            recipient.setProperty(property, MapiProperty.DEFAULT_FLAGS, value.getTag() & 0xFFFFFFFFL);

                            recipient.getPropertyStream().getProperties().add(value.getTag() & 0XFFFFFFFFL, MapiProperty.createInt32Property(value.getTag() & 0XFFFFFFFFL, property.getData().length +1));
                            
                            break;
                        case 31:
                            recipient.setProperty(property, MapiProperty.DEFAULT_FLAGS, value.getTag() & 0xFFFFFFFFL);
                            
                            recipient.getPropertyStream().getProperties().add(value.getTag() & 0xFFFFFFFFL, MapiProperty.createInt32Property(value.getTag() & 0X00000000FFFFFFFFL, property.getData().length + 2));
                            
                            break;
                        case 258:
                            recipient.setProperty(property, MapiProperty.DEFAULT_FLAGS, value.getTag() & 0xFFFFFFFFL);
                            
                            // Binary values record their exact length, with no terminator.
                            recipient.getPropertyStream().getProperties().add(value.getTag() & 0X00000000FFFFFFFFL, MapiProperty.createInt64Property(value.getTag() & 0x00000000FFFFFFFFL, property.getData().length, 50391043L));
                            
                            break;
                        default:
                            // Other types go only into the property stream and are not set on the
                            // recipient directly.
                            recipient.getPropertyStream().getProperties().add((value.getTag()) & 0x00000000FFFFFFFFL, property);
                            break;
                    }

                    // This runs once per property value, not once per recipient. The key is
                    // recipientId times 3 plus a fixed offset, so id 2 gives 6 + 2399141888 =
                    // 2399141894.
                    recipient.getSubStorages().add(MapiPropertyTag.PR_INSTANCE_KEY, MapiProperty.createBinaryProperty(MapiPropertyTag.PR_INSTANCE_KEY, BinaryHelper.toBytes(((recipientId & 0x00000000FFFFFFFFL) * 3L + 2399141888L))));
                    
                    recipient.getPropertyStream().getProperties().add(MapiPropertyTag.PR_INSTANCE_KEY, MapiProperty.createInt64Property(MapiPropertyTag.PR_INSTANCE_KEY, 4L, 50391043L));
                    
                    recipient.getPropertyStream().getProperties().add(MapiPropertyTag.PR_ROWID, MapiProperty.createInt64Property(MapiPropertyTag.PR_ROWID, recipientId & 0x00000000FFFFFFFFL, 0L));

                    count--;
                }

                recipients.addMapiRecipient(recipient);
            }
        }
        catch (RuntimeException ex)
        {
            // The partly built recipient of the failing group is never added.
            Logger.log(ex.getMessage());
        }
        finally
        {
            recipientData.close();
        }

        return recipients;
    }
}
