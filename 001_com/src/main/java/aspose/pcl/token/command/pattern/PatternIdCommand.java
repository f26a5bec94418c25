package aspose.pcl.token.command.pattern;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * <p>
 * A class for managing pattern ID
 * </p>
 * .
 */
public class PatternIdCommand extends aspose.pcl.token.Token
{
     
    /**
     * <p>
     * The pattern's name (ID)
     * </p>
     * .
     */
    private int patternId;
     
    /**
     * <p>
     * Converts a text command string into a {@code PatternIdCommand} object. This method overrides {@link aspose.pcl.token.Token#parse(String)}.
     * </p>
     * 
     * @param commandStr 
     * @return Error code. 0 for success; otherwise an error code
     */
    @Override
    public final int parse(String commandStr)
    {
        // Any integer is stored. The range check happens only in execute.
        patternId = Integer.parseInt(commandStr.substring(2, commandStr.length() - 1));
        return 0;
    }
    
    /**
     * <p>
     * Performs the operation specific to this command. This method overrides {@link aspose.pcl.token.Token#execute(Composer)}.
     * </p>
     * .
     * 
     * @param composer A {@code Composer} object in which context the command is performed.
     */
    @Override
    public final void execute(Composer composer)
    {
        // Only IDs 0 to 32767 reach the reader. Negatives and larger values are silently
        // ignored, so the previous current ID stays. PatternRasterCommand also accepts 0.
        if (patternId >= 0 && patternId < 32768)
        {
            composer.getPatternReader().setCurrentId(patternId);
        }
    }
    
    /**
     * <p>
     * Converts the {@code PatternIdCommand} object to a text command string.
     * </p>
     * .
     *
     * @return Command string
     */
    @Override
    public String toString()
    {
        return Token.escapeLabel + "*c#G".replace("#", String.valueOf(patternId));
    }
    
    /**
     * No range check here either.
     */
    public final void setPatternId(int value)
    {
        patternId = value;
    }
}
