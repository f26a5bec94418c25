/*
 * Works out which document format a seekable input stream holds and returns an integer type code,
 * or -1 when nothing matches. The public entry point runs a fixed chain of private detectors, and
 * the first one that returns something other than -1 decides the result. The detectors mix three
 * techniques: comparing leading bytes against dash-separated hex signatures produced by
 * BitConverter.toString, scanning text for markers, and trial-loading the stream through the
 * Aspose product libraries, Apache Commons Compress or the XZ decoder. The only state they share
 * is the stream's read position, so most detectors rewind to 0 first, and readBytes always does.
 * Some checks run only when particular bits are set in
 * AsposeProductsSet.ASPOSE_LICENSE_APPLY_FLAG.
 */
package com.belvovio.foundation.adapters;

import com.aspose.cells.LoadOptions;
import com.aspose.cells.Workbook;
import com.aspose.diagram.Diagram;
import com.aspose.email.MailMessage;
import com.aspose.email.MboxLoadOptions;
import com.aspose.email.MboxoStorageReader;
import com.aspose.email.MboxrdStorageReader;
import com.aspose.imaging.Image;
import com.aspose.imaging.fileformats.emf.EmfImage;
import com.aspose.imaging.fileformats.svg.SvgImage;
import com.aspose.imaging.fileformats.wmf.WmfImage;
import com.aspose.ms.System.BitConverter;
import com.aspose.ms.System.Diagnostics.Debug;
import com.aspose.ms.System.IO.EndOfStreamException;
import com.aspose.ms.System.IO.Path;
import com.aspose.ms.System.IO.Stream;
import com.aspose.ms.System.IO.StreamReader;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.Text.DecoderFallbackException;
import com.aspose.ms.System.Text.Encoding;
import com.aspose.ms.System.Text.RegularExpressions.Regex;
import com.aspose.ms.System.Xml.XmlAttribute;
import com.aspose.ms.System.Xml.XmlDocument;
import com.aspose.ms.System.Xml.XmlException;
import com.aspose.pdf.CgmLoadOptions;
import com.aspose.pdf.Document;
import com.aspose.pdf.EpubLoadOptions;
import com.aspose.pdf.XpsLoadOptions;
import com.aspose.slides.IPresentationInfo;
import com.aspose.slides.Presentation;
import com.aspose.slides.PresentationFactory;
import com.aspose.tasks.Project;
import com.aspose.words.FileFormatInfo;
import com.aspose.words.FileFormatUtil;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.license.aspose.AsposeProductsSet;
import com.belvovio.foundation.logging.BelvovioLogger;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.foundation.utils.common.MemoryStream;
import com.belvovio.foundation.utils.wrapper.stream.BelvoVioInputStream;
import com.belvovio.viewer.logging.ViewerLogger;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.apache.commons.io.IOUtils;
import org.tukaani.xz.XZInputStream;

public class StreamToFileTypeAdapter implements IStreamToFileTypeAdapter {
    /**
     * Multiline pattern whose first find returns the first line of the text without its line
     * terminator, because '.' does not match a line break; parseTextFormats uses it to count tabs
     * on the first row.
     */
    private static final Pattern LINE_PATTERN =
            Pattern.compile("^(.*$)", Pattern.MULTILINE);
    /**
     * Passes a null password, so an encrypted workbook or presentation is reported only if it
     * opens with a null password.
     */
    @Override
    public final int streamToFileType(BelvoVioInputStream documentStream) {
        return streamToFileType(documentStream,null);
    }
    /**
     * Once a detector returns a code, the later ones never see the stream, so moving a detector in
     * this chain changes which code wins for input that several of them accept. A
     * BelvoVioException thrown by detectIfCells is rethrown there and ends the whole chain.
     * detectIfTextFile is the last fallback; through parseTextFormats it can return 7 for
     * otherwise unrecognized text.
     */
    public final int streamToFileType(BelvoVioInputStream documentStream, String password) {
        int result = detectIfImage(documentStream);
        if (result == -1)
            result = detectIfTasksMpx(documentStream);
        if (result == -1)
            result = detectIfCad(documentStream);
        if (result == -1)
            result = detectIfSlides(documentStream,password);
        if (result == -1)
            result = detectIfPdf(documentStream);
        if (result == -1)
            result = detectIfDiagram(documentStream);
        if (result == -1)
            result = detectIfCells(documentStream,password);
        if (result == -1)
            result = detectIfMht(documentStream);
        if (result == -1)
            result = detectIfMail(documentStream);
        if (result == -1)
            result = detectIfWords(documentStream);
        if (result == -1)
            result = detectIfTasks(documentStream);
        if (result == -1)
            result = detectIfEpub(documentStream);
        if (result == -1)
            result = detectIfXps(documentStream);
        if (result == -1) {
            result = detectImageWithAspose(documentStream);
        }
        if (result == -1)
            result = detectIfDgn(documentStream);
        if (result == -1)
            result = detectIfArchive(documentStream);
        if (result == -1)
            result = detectIfCadWithAspose(documentStream);
        if (result == -1)
            result = detectIfNote(documentStream);
        if (result == -1)
            result = detectIfPcl(documentStream);
        if (result == -1)
            result = detectIfArchive(documentStream);
        if (result == -1)
            result = detectIfFods(documentStream);
        if (result == -1)
            result = detectIfTextFile(documentStream);
        return result;
    }

    /**
     * Tries the image detectors in a fixed order: plain byte signatures, flat XML drawings with an
     * ODG media type, gzip-wrapped SVG, gzip-wrapped images (only codes 173 and 174), and then the
     * PostScript-based check. The first code other than -1 is returned.
     */
    private int detectIfImage(BelvoVioInputStream documentStream) {
        int checkBySignaturesResult = detectIfImageBySignatures(documentStream);
        if (checkBySignaturesResult != -1) {
            return checkBySignaturesResult;
        }

        int checkOdgResult = detectIfFodg(documentStream);
        if (checkOdgResult != -1) {
            return checkOdgResult;
        }

        int checkSvgzResult = detectIfSvgz(documentStream);
        if (checkSvgzResult != -1) {
            return 170;
        }

        int checkifCompressedFormatResult = detectIfCompressedImageFormat(documentStream);
        if (checkifCompressedFormatResult != -1) {
            return checkifCompressedFormatResult;
        }

        int checkIfAIFormatResult = detectIfAIFormat(documentStream);
        if (checkIfAIFormatResult != -1) {
            return checkIfAIFormatResult;
        }

        return -1;
    }

    /**
     * Any stream whose first 16 bytes equal the XML declaration prefix given in the signature gets
     * 156. Because it runs second to last in the chain, earlier XML-aware detectors such as Words
     * or Cells have already had their chance.
     */
    private int detectIfFods(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);

