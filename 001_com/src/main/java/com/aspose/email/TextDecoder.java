package com.aspose.email;

import com.aspose.email.ms.System.IO.ByteStream;
import com.aspose.email.private_.encoding.CodePage;

class TextDecoder extends BufferedTransform
{
    private boolean autoDetect = true;
    private boolean flushOnWrite = true;
    private StringMatcher codec;
    private String charsetName;
    private int lineWidth;
    private String altCharsetName;
    private CodePage encoding;
    ByteStream stream;
    private int inflateBufferSize = 4096;
    private int writeBufferSize = 4096;
    private int hashSize = 64;
    private int readBufferSize = 4096;
    private int tokenBufferSize = 512;
    private boolean strictMode = true;
    private boolean autoClose = true;

    /**
     * Marks the transform as completed, then chains the tokenizer, InflatingByteSource and
     * Decoders. A StreamLoader is built only when a charset name is set; otherwise the inflating
     * stage receives null.
     */
    private AbstractCapabilityHolder buildDecoder(ByteSource in, ParseStateMachine out)
    {
        completed = true;
        StreamLoader src = null;
        if (charsetName != null || altCharsetName != null)
        {
            src = new StreamLoader(charsetName, altCharsetName, lineWidth, false, null);
        }

        HtmlTokenizer tokenizer =
            new HtmlTokenizer(in, flushOnWrite, false, tokenBufferSize, hashSize);
        InflatingByteSource downstream =
            new InflatingByteSource(tokenizer, src, false, inflateBufferSize);

        return new Decoders(downstream, out, false);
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
        // Reading direction: the pipeline wraps the input stream and is handed output. RtfWriter
        // writes to output and has no upstream transformer.
        return buildDecoder(
                new DecodingReader(
                    current,
                    false,
                    encoding,
                    autoDetect,
                    readBufferSize,
                    writeBufferSize,
                    super.getReadBufferSize(),
                    this,
                    output),
                new RtfWriter(output, false, true, this, null, codec, stream));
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
        // Writing direction: the pipeline wraps current and gets no transformer of its own.
        // RtfWriter writes to the stream and is given current.
        return buildDecoder(
                new DecodingReader(
                    current,
                    true,
                    encoding,
                    autoDetect,
                    readBufferSize,
                    writeBufferSize,
                    super.getReadBufferSize(),
                    this,
                    null),
                new RtfWriter(output, true, true, this, current, codec, stream));
    }

    /**
     Receives a parameter value by its ID.

     @param what The parameter ID.
     @param data The parameter value.
    */
    @Override
    void onEvent(int what, Object data)
    {
        // ID 0 carries the CodePage. Every ID, handled or not, is passed on to the base class.
        switch (what)
        {
            case 0:
                encoding = (CodePage) data;
                break;
        }

        super.onEvent(what, data);
    }

    /**
     Sets the code page to use for decoding.

     @param value The code page value.
    */
    void setCodec(CodePage value)
    {
        // Sets the same field as event 0. Nothing in this class rejects a null encoding.
        encoding = value;
    }
}
