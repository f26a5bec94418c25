package aspose.pcl.font2;

import aspose.pcl.drawing.GraphicsTarget;
import aspose.pcl.drawing.Scaler;

/**
 * Decode an encoded (line) string as a set of line segments
 * 
 *  
 */
public final class PolylineEncoder
{
  /* Next character to be interpreted */
  private static int charIndex = 0 ;
  
  public static synchronized void drawEncodedPolyline(GraphicsTarget target, String str)
  {
    int nbitsX = 6 ;
    float unitsPerLeapX = 1f ;
    boolean visible = target.isVisible() ;
    // The pen is cloned because ':' changes it in place; it and visibility are restored after the
    // loop.
    Scaler oldPen = (Scaler) target.getFillColor().clone() ;
    target.setVisible(true) ;
    target.setItalic(true) ;

    char[] array = str.toCharArray() ;
    int strLength = array.length ;
    // charIndex is static and shared by every call, and it is reset here. The decoder leaves it on
    // the last character it consumed, and the loop increment steps past that character.
    charIndex = 0 ;
    while (charIndex < strLength)
    {
      int ch = (int) array[charIndex] ;
      switch (ch)
      {
        case 55 /* '7' */:
          // '7' switches every later value to 5-bit groups, with no way back within the same
          // string.
          nbitsX = 5 ;
          break ;
        case 60 /* '<' */:
          target.setItalic(false) ;
          break ;
        case 58 /* ':' */:
          charIndex++ ;
          int p = (int) decodePolyValue(array, nbitsX, 1.0f) - 1 ; // convert
                                                                   // to
          // 0-based
          if (p >= 0 || p <= 1)
          {
          // Set the pen
            target.getFillColor().setPen(p) ;
          }
          else
          {
            throw new RuntimeException("Incorrect pen  number decoded.") ;
          }
          break ;
        case 61 /* '=' */:
          target.setVisible(false) ;
          break ;
        case 62 /* '>' */:
          charIndex++ ;
          // Sets the step to 1 / 2^n. For example, a decoded 3 gives 0.125 units.
          unitsPerLeapX = 1.0f / (1 << (int) decodePolyValue(array, nbitsX, 1f)) ;
          break ;
        default:         
          if (ch > 62)
          {
            // Any character above '>' starts a coordinate pair: X is decoded first, then Y from
            // the characters that follow.
            float encodedX = decodePolyValue(array, nbitsX, unitsPerLeapX) ;
            charIndex++ ;
            float encodedY = decodePolyValue(array, nbitsX, unitsPerLeapX) ;
            target.addPolyline(new float[] { encodedX, encodedY }) ;
          }
          else
          {
            System.out.println("Warning: Ignoring illegal PE char: " + ch) ;
          }
          break ;
      }
      charIndex++ ;
    }
    target.setVisible(visible) ;
    target.setFillColor(oldPen) ;
    return ;
  }

  /// Decodes a series of characters into a floating point number, with a
  /// given
  /// precision.
  /// The decoding stops at a terminating character. The
  /// charIndex field points to the last character successfully decoded.
  /// Scan a primitive value from the PE stream. Returns the relative
  /// additive value to the running accumulator.
  private static float decodePolyValue(char[] encodedChars,
                                       int nbits,
                                       float resolution)
  {
    // Continuation characters (63 and up) each add a group and multiply the weight by 2^nbits. A
    // terminator adds its group and ends the value. The low bit of the first group is the sign,
    // with odd meaning negative. CR and LF are skipped silently. In 6-bit mode, a lone 195 decodes
    // to 4 * 0.5 = 2, and '@' followed by 193 decodes to -(2 * 32) = -64.
    float value = 0.0f ;
    int direction = 0 ; // Unknown direction
    if (nbits == 5)
    {
      float factor = resolution / 2.0f ;
      while (charIndex < encodedChars.length)
      {
        char ch = encodedChars[charIndex] ;
        // In 5-bit mode, terminators are 95 to 126, and only 63 to 94 continue a value.
        if (ch >= (char) 95 && ch < (char) 127)
        {
          // Root representation
          if (direction == 0)
          {
          // Root representation
            if ( ((int) (ch - 95) & 1) == 1)
              direction = -1 ;
            else
              direction = 1 ;
            value += ((int) (ch - 95) & (int) ~1) * factor ;
          }
          else
          {
            value += (ch - (char) 95) * factor ; // unshift
          }
          break ;
        }
        else if (ch < (char) 63)
        {
          // These seem to be no-op characters
          if (ch == '\r' || ch == '\n')
            ;
          else
            System.out.println("Warning: Bad PE character: " + (int) ch) ;
        }
        else
        {

          // Marker of the next-finer resolution . it only tells us that there
          // is more-finer accuracy
          // if it was the first octet, then shift root representation to the
          // right.
          if (direction == 0)
          {
          // Root representation
            if ( ((int) (ch - 63) & 1) == 1)
              direction = -1 ;
            else
              direction = 1 ;
            value += ((int) (ch - 63) & (int) ~1) * factor ;
          }
          else
          {
          // take the 6 representation bits.
            value += (ch - 63) * factor ;
          }
          factor *= 32.0f ;
        }
        charIndex++ ;
      }
    }
    else
    // nbits != 5)
    {
      // nbitsX == 6 is the normal case
      float factor = resolution / 2.0f ;
      while (charIndex < encodedChars.length)
      {
        char ch = encodedChars[charIndex] ;
        // In 6-bit mode, terminators are 191 to 254.
        if (ch >= (char) 191 && ch < (char) 255)
        {
          // Root representation
          if (direction == 0)
          {
            if ( ((int) (ch - 191) & 1) == 1)
              direction = -1 ;
            else
              direction = 1 ;
            value += ((int) (ch - 191) & (int) ~1) * factor ;
          }
          else
          {
            value += (ch - 191) * factor ;
          }
          break ;
        }
        else if (ch < (char) 63)
        {
          if (ch == '\r' || ch == '\n')
            ;
          else
          {
            System.out.println("Warning: Bad PE character: " + (int) ch) ;
          }
        }
        else
        {
          if (direction == 0)
          {
            // Root representation
            if ( ((int) (ch - 63) & 1) == 1)
              direction = -1 ;
            else
              direction = 1 ;
            value += ((int) (ch - 63) & (int) ~1) * factor ;
          }
          else
          {
            value += (ch - 63) * factor ;
          }
          factor *= 64.0f ;
        }
        charIndex++ ;
      }
    }
    return value * direction ;
  }
}
