/*
 * Decodes one PCL escape sequence from an input stream and runs the command object that matches
 * it. readEscape is called with the ESC byte already read. It collects either a single command
 * character or a sequence of parameters up to its terminating character. executeCommand then
 * derives a lookup key from that text, and either builds a group command for combined sequences or
 * asks createCommand for the class registered under the key in registerCommands. A binary marker
 * such as "%1B" is executed and the rest of the stream is handed to the HPGL handler made in the
 * constructor.
 */
package aspose.pcl.binary;

import aspose.pcl.token.Instruction;
import aspose.pcl.colortags.ColorControlTag;
import aspose.pcl.colortags.ColorProfileOp;
import aspose.pcl.colortags.ColorSpaceTag;
import aspose.pcl.colortags.ColorStackTag;
import aspose.pcl.colortags.ColorStateReadOp;
import aspose.pcl.colortags.ColorStateTag;
import aspose.pcl.colortags.ColorTag;
import aspose.pcl.colortags.ColorTypeTag;
import aspose.pcl.colortags.ColorValuesTag;
import aspose.pcl.colortags.ComponentAOp;
import aspose.pcl.colortags.ComponentBOp;
import aspose.pcl.colortags.ComponentCOp;
import aspose.pcl.colortags.FillModeOp;
import aspose.pcl.colortags.ImageTileSetOp;
import aspose.pcl.colortags.LineWidthOp;
import aspose.pcl.colortags.ObjectOp;
import aspose.pcl.colortags.PaletteIndexOp;
import aspose.pcl.colortags.PaletteTag;
import aspose.pcl.colortags.SpaceSelectOp;
import aspose.pcl.colortags.ToggleOp;
import aspose.pcl.colortags.VectorColorOp;
import aspose.pcl.commands.FontAttributesCommand;
import aspose.pcl.commands.FontSelectByIdCommand;
import aspose.pcl.commands.SelectionDefaultCommand;
import aspose.pcl.commands.WeightCommand;
import aspose.pcl.commands.SlantCommand;
import aspose.pcl.commands.TextStyleCommand;
import aspose.pcl.commands.PrintableSymbolsCommand;
import aspose.pcl.commands.TypefaceCommand;
import aspose.pcl.commands.UnderlineCommand;
import aspose.pcl.token.escape.cursor.CursorGroupCommand;
import aspose.pcl.token.escape.cursor.HalfLineFeedCommand;
import aspose.pcl.token.escape.cursor.HorizontalDotCommand;
import aspose.pcl.token.escape.cursor.PixelCursorGroupCommand;
import aspose.pcl.token.command.page.BottomMarginCommand;
import aspose.pcl.pagecommands.PageParameters;
import aspose.pcl.pagecommands.PerforationSkipCommand;
import aspose.pcl.pagecommands.RightMarginCommand;
import aspose.pcl.token.escape.pagecommands.VerticalMotionCommand;
import aspose.pcl.pagecommands.LineSpacingCommand;
import aspose.pcl.token.escape.pattern.PatternControlCommand;
import aspose.pcl.token.escape.pattern.PatternGroupCommand;
import aspose.pcl.token.escape.pattern.PatternParametersCommand;
import aspose.pcl.command.escape.plot.EndPlotCommand;
import aspose.pcl.command.escape.plot.HorizontalCursorCommand;
import aspose.pcl.command.escape.plot.LogicalPageCommand;
import aspose.pcl.command.escape.plot.RectAreaCommand;
import aspose.pcl.command.escape.plot.RectHeightCommand;
import aspose.pcl.command.escape.plot.RectWidthCommand;
import aspose.pcl.command.escape.plot.StartPlotCommand;
import aspose.pcl.command.escape.plot.VerticalCursorCommand;
import aspose.pcl.command.raster.BrushCompositeCommand;
import aspose.pcl.command.raster.BrushIndexCommand;
import aspose.pcl.command.raster.BrushVValueCommand;
import aspose.pcl.command.raster.BrushWValueCommand;
import aspose.pcl.command.raster.BrushYValueCommand;
import aspose.pcl.command.raster.EndRasterCloseCommand;
import aspose.pcl.command.raster.EndRasterOpenCommand;
import aspose.pcl.command.raster.HorizontalTintCommand;
import aspose.pcl.command.raster.RasterFlagCommand;
import aspose.pcl.command.raster.RasterParamsCommand;
import aspose.pcl.command.raster.RasterSizeCommand;
import aspose.pcl.command.raster.RasterStartCommand;
import aspose.pcl.command.raster.RasterTypeCommand;
import aspose.pcl.command.raster.TransformResolutionCommand;
import aspose.pcl.command.raster.VerticalTintCommand;
import aspose.pcl.token.escape.rectarea.PclRectAreaGroup;
import aspose.pcl.pcl5.op.PclRectAreaHeight;
import aspose.pcl.pcl5.op.PclRectAreaVertical;
import aspose.pcl.pcl5.op.PclRectAreaWidth;
import aspose.pcl.pcl5.op.PclRectAreaX;
import aspose.pcl.pcl5.op.PclRectAreaY;
import aspose.pcl.command.escape.misc.SymbolSetCommand;
import aspose.pcl.exception.IntArgumentException;
import aspose.pcl.composer.Composer;
import aspose.pcl.parser.PCLParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Processes escape sequences.
 * <p/>
 * All escape sequences like this: &lt;ESC&gt; &lt;optional char(s)&gt; &lt;A letter&gt; &lt;optional parameter characters&gt; &lt;A letter&gt;.
 */
