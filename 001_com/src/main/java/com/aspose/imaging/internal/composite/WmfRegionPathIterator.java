/*
 * Presents all rectangles of a WmfRegion as one path. It runs each rectangle's own path iterator
 * under the same transform, in array order, and moves to the next rectangle once the current one
 * is exhausted.
 */
package com.aspose.imaging.internal.composite;

import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;

final class WmfRegionPathIterator implements PathIterator {
	private WmfRegion region;
	private AffineTransform at;

	private int index;
	private PathIterator pi;

	WmfRegionPathIterator(WmfRegion region, AffineTransform at) {
		this.region = region;
		this.at = at;

		// index starts at 0. With no rectangles, pi stays null and isDone reports true at once.
		if (index < this.region.regions.length) {
			pi = this.region.regions[index].getPathIterator(this.at);
		}
	}

	@Override
	public int getWindingRule() {
		return WIND_NON_ZERO;
	}

	@Override
	public boolean isDone() {
		if (index >= region.regions.length) {
			return true;
		} else if (!pi.isDone()) {
			return false;
		} else if (index + 1 >= region.regions.length) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void next() {
		if (index >= region.regions.length) {
			return;
		}
		pi.next();

		if (pi.isDone()) {
			index++;
			if (index < region.regions.length) {
				pi = region.regions[index].getPathIterator(at);
			}
		}
	}

	@Override
	public int currentSegment(float[] coords) {
		return pi.currentSegment(coords);
	}

	@Override
	public int currentSegment(double[] coords) {
		return pi.currentSegment(coords);
	}
}
