/*
 * A plain holder of public counts, strings and int arrays with no behavior; callers fill and read
 * the fields directly.
 */
package com.aspose.slides.culture.data;

final public class KeywordIndex
{
    public int count;
    public String firstKeyword;
    public String lastKeyword;
    public int[] keywordLengths;
    public int minLength;
    public int maxLength;

    public String byteKeyword;
    public String caseKeyword;
    public String[] charKeywords;

    public String elseKeyword;
    public String gotoKeyword;

    public int longKeywordIndex;

    public String thisKeyword;
    public String voidKeyword;

    public int[] breakIndexes;

    public int catchIndex;
    public int classIndex;
    public String constKeyword;
    public String finalKeyword;

    public int[] floatIndexes;

    public int shortIndex;
    public int superIndex;
    public String throwKeyword;
    public String whileKeyword;
    public String doubleKeyword;
    public String importKeyword;
}
