/*
 * Pairs a code point with its culture and a CharacterWeights record that holds four collation
 * weights and a character. The constructor rejects a null weights record or a null culture, and
 * the culture's LCID sets the special flag. The character string and the culture name are filled
 * on first read and then cached. clone copies every field through the private copy constructor and
 * shares the same culture and weights objects. Equality uses the code point and the culture, while
 * hashing uses the code point alone.
 */
package com.aspose.email.private_.culture;

import com.aspose.email.ms.System.ArgumentNullException;

public class CharacterInfo
{
    public static class CharacterWeights
    {
        private int primary;
        private int secondary;
        private int tertiary;
        private int quaternary;
        private char character;

        /**
         * Stores the four weights and the character exactly as given, with no range checks.
         */
        public CharacterWeights(int primaryWeight, int scondaryWeight,
                int tertiaryWeight, int quaternaryWeight,
                char codePointCharacter)
        {
            this.primary = primaryWeight;
            this.secondary = scondaryWeight;
            this.tertiary = tertiaryWeight;
            this.quaternary = quaternaryWeight;
            this.character = codePointCharacter;

        }
    }

    String characterString;
    String cultureName;
    int category;
    boolean ignorable;

    int codePoint;

    CultureInfo culture;
    boolean special = false;

    CharacterWeights data;

    CharacterInfo(CultureInfo culture, int codePoint, CharacterWeights data)
    {
        // The weights are checked before the culture, so when both are null the error names data.
        if (data == null)
        {
            throw new ArgumentNullException("data");
        }

        if (culture == null)
        {
            throw new ArgumentNullException("CultureInfo");
        }
        this.codePoint = codePoint;
        this.culture = culture;
        this.data = data;
        // LCIDs 0x001F and 0x002C are the only ones that set special to true; every other culture
        // leaves it false.
        switch (culture.getLcid())
        {
            case 0x001F:

            case 0x002C:
                this.special = true;
                break;
            default:
                break;
        }
    }

    private CharacterInfo(CharacterInfo t)
    {
        codePoint = t.codePoint;
        category = t.category;
        ignorable = t.ignorable;
        // Reading through the getters fills the source's caches first, so the copy never starts
        // with a null string or culture name.
        characterString = t.getCharacterString();
        cultureName = t.getCultureName();
        culture = t.culture;
        special = t.special;
        data = t.data;
    }

    /**
     * Returns the culture's lcid.
     */
    public int getLcid()
    {
        return culture.getLcid();
    }

    public String getCharacterString()
    {
        if (characterString == null)
        {
            // The string is built from data.character, not from codePoint.
            characterString = Character.toString(data.character);
        }
        return characterString;
    }

    public String getCultureName()
    {
        if (cultureName == null)
        {
            cultureName = culture.getCultureName();
        }
        return cultureName;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        CharacterInfo that = (CharacterInfo)o;
        if (codePoint != that.codePoint)
        {
            return false;
        }
        // A null culture matches only another null culture, although the constructor never leaves
        // culture null.
        if (culture != null ? !culture.equals(that.culture)
                : that.culture != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        // This agrees with equals, because equal objects always share a code point; the same code
        // point under different cultures gives the same hash.
        return codePoint;
    }

    @Override
    public Object clone()
    {
        return new CharacterInfo(this);
    }

    // @stand-in members: the callers name these; plain members. [CharacterInfo]
    public int getAnsiCodePage() {
        return 0;
    }

    public int getCodePage() {
        return 0;
    }
    // @end stand-in members
}
