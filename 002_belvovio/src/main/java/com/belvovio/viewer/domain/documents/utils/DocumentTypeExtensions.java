package com.belvovio.viewer.domain.documents.utils;

import com.aspose.ms.System.EnumExtensions;
import com.aspose.ms.System.Guid;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.adapters.StreamToFileTypeAdapter;
import com.belvovio.foundation.domain.DocumentType;
import com.belvovio.foundation.domain.FileType;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.foundation.utils.wrapper.stream.BelvoVioInputStream;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.utils.StreamUtils;

import java.io.InputStream;

/**
 * Maps extensions and streams to file type codes, and file types to display names taken from
 * DocumentTypeName.
 */
public class DocumentTypeExtensions
{
    // <summary>
    // Determines file type by extension
    // </summary>
    // <param name="extension">The file extension.</param>
    // <returns>
    // File type
    // </returns>
    public static int getFileType( String extension )
    {
        // The extension is cleaned first, so ".pdf " and "pdf\r\n" both reach Utils.getFileType as
        // "pdf"; letter case is left unchanged.
        return Utils.getFileType(cleanupExtension( extension ) );
    }
    // <summary>
    // Determines file type from stream.
    // </summary>   
    // <param name="stream">The document stream.</param>
    // <param name="password">The password of decryption</param>
    // <returns>
    // File type
    // </returns>
    public static int getFileType( InputStream stream, String password )
    {
        int fileType;

        // Create instance of expected implementation
        StreamToFileTypeAdapter fileTypeAdapter = new StreamToFileTypeAdapter();

        // Support any stream by wraping it into custom implementation (Input or Output)
        BelvoVioInputStream inputStream = new BelvoVioInputStream(stream);

        // Detect the file type, using the password only when one is given
        if (StringExtensions.isNullOrEmpty(password))
        {
            fileType = fileTypeAdapter.streamToFileType(inputStream);
        }
        else
        {
            // Use password for getting file type from encrypted files
            fileType = fileTypeAdapter.streamToFileType(inputStream, password);
        }
        return fileType;
    }

    /**
     * Builds a name "<id>.<FileType name in lower case>" for a stream given without a file name.
     * Every failure ends in BelvoVioViewerException with the same fixed message.
     */
    public static String tryGetUniqueFileName( InputStream stream, String password )
    {
        try
        {
            // Detection and the stream ID both read from fileContentStream, each through its own
            // stream from createAutoCloseableInputStream, never from the caller's stream directly.
            final ByteArrayStream fileContentStream = new ByteArrayStream(stream, true);
            int fileType = getFileType(fileContentStream.createAutoCloseableInputStream(), password);            

            // -1 means detection failed; the exception thrown here is caught below, logged and
            // replaced by one with the same message.
            if (fileType == -1)
            {
                throw new BelvoVioViewerException(StringExtensions.concat(new String[]{"Failed to determine file type from stream. ",
                        "Please use overloaded method which accepts stream as first parameter and file name as second ",
                        "e.g. GetDocumentInfo(InputStream fileStream, string fileName)" }));
            }

            else if (fileContentStream.available() > 0)
            {
                // Only content with bytes still available gets a name from its stream ID;
                // otherwise a fresh GUID is used below.
                String streamId = StreamUtils.getStreamID(fileContentStream.createAutoCloseableInputStream());
                return StringExtensions.format( "{0}.{1}", new Object[]{streamId,
                        StringExtensions.toLower(EnumExtensions.toString( FileType.class, fileType ))});
            }

            // "{0:D}" writes the GUID as 32 hex digits in hyphenated groups, so each call here
            // yields a new name.
            return StringExtensions.format( "{0:D}.{1}", new Object[]{Guid.newGuid().Clone(),
                    StringExtensions.toLower(EnumExtensions.toString( FileType.class, fileType ))});
        }
        catch (Exception ex)
        {
            // Every failure, including the -1 case above, is logged with its own message; the
            // thrown exception carries only the fixed text.
            ViewerLogger.error(ex, "69a7182c43f2 - {}", ex.getMessage());
            throw new BelvoVioViewerException(StringExtensions.concat(new String[]{"Failed to determine file type from stream. ",
                    "Please use overloaded method which accepts stream as first parameter and file name as second ",
                    "e.g. GetDocumentInfo(InputStream fileStream, string fileName)" }));
        }
    }

