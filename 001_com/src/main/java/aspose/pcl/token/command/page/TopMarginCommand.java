package aspose.pcl.token.command.page;

import aspose.pcl.composer.Composer;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.token.Token;

/**
 * <p> A class for managing page top margin</p>.
 */
public class TopMarginCommand extends aspose.pcl.token.Token
{
    
    /** <p>The margin  value</p>   */
    private float margin;
     
    /**
     * <p>Converts a text command string into a {@code TopMarginCommand} 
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
        // The first two characters and the last one are dropped and the rest must parse as a
        // number, so "&l12.5U" gives 12.5. Bad text, or a string under three characters, throws
        // instead of returning an error code.
        margin = Float.parseFloat(commandStr.substring(2, commandStr.length() - 1));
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
        // The parsed value goes through LayoutMath.mmToCm before the page stores it.
        composer.getCurrentLogicalPage().setTopMargin(LayoutMath.mmToCm(margin));
    }
    
    /**
     * <p> Converts the {@code TopMarginCommand} object to a text command string.</p>
     * 
     * @return Command string
     */
    @Override
    public String toString()
    {
        // Written through the shared coarseFormat, not Float.toString.
        String marginValue = aspose.pcl.token.Token.coarseFormat.format(margin);
        return Token.escapeLabel + "&l#U".replace("#", marginValue);
    }
    
}
