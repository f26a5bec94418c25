/* Stand-in for com.aspose.email.SpliceInfo (outside email-engine internal, not in the first commit); written from its callers (HtmlEmitter). */
package com.aspose.email;

public class SpliceInfo extends Value {
    // @generated-members: plain members written from the callers
    public int count() {
        return 0;
    }

    public RgbColor getColor() {
        return null;
    }

    public int getNumber() {
        return 0;
    }

    public int intValue() {
        return 0;
    }

    public boolean isEmpty() {
        return false;
    }

    public boolean isTrue() {
        return false;
    }

    public Value resolve() {
        return null;
    }

    public static int toHtmlFontSize(Object a0) {
        return 0;
    }

    public int toPoints() {
        return 0;
    }
}
