/* Stand-in for com.aspose.email.Units (outside email-engine internal, not in the first commit); written from its callers (ActionDecoder, ReaderWriterTask, RtfConverter, RtfWriter). */
package com.aspose.email;

public class Units {
    // @generated-members: plain members written from the callers
    public static Object PIXEL = null;

    public static Object SIZE_UNIT = null;

    public static Object STANDARD = null;

    public static Object TWIPS = null;
}
