/*
 * Presents a single xz-compressed file as a one-entry archive, decompressing it with the tukaani
 * XZ library. The xz format holds one stream and no entry names, so the entry name is derived from
 * the source file name and the size is found by reading the decompressed data. Each call reopens
 * the file at getArchivePath through loadArchive, so listing and saving each decompress from the
 * start.
 */
package com.belvovio.viewer.domain.documents.utils.archivesavers;

import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.common.ErrorMessages;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.utils.Result;
import com.belvovio.viewer.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.tukaani.xz.XZInputStream;

public class XzArchiveDocumentSaver extends ArchiveDocumentSaver {
    public XzArchiveDocumentSaver(InputStream stream, String sourceFileName, String folderName, LoadOptions loadOptions, ILogger logger) {
        super(stream, sourceFileName, folderName, loadOptions, logger);
    }

    @Override
    protected List<ArchiveEntry> getAllEntries() {
        final List<ArchiveEntry> entries = new ArrayList<>();
        try (final XZInputStream inputStream = loadArchive()) {
            String entryName = Path.getFileNameWithoutExtension(_sourceFileName);
            // The size comes from reading the decompressed stream, so listing costs a full
            // decompression.
            final long entrySize = getStreamSizeReadingIt(inputStream);
            final ArchiveEntry entry = ArchiveEntry.createFile(entryName, entrySize);
            entries.add(entry);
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

    /**
     * Cuts at the last dot only: report.txt.xz gives report.txt, and a name without a dot is
     * returned unchanged.
     */
    private String extractFileNameTrimmingExtensionIfThereAreMoreThanOne(String fileName) {
        final int indexOfArchiveExtension = fileName.lastIndexOf('.');
        if (indexOfArchiveExtension == -1) {
            return fileName;
        }
        return fileName.substring(0, indexOfArchiveExtension);
    }

    @Override
    public List<ArchiveEntry> getEntriesToRender() {
        List<ArchiveEntry> entries = super.getEntriesToRender();
        // A null or empty folder name lists the root.
        if (StringExtensions.isNullOrEmpty(getFolderName())) {
            return filterEntries(entries, ArchiveEntry.ROOT);
        }

        ArchiveEntry folderName = ArchiveEntry.createFolder(getFolderName());
        // A named folder must appear among the entries, otherwise IllegalArgumentException is
        // thrown.
        if (!entries.contains(folderName)) {
            throw new IllegalArgumentException(ErrorMessages.createFolderNotFoundError(getFolderName()));
        }

        return filterEntries(entries, folderName);
    }

    @Override
    public Result saveFile(String attachmentId, OutputStream outputStream) {
        try (final XZInputStream inputStream = loadArchive()) {
            // The expected id is the source file name minus its last extension, and the attachment
            // id must equal it exactly; no delimiter normalization is applied.
            String expectedAttachmentId = extractFileNameTrimmingExtensionIfThereAreMoreThanOne(_sourceFileName);
            if (StringExtensions.equals(expectedAttachmentId, attachmentId)) {
                // Copies the whole decompressed stream, because it is the only entry.
                StreamUtils.copy(inputStream, outputStream);
                return Result.success();
            }
        } catch (IOException e) {
            _logger.warning(e, "f11613cb1b57 - can't get entries of XZ archive");
            throw new BelvoVioViewerException(e);
        }
        // Reached when the id did not match; the archive was still opened and closed first.
        return Result.fail(ErrorMessages.createAttachmentNotFoundError(attachmentId));
    }

    private XZInputStream loadArchive() {
        // Declared outside the try so the raw file stream can be closed when the XZInputStream
        // constructor fails, for example on a bad header, before any wrapper owns it.
        InputStream fileStream = null;
        try {
            fileStream = Files.newInputStream(getArchivePath());
            return new XZInputStream(fileStream);
        } catch (Exception e) {
            Utils.closeStream(fileStream);
            _logger.error(e, "e49c9ef87e3d - can't load XZ archive");
            throw new BelvoVioViewerException(e);
        }
    }
}
