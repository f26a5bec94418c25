/*
 * Describes an image codec by class and format GUIDs, names, version, file extension, MIME type,
 * byte signature and mask patterns, and flags. getCodecs builds one new descriptor for each value
 * in the codec registry's map and copies every field across, while the setters fill in a
 * descriptor one field at a time. The two Guid fields start as fresh objects, and their setters
 * write into those objects through copyTo, so a descriptor keeps its own Guid instances unless
 * getCodecs replaces them.
 */
package com.aspose.ms.System.Drawing.Imaging;

import com.aspose.ms.System.Guid;
import com.aspose.ms.internal.imaging.codecs.CodecRegistry;

import java.util.Collection;
import java.util.HashMap;

public final class CodecInfo implements Cloneable
{
    private Guid classId = new Guid();
    private String name;
    private String shortName;
    private String description;
    private int version;
    private String filenameExtension;
    private Guid formatId = new Guid();
    private String mimeType;
    private byte[][] signaturePatterns;
    private byte[][] maskPatterns;
    private int flags;

    /**
     * The array is sized from the registry map's current size and filled in the map's value
     * iteration order, which HashMap does not fix; an empty registry yields a zero-length array.
     */
    public static CodecInfo[] getCodecs()
    {
        CodecInfo[] codecs;

        HashMap codecMap;
        codecs = new CodecInfo[(codecMap = CodecRegistry.getCodecMap()).size()];

        int i = 0;
        for (CodecInfo codec : (Collection<CodecInfo>) codecMap.values())
        {
            codecs[i] = new CodecInfo();

            // These plain assignments make the new descriptor share the registry entry's Guid
            // objects and pattern arrays rather than duplicate them, so writes through the
            // returned descriptor's Guid setters land in the same objects the registry holds.
            codecs[i].classId = codec.classId;
            codecs[i].formatId = codec.formatId;

            codecs[i].name = codec.name;

            codecs[i].shortName = codec.shortName;
            codecs[i].version = codec.version;
            codecs[i].description = codec.description;
            codecs[i].filenameExtension = codec.filenameExtension;
            codecs[i].mimeType = codec.mimeType;
            codecs[i].signaturePatterns = codec.signaturePatterns;
            codecs[i].maskPatterns = codec.maskPatterns;
            // The post-increment moves to the next slot only after the last field of the current
            // descriptor is set.
            codecs[i++].flags = codec.flags;
        }

        return codecs;
    }

    public final Guid getClassId()
    {
        return classId;
    }

    /**
     * Copies the value into the existing classId object instead of keeping the caller's reference,
     * so later changes to the argument do not reach this descriptor; a null argument throws
     * NullPointerException.
     */
    public final void setClassId(Guid value)
    {
        value.copyTo(classId);
    }

    /**
     * Same as setClassId; copyFormatId below likewise just delegates to setFormatId.
     */
    public final void copyClassId(Guid value)
    {
        setClassId(value);
    }

    public final void copyFormatId(Guid value)
    {
        setFormatId(value);
    }

    public final String getFilenameExtension()
    {
        return filenameExtension;
    }

    public final int getFlags()
    {
        return flags;
    }

    public final void setName(String value)
    {
        name = value;
    }

    public final String getDescription()
    {
        return description;
    }

    public final void setDescription(String value)
    {
        description = value;
    }

    public final int getVersion()
    {
        return version;
    }

    public final void setVersion(int value)
    {
        version = value;
    }

    public final void setFilenameExtension(String value)
    {
        filenameExtension = value;
    }

    public final Guid getFormatId()
    {
        return formatId;
    }

    public final void setFormatId(Guid value)
    {
        value.copyTo(formatId);
    }

    public final String getMimeType()
    {
        return mimeType;
    }

    public final void setMimeType(String value)
    {
        mimeType = value;
    }

    public final void setSignaturePatterns(byte[][] value)
    {
        signaturePatterns = value;
    }

    public final void setMaskPatterns(byte[][] value)
    {
        maskPatterns = value;
    }

    public final void setFlags(int value)
    {
        flags = value;
    }
}
