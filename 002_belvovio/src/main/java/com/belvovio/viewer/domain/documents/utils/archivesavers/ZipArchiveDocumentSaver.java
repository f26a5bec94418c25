/*
 * Lists and extracts ZIP entries. Commons Compress streaming reads archives opened without a
 * password, and the winzipaes library with an AESDecrypterBC decrypter handles them when a
 * password is given. Without a password, an unsupported compression method or encryption found
 * mid-walk switches listing to the winzipaes path, which appends into the same list. Both paths
 * apply the same entry-count cap and per-entry safety check, including compressed size, and pass
 * each entry through processEntry, which deduplicates and adds parent folders. saveFile mirrors
 * the two paths, matching entries by slash-normalized name and copying or decrypting the first
 * match.
 */
package com.belvovio.viewer.domain.documents.utils.archivesavers;

import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.common.ErrorMessages;
import com.belvovio.viewer.domain.documents.utils.ArchivePathUtil;
import com.belvovio.viewer.exception.ArchiveSecurityException;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.options.ArchiveSecurityOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.utils.Result;

import de.idyl.winzipaes.AesZipFileDecrypter;
import de.idyl.winzipaes.impl.AESDecrypterBC;
import de.idyl.winzipaes.impl.ExtZipEntry;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipException;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream;
import org.apache.commons.compress.archivers.zip.UnsupportedZipFeatureException;
import org.apache.commons.io.IOUtils;

public class ZipArchiveDocumentSaver extends ArchiveDocumentSaver {
    /**
     * Null selects the unencrypted streaming path; any non-null value selects winzipaes.
     */
    protected String mPassword;

    public ZipArchiveDocumentSaver(InputStream stream, String sourceFileName, String folderName, String password, LoadOptions loadOptions, ILogger logger) {
        super(stream, sourceFileName, folderName, loadOptions, logger);
        mPassword = password;
    }

    @Override
    protected List<ArchiveEntry> getAllEntries() {
        final List<ArchiveEntry> entries = new ArrayList<>();
        try {
            if (mPassword == null) {
                processZipWithoutPassword(entries);
            } else {
                processAesArchive(entries);
            }
        } catch (BelvoVioException ex) {
            throw ex;
        } catch (Exception e) {
            _logger.warning(e, "4d79ce3e3987 - can't get entries of ZIP archive");
            throw new BelvoVioViewerException(e);
        }
        return entries;
    }

    private void processZipWithoutPassword(List<ArchiveEntry> entries) throws IOException {
        ArchiveSecurityOptions archiveSecurityOptions = _loadOptions.getArchiveSecurityOptions();
        final long maxAllowedEntriesCount = archiveSecurityOptions.getMaxAllowedEntriesCount();

        try (final ZipArchiveInputStream archiveInputStream = loadJavazipArchive()) {
            ZipArchiveEntry entry = archiveInputStream.getNextZipEntry();
            long entriesCountLimit = maxAllowedEntriesCount;
            while (entry != null) {
                checkEntriesCountLimit(maxAllowedEntriesCount, entriesCountLimit);

                final String entryName = entry.getName();
                final long entrySize = entry.getSize();
                final long entryCompressedSize = entry.getCompressedSize();
                // Unlike tar, zip entries supply a compressed size, which the safety check
                // receives alongside the uncompressed size.
                Utils.assertIsItSafeToExtractEntry(entryName, entrySize, entryCompressedSize, archiveSecurityOptions);

                final boolean isEntryDirectory = entry.isDirectory();
                processEntry(entries, entryName, entrySize, isEntryDirectory);

                entriesCountLimit--;
                entry = archiveInputStream.getNextZipEntry();
            }
        } catch (ZipException e) {
            // Fall back to winzipaes when javazip rejects the compression method; an AES entry
            // (method 99, encrypted flag set) is reported as the encryption feature
            if (e instanceof UnsupportedZipFeatureException unsupported
                    && (unsupported.getFeature() == UnsupportedZipFeatureException.Feature.METHOD
                    || unsupported.getFeature() == UnsupportedZipFeatureException.Feature.ENCRYPTION)) {
                // Entries added before the failure stay in the list. The winzipaes walk rereads
                // the whole archive with a fresh count, and addEntryWhenNotExists keeps those
                // entries from being added twice.
                processAesArchive(entries);
            } else {
                throw e;
            }
        }
    }

