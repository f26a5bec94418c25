/*
 * Encodes two-tone image rows with the CCITT scheme selected by the Compression tag. Compression 2
 * codes every row as one-dimensional runs; 3 prefixes each row with a header and may mix one- and
 * two-dimensional rows according to T4Options; 4 codes rows two-dimensionally against a reference
 * row. readColors can be called repeatedly with blocks of pixels, so columnPos, rowPos, runStart,
 * b and the change arrays carry row state between calls. Runs go out as table codes through a
 * BitWriter.
 */
package com.aspose.ms.imagecodecs.tiff.encoder;

import com.aspose.ms.imagecodecs.lzw.ChunkWriter;
import com.aspose.ms.imagecodecs.lzw.ColorUtils;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.tiff.decoding.codecs.ccitt.BitWriter;
import com.aspose.ms.imagecodecs.tiff.ccitt.CodingMode;
import com.aspose.ms.imagecodecs.tiff.ccitt.ToggleColor;
import com.aspose.ms.imagecodecs.tiff.decoding.ccitt3.CodeTables;
import com.aspose.ms.imagecodecs.tiff.decoding.ColorImageReader;
import com.aspose.ms.imagecodecs.tiff.decoding.TiffTagCollection;
import com.aspose.slides.arrays.ArgumentOutOfRangeException3;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.ms.system.lang.core.util.interop.boxing.BitMath;

import java.awt.Color;

public class CcittCodec extends ColorImageReader {

    public CcittCodec(TiffTagCollection tag, int width, int height) {
        super(tag, width, height);
    }

    private ToggleColor encoder;
    /**
     * Run lengths of the reference row, in order, so summing a prefix of them gives a change
     * position.
     */
    private int[] refChanges;
    private int[] curChanges;
    private int curIndex;

    /**
     * Read position into refChanges for encodeVertical, and first write slot for encode1DRow;
     * reset to 0 at each row start.
     */
    private int runColor;

    /**
     * Pixels coded so far across calls; its remainders modulo width and modulo width times
     * rowsPerGroup mark row starts and pick each row's kind.
     */
    private int columnPos;
    private int rowPos;
    /**
     * Length of the run in progress, kept across calls so that a row split between blocks
     * continues its run.
     */
    private int runStart;
    /**
     * Reference-row position of the last matched change; reset to 0 at each row end.
     */
    private int b;

