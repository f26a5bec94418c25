package com.belvovio.viewer.conversion;

import com.belvovio.viewer.converter.CellsPdfConverter;
import com.belvovio.viewer.converter.DocumentConverter;
import com.belvovio.viewer.converter.ImageToPdfConverter;
import com.belvovio.viewer.converter.OutlookMailConverter;
import com.belvovio.viewer.converter.PresentationConverter;
import com.belvovio.viewer.converter.WordConverter;
import com.belvovio.viewer.converter.XpsConverter;
import com.belvovio.viewer.domain.FileType;
import com.belvovio.viewer.handlers.input.InputDataHandler;
import com.belvovio.viewer.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Provides methods for conversion of files from any supported format to PDF
 */
public class AnyToPdf 
{
    // singleton's instance of this class
    private static AnyToPdf instance = null;
    
    private final Map<FileType, DocumentConverter> converters;
    
    /**
     * Initializes a new instance of the AnyToPdf class.
     */
    public AnyToPdf()
    {
        converters = new HashMap<FileType, DocumentConverter>();
        
        DocumentConverter fromImageConverter = new ImageToPdfConverter();
        converters.put(FileType.PNG, fromImageConverter);
        converters.put(FileType.JPG, fromImageConverter);
        converters.put(FileType.JPEG, fromImageConverter);
        converters.put(FileType.GIF, new ImageToPdfConverter(FileType.GIF));
        converters.put(FileType.TIFF, new ImageToPdfConverter(FileType.TIFF));
        converters.put(FileType.TIF, new ImageToPdfConverter(FileType.TIF));
        converters.put(FileType.BMP, fromImageConverter);
        converters.put(FileType.ICO, fromImageConverter);
        
        DocumentConverter fromWordConverter = new WordConverter();
        converters.put(FileType.DOC, fromWordConverter);
        converters.put(FileType.DOT, fromWordConverter);
        converters.put(FileType.DOCM, fromWordConverter);
        converters.put(FileType.DOTM, fromWordConverter);
        converters.put(FileType.DOCX, fromWordConverter);
        converters.put(FileType.DOTX, fromWordConverter);
        converters.put(FileType.XML, fromWordConverter);			
        converters.put(FileType.ODT, fromWordConverter);
        converters.put(FileType.OTT, fromWordConverter);
        converters.put(FileType.RTF, fromWordConverter);
        converters.put(FileType.HTML, fromWordConverter);
        converters.put(FileType.XHTML, fromWordConverter);
        converters.put(FileType.MHTML, fromWordConverter);
        converters.put(FileType.TXT, fromWordConverter);
        converters.put(FileType.CSV, fromWordConverter);
        
        DocumentConverter fromCellConverter = new CellsPdfConverter();
        converters.put(FileType.XLS, fromCellConverter);
        converters.put(FileType.XLSX, fromCellConverter);
        converters.put(FileType.XLSM, fromCellConverter);
        converters.put(FileType.XLTX, fromCellConverter);
        converters.put(FileType.XLTM, fromCellConverter);
        converters.put(FileType.XLSB, fromCellConverter);
        converters.put(FileType.ODS, fromCellConverter);
        
        DocumentConverter fromXpsConverter = new XpsConverter();
        converters.put(FileType.XPS, fromXpsConverter);
        
        DocumentConverter fromEmailConverter = new OutlookMailConverter();
        converters.put(FileType.MSG, fromEmailConverter);
        converters.put(FileType.MHT, fromEmailConverter);
        converters.put(FileType.OST, fromEmailConverter);
        converters.put(FileType.PST, fromEmailConverter);
        converters.put(FileType.EMLX, fromEmailConverter);
        converters.put(FileType.TNEF, fromEmailConverter);
        converters.put(FileType.EML, fromEmailConverter);
        
        converters.put(FileType.PPT, new PresentationConverter());
        converters.put(FileType.PPTX, new PresentationConverter());
    }
    
    /**
     * Converts stream of input data to stream of PDF
     * @param inputStream   raw data as stream
     * @param fileType      type of file that is being converted
     * @return  input stream of PDF data
     */
    public static InputStream convertToPdf(InputStream inputStream, FileType fileType) throws Exception
    {
        if (fileType == FileType.PDF)
            return inputStream;
        
        // get instance of specified converter to convert the file to pdf
        DocumentConverter converter = AnyToPdf.getInstance().getConverter(fileType);
        
        ByteArrayOutputStream convertedOutputStream;
        try
        {
            // throw exception if there are no matched converter
            if (converter == null)
                throw new Exception("Format " + fileType + " is not supported yet!");
            
            // get pdf stream using converter
            convertedOutputStream = converter.convert(inputStream);
        }
        finally
        {
            inputStream.close();
        }
        
        // convert generated pdf bytes to input stream
        ByteArrayInputStream resultInputStream = new ByteArrayInputStream(convertedOutputStream.toByteArray());
        convertedOutputStream.close();
        
        // return pdf data as stream
        return resultInputStream;
    }
    
    /**
     * Opens file as a stream of PDF data
     * @param filePath  path to file
     * @return stream of PDF file
     */
    public static InputStream openAsPdfStream(String filePath) throws Exception
    {
        // get the input handler for retrieving source files from list of files locations
        InputDataHandler inputDataHandler = InputDataHandler.getInstance();
        
        // decrypt guid if we have encrypted param
        filePath = Utils.decodeData(filePath);
        
        // determine the file format
        FileType fileType = inputDataHandler.getFileType(filePath);
        
        // get stream for source file
        InputStream inputStream;
        
        // open stream from web if Web/Storage
        if (Utils.isFromWeb(filePath))
        {
            inputStream = new URL(filePath.replaceAll(" ", "%20")).openStream();
        }
        else
        {
            // get stream from the list of input files
            inputStream = inputDataHandler.getFile(filePath);
        }
        
        // return stream of PDF data created from input stream
        return convertToPdf(inputStream, fileType);
    }
    
    /**
     * Gets singleton's instance of AnyToPdf object
     * @return singleton's instance
     */
    public static AnyToPdf getInstance()
    {
        if (instance == null)
            instance = new AnyToPdf();
        return instance;
    }
    
    /**
     * Sets singleton's instance of AnyToPdf object
     * 
     * @param anyToPdf singleton's new instance of AnyToPdf object
     */
    public static void setInstance(AnyToPdf anyToPdf) {
        instance = anyToPdf;
    }

    /**
     * Get converter for specified file type 
     * @param fileType  extension of the file.
     * @return converter object if there is a match or null if there is no converter for specified extension.
     */
    public DocumentConverter getConverter(FileType fileType)
    {
        return converters.get(fileType);
    }

    /**
     * Registers converter for specified extension
     * @param converter converter object
     * @param fileType  extension of the file.
     */
    public void registerConverter(DocumentConverter converter, FileType fileType)
    {
        converters.put(fileType, converter);
    }
}
