package com.belvovio.viewer.domain.documents;

import com.aspose.ms.System.GC;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.utils.DataFileUtils;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.common.ErrorMessages;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.JpgViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.results.Attachment;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;
import com.belvovio.viewer.utils.EnumerableUtils;
import com.belvovio.viewer.utils.Result;
import com.belvovio.viewer.utils.ViewInfoUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents document base.
 *
 * @param <T> The type of the document object.
 */
public abstract class DocumentBase<T> implements IDocument {
    protected ILogger _logger;
    private String _fileName;
    private String _extension;
    private DataFileUtils _dataFile;
    private boolean _isForHtmlView;
    private boolean _forPngView;
    private boolean _forJpgView;
    private T _instance;
    private FileType _fileType;
    private String _streamId = null;

    protected DocumentBase(ILogger logger) {
        _logger = logger;
    }

    public ILogger getLogger() {
        return _logger;
    }

    protected void setLogger(ILogger mLogger) {
        _logger = mLogger;
    }

    private DocumentBase() {
    }

    /**
     * The raw count from getPagesCount is capped by the license before callers see it, so a trial
     * run can report fewer pages than the document has.
     */
    @Override
    public final int getPageCount() {
        int pageCountAvailable = getPagesCount();
        return ViewerLicense.getPageCountToProcess(pageCountAvailable);
    }

    @Override
    public FileType getFileType() {
        return this._fileType;
    }

    public void setFileType(FileType fileType) {
        this._fileType = fileType;
    }

    /**
     * Gets the name of the file.
     */
    protected final String getFileName() {
        return _fileName;
    }

    /**
     * Sets the name of the file.
     *
     * @param value The value.
     */
    private void setFileName(String value) {
        _fileName = value;
    }

    /**
     * Gets the extension.
     */
    public final String getExtension() {
        return _extension;
    }

    /**
     * Sets the extension.
     *
     * @param value The value.
     */
    private void setExtension(String value) {
        _extension = value;
    }

    /**
     * Gets the stream.
     *
     * Should not return the same stream object on every call,
     * but create new stream with data from the stored file,
     * because some formats can require random access to data while
     * rendering (ppt, doc ..etc).
     */
    @Deprecated
    public InputStream getStream() {
        return _dataFile.createInputStream();
    }

    /**
     * Sets the stream.
     *
     * @param value The value.
     */
    private void setStream(InputStream value) {
        // Callers read the content through createStream, never through the stream passed to load.
        _dataFile = DataFileUtils.create(value, true);
    }

    /**
     * Each caller owns the stream it gets and closes it, as EmailDocument.open does with
     * try-with-resources.
     */
    public InputStream createStream() {
        return _dataFile.createInputStream();
    }

    /**
     * Gets a value indicating whether this instance is for HTML view.
     */
    @Override
    public final boolean isForHtmlView() {
        return _isForHtmlView;
    }

    /**
     * Sets a value indicating whether this instance is for HTML view.
     *
     * @param value the value.
     */
    @Override
    public final void setForHtmlView(boolean value) {
        _isForHtmlView = value;
    }

    public boolean isForPngView() {
        return _forPngView;
    }

    public void setForPngView(boolean forPngView) {
        this._forPngView = forPngView;
    }

    public boolean isForJpgView() {
        return _forJpgView;
    }

    public void setForJpgView(boolean forJpgView) {
        this._forJpgView = forJpgView;
    }

    @Override
    public String getStreamId() {
        return _streamId;
    }

    public void setStreamId(String mStreamId) {
        _streamId = mStreamId;
    }

