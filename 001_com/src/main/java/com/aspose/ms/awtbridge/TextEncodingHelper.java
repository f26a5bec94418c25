/*
 * Both constructors take a character buffer or charset, but their bodies are empty.
 */
package com.aspose.ms.awtbridge;

import java.nio.charset.Charset;

final class TextEncodingHelper
{
    TextEncodingHelper(char[] buff) throws BridgeException
    {
    }

    TextEncodingHelper(Charset charset) throws BridgeException
    {
    }
}