    // <summary>
    // Returns the BelvoVio library DocumentType instance by extension
    // </summary>
    /// <param name="extension">Extension of a document, e.g: '.pdf'</param>
    // <returns>
    // BelvoVio DocumentType enum value.
    // </returns>
    public static int getDocumentType( String extension )
    {
        // Same cleanup as getFileType, then the file type is reduced to its DocumentType category
        // code.
        int type = Utils.getFileType( cleanupExtension( extension ) );
        return DocumentType.getDocumentType(type);
    }

    // <summary>
    // Returns the document type name by extension
    // </summary>
    /// <param name="extension">Extension of a document, e.g: '.pdf'</param>
    // <returns>
    // Name of the document type.
    // </returns>
    public static String getDocumentTypeName( String extension )
    {
        // Two lookups: a direct name for a few file types, then a name from the category. The
        // fallback always yields a non-empty enum name, "Unknown" at worst.
        int type = Utils.getFileType( cleanupExtension( extension ) );
        String result = tryGetTypeName(type);
        // result is empty or a DocumentTypeName display name; equalsByName compares it with the
        // constant name regardless of case.
        if (StringExtensions.isNullOrEmpty(result) || DocumentTypeName.UNKNOWN.equalsByName(result))
        {
            result = getByDocumentType(type);
        }
        return result;
    }

    /**
     * Category codes 1 to 11 map to names; images and email are refined by the file type itself,
     * and any other code gives "Unknown".
     */
    private static String getByDocumentType( int type)
    {
        DocumentTypeName documentTypeName;
        switch (DocumentType.getDocumentType(type))
        {
            case 1:
                documentTypeName = DocumentTypeName.WORDS;
                break;

            case 2:
                documentTypeName = DocumentTypeName.PDF;
                break;

            case 3:
                documentTypeName = DocumentTypeName.SLIDES;
                break;

            case 4:
                documentTypeName = DocumentTypeName.CELLS;
                break;

            case 5:
                documentTypeName = getTypeNameForImage(type);
                break;

            case 6:
                documentTypeName = getTypeNameForEmail(type);
                break;

            case 7:
                documentTypeName = DocumentTypeName.DIAGRAM;
                break;

            case 8:
                documentTypeName = DocumentTypeName.PROJECT;
                break;

            case 9:
                documentTypeName = DocumentTypeName.CAD;
                break;

            case 10:
                documentTypeName = DocumentTypeName.NOTE;
                break;

            case 11:
                documentTypeName = DocumentTypeName.ARCHIVE;
                break;

            default:
                documentTypeName = DocumentTypeName.UNKNOWN;
                break;
        }

        return documentTypeName.getTypeName();
    }

    private static DocumentTypeName getTypeNameForEmail( int fileType)
    {
        // One email file type is shown with the Words layout
        return fileType == 46 ? DocumentTypeName.WORDS : DocumentTypeName.EMAIL;
    }

    /**
     * Within the image category a few file types get their own name, some the CAD or Pdf name; all
     * others are plain Image.
     */
    private static DocumentTypeName getTypeNameForImage(int fileType)
    {
        DocumentTypeName documentTypeName;
        switch (fileType)
        {
            case 29:
            case 30:
                documentTypeName = DocumentTypeName.TAGGEDIMAGE;
                break;

            case 57:
            case 58:
                documentTypeName = DocumentTypeName.CAD;
                break;

            case 28:
            case 155:
                documentTypeName = DocumentTypeName.PDF;
                break;

            case 59:
                documentTypeName = DocumentTypeName.DJVU;
                break;

            case 55:
                documentTypeName = DocumentTypeName.SVG;
                break;

            case 62:
                documentTypeName = DocumentTypeName.DICOM;
                break;

            default:
                documentTypeName = DocumentTypeName.IMAGE;
                break;
        }

        return documentTypeName;
    }

    /**
     * Returns "" rather than "Unknown" when no direct name exists, so the caller falls back to the
     * category lookup.
     */
    private static String tryGetTypeName( int fileType)
    {
        DocumentTypeName documentTypeName = DocumentTypeName.UNKNOWN;

        switch (fileType)
        {
            case 23:
                documentTypeName = DocumentTypeName.WORDS;
                break;

            case 93:
                documentTypeName = DocumentTypeName.PDF;
                break;

            default:
                break;
        }

        return documentTypeName == DocumentTypeName.UNKNOWN ? "" : documentTypeName.getTypeName();
    }

    private static String cleanupExtension( String extension )
    {
        // Trims dots, spaces, CR and LF from both ends only: "pdf." becomes "pdf", while ".tar.gz"
        // keeps its inner dot as "tar.gz".
        return StringExtensions.trim( extension, new char[]{'.', ' ', '\r', '\n'} );
    }
}
