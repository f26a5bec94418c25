package aspose.pcl.token.command.pattern;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * <p> A class for pattern transparency. {@code PatternTransparencyCommand} handles the command for managing 
 * pattern transparency.</p>
 */
public class PatternTransparencyCommand extends aspose.pcl.token.Token
{
    /** 
     * <p> The pattern transparency flag: 0 or 1</p>
     */
    private int transparency;
    
    /**
     * <p> Converts a text command string into a {@code PatternTransparencyCommand} object. 
     * This method overrides {@link aspose.pcl.token.Token#parse(String)}.</p>
     * 
     * @param commandStr command string 
     * 
     * @return Error code. 0 for success;
     * 
     * @throws NumberFormatException
     */
    @Override
    public final int parse(String commandStr) 
    {
        // Any integer is stored, not only 0 or 1.
        transparency = Integer.parseInt(commandStr.substring(2, commandStr.length() - 1));
        return 0;
    }
    
    /**
     * <p> Performs the operation specific to this command. This method overrides {@link aspose.pcl.token.Token#execute(Composer)}.</p>.
     * 
     * @param composer A {@code Composer} object in which context the command is performed.
     */
    @Override
    public final void execute(Composer composer)
    {
        // The sense is inverted: 0 sets reverseBits to true. Every other value, including 2 or -1,
        // sets it to false. The combined command, by contrast, ignores values other than 0 and 1.
        if (transparency == 0)
        {
            composer.getPatternReader().reverseBits = true;
        }
        else
        {
            composer.getPatternReader().reverseBits = false;
        }
    }
    
    /**
     * <p> Converts the {@code PatternTransparencyCommand} object to a text command string.</p>
     * 
     * @return Command string
     */
    @Override
    public String toString()
    {
        // Writes the stored flag unchanged, even outside 0 and 1.
        return Token.escapeLabel + "*v#O".replace("#", String.valueOf(transparency));
    }
    
    /**
     * <p> Sets pattern transparency flag (0 or 1).</p>
     * 
     * @param value A pattern transparency flag (0 or 1) to be set.
     */
    public final void setTransparency(int value)
    {
        // Not validated. Execute treats anything non-zero like 1.
        transparency = value;
    }
}
