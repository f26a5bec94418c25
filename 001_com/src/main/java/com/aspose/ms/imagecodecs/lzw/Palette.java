/*
 * Pairs statistics with palette colours: the constructor copies stats into its own Rectangle2 but
 * keeps the entries array reference as given.
 */
package com.aspose.ms.imagecodecs.lzw;

import java.awt.Color;

class Palette {
	
	private final Rectangle2 statistics = new Rectangle2();
	private final Color[] entries;
	
	public Palette(Rectangle2 stats, Color[] entries) {
		stats.copyTo(statistics);
		this.entries = entries;
	}
	
	public Rectangle2 getStatistics() {
		return statistics;
	}
	
	public Color[] getEntries() {
		return entries;
	}
}
