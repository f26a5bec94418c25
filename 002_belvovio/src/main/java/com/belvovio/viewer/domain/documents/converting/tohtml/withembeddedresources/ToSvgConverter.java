/*
 * Turns one page of a document into SVG-based HTML. A subclass supplies the raw SVG stream for a
 * page. The SVG is parsed as XML and stripped of top-level declaration, comment and doctype nodes
 * and of empty titles. For responsive or print output, the root svg element is reduced to a
 * viewBox that matches the measured image size. The markup is then either returned bare (printing)
 * or placed into an HTML template. As a last step, numbered element ids get a page suffix, so that
 * several pages can share one HTML page without id clashes.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withembeddedresources;

import com.aspose.html.internal.ms.System.Collections.IEnumerator;
import com.aspose.html.internal.ms.System.IO.Stream;
import com.aspose.html.internal.ms.System.Xml.XmlDocument;
import com.aspose.html.internal.ms.System.Xml.XmlElement;
import com.aspose.html.internal.ms.System.Xml.XmlNode;
import com.aspose.html.internal.ms.System.Xml.XmlNodeList;
import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.svg.SvgImage;
import com.aspose.ms.System.Int32Extensions;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.utils.ByteArrayStream;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.ImagingDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.HtmlTemplates;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.utils.StreamUtils;
import com.belvovio.viewer.utils.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Subclasses only implement getSvgStream. Every page passes through the same parse, clean-up and
 * templating path, driven by the HtmlViewOptions held by the base class.
 */
public abstract class ToSvgConverter extends ToHtmlConverter
{
    // Element ids that get a page suffix to stay unique across pages
    private static final Pattern PATTERN = Pattern.compile ( "(clip|image|font|text|svg|gradient|texture|hatch)(\\d{1,3})" );

    protected ToSvgConverter ( IDocument document, HtmlViewOptions options )
    {
        super ( document, options );
    }

    /**
     * Builds the complete HTML text in memory before writing it, so the destination receives
     * nothing if any step before the write fails.
     */
    @Override
    public void convertPage ( int pageNumber, OutputStream destination )
    {
        String html = createHtmlDocument ( pageNumber );

        StringUtils.writeToStream ( html, destination );
    }

    /**
     * Printing output is the cleaned SVG alone, with no template and no styles. Other output fills
     * the template's {svg} and {styles} placeholders. Only the first occurrence of each
     * placeholder is replaced, because indexOf finds one position. A missing placeholder is simply
     * skipped.
     */
    private String createHtmlDocument ( final int pageNumber )
    {
        StringBuilder html;
        if ( _options.isForPrinting ( ) )
        {
            html = new StringBuilder ( getSvgFor ( pageNumber ) );
        }
        else
        {
            String imageContent = getSvgFor ( pageNumber );
            // Styles go into the template only for responsive rendering. Otherwise the {styles}
            // placeholder becomes an empty string.
            String styles = _options.isRenderResponsive ( ) ? getPageStylesAsString ( true ) : StringExtensions.Empty;
            html = new StringBuilder ( HtmlTemplates.HTML_WITH_SVG_TEMPLATE.get ( ) );
            String replacement = "{svg}";
            int replIndex = html.indexOf ( replacement );
            if ( replIndex != -1 )
            {
                html.replace ( replIndex, replIndex + replacement.length ( ), imageContent );
            }
            String replacement1 = "{styles}";
            int replIndex1 = html.indexOf ( replacement1 );
            if ( replIndex1 != -1 )
            {
                html.replace ( replIndex1, replIndex1 + replacement1.length ( ), styles );
            }
        }
        // The title is set for both branches. For printing, the bare SVG is searched, and when it
        // has no {title} text nothing changes.
        String replacement = "{title}";
        int replIndex = html.indexOf ( replacement );
        if ( replIndex != -1 )
        {
            html.replace ( replIndex, replIndex + replacement.length ( ), ( "Page-" + pageNumber ) );
        }

        // Each prefix-plus-digits match gains a page suffix. For example, on page 3 "clip12"
        // becomes "clip12Page3" and "image7" becomes "image7Page3". When nothing matches, the
        // builder's text is returned unchanged.
        final Matcher matcher = PATTERN.matcher ( html );
        return matcher.find ( ) ? matcher.replaceAll ( "$1$2Page" + pageNumber ) : html.toString ( );
    }

