/*
 * Lists and extracts entries of a 7-Zip archive at getArchivePath. It reads first with
 * commons-compress's SevenZFile and, if that throws anything other than ArchiveSecurityException,
 * retries with the streaming reader from ArchiveStreamFactory. getAllEntries and saveFile each
 * reopen the archive, walk entries in order, and run checkEntriesCountLimit and
 * Utils.assertIsItSafeToExtractEntry on each entry before using it. getFiles and
 * getEntriesToRender build on getAllEntries. saveFile copies the first entry whose path, with
 * delimiters changed to '/', equals the requested one.
 */
package com.belvovio.viewer.domain.documents.utils.archivesavers;

import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.common.ErrorMessages;
import com.belvovio.viewer.domain.documents.utils.ArchivePathUtil;
import com.belvovio.viewer.exception.ArchiveSecurityException;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.options.ArchiveSecurityOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.utils.Result;
import com.belvovio.viewer.utils.StreamUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;

public class SevenZipArchiveDocumentSaver extends ArchiveDocumentSaver {

    private final String _password;
    /**
     * Used only by the fallback reader; created on first use unless supplied through
     * setArchiveStreamFactory.
     */
    private ArchiveStreamFactory _archiveStreamFactory;

    public SevenZipArchiveDocumentSaver(InputStream stream, String entryName, String password,
                                        LoadOptions loadOptions, ILogger logger) {
        super(stream, entryName, StringExtensions.Empty, loadOptions, logger);
        this._password = password;
    }

    @Override
    protected List<ArchiveEntry> getAllEntries() {
        ArchiveSecurityOptions securityOptions = _loadOptions.getArchiveSecurityOptions();
        long maxEntriesCount = securityOptions.getMaxAllowedEntriesCount();
        List<ArchiveEntry> result = new ArrayList<>();
        try (SevenZFile sevenZFile = loadSevenzArchive()) {
            SevenZArchiveEntry entry = sevenZFile.getNextEntry();
            // Counts down from the limit and is checked before each entry is used, so with a limit
            // of 2 two entries are accepted and the third throws.
            long entriesCount = maxEntriesCount;
            while (entry != null) {
                checkEntriesCountLimit(maxEntriesCount, entriesCount);
                String name = entry.getName();
                long packedSize = entry.getSize();
                boolean directory = entry.isDirectory();
                // The entry's getSize goes into the argument that the RAR saver fills with the
                // uncompressed size, and -1 goes into the compressed-size argument.
                Utils.assertIsItSafeToExtractEntry(name, packedSize, -1, securityOptions);
                addEntry(result, name, packedSize, directory);
                entry = sevenZFile.getNextEntry();
                entriesCount--;
            }
        } catch (ArchiveSecurityException ex) {
            // Security failures skip the fallback and propagate unchanged.
            throw ex;
        } catch (Exception ex) {
            // Fall back to the commons-compress stream reader
            _logger.trace(ex, "84b0229085f1 - can't load 7ZIP with sevenz, trying to load it with commons");
            // The fallback opens a fresh stream on the file and restarts the count and safety
            // checks from the full limit.
            try (ArchiveInputStream in = loadCommonsArchive()) {
                org.apache.commons.compress.archivers.ArchiveEntry entry = in.getNextEntry();
                long entriesCount = maxEntriesCount;
                while (entry != null) {
                    checkEntriesCountLimit(maxEntriesCount, entriesCount);
                    String name = entry.getName();
                    long packedSize = entry.getSize();
                    boolean directory = entry.isDirectory();
                    Utils.assertIsItSafeToExtractEntry(name, packedSize, -1, securityOptions);
                    addEntry(result, name, packedSize, directory);
                    entry = in.getNextEntry();
                    entriesCount--;
                }
            } catch (Exception ex2) {
                _logger.warning(ex2, "1d82833cf5c6 - can't get entries of 7ZIP archive");
                // Only the fallback's exception is wrapped and thrown; the first reader's
                // exception was logged at trace level.
                throw new BelvoVioViewerException(ex2);
            }
        }
        return result;
    }

    /**
     * Folders are created from the name alone, while files also carry the size read from the
     * entry.
     */
    private void addEntry(List<ArchiveEntry> result, String entryName, long packedSize, boolean directory) {
        if (directory) {
            ArchiveEntry arEntry = ArchiveEntry.createFolder(entryName);
            result.add(arEntry);
        } else {
            ArchiveEntry arEntry = ArchiveEntry.createFile(entryName, packedSize);
            result.add(arEntry);
        }
    }

    @Override
    public List<ArchiveEntry> getFiles() {
        List<ArchiveEntry> result = new ArrayList<>();
        // Runs a full getAllEntries pass, including its limits and fallback, and keeps file
        // entries only.
        for (ArchiveEntry entry : getAllEntries()) {
            if (entry.isFile()) {
                result.add(entry);
            }
        }
        return result;
    }

    @Override
    public List<ArchiveEntry> getEntriesToRender() {
        List<ArchiveEntry> entriesToRender = getAllEntries();
        // A null or empty folder name makes the listing start at ROOT.
        if (StringExtensions.isNullOrEmpty(getFolderName())) {
            return filterEntries(entriesToRender, ArchiveEntry.ROOT);
        }
        ArchiveEntry folder = ArchiveEntry.createFolder(getFolderName());
        // The lookup relies on ArchiveEntry equality through List.contains; a folder that is not
        // listed ends in IllegalArgumentException instead of an empty result.
        if (entriesToRender.contains(folder)) {
            return filterEntries(entriesToRender, folder);
        }
        throw new IllegalArgumentException(ErrorMessages.createFolderNotFoundError(getFolderName()));
    }

