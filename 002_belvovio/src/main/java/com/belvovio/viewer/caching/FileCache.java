/*
 * Stores cache entries as one .dat file per key under the cache path and an optional subfolder.
 * set writes InputStream data as raw bytes and any other object by Java serialization. get reads a
 * file back either as bytes in a ByteArrayInputStream or through an accept-listed object stream.
 * Reads and writes run under one static lock, and file opens are retried every 50 ms until the
 * wait timeout passes. getKeys turns file names back into keys by undoing the dot-to-underscore
 * change that getCacheFilePath makes to the extension.
 */
package com.belvovio.viewer.caching;

import com.aspose.ms.System.IO.Directory;
import com.aspose.ms.System.IO.File;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.Text.msStringBuilder;
import com.aspose.ms.System.TimeSpan;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.io.serialization.ValidatingObjectInputStream;

public class FileCache implements Cache {

    public static final String CACHE_PATH = "cachePath";

    /**
     * Because the lock is static, it covers every FileCache in the JVM, so caches on different
     * folders still wait for each other.
     */
    private static final Object _sync = new Object();

    private final String _cachePath;
    private final String _cacheSubFolder;

    /**
     * Stays null until getWaitTimeout fills in the default; setting it back to null restores that
     * default on the next read.
     */
    private TimeSpan _waitTimeout;

    /**
     * Only null is rejected. An empty subfolder means files go directly under cachePath.
     */
    public FileCache(java.lang.String cachePath) {
        if (cachePath == null) {
            throw new IllegalArgumentException("cachePath");
        }
        this._cachePath = cachePath;
        _cacheSubFolder = StringExtensions.Empty;
    }

    public FileCache(Path cachePath) {
        if (cachePath == null) {
            throw new IllegalArgumentException("cachePath");
        }
        this._cachePath = cachePath.toString();
        _cacheSubFolder = StringExtensions.Empty;
    }

    /**
     * The folder is created lazily by getCacheFilePath, not by the constructor.
     */
    public FileCache(java.lang.String cachePath, java.lang.String cacheSubFolder) {
        if (cachePath == null) {
            throw new IllegalArgumentException("cachePath");
        }
        if (cacheSubFolder == null) {
            throw new IllegalArgumentException("cacheSubFolder");
        }
        this._cachePath = cachePath;
        this._cacheSubFolder = cacheSubFolder;
    }

    public FileCache(Path cachePath, java.lang.String cacheSubFolder) {
        if (cachePath == null) {
            throw new IllegalArgumentException("cachePath");
        }
        if (cacheSubFolder == null) {
            throw new IllegalArgumentException("cacheSubFolder");
        }
        this._cachePath = cachePath.toString();
        this._cacheSubFolder = cacheSubFolder;
    }

    public final java.lang.String getCachePath() {
        return this._cachePath;
    }

    public final java.lang.String getCacheSubFolder() {
        return this._cacheSubFolder;
    }

    @Override
    public final void set(String key, Object data) {
        // Null data writes nothing, so a later get still finds the previous file for this key, or
        // none.
        if (data == null) {
            return;
        }

        if (ViewerLogger.isDebugEnabled()) {
            ViewerLogger.debug("cc708da8316a - SERIALIZATION: {}", data.getClass().getCanonicalName());
        }
        // Resolving the path, which also creates the folder if it is missing, happens before the
        // lock is taken.
        String filePath = this.getCacheFilePath(key);
        synchronized (_sync) {
            // Non-stream data goes through Java serialization. It and everything it references
            // must be Serializable, and to be read back it must pass readTObject's accept list.
            if (!(data instanceof InputStream)) {
                try {
                    // mode Create, access Write, no sharing
                    OutputStream stream = getOutputStream(filePath, 2, 2, 0);
                    // The nested blocks close the object stream and then the file stream. A close
                    // failure is added as suppressed to an error that is already propagating
                    // instead of replacing it.
                    Throwable streamError = null;

                    try {
                        ObjectOutputStream out = new ObjectOutputStream(stream);
                        Throwable ex = null;

                        try {
                            out.writeObject(data);
                        } catch (Throwable writeError) {
                            ex = writeError;
                            throw writeError;
                        } finally {
                            if (out != null) {
                                if (ex != null) {
                                    try {
                                        out.close();
                                    } catch (Throwable closeError) {
                                        ex.addSuppressed(closeError);
                                    }
                                } else {
                                    out.close();
                                }
                            }

                        }
                    } catch (Throwable error) {
                        streamError = error;
                        throw error;
                    } finally {
                        if (stream != null) {
                            if (streamError != null) {
                                try {
                                    stream.close();
                                } catch (Throwable closeError) {
                                    streamError.addSuppressed(closeError);
                                }
                            } else {
                                stream.close();
                            }
                        }

                    }
                } catch (Exception e) {
                    // Every failure, including running out of retries on a locked file, is logged
                    // and reaches the caller as BelvoVioViewerException.
                    ViewerLogger.error(e, "afa7a62b3f88 - {}", e.getMessage());
                    throw new BelvoVioViewerException(e);
                }

                return;
            }

            // Stream data is copied byte for byte with no serialization header, so get returns it
            // through its InputStream paths. The source stream is left open here.
            try {
                OutputStream output = getOutputStream(filePath, 2, 2, 0);
                Throwable copyError = null;

                try {
                    InputStream stream = (InputStream) data;
                    IOUtils.copy(stream, output);
                } catch (Throwable error) {
                    copyError = error;
                    throw error;
                } finally {
                    if (output != null) {
                        if (copyError != null) {
                            try {
                                output.close();
                            } catch (Throwable closeError) {
                                copyError.addSuppressed(closeError);
                            }
                        } else {
                            output.close();
                        }
                    }

                }
            } catch (Exception e) {
                ViewerLogger.error(e, "053c0fa0f463 - {}", e.getMessage());
                throw new BelvoVioViewerException(e);
            }
        }
    }

