/*
 * Holds a 2x3 affine point transform as six doubles: m00, m01 and m02 form the row for x, and m10,
 * m11 and m12 form the row for y. The getters and setters expose each field. copy returns a new
 * instance built from the current values. translate adds tx to the three x-row fields and ty to
 * the three y-row fields.
 */
package com.aspose.font;

public class AffineTransform2 implements PointTransform {

	private double m00;
	private double m01;
	private double m02;

	private double m10;
	private double m11;
	private double m12;

	/**
	 * Arguments come column by column (m00, m10, then m01, m11, then m02, m12), not in field
	 * order, so callers and copy must pass them in this sequence.
	 */
	public AffineTransform2(double m00, double m10, double m01, double m11, double m02, double m12) {
		this.m00 = m00;
		this.m10 = m10;
		this.m01 = m01;
		this.m11 = m11;
		this.m02 = m02;
		this.m12 = m12;
	}

	public final double getM00()
	{
		return m00;
	}

	public final void setM00(double value)
	{
		m00 = value;
	}

	public final double getM10()
	{
		return m10;
	}

	public final void setM10(double value)
	{
		m10 = value;
	}

	public final double getM01()
	{
		return m01;
	}

	public final void setM01(double value)
	{
		m01 = value;
	}

	public final double getM11()
	{
		return m11;
	}

	public final void setM11(double value)
	{
		m11 = value;
	}

	public final double getM02()
	{
		return m02;
	}

	public final void setM02(double value)
	{
		m02 = value;
	}

	public final double getM12()
	{
		return m12;
	}

	public final void setM12(double value)
	{
		m12 = value;
	}

	@Override
	public final PointTransform copy()
	{
		// Passes the values in the constructor's column order, so the copy holds the same six
		// values as this transform.
		return new AffineTransform2(m00, m10, m01, m11, m02, m12);
	}

	@Override
	public final void translate(double tx, double ty)
	{
            m00 += tx;
            m10 += ty;
            m01 += tx;
            m11 += ty;
            m02 += tx;
            m12 += ty;
	}
}
