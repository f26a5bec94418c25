package com.belvovio.viewer;

import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.viewer.caching.Cache;
import com.belvovio.viewer.caching.NullCache;

/**
 * A container class for viewer runtime settings
 */
public class ViewerSettings {

    /**
     * Both arguments are required; pass NullCache.Instance or NullLogger.INSTANCE to disable
     * either. The setters below do not repeat these null checks.
     */
    public ViewerSettings(final Cache cache, final ILogger logger) {
        if (logger == null) {
            throw new IllegalArgumentException("logger must not be null");
        }
        if (cache == null) {
            throw new IllegalArgumentException("cache must not be null");
        }
        mCache = cache;
        mLogger = logger;
    }

    /**
     * The constructor for setting only the logger class
     * @param logger An implementation of {@link ILogger}
     */
    public ViewerSettings(final ILogger logger) {
        if (logger == null) {
            throw new IllegalArgumentException("logger must not be null");
        }
        this.mCache = NullCache.Instance;
        this.mLogger = logger;
    }

    /**
     * The constructor for setting only the cache class
     * @param cache An implementation of {@link Cache}
     */
    public ViewerSettings(final Cache cache) {
        if (cache == null) {
            throw new IllegalArgumentException("cache must not be null");
        }
        this.mCache = cache;
        this.mLogger = NullLogger.INSTANCE;
    }

    /**
     * The default constructor binding to {@link NullLogger} and
     * {@link NullCache}
     */
    public ViewerSettings() {
        // Delegates to the two-argument constructor, so both null-object defaults pass its checks.
        this(NullCache.Instance, NullLogger.INSTANCE);
    }


    /**
     * Get the logger interface.
     * @return The logger implementation in use.
     */
    public ILogger getLogger() {
        return mLogger;
    }

    /**
     * Set the logger interface.
     * @param logger Logger implementation to be used.
     */
    public void setLogger(final ILogger logger) {
        // No null check here, unlike the constructors, so getLogger returns null after
        // setLogger(null).
        mLogger = logger;
    }

    /**
     * Get file cache interface.
     * @return The file cache interface.
     */
    public final Cache getCache() {
        return mCache;
    }

    /**
     * Set file cache interface.
     * @param cache The File Cache interface to be used.
     */
    public void setCache(final Cache cache) {
        // No null check here, unlike the constructors, so getCache returns null after
        // setCache(null).
        mCache = cache;
    }

    private Cache mCache;
    private ILogger mLogger;
}
