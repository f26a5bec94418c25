/*
 * Lists the Content-Transfer-Encoding schemes as int constants, with -1 for an unspecified scheme,
 * and registers their names and values with JavaEnums when the class loads.
 */
package com.aspose.email;

/** 
 Specifies the Content-Transfer-Encoding scheme.
*/
public final class TransferEncoding extends com.aspose.email.ms.java.JavaEnums {
    /**
     Not specified.
     */
    public static final int Unknown = -1;

    /**
     7-bit
     */
    public static final int SevenBit = 2;

    /**
     8-bit
     */
    public static final int EightBit = 3;

    /**
     Binary
     */
    public static final int Binary = 4;

    /**
     Quoted-Printable
     */
    public static final int QuotedPrintable = 0;

    /**
     Base64
     */
    public static final int Base64 = 1;

    /**
     UUEncode
     */
    public static final int UUEncode = 5;

    /**
     BinHex
     */
    public static final int BinHex = 6;

    /**
     * Private, so the class is used only as a holder of constants.
     */
    private TransferEncoding() {
    }

    static {
        com.aspose.email.ms.java.JavaEnums.register(new com.aspose.email.ms.java.JavaEnums.SimpleEnum(TransferEncoding.class, Integer.class) {
            {
                // These names and values repeat the int fields above, so a constant changed or
                // added there must be changed here as well.
                addConstant("Unknown", -1L);
                addConstant("SevenBit", 2L);
                addConstant("EightBit", 3L);
                addConstant("Binary", 4L);
                addConstant("QuotedPrintable", 0L);
                addConstant("Base64", 1L);
                addConstant("UUEncode", 5L);
                addConstant("BinHex", 6L);
            }
        });
    }
}
