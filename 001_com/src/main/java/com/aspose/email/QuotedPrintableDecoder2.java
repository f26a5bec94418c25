package com.aspose.email;

import com.aspose.email.ms.System.ArrayUtils;
import com.aspose.email.private_.conversion.ObjectConverter;

/**
 * A sequence split across calls is held in the pending fields and state until the next block.
 */
class QuotedPrintableDecoder2 extends TransferEncoder implements Cloneable {
    private byte pendingFirst;
    private byte pendingSecond;
    // 0: idle, 1: waiting for the first byte after '=', 2: waiting for the second byte,
    // 3: skip one input byte, 4: an '=' is still to be written
    private int state;

    /// <summary>
    /// Creates a deep copy of the current codec instance.
    /// </summary>
    /// <returns>The cloned codec instance.</returns>
    @Override
    final TransferEncoder cloneEncoder() throws CloneNotSupportedException {
        QuotedPrintableDecoder2 copy = ObjectConverter.convert(super.clone(), (QuotedPrintableDecoder2.class));
        // Pending bytes and state are copied so the clone resumes a split sequence the same way.
        copy.pendingFirst = this.pendingFirst;
        copy.pendingSecond = this.pendingSecond;
        copy.state = this.state;
        return copy;
    }

    /// <summary>
    /// Decodes the specified range of quoted-printable input and stores the result in a specified output array.
    /// </summary>
    /// <param name="input">The input byte array.</param>
    /// <param name="inputOffset">The position in the input byte array at which to begin the conversion.</param>
    /// <param name="inputCount">The number of bytes in the input byte array to decode.</param>
    /// <param name="output">The output byte array.</param>
    /// <param name="outputOffset">The position in the output byte array at which to begin the conversion.</param>
    /// <param name="outputCount">The maximum number of bytes in the output byte array to store the decoded data.</param>
    /// <param name="isEnd">true to indicate that the current input block contains the final input; otherwise, false.</param>
    /// <param name="state">The object that represents the state of the conversion.</param>
    @Override
    final void encodeBlock(byte[] input, int inputOffset, int inputCount, byte[] output, int outputOffset, int outputCount, boolean isEnd, CodecState state) {
        checkBuffers(input, inputOffset, inputCount, output, outputOffset, outputCount);
        // Position and count hold the starting output and input offsets until the end, where they
        // become produced and consumed counts. For example, input starting at 10 and stopping at
        // 25 reports 15.
        state.setPosition(outputOffset);
        state.setCount(inputOffset);
        int inputEnd = inputOffset + inputCount;
        int resumeState = this.state;
        this.state = 0;
        // Resume any work from a previous call
        if (input != null) {
            switch (resumeState) {
                case 1:
                    // This resumes after a trailing '=' and needs at least one input byte.
                    this.pendingFirst = input[inputOffset++];
                    // Make sure we have more characters.
                    if (inputOffset < inputEnd) {
                        this.pendingSecond = input[inputOffset++];
                        byte[] decoded = new byte[1];
                        // decodePair works on a one-byte array. On a soft line break it writes 0
                        // into this slot without advancing, so the next output byte overwrites it.
                        decoded[0] = output[outputOffset];
                        boolean emit = this.decodePair(decoded);
                        output[outputOffset] = decoded[0];
                        // Emit the decoded byte
                        if (emit) {
                            outputOffset++;
                            outputCount--;
                        }
                    } else {
                        // Wait for the next call
                        this.state = 2;
                        break;
                    }
                    break;

                case 2: {
                    this.pendingSecond = input[inputOffset++];
                    byte[] decoded = new byte[1];
                    decoded[0] = output[outputOffset];
                    boolean emit = this.decodePair(decoded);
                    output[outputOffset] = decoded[0];
                    // Emit the decoded byte
                    if (emit) {
                        outputOffset++;
                        outputCount--;
                    }
                    break;
                }

                case 3:
                    // Skip one input byte.
                    inputOffset++;
                    break;

                case 4:
                    // Writes the '=' held back when the previous final block had no room; 61 is
                    // ASCII '='.
                    output[outputOffset++] = 61;
                    outputCount--;
                    break;

                default:
                    break;
            }
        }
        // Resumed work is finished at this point.
        // copyStart marks the run of plain bytes not yet copied. The loop also stops once that run
        // would fill the remaining output.
        int copyStart = inputOffset;
        // Loop for extra sequences until the buffers are exhausted.
        while ((inputOffset < inputEnd) && ((inputOffset - copyStart) < outputCount)) {
            // Find the next '=' character in the input and copy in a single operation
            if (input[inputOffset] != '=') {
                // Plain bytes are copied as one run when an '=' or the end of the loop is reached.
                inputOffset++;
                continue;
            }

            // Copy the stream of characters that don't need quoting over in a single operation.
            if (copyStart < inputOffset) {
                int count = inputOffset - copyStart;
                ArrayUtils.copyArray(input, copyStart, output, outputOffset, count);
                outputOffset += count;
                outputCount -= count;
            }

            // Process the '=' in the input.
            ++inputOffset;
            // Both bytes after the '=' are in this block.
            if ((inputOffset + 1) < inputEnd) {
                this.pendingFirst = input[inputOffset++];
                this.pendingSecond = input[inputOffset++];
                copyStart = inputOffset;
                byte[] decoded = new byte[1];
                decoded[0] = output[outputOffset];
                boolean emit = this.decodePair(decoded);
                output[outputOffset] = decoded[0];
                // Emit the decoded byte
                if (emit) {
                    outputOffset++;
                    outputCount--;
                }
            } else if (inputOffset == inputEnd) {
                this.state = 1;
                break;
            } else {
                // Only one byte follows the '='. It is kept while the second is awaited.
                this.pendingFirst = input[inputOffset++];
                if ((this.pendingFirst != '\r') && ((TransferEncoder.Base64Tables.HEX_DECODE_TABLE[this.pendingFirst & 0xFF] & 0xFF) > 15)) {
                    // Bad character after the equals sign, so emit the equals sign on its own.
                    output[outputOffset++] = '=';
                    this.state = 3;
                } else {
                    this.state = 2;
                }
                break;
            }
        }

        // Handle the special cases at the end of the buffers.
        if (this.state != 0) {
            // Only a final block resolves a pending state; otherwise the state carries over to the
            // next call.
            if (isEnd) {
                if (this.state == 3) {
                    // Drop the pending state.
                    this.state = 0;
                } else if (outputCount > 0) {
                    // End of data after '=', so write the equals sign.
                    output[outputOffset++] = '=';
                    this.state = 0;
                } else {
                    // End of data, but no space for output.
                    this.state = 4;
                }
            }
        } else if (copyStart < inputOffset) {
            // Copy the rest of the legitimate input characters to the output buffer.
            int count = inputOffset - copyStart;
            // This final run fits, because the loop bounded it by outputCount.
            ArrayUtils.copyArray(input, copyStart, output, outputOffset, count);
            outputOffset += count;
        }

        // Characters consumed/produced
        state.setCount(inputOffset - state.getCount());
        state.setPosition(outputOffset - state.getPosition());
        // Eof is set only when all input is consumed and nothing is pending.
        state.setEof((inputOffset == inputEnd) && (this.state == 0));
    }

