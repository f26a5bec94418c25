/*
 * Builds a pipeline that decodes text, scans it into runs and hands them to an RtfWriter.
 * applyFromStream and applyToStream each wrap their stream end in a DecodingReader and an
 * RtfWriter. createReader then joins these with a TextScanner inside a ReaderWriterTask. When an
 * encoding name or label is set, it also passes a declared byte source to the task. The two
 * directions differ in which side of the transformer the stream sits on and in the flags given to
 * the reader and writer. onEvent keeps inputEncoding in step with property 0 before passing the
 * event on.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.encoding.CodePage;

class StreamTextReaderFactory extends BufferedTransform {
    private boolean detectEncoding;
    // 1 selects StreamLoader, any other value BufferedTextSource
    private int encodingType;
    private int bufferSize;
    private boolean flushOnEnd;
    private int lineLimit;
    private boolean lenient;
    private boolean strictMode;
    private String encodingName;
    private String encodingLabel;
    private CodePage inputEncoding;
    private ByteStream innerStream;
    ByteStream stream;

    StreamTextReaderFactory() {
        super();
        // bufferSize becomes the TextScanner's initial token capacity.
        this.bufferSize = 512;
        this.flushOnEnd = true;
        this.detectEncoding = true;
    }

    private AbstractCapabilityHolder createReader(ByteSource scanner, ParseStateMachine reader) {
        this.completed = true;
        DisposableComponent declaredByteSource = null;
        if (this.encodingName != null || this.encodingLabel != null) {
            declaredByteSource = (this.encodingType != 1) ?
                (DisposableComponent) (new BufferedTextSource(this.encodingName, this.encodingLabel)) :
                (DisposableComponent) (new StreamLoader(this.encodingName, this.encodingLabel, this.encodingType, false, null));
        }
        // strictMode becomes the scanner's simple-mode flag, which sends runs through its
        // quote-indent handling; lenient becomes its legacy flag.
        TextScanner mixedReader = new TextScanner(scanner, this.strictMode, this.lenient, this.bufferSize);
        return new ReaderWriterTask(mixedReader, reader, declaredByteSource, this.innerStream, this.flushOnEnd, this.lineLimit);
    }

    @Override
    AbstractCapabilityHolder applyFromStream(ByteStream input, StreamTransformer transformer) {
        DecodingReader byteReader = new DecodingReader(input, false,
            this.inputEncoding, this.detectEncoding, 4096, 0,
            super.getReadBufferSize(), this, transformer);
        RtfWriter rtfProcessor = new RtfWriter(transformer, false, false, this,
            null, null, this.stream);
        return createReader(byteReader, rtfProcessor);
    }

    @Override
    AbstractCapabilityHolder applyToStream(StreamTransformer transformer, ByteStream output) {
        DecodingReader encReader = new DecodingReader(transformer, true,
            this.inputEncoding, this.detectEncoding, 4096, 0,
            super.getReadBufferSize(), this, null);
        RtfWriter rfWriter = new RtfWriter(output, true, false, this,
            transformer, null, this.stream);
        return createReader(encReader, rfWriter);
    }

    @Override
    void onEvent(int propertyId, Object value) {
        if (propertyId == 0) {
            // Property 0 carries the input CodePage; any other value type fails the cast with
            // ClassCastException.
            this.inputEncoding = (CodePage)value;
        }
        super.onEvent(propertyId, value);
    }

    void setInputEncoding(CodePage encoding) { this.inputEncoding = encoding; }
}
