package com.belvovio.viewer.domain.documents;

import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.lang.Operators;
import com.aspose.note.Document;
import com.aspose.note.FileCorruptedException;
import com.aspose.note.IncorrectPasswordException;
import com.aspose.note.Page;
import com.aspose.note.UnsupportedFileFormatException;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.Viewer;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.exception.PasswordRequiredException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.results.ViewInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents General Note file document.
 */
public class NoteDocument extends DocumentBase<Document> {
    /**
     * Pages read from the loaded document. Stays empty if loading did not complete.
     */
    private List<Page> mPagesInternal;

    /**
     * Initializes a new instance of the {@code NoteDocument} class with a {@code NullLogger}.
     */
    public NoteDocument() {
        super(NullLogger.INSTANCE);
    }

    /**
     * Initializes a new instance of the {@code NoteDocument} class.
     *
     * @param logger the logger
     */
    public NoteDocument(ILogger logger) {
        super(logger);
    }

    /**
     * Gets pages count.
     *
     * @return the pages count
     */
    @Override
    protected int getPagesCount() {
        // Reads 0 before a successful open or after close, because getPagesInternal never returns
        // null.
        return getPagesInternal().size();
    }

    /**
     * Gets the page.
     *
     * @param pageIndex Index of the page.
     * @return the page
     */
    public final Page getPage(int pageIndex) {
        // pageIndex is zero-based; an index outside 0..count-1 throws IndexOutOfBoundsException.
        return getPagesInternal().get(pageIndex);
    }

    /**
     * Opens the document with the specified options.
     *
     * @param loadOptions options for loading document.
     * @param viewOptions options for creating the document view, such as: document ID, rendering options etc.
     */
    @Override
    protected void open(LoadOptions loadOptions, BaseViewOptions viewOptions) {
        // An empty password counts as none. This flag later decides which password exception is
        // thrown.
        boolean isPasswordProvided = !StringExtensions.isNullOrEmpty(loadOptions.getPassword());

        // This check runs before any stream is opened. On failure the method returns with an empty
        // document and no pages, so the page count reads 0.
        if (AntiHackController.Default.performCheck()) {
            // Integrity check; on failure an empty document is used instead of the loaded one
            int temp = 150;
            temp <<= 18;
            temp |= 0xe;
            temp ^= 5;
            temp &= AntiHackUtils.getHashCode(Operators.typeOf(Viewer.class).getFullName());
            temp <<= 2;
            if (temp != 4194304) {
                if (AntiHackController.Default.isDebugVariableSet()) {
                    throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                }
                setInstance(new Document());
                return;
            }
        }

        try (InputStream inputStream = createStream()) {
            com.aspose.note.LoadOptions asposeNoteOptions = new com.aspose.note.LoadOptions();
            if (isPasswordProvided) {
                asposeNoteOptions.setDocumentPassword(loadOptions.getPassword());
            }
            // The page list is taken right after loading, so every later page lookup uses this
            // snapshot.
            setInstance(new Document(inputStream, asposeNoteOptions));
            setPagesInternal(getInstance().getChildNodes(Page.class));
        } catch (IOException e) {
            // An IOException is logged and reported as a load failure.
            ViewerLogger.warning(e, "a7b7c98403b2");
            throw new BelvoVioViewerException("Could not load file.");
        } catch (IncorrectPasswordException e) {
            ViewerLogger.error(e, "fdc02bf05154 - {}", e.getMessage());
            // Wrong password when one was given, password required when none was.
            if (isPasswordProvided)
                throw new com.belvovio.viewer.exception.IncorrectPasswordException();
            throw new PasswordRequiredException();
        } catch (FileCorruptedException e) {
            ViewerLogger.error(e, "dc2fd97f1f51 - {}", e.getMessage());
            // The exception message is the file name alone.
            throw new BelvoVioViewerException(getFileName());
        } catch (UnsupportedFileFormatException e) {
            ViewerLogger.error(e, "f81835b275b3 - {}", e.getMessage());
            // For ONE files an unsupported format is reported as corruption; for other types as
            // unsupported.
            if (getFileType() == FileType.ONE)
                throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
            throw new BelvoVioViewerException("File type is not supported.");
        }
    }

    /**
     * Reads view info of IDocument.
     *
     * @return the view info of IDocument
     */
    @Override
    public ViewInfo readViewInfo() {
        List<com.belvovio.viewer.results.Page> pages = getPages();
        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    /**
     * Reads document pages.
     *
     * @return the pages
     */
    private List<com.belvovio.viewer.results.Page> getPages() {
        List<com.belvovio.viewer.results.Page> pages = new ArrayList<com.belvovio.viewer.results.Page>();
        // The count is read once before the loop. Page numbers are 1-based while the list index is
        // 0-based.
        int pagesCount = getPagesCount();
        for (int pageNumber = 1; pageNumber <= pagesCount; pageNumber++) {
            Page page = getPagesInternal().get(pageNumber - 1);
            // Layout sizes are truncated by the int cast, e.g. 612.7 becomes 612.
            pages.add(CacheableFactory.getInstance().newPage(pageNumber, true, (int) page.getPageLayoutSize().getWidth(), (int) page.getPageLayoutSize().getHeight()));
        }
        return pages;
    }

    /**
     * Releases all resources used by this document.
     */
    @Override
    public void close() {
        // Clearing the pages with the instance makes the count read 0 afterwards. The document
        // itself gets no dispose call here.
        if (getInstance() != null) {
            setPagesInternal(null);
            setInstance(null);
        }

        super.close();
    }

    public List<Page> getPagesInternal() {
        // Lazily creates an empty list, so callers never get null, even after
        // setPagesInternal(null).
        if (mPagesInternal == null) {
            mPagesInternal = new ArrayList<Page>();
        }
        return mPagesInternal;
    }

    public void setPagesInternal(List<Page> value) {
        mPagesInternal = value;
    }
}
