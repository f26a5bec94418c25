/*
 * Decodes one symbol per call by walking an AdaptiveHuffmanTree from node 1 with bits from a
 * BitReader, then updating the tree, so each result depends on every earlier decode.
 */
package com.aspose.font;

public final class BitDecoder {
    private BitReader bits;
    private AdaptiveHuffmanTree table;

    public BitDecoder(BitReader bits, int size) {
        table = new AdaptiveHuffmanTree(size);
        this.bits = bits;
    }

    public final short decode() {
        short value = 0;
        short node = 1;
        // walk down the tree until a leaf (non-negative symbol) is reached
        do {
            if (bits.readBit()) {
                node = table.nodes[node].right;
            } else {
                node = table.nodes[node].left;
            }
        } while ((value = table.nodes[node].symbol) < 0);
        table.update(node);
        return value;
    }
}
