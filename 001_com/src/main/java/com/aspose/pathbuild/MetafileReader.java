/*
 * Parses the header of a metafile byte image and answers size queries about it. The constructor
 * detects a type code, reads an EMF header for types 3 to 5 and a WMF header otherwise, with a
 * placeable header first for type 2. It also records how many bytes the headers took. getBounds,
 * getWidth and getHeight switch on that code, and for type 1 getBounds plays the records once
 * through RecordPlayer and MetafileBoundsScanner and caches the result. getVersion gives
 * MetafilePlayer the object count it uses to size the WMF object table.
 */
package com.aspose.pathbuild;

import com.aspose.drawing.imaging.BinaryHelper;
import com.aspose.ms.System.InvalidEnumerationException;
import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.SizeF;
import com.aspose.ms.System.io.BaseStream;
import com.aspose.ms.System.io.BinaryReader;
import com.aspose.ms.System.io.MemoryStream;

public final class MetafileReader
{
	private BaseStream stream;
	private int type;
	private WmfHeader wmfHeader;
	private PlaceableHeader placeableHeader;
	private EmfHeader emfHeader;
	/**
	 * Byte length of the headers the constructor read, taken from the stream position afterwards.
	 */
	private int dataSize;
	/**
	 * Cache for the measured bounds of a type 1 metafile; it stays empty until getBounds fills it.
	 */
	private RectangleF bounds = RectangleF.EMPTY.copy();

	/**
	 * Fallback returned for a placeable header whose width or height is zero or negative.
	 */
	public static RectangleF defaultBounds = new RectangleF(0.0F, 0.0F, 1280.0F, 1024.0F);
	/**
	 * Initial clip size used by MetafilePlayer.play.
	 */
	public static SizeF defaultSize = new SizeF(1280.0F, 1024.0F);

	public MetafileReader(byte[] data)
	{
		this(new MemoryStream(data));
	}


	private MetafileReader(BaseStream stream)
	{
		this.stream = stream;
		this.type = BinaryHelper.detectMetafileType(stream);

		// Rewinds to the start, so header reading does not depend on how far type detection read.
		this.stream.setPosition(0L);
		BinaryReader binaryReader = new BinaryReader(this.stream);

		if (isEmf())
		{
			this.emfHeader = new EmfHeader();
			this.emfHeader.read(binaryReader);
		}
		else
		{
			if (isPlaceable())
			{
				this.placeableHeader = new PlaceableHeader();
				this.placeableHeader.read(binaryReader);
			}
			this.wmfHeader = new WmfHeader();
			// WMF header: only the object count is kept
			binaryReader.readInt16();
			binaryReader.readInt16();
			binaryReader.readInt16();
			binaryReader.readInt32();
			// The WMF header read here is 18 bytes: three 16-bit fields and a 32-bit field before
			// the count, then a 32-bit and a 16-bit field after it.
			this.wmfHeader.objectCount = binaryReader.readInt16();
			binaryReader.readInt32();
			binaryReader.readInt16();
		}

		// For type 1 this is 18, and with a placeable header it also includes that header's
		// length.
		this.dataSize = (int) this.stream.getPosition();
	}


	public final BaseStream getStream()
	{
		return this.stream;
	}


	public final int getDataSize()
	{
		return this.dataSize;
	}


	public final int getType()
	{
		return this.type;
	}


	private boolean isPlaceable()
	{
		if (this.type == 2)
		{
			return true;
		}
		return false;
	}


	private boolean isEmf()
	{
		return (this.type == 3 || this.type == 5 || this.type == 4);
	}

	/**
	 * Returns a resolution rather than a width: the placeable header's dpi, 96 for type 1, or the
	 * EMF header's horizontal value.
	 */
	public final float getWidth()
	{
		switch(this.type)
		{
			default:
				throw new InvalidEnumerationException("Unknown metafile type.");
			case 1:
			case 2:
				return getDpi();
			case 3:
			case 4:
			case 5:
				return this.emfHeader.getDpiX();
		}
	}


	public final float getHeight()
	{
		switch(this.type)
		{
			default:
				throw new InvalidEnumerationException("Unknown metafile type.");
			case 1:
			case 2:
				return getDpi();
			case 3:
			case 4:
			case 5:
				return this.emfHeader.getDpiY();
		}
	}


	public final RectangleF getBounds()
	{
		switch(this.type)
		{
			default:
				throw new InvalidEnumerationException("Unknown metafile type.");
			case 1:
				// plain WMF has no bounds in its header, so they are measured by playing the records once
				if (this.bounds.isEmpty())
				{
					RecordPlayer recordPlayer = new RecordPlayer();
					MetafileBoundsScanner boundsScanner = new MetafileBoundsScanner(recordPlayer);
					recordPlayer.play(this, boundsScanner, new Sentinel());
					RectangleF.fromLTRB(boundsScanner.minX, boundsScanner.minY, boundsScanner.maxX,
						boundsScanner.maxY).copyTo(this.bounds);
				}
				return this.bounds;
			case 2:
				// A zero or negative extent, such as left 100 and right 100, falls back to
				// defaultBounds.
				if (this.placeableHeader.right - this.placeableHeader.left <= 0 || this.placeableHeader.bottom - this.placeableHeader.top <= 0)
				{
					return defaultBounds;
				}
				else
				{
					return this.placeableHeader.getBounds();
				}

			case 3:
			case 4:
			case 5:
				// Each EMF bound component, width and height included, is converted with toPixels
				// on its own.
				return new RectangleF(this.emfHeader.toPixels(this.emfHeader.bounds.getLeft()), this.emfHeader.toPixels(this.emfHeader.bounds.getTop()), this.emfHeader.toPixels(this.emfHeader.bounds.getWidth()), this.emfHeader.toPixels(this.emfHeader.bounds.getHeight()));
		}
	}


	public final SizeF getSize()
	{
		return getBounds().getSize();
	}


	final int getVersion()
	{
		if (isEmf())
		{
			return 0;
		}
		else
		{
			// The 16-bit count is masked so it reads as unsigned, so a stored -1 gives 65535.
			return 65535 & this.wmfHeader.objectCount;
		}
	}

	private float getDpi()
	{
		if (isPlaceable())
		{
			return this.placeableHeader.dpi;
		}
		// 96 is used when no placeable header supplies a dpi.
		return 96;
	}
}
