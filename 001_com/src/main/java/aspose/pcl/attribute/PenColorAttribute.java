/*
 * Turns the operands of a pen colour command into the background colour held in the composer's
 * graphics state. applyOperand stores each incoming attribute in one field chosen by its id. apply
 * reads the fields in a fixed order: RGB, gray, pattern with its origin, a second origin pass,
 * primary array, then null pen, so later steps override or edit earlier ones. The shared colour
 * space is both set here and read back, so the origin and primary-array steps depend on what
 * earlier commands or earlier blocks of this call left there.
 */
package aspose.pcl.attribute;

import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.document.Color;
import aspose.pcl.document.ColorSpace;
import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.attribute2.FloatPointOperand;
import aspose.pcl.attribute2.IntOperand;

public class PenColorAttribute extends BaseCommand {

    @Override
    public final void apply(Composer composer) {
        // The cast throws ClassCastException for any other composer type, so this command only
        // works with the PCL6-to-PDF composer.
        Pcl6PdfComposer pcl6Composer = (Pcl6PdfComposer) composer;

        if (rgbColor != null) {
            int[] colorComponents = getColorComponents(rgbColor);

            // The RGB block runs first, so a wrong component count throws before this command has
            // changed any graphics state.
            if (colorComponents.length != ColorSpace.RGB.getComponentCount()) {
                throw new IllegalArgumentException("RGBColor attribute must has 3 color components, but has "
                        + colorComponents.length);
            }

            pcl6Composer.getGraphicsState().colorSpace = ColorSpace.RGB;
            pcl6Composer.getGraphicsState().backgroundColor = new Color(colorComponents[0]
                    , colorComponents[1]
                    , colorComponents[2]);
        }

        // Runs after the RGB block, so when both operands are present gray wins for both the
        // colour space and the background.
        if (grayLevel != null) {
            int colorComponent = getColorComponent(grayLevel);

            pcl6Composer.getGraphicsState().colorSpace = ColorSpace.Gray;
            pcl6Composer.getGraphicsState().backgroundColor = new Color(colorComponent
                    , colorComponent
                    , colorComponent);
        }

        // The pattern colour replaces the background without changing the colour space, so the
        // origin is only applied when the state is already in the Pattern space.
        if (patternSelectId != null) {

            // The cast assumes the operand is an IntOperand; any other operand type throws
            // ClassCastException.
            int patternId = ((IntOperand) patternSelectId).value;

            Color patternColor = pcl6Composer.getPatternReader().getPattern(patternId).toColor();
            pcl6Composer.getGraphicsState().backgroundColor = patternColor;

            if (patternOrigin != null) {
                float x = ((FloatPointOperand) patternOrigin).x;
                float y = ((FloatPointOperand) patternOrigin).y;
                if (pcl6Composer.getGraphicsState().colorSpace == ColorSpace.Pattern) {
                    pcl6Composer.getGraphicsState().backgroundColor.pattern.translateX = x;
                    pcl6Composer.getGraphicsState().backgroundColor.pattern.translateY = y;
                }
            }
        }

        // Pattern origin could arrive without pattern select ID.
        if (patternOrigin != null) {
            // When a pattern was selected just above, this writes the same offsets again;
            // otherwise it moves the current background's pattern, which then must be non-null and
            // carry a pattern, or the writes throw NullPointerException.
            float x = ((FloatPointOperand) patternOrigin).x;
            float y = ((FloatPointOperand) patternOrigin).y;
            if (pcl6Composer.getGraphicsState().colorSpace == ColorSpace.Pattern) {
                pcl6Composer.getGraphicsState().backgroundColor.pattern.translateX = x;
                pcl6Composer.getGraphicsState().backgroundColor.pattern.translateY = y;
            }
        }

        AttributeValue notDefined = primaryDepth;

        // The count is checked against the colour space as it stands now, including any change
        // just made above; for example, after an RGB operand in the same call, an array {10, 20,
        // 30} that passes lands as red 10, green 20, blue 30.
        if (primaryArray != null) {
            int[] primaryComponents = getColorComponents(primaryArray);

            // If colour component count is not equal to current colorSpace component count return error.
            if (primaryComponents.length != pcl6Composer.getGraphicsState().colorSpace.getComponentCount()) {
                throw new IllegalArgumentException(
                        "PrimaryArray attribute's color components " +
                                "number must match current ColorSpace in current GraphicsState components, " +
                                "but they are " + primaryComponents.length + " : "
                                + pcl6Composer.getGraphicsState().colorSpace.getComponentCount());
            }

            // With no current background, a blank colour is created and tagged with the current
            // colour space, so the component writes below have a target.
            if (pcl6Composer.getGraphicsState().backgroundColor == null) {
                pcl6Composer.getGraphicsState().backgroundColor = new Color();
                pcl6Composer.getGraphicsState().backgroundColor.colorSpace =
                        pcl6Composer.getGraphicsState().colorSpace;
            }

            pcl6Composer.getGraphicsState().backgroundColor.red = primaryComponents[0];

            // Shorter arrays fill only the leading channels and leave the remaining channels with
            // the values they already had.
            if (primaryComponents.length > 1) {
                pcl6Composer.getGraphicsState().backgroundColor.green = primaryComponents[1];
            }

            if (primaryComponents.length > 2) {
                pcl6Composer.getGraphicsState().backgroundColor.blue = primaryComponents[2];
            }
        }

        // Checked last, so a null pen clears the background even when other operands in the same
        // command have just set it.
        if (nullPen != null) {
            pcl6Composer.getGraphicsState().backgroundColor = null;
        }
    }

    @Override
    protected final void applyOperand(AttributeValue attributeValue) {
        // Each recognised id goes to its own field and a repeated id overwrites the earlier value,
        // while unknown ids are dropped. Nothing clears these fields, so they stay set for any
        // later apply on the same instance.
        if (attributeValue.getAttributeId().equals(AttributeId.RGBColor)) {
            this.rgbColor = attributeValue;

        } else if (attributeValue.getAttributeId().equals(AttributeId.GrayLevel)) {
            grayLevel = attributeValue;

        } else if (attributeValue.getAttributeId().equals(AttributeId.PatternSelectID)) {
            patternSelectId = attributeValue;
        } else if (attributeValue.getAttributeId().equals(AttributeId.PatternOrigin)) {
            patternOrigin = attributeValue;
        } else if (attributeValue.getAttributeId().equals(AttributeId.NewDestinationSize)) {
            //not support now
        }
        else if (attributeValue.getAttributeId().equals(AttributeId.PrimaryArray)) {
            primaryArray = attributeValue;
        }
        else if (attributeValue.getAttributeId().equals(AttributeId.PrimaryDepth)) {
            primaryDepth = attributeValue;
        }
        else if (attributeValue.getAttributeId().equals(AttributeId.NullPen)) {
            nullPen = attributeValue;
        }
    }

    /**
     * Each field stays null until its operand arrives, and apply treats null as meaning the
     * operand is absent.
     */
    private AttributeValue rgbColor;
    private AttributeValue grayLevel;
    private AttributeValue patternSelectId;
    private AttributeValue patternOrigin;
    private AttributeValue primaryArray;
    private AttributeValue primaryDepth;
    private AttributeValue nullPen;
}
