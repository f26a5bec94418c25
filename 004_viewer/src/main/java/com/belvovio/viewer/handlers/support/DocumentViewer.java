/*
 * Declares the viewer operations, each taking one request object: viewing a document, loading
 * file-browser tree data, getting image URLs and producing printable HTML, which is the only one
 * typed to return a String.
 */
package com.belvovio.viewer.handlers.support;

import com.belvovio.viewer.domain.request.FileBrowserTreeData;
import com.belvovio.viewer.domain.request.Image;
import com.belvovio.viewer.domain.request.PrintDocument;
import com.belvovio.viewer.domain.request.ViewDocument;

import java.io.IOException;

public interface DocumentViewer {
	
	public Object viewDocument(ViewDocument data) throws Exception;
	
	public Object loadFileBrowserTreeData(FileBrowserTreeData data)
			throws Exception;

	public Object getImageUrls(Image data) throws IOException;

	public String getPrintableHtml(PrintDocument data) throws Exception;

}
