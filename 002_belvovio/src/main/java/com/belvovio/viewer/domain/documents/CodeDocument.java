/*
 * Presents a source or text file for viewing through a CodeDocumentSaver kept as the base class
 * instance. open stores the text options and builds the saver from the file stream, the load
 * charset and the current save options. applyOptions updates the single-page flag and text
 * options, then pushes new save options to the saver. getSaveOptions builds a new options object
 * on every call from those two fields and the file type, so field changes reach the saver only
 * through later calls. Page sizes come from rendering the document to PNG in memory.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.Viewer;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.factories.FileTypeToColorCodeLanguageFactory;
import com.belvovio.viewer.domain.documents.utils.CodeDocumentSaver;
import com.belvovio.viewer.domain.documents.utils.TextDocumentSaveOptions;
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
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class CodeDocument extends DocumentBase<CodeDocumentSaver>
{
    public CodeDocument()
    {
        super(NullLogger.INSTANCE);
    }
    public CodeDocument(ILogger logger)
    {
        super(logger);
    }
    
	public TextOptions getOptions()
	{
		return _options;
	}

	public void setOptions(TextOptions value)
	{
		_options = value;
	}
	private TextOptions _options;

	/**
	 If true, renders all pages to a single HTML page
	 */
	public boolean isRenderToSinglePage()
	{
		return _renderToSinglePage;
	}

	public void setRenderToSinglePage(boolean value)
	{
		_renderToSinglePage = value;
	}
	private boolean _renderToSinglePage;

    /**
     * The text options are stored first because getSaveOptions, evaluated while the saver is
     * constructed, reads _options. If the integrity check fails and no debug variable is set, the
     * saver is built from a fixed short byte string with the platform default charset, and the
     * method returns.
     */
    @Override
    protected void open(LoadOptions loadOptions, BaseViewOptions viewOptions)
    {
        setOptions(viewOptions.getTextOptions());
        if (AntiHackController.Default.performCheck())
        {
            // integrity check against the Viewer type name
            int temp = 150;
            temp <<= 18;
            temp |= 0xe;
            temp ^= 5;
            temp &= AntiHackUtils.getHashCode(Operators.typeOf(Viewer.class).getFullName());
            temp <<= 2;
            if (temp != 4194304)
            {
                if (AntiHackController.Default.isDebugVariableSet())
                {
                    throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                }
                try(final InputStream inputStream = new ByteArrayInputStream("c0f570c81e45".getBytes()))
                {
                    setInstance(new CodeDocumentSaver(inputStream, getFileName()
                            , getSaveOptions(), getFileType(), Charset.defaultCharset()));
                } catch (IOException ex)
                {
                    throw new BelvoVioViewerException(ex);
                }
                return;
            }
        }

        // An IOException is logged and rethrown. Any other failure is reported as
        // a corrupted file.
        try(InputStream inputStream = this.createStream())
        {
            setInstance(new CodeDocumentSaver(inputStream, getFileName()
                    , getSaveOptions(), getFileType(), loadOptions.getCharset()));
            setOptions(viewOptions.getTextOptions());
        } catch (IOException ioe)
        {
            ViewerLogger.warning(ioe, "1c6b1edf0f89");
            throw new BelvoVioViewerException(ioe);
        } catch (Exception e)
        {
            ViewerLogger.error(e, "64e83a73ca95");
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        }
    }

    /**
     * The flag and text options are updated before getSaveOptions runs, so the saver receives the
     * new values. Other options types leave _renderToSinglePage unchanged.
     */
    @Override
    public void applyOptions(BaseViewOptions viewOptions)
    {
        if (viewOptions instanceof HtmlViewOptions)
        {
            _renderToSinglePage = ((HtmlViewOptions) viewOptions).isForSinglePage();
        } else if (viewOptions instanceof ViewInfoOptions)
        {
            _renderToSinglePage = ((ViewInfoOptions) viewOptions).isForSinglePage();
        }

        setOptions(viewOptions.getTextOptions());

        // This needs the saver that open set; open throws rather than return without one.
        getInstance().applyOptions(this.getSaveOptions());

        super.applyOptions(viewOptions);
    }

    /**
     * Renders the whole document to a PNG in memory and reads back its dimensions. getPages uses
     * this one size for every page.
     */
    private Dimension getDocumentSize()
    {
        try (ByteArrayStream memoryStream = new ByteArrayStream())
        {
            getInstance().saveAsPng(memoryStream, getSaveOptions());
            return ImageUtils.getSize(memoryStream.createAutoCloseableInputStream());
        }
    }

    /**
     * A new save options object is built here, so the page count reflects the current single-page
     * flag and text options.
     */
    @Override
    protected int getPagesCount()
    {
        TextDocumentSaveOptions options = getSaveOptions();
        return getInstance().getPagesCount(options);
    }

    @Override
    public ViewInfo readViewInfo()
    {
        List<Page> pages = getPages();
        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    private List<Page> getPages()
    {
        // The size is computed once, before the loop, and the clone gives this method its own
        // copy.
        Dimension size = (Dimension) this.getDocumentSize().clone();

        List<Page> result = new ArrayList<Page>();

        // getPageCount() is evaluated again on each pass of the loop. Widths and heights go
        // through ViewerUtils.toIntLikeInNet rather than a plain cast.
        for (int i = 1; i <= getPageCount(); i++)
        {
            result.add(CacheableFactory.getInstance().newPage(i, true
                    , ViewerUtils.toIntLikeInNet(Double.valueOf(size.getWidth())), ViewerUtils.toIntLikeInNet(Double.valueOf(size.getHeight()))));
        }

        return result;
    }

    /**
     * Escaping on preload is enabled exactly when the file type is not one that
     * FileTypeToColorCodeLanguageFactory can colorize.
     */
    public TextDocumentSaveOptions getSaveOptions()
	{
        TextDocumentSaveOptions options = new TextDocumentSaveOptions();
        options.setRenderToSinglePage(_renderToSinglePage);
        options.setTextOptions(_options);
        options.setEscapeSymbolsForHtmlOnPreload(!FileTypeToColorCodeLanguageFactory.fileTypeSupportColorize(getFileType()));
        return options;
	}

    /**
     * Only the reference to the saver is cleared; no close call is made on the saver here.
     */
    @Override
    public void close()
    {
        if(getInstance() != null)
        {
            setInstance(null);
        }
        super.close();
    }
}
