/*
 * Gives process-wide console text I/O on top of the JVM's standard streams. A static initializer
 * runs when the class loads and builds two auto-flushing writers and one reader, each over a small
 * BaseStream adapter. ConsoleOutputStream forwards bytes to a PrintStream, and ConsoleInputStream
 * pulls bytes from an InputStream. The writers encode text with the encoding captured in
 * outputState, and the reader decodes with inputState. Static callers such as write(Object) use
 * these fields directly, because the initializer has finished before any of them can run.
 */
package com.aspose.ms.System;

import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.StreamReader;
import com.aspose.ms.System.io.StreamWriter;
import com.aspose.ms.System.io.TextReader;
import com.aspose.ms.System.io.TextWriter;
import com.aspose.ms.System.text.CodePageEncoding;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

/**
 * The Console class represents the standard input, output, and error
 * streams for console applications. This class cannot be inherited.
 */
public final class Console {
    /**
     * Every member is static, so an instance carries no state of its own.
     */
    public Console() {
    }

    public static void write(Object obj) {
        // out is assigned in the static initializer, which the JVM completes before this static
        // method can execute.
        out.write(obj);
    }

    private static TextWriter out;
    private static TextWriter err;
    private static TextReader input;
    /**
     * These two fields must stay declared above the static block: Java runs static initializers in
     * text order, so moving them below the block would make it read null encodings.
     */
    private static CodePageEncoding inputState = CodePageEncoding.getDefault();
    private static CodePageEncoding outputState = CodePageEncoding.getDefault();

    private static BaseStream createStdout() {
        return new Console.ConsoleOutputStream(java.lang.System.out);
    }

    static {
                CodePageEncoding inEncoding = inputState;
                CodePageEncoding outEncoding = outputState;

                
                // Each writer gets its own StreamWriter and its own adapter instance, so the two
                // writers share no buffering or stream-wrapper state.
                StreamWriter streamWriter = new StreamWriter(Console.createStdout(), outEncoding);
                // With auto-flush on, each write is pushed through to the PrintStream at once
                // instead of waiting in the StreamWriter until an explicit flush.
                streamWriter.setAutoFlush(true);
                Console.out = TextWriter.synchronizedWriter(streamWriter);
                streamWriter = new StreamWriter(Console.createStdout(), outEncoding);
                streamWriter.setAutoFlush(true);
                Console.err = TextWriter.synchronizedWriter(streamWriter);

                // The reader decodes raw bytes from the JVM standard input using the input
                // encoding captured above.
                Console.input = new StreamReader(new Console.ConsoleInputStream(java.lang.System.in), inEncoding);
            }

    /**
     * Write-only, non-seekable adapter: length and position report 0 instead of throwing, while
     * reading, seeking, positioning and resizing throw UnsupportedOperationException.
     */
    static final class ConsoleOutputStream extends BaseStream {
        private PrintStream stream;

        /**
         * Private, so only Console can create these adapters.
         */
        private ConsoleOutputStream(PrintStream stream) {
            this.stream = stream;
        }

        @Override
        public final boolean canRead() {
            return false;
        }

        @Override
        public final boolean canSeek() {
            return false;
        }

        @Override
        public final boolean canWrite() {
            return true;
        }

        @Override
        public final long getLength() {
            return 0;
        }

        @Override
        public final long getPosition() {
            return 0;
        }

        @Override
        public final void setPosition(long value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void flush() {
            this.stream.flush();
        }

        @Override
        public final int read(byte[] buffer, int offset, int count) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final long seek(long offset, int origin) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void setLength(long value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void write(byte[] buffer, int offset, int count) {
            // PrintStream.write declares no IOException, so no wrapping is needed here, unlike
            // ConsoleInputStream.read.
            this.stream.write(buffer, offset, count);
        }
    }

    /**
     * Read-only counterpart of ConsoleOutputStream: only read does real work, and flush, write and
     * every positioning call throw UnsupportedOperationException.
     */
    static final class ConsoleInputStream extends BaseStream {
        private InputStream stream;

        private ConsoleInputStream(InputStream stream) {
            this.stream = stream;
        }

        @Override
        public final boolean canRead() {
            return true;
        }

        @Override
        public final boolean canSeek() {
            return false;
        }

        @Override
        public final boolean canWrite() {
            return false;
        }

        @Override
        public final long getLength() {
            return 0;
        }

        @Override
        public final long getPosition() {
            return 0;
        }

        @Override
        public final void setPosition(long value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void flush() {
            throw new UnsupportedOperationException();
        }

        @Override
        public final int read(byte[] buffer, int offset, int count) {
            try {
                // Returns the number of bytes read, or -1 at end of input as InputStream defines,
                // and may block until input arrives.
                return stream.read(buffer, offset, count);
            } catch (IOException e) {
                // The override declares no checked exceptions, so an IOException is rethrown
                // unchecked with the original kept as its cause.
                throw new RuntimeException(e);
            }
        }

        @Override
        public final long seek(long offset, int origin) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void setLength(long value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public final void write(byte[] buffer, int offset, int count) {
            throw new UnsupportedOperationException();
        }
    }
}
