/*
 * Wraps a Region to report its bounds as rounded integers and to hand the region back. It also
 * checks whether a region's bounds fit a 4-byte-per-pixel buffer under a fixed limit before
 * Region.getRegionScans builds scans.
 */
package com.aspose.ms.System.Drawing;

import com.aspose.ms.core.drawing.regions.RegionHandle;
import com.aspose.ms.util.Ref;

public final class RegionBounds
{
	private final Region region;

	public RegionBounds(Region region)
	{
		this.region = region;
	}

	/**
	 * Math.round rounds halves up, e.g. 2.5 gives 3 and -2.5 gives -2.
	 */
	public int getX4()
	{
		return (int)Math.round(region.getBounds().getX());
	}

	public int getY4()
	{
		return (int)Math.round(region.getBounds().getY());
	}

	public int getWidth2()
	{
		return (int)Math.round(region.getBounds().getWidth());
	}

	public int getHeight2()
	{
		return (int)Math.round(region.getBounds().getHeight());
	}

	public static Region getRegion(RegionBounds rb)
	{
		return rb.region;
	}

	/**
	 * isWithinLimits scales this by 32, giving a cap of 8388608 bytes.
	 */
	private static int maxBytes = 262144;

	public static boolean isWithinLimits(RegionHandle regionHandle)
	{
		RectangleI bounds = RectangleI.EMPTY.copy();
		int rectCount = regionHandle.getRectCount();
		if (rectCount == 0) return false;
		if (!regionHandle.getRegionBounds(new Ref<RectangleI>(bounds), null, null)) return false;

		if (bounds.getWidth() == 0 || bounds.getHeight() == 0) return false;
		// Four bytes per pixel: e.g. 1000 x 2000 needs 8,000,000 bytes and passes, while 1500 x
		// 1500 needs 9,000,000 and fails; a single negative dimension makes the product negative
		// and fails.
		long rowBytes = (long)bounds.getWidth() << 2;
		long bufSize = rowBytes * bounds.getHeight();

		if (bufSize < 1 || bufSize > maxBytes << 5) return false;
		byte[] buf = new byte[(int)bufSize];
		if (buf.length == 0) return false;
		return true;
	}
}
