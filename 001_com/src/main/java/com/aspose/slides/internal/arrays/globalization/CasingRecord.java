/*
 * Holds four integer codes and one character, set once by the constructor and never changed
 * afterwards. Package code reads them through static accessors that take the record as an argument
 * instead of through instance getters.
 */
package com.aspose.slides.internal.arrays.globalization;

/**
 * Holds the codes and the character used by a TextInfo.
 */
public class CasingRecord
{
    private int primary;
    private int secondary;
    private int tertiary;
    private int quaternary;
    private char character;

    public CasingRecord(int primaryData, int secondaryData, int tertiaryData, int quaternaryData, char data)
    {
        primary =primaryData;
        secondary =secondaryData;
        tertiary = tertiaryData;
        quaternary = quaternaryData;
        character = data;
    }

    /**
     * Each accessor dereferences its argument directly, so passing a null record raises
     * NullPointerException.
     */
    static int getPrimary(CasingRecord cr)
    {
        return cr.primary;
    }

    static int getSecondary(CasingRecord cr)
    {
        return cr.secondary;
    }

    static char getCharacter(CasingRecord cr)
    {
        return cr.character;
    }

    static int getTertiary(CasingRecord cr)
    {
        return cr.tertiary;
    }

    static int getQuaternary(CasingRecord cr)
    {
        return cr.quaternary;
    }
}
