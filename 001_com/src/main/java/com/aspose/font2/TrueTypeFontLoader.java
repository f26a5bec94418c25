/*
 * Turns a FontDefinition into a TrueTypeFont in two steps. selectFace picks one source and unpacks
 * EOT or fntdata input into plain TrueType bytes first. readTables then parses the table
 * directory, builds a table object for each known tag and reads the contents of each table.
 * Failures become FontException5 or FontFormatException, except stream errors when FontEnvironment
 * mode is 1, which are swallowed. The tag order recorded in tableListeners and the setter/getter
 * pair used for each tag are what TrueTypeFontWriter later relies on to write the tables back.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.system.io.MemoryStream;
import com.aspose.slides.streams.PathUtils;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.runtime.system.io.StreamException;
import com.aspose.slides.runtime.util.StringIndexMap;
import com.aspose.slides.runtime.util.TypeHelper;

public class TrueTypeFontLoader implements FontFileLoader {
    private FontSpec face;
    private FontDefinition source;
    private TrueTypeFont font;
    /**
     * The index of each tag is the case number in the readTables switch, so reordering this list
     * changes which table class each tag gets.
     */
    private final static StringIndexMap TABLE_TAGS = new StringIndexMap(new String[] { "name", "maxp", "head", "glyf",
            "loca", "cmap", "hhea", "hmtx", "post", "kern", "cff", "cvt", "fpgm", "prep", "os/2" });

    /**
     * The steps share the source, face and font fields, so selectFace must run before readTables.
     */
    public Font2 load(FontDefinition source) {
        try {
            this.source = source;
            selectFace();
            readTables();
        } catch (StreamException ex) {
            // In mode 1 a stream error is ignored, and font keeps whatever it held before (null on
            // a fresh loader).
            if (FontEnvironment.getInstance().getMode() != 1) {
                throw new FontException5("Unexpected font parsing exception", ex);
            }
        } catch (FontStateException ex) {
            throw ex;
        } catch (RuntimeException ex) {
            throw new FontException5("Unexpected font parsing exception", ex);
        }
        return font;
    }

    private void selectFace() {
        FontSpec bestFace = null;
        String bestFontKind = null;
        if (source == null)
            throw new FontNotFoundException("Font creation error. Could not find the font.");

        // With a single source and no style name, the kind comes from the file extension,
        // lowercased and stripped of leading dots; for example "Arial.TTF" gives "ttf".
        if ((source.getSources().length == 1) && (source.getSources()[0].getStyleName() == null)) {
            NamedFontSource namedSource = (NamedFontSource) TypeHelper.safeCast(source.getSources()[0].getSource(),
                    NamedFontSource.class);
            if (namedSource != null)
                bestFontKind = StringHelper.trimStartChars(
                        PathUtils.getExtension(namedSource.getName()).toLowerCase(), new char[] { '.' });
            bestFace = source.getSources()[0];
        } else {
            // Walking backwards and overwriting on each match means the lowest-index source with a
            // recognised style name wins.
            for (int i = source.getSources().length - 1; i >= 0; i--) {
                if (StringHelper.equalsString(source.getSources()[i].getStyleName(), FontKinds.getOpenType().getTtfExtension())
                        || StringHelper.equalsString(source.getSources()[i].getStyleName(), FontKinds.getOpenType().getTtcExtension())
                        || StringHelper.equalsString(source.getSources()[i].getStyleName(), FontKinds.getOpenType().getOtfExtension())
                        || StringHelper.equalsString(source.getSources()[i].getStyleName(), FontKinds.getOpenType().getEotExtension())
                        || StringHelper.equalsString(source.getSources()[i].getStyleName(), FontKinds.getOpenType().getFntdataExtension())) {
                    bestFontKind = source.getSources()[i].getStyleName();
                    bestFace = source.getSources()[i];
                }
            }
        }

        // No recognised kind defaults to plain TrueType.
        if ((bestFontKind == null) || (bestFontKind == ""))
            bestFontKind = "ttf";

        // Kinds other than the five extensions, such as an unknown file extension, set no face and
        // end in FontException4 below.
        if (bestFace != null) {
            if (StringHelper.equalsString(bestFontKind, FontKinds.getOpenType().getTtfExtension())
                    || StringHelper.equalsString(bestFontKind, FontKinds.getOpenType().getTtcExtension())
                    || StringHelper.equalsString(bestFontKind, FontKinds.getOpenType().getOtfExtension())) {
                face = bestFace;
            } else if (StringHelper.equalsString(bestFontKind, FontKinds.getOpenType().getEotExtension())
                    || StringHelper.equalsString(bestFontKind, FontKinds.getOpenType().getFntdataExtension())) {
                // embedded fonts are converted to a plain TrueType font first
                Stream stream = bestFace.getSource().openStream();
                try {
                    MemoryStream output = new MemoryStream();
                    try {
                        EotFile eotFile = new EotFile(stream);
                        eotFile.write(output);
                        output.flush();
                        // The bytes are taken with toArray before output is disposed, and the new
                        // definition replaces source so readTables and the returned font use the
                        // converted data.
                        source = new FontDefinition(FontKinds.getOpenType(), "ttf",
                                new ByteArrayWrapper(output.toArray()));
                        face = source.getSources()[0];
                    } finally {
                        if (output != null)
                            output.dispose();
                    }
                } finally {
                    if (stream != null)
                        stream.dispose();
                }
            }
        }
        if (face == null)
            throw new FontException4("could not load font");
    }

    /**
     * The directory is parsed completely, creating table objects from their offsets, before any
     * table body is read. This way every table object exists when the reads start.
     */
    private void readTables() {
        FontDataReader reader = new FontDataReader(face.getSource());
        try {
            FontTables tables = FontTables.create();
            TableSource tableSource = new TableSource(face, tables);

            // Positions the reader at face.getFlags() before the header is read.
            reader.seek(face.getFlags());

            // Header fields are one UInt32 followed by four UInt16 values, read in that order.
            tables.setTableRecord(
                    new TableRecord2(reader.readUInt32(), reader.readUInt16(), reader.readUInt16(), reader.readUInt16(), reader.readUInt16()));

            // The masked format value is the table count read as unsigned. Each 16-byte entry
            // holds a 4-character tag, a checksum, an offset and a length.
            for (int i = 0; i < (tables.getTableRecord().getFormat() & 0xffff); i++) {
                String tag = reader.readString(4);
                long checkSum = reader.readUInt32();
                long offset = reader.readUInt32();
                long length = reader.readUInt32();

                // The tag is lowercased and trimmed, so "OS/2" becomes "os/2" and "cvt " becomes
                // "cvt". It is recorded in file order even when unknown, and this list sets the
                // table order TrueTypeFontWriter writes.
                tables.tableListeners.add(StringHelper.trim(tag.toLowerCase()));

                // Any tag outside TABLE_TAGS matches no case and gets no table object. Each case's
                // setter must match the getter used below and in TrueTypeFontWriter; for example
                // "name" is stored through setMaxpTable and fetched through getMaxpTable.
                switch (TABLE_TAGS.indexOf(StringHelper.trim(tag.toLowerCase()))) {
                    case 0:
                        tables.setMaxpTable(new NameTable(tableSource, checkSum, offset, length));
                        break;
                    case 1:
                        tables.setHmtxTable(new MaxpTable2(tableSource, checkSum, offset, length));
                        break;
                    case 2:
                        tables.setHeadTable(new HeadTable3(tableSource, checkSum, offset, length));
                        break;
                    case 3:
                        tables.setGlyfTable(new GlyfTable(tableSource, checkSum, offset, length));
                        break;
                    case 4:
                        tables.setLocaTable(new LocaTable(tableSource, checkSum, offset, length));
                        break;
                    case 5:
                        tables.setCmapTable(new CmapTable(tableSource, checkSum, offset, length));
                        break;
                    case 6:
                        tables.setNameTable(new HheaTable(tableSource, checkSum, offset, length));
                        break;
                    case 7:
                        tables.setPostTable(new HmtxTable(tableSource, checkSum, offset, length));
                        break;
                    case 8:
                        tables.setCvtTable(new PostTable(tableSource, checkSum, offset, length));
                        break;
                    case 9:
                        tables.setFpgmTable(new KernTable(tableSource, checkSum, offset, length));
                        break;
                    case 10:
                        tables.setHheaTable(new CffTable(tableSource, checkSum, offset, length));
                        break;
                    case 11:
                        tables.setKernTable(new ControlValueTable(tableSource, checkSum, offset, length));
                        break;
                    case 12:
                        tables.setGaspTable(new FpgmTable(tableSource, checkSum, offset, length));
                        break;
                    case 13:
                        tables.setPrepTable(new PrepTable(tableSource, checkSum, offset, length));
                        break;
                    case 14:
                        tables.setOs2Table(new Os2Table(tableSource, checkSum, offset, length));
                        break;
                }
            }
            // head, maxp, hhea and hmtx are required and throw FontFormatException if absent or
            // out of range; the others are skipped quietly.
            readRequiredTable("head", tables.getHeadTable(), reader);

            readTable("name", tables.getMaxpTable(), reader, false);
            readRequiredTable("maxp", tables.getHmtxTable(), reader);
            readTable("loca", tables.getLocaTable(), reader, false);
            readTable("cmap", tables.getCmapTable(), reader, false);
            readRequiredTable("hhea", tables.getNameTable(), reader);
            readRequiredTable("hmtx", tables.getPostTable(), reader);

            readTable("post", tables.getCvtTable(), reader, false);
            readTable("glyf", tables.getGlyfTable(), reader, false);
            readTable("kern", tables.getFpgmTable(), reader, false);
            readTable("cff", tables.getHheaTable(), reader, false);
            readTable("cvt", tables.getKernTable(), reader, false);
            readTable("fpgm", tables.getGaspTable(), reader, false);
            readTable("prep", tables.getPrepTable(), reader, false);
            readTable("os/2", tables.getOs2Table(), reader, false);

            // The font receives the tables only after all reads finish, so it sees fully read
            // table objects.
            font = new TrueTypeFont(source, tables);

            // Name data is taken only when the table stored under the "name" tag exists; records
            // with ids 4, 6, 1 and 2 are read by id.
            if (font.getTables().getMaxpTable() != null) {
                font.setPostScriptName(font.getTables().getMaxpTable().getName(4));
                font.setUnicodeMap(font.getTables().getMaxpTable().getNames(4));
                font.setSymbolMap(font.getTables().getMaxpTable().getNames(6));
                font.setFamilyName(font.getTables().getMaxpTable().getName(1));
                font.setStyleName(font.getTables().getMaxpTable().getName(2));
            }
        } finally {
            if (reader != null)
                reader.dispose();
        }
    }

    private void readRequiredTable(String tag, FontTable table, FontDataReader reader) {
        readTable(tag, table, reader, true);
    }

    /**
     * A table is read only if its offset, taken as unsigned 32 bits, lies before the end of the
     * data. Otherwise a required table fails with a message that tells "not found" (null table)
     * apart from "out of file".
     */
    private void readTable(String tag, FontTable table, FontDataReader reader, boolean required) {
        if ((table != null) && ((table.getOffset() & 0xffffffffL) < reader.getLength())) {
            try {
                long oldPosition = reader.getPosition();
                table.readFields(reader);
                // Restores the position readFields moved, so each table read leaves the reader
                // where it found it. If a stream error is swallowed, this seek is skipped.
                reader.seek(oldPosition);

            } catch (StreamException ex) {
                if (FontEnvironment.getInstance().getMode() != 1)
                    throw new FontException5("Unexpected font parsing exception", ex);
            } catch (RuntimeException ex) {
                // Any other runtime failure is wrapped with the tag name, so the message shows
                // which table broke.
                throw new FontFormatException(StringHelper.format("Parsing of table \'{0}\' has failed.", new Object[] { tag }), ex);
            }
        } else if (required) {
            String errorString = (table == null)
                    ? StringHelper.format("The required table \'{0}\' was not found.", new Object[] { tag })
                    : StringHelper.format("The required table \'{0}\' is out of file. The font file is broken.", new Object[] { tag });
            throw new FontFormatException(errorString);
        }
    }
}
