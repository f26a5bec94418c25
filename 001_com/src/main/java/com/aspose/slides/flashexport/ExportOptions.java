/*
 * Holds the settings for one export as plain mutable properties, plus five lookup tables that
 * callers fill directly; only setImageQuality validates its input.
 */
package com.aspose.slides.flashexport;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;

public class ExportOptions
{
	/**
	 * The boolean switches default to true, except exportHiddenLayers, which defaults to false.
	 */
	private boolean compressed = true;
	private boolean exportFonts = true;
	/**
	 * version, jpegQuality, frameDelay, compressionLevel and dpi have no initializer, so they
	 * start at 0, and none of their setters checks a range.
	 */
	private int version;
	private int jpegQuality;
	private int frameDelay;
	private boolean exportImages = true;
	private int compressionLevel;
	private int dpi;
	private boolean exportGradients = true;
	private boolean exportShapes = true;
	private boolean exportText = true;
	private boolean exportBitmaps = true;
	private boolean exportSounds = true;
	private boolean exportLinks = true;
	private boolean exportHiddenLayers = false;
	private boolean exportComments = true;
	private boolean exportMetadata = true;
	/**
	 * headerBytes and title start as null, so callers that read them must allow for null until the
	 * setters have been called.
	 */
	private byte[] headerBytes;
	private String title;
	/**
	 * fontName defaults to a fixed font name rather than null.
	 */
	private String fontName = "Arial";
	/**
	 * Each instance builds its own empty tables and has no setters for them, so the getters return
	 * the live tables and any change made through them stays in these options.
	 */
	private Hashtable fontTable = new Hashtable();
	private Hashtable shapeTable = new Hashtable();
	private Hashtable imageTable = new Hashtable();
	private Hashtable soundTable = new Hashtable();
	private Hashtable symbolTable = new Hashtable();
	/**
	 * Defaults to 95, and setImageQuality keeps it within 0..100.
	 */
	private int imageQuality = 95;

	public boolean getCompressed()
	{
		return compressed;
	}
	public void setCompressed(boolean value)
	{
		compressed = value;
	}

	public boolean getExportFonts()
	{
		return exportFonts;
	}
	public void setExportFonts(boolean value)
	{
		exportFonts = value;
	}

	public int getVersion()
	{
		return version;
	}
	public void setVersion(int value)
	{
		version = value;
	}

	/**
	 * This value is separate from imageQuality, and its setter accepts any int.
	 */
	public int getJpegQuality()
	{
		return jpegQuality;
	}
	public void setJpegQuality(int value)
	{
		jpegQuality = value;
	}

	public int getFrameDelay()
	{
		return frameDelay;
	}
	public void setFrameDelay(int value)
	{
		frameDelay = value;
	}

	public boolean getExportImages()
	{
		return exportImages;
	}
	public void setExportImages(boolean value)
	{
		exportImages = value;
	}

	public boolean getExportGradients()
	{
		return exportGradients;
	}
	public void setExportGradients(boolean value)
	{
		exportGradients = value;
	}

	public int getCompressionLevel()
	{
		return compressionLevel;
	}
	public void setCompressionLevel(int value)
	{
		compressionLevel = value;
	}

	public int getDpi()
	{
		return dpi;
	}
	public void setDpi(int value)
	{
		dpi = value;
	}

	public boolean getExportShapes()
	{
		return exportShapes;
	}
	public void setExportShapes(boolean value)
	{
		exportShapes = value;
	}

	public boolean getExportText()
	{
		return exportText;
	}
	public void setExportText(boolean value)
	{
		exportText = value;
	}

	public boolean getExportBitmaps()
	{
		return exportBitmaps;
	}
	public void setExportBitmaps(boolean value)
	{
		exportBitmaps = value;
	}

	public boolean getExportSounds()
	{
		return exportSounds;
	}
	public void setExportSounds(boolean value)
	{
		exportSounds = value;
	}

	public boolean getExportLinks()
	{
		return exportLinks;
	}
	public void setExportLinks(boolean value)
	{
		exportLinks = value;
	}

	public boolean getExportHiddenLayers()
	{
		return exportHiddenLayers;
	}
	public void setExportHiddenLayers(boolean value)
	{
		exportHiddenLayers = value;
	}

	public boolean getExportComments()
	{
		return exportComments;
	}
	public void setExportComments(boolean value)
	{
		exportComments = value;
	}

	public boolean getExportMetadata()
	{
		return exportMetadata;
	}
	public void setExportMetadata(boolean value)
	{
		exportMetadata = value;
	}

	public byte[] getHeaderBytes()
	{
		return headerBytes;
	}
	/**
	 * The array is stored as given, so later changes the caller makes to the same array show up
	 * here.
	 */
	public void setHeaderBytes(byte[] value)
	{
		headerBytes = value;
	}

	public String getTitle()
	{
		return title;
	}
	public void setTitle(String value)
	{
		title = value;
	}

	public String getFontName()
	{
		return fontName;
	}
	public void setFontName(String value)
	{
		fontName = value;
	}

	public Hashtable getFontTable()
	{
		return fontTable;
	}

	public Hashtable getShapeTable()
	{
		return shapeTable;
	}

	public Hashtable getImageTable()
	{
		return imageTable;
	}

	public Hashtable getSoundTable()
	{
		return soundTable;
	}

	public Hashtable getSymbolTable()
	{
		return symbolTable;
	}

	public int getImageQuality()
	{
		return imageQuality;
	}
	public void setImageQuality(int value)
	{
		// Both bounds are inclusive: 0 and 100 are accepted, while -1 or 101 throw
		// ArgumentOutOfRangeException2 naming "value" and leave the stored quality unchanged.
		if (value < 0 || value > 100)
		{
			throw new ArgumentOutOfRangeException2("value");
		}

		imageQuality = value;
	}
}
