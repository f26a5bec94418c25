/*
 * Maps a style code from a "(s" or ")s" token onto bold, condensed and extended flags. When
 * applied, it passes the bold flag to the font helper's setVisibility for the current scope and
 * then switches the active HMI.
 */
package aspose.pcl.commands;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class TextStyleCommand extends ScopedCommand {

    private int styleCode;
    private boolean bold = false;
    private boolean condensed = false;
    private boolean extended = false;

    @Override
    public final int consume(String s) {
        readPrefix(s);

        TextStyleCommand command = this;
        command.styleCode = Integer.parseInt(s.substring(2, s.length() - 1));
        // Each case sets all three flags, so nothing from an earlier consume survives: 1 is bold,
        // 4 condensed, 5 bold and condensed, 24 extended, and any other code clears them.
        switch (command.styleCode) {
            case 1:
                command.bold = true;
                command.condensed = false;
                command.extended = false;
                break;
            case 4:
                command.condensed = true;
                command.bold = false;
                command.extended = false;
                break;
            case 5:
                command.bold = true;
                command.condensed = true;
                command.extended = false;
                break;
            case 24:
                command.extended = true;
                command.bold = false;
                command.condensed = false;
                break;
            default:
                command.bold = false;
                command.condensed = false;
                command.extended = false;
                break;
        }

        return 0;
    }

    @Override
    public final void apply(Composer composer) {
        // Codes below -1 or above 32767 make apply do nothing; any code in range that falls to the
        // switch's default still reaches setVisibility, with bold false.
        if (styleCode >= -1 && styleCode < 32768) {
            composer.getFontHelper().setVisibility(bold, opening);

            // the width setting is not passed on to the helper
            if (condensed) {
                composer.getFontHelper();
            }
            else if (extended) {
                composer.getFontHelper();
            }

            composer.changeActiveHMI(opening);
        }
    }

    @Override
    public String toString() {

        return mirrorIfClosing(Token.escapeLabel + "(s#S".replace("#", String.valueOf(styleCode)));
    }
}
