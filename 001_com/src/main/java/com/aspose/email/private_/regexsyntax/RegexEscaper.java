package com.aspose.email.private_.regexsyntax;

public class RegexEscaper { 
  /** 
   * Rewrites a pattern for java.util.regex: <tt>\w</tt> becomes a Unicode word 
   * character class, other escapes and characters are passed through. 
   *  
   * @param s the pattern to convert 
   * @return the converted pattern 
   */ 
  public static final String quote(String s) { 
    // This is only a capacity guess; 100 extra characters per backslash covers the long \w
    // expansion, and StringBuffer grows if it is exceeded.
    int len = s.length(); 
    for (int i=0; i < s.length(); i++) { 
	  if (s.charAt(i) == '\\') 
		len += 100;
    }
    
    StringBuffer buf = new StringBuffer(len); 
    boolean backslashMode = false; 
    int i = 0; 
    while (i < s.length()) {
    	int c = s.codePointAt(i);
    	// For a supplementary code point, skip the low surrogate here; the i++ at the end of the
    	// loop moves past the rest.
    	if (s.codePointAt(i) > 0xFFFF) i++;
      if (!backslashMode) {
        switch (c) {
        case '\\' : 
          backslashMode = true; 
          break; 
          // endsCase \
          
        default : 
          buf.append(Character.toChars(c)); 
          break; 
          
      // endsSwitch 
        }
      }
      else {
        switch (c) {
	       // An escaped backslash is written back as a pair and does not start a new escape, so
	       // backslash, backslash, w stays a literal backslash followed by w.
	       case '\\' :
	    	   backslashMode = false;
	    	   buf.append("\\\\");
	    	   break;
	       case 'w' : 
	        buf.append("[\\pL\\pM\\p{Nd}\\p{Nl}\\p{Pc}[\\p{InEnclosedAlphanumerics}&&\\p{So}]]"); 
	        backslashMode = false; 
	        break; 
	          // endsCase w
          default:
        	// Unknown escape, just escape the backslash and output the character.
        	buf.append('\\');
            buf.append(Character.toChars(c)); 
            backslashMode = false;
            break; 
      // endsSwitch 
        }
      }
      i++; 
      // endsWhile 
    }
    // A trailing lone backslash is written back as is (the regex will then fail to compile)
    if (backslashMode)
    	buf.append('\\');
    return buf.toString(); 
  }
}