public final class EscapeSequenceHandler extends BaseCommandHandler {

    /**
     * The binary size marker.
     */
    private static final Pattern binaryMarkerPattern = Pattern.compile("%[0|1]B");

    /**
     * The control codes: &lt;ESC&gt; &lt;( or )&gt; &lt;number&gt; &lt;control code&gt;.
     */
    private static final Pattern controlCodePattern = Pattern.compile("[\\(|\\)]\\d+[U|N|T|E|J|M|S|G|D|F|L|R|H|V]{1}");

    /**
     * Sequences of the form &lt;ESC&gt; &lt;( &gt; &lt;number&gt; &lt;X&gt;.
     */
    private static final Pattern xCodePattern = Pattern.compile("[\\(]\\d+[X]{1}");

    /**
     * The HPGL reader instance.
     */
    private HpglHandler sequenceReader;

    /**
     * Constructor.
     *
     * @param parser {@link aspose.pcl.parser.PCLParser} instance, which holds stream to process.
     */
    public EscapeSequenceHandler(PCLParser<? extends Composer> parser) {
        super(parser);
        // The HPGL handler is built on the same parser and is used by readEscape only after a
        // binary-marker sequence.
        this.sequenceReader = new HpglHandler(parser);
    }

    /**
     * Reads and processes escape sequence.
     * Character must be equal to 27 (Escape).
     *
     * @param character The first character of escape sequence
     * @param stream    The file stream.
     */
    public final boolean readEscape(int character, InputStream stream) {
        // ^[ escape sequence
        if (character != 27) {
            // The caller passes the ESC byte it has already consumed; any other value is rejected
            // before the stream is read.
            throw new IllegalArgumentException("Character must be equal to 27 (Escape).");
        }

        // Read until we get the command letter
        stream.mark(1);

        // Holds every character read for this sequence, from the first one after ESC through the
        // terminator; its text is both the source of the key and the sequence passed on for
        // execution.
        StringBuilder accumulator = new StringBuilder();
        try {
            // Read next character of stream.
            int character1 = stream.read();
            // A first character from 48 to 126, for example '9' or '=', is a complete
            // one-character command and skips the extension branch. At end of stream read returns
            // -1, which is appended as the char U+FFFF.
            accumulator.append((char) character1);

            // Determine whether the character is a command or an 'extension'
            if ((character1 <= 47) || (character1 >= 127)) {

                // Handle extension; read up to the terminating upper-case letter.
                if ((character1 > 32) && (character1 < 48)) {

                    boolean continueLoop = true;

                    // Reads parameter characters until one in 64..94 arrives, that is '@', an
                    // upper-case letter or one of [ \ ] ^. Digits and lower-case letters do not
                    // stop it, so "&l1o2A" runs past 'o' and ends at 'A' as one combined sequence.
                    // The loop also ends at end of stream, keeping whatever was collected.
                    while (continueLoop && (character1 != -1)) {
                        character1 = stream.read();
                        accumulator.append((char) character1);

                        if ((character1 > 63) && (character1 < 95)) {
                            continueLoop = false;
                        }
                    }

                    // Binary marker: execute it and hand the stream over to the HPGL reader.
                    Matcher m2 = EscapeSequenceHandler.binaryMarkerPattern.matcher(accumulator.toString());

                    // For "%1B" the 'B' right after the digit ends the loop and the pattern
                    // matches, so the sequence runs with the binary flag, which gives it the key
                    // "%B".
                    if (m2.matches()) {
                        executeCommand(accumulator.toString(), stream, true);
                        // After the marker command, the HPGL handler continues reading from this
                        // same stream, and the method returns without taking the normal execution
                        // path below.
                        this.sequenceReader.processHpgl(0, stream);
                        return true;
                    }
                } else {

                    if (character1 == 27) {
                        System.out.println("Doubled <ESC> sequence.");
                        // A second ESC right after the first: reset rewinds to the mark set before
                        // that read, so the next read from the stream returns this ESC again and
                        // it can begin its own sequence. Execution still continues below with the
                        // one-character text.
                        stream.reset();
                    } else {
                        // Any other character at or below 32 or at or above 127, including -1 at
                        // end of stream, is thrown as an unchecked exception rather than passed to
                        // handleError.
                        throw new IntArgumentException(character1);
                    }
                }
            }

            // Reached for one-character commands and for extension sequences that are not binary
            // markers; the int result is dropped.
            executeCommand(accumulator.toString(), stream, false);
        } catch (IOException ioException) {

            // Checked failures from reading the stream or from executeCommand go to handleError,
            // and the method then still returns true.
            handleError(ioException);
        } catch (IllegalAccessException illegalAccessException) {

            handleError(illegalAccessException);
        } catch (InstantiationException instantiationException) {

            handleError(instantiationException);
        }


        // Every path that does not throw returns true, so the result carries no success
        // information.
        return true;
    }

