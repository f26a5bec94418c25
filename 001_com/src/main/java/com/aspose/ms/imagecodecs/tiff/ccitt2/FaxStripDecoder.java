/*
 * Decodes one rectangle of a fax-coded strip image into pixels and blits them to a sink. visit
 * builds one RunFiller for the rectangle. While that filler has rows left, visit positions the
 * StripBitReader at the current row and decodes lines by the owner's fax type: run lengths per
 * line with byte alignment, lines separated by end-of-line codes, or lines coded against the
 * previous line through FaxRunCollector. pendingRun, eolFlag and refRuns persist across lines and
 * calls; they carry make-up totals, a consumed end-of-line code and the last reference line.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt2;

import com.aspose.ms.imagecodecs.lzw.BoundsVisitor;
import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.lzw.ShortPoint;
import com.aspose.ms.imagecodecs.tiff.ccitt.CodeWord;
import com.aspose.ms.imagecodecs.tiff.ccitt.RunFiller;
import com.aspose.ms.imagecodecs.tiff.ccitt.StripBitReader;
import com.aspose.ms.imagecodecs.tiff.decoding.ccitt3.CodeTables;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;

class FaxStripDecoder implements BoundsVisitor {
    private final FaxDecoder decoder;
    private final PixelBlitter sink;
    private final int rowCount;
    private final StripBitReader bits;
    private int pendingRun;
    private int eolFlag;
    private int[] refRuns;

    /// <summary>
    /// Initializes a new instance of the <see cref="FaxStripDecoder" /> class.
    /// </summary>
    /// <param name="decoder">Owning decoder.</param>
    /// <param name="stream">Source stream.</param>
    /// <param name="sink">Receives the decoded pixels.</param>
    public FaxStripDecoder(FaxDecoder decoder, ByteOrderStream stream, PixelBlitter sink) {
        this.decoder = decoder;
        this.sink = sink;
        long[] stripOffsets = decoder.getTags().getStripOffsets();
        rowCount = decoder.getRowsPerStrip();
        bits = new StripBitReader(stream.getBaseStream(), decoder.getTags(),
                decoder.getImageHeight(), stripOffsets.length, rowCount);
    }

    /// <summary>
    /// Decodes the image rectangle and passes its pixels to the sink.
    /// </summary>
    /// <param name="r">Image rectangle.</param>
    public void visit(Rectangle2 r) {
        RunFiller stateRef = new RunFiller(r.copy(), 0, decoder.getImageWidth(),
                decoder.getTags().getPhotometricInterpretation() == 0);

        while (stateRef.hasRemaining()) {
            bits.readBits(stateRef.getRow());
            switch (decoder.getFaxType()) {
                case 2:
                    // Type 2 decodes exactly rowCount lines, and each one starts on a byte
                    // boundary.
                    for (int lineCount = rowCount; lineCount > 0; lineCount--) {
                        stateRef.nextRow();
                        readRunLengths(bits, stateRef, decoder.getImageWidth(), false);
                        bits.alignToByte();
                    }
                    break;
                case 3:
                    // Bit 0 of T4Options selects 1D lines only (0) or a per-line 1D/2D choice (1).
                    // Fill-bit padding before each end-of-line code is skipped by hasNextRun.
                    switch ((int) (decoder.getTags().getT4Options() & 1)) {
                        case 0:
                            // hasNextRun must find an end-of-line code before each line; if none
                            // is found, the strip ends early.
                            for (
                                    int lineCount = rowCount;
                                    lineCount > 0 && hasNextRun(bits);
                                    lineCount--) {
                                stateRef.nextRow();
                                readRunLengths(bits, stateRef, decoder.getImageWidth(), false);
                            }
                            break;
                        case 1:
                            decodeOneDimRuns(bits, decoder.getImageWidth(), stateRef, decoder.getRowsPerStrip());
                            break;
                    }

                    break;
                case 4:
                    // Starting reference: one run across the whole width followed by a zero run,
                    // so the first line is coded against a line with no changes.
                    int[] movingPrevRuns = {decoder.getImageWidth(), 0};
                    // 2D group:
                    decodeTwoDimRuns(bits, decoder.getImageWidth(), movingPrevRuns, rowCount,
                            stateRef);
                    break;

                default:
                    break;
            }
        }
        sink.blit(r.copy(), stateRef.getPixels(), r.getLocation().copy(),
                new ShortPoint(r.getRight(), r.getBottom()));
    }

    /**
     * Decodes one line of run-length codes until width pixels are covered, or until an end code or
     * a rejected fill stops it. Make-up lengths gather in pendingRun and are added to the next
     * terminating code, so 128 then 5 fills 133. With track set, each length is also recorded and
     * the array is returned; otherwise the result is null.
     */
    private int[] readRunLengths(StripBitReader bits, RunFiller state, int w,
                                 boolean track) {
        int[] trackedRuns = null;
        int trackedCount = 0;
        if (track) {
            trackedRuns = new int[w + 1];
        }
        int covered = 0;
        boolean stop = false;
        while (!stop && covered < w) {
            CodeWord codeword = readCodeEntry(bits, state.getColor());
            bits.skipBits(codeword.getBitValue() & 0xFF);
            switch (codeword.getBitCount()) {
                case 7:
                case 8:
                    int value = pendingRun + codeword.getRunLength();
                    // If an array is handed to us (tracking on), then we
                    // need to track what we filled.
                    if (trackedRuns != null && trackedCount < trackedRuns.length) {
                        trackedRuns[trackedCount++] = value;
                    }

                    // On a rejected fill pendingRun is kept, so its total carries into the next
                    // call.
                    if (!state.fillRun(value)) {
                        stop = true;
                    } else {
                        pendingRun = 0;
                        state.commitRun();
                        covered += value;
                    }

                    break;
                case 9:
                case 10:
                case 11:
                    pendingRun += codeword.getRunLength();
                    break;
                case 12:
                    // Recorded so that hasNextRun skips its search for the zero prefix.
                    eolFlag = 1;
                    stop = true;
                    state.flushPending();
                    break;
                default:
                    stop = true;
                    state.flushPending();
                    break;
            }
        }

        return trackedRuns;
    }

    /**
     * White (color 0) codes are read 12 bits wide from the white table, and others 13 bits wide
     * from the black table. A read of zero or less yields a fixed code word built from (12, 0, 0)
     * instead of a table lookup.
     */
    private CodeWord readCodeEntry(StripBitReader bits, int color) {
        int bitWidth = 13;
        int[] codeTable = CodeTables.blackTable();
        if (color == 0) {
            codeTable = CodeTables.whiteTable();
            bitWidth = 12;
        }

        int nextBits = bits.readBitsMasked(bitWidth, true);

        CodeWord codeword;
        if (nextBits > 0) {
            codeword = CodeWord.fromTable(codeTable, nextBits);
        } else {
            codeword = new CodeWord((byte) 12, (byte) 0, 0);
        }

        return codeword;
    }

    /**
     * Decodes up to lineCount lines, each against the runs collected from the line before. Each
     * collector is released after its line, so the next one can take over the filler.
     */
    private void decodeTwoDimRuns(StripBitReader bits, int width, int[] previousRuns, int lineCount,
                                  RunFiller output) {
        while (lineCount > 0 && output.hasRemaining()) {
            output.nextRow();

            FaxRunCollector collector = new FaxRunCollector(output, width);
            collector.decodeLine(bits, previousRuns);
            previousRuns = collector.getRuns();
            collector.release();
            lineCount--;
        }
    }

    /// <summary>
    /// Decodes lines whose coding is chosen per line by a tag bit.
    /// </summary>
    /// <param name="bits">
    /// The bits.
    /// </param>
    /// <param name="rowWidth">
    /// Width of the row.
    /// </param>
    /// <param name="state">
    /// The state.
    /// </param>
    /// <param name="lineCount">
    /// Number of rows to read.
    /// </param>
    private void decodeOneDimRuns(StripBitReader bits, int rowWidth, RunFiller state, int lineCount) {
        while (state.hasRemaining() && lineCount > 0 && hasNextRun(bits)) {
            state.nextRow();

            // A set tag bit selects run length coding of the line:
            int flag1 = bits.peekBits(1);
            bits.skipBits(1);

            // One-dimensional lines are tracked, so their runs become the reference for a
            // following two-dimensional line.
            if (flag1 != 0) {
                refRuns = readRunLengths(bits, state, rowWidth, true);
            } else {
                FaxRunCollector collector = new FaxRunCollector(state, rowWidth);
                // refRuns is a field, so a reference left by an earlier call is reused; a single
                // full-width run stands in only when none exists yet.
                int[] reference = refRuns != null ? refRuns : new int[]{rowWidth, 0};
                collector.decodeLine(bits, reference);
                refRuns = collector.getRuns();
                collector.release();
            }

            lineCount--;
        }
    }

    /**
     * Moves past the next end-of-line code and returns true, or returns false when the bits run
     * out. Unless one was just consumed, single bits are skipped until 11 zero bits lie ahead.
     * Then zero bytes are skipped, then the remaining zero bits, and finally the closing 1 bit.
     */
    private boolean hasNextRun(StripBitReader bits) {
        if (eolFlag == 0) {
            for (; ; ) {
                if (bits.readBitsMasked(11, false) < 0) {
                    return false;
                }

                if (bits.peekBits(11) == 0) {
                    break;
                }

                bits.skipBits(1);
            }
        }

        for (; ; ) {
            if (bits.readBitsMasked(8, false) < 0) {
                return false;
            }

            // Example: ahead lie 000000000001; the first 8 bits are zero and skipped, the next
            // peek is nonzero, and so three zeros and the 1 are consumed.
            int b = bits.peekBits(8);
            if (b != 0) {
                while (bits.peekBits(1) == 0) {
                    bits.skipBits(1);
                }

                bits.skipBits(1);
                eolFlag = 0;
                return true;
            }

            bits.skipBits(8);
        }
    }
}
