/*
 * Resolves eight system font names to fixed FontDescriptor values. getFontByName matches the
 * exact, case-sensitive name and delegates to the matching getter, returning null for any other
 * name. Each getter builds a new descriptor on every call, at 11 points except DefaultFont at 8.25
 * and DialogFont at 8.
 */
package com.aspose.slides.drawing.render;

public final class SystemFonts {
    private SystemFonts() {
    }

    /**
     * The literal is the receiver of equals, so a null name fails every test and reaches the final
     * null instead of throwing.
     */
    public static FontDescriptor getFontByName(String font) {
        if ("CaptionFont".equals(font)) {
            return getCaptionFont();
        } else if ("DefaultFont".equals(font)) {
            return getDefaultFont();
        } else if ("DialogFont".equals(font)) {
            return getDialogFont();
        }
        if ("IconTitleFont".equals(font)) {
            return getIconTitleFont();
        } else if ("MenuFont".equals(font)) {
            return getMenuFont();
        } else if ("MessageBoxFont".equals(font)) {
            return getMessageBoxFont();
        }
        if ("SmallCaptionFont".equals(font)) {
            return getSmallCaptionFont();
        } else if ("StatusFont".equals(font)) {
            return getStatusFont();
        }
        return null;
    }

    public static FontDescriptor getCaptionFont() {
        return new FontDescriptor("Microsoft Sans Serif", 11f, "CaptionFont");
    }

    public static FontDescriptor getDefaultFont() {
        return new FontDescriptor("Microsoft Sans Serif", 8.25f, "DefaultFont");
    }

    public static FontDescriptor getDialogFont() {
        // The only font here that uses Tahoma.
        return new FontDescriptor("Tahoma", 8f, "DialogFont");
    }

    public static FontDescriptor getIconTitleFont() {
        return new FontDescriptor("Microsoft Sans Serif", 11f, "IconTitleFont");
    }

    public static FontDescriptor getMenuFont() {
        return new FontDescriptor("Microsoft Sans Serif", 11f, "MenuFont");
    }

    public static FontDescriptor getMessageBoxFont() {
        return new FontDescriptor("Microsoft Sans Serif", 11f, "MessageBoxFont");
    }

    public static FontDescriptor getSmallCaptionFont() {
        return new FontDescriptor("Microsoft Sans Serif", 11f, "SmallCaptionFont");
    }

    public static FontDescriptor getStatusFont() {
        return new FontDescriptor("Microsoft Sans Serif", 11f, "StatusFont");
    }
}
