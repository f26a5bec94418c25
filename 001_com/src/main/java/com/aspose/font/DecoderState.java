/*
 * Mutable holder grouping a bit count, three BitDecoder references and a CodeLayout, all unset
 * until assigned.
 */
package com.aspose.font;

public final class DecoderState {

    public int bitCount;
    public BitDecoder lowTable;
    public BitDecoder highTable;
    public BitDecoder tableEntry;
    public CodeLayout layout;

    public DecoderState() {
    }
}
