package com.aspose.font;

/** 
 Stores information about the page state.
*/
final class PageState
{
	NamedValue graphicsState;

	String name;

	DoubleHolder ctm;

	DoubleBuffer2 textMatrix;

	EmptyHolder clipPath;

	PathState pathState;

	EncodedNameTable colorState;

	byte[] data;

	/** 
	 Initializes a new instance of the PageState class.
	*/
	public PageState()
	{
		new StringList();

		graphicsState = new NamedValue();
		new GlyphNameMap();

		ctm = new DoubleHolder();
		textMatrix = new DoubleBuffer2();

		clipPath = new EmptyHolder();
		pathState = new PathState();
		colorState = new EncodedNameTable();

		// Set the identity matrix.
		ctm.values = new double[] {1, 0, 0, 1, 0, 0};
		// textMatrix starts as all zeros, and FontMetricsImpl reads these four values as bounding
		// box values.
		textMatrix.values = new double[] {0, 0, 0, 0};
	}
}
