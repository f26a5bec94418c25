/*
 * Turns a PDF into per-page HTML fragments for display. The constructor reads the first page's
 * size, and that size is used as the frame for every page. generateHtml2 splits the PDF into
 * single-page files, converts page 1 at once and the rest on a background thread. getHtmlContent2
 * later reads a page's converted body and CSS, converting on demand if the thread has not reached
 * that page yet. ensureHtmlFile opens a single-page file named after the PDF path, so the split
 * must already have run.
 */
package com.belvovio.viewer.conversion.html;

import com.aspose.pdf.Document;
import com.aspose.pdf.HtmlSaveOptions;
import com.aspose.pdf.PageCollection;
import com.belvovio.viewer.helper.HtmlFileHelper;
import com.belvovio.viewer.helper.PdfFileHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.commons.io.FilenameUtils;

public class PdfToHtmlConverter 
{
    /**
     * Matches both the opening and closing body tags, so splitting on it leaves the body's inner
     * markup at index 1.
     */
    private final String bodyPattern = "</{0,1}body[^>]*>";
    private final String pageTemplate = "<style type='text/css'>%s</style><div class=\"pg0htm01\" style=\"width:%fpt;height:%fpt;\">%s</div>";
    private final double pageWidth;
    private final double pageHeight;
    private final HtmlFileHelper fileHelper;

    public PdfToHtmlConverter(HtmlFileHelper fileHelper) 
    {
        this.fileHelper = fileHelper;
        Document pdfDocument = new Document(fileHelper.getPdfFilePath()); 
        // Page collections here are one-based, and only the first page's art box is kept for all
        // pages.
        pageWidth = pdfDocument.getPages().get_Item(1).getArtBox().getWidth();
        pageHeight = pdfDocument.getPages().get_Item(1).getArtBox().getHeight();
        pdfDocument.close();
    }

    /**
     * Splits the pdf into single-page files and converts them to HTML,
     * the first page synchronously and the others in a background thread.
     */
    public void generateHtml2() 
    {
        PdfFileHelper pdfHelper = new PdfFileHelper(fileHelper.getGuid(), fileHelper.getConfiguration());
        int pageCount = splitPdfPages(pdfHelper);            
        convertRemainingPagesAsync(pageCount);
    }

    /**
     * Gets the HTML of the specified zero-based page together with its styles.
     * Returns null if the page files could not be read.
     */
    public String getHtmlContent2(int pageNumber) 
    {
        try {   
            // The caller's zero-based page maps to one-based files, e.g. page 0 reads the files
            // for page 1; the body is read first because that call runs ensureHtmlFile.
            String htmlPageContent = getPageBody(pageNumber + 1);
            String cssPageContent = getCssContent(pageNumber + 1);
            // A null here means the CSS read failed and was already logged.
            if (cssPageContent == null) {
                return null;
            }
            
            String formattedHtml = String.format(Locale.US, pageTemplate, cssPageContent, pageWidth, pageHeight, htmlPageContent ); 
            return formattedHtml;
        } catch(IOException ex) {
            Logger.getLogger(PdfToHtmlConverter.class.getName()).log(Level.SEVERE, null, ex);
        }
        return null;
    }

    public String getCssContent(int pageNumber) 
    {
        try {
            String cssFilePath = fileHelper.getCssFilePath(pageNumber);
            String cssFileContent = readFileContent(cssFilePath);

            String cssSelectionEnabledString = ".doc_viewer{-webkit-user-select:none; -moz-user-select: none; -khtml-user-select: none; user-select: none;}";
            String cssSelectionDissabledString = "";

            // Gives each page its own class names, e.g. stl_ becomes stl_3_ for page 3, matching
            // the same rewrite applied to the body.
            cssFileContent = cssFileContent.replaceAll(".stl_","." + "stl_" + pageNumber + "_"); 
            // When text selection is supported nothing is appended; otherwise a rule blocking
            // selection on .doc_viewer is added.
            cssFileContent += (fileHelper.getConfiguration().getConfig().isSupportTextSelection())? cssSelectionDissabledString : cssSelectionEnabledString;
            return cssFileContent;
        } catch (IOException ex) 
        {
            Logger.getLogger(PdfToHtmlConverter.class.getName()).log(Level.SEVERE, null, ex);
            System.out.println("Call generateHtml() or getHtmlContent(int page) method first.");
        }
        return null;
    }

