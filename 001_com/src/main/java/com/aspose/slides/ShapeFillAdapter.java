/*
 * Turns the fill style held by a shared StyleContext into brushes. Code 3 uses the GradientFill
 * object, code 4 the ShapeFillState, and code 5 a two-color StyleIcon built by setGradient. The
 * code is read from the context on every call, so buildFill, disposeFill and equalsFill all follow
 * its current value, and gradient use needs setGradient to run first.
 */
package com.aspose.slides;

// "Internal" class
class ShapeFillAdapter implements FillStrategy
{
	private StyleContext context;
	/**
	 * Null until setGradient runs; the code-5 branches read it directly.
	 */
	private com.aspose.slides.drawing.geometry.StyleIcon gradientStops = null;

	private GradientFill solidFill;

	com.aspose.slides.drawing.geometry.StyleIcon getGradientStops() 
	{
		return gradientStops;
	}

	GradientFill getSolidFill() 
	{
		return solidFill;
	}

	ShapeFillState getPatternFill() 
	{
		return patternFill;
	}

	private ShapeFillState patternFill;

	public ShapeFillAdapter(StyleContext rc)
	{
		this.context = rc;
		solidFill = new GradientFill();
		patternFill = new ShapeFillState();
	}

	public FillFormat3 getFillFormat()
	{
		return solidFill;
	}

	public LineFormat getLineFormat()
	{
		return patternFill;
	}

	public void setGradient(com.aspose.slides.drawing.render.Color2 color1,
			com.aspose.slides.drawing.render.Color2 color2, int style)
	{
		// Setting style 5 here routes later buildFill, disposeFill and equalsFill calls to the
		// gradient branches.
		context.setFillStyle(5);
		gradientStops = new com.aspose.slides.drawing.geometry.StyleIcon(style, color1.toNative(), color2.toNative());
	}

	int getFillType() 
	{
		return context.getFillStyle();
	}

	/**
	 * Both rectangle helpers wrap the rectangle in a fresh path and build at full intensity 1.0,
	 * without a handle.
	 */
	com.aspose.slides.drawing.render.Brush3 createFillFromColor(com.aspose.slides.drawing.render.IntRect rect) 
	{
		com.aspose.slides.drawing.geometry.GraphicsPath path = new com.aspose.slides.drawing.geometry.GraphicsPath();
		path.addRect(rect.toRect());
		return buildFill(path, false, 1.0f);
	}

	com.aspose.slides.drawing.render.Brush3 createFillFromBrush(com.aspose.slides.drawing.render.RectangleF rect) 
	{
		com.aspose.slides.drawing.geometry.GraphicsPath path = new com.aspose.slides.drawing.geometry.GraphicsPath();
		path.addRectF(rect.toRectF());
		return buildFill(path, false, 1.0f);
	}

	public com.aspose.slides.drawing.render.Brush3 buildFill(com.aspose.slides.drawing.geometry.GraphicsPath path, boolean withHandle, float intensity)
	{
		switch (getFillType())
		{
		case 3:
			return getSolidFill().createShapeFill(path, null, withHandle, intensity);

		case 4:
			return patternFill.createBrush(path, intensity);

		// Each stop is rebuilt with its channels multiplied, then truncated by the int cast: red
		// 200 at intensity 0.75 gives (int)150.0 = 150, and 255 at 0.5 gives (int)127.5 = 127.
		case 5:
		{
			// colour channels are scaled by the intensity, alpha is kept
			com.aspose.slides.drawing.render.Color2 fillColor1 = com.aspose.slides.drawing.render.Color2.fromArgb(
						(gradientStops.getForeground().getAlpha() & 255), 
						(int)((gradientStops.getForeground().getRed() & 255) * intensity), 
						(int)((gradientStops.getForeground().getGreen() & 255) * intensity), 
						(int)((gradientStops.getForeground().getBlue() & 255) * intensity)).toNative();		
				
			com.aspose.slides.drawing.render.Color2 fillColor2 = com.aspose.slides.drawing.render.Color2.fromArgb(
						(gradientStops.getBackground().getAlpha() & 255), 
						(int)((gradientStops.getBackground().getRed() & 255) * intensity), 
						(int)((gradientStops.getBackground().getGreen() & 255) * intensity), 
						(int)((gradientStops.getBackground().getBlue() & 255) * intensity)).toNative();
			// The returned brush is a new StyleIcon with the stored style and the scaled colors;
			// the stored stops are left unchanged.
			return new com.aspose.slides.drawing.geometry.StyleIcon(gradientStops.getStyle(), fillColor1.toNative(), fillColor2.toNative());
		}

		default:
			// Any other code yields a brush of the empty color.
			return new com.aspose.slides.drawing.render.Brush2(com.aspose.slides.drawing.render.Color2.empty().toNative());
		}
	}

	public void disposeFill(com.aspose.slides.drawing.render.Brush3 brush)
	{
		// Brushes are disposed only for codes 3, 4 and 5; for any other code the brush is left
		// undisposed.
		switch (getFillType())
		{
		case 3:
		case 5:
			brush.dispose();
			break;

		case 4:
			brush.dispose();
			break;

		default:
			break;
		}
	}
	
	public boolean equalsFill(ShapeFillAdapter adapter)
	{
		// A null adapter, or one with a different fill type, gives false.
		if (adapter == null)
		{
			return false;
		}
		if (getFillType() != adapter.getFillType())
		{
			return false;
		}
		// Code 3 compares the GradientFill objects, code 5 compares the style and all four ARGB
		// channels of both stops, and code 4 compares the pattern states; any other code returns
		// false, even when both sides share it.
		if (getFillType() == 3)
		{
			return getSolidFill().equalsFill(adapter.getSolidFill());
		}
		else if (getFillType() == 5)
		{
			if (getGradientStops().getStyle() != adapter.getGradientStops().getStyle())
			{
				return false;
			}
			if ((getGradientStops().getBackground().getAlpha() == 
					  adapter.getGradientStops().getBackground().getAlpha())
				&& (getGradientStops().getBackground().getRed() == 
				  adapter.getGradientStops().getBackground().getRed()) &&
				    (getGradientStops().getBackground().getGreen() == 
				  adapter.getGradientStops().getBackground().getGreen()) &&
			    (getGradientStops().getBackground().getBlue() == 
				  adapter.getGradientStops().getBackground().getBlue()))
			{	
				if ((getGradientStops().getForeground().getAlpha() == 
				  adapter.getGradientStops().getForeground().getAlpha())
				 && (getGradientStops().getForeground().getRed() == 
				  adapter.getGradientStops().getForeground().getRed())
				 && (getGradientStops().getForeground().getGreen() == 
				  adapter.getGradientStops().getForeground().getGreen()) 
				 && (getGradientStops().getForeground().getBlue() == 
				  adapter.getGradientStops().getForeground().getBlue()))
				{
					return true;
				}
				return false;
			}
			return false;
		}
		else if (getFillType() == 4)
		{
			return getPatternFill().matches(adapter.getPatternFill());
		}
		return false;
	}
}
