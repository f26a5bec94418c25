/*
 * Decodes from byte arrays with matching counts, returning whether decoding succeeded.
 */
package com.aspose.ms.imagecodecs.lzw;

public interface TileDecoder {
    boolean tryDecode(byte[][] compressedData, int[] compressedDataByteCount);
}
