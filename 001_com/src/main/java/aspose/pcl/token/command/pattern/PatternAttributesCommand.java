/*
 * Reads a combined pattern command, in which each number is followed by a letter (o, n or t in
 * either case), into three fields where -1 means not given. execute then applies each given value
 * that lies in its accepted range: pattern transparency goes to the pattern reader's reverseBits
 * flag, source transparency goes to the composer, and pattern type becomes the reader's fill type.
 * toString writes the given values back in the fixed order o, n, t.
 */
package aspose.pcl.token.command.pattern;

import aspose.pcl.composer.Composer;
import aspose.pcl.encoder.PatternType;
import aspose.pcl.token.Token;

/**
 * <p> A combined command setting pattern transparency (o), source transparency (n) and pattern type (t).</p>
 */
public class PatternAttributesCommand extends aspose.pcl.token.Token
{
    private int patternTransparency = -1;
    private int sourceTransparency = -1;
    private int patternType = -1;
     
    @Override
    public final int parse(String commandStr)
    {
        char ch;
        String param = commandStr.substring(2);
        StringBuilder builder = new StringBuilder();
        // Digits collect in builder until a letter arrives, so for "*v1o0n2T" the loop sets
        // pattern transparency 1, source transparency 0 and pattern type 2. A '.' is collected
        // too, and Integer.parseInt then throws NumberFormatException on such a value.
        for (char current : param.toCharArray())
        {
            ch = current;
            if (Character.isLetter(ch))
            {
                if (builder.length() != 0)
                {
                    ch = Character.toUpperCase(ch);
                    if (ch == 'O')
                    {
                        patternTransparency = Integer.parseInt(builder.toString());
                    }
                    else if (ch == 'N')
                    {
                        sourceTransparency = Integer.parseInt(builder.toString());
                    }
                    else if (ch == 'T')
                    {
                        patternType = Integer.parseInt(builder.toString());
                    }
                }
                // a pattern type letter without a value selects type 0
                else if (ch == 'T' || ch == 't')
                {
                    patternType = 0;
                }
                // Resetting after every letter drops a value whose letter is none of o, n or t.
                builder = new StringBuilder();
            }
            else if (Character.isDigit(ch) || ch == '.')
            {
                builder.append(ch);
            }
        }
        return 0;
    }
    
    @Override
    public final void execute(Composer composer)
    {
        // Value 0 turns reverseBits on and 1 turns it off; any other value, including the -1
        // default, leaves the reader unchanged.
        if (patternTransparency == 1 || patternTransparency == 0)
        {
            if (patternTransparency == 0)
            {
                composer.getPatternReader().reverseBits = true;
            }
            else
            {
                composer.getPatternReader().reverseBits = false;
            }
        }
        if (sourceTransparency == 1 || sourceTransparency == 0)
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
        // The type indexes the PatternType.getAll() array, so only 0 to 4 are applied.
        if (patternType >= 0 && patternType < 5)
        {
            composer.getPatternReader().setFillType(PatternType.getAll()[patternType]);
        }
    }
    
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder(Token.escapeLabel);
        builder.append("*v");
        if (patternTransparency != -1)
        {
            builder.append(patternTransparency);
            builder.append("o");
        }
        if (sourceTransparency != -1)
        {
            builder.append(sourceTransparency);
            builder.append("n");
        }
        if (patternType != -1)
        {
            builder.append(patternType);
            builder.append("t");
        }
        // the last parameter letter of a combined command is upper case
        char lastChar = builder.charAt(builder.length() - 1);
        // With no field set, the last character is the 'v' itself, giving "*V".
        builder.replace(builder.length() - 1, builder.length(), String.valueOf(Character.toUpperCase(lastChar)));
        return builder.toString();
    }
}
