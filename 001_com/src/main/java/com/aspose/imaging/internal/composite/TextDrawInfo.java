package com.aspose.imaging.internal.composite;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/// <summary>
/// Holds text draw information.
/// </summary>
public final class TextDrawInfo {
	float originX;
	float originY;
	String text;
	Font font;
	Color color;
	AffineTransform transform;

	TextDrawInfo(float originX, float originY, String text, Font font, Color color, AffineTransform transform) {
		this.originX = originX;
		this.originY = originY;
		this.text = text;
		this.font = font;
		this.color = color;
		this.transform = transform;
	}

	/// <summary>
	/// Gets the text to draw.
	/// </summary>
	public String getText() {
		return text;
	}

	/// <summary>
	/// Gets the text drawing origin.
	/// </summary>
	public Point2D.Float getOrigin() {
		return new Point2D.Float(originX, originY);
	}

	/// <summary>
	/// Gets the text font.
	/// </summary>
	public Font getFont() {
		return font;
	}

	/// <summary>
	/// Gets the text color.
	/// </summary>
	public Color getColor() {
		return color;
	}

	/// <summary>
	/// Gets the text transform.
	/// </summary>
	public AffineTransform getTransform() {
		if (transform != null) {
			return (AffineTransform) transform.clone();
		}

		return null;
	}
}
