/*
 * Holds four path visitors, for move, line, conic and cubic steps, plus an int flags word and a
 * long offset. Copies share the visitor objects with their source. Equality compares the visitors
 * with ObjectHelper.objectEquals and the two numbers with ==.
 */
package com.aspose.font2;

import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.runtime.util.ChartComponent;

public class GlyphState extends ChartComponent
{
	public void copyTo(GlyphState instance)
	{
		instance.visitMove = this.visitMove;
		instance.visitLine = this.visitLine;
		instance.visitConic = this.visitConic;
		instance.visitCubic = this.visitCubic;
		instance.flags = this.flags;
		instance.offset = this.offset;
	}

	public GlyphState copy()
	{
		GlyphState instance = new GlyphState();
		copyTo(instance);
		return instance;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	/**
	 * The offset is compared exactly, so states that differ only in offset are unequal.
	 */
	private boolean sameAs(GlyphState i)
	{
		return ObjectHelper.objectEquals(i.visitMove, this.visitMove)
			&& ObjectHelper.objectEquals(i.visitLine, this.visitLine)
			&& ObjectHelper.objectEquals(i.visitConic, this.visitConic)
			&& ObjectHelper.objectEquals(i.visitCubic, this.visitCubic)
			&& i.flags == this.flags
			&& i.offset == this.offset;
	}

	@Override
	public boolean equals(Object i)
	{
		if (ObjectHelper.referenceEquals(null, i)) return false;
		if (ObjectHelper.referenceEquals(this, i)) return true;
		if (!(i instanceof GlyphState)) return false;
		return sameAs((GlyphState)i);
	}

	/**
	 * a must be non-null because the call is made on it.
	 */
	public static boolean equal(GlyphState a, GlyphState b)
	{
		return a.equals(b);
	}

	public MoveVisitor visitMove;
	public LineVisitor visitLine;
	/**
	 * The conic visitor takes two vectors and the cubic visitor takes three, matching PairVisitor
	 * and TripleVisitor.
	 */
	public PairVisitor visitConic;
	public TripleVisitor visitCubic;
	public int flags;
	public long offset;

	public Object Clone()
	{
		return copy();
	}

	/**
	 * The target must be a GlyphState, or the cast throws.
	 */
	public void CloneTo(Object clonedObject)
	{
		this.copyTo((GlyphState)clonedObject);
	}

}
