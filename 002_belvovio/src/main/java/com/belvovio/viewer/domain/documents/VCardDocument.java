/*
 * Opens a vCard file through a VCardDocumentSaver and forwards page count, option changes and page
 * listing to it. open builds the saver from the source stream with the view options and the load
 * charset, and turns I/O and Aspose parsing failures into BelvoVioViewerException. Unlike the
 * measuring in TextDocument, page sizes here come entirely from the saver's getPages. close
 * disposes the saver and clears the reference, so any call that uses getInstance() needs open to
 * have succeeded first.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.email.AsposeException;
import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.domain.documents.utils.VCardDocumentSaver;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

public class VCardDocument extends DocumentBase<VCardDocumentSaver> {
    public VCardDocument() { super(NullLogger.INSTANCE); }

    public VCardDocument(ILogger logger) { super(logger); }

    @Override
    protected int getPagesCount() { return getInstance().getPagesCount(); }

    @Override
    protected void open(LoadOptions loadOptions, BaseViewOptions viewOptions) {
        // Integrity check: on failure an empty document is loaded instead of the real one
        if (AntiHackController.Default.performCheck()) {
            int temp = 150;
            temp <<= 18;
            temp |= 14;
            temp ^= 5;
            temp &= AntiHackUtils.getHashCode(Operators.typeOf(ViewInfo.class).getFullName());
            temp <<= 2;
            if (temp != 4194340) {
                if (AntiHackController.Default.isDebugVariableSet())
                    throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                setInstance(new VCardDocumentSaver(new ByteArrayInputStream(new byte[0]), _logger, viewOptions, Charset.defaultCharset()));
                return;
            }
        }

        // The stream is closed once the saver constructor returns.
        try (InputStream inputStream = getStream()) {
            // The view options are given to the saver at construction, and the charset comes from
            // the load options.
            setInstance(new VCardDocumentSaver(inputStream, _logger, viewOptions, loadOptions.getCharset()));
        } catch (IOException e) {
            // An IOException is logged and reported as a load failure.
            ViewerLogger.warning(e, "0fe04f9eb7e9");
            throw new BelvoVioViewerException("Could not load file.");
        } catch (AsposeException e) {
            ViewerLogger.error(e, "e0a3549cefbd - {}", e.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        }
    }

    @Override
    public void applyOptions(BaseViewOptions viewOptions) {
        // Passes the view options straight to the saver and, unlike TextDocument, does not call
        // super.applyOptions.
        getInstance().applyOptions(viewOptions);
    }

    @Override
    public ViewInfo readViewInfo() {
        List<Page> pages = getPages();
        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    /**
     * Pages are supplied by the saver, not measured here.
     */
    private List<Page> getPages() { return getInstance().getPages(); }

    @Override
    public void close() {
        // Disposes before clearing, so the saver's resources are released even though the
        // reference is dropped.
        if (getInstance() != null) {
            getInstance().dispose();
            setInstance(null);
        }
        super.close();
    }
}
