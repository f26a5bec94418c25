/*
 * Sets the plot's anchor corner from an optional coordinate pair. consume records the pair and
 * marks the command pending; apply passes the recorded pair, or 0,0 when none was parsed; toString
 * writes the pair back only in the pending case.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public class AnchorCorner extends Token {
   private float anchorX = -1.07374182E9F;
   private float anchorY = -1.07374182E9F;

   @Override
   public final int consume(String commandStr) {
      if(commandStr.length() > 2) {
         // Both coordinates are required once any parameter text exists; a single number makes
         // nextToken throw NoSuchElementException.
         StringTokenizer tokens = new StringTokenizer(commandStr.substring(2), ", +");
         this.anchorX = Float.parseFloat(tokens.nextToken());
         this.anchorY = Float.parseFloat(tokens.nextToken());
         this.pending = true;
      }

      return 0;
   }

   @Override
   public final void apply(Composer composer) {
      if(this.pending) {
         composer.getPlot().setAnchorCorner(this.anchorX, this.anchorY);
      } else {
         // A bare command resets the anchor to the origin.
         composer.getPlot().setAnchorCorner(0.0F, 0.0F);
      }

   }

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder("AC");
      if(this.pending) {
         sb.append(formatNumber(this.anchorX, null));
         sb.append(',');
         sb.append(formatNumber(this.anchorY, null));
      }

      sb.append(';');
      return sb.toString();
   }
}
