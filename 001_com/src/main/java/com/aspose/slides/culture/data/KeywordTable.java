/*
 * A plain holder of public keyword lengths, strings and string arrays, plus a map from Character
 * to String arrays; it has no behavior and is filled directly.
 */
package com.aspose.slides.culture.data;

import java.util.HashMap;

final public class KeywordTable
{
    public int minKeywordLength;
    public int maxKeywordLength;

    public String[] forKeywords;
    public String[] intKeywords;
    public String[] newKeywords;
    public String[] tryKeywords;

    public String[] byteKeywords;
    public String[] caseKeywords;
    public String[] charKeywords;

    public String[] elseKeywords;
    public String[] gotoKeywords;
    public String longKeyword;
    public String thisKeyword;
    public String voidKeyword;

    public String breakKeyword;
    public String catchKeyword;
    public String classKeyword;
    public String constKeyword;
    public String finalKeyword;
    public String floatKeyword;
    public String shortKeyword;
    public String superKeyword;
    public String throwKeyword;
    public String whileKeyword;

    public String doubleKeyword;
    public String[] importKeywords;

    /**
     * Not created here; it stays null until a caller assigns it.
     */
    public HashMap<Character, String[]> keywordsByFirstChar;
}
