/*
 * Parses a mode number and, for mode 0 or 1, moves the pattern reader's origin to the logical
 * page's cursor position; other modes do nothing.
 */
package aspose.pcl.token.command.pattern;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * <p> A command setting the pattern origin to the current position of the logical page.</p>
 */
public class PatternPositionCommand extends aspose.pcl.token.Token
{
     
    private int positionMode;
     
    @Override
    public final int parse(String commandStr)
    {
        positionMode = Integer.parseInt(commandStr.substring(2, commandStr.length() - 1));
        return 0;
    }
    
    @Override
    public final void execute(Composer composer)
    {
        if (positionMode >= 0 && positionMode <= 1)
        {
            composer.getPatternReader().setOrigin(composer.getCurrentLogicalPage().getCursorPosition().x, composer.getCurrentLogicalPage().
                    getCursorPosition().y);
            // Only mode 0 also copies the page rotation, and only when it is nonzero, so mode 1
            // and unrotated pages keep the reader's existing rotation.
            if (positionMode == 0 && composer.getCurrentLogicalPage().getRotation() != 0)
            {
                composer.getPatternReader().setRotation(composer.getCurrentLogicalPage().getRotation());
            }
        }
    }
    
    @Override
    public String toString()
    {
        return Token.escapeLabel + "*p#R".replace("#", String.valueOf(positionMode));
    }
}