    private String getPageBody(int pageNumber) throws IOException {
        ensureHtmlFile(pageNumber);

        String fileContent = readFileContent(fileHelper.getHtmlFilePath(pageNumber));
        // Assumes the generated file contains a body tag; without one, index 1 below does not
        // exist and an exception is thrown.
        String[] bodyContent = fileContent.split(bodyPattern);

        String OS = System.getProperty("os.name");
        String resourceFilePath = "";

        // Only on Windows is the resource path prefixed with images path, guid and page number.
        if (OS.toLowerCase().contains("windows")) {
            resourceFilePath = fileHelper.getConfiguration().getImagesPath() + fileHelper.getGuid() +"/" + pageNumber +"/";
        }

        // Points embedded object and embed resources at the application's GetHtmlResources
        // endpoint, and applies the per-page class prefix.
        String htmlFileContent = bodyContent[1].replaceAll("<object data=\"","<object data=\"" + fileHelper.getConfiguration().getApplicationPath() + "GetHtmlResources?filePath=" + resourceFilePath) 
                .replaceAll("<embed src=\"","<embed src=\"" + fileHelper.getConfiguration().getApplicationPath() + "GetHtmlResources?filePath=" + resourceFilePath)
                .replaceAll("stl_", "stl_" + pageNumber + "_")
                .replaceAll("Æ", "&#8594;");
        
        if (!fileHelper.getConfiguration().getConfig().isSupportTextSelection()){
            // Without text selection support, every span is marked unselectable.
            return htmlFileContent.replaceAll("<span", "<span unselectable=\"on\"");
        } else{
            return htmlFileContent;			
        }

    }

    private void ensureHtmlFile(int page) {
        // The lock is on the class, so conversions from the background thread and from request
        // threads, for any document, run one at a time.
        synchronized (PdfToHtmlConverter.class) {
            File htmlFile = new File( fileHelper.getHtmlFilePath(page) );
            // Regenerates when the HTML is missing or older than the PDF.
            if (!htmlFile.exists() || htmlFile.lastModified() < new File( fileHelper.getPdfFilePath() ).lastModified() )
            {
                String docsPathPattern = FilenameUtils.removeExtension(fileHelper.getPdfFilePath()) + "_%d.pdf";
                File saveDir = new File(fileHelper.getPageDirectoryPath(page));
                saveDir.mkdirs();

                // The page number fills the pattern, e.g. /x/doc.pdf with page 3 opens
                // /x/doc_3.pdf.
                Document doc = new Document(String.format(docsPathPattern, page));
                HtmlSaveOptions hso = new HtmlSaveOptions();
                doc.save(htmlFile.getPath(), hso);
                doc.close();
            }
        }
    }

    private void convertRemainingPagesAsync(int pageCount) {
        // convert first page synchronously
        ensureHtmlFile(1); 

        // The thread keeps its own copy of the count, set through setPageCount before start; with
        // a count of 1 or less the loop does nothing.
        new Thread() {

            private int pageCount;

            @Override
            public void run() {
                for (int i = 2; i <= pageCount; i++) {
                    ensureHtmlFile(i);
                }
            }

            public Thread setPageCount(int pageCount){
                this.pageCount = pageCount;
                return this;
            }

        }.setPageCount(pageCount).start();
    }

    private int splitPdfPages(PdfFileHelper pdfHelper) {
        String pdfFilePath;
        String pdfSavePattern = "%s%s_%d.pdf";
        File pdfFile;
        
        Document doc = new Document(pdfHelper.getPdfFilePath());
        
        PageCollection collection = doc.getPages();
        
        int pageCount = collection.size();
            
        for (int i = 1; i <= pageCount; i++) {
            pdfFilePath = String.format(pdfSavePattern, pdfHelper.getDirectoryPath(), pdfHelper.getFileName(), i);
   
            pdfFile = new File(pdfFilePath);
            
            // A split file is rewritten when missing or not newer than the source file, so an
            // equal timestamp also triggers a rewrite.
            if (!pdfFile.exists() || pdfFile.lastModified() <= pdfHelper.getSourceFile().lastModified()) {
                Document newDoc = new Document();
                
                newDoc.getPages().add(collection.get_Item(i));
                newDoc.save(pdfFilePath);
                newDoc.close();
            }
        }
        
        doc.close();
        
        return pageCount;
    }
    
    /**
     * Reads the whole file as UTF-8, appending a newline after every line including the last.
     */
    private String readFileContent(String fileName) throws IOException 
    {
            InputStream is = new FileInputStream(fileName);
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            try {
                StringBuilder sb = new StringBuilder();

                String line = br.readLine();

                while (line != null) {
                    sb.append(line);
                    sb.append("\n");
                    line = br.readLine();
                }
                return sb.toString();
            } finally {
                is.close();
                isr.close();
                br.close();
            }
    }

}
