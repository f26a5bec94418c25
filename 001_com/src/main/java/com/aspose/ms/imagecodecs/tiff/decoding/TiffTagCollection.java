/*
 * Keeps the tags of one TIFF image directory and offers typed getters and setters over them. Tags
 * live in two structures that must stay in step: a dictionary keyed by tag id for lookup, and a
 * list that keeps insertion order for enumeration; addTag and removeTag are the only methods that
 * change either one. Getters read the first or all values of a tag only when it has the expected
 * value class, and otherwise return a default. Setters build or reuse a typed value through
 * getOrCreateTag and then register it with addTag. checkConsistency tests photometric and
 * compression settings together, either returning false or throwing.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.ms.system.core.runtime.lang.compat.util.BitMath;
import com.aspose.slides.ms.system.core.runtime.lang.compat.util.CollectionIterators;

import java.awt.Color;

public class TiffTagCollection extends com.aspose.ms.imagecodecs.lzw.ImageOptions
{
	
	/**
	 * Maps each tag id to its tag. It must hold exactly the same instances as tagList, which
	 * addTag and removeTag keep true by updating both.
	 */
	private final com.aspose.slides.Collections.Generic.Dictionary<Integer, com.aspose.ms.imagecodecs.tiff.decoding.TiffTag> tagsById = new com.aspose.slides.Collections.Generic.Dictionary<Integer, com.aspose.ms.imagecodecs.tiff.decoding.TiffTag>();
	/**
	 * Holds the tags in the order they were added, and a replaced tag moves to the end. getTags,
	 * getTagCount and the copy constructor read from this list.
	 */
	private final com.aspose.slides.Collections.Generic.List<com.aspose.ms.imagecodecs.tiff.decoding.TiffTag> tagList = new com.aspose.slides.Collections.Generic.List<com.aspose.ms.imagecodecs.tiff.decoding.TiffTag>();
	/**
	 * Stored as a plain int and copied by the copy constructor; setByteOrder accepts any value
	 * without a check.
	 */
	private int byteOrder = 18761;
	
	public TiffTagCollection ( )
	{
	}
	
	/**
	 * Copies the byte order, then adds each source tag after passing it through duplicate(). A
	 * null source throws ArgumentNullException before anything is copied.
	 */
	public TiffTagCollection ( com.aspose.ms.imagecodecs.tiff.decoding.TiffTagCollection options )
	{
		if (options == null)
		{
			throw new com.aspose.slides.internal.system.ArgumentNullException("options");
		}
		
		// The tags and the byte order are taken from the source.
		this.byteOrder = options.byteOrder;
		if (options.tagList != null)
		{
			// The snapshot keeps the source's list order, so the new collection enumerates its
			// tags in the same order.
			addTagsFrom((com.aspose.ms.imagecodecs.tiff.decoding.TiffTag[])options.tagList.toArray(new com.aspose.ms.imagecodecs.tiff.decoding.TiffTag[0]));
		}
		
	}
	
	/**
	 * Each element goes through addTagsFrom, which calls duplicate() on it. A null element
	 * therefore throws NullPointerException there, before addTag's null check is reached.
	 */
	public TiffTagCollection ( com.aspose.ms.imagecodecs.tiff.decoding.TiffTag[] tags )
	{
		if (tags == null)
		{
			throw new com.aspose.slides.internal.system.ArgumentNullException("tags");
		}
		
		addTagsFrom(tags);
	}
	
	/**
	 * Runs the same checks as validate, but reports a problem by returning false instead of
	 * throwing.
	 */
	public boolean isConsistent ( )
	{
		return checkConsistency(true);
	}
	
	public String getArtist ( )
	{
		// Returns null when the tag is absent or is not stored as an AsciiTagValue; every string
		// getter here follows the same rule.
		return getStringTag(315);
	}
	
	public void setArtist ( String value )
	{
		setStringTag(315, value);
	}
	
	public boolean containsTag ( int tagId )
	{
		// The id is boxed to match the dictionary's Integer keys.
		return tagsById.containsKey(BitMath.box(tagId));
	}
	
	public int getByteOrder ( )
	{
		return byteOrder;
	}
	
	public void setByteOrder ( int value )
	{
		this.byteOrder = value;
	}
	
	public int[] getBitsPerSample ( )
	{
		// Yields null when the tag is missing or is not a UShortArrayValue, which includes values
		// that setLongTag stored in byte or unsigned-int form.
		int[] samples = getIntsTag(258);
		if (samples == null)
		{
			// With no tag present, one sample of one bit is assumed, so getBitsPerPixel then
			// returns 1.
			samples = new int[] { 1 };
		}
		
		return samples;
	}
	
	/**
	 * Stores the bit counts and also writes the sample count, so getSamplesPerPixel always agrees.
	 * For example, {8, 8, 8} stores tag 258 as those values and tag 277 as 3.
	 */
	public void setBitsPerSample ( int[] value )
	{
		if (value == null)
		{
			throw new com.aspose.slides.internal.system.ArgumentNullException("value");
		}
		
		if (value.length == 0)
		{
			throw new com.aspose.slides.internal.system.ArgumentOutOfRangeException("value", "At least single array value must be specified.");
		}
		
		setIntTag(258, value);
		// No enum type is passed, so the sample count is stored without an isDefined check.
		setIntValue(277, null, value.length);
	}
	
	public int getCompression ( )
	{
		// Defaults to 1 when the tag is missing. The mask reads the stored int as an unsigned
		// 16-bit value.
		return getIntOrDefault(259, 1) & 0xFFFF;
	}
	
	public void setCompression ( int value )
	{
		// The Class object is looked up once and cached in a static field shared by all instances.
		// Later calls reuse it for the EnumBase.isDefined check in setIntValue.
		if (compressionClass == null)
		{
			compressionClass = new com.aspose.ms.imagecodecs.tiff.tags.CompressionType[0].getClass().getComponentType();
		}
		
		// A value that is not a defined CompressionType member throws ArgumentOutOfRangeException
		// and leaves the current tag unchanged.
		setIntValue(259, ClassUtil.typeOf(compressionClass), value);
	}
	
	public String getCopyright ( )
	{
		return getStringTag(33432);
	}
	
	public void setCopyright ( String value )
	{
		setStringTag(33432, value);
	}
	
	public int[] getColorMap ( )
	{
		return getIntsTag(320);
	}
	
	/**
	 * Accepts a map only for single-sample images with a nonzero bit count, and only when its
	 * length is exactly 3 * 2^bits. For example, 8 bits require 768 entries and 4 bits require 48.
	 */
	public void setColorMap ( int[] value )
	{
		if (value == null)
		{
			throw new com.aspose.slides.internal.system.ArgumentNullException("value");
		}
		
		if ((getSamplesPerPixel() & 0xFFFF) != 1)
		{
			throw new IllegalStateException("The color map may be defined for samples per pixel equal to 1 only.");
		}
		
		// With one sample, the summed bits per pixel equal that sample's bits. The zero check
		// fires only when the stored bit counts add up to zero, because a missing tag defaults to
		// 1 bit.
		int bitsPerSample = getBitsPerPixel();
		if (bitsPerSample == 0)
		{
			throw new IllegalStateException("The bits per sample are not defined.");
		}
		
		// The power is computed in double and then cast. For bits = 2 this gives 3 * 4 = 12.
		int expectedLength = (int)(3.0 * com.aspose.slides.internal.system.MathUtil.pow(2.0, bitsPerSample));
		if (value.length != expectedLength)
		{
			throw new com.aspose.slides.internal.system.ArgumentOutOfRangeException("value", "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
		}
		
		setIntTag(320, value);
	}
	
	public com.aspose.ms.imagecodecs.lzw.Palette getPalette ( )
	{
		// Converts the color map into a palette, or returns null when there is no usable map.
		return getColorPalette();
	}
	
	/**
	 * A null or empty palette removes the color map tag instead of failing. Otherwise the colors
	 * are laid out as three channel planes and passed through setColorMap, which can still throw
	 * when samples per pixel is not 1.
	 */
	public void setPalette ( com.aspose.ms.imagecodecs.lzw.Palette value )
	{
		if (value == null || value.getCount() == 0)
		{
			removeTag(320);
			return;
		}
		
		Color[] colors = value.getColors();
		// The count is taken from the palette, so the colors array is expected to hold at least
		// this many entries.
		int colorsSize = value.getCount();
		
		int bitsPerSample = getBitsPerPixel();
		if (bitsPerSample == 0)
		{
			throw new IllegalStateException("The bits per sample are not defined. Please specify the BitsPerSample first.");
		}
		
		// For example, 2 bits give 4 slots and an array of 12. The green value of color 1 then
		// lands at index 1 + 4 = 5, and its blue value at 1 + 8 = 9.
		int bitsCountPow2 = (int)com.aspose.slides.internal.system.MathUtil.pow(2.0, bitsPerSample);
		// The color map holds all red values, then all green values, then all blue values
		int[] rgb16Color = new int[3 * bitsCountPow2];
		// Colors beyond 2^bits are dropped, and unfilled slots keep 0. For example, with 2 bits
		// and 3 colors, slot 3 of every plane stays 0.
		int newColorsSize = com.aspose.slides.internal.system.MathUtil.min(colorsSize, bitsCountPow2);
		for (int l = 0; l < newColorsSize; l++)
		{
			Color color = colors[l];
			// The 0..255 channel values are stored as they are, without widening them to 16 bits.
			rgb16Color[l] = color.getRed() & 0xFF;
			rgb16Color[l + bitsCountPow2] = color.getGreen() & 0xFF;
			rgb16Color[l + 2 * bitsCountPow2] = color.getBlue() & 0xFF;
		}
		
		
		setColorMap(rgb16Color);
	}
	
	public String getDateTime ( )
	{
		return getStringTag(306);
	}
	
	public void setDateTime ( String value )
	{
		setStringTag(306, value);
	}
	
	public String getDocumentName ( )
	{
		return getStringTag(269);
	}
	
	public void setDocumentName ( String value )
	{
		setStringTag(269, value);
	}
	
	public int getFillOrder ( )
	{
		// Defaults to 0 when the tag is absent, and the stored value is read as unsigned 16-bit.
		return getIntOrDefault(338, 0) & 0xFFFF;
	}
	
	public void setFillOrder ( int value )
	{
		if (fillOrderClass == null)
		{
			fillOrderClass = new com.aspose.ms.imagecodecs.tiff.tags.FillOrder[0].getClass().getComponentType();
		}
		
		// The value is checked against the FillOrder members before it is stored.
		setIntValue(338, ClassUtil.typeOf(fillOrderClass), value);
	}
	
	public int getCellWidth ( )
	{
		// Defaults to 1 when the tag is absent.
		return getIntOrDefault(266, 1) & 0xFFFF;
	}
	
	public void setCellWidth ( int value )
	{
		if (cellWidthClass == null)
		{
			cellWidthClass = new com.aspose.ms.imagecodecs.tiff.decoding.tags.CellWidth[0].getClass().getComponentType();
		}
		
		setIntValue(266, ClassUtil.typeOf(cellWidthClass), value);
	}
	
	public int[] getHalftoneHints ( )
	{
		return getIntsTag(321);
	}
	
	/**
	 * Requires exactly two values and stores them as an unsigned-short array.
	 */
	public void setHalftoneHints ( int[] value )
	{
		if (value == null)
		{
			throw new com.aspose.slides.internal.system.ArgumentNullException("value");
		}
		
		if (value.length != 2)
		{
			throw new com.aspose.slides.internal.system.ArgumentOutOfRangeException("value", "Halftone hints array length must be equal to 2.");
		}
		
		setIntTag(321, value);
	}
	
	public String getImageDescription ( )
	{
		return getStringTag(270);
	}
	
	public void setImageDescription ( String value )
	{
		setStringTag(270, value);
	}
	
	public String getInkSet ( )
	{
		return getStringTag(333);
	}
	
	public void setInkSet ( String value )
	{
		setStringTag(333, value);
	}
	
	public String getMake ( )
	{
		return getStringTag(271);
	}
	
	public void setMake ( String value )
	{
		setStringTag(271, value);
	}
	
	/**
	 * When the tag is absent, each entry becomes 2^bits - 1 for its sample. For example, bits {8,
	 * 8, 8} give {255, 255, 255} and bits {1} give {1}. The default array follows the length of
	 * the bit-count array, not the samples-per-pixel tag.
	 */
	public int[] getMaxSampleValue ( )
	{
		// Defaults to the largest value each sample's bit count allows
		int[] maxSampleValues = getIntsTag(281);
		if (maxSampleValues == null)
		{
			int[] bitsPerSample = getBitsPerSample();
			maxSampleValues = new int[bitsPerSample.length];
			for (int i = 0; i < bitsPerSample.length; i++)
			{
				maxSampleValues[i] = ((int)com.aspose.slides.internal.system.MathUtil.pow(2.0, bitsPerSample[i])) - 1;
			}
		}
		
		return maxSampleValues;
	}
	
	/**
	 * The length must match the masked samples-per-pixel value. Since setBitsPerSample keeps that
	 * value equal to the bit-count array length, the two stay aligned.
	 */
	public void setMaxSampleValue ( int[] value )
	{
		if (value == null)
		{
			throw new com.aspose.slides.internal.system.ArgumentNullException("value");
		}
		
		if (value.length != (getSamplesPerPixel() & 0xFFFF))
		{
			throw new com.aspose.slides.internal.system.ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
		}
		
		setIntTag(281, value);
	}
	
	public int[] getMinSampleValue ( )
	{
		// Defaults to zero for every sample
		int[] minSampleValue = getIntsTag(280);
		if (minSampleValue == null)
		{
			// Java zero-fills the new array, so the default is 0 for every sample, with one entry
			// per sample per pixel.
			minSampleValue = new int[(getSamplesPerPixel() & 0xFFFF)];
		}
		
		return minSampleValue;
	}
	
	public void setMinSampleValue ( int[] value )
	{
		if (value == null)
		{
			throw new com.aspose.slides.internal.system.ArgumentNullException("value");
		}
		
		// If the length does not match, ArgumentOutOfRangeException is thrown and the tag is left
		// unchanged.
		if (value.length != (getSamplesPerPixel() & 0xFFFF))
		{
			throw new com.aspose.slides.internal.system.ArgumentOutOfRangeException("value", "The array length must correspond to the samples per pixel count.");
		}
		
		setIntTag(280, value);
	}
	
	public String getModel ( )
	{
		return getStringTag(272);
	}
	
	public void setModel ( String value )
	{
		setStringTag(272, value);
	}
	
	public int getOrientation ( )
	{
		// Defaults to 1 when the tag is absent.
		return getIntOrDefault(274, 1) & 0xFFFF;
	}
	
	public void setOrientation ( int value )
	{
		if (orientationClass == null)
		{
			orientationClass = new com.aspose.ms.imagecodecs.tiff.tags.Inking[0].getClass().getComponentType();
		}
		
		// A value that is not defined in the cached class throws ArgumentOutOfRangeException.
		setIntValue(274, ClassUtil.typeOf(orientationClass), value);
	}
	
	public String getPageName ( )
	{
		return getStringTag(285);
	}
	
	public void setPageName ( String value )
	{
		setStringTag(285, value);
	}
	
	public int[] getPageNumber ( )
	{
		return getIntsTag(297);
	}
	
	/**
	 * Requires exactly two values: the page number and the total number of pages. getTotalPages
	 * later reads the second one.
	 */
	public void setPageNumber ( int[] value )
	{
		if (value == null)
		{
			throw new com.aspose.slides.internal.system.ArgumentNullException("value");
		}
		
		if (value.length != 2)
		{
			throw new com.aspose.slides.internal.system.ArgumentOutOfRangeException("value", "Expected 2 values in the array: PageNumber[0] is the page number and PageNumber[1] is the total number of pages in the document.");
		}
		
		setIntTag(297, value);
	}
	
	public int getPhotometricInterpretation ( )
	{
		// Defaults to 0 when the tag is absent. checkConsistency branches on this value.
		return getIntOrDefault(262, 0) & 0xFFFF;
	}
	
	public void setPhotometricInterpretation ( int value )
	{
		if (photometricClass == null)
		{
			photometricClass = new com.aspose.ms.imagecodecs.tiff.tags.PhotometricFlag[0].getClass().getComponentType();
		}
		
		setIntValue(262, ClassUtil.typeOf(photometricClass), value);
	}
	
	public int getPlanarConfiguration ( )
	{
		return getIntOrDefault(284, 1) & 0xFFFF;
	}
	
	public void setPlanarConfiguration ( int value )
	{
		if (planarConfigurationClass == null)
		{
			planarConfigurationClass = new com.aspose.ms.imagecodecs.tiff.decoding.tags.PlanarConfiguration[0].getClass().getComponentType();
		}
		
		// The value is checked against the cached enum class before it is stored.
		setIntValue(284, ClassUtil.typeOf(planarConfigurationClass), value);
	}
	
	public int getResolutionUnit ( )
	{
		// Defaults to 2 when the tag is absent.
		return getIntOrDefault(296, 2) & 0xFFFF;
	}
	
	public void setResolutionUnit ( int value )
	{
		if (resolutionUnitClass == null)
		{
			resolutionUnitClass = new com.aspose.ms.imagecodecs.tiff.tags.CellUnit[0].getClass().getComponentType();
		}
		
		setIntValue(296, ClassUtil.typeOf(resolutionUnitClass), value);
	}
	
	public long getRowsPerStrip ( )
	{
		// getLongScalar reads the first element of any array-valued tag, so the byte,
		// unsigned-short or unsigned-int form chosen by setLongTag reads back the same. When the
		// tag is absent, the default is 4294967295, the largest unsigned 32-bit value.
		return getLongScalar(278, 4294967295l);
	}
	
	public void setRowsPerStrip ( long value )
	{
		// Without the compact form, the smallest storage is unsigned short. For example, 100 is
		// stored as a short array and 70000 as an unsigned-int array.
		setLongTag(278, new long[] { value }, false);
	}
	
	public int[] getSampleFormat ( )
	{
		// Reads the tag through the unsigned-short path, so a tag in any other form counts as
		// absent.
		int[] values = getIntsTag(339);
		int[] sampleFormat;
		if (values == null)
		{
			// The default has one entry of 1 for each sample per pixel.
			sampleFormat = new int[(getSamplesPerPixel() & 0xFFFF)];
			for (int l = 0; l < sampleFormat.length; l++)
			{
				sampleFormat[l] = 1;
			}
		}
		else
		{
			sampleFormat = new int[values.length];
			for (int l = 0; l < values.length; l++)
			{
				// Each stored value is masked so that it comes back as an unsigned 16-bit number.
				sampleFormat[l] = values[l] & 0xFFFF;
			}
		}
		
		return sampleFormat;
	}
	
	public void setSampleFormat ( int[] value )
	{
		// The length check runs before anything is copied, so a wrong length leaves the tag
		// untouched.
		checkArrayLength(com.aspose.slides.arrays.AbstractArray.wrap(value), (getSamplesPerPixel() & 0xFFFF), "samples per pixel.");
		int[] newSamples = new int[value.length];
		for (int l = 0; l < value.length; l++)
		{
			newSamples[l] = value[l];
		}
		
		setIntTag(339, newSamples);
	}
	
	public int getSamplesPerPixel ( )
	{
		// Returns the raw stored int. Callers here mask it with 0xFFFF before using it as a count.
		return getIntOrDefault(277, 1);
	}
	
	public long[] getSMaxSampleValue ( )
	{
		// When the tag is absent, every sample defaults to 4294967295. For example, three samples
		// give {4294967295, 4294967295, 4294967295}.
		return getLongsOrDefault(341, 4294967295l, (getSamplesPerPixel() & 0xFFFF));
	}
	
	public void setSMaxSampleValue ( long[] value )
	{
		checkArrayLength(com.aspose.slides.arrays.AbstractArray.wrap(value), (getSamplesPerPixel() & 0xFFFF), "samples per pixel.");
		// With the compact form, values that all fit in 0..255 are stored as bytes. For example,
		// {10, 200} becomes a byte tag, while {10, 300} becomes an unsigned-short tag.
		setLongTag(341, value, true);
	}
	
	public long[] getSMinSampleValue ( )
	{
		// When the tag is absent, every sample defaults to 0.
		return getLongsOrDefault(340, 0l, (getSamplesPerPixel() & 0xFFFF));
	}
	
	public void setSMinSampleValue ( long[] value )
	{
		checkArrayLength(com.aspose.slides.arrays.AbstractArray.wrap(value), (getSamplesPerPixel() & 0xFFFF), "samples per pixel.");
		setLongTag(340, value, true);
	}
	
	public String getSoftware ( )
	{
		return getStringTag(305);
	}
	
	public void setSoftware ( String value )
	{
		setStringTag(305, value);
	}
	
	public long[] getStripByteCounts ( )
	{
		// Returns null when the tag is absent. Otherwise each element of the stored array is
		// converted to long, whatever storage type was used.
		return getLongs(279);
	}
	
	public void setStripByteCounts ( long[] value )
	{
		// setLongTag picks unsigned-short or unsigned-int storage from the largest offset or
		// count.
		setLongTag(279, value, false);
	}
	
	public long[] getStripOffsets ( )
	{
		return getLongs(273);
	}
	
	public void setStripOffsets ( long[] value )
	{
		setLongTag(273, value, false);
	}
	
	public long getSubfileType ( )
	{
		// Only reads a tag stored as UnsignedIntTagValue, which is the form setSubfileType always
		// writes. The mask keeps the result within the unsigned 32-bit range.
		return getLongOrDefault(254, 0l) & 0xFFFFFFFFL;
	}
	
	public void setSubfileType ( long value )
	{
		if (subfileTypeClass == null)
		{
			subfileTypeClass = new com.aspose.ms.imagecodecs.tiff.tags.SubfileFlag[0].getClass().getComponentType();
		}
		
		// Goes through setLongValue, which always writes unsigned-int storage, so small values are
		// not narrowed.
		setLongValue(254, ClassUtil.typeOf(subfileTypeClass), value);
	}
	
	public String getTargetPrinter ( )
	{
		return getStringTag(337);
	}
	
	public void setTargetPrinter ( String value )
	{
		setStringTag(337, value);
	}
	
	public int getThreshholding ( )
	{
		// Defaults to 1 when the tag is absent.
		return getIntOrDefault(263, 1) & 0xFFFF;
	}
	
	public void setThreshholding ( int value )
	{
		if (thresholdingClass == null)
		{
			thresholdingClass = new com.aspose.ms.imagecodecs.tiff.tags.Thresholding[0].getClass().getComponentType();
		}
		
		setIntValue(263, ClassUtil.typeOf(thresholdingClass), value);
	}
	
	/**
	 * Reads the second value of the page-number tag. For example, {2, 5} gives 5. The result is 0
	 * when the tag is absent, is not an unsigned-short array, or has fewer than two values.
	 */
	public int getTotalPages ( )
	{
		int pages = 0;
		com.aspose.ms.imagecodecs.tiff.decoding.TiffTag pageTag = getTag(297);
		
		if (intArrayTagClass == null)
		{
			intArrayTagClass = new com.aspose.ms.imagecodecs.tiff.values.UShortArrayValue[0].getClass().getComponentType();
		}
		
		com.aspose.ms.imagecodecs.tiff.values.UShortArrayValue uShortArray = (com.aspose.ms.imagecodecs.tiff.values.UShortArrayValue)ClassUtil.as(pageTag, intArrayTagClass);
		if (uShortArray != null && uShortArray.getInts() != null && uShortArray.getInts().length > 1)
		{
			pages = uShortArray.getInts()[1];
		}
		
		return pages;
	}
	
	public com.aspose.ms.imagecodecs.tiff.decoding.Rational getXPosition ( )
	{
		// Returns the first rational, or null when the tag is absent or has another value class.
		return getRationalTag(286);
	}
	
	public void setXPosition ( com.aspose.ms.imagecodecs.tiff.decoding.Rational value )
	{
		// No enum type is passed, so no value check is made. The value is stored as the single
		// element of a rational array.
		setRationalValue(286, null, value);
	}
	
	public com.aspose.ms.imagecodecs.tiff.decoding.Rational getXResolution ( )
	{
		return getRationalTag(282);
	}
	
	public void setXResolution ( com.aspose.ms.imagecodecs.tiff.decoding.Rational value )
	{
		setRationalValue(282, null, value);
	}
	
	public com.aspose.ms.imagecodecs.tiff.decoding.Rational getYPosition ( )
	{
		return getRationalTag(287);
	}
	
	public void setYPosition ( com.aspose.ms.imagecodecs.tiff.decoding.Rational value )
	{
		setRationalValue(287, null, value);
	}
	
	public com.aspose.ms.imagecodecs.tiff.decoding.Rational getYResolution ( )
	{
		return getRationalTag(283);
	}
	
	public void setYResolution ( com.aspose.ms.imagecodecs.tiff.decoding.Rational value )
	{
		setRationalValue(283, null, value);
	}
	
	public long getT4Options ( )
	{
		// Only reads an UnsignedIntTagValue tag and defaults to 0. Unlike getSubfileType, the
		// result is not masked.
		return getLongOrDefault(292, 0l);
	}
	
	public void setT4Options ( long value )
	{
		if (t4OptionsClass == null)
		{
			t4OptionsClass = new com.aspose.ms.imagecodecs.tiff.tags.FaxOption[0].getClass().getComponentType();
		}
		
		// The value is checked against the cached enum class before being written as unsigned-int
		// storage.
		setLongValue(292, ClassUtil.typeOf(t4OptionsClass), value);
	}
	
	public int getPredictor ( )
	{
		// Defaults to 1 when the tag is absent.
		return getIntOrDefault(317, 1) & 0xFFFF;
	}
	
	public void setPredictor ( int value )
	{
		if (predictorClass == null)
		{
			predictorClass = new com.aspose.ms.imagecodecs.tiff.tags.Cellular[0].getClass().getComponentType();
		}
		
		setIntValue(317, ClassUtil.typeOf(predictorClass), value);
	}
	
	public long getImageLength ( )
	{
		// Defaults to 0 when the tag is absent. It reads any array-valued storage form.
		return getLongScalar(257, 0l);
	}
	
	public void setImageLength ( long value )
	{
		// Values up to 65535 are stored as unsigned short, and larger ones as unsigned int.
		setLongTag(257, new long[] { value }, false);
	}
	
	public long getImageWidth ( )
	{
		return getLongScalar(256, 0l);
	}
	
	public void setImageWidth ( long value )
	{
		setLongTag(256, new long[] { value }, false);
	}
	
	public com.aspose.ms.imagecodecs.tiff.decoding.TiffTag[] getTags ( )
	{
		// Returns a new array, so changing the array does not reorder or change the collection.
		// The tags inside it are the stored instances themselves.
		return tagList.toArray(new com.aspose.ms.imagecodecs.tiff.decoding.TiffTag[0]);
	}
	
	public void setTags ( com.aspose.ms.imagecodecs.tiff.decoding.TiffTag[] value )
	{
		// Both structures are cleared before any tag is added. A null argument leaves the
		// collection empty, and a null element throws from addTag after the earlier elements are
		// already in.
		tagList.clear();
		tagsById.clear();
		
		if (value != null)
		{
			for (int l = 0; l < value.length; l++)
			{
				addTag(value[l]);
			}
		}
	}
	
	public int getTagCount ( )
	{
		// Counts only non-null tags that are not UnknownTypeValue and that have values. The result
		// can therefore be smaller than getTags().length.
		return countDirectoryTags(tagList.toArray(new com.aspose.ms.imagecodecs.tiff.decoding.TiffTag[0]));
	}
	
	/**
	 * Adds up the unsigned 16-bit bit counts of all samples. For example, {8, 8, 8} gives 24, and
	 * an absent tag gives 1 through the default.
	 */
	public int getBitsPerPixel ( )
	{
		int bitsPerSample = 0;
		int[] perSample = getBitsPerSample();
		if (perSample != null)
		{
			for (int l = 0; l < perSample.length; l++)
			{
				bitsPerSample += perSample[l] & 0xFFFF;
			}
		}
		
		return bitsPerSample;
	}
	
	/**
	 Removes the tag by id.
	 
	 @param tagId The tag identifier.
	 @return True if tag was found and removed; false otherwise.
	 **/
	public boolean removeTag ( int tagId )
	{
		boolean tagFound = false;
		if (tagsById.containsKey(BitMath.box(tagId)))
		{
			// The tag instance is fetched first so that the same object can then be removed from
			// the ordered list.
			com.aspose.ms.imagecodecs.tiff.decoding.TiffTag existingTag = tagsById.get_Item(BitMath.box(tagId));
			tagsById.removeItemByKey(BitMath.box(tagId));
			
			// The dictionary entry is removed first and the list entry second, so the two stay in
			// step after a removal.
			tagList.removeItem(existingTag);
			tagFound = true;
		}
		
		return tagFound;
	}
	
	public void validate ( )
	{
		// Throws IllegalStateException on the first violation found, and the result is discarded.
		checkConsistency(false);
	}
	
	/**
	 Adds the directory tags.
	 
	 @param tagsToAdd The tags to add.
	 **/
	public void addTags ( com.aspose.ms.imagecodecs.tiff.decoding.TiffTag[] tagsToAdd )
	{
		if (tagsToAdd == null)
		{
			throw new com.aspose.slides.internal.system.ArgumentNullException("tagsToAdd");
		}
		
		// Tags are added one at a time. A null element throws after the earlier ones have been
		// added, and those additions stay.
		for (int l = 0; l < tagsToAdd.length; l++)
		{
			addTag(tagsToAdd[l]);
		}
	}
	
	
	/**
	 Adds the tag range.
	 
	 @param tagsToAdd The tags to add.
	 **/
	public void addTagRange ( com.aspose.slides.Collections.Generic.IGenericEnumerable<com.aspose.ms.imagecodecs.tiff.decoding.TiffTag> tagsToAdd )
	{
		if (tagsToAdd == null)
		{
			throw new com.aspose.slides.internal.system.ArgumentNullException("tagsToAdd");
		}
		
		// Iterates any enumerable through CollectionIterators. Each element is cast to TiffTag and
		// goes through addTag, so a later id replaces an earlier one.
		java.util.Iterator tmpTag = CollectionIterators.iterator(tagsToAdd);
		while (tmpTag.hasNext())
		{
			addTag((com.aspose.ms.imagecodecs.tiff.decoding.TiffTag)tmpTag.next());
		}
	}
	
	/**
	 Adds the tag.
	 
	 @param tagToAdd The tag to add.
	 **/
	public void addTag ( com.aspose.ms.imagecodecs.tiff.decoding.TiffTag tagToAdd )
	{
		if (tagToAdd == null)
		{
			throw new com.aspose.slides.internal.system.ArgumentNullException("tagToAdd");
		}
		
		// A new id is appended to the list, which keeps insertion order. For an id already
		// present with another instance, the old tag is dropped from the list and the new one
		// appended, so the list and the dictionary hold the same tag.
		if (!tagsById.containsKey(BitMath.box(tagToAdd.getTagId())))
		{
			tagList.addItem(tagToAdd);
		}
		else
		{
			com.aspose.ms.imagecodecs.tiff.decoding.TiffTag previousTag = tagsById.get_Item(BitMath.box(tagToAdd.getTagId()));
			// Adding the same instance again leaves its position in the list unchanged. Only a
			// different instance is moved to the end.
			if (previousTag != tagToAdd)
			{
				tagList.removeItem(previousTag);
				tagList.addItem(tagToAdd);
			}
		}
		
		// Always overwrites the dictionary entry, so the last tag added for an id wins.
		tagsById.set_Item(BitMath.box(tagToAdd.getTagId()), tagToAdd);
	}
	
	/**
	 Gets the tag.
	 
	 @param tagId The tag identifier.
	 @return Found TiffTag; null otherwise.
	 **/
	public com.aspose.ms.imagecodecs.tiff.decoding.TiffTag getTag ( int tagId )
	{
		com.aspose.ms.imagecodecs.tiff.decoding.TiffTag existingTag = null;
		// Returns null for an unknown id instead of throwing.
		if (tagsById.containsKey(BitMath.box(tagId)))
		{
			existingTag = tagsById.get_Item(BitMath.box(tagId));
		}
		
		return existingTag;
	}
	
	/**
	 * Static so it can count any tag array, not only this collection's list.
	 */
	static int countDirectoryTags ( com.aspose.ms.imagecodecs.tiff.decoding.TiffTag[] tags )
	{
		int count = 0;
		if (tags != null)
		{
			for (com.aspose.ms.imagecodecs.tiff.decoding.TiffTag tag : tags)
			{
				if (tag != null && !(tag instanceof com.aspose.ms.imagecodecs.tiff.values.UnknownTypeValue) && tag.hasValues())
				{
					count++;
				}
			}
		}
		
		return count;
	}
	
	private com.aspose.ms.imagecodecs.lzw.Palette getColorPalette ( )
	{
		com.aspose.ms.imagecodecs.lzw.ColorPalette colorPalette = null;
		// getColorMap returns only an unsigned-short map, so a map stored in another form yields
		// null here.
		int[] tiffPalette = getColorMap();
		if (tiffPalette != null)
		{
			boolean is16Bit = false;
			// Values above 255 mean the map holds 16-bit channels. A single such entry switches
			// the whole map to 16-bit handling.
			for (int l = 0; l < tiffPalette.length; l++)
			{
				if ((tiffPalette[l] & 0xFFFF) > 255)
				{
					is16Bit = true;
					break;
				}
			}
			
			if (is16Bit)
			{
				int[] newPalette = new int[tiffPalette.length];
				for (int l = 0; l < newPalette.length; l++)
				{
					// Keeps the high byte of each 16-bit value. For example, 0xFF00 becomes 255
					// and 0x8000 becomes 128.
					newPalette[l] = ((tiffPalette[l] & 0xFFFF) >> 8) & 0xff;
				}
				
				tiffPalette = newPalette;
			}
			
			// Integer division drops any trailing entries beyond a multiple of three. A map with
			// fewer than three entries gives a null palette.
			int colorsCount = tiffPalette.length / 3;
			if (colorsCount > 0)
			{
				Color[] colors = com.aspose.ms.imagecodecs.lzw.ArrayUtils.newTransparentColors(colorsCount);
				// Every slot is overwritten with an opaque Color. All components are within 0..255
				// by this point, so the Color constructor does not throw on range.
				for (int l = 0; l < colors.length; l++)
				{
					colors[l] = new Color(tiffPalette[l] & 0xFFFF, tiffPalette[l + colorsCount] & 0xFFFF, 
					tiffPalette[l + (colorsCount * 2)] & 0xFFFF);
				}
				
				colorPalette = new com.aspose.ms.imagecodecs.lzw.ColorPalette(colors);
			}
		}
		
		return colorPalette;
	}
	
	/**
	 * Throws ArgumentNullException for a null wrapper and ArgumentOutOfRangeException for a length
	 * mismatch. For example, expecting 3 and getting 2 throws the second.
	 */
	private void checkArrayLength ( com.aspose.slides.arrays.AbstractArray array, int expectedLength, String listName )
	{
		if (array == null)
		{
			throw new com.aspose.slides.internal.system.ArgumentNullException("array");
		}
		
		if (array.getLength() != expectedLength)
		{
			throw new com.aspose.slides.internal.system.ArgumentOutOfRangeException("array", StringHelper.concatAll(new String[] {"The array length is not valid. Expected length equal to ", listName}));
		}
		
	}
	
	private long[] getLongs ( int tagId )
	{
		long[] longs = null;
		com.aspose.ms.imagecodecs.tiff.decoding.TiffTag tag = getTag(tagId);
		// A tag whose value is not a Java array yields null, the same result as an absent tag.
		if (tag != null && tag.getValue().getClass().isArray())
		{
			com.aspose.slides.arrays.AbstractArray array = com.aspose.slides.arrays.AbstractArray.wrap(tag.getValue());
			longs = new long[array.getLength()];
			for (int l = 0; l < array.getLength(); l++)
			{
				longs[l] = com.aspose.slides.arrays.TypeConverter.toLong(array.getValue(l));
			}
		}
		
		return longs;
	}
	
	/**
	 * Falls back to defaultLength copies of defaultValue only when getLongs returns null. An empty
	 * stored array is returned as it is.
	 */
	private long[] getLongsOrDefault ( int tagId, long defaultValue, int defaultLength )
	{
		long[] longs = getLongs(tagId);
		if (longs == null)
		{
			longs = new long[defaultLength];
			for (int l = 0; l < longs.length; l++)
			{
				longs[l] = defaultValue;
			}
		}
		
		return longs;
	}
	
	// Stores the values with the smallest tag type that holds the largest of them
	private void setLongTag ( int tagId, long[] value, boolean useCompactFormat )
	{
		// The maximum is compared as unsigned 32-bit, so negative longs count as large values. For
		// example, {10, 70000} gives 70000, which takes the unsigned-int branch.
		long tagMax = 0;
		for (int l = 0; l < value.length; l++)
		{
			if ((value[l] & 0xFFFFFFFFL) > (tagMax & 0xFFFFFFFFL))
			{
				tagMax = value[l];
			}
		}
		
		if (useCompactFormat && (tagMax & 0xFFFFFFFFL) <= 255)
		{
			byte[] newValue = new byte[value.length];
			for (int l = 0; l < value.length; l++)
			{
				// The cast keeps the low 8 bits. For example, 200 is held as the signed byte -56,
				// and its bits still read back as 200 unsigned.
				newValue[l] = (byte)(value[l] & 0xFFFFFFFFL);
			}
			
			com.aspose.ms.imagecodecs.tiff.decoding.TiffTag existingTag = getTag(tagId);
			// A tag whose getType() differs from the code paired with this branch is removed
			// first, so the setter below starts from a fresh value.
			if (existingTag != null && existingTag.getType() != 1)
			{
				removeTag(tagId);
			}
			
			setByteTag(tagId, newValue);
		}
		else if ((tagMax & 0xFFFFFFFFL) <= 65535)
		{
			int[] newValue = new int[value.length];
			for (int l = 0; l < value.length; l++)
			{
				// The mask keeps the value non-negative before the narrowing cast.
				newValue[l] = (int)(value[l] & 0xFFFFFFFFL);
			}
			
			com.aspose.ms.imagecodecs.tiff.decoding.TiffTag existingTag = getTag(tagId);
			if (existingTag != null && existingTag.getType() != 3)
			{
				removeTag(tagId);
			}
			
			setIntTag(tagId, newValue);
		}
		else
		{
			com.aspose.ms.imagecodecs.tiff.decoding.TiffTag existingTag = getTag(tagId);
			if (existingTag != null && existingTag.getType() != 4)
			{
				removeTag(tagId);
			}
			
			// The values are stored as they are, without any narrowing.
			setLongsTag(tagId, value);
		}
		
	}
	
	private void addTagsFrom ( com.aspose.ms.imagecodecs.tiff.decoding.TiffTag[] directoryTags )
	{
		// Each source tag is duplicated before it is added, so the source's tag objects are not
		// placed directly into this collection.
		for (com.aspose.ms.imagecodecs.tiff.decoding.TiffTag tag : directoryTags)
		{
			addTag(tag.duplicate());
		}
	}
	
	private void setByteTag ( int tagId, byte[] data )
	{
		// Reuses an existing tag with the same type, or else a new one created by the factory.
		// addTag then registers it, or just refreshes the dictionary entry when it is the same
		// instance.
		com.aspose.ms.imagecodecs.tiff.values.ByteTagValue byteTagValue = (com.aspose.ms.imagecodecs.tiff.values.ByteTagValue)getOrCreateTag(tagId, new com.aspose.ms.imagecodecs.tiff.decoding.lookup.factory.ByteValueFactory());
		byteTagValue.setValue(data);
		
		addTag(byteTagValue);
	}
	
	private void setIntTag ( int tagId, int[] data )
	{
		// The same reuse-then-register pattern is used by every typed setter below.
		com.aspose.ms.imagecodecs.tiff.values.UShortArrayValue tagValue = (com.aspose.ms.imagecodecs.tiff.values.UShortArrayValue)getOrCreateTag(tagId, new com.aspose.ms.imagecodecs.tiff.decoding.lookup.factory.UShortValueFactory());
		tagValue.setInts(data);
		
		addTag(tagValue);
	}
	
	private void setLongsTag ( int tagId, long[] data )
	{
		com.aspose.ms.imagecodecs.tiff.values.UnsignedIntTagValue longTagValue = (com.aspose.ms.imagecodecs.tiff.values.UnsignedIntTagValue)getOrCreateTag(tagId, new com.aspose.ms.imagecodecs.tiff.decoding.lookup.factory.UnsignedIntValueFactory());
		longTagValue.setValue(data);
		
		addTag(longTagValue);
	}
	
	private void setRationalsTag ( int tagId, com.aspose.ms.imagecodecs.tiff.decoding.Rational[] data )
	{
		com.aspose.ms.imagecodecs.tiff.values.RationalTagValue rationalValue = (com.aspose.ms.imagecodecs.tiff.values.RationalTagValue)getOrCreateTag(tagId, new com.aspose.ms.imagecodecs.tiff.decoding.lookup.factory.RationalValueFactory());
		rationalValue.setValue(data);
		
		addTag(rationalValue);
	}
	
	private void setIntValue ( int tagId, com.aspose.slides.arrays.TypeInfo tagEnumType, int value )
	{
		// A null enum type skips the check. Otherwise a value outside the enum's members throws
		// before the tag is touched.
		if (tagEnumType != null && !com.aspose.slides.arrays.EnumBase.isDefined(tagEnumType, value))
		{
			throw new com.aspose.slides.internal.system.ArgumentOutOfRangeException("value", "The value is not defined.");
		}
		
		// The value is stored as a one-element unsigned-short array.
		setIntTag(tagId, new int[] { value });
	}
	
	private void setLongValue ( int tagId, com.aspose.slides.arrays.TypeInfo tagEnumType, long value )
	{
		if (tagEnumType != null && !com.aspose.slides.arrays.EnumBase.isDefined(tagEnumType, value))
		{
			throw new com.aspose.slides.internal.system.ArgumentOutOfRangeException("value", "The value is not defined.");
		}
		
		// Always uses unsigned-int storage, unlike setLongTag, which can narrow the value.
		setLongsTag(tagId, new long[] { value });
	}
	
	private void setRationalValue ( int tagId, com.aspose.slides.arrays.TypeInfo tagEnumType, com.aspose.ms.imagecodecs.tiff.decoding.Rational value )
	{
		// The enum type argument is not consulted, so rationals are stored without a check.
		setRationalsTag(tagId, new com.aspose.ms.imagecodecs.tiff.decoding.Rational[] { value });
	}
	
	private int[] getIntsTag ( int tagId )
	{
		int[] intTag = null;
		com.aspose.ms.imagecodecs.tiff.decoding.TiffTag existingTag = getTag(tagId);
		
		if (intArrayTagClass == null)
		{
			intArrayTagClass = new com.aspose.ms.imagecodecs.tiff.values.UShortArrayValue[0].getClass().getComponentType();
		}
		
		// ClassUtil.as gives null for an absent tag or a tag of another class, which makes this
		// method return null.
		com.aspose.ms.imagecodecs.tiff.values.UShortArrayValue intTagValue = (com.aspose.ms.imagecodecs.tiff.values.UShortArrayValue)ClassUtil.as(existingTag, intArrayTagClass);
		if (intTagValue != null)
		{
			intTag = intTagValue.getInts();
		}
		
		return intTag;
	}
	
	private int getIntOrDefault ( int tagId, int defaultValue )
	{
		// The first stored value is returned unmasked. The default is used when the tag is absent,
		// has another class, or has no values.
		int value = defaultValue;
		com.aspose.ms.imagecodecs.tiff.decoding.TiffTag existingTag = getTag(tagId);
		
		if (intArrayTagClass == null)
		{
			intArrayTagClass = new com.aspose.ms.imagecodecs.tiff.values.UShortArrayValue[0].getClass().getComponentType();
		}
		
		com.aspose.ms.imagecodecs.tiff.values.UShortArrayValue intTagValue = (com.aspose.ms.imagecodecs.tiff.values.UShortArrayValue)ClassUtil.as(existingTag, intArrayTagClass);
		if (intTagValue != null && intTagValue.getInts() != null && intTagValue.getInts().length > 0)
		{
			value = intTagValue.getInts()[0];
		}
		
		return value;
	}
	
	private long getLongOrDefault ( int tagId, long defaultValue )
	{
		long value = defaultValue;
		com.aspose.ms.imagecodecs.tiff.decoding.TiffTag existingTag = getTag(tagId);
		
		if (longTagClass == null)
		{
			longTagClass = new com.aspose.ms.imagecodecs.tiff.values.UnsignedIntTagValue[0].getClass().getComponentType();
		}
		
		// Only an UnsignedIntTagValue counts, so a value held as unsigned short or byte falls back
		// to the default.
		com.aspose.ms.imagecodecs.tiff.values.UnsignedIntTagValue longTagValue = (com.aspose.ms.imagecodecs.tiff.values.UnsignedIntTagValue)ClassUtil.as(existingTag, longTagClass);
		if (longTagValue != null && longTagValue.getValue() != null && longTagValue.getValue().length > 0)
		{
			value = longTagValue.getValue()[0];
		}
		
		return value;
	}
	
	private long getLongScalar ( int tagId, long defaultValue )
	{
		long scalar = defaultValue;
		com.aspose.ms.imagecodecs.tiff.decoding.TiffTag existingTag = getTag(tagId);
		// Works for any array-valued tag with at least one element, whatever its element type.
		if (existingTag != null && existingTag.getValue() != null && existingTag.getValue().getClass().isArray() && com.aspose.slides.arrays.AbstractArray.wrap(existingTag.getValue()).getLength() > 0)
		{
			scalar = com.aspose.slides.arrays.TypeConverter.toLong(com.aspose.slides.arrays.AbstractArray.wrap(existingTag.getValue()).getValue(0));
		}
		
		return scalar;
	}
	
	private void setStringTag ( int tagId, String value )
	{
		// The cast relies on getOrCreateTag returning either the matching existing ASCII tag or
		// the one the factory just created.
		com.aspose.ms.imagecodecs.tiff.values.AsciiTagValue existingTag = (com.aspose.ms.imagecodecs.tiff.values.AsciiTagValue)getOrCreateTag(tagId, new com.aspose.ms.imagecodecs.tiff.decoding.lookup.factory.AsciiValueFactory());
		existingTag.setValue(value);
		
		addTag(existingTag);
	}
	
	private com.aspose.ms.imagecodecs.tiff.decoding.Rational getRationalTag ( int tagId )
	{
		com.aspose.ms.imagecodecs.tiff.decoding.Rational rational = null;
		com.aspose.ms.imagecodecs.tiff.decoding.TiffTag existingTag = getTag(tagId);
		
		if (rationalTagClass == null)
		{
			rationalTagClass = new com.aspose.ms.imagecodecs.tiff.values.RationalTagValue[0].getClass().getComponentType();
		}
		
		com.aspose.ms.imagecodecs.tiff.values.RationalTagValue ratioinalValue = (com.aspose.ms.imagecodecs.tiff.values.RationalTagValue)ClassUtil.as(existingTag, rationalTagClass);
		if (ratioinalValue != null && ratioinalValue.getValue() != null && ratioinalValue.getValue().length > 0)
		{
			rational = ratioinalValue.getValue()[0];
		}
		
		return rational;
	}
	
	private String getStringTag ( int tagId )
	{
		String value = null;
		com.aspose.ms.imagecodecs.tiff.decoding.TiffTag existingTag = getTag(tagId);
		
		if (stringTagClass == null)
		{
			stringTagClass = new com.aspose.ms.imagecodecs.tiff.values.AsciiTagValue[0].getClass().getComponentType();
		}
		
		com.aspose.ms.imagecodecs.tiff.values.AsciiTagValue stringRepresentation = (com.aspose.ms.imagecodecs.tiff.values.AsciiTagValue)ClassUtil.as(existingTag, stringTagClass);
		if (stringRepresentation != null)
		{
			value = stringRepresentation.getValue();
		}
		
		return value;
	}
	
	
	/**
	 * Always builds a candidate through the factory to learn the wanted type. An existing tag of
	 * the same type is returned for reuse. One of another type is removed, and the unregistered
	 * candidate is returned instead. Callers must then call addTag to register the result.
	 */
	private com.aspose.ms.imagecodecs.tiff.decoding.TiffTag getOrCreateTag ( int tagId, com.aspose.ms.imagecodecs.tiff.lookup.ValueFactory valueFactory )
	{
		com.aspose.ms.imagecodecs.tiff.decoding.TiffTag tag = valueFactory.createValue(tagId);
		com.aspose.ms.imagecodecs.tiff.decoding.TiffTag existingTag = null;
		
		if (tagsById.containsKey(BitMath.box(tagId)))
		{
			existingTag = tagsById.get_Item(BitMath.box(tagId));
			
			// A type mismatch discards the old tag. For example, a string set on an id held as
			// unsigned short replaces that tag with an ASCII one.
			if (existingTag.getType() != tag.getType())
			{
				removeTag(tagId);
				existingTag = null;
			}
		}
		
		if (existingTag == null)
		{
			existingTag = tag;
		}
		
		return existingTag;
	}
	
	// When tolerant, reports an inconsistency through the result instead of throwing
	private boolean checkConsistency ( boolean tolerant )
	{
		boolean consistent = true;
		
		int[] bitsPerSample = getBitsPerSample();
		int photometricInterpretation = getPhotometricInterpretation();
		
		switch (photometricInterpretation)
		{
			case 0:
			// Photometric values 0 and 1 impose no sample requirement.
			case 1:
			{
				break;
			}
			case 2:
			{
				// Photometric 2 needs at least three bit-count entries. For example, {8, 8, 8}
				// passes and {8} fails.
				if (bitsPerSample.length < 3)
				{
					if (tolerant)
					{
						consistent = false;
					}
					else
					{
						throw new IllegalStateException("The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images.5");
					}
				}
				
				break;
			}
			// Photometric 3 needs one sample and a color map of 3 * 2^bits entries. For example,
			// bits {4} need a map of length 48.
			case 3:
			{
				if (bitsPerSample.length != 1)
				{
					if (tolerant)
					{
						consistent = false;
					}
					else
					{
						throw new IllegalStateException("The palette tiff images require samples per pixels to be equal 1.5");
					}
				}
				else
				{
					int[] colorMap = getColorMap();
					if (colorMap == null)
					{
						if (tolerant)
						{
							consistent = false;
						}
						else
						{
							throw new IllegalStateException("The palette tiff images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap.1");
						}
					}
					else
					{
						int length = (int)(3.0 * com.aspose.slides.internal.system.MathUtil.pow(2.0, bitsPerSample[0]));
						if (colorMap.length != length)
						{
							if (tolerant)
							{
								consistent = false;
							}
							else
							{
								throw new IllegalStateException("The palette tiff images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample).2");
							}
							
						}
					}
				}
				
				break;
			}
			// Any other photometric value counts as a failure.
			default:
			{
				if (tolerant)
				{
					consistent = false;
				}
				else
				{
					throw new IllegalStateException(StringHelper.format("The Photometric={0} format is not supported at the moment.", new Object[] {BitMath.box(photometricInterpretation)}));
				}
				
				break;
			}
		}
		
		// Compression is examined only while the photometric checks have passed. In strict mode an
		// earlier failure would already have thrown.
		if (consistent)
		{
			int compression = getCompression();
			
			switch (compression)
			{
				// Compression values 1 and 5 are accepted with any sample layout. Since
				// getCompression defaults to 1, a missing tag passes.
				case 1:
				case 5:
				{
					break;
				}
				// Compression values 2, 3, 4 and 32771 each need a single sample, photometric 0 or
				// 1, and 1 bit per sample. The conditions are tested in that order, and the first
				// one that fails decides the message.
				case 2:
				case 3:
				case 4:
				case 32771:
					if (bitsPerSample.length != 1)
					{
						if (tolerant)
						{
							consistent = false;
						}
						else
						{
							if (compressionClass == null)
							{
								compressionClass = new com.aspose.ms.imagecodecs.tiff.tags.CompressionType[0].getClass().getComponentType();
							}
							
							throw new IllegalStateException(new StringBuffer()
							.append(StringHelper.concatAll(new String[] {"For compression ", com.aspose.slides.arrays.EnumBase.getName(compressionClass, compression), " expected 1 sample per pixel."})).append(3).toString());
						}
						
					}
					else if (photometricInterpretation != 1 && photometricInterpretation != 0)
					{
						if (tolerant)
						{
							consistent = false;
						}
						else
						{
							if (compressionClass == null)
							{
								compressionClass = new com.aspose.ms.imagecodecs.tiff.tags.CompressionType[0].getClass().getComponentType();
							}
							
							throw new IllegalStateException(new StringBuffer()
							.append(StringHelper.concatAll(new String[] {"For compression ", com.aspose.slides.arrays.EnumBase.getName(compressionClass, compression), " the photometric should be MinIsWhite or MinIsBlack only."})).append(4).toString());
						}
						
					}
					else if ((bitsPerSample[0] & 0xFFFF) != 1)
					{
						if (tolerant)
						{
							consistent = false;
						}
						else
						{
							if (compressionClass == null)
							{
								compressionClass = new com.aspose.ms.imagecodecs.tiff.tags.CompressionType[0].getClass().getComponentType();
							}
							
							throw new IllegalStateException(new StringBuffer()
							.append(StringHelper.concatAll(new String[] {"For compression ", com.aspose.slides.arrays.EnumBase.getName(compressionClass, compression), " expected 1 bit per sample."})).append(3).toString());
						}
						
					}
					
					break;
				// Any other compression value fails.
				default:
					if (tolerant)
					{
						consistent = false;
					}
					else
					{
						throw new IllegalStateException(StringHelper.format("The compression {0} is not supported at the moment.", new Object[] {BitMath.box(compression)}));
					}
					
					break;
			}
		}
		
		return consistent;
	}
	
	/**
	 * Lazily filled Class caches shared by all instances. Each is set on first use by the method
	 * that needs it and then reused by later calls.
	 */
	static Class compressionClass;
	static Class fillOrderClass;
	static Class subfileTypeClass;
	static Class photometricClass;
	static Class planarConfigurationClass;
	static Class resolutionUnitClass;
	static Class orientationClass;
	static Class thresholdingClass;
	static Class t4OptionsClass;
	static Class predictorClass;
	static Class cellWidthClass;
	/**
	 * Shared by getIntsTag, getIntOrDefault and getTotalPages, and filled by whichever of them
	 * runs first.
	 */
	static Class intArrayTagClass;
	static Class stringTagClass;
	static Class rationalTagClass;
	static Class longTagClass;
}
