/*
 * Builds new view-option objects bound to a caller-supplied stream factory by copying settings out
 * of an existing options object. Each create method constructs the destination around the factory,
 * copies its format-specific fields and watermark, and copies page rotations when the source
 * reports them initialized. It then ends with copyBaseViewOptions for the fields all option types
 * share. The page-number overloads keep only one page's rotation, re-keyed to 1, and
 * createViewOptions picks HTML or PNG options for a ViewInfoOptions source with
 * NullPageStreamFactory as output.
 */
package com.belvovio.viewer.utils;

import com.belvovio.viewer.domain.streamfactories.NullPageStreamFactory;
import com.belvovio.viewer.interfaces.FileStreamFactory;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.interfaces.ResourceStreamFactory;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.JpgViewOptions;
import com.belvovio.viewer.options.PdfViewOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.Rotation;
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.options.ViewOptions;

import java.util.Map;

public class OptionUtils 
{
    /**
     * Beyond the base fields, only the watermark and rotations are read from src, so src may be
     * any ViewOptions and not only PDF options; e.g. PNG options carrying a watermark yield PDF
     * options with that watermark, writing through streamFactory.
     */
    public static PdfViewOptions createPdfViewOptions(ViewOptions src, FileStreamFactory streamFactory) 
    {
    	PdfViewOptions dst = new PdfViewOptions(streamFactory);
    	
        dst.setWatermark( src.getWatermark() );
        
        // Rotations are copied entry by entry into dst's own map, so later changes to src's map
        // don't reach dst; when src reports them uninitialized, dst keeps the map its constructor
        // gave it.
        if ( src.isPageRotationsInitialized_Internal() )
        {
        	for(Map.Entry<Integer, Rotation> entry : src.getPageRotations().entrySet()) 
        	{
        		dst.getPageRotations().put(entry.getKey(), entry.getValue());
        	}
        } 
        
        // copy base options fields
        copyBaseViewOptions( dst, src );
        
        return dst;
    }
    
    /**
     * Copies the fields declared on BaseViewOptions by passing each getter result straight to the
     * matching setter, leaving format-specific fields untouched; taking BaseViewOptions on both
     * sides lets every create method and createViewOptions share it.
     */
    public static void copyBaseViewOptions(BaseViewOptions dst, BaseViewOptions src) 
    {
    	// copy base basic fields
    	dst.setForSinglePage( src.isForSinglePage() );
    	dst.setForHtmlView( src.isForHtmlView() );
    	dst.setForJpgView( src.isForJpgView() );
    	dst.setForPngView( src.isForPngView() );
    	
    	dst.setRenderComments( src.isRenderComments() );
    	dst.setRenderNotes( src.isRenderNotes() );
    	dst.setRenderHiddenPages( src.isRenderHiddenPages() );
    	
    	dst.setDefaultFontName(src.getDefaultFontName());
        
    	//copy base options fields
    	dst.setArchiveOptions( src.getArchiveOptions() );
    	
    	// CAD and email options are set only when src reports them initialized, while the other
    	// nested option groups are passed across unconditionally.
    	if ( src.isCadOptionsInitialized_Internal() )
    		dst.setCadOptions( src.getCadOptions() );
    	
    	if ( src.isEmailOptionsInitialized_Internal() )
    		dst.setEmailOptions( src.getEmailOptions() );
    	
    	dst.setOutlookOptions( src.getOutlookOptions() );
    	dst.setPdfOptions( src.getPdfOptions() );
    	dst.setProjectManagementOptions( src.getProjectManagementOptions() );
    	dst.setSpreadsheetOptions( src.getSpreadsheetOptions() );
    	dst.setWordProcessingOptions( src.getWordProcessingOptions() );
    	dst.setWebDocumentOptions( src.getWebDocumentOptions() );    	    	
	}

	/**
	 * Full copy for multi-page PNG output: extract-text flag, size, watermark and the rotations of
	 * every page.
	 */
	public static PngViewOptions createPngViewOptions(PngViewOptions src, PageStreamFactory pageStreamFactory) 
    {
    	PngViewOptions dst = new PngViewOptions(pageStreamFactory);
    	
    	dst.setExtractText( src.isExtractText() );
    	dst.setWidth( src.getWidth() );
    	dst.setHeight( src.getHeight() );
    	dst.setWatermark( src.getWatermark() );
    	
    	if ( src.isPageRotationsInitialized_Internal() )
    	{
        	for(Map.Entry<Integer, Rotation> entry : src.getPageRotations().entrySet()) 
        	{
        		dst.getPageRotations().put(entry.getKey(), entry.getValue());
        	}
    	}
    	
        // copy base options fields
        copyBaseViewOptions( dst, src );
        
        return dst;
    }
    
    
    /**
     * Single-page variant: dst gets the same text, size and watermark settings, but only the
     * rotation stored for pageNumber, placed under key 1.
     */
    public static PngViewOptions createPngViewOptions(PngViewOptions src, PageStreamFactory pageStreamFactory, int pageNumber) 
    {
    	PngViewOptions dst = new PngViewOptions(pageStreamFactory);
    	
    	dst.setExtractText( src.isExtractText() );
    	dst.setWidth( src.getWidth() );
    	dst.setHeight( src.getHeight() );
    	dst.setWatermark( src.getWatermark() );
    	
    	if ( src.isPageRotationsInitialized_Internal() )
    	{
    		// E.g. pageNumber 5 with rotations for pages 2 and 5 gives dst one entry, key 1
    		// holding page 5's rotation; if page 5 has no entry, dst gets no rotation at all.
    		if ( src.getPageRotations().containsKey(pageNumber) )
    		{
    			dst.getPageRotations().put(1, src.getPageRotations().get(pageNumber));
    		}
    	}
    	
        // copy base options fields
        copyBaseViewOptions( dst, src );
        
        return dst;
    }

