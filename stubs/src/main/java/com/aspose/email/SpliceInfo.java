/* Stand-in for com.aspose.email.SpliceInfo (outside email-engine internal); written from its callers (HtmlEmitter). */
package com.aspose.email;

public class SpliceInfo extends Value {
    // @generated-members: plain members written from the callers
    public int count() {
        return payload;
    }

    public int getNumber() {
        return payload;
    }

    public int intValue() {
        return payload;
    }


    public static int toHtmlFontSize(Object a0) {
        return 0;
    }

    public int toPoints() {
        return payload;
    }
}
