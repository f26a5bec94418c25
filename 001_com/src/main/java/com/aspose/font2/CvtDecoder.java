/*
 * Decodes a compressed table of 16-bit values into big-endian bytes. A leading unsigned 16-bit
 * count sets the number of values, and each opcode byte selects one of four encodings whose result
 * is added to a running total. The input must be consumed exactly, or an InvalidOperationException
 * is thrown.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.diagnostics.DiagnosticLogger;

class CvtDecoder {
    
    private static final byte NEG_ONE = -1;
    
    private static final byte NEG_EIGHT = -8;
    
    private static final byte NEG_NINE = -9;
    
    private static final byte NEG_SIXTEEN = -16;
    
    private static final byte NEG_SEVENTEEN = -17;
    
    private static final byte NEG_EIGHTEEN = -18;
    
    private static final short SHORT_LIMIT = 238;
    
    public static byte[] decodeCvt(byte[] target) {
        BinaryReader data = new BinaryReader(target);
        int count = data.readUnsignedShort() & 0xFFFF;
        // Two output bytes per value; a count of 0 gives an empty array, but the final length
        // check still applies.
        byte[] result = new byte[count * 2];
        short prior = 0;
        // Each entry is stored as a delta from the previous one, in a one-, two- or three-byte form.
        for (int i = 0; i < AbstractArray.wrap(result).getLength(); i += (short)2) {
            byte opCode = data.readByte();
            short word;
            // Opcodes 0 to 237 are the delta itself.
            if ((opCode & 0xFF) < SHORT_LIMIT) {
                word = (short)(opCode & 0xFF);
            }
            else if ((opCode & 0xFF) >= 248 && (opCode & 0xFF) <= 255) {
                // Positive two-byte form: opcode 248 with argument 10 gives 10 + 1*238 = 248, and
                // opcode 255 with argument 237 reaches 237 + 8*238 = 2141.
                short opArg = (short)(data.readByte() & 0xFF);
                DiagnosticLogger.check(opArg >= (short)0 && opArg < SHORT_LIMIT);
                word = (short)(opArg + ((opCode & 0xFF) - 248 + 1) * SHORT_LIMIT);
            }
            else if ((opCode & 0xFF) >= 239 && (opCode & 0xFF) <= 247) {
                // Negative two-byte form: opcode 239 with argument 5 gives -5, and opcode 240 with
                // argument 5 gives -(5 + 238) = -243.
                short opArg = (short)(data.readByte() & 0xFF);
                DiagnosticLogger.check(opArg >= (short)0 && opArg < SHORT_LIMIT);
                word = (short)-(opArg + ((opCode & 0xFF) - 239) * SHORT_LIMIT);
            }
            else {
                // The only opcode left is 238, stored as the signed byte -18, which is followed by
                // a full signed 16-bit delta.
                DiagnosticLogger.check(opCode == NEG_EIGHTEEN);
                word = data.readShort();
            }
            // The sum wraps within short range; for example, prior 100 plus delta -5 stores 95 as
            // bytes 0x00, 0x5F.
            word = (short)(word + prior);
            prior = word;
            result[i] = (byte)((word >> 8) & 0xFF);
            result[i + 1] = (byte)(word & 0xFF);
        }
        // Trailing bytes after the last value also count as an error, not only a short read.
        if (data.getPosition() != AbstractArray.wrap(target).getLength()) {
            throw new InvalidOperationException("Incorrect length of 'cvt' table");
        }
        return result;
    }
}
