package aspose.pcl.binary;

import aspose.pcl.composer.Composer;
import aspose.pcl.parser.PCLParser;
import aspose.pcl.token.Instruction;
import aspose.pcl.token.control.Backspace;
import aspose.pcl.token.control.CarriageReturn;
import aspose.pcl.token.control.FormFeed;
import aspose.pcl.token.control.HorizontalTab;
import aspose.pcl.token.control.LineFeed;
import aspose.pcl.token.control.ShiftIn;
import aspose.pcl.token.control.ShiftOut;
import aspose.pcl.token.control.Space;
import aspose.pcl.token.control.VerticalTab;

import java.io.InputStream;

/**
 * Control codes handler class which handles logic around finding control codes
 * in the given PCL file.
 */
public final class ControlCodeHandler extends BaseCommandHandler
{
    /**
     * Creates new instance of control code handler.
     * 
     * @param parser Parser to which send all found commands.
     */
    public ControlCodeHandler(PCLParser<? extends Composer> parser)
    {
        super(parser);
    }

    /**
     * Determines if given input is control code and if yes, decodes it and send
     * to parser.
     *
     * @param input Input character.
     * @param stream Stream to read data from in case if some control codes
     * holds additional params.
     * @return Boolean flag indicating if given character was control code.
     */
    public final boolean handleControlCode(int input, InputStream stream)
    {
        // Values above 15 other than space (32) are rejected. Lower values pass and are looked up
        // even if unregistered.
        if (input > 15 && input != 32)
        {
            throw new IllegalArgumentException("Control code character must be from range 10-15, 32.");
        }

        try
        {
            String commandName = String.valueOf((char) input);
            Instruction command = this.createCommand(commandName);
            if (command != null)
            {
                this.executeCommand(command, commandName, stream);
            } else
            {
                // An unregistered code is only logged, and the method still returns true.
                System.out.println("Unsupported control code: " + input);
            }
        } catch (Exception e)
        {
            // Checked reflection and I/O failures surface as unchecked exceptions, so callers
            // never see false.
            throw new RuntimeException("Catched exception: ", e);
        }

        return true;
    }

    @Override
    protected final void registerCommands()
    {
        // Each code constant must be the one-character string for its byte, because
        // handleControlCode looks commands up with String.valueOf((char) input).
        this.commandClasses.put(Backspace.code, Backspace.class);
        this.commandClasses.put(HorizontalTab.code, HorizontalTab.class);
        this.commandClasses.put(LineFeed.code, LineFeed.class);
        this.commandClasses.put(VerticalTab.code, VerticalTab.class);
        this.commandClasses.put(FormFeed.code, FormFeed.class);
        this.commandClasses.put(CarriageReturn.code, CarriageReturn.class);

        this.commandClasses.put(ShiftOut.code, ShiftOut.class);
        this.commandClasses.put(ShiftIn.code, ShiftIn.class);

        this.commandClasses.put(Space.code, Space.class);
    }
}
