package com.aspose.slides.internal.arrays.globalization;

import com.aspose.slides.internal.arrays.ArgumentNullException;
import com.aspose.slides.arrays.CharHelper;

/**
 * Defines properties and behavior of writing systems.
 */
public class TextInfo{
    private String symbol;
    private String displayName;
    private int reserved;
    private boolean dotlessI;
    private int lcid;
    private CultureInfo cultureInfo;
    private boolean turkish;
    private CasingRecord casingData;

    /**
     * Both arguments must be non-null. data is checked first, so a call with both null reports
     * "data". After this, cultureInfo is never null.
     */
    TextInfo(CultureInfo ci, int clcid, CasingRecord data)
    {
        if(data==null)
            throw new ArgumentNullException("data");
        if(ci==null)
            throw new ArgumentNullException("CultureInfo");


        lcid = clcid;
        cultureInfo = ci;
        casingData = data;
        // Language ids 0x1f and 0x2c turn on the special casing of 'I' and 'i'. Every other id
        // leaves turkish false.
        switch(cultureInfo.getLanguageId()){
            case 0x1f:
            case 0x2c:
                turkish = true;
                break;
        }
    }

    /**
     * Copy used by clone. It reads symbol and display name through their getters, so both are
     * resolved and cached on the source before copying. cultureInfo and casingData are shared
     * references, not duplicated.
     */
    private TextInfo(TextInfo tInfo)
    {    
        lcid = tInfo.lcid;
        reserved = tInfo.reserved;
        dotlessI = tInfo.dotlessI;
        symbol = tInfo.getSymbol();
        displayName =tInfo.getDisplayName();
        cultureInfo = tInfo.cultureInfo;
        turkish = tInfo.turkish;
        casingData = tInfo.casingData;
    }

    /**
     * Gets primary code identifying the character set used by the writing
     * system for the language. 
     */
    public int getPrimaryCode(){
        return CasingRecord.getPrimary(casingData);
    }

    /**
     * Gets secondary code identifying the character set used by the writing
     * system for the language. 
     */
    public int getSecondaryCode(){
        return CasingRecord.getSecondary(casingData);
    }

    /**
     * Gets locale identifier used by the culture.
     */
    public int getLcid(){
        return lcid;
    }

    /**
     * Gets or sets the character of the casing data as a string.
     */
    public String getSymbol(){
        // Built from the casing record's character on first call and then cached. A null passed to
        // setSymbol makes the next call rebuild it.
        if(symbol==null)
            symbol = Character.toString(CasingRecord.getCharacter(casingData));
        return symbol;
    }

    public void setSymbol(String value){
        symbol = value;
    }
    /**
     * Gets tertiary code identifying the character set used by the writing system
     * for the language. 
     */
    public int getTertiaryCode(){
        return CasingRecord.getTertiary(casingData);
    }

    /**
     * Gets quaternary code identifying the character set used by the writing system
     * for the language. 
     */
    public int getQuaternaryCode(){
        return CasingRecord.getQuaternary(casingData);
    } 

    /**
     * Gets culture name used by this TextInfo.
     */
    public String getDisplayName(){
        // Taken from the culture's name once and cached, so later calls return the same string.
        if(displayName==null)
            displayName = cultureInfo.getName();
        return displayName;
    }

    /**
     * Returns true when the locale identifier is one of a fixed list of locales.
     */
    public boolean isCasingSupported(){
        // Depends only on lcid; the culture and the casing data play no part.
        switch(lcid)
        {

        case 0x01:
        case 0x0d:
        case 0x20:
        case 0x29:
        case 0x5a:
        case 0x65:
        case 0x401:
        case 0x40d:
        case 0x420:
        case 0x429:
        case 0x45a:
        case 0x465:
        case 0x801:
        case 0xc01:
        case 0x1001:
        case 0x1401:
        case 0x1801:
        case 0x1c01:
        case 0x2001:
        case 0x2401:
        case 0x2801:
        case 0x2c01:
        case 0x3001:
        case 0x3401:
        case 0x3801:
        case 0x3c01:
        case 0x4001:
            return true;
        }
        return false;
    }


    /**
     * Determines whether the specified Object is equal to the current TextInfo.
     */
    public boolean equals(Object obj){
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        TextInfo textInfo = (TextInfo) obj;

        // Equality ignores symbol, display name and casing data, so instances with different
        // casing records can still be equal.
        if (lcid != textInfo.lcid) return false;
        if (cultureInfo != null ? !cultureInfo.equals(textInfo.cultureInfo) : textInfo.cultureInfo != null)
            return false;

        return true;
    }

    /**
     * Serves as a hash function for a particular type.
     */
    public int hashCode()
    {
        // Consistent with equals, because equal instances always share lcid.
        return lcid;
    }

    /**
     * Converts the value of this TextInfo to its equivalent String representation.
     */
    public String toString()
    {
        return new StringBuffer().append("TextInfo - ").append(lcid).toString();
    }

