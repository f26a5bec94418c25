package aspose.pcl.token.command.page;

import aspose.pcl.composer.Composer;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.token.Token;

/**
 * <p>
 * A class for managing page bottom margin
 * </p>
 * .
 */
public class BottomMarginCommand extends aspose.pcl.token.Token
{
    
    /**
     * <p>
     * The margin value
     * </p>
     * .
     */
    private float margin;
     
    /**
     * <p>
     * Converts a text command string into a {@code BottomMarginCommand} object. This method overrides {@link aspose.pcl.token.Token#parse(String)}.
     * </p>
     * 
     * @param commandStr 
     * @return Error code. 0 for success; otherwise an error code
     */
    @Override
    public final int parse(String commandStr)
    {
        // Drops the first two characters and the final letter, so "&l3Z" gives 3.0. Non-numeric
        // text, or fewer than three characters, throws.
        margin = Float.parseFloat(commandStr.substring(2, commandStr.length() - 1));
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
        // The page receives the value after LayoutMath.mmToCm, not the raw parsed number.
        composer.getCurrentLogicalPage().setBottomMargin(LayoutMath.mmToCm(margin));
    }
    
    /**
     * <p>
     * Converts the {@code BottomMarginCommand} object to a text command string.
     * </p>
     * .
     *
     * @return Command string
     */
    @Override
    public String toString()
    {
        // Uses coarseFormat, matching TopMarginCommand.
        return Token.escapeLabel + "&l#Z".replace("#", coarseFormat.format(margin));
    }
}
