/*
 * Encodes rows of colors as bilevel CCITT data for TIFF compression values 2, 3 and 4, deciding
 * each pixel's color by weighted luminance against the current level of a ColorPalette. write cuts
 * the input at row boundaries and sends each piece to encodeRunSegment for one-dimensional rows or
 * to encodeRowSegment for two-dimensional rows. The latter asks encodeTwoDimMode for pass or
 * vertical codes and otherwise pairs runs through encodeHorizontalMode. Position, open run, column
 * and reference-line state live in fields, so a row may span several write calls, and one instance
 * must receive the image's pixels once, in order.
 */
package com.aspose.ms.codec.ccitt;

import com.aspose.ms.System.ArgumentOutOfRangeException;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.tiff.ColorCodec;
import com.aspose.ms.tiff.TiffTagCollection;
import com.aspose.ms.imaging.formats.tiff.raster.bilevel.BitWriter;
import com.aspose.ms.imaging.formats.tiff.raster.bilevel.CodeTable;
import com.aspose.ms.imaging.formats.tiff.raster.bilevel.ColorPalette;
import com.aspose.ms.imaging.formats.tiff.tables.CodeTables;
import com.aspose.ms.codec.ByteSink;
import aspose.pcl.binary.PclUtils;
import aspose.pcl.graphics.MyColor;

import java.awt.Color;

public final class CcittEncoder extends ColorCodec {
    /**
     * Created on the first write and kept for every later row; toggled at each color change and
     * reset at each row end.
     */
    private ColorPalette modeState;
    /**
     * Run lengths of the reference row, in alternating colors from its start; two-dimensional
     * coding finds b1 by summing these.
     */
    private int[] refRuns;
    /**
     * Runs of the row being coded two-dimensionally; it becomes refRuns once that row is complete.
     */
    private int[] codingRuns;
    /**
     * Next free slot in codingRuns, kept across calls so a row split between writes keeps
     * appending.
     */
    private int runCount;
    /**
     * Write slot in refRuns during one-dimensional rows and read position in refRuns during
     * two-dimensional rows; reset to 0 at each row start.
     */
    private int lastRunIndex;
    /**
     * Counts pixels consumed over all calls, not bits: its remainder by width is the column and
     * its quotient the row. Compression 2 never advances it.
     */
    private int bitPosition;
    private int columnPos;
    /**
     * Length of the run still open when a call ends, carried into the next call.
     */
    private int runLength;
    /**
     * Reference-line position that refRuns has been summed up to; reset to 0 at each
     * two-dimensional row end.
     */
    private int runStart;

    public CcittEncoder(TiffTagCollection tiffTagCollection, int width, int height) {
        super(tiffTagCollection, width, height);
    }