    private void processAesArchive(List<ArchiveEntry> entries) throws IOException {
        ArchiveSecurityOptions archiveSecurityOptions = _loadOptions.getArchiveSecurityOptions();
        final long maxAllowedEntriesCount = archiveSecurityOptions.getMaxAllowedEntriesCount();

        final AesZipFileDecrypter aesZipFileDecrypter = loadWinzipaesArchive();
        try {
            List<ExtZipEntry> aesZipEntries = aesZipFileDecrypter.getEntryList();
            long entriesCountLimit = maxAllowedEntriesCount;
            for (final ExtZipEntry entry : aesZipEntries) {
                checkEntriesCountLimit(maxAllowedEntriesCount, entriesCountLimit);

                final String entryName = entry.getName();
                final long entrySize = entry.getSize();
                final long entryCompressedSize = entry.getCompressedSize();
                Utils.assertIsItSafeToExtractEntry(entryName, entrySize, entryCompressedSize, archiveSecurityOptions);

                final boolean isEntryDirectory = entry.isDirectory();
                processEntry(entries, entryName, entrySize, isEntryDirectory);

                entriesCountLimit--;
            }
        } finally {
            // Closed in finally so the file is released on a count or safety failure too.
            aesZipFileDecrypter.close();
        }
    }

    /**
     * Files and folders are handled alike: the entry is added if absent, and then a file outside
     * the root also adds its base folder, so a folder without its own directory record still
     * appears for rendering.
     */
    private void processEntry(List<ArchiveEntry> entries, String entryName, long entrySize, boolean isEntryDirectory) {
        if (isEntryDirectory) {
            final ArchiveEntry entry = ArchiveEntry.createFolder(entryName);
            addEntryWhenNotExists(entries, entry);
            addBaseFolderWhenNotExists(entries, entry);
        } else {
            final ArchiveEntry entry = ArchiveEntry.createFile(entryName, entrySize);
            addEntryWhenNotExists(entries, entry);
            addBaseFolderWhenNotExists(entries, entry);
        }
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
    public Result saveFile(String attachmentId, OutputStream outputStream) {
        ArchiveSecurityOptions archiveSecurityOptions = _loadOptions.getArchiveSecurityOptions();
        final long maxAllowedEntriesCount = archiveSecurityOptions.getMaxAllowedEntriesCount();

        // Normalizing both the id and each entry name to '/' lets an id written with other
        // separators match.
        String normalizedAttachmentId = ArchivePathUtil.changeDelimitersTo(attachmentId, '/');
        try {
            if (mPassword == null) {
                // This path has no winzipaes fallback; a stream failure on an encrypted entry is
                // caught below and reported as not found.
                try (final ZipArchiveInputStream zipFile = loadJavazipArchive()) {
                    ZipArchiveEntry zipEntry = zipFile.getNextZipEntry();
                    long entriesCountLimit = maxAllowedEntriesCount;
                    while (zipEntry != null) {
                        checkEntriesCountLimit(maxAllowedEntriesCount, entriesCountLimit);

                        final String entryName = zipEntry.getName();
                        final long entrySize = zipEntry.getSize();
                        final long entryCompressedSize = zipEntry.getCompressedSize();

                        String archiveEntryId = ArchivePathUtil.changeDelimitersTo(entryName, '/');
                        // The check runs on every entry reached before the match, so an earlier
                        // unsafe entry aborts the save.
                        Utils.assertIsItSafeToExtractEntry(entryName, entrySize, entryCompressedSize, archiveSecurityOptions);

                        if (normalizedAttachmentId.equals(archiveEntryId)) {
                            // ZipArchiveInputStream reads only the current entry's data, so this
                            // copies just the matched entry.
                            IOUtils.copy(zipFile, outputStream);
                            return Result.success();
                        }

                        entriesCountLimit--;
                        zipEntry = zipFile.getNextZipEntry();
                    }
                }
            } else {
                final AesZipFileDecrypter aesZipFileDecrypter = loadWinzipaesArchive();
                try {
                    List<ExtZipEntry> aesZipEntries = aesZipFileDecrypter.getEntryList();
                    long entriesCountLimit = maxAllowedEntriesCount;
                    for (final ExtZipEntry entry : aesZipEntries) {
                        checkEntriesCountLimit(maxAllowedEntriesCount, entriesCountLimit);

                        final String entryName = entry.getName();
                        final long entrySize = entry.getSize();
                        final long entryCompressedSize = entry.getCompressedSize();

                        final String archiveEntryId = ArchivePathUtil.changeDelimitersTo(entryName, '/');
                        Utils.assertIsItSafeToExtractEntry(entryName, entrySize, entryCompressedSize, archiveSecurityOptions);

                        if (normalizedAttachmentId.equals(archiveEntryId)) {
                            // Decrypts with the stored password directly into the output stream.
                            aesZipFileDecrypter.extractEntry(entry, outputStream, mPassword);
                            return Result.success();
                        }

                        entriesCountLimit--;
                    }
                } finally {
                    aesZipFileDecrypter.close();
                }
            }
        } catch (Exception e) {
            _logger.warning(e, "2e3b99bdfaf7 - can't get entries of ZIP archive");
            return Result.fail(ErrorMessages.createAttachmentNotFoundError(attachmentId));
        }
        return Result.fail(ErrorMessages.createAttachmentNotFoundError(attachmentId));
    }

    /**
     * Called before each entry with the remaining count. The count stays positive for the first
     * max entries, so with a max of 2 the third entry throws.
     */
    private void checkEntriesCountLimit(long maxAllowedEntriesCount, long entriesCountLimit) {
        if (entriesCountLimit <= 0) {
            throw new ArchiveSecurityException("Entries count is more than allowed: " + maxAllowedEntriesCount + "+");
        }
    }

    private ZipArchiveInputStream loadJavazipArchive() {
        try {
            // Entry names are decoded as UTF-8.
            return new ZipArchiveInputStream(new FileInputStream(getArchivePath().toFile()), "UTF-8");
        } catch (Exception e) {
            _logger.error(e, "0f95692b8cbc - can't load ZIP archive with javazip");
            throw new BelvoVioViewerException(e);
        }
    }

    private AesZipFileDecrypter loadWinzipaesArchive() {
        try {
            // Reads the archive by file path rather than through a stream; callers close it in
            // finally.
            return new AesZipFileDecrypter(getArchivePath().toFile(), new AESDecrypterBC());
        } catch (Exception e) {
            _logger.error(e, "b152cb98b18b - can't load ZIP archive with winzipaes");
            throw new BelvoVioViewerException(e);
        }
    }

    private void addBaseFolderWhenNotExists(List<ArchiveEntry> entries, ArchiveEntry archiveEntry) {
        // Root-level files add nothing; a file in a subfolder adds that folder once.
        if (archiveEntry.isFile() && archiveEntry.getBaseFolder() != ArchiveEntry.ROOT) {
            addEntryWhenNotExists(entries, archiveEntry.getBaseFolder());
        }
    }

    private void addEntryWhenNotExists(List<ArchiveEntry> entries, ArchiveEntry archiveEntry) {
        // Deduplication relies on ArchiveEntry equality, and the list keeps first-insertion order.
        if (!entries.contains(archiveEntry)) {
            entries.add(archiveEntry);
        }
    }
}
