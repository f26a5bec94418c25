/*
 * Lists and extracts the contents of an archive file read from getArchivePath(). It treats the
 * file first as a single BZip2-compressed file, and as a plain TAR when the BZip2 header is
 * rejected. getFiles and saveFile each reopen the file from the start, so neither depends on an
 * earlier call or on shared stream state. Both paths send each entry's name and size through
 * Utils.assertIsItSafeToExtractEntry before the entry is listed or copied. The TAR path stops with
 * an ArchiveSecurityException once the entry count passes the limit from the load options, while
 * other failures are logged and wrapped in BelvoVioViewerException.
 */
package com.belvovio.viewer.domain.documents.utils.archivesavers;

import com.aspose.ms.System.IO.Path;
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

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;
import org.apache.commons.io.IOUtils;

public class Bz2ArchiveDocumentSaver extends ArchiveDocumentSaver {

    public Bz2ArchiveDocumentSaver(
            InputStream stream,
            String sourceFileName,
            LoadOptions loadOptions,
            ILogger logger
    ) {
        super(stream, sourceFileName, StringExtensions.Empty, loadOptions, logger);
    }

    @Override
    protected List<ArchiveEntry> getAllEntries() {
        ArchiveSecurityOptions archiveSecurityOptions = _loadOptions.getArchiveSecurityOptions();
        // The limit is read once here and passed down, so the TAR loop counts against this single
        // value.
        long entriesCountLimit
                = archiveSecurityOptions
                .getMaxAllowedEntriesCount();
        List<ArchiveEntry> result = new ArrayList<>();
        try {
            tryToGetAllEntries(
                    archiveSecurityOptions,
                    entriesCountLimit,
                    result
            );
            return result;
        } catch (ArchiveSecurityException ex) {
            // Security violations are rethrown unchanged so callers can tell them apart from read
            // failures, which are wrapped in BelvoVioViewerException.
            throw ex;
        } catch (Exception ex) {
            // Any other failure, such as an IOException that is not the BZip2 format error, is
            // logged and wrapped.
            _logger.warning(ex, "92635c5969df - can't get entries of BZ2 archive");
            throw new BelvoVioViewerException(ex);
        }
    }

    private void tryToGetAllEntries(
            ArchiveSecurityOptions archiveSecurityOptions,
            long entriesCountLimit,
            List<ArchiveEntry> result
    ) throws IOException {

        // The BZip2 constructor reads the stream header, so a file without the BZip2 signature
        // fails right here and lands in the catch below before any entry is built.
        try (BZip2CompressorInputStream archiveInputStream = openBZip2Archive()) {

            /*
            Archive contains one single entry
             */
            String entryName =
                    Path.getFileNameWithoutExtension(_sourceFileName);
            // Plain BZip2 stores no name or size, so the name comes from the source file with its
            // last extension dropped (report.txt.bz2 gives report.txt), and the size is found by
            // decompressing the whole stream.
            long entrySize = getStreamSizeReadingIt(archiveInputStream);

            // The check runs before the entry is added, so an archive that fails it yields no list
            // at all.
            Utils.assertIsItSafeToExtractEntry(
                    entryName,
                    entrySize,
                    -1,
                    archiveSecurityOptions
            );

            ArchiveEntry entry = ArchiveEntry.createFile(
                    entryName,
                    entrySize
            );
            result.add(entry);

        } catch (IOException ex) {

            // Only logged at debug level because a header rejection is the expected signal to
            // retry the file as TAR. The exact message text from the BZip2 reader decides the
            // fallback, and any other IOException is rethrown at the end.
            _logger.debug(ex, "4ec8d1a11343");

            /*
            Archive is not BZip2-compressed, read it as TAR
             */
            if ("Stream is not in the BZip2 format".equals(ex.getMessage())) {
                try (TarArchiveInputStream archiveInputStream = loadTarArchive()) {
                    org.apache.commons.compress.archivers.ArchiveEntry archiveEntry =
                            archiveInputStream.getNextEntry();
                    // Counts down from the limit. With a limit of 2 and three entries, the first
                    // two are added (2 to 1, then 1 to 0), and the third finds 0 and throws
                    // "Entries count is more than allowed: 2+". A limit of 0 rejects any TAR that
                    // has an entry.
                    long numberOfEntriesLeft = entriesCountLimit;
                    while (archiveEntry != null) {
                        if (numberOfEntriesLeft > 0) {
                            String entryName = archiveEntry.getName();
                            // TAR headers carry the size, so unlike the BZip2 path no
                            // decompression is needed to check it.
                            long entrySize = archiveEntry.getSize();
                            Utils.assertIsItSafeToExtractEntry(
                                    entryName,
                                    entrySize,
                                    -1,
                                    archiveSecurityOptions
                            );

                            ArchiveEntry entry = ArchiveEntry.createFile(
                                    entryName,
                                    entrySize
                            );
                            result.add(entry);
                        } else {
                            throw new ArchiveSecurityException(
                                    "Entries count is more than allowed: " +
                                            entriesCountLimit + "+"
                            );
                        }
                        archiveEntry = archiveInputStream.getNextEntry();
                        numberOfEntriesLeft--;
                    }
                }
            } else {
                throw ex;
            }
        }
    }

    @Override
    public List<ArchiveEntry> getFiles() {
        // Every entry built in getAllEntries is created as a file, so the full list is returned
        // without filtering.
        return getAllEntries();
    }

