/*
 * TokenWriter2 that yields a ScanToken; openNode records a 0x40000000 run carrying fmt, the
 * current offset and two values.
 */
package com.aspose.email;

class ScanTokenWriter extends TokenWriter2 {
    public void openNode(long fmt, int lo, int hi) {
        super.addRunEntry(0x40000000L, 0L, fmt, offset, lo, hi);
    }

    public ScanToken getScanToken() {
        // The cast holds because both constructors hand a ScanToken to the superclass.
        return (ScanToken)super.getToken();
    }

    public ScanTokenWriter(char[] settings, int startPos) {
        this(new ScanToken(), settings, startPos);
    }

    public ScanTokenWriter(ScanToken tok, char[] settings, int startPos) {
        super(tok, settings, startPos);
    }
}
