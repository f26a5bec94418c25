package com.belvovio.viewer.renderer;

import com.aspose.slides.Presentation;
import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.domain.request.ViewDocument;
import com.belvovio.viewer.utils.Utils;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

/**
 * Represents renderer for presentation documents like ppt, pptx
 */
public class SlidesRenderer extends BaseRenderer {

    private Presentation presentation;
    /**
     * Constructor
     * @param viewDocument local file or url
     * @param config - service configuration
     */
    public SlidesRenderer(ViewDocument viewDocument, ServiceConfiguration config){

        super(viewDocument, config);

        InputStream inputStream = null;
        String decodedGuid = Utils.decodeData(guid);
                
        try{
            // try to load from url or the input data handler
            inputStream = Utils.openDocument(decodedGuid);
            presentation = new Presentation(inputStream);
        }
        catch(Exception ex){
            // try to load from local storage
            presentation = new Presentation(decodedGuid);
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
        
        int pageCount = presentation.getSlides().size();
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
        
     BufferedImage bufferedImage = presentation.getSlides().get_Item(page)
                .getThumbnail(new Dimension(1000, 800));
        
        if (!useCache) {
            if(width > WATERMARK_THRESHOLD){
                File tempFile = File.createTempFile("tempFile", ".tmp");
                OutputStream outputStream = null;
                InputStream inputStream = null;
                try {
                    outputStream = new FileOutputStream(tempFile);
                    ImageIO.write(bufferedImage, IMAGE_FORMAT, outputStream);
                    inputStream = new FileInputStream(tempFile);
                    writeWatermarked(inputStream, response.getOutputStream());
                } finally {
                    IOUtils.closeQuietly(inputStream);
                    IOUtils.closeQuietly(outputStream);
                    tempFile.delete();
                }
            } else {
                ImageIO.write(bufferedImage, IMAGE_FORMAT, response.getOutputStream());
            }
            return null;
        }
        
        String imagePath = getImagePath(page);
        if (!isCacheUpToDate(imagePath)) {
            OutputStream imageStream = new FileOutputStream(imagePath);
            try {
                ImageIO.write(bufferedImage, IMAGE_FORMAT, imageStream);
                imageStream.close();
            } catch (Exception ex) {
                IOUtils.closeQuietly(imageStream);
                new File(imagePath).delete();
                throw ex;
            }
            applyWatermark(imagePath);
        }
        
        File imageFile = new File(imagePath);
        InputStream inputStream = new FileInputStream(imageFile);
        return inputStream;
    }
}
