/*
 * Reads the name table of a font held in a CloneableBase into a FontDefinition with full names
 * (name ID 4) and PostScript names (name ID 6), keyed by language ID. parse stores the input in a
 * field, then calls readTableDirectory and readNameTable. Stream errors are swallowed when the
 * environment mode is 1, FontStateException passes through unchanged, and other runtime errors are
 * wrapped in FontException5. Parser state lives in fields, so one instance handles one input at a
 * time.
 */
package com.aspose.font2;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.system.streams.StreamException;
import com.aspose.slides.compat.compat.system.system.system.runtime.compat.BitMath;

import java.util.Iterator;

public class TrueTypeParser implements FontParser {
    
    private CloneableBase input;
    private FontDefinition fontProgram;

    /**
     * When a StreamException is swallowed in mode 1, the return value is whatever fontProgram
     * already held, which is null on a fresh parser.
     */
    public FontDefinition parse(CloneableBase input)
    {
        try
        {
            this.input = input;
        
            readTableDirectory();
            readNameTable();
        }
        catch (StreamException e)
        {
            if (FontEnvironment.getInstance().getMode() != 1)
                throw new FontException5("Unexpected font parsing exception", e);
        }
        catch (FontStateException e) {
            // Placed before the RuntimeException branch so font-state errors keep their type
            // instead of being wrapped.
            throw e;
        }
        catch (RuntimeException ex)
        {
            throw new FontException5("Unexpected font parsing exception", ex);
        }

        return fontProgram;
    }

    private void readTableDirectory()  {
    }

    private void readNameTable()  {
        FontDataReader reader = new FontDataReader(input);
        try {
            FontTables tables = FontTables.create();

            // Reads the offset table at the input's offset in OpenType order: a 32-bit version,
            // then four 16-bit fields. The first 16-bit field is read back through getFormat as
            // the table count.
            reader.seek(input.getOffset());

            tables.setTableRecord(new TableRecord2(
                    reader.readUInt32(),
                    reader.readUInt16(),
                    reader.readUInt16(),
                    reader.readUInt16(),
                    reader.readUInt16()));

            Hashtable unicodeFontNames = new Hashtable();
            Hashtable symbolFontNames = new Hashtable();


            // Each 16-byte table record is read in full to advance the reader, but only the offset
            // is kept. The tag is lowercased and trimmed before matching, and the loop stops at
            // the first name table.
            for (int i = 0; i < (tables.getTableRecord().getFormat() & 0xffff); i++) {
                //reading name
                String name = reader.readString(4);

                //reading checksum
                reader.readUInt32();

                //reading offset
                long offset = reader.readUInt32();

                //reading length
                reader.readUInt32();

                if ("name".equals(StringHelper.trim(name.toLowerCase()))) {
                    reader.seek(offset & 0xFFFFFFFFL);

                    reader.readUInt16(); //format selector

                    int numberOfNameRecords = reader.readUInt16();
                    int storageOffset = reader.readUInt16();

                    // Each 12-byte name record is read fully, even when its name ID is skipped, so
                    // that the next record starts at the right place.
                    for (int j = 0; j < (numberOfNameRecords & 0xffff); j++) {
                        int platformId = reader.readUInt16();
                        int encodingId = reader.readUInt16();
                        int languageId = reader.readUInt16();
                        int nameId = reader.readUInt16();
                        int length = reader.readUInt16() & 0xffff;
                        int nameOffset = reader.readUInt16() & 0xffff;

                        // Only the first non-empty string per language ID is kept, whatever its
                        // platform; readNameString returns an empty string for non-matching
                        // platforms, so those records never fill a slot.
                        if (nameId == 4) {
                            String nameString = readNameString(reader, offset, platformId, languageId, encodingId, storageOffset, nameOffset, length);

                            if (!StringHelper.equalsString(nameString, "") && !unicodeFontNames.containsKey(BitMath.box(languageId)))
                                unicodeFontNames.addItem(BitMath.box(languageId), nameString);
                        }
                        else if (nameId == 6) {
                            String postscript = readNameString(reader, offset, platformId, languageId, encodingId, storageOffset, nameOffset, length);
                            if (!StringHelper.equalsString(postscript, "") && !symbolFontNames.containsKey(BitMath.box(languageId)))
                                symbolFontNames.addItem(BitMath.box(languageId), postscript);
                        }
                    }
                    break;
                }
            }

            LocalizedFontNames unicode = new LocalizedFontNames();
            LocalizedFontNames symbol = new LocalizedFontNames();

            Iterator keys = unicodeFontNames.getKeys().iterator_2();
            while (keys.hasNext()) {
                Object k = keys.next();
                String name = (String)(unicodeFontNames.get_Item(k));
                // Keys are boxed Integers; the 16-bit mask keeps language IDs in the 0–65535
                // range.
                unicode.addName(name, (new Integer((Integer)k)).intValue() & 0xffff);
            }

            keys = symbolFontNames.getKeys().iterator_2();
            while (keys.hasNext()) {
                Object k = keys.next();
                String name = (String)(symbolFontNames.get_Item(k));
                symbol.addName(name, (new Integer((Integer)k)).intValue() & 0xffff);
            }

            //create simple font
            fontProgram = new FontDefinition(unicode, symbol, FontKinds.getOpenType(), new FontSpec(input));
        }
        finally {
            // The reader is disposed even when parsing throws.
            if (reader != null)
                reader.dispose();
        }
    }

    /**
     * Reads a string only when the platform ID equals FontEnvironment's version; otherwise it
     * returns an empty string. The start is table offset + storageOffset + nameOffset, so a table
     * at 0x200 with storage 0x50 and name offset 0x10 reads at 0x260. The reader position is saved
     * and restored so the caller's record loop continues at the next record.
     */
    private String readNameString(FontDataReader reader, long offset, int platformId, int languageId, int encodingId, int storageOffset, int nameOffset, int length) {
        String resultString = "";
        if ((platformId & 0xffff) == FontEnvironment.getInstance().getVersion()) {
            long currentPosition = reader.getPosition();
            String textEncode = "ISO-8859-1";

            if ((platformId & 0xffff) == 0) //Unicode
                textEncode = "utf-16be";
            else if ((platformId & 0xffff) == 1) //Macintosh
                textEncode = "ISO-8859-1";
            else if ((platformId & 0xffff) == 3) //Microsoft
                textEncode = "utf-16be";
            else if ((platformId & 0xffff) == 2) //ISO [ deprecated ]
                if ((encodingId & 0xffff) == 0)
                    textEncode = "us-ascii";
                else if ((encodingId & 0xffff) == 1)
                    textEncode = "ISO-10646-UCS-2";
                else if ((encodingId & 0xffff) == 2)
                    textEncode = "ISO-8859-1";

            reader.seek((offset & 0xffffffffL) + (storageOffset & 0xffff) + nameOffset);

            resultString =  reader.readString(length, textEncode, true);

            reader.seek(currentPosition);
        }
        return resultString;
    }
}
