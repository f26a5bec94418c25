/*
 * Renders pages of a word-processing document as PNG images, using the base renderer's cache and
 * watermark helpers. The constructor decodes the guid and first tries to open it as a stream, then
 * as a local path. If both attempts fail, the document stays null and getPageCount reports 0.
 * renderPage either writes the page straight to the response and returns null, or writes it to the
 * cache file for this width and returns a stream over that file.
 */
package com.belvovio.viewer.renderer;

import com.aspose.words.Document;
import com.aspose.words.ImageSaveOptions;
import com.aspose.words.SaveFormat;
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
 * Represents renderer for text documents like doc, docx, 
 * rtf, epub, txt etc
 */
public class WordsRenderer extends BaseRenderer {

    private Document wordsDocument;
    
    /**
     * Constructor
     * @param viewDocument local file or url
     * @param config - service configuration
     */
    public WordsRenderer(ViewDocument viewDocument, ServiceConfiguration config){  
        
        super(viewDocument, config);
        
        String decodedGuid = Utils.decodeData(guid);
        
        InputStream inputStream = null;
        try{
            // try to load from url or the input data handler
            inputStream = Utils.openDocument(decodedGuid);
            // If opening or parsing the stream throws, the catch block retries with the decoded
            // guid as a local file path.
            wordsDocument = new Document(inputStream);
        }
        catch(Exception ex){
            
            // try to load from local storage
            try {
                wordsDocument = new Document(decodedGuid);
            } catch (Exception ex1) {
                Logger.getLogger(WordsRenderer.class.getName()).log(Level.SEVERE, null, ex1);
                wordsDocument = null;
            }
        }
        finally{
            // The stream is still null when openDocument threw, and closeQuietly accepts that.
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
            // Any exception here, including a null document after a failed load, is caught and
            // yields 0.
            int pageCount = wordsDocument.getPageCount();
                        
            return Utils.getPageCount(pageCount);
        }
        catch(Exception e){
            return 0;
        }
    }

    @Override
    public InputStream renderPage(int page, HttpServletResponse response) throws Exception{

        // set image save options
        ImageSaveOptions imageSaveOptions = new ImageSaveOptions(SaveFormat.PNG);
        imageSaveOptions.setPageIndex(page);
        // Resolution is width / 8, so a width of 800 gives 100.
        imageSaveOptions.setResolution(getResolution());
        imageSaveOptions.setJpegQuality(quality);
        
        if(!useCache){
            // Widths above 150 go through a temp file so the rendered PNG can be reread and
            // watermarked. Smaller widths are written directly without a watermark.
            if(width > WATERMARK_THRESHOLD){
                File tempFile = File.createTempFile("tempFile", ".tmp");
                OutputStream outputStream = null;
                InputStream inputStream = null;
                try {
                    outputStream = new FileOutputStream(tempFile);
                    wordsDocument.save(outputStream, imageSaveOptions);
                    inputStream = new FileInputStream(tempFile);
                    writeWatermarked(inputStream, response.getOutputStream());
                } finally {
                    IOUtils.closeQuietly(inputStream);
                    IOUtils.closeQuietly(outputStream);
                    // Runs even when saving or watermarking throws, so the temp file does not pile
                    // up.
                    tempFile.delete();
                }
            } else {
                wordsDocument.save(response.getOutputStream(), imageSaveOptions);
            }
            // A null return tells the caller the image has already been written to the response.
            return null;
        }
        
        String imagePath = getImagePath(page);
        // Renders again only when the cached file is missing or not newer than the source file.
        if(!isCacheUpToDate(imagePath)){
            OutputStream imageStream = new FileOutputStream(imagePath);
            try {
                wordsDocument.save(imageStream, imageSaveOptions);
                imageStream.close();
            } catch (Exception e) {
                IOUtils.closeQuietly(imageStream);
                // Deletes the partial file so a truncated image is not later taken as an
                // up-to-date cache hit.
                new File(imagePath).delete();
                throw e;
            }
            // The watermark is applied once, after the cache file is closed, so later cache hits
            // serve the watermarked image.
            applyWatermark(imagePath);
        }

        File imageFile = new File(imagePath);
        // The caller owns this stream and must close it.
        InputStream inputStream = new FileInputStream(imageFile);
        return inputStream;

    }

}