    /**
     * Loads the specified file.
     *
     * @param fileName    Name of the file.
     * @param stream      File stream.
     * @param loadOptions Options
     * @param viewOptions Options
     * @throws IllegalArgumentException when required argument is null.
     */
    @Override
    public void load(final String fileName, final InputStream stream, final LoadOptions loadOptions, final BaseViewOptions viewOptions) {
        // All arguments are checked before any field is set, so a rejected call leaves the
        // instance unchanged.
        if (fileName == null) throw new IllegalArgumentException("fileName");
        if (stream == null) throw new IllegalArgumentException("stream");
        if (loadOptions == null) throw new IllegalArgumentException("loadOptions");
        if (viewOptions == null) throw new IllegalArgumentException("viewOptions");

        setFileName(fileName);
        setStream(stream);
        // The id is derived from the stored content, so it can only be read after setStream has
        // run.
        setStreamId(_dataFile.getFileContentHexID());
        setExtension(loadOptions.getFileType().getExtension());
        setFileType(loadOptions.getFileType());
        setForHtmlView(viewOptions.isForHtmlView());
        // Either the options type or the explicit flag turns image output on, so a PngViewOptions
        // instance always sets it.
        setForPngView(viewOptions instanceof PngViewOptions || viewOptions.isForPngView());
        setForJpgView(viewOptions instanceof JpgViewOptions || viewOptions.isForJpgView());
        _logger.trace("Opening document.");
        // open runs before applyOptions because subclasses build their render state from the
        // opened content. EmailDocument, for example, creates its words document from the loaded
        // mail message.
        open(loadOptions, viewOptions);
        _logger.trace("Document is loaded.");
        _logger.trace("Applying options.");
        applyOptions(viewOptions);
    }

    /**
     * Gets information about the current document.
     *
     * @return View information.
     */
    public ViewInfo getViewInfo() {
        ViewInfo viewInfo = readViewInfo();
        if (ViewerLicense.isTrial()) {
            // In trial mode only the first pages up to the trial maximum are kept, e.g. 10 pages
            // with a maximum of 2 yields pages 1 and 2.
            List<Page> maxPagesInTrial = EnumerableUtils.take(viewInfo.getPages(), ViewerLicense.getMaxPagesInTrial());
            viewInfo = ViewInfoUtils.createViewInfo(viewInfo, maxPagesInTrial);
        }

        return viewInfo;
    }

    /**
     * Fetches attachments, found in the document
     *
     * @return The attachments
     */
    @Override
    public List<Attachment> readAttachments() {
        // The default document has no attachments. Subclasses that can hold attachments override
        // this.
        return new ArrayList<>();
    }

    /**
     * Download single attachment file
     *
     * @param attachmentId file id or file name
     * @param destination  destination stream
     * @return status
     */
    @Override
    public Result writeAttachment(String attachmentId, OutputStream destination) {
        // The default throws for every id, while EmailDocument returns a failed Result when
        // nothing matches.
        throw new BelvoVioViewerException(ErrorMessages.createAttachmentNotFoundError(attachmentId));
    }

    /**
     * Gets the instance.
     */
    public final T getInstance() {
        return _instance;
    }

    /**
     * Sets the instance.
     *
     * @param value The value.
     */
    public void setInstance(final T value) {
        _instance = value;
    }

    /**
     * Open the specified stream.
     *
     * @param loadOptions Options
     * @param viewOptions Options
     */
    protected abstract void open(LoadOptions loadOptions, BaseViewOptions viewOptions);

    /**
     * Applies the options.
     *
     * @param viewOptions ViewOptions
     */
    @Override
    public void applyOptions(final BaseViewOptions viewOptions) {
        // load sets this flag before open, so the flag from the initial load remains even in
        // overrides that skip this call.
        setForHtmlView(viewOptions.isForHtmlView());
    }

    /**
     * Gets the pages count.
     */
    protected abstract int getPagesCount();

    /**
     * Releases all resources used by document object.
     */
    @Override
    public void close() {
        // The file is nulled after closing, so a second close does not touch it again.
        if (_dataFile != null) {
            _dataFile.close();
            _dataFile = null;
        }
        GC.suppressFinalize(this);
    }
}