    @Override
    public final void write(Color[] colors, ByteSink byteSink) {
        if (modeState == null) {
            modeState = new ColorPalette(tags.getPhotometricInterpretation() == 0);
        }
        BitWriter bitWriter = new BitWriter(byteSink, width);
        int kValue;
        switch(compression) {
            // Compression 2: every row is one-dimensional and no runs are recorded, so the whole
            // array goes to encodeRunSegment at once.
            case 2:
                encodeRunSegment(colors, 0, colors.length, width, bitWriter, null, 0);
                return;
            case 3:
                // K, chosen below, is the group length in rows; only the first row of each group
                // is one-dimensional.
                long t4Options = tags.getT4Options();
                kValue = 2;
                switch((int) t4Options) {
                    case 0:
                        // Option 0 means one-dimensional coding only, so every row is the first of
                        // a one-row group.
                        kValue = 1;
                        break;
                    case 1:
                        double unitFactor = 1.0;
                        // Resolution unit 3 is centimetres in TIFF; scaling by 2.54 gives lines
                        // per inch, so 100 per cm counts as 254 and yields K 4.
                        if (tags.getResolutionUnit() == 3) {
                            unitFactor = 2.54;
                        }
                        // K is 4 above 200 lines per inch of vertical resolution, else 2
                        if (tags.getRationalTag(283).toDouble() * unitFactor > 200.0) {
                            kValue = 4;
                        }
                        break;
                    case 2:
                        throw new UnsupportedOperationException("The Uncompressed options are not supported by CCITT codec at the moment.");
                    case 4:
                        throw new UnsupportedOperationException("The FillBits options are not supported by CCITT codec at the moment.");
                    default:
                        throw new UnsupportedOperationException("The options are not supported by CCITT codec at the moment.");
                }
                int k = kValue;
                for (int segmentStart = 0, segmentEnd = 0; segmentStart < colors.length; segmentStart = segmentEnd) {
                    // Each segment stops at the end of the current row or of the input; with width
                    // 8 and 13 pixels done, the column is 5 and the segment is 3 pixels.
                    segmentEnd = PclUtils.min(colors.length, segmentStart + width - bitPosition % width);
                    if (bitPosition % width == 0) {
                        int rowIndex = bitPosition / width;
                        int rowsPerGroup = k;
                        long options = t4Options;
                        BitWriter eolWriter = bitWriter;
                        // EOL marker, followed by a tag bit (1 = one-dimensional row) when 2D coding is on
                        CodeTable codeTable = new CodeTable();
                        codeTable.setBits(1);
                        codeTable.setLength(12);
                        if (options == 1) {
                            codeTable.setBits(codeTable.getBits() << 1);
                            // The tag bit makes the code 3 on one-dimensional rows and 2 on
                            // others, both 13 bits long; with K 2, rows 0, 2 and 4 get 3.
                            if (rowIndex % rowsPerGroup == 0) {
                                codeTable.setBits(codeTable.getBits() + 1);
                            }
                            codeTable.setLength(codeTable.getLength() + 1);
                        }
                        eolWriter.writeCode(codeTable);
                        // Reset so the new row records its runs from slot 0 or reads refRuns from
                        // its start.
                        lastRunIndex = 0;
                    }
                    // The first row of each group: with K 4 and width 100, positions 0 to 99 of
                    // every 400-pixel group land here, and its runs become the next row's
                    // reference.
                    if (bitPosition % (width * k) < width) {
                        if (bitPosition % width == 0) {
                            // A row of width pixels has at most width runs plus a leading
                            // zero-length run, hence width + 1 slots.
                            refRuns = new int[width + 1];
                        }
                        bitPosition += encodeRunSegment(colors, segmentStart, segmentEnd, width, bitWriter, refRuns, lastRunIndex);
                    } else if (bitPosition % (width * k) < width * (k - 1)) {
                        if (bitPosition % width == 0) {
                            codingRuns = new int[width + 1];
                            runCount = 0;
                        }
                        int[] refIndexHolder = {lastRunIndex};
                        int[] runCountHolder = {runCount};
                        bitPosition += encodeRowSegment(colors, segmentStart, segmentEnd, width, bitWriter, refRuns, refIndexHolder, codingRuns, runCountHolder, true);
                        lastRunIndex = refIndexHolder[0];
                        runCount = runCountHolder[0];
                        if (bitPosition % width == 0) {
                            // Swapped only once the row is finished, so a row split across calls
                            // keeps coding against the previous row.
                            refRuns = codingRuns;
                        }
                    } else {
                        int[] refIndexHolder = {lastRunIndex};
                        int[] runCountHolder = {runCount};
                        bitPosition += encodeRowSegment(colors, segmentStart, segmentEnd, width, bitWriter, refRuns, refIndexHolder, null, runCountHolder, true);
                        lastRunIndex = refIndexHolder[0];
                        runCount = runCountHolder[0];
                    }
                }
                return;
            case 4:
                // Compression 4: every row is two-dimensional, and each strip starts from the
                // white line set below.
                int rowsPerStrip = rowsPerStrip();
                for (int segmentStart = 0, segmentEnd = 0; segmentStart < colors.length; segmentStart = segmentEnd) {
                    // Reset at each row start so the reference search begins at the start of
                    // refRuns.
                    if (bitPosition % width == 0) {
                        lastRunIndex = 0;
                    }
                    segmentEnd = PclUtils.min(colors.length, segmentStart + width - bitPosition % width);
                    // an imaginary all-white reference line starts every strip
                    if (bitPosition % (width * rowsPerStrip) == 0) {
                        refRuns = new int[1];
                        refRuns[0] = width;
                    }
                    // Rows no later row will use are coded without recording: the image's last row
                    // and each strip's last row. With rowsPerStrip 1 every row lands here, each
                    // against a fresh white line.
                    if (bitPosition >= (height - 1) * width || bitPosition % (width * rowsPerStrip) >= width * (rowsPerStrip - 1)) {
                        int[] refIndexHolder = {lastRunIndex};
                        int[] runCountHolder = {runCount};
                        // Only these rows pass true for alignRows, so nextByte runs at their end.
                        bitPosition += encodeRowSegment(colors, segmentStart, segmentEnd, width, bitWriter, refRuns, refIndexHolder, null, runCountHolder, true);
                        lastRunIndex = refIndexHolder[0];
                        runCount = runCountHolder[0];
                    } else {
                        if (bitPosition % width == 0) {
                            codingRuns = new int[width + 1];
                            runCount = 0;
                        }
                        int[] refIndexHolder = {lastRunIndex};
                        int[] runCountHolder = {runCount};
                        // Other rows pass false, so nextByte is not called before finish at their
                        // end.
                        bitPosition += encodeRowSegment(colors, segmentStart, segmentEnd, width, bitWriter, refRuns, refIndexHolder, codingRuns, runCountHolder, false);
                        lastRunIndex = refIndexHolder[0];
                        runCount = runCountHolder[0];
                        if (bitPosition % width == 0) {
                            refRuns = codingRuns;
                        }
                    }
                }
                return;
            default:
                throw new ArgumentOutOfRangeException(StringHelper.format("Compression {0} is not supported", new Object[]{compression}));
        }
    }

