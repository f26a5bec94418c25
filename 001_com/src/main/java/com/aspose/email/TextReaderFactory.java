/*
 * Builds a pipeline that decodes input text, scans it into runs, renders them as HTML markup and
 * encodes the result. Both apply methods throw IllegalStateException when inputEncoding is unset.
 * Each pairs a DecodingReader with an EncodingWriter that uses the input encoding unless an output
 * encoding was set. createReader joins a TextScanner, an HtmlMarkupWriter and an HtmlEmitter in a
 * ReaderWriterTask. When an encoding name or label is set, it builds a BufferedTextSource or
 * StreamLoader, which goes to the emitter or to the task depending on encodingType. onEvent
 * updates the encodings from properties 0 and 1.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.encoding.CodePage;
import com.aspose.email.private_.conversion.ObjectConverter;

class TextReaderFactory extends BufferedTransform {
    private boolean detectEncoding;
    private int bufferSize;
    private boolean flushOnEnd;
    private boolean preserveBytes;
    // 1 selects StreamLoader, any other value BufferedTextSource
    private int encodingType;
    private int lineLimit;
    private boolean lenient;
    private boolean strictMode;
    private String encodingName;
    private String encodingLabel;
    private CodePage outputEncoding;
    private CodePage inputEncoding;
    private boolean outputSameAsInput;
    private boolean trimLeading;
    private ByteStream stream;
    private TagHandler sourceInfo;

    TextReaderFactory() {
        super();
        this.detectEncoding = true;
        this.bufferSize = 512;
        // Starts true, so output follows the input encoding until setOutputEncoding is given a
        // non-null value.
        this.outputSameAsInput = true;
        this.flushOnEnd = true;
    }

    // Builds the scanner, HTML conversion and output stages for the given source and writer.
    private AbstractCapabilityHolder createReader(ByteSource source, CharWriter writer) {
        this.completed = true;

        DisposableComponent textSource = null;
        if (this.encodingName != null || this.encodingLabel != null) {
            // encodingType 1 builds a StreamLoader, which also receives preserveBytes and
            // sourceInfo; any other type builds a BufferedTextSource from the name and label only.
            textSource = (this.encodingType != 1) ?
                (DisposableComponent) (new BufferedTextSource(this.encodingName, this.encodingLabel)) :
                (DisposableComponent) (new StreamLoader(this.encodingName, this.encodingLabel, this.encodingType, this.preserveBytes, this.sourceInfo));
        }

        TextScanner mixedSource = new TextScanner(source, this.strictMode, this.lenient, this.bufferSize);
        HtmlMarkupWriter innerFormatter = new HtmlMarkupWriter(writer, this.preserveBytes, false);
        // The emitter receives the StreamLoader only when encodingType is 1, and null otherwise.
        HtmlEmitter htmlConverter = new HtmlEmitter(innerFormatter,
            this.encodingType == 1 ? ObjectConverter.tryCast(textSource, StreamLoader.class) : null,
            this.trimLeading, this.preserveBytes, this.sourceInfo);
        // The task receives the BufferedTextSource only when encodingType is not 1, so a declared
        // source goes to the emitter or to the task but never to both.
        return new ReaderWriterTask(mixedSource,
            htmlConverter,
            (encodingType == 1) ? null : (DisposableComponent) ObjectConverter.tryCast(textSource, BufferedTextSource.class),
            this.stream, this.flushOnEnd, this.lineLimit);
    }

    @Override
    AbstractCapabilityHolder applyFromStream(ByteStream input, StreamTransformer transformer) {
        // Checked before anything is built, because the DecodingReader always needs it and the
        // writer needs it whenever the output follows the input.
        if (this.inputEncoding == null) {
            throw new IllegalStateException("InputEncodingRequired");
        }

        DecodingReader byteReader = new DecodingReader(input, false,
            this.inputEncoding, this.detectEncoding, 4096, 0,
            super.getReadBufferSize(), this, transformer);
        EncodingWriter encWriter = new EncodingWriter(transformer, false, true,
            this.outputSameAsInput ? this.inputEncoding : this.outputEncoding,
            this.outputSameAsInput, this, null);
        return createReader(byteReader, encWriter);
    }

    @Override
    AbstractCapabilityHolder applyToStream(StreamTransformer transformer, ByteStream output) {
        if (this.inputEncoding == null) {
            throw new IllegalStateException("InputEncodingRequired");
        }

        DecodingReader encReader = new DecodingReader(transformer, true,
            this.inputEncoding, this.detectEncoding, 4096, 0,
            super.getReadBufferSize(), this, null);
        EncodingWriter encWriter = new EncodingWriter(output, true, true,
            this.outputSameAsInput ? this.inputEncoding : this.outputEncoding,
            this.outputSameAsInput, this, transformer);
        return createReader(encReader, encWriter);
    }

    @Override
    void onEvent(int propertyId, Object value) {
        switch (propertyId) {
        case 0:
            this.inputEncoding = (CodePage)value;
            break;
        case 1:
            // Property 1 sets outputEncoding but leaves outputSameAsInput unchanged, so the writer
            // uses the new value only after setOutputEncoding has cleared that flag.
            this.outputEncoding = (CodePage)value;
            break;
        default:
            break;
        }
        // The base class still sees every property, including 0 and 1.
        super.onEvent(propertyId, value);
    }

    void setInputEncoding(CodePage encoding) {
        this.inputEncoding = encoding;
    }

    CodePage getOutputEncoding() {
        return this.outputEncoding;
    }

    // A null output encoding means the input encoding is used for output.
    void setOutputEncoding(CodePage encoding) {
        this.outputEncoding = encoding;
        this.outputSameAsInput = (encoding == null);
    }

}
