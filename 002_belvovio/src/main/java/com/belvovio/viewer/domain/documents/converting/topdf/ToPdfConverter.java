/*
 * Serves as the shared base for document-to-PDF converters. The public convert gets an output
 * stream from the factory and hands it to the subclass's stream-based convert. It logs failures,
 * turns unchecked ones into BelvoVioViewerException and returns the stream to the factory whenever
 * one was created. Subclasses cast the wrapped document with documentAs, usually from a field
 * initializer.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.ms.System.InvalidCastException;
import com.aspose.ms.lang.Operators;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.interfaces.IFileConverter;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.interfaces.FileStreamFactory;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;

public abstract class ToPdfConverter implements IFileConverter {
    private final IDocument _document;
    final protected PdfViewOptions _options;

    /**
     * Both arguments are required; a null raises IllegalArgumentException naming the missing one.
     */
    protected ToPdfConverter(IDocument document, PdfViewOptions options) {
        if (document == null)
            throw new IllegalArgumentException("document");
        if (options == null)
            throw new IllegalArgumentException("options");
        _document = document;
        _options = options;
    }

    abstract void convert(int[] pageNumbers, OutputStream destination);

    @Override
    public final void convert(int[] pageNumbers, FileStreamFactory fileStreamFactory) {
        OutputStream fileStream = fileStreamFactory.createFileStream();
        try {
            convert(pageNumbers, fileStream);
        } catch (BelvoVioViewerException e) {
            ViewerLogger.error(e, "b9d15206b1e4 - {}", e.getMessage());
            throw e;
        } catch (RuntimeException ex) {
            ViewerLogger.error(ex, "4262400c8602 - {}", ex.getMessage());
            throw new BelvoVioViewerException(ex);
        } finally {
            if (fileStream != null)
                fileStreamFactory.closeFileStream(fileStream);
        }
    }

    protected final <T> T documentAs(Class<T> typeOfT) {
        // A null result from Operators.as means the document is not of the requested type, which
        // is reported as InvalidCastException.
        T document = Operators.as(_document, typeOfT);
        if (document == null)
            throw new InvalidCastException("Could not cast document to the specified type.");
        return document;
    }
}