    /**
     * The source stream is buffered once. The buffer is then opened a first time for XML parsing
     * and, only when a viewBox is needed, a second time for measuring the image size. IOException
     * from copying or closing is logged and rethrown as BelvoVioViewerException.
     */
    private String getSvgFor ( final int pageNumber )
    {
        try ( InputStream svgStream = getSvgStream ( pageNumber ) )
        {
            try ( ByteArrayStream memoryStream = new ByteArrayStream ( ) )
            {
                StreamUtils.copy ( svgStream, memoryStream );

                XmlDocument svgAsXmlDocument;
                try ( InputStream closeableInputStream = memoryStream.createAutoCloseableInputStream ( ) )
                {
                    svgAsXmlDocument = getSvgAsXml ( closeableInputStream );
                }

                // Both responsive and printing output need a scalable root element. Plain output
                // keeps the SVG's original attributes.
                if ( _options.isRenderResponsive ( ) || _options.isForPrinting ( ) )
                {
                    Size size;
                    try ( InputStream closeableInputStream = memoryStream.createAutoCloseableInputStream ( ) )
                    {
                        size = getSvgDocumentSize ( closeableInputStream );
                    }

                    return getResponsiveSvgContent ( svgAsXmlDocument, size.getWidth ( ), size.getHeight ( ) );
                }

                return svgAsXmlDocument.getOuterXml ( );
            }
        }
        catch ( IOException e )
        {
            ViewerLogger.error (e, "3069b849340e - {}", e.getMessage ( ) );
            throw new BelvoVioViewerException (e);
        }
    }

    /**
     * Gets the size of SVG document.
     *
     * @param svgStream Stream connected to SVG document
     * @return Size of SVG document in world coordinate system
     */
    private Size getSvgDocumentSize ( final InputStream svgStream )
    {
        // A runtime failure is logged and becomes a BelvoVioViewerException.
        Size size;

        try
        {
            // A stream that does not load as an SvgImage leaves svgImage null. The null check in
            // the finally block keeps disposal from failing on that path.
            final SvgImage svgImage = Operators.as ( ImagingDocument.load ( svgStream ), SvgImage.class );
            try
            {
                size = new Size ( svgImage.getWidth ( ), svgImage.getHeight ( ) );
            }
            finally
            {
                if ( svgImage != null )
                {
                    svgImage.dispose ( );
                }
            }
        }
        catch ( RuntimeException e )
        {
            ViewerLogger.error (e, "c047fdb492f0 - {}", e.getMessage ( ) );
            throw new BelvoVioViewerException ( "Failed to get SVG document size." );
        }

        return size;
    }

    /**
     * Gets SVG image content compatible with responsive output.
     *
     * @param xmlDoc         SVG document
     * @param documentWidth  Width of SVG document in world coordinates
     * @param documentHeight Height of SVG document in world coordinates
     * @return SVG XML-content content compatible with responsive output
     */
    private String getResponsiveSvgContent ( final XmlDocument xmlDoc, final int documentWidth, final int documentHeight )
    {
        XmlElement svgNode;
        try
        {
            // Only the first svg element is changed. A failed lookup becomes a
            // BelvoVioViewerException.
            svgNode = Operators.as ( xmlDoc.getElementsByTagName ( "svg" ).get_ItemOf ( 0 ), XmlElement.class );
            if ( svgNode == null )
            {
                throw new BelvoVioViewerException ( "Failed to get SVG element by tag name." );
            }
        }
        catch ( RuntimeException e )
        {
            ViewerLogger.error (e, "0d1dd6cccb61 - {}", e.getMessage ( ) );
            throw new BelvoVioViewerException ( "Failed to get SVG element by tag name." );
        }
        // The loop walks from the last index down to zero, so each removal leaves the lower
        // indices in place. After it, the root svg element has no attributes at all.
        final int numberOfAttributes = svgNode.getAttributes ( ).size ( );
        for ( int index = numberOfAttributes - 1 ; index >= 0 ; index-- )
        {
            svgNode.removeAttributeAt ( index );
        }

        // The viewBox starts at the origin and spans the measured size. For example, 800 by 600
        // gives "0 0 800 600".
        String viewBoxValue = StringExtensions.concat ( new String[] { "0 0 ", Int32Extensions.toString ( documentWidth ), " ", Int32Extensions.toString ( documentHeight ) } );
        svgNode.setAttribute ( "viewBox", viewBoxValue );
        return xmlDoc.getOuterXml ( );
    }

