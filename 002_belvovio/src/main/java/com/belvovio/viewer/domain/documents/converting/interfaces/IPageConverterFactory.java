/*
 * Contract for choosing an IPageConverter for a document based on its view options.
 */
package com.belvovio.viewer.domain.documents.converting.interfaces;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.options.ViewOptions;

public interface IPageConverterFactory {

    IPageConverter create(IDocument doc, ViewOptions options);

}
