/*
 * Parses a fill type, optional width and height, and a run of byte values, then passes them to the
 * plot's setRasterFill. consume caps the array at the smaller of width times height and the values
 * present, and records how many it read. apply uses the parsed parameters only when that count
 * covers width times height, otherwise falling back to type 1 with -1 dimensions.
 */
package aspose.pcl.command;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

import java.util.StringTokenizer;

public class RasterFill extends Token
{
	/**
	 * Fill type.
	 */
	private int fillType = 1;
	/**
	 * Width of the raster data.
	 */
	private int width = -1;
	/**
	 * Height of the raster data.
	 */
	private int height = -1;
	/**
	 * The raster data, sized width × height.
	 */
	private byte[] data2;
	/**
	 * Number of raster data values actually read.
	 */
	private int dataCount;

	@Override
	public final int consume(String commandStr)
	{

		if (commandStr.length() > 2)
		{
			StringTokenizer tokens = new StringTokenizer(commandStr.substring(2), ", +");
			// The fill type is required; width and height must come as a pair or nextToken throws
			// NoSuchElementException.
			this.fillType = Integer.parseInt(tokens.nextToken());
			if (tokens.hasMoreTokens())
			{
				this.width = Integer.parseInt(tokens.nextToken());
				this.height = Integer.parseInt(tokens.nextToken());
				// The product is taken in long so large dimensions cannot overflow int before the
				// comparison below.
				long size = (long) this.width * this.height;
				int available = tokens.countTokens();
				// E.g. width 2 and height 3 with four values present gives a length-4 array; a
				// negative product clamps the length to 0.
				this.data2 = new byte[(int) Math.max(0L, Math.min(size, (long) available))];
				int index = 0;
				while (tokens.hasMoreTokens() && index < this.data2.length)
				{
					// Each value is parsed as int and narrowed to a byte, so 200 becomes -56.
					this.data2[index] = (byte) Integer.parseInt(tokens.nextToken());
					index++;
				}

				this.dataCount = index;

			}
			this.pending = true;

		}

		return 0;
	}

	@Override
	public final void apply(Composer composer)
	{
		// Continuing the 2 by 3 example, four values fall short of 6, so the fallback branch runs.
		if (this.width < 0 || this.height < 0 || this.dataCount < ((long) this.width * this.height))
		{
			System.out.println("Raster Fill cannot be created because size of raster data is less then width*height.");
			composer.getPlot().setRasterFill(1, -1, -1, this.data2);
		}
		else
		{
			composer.getPlot().setRasterFill(this.fillType, this.width, this.height, this.data2);
		}
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("RF");
		if (this.pending)
		{
			sb.append(this.fillType);
			if (this.width >= 0)
			{
				sb.append(',');
				sb.append(this.width);
			}

			if (this.height >= 0)
			{
				sb.append(',');
				sb.append(this.height);
			}

			if (this.data2 != null)
			{
				for (byte b : this.data2)
				{
					sb.append(',');
					sb.append(b);
				}
			}
		}

		sb.append(';');
		return sb.toString();
	}
}
