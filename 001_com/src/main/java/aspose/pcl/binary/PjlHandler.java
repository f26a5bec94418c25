package aspose.pcl.binary;

import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.parser.PCLParser;
import aspose.pcl.pjl.PjlLanguage;
import aspose.pcl.pjl.PjlResolution;
import aspose.pcl.token.Instruction;

import java.io.DataInput;
import java.io.IOException;
import java.io.InputStream;

/**
 * PJL handler class which handles logic around finding and parsing PJL
 * commands.
 *
 * Handles RESOLUTION and ENTER commands and switches to PCLXL when that
 * language is entered. Ignores unsupported commands.
 */
public final class PjlHandler extends BaseCommandHandler
{
    /**
     * PCLXL attribute reader.
     */
    private AttributeReader pclXlHandler;

    /**
     * Creates new instance of PJL command handler.
     *
     * @param parser Parser to which send all found commands.
     */
    public PjlHandler(PCLParser<? extends Composer> parser)
    {
        super(parser);
    }

    /**
     * Tries to read line of text as PJL command.
     *
     * @param input Input character.
     * @param stream Stream to read data from in case if some commands holds
     * additional params.
     * @return False if no PJL command was found, true otherwise.
     */
    public final boolean handlePjl(int input, InputStream stream)
    {
        // The '@' was already read by the caller; reading continues from the next byte.
        if (input != 64)
        {
            throw new IllegalArgumentException("Character must be equal to 64 (@).");
        }

        String language = null;
        StringBuilder buffer = new StringBuilder();
        // The mark precedes the four-byte "PJL " check, so a mismatch resets and the caller can
        // treat those bytes as other data.
        stream.mark(5);

        try
        {
            int c = input;
            for (int i = 0; i < 4 && c != -1; i++)
            {
                c = stream.read();
                buffer.append((char) c);
            }

            if (!buffer.toString().equals("PJL "))
            {
                stream.reset();
                return false;
            }

            // The line ends at LF (10), which is consumed; a preceding CR is removed from
            // pjlCommand by trim.
            while ((c = stream.read()) != 10 && c != -1)
            {
                buffer.append((char) c);
            }

            // "PJL " with nothing after it returns false.
            if (buffer.length() < 5)
            {
                return false;
            }

            String text = buffer.toString();

            // For example, "PJL ENTER LANGUAGE=PCLXL" gives "ENTER LANGUAGE=PCLXL" and the command
            // name "ENTER".
            String pjlCommand = text.substring(text.indexOf(' ') + 1);
            pjlCommand = pjlCommand.trim();
            // A command with no parameters has no space and is not dispatched.
            if (pjlCommand.indexOf(' ') != -1)
            {
                String commandName = pjlCommand.substring(0, pjlCommand.indexOf(' '));
                if ("SET".equals(commandName))
                {
                    // text.indexOf(' ') is 3, the length of "SET", so "SET RESOLUTION=600" yields
                    // "RESOLUTION".
                    commandName = pjlCommand.substring(text.indexOf(' '), pjlCommand.indexOf('=')).trim();
                }

                Instruction command = this.createCommand(commandName);
                if (command != null)
                {
                    this.executeCommand(command, text, stream);
                    if (command instanceof PjlLanguage)
                    {
                        language = ((PjlLanguage) command).getLanguage();
                    }
                }
            }

            if (language == null)
            {
                // Only ENTER yields a language, so every other command ends here.
                return true;
            }

            // Order matters: composing stops, the byte order is read, then the new composer is
            // installed before any attributes are read from the rest of the stream.
            if ("PCLXL".equalsIgnoreCase(language))
            {
                this.parser.stopComposing();
                this.pclXlHandler = new AttributeReader(this.parser);
                this.pclXlHandler.readByteOrder(stream);
                DataInput input1 = AttributeReader.createDataInput(stream);
                Pcl6PdfComposer composer = new Pcl6PdfComposer();
                composer.setParser(this.parser);
                this.parser.setPageComposer(composer);

                this.pclXlHandler.readAttributes(input1);
            }

        } catch (IOException e)
        {
            rethrow(e);
        } catch (IllegalAccessException e)
        {
            rethrow(e);
        } catch (InstantiationException e)
        {
            rethrow(e);
        }

        return true;
    }

    @Override
    protected final void registerCommands()
    {
        // Keys are the word after "PJL", or after "SET" for SET commands.
        this.commandClasses.put("RESOLUTION", PjlResolution.class);
        this.commandClasses.put("ENTER", PjlLanguage.class);
    }
}
