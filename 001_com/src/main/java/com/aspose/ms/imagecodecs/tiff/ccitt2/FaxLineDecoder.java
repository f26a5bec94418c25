/*
 * Decodes one two-dimensionally coded fax line against a reference line, given as alternating run
 * lengths, and writes the pixels through a shared RunFiller. decodeLine reads mode codes, and for
 * each mode it either fills up to a reference change itself (pass), reads a pair of run-length
 * codes through decodeRuns (horizontal), or places the next color change relative to a reference
 * change through applyVerticalMode. refPixel and refRunIndex track the position on the reference
 * line, and decodedPixels tracks the written position. The helpers update these through
 * one-element arrays, and a true result from any step ends the line.
 */
package com.aspose.ms.imagecodecs.tiff.ccitt2;

import com.aspose.ms.imagecodecs.tiff.ccitt.CodeWord;
import com.aspose.ms.imagecodecs.tiff.ccitt.RunFiller;
import com.aspose.ms.imagecodecs.tiff.ccitt.StripBitReader;
import com.aspose.ms.imagecodecs.tiff.decoding.ccitt3.CodeTables;

abstract class FaxLineDecoder {
    // Run buffer.
    private final RunFiller state;
    // Width of the image.
    private final int width;

    /**
     * Returns Run buffer.
     */
    protected RunFiller getState() {
        return state;
    }

    /**
     * Initializes a new instance of the <see cref="FaxLineDecoder"/> class.
     *
     * @param state Run buffer.
     * @param width Image width.
     */
    protected FaxLineDecoder(RunFiller state, int width) {
        this.state = state;
        this.width = width;
    }

    /**
     * Decodes the line.
     *
     * @param bits    Bit reader.
     * @param workBuf Reference line buffer.
     */
    public void decodeLine(StripBitReader bits, int[] workBuf) {
        // Records up to width + 1 mode codes; any codes past that bound are dropped instead of
        // overflowing the array.
        CodeWord[] codeWords = new CodeWord[width + 1];
        int index = 0;
        int refPixel = 0;
        int decodedPixels = 0;
        int refRunIndex = 0;
        boolean atEol = false;

        // Seek beginning of next code on line:
        while (!atEol && decodedPixels < width) {
            // A negative value means the stream has run out, which ends the line without filling
            // the rest.
            int makeUp = bits.readBitsMasked(7, true);
            if (makeUp < 0) {
                break;
            }

            CodeWord rc = CodeWord.fromTable(CodeTables.modeTable(), makeUp);
            // Consumes the code's length, taken from the low byte of getBitValue; getBitCount then
            // selects the mode.
            bits.skipBits(rc.getBitValue() & 0xFF);
            if (index < codeWords.length) {
                codeWords[index++] = rc;
            }

            // Process the mode code:
            switch (rc.getBitCount()) {
                case 0:
                case 6:
                    break;

                case 1: // Pass code
                {
                    // Pass mode needs two more reference runs; without them the line is treated as
                    // ended.
                    if (refRunIndex + 1 >= workBuf.length) {
                        atEol = true;
                        break;
                    }

                    // Advance first reference bar:
                    refPixel += workBuf[refRunIndex++];

                    // Advance second reference bar:
                    refPixel += workBuf[refRunIndex++];

                    // Pixels up to the second reference change, filled without the commitRun call
                    // the other modes make: with runs 10 and 5 from position 0, 15 pixels are
                    // filled.
                    int notFilled = refPixel - decodedPixels;
                    // Fill the line up to the second reference bar:
                    if (!state.fillRun(notFilled)) {
                        atEol = true;
                    }

                    decodedPixels += notFilled;
                    break;
                }

                case 2: // Horizontal code
                {
                    // Decode proceeding black and white codes:
                    if (state.getColor() == 0) {
                        int[] decodedPixelsRef2 = {decodedPixels};
                        atEol = decodeRuns(12, bits, decodedPixelsRef2);
                        decodedPixels = decodedPixelsRef2[0];
                        if (!atEol) {
                            decodedPixelsRef2[0] = decodedPixels;
                            atEol = decodeRuns(13, bits, decodedPixelsRef2);
                            decodedPixels = decodedPixelsRef2[0];
                        }
                    } else {
                        int[] decodedPixelsRef3 = {decodedPixels};
                        atEol = decodeRuns(13, bits, decodedPixelsRef3);
                        decodedPixels = decodedPixelsRef3[0];
                        if (!atEol) {
                            decodedPixelsRef3[0] = decodedPixels;
                            atEol = decodeRuns(12, bits, decodedPixelsRef3);
                            decodedPixels = decodedPixelsRef3[0];
                        }
                    }

                    if (!atEol) {
                        // Advance one or multiple bars that takes the reference line behind the written line:
                        while (refRunIndex < workBuf.length - 1 && refPixel + workBuf[refRunIndex] <= decodedPixels) {
                            refPixel += workBuf[refRunIndex++];
                            refPixel += workBuf[refRunIndex++];
                        }
                    }

                    break;
                }

                // The three vertical modes place the next change at the reference change plus 0,
                // plus the code's run length, or minus it.
                case 3: // Vertical code, distance is 0
                {
                    int[] refRunIndexRef1 = {refRunIndex};
                    int[] refPixelRef1 = {refPixel};
                    int[] decodedPixelsRef1 = {decodedPixels};
                    atEol = applyVerticalMode(workBuf, refRunIndexRef1, refPixelRef1, decodedPixelsRef1, 0);
                    refRunIndex = refRunIndexRef1[0];
                    refPixel = refPixelRef1[0];
                    decodedPixels = decodedPixelsRef1[0];
                    break;
                }

                case 4: // Vertical code, positive distance
                {
                    int[] refRunIndexRef4 = {refRunIndex};
                    int[] refPixelRef4 = {refPixel};
                    int[] decodedPixelsRef4 = {decodedPixels};
                    atEol = applyVerticalMode(workBuf, refRunIndexRef4, refPixelRef4, decodedPixelsRef4,
                            rc.getRunLength());
                    refRunIndex = refRunIndexRef4[0];
                    refPixel = refPixelRef4[0];
                    decodedPixels = decodedPixelsRef4[0];
                    break;
                }

                case 5: // Vertical code, negative distance
                {
                    int[] refRunIndexRef5 = {refRunIndex};
                    int[] refPixelRef5 = {refPixel};
                    int[] decodedPixelsRef5 = {decodedPixels};
                    atEol = applyVerticalMode(workBuf, refRunIndexRef5, refPixelRef5, decodedPixelsRef5,
                            -rc.getRunLength());
                    refRunIndex = refRunIndexRef5[0];
                    refPixel = refPixelRef5[0];
                    decodedPixels = decodedPixelsRef5[0];
                    break;
                }

                case 12: // End of the line
                {
                    atEol = true;

                    // A further 4 bits are consumed after the end-of-line code when they are
                    // available.
                    if (bits.readBitsMasked(4, true) != -1) {
                        bits.skipBits(4);
                    }

                    break;
                }

                // Any other mode ends the line.
                default:
                    atEol = true;
                    break;
            }
        }
    }


