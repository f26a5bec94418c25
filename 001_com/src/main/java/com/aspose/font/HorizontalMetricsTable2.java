/*
 * Loads per-glyph horizontal metrics: both getters call ensureLoaded before returning arrays that
 * readBody fills. readBody takes the horizontal header's numberOfHMetrics as the count of
 * advance-width and bearing pairs. It then reads as many extra FWord bearings as the maximum
 * profile's numberOfHMetrics exceeds that count, so both of those tables must be readable first.
 */
package com.aspose.font;

import aspose.pcl.render.NumberParser;
import com.aspose.ms.util.AbstractBox;

public class HorizontalMetricsTable2 extends FontTable
{
	public final HorizontalMetric[] getMetrics()
	{
		ensureLoaded();
		return metrics;
	}

	public final short[] getLeftSideBearings()
	{
		ensureLoaded();
		return leftSideBearings;
	}

	public HorizontalMetricsTable2(FontContext2 context, long offset, long Length, long checkSum)
	{
		super(context, offset, Length, checkSum);
	}

	@Override
	final void readHeader(BigEndianReader br)
	{
		super.readHeader(br);
	}

	@Override
	protected final void readBody(BigEndianReader br)
	{
		super.readBody(br);

		br.seek(offset & 0xffffffffL);

		int len = tables.horizontalHeader.numberOfHMetrics & 0xffff;
		metrics = NumberParser.createArray(HorizontalMetric.class, len);
		for (int i = 0; i < len; i++)
		{
			// Java evaluates arguments left to right, so the uint16 advance width is read before
			// the int16 bearing, matching their order in the data.
			metrics[i] = new HorizontalMetric(br.readUInt16(), br.readInt16());
		}

		// Example: 10 in the maximum profile and 7 in the header give f = 3 bearings; a negative f
		// leaves the array null.
		int f = (tables.maximumProfile.numberOfHMetrics & 0xffff) - (tables.horizontalHeader.numberOfHMetrics & 0xffff);
		//read optional data
		if (f >= 0)
		{
			leftSideBearings = new short[f];
			for (int i = 0; i < f; i++)
			{
				leftSideBearings[i] = br.readFWord();
			}
		}
	}

	private HorizontalMetric[] metrics;

	private short[] leftSideBearings;

	/**
	 * Value holder for one pair; every copy method goes through copyInto, and equals compares both
	 * fields by value.
	 */
	public static class HorizontalMetric extends AbstractBox
	{
		@Override
		public Object clone()
		{
			return copy();
		}

		private HorizontalMetric copy()
		{
			HorizontalMetric b = new HorizontalMetric();
			this.copyInto(b);
			return b;
		}

		private void copyInto(HorizontalMetric other)
		{
			other.advanceWidth = this.advanceWidth;
			other.leftSideBearing = this.leftSideBearing;
		}

		public HorizontalMetric(int advanceWidth, short leftSideBearing)
		{
			this.leftSideBearing = leftSideBearing;
			this.advanceWidth = advanceWidth;
		}

		@Override
		public boolean equals(Object obj)
		{
			if (NumberParser.referenceEquals(null, obj))
			{
				return false;
			}
			if (NumberParser.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof HorizontalMetric))
			{
				return false;
			}
			HorizontalMetric a = (HorizontalMetric)obj;
			HorizontalMetric b = this;
			return (a.advanceWidth == b.advanceWidth) && (a.leftSideBearing == b.leftSideBearing);
		}

		public HorizontalMetric()
		{
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object to)
		{
			copyInto((HorizontalMetric) to);
		}

		public int advanceWidth; // ufWord

		public short leftSideBearing; // fWord
	}
}
