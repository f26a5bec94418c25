package com.belvovio.viewer.renderer;

import com.aspose.cells.ImageFormat;
import com.aspose.cells.ImageOrPrintOptions;
import com.aspose.cells.SheetRender;
import com.aspose.cells.Workbook;
import com.aspose.cells.Worksheet;
import com.aspose.cells.WorksheetCollection;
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
 * Represents renderer for spreadsheet documents like xls, xlsx
 */
public class CellsRenderer extends BaseRenderer {

    private Workbook workbook;
    
    /**
     * Constructor
     * @param viewDocument local file or url
     * @param config - service configuration
     */
    public CellsRenderer(ViewDocument viewDocument, ServiceConfiguration config){

        super(viewDocument, config);
        
        String decodedGuid = Utils.decodeData(guid);
        
        InputStream inputStream = null;
        try{
            // try to load from url or the input data handler
            inputStream = Utils.openDocument(decodedGuid);
            workbook = new Workbook(inputStream);
        }
        catch(Exception ex){
            
            // try to load from local storage
            try {
                workbook = new Workbook(decodedGuid);
            } catch (Exception ex1) {
                Logger.getLogger(CellsRenderer.class.getName()).log(Level.SEVERE, null, ex1);
                workbook = null;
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
            WorksheetCollection workSheetCollection = workbook.getWorksheets();
            int pageCount = 0;

            // validate all sheets in book and return total count
            for (Object obj : workSheetCollection) {
                Worksheet sheet = (Worksheet) obj;
                pageCount = sheet.getCells().getCount() > 0 ? ++pageCount : pageCount;
            }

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

        // pick the sheet for this page, skipping blank sheets
        WorksheetCollection worksheets = workbook.getWorksheets();
        Worksheet worksheet = null;
        int auxPage = -1;
        for (int i = 0; i < worksheets.getCount(); i++) {
            if (worksheets.get(i).getCells().getCount() > 0 && ++auxPage == page) {
                worksheet = worksheets.get(i);
                break;
            }
        }

        ImageOrPrintOptions imageOptions = new ImageOrPrintOptions();
        imageOptions.setImageFormat(ImageFormat.getPng());
        imageOptions.setOnePagePerSheet(true);
        imageOptions.setAllColumnsInOnePagePerSheet(true);

        SheetRender sheetRender = new SheetRender(worksheet, imageOptions);
        
        if(!useCache){
            if(width > WATERMARK_THRESHOLD){
                File tempFile = File.createTempFile("tempFile", ".tmp");
                OutputStream outputStream = null;
                InputStream inputStream = null;
                try {
                    outputStream = new FileOutputStream(tempFile);
                    sheetRender.toImage(0, outputStream);
                    inputStream = new FileInputStream(tempFile);
                    writeWatermarked(inputStream, response.getOutputStream());
                } finally {
                    IOUtils.closeQuietly(inputStream);
                    IOUtils.closeQuietly(outputStream);
                    tempFile.delete();
                }
            } else {
                sheetRender.toImage(0, response.getOutputStream());
            }
            return null;
        }
        
        String imagePath = getImagePath(page);
        if(!isCacheUpToDate(imagePath)){
            OutputStream imageStream = new FileOutputStream(imagePath);
            try {
                sheetRender.toImage(0, imageStream);
            } finally {
                imageStream.close();
            }
            applyWatermark(imagePath);
        }

        File imageFile = new File(imagePath);
        InputStream inputStream = new FileInputStream(imageFile);
        return inputStream;
    }
}
