/* Stand-in for com.aspose.email.KeywordTable (email library internal, not in the first commit). */
package com.aspose.email;

public class KeywordTable
{
    public static int entities;
    public static int tags;
    public static int codeIndex;
    public static int keywords;
    public static int selectorNames;
    public static int tokenFlags;
    public static Object overrides;
    public static int entries;
    public static int index;
    public static short entityHash(short p0, char p1)
    {
        return 0;
    }
    public static int entityIndex;
    public static int tagInfos;
    public static int nameHash(int p0, char p1)
    {
        return 0;
    }
    public static Object lookupName(int p0)
    {
        return null;
    }
}
