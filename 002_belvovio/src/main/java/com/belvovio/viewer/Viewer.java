package com.belvovio.viewer;

import com.aspose.ms.System.GC;
import com.aspose.ms.System.StringExtensions;
import com.aspose.pdf.Document;
import com.aspose.pdf.MemoryCleaner;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.foundation.utils.DataFileUtils;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.caching.Cache;
import com.belvovio.viewer.caching.CacheKeys;
import com.belvovio.viewer.caching.CacheUtils;
import com.belvovio.viewer.caching.NullCache;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.PdfDocument;
import com.belvovio.viewer.domain.documents.factories.DocumentFactory;
import com.belvovio.viewer.domain.documents.factories.IPdfDocumentFactory;
import com.belvovio.viewer.domain.documents.factories.PdfDocumentFactory;
import com.belvovio.viewer.domain.documents.utils.PdfPageTextReader;
import com.belvovio.viewer.domain.fileinforeading.FileInfoReaderFactory;
import com.belvovio.viewer.domain.fileinforeading.IFileInfoReader;
import com.belvovio.viewer.domain.filetypedetection.FileTypeDetectorsFactory;
import com.belvovio.viewer.domain.filetypedetection.IFileTypeDetectors;
import com.belvovio.viewer.domain.streamfactories.NullResourceStreamFactory;
import com.belvovio.viewer.domain.viewing.CachedView;
import com.belvovio.viewer.domain.viewing.DirectView;
import com.belvovio.viewer.domain.viewing.IView;
import com.belvovio.viewer.exception.FileNotFoundException;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.exception.IncorrectPasswordException;
import com.belvovio.viewer.exception.PasswordRequiredException;
import com.belvovio.viewer.interfaces.FileReader;
import com.belvovio.viewer.interfaces.implementation.LocalFileReader;
import com.belvovio.viewer.interfaces.implementation.NullFileReader;
import com.belvovio.viewer.interfaces.implementation.StreamFileReader;
import com.belvovio.viewer.licensing.ViewerLicense;
import com.belvovio.viewer.licensing.ViewerMetered;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.DefaultViewOptions;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.JpgViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.options.ViewOptions;
import com.belvovio.viewer.results.Attachment;
import com.belvovio.viewer.results.FileInfo;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;
import com.belvovio.viewer.utils.ArrayUtils;
import com.belvovio.viewer.utils.CountingOutputStream;
import com.belvovio.viewer.utils.OptionUtils;
import com.belvovio.viewer.utils.Result;
import com.belvovio.viewer.utils.StreamUtils;
import com.belvovio.viewer.utils.ViewInfoUtils;
import com.belvovio.viewer.utils.ViewerUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The API for loading and management of documents.
 */
public class Viewer implements Closeable {
    /**
     * Name of "load options" field.
     */
    public static final String LOAD_OPTIONS = "loadOptions";

    /**
     * Name of the "settings" field.
     */
    public static final String SETTINGS = "settings";

    /**
     * Name of the "file reader" field.
     */
    public static final String FILE_READER = "fileReader";

    /**
     * Name of the "options" field.
     */
    public static final String OPTIONS = "options";

