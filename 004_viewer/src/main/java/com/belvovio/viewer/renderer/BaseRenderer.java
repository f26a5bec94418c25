package com.belvovio.viewer.renderer;

import com.belvovio.viewer.config.ServiceConfiguration;
import com.belvovio.viewer.domain.request.ViewDocument;
import com.belvovio.viewer.handlers.ImageHandler;
import com.belvovio.viewer.license.License;
import com.belvovio.viewer.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

/**
 * Represents renderer for image rendering
 */
public abstract class BaseRenderer {

    public static final int WATERMARK_THRESHOLD = 150; // images up to this width are not watermarked
    public static final String IMAGE_FORMAT = "png";
    
    /**
     * Encoded document path or url
     */
    protected final String guid;

    /**
     * Image quality
     */
    protected final Integer quality;
    
    /**
     * Image width
     */
    protected final Integer width;
    
    /**
     * Path where images will cached
     */
    protected final String imagesPath;
    
    /**
     * Use caching for generated images
     */
    protected final Boolean useCache;
    
    /**
     * Represents service configuration
     */
    protected final ServiceConfiguration config;
    
    private final String pathSeparator = "/";
    /**
     * Images cache directory
     */
    private final String cacheDirectory;
    
    /**
     * Images cache directory prefix
     */
    private String cachePathPrefix;
       
        
    /**
     * Constructor
     * @param viewDocument - requested document view
     * @param config - service configuration
     */
    public BaseRenderer(ViewDocument viewDocument, ServiceConfiguration config){
        
        this.config = config;
        
        // encoded document path or url
        this.guid = viewDocument.getGuid();
        
        // image quality
        this.quality = viewDocument.getQuality() != null ? viewDocument.getQuality()
                : config.getConfig().getQuality();
        
        // image width
        this.width = viewDocument.getWidth() != null ? viewDocument.getWidth()
                : config.getConfig().getWidth();
        
        this.imagesPath = config.getImagesPath();
     
        this.useCache = config.isUseCache();
        
        // set images cache directory 
        if(hasParentSegment(guid)){
            throw new IllegalArgumentException("Invalid document guid: " + guid);
        }
        this.cacheDirectory = imagesPath + guid + "/" + width + "/";
        
        initCacheDirectory();
    }
        
    /**
    * Gets document pages count.
    * @return Pages count
    */
    public abstract int getPageCount();

    /**
     * Render document page
     * 
     * @param page Page Number to render
     * @param response - response the image is written to when caching is disabled
     * @return Image stream, or null when the image was written to the response
     * @throws Exception
     */
    public abstract InputStream renderPage(int page, HttpServletResponse response) throws Exception;
   
    /**
     * Get resolution by image width
     * @return resolution
     */
    protected int getResolution(){
        return (int)(width / 8D);
    }
    
    /**
     * Check if specified filePath is up to date
     * @param filePath - path to cached image
     * @return true if the cached image exists and is newer than the document
     */
    protected boolean isCacheUpToDate(String filePath){
        
        File docFile = new File(Utils.decodeData(guid));
        File imageFile = new File(filePath);
        
        // file exists and latest
        return imageFile.exists() && imageFile.lastModified() > docFile.lastModified();
    }
    
    /**
     * Gets path for specified page 
     * @param page
     * @return path for specified page
     */
    protected String getImagePath(int page){
        return cachePathPrefix + page + "." + IMAGE_FORMAT;
    }
    
    /**
    * Applies watermark to image if image width > 150,
    * and evaluation message if valid license does not exist
    * @param imagePath - path to image
    */
    protected void applyWatermark(String imagePath){
        if(width > WATERMARK_THRESHOLD){
            ImageHandler.addWatermark(imagePath, config.getConfig().getWatermarkText(),
                    config.getConfig().getWatermarkColor(),
                    config.getConfig().getWatermarkFontSize(),
                    config.getConfig().getWatermarkPosition());
            if(!License.getLicense()){
                ImageHandler.addEvaluationMessage(imagePath);
            }
        }
    }
    /**
     * write to response stream with watermark, adding evaluation
     * message if valid license does not exist
     * @param imageStream - input stream
     * @param resposeStream - output stream
     */
    protected void writeWatermarked(InputStream imageStream, OutputStream resposeStream) {
        if (!License.getLicense()) {
            try {
                File watermarkTempFile = File.createTempFile("watermarkTempFile", ".tmp");
                OutputStream watermarkOutputStream = new FileOutputStream(watermarkTempFile);
                ImageHandler.addWatermark(imageStream, watermarkOutputStream,
                        config.getConfig().getWatermarkText(),
                        config.getConfig().getWatermarkColor(),
                        config.getConfig().getWatermarkFontSize(),
                        config.getConfig().getWatermarkPosition());
                InputStream watermarkInputStream = new FileInputStream(watermarkTempFile);
                ImageHandler.addEvaluationMessage(watermarkInputStream, resposeStream);
                IOUtils.closeQuietly(watermarkInputStream);
                IOUtils.closeQuietly(watermarkOutputStream);
            } catch (IOException ex) {
                Logger.getLogger(BaseRenderer.class.getName()).log(Level.SEVERE, null, ex);
            }
        } else {
            ImageHandler.addWatermark(imageStream, resposeStream,
                    config.getConfig().getWatermarkText(),
                    config.getConfig().getWatermarkColor(),
                    config.getConfig().getWatermarkFontSize(),
                    config.getConfig().getWatermarkPosition());
        }
    }
    
    /**
     * Checks whether the value contains a parent directory segment
     * @param value - path fragment
     * @return true if a ".." segment is present
     */
    private static boolean hasParentSegment(String value){
        if(value == null){
            return false;
        }
        for(String segment : value.split("[/\\\\]")){
            if("..".equals(segment)){
                return true;
            }
        }
        return false;
    }

    /**
     * Creates documents images cache directory
     */
    private void initCacheDirectory(){

        if(width > 0){

            // create cache directory when caching is enabled
            File imageDirectoryPath = new File(cacheDirectory);

            if(useCache){
                imageDirectoryPath.mkdirs();
            }

            cachePathPrefix =  imageDirectoryPath.getAbsolutePath() + pathSeparator;
        }
    }
}
