package com.aspose.email;

import com.aspose.email.ms.System.LongParser;
import com.aspose.email.ms.System.StringHelper;
import com.aspose.email.private_.collections.ObjectHashtable;
import com.aspose.email.private_.conversion.ObjectConverter;
import com.aspose.email.private_.lookup.EnumLookup;

class MapiNodeFactory2 implements MapiNodeFactory
{
	private static MapiNodeFactory2 instance = new MapiNodeFactory2();
    private ObjectHashtable cache;
    private char[] separators = new char[] { '.' };
    private static final EnumLookup knownNames = new EnumLookup("\u0001Ole", "\u0001CompObj", "CONTENTS", "\u0003MailStream", "Package", "\u0003ObjInfo", "\u0002OlePres000");

    protected MapiNodeFactory2()
    {
        cache = new ObjectHashtable();
        cache.add(CompressedRtfProperty.getRtfCompressedTag(), new CompressedRtfProperty());
    }

    public static MapiNodeFactory2 getInstance()
    {
        return instance;
    }

    public MapiNode createPropertiesNode()
    {
        return new MessageBlobNode();
    }

    public MapiNode createRecipientNode()
    {
        return new MapiRecipientsProperty();
    }

    public MapiNode createAttachmentNode()
    {
        return new AttachmentFileNameSetter();
    }

    public MapiNode createNameIdNode()
    {
        return new NamedPropertyMappingWriter();
    }

    @Override
    public MapiNode createMapiNode(String item)
    {
        String[] parts = StringHelper.split(item, separators);
        switch(knownNames.indexOf(item))
        {
            case 0:
                return new MapiBinaryValue(1L, item);
            case 1:
                return new MapiBinaryValue(2L, item);
            case 2:
                return new MapiBinaryValue(3L, item);
            case 3:
                return new MapiBinaryValue(4L, item);
            case 4:
                return new MapiBinaryValue(5L, item);
            case 5:
                return new MapiBinaryValue(6L, item);
            case 6:
                return new MapiBinaryValue(7L, item);
        }
        if (parts.length <= 1)
        {
            return new BinaryStreamProperty();
        }
        if (parts[0] == null || parts[0].length() <= 3)
        {
            return new BinaryStreamProperty();
        }
        switch(parts[0].charAt(2))
        {
            case 65:
            case 97:
                if (StringHelper.compareIgnoreCase(parts[0], "__attach_version1", true) == 0)
                {
                    return createAttachmentNode();
                }
                break;
            case 78:
            case 110:
                if (StringHelper.compareIgnoreCase(parts[0], "__nameid_version1", true) == 0)
                {
                    return createNameIdNode();
                }
                break;
            case 80:
            case 112:
                if (StringHelper.compareIgnoreCase(parts[0], "__properties_version1", true) == 0)
                {
                    return createPropertiesNode();
                }
                break;
            case 82:
            case 114:
                if (StringHelper.compareIgnoreCase(parts[0], "__recip_version1", true) == 0)
                {
                    return createRecipientNode();
                }
                break;
            case 83:
            case 115:
                if (StringHelper.compareIgnoreCase(parts[0], "__substg1", true) == 0)
                {
                    Object entry = null;
                    long tag = 0L;
                    try
                    {
                        String tagText = parts[1].substring(2);
                        if (tagText.length() > 8)
                            tagText = tagText.substring(0, 8);
                        tag = LongParser.parseLong(tagText, 515);
                        MapiNode node = ObjectConverter.castOrNull((cache.get(tag)), MapiNode.class);
                        if (node == null)
                        {
                            if ((tag & 29) == 13)
                            {
                                return new MapiPropertySetter(tag, item);
                            }
                            else
                            {
                                return new MapiBinaryValue(tag, item);
                            }
                        }
                        return node.getParent();
                    }
                    catch(RuntimeException e)
                    {
                        return new BinaryStreamProperty();
                    }
                }
                break;
            default:
                return new BinaryStreamProperty();
        }
        return new BinaryStreamProperty();

    }

}
