/* Stand-in for com.aspose.email.PositionedReader (outside email-engine internal): a
   shared source that reads bytes at a given position; its users retain and release it. */
package com.aspose.email;

abstract class PositionedReader {
    abstract long getLength();

    /** Reads up to count bytes at position into buffer; 0 at the end. */
    abstract int readAt(long position, byte[] buffer, int offset, int count);

    abstract void retain();

    abstract void release();
}
