/*
 * Parses a symbol-set number from a token such as "&p3X" and returns it from consume. apply hands
 * the inherited data field, not that number, to the composer as the current printable symbols.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class PrintableSymbolsCommand extends Token {


    private int symbolSetId;

    @Override
    public final int consume(String token) {

        this.symbolSetId = Integer.parseInt(token.substring(2, token.length() - 1));

        return this.symbolSetId;
    }

    @Override
    public final void apply(Composer composer) {
        composer.setCurrentPrintableSymbols(this.data);
    }

    @Override
    public String toString() {

        return Token.escapeLabel + "&p#X".replace("#", String.valueOf(symbolSetId));
    }
}
