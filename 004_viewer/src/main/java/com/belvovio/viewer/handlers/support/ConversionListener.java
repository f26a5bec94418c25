/*
 * Callbacks reporting each converted page of a guid, or its failure.
 */
package com.belvovio.viewer.handlers.support;

public interface ConversionListener {
	
	public void onPageReady(String guid, int totalPages, int pageNumber, boolean isLast);
	
	public void onError(String guid, Exception ex);
	
}