    /**
     * Codes the run starting at a0 with length pendingRun[0] against the reference line by pass
     * and vertical modes, or reports that horizontal mode is needed. The one-element arrays let
     * the caller see updates to the run, refPos and refIndex. Returns true when b1 still lies more
     * than 3 from a1 after any pass codes, leaving the run for a horizontal pair.
     */
    private static boolean encodeTwoDimMode(int a0, int[] pendingRun, int[] refPos, int[] refRuns, int[] refIndex, BitWriter bitWriter, String[] trace, int[] traceCount) {
        boolean horizontal = false;
        int a1 = a0 + pendingRun[0];
        int b1 = refPos[0];
        // Once refRuns is used up, b1 stays at refPos.
        if (refIndex[0] < refRuns.length) {
            b1 += refRuns[refIndex[0]++];
            if (a0 > 0) {
                // step along the reference line until b1 lies just right of a0
                while (true) {
                    if (b1 > a0) {
                        // Steps move two runs at a time so b1 always marks a change to the same
                        // color; stepping back happens only while the earlier change of that color
                        // is still right of a0.
                        if (refIndex[0] <= 1 || refPos[0] - refRuns[refIndex[0] - 2] <= a0) {
                            break;
                        }
                        refIndex[0] = refIndex[0] - 2;
                        b1 = refPos[0] - refRuns[refIndex[0]];
                        refPos[0] = b1 - refRuns[refIndex[0] - 1];
                    } else {
                        refPos[0] = b1 + refRuns[refIndex[0]];
                        refIndex[0] = refIndex[0] + 1;
                        b1 = refPos[0] + refRuns[refIndex[0]];
                        refIndex[0] = refIndex[0] + 1;
                    }
                }
            }
        }
        int delta = b1 - a1;
        if (delta < -3) {
            // Each reference pair lying wholly left of a1 becomes a pass code, moving a0 to b2 and
            // shortening the run by the distance skipped. With a0 0, run 20 and refRuns 5, 3, 4:
            // one pass, a0 8, run 12, b1 12, so delta is -8 and horizontal mode follows.
            while (refIndex[0] < refRuns.length && b1 + refRuns[refIndex[0]] < a1) {
                trace[traceCount[0]] = "Pass";
                traceCount[0] = traceCount[0] + 1;
                bitWriter.writeCode(CodeTable.createAlternate());
                refPos[0] = b1 + refRuns[refIndex[0]];
                refIndex[0] = refIndex[0] + 1;
                b1 = refPos[0] + refRuns[refIndex[0]];
                refIndex[0] = refIndex[0] + 1;
                pendingRun[0] = pendingRun[0] - (refPos[0] - a0);
                a0 = refPos[0];
            }
            delta = b1 - a1;
        }
        if (delta < -3 || delta > 3) {
            // Stepping back one leaves refPos unchanged, so the next call sums the same reference
            // run and finds the same b1 again.
            refIndex[0] = refIndex[0] - 1;
            horizontal = true;
        } else {
            if (delta == 0) {
                trace[traceCount[0]] = "V0";
                traceCount[0] = traceCount[0] + 1;
            } else if (delta < 0) {
                trace[traceCount[0]] = StringHelper.concatObjects(new Object[]{"VR", Integer.valueOf(delta), -1});
                traceCount[0] = traceCount[0] + 1;
            } else {
                trace[traceCount[0]] = StringHelper.concatObjects(new Object[]{"VL", Integer.valueOf(delta)});
                traceCount[0] = traceCount[0] + 1;
            }
            // delta from -3 to 3 selects the vertical code, and refPos moves to b1 for the next
            // search.
            bitWriter.writeCode(CodeTable.forIndex(delta));
            refPos[0] = b1;
        }
        return horizontal;
    }

