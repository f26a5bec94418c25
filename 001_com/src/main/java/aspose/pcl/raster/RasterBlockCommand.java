/*
 * Hands one block of raster data to the composer's image encoder. applyOperand keeps the last
 * StartLine, BlockHeight, CompressMode and PadBytesMultiple it receives, so all operands must
 * arrive before apply reads them. apply does nothing unless compression, start line and block
 * height are all set. It adds no block unless the inherited data bytes are present.
 */
package aspose.pcl.raster;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.encoder.ImageEncoder;

public class RasterBlockCommand extends BaseCommand
{
    /**
     * specifies the line number (zero-based) in the source image to be printed at the top of the block.
     */
    private AttributeValue startLine;
    /**
     * specifies the height in rows (lines) of the block.
     */
    private AttributeValue blockHeight;
    /**
     * specifies the compression used to encode the image data.
     */
    private AttributeValue compressMode;
    /**
     * specifies the multiple in bytes to which scanlines are padded.
     */
    private AttributeValue padBytesMultiple;


    @Override
    public final void apply(aspose.pcl.composer.Composer composer)
    {
        if (this.compressMode != null && startLine != null && blockHeight != null)
        {
            // The mode code is mapped to a CompressionMethod, and the raster is given that enum's
            // ordinal rather than the raw code, so reordering CompressionMethod changes what the
            // raster receives.
            int intCompressMode = getIntValue(this.compressMode);
            CompressionMethod method = CompressionMethod.fromCode(intCompressMode);
            composer.getRaster().setCompression(method.ordinal());

            int intStartLine = getIntValue(startLine);
            int intBlockHeight = getIntValue(blockHeight);

            if (data != null)
            {
                // The raster must be an ImageEncoder here, or the cast throws ClassCastException.
                ImageEncoder img = (ImageEncoder)composer.getRaster();
                if (method != CompressionMethod.JPEG)
                {
                    if (intStartLine != img.chunkBytes)
                    {
                        composer.getRaster().skipRows(intStartLine - img.chunkBytes);
                    }
                }

                EncodedBlock encodedBlock = new EncodedBlock(data, intBlockHeight, method, intStartLine);
                if (padBytesMultiple != null)
                {
                    // The padding multiple is stored in the block's depth field, and any value
                    // other than 4 is also printed to standard output.
                    int pad = getIntValue(padBytesMultiple);
                    encodedBlock.depth = pad;
                    if (pad != 4)
                    {
                        System.out.println("PCL6 ratser: PadBytesMultiple = " + pad);
                    }
                }
                img.addChunk(encodedBlock);
            }
        }
    }


    @Override
    protected final void applyOperand(AttributeValue attribute)
    {
        if (attribute.getAttributeId().equals(AttributeId.StartLine))
            startLine = attribute;
        else if (attribute.getAttributeId().equals(AttributeId.BlockHeight))
            blockHeight = attribute;
        else if (attribute.getAttributeId().equals(AttributeId.CompressMode))
            compressMode = attribute;
        else if (attribute.getAttributeId().equals(AttributeId.PadBytesMultiple))
            padBytesMultiple = attribute;
        else
            // BlockByteLength is recognised but not stored
            attribute.getAttributeId().equals(AttributeId.BlockByteLength);
    }
}