    /**
     * Reads make-up codes (kinds 9 to 11) and sums their lengths until a terminating code (kind 7
     * or 8) adds its own length; the total is then filled and committed, so make-up 64 then
     * terminating 3 fills 67. Returns true only when the filler rejects the run; a read of zero or
     * less, or any other code, ends the loop without filling.
     */
    private boolean decodeRuns(int bitWidth, StripBitReader bits, int[] decodedPixels) {
        int totalRunLength = 0;

        int[] codeTable = CodeTables.whiteTable();
        if (state.getColor() == 1) {
            codeTable = CodeTables.blackTable();
        }

        boolean atEol = false;
        boolean loop = true;

        while (loop) {
            int nextBits = bits.readBitsMasked(bitWidth, true);
            if (nextBits <= 0) {
                break;
            }

            CodeWord rcw = CodeWord.fromTable(codeTable, nextBits);
            bits.skipBits(rcw.getBitValue() & 0xFF);

            switch (rcw.getBitCount()) {
                case 7:
                case 8:
                    totalRunLength += rcw.getRunLength();

                    if (!state.fillRun(totalRunLength)) {
                        atEol = true;
                    } else {
                        decodedPixels[0] += totalRunLength;
                        state.commitRun();
                    }

                    loop = false;
                    break;
                case 9:
                case 10:
                case 11:
                    totalRunLength += rcw.getRunLength();
                    break;
                default:
                    loop = false;
                    break;
            }
        }

        return atEol;
    }


    /**
     * Places the next change at a reference change plus offset and fills up to it. Returns true
     * when the line must end: the index is out of range, no reference pair is left, or the fill is
     * rejected.
     */
    private boolean applyVerticalMode(int[] refRuns, int[] refRunIndex, int[] refNextBarPos,
                                      int[] bmRunLength, int offset) {
        if (refRunIndex[0] < 0 || refRunIndex[0] >= refRuns.length) {
            return true;
        }

        // Candidate reference change: the position reached after the run at refRunIndex.
        int nextBarPos = refNextBarPos[0] + refRuns[refRunIndex[0]];
        int step = 1;

        // nextBarPos == first b1 to the right
        if (bmRunLength[0] > 0 || nextBarPos + offset < 0) {
            while (nextBarPos <= bmRunLength[0]
                    || nextBarPos + offset <= bmRunLength[0]) // Search first reference!
            {
                if (refRunIndex[0] + step + 1 >= refRuns.length) {
                    return true;
                }

                nextBarPos += refRuns[refRunIndex[0] + step++];
                nextBarPos += refRuns[refRunIndex[0] + step++];
            }
        }

        // With reference runs 10 and 5, refNextBarPos 0, nothing written and offset +1, value is
        // 11 and 11 pixels are filled.
        int value = nextBarPos + offset;
        int delta = value - bmRunLength[0];

        boolean lineFilled = !state.fillRun(delta);

        if (!lineFilled) {
            bmRunLength[0] = value;
            state.commitRun();
            // go one step back and bring 'refNextBarPos' in track with 'bmRunLength'
            if (refNextBarPos[0] > bmRunLength[0]) {
                if (refRunIndex[0] > 0) {
                    refNextBarPos[0] -= refRuns[--refRunIndex[0]];
                }
            }
            // or go forward until 'refNextBarPos' catches up with 'bmRunLength'
            else {
                refNextBarPos[0] += refRuns[refRunIndex[0]++];
                while (refNextBarPos[0] < width && refRunIndex[0] < refRuns.length - 1
                        && refNextBarPos[0] + refRuns[refRunIndex[0]] <= bmRunLength[0]) {
                    refNextBarPos[0] += refRuns[refRunIndex[0]++];
                    refNextBarPos[0] += refRuns[refRunIndex[0]++];
                }
            }
        }

        return lineFilled;
    }
}
