package aspose.pcl.token.command.pattern;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

/**
 * <p> A class for pattern raster. {@code PatternRasterCommand} handles the combined command for managing 
 * pattern raster.</p>
 */
public class PatternRasterCommand extends aspose.pcl.token.Token
{
    /** 
     * <p> A pattern operation value</p>
     */
    private int patternOperation;
    
    /** 
     * <p> A pattern ID ( name)</p>
     */
    private int patternId;
     
    /** 
     * <p>A data width value</p>
     */
    private int dataWidth;
    
    /**
     * <p>Constructor</p>
     */
    public PatternRasterCommand()
    {
        // -1 marks a parameter as absent. Execute skips it and toString leaves it out.
        patternOperation = -1;
        patternId = -1;
        dataWidth = -1;
    }
    
    /**
     * <p> Converts a text command string into a {@code PatternRasterCommand} object. 
     * This method overrides {@link aspose.pcl.token.Token#parse(String)}.</p>
     * 
     * @param commandStr command string
     * 
     * @return The parsed data width, or -1 if none was given.

     */
    @Override
    public final int parse(String commandStr)
    {
        // Same scheme as PatternAttributesCommand: each number precedes its letter q, g or w, in
        // either case. Other characters are dropped, and a '.' inside a number makes parseInt
        // throw.
        String param = commandStr.substring(2);
        StringBuilder builder = new StringBuilder();
        for (char ch : param.toCharArray())
        {
            if (Character.isLetter(ch))
            {
                if (builder.length() != 0)
                {
                    if (ch == 'Q' || ch == 'q')
                    {
                        patternOperation = Integer.parseInt(builder.toString());
                    }
                    else if (ch == 'G' || ch == 'g')
                    {
                        patternId = Integer.parseInt(builder.toString());
                    }
                    else if (ch == 'W' || ch == 'w')
                    {
                        dataWidth = Integer.parseInt(builder.toString());
                    }
                }
                // Cleared after every letter, so each number belongs only to the next letter.
                // Unknown letters discard their digits.
                builder = new StringBuilder();
            }
            else if (Character.isDigit(ch) || ch == '.')
            {
                builder.append(ch);
            }
        }
        // Returns the data width instead of 0, or -1 when no w parameter was given.
        return dataWidth;
    }
    
    /**
     * <p> Performs the operation specific to this command. This method overrides {@link aspose.pcl.token.Token#execute(Composer)}.</p>.
     * 
     * @param composer A {@code Composer} object in which context the command is performed.
     */
    @Override
    public final void execute(Composer composer)
    {
        // The steps always run in this order: ID, then operation, then raster data, whatever order
        // the letters had. An operation therefore acts on the newly set ID.
        // As in PatternIdCommand, IDs 0 to 32767 are accepted.
        if (patternId >= 0 && patternId < 32768)
        {
            composer.getPatternReader().setCurrentId(patternId);
        }
        if (patternOperation >= 0)
        {
            // Operation 3 and values above 5 do nothing.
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
                case 4:
                    composer.getPatternReader().setCurrentFlag(true);
                    break;
                case 5:
                    composer.getPatternReader().setCurrentFlag(false);
                    break;
            }
        }
        // As in PatternWidthCommand, only widths 1 to 32767 pass the inherited data on.
        if (dataWidth > 0 && dataWidth < 32768)
        {
            composer.getPatternReader().addRaster(data);
        }
    }
    
    /**
     * <p> Converts the {@code PatternRasterCommand} object to a text command string.</p>
     * 
     * @return Command string
     */
    @Override
    public String toString()
    {
        // Parameters are written in the fixed order q, g, w.
        StringBuilder builder = new StringBuilder(Token.escapeLabel);
        builder.append("*c");
        if (patternOperation != -1)
        {
            builder.append(patternOperation);
            builder.append("q");
        }
        if (patternId != -1)
        {
            builder.append(patternId);
            builder.append("g");
        }
        if (dataWidth != -1)
        {
            builder.append(dataWidth);
            builder.append("w");
        }
        // the last parameter letter of a combined command is upper case
        char lastChar = builder.charAt(builder.length() - 1);
        // For ID 5 and width 8 this gives "*c5g8W". With nothing set, the 'c' of "*c" becomes 'C'.
        builder.replace(builder.length() - 1, builder.length(), String.valueOf(Character.toUpperCase(lastChar)));
        return builder.toString();
    }
}
