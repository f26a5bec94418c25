package aspose.pcl.raster;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.encoder.GraphicsState;
import aspose.pcl.encoder.StorageScope;
import aspose.pcl.imaging.BitDepth;
import aspose.pcl.imaging.ColorMapping;

public class RasterSetupExtCommand extends BaseCommand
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
    /**
     * Assigns an ID number to the pattern.
     */
    private AttributeValue patternDefineId;
    /**
     * specifies the storage scope of the defined pattern.
     */
    private AttributeValue patternPersistence;


    @Override
    public final void apply(Composer composer)
    {
        if (colorMapping != null && colorDepth != null && sourceWidth != null && sourceHeight != null &&
            destinationSize != null && patternDefineId != null && patternPersistence != null)
        {
            GraphicsState gstate = ((Pcl6PdfComposer)composer).getGraphicsState();
            gstate.paletteMode = ColorMapping.fromValue(getIntValue(colorMapping));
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
            int intPatternDefineId = getIntValue(patternDefineId);
            int intPatternPersistence = getIntValue(patternPersistence);
            if (intPatternPersistence >= 0 && intPatternPersistence < StorageScope.getAll().length)
            {
                StorageScope storageScope = StorageScope.getAll()[intPatternPersistence];
                ((Pcl6PdfComposer)composer).definePattern(intPatternDefineId, storageScope);
            }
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
        else if (attribute.getAttributeId().equals(AttributeId.PatternDefineID))
            patternDefineId = attribute;
        else if (attribute.getAttributeId().equals(AttributeId.PatternPersistence))
            patternPersistence = attribute;
    }

}
