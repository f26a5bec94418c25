package com.belvovio.viewer.handlers;

import com.belvovio.viewer.a.a.CellConverter;
import com.belvovio.viewer.a.a.DocumentConverter;
import com.belvovio.viewer.a.a.EmailConverter;
import com.belvovio.viewer.a.a.ImageConverter;
import com.belvovio.viewer.a.a.SlideConverter;
import com.belvovio.viewer.a.a.WordConverter;
import com.belvovio.viewer.domain.FileType;
import com.belvovio.viewer.resources.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Handle receiving of PDF stream by input parameters
 */
public class DocumentToPdfHandler {

    private static DocumentToPdfHandler anyToPdf = null;

    private final Map<FileType, DocumentConverter> converters;

    /**
     * Constructor with initializing of converters
     */
    public DocumentToPdfHandler() {
        converters = new HashMap<FileType, DocumentConverter>();
        DocumentConverter imageConverter = new ImageConverter();

        converters.put(FileType.PNG, imageConverter);
        converters.put(FileType.JPG, imageConverter);
        converters.put(FileType.JPEG, imageConverter);
        converters.put(FileType.GIF, new ImageConverter(Integer.valueOf(1)));
        converters.put(FileType.TIFF, imageConverter);
        converters.put(FileType.BMP, imageConverter);
        converters.put(FileType.ICO, imageConverter);
        DocumentConverter wordConverter = new WordConverter();

        converters.put(FileType.DOC, wordConverter);
        converters.put(FileType.DOT, wordConverter);
        converters.put(FileType.DOCM, wordConverter);
        converters.put(FileType.DOTM, wordConverter);
        converters.put(FileType.DOCX, wordConverter);
        converters.put(FileType.DOTX, wordConverter);
        converters.put(FileType.XML, wordConverter);
        converters.put(FileType.ODT, wordConverter);
        converters.put(FileType.OTT, wordConverter);

        converters.put(FileType.RTF, wordConverter);

        converters.put(FileType.HTML, wordConverter);
        converters.put(FileType.XHTML, wordConverter);
        converters.put(FileType.MHTML, wordConverter);

        converters.put(FileType.TXT, wordConverter);
        converters.put(FileType.CSV, wordConverter);
        DocumentConverter cellsConverter = new CellConverter();

        converters.put(FileType.XLS, cellsConverter);
        converters.put(FileType.XLSX, cellsConverter);
        converters.put(FileType.XLSM, cellsConverter);
        converters.put(FileType.XLTX, cellsConverter);
        converters.put(FileType.XLTM, cellsConverter);
        converters.put(FileType.XLSB, cellsConverter);

        converters.put(FileType.ODS, cellsConverter);
        converters.put(FileType.XPS, cellsConverter);

        DocumentConverter emailConverter = new EmailConverter();
        converters.put(FileType.MSG, emailConverter);
        converters.put(FileType.MHT, emailConverter);
        converters.put(FileType.OST, emailConverter);
        converters.put(FileType.PST, emailConverter);
        converters.put(FileType.EMLX, emailConverter);
        converters.put(FileType.TNEF, emailConverter);
        converters.put(FileType.EML, emailConverter);

        converters.put(FileType.PPT, new SlideConverter(FileType.PPT));
        converters.put(FileType.PPTX, new SlideConverter(FileType.PPTX));
    }

    /**
     * Converting file stream into PDF stream based on converter and file type
     *
     * @param preInputStream Input file stream
     * @param fileType File type
     * @return PDF stream
     * @throws Exception Can be not supported exception
     */
    public static InputStream convert(InputStream preInputStream, FileType fileType) throws Exception {

        //if we get pdf file -> no need for convert
        if (fileType == FileType.PDF)
            return preInputStream;

        DocumentConverter converter = getInstance().getConverter(fileType);
        if (converter == null) {
            if (preInputStream != null)
                preInputStream.close();
            throw new Exception("Format " + fileType + " is not supported yet!");
        }

        ByteArrayOutputStream stream;
        try {
            stream = converter.convert(preInputStream);
        } finally {
            preInputStream.close();
        }
        InputStream is = new ByteArrayInputStream(stream.toByteArray());

        stream.close();

        return is;
    }

    /**
     * Initialize converting of file stream into PDF stream based on converter and file type
     *
     * @param uriStr File guid
     * @return PDF stream
     * @throws Exception Can be not supported exception
     */
    public static InputStream convert(String uriStr) throws Exception {

        InputDataHandler inputDataHandler = InputDataHandler.getInstance();

        //decode file guid
        uriStr = Utils.decodeData(uriStr);

        InputStream preInputStream;
        FileType fileType;
        if (Utils.isFromWeb(uriStr)) {
            String file = uriStr.replaceAll(" ", "%20");
            fileType = inputDataHandler.getFileType(Utils.rejectParameters(uriStr));
            URL url = new URL(file);
            preInputStream = url.openStream();

        }
        else {
            fileType = inputDataHandler.getFileType(uriStr);
            preInputStream = inputDataHandler.getFile(uriStr);
        }
        return convert(preInputStream, fileType);
    }

    /**
     * Get instance of DocumentToPdfHandler
     *
     * @return Instance of DocumentToPdfHandler class
     */
    public static DocumentToPdfHandler getInstance() {
        if (anyToPdf == null) {
            anyToPdf = new DocumentToPdfHandler();
        }
        return anyToPdf;
    }

    /**
     * Setter of anyToPdf instance
     *
     * @param value New DocumentToPdfHandler
     */
    public static void setInstance(DocumentToPdfHandler value) {
        anyToPdf = value;
    }

    /**
     * Get converter by type
     *
     * @param fileType file type
     * @return Converter based on type
     */
    public DocumentConverter getConverter(FileType fileType) {
        return converters.get(fileType);
    }

    /**
     * Set converter for current type
     *
     * @param converter converter
     * @param fileType file type
     */
    public void addConverter(DocumentConverter converter, FileType fileType) {
        converters.put(fileType, converter);
    }
}
