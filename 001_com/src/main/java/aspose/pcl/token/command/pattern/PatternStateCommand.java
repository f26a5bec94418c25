package aspose.pcl.token.command.pattern;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * <p>
 * A class for managing pattern state
 * </p>
 * .
 */
public class PatternStateCommand extends aspose.pcl.token.Token
{
     
    /**
     * <p>
     * The Pattern Operation value
     * </p>
     * .
     */
    private int patternOperation;
     
    /**
     * <p>
     * Converts a text command string into a {@code PatternStateCommand} object. This method overrides {@link aspose.pcl.token.Token#parse(String)}.
     * </p>
     * 
     * @param commandStr 
     * @return Error code. 0 for success; otherwise an error code
     */
    @Override
    public final int parse(String commandStr)
    {
        // An integer between the two leading characters and the trailing letter, e.g. "*c2Q" gives
        // 2.
        patternOperation = Integer.parseInt(commandStr.substring(2, commandStr.length() - 1));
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
        // Operations 0, 1, 2, 4 and 5 act on the pattern reader. Operation 3, negatives and values
        // above 5 leave it untouched without error.
        switch (patternOperation)
        {
            case 0:
                composer.getPatternReader().clear();
                break;
            case 1:
                composer.getPatternReader().removeExpired();
                break;
            case 2:
                composer.getPatternReader().removeCurrent();
                break;
            case 3:
                // Operation 3 is accepted but has no effect, the same as unknown values.
                break;
            case 4:
                composer.getPatternReader().setCurrentFlag(true);
                break;
            case 5:
                composer.getPatternReader().setCurrentFlag(false);
                break;
        }
    }
    
    /**
     * <p>
     * Converts the {@code PatternStateCommand} object to a text command string.
     * </p>
     * .
     *
     * @return Command string
     */
    @Override
    public String toString()
    {
        // Writes the operation back even when execute ignored it.
        return Token.escapeLabel + "*c#Q".replace("#", String.valueOf(patternOperation));
    }
}
