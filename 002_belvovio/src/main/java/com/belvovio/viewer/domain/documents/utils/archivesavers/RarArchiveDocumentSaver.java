/*
 * Lists and extracts entries of a RAR archive with the junrar library, reading the archive file at
 * getArchivePath with the stored password. getAllEntries and saveFile each reopen the archive
 * through loadArchive and walk the headers in order. Before a header is used, they check the
 * entry-count limit and call Utils.assertIsItSafeToExtractEntry with limits from the load options'
 * ArchiveSecurityOptions. ArchiveSecurityException passes out unchanged, and I/O failures are
 * logged and wrapped in BelvoVioViewerException.
 */
package com.belvovio.viewer.domain.documents.utils.archivesavers;

import com.github.junrar.Archive;
import com.github.junrar.rarfile.FileHeader;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.common.ErrorMessages;
import com.belvovio.viewer.exception.ArchiveSecurityException;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.options.ArchiveSecurityOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.utils.Result;
import com.belvovio.viewer.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RarArchiveDocumentSaver extends ArchiveDocumentSaver {

    /**
     * Kept for every loadArchive call, because the archive is reopened each time rather than held
     * open.
     */
    private final String mPassword;

    public RarArchiveDocumentSaver(InputStream stream, String entryName, String folderName, String password, LoadOptions loadOptions, ILogger logger) {
        super(stream, entryName, folderName, loadOptions, logger);
        this.mPassword = password;
    }

    @Override
    protected List<ArchiveEntry> getAllEntries() {
        ArchiveSecurityOptions securityOptions = _loadOptions.getArchiveSecurityOptions();
        long maxEntriesCount = securityOptions.getMaxAllowedEntriesCount();
        List<ArchiveEntry> result = new ArrayList<>();
        // Counts down from the limit and is tested before each header is used, so with a limit of
        // 3 the first three headers are accepted and the fourth throws; a limit of 0 rejects any
        // non-empty archive.
        long entriesCount = maxEntriesCount;
        try (Archive archive = loadArchive()) {
            for (FileHeader fileHeader : archive) {
                if (entriesCount <= 0) throw new ArchiveSecurityException("Entries count is more than allowed: " + maxEntriesCount + "+");
                String name = fileHeader.getFileName();
                long packedSize = fileHeader.getFullPackSize();
                long unpackedSize = fileHeader.getFullUnpackSize();
                // The check uses getFullUnpackSize and getFullPackSize, while the stored entry
                // size comes from getUnpSize in createArchiveEntry.
                Utils.assertIsItSafeToExtractEntry(name, unpackedSize, packedSize, securityOptions);
                ArchiveEntry entry = createArchiveEntry(fileHeader);
                result.add(entry);
                // Parent folders added here do not lower entriesCount, so the limit counts only
                // headers read from the archive.
                addBaseFolderWhenNotExists(result, entry);
                entriesCount--;
            }
        } catch (ArchiveSecurityException ex) {
            // Rethrown ahead of the IOException handler, so it is neither logged nor wrapped.
            throw ex;
        } catch (IOException ex) {
            _logger.warning(ex, "6cdc6c3f93bd - can't get entries of RAR archive");
            throw new BelvoVioViewerException(ex);
        }
        return result;
    }

    /**
     * Adds only the immediate base folder of a file entry, skipping ROOT by reference and skipping
     * duplicates through List.contains, so it depends on ArchiveEntry equality.
     */
    private void addBaseFolderWhenNotExists(List<ArchiveEntry> result, ArchiveEntry entry) {
        if (entry.isFile()) {
            ArchiveEntry baseFolder = entry.getBaseFolder();
            if (baseFolder != ArchiveEntry.ROOT && !result.contains(baseFolder)) {
                result.add(baseFolder);
            }
        }
    }

    private ArchiveEntry createArchiveEntry(FileHeader fileHeader) {
        if (fileHeader.isDirectory()) {
            return ArchiveEntry.createFolder(fileHeader.getFileName());
        } else {
            return ArchiveEntry.createFile(fileHeader.getFileName(), fileHeader.getUnpSize());
        }
    }

    @Override
    public List<ArchiveEntry> getFiles() {
        List<ArchiveEntry> result = new ArrayList<>();
        // Runs a full getAllEntries pass, with its security checks and added folders, then keeps
        // file entries only.
        for (ArchiveEntry entry : getAllEntries()) {
            if (entry.isFile()) {
                result.add(entry);
            }
        }
        return result;
    }

    @Override
    public Result saveFile(String pathToEntry, OutputStream outputStream) {
        ArchiveSecurityOptions securityOptions = _loadOptions.getArchiveSecurityOptions();
        long maxEntriesCount = securityOptions.getMaxAllowedEntriesCount();
        try (Archive archive = loadArchive()) {
            long entriesCount = maxEntriesCount;
            // Every header before the match is counted and checked, so a requested entry that lies
            // past the limit fails with ArchiveSecurityException even though it exists.
            for (FileHeader fileHeader : archive.getFileHeaders()) {
                if (entriesCount <= 0) {
                    throw new ArchiveSecurityException("Entries count is more than allowed: " + maxEntriesCount + "+");
                }
                String entryPath = fileHeader.getFileName();
                long compressedSize = fileHeader.getFullPackSize();
                long uncompressedSize = fileHeader.getFullUnpackSize();

                Utils.assertIsItSafeToExtractEntry(entryPath, uncompressedSize, compressedSize, securityOptions);

                // Exact, case-sensitive comparison with the stored header name; directory headers
                // are never copied.
                if (!fileHeader.isDirectory() && Objects.equals(entryPath, pathToEntry)) {
                    try (InputStream stream = archive.getInputStream(fileHeader)) {
                        StreamUtils.copy(stream, outputStream);
                        return Result.success();
                    } catch (Exception e) {
                        // A failed copy is only logged and the walk goes on, so the call can still
                        // end in the not-found result.
                        _logger.warning(e, "ac95d3ff2269 - RAR entry was skipped because of error: {}", fileHeader.getFileName());
                    }
                }
                entriesCount--;
            }
        } catch (ArchiveSecurityException ex) {
            throw ex;
        } catch (Exception ex) {
            _logger.error(ex, "ebbdb5de53c1 - can't get entries of RAR archive");
            throw new BelvoVioViewerException(ex);
        }
        return Result.fail(ErrorMessages.createAttachmentNotFoundError(pathToEntry));
    }

    /**
     * Reopens the file at getArchivePath on every call. Any failure is wrapped in
     * BelvoVioViewerException.
     */
    private Archive loadArchive() {
        try {
            return new Archive(getArchivePath().toFile(), mPassword);
        } catch (Exception ex) {
            _logger.error(ex, "e49c9ef87e3d - can't load GZIP archive");
            throw new BelvoVioViewerException(ex);
        }
    }
}
