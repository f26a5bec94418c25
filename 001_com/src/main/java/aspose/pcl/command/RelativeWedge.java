/*
 * Parses a wedge command of two coordinate pairs plus an optional angle and passes them to the
 * plot's drawWedge with the relative flag true. consume must run first for parsed values to reach
 * the plot; otherwise the initial field values are passed unchanged. toString writes the fields
 * back after the RT name.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public class RelativeWedge extends Token {
   private float x1 = -1.07374182E9F;
   private float y1 = -1.07374182E9F;
   private float x2 = -1.07374182E9F;
   private float y2 = -1.07374182E9F;
   /**
    * Stays 0 when the fifth number is omitted.
    */
   private float angle = 0.0F;

   @Override
   public final int consume(String commandStr) {
      if(commandStr.length() > 2) {
         // The first four numbers are required; with fewer, nextToken throws
         // NoSuchElementException.
         StringTokenizer tokens = new StringTokenizer(commandStr.substring(2), ", +");
         this.x1 = Float.parseFloat(tokens.nextToken());
         this.y1 = Float.parseFloat(tokens.nextToken());
         this.x2 = Float.parseFloat(tokens.nextToken());
         this.y2 = Float.parseFloat(tokens.nextToken());
         if(tokens.hasMoreTokens()) {
            this.angle = Float.parseFloat(tokens.nextToken());
         }
      }

      return 0;
   }

   @Override
   public final void apply(Composer composer) {
      composer.getPlot().drawWedge(this.x1, this.y1, this.x2, this.y2, this.angle, true);
   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("RT");
      sb.append(formatNumber(this.x1, null));
      sb.append(',');
      sb.append(formatNumber(this.y1, null));
      sb.append(',');
      sb.append(formatNumber(this.x2, null));
      sb.append(',');
      sb.append(formatNumber(this.y2, null));
      // Any angle above -1, including the default 0, is written, so the output carries a fifth
      // value unless the parsed angle is -1 or less.
      if(angle > -1.0F)
      {	  
        sb.append(',');
        sb.append(formatNumber(this.angle, null));
      }
      sb.append(';');
      return sb.toString();
   }
}
