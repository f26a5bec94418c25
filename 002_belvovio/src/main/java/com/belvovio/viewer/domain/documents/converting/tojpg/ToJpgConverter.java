/*
 * Base for the JPG page converters: it passes the document to BasePageConverter and keeps the JPG
 * view options that subclasses read on each page.
 */
package com.belvovio.viewer.domain.documents.converting.tojpg;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.BasePageConverter;
import com.belvovio.viewer.options.JpgViewOptions;

public abstract class ToJpgConverter extends BasePageConverter {

	protected final JpgViewOptions _options;

	protected ToJpgConverter(IDocument document, JpgViewOptions options) {
		super(document);
		// Null options are rejected at construction, before any page is converted.
		if (options == null) {
			throw new IllegalArgumentException("options");
		}
		_options = options;
	}
}
