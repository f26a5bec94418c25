/*
 * Pulls tokens from a TextScanner one at a time and writes each batch of runs to an RtfWriter2 as
 * RTF text. isEnabled and resetState drive the loop: while not finished, each call asks the
 * scanner for one token and passes it to processToken. Token type 1 sets finished. Type 2 walks
 * the current token's runs. It writes space-type runs as spaces, line breaks as \line, tab runs as
 * \tab, 0x28000000 runs as no-break spaces and text runs as raw characters. dispose releases the
 * scanner and drops the output.
 */
package com.aspose.email;

import com.aspose.email.ms.System.DisposeHelper;
import com.aspose.email.ms.System.IDisposable;

// Writes scanned runs as RTF text.
class RtfTextConverter extends AbstractCapabilityHolder implements IDisposable {
    TextScanner scanner;
    RtfWriter2 output;
    boolean finished;

    /**
     * fmt is a result of TextScanner.nextToken; type 3 and any unknown type write nothing.
     */
    void processToken(int fmt) {
        switch (fmt) {
        case 1:
            finished = true;
            break;
        case 2:
            Token.RunSkipper inst = scanner.getCurrentToken()
                .skipper().self().copy();
            for (;;) {
                if (!inst.skipZeroRuns()) {
                    break;
                }
                TokenCursor pos = inst.iterator().duplicate();
                if ((pos.getRunData() & 0xFFFFFFFFL) == 0x01000000L) {
                    switch ((int) pos.getRunValue()) {
                    case 0x08000000:
                    case 0x20000000:
                        // One space is written per unit of getNumericValue, so a count of 3 writes
                        // three spaces.
                        for (int i = 0; i < pos.getNumericValue(); ++i) {
                            output.write(" ");
                        }
                        continue;
                    case 0x10000000:
                        // A line-break run writes one \line, however many break characters it
                        // covered, so a scanned \r\n pair gives a single break.
                        output.writeWithBreak("\\line\r\n", false);
                        continue;
                    case 0x18000000:
                        for (int i = 0; i < pos.getNumericValue(); ++i) {
                            output.writeWithBreak("\\tab", true);
                        }
                        continue;
                    case 0x28000000:
                        for (int i = 0; i < pos.getNumericValue(); ++i) {
                            output.write("\u00a0");
                        }
                        continue;
                    case 0x30000000:
                        output.writeChars(pos.getChars(), pos.getOffset(),
                                          pos.getLength());
                        continue;
                    default:
                        continue;
                    }
                }
                pos.getRunData();
            }
            return;
        case 3:
            break;
        default:
            return;
        }
    }

    @Override
    public boolean isEnabled() {
        // Each call advances by at most one token, so callers poll isEnabled until it returns
        // true.
        if (!finished) {
            resetState();
        }
        return finished;
    }

    @Override
    public void resetState() {
        if (!finished) {
            int tok = scanner.nextToken();
            // A 0 result means the source supplied no data; finished stays false and a later call
            // tries again.
            if (tok != 0) processToken(tok);
        }
    }

    @Override
    public void dispose() {
        if (scanner != null) scanner.dispose();
        scanner = null;
        output = null;
        DisposeHelper.markDisposed(this);
    }
}
