/*
 * Parses a single number and, on execute, uses it as an index into PatternType.getAll() to set the
 * pattern reader's fill type, ignoring indexes outside 0 to 4.
 */
package aspose.pcl.token.command.pattern;

import aspose.pcl.composer.Composer;
import aspose.pcl.encoder.PatternType;
import aspose.pcl.token.Token;

/**
 * <p> A command selecting the current pattern type by index.</p>
 */
public class PatternPaletteCommand extends aspose.pcl.token.Token
{
    private int paletteIndex;
     
    @Override
    public final int parse(String commandStr)
    {
        // A string of three characters or fewer carries no digits, so the index keeps its default
        // of 0.
        if (commandStr.length() > 3)
        {
            paletteIndex = Integer.parseInt(commandStr.substring(2, commandStr.length() - 1));
        }
        return 0;
    }
    
    @Override
    public final void execute(Composer composer)
    {
        if (paletteIndex >= 0 && paletteIndex < 5)
        {
            composer.getPatternReader().setFillType(PatternType.getAll()[paletteIndex]);
        }
    }
    
    @Override
    public String toString()
    {
        return Token.escapeLabel + "*v#T".replace("#", String.valueOf(paletteIndex));
    }
}
