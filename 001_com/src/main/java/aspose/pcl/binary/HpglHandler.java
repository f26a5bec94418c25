/*
 * Reads HPGL text from the stream and splits it into commands, each a two-letter mnemonic plus its
 * arguments. For each one it builds the registered Instruction and hands it to the base class,
 * which fills it and puts it on the parser's queue. A command ends at ';', at end of stream, at
 * ESC, or when a letter follows a buffer whose first two characters are letters. LB, DT and PE
 * arguments are read by their own helpers, and DT updates labelState, which each later LB receives
 * a copy of. Processing ends when ESC is followed by %0A or %1A, and the stream must support mark
 * and reset.
 */
package aspose.pcl.binary;

import aspose.pcl.command.AbsoluteArc;
import aspose.pcl.command.AbsoluteCharacterSize;
import aspose.pcl.command.AbsoluteWedge;
import aspose.pcl.command.AbsoluteDirection;
import aspose.pcl.command.AlternateCharset;
import aspose.pcl.command.AlternateDensity;
import aspose.pcl.command.AnchorCorner;
import aspose.pcl.command.ArcWedgeCommand;
import aspose.pcl.command.BezierCurveCommand;
import aspose.pcl.command.BezierRelativeCommand;
import aspose.pcl.command.CharacterPlot;
import aspose.pcl.command.ClipFillCommand;
import aspose.pcl.command.ColorIndexCommand;
import aspose.pcl.command.ColorRgbCommand;
import aspose.pcl.command.EllipseArcCommand;
import aspose.pcl.command.EllipseCommand;
import aspose.pcl.command.EllipseWidthCommand;
import aspose.pcl.command.EncodedPolyline;
import aspose.pcl.command.EndPageCommand;
import aspose.pcl.command.FillPolygonCommand;
import aspose.pcl.command.FontByIndex;
import aspose.pcl.command.FontByNumber;
import aspose.pcl.command.FontCommand;
import aspose.pcl.command.ImageRectangleCommand;
import aspose.pcl.command.ImageWindowCommand;
import aspose.pcl.command.Label;
import aspose.pcl.command.LabelOffset;
import aspose.pcl.command.LabelTerminator;
import aspose.pcl.command.LineAttributes;
import aspose.pcl.command.LineType;
import aspose.pcl.command.PenColor;
import aspose.pcl.command.PenCount;
import aspose.pcl.command.PenDown;
import aspose.pcl.command.PenUp;
import aspose.pcl.command.PenWidth;
import aspose.pcl.command.PlotAbsolute;
import aspose.pcl.token.hpgl.PlotMode;
import aspose.pcl.command.PolygonRelative;
import aspose.pcl.command.PolylineCommand;
import aspose.pcl.command.RasterFill;
import aspose.pcl.command.RectangleCommand;
import aspose.pcl.command.RelativeArc;
import aspose.pcl.command.RelativeCharacterSize;
import aspose.pcl.command.RelativeDirection;
import aspose.pcl.command.RelativeWedge;
import aspose.pcl.command.RoundedRectangleCommand;
import aspose.pcl.command.ScaleCommand;
import aspose.pcl.command.SelectPen;
import aspose.pcl.command.StandardCharset;
import aspose.pcl.command.StandardDensity;
import aspose.pcl.command.SymbolMode;
import aspose.pcl.command.TextDirection;
import aspose.pcl.command.UserLineType;
import aspose.pcl.command.WeightUnit;
import aspose.pcl.command.escape.plot.EndPlotCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.exception.InvalidFormatException;
import aspose.pcl.parser.PCLParser;
import aspose.pcl.token.Instruction;

import java.io.IOException;
import java.io.InputStream;

/**
 * HPGL handler class which handles logic around processing commands in HPGL
 * mode.
 */
public final class HpglHandler extends BaseCommandHandler
{
    /**
     * Contains information regarding current label and its end character.
     */
    private LabelTerminator labelState = new LabelTerminator();

    /**
     * Creates new instance of HPGL command handler.
     *
     * @param parser Parser to which send all found commands.
     */
    public HpglHandler(PCLParser<? extends Composer> parser)
    {
        // The base constructor calls registerCommands before this class's field initializers run,
        // so registerCommands must not use labelState.
        super(parser);
    }

