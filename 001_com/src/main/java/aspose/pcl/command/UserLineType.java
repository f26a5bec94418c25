/*
 * Parses a line type number and optional pattern values and updates line types through static
 * methods of Outline. consume marks the command pending whenever parameters exist. apply calls
 * Outline.resetLineTypes for a bare command, resets the single type when no pattern was given, and
 * otherwise defines that type with the pattern.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.drawing.Outline;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public class UserLineType extends Token {
   private int lineType = 0;
   private float[] pattern;

   @Override
   public final int consume(String commandStr) {
      if(commandStr.length() > 2) {
         StringTokenizer tokens = new StringTokenizer(commandStr.substring(2), ", +");
         // The type number is required once any parameter text exists; a non-integer makes
         // parseInt throw NumberFormatException.
         this.lineType = Integer.parseInt(tokens.nextToken());
         if(tokens.hasMoreTokens()) {
            // Sized from the tokens left after the type, e.g. UL2,4,1 gives a two-element pattern.
            this.pattern = new float[tokens.countTokens()];
            int i = 0;

            while(tokens.hasMoreTokens()) {
               this.pattern[i] = Float.parseFloat(tokens.nextToken());
               ++i;
            }
         }

         this.pending = true;
      }

      return 0;
   }

   @Override
   public final void apply(Composer composer) {
      if(!this.pending) {
         Outline.resetLineTypes();
      } else if(this.lineType != 0 && this.lineType > -9 && this.lineType < 9) {
         // The empty-array case can only come from setPattern, since parsing creates the array
         // only when at least one value follows.
         if(this.pattern == null || this.pattern.length == 0) {
            Outline.resetLineType(this.lineType);
            return;
         }

         Outline.defineLineType(this.lineType, this.pattern);
      }

   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("UL");
      if(this.pending) {
         sb.append(this.lineType);
         if(this.pattern != null) {
            for(int i = 0; i < this.pattern.length; i++) {
               sb.append(',');
               sb.append(formatNumber(this.pattern[i], null));
            }
         }
      }

      sb.append(';');
      return sb.toString();
   }

   public final void setLineType(int i) {
      this.lineType = i;
   }

   public final void setPattern(float[] pattern) {
      this.pattern = pattern;
   }
}
