package com.aspose.slides.pdf.shading;

import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.compat.system.ByteHelper;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.drawing.core.DrawingColor;
import com.aspose.slides.drawing.core.PictureFill;
import com.aspose.slides.engine.hashing.ChecksumStream;
import java.util.Arrays;
import java.util.Objects;

class StreamCacheKey extends CacheKeyBase
{
	/**
	 * Stream.
	 */
	private PictureFill stream;
	
	/**
	 * Key hash code.
	 */
	private int hash;
	
	/**
	 * Digest of the image data.
	 */
	private byte[] digest;
	
	/**
	 * Initializes cache key for the given stream.
	 * @param stream Stream.
	 */
	public StreamCacheKey(PictureFill stream)
	{
		// Nothing is passed to the base class; identity comes from the hash computed here and
		// the digest and fill properties compared in equalsKey.
		super(null);
		this.stream = stream;
		
		int formatHash = stream.getFormat().hashCode();
		int streamHash = 137;
				
		ChecksumStream checksum = new ChecksumStream();
		try
		{
			// The image data is hashed first. The digest bytes are then folded in one at a time.
			digest = checksum.computeHash(stream.getImageData());
			for (byte b : digest)
			{
				// Multiplication binds tighter than XOR, so each step is (13 * h) ^ b, and
				// overflow wraps silently.
				streamHash = 13 * streamHash ^ ByteHelper.getHashCode(b);
			}
		}
		finally { if (checksum != null) checksum.dispose(); }
				
		int alphaHash = FloatUtil.getHashCode(stream.getAlpha());
		
		int geomHash = stream.getGeometry().hashCode();
		int colorizationHash = stream.getColorization();
		
		// -1 marks "no gradient stops", which keeps it apart from an empty stop array (137).
		int gradientHash = -1;
		
		if (stream.getGradientStops() != null)
		{
			gradientHash = 137;
			DrawingColor[] gradientStops = stream.getGradientStops();
			for (DrawingColor color : gradientStops)
			{
				gradientHash = 13 * gradientHash ^ color.hashCode();
			}
		}
				
		hash = 137;
		hash = 13 * hash ^ formatHash;
		hash = 13 * hash ^ streamHash;
		hash = 13 * hash ^ alphaHash;
		hash = 13 * hash ^ geomHash;
		hash = 13 * hash ^ colorizationHash;
		hash = 13 * hash ^ gradientHash;
	}

	@Override
	public int hashCode()
	{
		return hash;
	}
	
	protected boolean equalsKey(CacheKeyBase key)
	{
		StreamCacheKey skey = (StreamCacheKey)ClassUtil.safeCast(key, StreamCacheKey.class);
				
		if (ObjectHelper.referenceEquals(null, skey))
		{
			return false;
		}
		
		// Two keys are equal when their combined hashes match and the image digest and fill
		// properties are the same.
		return NumberParser.areEqual(hash, skey.hash)
				&& Arrays.equals(digest, skey.digest)
				&& Objects.equals(stream.getFormat(), skey.stream.getFormat())
				&& stream.getAlpha() == skey.stream.getAlpha()
				&& Objects.equals(stream.getGeometry(), skey.stream.getGeometry())
				&& stream.getColorization() == skey.stream.getColorization()
				&& Arrays.equals(stream.getGradientStops(), skey.stream.getGradientStops());
	}
}
