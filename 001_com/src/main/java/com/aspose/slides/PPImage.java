/*
 * Wraps a presentation's image data and records its pixel size, working that size out when the
 * image is built. Each constructor first rejects a null parent. A constructor then either reads
 * the size from existing data, or copies a stream into memory and tries an EXIF probe first and a
 * general image loader second. The copy constructor duplicates the data according to its format
 * code and keeps the source's identifier and size. Writing out and converting to an image treat
 * WMF data separately, using its stored metafile bytes or metafile image.
 */
package com.aspose.slides;

import java.awt.GraphicsEnvironment;
import java.io.InputStream;
import java.io.OutputStream;

import com.aspose.slides.runtime.helpers.system.ActionExecutor;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.runtime.system.drawing.Bitmap;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.imaging.codec.ImageFormat2;
import com.aspose.slides.runtime.system.drawing.imaging.MetafileImage;
import com.aspose.slides.runtime.system.io.BinaryReader;
import com.aspose.slides.streams.BinaryWriter;
import com.aspose.slides.runtime.system.io.FileStream;
import com.aspose.slides.runtime.system.io.MemoryStream;
import com.aspose.slides.streams.Stream;

public abstract class PPImage
{
	Presentation parentPresentation;
	ImageData imageData;
	protected float m_width;
	protected float m_height;
	/**
	 * Starts as a copy of Color2.EMPTY; getState hands out this object itself, while copyStateTo
	 * copies its value into the caller's object.
	 */
	private Color2 state = Color2.EMPTY.cloneValue();
	
	PPImage(Presentation parentPresentation, ImageData imageData)
	{
		checkParent(parentPresentation);
		this.parentPresentation = parentPresentation;
		this.imageData = imageData;
		// Width and height stay at 1 when neither EXIF data nor the loader yields a size.
		m_width = 1;
		m_height = 1;
		
		byte[] imageBytes = getImageBytes();
		if (imageData instanceof BitmapImage)
		{
			MemoryStream ds = new MemoryStream(imageBytes, false);
			ExifReader exif = new ExifReader(ds);
			if (exif.isValid())
			{
				m_width = exif.getWidth();
				m_height = exif.getHeight();
			}
			ds.close();
		}
	
		if (imageData instanceof RasterImage)
		{
			MemoryStream ds = new MemoryStream(imageBytes, false);
			ImageBase vImage = null;
			try
			{
				// A failed load is swallowed, so the defaults of 1 remain.
				vImage = ImageLoader.load(ds, true);
			}
			catch (Exception vEx)
			{
			    ResourceUtil.ignoreException(vEx);
			}
	
			if (vImage != null)
			{
				m_width = vImage.getWidth();
				m_height = vImage.getHeight();
				// Only the dimensions are needed, so the decoded image is disposed at once.
				vImage.dispose();
			}
			ds.close();
		}
		imageData.getStreamReader().setPosition(imageData.getDataSize() - 8);

	}
	
	/**
	 *  Initializes a new instance of the PPImage class.
	 * 
	 * @param parentPresentation Parent presentation.
	 * @param image Image.
	*/
	public PPImage(Presentation parentPresentation, Bitmap image)
	{
		this(parentPresentation, new BitmapImage(image));
	}
	PPImage(Presentation parentPresentation, Stream stream)
	{
		this(parentPresentation, stream, false);
	}
	
	/** Initializes a new instance of the PPImage class
	 * 
	 * @param parentPresentation Parent presentation.
	 * @param data Image data.
	 *  */
	public PPImage(Presentation parentPresentation, InputStream data)
	
	{
		this(parentPresentation, Stream.fromInputStream(data));
	}
	

	/**
	 * isInternal only decides whether the stream is closed; the file-name constructor passes true,
	 * the stream constructors false, so caller streams stay open.
	 */
	PPImage(Presentation parentPresentation, Stream stream, boolean isInternal)
	{
		checkParent(parentPresentation);
		this.parentPresentation = parentPresentation;
		m_width = 1;
		m_height = 1;
		try
		{
		byte[] inbuf = new byte[4096];
		ImageBase image = null;

		// The whole input is buffered in 4096-byte chunks until read returns 0 or less, with
		// capacity presized from the stream length.
		MemoryStream ms = new MemoryStream((int) stream.getLength());

		int l;
		for (l = stream.read(inbuf, 0, inbuf.length); l > 0; l = stream.read(inbuf, 0, inbuf.length))
			ms.write(inbuf, 0, l);

		ms.setPosition(0L);

		// Every reuse of ms first rewinds to 0, because the previous reader moved its position.
		ExifReader exif = new ExifReader(ms);
		if (exif.isValid())
		{
			m_width = exif.getWidth();
			m_height = exif.getHeight();

			ms.setPosition(0L);

			// EXIF data is stored as a BitmapImage without decoding it through the loader.
			imageData = new BitmapImage(ms);
		}
		else
		{
			ms.setPosition(0L);
			image = ImageLoader.load(ms, true);
			if (image != null)
			{
				m_width = image.getWidth();
				m_height = image.getHeight();
				ms.setPosition(0L);
				// WMF and EMF keep the decoded metafile together with their bytes in a
				// RasterImage; other formats keep only their bytes.
				if (image.getImageType().equals(ImageFormat2.wmf()) || image.getImageType().equals(ImageFormat2.emf()))
					imageData = new RasterImage((MetafileImage)image, ms);
				else
					imageData = new BitmapImage(ms);
				image.dispose();
			}

			ms.close();
		}
		
		}
		finally
		{
			// Runs even when reading throws, so an internally opened file stream is still closed.
			if (isInternal) stream.close();
		}
	}
	
