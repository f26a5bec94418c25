/*
 * Base class for page converters. convert asks the factory for the page's output stream, passes it
 * to the subclass's convertPage, and in the finally block returns a non-null stream to the factory
 * for closing, whether or not conversion failed. BelvoVioException passes through unchanged. Any
 * other exception is logged and rethrown as BelvoVioViewerException. Subclasses reach the document
 * through documentAs.
 */
package com.belvovio.viewer.domain.documents.converting;

import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.interfaces.IPageConverter;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.OutputStream;

public abstract class BasePageConverter implements IPageConverter {

    /** The document. */
    private final IDocument _document;

    protected BasePageConverter(IDocument document) {
        // A null document is rejected here, so documentAs can rely on _document being set.
        if (document == null) {
            throw new IllegalArgumentException("document");
        }

        _document = document;
    }

    @Override
    public void convert(int pageNumber, PageStreamFactory pageStreamFactory) {
        OutputStream pageStream = pageStreamFactory.createPageStream(pageNumber);
        try {
            convertPage(pageNumber, pageStream);
        } catch (BelvoVioException ex) {
            throw ex;
        } catch (Exception ex) {
            ViewerLogger.error(ex, "19e5ea9f64aa");
            String textException = ex.getMessage();
            // When the message is the generic "Image export failed." and a cause exists, the
            // cause's message is reported instead, so the caller sees the underlying reason.
            if ("Image export failed.".equals(textException)) {
                if (ex.getCause() != null) {
                    textException = ex.getCause().getMessage();
                }
            }

            throw new BelvoVioViewerException(textException);
        } finally {
            if (pageStream != null) {
                pageStreamFactory.closePageStream(pageNumber, pageStream);
            }
        }
    }

    protected <T> T documentAs(Class<T> clazz) {
        // The check uses the document's runtime class, so the unchecked cast below succeeds for
        // the class itself or any supertype or interface it implements. Any other type gets
        // IllegalStateException.
        if (clazz.isAssignableFrom(_document.getClass())) {
            return (T) _document;
        } else {
            throw new IllegalStateException("Could not cast document to the specified type.");
        }
    }

    protected abstract void convertPage(int pageNumber, OutputStream pageStream);

}
