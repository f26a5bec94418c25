/*
 * Gathers page-setup operands and, when asked for sub-commands, packs them into a single
 * PageParameters instruction. Orientation goes into the vertical pitch and media source into the
 * horizontal pitch. A numeric media size goes into the column count, while a named media size and
 * the media type go into the font name. The custom size, converted to points, goes into the left
 * and right margin positions. Apply does nothing, so all the work happens in getSubCommands.
 */
package aspose.pcl.pagesetup;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.attribute2.ByteArrayOperand;
import aspose.pcl.composer.Composer;
import aspose.pcl.encoder.LengthUnit;
import aspose.pcl.font2.LayoutMath;
import aspose.pcl.token.Instruction;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.pagecommands.PageParameters;

import java.util.ArrayList;
import java.util.List;

public class PageSetup extends BaseCommand {
    private AttributeValue orientation;

    private AttributeValue mediaSize;
    private AttributeValue customMediaSize;
    private AttributeValue customMediaSizeUnits;
    private AttributeValue mediaType;
    private AttributeValue mediaSource;

    @Override
    public final List<Instruction> getSubCommands() {
        List<Instruction> instructions = new ArrayList<Instruction>();

        PageParameters pageParameters = new PageParameters();

        if (orientation != null) {
            int orientationNumber = getIntValue(orientation);
            // Only orientation codes 0 through 3 are kept. Any other value leaves the vertical
            // pitch at its PageParameters default.
            if (orientationNumber >=0 && orientationNumber <=3) {
                pageParameters.setVerticalPitch(orientationNumber);
            }
        }

        // the media source is carried in the horizontal pitch
        if (mediaSource != null) {
            ((PageParameters) pageParameters).setHorizontalPitch(
                    getIntValue(mediaSource));
        }

        if (mediaSize != null) {
            // A byte-array media size is read as a string name; any other operand type is read as
            // an integer code.
            if (mediaSize instanceof ByteArrayOperand) {
                ((PageParameters) pageParameters).setFontName(getStringValue(mediaSize));
            } else {
                ((PageParameters) pageParameters).setColumnCount(getIntValue(mediaSize));
            }
        }

        // Inch is only a starting value. The custom size is used only inside the valid-units
        // branch, so a custom size sent without a units operand is dropped.
        LengthUnit units = LengthUnit.INCH;
        if (customMediaSizeUnits != null) {
            int valueFromSpec = getIntValue(customMediaSizeUnits);
            // The units value indexes LengthUnit.getAll(). A negative index, or one equal to the
            // array length, is ignored together with the custom size.
            if (valueFromSpec >= 0 && valueFromSpec < LengthUnit.getAll().length) {
                units = LengthUnit.getAll()[valueFromSpec];

                if (customMediaSize != null) {
                    float[] customSize = getPointValues(customMediaSize);
                    // The first custom-size value goes to the left margin position and the second
                    // to the right. Each is converted to points from the chosen unit.
                    pageParameters.setLeftMarginPos(LayoutMath.toPointsByUnit(customSize[0], units));
                    pageParameters.setRightMarginPos(LayoutMath.toPointsByUnit(customSize[1], units));
                }
            }
        }

        // Media type is written after media size. When both are present, the media-type string
        // overwrites a byte-array media size in the font name.
        if (mediaType != null) {
            ((PageParameters) pageParameters).setFontName(getStringValue(mediaType));
        }

        // The list always holds exactly one PageParameters, even when no operand was supplied.
        instructions.add(pageParameters);
        return instructions;
    }

    @Override
    public final void apply(Composer composer) {
    }

    @Override
    protected final void applyOperand(AttributeValue attribute) {
        // The ids are tested in order and each attribute is stored in at most one field.
        // Destination, simplex, duplex and duplex-side ids are accepted and dropped, and so is any
        // id not listed.
        if (attribute.getAttributeId().equals(AttributeId.Orientation)) {
            orientation = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.MediaSize)) {
            this.mediaSize = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.CustomMediaSize)) {
            this.customMediaSize = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.CustomMediaSizeUnits)) {
            this.customMediaSizeUnits = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.MediaType)) {
            this.mediaType = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.MediaSource)) {
            this.mediaSource = attribute;
        } else if (attribute.getAttributeId().equals(AttributeId.MediaDestination)) {
        } else if (attribute.getAttributeId().equals(AttributeId.SimplexPageMode)) {
        } else if (attribute.getAttributeId().equals(AttributeId.DuplexPageMode)) {
        } else if (attribute.getAttributeId().equals(AttributeId.DuplexPageSide)) {
        }
    }

}