    private ILogger mLogger = NullLogger.INSTANCE;
    /**
     * Copy of the source data that every getFileStream call reads from. It is null until that
     * first read.
     */
    private DataFileUtils mDataFile;
    private FileType _fileType;
    private List<Closeable> mForDisposing;
    private IDocument _document;
    private FileReader _fileReader = NullFileReader.Instance;
    private IView _view;
    private IPdfDocumentFactory _pdfDocumentFactory;
    private LoadOptions mLoadOptionsInternal;
    private Cache mCache = NullCache.Instance;
    /**
     * Holds the source size until the next metering event reads it and resets it to 0.
     */
    private int _sourceDocumentSize;

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param fileStream Document stream.
     * @throws IllegalArgumentException {@code fileStream} argument is null.
     */
    public Viewer(java.io.InputStream fileStream) {
        this(fileStream, false);
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param fileStream Document stream.
     * @param leaveOpen Specifies, whether to keep stream opened after dispose {@link Viewer} or not.
     * @throws IllegalArgumentException {@code fileStream} argument is null.
     */
    public Viewer(java.io.InputStream fileStream, boolean leaveOpen) {
        if (fileStream == null) throw new IllegalArgumentException("stream");

        // Passes the inverse of leaveOpen, so the caller's stream is tied to this viewer only when
        // leaveOpen is false.
        mDataFile = DataFileUtils.create(fileStream, !leaveOpen);

        // The factory gets a supplier, so the load options, including any detected file type, are
        // resolved only when a PDF is created, not at construction.
        _pdfDocumentFactory = new PdfDocumentFactory(() -> getLoadOptions());
        // onViewCreated is the metering hook. It receives the total output size once the view is
        // done.
        _view = new DirectView(mLogger, _pdfDocumentFactory, this::onViewCreated);
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param fileStream Document stream.
     * @param loadOptions {@link LoadOptions}
     * @throws IllegalArgumentException {@code fileStream} argument is null.
     */
    public Viewer(java.io.InputStream fileStream, LoadOptions loadOptions) {
        this(fileStream, loadOptions, false);
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param fileStream Document stream.
     * @param loadOptions {@link LoadOptions}
     * @param leaveOpen Specifies, whether to keep stream opened after dispose {@link Viewer} or not.
     * @throws IllegalArgumentException {@code fileStream} argument is null.
     */
    public Viewer(java.io.InputStream fileStream, LoadOptions loadOptions, boolean leaveOpen) {
        if (fileStream == null) throw new IllegalArgumentException("stream");
        if (loadOptions == null) throw new IllegalArgumentException(LOAD_OPTIONS);

        mDataFile = DataFileUtils.create(fileStream, !leaveOpen);

        setLoadOptionsInternal(loadOptions);

        _pdfDocumentFactory = new PdfDocumentFactory(() -> getLoadOptions());
        _view = new DirectView(mLogger, _pdfDocumentFactory, this::onViewCreated);
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param fileStream Document stream.
     * @param settings {@link ViewerSettings}
     * @throws IllegalArgumentException {@code fileStream} argument is null.
     */
    public Viewer(java.io.InputStream fileStream, ViewerSettings settings) {
        this(fileStream, settings, false);
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param fileStream Document stream.
     * @param settings {@link ViewerSettings}
     * @param leaveOpen Specifies, whether to keep stream opened after dispose {@link Viewer} or not.
     * @throws IllegalArgumentException {@code fileStream} argument is null.
     */
    public Viewer(java.io.InputStream fileStream, ViewerSettings settings, boolean leaveOpen) {
        if (fileStream == null) throw new IllegalArgumentException("fileStream");
        if (settings == null) throw new IllegalArgumentException(SETTINGS);

        mDataFile = DataFileUtils.create(fileStream, !leaveOpen);
        mCache = settings.getCache();
        mLogger = settings.getLogger();

        _pdfDocumentFactory = new PdfDocumentFactory(() -> getLoadOptions());
        // Only the constructors taking settings wrap DirectView in CachedView. The plain stream
        // constructors always render directly.
        _view = new CachedView(
                new DirectView(mLogger, _pdfDocumentFactory, this::onViewCreated),
                mCache,
                mLogger);
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param fileStream Document stream.
     * @param loadOptions {@link LoadOptions}
     * @param settings {@link ViewerSettings}
     * @throws IllegalArgumentException {@code fileStream} argument is null.
     */
    public Viewer(java.io.InputStream fileStream, LoadOptions loadOptions, ViewerSettings settings) {
        this(fileStream, loadOptions, settings, false);
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param fileStream Document stream.
     * @param loadOptions {@link LoadOptions}
     * @param settings {@link ViewerSettings}
     * @param leaveOpen Specifies, whether to keep stream opened after dispose {@link Viewer} or not.
     * @throws IllegalArgumentException {@code fileStream} argument is null.
     */
    public Viewer(java.io.InputStream fileStream, LoadOptions loadOptions, ViewerSettings settings, boolean leaveOpen) {
        if (fileStream == null) throw new IllegalArgumentException("fileStream");
        if (loadOptions == null) throw new IllegalArgumentException(LOAD_OPTIONS);
        if (settings == null) throw new IllegalArgumentException(SETTINGS);

        mDataFile = DataFileUtils.create(fileStream, !leaveOpen);

        setLoadOptionsInternal(loadOptions);

        mCache = settings.getCache();
        mLogger = settings.getLogger();

        _pdfDocumentFactory = new PdfDocumentFactory(() -> getLoadOptions());
        _view = new CachedView(
                new DirectView(mLogger, _pdfDocumentFactory, this::onViewCreated),
                mCache,
                mLogger);
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param url Input data as URL
     * @throws IllegalArgumentException {@code url} argument is null.
     */
    public Viewer(java.net.URL url) {
        if (url == null) throw new IllegalArgumentException("url");

        // Default URL timeouts in milliseconds: 5000 to connect and 30000 to read.
        initViewerFromUrl(url, 5000, 30000);
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param url Input data as URL
     * @param loadOptions {@link LoadOptions}
     * @throws IllegalArgumentException {@code url} argument is null.
     */
    public Viewer(java.net.URL url, LoadOptions loadOptions) {
        if (url == null) throw new IllegalArgumentException("url");
        if (loadOptions == null) throw new IllegalArgumentException(LOAD_OPTIONS);

        // URL timeouts come from the caller's load options. The options themselves are stored only
        // after the content has been read.
        initViewerFromUrl(url, loadOptions.getUrlConnectTimeout(), loadOptions.getUrlReadTimeout());
        setLoadOptionsInternal(loadOptions);
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param url Input data as URL
     * @param settings {@link ViewerSettings}
     * @throws IllegalArgumentException {@code url} argument is null.
     */
    public Viewer(java.net.URL url, ViewerSettings settings) {
        if (url == null) throw new IllegalArgumentException("url");
        if (settings == null) throw new IllegalArgumentException("viewerSettings");

        initViewerFromUrl(url, 5000, 30000);

        mCache = settings.getCache();
        mLogger = settings.getLogger();
        _view = new CachedView(
                new DirectView(mLogger, _pdfDocumentFactory, this::onViewCreated),
                mCache,
                mLogger);
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param url Input data as URL
     * @param loadOptions {@link LoadOptions}
     * @param settings {@link ViewerSettings}
     * @throws IllegalArgumentException {@code url} argument is null.
     */
    public Viewer(java.net.URL url, LoadOptions loadOptions, ViewerSettings settings) {
        if (url == null) throw new IllegalArgumentException("url");
        if (loadOptions == null) throw new IllegalArgumentException(LOAD_OPTIONS);
        if (settings == null) throw new IllegalArgumentException("viewerSettings");

        initViewerFromUrl(url, loadOptions.getUrlConnectTimeout(), loadOptions.getUrlReadTimeout());
        setLoadOptionsInternal(loadOptions);

        mCache = settings.getCache();
        mLogger = settings.getLogger();
        _view = new CachedView(
                new DirectView(mLogger, _pdfDocumentFactory, this::onViewCreated),
                mCache,
                mLogger);
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param fileReader The input file reader.
     * @param settings {@link ViewerSettings}
     */
    public Viewer(FileReader fileReader, ViewerSettings settings) {
        if (fileReader == null) throw new IllegalArgumentException(FILE_READER);
        if (settings == null) throw new IllegalArgumentException(SETTINGS);

        _fileReader = fileReader;

        mCache = settings.getCache();
        mLogger = settings.getLogger();

        _pdfDocumentFactory = new PdfDocumentFactory(() -> getLoadOptions());
        _view = new CachedView(
                new DirectView(mLogger, _pdfDocumentFactory, this::onViewCreated),
                mCache,
                mLogger);
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param fileReader The input file reader.
     * @param loadOptions {@link LoadOptions}
     * @param settings {@link ViewerSettings}
     */
    public Viewer(FileReader fileReader, LoadOptions loadOptions, ViewerSettings settings) {
        if (fileReader == null) throw new IllegalArgumentException(FILE_READER);
        if (loadOptions == null) throw new IllegalArgumentException(LOAD_OPTIONS);
        if (settings == null) throw new IllegalArgumentException(SETTINGS);

        _fileReader = fileReader;

        setLoadOptionsInternal(loadOptions);

        mCache = settings.getCache();
        mLogger = settings.getLogger();

        _pdfDocumentFactory = new PdfDocumentFactory(() -> getLoadOptions());
        _view = new CachedView(
                new DirectView(mLogger, _pdfDocumentFactory, this::onViewCreated),
                mCache,
                mLogger);
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param filePath path of the file to be read.
     * @throws IllegalArgumentException {@code filePath} argument is {@code null}.
     * @throws FileNotFoundException File not found.
     */
    public Viewer(String filePath) throws FileNotFoundException {
        this(filePath == null ? null : Paths.get(filePath));
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param filePath path of the file to be read.
     * @throws IllegalArgumentException {@code filePath} argument is {@code null}.
     * @throws FileNotFoundException File not found.
     */
    public Viewer(Path filePath) throws FileNotFoundException {
        if (filePath == null) {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "filePath"));
        }

        // A missing file and an unreadable file are both reported as FileNotFoundException.
        if (java.nio.file.Files.notExists(filePath) || !java.nio.file.Files.isReadable(filePath)) {
            ViewerLogger.warning("4e0090d9a096");
            throw new FileNotFoundException(filePath);
        }

        try (java.io.InputStream fileStream = java.nio.file.Files.newInputStream(filePath.toFile().toPath())) {
            // The file type comes from the extension only. Content-based detection is not used on
            // this path.
            FileType fileType = ViewerUtils.detectFileTypeByExtension(filePath);
            initializeViewerObject(fileStream, new LoadOptions(fileType));
        }
        catch (IOException e) {
            ViewerLogger.error(e, "298027fcfe46 - {}", e.getMessage());
            throw new FileNotFoundException(e);
        }
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param filePath path of the file to be read.
     * @param loadOptions a {@link LoadOptions} for loading your documents.
     * @throws IllegalArgumentException {@code filePath} argument is {@code null}.
     * @throws IllegalArgumentException {@code loadOptions} argument is {@code null}.
     * @throws FileNotFoundException File not found.
     */
    public Viewer(String filePath, LoadOptions loadOptions) throws FileNotFoundException {
        this(filePath == null ? null : Paths.get(filePath), loadOptions);
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param filePath path of the file to be read.
     * @param loadOptions a {@link LoadOptions} for loading your documents.
     * @throws IllegalArgumentException {@code filePath} argument is {@code null}.
     * @throws IllegalArgumentException {@code loadOptions} argument is {@code null}.
     * @throws FileNotFoundException File not found.
     */
    public Viewer(Path filePath, LoadOptions loadOptions) throws FileNotFoundException {
        if (filePath == null) {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "filePath"));
        }
        if (loadOptions == null) throw new IllegalArgumentException(LOAD_OPTIONS);

        if (java.nio.file.Files.notExists(filePath) || !java.nio.file.Files.isReadable(filePath)) {
            ViewerLogger.warning("fc43523c6c32");
            throw new FileNotFoundException(filePath);
        }

        try (java.io.InputStream fileStream = java.nio.file.Files.newInputStream(filePath.toFile().toPath())) {
            // When the caller leaves the type UNKNOWN, the type is taken from the file extension
            // and written into the caller's own LoadOptions object.
            if (loadOptions.getFileType() == FileType.UNKNOWN) {
                String extension = com.aspose.ms.System.IO.Path.getExtension(filePath.toString());
                FileType fileType = FileType.fromExtension(extension);
                loadOptions.setFileType(fileType);
            }
            initializeViewerObject(fileStream, loadOptions);
        }
        catch (IOException e) {
            ViewerLogger.error(e, "0d54a6e66d38 - {}", e.getMessage());
            throw new FileNotFoundException(e);
        }
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param filePath  Full path of the input file.
     * @param settings {@link ViewerSettings}
     * @throws IllegalArgumentException {@code filePath} argument is {@code null}.
     */
    public Viewer(String filePath, ViewerSettings settings) {
        this(filePath == null ? null : Paths.get(filePath), settings);
        mLogger = settings.getLogger();
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param filePath  Full path of the input file.
     * @param settings {@link ViewerSettings}
     * @throws IllegalArgumentException {@code filePath} argument is {@code null}.
     */
    public Viewer(Path filePath, ViewerSettings settings) {
        // Null checks happen in the delegated constructor. These guards only avoid dereferencing a
        // null path first, so a null path ends up as IllegalArgumentException(FILE_READER).
        this(
                filePath == null ? null : new LocalFileReader(filePath),
                filePath == null ? new LoadOptions() : new LoadOptions(detectFileTypeByExtension(filePath, settings)),
                settings);
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param filePath  Full path of the input file.
     * @param loadOptions {@link LoadOptions}
     * @param settings {@link ViewerSettings}
     * @throws IllegalArgumentException {@code filePath} argument is {@code null}.
     * @throws IllegalArgumentException {@code loadOptions} argument is {@code null}.
     */
    public Viewer(String filePath, LoadOptions loadOptions, ViewerSettings settings) {
        this(filePath == null ? null : Paths.get(filePath), loadOptions, settings);
        mLogger = settings.getLogger();
    }

    /**
     * Initializes a new instance of the {@link Viewer} class.
     *
     * @param filePath  Full path of the input file.
     * @param loadOptions {@link LoadOptions}
     * @param settings {@link ViewerSettings}
     * @throws IllegalArgumentException {@code filePath} argument is {@code null}.
     * @throws IllegalArgumentException {@code loadOptions} argument is {@code null}.
     */
    public Viewer(Path filePath, LoadOptions loadOptions, ViewerSettings settings) {
        this(new LocalFileReader(filePath), loadOptions, settings);
    }

    /*
     * Returns {@link FileType} object using file extension.
     *
     * @param filePath the input file path.
     * @return Returns the file type.
     */
    private static FileType detectFileTypeByExtension(Path filePath, ViewerSettings settings) {
        settings.getLogger().trace("Detecting file type by extension.");
        // Only the file name part of the path is used to detect the type.
        return ViewerUtils.detectFileTypeByExtension(filePath.getFileName());
    }

    /**
     * Clear all temporary files which are created by Aspose products.
     *
     * !!! Do not call this method while Aspose products are in use. While clearing temporary files there should not be any Aspose product API calls.
     *
     * @deprecated
     */
    @Deprecated
    public static void clearTempFiles() {
        MemoryCleaner.clearAllTempFiles();
    }

    /*
     * Initializes the viewer from an URL.
     *
     * @param url The URL.
     * @param urlConnectTimeout The URL connection timeout.
     * @param urlReadTimeout The URL reading timeout.
     */
    protected void initViewerFromUrl(java.net.URL url, int urlConnectTimeout, int urlReadTimeout) {
        try {
            URLConnection connection = url.openConnection();
            connection.setConnectTimeout(urlConnectTimeout);
            connection.setReadTimeout(urlReadTimeout);
            try (java.io.InputStream inputStream = connection.getInputStream()) {
                // mDataFile must hold the content on its own, because the connection stream is
                // closed when this block ends. Later reads go through getFileStream.
                mDataFile = DataFileUtils.create(inputStream);
                _pdfDocumentFactory = new PdfDocumentFactory(() -> getLoadOptions());
                _view = new DirectView(mLogger, _pdfDocumentFactory, this::onViewCreated);
            }
        }
        catch (Exception ex) {
            // Any failure, including connect or read timeouts and IO errors, surfaces as a single
            // BelvoVioViewerException with the cause attached.
            throw new BelvoVioViewerException("Error while loading document from URL", ex);
        }
    }

    /*
     * Initializes viewer object from file stream.
     *
     * @param fileStream   The file stream.
     * @param loadOptions {@link LoadOptions}
     */
    private void initializeViewerObject(java.io.InputStream fileStream, LoadOptions loadOptions) {
        if (fileStream == null) throw new IllegalArgumentException("fileReader");
        if (loadOptions == null) throw new IllegalArgumentException(LOAD_OPTIONS);

        // StreamFileReader copies the content at once, so the caller may close the stream when
        // this method returns. mDataFile is made from the reader when getFileStream first runs.
        _fileReader = new StreamFileReader(fileStream);

        setLoadOptionsInternal(loadOptions);

        _pdfDocumentFactory = new PdfDocumentFactory(() -> getLoadOptions());
        _view = new DirectView(mLogger, _pdfDocumentFactory, this::onViewCreated);
    }

    /*
     * Gets a document stream for direct access.
     *
     * @return Document stream.
     */
    private java.io.InputStream getFileStream() {
        // mDataFile is built from the reader only once, on first use. Every call then returns a
        // new stream over the same data, so each caller must close the stream it gets.
        if (mDataFile == null) {
            try (java.io.InputStream fileStream = _fileReader.read()) {
                if (fileStream == null) {
                    // A reader that returns null is reported here instead of failing later inside
                    // DataFileUtils. The exception is wrapped again by the catch below.
                    throw new BelvoVioViewerException("Method FileReader#read() must not return null!");
                }
                mDataFile = DataFileUtils.create(fileStream);
            }
            catch (Exception ex)
            {
                ViewerLogger.error(ex, "672746bb62a6 - {}", ex.getMessage());
                throw new BelvoVioViewerException(ex);
            }
        }
        return mDataFile.createInputStream();
    }

    /*
     * Gets the {@link LoadOptions} object.
     *
     * @return {@link LoadOptions}
     */
    private LoadOptions getLoadOptions() {
        if (getLoadOptionsInternal() == null) {
            setLoadOptionsInternal(new LoadOptions(FileType.UNKNOWN));
        }

        // File type detection runs only while the type is still UNKNOWN. The options are then
        // replaced by a copy, not changed in place.
        if (getLoadOptionsInternal().getFileType() == FileType.UNKNOWN) {
            FileType fileType = getFileType();
            setLoadOptionsInternal(createLoadOptions(getLoadOptionsInternal(), fileType));
        }

        return getLoadOptionsInternal();
    }

    /*
     * Creates copy of {@link LoadOptions} object from existing one and set file type
     *
     * @param loadOptions existing load options
     * @param fileType   file type
     * @return {@link LoadOptions}
     */
    private LoadOptions createLoadOptions(LoadOptions loadOptions, FileType fileType) {
        // Only the file type, charset, password and resource loading timeout carry over to the
        // copy. Any other setting on the original options is dropped.
        LoadOptions copy = new LoadOptions();
        copy.setFileType(fileType);
        copy.setCharset(loadOptions.getCharset());
        copy.setPassword(loadOptions.getPassword());
        copy.setResourceLoadingTimeout(loadOptions.getResourceLoadingTimeout());
        return copy;
    }

    /*
     * Gets the file type.
     *
     * @return The file type.
     */
    private FileType getFileType() {
        if (_fileType == null) {
            IFileTypeDetectors fileTypeDetectors = FileTypeDetectorsFactory.create(mLogger);
            // Detection is given suppliers, so the stream is opened only if a detector needs it.
            // The result is kept in _fileType for later calls.
            _fileType = fileTypeDetectors.detect(this::getFileStream, this::getLoadOptionsInternal);
            if (FileType.areEquals(_fileType, FileType.UNKNOWN)) {
                throw new BelvoVioViewerException("Failed to detect file type. It is recommended to use LoadOptions with specifying input file type.");
            }
        }

        return _fileType;
    }

    /*
     * Gets the document object for loading
     *
     * @return Document instance
     */
    private IDocument getDocument() {
        if (_document == null) {
            LoadOptions loadOptions = getLoadOptions();
            // Loads with default view options. A document that was already loaded is returned
            // unchanged.
            _document = createDocument(loadOptions, DefaultViewOptions.create());
        }
        return _document;
    }

    /*
     * Gets the document object for loading
     *
     * @param viewOptions Base ViewOptions
     * @return Document instance
     */
    private IDocument getDocument(BaseViewOptions viewOptions) {
        // The first call loads the document with these options. Later calls reuse the loaded
        // document and only apply the new options to it.
        if (_document == null) {
            LoadOptions loadOptions = getLoadOptions();
            _document = createDocument(loadOptions, viewOptions);
        } else {
            _document.applyOptions(viewOptions);
        }
        return _document;
    }

    /*
     * Creates document from file
     *
     * @param loadOptions {@link LoadOptions}
     * @param viewOptions Base ViewOptions
     * @return Loaded document
     */
    private IDocument createDocument(LoadOptions loadOptions, BaseViewOptions viewOptions) {
        FileType fileType = loadOptions.getFileType();
        IDocument document = DocumentFactory.createDocument(fileType, mLogger);

        // This first stream is opened only to measure the source with available(), then closed.
        // The document is loaded from a second, fresh stream, because a stream that has been read
        // from cannot be handed over.
        java.io.InputStream stream = getFileStream();
        int documentSize;
        try {
            // This is the size billed under a metered license. It is an int from available(), so
            // it is an estimate, and it is 0 when the stream reports nothing.
            documentSize = getAvailableBytes(stream);
        } finally {
            Utils.closeStream(stream);
        }

        // The stream is handed over to the document and is not closed here
        java.io.InputStream fileStream = getFileStream();
        // The document only ever sees a made-up name built from the type's extension. For example,
        // an extension of ".docx" gives "undefined.docx".
        String fileName = "undefined" + loadOptions.getFileType().getExtension();
        try {
            document.load(fileName, fileStream, loadOptions, viewOptions);
        } catch (RuntimeException ex) {
            // A document that fails to open is not kept, so it is closed here with its copy of the input.
            Utils.closeStream((AutoCloseable) document);
            throw ex;
        }
        // Records the source size for the next metering event rather than billing it here. Loading
        // alone therefore consumes nothing.
        onDocumentLoaded(documentSize);
        return document;
    }

    /**
     * Gets information about document pages.
     *
     * @param options {@link ViewInfoOptions}
     * @return Information about document pages.
     * @throws IllegalArgumentException Options are null.
     * @throws PasswordRequiredException Password is required.
     * @throws IncorrectPasswordException Password is incorrect.
     */
    public final ViewInfo getViewInfo(ViewInfoOptions options) throws IllegalArgumentException, PasswordRequiredException, IncorrectPasswordException {
        if (options == null) throw new IllegalArgumentException("options");

        // Identity check: the cache is used only when a non-null cache was supplied through the
        // settings.
        if (mCache == NullCache.Instance) {
            return readViewInfo(options);
        }

        // The key does not depend on the options, so a cached entry is returned whatever options
        // are passed later, including isExtractText.
        String key = CacheKeys.getViewInfoKey();
        ViewInfo viewInfo = mCache.get(key, ViewInfo.class);

        if (viewInfo == null) {
            viewInfo = readViewInfo(options);
            mCache.set(key, viewInfo);
        }

        if (viewInfo == null) {
            viewInfo = readViewInfo(options);
            CacheUtils.setValue(mCache, key, viewInfo);
        }

        return viewInfo;
    }

    /*
     * Reads information about document pages.
     *
     * @param options {@link ViewInfoOptions}
     * @return Information about document pages.
     */
    private ViewInfo readViewInfo(ViewInfoOptions options) {
        BaseViewOptions baseViewOptions = options;
        IDocument document = getDocument(baseViewOptions);
        ViewInfo viewInfo = document.getViewInfo();

        // Text is taken from a temporary PDF rendering of all pages. The try-with-resources
        // releases it once the pages are read.
        if (options.isExtractText()) {
            int[] pageNumbers = ArrayUtils.createIntArray(1, document.getPageCount());
            ViewOptions viewOptions = OptionUtils.createViewOptions(options);
            try (PdfDocument pdfDocument = _pdfDocumentFactory.create(document, viewOptions, pageNumbers, mLogger)) {
                com.aspose.pdf.Document pdfInstance = pdfDocument.getPortfolioOrInstance();
                PdfPageTextReader pdfPageTextReader = new PdfPageTextReader(pdfInstance, ViewerLicense.isLicensed());
                List<Page> pages = pdfPageTextReader.read(pdfDocument.getPageCount());
                viewInfo = ViewInfoUtils.createViewInfo(viewInfo, pages);
            }
        }

        // Metering runs after both the view info and any extracted text are ready.
        onViewInfoRead();
        return viewInfo;
    }

    /**
     * Gets information about document attachments.
     *
     * @return the attachments
     * @throws PasswordRequiredException Password is required
     * @throws IncorrectPasswordException Password is incorrect
     */
    public final List<Attachment> getAttachments() throws PasswordRequiredException, IncorrectPasswordException {
        if (mCache == NullCache.Instance) {
            return readAttachments();
        }

        String key = CacheKeys.getAttachmentsKey();
        // The cache is queried with the raw List class, so the element type is checked only
        // through the first element below.
        List<Attachment> attachments = mCache.get(key, List.class);

        if (attachments == null) {
            attachments = readAttachments();
            mCache.set(key, attachments);
        } else {
            // A cached list whose first element is null is rejected rather than returned.
            if ((!attachments.isEmpty()) && (attachments.get(0) == null))
                throw new IllegalStateException("775e438b7db4");
        }

        return attachments;
    }

    /*
     * Reads information about document attachments
     *
     * @return the attachments.
     */
    private List<Attachment> readAttachments() {
        IDocument document = getDocument();
        List<Attachment> attachments = document.readAttachments();
        onAttachmentsRead();
        return attachments;
    }

    /**
     * Saves a document's attachment into the specified stream.
     *
     * @param attachment    The attachment to get a value of {@link Attachment#getId()} property.
     * @param destination The destination to write attachment content.
     * @throws IllegalArgumentException {@code attachment} argument is null or {@code destination} argument is null.
     * @throws BelvoVioViewerException Attachment not found.
     */
    public void saveAttachment(Attachment attachment, OutputStream destination) {
        if (attachment == null) throw new IllegalArgumentException("attachment");
        if (destination == null) throw new IllegalArgumentException("destination");

        if (mCache == NullCache.Instance) {
            writeAttachment(attachment.getId(), destination);
            return;
        }

        String outputStreamKey = CacheKeys.getAttachmentKey(attachment.getId());
        java.io.InputStream inputStream = mCache.get(outputStreamKey, java.io.InputStream.class);

        if (inputStream == null) {
            // The attachment is buffered in memory. One stream over the buffer is stored in the
            // cache and a second, separate stream is copied to the destination.
            try (ByteArrayStream byteArrayStream = new ByteArrayStream()) {
                writeAttachment(attachment.getId(), byteArrayStream);
                try (java.io.InputStream tempStream = byteArrayStream.createAutoCloseableInputStream()) {
                    mCache.set(outputStreamKey, tempStream);
                }
                catch (IOException e) {
                    ViewerLogger.warning(e, "64d7db133ddd");
                }
                inputStream = byteArrayStream.createAutoCloseableInputStream();
            }
        }

        try {
            StreamUtils.copy(inputStream, destination);
        } finally {
            ViewerUtils.closeStreams(inputStream);
        }
    }

    /**
     * Saves a document's attachment into the specified stream.
     *
     * @param attachmentId The attachment ID.
     * @param destination The destination to write attachment content.
     * @throws IllegalArgumentException {@code attachmentId} argument is null or empty.
     * @throws IllegalArgumentException {@code destination} argument is null.
     * @throws BelvoVioViewerException Attachment not found.
     * @deprecated Use {@link Viewer#saveAttachment(Attachment, OutputStream)} instead.
     */
    @Deprecated
    public final void saveAttachment(String attachmentId, OutputStream destination) {
        if (StringExtensions.isNullOrEmpty(attachmentId)) {
            throw new IllegalArgumentException(String.format("Not null and not empty string is expected for param %s.", "attachmentId"));
        }
        if (destination == null) throw new IllegalArgumentException("destination");

        if (mCache == NullCache.Instance) {
            writeAttachment(attachmentId, destination);
            return;
        }

        String outputStreamKey = CacheKeys.getAttachmentKey(attachmentId);
        java.io.InputStream inputStream = mCache.get(outputStreamKey, java.io.InputStream.class);

        try {
            if (inputStream == null) {
                try (ByteArrayStream byteArrayStream = new ByteArrayStream()) {
                    writeAttachment(attachmentId, byteArrayStream);
                    try (java.io.InputStream tempStream = byteArrayStream.createAutoCloseableInputStream()) {
                        mCache.set(outputStreamKey, tempStream);
                    }
                    catch (IOException e) {
                        ViewerLogger.warning(e, "6947050ef088");
                    }
                    inputStream = byteArrayStream.createAutoCloseableInputStream();
                }
            }

            StreamUtils.copy(inputStream, destination);
        } finally {
            ViewerUtils.closeStreams(inputStream);
        }
    }

    /*
     * Saves attachment into stream via document instance
     *
     * @param attachmentId The attachment ID.
     * @param destination  The destination to write attachment content.
     */
    private void writeAttachment(String attachmentId, OutputStream destination) {
        IDocument document = getDocument();

        Result result;
        CountingOutputStream countingOutputStream = null;
        // Bytes are counted only under a metered license. The count is billed together with any
        // pending source size.
        boolean isMeteredLicense = ViewerLicense.isLicensedWithMetered();
        if (isMeteredLicense) {
            countingOutputStream = new CountingOutputStream(destination);
            result = document.writeAttachment(attachmentId, countingOutputStream);
        } else {
            result = document.writeAttachment(attachmentId, destination);
        }

        // The failure is checked before metering, so a failed write consumes nothing.
        if (result.isFailure()) {
            throw new BelvoVioViewerException(result.getError());
        }

        if (isMeteredLicense) {
            onAttachmentSaved(countingOutputStream.getByteCount());
        }
    }

    /**
     * Exports document to specified view format.
     *
     * @param options {@link ViewOptions}
     * @throws IllegalArgumentException {@code options} argument is null.
     * @throws BelvoVioViewerException Error occurred while processing document.
     */
    public final void view(ViewOptions options) {
        try {
            // Logging runs before the null check. A null options value matches no branch, so
            // nothing is logged for it.
            logViewType(options);
            if (options == null) throw new IllegalArgumentException(OPTIONS);
            // The document is passed as a supplier, so the view decides when, or whether, to load
            // it.
            _view.createFor(this::getDocument, options);
        }
        catch (BelvoVioException e) {
            throw e;
        }
        catch (Exception e) {
            mLogger.error(e, "bb470e94d07b - Error occurred while view");
            throw e;
        }
    }

    /**
     * Exports specified pages of a document to specified view format.
     *
     * @param options     {@link ViewOptions}
     * @param pageNumbers One based numbers of pages to view.
     * @throws IllegalArgumentException {@code options} argument is null.
     * @throws IllegalArgumentException {@code pageNumbers} argument is null.
     * @throws IllegalArgumentException {@code pageNumbers} argument value is empty.
     * @throws BelvoVioViewerException Error occurred while processing document.
     */
    public final void view(ViewOptions options, int... pageNumbers) {
        try {
            logViewType(options);
            if (options == null) throw new IllegalArgumentException(OPTIONS);
            if (pageNumbers == null) throw new IllegalArgumentException("pageNumbers");
            if (pageNumbers.length == 0) {
                throw new IllegalArgumentException(String.format("Not empty array of page numbers is expected for param %s.", "pageNumbers"));
            }
            // Every exception, including library ones, is logged before being rethrown.
            _view.createFor(this::getDocument, options, pageNumbers);
        }
        catch (Exception e) {
            mLogger.error(e, "881aca436489 - Error occurred while view");
            throw e;
        }
    }

    /*
     * Logs view type
     *
     * @param options      The view options.
     */
    private void logViewType(ViewOptions options) {
        if (options instanceof PngViewOptions) {
            mLogger.trace("Rendering into PNG.");
        }
        else if (options instanceof JpgViewOptions) {
            mLogger.trace("Rendering into JPEG.");
        }
        else if (options instanceof PdfViewOptions) {
            mLogger.trace("Rendering into PDF.");
        }
        else if (options instanceof HtmlViewOptions) {
            // A NullResourceStreamFactory means resources are embedded in the HTML. Any other
            // factory means resources are written to external streams.
            if (((HtmlViewOptions)options).getResourceStreamFactory() instanceof NullResourceStreamFactory)
                mLogger.trace("Rendering into HTML with embedded resources.");
            else
                mLogger.trace("Rendering into HTML with external resources.");
        }
    }

    /**
     * Gets the information about file.
     *
     * @return the file information.
     * @throws PasswordRequiredException Password is required.
     * @throws IncorrectPasswordException Password is incorrect.
     */
    public FileInfo getFileInfo() {
        if (mCache == NullCache.Instance) {
            return readFileInfo();
        }

        String key = CacheKeys.getFileInfoKey();
        FileInfo fileInfo = mCache.get(key, FileInfo.class);

        if (fileInfo == null) {
            fileInfo = readFileInfo();
            mCache.set(key, fileInfo);
        }

        return fileInfo;
    }

    /*
     * Read the information about file.
     *
     * @return the file information.
     */
    private FileInfo readFileInfo() {
        LoadOptions loadOptions = getLoadOptions();
        FileType fileType = loadOptions.getFileType();
        IFileInfoReader fileInfoReader = FileInfoReaderFactory.create(fileType);
        // Objects the reader opens are registered here so that close() releases them.
        FileInfo fileInfo = fileInfoReader.read(this::getFileStream, this::registerForDisposing);
        onFileInfoRead();
        return fileInfo;
    }

    /*
     * Gets and resets the size of source document in bytes
     * @return Document size
     */
    private long getSourceDocumentSize() {
        // Read-and-reset: the source size is billed once per loaded document, by whichever metered
        // event comes first. For example, with a 1000-byte source, a first view producing 500
        // bytes consumes 1500, and a second view producing 300 bytes consumes only 300, because
        // the document stays loaded.
        long result = _sourceDocumentSize;
        _sourceDocumentSize = 0;
        return result;
    }

    /*
     * When document loaded
     * Event fired when the document completely loaded into memory.
     * @param sourceDocumentSize Document size in bytes
     */
    private void onDocumentLoaded(int sourceDocumentSize) {
        _sourceDocumentSize = sourceDocumentSize;
    }

    /*
     * When view page rendered
     *
     * @param outputDocumentSize Total size of rendered pages in bytes
     */
    private void onViewCreated(long outputDocumentSize) {

        if (ViewerLicense.isLicensedWithMetered()) {
            // The pending source size is added to the output size. It is 0 if it was already
            // billed for this loaded document.
            long totalSize = getSourceDocumentSize() + outputDocumentSize;
            ViewerMetered.consumeBytesAndCredits(totalSize);
        }
    }

    private void onViewInfoRead() {
        if (ViewerLicense.isLicensedWithMetered()) {
            ViewerMetered.consumeBytesAndCredits(getSourceDocumentSize());
        }
    }

    private void onFileInfoRead() {
        if (ViewerLicense.isLicensedWithMetered()) {
            ViewerMetered.consumeBytesAndCredits(getSourceDocumentSize());
        }
    }

    private void onAttachmentsRead() {
        if (ViewerLicense.isLicensedWithMetered()) {
            ViewerMetered.consumeBytesAndCredits(getSourceDocumentSize());
        }
    }

    private void onAttachmentSaved(long attachmentSize) {
        if (ViewerLicense.isLicensedWithMetered()) {
            long totalSize = getSourceDocumentSize() + attachmentSize;
            ViewerMetered.consumeBytesAndCredits(totalSize);
        }
    }

    /*
     * Registers specified object for disposing with document object.
     */
    private void registerForDisposing(Closeable obj) {
        // The list is created lazily. close() clears it and sets it back to null.
        if (mForDisposing == null) {
            mForDisposing = new ArrayList<Closeable>();
        }
        mForDisposing.add(obj);
    }

    /*
     * Returns approximate count of available bytes in the stream.
     *
     * @param stream Input stream.
     * @return Count of available bytes in the stream.
     */
    private int getAvailableBytes(java.io.InputStream stream) {
        try {
            // available() is only an estimate of the readable bytes. On an IOException the size
            // counts as 0, so no source bytes are billed.
            return stream.available();
        }
        catch (IOException e) {
            return 0;
        }
    }

    /**
     * Releases loaded file and resets a {@link Viewer} instance.
     */
    @Override
    public final void close() {
        mLogger.trace("Releasing resources");

        // The data file is released before the document and the registered objects.
        if (mDataFile != null) {
            mDataFile.close();
        }

        if (_document != null) {
            _document.close();
            _document = null;
        }

        if (mForDisposing != null) {
            for (final Closeable obj : mForDisposing) {
                ViewerUtils.closeStreams(obj);
            }
            mForDisposing.clear();
            mForDisposing = null;
        }
        _fileReader.close();
        // After close the view and factory are gone, so viewing again requires a new Viewer.
        _view = null;
        _pdfDocumentFactory = null;
        GC.suppressFinalize(this);
    }

    /*
     * Gets the {@link LoadOptions}
     *
     * @return {@link LoadOptions}
     */
    public LoadOptions getLoadOptionsInternal() {
        // Never returns null: options with an UNKNOWN type are created on first access.
        if (mLoadOptionsInternal == null) {
            mLoadOptionsInternal = new LoadOptions(FileType.UNKNOWN);
        }
        return mLoadOptionsInternal;
    }

    /*
     * Sets the {@link LoadOptions}
     *
     * @param mLoadOptionsInternal {@link LoadOptions}
     */
    public void setLoadOptionsInternal(LoadOptions mLoadOptionsInternal) {
        this.mLoadOptionsInternal = mLoadOptionsInternal;
    }
}
