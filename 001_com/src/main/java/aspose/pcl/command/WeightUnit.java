/*
 * Sets the current pen's relative width unit off for digit 0 and on for digit 1, then asks the
 * plot to update the pen width. Only the first character after the name is read, and a bare
 * command or any other digit leaves the unit setting unchanged.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class WeightUnit extends Token {
   private int unit = -1;

   @Override
   public final int consume(String commandStr) {
      if(commandStr.length() > 2) {
         this.unit = Integer.parseInt(String.valueOf(commandStr.charAt(2)));
         this.pending = true;
      }

      return 0;
   }

   @Override
   public final void apply(Composer composer) {
      if(this.unit == 0) {
         composer.getPlot().getPen().setRelativeWidthUnit(false);
      } else if(this.unit == 1) {
         composer.getPlot().getPen().setRelativeWidthUnit(true);
      }

      // updatePenWidth runs in every case, including a bare command or an unrecognized digit.
      composer.getPlot().updatePenWidth(0.0F, -1, true);
   }

   @Override
   public String toString() {
      return this.pending?(new StringBuilder("WU")).append(String.valueOf(this.unit)).append(";").toString():"WU;";
   }
}
