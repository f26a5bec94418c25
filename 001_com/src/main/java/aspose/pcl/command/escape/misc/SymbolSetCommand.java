package aspose.pcl.command.escape.misc;

import aspose.pcl.token.Token;
import aspose.pcl.composer.Composer;

/**
 * The command for setting the symbol set.
 */
public class SymbolSetCommand extends Token {
    private int value;

    public SymbolSetCommand() {
        // -1 marks that no value has been consumed yet; toString then prints it as "&s-1C".
        value = -1;
    }

    /**
     * Consumes the command
     * @param buffer Command buffer
     * @return 0 if consumed successfully, error code if an error occurred
     */
    @Override
    public final int consume(String buffer) {
        // Drops the two prefix characters and the closing letter, so "&s8C" gives 8; a body that
        // is not an integer throws NumberFormatException.
        this.value = Integer.parseInt(buffer.substring(2, buffer.length() - 1));
        return 0;
    }

    /**
     * Applies the command
     * @param composer Composer
     */
    @Override
    public final void apply(Composer composer) {
    }

    /**
     * Returns the string representation of the command
     * @return The string representation of the command
     */
    @Override
    public String toString() {
        return escapeLabel + "&s#C".replace("#", String.valueOf(this.value));
    }
}
