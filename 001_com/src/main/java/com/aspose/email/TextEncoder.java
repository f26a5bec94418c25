/*
 * Builds a conversion pipeline: a DecodingReader over the source feeds an HtmlTokenizer, then an
 * optional inflating stage, then a TokenWriter that writes through a MarkupTextWriter into an
 * EncodingWriter. When outputMode is 1, an HtmlTokenWriter takes the tokenizer output directly
 * instead. The input code page must be set, through setCodec or onEvent id 0, before either apply
 * method runs. The output uses that same code page while useInputEncoding is true, and otherwise
 * uses the one from onEvent id 1.
 */
package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.encoding.CodePage;

class TextEncoder extends BufferedTransform
{
    private boolean autoDetect = true;
    private boolean flushOnWrite = true;
    private boolean isFragment;
    private boolean keepWhitespace;
    private StringMatcher matcher;
    private String charsetName;
    private int mode;
    private String altCharsetName;
    private CodePage codec;
    private int outputMode;
    private boolean inflate;
    private CodePage fallbackEncoding;
    private boolean useInputEncoding = true;
    private ByteStream stream;
    private int inflateBufferSize;
    private int writeBufferSize;
    private int hashSize;
    private int readBufferSize;
    private int tokenBufferSize;
    private boolean trackState;
    private boolean htmlEscape;
    private boolean preserveWhitespace;
    private int nestingDepth;
    private ByteStream altStream;
    private boolean flushAtEnd;
    private boolean encodeHtml;

    /**
     * The outputMode 1 branch returns before any charset source is created, so charsetName, mode
     * and inflate have no effect on it.
     */
    private AbstractCapabilityHolder buildEncoder(ByteSource in, CharWriter out)
    {
        completed = true;
        DisposableComponent src = null;
        HtmlTokenizer tokenizer =
            new HtmlTokenizer(in, flushOnWrite, false, tokenBufferSize, hashSize);

        if (outputMode == 1)
        {
            return new HtmlTokenWriter(
                    tokenizer,
                    out,
                    altStream,
                    preserveWhitespace,
                    nestingDepth);
        }

        if (charsetName != null || altCharsetName != null)
        {
            // A charset source is made only when at least one name is set. With mode 1 it is a
            // StreamLoader, and with any other mode it is a BufferedTextSource.
            src =
                mode == 1
                    ? new StreamLoader(charsetName, altCharsetName, mode, false, null)
                    : new BufferedTextSource(charsetName, altCharsetName);
        }

        AbstractTagNode downstream = tokenizer;
        if (inflate)
        {
            // The StreamLoader cast is only reached when mode is 1, where src is a StreamLoader or
            // null.
            downstream =
                new InflatingByteSource(
                    tokenizer,
                    mode == 1 ? (StreamLoader) src : null,
                    false,
                    inflateBufferSize);
        }

        MarkupTextWriter textWriter =
            new MarkupTextWriter(
                out,
                encodeHtml,
                encodeHtml,
                72,
                78,
                matcher,
                isFragment,
                keepWhitespace,
                htmlEscape,
                stream);

        // When mode is 1 and inflate is set, src was already handed to InflatingByteSource, so the
        // TokenWriter gets null and the source is attached only once.
        return new TokenWriter(
                downstream,
                textWriter,
                mode == 1 && inflate ? null : src,
                false,
                false,
                flushAtEnd);
    }

    /**
     Creates an IO pipeline from a stream and a transformer.

     @param current The stream.
     @param output The transformer.
     @return A new IO pipeline.
    */
    @Override
    AbstractCapabilityHolder applyFromStream(ByteStream current, StreamTransformer output)
    {
        // Fails before any stage is built, so nothing is allocated when the input code page is
        // missing.
        if (codec == null)
        {
            throw new IllegalStateException("InputEncodingRequired");
        }

        // Reading from a stream passes false to DecodingReader and null as the EncodingWriter's
        // last argument, while applyToStream passes true and the upstream transformer.
        return buildEncoder(
                new DecodingReader(
                    current,
                    false,
                    codec,
                    autoDetect,
                    readBufferSize,
                    writeBufferSize,
                    super.getReadBufferSize(),
                    this,
                    output),
                new EncodingWriter(
                    output,
                    false,
                    true,
                    useInputEncoding ? codec : fallbackEncoding,
                    useInputEncoding,
                    this,
                    null));
    }

    /**
     Creates an IO pipeline from a transformer and a stream.

     @param current The transformer.
     @param output The stream.
     @return A new IO pipeline.
    */
    @Override
    AbstractCapabilityHolder applyToStream(StreamTransformer current, ByteStream output)
    {
        if (codec == null)
        {
            throw new IllegalStateException("InputEncodingRequired");
        }

        return buildEncoder(
                new DecodingReader(
                    current,
                    true,
                    codec,
                    autoDetect,
                    readBufferSize,
                    writeBufferSize,
                    super.getReadBufferSize(),
                    this,
                    null),
                new EncodingWriter(
                    output,
                    true,
                    true,
                    useInputEncoding ? codec : fallbackEncoding,
                    useInputEncoding,
                    this,
                    current));
    }

    /**
     Receives a parameter value by its ID.

     @param what The parameter ID.
     @param data The parameter value.
    */
    @Override
    void onEvent(int what, Object data)
    {
        // Ids 0 and 1 replace the input and fallback code pages; every id, including these two, is
        // then passed on to the base class.
        switch (what)
        {
            case 0:
                codec = (CodePage) data;
                break;

            case 1:
                fallbackEncoding = (CodePage) data;
                break;
        }

        super.onEvent(what, data);
    }

    /**
     * Fields not set here keep Java defaults, so by default mode is 0, inflate is off and
     * encodeHtml is false. The default pipeline therefore uses a BufferedTextSource when a charset
     * name is present and has no inflating stage.
     */
    public TextEncoder()
    {
        isFragment = true;
        tokenBufferSize = 512;
        preserveWhitespace = true;
        trackState = true;
        readBufferSize = 4096;
        hashSize = 64;
        writeBufferSize = 4096;
        inflateBufferSize = 4096;
        outputMode = 0;
    }

    /**
     Sets the input code page.

     @param value The code page value.
    */
    void setCodec(CodePage value)
    {
        codec = value;
    }
}
