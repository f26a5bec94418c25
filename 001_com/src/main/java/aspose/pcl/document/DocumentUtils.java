package aspose.pcl.document;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashAttributeSet;
import javax.print.attribute.standard.PrinterName;

import aspose.pcl.encoder.RasterWriter;

/**
 * Static utility methods.
 */
public class DocumentUtils
{
	public float x;

	public float y;

	/**
	 * Decodes a raster row from the specified data using RLE compression algorithm.
	 *
	 * @param writer Raster writer receiving the decoded row.
	 * @param data   Data to decode.
	 * @param offset The start offset in the source array.
	 * @param length Number of source bytes to decode.
	 * @return Row byte stride.
	 * @throws IOException On I/O failure.
	 */
	public static int decodeRle(RasterWriter writer, byte[] data, int offset, int length) throws IOException
	{

		// Blocks shorter than 2 bytes return 0 and leave the writer untouched.
		if (data.length < 2)
		{
			return 0;
		}

		// An offset equal to the data length passes this check; length is then clamped to 0 and an
		// all-zero row is written.
		if (offset > data.length)
		{
			throw new RuntimeException("Offset greater than length of the data block.");
		}

		if (offset + length > data.length)
		{
			length = data.length - offset;
		}

		int targetOffset = 0;
		int sourceOffset = 0;
		byte[] rowData = new byte[writer.getRowStride()];
		while (sourceOffset < length && targetOffset < writer.getRowStride())
		{
			byte count = data[offset + sourceOffset];
			// A control byte of 0 to 127 copies the next count+1 bytes literally, so 0x02 copies 3
			// bytes. The copy is clamped to both the input and the row.
			if (count >= 0 && count <= 0x7F)
			{
				sourceOffset++;
				int bytesCount = count + 1;
				if (sourceOffset + bytesCount > length)
				{
					bytesCount = length - sourceOffset;
				}

				if (targetOffset + bytesCount > writer.getRowStride())
				{
					bytesCount = writer.getRowStride() - targetOffset;
				}

				System.arraycopy(data, offset + sourceOffset, rowData, targetOffset, bytesCount);
				sourceOffset += bytesCount;
				targetOffset += bytesCount;
			}
			else if (count != (byte)0x80)
			{
				// A control byte of -1 to -127 repeats the next byte 1-count times: -3 gives 4
				// copies, clamped to the row.
				int itemsCount = -(data[offset + sourceOffset]) + 1;
				sourceOffset++;
				// A repeat with no value byte left ends decoding.
				if (sourceOffset > length - 1)
				{
					break;
				}

				if (targetOffset + itemsCount > writer.getRowStride())
				{
					itemsCount = writer.getRowStride() - targetOffset;
				}

				java.util.Arrays.fill(rowData, targetOffset, targetOffset + itemsCount, data[offset + sourceOffset++]);
				targetOffset += itemsCount;
			}
			else
			{
				// No-op byte.
				sourceOffset++;
			}
		}

		if (targetOffset < writer.getRowStride())
		{
			java.util.Arrays.fill(rowData, targetOffset, rowData.length - 1, (byte)0);
		}

		// Records the bytes actually decoded, while the method returns the full stride.
		writer.recordRowBytes(targetOffset);
		// The plane gets its own copy, so the later setRowData() array is not shared with it.
		writer.addPlane(writer.new Plane(java.util.Arrays.copyOf(rowData, rowData.length)));

		targetOffset = writer.getRowStride();
		writer.setRowData(rowData);
		return targetOffset;
	}

	/**
	 * Looks up the print service with the given printer name.
	 *
	 * @param name printer name.
	 * @return the {@code PrintService}, or {@code null} if none is found.
	 */
	public static PrintService findPrinter(String name)
	{
		// The name is matched together with the default locale. When several services match, the
		// first is returned.
		HashAttributeSet attributes = new HashAttributeSet();
		attributes.add(new PrinterName(name, Locale.getDefault()));
		PrintService[] services = PrintServiceLookup.lookupPrintServices(null, attributes);
		if (services.length == 0)
		{
			return null;
		}

		return services[0];
	}
}