    @Override
    public final <T> T get(String key, Class<T> clazz) {
        // A missing file gives null without any attempt to read it.
        String filePath = getCacheFilePath(key);

        synchronized (_sync) {
            // The existence check and the read share the lock, so no set in this JVM can rewrite
            // the file between them.
            if (File.exists(filePath)) {
                try {
                    return deserialize(filePath, clazz);
                } catch (Exception ex) {
                    ViewerLogger.warning(ex, "be5b9cb503e8 - {}", ex.getMessage());
                    // Any read failure, including a class refused by the accept list, falls back
                    // to the open file stream when clazz can hold an InputStream; the caller must
                    // close it. Other types get null.
                    if (!clazz.isAssignableFrom(InputStream.class)) {
                        return null;
                    }
                    return readStream(filePath);
                }
            }

            return null;
        }
    }

    @Override
    public final List<String> getKeys(String filter) {
        // Keys come from the .dat files in the cache folder whose names match filter followed by a
        // wildcard. A missing folder yields an empty list.
        List<String> keys = new ArrayList<>();
        String directory = com.aspose.ms.System.IO.Path.combine(getCachePath(), getCacheSubFolder());
        if (Directory.exists(directory)) {
            for (String file : Directory.getFiles(directory, filter + "*")) {
                String fileName = com.aspose.ms.System.IO.Path.getFileNameWithoutExtension(file);
                // Only the last underscore turns back into a dot, which restores the extension.
                // Key p2_r_img.png is stored as p2_r_img_png.dat, read back as p2_r_img_png, and
                // then becomes p2_r_img.png again.
                int indexOfUnderscore = StringExtensions.lastIndexOf(fileName, "_", (short) 3);
                msStringBuilder sb = new msStringBuilder(fileName);
                if (indexOfUnderscore >= 0) {
                    sb.set_Char(indexOfUnderscore, '.');
                }
                String result = sb.toString();
                keys.add(result);
            }
        }
        return keys;
    }

    /**
     * The unchecked cast returns the file stream as the caller's T; get reaches this only when T
     * can hold an InputStream.
     */
    private <T> T readStream(String cacheFilePath) {
        // mode Open, access Read, share Read
        return (T) getInputStream(cacheFilePath, 3, 1, 1);
    }

    /**
     * Opens the file with the same retry as writes and hands it to readTObject through a
     * ByteArrayStream. Both streams are closed before returning. Any failure is logged and
     * rethrown as BelvoVioViewerException, which get catches to choose its fallback.
     */
    private <T> T deserialize(String cachePath, Class<T> clazz) {
        try {
            InputStream stream = getInputStream(cachePath, 3, 1, 1);
            Throwable streamError = null;

            T data;
            try {
                ByteArrayStream stream2 = new ByteArrayStream(stream);
                Throwable readError = null;

                try {
                    data = this.readTObject(stream2, clazz);
                } catch (Throwable error) {
                    readError = error;
                    throw error;
                } finally {
                    if (stream2 != null) {
                        if (readError != null) {
                            try {
                                stream2.close();
                            } catch (Throwable closeError) {
                                readError.addSuppressed(closeError);
                            }
                        } else {
                            stream2.close();
                        }
                    }

                }

                return data;
            } catch (Throwable error) {
                streamError = error;
                throw error;
            } finally {
                if (stream != null) {
                    if (streamError != null) {
                        try {
                            stream.close();
                        } catch (Throwable closeError) {
                            streamError.addSuppressed(closeError);
                        }
                    } else {
                        stream.close();
                    }
                }

            }
        } catch (Exception ex) {
            ViewerLogger.error(ex, "eb08a8c261b5 - {}", ex.getMessage());
            throw new BelvoVioViewerException(ex);
        }
    }

