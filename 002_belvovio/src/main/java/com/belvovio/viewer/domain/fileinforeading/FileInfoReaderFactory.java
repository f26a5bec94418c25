/*
 * Chooses the info reader for a file by mapping its FileType to a family in one switch. PDF,
 * word-processing, spreadsheet, presentation, OneNote, project and archive types each get their
 * family's reader, built with the exact type passed in, and every other type gets the default
 * reader. The class keeps no state and cannot be instantiated, so each create call returns a new
 * reader.
 */
package com.belvovio.viewer.domain.fileinforeading;

import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.fileinforeading.implementation.ArchiveFileInfoReader;
import com.belvovio.viewer.domain.fileinforeading.implementation.DefaultFileInfoReader;
import com.belvovio.viewer.domain.fileinforeading.implementation.OneNoteFileInfoReader;
import com.belvovio.viewer.domain.fileinforeading.implementation.PdfFileInfoReader;
import com.belvovio.viewer.domain.fileinforeading.implementation.PresentationFileInfoReader;
import com.belvovio.viewer.domain.fileinforeading.implementation.ProjectFileInfoReader;
import com.belvovio.viewer.domain.fileinforeading.implementation.SpreadsheetFileInfoReader;
import com.belvovio.viewer.domain.fileinforeading.implementation.WordProcessingFileInfoReader;

/**
 * Picks the file info reader of a file type's family; families that cannot be encrypted get the
 * default reader.
 */
public final class FileInfoReaderFactory {
    private FileInfoReaderFactory() {
    }

    public static IFileInfoReader create(FileType fileType) {
        // A null fileType throws NullPointerException here, as switching on a null enum always
        // does.
        switch (fileType) {
            case PDF:
                return new PdfFileInfoReader(fileType);
            case DOC:
            case DOCM:
            case DOCX:
            case ODT:
            case DOT:
            case DOTM:
            case DOTX:
            case RTF:
            case OTT:
                // RTF and the OpenDocument text types share the word-processing reader with the
                // DOC and DOT variants.
                return new WordProcessingFileInfoReader(fileType);
            case XLS:
            case XLSX:
            case XLSM:
            case XLSB:
            case XLT:
            case XLTX:
            case XLTM:
            case XLAM:
            case ODS:
            case OTS:
                return new SpreadsheetFileInfoReader(fileType);
            case PPT:
            case PPS:
            case PPSX:
            case PPTM:
            case PPTX:
            case PPSM:
            case ODP:
            case POT:
            case POTX:
            case POTM:
            case OTP:
                return new PresentationFileInfoReader(fileType);
            case ONE:
                return new OneNoteFileInfoReader(fileType);
            case MPP:
            case MPT:
                return new ProjectFileInfoReader(fileType);
            case ZIP:
            case SEVEN_ZIP:
            case RAR:
                return new ArchiveFileInfoReader(fileType);
            // Any FileType constant not listed above lands here, including constants added to the
            // enum later.
            default:
                return new DefaultFileInfoReader(fileType);
        }
    }
}
