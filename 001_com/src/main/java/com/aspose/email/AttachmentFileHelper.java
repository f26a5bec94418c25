/*
 * Opens a compound message file by path, edits its root storage and writes the whole file back to
 * the same path. removeAttachVersions deletes the root entries whose names begin with
 * "__attach_version1". readAttachments turns each root storage whose name begins with "__attach_"
 * into an attachment on a fresh MapiMessage, then removes that storage, and returns the collected
 * attachments. Both methods change the file on disk, so a second readAttachments on the same path
 * finds none of those storages.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.FileStream;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.collections.CollectionUtils;

import java.util.ArrayList;

/**
 Provides an attachment file helper.
*/
class AttachmentFileHelper
{


    /** 
    Removes MSG file version (for max compatibility).
    
     @param path File path.
    */
    public static void removeAttachVersions(String path) 
            {
        CompoundFile reader = new CompoundFile(path);
        ArrayList<String> attachKeys = new ArrayList<String>();

        for (Object key : reader.getRoot().keys())
        {
            if (StringHelper.compareSubstrings((String)key, 0, "__attach_version1", 0, 17, true) == 0)
            {
                
                CollectionUtils.addReturningIndex(attachKeys, (String)key);
            }
        }

        // Removal waits until the key scan has finished, so the root's keys are not changed while
        // they are being iterated.
        for (String key : attachKeys)
        {
            reader.getRoot().remove2(key);
        }

        FileStream output = new FileStream(path,2);
                    try {
                    reader.save(output);
                } finally {
                    if (output != null)
                        output.close();
                }
    }

    /** 
    Reads attachments from MSG file.
     
     @param path File path.  
     @return MapiAttachmentCollection.
    */

    public static MapiAttachmentCollection readAttachments(String path)
    {
        CompoundFile reader = new CompoundFile(path);

        MapiMessage message = new MapiMessage();
        EntryList entries = new EntryList();
        for (Object key : reader.getRoot().keys())
        {
            boolean isStorage = reader.getRoot().get(key) instanceof SortedStorage;

            StreamState state = new StreamState();
            state.count = isStorage ? 1 : 2; //1 - storage object, 2 - stream object
            state.name = key.toString();

            if (isStorage && state.name != null && state.name.startsWith("__attach_"))
            {
                entries.addEntry(new NamedChildNode(state.copy()));
            }
        }

        for (EntryNode entry : (Iterable<EntryNode>) entries)
        {
            MapiNode node = MapiNodeFactory2.getInstance().createMapiNode(entry.getName());
            // The node copies the storage's data into message first, and only then is the storage
            // dropped, so the saved file no longer holds it.
            node.apply(message, entry, reader.getRoot());
            reader.getRoot().remove2(entry.getName());
        }

        FileStream output = new FileStream(path,2);
                    try {
                    reader.save(output);
                }finally {
                    if (output != null)
                        output.close();
                }

        return message.getAttachments();
    }
}
