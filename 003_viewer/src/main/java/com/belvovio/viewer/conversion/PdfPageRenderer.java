package com.belvovio.viewer.conversion;

import com.aspose.pdf.Document;
import com.aspose.pdf.PageCollection;
import com.aspose.pdf.devices.JpegDevice;
import com.aspose.pdf.devices.Resolution;
import com.belvovio.viewer.helper.PdfFileHelper;
import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.domain.request.ViewDocument;
import com.belvovio.viewer.domain.response.description.AnyDocumentDescription;
import com.belvovio.viewer.domain.response.Page;
import com.belvovio.viewer.handlers.ImageHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * Provides methods to concert pdf page to image
 */
public class PdfPageRenderer extends PageRenderer 
{
    public static final List<String> PDF_SOURCE_FORMATS = Arrays.asList("PDF", "PCL");
    
    /**
     * Initializes a new instance of the renderer class
     * @param document  descriptor of document being rendered
     * @param config    service configuration object
     */
    public PdfPageRenderer(ViewDocument document, ServiceConfiguration config)
    {
        super(document, config);
    }
    
    /**
     * Describes the sizes of all pages of the pdf document
     * @return description with page sizes and the tallest page's size
     */
    public AnyDocumentDescription getDocumentDescription()
    {
        AnyDocumentDescription docDescription = new AnyDocumentDescription();
        List<Page> pages = new ArrayList<Page>();
        
        PdfFileHelper pdfHelper = new PdfFileHelper(this.documentGuid, config);
        Document pdfDocument = new Document(pdfHelper.getPdfFilePath());

        PageCollection pageCollection = pdfDocument.getPages();
        
        Double maxWidth = 0d;
        Double maxHeight = 0d;
        
        for (int i=1; i<=pageCollection.size(); i++) {
            Double auxWidth = pageCollection.get_Item(i).getArtBox().getWidth();
            Double auxHeight = pageCollection.get_Item(i).getArtBox().getHeight();
            if (auxHeight > maxHeight) {
                maxHeight = auxHeight;
                maxWidth = auxWidth;
            }
            Page page = new Page();
            page.setW(auxWidth);
            page.setH(auxHeight);
            page.setNumber(i);
            pages.add(page);
        }
        docDescription.setPages(pages);
        docDescription.setWidthForMaxHeight(maxWidth);
        docDescription.setMaxPageHeight(maxHeight);
        return docDescription;
    }

    /**
     * Gets the number of pages in pdf document
     * @return number of pages in document
     */
    @Override
    public int getPageCount() throws Exception 
    {
        // create instance of PDF file helper for managing files and paths
        PdfFileHelper pdfHelper = new PdfFileHelper(this.documentGuid, this.config);
        
        // as we already have generated PDF, we can read its length
        Document pdfDocument = new Document(pdfHelper.getPdfFilePath());
        
        // apply any licensing restrictions
        return applyLicenseLimit(pdfDocument.getPages().size());
    }

    /**
     * Renders pdf document page to the stream
     * @param pageNumber    number of page to render
     * @param response      servlet response instance
     * @return              input stream of rendered page
     */
    @Override
    public InputStream renderPage(int pageNumber, HttpServletResponse response) throws Exception 
    {
        // specify the file helper for pdf conversion
        PdfFileHelper filehelper = new PdfFileHelper(this.documentGuid, this.config);
        
        // as we already have generated pdf, we can read its length
        Document pdfDocument = new Document(filehelper.getPdfFilePath());
        
        // use smaller thumbnail sizes
        Resolution resolution = new Resolution(this.getThumbnailWidth());
        
        // create output stream to hold rendered image for desired page from document
        JpegDevice jpegDevice = new JpegDevice(resolution, quality);
        if (!this.useCache)
        {
            // convert page to image
            jpegDevice.process(pdfDocument.getPages().get_Item(pageNumber + 1),
                    response.getOutputStream());
            return null;
        }
        
        // process image path
        String imagePath = this.getImagePath(pageNumber);
        if (!this.isCacheUpToDate(imagePath))
        {
            // cache for image not exist yet, we need (re)create it
            OutputStream imageStream = new FileOutputStream(imagePath);
            
            // convert page to image
            jpegDevice.process(pdfDocument.getPages().get_Item(pageNumber + 1), imageStream);
            
            // close stream
            imageStream.close();
        }
        
        if (width > PageRenderer.WATERMARK_MIN_WIDTH)
        {
            // apply watermark if feature available
            String watermarkText = config.getConfig().getWatermarkText();
            if (watermarkText != null && !watermarkText.isEmpty())
                ImageHandler.addWatermark(imagePath, watermarkText, config.getConfig().getWatermarkColor());
        }
        
        // close document
        pdfDocument.close();
        
        // read image from file to stream
        File imageFile = new File(imagePath);
        InputStream inputStream = new FileInputStream(imageFile);
        return inputStream;
    }
}
