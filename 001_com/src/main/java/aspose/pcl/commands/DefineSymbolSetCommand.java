/*
 * Parses a numeric symbol-set argument from a token and writes it back as an escape sequence
 * ending in "W". Applying it to a composer only prints the class name to standard output.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class DefineSymbolSetCommand extends ScopedCommand {

    private int symbolSet;

    @Override
    public final int consume(String  token) {
        // The two-character prefix and the final letter are stripped, so "(f12W" yields 12; a
        // non-numeric middle raises NumberFormatException.
        symbolSet = Integer.parseInt(token.substring(2, token.length() - 1));
        return symbolSet;
    }

    @Override
    public final void apply(Composer composer) {
        System.out.println("DefineSymbolSetCommand");
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();
        builder.append(Token.escapeLabel);
        builder.append("(f#W".replace("#", String.valueOf(symbolSet)));

        return builder.toString();
    }
}
