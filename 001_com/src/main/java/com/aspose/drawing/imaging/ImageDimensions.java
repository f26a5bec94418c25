package com.aspose.drawing.imaging;

public final class ImageDimensions
{
	/** 
	 Constructs a image dimensions structure.
	 
	 @param width width of the drawing, in pixels.
	 @param height height of the drawing, in pixels.
	 @param horizontalResolution horizontal resolution, in dots per inch.
	 @param verticalResolution vertical resolution, in dots per inch.
	 @return a new image dimensions object.
	*/
	public static ImageDimensions of(int width, int height, double horizontalResolution, double verticalResolution)
	{
		return new ImageDimensions(0, 0, width, height, horizontalResolution, verticalResolution);
	}

	/** 
	 Constructs a image dimensions structure.
	 
	 @param leftBound X-axis coordinate of the drawing bounds, in pixels.
	 @param topBound Y-axis bounds of the drawing bounds, in pixels.
	 @param rightBound X-axis bounds of the drawing bounds, in pixels.
	 @param bottomBound Y-axis bounds of the drawing bounds, in pixels.
	 @param horizontalResolution horizontal resolution, in dots per inch.
	 @param verticalResolution vertical resolution, in dots per inch.
	 @return a new image dimensions object.
	*/
	public static ImageDimensions ofBounds(int leftBound, int topBound, int rightBound, int bottomBound, double horizontalResolution, double verticalResolution)
	{
		// Right and bottom are exclusive edges: left 10 and right 110 give width 100.
		return new ImageDimensions(leftBound, topBound, rightBound - leftBound, bottomBound - topBound, horizontalResolution, verticalResolution);
	}

	/** 
	 Width of the drawing, in pixels.
	*/
	public final int width;
	/** 
	 Height of the drawing, in pixels.
	*/
	public final int height;
	/** 
	 Horizontal image resolution, in dots per inch (DPI).
	*/
	private double horizontalResolution;
	/** 
	 Vertical image resolution, in dots per inch (DPI).
	*/
	private double verticalResolution;
	/** 
	 True when a resolution was missing and 96 DPI was used instead.
	*/
	public boolean usesDefaultResolution;

	/** 
	 Constructs a image dimensions structure.
	 
	 @param xMin X-axis coordinate of the drawing bounds, in pixels.
	 @param yMin Y-axis bounds of the drawing bounds, in pixels.
	 @param width width of the drawing, in pixels.
	 @param height height of the drawing, in pixels.
	 @param horizontalResolution horizontal resolution, in dots per inch.
	 @param verticalResolution vertical resolution, in dots per inch.
	*/
	ImageDimensions(int xMin, int yMin, int width, int height, double horizontalResolution, double verticalResolution)
	{
		this.width = width;
		this.height = height;
		this.horizontalResolution = horizontalResolution;
		this.verticalResolution = verticalResolution;
		// If either resolution is 0, both become 96 DPI, even when the other was given. This keeps
		// the point conversions from dividing by zero and keeps both axes on one scale.
		if (horizontalResolution == 0 || verticalResolution == 0)
		{
			this.usesDefaultResolution = true;
			this.horizontalResolution = 96;
			this.verticalResolution = 96;
		}
	}

	public double getWidthPoints()
	{
		double pixels = this.width;
		double dpi = this.horizontalResolution;
		// At 72 points per inch, 192 pixels at 96 DPI is 2 inches, or 144 points.
		return (pixels / dpi) * 72d; // points per inch
	}

	public double getHeightPoints()
	{
		double pixels = this.height;
		double dpi = this.verticalResolution;
		// Uses the vertical resolution; 300 pixels at 150 DPI gives 144 points.
		return (pixels / dpi) * 72d; // points per inch
	}
}
