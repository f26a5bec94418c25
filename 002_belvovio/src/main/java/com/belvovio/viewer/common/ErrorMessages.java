/*
 * Holds the viewer's fixed error texts as string constants and builds two messages that embed a
 * caller-supplied name. Two placeholder styles are used: the first three constants carry a %s slot
 * for printf-style formatting, while the two factory methods fill a {0} slot through
 * StringExtensions.format. A new message must be passed to the formatter that matches its
 * placeholder.
 */
package com.belvovio.viewer.common;

import com.aspose.ms.System.StringExtensions;

public class ErrorMessages {

    /**
     * Constants with %s must go through a printf-style formatter; shown unformatted, the literal
     * %s stays in the text.
     */
    public static final String NOT_NULL_AND_EMPTY_STRING_EXPECTED_ERROR = "Not null and not empty string is expected for param %s.";
    public static final String NUMBER_GREATER_THAN_ZERO_EXPECTED_ERROR = "The number greater than zero is expected %s.";
    public static final String NOT_EMPTY_ARRAY_OF_PAGES_EXPECTED = "Not empty array of page numbers is expected for param %s.";
    /**
     * The constants from here down take no argument and can be shown as they are.
     */
    public static final String REQUIRED_PALETTE_MISSING_ERROR = "Required palette is missing. Image data loading failed.";
    public static final String CORRUPTED_OR_DAMAGED_FILE_ERROR = "Could not load file. File is corrupted or damaged.";
    public static final String DGN_WRONG_FORMAT_ERROR = "Image loading failed: DGN V8 format is unsupported";
    public static final String FILE_TYPE_NOT_SUPPORTED_ERROR = "File type is not supported.";
    public static final String FILE_IS_ENCRYPTED_ERROR = "This file is encrypted and can't be opened due to missing encryption information.";
    public static final String UNSUPPORT_NUMBERS_FILE_FORMAT = "This file format is not supported. Only formats before 3.5 are supported.";
    public static final String OTP_OR_ODP_FILES_IS_ENCRYPTED = "Failed to open presentation with error: Some file content was encrypted, a password is required.";
    public static final String CAD_FILE_IS_ENCRYPTED = "Could not load the file. The file is encrypted by AutoDesk security toolkit and can be opened by AutoDesk applications only.";
    public static final String THIS_FILE_IS_PROTECTED_BY_RMS = "This file is protected by the Rights Management service (RMS) and therefore cannot be opened.";
    public static final String FAILED_TO_DETECT_FILE_TYPE = "Failed to detect file type.";
    public static final String UNSUPPORT_EXCEL_OLD_VERSION = "Excel2.1 or earlier file format is not supported. Only versions from Excel 5.0 are supported.";

    /**
     * Private so the class is used only through its static members.
     */
    private ErrorMessages() {
    }

    /**
     * Creates the attachment not found error.
     *
     * @param attachmentId the attachment identifier.
     * @return attachment not found error text.
     */
    public static String createAttachmentNotFoundError(String attachmentId) {
        return StringExtensions.format("Could not find '{0}' attachment.", new Object[]{attachmentId});
    }

    /**
     * Like createAttachmentNotFoundError, wraps the argument in a one-element array for the {0}
     * slot, e.g. "docs" gives The specified folder name 'docs' does not exist in the Archive!
     */
    public static String createFolderNotFoundError(String folderName) {
        return StringExtensions.format("The specified folder name '{0}' does not exist in the Archive!",
                new Object[]{folderName});
    }
}