    /**
     * Same as the multi-page PNG copy plus setQuality.
     */
    public static JpgViewOptions createJpgViewOptions(JpgViewOptions src, PageStreamFactory pageStreamFactory) 
    {
    	JpgViewOptions dst = new JpgViewOptions(pageStreamFactory);
    	
    	dst.setExtractText( src.isExtractText() );
    	dst.setWidth( src.getWidth() );
    	dst.setHeight( src.getHeight() );
    	dst.setQuality( src.getQuality() );
    	dst.setWatermark( src.getWatermark() );
    	
    	if ( src.isPageRotationsInitialized_Internal() )
    	{
        	for(Map.Entry<Integer, Rotation> entry : src.getPageRotations().entrySet()) 
        	{
        		dst.getPageRotations().put(entry.getKey(), entry.getValue());
        	}
    	}
    	
        // copy base options fields
        copyBaseViewOptions( dst, src );
        
        return dst;
    }
    
    /**
     * Mirrors the single-page PNG overload, including quality, re-keying pageNumber's rotation to
     * 1.
     */
    public static JpgViewOptions createJpgViewOptions(JpgViewOptions src, PageStreamFactory pageStreamFactory, int pageNumber) 
    {
    	JpgViewOptions dst = new JpgViewOptions(pageStreamFactory);
    	
    	dst.setExtractText( src.isExtractText() );
    	dst.setWidth( src.getWidth() );
    	dst.setHeight( src.getHeight() );
    	dst.setQuality( src.getQuality() );
    	dst.setWatermark( src.getWatermark() );
    	
    	if ( src.isPageRotationsInitialized_Internal() )
    	{
    		if ( src.getPageRotations().containsKey(pageNumber) )
    		{
    			dst.getPageRotations().put(1, src.getPageRotations().get(pageNumber));
    		}
    	}
    	
        // copy base options fields
        copyBaseViewOptions( dst, src );

        return dst;
    }


	/**
	 * The destination is created in embedded-resources mode, so only a page factory is needed; the
	 * fonts-to-exclude value is passed across as src returns it.
	 */
	public static HtmlViewOptions createHtmlViewOptions(HtmlViewOptions src, PageStreamFactory pageStreamFactory) 
	{
		HtmlViewOptions dst = HtmlViewOptions.forEmbeddedResources(pageStreamFactory);
		
		dst.setRenderResponsive( src.isRenderResponsive() );
		dst.setMinify( src.isMinify() );
		dst.setExcludeFonts( src.isExcludeFonts() );
		dst.setFontsToExclude(src.getFontsToExclude());
		dst.setForPrinting( src.isForPrinting() );
		dst.setWatermark( src.getWatermark() );
    	
    	if ( src.isPageRotationsInitialized_Internal() )
    	{
        	for(Map.Entry<Integer, Rotation> entry : src.getPageRotations().entrySet()) 
        	{
        		dst.getPageRotations().put(entry.getKey(), entry.getValue());
        	}
    	}
    	
        // copy base options fields
        copyBaseViewOptions( dst, src );
        
        return dst;
	}

	/**
	 * External-resources mode: pages go to pageStreamFactory and separate resources to
	 * resourceStreamFactory; the copied fields match the embedded overload.
	 */
	public static HtmlViewOptions createHtmlViewOptions(HtmlViewOptions src, PageStreamFactory pageStreamFactory, ResourceStreamFactory resourceStreamFactory) 
	{
		HtmlViewOptions dst = HtmlViewOptions.forExternalResources(pageStreamFactory, resourceStreamFactory);
		
		dst.setRenderResponsive( src.isRenderResponsive() );
		dst.setMinify( src.isMinify() );
		dst.setExcludeFonts( src.isExcludeFonts() );
		dst.setFontsToExclude(src.getFontsToExclude());
		dst.setForPrinting( src.isForPrinting() );
		dst.setWatermark( src.getWatermark() );
    	
    	if ( src.isPageRotationsInitialized_Internal() )
    	{
        	for(Map.Entry<Integer, Rotation> entry : src.getPageRotations().entrySet()) 
        	{
        		dst.getPageRotations().put(entry.getKey(), entry.getValue());
        	}
    	}
    	
        // copy base options fields
        copyBaseViewOptions( dst, src );
        
        return dst;
	}
	
	/**
	 * isForHtmlView true gives embedded-resources HTML options, anything else PNG options, both
	 * bound to NullPageStreamFactory.Instance; only base fields are copied, so no watermark or
	 * rotations are set here.
	 */
	public static ViewOptions createViewOptions(ViewInfoOptions src)
	{		
        if (src.isForHtmlView())
        {            
            HtmlViewOptions dst = HtmlViewOptions.forEmbeddedResources(NullPageStreamFactory.Instance);
            
            // copy base options fields
            copyBaseViewOptions( dst, src );
        	
        	return dst;
        }
        
        PngViewOptions dst = new PngViewOptions(NullPageStreamFactory.Instance);
        
        copyBaseViewOptions( dst, src );
    	
    	return dst;
	}
}
