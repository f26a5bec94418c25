package com.belvovio.viewer.conversion;

import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.domain.request.ViewDocument;
import com.belvovio.viewer.handlers.input.InputDataHandler;
import com.belvovio.viewer.license.License;
import com.belvovio.viewer.utils.Utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

/**
 * Provides the abstract class to render document page to a stream
 */
public abstract class PageRenderer 
{
    public static final int WATERMARK_MIN_WIDTH = 150;    // minimal width of image to apply watermark
    public static final String IMAGE_EXTENSION = "jpg";   // extension of generated images
    
    protected final String PATH_SEPARATOR = "/";
    private final String imagesDirPath;             // path to temporary images directory
    private String absoluteImagesDirPath;           // absolute path to temporary images directory
    protected String documentGuid;                  // GUID of document being rendered
    protected Integer quality;                      // quality of rendered image
    protected Integer width;                        // width of rendered image
    protected String imagesPath;                    // path where document pages should be cached
    protected Boolean useCache;                     // parameter specifying whether to use caching
    protected ServiceConfiguration config;          // configuration object
    
    /**
     * Initializes a new instance of the renderer class
     * @param viewDocument  descriptor of document being rendered
     * @param config        service configuration object
     */
    public PageRenderer(ViewDocument viewDocument, ServiceConfiguration config)
    {
        this.config = config;
        this.documentGuid = viewDocument.getGuid();
        this.quality = viewDocument.getQuality() != null ? viewDocument.getQuality() : config.getConfig().getQuality();
        this.width = viewDocument.getWidth() != null ? viewDocument.getWidth() : config.getConfig().getWidth();
        this.imagesPath = config.getImagesPath();
        this.useCache = config.isUseCache();
        
        // set path for storing document images
        this.imagesDirPath = this.imagesPath + this.documentGuid + this.PATH_SEPARATOR + this.width + this.PATH_SEPARATOR;
        if (!isWithinImagesPath(String.valueOf(this.imagesPath), this.imagesDirPath))
            throw new IllegalArgumentException("Invalid document guid: " + this.documentGuid);
        
        // create directory if needed
        createImagesDirectory();
    }
    
    /**
     * Gets the number of pages in specified document
     * @return number of pages in document
     */
    public abstract int getPageCount() throws Exception;
    
    /**
     * Renders document page to the stream
     * @param pageNumber    number of page to render
     * @param response      servlet response instance
     * @return              generated image stream
     */
    public abstract InputStream renderPage(int pageNumber, HttpServletResponse response) throws Exception;
    
    /**
     * Checks if license is present and if not, modifies number of pages of document
     * @param pageCount number of pages in document
     * @return number of pages limited by Evaluation License
     */
    public int applyLicenseLimit(int pageCount)
    {
        // if no valid license installed, return maximum 2 pages
        if (!License.getLicense() && pageCount >= 2)
            return 2;
        return pageCount;
    }
    
    /**
     * Checks if file's extension is supported
     * @param fileName   name of file
     * @return           true if supported
     */
    public static boolean isSupportedFormat(String fileName, List<String> supportFormats)
    {
        if (fileName == null || fileName.isEmpty())
            return false;
        
        // get extension
        String[] nameParts = fileName.split("\\.");
        if (nameParts.length > 0 && supportFormats.contains(nameParts[nameParts.length - 1].toUpperCase()))
            return true;
        return false;
    }
    
    /**
     * Gets width of image for view thumbnails panel
     * @return one eighth of the image width
     */
    public int getThumbnailWidth() 
    { 
        return (int)((double)this.width / 8);
    }
    
    /**
     * Gets height for image of the aspect ratio 4/3
     * @return image width scaled by 768/1024
     */
    protected int getScaledHeight() 
    { 
        return (int) (((double)768 / (double)1024) * this.width);
    }
    
    /**
     * Checks if the cached copy of document page is up to date
     * as compared to original file
     * @param path  path of cache file
     * @return      true if cached copy is up to date
     */
    protected boolean isCacheUpToDate(String path)
    {
        File docFile = new File(Utils.decodeData(this.documentGuid));
        File imageFile = new File(path);
        return imageFile.exists() && imageFile.lastModified() > docFile.lastModified();
    }
    
    /**
     * Checks that the resolved directory path does not lead outside the images path
     * @param basePath      configured images path
     * @param targetPath    directory path built from the images path
     * @return              true if the directory stays within the images path
     */
    private static boolean isWithinImagesPath(String basePath, String targetPath)
    {
        try
        {
            String base = new File(basePath).getCanonicalPath();
            String target = new File(targetPath).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        }
        catch (IOException e)
        {
            return false;
        }
    }
    
    /**
     * Creates images directory if needed
     */
    private void createImagesDirectory()
    {
        File imageDirectoryPath = new File(this.imagesDirPath);
        if (this.useCache)
        {
            // create directory hierarchy
            imageDirectoryPath.mkdirs();
        }
        // keep absolute path to resources directory
        this.absoluteImagesDirPath = imageDirectoryPath.getAbsolutePath() + this.PATH_SEPARATOR;
    }
    
    /**
     * Opens document's input stream
     * @param guid  document's guid
     * @return      stream of document
     */
    public InputStream openDocumentStream(String guid) throws Exception
    {
        // decrypt guid if we have encrypted param
        String decodedGuid = Utils.decodeData(guid);
        
        // open stream from web if Web/Storage
        InputStream inputStream;
        if (Utils.isFromWeb(decodedGuid))
            inputStream = new BufferedInputStream(new URL(decodedGuid.replaceAll(" ", "%20")).openStream());
        else
            inputStream = InputDataHandler.getInstance().getFile(decodedGuid);
        return inputStream;
    }
    
    /**
     * Gets path to document page image
     * @param pageNumber    number of page of document
     * @return absolute path of document page image
     */
    protected String getImagePath(int pageNumber)
    {
        return this.absoluteImagesDirPath + pageNumber + "." + this.IMAGE_EXTENSION;
    }
}
