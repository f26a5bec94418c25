/*
 * Resolves a guid's file type by decoding it and asking the input handler, then returns either the
 * lowercased type name or the document type it maps to.
 */
package com.belvovio.viewer.handlers.support;

import com.belvovio.viewer.domain.DocumentType;
import com.belvovio.viewer.handlers.input.InputDataHandler;
import com.belvovio.viewer.utils.Utils;

public class FileTypeInfo {
	
	private final String fallbackType = "unknown";
	
	private final String guid;
	
	
	public FileTypeInfo(String guid) {
		this.guid = guid;
	}

	
	public String getDocumentType() {
		String ext = resolveFileType();
		if (ext != null)
			return DocumentType.getDocumentType(ext);
		return fallbackType;
	}

	public String getFileTypeName() {
		return resolveFileType() != null ? resolveFileType() : fallbackType;
	}
	
	
	private String resolveFileType() {

		// Lowercases the type name, the form passed on to DocumentType.getDocumentType.
		return InputDataHandler.getInstance()
				.getFileType(Utils.decodeData(this.guid)).toString()
				.toLowerCase();
	}
	
	
}