    /// <summary>
    /// Resets the pending state.
    /// </summary>
    @Override
    final void flush() {
        // Discards any pending sequence without writing its bytes.
        this.state = 0;
    }

    /// <summary>
    /// Decodes a pair of input bytes that followed an '=' sign.
    /// </summary>
    /// <param name="output">Returns the output character.</param>
    /// <returns>true if the output character should be included in the output,
    /// false if the pair is a CR LF soft line break.</returns>
    private boolean decodePair(byte[] output) {
        // CR LF after '=' is a soft line break.
        if (this.pendingFirst == '\r' && this.pendingSecond == '\n') {
            output[0] = 0;
            return false;
        }

        // Applies only when the second byte is not CR. An LF followed by CR falls through to hex
        // decoding.
        if (this.pendingFirst == '\n' && this.pendingSecond != '\r') {
            // A bare LF after '=' is a soft line break; the following byte is passed through.
            output[0] = this.pendingSecond;
            return true;
        }

        // Decode the two hex digits.
        this.pendingFirst = Base64Tables.HEX_DECODE_TABLE[this.pendingFirst & 0xFF];
        this.pendingSecond = Base64Tables.HEX_DECODE_TABLE[this.pendingSecond & 0xFF];
        // Table values above 15 count as non-hex. Nibbles 3 and 13 give (3 << 4) | 13 = 61.
        if (((this.pendingFirst & 0xFF) <= 15) && ((this.pendingSecond & 0xFF) <= 15)) {
            output[0] = (byte) (((this.pendingFirst & 0xFF) << 4) | (this.pendingSecond & 0xFF));
            return true;
        } else {
            // Bad sequence of characters after the '=' sign, so pass the equals sign through.
            output[0] = '=';
            return true;
        }
    }

}
