package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class SymbolMode extends Token {
   private char symbol = '\u0000';

   @Override
   public final int consume(String commandStr) {
      if(commandStr.length() > 2) {
         this.symbol = commandStr.charAt(2);
         this.pending = true;
      }

      return 0;
   }

   @Override
   public final void apply(Composer composer) {
      if(this.symbol == 0) {
         composer.getPlot().clearSymbol();
      } else {
         composer.getPlot().setSymbol(this.symbol);
      }

   }

   @Override
   public String toString() {
      return this.pending?(new StringBuilder("SM")).append(String.valueOf(this.symbol)).append(";").toString():"SM;";
   }
}