    /**
     * Tries to read as much as possible HPGL commands from stream until it's
     * not put to PCL mode again.
     *
     * @param input Initial value of the read character; -1 skips the command loop.
     * @param stream Stream to read data from.
     * @return Always true.
     */
    public final boolean processHpgl(int input, InputStream stream)
    {
        StringBuilder buffer = new StringBuilder();
        try
        {
            // The first two characters are read unconditionally and must form the first mnemonic,
            // unless the first one is ESC.
            buffer.append((char) stream.read());
            // The mark lets an ESC check restart right after the first character;
            // checkLanguageEscape later sets its own mark, which replaces this one.
            stream.mark(2);
            buffer.append((char) stream.read());

            // Example: 'PA' passes straight on, while '1P' throws InvalidFormatException carrying
            // both characters.
            if (!Character.isLetter(buffer.charAt(0)) || !Character.isLetter(buffer.charAt(1)))
            {
                if (buffer.charAt(0) == 27)
                {
                    // Rewinds to just after ESC so checkLanguageEscape sees a following %0A or
                    // %1A; if it is not an exit, both characters stay in the buffer and reading
                    // goes on.
                    stream.reset();
                    if (this.checkLanguageEscape(stream))
                    {
                        return true; // exit HPGL processing
                    }
                } else {
                    throw new InvalidFormatException(new String(new char[]
                    {
                        buffer.charAt(0), buffer.charAt(1)
                    }));
                }
            }

            // The first two characters stay in the buffer as the start of the first command.
            int c = input;
            // Set when the buffer was dispatched because c starts the next command, so c must
            // begin a fresh buffer rather than be appended.
            boolean parsed = false;
            // With input -1 the loop never runs and the method returns without reading further
            // commands.
            while (c != -1)
            {
                c = stream.read();                
                // End of stream dispatches whatever command is still collected.
                if (c == -1)
                {
                    // A buffer shorter than two characters is ignored by dispatchCommand, so a
                    // stray trailing character is not queued.
                    this.dispatchCommand(buffer.toString(), stream);
                    break;
                }
                // Check for special cases for language escape
                if (buffer.length() == 0)
                {
                    // With an empty buffer ESC is special and line breaks are skipped; any other
                    // character just starts the buffer below.
                    if ((char) c == '\n' || (char) c == '\r')
                    {
                        // Line breaks are dropped only between commands; inside a command they are
                        // appended to its arguments like any other character.
                        continue;
                    }
                    if ((char) c == 27)
                    {
                        if (this.checkLanguageEscape(stream))
                        {
                            return true; // exit HPGL processing
                        }
                        // When the escape is not an exit, the ESC itself is appended below and
                        // becomes the buffer's first character.
                        System.out.println("!!! Escape sequence in HPGL mode that is not exit command !!!!");
                    }
                } else if (buffer.length() == 1)
                {
                    if (Character.isLetter((char) c) || (char) c == 27)
                    {
                        // A lone separator or digit before a letter is passed to dispatchCommand,
                        // which ignores texts under two characters, and the letter then starts a
                        // new buffer; a lone letter instead gets the next mnemonic letter
                        // appended.
                        if (buffer.charAt(0) == ' ' || buffer.charAt(0) == '\t' || buffer.charAt(0) == ';' || Character.isDigit(buffer.charAt(0)))
                        {
                            this.dispatchCommand(buffer.toString(), stream);
                            parsed = true;

                            if ((char) c == 27)
                            {
                                if (this.checkLanguageEscape(stream))
                                {
                                    return true; // exit HPGL processing
                                }
                                System.out.println("!!! Escape sequence in HPGL mode that is not exit command !!!!");
                            }
                        }
                    }
                } else
                {
                    // ESC ends the current command: the buffer is dispatched first, and then the
                    // escape is checked for an exit.
                    if ((char) c == 27)
                    {
                        this.dispatchCommand(buffer.toString(), stream);
                        parsed = true;
                        
                        if (this.checkLanguageEscape(stream))
                        {
                            return true; // exit HPGL processing
                        }
                        System.out.println("!!! Escape sequence in HPGL mode that is not exit command !!!!");
                    }

                    // These checks fire only when a third character arrives, so c is the first
                    // character after LB, DT or PE and is handed to the helper; both letter cases
                    // are accepted here.
                    if ((buffer.charAt(0) == 'L' || buffer.charAt(0) == 'l') && (buffer.charAt(1) == 'B' || buffer.charAt(1) == 'b'))
                    {
                        this.readLabel(c, stream);
                        buffer = new StringBuilder();
                        continue;
                    } else if ((buffer.charAt(0) == 'D' || buffer.charAt(0) == 'd') && (buffer.charAt(1) == 'T' || buffer.charAt(1) == 't'))
                    {
                        this.readDownloadText(c, stream);
                        buffer = new StringBuilder();
                        continue;
                    } else if ((buffer.charAt(0) == 'P' || buffer.charAt(0) == 'p') && (buffer.charAt(1) == 'E' || buffer.charAt(1) == 'e'))
                    {
                        this.readPolygonEncoding(c, stream);
                        buffer = new StringBuilder();
                        continue;
                    }

                    // Example: buffer 'PA10,20' followed by 'P' dispatches 'PA10,20' and starts a
                    // new buffer with 'P', so no ';' is needed between commands. A buffer of
                    // exactly 'SM' keeps a following letter, so 'SMX' is dispatched only at the
                    // next letter or ';'.
                    if (Character.isLetter((char) c)
                            && Character.isLetter(buffer.charAt(0))
                            && Character.isLetter(buffer.charAt(1))
                            && !buffer.toString().equals("SM"))
                    {
                        parsed = true;
                        this.dispatchCommand(buffer.toString(), stream);
                    } else if ((char) c == ';')
                    {
                        this.dispatchCommand(buffer.toString(), stream);
                        buffer = new StringBuilder();
                        continue;
                    }
                }

                if (parsed)
                {
                    parsed = false;
                    buffer = new StringBuilder();
                    buffer.append((char) c);
                } else
                {
                    buffer.append((char) c);
                }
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

        // Reaching end of stream also returns true, the same as an exit escape.
        return true;
    }

    /**
     * Finds command that fits best to given command text and sends it to parser
     * for processing.
     *
     * @param commandText Command text.
     * @param stream Stream with available data.
     */
    private void dispatchCommand(String commandText, InputStream stream) throws IOException, IllegalAccessException, InstantiationException
    {
        // Shorter texts cannot hold a mnemonic and are ignored, as when a lone separator is
        // flushed.
        if (commandText.length() < 2)
        {
            return;
        }

        String tmp = commandText.substring(0, 2);
        // The two exit escapes %0A and %1A both map to the key %A, because only the first and last
        // characters are kept.
        if (commandText.charAt(0) == '%')
        {
            tmp = "%" + commandText.substring(commandText.length() - 1);
        }

        // Keys are matched case-sensitively, so a lowercase mnemonic finds no class; createCommand
        // then records it as unsupported and returns null.
        Instruction command = this.createCommand(tmp);

        // Each label gets labelState.copy() taken at dispatch time rather than the shared field
        // itself.
        if (tmp.equalsIgnoreCase("LB"))
        {
            ((Label) command).setTerminator(labelState.copy());
        }

        if (command != null)
        {
            // The full text, arguments included, goes to the instruction, and executeCommand puts
            // it on the parser's queue.
            this.executeCommand(command, commandText, stream);
        }
    }

    /**
     * Helper method that reads entire label from the stream.
     */
    private void readLabel(int c, InputStream stream) throws IOException, IllegalAccessException, InstantiationException
    {
        StringBuilder buffer = new StringBuilder();
        // c is the first character after LB; if it already equals the terminator, the label is
        // empty and LB is dispatched alone.
        if (c == this.labelState.getCharacter())
        {
            this.dispatchCommand("LB", stream);
            return;
        }
        buffer.append((char) c);

        // The terminator is consumed but not kept; end of stream also ends the label, which keeps
        // whatever was collected.
        while ((c = stream.read()) != this.labelState.getCharacter() && c != -1)
        {
            buffer.append((char) c);
        }

        this.dispatchCommand("LB" + buffer.toString(), stream);
    }

    /**
     * Helper method that reads portion of text to be downloaded.
     */
    private void readDownloadText(int c, InputStream stream) throws IOException
    {
        StringBuilder buffer = new StringBuilder();

        // c is the first character after DT, and text is collected up to the next ';', which is
        // consumed; a ';' right away gives an empty string.
        if (c != ';')
        {
            do
            {
                buffer.append((char) c);
                c = stream.read();
            } while (c != ';' && c != -1);
        }

        // The result is kept in labelState for later labels, and no instruction is queued for DT
        // itself.
        this.labelState.update(buffer.toString());
    }

    /**
     * Helper method that reads entire polygon encoding.
     */
    private void readPolygonEncoding(int c, InputStream stream) throws IOException, IllegalAccessException, InstantiationException
    {
        StringBuilder buffer = new StringBuilder();
        buffer.append((char) c);
        // The encoded data runs to the next ';' or to end of stream; that ';' is consumed and not
        // kept.
        while ((c = stream.read()) != ';' && c != -1)
        {
            buffer.append((char) c);
        }

        this.dispatchCommand("PE" + buffer.toString(), stream);
    }

    /**
     * Checks for a %0A or %1A sequence that leaves HPGL mode; the stream is
     * reset when none is found.
     */
    private boolean checkLanguageEscape(InputStream stream) throws IOException, IllegalAccessException, InstantiationException
    {
        boolean success = false;
        StringBuilder buffer = new StringBuilder();
        // Called with ESC already consumed; the mark lets the next three characters be given back
        // when they are not an exit.
        stream.mark(5);
        
        int c = stream.read();
        if (c == '%')
        {
            buffer.append((char)c);
            int c2 = stream.read();
            // Example: '%1A' dispatches '%1A', which dispatchCommand turns into the key '%A',
            // while '%2A' or '%0B' fails and rewinds.
            if (c2 == '0' || c2 == '1')
            {
                buffer.append((char)c2);
                int c3 = stream.read();
                if (c3 == 'A')
                {
                    buffer.append((char) c3);
                    success = true;                    
                    this.dispatchCommand(buffer.toString(), stream);
                }
            }
        }
        
        if (!success)
        {
            // After the rewind the caller reads the same characters again as ordinary HPGL input.
            stream.reset();
        }
        
        return success;
    }

    @Override
    protected final void registerCommands()
    {
        // Keys are what dispatchCommand extracts, the first two characters of a command in upper
        // case, plus the special key %A.
        this.commandClasses.put("IP", PolylineCommand.class);
        this.commandClasses.put("IR", ImageRectangleCommand.class);
        this.commandClasses.put("IW", ImageWindowCommand.class);

        this.commandClasses.put("SC", ScaleCommand.class);

        this.commandClasses.put("AT", AbsoluteWedge.class);
        this.commandClasses.put("RT", RelativeWedge.class);

        this.commandClasses.put("AA", AbsoluteArc.class);
        this.commandClasses.put("AR", RelativeArc.class);

        this.commandClasses.put("BZ", BezierCurveCommand.class);
        this.commandClasses.put("BR", BezierRelativeCommand.class);

        this.commandClasses.put("CI", ColorIndexCommand.class);

        this.commandClasses.put("PD", PenDown.class);
        this.commandClasses.put("PU", PenUp.class);
        this.commandClasses.put("PA", PlotAbsolute.class);
        this.commandClasses.put("PR", PolygonRelative.class);

        this.commandClasses.put("PE", EncodedPolyline.class);
        this.commandClasses.put("EP", EndPageCommand.class);

        this.commandClasses.put("EA", EllipseArcCommand.class);
        this.commandClasses.put("ER", EllipseCommand.class);
        this.commandClasses.put("EW", EllipseWidthCommand.class);

        this.commandClasses.put("FP", FillPolygonCommand.class);

        this.commandClasses.put("RA", RectangleCommand.class);
        this.commandClasses.put("RR", RoundedRectangleCommand.class);
        this.commandClasses.put("WG", ArcWedgeCommand.class);

        this.commandClasses.put("PM", PlotMode.class);
        this.commandClasses.put("SM", SymbolMode.class);
        this.commandClasses.put("AC", AnchorCorner.class);

        this.commandClasses.put("FT", FontCommand.class);
        this.commandClasses.put("LA", LineAttributes.class);
        this.commandClasses.put("LT", LineType.class);
        this.commandClasses.put("PW", PenWidth.class);
        this.commandClasses.put("RF", RasterFill.class);
        this.commandClasses.put("SP", SelectPen.class);
        this.commandClasses.put("UL", UserLineType.class);
        this.commandClasses.put("WU", WeightUnit.class);

        this.commandClasses.put("SI", AbsoluteCharacterSize.class);
        this.commandClasses.put("AD", AlternateDensity.class);
        this.commandClasses.put("CF", ClipFillCommand.class);
        this.commandClasses.put("CP", CharacterPlot.class);

        this.commandClasses.put("DV", TextDirection.class);
        this.commandClasses.put("DI", AbsoluteDirection.class);
        this.commandClasses.put("DR", RelativeDirection.class);
        this.commandClasses.put("LB", Label.class);
        this.commandClasses.put("LO", LabelOffset.class);
        this.commandClasses.put("DT", LabelTerminator.class);

        this.commandClasses.put("SR", RelativeCharacterSize.class);
        this.commandClasses.put("SA", AlternateCharset.class);

        this.commandClasses.put("FI", FontByIndex.class);
        this.commandClasses.put("FN", FontByNumber.class);
        this.commandClasses.put("SS", StandardCharset.class);
        this.commandClasses.put("SD", StandardDensity.class);

        this.commandClasses.put("CR", ColorRgbCommand.class);
        this.commandClasses.put("NP", PenCount.class);
        this.commandClasses.put("PC", PenColor.class);
        // '%A' never appears in the text as such; it comes from dispatchCommand's mapping of the
        // %0A and %1A escapes.
        this.commandClasses.put("%A", EndPlotCommand.class);
    }
}