    /**
     * Execute the escape sequence or 'command'.
     */
    private int executeCommand(String sequenceText, InputStream stream, boolean isBinaryData) throws IOException, IllegalAccessException, InstantiationException {
        // Returns 0 when no command object is found; otherwise it returns the result of the
        // inherited executeCommand overload, which is given the object, the full sequence text and
        // the stream.
        String keyName;

        // Get the command key:
        // 1. Binary data: the first and the last character of the sequence.
        // 2. Otherwise the first two characters and the last character,
        //    except for control codes (first character only) and
        //    ( <number> X sequences (first and last character).

        keyName = sequenceText.substring(0, 1);

        // A one-character text such as "9" keeps that character as its key.
        if (sequenceText.length() > 1) {
            if (isBinaryData) {
                // Binary case keeps only the first and last characters: "%1B" gives "%B".
                keyName = sequenceText.substring(0, 1) + sequenceText.substring(sequenceText.length() - 1);
            } else {
                // Default key is the two-character prefix plus the terminator, so "&l2A" gives
                // "&lA" and "(3@" gives "(3@".
                keyName = sequenceText.substring(0, 2) + sequenceText.substring(sequenceText.length() - 1);

                Matcher m1 = controlCodePattern.matcher(sequenceText);
                // Sequences such as "(10U" match the control-code pattern and are keyed by the
                // bracket alone, "(" or ")".
                if (m1.matches()) {
                    keyName = sequenceText.substring(0, 1);
                }

                Matcher m2 = EscapeSequenceHandler.xCodePattern.matcher(sequenceText);

                // "(8X" is keyed as "(X"; this check runs last, so it decides the key for any text
                // it matches.
                if (m2.matches()) {
                    keyName = sequenceText.substring(0, 1) + sequenceText.substring(sequenceText.length() - 1);
                }
            }
        }


        // Stays null when a combined sequence has an unknown prefix, and the check before the
        // final call turns that into a return of 0.
        Instruction keyNameObj = null;

        // Sequences of five or more characters may be combined commands.
        if (sequenceText.length() > 4) {

            // A sequence with more than two letters is a combined command,
            // which is handled by the group command of its prefix.
            if (hasMultipleLetters(sequenceText)) {
                // Prefixes are tested in order and the first match wins; each class here is
                // created directly with new rather than looked up, and that one object then
                // receives the whole sequence with all its parameters. Example: "&l1o2A" has three
                // letters, starts with "&l" and becomes a PageParameters object.
                if (sequenceText.startsWith("&l")) {
                    keyNameObj = new PageParameters();
                } else if (sequenceText.startsWith("(s") || sequenceText.startsWith(")s")) {
                    // Both "(s" and ")s" combined sequences use the same class.
                    keyNameObj = new FontAttributesCommand();
                } else if (sequenceText.startsWith("*b")) {
                    keyNameObj = new BrushCompositeCommand();
                } else if (sequenceText.startsWith("*p")) {
                    keyNameObj = new PixelCursorGroupCommand();
                } else if (sequenceText.startsWith("&p")) {
                    keyNameObj = new ColorTag();
                } else if (sequenceText.startsWith("*r")) {
                    keyNameObj = new RasterParamsCommand();
                } else if (sequenceText.startsWith("&a")) {
                    keyNameObj = new CursorGroupCommand();
                } else if (sequenceText.startsWith("*v")) {

                    char endChar = sequenceText.charAt(sequenceText.length() - 1);
                    // The terminator chooses the class: letters after 'I' other than 'S' select
                    // pattern parameters, while 'I' or earlier and 'S' select vector color.
                    // "*v1n1O" ends in 'O' and gives PatternParametersCommand; "*v1a2B" ends in
                    // 'B' and gives VectorColorOp.
                    if ((endChar > 'I') && (endChar != 'S')) {
                        keyNameObj = new PatternParametersCommand();
                    } else {
                        keyNameObj = new VectorColorOp();
                    }
                } else if (sequenceText.startsWith("*c")) {
                    char endChar = sequenceText.charAt(sequenceText.length() - 1);
                    // 'Q', 'G' or 'W' select pattern control, the five letters below select the
                    // rectangle area group, and any other terminator, such as 'X' or 'T', falls
                    // back to RectAreaCommand.
                    if ((endChar == 'Q') || (endChar == 'G') || (endChar == 'W')) {
                        keyNameObj = new PatternControlCommand();
                    } else if ((endChar == 'H') || (endChar == 'V') || (endChar == 'A') || (endChar == 'B') || (endChar == 'P')) {
                        keyNameObj = new PclRectAreaGroup();
                    } else {
                        keyNameObj = new RectAreaCommand();
                    }

                } else {
                    // Unknown prefixes are only reported on standard output; keyNameObj stays
                    // null.
                    System.out.println("Unsuppoted command: " + sequenceText);
                }

            } else {
                // Sequences longer than four characters with at most two letters, such as "&l12A",
                // are looked up by their three-character key, here "&lA".
                keyNameObj = createCommand(keyName);
            }
        } else {
            // This renaming applies only to sequences of four characters or fewer: "&v1S" gives
            // "&vS", then "*vS", and so SpaceSelectOp, while a longer "&v" sequence keeps its own
            // key.
            if (keyName.equals("&vS")) {
                keyName = "*vS";
            }
            keyNameObj = createCommand(keyName);
        }

        if (keyNameObj == null) {
            return 0;
        }
        // Both the looked-up and the directly built objects go through the same inherited
        // execution call, together with the untrimmed sequence text.
        return executeCommand(keyNameObj, sequenceText, stream);

    }