    /**
     * Converts the specified character to its lowercase equivalent using the
     * casing rules of this culture.
     */
    public char toLower(char c)
    {
        // Characters below '@', and those from 'a' up to 0x7F, come back unchanged. ASCII capitals
        // shift by 32, e.g. 'Q' (0x51) becomes 'q' (0x71). With turkish set, 'I' skips this
        // shortcut and reaches the switch.
        if(c >= '@' && ('`' >= c || c >= '\u0080'))
        {   if('A' <= c && c <= 'Z' && (!turkish || c != 'I')){
                return (char)(c + 32);
            }
           // Language id 0x7f bypasses the culture mappings and goes straight to invariant
           // lowering.
           if(cultureInfo != null&&cultureInfo.getLanguageId()!=0x7f)
           {
               switch(c)
               {
               case 'I':
                   // Turkish 'I' lowers to dotless U+0131. Otherwise 'I' breaks out of the switch
                   // and gets invariant lowering.
                   if(turkish)
                       return '\u0131';
                   else
                       break;
               case 0x0130:
                   return 'i';
               // Titlecase digraph forms lower to their lowercase forms. U+0130 above becomes
               // plain 'i' whether or not turkish is set.
               case 0x01c5:
                   return '\u01c6';

               case 0x01c8:
                   return '\u01c9';
               case 0x01cb:
                   return '\u01cc';
               case 0x01f2:
                   return '\u01f3';

               case 978:
                   return '\u03c5';
               case 979:
                   return '\u03cd';

               case 980:
                   return '\u03cb';


               }
               return CharHelper.toLowerInvariant(c);
           }
            return CharHelper.toLowerInvariant(c);
        } 
        else{
            return c;
        }
        
    }



    /**
     * Converts the specified string to lowercase using the casing rules of this culture.
     */
    public String toLowerString(String str)
        {
            // Converts one char at a time, so the result always has the input's length, and
            // surrogate pairs are not handled as units. A null str throws NullPointerException.
            StringBuffer sb = new StringBuffer();

            char[] chars = str.toCharArray();

            for(char c : chars)
            {
                sb.append(this.toLower(c));
            }

            return sb.toString();

        }
        
        /**
         * Converts the specified character to its uppercase equivalent using the
         * casing rules of this culture.
         */
        public char toUpper(char c)
        {
            // Everything below '`', including 'A' to 'Z', is returned unchanged. Lowercase ASCII
            // shifts down by 32, e.g. 'q' (0x71) becomes 'Q' (0x51), except 'i' when turkish is
            // set.
            if(c < '`')
            {
                return c;
            }
            if('a' <= c && c <= 'z' && (!turkish || c != 'i'))
            {
                return (char)(c - 32);
            }
            // Language id 127 skips the culture table and uses invariant uppercasing.
            if(cultureInfo != null&&cultureInfo.getLanguageId()!=127)
            {
                switch(c)
                {
                // Turkish 'i' uppercases to U+0130. Otherwise 'i' breaks out and gets invariant
                // uppercasing.
                case 'i':
                    if(turkish)
                        return '\u0130';
                    else
                        break;
                case 0x0131:
                      return 'I';
                // Titlecase digraphs go to their uppercase forms. The remaining entries are fixed
                // one-to-one mappings applied before the invariant fallback.
                case 0x01c5:
                      return '\u01c4';
                case 0x01c8:
                      return '\u01c7';
                case 0x01cb:
                       return '\u01ca';
                case 0x01f2:
                       return '\u01f1';
                case 0x0390:
                    return '\u03AA';
                case 0x03b0:
                     return '\u03ab';
                case 0x03d0:
                    return '\u0392';
                case 0x03d1:
                    return '\u0398';
                case 0x03d5:
                    return '\u03a6';
                case 0x03d6:
                    return '\u03a0';
                case 0x03f0:
                    return '\u039a';
                case 0x03f1:
                    return '\u03a1';
                }
                return CharHelper.toUpperInvariant(c);
            }
            return CharHelper.toUpperInvariant(c);
        }
        
        /**
         * Converts the specified character to titlecase.
         */
        public char toTitle(char c)
        {
            // Each group of three digraph forms maps to its middle, titlecase form. For example,
            // U+01C4, U+01C5 and U+01C6 all give U+01C5.
            switch(c)
            {
            case 0x01c4: 
            case 0x01c5:
            case 0x01c6:
                return 0x01c5;
            
            case 0x01c7:
            case 0x01c8:
            case 0x01c9:
                return 0x01c8;
            
            case 0x01ca:
            case 0x01cb:
            case 0x01cc:
                return 0x01cb;
            
            case 0x01f1: 
            case 0x01f2:
            case 0x01f3:
                return 0x01f2;
            }
            // These two ranges are returned unchanged rather than uppercased. Everything else goes
            // through toUpper with this culture's rules.
            if((0x2170 <= c && c <= 0x217f) || (0x24d0) <= c && c <= 0x24e9){
                return c;
            }    
                return toUpper(c);
        }
        
        public Object clone()
        {
            return new TextInfo(this);
        }
}
