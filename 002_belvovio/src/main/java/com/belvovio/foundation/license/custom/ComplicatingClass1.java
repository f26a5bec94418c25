/*
 * Holds a byte buffer and an int table that callDummyMethod rebuilds. With reset set, it rewrites
 * buffer[2] from the buffer length and rotates the table around that value. Unless it returns
 * early, it then replaces buffer with a new 15-byte array. ComplicatingClass2 drives it through
 * callDummyMethod and getSomeField.
 */
package com.belvovio.foundation.license.custom;

public class ComplicatingClass1 {
    private int someField;
    private boolean hasHighBytes = false;
    private byte[] buffer;
    private int[] ints = {13, 44, 21, 76, 54, 92, 34, 23, 34, 15, 87, 129, 13, 58, 45};


    public ComplicatingClass1(byte[] data, boolean flag) {
        // With flag set, the caller's array itself becomes buffer, so a later reset call writes
        // into it. Without flag, only arrays of 15 or more bytes trigger callDummyMethod, which
        // then starts from a null buffer.
        if (flag && data != null) {
            for (int i = 0; i < data.length; i++) {
                // Both bounds are exclusive, so only bytes 129 to 191 count.
                if ((data[i] & 0xff) > 128 && (data[i] & 0xff) < 192) {
                    hasHighBytes = true;
                    break;
                }
            }
            buffer = data;
        }
        else if (data != null && data.length >= 15) {
            hasHighBytes = false;
            callDummyMethod(data.length, hasHighBytes);
        }
    }


    public final int getSomeField() {
        return someField;
    }

    public final void setSomeField(int value) {
        someField = value;
    }


    public final void callDummyMethod(int size, boolean reset) {
        if (buffer != null && buffer.length < 15 && size == 15) {
            return;
        }

        if (reset && buffer != null && buffer.length >= 3) {
            // A 20-byte buffer gets 30 here; a 250-byte buffer gets 260 truncated to 4.
            buffer[2] = (byte) this.callDummyMethodTwo(buffer);
            ints = new int[]
            {34, 23, 34, 15, 87, 129, 13, 58, 45, 13, 44, 21, 76, 54, buffer[2]};
        }
        buffer = new byte[15];

        for (int i = 0; i < 10; i++) {
            // Only entries 0 to 9 are set, to 3 here, and entries 10 to 14 stay zero.
            buffer[i] = (byte) ((ints) != null ? 3 : 54);
        }
    }

    public final int callDummyMethodTwo(byte[] data) {
        return data != null ? data.length + 10 : 15;
    }
}
