package com.belvovio.viewer.renderer;

import com.aspose.imaging.Image;
import com.aspose.imaging.imageoptions.PngOptions;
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
 * Represents renderer for image documents
 */
public class ImageRenderer extends BaseRenderer {

    private Image image;
    
    /**
     * Constructor
     * @param viewDocument local file or url
     * @param config - service configuration
     */
    public ImageRenderer(ViewDocument viewDocument, ServiceConfiguration config){
        
        super(viewDocument, config);
        
        String decodedGuid = Utils.decodeData(guid);
        
        InputStream inputStream = null;
        try{
            // try to load from url or the input data handler
            inputStream = Utils.openDocument(decodedGuid);
            image = Image.load(inputStream);
        }
        catch(Exception ex){
            // try to load from local storage
            image = Image.load(decodedGuid);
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
            return 1;
    }

    /**
     * Generate single page image and return it as file stream
     * @param page Page number to render
     * @return Image stream, or null when the image was written to the response
     * @throws Exception
     */
    @Override
    public InputStream renderPage(int page, HttpServletResponse response) throws Exception{

        if(!useCache){
            if(width > WATERMARK_THRESHOLD){
                File tempFile = File.createTempFile("tempFile", ".tmp");
                OutputStream outputStream = null;
                InputStream inputStream = null;
                try {
                    outputStream = new FileOutputStream(tempFile);
                    image.save(outputStream, new PngOptions());
                    inputStream = new FileInputStream(tempFile);
                    writeWatermarked(inputStream, response.getOutputStream());
                } finally {
                    IOUtils.closeQuietly(inputStream);
                    IOUtils.closeQuietly(outputStream);
                    tempFile.delete();
                }
            } else {
                image.save(response.getOutputStream(), new PngOptions());
            }
            return null;
        }
        
        String imagePath = getImagePath(page);
        if(!isCacheUpToDate(imagePath)){
            OutputStream imageStream = new FileOutputStream(imagePath);
            image.save(imageStream, new PngOptions());
            imageStream.close();
            applyWatermark(imagePath);
        }

        File imageFile = new File(imagePath);
        InputStream inputStream = new FileInputStream(imageFile);
        return inputStream;
    }
}