    @Override
    public void readColors(Color[] colours, Rectangle2 bounds, ChunkWriter chunkWriter) {
        if (encoder == null) {
            encoder = new ToggleColor(getTags().getPhotometricInterpretation() == 0);
        }

        int cur;

        BitWriter bitWriter = new BitWriter(chunkWriter, getWidth());
        switch (getCompression()) {
            case 2:
                encode1DRow(colours, 0, colours.length, getWidth(), bitWriter, null, 0);

                break;
            case 3:
                long t4Options = getTags().getT4Options();
                // rowsPerGroup means one one-dimensional row followed by rowsPerGroup - 1
                // two-dimensional rows.
                int rowsPerGroup = 2;
                switch ((int) t4Options) {
                    case 0:
                        rowsPerGroup = 1;
                        break;
                    // Example: YResolution 98 with unit 3 (centimetres) gives 98 × 2.54 ≈ 249,
                    // which is above 200, so groups grow to four rows.
                    case 1:
                        double scale = 1;
                        if (getTags().getResolutionUnit() == 3) { // cm to inches
                            scale = 2.54;
                        }

                        if (getTags().getYResolution().getValue() * scale > 200) {
                            rowsPerGroup = 4;
                        }
                        break;
                    case 2:
                        throw new UnsupportedOperationException(
                                "The Uncompressed options are not supported by CCITT codec at the moment.");
                    case 4:
                        throw new UnsupportedOperationException(
                                "The FillBits options are not supported by CCITT codec at the moment.");
                    default:
                        throw new UnsupportedOperationException(
                                "The options are not supported by CCITT codec at the moment.");
                }
                for (int i = 0; i < colours.length; i += getWidth()) {
                    cur = MathUtil2.min(colours.length, i + getWidth());
                    // Each row starts with its header, and reading of refChanges restarts at its
                    // first run.
                    if (columnPos % getWidth() == 0) {
                        writeRowHeader(bitWriter, t4Options, rowsPerGroup, columnPos / getWidth());
                        runColor = 0;
                    }
                    // Example with width 100 and rowsPerGroup 4: group offsets 0–99 form the
                    // one-dimensional row, and 100–299 are two-dimensional rows whose runs are
                    // recorded for the next row. Offsets 300–399 are a two-dimensional row left
                    // unrecorded, since the next group restarts one-dimensionally.
                    if (columnPos % (getWidth() * rowsPerGroup) < getWidth())// one dimensional row
                    {
                        if (columnPos % getWidth() == 0) {
                            refChanges = new int[getWidth() + 1];
                        }
                        columnPos += encode1DRow(colours, i, cur, getWidth(), bitWriter, refChanges, runColor);
                    } else if (columnPos % (getWidth() * rowsPerGroup) < getWidth() * (rowsPerGroup - 1))// two dimensional
                    {
                        if (columnPos % getWidth() == 0) {
                            curChanges = new int[getWidth() + 1];
                            curIndex = 0;
                        }
                        // One-element arrays let encode2DRow update runColor and curIndex, which
                        // are copied back after the call.
                        int[] runColorArr = new int[]{runColor};
                        int[] curIndexArr = new int[]{curIndex};
                        columnPos += encode2DRow(colours, i, cur, getWidth(), bitWriter, refChanges, runColorArr,
                                curChanges, curIndexArr, true);
                        runColor = runColorArr[0];
                        curIndex = curIndexArr[0];
                        refChanges = curChanges;
                    } else // two dimensional row without recording its changes
                    {
                        int[] runColorArr2 = new int[]{runColor};
                        int[] curIndexArr2 = new int[]{curIndex};
                        columnPos += encode2DRow(colours, i, cur, getWidth(), bitWriter, refChanges, runColorArr2, null, curIndexArr2, true);
                        runColor = runColorArr2[0];
                        curIndex = curIndexArr2[0];
                    }
                }
                break;
            // Each strip of rowsPerStrip rows starts against an imaginary reference row made of
            // one run the full width long.
            case 4:
                rowsPerGroup = getRowsPerStrip();
                for (int i = 0; i < colours.length; i += getWidth()) {
                    if (columnPos % getWidth() == 0) {
                        runColor = 0;
                    }
                    cur = MathUtil2.min(colours.length, i + getWidth());
                    if (columnPos % (getWidth() * rowsPerGroup) == 0) {
                        refChanges = new int[1];
                        refChanges[0] = getWidth();
                    }
                    // Rows are recorded and left unpadded, except for each strip's last row and
                    // the image's last row, which are padded and not recorded. Example with
                    // rowsPerStrip 3 and height 5: rows 0, 1 and 3 are recorded, while rows 2 and
                    // 4 are padded.
                    if (columnPos < (getHeight() - 1) * getWidth() && columnPos % (getWidth() * rowsPerGroup) < getWidth() * (rowsPerGroup - 1)) // two dimensional
                    {
                        if (columnPos % getWidth() == 0) {
                            curChanges = new int[getWidth() + 1];
                            curIndex = 0;
                        }
                        int[] runColorArr3 = new int[]{runColor};
                        int[] curIndexArr3 = new int[]{curIndex};
                        columnPos += encode2DRow(colours, i, cur, getWidth(), bitWriter, refChanges, runColorArr3, curChanges, curIndexArr3, false);
                        runColor = runColorArr3[0];
                        curIndex = curIndexArr3[0];
                        refChanges = curChanges;
                    } else // two dimensional row without recording its changes
                    {
                        int[] runColorArr4 = new int[]{runColor};
                        int[] curIndexArr4 = new int[]{curIndex};
                        columnPos += encode2DRow(colours, i, cur, getWidth(), bitWriter, refChanges, runColorArr4, null, curIndexArr4, true);
                        runColor = runColorArr4[0];
                        curIndex = curIndexArr4[0];
                    }
                }
                break;
            default:
                throw new ArgumentOutOfRangeException3(StringHelper.format("Compression {0} is not supported",
                        new Object[]{BitMath.box(getCompression())}));
        }
    }

