/*
 * Identifies an image format by a Guid. Equality and hash code use only the Guid, and the optional
 * name affects only toString. Static accessors create ten named formats lazily under one shared
 * lock, and isMetafile, isBitmap and isOther classify any instance by comparing it with those
 * singletons. A format built through the public constructor has no name, but it still equals the
 * singleton with the same Guid, so it is classified the same way.
 */
package com.aspose.slides.imaging.codec;

import com.aspose.ms.System.Guid;

public final class ImageFormat2
{
	private Guid guid = new Guid();
	private String name;

	public ImageFormat2(Guid guid)
	{
		// Writes the argument's value into this object's own Guid from the field initializer
		// instead of storing the caller's reference; name stays null, so toString uses the
		// bracketed Guid form.
		guid.copyTo(this.guid);
	}

	private ImageFormat2(String name, String guid)
	{
		this.name = name;
		this.guid = new Guid(guid);
	}

	public boolean equals(Object o)
	{
		// Anything that is not an ImageFormat2, null included, gives false, and the name is never
		// compared.
		ImageFormat2 format = o instanceof ImageFormat2 ? (ImageFormat2)o : null;
		return format != null && format.getGuid().equals(guid);
	}

	public int hashCode()
	{
		// Built from the Guid alone, so it stays consistent with equals.
		return guid.hashCode();
	}

	public String toString()
	{
		if (name != null)
		{
			return name;
		}
		else
		{
			return String.format("[ImageFormat: %1$s]", this.guid.toString());
		}
	}

	public Guid getGuid()
	{
		return this.guid;
	}

	public boolean isMetafile()
	{
		// Each singleton accessor may create its instance on first use, and every call takes the
		// shared lock.
		return this.equals(emf()) || this.equals(wmf());
	}

	public boolean isBitmap()
	{
		// Metafiles are excluded first; after that, the Guid must match one of the eight raster
		// format singletons.
		return
			!isMetafile()
				&& (
					this.equals(bmp())
					|| this.equals(exif())
					|| this.equals(gif())
					|| this.equals(icon())
					|| this.equals(jpeg())
					|| this.equals(memoryBmp())
					|| this.equals(png())
					|| this.equals(tiff())
				);
	}

	public boolean isOther()
	{
		// True for any Guid that matches none of the ten named formats.
		return !isBitmap() && !isMetafile();
	}

	private static final String BMP_GUID = "b96b3cab-0728-11d3-9d7b-0000f81ef32e";
	private static final String EMF_GUID = "b96b3cac-0728-11d3-9d7b-0000f81ef32e";
	private static final String EXIF_GUID = "b96b3cb2-0728-11d3-9d7b-0000f81ef32e";
	private static final String GIF_GUID = "b96b3cb0-0728-11d3-9d7b-0000f81ef32e";
	private static final String TIFF_GUID = "b96b3cb1-0728-11d3-9d7b-0000f81ef32e";
	private static final String PNG_GUID = "b96b3caf-0728-11d3-9d7b-0000f81ef32e";
	private static final String MEMORY_BMP_GUID = "b96b3caa-0728-11d3-9d7b-0000f81ef32e";
	private static final String ICON_GUID = "b96b3cb5-0728-11d3-9d7b-0000f81ef32e";
	private static final String JPEG_GUID = "b96b3cae-0728-11d3-9d7b-0000f81ef32e";
	private static final String WMF_GUID = "b96b3cad-0728-11d3-9d7b-0000f81ef32e";

	/**
	 * A single monitor shared by all ten accessors; every call takes it, even after the instance
	 * exists.
	 */
	private static Object lock = new Object();
	private static ImageFormat2 bmpFormat;
	private static ImageFormat2 emfFormat;
	private static ImageFormat2 exifFormat;
	private static ImageFormat2 gifFormat;
	private static ImageFormat2 iconFormat;
	private static ImageFormat2 jpegFormat;
	private static ImageFormat2 memoryBmpFormat;
	private static ImageFormat2 pngFormat;
	private static ImageFormat2 tiffFormat;
	private static ImageFormat2 wmfFormat;

	public static ImageFormat2 bmp()
	{
		// Holding the lock during the null check means that concurrent first calls create only one
		// instance, and every later call returns that same object.
		synchronized (lock)
		{
			if (bmpFormat == null)
				bmpFormat = new ImageFormat2("Bmp", BMP_GUID);
			return bmpFormat;
		}
	}

	public static ImageFormat2 emf()
	{
		synchronized (lock)
		{
			if (emfFormat == null)
				emfFormat = new ImageFormat2("Emf", EMF_GUID);
			return emfFormat;
		}
	}

	public static ImageFormat2 exif()
	{
		synchronized (lock)
		{
			if (exifFormat == null)
				exifFormat = new ImageFormat2("Exif", EXIF_GUID);
			return exifFormat;
		}
	}

	public static ImageFormat2 gif()
	{
		synchronized (lock)
		{
			if (gifFormat == null)
				gifFormat = new ImageFormat2("Gif", GIF_GUID);
			return gifFormat;
		}
	}

	public static ImageFormat2 icon()
	{
		synchronized (lock)
		{
			if (iconFormat == null)
				iconFormat = new ImageFormat2("Icon", ICON_GUID);
			return iconFormat;
		}
	}

	public static ImageFormat2 jpeg()
	{
		synchronized (lock)
		{
			if (jpegFormat == null)
				jpegFormat = new ImageFormat2("Jpeg", JPEG_GUID);
			return jpegFormat;
		}
	}

	public static ImageFormat2 memoryBmp()
	{
		synchronized (lock)
		{
			if (memoryBmpFormat == null)
				memoryBmpFormat = new ImageFormat2("MemoryBMP", MEMORY_BMP_GUID);
			return memoryBmpFormat;
		}
	}

	public static ImageFormat2 png()
	{
		synchronized (lock)
		{
			if (pngFormat == null)
				pngFormat = new ImageFormat2("Png", PNG_GUID);
			return pngFormat;
		}
	}

	public static ImageFormat2 tiff()
	{
		synchronized (lock)
		{
			if (tiffFormat == null)
				tiffFormat = new ImageFormat2("Tiff", TIFF_GUID);
			return tiffFormat;
		}
	}

	public static ImageFormat2 wmf()
	{
		synchronized (lock)
		{
			if (wmfFormat == null)
				wmfFormat = new ImageFormat2("Wmf", WMF_GUID);
			return wmfFormat;
		}
	}
}