        Map<String, Integer> cellSignatures = new HashMap<String, Integer>();
        cellSignatures.put("3C-3F-78-6D-6C-20-76-65-72-73-69-6F-6E-3D-22-31",
                156); // <?xml version="1
        return detectFileType(documentStream, cellSignatures);
    }

    /**
     * Compares the leading bytes of the stream with each table entry as an uppercase,
     * dash-separated hex string. For example, a file starting with bytes 42 4D becomes "42-4D" and
     * yields 35. Codes 29, 85 and 33 get extra checks after a match. If no table entry matches,
     * fixed-offset checks follow in this order: a 4-byte marker at offset 128, a 12-byte RIFF/WEBP
     * header, an 11-byte RIFF header, and two OpenDocument media types stored at fixed positions.
     */
    private int detectIfImageBySignatures(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);

        Map<String, Integer> imageSignatures = new HashMap<String, Integer>();

        imageSignatures.put("FF-D8-FF-E0", 32); // Jpeg JFIF/Exif
        imageSignatures.put("FF-D8-FF-E1", 32); // Jpeg JFIF/Exif
        imageSignatures.put("FF-D8-FF-E2", 32); // Jpeg JFIF/Exif
        imageSignatures.put("FF-D8-FF-E3", 32); // Jpeg JFIF/Exif
        imageSignatures.put("FF-D8-FF-E8", 32); // Jpeg JFIF/Exif
        imageSignatures.put("FF-D8-FF-DB", 32); // Jpeg JFIF/Exif

        imageSignatures.put("42-4D", 35);
        imageSignatures.put("89-50-4E-47-0D-0A-1A-0A", 33);
        imageSignatures.put("49-49-2A-00", 29);
        imageSignatures.put("4D-4D-00-2A", 29);
        imageSignatures.put("47-49-46-38-37-61", 34);
        imageSignatures.put("47-49-46-38-39-61", 34);
        imageSignatures.put("00-00-01-00", 36);
        imageSignatures.put("38-42-50-53-00-01", 37);
        imageSignatures.put("38-42-50-53-00-02", 171);
        imageSignatures.put("41-54-26-54-46-4F-52-4D", 59);
        imageSignatures.put("D7-CD-C6-9A", 60);
        imageSignatures.put("01-00-00-00", 61);
        imageSignatures.put("44-49-43-4D", 62);

        imageSignatures.put("00-00-00-0C-6A-50-20-20-0D-0A-87-0A-00-00-00-14-66-74-79-70-6A-70-6D-20",
                91);
        imageSignatures.put("00-00-00-0C-6A-50-20-20-0D-0A-87-0A", 85);
        imageSignatures.put("FF-4F-FF-51", 87);
        imageSignatures.put("C5-D0-D3-C6", 93);
        imageSignatures.put("FF-D8-FF-F7", 160);

        for (String signature : imageSignatures.keySet()) {
            // The byte count equals the number of dash-separated pairs; for example, "FF-D8-FF-E0"
            // gives 4.
            int len = StringExtensions.split(signature, '-').length;
            // A stream shorter than the signature being checked ends the whole method with -1. The
            // remaining table entries and the special checks below are skipped.
            if (documentStream.getLength() < len)
                return -1;
            String documentSignature = StringExtensions.Empty;
            // readExactly rewinds to 0, so every signature is compared from the start of the file.
            // If the read ends early, the exception is only logged, and the empty string can never
            // equal a signature.
            try {
                documentSignature = BitConverter.toString(readExactly(documentStream, len));
            } catch (EndOfStreamException e) {
                ViewerLogger.debug(e, "6692448232e5");
            }
            // Rewinding here makes the image-library probe for code 29 read the stream from its
            // first byte.
            documentStream.seek(0L, 0);
            if (StringExtensions.equals(documentSignature, signature)) {
                if (imageSignatures.get(signature).intValue() == 29 &&
                    Image.getFileFormat(documentStream.toInputStream()) == 65536L)
                    return 68; // Corel Draw uses the same type mark
                if (imageSignatures.get(signature).intValue() == 85) {
                    // Distinguish JPX by the "jpx " file type box within the first 24 bytes
                    documentStream.seek(0L, 0);
                    // A file that matched the 12-byte prefix but is shorter than 24 bytes gets -1
                    // rather than 85.
                    if (documentStream.getLength() < 24) return -1;
                    String jpxSignature = BitConverter.toString(readExactly(documentStream, 24));
                    documentStream.seek(0L, 0);
                    if (StringExtensions.endsWith(jpxSignature, "66-74-79-70-6A-70-78-20"))
                        return 89;
                }
                if (imageSignatures.get(signature).intValue() == 33) {
                    // Check and distinct to APNG
                    // apng contains "acTL" & "fcTL" props --> Frames info
                    String contentData = readString(documentStream, 10000);
                    documentStream.seek(0L, 0);
                    if (contentData.contains("acTL") && contentData.contains("fcTL")) {
                        return 179;
                    }
                }
                return imageSignatures.get(signature).intValue();
            }
        }
        // Special signatures
        try {
            // The marker must occupy bytes 128 to 131, the last four of the 132 bytes read.
            // Shorter streams give an empty string, which fails the test, and checking continues
            // below.
            String dicomSignature = documentStream.getLength() < 132 ? StringExtensions.Empty : BitConverter.toString(readExactly(documentStream, 132));
            if (StringExtensions.endsWith(dicomSignature, "44-49-43-4D"))
                return 62;
        } catch (RuntimeException re) {
            // nothing to do
            return -1;
        }
        // RIFF / WEBP
        try {
            // A stream under 12 bytes stops here with -1, so the CMX and OpenDocument checks never
            // run for it.
            if (documentStream.getLength() < 12) return -1;
            String webpSignature = Encoding.getASCII().getString(readExactly(documentStream, 12));
            // Example: "RIFF", followed by any four characters, followed by "WEBP", fills exactly
            // the 12 bytes and yields 65.
            if (Regex.isMatch(webpSignature, "^(RIFF)(.){4}(WEBP)$"))
                return 65;
        } catch (RuntimeException re) {
            // nothing to do
            return -1;
        }
        //   CMX, check for "RIFF" at the start and "CMX" at the end of the first 11 bytes, in hex form
        try {
            if (documentStream.getLength() < 11) return -1;
            // The first four of the 11 bytes must match 52-49-46-46 and the last three must match
            // 43-4D-58, which means bytes 8 to 10.
            String cmxSignature = BitConverter.toString(readExactly(documentStream, 11));
            documentStream.seek(0L, 0);
            if (StringExtensions.startsWith(cmxSignature, "52-49-46-46") && StringExtensions.endsWith(cmxSignature, "43-4D-58"))
                return 106;
        } catch (RuntimeException re) {
            // nothing to do
            return -1;
        }
        //   otg, ("mimetype" content starts at 30-th byte of file)
        try {
            // The 52-character template media type must end exactly at byte 90, so it occupies
            // bytes 38 to 89. Streams under 90 bytes return -1 here and also miss the ODG check
            // below, even when they are 81 bytes or longer.
            if (documentStream.getLength() < 90) return -1;
            String otgSignature = Encoding.getASCII().getString(readExactly(documentStream, 90));
            if (otgSignature.endsWith("application/vnd.oasis.opendocument.graphics-template"))
                return 159;
        } catch (Exception re) {
            BelvovioLogger.debug(re, "bb5a17d94acc");
            return -1;
        }
        //   odg, ("mimetype" content starts at 30-th byte of file)
        try {
            // The 43-character media type must occupy bytes 38 to 80. This is the final check, so
            // the method ends with either 86 or -1.
            if (documentStream.getLength() < 81) return -1;
            String odgSignature = Encoding.getASCII().getString(readExactly(documentStream, 81));
            if (!StringExtensions.endsWith(odgSignature, "application/vnd.oasis.opendocument.graphics"))
                return -1;
            return 86;
        } catch (RuntimeException re) {
            // nothing to do
            return -1;
        }
    }

    /**
     * The first line read must contain "%!PS-Adobe-", and both "%%EndComments" and "%%BoundingBox"
     * must appear within the first 1000 lines for the result to be 176. A PostScript file missing
     * either tag returns -1 here and may later receive 92 from parseTextFormats.
     */
    private int detectIfAIFormat(BelvoVioInputStream documentStream){
        documentStream.setPosition(0);
        String header = "%!PS-Adobe-";
        String endComments = "%%EndComments";
        String boundingBoxTag = "%%BoundingBox";
        // check first 1000 lines
        int linesLimit = 1000;
        int lineCounter = 0;
        boolean endCommentsFound = false;
        boolean boundingBoxTagFound = false;
        StreamReader rd = new StreamReader(documentStream);
        while (lineCounter < linesLimit && !rd.getEndOfStream()) {
            String input = rd.readLine();
            // Only non-null lines advance the counter, so the loop relies on getEndOfStream to
            // stop at the end of input.
            if (input != null) {
                // check first line for header
                if(lineCounter == 0) {
                    if (!input.contains(header)) {
                        return -1;
                    }
                }
                // check "%%EndComments" tag presence
                if(input.contains(endComments)) {
                    endCommentsFound = true;
                }
                // check "%%BoundingBox" tag presence
                if(input.contains(boundingBoxTag)) {
                    boundingBoxTagFound = true;
                }
                ++lineCounter;
            }
        }
        if (endCommentsFound && boundingBoxTagFound) {
            return 176;
        }
        return -1;
    }

    /**
     * detectIfArchive can itself return 170 when license bit 0x80 is set and the image library
     * loads the gzip stream as an SvgImage. Otherwise, for a gzip signature (152), the whole
     * payload is decompressed into memory and decoded with the JVM default charset. The result is
     * 170 only when checkIsSvg finds an svg element in that text.
     */
    private int detectIfSvgz(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);
        int fileType = detectIfArchive(documentStream);
        if (fileType == 170)
            return 170;
        else if (fileType == 152)
        {
            documentStream.setPosition(0);
            fileType = detectIfArchive(documentStream);
            if (fileType == 152)
            {
                documentStream.setPosition(0);
                try (ByteArrayStream arrayStream = new ByteArrayStream()) {
                    // decompress the gzip content and check it for svg markup
                    GzipCompressorInputStream compressorInputStream = new GzipCompressorInputStream((documentStream.toInputStream()));
                    IOUtils.copy(compressorInputStream, arrayStream);
                    String documentString = new String(arrayStream.toByteArray(), Charset.defaultCharset());

                    if (checkIsSvg(documentString))
                    {
                        return 170;
                    }
                } 
                catch (Exception re) {
                    BelvovioLogger.trace(re, "19c950ae9645");
                }
            }
        }
        return -1;
    }

    /**
     * Decompresses a gzip stream (152) fully into memory and runs detectIfImageBySignatures on the
     * payload. Only inner codes 60 and 61 are translated, to 174 and 173; these are the same codes
     * detectIfArchive returns when the image library loads a WmfImage or an EmfImage. Any other
     * inner image, or any failure, gives -1.
     */
    private int detectIfCompressedImageFormat(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);
        int fileType = detectIfArchive(documentStream);
        if (fileType == 152) {
            documentStream.setPosition(0);
            // decompress the gzip content and check it for image signatures
            try (ByteArrayStream arrayStream = new ByteArrayStream(new GzipCompressorInputStream(documentStream.toInputStream()))) {
                try (BelvoVioInputStream inputStream = new BelvoVioInputStream(arrayStream.createAutoCloseableInputStream())) {
                    int checkIfImageBySignatures = detectIfImageBySignatures(inputStream);
                    if (checkIfImageBySignatures == 60)
                        return 174;
                    else if (checkIfImageBySignatures == 61)
                        return 173;
                }
            } catch (Exception re) {
                BelvovioLogger.debug(re, "f3142f961def");
            }
        }
        return -1;
    }

    /**
     * Parses the entire stream as XML and returns 167 only when the root element carries an
     * office:mimetype attribute exactly equal to the ODG graphics media type. Non-XML input throws
     * during load. Parse errors with the listed messages are traced, other XML errors are logged
     * as errors, and every failure path returns -1.
     */
    private int detectIfFodg(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);

        try {
            XmlDocument document = new XmlDocument();
            document.load(documentStream);
            XmlAttribute mimeTypeAttribute = document.getDocumentElement().getAttributes().get_ItemOf("office:mimetype");
            if (mimeTypeAttribute != null && ("application/vnd.oasis.opendocument.graphics").equals(mimeTypeAttribute.getValue()))
                return 167;
        }
        catch (DecoderFallbackException de)
        {
            BelvovioLogger.trace(de, "8c97392068fe");
        }
        catch (XmlException xe)
        {
            // Parse errors expected for non-xml input are only traced
            if(xe.getMessage() != null
                    && (xe.getMessage().contains("Unexpected declaration markup was found.")
                        || xe.getMessage().contains("Invalid data")
                        || xe.getMessage().contains("\'meta\' is expected")
                        || xe.getMessage().contains("an attribute value was not quoted")
                        || xe.getMessage().contains("Text node cannot appear in this state.")
                        || xe.getMessage().contains("Document element did not appear.")))
            {
                BelvovioLogger.trace(xe, "801e4ecf9022");
            }
            else
            {
                BelvovioLogger.error(xe, "79512f544e09");
            }
        } catch (Exception re) {
            BelvovioLogger.debug(re, "703e0cd2f269");
        }
        return -1;
    }

    /**
     * Runs the format-specific sub-detectors first (PLT, CF2, OBJ, IGS, DWFX). The signature table
     * below is consulted only when all of them return -1, so a stream matching both gets the
     * sub-detector's code.
     */
    private int detectIfCad(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);

        Map<String, Integer> cadSignatures = new HashMap<String, Integer>();
        cadSignatures.put("41-43-31-30", 58);   // AC10
        cadSignatures.put("20-20-30-0D", 57);   //   0
        cadSignatures.put("20-20-30-0A", 57);   //  0
        cadSignatures.put("28-44-57-46-20-56", 76); // (DWF V

        //   plt, hplg (starts with ESC %)
        int result = detectIfPlt(documentStream);
        //   cf2, ("$BOF" can be faced within 100 bytes from the beginning of file)
        if (result == -1)
            result = detectIfCf2(documentStream);
        //   obj, (for searching "v  XX.X YY.Y ZZ.Z" string beginning we read first 1000 lines)
        if (result == -1)
            result = detectIfObj(documentStream);
        //   igs, (IGES file, S on 72 position)
        if (result == -1)
            result = detectIfIgs(documentStream);
        //  dwfx, (zip package with a dwfx manifest)
        if (result == -1) {
            result = detectIfDwfx(documentStream);
        }

        if (result == -1)
            return detectFileType(documentStream, cadSignatures);
        else
            return result;

    }

    /**
     * Requires the zip signature (39), then copies the whole stream into a byte array for
     * ZipInputStream. Each entry whose file name, with any directory part removed by
     * Path.getFileName, equals manifest.xml under comparison mode 3 is read and decoded as UTF-8.
     * The first such entry whose text contains "vnd.adsk-package.dwfx" gives 172. Any zip or read
     * error is logged at debug level and yields -1.
     */
    private int detectIfDwfx(BelvoVioInputStream documentStream) {
        int checkIsArchiveResult = detectIfArchiveBySignature(documentStream);
        if (checkIsArchiveResult == 39) {
            documentStream.setPosition(0);
            try (ZipInputStream zipInputStream = new ZipInputStream(new ByteArrayInputStream(documentStream.toBytes()))) {
                ZipEntry zipEntry;
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    if (StringExtensions.equals(Path.getFileName(zipEntry.getName()), "manifest.xml", (short) 3)) {
                        try (ByteArrayStream arrayStream = new ByteArrayStream(zipInputStream)) {
                            zipInputStream.closeEntry();
                            String content = readAsString(new MemoryStream(arrayStream.toByteArray()),null);
                            if (content.contains("vnd.adsk-package.dwfx"))
                                return 172;
                        }
                    }
                }
            } 
            catch (Exception e) {
                BelvovioLogger.debug(e, "3decf08bdd73");
            }
        }
        return -1;
    }

    /**
     * Reads the rest of the stream into a string, using UTF-8 when encoding is null.
     */
    private String readAsString(Stream stream, Encoding encoding) {
        StreamReader reader = new StreamReader(stream, encoding == null ? Encoding.getUTF8() : encoding);
        return reader.readToEnd();
    }

    /**
     * Scans up to 1000 lines and returns 98 when a line is exactly 80 characters long and has 'S'
     * at index 72, the 73rd column. For example, an 80-character first line ending in "S      1"
     * with the 'S' at index 72 matches.
     */
    private int detectIfIgs(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);
        int result = -1;

        int igsFileMaxDataLength = 72;
        int IgsFileMaxLineLength = 80;
        int linesLimit = 1000;
        int lineCounter = 0;
        StreamReader rd = new StreamReader(documentStream);
        String input = StringExtensions.Empty;
        // The loop continues only while the last line read is empty or exactly 80 characters long.
        // The first non-empty line of any other length ends the scan with -1.
        while (lineCounter < linesLimit && !rd.getEndOfStream() && (StringExtensions.isNullOrEmpty(input) || input.length() == IgsFileMaxLineLength)) {
            if (!StringExtensions.isNullOrEmpty(input)) {
                // This check runs on the line read in the previous pass; the first pass only
                // reads.
                if (input.charAt(igsFileMaxDataLength) == 'S') {
                    result = 98;
                    break;
                }
            }
            input = rd.readLine();
            ++lineCounter;
        }
        return result;
    }

    /**
     * Returns 166 if any of the first 1000 lines contains text matching the vertex pattern
     * anywhere, for example "v 1.0 -2.5 3.0". The stream is rewound before returning in both
     * cases.
     */
    private int detectIfObj(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);
        int linesLimit = 1000;
        int result = -1;
        String verticesMask = "v\\s[-+]?\\d*\\.?\\d*\\s[-+]?\\d*\\.?\\d*\\s[-+]?\\d*\\.?\\d";
        StreamReader rd = new StreamReader(documentStream);
        int lineCounter = 0;
        String input = StringExtensions.Empty;
        while (lineCounter < linesLimit && !rd.getEndOfStream()) {
            // The test applies to the line read in the previous iteration; the first pass only
            // reads a line.
            if (!StringExtensions.isNullOrEmpty(input)) {
                if (Regex.isMatch(input, verticesMask)) {
                    result = 166;
                    break;
                }
            }
            input = rd.readLine();
            ++lineCounter;
        }
        documentStream.setPosition(0);
        return result;
    }

    /**
     * Because readString reads exactly, a stream under 100 bytes gives an empty string and
     * therefore -1. Otherwise the first 100 bytes, decoded as ASCII, must contain "$BOF" for a
     * result of 163.
     */
    private int detectIfCf2(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);
        String cf2BeginningofFile = readString(documentStream, 100);

        if (cf2BeginningofFile.contains("$BOF")) {
            return 163;
        }

        return -1;
    }

    /**
     * Needs at least 1000 bytes and reads the stream in 1000-byte chunks into a single buffer.
     * Each chunk's first bytes are tested for the HP-GL/2 enter sequences and the two RS-232
     * sequences, and its full text is searched for initialization commands. The PJL prefix flag
     * persists across chunks, so the ENTER LANGUAGE line can be found in the same chunk as the
     * prefix or in a later one.
     */
    private int detectIfPlt(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);
        int bufferSize = 1000;
        boolean pjlEnterCommandFound = false;
        byte[] byteHeader = new byte[bufferSize];

        if (documentStream.getLength() < bufferSize)
            return -1;

        // The loop ends when a read returns 0 or less.
        while (documentStream.read(byteHeader, 0, byteHeader.length) > 0) {

            String hexHeader = BitConverter.toString(byteHeader);

            byte[] enterHpGl2Command1Header = new byte[]{0x1B, 0x25};
            byte[] enterHpGl2Command2Header = new byte[]{0x1B, 0x25, 0x2D};

            // Example: bytes 1B 25 31 42 give hex "1B-25-31-42", which starts with "1B-25"; byte 2
            // is '1', within '0'..'3', and byte 3 is 'B', so the result is 97. The second form is
            // the same with an extra 2D byte, which shifts the digit and 'B' one place right.
            if (hexHeader.startsWith(BitConverter.toString(enterHpGl2Command1Header)) && (byteHeader[2] >= '0' && byteHeader[2] <= '3') && byteHeader[3] == 'B'
                    || hexHeader.startsWith(BitConverter.toString(enterHpGl2Command2Header)) && (byteHeader[3] >= '0' && byteHeader[3] <= '3') && byteHeader[4] == 'B')
                return 97;

            byte[] rs232CommandOn = new byte[]{0x1B, 0x2E, 0x59};
            byte[] rs232CommandOn2 = new byte[]{0x1B, 0x2E, 0x28};

            if (hexHeader.startsWith(BitConverter.toString(rs232CommandOn)) || hexHeader.startsWith(BitConverter.toString(rs232CommandOn2)))
                return 97;

            // Carriage returns and line feeds are removed, so "IN;" and "PA;" on separate lines
            // still match "IN;PA;".
            String stringHeader = Encoding.getDefault().getString(byteHeader, 0, bufferSize)
                    .replace("\r", StringExtensions.Empty).replace("\n", StringExtensions.Empty);

            if (stringHeader.contains("IN;PA;") || stringHeader.contains("INPA;") || stringHeader.contains("IN;PU;") || stringHeader.contains("INPU;"))
                return 97;

            byte[] pjlCommand = new byte[]{0x1B, 0x25, 0x2D, 0x31, 0x32, 0x33, 0x34, 0x35, 0x58, 0x40, 0x50, 0x4A, 0x4C};
            if (hexHeader.contains(BitConverter.toString(pjlCommand)))
                pjlEnterCommandFound = true;

            // The spaces in the pattern are optional, so both "PJL ENTER LANGUAGE = HPGL2" and
            // "PJLENTERLANGUAGE=HPGL2" match, but only after the PJL prefix bytes have been seen.
            if (pjlEnterCommandFound && Regex.isMatch(stringHeader, "PJL ?ENTER ?LANGUAGE ?= ?HPGL2", 66))
                return 97;
        }

        return -1;
    }

    /**
     * Both signatures map to 46, so the order in which the map is iterated does not change a
     * positive result.
     */
    private int detectIfMht(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);
        Map<String, Integer> mhtSignatures = new HashMap<String, Integer>();
        mhtSignatures.put("4D-49-4D-45-2D-56-65-72-73-69-6F-6E-3A-20-31-2E", 46); //   MIME-Version: 1.
        mhtSignatures.put("46-72-6F-6D-3A-20", 46); //   From:
        return detectFileType(documentStream, mhtSignatures);
    }

    /**
     * Public check for the single 4-byte signature that maps to 22; it returns false for streams
     * shorter than 4 bytes.
     */
    public boolean isPdf(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);
        Map<String, Integer> pdfSignatures = new HashMap<String, Integer>();
        pdfSignatures.put("25-50-44-46", 22);
        int result = detectFileType(documentStream, pdfSignatures);
        return result == 22;
    }

    /**
     * Code 96 from the 3-byte signature is only provisional. detectIfCgm must then load the stream
     * with CgmLoadOptions, and if that load fails the result becomes -1 so the chain moves on.
     */
    private int detectIfPdf(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);
        Map<String, Integer> pdfSignatures = new HashMap<String, Integer>();
        pdfSignatures.put("25-50-44-46", 22);
        pdfSignatures.put("25-21-50-53", 92);
        pdfSignatures.put("00-3F-00", 96);

        int result = detectFileType(documentStream, pdfSignatures);
        if (result == 96)
            result = detectIfCgm(documentStream);
        return result;
    }


    /**
     * Maps the Words library's detected load format to this class's codes; an unmapped format or
     * any exception gives -1. The broad results 7 and 23 are re-examined: an archive code from
     * detectIfArchive wins first, and otherwise any result from parseTextFormats other than -1
     * replaces them.
     */
    private int detectIfWords(BelvoVioInputStream documentStream) {
        int result = -1;
        documentStream.setPosition(0);

        Map<Integer, Integer> wordsTypes = new HashMap<Integer, Integer>();
        wordsTypes.put(10, 0);
        wordsTypes.put(20, 2);
        wordsTypes.put(11, 3);
        wordsTypes.put(23, 4);
        wordsTypes.put(22, 5);
        wordsTypes.put(21, 1);
        wordsTypes.put(30, 6);
        wordsTypes.put(63, 133);
        wordsTypes.put(60, 8);
        wordsTypes.put(61, 10);
        wordsTypes.put(50, 25);
        wordsTypes.put(52, 64);
        wordsTypes.put(62, 7);
        wordsTypes.put(65, 23);
        wordsTypes.put(53, 175);

        try {
            FileFormatInfo wordsFileFormatInfo = FileFormatUtil.detectFileFormat(documentStream.toInputStream());
            if (wordsTypes.containsKey(wordsFileFormatInfo.getLoadFormat())) {
                result = wordsTypes.get(wordsFileFormatInfo.getLoadFormat()).intValue();
            }
        }
        catch (Exception e) {
            return -1;
        }

        // Example: a stream the Words library reports with load format 62 starts as 7. If
        // detectIfArchive returns -1 and parseTextFormats finds an svg element, the method returns
        // 55 instead.
        if (result == 7 || result == 23) {

            documentStream.setPosition(0);
            int archiveFileType = detectIfArchive(documentStream);
            if (archiveFileType != -1)
                return archiveFileType;


            //check if text file corresponds to one of formats with particular syntax
            int textFileType = parseTextFormats(documentStream);
            if (textFileType != -1)
                return textFileType;
        }

        return result;
    }

    /**
     * Maps the Cells library's file format type to this class's codes; 6 and 46 both become 12,
     * and 56 and 62 both become 169. An unmapped type or any ordinary exception gives -1. Format
     * type 25 instead raises BelvoVioException, which is rethrown and propagates out of
     * streamToFileType.
     */
    private int detectIfCells(BelvoVioInputStream documentStream, String password) {
        documentStream.setPosition(0);

        Map<Integer, Integer> cellsTypes = new HashMap<Integer, Integer>();

        cellsTypes.put(6, 12);
        cellsTypes.put(5, 11);
        cellsTypes.put(1, 15);
        cellsTypes.put(14, 9);
        cellsTypes.put(55, 66);
        cellsTypes.put(16, 14);
        cellsTypes.put(7, 13);
        cellsTypes.put(46, 12);
        cellsTypes.put(8, 83);
        cellsTypes.put(9, 84);
        cellsTypes.put(52, 110);
        cellsTypes.put(10, 153);
        cellsTypes.put(59, 156);
        cellsTypes.put(60, 157);
        cellsTypes.put(56, 169);
        cellsTypes.put(62, 169);

        try {
            com.aspose.cells.FileFormatInfo cellsFileFormatInfo = com.aspose.cells.FileFormatUtil.detectFileFormat(documentStream.toInputStream());
            int fileFormatType = cellsFileFormatInfo.getFileFormatType();
            if (fileFormatType == 25)
                throw new BelvoVioException("Excel2.1 or earlier file format is not supported.");

            if (cellsTypes.containsKey(fileFormatType)) {
                // encrypted workbooks are detected only if they open with the given password
                if (cellsFileFormatInfo.isEncrypted()) {
                    try {
                        LoadOptions loadOptions = new LoadOptions();
                        loadOptions.setPassword(password);
                        documentStream.setPosition(0);
                        // The full workbook load is the password test; the object is discarded,
                        // and any load failure turns the match into -1.
                        new Workbook(documentStream.toInputStream(), loadOptions);
                    } 
                    catch (Exception e) {
                        return -1;
                    }
                }
                return cellsTypes.get(fileFormatType).intValue();
            } else
                return -1;
        }
        catch (BelvoVioException e) {
            throw e;
        }
        catch (Exception e) {
            return -1;
        }
    }

    /**
     * Maps the Slides library's load format to this class's codes. An encrypted presentation
     * counts only if it loads with the supplied password, and the trial Presentation is disposed
     * straight away. Any exception gives -1.
     */
    private int detectIfSlides(BelvoVioInputStream documentStream, String password) {
        documentStream.setPosition(0);
        Map<Integer, Integer> slidesTypes = new HashMap<Integer, Integer>();
        slidesTypes.put(5, 21);
        slidesTypes.put(13, 161);
        slidesTypes.put(1, 17);
        slidesTypes.put(3, 19);
        slidesTypes.put(4, 20);
        slidesTypes.put(10, 63);
        slidesTypes.put(6, 79);
        slidesTypes.put(9, 80);
        slidesTypes.put(7, 81);
        slidesTypes.put(8, 82);
        PresentationFactory presentationFactory = new PresentationFactory();
        try {
            IPresentationInfo presentationInfo = presentationFactory.getPresentationInfo(documentStream.toInputStream());
            if (slidesTypes.containsKey(presentationInfo.getLoadFormat())) {
                // encrypted presentations are detected only if they open with the given password
                if (presentationInfo.isEncrypted()) {
                    try {
                        com.aspose.slides.LoadOptions loadOptions = new com.aspose.slides.LoadOptions();
                        loadOptions.setPassword(password);
                        documentStream.setPosition(0);
                        Presentation presentation = new Presentation(documentStream.toInputStream(), loadOptions);
                        presentation.dispose();
                    }
                    catch (Exception e) {
                        return -1;
                    }
                }

                return slidesTypes.get(presentationInfo.getLoadFormat()).intValue();
            } else
                return -1;
        }
        catch (Exception e) {
            return -1;
        }
    }

    /**
     * Tries the NSF signature first (168), then the email library's format detection. An exception
     * from the email library returns -1 at once, skipping the mbox probe. An unmapped format falls
     * through to detectIfMbox.
     */
    private int detectIfMail(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);
        int result = detectIfNsf(documentStream);
        if (result == -1) {
            documentStream.setPosition(0);
            Map<Integer, Integer> emailTypes = new HashMap<Integer, Integer>();
            emailTypes.put(10, 177);
            emailTypes.put(2, 44);
            emailTypes.put(4, 45);
            emailTypes.put(1, 43);
            emailTypes.put(8, 94);
            emailTypes.put(7, 95);
            emailTypes.put(6, 101);
            try {
                com.aspose.email.FileFormatInfo mailFormatInfo = com.aspose.email.FileFormatUtil.detectFileFormat(documentStream.toInputStream());
                if (emailTypes.containsKey(mailFormatInfo.getFileFormatType()))
                    result = emailTypes.get(mailFormatInfo.getFileFormatType()).intValue();
            }
            catch (Exception e) {
                return -1;
            }
        }
        if (result == -1) {
            documentStream.setPosition(0);
            result = detectIfMbox(documentStream);
        }
        return result;
    }

    /**
     * The first 5000 bytes, or fewer for a shorter stream since this read is not exact, must
     * contain "Subject:" or "Date:". Only then is the mboxrd reader run over the stream. If that
     * block throws, the mboxo reader gets one try, and reading a single message without an
     * exception yields 177.
     */
    private int detectIfMbox(BelvoVioInputStream documentStream) {
        try {
            MboxLoadOptions loadOptions = new MboxLoadOptions();
            loadOptions.setLeaveOpen(true);

            //mbox content contains "Subject:" or "Date:" fields
            String content = readString(documentStream, 5000, false);
            if (!content.contains("Subject:") && !content.contains("Date:")) {
                return -1;
            }
            // count ends as one plus the number of messages read. No messages leaves it at 1 and
            // returns 44; one or more messages make it at least 2 and return 177.
            int count = 1;
            MboxrdStorageReader reader = new MboxrdStorageReader(documentStream.toInputStream(), loadOptions);
            try {
                MailMessage message = reader.readNextMessage();
                while (message != null) {
                    message = reader.readNextMessage();
                    count++;
                }
            } finally {
                reader.dispose();
            }

            if (count == 0) return -1;
            if (count <= 1) return 44;
            return 177;
        }
        catch (Exception e) {
            BelvovioLogger.warning(e, "8415200a29f4");
        }
        try {
            MboxLoadOptions loadOptions = new MboxLoadOptions();
            loadOptions.setLeaveOpen(true);

            // This fallback is reached only when the mboxrd block above threw, because that block
            // returns on every other path.
            try (MboxoStorageReader reader = new MboxoStorageReader(documentStream.toInputStream(), loadOptions)) {
                reader.readNextMessage();
            }
            return 177;
        }
        catch (Exception e) {
            BelvovioLogger.warning(e, "944a6681c822");
        }
        return -1;
    }

    /**
     * Does not rewind itself; detectFileType resets the position before comparing.
     */
    private int detectIfNsf(BelvoVioInputStream documentStream) {
        Map<String, Integer> nsfFileSignature = new HashMap<String, Integer>();
        nsfFileSignature.put("1A-00-00-04-00-00", 168);
        return detectFileType(documentStream, nsfFileSignature);
    }

    /**
     * Maps the Diagram library's format type to this class's codes. A result of 54 must be
     * confirmed by loading with load format 0 in detectIfVdx, and a failed load turns it into -1.
     * Whenever the result is -1 at that point, including after an unmapped type or an exception, a
     * load with format 6 is tried and yields 53 on success.
     */
    private int detectIfDiagram(BelvoVioInputStream documentStream) {
        int result = -1;
        documentStream.setPosition(0);

        Map<Integer, Integer> diagramTypes = new HashMap<Integer, Integer>();
        diagramTypes.put(7, 48);
        diagramTypes.put(1, 47);
        diagramTypes.put(4, 52);
        diagramTypes.put(0, 54);
        diagramTypes.put(8, 71);
        diagramTypes.put(2, 51);
        diagramTypes.put(3, 49);
        diagramTypes.put(5, 50);
        diagramTypes.put(9, 70);
        diagramTypes.put(42, 73);
        diagramTypes.put(43, 74);
        diagramTypes.put(44, 75);

        try {
            com.aspose.diagram.FileFormatInfo diagramFileFormatInfo = com.aspose.diagram.FileFormatUtil.detectFileFormat(documentStream.toInputStream());
            if (diagramTypes.containsKey(diagramFileFormatInfo.getFileFormatType()))
                result = diagramTypes.get(diagramFileFormatInfo.getFileFormatType()).intValue();
        }
        catch (Exception e) {
            result = -1;
        }
        //a file detected as vdx is confirmed by loading it as vdx
        if (result == 54)
            result = detectIfVdx(documentStream);
        if (result == -1)
            result = detectIfVdw(documentStream);
        return result;
    }

    /**
     * Detection by trial: if a full Project load succeeds the result is 42, and any exception is
     * traced and gives -1. It runs late in the chain because it parses the whole stream.
     */
    private int detectIfTasks(BelvoVioInputStream documentStream) {
        try {
            documentStream.setPosition(0);
            new Project(documentStream.toInputStream());
            return 42;
        }
        catch (Exception e) {
            BelvovioLogger.trace(e, "86f6fd1af9cc", true);
        }
        return -1;
    }

    /**
     * The signature is 34 characters long, so exactly the first 34 bytes are decoded with the
     * default encoding and compared for equality. Streams shorter than that return -1.
     */
    private int detectIfTasksMpx(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);
        String signature = "MPX,Microsoft Project For Windows,";
        if (documentStream.getLength() < signature.length())
            return -1;
        String beginning = Encoding.getDefault().getString(readExactly(documentStream, signature.length()));
        if (beginning.equals(signature))
            return 154;

        return -1;
    }

    /**
     * Returns 27 if the PDF library can load the stream with EpubLoadOptions, otherwise -1.
     */
    private int detectIfEpub(BelvoVioInputStream documentStream) {
        try {
            documentStream.setPosition(0);
            new Document(documentStream.toInputStream(), new EpubLoadOptions());
            return 27;
        }
        catch (Exception e) {
            return -1;
        }
    }

    /**
     * Decodes the entire stream with the default encoding and searches it with regex options 66; a
     * match gives 99. The whole file is held in memory as a string for this check.
     */
    private int detectIfPcl(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);
        String documentString = Encoding.getDefault().getString(documentStream.toBytes());

        if (Regex.isMatch(documentString, "PJL ENTER LANGUAGE=PCL", 66))
            return 99;
        else
            return -1;
    }

    /**
     * Returns 28 if the PDF library can load the stream with XpsLoadOptions, otherwise -1.
     */
    private int detectIfXps(BelvoVioInputStream documentStream) {
        try {
            documentStream.setPosition(0);
            new Document(documentStream.toInputStream(), new XpsLoadOptions());
            return 28;
        }
        catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns 54 if the Diagram library loads the stream with load format 0, otherwise -1.
     */
    private int detectIfVdx(BelvoVioInputStream documentStream) {
        try {
            documentStream.setPosition(0);
            new Diagram(documentStream.toInputStream(), 0);
            return 54;
        }
        catch (Exception e) {
            return -1;
        }
    }

    /**
     * Returns 53 if the Diagram library loads the stream with load format 6, otherwise -1.
     */
    private int detectIfVdw(BelvoVioInputStream documentStream) {
        try {
            documentStream.setPosition(0);
            new Diagram(documentStream.toInputStream(), 6);
            return 53;
        }
        catch (Exception e) {
            return -1;
        }
    }

    /**
     * The three CAD library format codes 65556 to 65558 all map to 69. This method has no catch,
     * so an exception from getFileFormat reaches the caller.
     */
    private int detectIfDgn(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);
        long format = com.aspose.cad.Image.getFileFormat(documentStream.toInputStream());
        if (format == 65556L) {
            return 69;
        } else if (format == 65557L) {
            return 69;
        } else if (format == 65558L) {
            return 69;
        }

        return -1;
    }

    /**
     * Makes a single getFileFormat call and looks up the result in the table. Many library codes
     * collapse into one result: 65559 to 65577 give 57, 65583 to 65587 and 65590 to 65596 give
     * 158, and 65551 to 65553 give 58. Unlisted codes give -1.
     */
    private int detectIfCadWithAspose(BelvoVioInputStream documentStream) {
        int result = -1;
        documentStream.setPosition(0);

        Map<Long, Integer> cadTypes = new HashMap<Long, Integer>();
        cadTypes.put(65556L, 69);
        cadTypes.put(65557L, 69);
        cadTypes.put(65558L, 69);
        cadTypes.put(65579L, 77);
        cadTypes.put(65578L, 78);
        cadTypes.put(65582L, 97);
        cadTypes.put(65603L, 166);
        cadTypes.put(65581L, 98);
        cadTypes.put(65592L, 158);
        cadTypes.put(65593L, 158);
        cadTypes.put(65594L, 158);
        cadTypes.put(65595L, 158);
        cadTypes.put(65596L, 158);
        cadTypes.put(65583L, 158);
        cadTypes.put(65584L, 158);
        cadTypes.put(65585L, 158);
        cadTypes.put(65586L, 158);
        cadTypes.put(65587L, 158);
        cadTypes.put(65590L, 158);
        cadTypes.put(65591L, 158);
        cadTypes.put(65551L, 58);
        cadTypes.put(65552L, 58);
        cadTypes.put(65553L, 58);
        cadTypes.put(65580L, 76);
        cadTypes.put(65602L, 163);
        cadTypes.put(65559L, 57);
        cadTypes.put(65560L, 57);
        cadTypes.put(65561L, 57);
        cadTypes.put(65562L, 57);
        cadTypes.put(65563L, 57);
        cadTypes.put(65564L, 57);
        cadTypes.put(65565L, 57);
        cadTypes.put(65566L, 57);
        cadTypes.put(65567L, 57);
        cadTypes.put(65568L, 57);
        cadTypes.put(65569L, 57);
        cadTypes.put(65570L, 57);
        cadTypes.put(65571L, 57);
        cadTypes.put(65572L, 57);
        cadTypes.put(65573L, 57);
        cadTypes.put(65574L, 57);
        cadTypes.put(65575L, 57);
        cadTypes.put(65576L, 57);
        cadTypes.put(65577L, 57);
        cadTypes.put(65605L, 187);

        long format = com.aspose.cad.Image.getFileFormat(documentStream.toInputStream());
        if (cadTypes.containsKey(format)) {
            result = cadTypes.get(format).intValue();
        }
        return result;
    }

    /**
     * There is a single 16-byte signature; a shorter stream or any byte mismatch gives -1, and a
     * match gives 72.
     */
    private int detectIfNote(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);
        Map<String, Integer> noteSignatures = new HashMap<String, Integer>();
        noteSignatures.put("E4-52-5C-7B-8C-D8-A7-4D-AE-B1-53-78-D0-29-96-D3", 72);
        for (String signature : noteSignatures.keySet()) {
            int len = StringExtensions.split(signature, '-').length;
            if (documentStream.getLength() < len)
                return -1;
            String documentSignature = BitConverter.toString(readExactly(documentStream, len));
            if (StringExtensions.equals(documentSignature, signature))
                return noteSignatures.get(signature).intValue();
        }
        return -1;
    }

    /**
     * Confirms a provisional 96 by loading the stream through the PDF library with CgmLoadOptions;
     * failure gives -1.
     */
    private int detectIfCgm(BelvoVioInputStream documentStream) {
        try {
            documentStream.setPosition(0);
            new Document(documentStream.toInputStream(), new CgmLoadOptions());
            return 96;
        }
        catch (Exception e) {
            return -1;
        }
    }

    /**
     * Starts from the byte signature. With license bit 0x80, a gzip match (152) is first
     * trial-loaded as an image: EmfImage gives 173, WmfImage 174 and SvgImage 170, with each
     * attempt reloading from position 0. Without bit 0x800, everything after that returns -1. With
     * it, gzip and xz matches are opened as tar (180 and 181), any other signature result is
     * returned unchanged, and only a stream with no signature is probed as a plain tar (38).
     */
    private int detectIfArchive(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);

        int result = detectIfArchiveBySignature(documentStream);
        if ((AsposeProductsSet.ASPOSE_LICENSE_APPLY_FLAG & 0x80L) != 0L && result == 152) {
            try {
                documentStream.setPosition(0);
                if ((Object) Image.load(documentStream.toInputStream()) instanceof EmfImage) {
                    return 173;
                }
            } catch (Exception re) {
                BelvovioLogger.trace("7832ac8be82a", re);
            }

            try {
                documentStream.setPosition(0);
                if ((Object) Image.load(documentStream.toInputStream()) instanceof WmfImage) {
                    return 174;
                }
            } catch (Exception re) {
                BelvovioLogger.trace("7eb66dad0524", re);
            }

            try {
                documentStream.setPosition(0);
                if (Image.load(documentStream.toInputStream()) instanceof SvgImage) {
                    return 170;
                }
            } catch (Exception re) {
                BelvovioLogger.trace("886e0ee2c200", re);
            }
        }
        // Without bit 0x800 even a matched signature is dropped; for example, a plain zip (39)
        // yields -1 here. detectIfDwfx calls detectIfArchiveBySignature directly and is unaffected
        // by this bit.
        if ((AsposeProductsSet.ASPOSE_LICENSE_APPLY_FLAG & 0x800L) == 0L) {
            return -1;
        }
        ArchiveStreamFactory archiveStreamFactory = new ArchiveStreamFactory();

        // The result becomes 180 if the gzip payload yields a first tar entry; otherwise it stays
        // 152.
        if (result == 152) {
            try {
                documentStream.setPosition(0);
                TarArchiveInputStream inputStream = new TarArchiveInputStream(
                        new GzipCompressorInputStream(documentStream.toInputStream()));
                if (inputStream.getNextEntry() != null) result = 180;
            } catch (Exception re) {
                BelvovioLogger.trace("d75d03b01ab1", re);
            }
        } else if (result == 182) {
            try {
                try (MemoryStream stream = new MemoryStream()) {
                    documentStream.setPosition(0);
                    XZInputStream xzInputStream = new XZInputStream(documentStream.toInputStream());
                    IOUtils.copy(xzInputStream, stream.toOutputStream());
                    stream.setPosition(0);
                    try (TarArchiveInputStream inputStream = (TarArchiveInputStream)
                            archiveStreamFactory.createArchiveInputStream("tar", stream.toInputStream())) {
                        if (inputStream.getNextEntry() != null) result = 181;
                    }
                }
            } catch (Exception re) {
                BelvovioLogger.trace("61d4241480b3", re);
            }
        }

        // Any signature-based result is returned here, so the plain tar probe below runs only when
        // no signature matched.
        if (result != -1) return result;

        // A tar with at least one entry gives 38, and an empty tar gives -1. A stream that is not
        // a tar throws, the exception is swallowed, and the result is -1.
        TarArchiveInputStream debInputStream = null;
        try {
            documentStream.setPosition(0);
            debInputStream = (TarArchiveInputStream)
                    archiveStreamFactory.createArchiveInputStream("tar", documentStream.toInputStream());
            if (debInputStream.getNextEntry() == null) {
                return -1;
            } else {
                return 38;
            }
        } catch (Exception ignored) {
        }
        return -1;
    }

    /**
     * Six leading-byte signatures of different lengths; detectFileType returns the code of the
     * first one that matches.
     */
    private int detectIfArchiveBySignature(BelvoVioInputStream documentStream) {
        documentStream.setPosition(0);
        Map<String, Integer> archiveSignatures = new HashMap<String, Integer>();
        archiveSignatures.put("50-4B-03-04", 39); // PK
        archiveSignatures.put("42-5A-68", 109);
        archiveSignatures.put("1F-8B-08", 152);
        archiveSignatures.put("FD-37-7A-58-5A-00", 182);
        archiveSignatures.put("52-61-72-21-1A-07", 40);
        archiveSignatures.put("37-7A-BC-AF-27-1C", 183);

        int result = detectFileType(documentStream, archiveSignatures);
        return result;
    }

    /**
     * Uses the image library's format code and maps only two values, to 103 and 178; every other
     * code gives -1.
     */
    private int detectImageWithAspose(BelvoVioInputStream documentStream) {
        int result = -1;
        documentStream.setPosition(0);

        Map<Long, Integer> imageTypes = new HashMap<Long, Integer>();
        imageTypes.put(524288L, 103);
        imageTypes.put(16777216L, 178);
        long format = Image.getFileFormat(documentStream.toInputStream());
        if (imageTypes.containsKey(format)) {
            result = imageTypes.get(format).intValue();
        }

        return result;
    }

    /**
     * If the Words library reports load format 62, the result is whatever parseTextFormats
     * returns, and that can be -1. Any exception from the Words probe returns -1 without trying
     * the PSD library. Otherwise, only when license bit 0x2000 is set, the PSD library's format
     * code 64 gives 37 and 4194304 gives 176.
     */
    private int detectIfTextFile(BelvoVioInputStream documentStream) {
        int result = -1;
        documentStream.setPosition(0);

        try {
            FileFormatInfo wordsFileFormatInfo = FileFormatUtil.detectFileFormat(documentStream.toInputStream());
            if (wordsFileFormatInfo.getLoadFormat() == 62)
                return parseTextFormats(documentStream);
        } catch (Exception e) {
            return -1;
        }

        if ((AsposeProductsSet.ASPOSE_LICENSE_APPLY_FLAG & 0x2000L) != 0L) {
            documentStream.setPosition(0);
            Map<Long, Integer> psdTypes = new HashMap<Long, Integer>();
            psdTypes.put(64L, 37);
            psdTypes.put(4194304L, 176);
            long psdFormat = com.aspose.psd.Image.getFileFormat(documentStream.toInputStream());
            if (psdTypes.containsKey(psdFormat)) {
                result = psdTypes.get(psdFormat).intValue();
            }
        }
        return result;
    }

    /**
     * Exact variant: returns an empty string when the stream is shorter than count.
     */
    private String readString(BelvoVioInputStream stream, int count) {
        return readString(stream, count, true);
    }

    /**
     * With readExactly, a stream shorter than count yields an empty string. Without it, count is
     * reduced to the stream length; for example, a 3000-byte stream with count 5000 reads 3000
     * bytes. Bytes are decoded as US-ASCII, where bytes above 0x7F become replacement characters,
     * which is enough for the ASCII markers callers look for.
     */
    private String readString(BelvoVioInputStream stream, int count, boolean readExactly) {
        if (stream.getLength() < count)
            if (readExactly) return "";
            else count = (int) stream.getLength();

        return new String(readBytes(stream, count, readExactly), StandardCharsets.US_ASCII);
    }

    /**
     * Reads exactly count bytes from position 0, or throws EndOfStreamException if the stream runs
     * out.
     */
    private byte[] readExactly(BelvoVioInputStream stream, int count) {
        return readBytes(stream, count, true);
    }

    /**
     * Always rewinds to position 0 first, so callers cannot read from an offset, and the stream is
     * left just after the last byte read. A read returning 0 stops the loop: in exact mode it
     * throws EndOfStreamException, and otherwise the bytes read so far are copied into an array of
     * exactly that size.
     */
    private byte[] readBytes(BelvoVioInputStream stream, int count, boolean readExactly) {
        stream.setPosition(0);
        byte[] buffer = new byte[count];
        int offset = 0;
        while (offset < count) {
            int read = stream.read(buffer, offset, count - offset);
            if (read == 0 && readExactly) throw new EndOfStreamException();
            if (read == 0) break;
            offset += read;
        }
        if (readExactly) Debug.assert_(offset == count);
        if (offset == count) return buffer;
        byte[] resultBuffer = new byte[offset];
        System.arraycopy(buffer, 0, resultBuffer, 0, offset);
        return resultBuffer;
    }

    /**
     * Looks anywhere in the text for an svg element with a closing tag, optionally preceded
     * directly by an XML declaration. For example, "<svg width='1'></svg>" matches.
     */
    private boolean checkIsSvg(String textContent){
        return (Regex.isMatch(textContent, "(<\\?xml\\b[^>]*\\?>)?<svg\\b[^>]*>(.*?)</svg>", 4));
    }

    /**
     * Decodes the whole stream with the default encoding and applies the tests in order, returning
     * at the first match. Text that other detectors handle, such as $BOF/$EOF blocks, Illustrator
     * PostScript, IGES, DXF-style sections and plotter initialization strings, gets -1. The final
     * fallback is 7.
     */
    private int parseTextFormats(BelvoVioInputStream documentStream)
    {
        documentStream.setPosition(0);
        short comparison = 3;

        String documentString = Encoding.getDefault().getString(documentStream.toBytes());

        // SVG is tested before the generic XML declaration, so an SVG file gets 55 rather than 23.
        if (checkIsSvg(documentString))
            return 55;
        else if (Regex.isMatch(documentString, "<\\?xml\\b[^>]*\\?>", 4))
            return 23;
        else if (Regex.isMatch(documentString, "\\\\documentclass(.*)\\{article\\}", 4))
            return 67;
        else if (Regex.isMatch(documentString, "ISO-10303-21;", 4))
            return 78;
        else if (Regex.isMatch(documentString, "IGES\\ V", 4))
            return -1;
        else if (Regex.isMatch(documentString, "\3IN;PA;PU0,0;", 4))
            return -1;
        else if (Regex.isMatch(documentString, "\3IN;PA;PU0,0;", 4))
            return -1;
        else if (StringExtensions.indexOf(documentString, "MPX,Microsoft Project For Windows,", comparison) != -1)
            return 154;
        else if (StringExtensions.indexOf(documentString, "Date: ", comparison) != -1 &&
                StringExtensions.indexOf(documentString, "From: ", comparison) != -1 &&
                StringExtensions.indexOf(documentString, "To: ", comparison) != -1 &&
                StringExtensions.indexOf(documentString, "Subject: ", comparison) != -1)
        {
            // 44 requires all four headers "Date: ", "From: ", "To: " and "Subject: " to appear
            // somewhere in the text.
            return 44;
        }
        else
        {
            //tsv: the tab count of the whole text equals the line count times the tab count of the first line
            Matcher matcher = LINE_PATTERN.matcher(documentString);
            // Tab-separated test: the total tab count must be non-zero and equal the newline count
            // times the tab count of the first line. Example: "a\tb\nc\td\n" has 2 tabs, 2
            // newlines and 1 tab in its first line, so 2 == 2 x 1 gives 100. Without the final
            // newline, the counts are 2 tabs against 1 x 1, and the test fails.
            if (matcher.find())
            {
                String value = matcher.group();
                if (Regex.matches(documentString, "\\t").getCount()>0 &&
                        Regex.matches(documentString, "\\t").getCount() == Regex.matches(documentString, "\\n").getCount() * Regex.matches(value, "\\t").getCount())
                    return 100;
            }

            char[] splitChars = new char[] { '\n' };
            // Takes the text before the first newline and trims it; the code-file tests below look
            // only at this row.
            String firstRow = StringExtensions.trim(StringExtensions.split(documentString, splitChars, 2, 1)[0]);
            String regExpCsPattern = "^.*using.{2,};$";
            String regExpCsPattern2 = "^.*namespace\\s\\S{1,}$";
            String regExpVbPattern = "^.*Imports\\s\\S{1,}$";
            String regExpVbPattern2 = "^.*Namespace\\s\\S{1,}$";
            // Example: "using System;" matches "using" followed by at least two characters and
            // then a final ';', giving 104. "Imports System" gives 105. "namespace" and
            // "Namespace" are told apart by case.
            if (Regex.isMatch(firstRow, regExpCsPattern)) {
                return 104;
            }
            else if (Regex.isMatch(firstRow, regExpCsPattern2)) {
                return 104;
            }
            else if (Regex.isMatch(firstRow, regExpVbPattern)) {
                return 105;
            }
            else if (Regex.isMatch(firstRow, regExpVbPattern2)) {
                return 105;
            }
            // text enclosed in "$BOF" ... "$EOF"
            else if (Regex.isMatch(documentString, "^\\$BOF.+\\$EOF\r?$", 0)) {
                return -1;
            }
            // has "%%Creator: Adobe Illustrator(TM)" in any where of file as regex
            else if (Regex.isMatch(documentString, "%%Creator: Adobe Illustrator\\(TM\\)", 0)) {
                return -1;
            }
            // has "%!PS-Adobe-" in any where of file as regex
            else if (Regex.isMatch(documentString, "%!PS-Adobe-", 0)) { 
                return 92;
            }
            // has "\s*0\nSECTION\n\s*2" in any where of file as regex
            else if (Regex.isMatch(documentString, "\\s*0\\nSECTION\\n\\s*2", 70)) {
                return -1;
            }
            //for unrecognized text file types
            else
            {
                // Catch-all for text that none of the earlier tests recognized.
                return 7;
            }
        }
    }


    /**
     * Iterates the signatures in HashMap order and returns the code of the first one whose bytes
     * match the start of the stream, rereading from position 0 on each attempt. If the stream is
     * shorter than the signature being checked, the method returns -1 immediately without trying
     * the remaining entries.
     */
    private int detectFileType(BelvoVioInputStream documentStream, Map<String, Integer> typeSignatures) {
        documentStream.setPosition(0);

        int result = -1;
        for (String signature : typeSignatures.keySet()) {
            int len = StringExtensions.split(signature, '-').length;
            if (documentStream.getLength() < len)
                return -1;
            String documentSignature = BitConverter.toString(readExactly(documentStream, len));
            if (StringExtensions.equals(documentSignature, signature)) {
                result = typeSignatures.get(signature).intValue();
                break;
            }
        }

        return result;
    }



}