    /**
     * Writes the horizontal prefix and then both runs, the second in the palette's current color;
     * callers toggle the palette so that index belongs to the second run.
     */
    private static void encodeHorizontalMode(BitWriter bitWriter, ColorPalette colorPalette, int firstRun, int secondRun) {
        bitWriter.writeCode(CodeTable.createDefault());
        // the first run has the color opposite to the current index
        int firstColor = colorPalette.index + 1;
        if (firstColor > 1) {
            firstColor = 0;
        }
        writeRunLength(bitWriter, firstColor, firstRun);
        writeRunLength(bitWriter, colorPalette.index, secondRun);
    }

    private static void appendHorizontalText(String[] trace, int[] traceCount, int firstRun, int secondRun) {
        trace[traceCount[0]] = StringHelper.format("Horiz {0},{1}", new Object[]{Integer.valueOf(firstRun), Integer.valueOf(secondRun)});
        traceCount[0] = traceCount[0] + 1;
    }

    /**
     * Codes pixels start to end-1 of one row against refLine, appending each finished run to
     * codingLine when it is not null. A color change closes a run, which is coded at once by
     * encodeTwoDimMode or, if the previous run needed horizontal mode, paired with it. Returns the
     * number of pixels consumed.
     */
    private int encodeRowSegment(Color[] colors, int start, int end, int rowWidth, BitWriter bitWriter, int[] refLine, int[] refIndex, int[] codingLine, int[] codingCount, boolean alignRows) {
        String[] trace = new String[rowWidth + 1];
        int[] traceCount = {0};
        int level = modeState.currentLevel();
        int run = runLength;
        boolean pendingHorizontal = false;
        int firstRun = 0;
        for (int pos = start; pos < end; pos++) {
            // The weights 30, 59 and 11 sum to 100, so the weighted sum spans 0 to 25500 and 12750
            // below is half that range.
            Color color = MyColor.normalize(colors[pos]);
            // weighted luminance far from the current level ends the run
            if (PclUtils.abs((color.getRed() * 30) + (color.getGreen() * 59) + (color.getBlue() * 11) - level) > 12750) {
                if (codingLine != null) {
                    codingLine[codingCount[0]++] = run;
                }
                // The run just ended is the second half of a pending horizontal pair.
                if (pendingHorizontal) {
                    encodeHorizontalMode(bitWriter, modeState, firstRun, run);
                    appendHorizontalText(trace, traceCount, firstRun, run);
                    pendingHorizontal = false;
                } else {
                    // columnPos has not yet counted the current pixel, so columnPos - run is the
                    // start of the ending run.
                    int[] runHolder = {run};
                    int[] refPosHolder = {runStart};
                    pendingHorizontal = encodeTwoDimMode(columnPos - run, runHolder, refPosHolder, refLine, refIndex, bitWriter, trace, traceCount);
                    runStart = refPosHolder[0];
                    // Pass codes may have shortened the run, so the horizontal pair carries the
                    // remainder left in runHolder.
                    if (pendingHorizontal) {
                        firstRun = runHolder[0];
                    }
                }
                // Toggling after coding makes the palette index name the color of the run now
                // starting, which a pending pair relies on.
                modeState.toggle();
                level = modeState.currentLevel();
                run = 0;
            }
            run++;
            columnPos++;
            if (columnPos == rowWidth) {
                if (codingLine != null) {
                    codingLine[codingCount[0]++] = run;
                }
                if (pendingHorizontal) {
                    encodeHorizontalMode(bitWriter, modeState, firstRun, run);
                    appendHorizontalText(trace, traceCount, firstRun, run);
                } else {
                    int[] runHolder = {run};
                    int[] refPosHolder = {runStart};
                    pendingHorizontal = encodeTwoDimMode(columnPos - run, runHolder, refPosHolder, refLine, refIndex, bitWriter, trace, traceCount);
                    runStart = refPosHolder[0];
                    // A row-final run that needs horizontal mode goes out paired with a
                    // zero-length second run; toggling first gives the first run the ending run's
                    // own color.
                    if (pendingHorizontal) {
                        modeState.toggle();
                        encodeHorizontalMode(bitWriter, modeState, runHolder[0], 0);
                        appendHorizontalText(trace, traceCount, runHolder[0], 0);
                    }
                }
                // Every row restarts in the reset color, and runStart returns to 0 below so the
                // next row searches its reference from the start.
                modeState.resetIndex();
                level = modeState.currentLevel();
                if (alignRows) {
                    bitWriter.nextByte();
                }
                bitWriter.finish();
                run = 0;
                columnPos = 0;
                runStart = 0;
                pendingHorizontal = false;
            }
        }
        // A run still open at end is kept for the next call, which continues the same row.
        runLength = run;
        return end - start;
    }

