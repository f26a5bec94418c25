package com.belvovio.viewer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * A Word 97-2003 binary document (.doc) built by the test from the open [MS-DOC] structures, as POI reads
 * that format but cannot write a new one: a compound file with a WordDocument stream (FIB, one piece of
 * 8-bit text, one CHPX and one PAPX formatted disk page) and a 1Table stream (style sheet with the Normal
 * style, piece table, bin tables, one section, one font, document properties). Each given text is a
 * paragraph, and a page break starts every text after the first on a new page.
 */
final class TestDoc {
    private static final int TEXT = 0x400;
    private static final int CHPX_PAGE = 3;
    private static final int PAPX_PAGE = 4;
    // indexes of FibRgFcLcb97 pairs
    private static final int STSHF = 1;
    private static final int PLCFSED = 6;
    private static final int PLCFBTECHPX = 12;
    private static final int PLCFBTEPAPX = 13;
    private static final int STTBFFFN = 15;
    private static final int DOP = 31;
    private static final int CLX = 33;

    private TestDoc() {
    }

    static byte[] doc(String... pages) throws IOException {
        byte[] text = (String.join("\r\f", pages) + "\r").getBytes(StandardCharsets.ISO_8859_1);
        int cp = text.length;
        ByteBuffer word = ByteBuffer.allocate(512 * (PAPX_PAGE + 1)).order(ByteOrder.LITTLE_ENDIAN);
        ByteBuffer table = ByteBuffer.allocate(2048).order(ByteOrder.LITTLE_ENDIAN);

        // FibBase: wIdent, nFib 0x00C1 (Word 97), lid en-US, fWhichTblStm | fExtChar, nFibBack
        word.putShort(0, (short) 0xA5EC).putShort(2, (short) 0x00C1).putShort(6, (short) 0x0409)
                .putShort(10, (short) 0x1200).putShort(12, (short) 0x00BF);
        word.putShort(32, (short) 14);                     // csw, then FibRgW97
        word.putShort(62, (short) 22);                     // cslw, then FibRgLw97
        word.putInt(64, word.capacity());                  // cbMac
        word.putInt(76, cp);                               // ccpText
        word.putShort(152, (short) 0x5D);                  // cbRgFcLcb, then FibRgFcLcb97; cswNew stays 0
        word.position(TEXT);
        word.put(text);

        // CHPX FKP: one run over all the text with no properties beyond the style's
        int chpx = CHPX_PAGE * 512;
        word.putInt(chpx, TEXT).putInt(chpx + 4, TEXT + cp).put(chpx + 511, (byte) 1);

        // PAPX FKP: one entry a paragraph, all pointing at a PapxInFkp of istd 0 (Normal)
        int papx = PAPX_PAGE * 512;
        int paragraphs = 0;
        word.putInt(papx, TEXT);
        for (int i = 0; i < cp; i++) {
            if (text[i] == '\r') {
                paragraphs++;
                word.putInt(papx + 4 * paragraphs, TEXT + i + 1);
            }
        }
        for (int p = 0; p < paragraphs; p++) {
            word.put(papx + 4 * (paragraphs + 1) + 13 * p, (byte) (500 / 2));
        }
        word.put(papx + 500, (byte) 0).put(papx + 501, (byte) 1).putShort(papx + 502, (short) 0);
        word.put(papx + 511, (byte) paragraphs);

        // STSH: STSHI (cstd 15, 10-byte STD base, names written, font 0 for the standard chp) and the styles,
        // of which only istd 0 (Normal, a paragraph style with an empty PAPX and CHPX) is defined
        int fc = table.position();
        table.putShort((short) 18).putShort((short) 15).putShort((short) 10).putShort((short) 1)
                .putShort((short) 15).putShort((short) 15).putShort((short) 0)
                .putShort((short) 0).putShort((short) 0).putShort((short) 0);
        byte[] name = "Normal".getBytes(StandardCharsets.UTF_16LE);
        int std = 10 + 2 + name.length + 2 + 4 + 2;
        table.putShort((short) std).putShort((short) 0).putShort((short) 0xFFF1).putShort((short) 0x0002)
                .putShort((short) std).putShort((short) 0)
                .putShort((short) (name.length / 2)).put(name).putShort((short) 0)
                .putShort((short) 2).putShort((short) 0).putShort((short) 0);
        for (int i = 1; i < 15; i++) {
            table.putShort((short) 0);
        }
        fcLcb(word, STSHF, fc, table);

        // Clx: a Pcdt holding the piece table with one piece of 8-bit (compressed) text at TEXT
        fc = table.position();
        table.put((byte) 2).putInt(4 + 4 + 8);
        table.putInt(0).putInt(cp).putShort((short) 0).putInt(0x40000000 | TEXT * 2).putShort((short) 0);
        fcLcb(word, CLX, fc, table);

        // bin tables: the FC range of all the text points at the CHPX and PAPX pages
        fc = table.position();
        table.putInt(TEXT).putInt(TEXT + cp).putInt(CHPX_PAGE);
        fcLcb(word, PLCFBTECHPX, fc, table);
        fc = table.position();
        table.putInt(TEXT).putInt(TEXT + cp).putInt(PAPX_PAGE);
        fcLcb(word, PLCFBTEPAPX, fc, table);

        // PlcfSed: one section over the main text, without a SEPX (default section properties)
        fc = table.position();
        table.putInt(0).putInt(cp).putShort((short) 0).putInt(-1).putShort((short) 0).putInt(-1);
        fcLcb(word, PLCFSED, fc, table);

        // SttbfFfn: one FFN, a variable-pitch TrueType roman font
        byte[] font = "Times New Roman\0".getBytes(StandardCharsets.UTF_16LE);
        fc = table.position();
        table.putShort((short) 1).putShort((short) 0)
                .put((byte) (39 + font.length)).put((byte) 0x16).putShort((short) 400).put((byte) 0).put((byte) 0)
                .put(new byte[10 + 24]).put(font);
        fcLcb(word, STTBFFFN, fc, table);

        // Dop97 with default (zero) values
        fc = table.position();
        table.put(new byte[500]);
        fcLcb(word, DOP, fc, table);

        try (POIFSFileSystem fs = new POIFSFileSystem(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            fs.createDocument(new ByteArrayInputStream(word.array()), "WordDocument");
            fs.createDocument(new ByteArrayInputStream(Arrays.copyOf(table.array(), table.position())), "1Table");
            fs.writeFilesystem(out);
            return out.toByteArray();
        }
    }

    /** Records in the FIB where a structure written to the table stream from fc on starts and how long it is. */
    private static void fcLcb(ByteBuffer word, int index, int fc, ByteBuffer table) {
        word.putInt(154 + 8 * index, fc).putInt(154 + 8 * index + 4, table.position() - fc);
    }
}