    /**
     * Tries to code change a = os + aPosArr[0] as a vertical offset from reference change b, built
     * from bPosArr[0] plus runs of bref read at nBrefArr[0]. When os > 0, b moves two runs at a
     * time, keeping its colour, until it is the first reference change past os. If b - a stays
     * outside −3..3, it unreads one run and returns true. Otherwise it writes that vertical code
     * and stores b. Example: os 10, aPos 5, bPos 0 and bref[0] 14 give a 15, b 14 and the code for
     * −1.
     */
    private static boolean encodeVertical(int os, int[] aPosArr, int[] bPosArr, int[] bref, int[] nBrefArr,
                                          BitWriter bitWriter, String[] notes, int[] notesIndexArr) {
        boolean pass = false;
        int a = os + aPosArr[0];
        int b = bPosArr[0];
        if (nBrefArr[0] < bref.length) {
            b += bref[nBrefArr[0]++];
            if (os > 0) {
                boolean modified;
                do {
                    modified = false;
                    if (b <= os) {
                        bPosArr[0] = b + bref[nBrefArr[0]++];
                        b = bPosArr[0] + bref[nBrefArr[0]++];
                        modified = true;
                    } else if (nBrefArr[0] > 1 && bPosArr[0] - bref[nBrefArr[0] - 2] > os) {
                        nBrefArr[0] -= 2;
                        b = bPosArr[0] - bref[nBrefArr[0]];
                        bPosArr[0] = b - bref[nBrefArr[0] - 1];
                        modified = true;
                    }
                } while (modified);
            }
        }
        int vOffset = b - a;
        if (vOffset < -3) {
            // Each reference pair ending before a writes the horizontal-mode code and moves os to
            // the new b, keeping os + aPosArr[0] equal to a.
            while (nBrefArr[0] < bref.length && b + bref[nBrefArr[0]] < a) {
                notes[notesIndexArr[0]++] = "Pass";
                bitWriter.writeCode(CodingMode.horizontalMode());
                bPosArr[0] = b + bref[nBrefArr[0]++];
                b = bPosArr[0] + bref[nBrefArr[0]++];
                aPosArr[0] -= bPosArr[0] - os;
                os = bPosArr[0];
            }
            vOffset = b - a;
        }
        if (vOffset < -3 || vOffset > 3) {
            nBrefArr[0]--;
            pass = true;
        } else {
            if (vOffset == 0) {
                String note = "V0";
                notes[notesIndexArr[0]++] = (note);
            } else {
                if (vOffset < 0) {
                    notes[notesIndexArr[0]++] = (StringHelper.concatObjects(new Object[]{"VR", BitMath.box(vOffset), BitMath.box(-1)}));
                } else {
                    notes[notesIndexArr[0]++] = (StringHelper.concatObjects(new Object[]{"VL", BitMath.box(vOffset)}));
                }
            }
            bitWriter.writeCode(CodingMode.getEntry(vOffset));
            bPosArr[0] = b;
        }
        return pass;
    }

    /**
     * Writes the pass-mode code, then lastA in the colour from nextIndex(), then cur in the colour
     * from getIndex().
     */
    private static void writePassMode(BitWriter bitWriter, ToggleColor ccitt, int lastA, int cur) {
        bitWriter.writeCode(CodingMode.passMode());
        writeRunLength(bitWriter, ccitt.nextIndex(), lastA);
        writeRunLength(bitWriter, ccitt.getIndex(), cur);
    }

    private void addHorizontalNote(String[] notes, int[] notesIndexArr, int oldRunStart, int runStart) {
        notes[notesIndexArr[0]++] = (StringHelper.format("Horiz {0},{1}", new Object[]{BitMath.box(oldRunStart), BitMath.box(runStart)}));
    }

