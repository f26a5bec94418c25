/*
 * Contract for choosing an IFileConverter for a document based on its view options.
 */
package com.belvovio.viewer.domain.documents.converting.interfaces;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.options.ViewOptions;

public interface IFileConverterFactory {

    IFileConverter create(IDocument document, ViewOptions options);

}
