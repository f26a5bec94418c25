/*
 * Classifies and rewrites font names, and moves characters into and out of the 0xF000 private-use
 * block. isPrivateUse defines the range that fromPrivateUse, and through it fromPrivateUseString,
 * shifts down.
 */
package com.aspose.slides.encoding;

import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.arrays.text.TextBuilder;

public class SymbolFonts
{
  public static boolean isSymbolFont(String fontName)
  {
    // True if any of four fixed substrings occurs anywhere in the name, so a longer name merely
    // containing one of them also matches.
    return (0 <= StringHelper.indexOfString(fontName, "Symbol") ||
      0 <= StringHelper.indexOfString(fontName, "Webdings") ||
      0 <= StringHelper.indexOfString(fontName, "Wingdings") ||
      0 <= StringHelper.indexOfString(fontName, "Dingbats"));
  }

  public static String normalizeFontName(String fontName)
  {
    // Only exact matches of five names are replaced; anything else, including null, is returned as
    // given.
    if ("Helv".equals(fontName))
    {
      return "Arial";
    }
    if ("Tms Rmn".equals(fontName))
    {
      return "Times New Roman";
    }
    if ("MS Serif".equals(fontName))
    {
      return "Times New Roman";
    }
    if ("MS Sans Serif".equals(fontName))
    {
      return "Microsoft Sans Serif";
    }
    if ("Courier".equals(fontName))
    {
      return "Courier New";
    }
    return fontName;
  }

  // Maps a symbol-font private-use character (U+F020..U+F0FF) back to its base code.
  public static char fromPrivateUse(char ch)
  {

    if(isPrivateUse(ch))
    {
      // Example: 0xF041 becomes 0x41, while 0xF010, below the range, is returned untouched.
      return (char)(ch - (0xF000));
    }
    else
      return ch;
  }

  public static String fromPrivateUseString(String src)
  {
    // Sized to src.length() because each char maps to exactly one char; a null src fails on
    // length().
    TextBuilder result = new TextBuilder(src.length());
    for(int i = 0; i<src.length(); ++i)
    {
      result.appendChar(fromPrivateUse(src.charAt(i)));
    }
    return result.toString();
  }

  public static boolean isPrivateUse(char ch){
    return 0xF020 <= ch && ch <= 0xF0FF;
  }

  public static char toPrivateUse(char ch)
  {
      // There is no range check, so this round-trips with fromPrivateUse only for inputs
      // 0x20..0xFF, e.g. 0x41 gives 0xF041. Inputs of 0x1000 or more wrap past 0xFFFF in the char
      // cast.
      return (char)(ch + (0xF000));
  }
}