    /**
     * Codes pixels i to cur - 1 of a two-dimensional row against refChanges and returns the count
     * consumed. At each colour change a pending fallback is settled through writePassMode;
     * otherwise encodeVertical is tried, and a failure sets pass and keeps its run in oldRunStart
     * for the next change. When curChangesArr is non-null, each finished run length is appended at
     * curIndexArr[0]. At the row end the colour resets, the row is padded if pad is set, and
     * rowPos, b and runStart restart.
     */
    private int encode2DRow(Color[] colours, int i, int cur, int width, BitWriter bitWriter, int[] refChanges,
                                 int[] runColorArr, int[] curChangesArr, int[] curIndexArr, boolean pad) {
        String[] notes = new String[width + 1];
        int notesIndex = 0;
        boolean pass = false;
        int tone;
        int curLevel = encoder.currentLevel();
        int runStart = this.runStart;
        int oldRunStart = 0;
        for (int n = i; n < cur; n++) {
            Color color = ColorUtils.copyWithAlpha(colours[n]);
            // Brightness runs from 0 to 25500, as the weights 30, 59 and 11 sum to 100; a change
            // needs a gap above 12750, half that range. Against a level of 0, grey (128,128,128)
            // gives 12800 and so counts as a change.
            tone = (color.getRed() & 255) * 30 + (color.getGreen() & 255) * 59
                    + (color.getBlue() & 255) * 11;
            if (MathUtil2.abs(tone - curLevel) > 12750) {
                if (curChangesArr != null) {
                    curChangesArr[curIndexArr[0]++] = runStart;
                }
                if (pass) {
                    writePassMode(bitWriter, encoder, oldRunStart, runStart);
                    int[] notesIndexArr = new int[]{notesIndex};
                    addHorizontalNote(notes, notesIndexArr, oldRunStart, runStart);
                    notesIndex = notesIndexArr[0];
                    pass = false;
                } else {
                    int[] aPosArr = new int[]{runStart};
                    int[] bPosArr = new int[]{b};
                    int[] notesIndexArr2 = new int[]{notesIndex};
                    pass = encodeVertical(rowPos - runStart, aPosArr, bPosArr, refChanges, runColorArr, bitWriter, notes, notesIndexArr2);
                    int aPos = aPosArr[0];
                    b = bPosArr[0];
                    notesIndex = notesIndexArr2[0];
                    // encodeVertical may shrink aPos while skipping reference pairs, so the
                    // pending run is taken from aPos, not runStart.
                    if (pass) {
                        oldRunStart = aPos;
                    }
                }

                encoder.toggle();
                curLevel = encoder.currentLevel();

                // With runStart at 0, the increment below counts the changed pixel as the first
                // pixel of the new run.
                runStart = 0;
            }
            runStart++;

            rowPos++;
            if (rowPos == width) {
                if (curChangesArr != null) {
                    curChangesArr[curIndexArr[0]++] = runStart;
                }

                if (pass) {
                    writePassMode(bitWriter, encoder, oldRunStart, runStart);
                    int[] notesIndexArr = new int[]{notesIndex};
                    addHorizontalNote(notes, notesIndexArr, oldRunStart, runStart);
                    notesIndex = notesIndexArr[0];
                    pass = false;
                } else {
                    int[] aPosArr = new int[]{runStart};
                    int[] bPosArr = new int[]{b};
                    int[] notesIndexArr2 = new int[]{notesIndex};
                    pass = encodeVertical(rowPos - runStart, aPosArr, bPosArr, refChanges, runColorArr, bitWriter, notes, notesIndexArr2);
                    int aPos = aPosArr[0];
                    b = bPosArr[0];
                    notesIndex = notesIndexArr2[0];
                    // At the row end no later change can settle a failed vertical attempt, so the
                    // colour toggles and the fallback is written at once.
                    if (pass) {
                        encoder.toggle();
                        writePassMode(bitWriter, encoder, aPos, 0);
                        notesIndexArr2[0] = notesIndex;
                        addHorizontalNote(notes, notesIndexArr2, aPos, 0);
                        notesIndex = notesIndexArr2[0];
                    }
                }
                encoder.reset();
                curLevel = encoder.currentLevel();
                if (pad) {
                    bitWriter.padToByte();
                }
                bitWriter.finish();
                rowPos = 0;
                b = 0;
                runStart = 0;
            }
        }
        this.runStart = runStart;
        return cur - i;
    }

