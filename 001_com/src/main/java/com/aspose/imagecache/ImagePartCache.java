/*
 * Caches image parts and generated part names under a base path. addImage first maps the raw
 * bytes' hash to the result of NumberParser.prepareImage, then maps a hash of those prepared bytes
 * plus the crop region to one ImagePart, so repeated calls with equal inputs return the same part.
 * Only a new entry advances the image counter. computeName turns a color table's name and index
 * into a GUID-based .odttf path and keeps it per color table key.
 */
package com.aspose.imagecache;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.System.Guid;
import com.aspose.ms.System.ManagedArray;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.System.collections.Hashtable2;
import com.aspose.ms.System.collections.ItemList;
import com.aspose.ms.System.encoding.TextBuffer;
import com.aspose.text.FloatUtil;
import com.aspose.text.NamedIndex;
import com.aspose.text.PathUtils;
import com.aspose.rendering.RenderContext;
import com.aspose.text.StringComparer;
import com.aspose.fonts.ColorTable;
import com.aspose.imaging.support.Canvas;
import com.aspose.drawing.imaging.BinaryHelper;
import com.aspose.drawing.imaging.CropRegion;

public abstract class ImagePartCache
{
    private int imageCounter;
    final TextBuffer syncRoot = new TextBuffer();
    private final String basePath;
    final Hashtable2 entries = new Hashtable2();
    private final Hashtable2 bytesByHash = new Hashtable2();
    public final StringComparer settings = new StringComparer();
    private final Hashtable2 namesByKey = new Hashtable2();
    int partIndex;
    final Hashtable2 reserved = new Hashtable2();
    public RenderContext context = new RenderContext();
    private ItemList records = new ItemList();
    
    protected ImagePartCache(final String basePath) {
        this.basePath = basePath;
    }
    
    public String getPartName(final ColorTable colorTable) {
        return this.computeName(colorTable);
    }
    
    /**
     * Returns the cached part when both lookups hit; both tables are keyed only by int hashes, so
     * the hash values alone decide reuse.
     */
    public ImagePart addImage(final byte[] array, final CropRegion cropRegion) {
        final int hashCode = ManagedArray.wrapArray(array).hashCode();
        byte[] prepared = (byte[])this.bytesByHash.get_Item(hashCode);
        if (prepared == null) {
            this.bytesByHash.set_Item(hashCode, prepared = NumberParser.prepareImage(array));
        }
        final int entryKey = CropRegion.computeHash(prepared, cropRegion);
        ImagePart imagePart = (ImagePart)this.entries.get_Item(entryKey);
        if (imagePart == null) {
            byte[] imageBytes = prepared;
            // Cropping happens only for a non-null region that reports an area; otherwise the
            // prepared bytes are stored unchanged.
            if (cropRegion != null) {
                if (cropRegion.hasArea()) {
                    final Canvas crop = cropRegion.crop(prepared);
                    try {
                        imageBytes = NumberParser.encode(crop);
                    }
                    finally {
                        if (crop != null) {
                            crop.dispose();
                        }
                    }
                }
            }
            final int format = BinaryHelper.detectFormat(imageBytes);
            // The counter is pre-incremented, so the first new part is named image1 with the
            // extension of the detected format, joined onto the base path.
            imagePart = new ImagePart(this.combinePath(StringHelper.format("image{0}.{1}", new Object[] { ++this.imageCounter, BinaryHelper.getExtension(format) })), BinaryHelper.getDimensions(imageBytes), imageBytes);
            this.entries.set_Item(entryKey, imagePart);
        }
        return imagePart;
    }
    
    public void reset() {
    }
    
    public final void addRecord(final int n, final String s) {
        this.records.addItem(new NamedIndex(n, s));
    }
    
    String computeName(final ColorTable colorTable) {
        String s;
        // A cached name is reused; on a miss the name is built from the hash below and stored
        // under colorTable.key.
        if ((s = NumberParser.as(this.namesByKey.get_Item(colorTable.key), String.class)) == null) {
            final byte[] buffer = new byte[16];
            int hash1 = 352654597;
            int hash2 = 352654597;
            final String text = colorTable.name;
            int remaining = text.length();
            int offset = 0;
            // two-lane string hash, four characters per step
            while (remaining > 0) {
                final char first = text.charAt(offset);
                int index = '\0';
                if (remaining > 1) {
                    index = text.charAt(offset + 1);
                }
                char third = '\0';
                if (remaining > 2) {
                    third = text.charAt(offset + 2);
                }
                char fourth = '\0';
                if (remaining > 3) {
                    fourth = text.charAt(offset + 3);
                }
                // Each step mixes characters 0 and 1 of the four-character chunk into hash1 and
                // characters 2 and 3 into hash2, with absent characters read as zero; the right
                // shift is signed.
                hash1 = (((hash1 << 5) + hash1 + (hash1 >> 27)) ^ (index << 16) + first);
                // A final chunk of one or two characters touches only hash1. For example, "abc"
                // updates hash1 with 'a' and 'b' and hash2 with 'c' and 0, then remaining becomes
                // -1 and the loop ends. An empty name leaves both seeds unchanged.
                if (remaining <= 2) {
                    break;
                }
                hash2 = (((hash2 << 5) + hash2 + (hash2 >> 27)) ^ (fourth << 16) + third);
                offset += 4;
                remaining -= 4;
            }
            // Bytes 0-3 hold the combined hash and bytes 4-7 the color table index; bytes 8-15
            // stay zero.
            FloatUtil.writeInt(hash1 + hash2 * 1566083941, buffer, 0);
            FloatUtil.writeInt(colorTable.index, buffer, 4);
            final Guid guid = new Guid(buffer);
            // The GUID's hyphenated "D" form plus the odttf extension becomes the file name.
            final String name = this.combinePath(StringHelper.format("{0}.{1}", new Object[] { guid.toString("D"), "odttf" }));
            this.namesByKey.addItem(colorTable.key, name);
            s = name;
        }
        return s;
    }
    
    private String combinePath(final String s) {
        return PathUtils.combinePath(this.basePath, s);
    }
}
