package aspose.pcl.binary;

import aspose.pcl.composer.Composer;
import aspose.pcl.parser.PCLParser;
import aspose.pcl.token.Instruction;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Base command handler from which all other should inherit.
 */
public abstract class BaseCommandHandler
{
    /**
     * Holds reference to a parser.
     */
    protected PCLParser<? extends Composer> parser;

    /**
     * Map of all supported command classes.
     */
    protected Map<String, Class<? extends Instruction>> commandClasses = new HashMap<>();

    /**
     * Current given command object to be filled with data.
     */
    private Instruction currentCommand;

    /**
     * Maintains list of unsupported commands, that were encountered.
     */
    private static Set<String> unsupportedCommands = new HashSet<>();

    /**
     * Creates new command handler.
     *
     * @param parser Parser to which send all found commands.
     */
    public BaseCommandHandler(PCLParser<? extends Composer> parser)
    {
        this.parser = parser;
        // This runs before subclass field initializers, so a registerCommands override must not
        // rely on the subclass's own fields. commandClasses is ready because base fields are
        // initialized first.
        this.registerCommands();
    }

    /**
     * Abstract method to be overriden by concrete command handler in order to
     * register all supported tokens to this.commandClasses container.
     */
    protected abstract void registerCommands();

    /**
     * Helper method that creates new instance of the command registered under
     * specified objectName.
     *
     * @param objectName Instruction object name.
     * @return New instance of Instruction, or null if the name is not registered.
     */
    protected final synchronized Instruction createCommand(String objectName)
            throws IllegalAccessException, InstantiationException
    {
        Class className;
        className = this.commandClasses.get(objectName);
        if (className == null)
        {
            // Unknown names go into a set shared by all handlers, and null is returned, so callers
            // must check for null.
            BaseCommandHandler.unsupportedCommands.add(objectName);
            return null;
        } 
        // Each registered class needs an accessible no-argument constructor.
        return (Instruction) className.newInstance();
    }

    /**
     * Helper command which executes specified command.
     *
     * @param command Command to be executed
     * @param commandText Text of the command.
     * @param stream Stream with available data
     * @return Count of read bytes from the stream
     * @throws IOException If there is problem with reading from the stream.
     */
    protected final int executeCommand(Instruction command, String commandText, InputStream stream) throws IOException
    {
        int count = 0;
        try
        {
            // consume parses the text and returns how many payload bytes follow in the stream.
            // Only a positive count triggers a read.
            count = command.consume(commandText);
            if (count > 0)
            {
                this.currentCommand = command;

                this.currentCommand.setData(readData(stream, count));
                this.currentCommand = null;
            }

            // put may block until the queue has room. An interrupt is rethrown unchecked below.
            this.parser.getCommandsQueue().put(command);
        } catch (InterruptedException e)
        {
            throw new RuntimeException("Exception catched: ", e);
        } catch (NumberFormatException e)
        {
            // NumberFormatException must stay ahead of IllegalArgumentException, its superclass.
            // In either case the command is not queued, but any payload already read stays
            // consumed.
            System.out.println("Error parsing command: " + commandText);
        } catch (IllegalArgumentException e)
        {
            System.out.println("Invalid command: " + commandText);
        }
        return count;
    }

    /**
     * Reads up to count bytes from the stream, stopping early at its end.
     */
    private static byte[] readData(InputStream stream, int count) throws IOException
    {
        // Caps the buffer so a large declared count is not allocated up front. For example, count
        // 20000 reads at most 8192, 8192 and 3616 bytes per pass.
        int chunkSize = Math.min(count, 8192);
        ByteArrayOutputStream data = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = count;
        while (remaining > 0)
        {
            int read = stream.read(chunk, 0, Math.min(remaining, chunk.length));
            // A stream that ends early yields fewer than count bytes rather than failing.
            if (read == -1)
            {
                break;
            }
            data.write(chunk, 0, read);
            remaining -= read;
        }
        return data.toByteArray();
    }

    /**
     * Helper method that rethrows given exception as a runtime exception.
     *
     * @param e Exception that should be rethrown.
     */
    protected static void rethrow(Exception e)
    {
        // Never returns normally.
        throw new RuntimeException("Catched exception: ", e);
    }
}
