/*
 * Extracts glyph outlines from a TrueType glyf table, finding each glyph through loca offsets.
 * loadGlyphs reads the loca offsets, copies the requested glyphs into a new glyf buffer while
 * renumbering composite component references through compositeMap, and then writes a matching loca
 * buffer from the recorded start offsets. readGlyphs instead decodes each requested glyph into a
 * GlyphOutlineBuilder, following composite components recursively into the same builder. Both
 * paths share the seekable glyphSource and the glyphOffsets array, so readLocaOffsets must run
 * before any glyph is read.
 */
package com.aspose.slides.font.names;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.common.core.base.util.numeric.types.boxing.BitMath;
import com.aspose.slides.encoding.BinaryReader;
import com.aspose.slides.font.BinaryWriter;
import com.aspose.slides.encoding.CommonUtil;
import com.aspose.slides.font.IndexMap;
import com.aspose.slides.font.IntList;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.streams.ByteBuffer2;

import java.util.HashSet;
import java.util.Set;

public class GlyfTableReader
{
    /**
     * Every read method seeks to absolute positions on this shared reader, so code that recurses
     * must save and restore the position itself.
     */
    private BinaryReader glyphSource;
    /**
     * Chooses the loca format both when reading offsets and when writing the rebuilt loca buffer.
     */
    private boolean shortOffsets;
    /**
     * Glyph i spans glyphOffsets[i] up to glyphOffsets[i + 1], relative to the glyf table start,
     * so the array needs one more entry than there are glyphs.
     */
    private int[] glyphOffsets;
    /**
     * Start offset of each output glyph inside compositeOutlines, followed by one closing end
     * offset.
     */
    private IntList glyphIndexes;
    private ByteBuffer2 outlines;
    private ByteBuffer2 compositeOutlines;
    private ByteBuffer2 outlineData;
    /**
     * Glyph indexes on the current recursion path of readGlyph, used to detect composites that
     * reach themselves.
     */
    private final Set<Integer> glyphsInProgress = new HashSet<Integer>();


    public ByteBuffer2 getOutlines()
    {
        return outlines;
    }

    public ByteBuffer2 getCompositeOutlines()
    {
        return compositeOutlines;
    }

    public ByteBuffer2 getOutlineData()
    {
        return this.outlineData;
    }


    public GlyfTableReader(BinaryReader glyphSource, boolean shortOffsets)
    {
        this.glyphSource = glyphSource;
        this.shortOffsets = shortOffsets;
    }


    /**
     * The order matters: offsets are needed to locate glyphs, and buildOutlines writes the offsets
     * that buildCompositeOutlines recorded; with three glyphs copied, four offsets are recorded
     * and 3 is returned.
     */
    public int loadGlyphs(TableDirectoryEntry locaEntry, TableDirectoryEntry glyfEntry, GlyphSet glyphSet,
                          IndexMap compositeMap)
    {
        readLocaOffsets(locaEntry);
        buildCompositeOutlines(glyfEntry, glyphSet, compositeMap);
        buildOutlines();

        return this.glyphIndexes.size() - 1;
    }

    public Hashtable readGlyphs(TableDirectoryEntry locaEntry, TableDirectoryEntry glyfEntry,
                                IndexMap compositeMap, int unitsPerEm)
    {
        readLocaOffsets(locaEntry);

        Hashtable glyphs = new Hashtable();
        // Results are keyed by position i in this copy, not by the source glyph index.
        IndexMap indexes = copyIndexList(compositeMap);

        for (int i = 0; i < indexes.size(); i++)
        {
            GlyphOutlineBuilder builder = new GlyphOutlineBuilder(unitsPerEm);
            readGlyph((Integer) indexes.getKey(i), glyfEntry, builder);
            glyphs.set_Item(BitMath.boxInt(i), builder);
        }

        return glyphs;
    }


