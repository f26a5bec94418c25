/*
 * Wraps a text file in a TextDocumentSaver and reports its pages to the viewer. open builds the
 * saver from the source stream, the text options and the load charset. applyOptions copies the
 * single-page and responsive flags from the view options and then passes a freshly built
 * TextDocumentSaveOptions to the saver. Page count and page size both come from the saver through
 * getSaveOptions, so they follow whichever options were applied last. readViewInfo renders the
 * document once to PNG to measure it, and gives every page that same width and height.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.Viewer;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.utils.TextDocumentSaveOptions;
import com.belvovio.viewer.domain.documents.utils.TextDocumentSaver;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.TextOptions;
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;
import com.belvovio.viewer.utils.ViewerUtils;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class TextDocument extends DocumentBase<TextDocumentSaver> {
    /**
     * When true, the saver is asked to render all of the text as one page; applyOptions sets it
     * from HtmlViewOptions or ViewInfoOptions.
     */
    private boolean mRenderToSinglePage;
    /**
     * Only HtmlViewOptions sets this to true; ViewInfoOptions leaves it unchanged, and any other
     * options type resets it to false.
     */
    private boolean mRenderResponsive;
    private TextOptions mOptions;

    public TextDocument(ILogger logger) { super(logger); }

    public boolean isRenderToSinglePage() { return mRenderToSinglePage; }
    public void setRenderToSinglePage(boolean renderToSinglePage) { mRenderToSinglePage = renderToSinglePage; }
    public TextOptions getOptions() { return mOptions; }
    public void setOptions(TextOptions options) { mOptions = options; }

    @Override
    public ViewInfo readViewInfo() {
        List<Page> pages = getPages();
        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    /**
     * Builds a new options object on every call from the current fields, so the saver gets a
     * snapshot; later changes to the fields reach it only through another applyOptions.
     */
    public TextDocumentSaveOptions getSaveOptions() {
        TextDocumentSaveOptions saveOptions = new TextDocumentSaveOptions();
        saveOptions.setRenderToSinglePage(mRenderToSinglePage);
        saveOptions.setRenderResponsive(mRenderResponsive);
        saveOptions.setTextOptions(getOptions());
        return saveOptions;
    }

    /**
     * Renders the whole document to PNG in memory and reads the image dimensions back. The saver
     * must already be set, so this only works after open.
     */
    private Dimension getDocumentSize() {
        try (ByteArrayStream mStream = new ByteArrayStream()) {
            getInstance().saveAsPng(mStream, getSaveOptions());
            return ImageUtils.getSize(mStream.createAutoCloseableInputStream());
        }
    }

    /**
     * The size is measured once per call, so every page reports the same size. For example, 3
     * pages and an 800x1200 render give pages 1, 2 and 3, each 800x1200. The double width and
     * height are converted with ViewerUtils.toIntLikeInNet, and getPageCount() is evaluated again
     * on each loop test.
     */
    public List<Page> getPages() {
        Dimension size = getDocumentSize();
        List<Page> pages = new ArrayList<>();
        for (int i = 1; i <= getPageCount(); i++) {
            pages.add(CacheableFactory.getInstance().newPage(i, true, ViewerUtils.toIntLikeInNet(size.getWidth()), ViewerUtils.toIntLikeInNet(size.getHeight())));
        }
        return pages;        
    }

    @Override
    protected int getPagesCount() {
        // The count depends on the save options, so switching single-page rendering on or off can
        // change it.
        TextDocumentSaveOptions saveOptions = getSaveOptions();
        return getInstance().getPagesCount(saveOptions);
    }

    @Override
    protected void open(LoadOptions loadOptions, BaseViewOptions viewOptions) {
        // The options are stored before the saver is built, so the getSaveOptions call inside the
        // constructor call already carries them.
        mOptions = viewOptions.getTextOptions();
        // Integrity check: on failure a placeholder document is loaded instead of the real one
        if (AntiHackController.Default.performCheck()) {
            int temp = 150;
            temp <<= 18;
            temp |= 14;
            temp ^= 5;
            temp &= AntiHackUtils.getHashCode(Operators.typeOf(Viewer.class).getFullName());
            temp <<= 2;
            if (temp != 4194304) {
                if (AntiHackController.Default.isDebugVariableSet())
                    throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                try (InputStream inputStream = new ByteArrayInputStream("1481336bbf5e".getBytes())) {
                    setInstance(new TextDocumentSaver(inputStream, getFileName(), getSaveOptions(), getFileType(), null));
                    return;
                } catch (IOException e) {
                    throw new BelvoVioViewerException(e);
                }
            }
        }
        // The stream is closed once the saver constructor returns. The charset from the load
        // options goes to the saver.
        try (InputStream inputStream = createStream()) {
            setInstance(new TextDocumentSaver(inputStream, getFileName(), getSaveOptions(), getFileType(), loadOptions.getCharset()));
            setOptions(viewOptions.getTextOptions());
        } catch (IOException e) {
            // An IOException is logged and rethrown, so open() never returns without a saver.
            ViewerLogger.warning(e, "45e5cc57f133");
            throw new BelvoVioViewerException(e);
        } catch (Exception e) {
            ViewerLogger.error(e, "36a219eb8052");
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        }
    }

    @Override
    public void applyOptions(BaseViewOptions viewOptions) {
        if (viewOptions instanceof HtmlViewOptions) {
            mRenderToSinglePage = ((HtmlViewOptions)viewOptions).isForSinglePage();
            mRenderResponsive = ((HtmlViewOptions)viewOptions).isRenderResponsive();
        }
        else if (viewOptions instanceof ViewInfoOptions)
            mRenderToSinglePage = ((ViewInfoOptions)viewOptions).isForSinglePage();
        else mRenderResponsive = false;
        // The flags and options must be set before getSaveOptions builds the snapshot for the
        // saver; the base class then handles the options as well.
        setOptions(viewOptions.getTextOptions());
        getInstance().applyOptions(getSaveOptions());
        super.applyOptions(viewOptions);
    }

    @Override
    public void close() {
        // Only drops the saver reference; no dispose call is made here.
        if (getInstance() != null) {
            setInstance(null);
        }
        super.close();
    }
}