    /**
     * Gets the SVG document as XML object.
     *
     * @param svgDocumentStream Stream connected to SVG document
     * @return SVG document as XML object
     */
    private XmlDocument getSvgAsXml ( final InputStream svgDocumentStream )
    {
        // Loading is wrapped so that any runtime parse failure surfaces as BelvoVioViewerException
        // with a fixed message.
        final XmlDocument xmlDoc = new XmlDocument ( );
        // prevent loading of external resources
        xmlDoc.setXmlResolver ( null );

        try
        {
            xmlDoc.load ( Stream.fromJava ( svgDocumentStream ) );
        }
        catch ( RuntimeException e )
        {
            ViewerLogger.error (e, "24df94e0d800 - {}", e.getMessage ( ) );
            throw new BelvoVioViewerException ( "Failed to load SVG document." );
        }

        // remove XML declaration (17), comments (8) and document type (10) nodes
        List<XmlNode> nodesToRemove = new ArrayList<> ( );
        // Matches are collected first and removed afterwards, so the child list is never changed
        // while it is being iterated. Only direct children of the document are checked; nested
        // nodes of these types stay.
        IEnumerator enumerator = xmlDoc.getChildNodes ( ).iterator ( );
        while ( ( ( Iterator ) enumerator ).hasNext ( ) )
        {
            XmlNode node = ( XmlNode ) ( ( Iterator ) enumerator ).next ( );
            if ( node.getNodeType ( ) == 17 || node.getNodeType ( ) == 8 || node.getNodeType ( ) == 10 )
            {
                nodesToRemove.add ( node );
            }
        }
        for ( XmlNode node : nodesToRemove )
        {
            xmlDoc.removeChild ( node );
        }

        // remove empty title
        final XmlNodeList nodes = xmlDoc.selectNodes ( "//*[local-name()='title']" );
        IEnumerator titleEnumerator = nodes.iterator ( );
        while ( ( ( Iterator ) titleEnumerator ).hasNext ( ) )
        {
            final Object n = ( ( Iterator ) titleEnumerator ).next ( );
            if ( n instanceof XmlNode )
            {
                XmlNode node = ( XmlNode ) n;

                if ( StringExtensions.isNullOrEmpty ( node.getInnerText ( ) ) )
                {
                    node.getParentNode ( ).removeChild ( node );
                }
            }
            else
            {
                ViewerLogger.error (" - {} is not instance of XmlNode", n);
            }
        }

        return xmlDoc;
    }

    protected abstract InputStream getSvgStream ( int pageNumber );

    /**
     * The layout picks which responsive style template is used. With withCover set, the CSS is
     * wrapped in a style element so it can sit directly in the HTML head.
     */
    private String getPageStylesAsString ( boolean withCover )
    {
        final ImageLayout imageLayout = getImageLayout ( );
        String styles;
        if ( imageLayout == ImageLayout.LANDSCAPE )
        {
            styles = HtmlTemplates.RESPONSIVE_STYLES_BY_WIDTH.get ( );
        }
        else if ( imageLayout == ImageLayout.PORTRAIT )
        {
            styles = HtmlTemplates.RESPONSIVE_STYLES_BY_HEIGHT.get ( );
        }
        else
        {
            styles = HtmlTemplates.RESPONSIVE_STYLES_BY_ORIENTATION.get ( );
        }

        if ( withCover )
        {
            styles =
                    StringExtensions.concat ( new String[] { "\n" + "            <style type=\"text/css\">", styles, "\n" + "            </style>" } );
        }

        return styles;
    }

    /**
     * Always reports LANDSCAPE, so getPageStylesAsString uses the width-based styles.
     */
    private ImageLayout getImageLayout ( )
    {
        return ImageLayout.LANDSCAPE;
    }

}
