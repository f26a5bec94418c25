/*
 * Applies dithering and halftone settings to the graphics state from the operands collected by
 * applyOperand. The origin is set whenever it is given. After that only one of three settings is
 * applied, in priority order: the device matrix, then the per-object screen frequencies, then a
 * custom dither matrix built from the command's data block. Operands lower in that order are
 * silently ignored when a higher one is present.
 */
package aspose.pcl.attribute;

import aspose.pcl.attribute2.AttributeId;
import aspose.pcl.attribute2.AttributeValue;
import aspose.pcl.attribute2.FloatPairOperand;
import aspose.pcl.attribute2.FloatPointOperand;
import aspose.pcl.commands.BaseCommand;
import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.imaging.DitherMethod;
import aspose.pcl.imaging.ScreenFrequency;
import aspose.pcl.imaging.Tile;

import java.awt.geom.Point2D;

public class DitherSetting extends BaseCommand
{
	private AttributeValue ditherOrigin;
	private AttributeValue deviceMatrix;
	private AttributeValue ditherMatrixSize;
	private AttributeValue textObjects;
	private AttributeValue vectorObjects;
	private AttributeValue rasterObjects;

	@Override
	public final void apply(Composer composer)
	{
		Pcl6PdfComposer writer = (Pcl6PdfComposer) composer;
		if (this.ditherOrigin != null)
		{
			float[] pointValues = getPointValues(this.ditherOrigin);
			writer.getGraphicsState().origin = new Point2D.Float(pointValues[0],
				pointValues[1]);
		}
		if (this.deviceMatrix != null)
		{
			int value = 0;
			value = getIntValue(this.deviceMatrix);
			// Zero maps to DEVICE_BEST_DITHER rather than to entry 0 of the value table. Any other
			// value indexes the table directly, so a value outside its bounds throws
			// ArrayIndexOutOfBoundsException.
			if (value != 0)
			{
				writer.getGraphicsState().font = DitherMethod.copyValues()[value];
			}
			else
			{
				writer.getGraphicsState().font = DitherMethod.DEVICE_BEST_DITHER;
			}
		}
		else if ((this.textObjects != null) || (this.vectorObjects != null) || (this.rasterObjects != null))
		{
			// Only the first present of text, vector and raster objects is applied, each indexing
			// the ScreenFrequency table: text sets the high screen, vector the medium and raster
			// the low.
			if (this.textObjects != null)
			{
				int value = 0;
				value = getIntValue(this.textObjects);
				writer.getGraphicsState().highScreen.lpi = ScreenFrequency
				.copyValues()[value];
			}
			else if (this.vectorObjects != null)
			{
				int value = 0;
				value = getIntValue(this.vectorObjects);
				writer.getGraphicsState().mediumScreen.lpi = ScreenFrequency
				.copyValues()[value];
			}
			else
			{
				int value = 0;
				value = getIntValue(this.rasterObjects);
				writer.getGraphicsState().lowScreen.lpi = ScreenFrequency
				.copyValues()[value];
			}
		}
		else if (this.ditherMatrixSize != null)
		{
			AttributeValue sizeValue = this.ditherMatrixSize;
			int[] coords = null;
			// A float pair is truncated toward zero, so a size of 8.9 by 4.2 becomes 8 by 4.
			if ((sizeValue instanceof FloatPairOperand))
			{
				FloatPairOperand pairOp = (FloatPairOperand) sizeValue;
				coords = new int[]
					{
						(int) pairOp.xCoord, (int) pairOp.yCoord
					};
			}
			else if ((sizeValue instanceof FloatPointOperand))
			{
				FloatPointOperand pointOp = (FloatPointOperand) sizeValue;

				coords = new int[]
					{
						pointOp.xCoord, pointOp.yCoord
					};
			}
			else
			{
				throw new java.lang.IllegalArgumentException(sizeValue
					.getAttributeId()
					.name() + " must be a number (REAL32, SINT, UINT, UBYTE) XY, but it is a " + sizeValue
					.getDataType().name());
			}
			int matrixWidth = coords[0];
			int matrixHeight = coords[1];
			if (this.dataBlock != null)
			{
				// The tile is built only when the width is a multiple of 4 and the data holds
				// exactly one byte per cell. An 8 by 4 matrix needs 32 bytes, and a mismatch
				// leaves the previous tile in place.
				if ((matrixWidth % 4 == 0) && (this.dataBlock.length == matrixWidth * matrixHeight))
				{
					Tile tile = new Tile(matrixWidth, matrixHeight, this.dataBlock);
					writer.getGraphicsState().imageSettings = tile;
				}
			}
		}
	}

	@Override
	protected final void applyOperand(AttributeValue operand)
	{
		if (operand.getAttributeId().equals(AttributeId.DitherOrigin))
		{
			this.ditherOrigin = operand;
		}
		if (operand.getAttributeId().equals(AttributeId.DeviceMatrix))
		{
			this.deviceMatrix = operand;
		}
		if (operand.getAttributeId().equals(AttributeId.TextObjects))
		{
			this.textObjects = operand;
		}
		if (operand.getAttributeId().equals(AttributeId.VectorObjects))
		{
			this.vectorObjects = operand;
		}
		if (operand.getAttributeId().equals(AttributeId.RasterObjects))
		{
			this.rasterObjects = operand;
		}
		// the matrix data type is accepted but not used
		operand.getAttributeId().equals(AttributeId.DitherMatrixDataType);
		if (operand.getAttributeId().equals(AttributeId.DitherMatrixSize))
		{
			this.ditherMatrixSize = operand;
		}
		// the matrix depth is accepted but not used
		operand.getAttributeId().equals(AttributeId.DitherMatrixDepth);
	}
}