    private void readGlyph(int glyphIndex, TableDirectoryEntry glyfEntry, GlyphOutlineBuilder builder)
    {
        // add returns false when the index is already on the recursion path, for example glyph 5
        // listing glyph 5 as a component.
        if (!glyphsInProgress.add(glyphIndex))
        {
            throw new InvalidOperationException("Composite glyph references itself.");
        }

        try
        {
            // A zero-length span is an empty glyph; the builder is left unchanged, and the finally
            // block still clears the in-progress mark.
            if (glyphOffsets[glyphIndex + 1] - glyphOffsets[glyphIndex] <= 0)
            {
                return;
            }

            glyphSource.getSource().seek(glyfEntry.offset + glyphOffsets[glyphIndex]);

            short numberOfContours = glyphSource.readShort();
            // Steps back over the contour count so the simple or composite reader starts at the
            // glyph header.
            glyphSource.getSource().seek(glyphSource.getSource().position() - 2);

            if (numberOfContours < 0)
            {
                readCompositeGlyph(builder, glyfEntry);
            }
            else
            {
                readSimpleGlyph(builder);
            }
        }
        finally
        {
            // Removing the mark on exit lets the same component appear under several parents; only
            // a true cycle throws.
            glyphsInProgress.remove(glyphIndex);
        }
    }

    private void readCompositeGlyph(GlyphOutlineBuilder builder, TableDirectoryEntry glyfEntry)
    {
        // Skips the contour count and the four bounding-box values.
        glyphSource.readShort();
        glyphSource.readShort();
        glyphSource.readShort();
        glyphSource.readShort();
        glyphSource.readShort();

        int flags;

        do
        {
            flags = glyphSource.readUnsignedShort() & 0xffff;
            int glyphIndex = glyphSource.readUnsignedShort() & 0xffff;

            // Component offsets are two 16-bit words or two bytes, depending on this flag.
            if ((flags & CompositeFlags.argsAreWords) != 0)
            {
                glyphSource.readUnsignedShort();
                glyphSource.readUnsignedShort();
            }
            else
            {
                glyphSource.readByte();
                glyphSource.readByte();
            }

            // The transform values are read only to step past them; the else-if chain consumes one
            // form at most.
            if ((flags & CompositeFlags.haveScale) != 0)
            {
                readF2Dot14();
            }
            else if ((flags & CompositeFlags.haveXyScale) != 0)
            {
                readF2Dot14();
                readF2Dot14();
            }
            else if ((flags & CompositeFlags.haveTwoByTwo) != 0)
            {
                readF2Dot14();
                readF2Dot14();
                readF2Dot14();
                readF2Dot14();
            }

            // The recursive call seeks elsewhere, so the position after this component's record is
            // saved and restored afterwards.
            long position = glyphSource.getSource().position();

            readGlyph(glyphIndex, glyfEntry, builder);

            glyphSource.getSource().seek(position);
        }
        while ((flags & CompositeFlags.moreComponents) != 0);

        // Instructions follow the last component and are skipped.
        if ((flags & CompositeFlags.haveInstructions) != 0)
        {
            int instructionLength = glyphSource.readUnsignedShort() & 0xffff;
            glyphSource.readBytes(instructionLength);
        }
    }

    private void readSimpleGlyph(GlyphOutlineBuilder builder)
    {
        short numberOfContours = glyphSource.readShort();

        glyphSource.readShort();
        glyphSource.readShort();
        glyphSource.readShort();
        glyphSource.readShort();

        // numberOfContours is non-negative here because readGlyph sends negative counts to
        // readCompositeGlyph.
        int[] endPts = new int[numberOfContours];

        for (int contour = 0; contour < numberOfContours; contour++)
        {
            endPts[contour] = glyphSource.readUnsignedShort() & 0xffff;
        }

        int pointCount = 0;

        for (int i = 0; i < AbstractArray.wrap(endPts).getLength(); i++)
        {
            // For endPts {3, 7}, pointCount becomes 4 and then 8.
            pointCount = 1 + (pointCount < endPts[i] ? endPts[i] : pointCount);
        }

        int instructionLength = glyphSource.readUnsignedShort() & 0xffff;
        glyphSource.readBytes(instructionLength);

        byte[] flags = new byte[pointCount];

        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++)
        {
            byte flag = glyphSource.readByte();
            flags[pointIndex] = flag;

            // When the fourth bit entry is set, the next byte repeats this flag for that many
            // following points, capped at pointCount so the flags array is never overrun.
            if (CommonUtil.byteToBits(flags[pointIndex])[3])
            {
                int repeat = glyphSource.readByte() & 0xff;

                for (int r = 0; r < repeat && pointIndex + 1 < pointCount; r++)
                {
                    pointIndex++;
                    flags[pointIndex] = flag;
                }
            }
        }