    @Override
    public Result saveFile(String pathToEntry, OutputStream outputStream) {
        ArchiveSecurityOptions securityOptions = _loadOptions.getArchiveSecurityOptions();
        long maxEntriesCount = securityOptions.getMaxAllowedEntriesCount();
        // Both the requested path and each stored name go through changeDelimitersTo with '/', so
        // they are compared in the same delimiter form.
        String entryPath = ArchivePathUtil.changeDelimitersTo(pathToEntry, '/');
        try (SevenZFile sevenZFile = loadSevenzArchive()) {
            SevenZArchiveEntry entry = sevenZFile.getNextEntry();
            // Copy buffer of 1024 bytes, reused for each read of the matched entry.
            byte[] buf = new byte[1024];

            long entriesCount = maxEntriesCount;
            while (entry != null) {
                checkEntriesCountLimit(maxEntriesCount, entriesCount);
                String name = entry.getName();
                long packedSize = entry.getSize();
                String normalizedName = ArchivePathUtil.changeDelimitersTo(name, '/');
                Utils.assertIsItSafeToExtractEntry(name, packedSize, -1, securityOptions);
                // Exact, case-sensitive match on the converted names; the first matching entry
                // wins.
                if (entryPath.equals(normalizedName)) {
                    int len;
                    // SevenZFile.read returns data of the current entry only and -1 at its end, so
                    // the loop copies just the matched entry.
                    while ((len = sevenZFile.read(buf)) > 0) {
                        outputStream.write(buf, 0, len);
                    }
                    return Result.success();
                }
                entry = sevenZFile.getNextEntry();
                entriesCount--;
            }
        } catch (ArchiveSecurityException ex) {
            throw ex;
        } catch (Exception ex) {
            // Fall back to the commons-compress stream reader
            _logger.trace(ex, "8c00f71f3811 - can't load 7ZIP with sevenz saving file, trying to load it with commons");
            try (ArchiveInputStream in = loadCommonsArchive()) {
                org.apache.commons.compress.archivers.ArchiveEntry entry = in.getNextEntry();
                long entriesCount = maxEntriesCount;
                while (entry != null) {
                    checkEntriesCountLimit(maxEntriesCount, entriesCount);
                    String name = entry.getName();
                    long packedSize = entry.getSize();
                    String normalizedName = ArchivePathUtil.changeDelimitersTo(name, '/');
                    Utils.assertIsItSafeToExtractEntry(name, packedSize, -1, securityOptions);
                    if (entryPath.equals(normalizedName)) {
                        // The streaming reader is positioned at the matched entry, so copying from
                        // it yields only that entry's bytes.
                        StreamUtils.copy(in, outputStream);
                        return Result.success();
                    }
                    entry = in.getNextEntry();
                    entriesCount--;
                }
            } catch (Exception ex2) {
                _logger.warning(ex2, "1d82833cf5c6 - can't save entries of 7ZIP archive");
                throw new BelvoVioViewerException(ex2);
            }
        }
        // Reached when the reader that finished the walk matched no entry path.
        return Result.fail(ErrorMessages.createAttachmentNotFoundError(pathToEntry));
    }

    /**
     * Message prefix; checkEntriesCountLimit appends the limit and "+", so a limit of 100 gives
     * "Entries count is more than allowed: 100+".
     */
    public static final String ENTRIES_COUNT_IS_MORE_THAN_ALLOWED = "Entries count is more than allowed: ";

    /**
     * Throws once the remaining count is zero or below; maxEntriesCount serves only the message.
     */
    private void checkEntriesCountLimit(long maxEntriesCount, long entriesCount) {
        if (entriesCount <= 0) {
            throw new ArchiveSecurityException(ENTRIES_COUNT_IS_MORE_THAN_ALLOWED + maxEntriesCount + "+");
        }
    }

    /**
     * A null password is passed on as a null char array, otherwise as the password's characters;
     * any constructor failure is logged and wrapped.
     */
    private SevenZFile loadSevenzArchive() {
        try {
            return new SevenZFile(
                    getArchivePath().toFile(),
                    _password == null ? null : _password.toCharArray());
        } catch (Exception ex) {
            _logger.error(ex, "50dc6a427697 - can't load 7Zip archive with sevenz");
            throw new BelvoVioViewerException(ex);
        }
    }

    private ArchiveInputStream loadCommonsArchive() {
        InputStream fileStream = null;
        try {
            fileStream = Files.newInputStream(getArchivePath());
            return getArchiveStreamFactory().createArchiveInputStream(
                    ArchiveStreamFactory.SEVEN_Z,
                    fileStream
            );
        } catch (Exception ex) {
            // The file stream is closed here because no archive stream took it over; on success
            // the returned stream owns it, and closing that stream in the caller's
            // try-with-resources also closes the file stream.
            Utils.closeStream(fileStream);
            _logger.error(ex, "e49c9ef87e3d - can't load 7Zip archive with commons");
            throw new BelvoVioViewerException(ex);
        }
    }

    /**
     * Creates a default factory on first use; a factory set earlier through
     * setArchiveStreamFactory is returned instead.
     */
    public ArchiveStreamFactory getArchiveStreamFactory() {
        if (_archiveStreamFactory == null) {
            _archiveStreamFactory = new ArchiveStreamFactory();
        }
        return _archiveStreamFactory;
    }

    public void setArchiveStreamFactory(ArchiveStreamFactory archiveStreamFactory) {
        _archiveStreamFactory = archiveStreamFactory;
    }
}