    /**
     * Codes pixels i to cur - 1 as plain runs, writing each run when the colour changes and the
     * last run at the row end, and returns the count consumed. When refChanges is non-null, the
     * runs are stored from slot index on as the next row's reference. Every finished row is padded
     * to a byte, finished, and restarts in the initial colour.
     */
    private int encode1DRow(Color[] colours, int i, int cur, int width, BitWriter bitWriter, int[] refChanges, int index) {
        int curIndex = index;
        int tone;
        int curLevel = encoder.currentLevel();
        int runStart = this.runStart;
        for (int n = i; n < cur; n++) {
            Color color = ColorUtils.copyWithAlpha(colours[n]);
            tone = (color.getRed() & 255) * 30 + (color.getGreen() & 255) * 59
                    + (color.getBlue() & 255) * 11;
            if (MathUtil2.abs(tone - curLevel) > 12750) {
                if (refChanges != null) {
                    refChanges[curIndex++] = runStart;
                }
                writeRunLength(bitWriter, encoder.getIndex(), runStart);
                encoder.toggle();
                curLevel = encoder.currentLevel();
                runStart = 0;
            }
            runStart++;
            rowPos++;
            if (rowPos == width) {
                if (refChanges != null) {
                    refChanges[curIndex++] = runStart;
                }
                writeRunLength(bitWriter, encoder.getIndex(), runStart);
                bitWriter.padToByte();
                bitWriter.finish();
                encoder.reset();
                curLevel = encoder.currentLevel();
                runStart = 0;
                rowPos = 0;
            }
        }
        this.runStart = runStart;
        return cur - i;
    }

    /**
     * With t4Options 1, the header's runLength 1 is doubled, gains 1 on rows that start a group,
     * and its mode grows from 12 to 13. Example with rowsPerGroup 2: data row 4 gets runLength 3
     * and row 5 gets 2. Group-starting rows are the ones readColors codes one-dimensionally.
     */
    private void writeRowHeader(BitWriter bitWriter, long t4Options, int rowsPerGroup, int dataRow) {
        CodingMode entry = new CodingMode();
        entry.setRunLength(1);
        entry.setMode(12);
        if (t4Options == 1) {
            entry.setRunLength(entry.getRunLength() * 2);
            if (dataRow % rowsPerGroup == 0) {
                entry.setRunLength(entry.getRunLength() + 1);
            }
            entry.setMode(entry.getMode() + 1);
        }

        bitWriter.writeCode(entry);
    }

    /**
     * Picks the white table for index 0 and the black table otherwise. Extended makeup entry 12
     * repeats while its offset fits; then comes an extended entry at (run >> 6) - 28, then a table
     * makeup at (run >> 6) + 63, each subtracting its offset. The remainder indexes the
     * terminating code directly. Example: a run of 200 that reaches the table makeup uses entry 3
     * + 63 = 66.
     */
    private static void writeRunLength(BitWriter bitWriter, int index, int run) {
        int[] dict;
        if (index == 0) {
            dict = CodeTables.getWhiteCodes();
        } else {
            dict = CodeTables.getBlackCodes();
        }
        CodingMode code = CodingMode.fromArray(CodeTables.getExtendedMakeupCodes(), 12);
        while (run >= code.getOffset()) {
            run -= code.getOffset();
            bitWriter.writeCode(code);
        }
        if (run >= CodingMode.fromArray(CodeTables.getExtendedMakeupCodes(), 0).getOffset()) {
            code = CodingMode.fromArray(CodeTables.getExtendedMakeupCodes(), (run >> 6) - (64 - 32 - 4));
            bitWriter.writeCode(code);
            run -= code.getOffset();
        }
        if (run >= CodingMode.fromArray(dict, 64).getOffset()) {
            code = CodingMode.fromArray(dict, (run >> 6) + (63));
            bitWriter.writeCode(code);
            run -= code.getOffset();
        }
        code = CodingMode.fromArray(dict, run);
        bitWriter.writeCode(code);
    }
}