    private <T> T readTObject(ByteArrayStream stream2, Class<T> clazz) throws IOException, ClassNotFoundException {
        T data;
        // Only an exact InputStream request gets the stored bytes as they are, which is how raw
        // stream entries are read back. A subtype or supertype goes to the object-stream branch
        // instead.
        if (clazz == InputStream.class) {
            data = (T) new ByteArrayInputStream(stream2.toByteArray());
        } else {
            ValidatingObjectInputStream stream = new ValidatingObjectInputStream(stream2.createInputStream());
            Throwable readError = null;

            try {
                // Only classes under com.belvovio.viewer, java.lang.Enum and the list and character
                // classes that view info and attachment lists hold may be deserialized.
                // Any other class in the stored graph makes readObject throw.
                stream.accept("com.belvovio.viewer.*", "java.lang.Enum", "java.util.ArrayList", "java.lang.Character");
                data = (T) stream.readObject();
            } catch (Throwable error) {
                readError = error;
                throw error;
            } finally {
                if (stream != null) {
                    if (readError != null) {
                        try {
                            stream.close();
                        } catch (Throwable closeError) {
                            readError.addSuppressed(closeError);
                        }
                    } else {
                        stream.close();
                    }
                }

            }
        }
        return data;
    }

    /**
     * Maps a key to cachePath/subfolder/key.dat. Each invalid file-name character becomes an
     * underscore, and so does each dot; the folder is then created if it is missing. For example,
     * a_x.pdf becomes a_x_pdf.dat.
     */
    private String getCacheFilePath(String key) {
        String path = com.aspose.ms.System.IO.Path.combine(this.getCachePath(), this.getCacheSubFolder());
        key = StringExtensions.join("_", StringExtensions.split(key, com.aspose.ms.System.IO.Path.getInvalidFileNameChars()));
        key = StringExtensions.replace(key, ".", "_");
        key = com.aspose.ms.System.IO.Path.combine(path, key + ".dat");
        if (!Directory.exists(path)) {
            Directory.createDirectory(path);
        }
        return key;
    }

    /**
     * Retries on the library's IOException, sleeping 50 ms each time and adding it to sumDelay,
     * and rethrows once the total exceeds getWaitTimeout. With the default 100 ms, the totals are
     * 50, 100 and 150, so the third failure throws. Other exception types escape on the first try.
     */
    private OutputStream getOutputStream(String path, int mode, int access, int share) {
        OutputStream result = null;
        TimeSpan tryDelay = new TimeSpan(0, 0, 0, 0, 50);
        TimeSpan sumDelay = new TimeSpan();
        while (result == null) {
            try {
                result = File.open(path, mode, access, share).toOutputStream();
            } catch (com.aspose.ms.System.IO.IOException e) {
                ViewerLogger.error(e, "9325526c54ce - {}", e.getMessage());
                com.aspose.ms.System.Threading.Thread.sleep(tryDelay.Clone());
                TimeSpan.op_Addition(sumDelay, tryDelay).CloneTo(sumDelay);
                if (getWaitTimeout().getTicks() != 0 && TimeSpan.op_GreaterThan(sumDelay, getWaitTimeout())) {
                    throw e;
                }
            }
        }
        return result;
    }

    /**
     * Follows the same retry and timeout rules as getOutputStream, but opens the file for reading.
     */
    private InputStream getInputStream(String path, int mode, int access, int share) {
        InputStream result = null;
        TimeSpan tryDelay = new TimeSpan(0, 0, 0, 0, 50);
        TimeSpan sumDelay = new TimeSpan();
        while (result == null) {
            try {
                result = File.open(path, mode, access, share).toInputStream();
            } catch (com.aspose.ms.System.IO.IOException e) {
                ViewerLogger.error(e, "f9cbb125eb46 - {}", e.getMessage());
                com.aspose.ms.System.Threading.Thread.sleep(tryDelay.Clone());
                TimeSpan.op_Addition(sumDelay, tryDelay).CloneTo(sumDelay);
                if (getWaitTimeout().getTicks() != 0 && TimeSpan.op_GreaterThan(sumDelay, getWaitTimeout())) {
                    throw e;
                }
            }
        }
        return result;
    }

    /**
     * How long to keep retrying to open a locked cache file; zero retries without limit.
     * Default value = 100ms.
     */
    public TimeSpan getWaitTimeout() {
        if (_waitTimeout == null) {
            _waitTimeout = TimeSpan.fromMilliseconds(100).Clone();
        }
        return _waitTimeout;
    }

    /**
     * Passing null makes the next getWaitTimeout call restore the default.
     */
    public void setWaitTimeout(TimeSpan value) {
        this._waitTimeout = value;
    }
}
