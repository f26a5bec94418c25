package aspose.pcl.token.command.page;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * <p> A class for managing unit of measure</p>.
 */
public class UnitOfMeasureCommand extends aspose.pcl.token.Token
{
    
    /** <p>The unit constant value</p>   */
    private int unit;
     
    /**
     * <p>Converts a text command string into a {@code UnitOfMeasureCommand} 
     * object. This method overrides {@link aspose.pcl.token.Token#parse(String)}.</p>
     * 
     * @param commandStr 
     * 
     * @return Error code. 0 for success; otherwise an error
     * code
     */
    @Override
    public final int parse(String commandStr)
    {
        // Integer only. A fractional unit such as "7.5" throws NumberFormatException, even though
        // the page takes a float.
        unit = Integer.parseInt(commandStr.substring(2, commandStr.length() - 1));
        return 0;
    }
    
    /**
     * <p> Performs the operation specific to this command. This method overrides {@link aspose.pcl.token.Token#execute(Composer)}.</p>.
     * 
     * @param composer A {@code Composer} object in whose context the command is performed. 
     */
    @Override
    public final void execute(Composer composer)
    {
        // The cast only widens the integer. No scaling is applied here.
        composer.getCurrentLogicalPage().setUnitOfMeasure((float) unit);
    }
    
    /**
     * <p> Converts the {@code UnitOfMeasureCommand} object to a text command string.</p>
     * 
     * @return Command string
     */
    @Override
    public String toString()
    {
        // Writes the integer exactly as parsed.
        return Token.escapeLabel + "&u#D".replace("#", String.valueOf(unit));
    }
}