    @Override
    public Result saveFile(String attachmentId, OutputStream outputStream) {
        ArchiveSecurityOptions archiveSecurityOptions = _loadOptions.getArchiveSecurityOptions();
        long entriesCountLimit =
                archiveSecurityOptions.getMaxAllowedEntriesCount();
        // Normalising the requested id to '/' lets it match entry names that are normalised the
        // same way, whichever separator the caller used.
        String attachmentPath = ArchivePathUtil
                .changeDelimitersTo(attachmentId, '/');
        try {
            boolean isAttachmentFound = tryToSaveFile(
                    outputStream,
                    archiveSecurityOptions,
                    entriesCountLimit,
                    attachmentPath
            );
            // A false result with no exception means no entry matched, which falls through to the
            // not-found failure.
            if (isAttachmentFound)
                return Result.success();
        } catch (ArchiveSecurityException ex) {
            throw ex;
        } catch (Exception ex) {
            _logger.warning(ex, "92635c5969df - can't get entries of BZ2 archive");
            throw new BelvoVioViewerException(ex);
        }
        return Result.fail(ErrorMessages.createAttachmentNotFoundError(attachmentId));
    }

    private boolean tryToSaveFile(
            OutputStream outputStream,
            ArchiveSecurityOptions archiveSecurityOptions,
            long entriesCountLimit,
            String attachmentPath
    ) throws IOException {
        // This stream is read only by the copy; if the names don't match, it is closed unread.
        try (BZip2CompressorInputStream archiveInputStream = openBZip2Archive()) {
            String entryName =
                    Path.getFileNameWithoutExtension(_sourceFileName);
            // The uncompressed size is measured on a separate stream, so the stream copied below
            // is not consumed by the check.
            long entrySize;
            try (BZip2CompressorInputStream sizeInputStream = openBZip2Archive()) {
                entrySize = getStreamSizeReadingIt(sizeInputStream);
            }
            Utils.assertIsItSafeToExtractEntry(
                    entryName,
                    entrySize,
                    -1,
                    archiveSecurityOptions
            );
            // Uses the same delimiter normalisation as the requested id, so the two compare on
            // equal terms.
            String securedEntryName =
                    ArchivePathUtil.changeDelimitersTo(
                            entryName, '/');
            if (attachmentPath.equals(securedEntryName)) {
                IOUtils.copy(archiveInputStream, outputStream);
                return true;
            }
        } catch (IOException ex) {

            _logger.debug(ex, "4ec8d1a11343");

            /*
            Archive is not BZip2-compressed, read it as TAR
             */
            if ("Stream is not in the BZip2 format".equals(ex.getMessage())) {
                // Same fallback rule as in tryToGetAllEntries: only the BZip2 header rejection
                // switches to TAR.
                try (TarArchiveInputStream tarArchiveStream = loadTarArchive()) {
                    org.apache.commons.compress.archivers.ArchiveEntry archiveEntry =
                            tarArchiveStream.getNextEntry();
                    long numberOfEntriesLeft = entriesCountLimit;
                    // Entries are checked and counted in order up to the first match. A matching
                    // entry that lies past the limit is never reached, and the call throws
                    // instead.
                    while (archiveEntry != null) {
                        if (numberOfEntriesLeft > 0) {
                            String entryName = archiveEntry.getName();
                            long entrySize = archiveEntry.getSize();
                            Utils.assertIsItSafeToExtractEntry(
                                    entryName,
                                    entrySize,
                                    -1,
                                    archiveSecurityOptions
                            );
                            String securedEntryName =
                                    ArchivePathUtil.changeDelimitersTo(
                                            entryName, '/');
                            if (attachmentPath.equals(securedEntryName)) {
                                // After getNextEntry, the TAR stream reads only the current
                                // entry's data, so the copy writes just the matched file.
                                IOUtils.copy(tarArchiveStream, outputStream);
                                return true;
                            }
                            archiveEntry = tarArchiveStream.getNextEntry();
                            numberOfEntriesLeft--;
                        } else {
                            throw new ArchiveSecurityException(
                                    "Entries count is more than allowed: " +
                                            entriesCountLimit + "+"
                            );
                        }
                    }
                }
            } else {
                throw ex;
            }
        }
        // Reached when the BZip2 name doesn't match or when the TAR holds no matching entry.
        return false;
    }

    /**
     * Opens a new BZip2 stream from the archive path; header errors are thrown as IOException.
     */
    private BZip2CompressorInputStream openBZip2Archive() throws IOException {
        // The file stream is closed if the header check fails, since the caller never receives an
        // object that would close it.
        InputStream stream = Files.newInputStream(getArchivePath());
        try {
            return new BZip2CompressorInputStream(stream);
        } catch (IOException ex) {
            stream.close();
            throw ex;
        }
    }

    /**
     * Any failure to open the file is logged and rethrown as BelvoVioViewerException; TAR headers
     * are read only later, by getNextEntry.
     */
    private TarArchiveInputStream loadTarArchive() {
        try {
            return new TarArchiveInputStream(Files.newInputStream(getArchivePath()));
        } catch (Exception ex) {
            _logger.error(ex, "e26a6f9544ad - can't load BZ2 archive as TAR");
            throw new BelvoVioViewerException(ex);
        }
    }
}
