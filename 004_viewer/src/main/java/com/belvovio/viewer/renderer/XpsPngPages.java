/*
 * Renders the pages of an XPS document as PNG images. The constructor loads the whole document
 * once from the decoded guid, and each renderPage call draws one page either straight into the
 * HTTP response or into a cached image file. Watermarking depends on the path taken: the cache
 * path always watermarks the stored file, while the direct path watermarks only when width is
 * above 150.
 */
package com.belvovio.viewer.renderer;

import com.aspose.pdf.Document;
import com.aspose.pdf.LoadOptions;
import com.aspose.pdf.Page;
import com.aspose.pdf.XpsLoadOptions;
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

public class XpsPngPages extends BaseRenderer {
    /**
     * Held for the renderer's lifetime, and every page render reads from it.
     */
    private Document document;
    
    public XpsPngPages(ViewDocument viewDocument, ServiceConfiguration config) {        
        super(viewDocument, config);
        String decodedGuid = Utils.decodeData(guid);

        LoadOptions options = new XpsLoadOptions();

        InputStream inputStream = null;
        // First tries Utils.openDocument; if opening or parsing throws, the catch loads the
        // document again by path.
        try {
            inputStream = Utils.openDocument(decodedGuid);
            document = new Document(inputStream, options);
        } catch (Exception ex) {
            // not opened: treat the guid as a local file path
            document = new Document(decodedGuid, options);
        } finally {
            // The stream is no longer needed once the Document is built. closeQuietly also handles
            // the null left when openDocument failed.
            IOUtils.closeQuietly(inputStream);
        }
    }
    
    @Override
    public int getPageCount() {
        int pageCount = document.getPages().size();		
        return Utils.getPageCount(pageCount);
    }

    @Override
    public InputStream renderPage(int page, HttpServletResponse response) throws Exception {
        Resolution res = new Resolution(getResolution());        
        PngDevice imgDevice = new PngDevice(res);

        // page is zero-based while the page collection starts at 1, so page 0 fetches item 1.
        Page docPage =  document.getPages().get_Item(page+1);
        // Annotations are removed from the loaded page itself, so they are absent in this render
        // and in every later render of that page.
        docPage.getAnnotations().delete();        
                
        if (!useCache) {
            // Wide renders go through a temporary file so the PNG can be watermarked before it
            // reaches the response. At a width of 150 or less the PNG is streamed unmarked.
            if(width > 150) {                
                File tempFile = File.createTempFile("tempFile", ".tmp");
                OutputStream outputStream = null;
                InputStream inputStream = null;
                try {
                    outputStream = new FileOutputStream(tempFile);
                    imgDevice.process(docPage, outputStream);
                    
                    inputStream = new FileInputStream(tempFile);
                    writeWatermarked(inputStream, response.getOutputStream());
                } finally {
                    IOUtils.closeQuietly(inputStream);
                    IOUtils.closeQuietly(outputStream);
                    // The temporary file is removed whether or not rendering succeeded.
                    tempFile.delete();
                }
                
            } else {
                imgDevice.process(docPage, response.getOutputStream());
            }
            // Returning null signals that the image has already been written to the response.
            return null;
        } 
        
        String imagePath = getImagePath(page);
        if (!this.isCacheUpToDate(imagePath)) {
            OutputStream imageStream = new FileOutputStream(imagePath);            
            try {
                imgDevice.process(docPage, imageStream);
            } catch (Exception ex) {
                // The partial file is deleted so a failed render leaves no image at imagePath, and
                // the exception is then rethrown.
                IOUtils.closeQuietly(imageStream);
                new File(imagePath).delete();
                throw ex;
            }
            imageStream.close();
            applyWatermark(imagePath);
        }

        File imageFile = new File(imagePath);
        InputStream inputStream = new FileInputStream(imageFile);        
        // The caller owns this stream and must close it.
        return inputStream;
    }
    
}
