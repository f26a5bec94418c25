/*
 * Lists and extracts the entries of a tar archive through Commons Compress, as one
 * ArchiveDocumentSaver implementation. Every public operation reopens the archive file from
 * getArchivePath via loadArchive and walks its entries in order, so no read position is shared
 * between calls. getAllEntries builds folder and file entries, and getFiles and getEntriesToRender
 * filter that list. saveFile streams the first entry whose slash-normalized name matches the
 * requested id. Both walks enforce the configured entry-count cap and run the shared per-entry
 * safety check before they use an entry.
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

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;

public class TarArchiveDocumentSaver extends ArchiveDocumentSaver {
    /**
     * Created lazily by getArchiveStreamFactory; the setter lets callers supply a different
     * factory before the first load.
     */
    private ArchiveStreamFactory mArchiveStreamFactory;

    public TarArchiveDocumentSaver(InputStream stream, String sourceFileName, String folderName, LoadOptions loadOptions, ILogger logger) {
        super(stream, sourceFileName, folderName, loadOptions, logger);
    }

    @Override
    protected List<ArchiveEntry> getAllEntries() {
        ArchiveSecurityOptions archiveSecurityOptions = _loadOptions.getArchiveSecurityOptions();
        final long maxAllowedEntriesCount = archiveSecurityOptions.getMaxAllowedEntriesCount();

        final List<ArchiveEntry> entries = new ArrayList<>();
        try (final ArchiveInputStream archiveInputStream = loadArchive()) {
            org.apache.commons.compress.archivers.ArchiveEntry archiveEntry = archiveInputStream.getNextEntry();
            // The counter starts at the cap, is checked before each entry and is decremented after
            // it. With a cap of 3 the first three entries pass and a fourth throws; a cap of 0
            // rejects any non-empty archive.
            long entriesCountLimit = maxAllowedEntriesCount;
            while (archiveEntry != null) {
                if (entriesCountLimit <= 0) {
                    throw new ArchiveSecurityException("Entries count is more than allowed: " + maxAllowedEntriesCount + "+");
                }

                String entryName = archiveEntry.getName();
                final long entrySize = archiveEntry.getSize();
                final boolean isEntryDirectory = archiveEntry.isDirectory();
                // Tar entries carry no compressed size of their own, so -1 is passed in its place;
                // directories are checked as well as files.
                Utils.assertIsItSafeToExtractEntry(entryName, entrySize, -1, archiveSecurityOptions);

                if (isEntryDirectory) {
                    final ArchiveEntry folderEntry = ArchiveEntry.createFolder(entryName);
                    entries.add(folderEntry);
                } else {
                    final ArchiveEntry entry = ArchiveEntry.createFile(entryName, entrySize);
                    entries.add(entry);
                }

                entriesCountLimit--;
                archiveEntry = archiveInputStream.getNextEntry();
            }
        } catch (IOException e) {
            _logger.warning(e, "65a35e53f1b1 - can't get entries of RAR archive");
            throw new BelvoVioViewerException(e);
        }
        return entries;
    }

    @Override
    public List<ArchiveEntry> getFiles() {
        List<ArchiveEntry> files = new ArrayList<>();
        List<ArchiveEntry> entries = getAllEntries();
        for (ArchiveEntry archiveEntry : entries) {
            if (archiveEntry.isFile()) {
                files.add(archiveEntry);
            }
        }
        return files;
    }

    @Override
    public List<ArchiveEntry> getEntriesToRender() {
        List<ArchiveEntry> entries = getAllEntries();
        // A null or empty folder name lists the archive root.
        if (StringExtensions.isNullOrEmpty(getFolderName())) {
            return filterEntries(entries, ArchiveEntry.ROOT);
        }

        ArchiveEntry folderName = ArchiveEntry.createFolder(getFolderName());
        // The requested folder must match a directory entry read from the archive, otherwise the
        // call fails with IllegalArgumentException.
        if (!entries.contains(folderName)) {
            throw new IllegalArgumentException(ErrorMessages.createFolderNotFoundError(getFolderName()));
        }

        return filterEntries(entries, folderName);
    }

    @Override
    public Result saveFile(String attachmentId, OutputStream outputStream) {
        ArchiveSecurityOptions archiveSecurityOptions = _loadOptions.getArchiveSecurityOptions();
        final long maxAllowedEntriesCount = archiveSecurityOptions.getMaxAllowedEntriesCount();

        // Both the requested id and each entry name are converted to '/' delimiters, so an id
        // written with other separators still matches the stored name.
        attachmentId = ArchivePathUtil.changeDelimitersTo(attachmentId, '/');
        try (final ArchiveInputStream archiveInputStream = loadArchive()) {
            org.apache.commons.compress.archivers.ArchiveEntry archiveEntry = archiveInputStream.getNextEntry();
            long entriesCountLimit = maxAllowedEntriesCount;
            while (archiveEntry != null) {
                if (entriesCountLimit <= 0) {
                    throw new ArchiveSecurityException("Entries count is more than allowed: " + maxAllowedEntriesCount + "+");
                }

                String entryName = archiveEntry.getName();
                final long entrySize = archiveEntry.getSize();

                String archiveEntryId = ArchivePathUtil.changeDelimitersTo(entryName, '/');
                // This runs on every entry reached before the match, so an earlier entry that
                // fails it aborts the save even if the target itself would pass.
                Utils.assertIsItSafeToExtractEntry(entryName, entrySize, -1, archiveSecurityOptions);

                if (attachmentId.equals(archiveEntryId)) {
                    // The tar stream is positioned at the current entry, so the copy writes only
                    // that entry's bytes; the first matching entry wins.
                    StreamUtils.copy(archiveInputStream, outputStream);
                    return Result.success();
                }

                entriesCountLimit--;
                archiveEntry = archiveInputStream.getNextEntry();
            }
        } catch (Exception e) {
            _logger.warning(e, "589163968568 - can't save entries of TAR archive");
            throw new BelvoVioViewerException(e);
        }
        // Reached only after all entries were read without a match.
        return Result.fail(ErrorMessages.createAttachmentNotFoundError(attachmentId));
    }

    private ArchiveInputStream loadArchive() {
        try {
            // Opens a new file stream on each call and hands it to the returned stream, which
            // callers close in try-with-resources.
            return getArchiveStreamFactory().createArchiveInputStream(
                    ArchiveStreamFactory.TAR,
                    Files.newInputStream(getArchivePath()));
        } catch (Exception e) {
            _logger.error(e, "38a2207e6161 - can't load TAR archive with commons");
            throw new BelvoVioViewerException(e);
        }
    }

    /**
     * Returns the injected factory if one was set, otherwise creates a default one on first use
     * and reuses it afterwards.
     */
    public ArchiveStreamFactory getArchiveStreamFactory() {
        if (mArchiveStreamFactory == null) {
            mArchiveStreamFactory = new ArchiveStreamFactory();
        }

        return mArchiveStreamFactory;
    }

    public void setArchiveStreamFactory(ArchiveStreamFactory archiveStreamFactory) {
        this.mArchiveStreamFactory = archiveStreamFactory;
    }
}
