/*
 * Lists and extracts what a GZIP file read from getArchivePath() holds, and each call reopens the
 * file through loadArchive. A source name ending in .tgz, .tar.gz, .txz or .tar.xz marks the
 * decompressed data as a TAR, which is handed to a nested TarArchiveDocumentSaver for listing or
 * extraction. Otherwise the archive is treated as one file, named from the GZIP header, then from
 * the source name, then "Unknown". saveFile accepts either that name or "Unknown" as the id for
 * the single file. I/O failures are logged and wrapped in BelvoVioViewerException.
 */
package com.belvovio.viewer.domain.documents.utils.archivesavers;

import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.common.ErrorMessages;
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
import java.util.Iterator;
import java.util.List;

import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.apache.commons.compress.compressors.gzip.GzipParameters;

public class GzipArchiveDocumentSaver extends ArchiveDocumentSaver {

    /**
     * Name used when neither the header nor the source name gives one; saveFile also treats it as
     * an id that matches the single file.
     */
    private static final String UNKNOWN_FILE_NAME = "Unknown";

    public GzipArchiveDocumentSaver(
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
        List<ArchiveEntry> result = new ArrayList<>();
        try (GzipCompressorInputStream archiveInputStream = loadArchive()) {
            // The TAR decision looks only at the source name's suffix, not at the decompressed
            // content.
            boolean isTarGz = StringExtensions.endsWith(_sourceFileName, ".tgz", (short) 3)
                    || StringExtensions.endsWith(_sourceFileName, ".tar.gz", (short) 3)
                    || StringExtensions.endsWith(_sourceFileName, ".txz", (short) 3)
                    || StringExtensions.endsWith(_sourceFileName, ".tar.xz", (short) 3);

            // The header's stored name is checked on its own, with -1 as the size, before any data
            // is read.
            GzipParameters metadata = archiveInputStream.getMetaData();
            String metaFileName = metadata.getFilename();
            Utils.assertIsItSafeToExtractEntry(
                    metaFileName,
                    -1,
                    -1,
                    archiveSecurityOptions
            );

            String entryName = getContainedFileNameOrUnknown(metadata);
            if (isTarGz) {
                // The decompressed TAR is streamed into the inner saver, which spools it to its own
                // temporary file and deletes that file when it is closed.
                // Only the security options are carried over, so the inner saver enforces the
                // same limits on each TAR entry.
                LoadOptions newLoadOptions = new LoadOptions();
                newLoadOptions.setArchiveSecurityOptions(
                        _loadOptions.getArchiveSecurityOptions()
                );
                try (TarArchiveDocumentSaver saver = new TarArchiveDocumentSaver(
                        archiveInputStream,
                        entryName,
                        StringExtensions.Empty,
                        newLoadOptions,
                        _logger
                        )
                ){
                    List<ArchiveEntry> tarArchiveEntries = saver.getAllEntries();
                    result.addAll(tarArchiveEntries);
                }
            }
            else {
                // The uncompressed size is known only after reading the whole stream, so it is
                // checked afterwards with a null name, the name having been checked above.
                long entrySize = getStreamSizeReadingIt(archiveInputStream);
                Utils.assertIsItSafeToExtractEntry(
                        null,
                        entrySize,
                        -1,
                        archiveSecurityOptions
                );

                ArchiveEntry entry = ArchiveEntry.createFile(
                        entryName,
                        entrySize
                );
                result.add(entry);
            }
        } catch (IOException e) {
            _logger.warning(e, "183be31fcb31 - can't get entries of BZ2 archive");
            throw new BelvoVioViewerException(e);
        }
        return result;
    }

    @Override
    public List<ArchiveEntry> getFiles() {
        List<ArchiveEntry> entries = getAllEntries();
        // Removing through the iterator keeps the loop valid while the list shrinks. The
        // single-file branch creates only file entries, so any removed entry comes from the nested
        // TAR listing.
        for (Iterator<ArchiveEntry> it = entries.iterator(); it.hasNext();) {
            boolean isNotFile = !it.next().isFile();
            if (isNotFile) {
                it.remove();
            }
        }
        return entries;
    }

    @Override
    public Result saveFile(String attachmentId, OutputStream destination) {

        ArchiveSecurityOptions archiveSecurityOptions = _loadOptions.getArchiveSecurityOptions();
        try (GzipCompressorInputStream archiveInputStream = loadArchive()) {
            // Resolved before the branch so the single-file match below can use it.
            String containedFileName = getContainedFileNameOrUnknown(
                    archiveInputStream.getMetaData()
            );
            boolean isTarGz = StringExtensions.endsWith(_sourceFileName, ".tgz", (short) 3)
                    || StringExtensions.endsWith(_sourceFileName, ".tar.gz", (short) 3)
                    || StringExtensions.endsWith(_sourceFileName, ".txz", (short) 3)
                    || StringExtensions.endsWith(_sourceFileName, ".tar.xz", (short) 3);
            if (isTarGz) {
                GzipParameters metadata = archiveInputStream.getMetaData();

                String metaFileName = metadata.getFilename();
                Utils.assertIsItSafeToExtractEntry(
                        metaFileName,
                        -1,
                        -1,
                        archiveSecurityOptions
                );

                String entryName = getContainedFileNameOrUnknown(metadata);
                // Unlike getAllEntries, this passes the full load options to the nested saver and
                // returns its result as is, whether found or not.
                try (TarArchiveDocumentSaver saver = new TarArchiveDocumentSaver(
                        archiveInputStream,
                        entryName,
                        StringExtensions.Empty,
                        _loadOptions,
                        _logger
                        )) {
                    return saver.saveFile(attachmentId, destination);
                }
            }
            else if (StringExtensions.equals(containedFileName, attachmentId) ||
                    UNKNOWN_FILE_NAME.equals(attachmentId)
            ) {
                // Example: for notes.txt.gz with no name in the header, the contained name is
                // notes.txt, so an id of notes.txt or Unknown copies the whole decompressed
                // stream.
                StreamUtils.copy(archiveInputStream, destination);
                return Result.success();
            }
        } catch (IOException e) {
            _logger.warning(e, "592e32a8cb25 - can't get entries of GZIP archive");
            throw new BelvoVioViewerException(e);
        }
        // Reached only on the single-file path, when the id matches neither the contained name nor
        // "Unknown".
        return Result.fail(ErrorMessages.createAttachmentNotFoundError(attachmentId));
    }

    /**
     * Null and empty are treated alike at each step: first the header name, then the source name
     * without its last extension, then UNKNOWN_FILE_NAME, so the result is never empty.
     */
    private String getContainedFileNameOrUnknown(GzipParameters metaData) {
        String containedFileName = metaData.getFilename();
        if (StringExtensions.isNullOrEmpty(containedFileName)) {
            containedFileName = Path.getFileNameWithoutExtension(_sourceFileName);
        }
        if (StringExtensions.isNullOrEmpty(containedFileName)) {
            containedFileName = UNKNOWN_FILE_NAME;
        }
        return containedFileName;
    }

    private GzipCompressorInputStream loadArchive() {
        InputStream fileStream = null;
        try {
            fileStream = Files.newInputStream(getArchivePath());
            // GzipCompressorInputStream reads the header in its constructor, so a non-GZIP file
            // fails here; the opened file stream is closed before the failure is logged and
            // wrapped.
            return new GzipCompressorInputStream(fileStream);
        } catch (Exception ex) {
            Utils.closeStream(fileStream);
            _logger.error(ex, "752adf77af45 - can't load GZIP archive");
            throw new BelvoVioViewerException(ex);
        }
    }
}
