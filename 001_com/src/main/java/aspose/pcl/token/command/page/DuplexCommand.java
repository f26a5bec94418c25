package aspose.pcl.token.command.page;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * <p> A class allows to turn duplex mode on or off and specifies the type of binding for duplex printing.
 * </p>
 */
public class DuplexCommand extends aspose.pcl.token.Token
{
    
    /** <p>A  value for duplex mode value</p>   */
    private int duplexMode;
     
    /**
     * <p>Converts a text command string into a {@code DuplexCommand} 
     * object. This method overrides {@link aspose.pcl.token.Token#parse(String)}.</p>
     * 
     * @param commandStr 
     */
    @Override
    public final int parse(String commandStr)
    {
        // Parsed as an integer, so a fractional mode such as "1.5" throws NumberFormatException.
        duplexMode = Integer.parseInt(commandStr.substring(2, commandStr.length() - 1));
        if (duplexMode > 0)
        {
            // Any positive mode is printed to standard output while parsing. Zero and negative
            // modes are not.
            System.out.println("Simplex/Duplex Command is executed: " +duplexMode);
        }
        return 0;
    }
    
    /**
     * <p> Performs the operation specific to this command; this command does nothing here.</p>.
     * 
     * @param composer A {@code Composer} object in which context the command is performed. 
     */
    @Override
    public final void execute(Composer composer)
    {
    }
    
    /**
     * <p> Converts the {@code DuplexCommand} object to a text command string.</p>
     * 
     * @return Command string
     */
    @Override
    public String toString()
    {
        // Since execute does nothing, this is the only place the parsed mode is used again.
        return Token.escapeLabel + "&l#S".replace("#", String.valueOf(duplexMode));
    }
}
