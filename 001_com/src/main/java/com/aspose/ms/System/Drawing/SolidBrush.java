/*
 * Paints with a single colour: the brush keeps its own Color2, copied in at construction, and
 * hands it to AWT through getPaint.
 */
package com.aspose.ms.System.Drawing;

import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.StringHelper;

import java.awt.Paint;

public final class SolidBrush extends Brush
{
	@Override protected final Paint getPaint()
	{
		return color.toAwtColor();
	}

	private boolean modifiable = true;

	private final Color2 color = new Color2();

	public SolidBrush(Color2 color)
	{
		// Copies into the brush's own field, so later changes to the caller's Color2 do not affect
		// the brush.
		color.copyTo(this.color);
	}

	public SolidBrush(Color color)
	{
		this(color.toColor2());
	}

	/**
	 * Returns the internal instance itself, so changes made through it change the brush.
	 */
	public final Color2 getColor()
	{
		return color;
	}

	@Override
	public final Object deepClone()
	{
		if (isDisposed()) throw new ArgumentException2("Parameter is invalid.");
		Color2 color = this.color.copy();
		// The clone's colour is named by its ARGB value in hex, which copy does not do.
		color.name = StringHelper.format("{0:x}", new Object[] { color.toArgb() });
		return new SolidBrush(color);
	}

	public final SolidBrush copy()
	{
		if (isDisposed()) throw new ArgumentException2("Parameter is invalid.");
		return new SolidBrush(color.copy());
	}

	@Override protected final void onChange(boolean dataChanged)
	{
		// Changes are forwarded through notifyChanged only while modifiable is true; otherwise an
		// ArgumentException2 is thrown.
		if (!modifiable) throw new ArgumentException2("This SolidBrush object can't be modified.");
		notifyChanged();
	}
}