        int[] xCoords = new int[pointCount];

        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++)
        {
            boolean[] bits = CommonUtil.byteToBits(flags[pointIndex]);

            // A set second entry means one unsigned byte with its sign taken from the fifth entry;
            // otherwise a set fifth entry keeps the initial zero and reads nothing, and a clear
            // one reads a signed 16-bit value. Values are kept exactly as read.
            if (bits[1])
            {
                xCoords[pointIndex] = (glyphSource.readByte() & 0xff) * (bits[4] ? 1 : -1);
            }
            else
            {
                xCoords[pointIndex] = bits[4] ? xCoords[pointIndex] : glyphSource.readShort();
            }
        }

        int[] yCoords = new int[pointCount];

        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++)
        {
            boolean[] bits = CommonUtil.byteToBits(flags[pointIndex]);

            // Same scheme as x, using the third and sixth bit entries.
            if (bits[2])
            {
                yCoords[pointIndex] = (glyphSource.readByte() & 0xff) * (bits[5] ? 1 : -1);
            }
            else
            {
                yCoords[pointIndex] = bits[5] ? yCoords[pointIndex] : glyphSource.readShort();
            }
        }

        int endPointIndex = 0;

        for (int pointIndex = 0; pointIndex < pointCount; pointIndex++)
        {
            boolean[] bits = CommonUtil.byteToBits(flags[pointIndex]);
            // endPts holds the last point index of each contour in order, so one cursor walking
            // forward is enough to mark contour ends.
            boolean endOfContour = endPointIndex < endPts.length && endPts[endPointIndex] == pointIndex;

            if (endOfContour)
            {
                endPointIndex++;
            }

            builder.getPoints().addPoint(
                    xCoords[pointIndex],
                    yCoords[pointIndex],
                    bits[0], // onCurve
                    endOfContour);
        }
    }

    private float readF2Dot14()
    {
        short raw = glyphSource.readShort();
        return (float) (raw >> 14) + (raw & 0x3FFF) / 16383;
    }

    private void readLocaOffsets(TableDirectoryEntry locaEntry)
    {
        // Every offset is read in sequence from the start of the loca table.
        glyphSource.getSource().seek(locaEntry.offset);

        if (this.shortOffsets)
        {
            // Short loca entries store half the byte offset, so a stored 12 becomes 24.
            int count = locaEntry.length / 2;
            this.glyphOffsets = new int[count];

            for (int i = 0; i < count; i++)
            {
                this.glyphOffsets[i] = (glyphSource.readUnsignedShort() & 0xffff) * 2;
            }
        }
        else
        {
            int count = locaEntry.length / 4;
            this.glyphOffsets = new int[count];

            for (int i = 0; i < count; i++)
            {
                this.glyphOffsets[i] = glyphSource.readInt();
            }
        }
    }

    private void buildOutlines()
    {
        this.outlines = new ByteBuffer2();
        BinaryWriter writer = new BinaryWriter(this.outlines);

        // Halving is exact because buildCompositeOutlines pads each glyph to an even length;
        // offsets 0, 10, 24 are written as 0, 5, 12.
        if (shortOffsets)
        {
            for (int i = 0; i < glyphIndexes.size(); i++)
            {
                writer.writeUInt16(glyphIndexes.get(i) / 2);
            }
        }
        else
        {
            for (int i = 0; i < glyphIndexes.size(); i++)
            {
                writer.writeInt32(glyphIndexes.get(i));
            }
        }
    }

    private void buildCompositeOutlines(TableDirectoryEntry glyfEntry, GlyphSet glyphSet, IndexMap compositeMap)
    {
        // indexes grows during the loop below, and compositeMap gains matching entries, as
        // unmapped components are found.
        IndexMap indexes = copyIndexList(compositeMap);

        this.glyphIndexes = new IntList();
        this.compositeOutlines = new ByteBuffer2();
        BinaryWriter compositeWriter = new BinaryWriter(this.compositeOutlines);

        this.outlineData = new ByteBuffer2();
        BinaryWriter outlineWriter = new BinaryWriter(this.outlineData);

        /*
           As we traverse the composite glyphs, new component glyphs are added to indexes.
           Loop iteration concludes when it reaches the end of  collection.
         */
        for (int i = 0; i < indexes.size(); i++)
        {
            // Record where this glyph starts before any of its bytes are written; empty glyphs get
            // the same offset as the next one.
            glyphIndexes.add((int) compositeWriter.getStream().position());

            int glyphIndex = (Integer) indexes.getKey(i);

            glyphSource.getSource().seek(glyfEntry.offset + glyphOffsets[glyphIndex]);

            // The length comes from the loca span; zero length writes no bytes for this glyph.
            int glyphLength = glyphOffsets[glyphIndex + 1] - glyphOffsets[glyphIndex];

            if (glyphLength > 0)
            {
                short numberOfContours = glyphSource.readShort();

                if (numberOfContours < 0)
                {
                    // The composite header is copied as the contour count followed by the 8 bytes
                    // of bounding box.
                    compositeWriter.writeUInt16(numberOfContours);

                    // copy xmin and others.
                    byte[] header = glyphSource.readBytes(8);
                    compositeWriter.writeBytes(header, 0, AbstractArray.wrap(header).getLength());

                    int flags;

                    do
                    {
                        flags = glyphSource.readUnsignedShort() & 0xffff;
                        compositeWriter.writeUInt16(flags);

                        int refIndex = glyphSource.readUnsignedShort() & 0xffff;

                        // Component indexes are rewritten to output numbering; an unmapped
                        // component gets the next number and is appended to indexes so this same
                        // loop copies it later.
                        Object mapped = compositeMap.get(refIndex);

                        if (mapped != null)
                        {
                            refIndex = (Integer) mapped;
                        }
                        else
                        {
                            // add a new element
                            int lastValue = indexes.getValueAt(indexes.size() - 1);
                            // If the last assigned value is 7, the new component becomes 8.
                            int newValue = lastValue + 1;

                            compositeMap.put(refIndex, BitMath.boxInt(newValue));
                            indexes.put(newValue, BitMath.boxInt(refIndex));

                            refIndex = newValue;
                        }

                        // The remaining bytes of the component record (offsets and any transform)
                        // are copied unchanged.
                        byte[] args = glyphSource.readBytes(getGlyphHeaderSize(flags));
                        compositeWriter.writeUInt16(refIndex);
                        compositeWriter.writeBytes(args, 0, AbstractArray.wrap(args).getLength());
                    }
                    while ((flags & 0x20) != 0); // have more components.

                    if ((flags & 0x100) != 0) // have instructions.
                    {
                        int instructionLength = glyphSource.readUnsignedShort() & 0xffff;
                        byte[] instructions = glyphSource.readBytes(instructionLength);
                        compositeWriter.writeUInt16(instructionLength);
                        compositeWriter.writeBytes(instructions, 0, AbstractArray.wrap(instructions).getLength());
                    }
                }
                else
                {
                    // Simple glyphs are copied verbatim, so the reader steps back over the contour
                    // count first.
                    glyphSource.getSource().seek(glyphSource.getSource().position() - 2); // push back

                    byte[] glyphData = glyphSource.readBytes(glyphLength);
                    compositeWriter.writeBytes(glyphData, 0, AbstractArray.wrap(glyphData).getLength());
                }

                // A zero pad byte keeps every start offset even, which the short loca format
                // needs.
                if (CommonUtil.isOdd(compositeWriter.getStream().position()))
                {
                    compositeWriter.writeByte((byte) 0);
                }
            }

            // Runs for empty glyphs too, so outlineData gets one outline for each glyph.
            GlyphOutline outline = glyphSet.getGlyph(glyphIndex);
            outline.copy().writeTo(outlineWriter);
        }

        // Closing offset, so the last glyph's length can be computed from its neighbours.
        glyphIndexes.add((int) compositeWriter.getStream().position());
    }

    /**
     * Size of a component record after the flags and glyph index; flags 0x0009 (word arguments
     * plus a simple scale) give 4 + 2 = 6 bytes.
     */
    private static int getGlyphHeaderSize(int flags)
    {
        int size;

        if ((flags & CompositeFlags.argsAreWords) != 0)
        {
            size = 4;
        }
        else
        {
            size = 2;
        }

        if ((flags & CompositeFlags.haveScale) != 0)
        {
            size += 2;
        }
        else if ((flags & CompositeFlags.haveXyScale) != 0)
        {
            size += 4;
        }
        else if ((flags & CompositeFlags.haveTwoByTwo) != 0)
        {
            size += 8;
        }

        return size;
    }

    /**
     * Copies the key and value pairs in order, so callers can append entries without changing the
     * map passed in.
     */
    private static IndexMap copyIndexList(IndexMap indexMap)
    {
        IndexMap copy = new IndexMap();

        for (int i = 0; i < indexMap.size(); i++)
        {
            int value = indexMap.getValueAt(i);
            copy.put((Integer) indexMap.getKey(i), BitMath.boxInt(value));
        }

        return copy;
    }
}