    /**
     * Codes pixels one-dimensionally, writing each run as soon as a color change or the row end
     * closes it, and stores runs from runIndex when runs is not null. The slot reached goes to
     * lastRunIndex so the next segment of the row keeps filling the same array.
     */
    private int encodeRunSegment(Color[] colors, int start, int end, int rowWidth, BitWriter bitWriter, int[] runs, int runIndex) {
        int level = modeState.currentLevel();
        int run = runLength;
        for (int pos = start; pos < end; pos++) {
            Color color = MyColor.normalize(colors[pos]);
            // At a row start run is 0, so a row opening in the other color first writes a
            // zero-length run in the reset color.
            if (PclUtils.abs((color.getRed() * 30) + (color.getGreen() * 59) + (color.getBlue() * 11) - level) > 12750) {
                if (runs != null) {
                    runs[runIndex] = run;
                    runIndex++;
                }
                writeRunLength(bitWriter, modeState.index, run);
                modeState.toggle();
                level = modeState.currentLevel();
                run = 0;
            }
            run++;
            columnPos++;
            if (columnPos == rowWidth) {
                if (runs != null) {
                    runs[runIndex] = run;
                    runIndex++;
                }
                writeRunLength(bitWriter, modeState.index, run);
                // One-dimensional rows always call nextByte before finish, with no alignRows
                // choice.
                bitWriter.nextByte();
                bitWriter.finish();
                modeState.resetIndex();
                level = modeState.currentLevel();
                run = 0;
                columnPos = 0;
            }
        }
        runLength = run;
        lastRunIndex = runIndex;
        return end - start;
    }

    /**
     * Writes a run as makeup codes followed by one terminating code, from the white table for
     * color 0 and the black table otherwise.
     */
    private static void writeRunLength(BitWriter bitWriter, int colorIndex, int length) {
        int[] codes;
        if (colorIndex == 0) {
            codes = CodeTables.whiteCodes();
        } else {
            codes = CodeTables.blackCodes();
        }
        // Entry 12 of the extended makeup table is repeated as long as the run is at least its
        // extra length.
        CodeTable largest = CodeTable.fromArray(CodeTables.extendedMakeupCodes(), 12);
        while (length >= largest.getExtra()) {
            length -= largest.getExtra();
            bitWriter.writeCode(largest);
        }
        if (length >= CodeTable.fromArray(CodeTables.extendedMakeupCodes(), 0).getExtra()) {
            // (length >> 6) - 28 picks the extended entry for the run's multiple of 64; a
            // remainder of 2000 gives 31 - 28 = 3.
            CodeTable makeup = CodeTable.fromArray(CodeTables.extendedMakeupCodes(), (length >> 6) - 28);
            bitWriter.writeCode(makeup);
            length -= makeup.getExtra();
        }
        if (length >= CodeTable.fromArray(codes, 64).getExtra()) {
            // (length >> 6) + 63 picks the color's makeup code; 130 gives 2 + 63 = 65, and that
            // code's extra is then taken off.
            CodeTable makeup = CodeTable.fromArray(codes, (length >> 6) + 63);
            bitWriter.writeCode(makeup);
            length -= makeup.getExtra();
        }
        // The leftover length indexes the terminating code directly, so a zero-length run gets
        // entry 0.
        bitWriter.writeCode(CodeTable.fromArray(codes, length));
    }
}
