/* Stand-in for com.aspose.email.Units (outside email-engine internal); written from its callers (ActionDecoder, ReaderWriterTask, RtfConverter, RtfWriter).
   A unit is the Value kind its values take: TWIPS gives kind 10, the absolute-length kind of the engine's own
   values (LayoutWriter's style table: indents and spacing, read back through isLength/toTwips by RtfWriter and HtmlEmitter). */
package com.aspose.email;

public class Units {
    // @generated-members: plain members written from the callers
    public static Object PIXEL = null;

    public static Object SIZE_UNIT = null;

    public static Object STANDARD = null;

    public static Object TWIPS = (byte) 10;
}
