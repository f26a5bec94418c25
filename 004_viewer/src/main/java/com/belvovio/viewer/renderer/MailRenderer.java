package com.belvovio.viewer.renderer;

import com.aspose.email.MailMessage;
import com.aspose.email.MailMessageSaveType;
import com.aspose.words.Document;
import com.aspose.words.ImageSaveOptions;
import com.aspose.words.LoadFormat;
import com.aspose.words.LoadOptions;
import com.aspose.words.SaveFormat;
import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.domain.request.ViewDocument;
import com.belvovio.viewer.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

/**
 * Represents renderer for Outlook documents
 */
public class MailRenderer extends BaseRenderer {

    private final Document document;
    
    /**
     * Constructor
     * @param viewDocument local file or url
     * @param config - service configuration
     */
    public MailRenderer(ViewDocument viewDocument, ServiceConfiguration config){
        
        super(viewDocument, config);
        document = loadDocument();
    }
    
    /**
     * Gets document pages count.
     * @return Pages count
     */
    @Override
    public int getPageCount(){

        try{
            int pageCount = document.getPageCount();
                        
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
        
        ImageSaveOptions saveOptions = new ImageSaveOptions(SaveFormat.PNG);
        saveOptions.setPageIndex(page);
        if(!useCache){
            if(width > WATERMARK_THRESHOLD){
                File tempFile = File.createTempFile("tempFile", ".tmp");
                OutputStream outputStream = new FileOutputStream(tempFile);
                document.save(outputStream, saveOptions);
                InputStream inputStream = new FileInputStream(tempFile);
                writeWatermarked(inputStream, response.getOutputStream());
                IOUtils.closeQuietly(inputStream);
                IOUtils.closeQuietly(outputStream);
                tempFile.delete();
            } else {
                document.save(response.getOutputStream(), saveOptions);
            }
            return null;
        }
        
        String imagePath = getImagePath(page);
        if(!isCacheUpToDate(imagePath)){
            OutputStream imageStream = new FileOutputStream(imagePath);
            document.save(imageStream, saveOptions);
            imageStream.close();
            applyWatermark(imagePath);
        }

        File imageFile = new File(imagePath);
        InputStream inputStream = new FileInputStream(imageFile);
        return inputStream;
    }


    /**
     * Loads the mail message and converts it to a words document via MHTML
     * @return loaded document, or null if loading failed
     */
    private Document loadDocument(){

        String decodedGuid = Utils.decodeData(guid);

        ByteArrayInputStream byteArrayInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        InputStream outlookStream;
        try{
            // try to load from url or the input data handler
            outlookStream = Utils.openDocument(decodedGuid);
        }
        catch(Exception ex){
            // try to load from local storage
            try {
                outlookStream = new FileInputStream(new File(decodedGuid));
            } catch (FileNotFoundException ex1) {
                Logger.getLogger(MailRenderer.class.getName()).log(Level.SEVERE, null, ex1);
                outlookStream = null;
            }
        }

        // Load message
        try{
            MailMessage mailMsg = MailMessage.load(outlookStream);
            byteArrayOutputStream = new ByteArrayOutputStream();

            mailMsg.save(byteArrayOutputStream, MailMessageSaveType.getMHtmlFormat());
            byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            LoadOptions loadOptions = new LoadOptions();
            loadOptions.setLoadFormat(LoadFormat.MHTML);
            Document doc = new Document(byteArrayInputStream, loadOptions);
            return doc;
            
        } catch (Exception e){
            return null;
        } finally {
            
            IOUtils.closeQuietly(outlookStream);
            IOUtils.closeQuietly(byteArrayInputStream);
            IOUtils.closeQuietly(byteArrayOutputStream);
        }
    }
}
