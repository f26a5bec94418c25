package com.belvovio.viewer.options;

import com.belvovio.viewer.FileType;

import java.nio.charset.Charset;

/**
 * Class LoadOptions is used for loading documents in {@belvovio.product}.
 */
public class LoadOptions
{

    /// <summary>
    /// Gets a default LoadOptions object.
    /// </summary>
    public static final LoadOptions DEFAULT = new LoadOptions(FileType.UNKNOWN);

    /**
     * Gets default value of <see cref="UrlConnectTimeout"/>.
     */
    public static final int DEFAULT_URL_CONNECT_TIMEOUT = 5000;

    /**
     * Gets default value of <see cref="UrlReadTimeout"/>.
     */
    public static final int DEFAULT_URL_READ_TIMEOUT = 30000;

    /**
     * The initializer is overwritten by the constructor, which always calls setFileType.
     */
    private FileType _fileType = FileType.UNKNOWN;
    private String _password;
    /**
     * The constructor fills this with the JVM default charset, but setCharset(Charset) accepts
     * null afterwards.
     */
    private Charset _charset;
    /**
     * Has no initializer. The constructor sets 30000 ms (30 s). The URL timeouts instead use field
     * initializers taken from the DEFAULT_ constants.
     */
    private int _resourceLoadingTimeout;
    /**
     * 5000 ms = 5 s. Zero means no timeout.
     */
    private int _urlConnectTimeout = DEFAULT_URL_CONNECT_TIMEOUT;
    /**
     * 30000 ms = 30 s. Zero means no timeout.
     */
    private int _urlReadTimeout = DEFAULT_URL_READ_TIMEOUT;
    /**
     * Created lazily by the getter, so it can be null only inside this class.
     */
    private ArchiveSecurityOptions _archiveSecurityOptions;

    /**
     Initializes new instance of <see cref="LoadOptions"/> class.
     */
    public LoadOptions()
    {
        this(FileType.UNKNOWN);
    }

    /**
     * Initializes new instance of <see cref="LoadOptions"/> class.
     * 
     * @param fileType
     *            Type of the file
     */
    public LoadOptions(FileType fileType)
    {
        // setFileType itself accepts null, so only this constructor guards against a null type.
        if (fileType == null)
        {
            throw new IllegalArgumentException("fileType");
        }

        setFileType(fileType);
        // Charset.defaultCharset() is the JVM-wide default, so the result depends on the host's
        // locale settings.
        setCharset(Charset.defaultCharset());
        setResourceLoadingTimeout(30000);
    }

    /**
     * Gets Type of the file. Gets
     * {@link FileType#UNKNOWN} for documents
     * without predefined format. Default is
     * {@link FileType#UNKNOWN}.
     * <p>
     * Sets default value as {@link FileType#UNKNOWN}
     *
     */
    public final FileType getFileType()
    {
        return this._fileType;
    }

    /**
     * Sets Type of the file. Gets
     * {@link FileType#UNKNOWN} for documents
     * without predefined format. Default is
     * {@link FileType#UNKNOWN}.
     * <p>
     * Sets default value as {@link FileType#UNKNOWN}
     *
     */
    public final void setFileType(FileType value)
    {
        this._fileType = value;
    }

    /**
     * Gets Password to open document. Not set by default.
     *
     */
    public final String getPassword()
    {
        return this._password;
    }

    /**
     * Sets Password to open document. Not set by default.
     *
     */
    public final void setPassword(String value)
    {
        this._password = value;
    }

    /**
     * Gets default Charset for document if Charset is not defined.
     *
     */
    public final Charset getCharset()
    {
        return _charset;
    }

    /**
     * Sets default Charset for document if Charset is not defined.
     *
     */
    public final void setCharset(Charset value)
    {
        _charset = value;
    }

    /**
     * Sets default encoding for document (if encoding is not defined within
     * document source). Default encoding is operation system's default encoding.
     *
     */
    public final void setCharset(String charsetName)
    {
        // Charset.forName throws for a null, malformed or unsupported name. The field is then left
        // unchanged.
        _charset = Charset.forName(charsetName);
    }

    /**
     * Gets resource loading timeout in milliseconds. Set 0 for no timeout.
     * <p>
     * Sets default value as 30000 (30 seconds).
     *
     */
    public int getResourceLoadingTimeout()
    {
        return _resourceLoadingTimeout;
    }

    /**
     * Sets resource loading timeout in milliseconds. Set 0 for no timeout.
     * <p>
     * Sets default value as 30000 (30 seconds).
     *
     */
    public void setResourceLoadingTimeout(int resourceLoadingTimeout)
    {
        this._resourceLoadingTimeout = resourceLoadingTimeout;
    }

    /**
     * Gets urlConnectTimeout in milliseconds. Set 0 for no timeout.
     * <p>
     * Sets default value as 5000 (5 seconds).
     *
     */
    public int getUrlConnectTimeout()
    {
        return _urlConnectTimeout;
    }

    /**
     * Sets urlConnectTimeout in milliseconds. Set 0 for no timeout.
     * <p>
     * Sets default value as 5000 (5 seconds).
     *
     */
    public void setUrlConnectTimeout(int urlConnectTimeout)
    {
        this._urlConnectTimeout = urlConnectTimeout;
    }

    /**
     * Gets urlReadTimeout in milliseconds. Set 0 for no timeout.
     * <p>
     * Sets default value as 30000 (30 seconds).
     *
     */
    public int getUrlReadTimeout()
    {
        return _urlReadTimeout;
    }

    /**
     * Sets urlReadTimeout in milliseconds. Set 0 for no timeout.
     * <p>
     * Sets default value as 30000 (30 seconds).
     *
     */
    public void setUrlReadTimeout(int urlReadTimeout)
    {
        this._urlReadTimeout = urlReadTimeout;
    }

    /**
     * @return security settings for archive document
     */
    public ArchiveSecurityOptions getArchiveSecurityOptions() {
        // The first read creates default settings and keeps them, so later calls return that same
        // object.
        if (_archiveSecurityOptions == null) {
            _archiveSecurityOptions = new ArchiveSecurityOptions();
        }
        return _archiveSecurityOptions;
    }

    /**
     * @param archiveSecurityOptions security settings for archive document
     */
    public void setArchiveSecurityOptions(ArchiveSecurityOptions archiveSecurityOptions) {
        // Null is accepted. The next getArchiveSecurityOptions call then replaces it with a fresh
        // default instance.
        this._archiveSecurityOptions = archiveSecurityOptions;
    }
}
