/*
 * Defines PDF-resources values as int constants: UNSET is -1, and ONE, TWO and FOUR equal their
 * numeric names. The private constructor prevents outside instances, and the static block
 * registers a descriptor pairing this class with Integer through the inherited register.
 */
package com.aspose.slides.tiff;

import com.aspose.slides.arrays.EnumBase;

/**
 * PDF resources mode.

 */
public final class PdfResources extends EnumBase
{
	/**
	 * Resources are unset.
	 */
	public static final int UNSET = -1;
	public static final int ONE = 1;
	public static final int TWO = 2;
	public static final int FOUR = 4;
	static Class pdfResourcesClass;
	static Class integerClass;
	static
	{
		Class pdfResourcesClass = PdfResources.pdfResourcesClass;
		if (pdfResourcesClass == null)
			pdfResourcesClass = PdfResources.pdfResourcesClass = new PdfResources[0].getClass().getComponentType();
		Class integerClass = PdfResources.integerClass;
		if (integerClass == null)
			integerClass = PdfResources.integerClass = new Integer[0].getClass().getComponentType();
		register(new PdfResourcesDescriptor(pdfResourcesClass, integerClass));
	}

	private PdfResources()
	{
		// Do nothing.
	}
}
