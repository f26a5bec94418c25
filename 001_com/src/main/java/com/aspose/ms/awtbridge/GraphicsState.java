/*
 * Bundles the drawing settings of one graphics context: stroke, brush, font, colours, transform,
 * clip and bounds. It can be cloned to take a snapshot of them.
 */
package com.aspose.ms.awtbridge;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;

final class GraphicsState implements Cloneable
{
	StrokeStyle stroke;
	Brush brush;
	FontHolder font;
	Color foreground;
	Color background;
	AffineTransform transform;

	private GeneralPath path = null;
	private AffineTransform savedTransform;
	Rectangle clipBounds;
	Rectangle bounds;
	Shape clipShape;
	Shape outline;
	Shape hitShape;

	/**
	 * Defaults draw white on black; every other field starts null.
	 */
	GraphicsState()
	{
		foreground = Color.WHITE;
		background = Color.BLACK;
	}

	/**
	 * The clone gets its own copies of the path, both transforms and both rectangles, so changing
	 * those leaves the original intact. Stroke, brush, font, colours and the three Shape fields
	 * stay shared with it.
	 */
	@Override
	public final Object clone()
	{
		GraphicsState obj = null;
		try
		{
			obj = (GraphicsState) super.clone();
			if (obj.path != null)
			{
				obj.path = (GeneralPath) obj.path.clone();
			}
			if (obj.transform != null)
			{
				obj.transform = (AffineTransform) obj.transform.clone();
			}
			if (obj.savedTransform != null)
			{
				obj.savedTransform = (AffineTransform) obj.savedTransform.clone();
			}
			if (obj.clipBounds != null)
			{
				obj.clipBounds = (Rectangle) obj.clipBounds.clone();
			}
			if (obj.bounds != null)
			{
				obj.bounds = (Rectangle) obj.bounds.clone();
			}
		}
		catch (CloneNotSupportedException cns)
		{
			// This clause should never be executed
		}
		return obj;
	}
}
