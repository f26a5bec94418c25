/*
 * Parses a typeface number from a "(s" or ")s" token. When applied, it looks up the name in
 * FontTables, sets it as link text on the font helper and switches the active HMI.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.encoder.FontTables;
import aspose.pcl.token.Token;

public class TypefaceCommand extends ScopedCommand {

    private int typefaceId;

    //!!! returns 0
    @Override
    public final int consume(String  token) {
        readPrefix(token);
        typefaceId = Integer.parseInt(token.substring(2, token.length() - 1));
        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        String name;
        // Numbers 0 to 9 and anything from 65536 up leave the helper and the HMI untouched.
        if (this.typefaceId > 9 && typefaceId < 65536) {
            name = FontTables.getFontName(typefaceId);
            composer.getFontHelper().setLinkText(name, this.opening);
            composer.changeActiveHMI(this.opening);
        }
    }

    @Override
    public String toString() {

        return mirrorIfClosing(Token.escapeLabel + "(s#T".replace("#", String.valueOf(this.typefaceId)));
    }
}
