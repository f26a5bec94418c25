package com.belvovio.viewer.renderer;

import com.aspose.diagram.Diagram;
import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.domain.request.ViewDocument;
import com.belvovio.viewer.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

/**
 * Represents renderer for diagram documents
 */
public class DiagramRenderer extends BaseRenderer {

    private Diagram diagram;
    
    /**
     * Constructor
     * @param viewDocument local file or url
     * @param config - service configuration
     */
    public DiagramRenderer(ViewDocument viewDocument, ServiceConfiguration config){

        super(viewDocument, config);
                
        String decodedGuid = Utils.decodeData(guid);
        
        InputStream inputStream = null;
        try{
            // try to load from url or the input data handler
            inputStream = Utils.openDocument(decodedGuid);
            diagram = new Diagram(inputStream);
        }
        catch(Exception ex){
            
            // try to load from local storage
            try {
                diagram = new Diagram(decodedGuid);
            } catch (Exception ex1) {
                Logger.getLogger(DiagramRenderer.class.getName()).log(Level.SEVERE, null, ex1);
                diagram = null;
            }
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

        try{
            int pageCount = diagram.getPages().getCount(); 
                        
            return Utils.getPageCount(pageCount);
        }
        catch(Exception e){
            return 0;
        }
    }

    /**
     * Generate single page image and return it as file stream
     * @param page Page number to render
     * @return Image stream, or null when the image was written to the response
     * @throws Exception
     */
    @Override
    public InputStream renderPage(int page, HttpServletResponse response) throws Exception{
        
        // save format 4: png image
        if(!useCache){
            if(width > WATERMARK_THRESHOLD){
                File tempFile = File.createTempFile("tempFile", ".tmp");
                OutputStream outputStream = new FileOutputStream(tempFile);
                diagram.save(outputStream, 4);
                InputStream inputStream = new FileInputStream(tempFile);
                writeWatermarked(inputStream, response.getOutputStream());
                IOUtils.closeQuietly(inputStream);
                IOUtils.closeQuietly(outputStream);
                tempFile.delete();
            } else {
                diagram.save(response.getOutputStream(), 4);
            }
            return null;
        }
        
        String imagePath = getImagePath(page);
        if(!isCacheUpToDate(imagePath)){
            OutputStream imageStream = new FileOutputStream(imagePath);
            diagram.save(imageStream, 4);
            imageStream.close();
            applyWatermark(imagePath);            
        }

        File imageFile = new File(imagePath);
        InputStream inputStream = new FileInputStream(imageFile);
        return inputStream;
    }
}
