package com.belvovio.viewer.results;

/**
 * Defines view information for PDF files.
 */
public interface PdfViewInfo extends ViewInfo
{
	/**
	 * Gets a value indicating whether file can be printed according to it's flags.
	 * 
	 * @return true if the file is allowed printing.
	 */
	boolean isPrintingAllowed();
}
