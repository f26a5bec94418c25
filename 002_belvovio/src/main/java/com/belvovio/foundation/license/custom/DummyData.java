/*
 * Constant inputs for DataCoder. Rows 0 and 1 of MAGIC1 are compared column by column to choose a
 * coder, and row 2 gives the map key for that column. The length of INSTANCE_FORMER sets how many
 * columns are read, DATABUFF_FORMER is the source text for the password and salt, and the two
 * sizes set their lengths.
 */
package com.belvovio.foundation.license.custom;

public class DummyData {
    public static final byte[][] MAGIC1 =
            {
                    new byte[]{(byte) 0xAD, (byte) 0xCF, (byte) 0x9B, (byte) 0xBE, (byte) 0x3A, (byte) 0x27,
                            (byte) 0x37, (byte) 0x64, (byte) 0x55, (byte) 0xC2, (byte) 0xF3, (byte) 0x22,
                            (byte) 0x19, (byte) 0xD6},
                    new byte[]{(byte) 0x3F, (byte) 0x0E, (byte) 0x5D, (byte) 0x6A, (byte) 0x2C, (byte) 0xA1,
                            (byte) 0x8E, (byte) 0x1F, (byte) 0x17, (byte) 0xF0, (byte) 0x12, (byte) 0xA2,
                            (byte) 0x93, (byte) 0xE9},
                    new byte[]{(byte) 0x08, (byte) 0x11, (byte) 0x6B, (byte) 0xFD, (byte) 0xCC, (byte) 0x78,
                            (byte) 0x49, (byte) 0x1A, (byte) 0x2B, (byte) 0xBC, (byte) 0x8D, (byte) 0xDE,
                            (byte) 0xEF, (byte) 0x56}
            };
    public static final String INSTANCE_FORMER = "2!D63&E83E92";

    public static final String DATABUFF_FORMER = "#5D^YFD7&KDH";

    public static final int PSWD_SIZE = 256;

    public static final int SALT_SIZE = 64;
}
