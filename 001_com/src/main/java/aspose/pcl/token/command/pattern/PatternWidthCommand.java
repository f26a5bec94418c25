package aspose.pcl.token.command.pattern;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * <p> A class for managing pattern width</p>.
 */
public class PatternWidthCommand extends aspose.pcl.token.Token
{
     
    /** <p>The width of the pattern.</p>   */
    private int patternWidth;
     
    /**
     * <p>Converts a text command string into a {@code PatternWidthCommand} 
     * object. This method overrides {@link aspose.pcl.token.Token#parse(String)}.</p>
     * 
     * @param commandStr 
     * 
     * @return The parsed pattern width
     */
    @Override
    public final int parse(String commandStr)
    {
        // Returns the width itself instead of the usual 0. A width of 0 therefore returns the same
        // value as success, and a negative width comes back negative.
        patternWidth = Integer.parseInt(commandStr.substring(2, commandStr.length() - 1));
        return patternWidth;
    }
    
    /**
     * <p> Performs the operation specific to this command. This method overrides {@link aspose.pcl.token.Token#execute(Composer)}.</p>.
     * 
     * @param composer A {@code Composer} object in whose context the command is performed. 
     */
    @Override
    public final void execute(Composer composer)
    {
        // Only widths 1 to 32767 hand the inherited data to the reader. The width itself is not
        // passed along.
        if (patternWidth > 0 && patternWidth < 32768)
        {
            composer.getPatternReader().addRaster(data);
        }
    }
    
    /**
     * <p> Converts the {@code PatternWidthCommand} object to a text command string.</p>
     * 
     * @return Command string
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder(Token.escapeLabel);
        // Writes the width as set, even if execute would skip it.
        builder.append("*c#W".replace("#", String.valueOf(patternWidth)));
        return builder.toString();
    }
    
    /**
     * <p> Sets the width of the pattern.</p>
     * 
     * @param value The width of the pattern to be set
     */
    public final void setPatternWidth(int value)
    {
        // Not range-checked. Execute applies the 1 to 32767 limit.
        patternWidth = value;
    }
}
