package aspose.pcl.token.command.pattern;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * <p> A class for source transparency. {@code SourceTransparencyCommand} handles the command for managing 
 * source transparency.</p>
 */
public class SourceTransparencyCommand extends aspose.pcl.token.Token
{
    /** 
     * <p>A source transparency flag: 0 or 1</p>
     */
    private int sourceTransparency;
    
    /**
     * <p> Converts a text command string into a {@code SourceTransparencyCommand} object. 
     * This method overrides {@link aspose.pcl.token.Token#parse(String)}.</p>
     * 
     * @param commandStr command string
     * 
     * @return Error code. 0 for success; otherwise, an error code.

     */
    @Override
    public final int parse(String commandStr)
    {
        // Any integer is stored. Only 0 and 1 have an effect.
        sourceTransparency = Integer.parseInt(commandStr.substring(2, commandStr.length() - 1));
        return 0;
    }
    
    /**
     * <p> Performs the operation specific to this command. This method overrides {@link aspose.pcl.token.Token#execute(Composer)}.</p>.
     * 
     * @param composer A {@code Composer} object in which context the command is performed.
     * 
     */
    @Override
    public final void execute(Composer composer)
    {
        // Inverted sense: 0 makes the source transparent and 1 opaque. Other values leave the
        // composer as it was. PatternTransparencyCommand, in contrast, treats any non-zero value
        // like 1.
        if (sourceTransparency == 0 || sourceTransparency == 1)
        {
            if (sourceTransparency == 0)
            {
                composer.setSourceTransparent(true);
            }
            else
            {
                composer.setSourceTransparent(false);
            }
        }
    }
    
    /**
     * <p> Converts the {@code SourceTransparencyCommand} object to a text command string.</p>
     * 
     * @return Command string
     */
    @Override
    public String toString()
    {
        // When the inherited pending flag is false this command serialises to an empty string. The
        // other commands here always write themselves.
        if (pending)
        {
            return Token.escapeLabel + "*v#N".replace("#", String.valueOf(sourceTransparency));
        }
        return "";
    }
    
    /**
     * <p> Sets source transparency flag (0 or 1).</p>
     * 
     * @param value A source transparency flag (0 or 1) to be set.
     */
    public final void setSourceTransparency(int value)
    {
        // Not validated. Execute ignores values other than 0 and 1.
        sourceTransparency = value;
    }
}
