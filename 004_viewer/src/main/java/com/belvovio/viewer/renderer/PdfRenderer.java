package com.belvovio.viewer.renderer;

import com.aspose.pdf.Document;
import com.aspose.pdf.Page;
import com.aspose.pdf.devices.PngDevice;
import com.aspose.pdf.devices.Resolution;
import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.domain.request.ViewDocument;
import com.belvovio.viewer.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

/**
 * Represents renderer for pdf documents using Aspose Pdf library underhood
 */
public class PdfRenderer extends BaseRenderer {

    private Document pdfDocument;
    
    /**
     * Constructor
     * @param viewDocument local file or url
     * @param config - service configuration
     */
    public PdfRenderer(ViewDocument viewDocument, ServiceConfiguration config){

        super(viewDocument, config);
        
        String decodedGuid = Utils.decodeData(guid);
        
        InputStream inputStream = null;
        try{
            // try to load from url or the input data handler
            inputStream = Utils.openDocument(decodedGuid);
            pdfDocument = new Document(inputStream);
        }
        catch(Exception ex){
            
            // try to load from local storage
            pdfDocument = new Document(decodedGuid);
        }
        finally{
            IOUtils.closeQuietly(inputStream);
        }
    }
    
    /**
     * Gets document pages count.
     * @return Pages count
     */
    @Override
    public int getPageCount(){
            int pageCount = pdfDocument.getPages().size();
            return Utils.getPageCount(pageCount);
    }

    /**
     * Generate single page image and return it as file stream
     * @param page Page number to render
     * @return Image stream, or null when the image was written to the response
     * @throws Exception
     */
    @Override
    public InputStream renderPage(int page, HttpServletResponse response) throws Exception{

        //create Resolution object
        int res = getResolution();
        Resolution resolution = new Resolution(res);

        //create PNGDevice with resolution
        PngDevice imgDevice = new PngDevice(resolution);

        //remove annotations from the page before rendering
        Page docPage = pdfDocument.getPages().get_Item(page + 1);
        docPage.getAnnotations().delete();
        
        if(!useCache){
            if(width > WATERMARK_THRESHOLD){
                File tempFile = File.createTempFile("tempFile", ".tmp");
                OutputStream outputStream = null;
                InputStream inputStream = null;
                try {
                    outputStream = new FileOutputStream(tempFile);
                    imgDevice.process(docPage, outputStream);
                    outputStream.close();
                    inputStream = new FileInputStream(tempFile);
                    writeWatermarked(inputStream, response.getOutputStream());
                } finally {
                    IOUtils.closeQuietly(inputStream);
                    IOUtils.closeQuietly(outputStream);
                    tempFile.delete();
                }
            } else {
                imgDevice.process(docPage, response.getOutputStream());
            }
            return null;
        }
        
        String imagePath = getImagePath(page);
        if(!isCacheUpToDate(imagePath)){
            OutputStream imageStream = new FileOutputStream(imagePath);
            try {
                imgDevice.process(docPage, imageStream);
            } catch (Exception ex) {
                IOUtils.closeQuietly(imageStream);
                new File(imagePath).delete();
                throw ex;
            }
            imageStream.close();
            applyWatermark(imagePath);
        }

        File imageFile = new File(imagePath);
        InputStream inputStream = new FileInputStream(imageFile);
        return inputStream;
    }
}
