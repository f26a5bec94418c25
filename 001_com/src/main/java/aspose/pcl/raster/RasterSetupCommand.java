package aspose.pcl.raster;

import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.encoder.GraphicsState;
import aspose.pcl.imaging.BitDepth;
import aspose.pcl.imaging.ColorMapping;
import aspose.pcl.attribute2.AttributeId;

public class RasterSetupCommand extends BaseCommand
{
    /**
     * is the method used in mapping the datavalues in the raster to the palette values.
     */
    private AttributeValue colorMapping;
    /**
     * specifies the number of bits per pixel used for palette index mapping.
     */
    private AttributeValue colorDepth;
    /**
     * specifies the width (in pixels) of the source image.
     */
    private AttributeValue sourceWidth;
    /**
     * identifies the height (in pixels) of the source image.
     */
    private AttributeValue sourceHeight;
    /**
     * specifies (in pixels) the horizontal and vertical size (in that order) to which the source image is scaled prior to printing.
     */
    private AttributeValue destinationSize;


    @Override
    public final void apply(Composer composer)
    {
        if (colorMapping != null &&
                colorDepth != null &&
                sourceWidth != null &&
                sourceHeight != null &&
                destinationSize != null)
        {
            GraphicsState gstate = ((Pcl6PdfComposer)composer).getGraphicsState();

            int intMapping = getIntValue(colorMapping);
            ColorMapping mapping = ColorMapping.fromValue(intMapping);
            gstate.paletteMode = mapping;

            int intColorDepth = getIntValue(colorDepth);
            if (intColorDepth >= 0 && intColorDepth < BitDepth.all().length)
                gstate.setBitDepth(BitDepth.all()[intColorDepth]);

            int intSourceWidth = getIntValue(sourceWidth);
            composer.getRaster().setWidth(intSourceWidth);
            int intSourceHeight = getIntValue(sourceHeight);
            composer.getRaster().setHeight(intSourceHeight);
            float[] destSize = getPointValues(destinationSize);
            composer.getRaster().setXScale(destSize[0]);
            composer.getRaster().setYScale(destSize[1]);
            composer.startCurrentRaster(0);
        }
    }


    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
        if (attribute.getAttributeId().equals(AttributeId.ColorMapping))
            colorMapping = attribute;
        else if (attribute.getAttributeId().equals(AttributeId.ColorDepth))
            colorDepth = attribute;
        else if (attribute.getAttributeId().equals(AttributeId.SourceWidth))
            sourceWidth = attribute;
        else if (attribute.getAttributeId().equals(AttributeId.SourceHeight))
            sourceHeight = attribute;
        else if (attribute.getAttributeId().equals(AttributeId.DestinationSize))
            destinationSize = attribute;
    }

}