    /**
     * Returns true if the sequence contains more than two letters.
     */
    private static boolean hasMultipleLetters(String sequenceText) {
        // Character.isLetter also counts the prefix letter, so "&l2A" has two letters and is not
        // combined, while "&l1o2A" has three and is; digits, signs and decimal points are not
        // counted.
        boolean result;
        int letterCounter;

        letterCounter = 0;
        for (char c : sequenceText.toCharArray()) {
            if (Character.isLetter(c)) {
                letterCounter = letterCounter + 1;
            }
        }

        if (letterCounter > 2) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Keys follow the format built by executeCommand: prefix plus terminator for most sequences, a
     * lone bracket for control codes, "(X" for the X sequences, "%B" for binary markers and single
     * characters for one-character commands. The keys "*c" and "*v" are each put twice with
     * different classes; with a map that replaces on put, the later class is the one kept.
     */
    @Override
    protected final void registerCommands() {
        commandClasses.put("&lS", aspose.pcl.token.command.page.DuplexCommand.class);
        commandClasses.put("&lU", aspose.pcl.token.command.page.TopMarginCommand.class);
        commandClasses.put("&lZ", BottomMarginCommand.class);
        commandClasses.put("&uD", aspose.pcl.token.command.page.UnitOfMeasureCommand.class);
        // Reached when ESC is followed directly by '9', a character in 48..126 that is executed on
        // its own.
        commandClasses.put("9", aspose.pcl.pagecommands.PageResetCommand.class);
        commandClasses.put("&kH", aspose.pcl.pagecommands.CharSpacingCommand.class);
        commandClasses.put("&aL", aspose.pcl.pagecommands.LeftMarginCommand.class);
        commandClasses.put("&lD", aspose.pcl.pagecommands.LinesPerPageCommand.class);
        commandClasses.put("&lO", aspose.pcl.pagecommands.OrientationCommand.class);
        // Two-character prefix keys such as this one name the same group classes that
        // executeCommand creates directly for combined sequences.
        commandClasses.put("&l", PageParameters.class);
        commandClasses.put("&lA", aspose.pcl.pagecommands.PaperSizeCommand.class);
        commandClasses.put("&lH", aspose.pcl.pagecommands.PaperTrayCommand.class);
        commandClasses.put("&lL", PerforationSkipCommand.class);
        commandClasses.put("&aP", aspose.pcl.pagecommands.PrintDirectionCommand.class);
        commandClasses.put("&aM", RightMarginCommand.class);
        commandClasses.put("&lF", VerticalMotionCommand.class);
        commandClasses.put("&lE", LineSpacingCommand.class);
        commandClasses.put("&lC", aspose.pcl.pagecommands.VerticalPositionCommand.class);
        commandClasses.put("&nW", aspose.pcl.commands.NewlineCommand.class);
        commandClasses.put("*cE", aspose.pcl.commands.FontSizeCommand.class);
        commandClasses.put("(sW", aspose.pcl.commands.ScaleStartCommand.class);
        commandClasses.put("(fW", aspose.pcl.commands.DefineSymbolSetCommand.class);
        // '@' is in the 64..94 stop range, so the sequence ends at it and keeps '@' as its
        // terminator.
        commandClasses.put("&d@", aspose.pcl.commands.UnderlineOffCommand.class);
        commandClasses.put("*cF", aspose.pcl.commands.FontSelectCommand.class);
        commandClasses.put(")sW", aspose.pcl.commands.ScaleEndCommand.class);
        commandClasses.put("*cD", aspose.pcl.commands.FontIndexCommand.class);
        commandClasses.put("()", FontAttributesCommand.class);
        commandClasses.put("(sV", aspose.pcl.token.escape.commands.VerticalMotionCommand.class);
        commandClasses.put("(sH", aspose.pcl.commands.HorizontalMotionCommand.class);
        // A lone bracket is the key given to control-code sequences such as "(10U" or ")8U".
        commandClasses.put("(", aspose.pcl.commands.LabelStartCommand.class);
        commandClasses.put(")", aspose.pcl.commands.LabelEndCommand.class);
        // Key produced for "(<number>X" sequences.
        commandClasses.put("(X", FontSelectByIdCommand.class);
        // Key for "(3@", which is not a control-code pattern because '@' is not among its
        // terminators.
        commandClasses.put("(3@", SelectionDefaultCommand.class);
        commandClasses.put("(sP", WeightCommand.class);
        commandClasses.put("(sB", SlantCommand.class);
        commandClasses.put("(sS", TextStyleCommand.class);
        commandClasses.put("&pX", PrintableSymbolsCommand.class);
        commandClasses.put("(sT", TypefaceCommand.class);
        commandClasses.put("&dD", UnderlineCommand.class);


        // Raster and brush keys under "*b", "*r" and "*t"; combined "*b" and "*r" sequences go to
        // BrushCompositeCommand and RasterParamsCommand instead of these.
        commandClasses.put("*bM", BrushIndexCommand.class);
        commandClasses.put("*tV", VerticalTintCommand.class);
        commandClasses.put("*tH", HorizontalTintCommand.class);
        commandClasses.put("*rC", EndRasterOpenCommand.class);
        commandClasses.put("*rB", EndRasterCloseCommand.class);
        commandClasses.put("*b", BrushCompositeCommand.class);
        commandClasses.put("*rT", RasterTypeCommand.class);
        commandClasses.put("*r", RasterParamsCommand.class);
        commandClasses.put("*rF", RasterFlagCommand.class);
        commandClasses.put("*tR", TransformResolutionCommand.class);
        commandClasses.put("*rS", RasterSizeCommand.class);
        commandClasses.put("*bY", BrushYValueCommand.class);
        commandClasses.put("*rA", RasterStartCommand.class);
        commandClasses.put("*bV", BrushVValueCommand.class);
        commandClasses.put("*bW", BrushWValueCommand.class);

        commandClasses.put("*v", aspose.pcl.token.escape.pattern.PatternParametersCommand.class);
        commandClasses.put("*cQ", PatternControlCommand.class);
        commandClasses.put("*cG", aspose.pcl.token.command.pattern.PatternIdCommand.class);
        commandClasses.put("*vO", aspose.pcl.token.command.pattern.PatternTransparencyCommand.class);
        commandClasses.put("*vT", aspose.pcl.token.escape.pattern.SelectPatternCommand.class);
        commandClasses.put("*pR", aspose.pcl.token.escape.pattern.PatternReferencePointCommand.class);
        commandClasses.put("*vN", aspose.pcl.token.command.pattern.SourceTransparencyCommand.class);
        commandClasses.put("*cW", aspose.pcl.token.escape.pattern.UserPatternCommand.class);
        commandClasses.put("*c", PatternGroupCommand.class);

        // These five terminators are the ones for which a combined "*c" sequence builds
        // PclRectAreaGroup.
        commandClasses.put("*cP", PclRectAreaHeight.class);
        commandClasses.put("*cH", PclRectAreaWidth.class);
        commandClasses.put("*cA", PclRectAreaX.class);
        commandClasses.put("*cV", PclRectAreaVertical.class);
        commandClasses.put("*cB", PclRectAreaY.class);

        commandClasses.put("&a", CursorGroupCommand.class);
        commandClasses.put("*p", PixelCursorGroupCommand.class);
        // Reached when ESC is followed directly by '=', another character in 48..126 that stands
        // alone.
        commandClasses.put("=", HalfLineFeedCommand.class);
        commandClasses.put("&aC", aspose.pcl.token.escape.cursor.ColumnPositionCommand.class);
        commandClasses.put("&aH", aspose.pcl.token.escape.cursor.HorizontalDecipointCommand.class);
        commandClasses.put("*pX", HorizontalDotCommand.class);
        commandClasses.put("&fS", aspose.pcl.token.escape.cursor.PushPopPositionCommand.class);
        commandClasses.put("&aV", aspose.pcl.token.escape.cursor.VerticalDecipointCommand.class);
        commandClasses.put("&aR", aspose.pcl.token.escape.cursor.RowPositionCommand.class);
        commandClasses.put("*pY", aspose.pcl.token.escape.cursor.VerticalDotCommand.class);

        commandClasses.put("%A", EndPlotCommand.class);
        commandClasses.put("*cX", HorizontalCursorCommand.class);
        commandClasses.put("*cK", RectWidthCommand.class);
        commandClasses.put("*cL", RectHeightCommand.class);
        commandClasses.put("*c", RectAreaCommand.class);
        commandClasses.put("*cT", LogicalPageCommand.class);
        // Key for the binary marker; after it runs, readEscape hands the stream to the HPGL
        // handler.
        commandClasses.put("%B", StartPlotCommand.class);
        commandClasses.put("*cY", VerticalCursorCommand.class);

        commandClasses.put("&sC", SymbolSetCommand.class);

        // For combined "*v" sequences, terminators up to 'I' and 'S' map to VectorColorOp rather
        // than to these single classes.
        commandClasses.put("*vI", PaletteIndexOp.class);
        commandClasses.put("*v", VectorColorOp.class);
        commandClasses.put("*vA", ComponentAOp.class);
        commandClasses.put("*vB", ComponentBOp.class);
        commandClasses.put("*vC", ComponentCOp.class);
        commandClasses.put("*lW", ColorProfileOp.class);
        commandClasses.put("*vW", ColorStateReadOp.class);
        commandClasses.put("*mW", ImageTileSetOp.class);
        commandClasses.put("*oW", ObjectOp.class);
        commandClasses.put("*bF", FillModeOp.class);
        // Also reached by short "&v" sequences ending in 'S', which executeCommand renames to this
        // key.
        commandClasses.put("*vS", SpaceSelectOp.class);
        commandClasses.put("*tI", LineWidthOp.class);
        commandClasses.put("&bM", ToggleOp.class);

        // Color Tags
        commandClasses.put("&p", ColorTag.class);
        // Combined "&p" sequences with more than two letters go to ColorTag; shorter ones use
        // these terminator keys.
        commandClasses.put("&pC", ColorControlTag.class);
        commandClasses.put("&pI", PaletteTag.class);
        commandClasses.put("*pP", ColorStackTag.class);
        commandClasses.put("*tJ", ColorTypeTag.class);
        commandClasses.put("&pS", ColorStateTag.class);
        commandClasses.put("*rU", ColorSpaceTag.class);
        // Last of the color tag keys; each is reached only through createCommand with an exact
        // three-character key.
        commandClasses.put("*iW", ColorValuesTag.class);
    }
}
