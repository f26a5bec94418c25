/*
 * Shared constants for document rendering, plus a number format provider whose decimal separator
 * is always a dot.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.ms.System.Globalization.NumberFormatInfo;
import com.aspose.ms.System.IFormatProvider;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Constants {
    public static final IFormatProvider DotNumberFormatProvider;

    static {
        // The separator is set in a static block before the provider is published. Used as a
        // format provider, it writes a decimal such as 1.5 with a dot whatever the default locale.
        NumberFormatInfo numberFormatProvider = new NumberFormatInfo();
        numberFormatProvider.setNumberDecimalSeparator(".");
        DotNumberFormatProvider = numberFormatProvider;
    }

    public static final int MAX_UNLICENSED_PAGES_COUNT = 2;
    /**
     * Default width and height used to render document with fixed size (ie. CAD)
     */
    public static final int DEFAULT_CAD_SIZE = 2000;
    public static final int CACHE_FILE_NAME_LENGTH = 36;
    public static final int CACHE_FILE_NAME_SHORT_LENGTH = 12;
    public static final int SLIDES_COMMENTS_WIDTH = 300;
    public static final int PROJECT_PAGE_SIZE_A0 = 540;
    public static final int PROJECT_PAGE_SIZE_A1 = 435;
    public static final int PROJECT_PAGE_SIZE_A2 = 312;
    public static final int PROJECT_PAGE_SIZE_LEDGER = 219;
    public static final int PROJECT_PAGE_SIZE_A3 = 210;
    public static final int PROJECT_PAGE_SIZE_A4 = 145;
    public static final int PROJECT_PAGE_SIZE_LETTER = 127;

    /**
     * UTF-8 serves as the shared character encoding.
     */
    public static final Charset ENCODING = StandardCharsets.UTF_8;
}