	/** Initializes a new instance of the PPImage class.
	 * @param fileName Image file.
	*/
	public PPImage(Presentation parentPresentation, String fileName)
	{
		this(parentPresentation, new FileStream(fileName, 3, 1), true);
	}

	PPImage(Presentation parentPresentation, PPImage image)
	{
		checkParent(parentPresentation);
		this.parentPresentation = parentPresentation;
		switch (image.imageData.getFormatName())
		{
			case 2:
			case 3:
				this.imageData = new RasterImage((RasterImage)image.imageData);
				break;
			case 4:
				this.imageData = new VectorImage((VectorImage)image.imageData);
				break;
			// For this format the source is serialized into a buffer of its data size and read
			// back as a BitmapImage tied to the new parent.
			case 7:
			{
				byte[] buf = new byte[image.imageData.getDataSize()];
				MemoryStream ms = new MemoryStream(buf);
				BinaryWriter mw = new BinaryWriter(ms);
				image.imageData.serialize(mw);

				BitmapImage jpegData = new BitmapImage();
				ms.seek(0L,(int)0);
				jpegData.read(parentPresentation, new BinaryReader(ms));
				this.imageData = jpegData;
				break;
			}
			default:
			{
				// Other formats re-wrap the raw bytes under the source's format name.
				byte[] b = image.imageData.getBytes();
				MemoryStream ms = new MemoryStream(b, false);
				this.imageData = new BitmapImage(ms, image.imageData.getFormatName());
				ms.close();
				break;
			}
		}
		// The new Guid is built from the source identifier's bytes.
		imageData.setUid(new Guid(image.imageData.getUid().toByteArray()));
		this.m_width = image.m_width;
		this.m_height = image.m_height;
	}

	void writeTo(Stream stream)
	{
		// WMF writes the stored metafile bytes directly; every other format delegates to the
		// data's own saveTo.
		if (this.getImageFormat() == ImageFormat2.wmf())
		{
			byte[] data = ((RasterImage)imageData).getMetafileBytes();
			stream.write(data, 0, data.length);
		}else
			imageData.saveTo(stream);
	}
	
	/**  Writes image to the passed stream.
	 * @param stream The stream.
	*/
	public void write(OutputStream stream) throws CloneNotSupportedException
	{
		ActionExecutor.reset(new ImageWriteAction(this, stream));
	}
	
	/**  Converts PPImage to the ImageBase.
	 * @returns The ImageBase.
	*/
	public ImageBase getImage()
	{
		// WMF returns the stored metafile image and EXIF returns null; other formats build an
		// image from the data with a zero size.
		if (this.getImageFormat() == ImageFormat2.wmf())
			return ((RasterImage)imageData).getMetafileImage();
		else if (this.getImageFormat() == ImageFormat2.exif())
			return null;
		else
			return imageData.createImage(new SizeF(0.0F, 0.0F));
	}

	byte[] getImageBytes()
	{
		return imageData.getBytes();
	}
	
	/**  Gets parent presentation.
	*/
	public Presentation getParent()
	{
		return parentPresentation;
	}
	
	/**  Get image format.
	*/
	public ImageFormat2 getImageFormat()
	{
		return imageData.getImageFormat();
	}
	
	float getWidth3()
	{
		// For WMF the reported width is the local screen's maximum window width, not the stored
		// width; the graphics environment is looked up even when unused.
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		if (getImageFormat() == ImageFormat2.wmf())
			return (float)ge.getMaximumWindowBounds().getWidth();

		return m_width;
	}
	
	float getHeight3()
	{
		GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
		// Mirrors getWidth3, using the maximum window height for WMF.
		if (getImageFormat() == ImageFormat2.wmf())
			return (float)ge.getMaximumWindowBounds().getHeight();

		return m_height;
	}
	
	Color2 getState()
	{
		return state;
	}

	void copyStateTo(Color2 target)
	{
		target.copyFrom(state);
	}

	private static void checkParent(Presentation parentPresentation) {
		// Thrown before any field is assigned, so no half-built image exists.
		if(parentPresentation == null)throw new PptException("Picture creating error. Parent of a picture can't be a null.");
	}

	abstract String getFormatName();

}
