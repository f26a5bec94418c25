/*
 * Turns one page into either bare SVG text (for printing) or an HTML page that points to the
 * page's SVG, and optionally a CSS file, saved as external resources. Subclasses supply the raw
 * SVG through saveSvg. getSvgFor buffers that output in memory and parses it into an XmlDocument.
 * It then removes some top-level nodes and empty title elements. For responsive or print output,
 * it also replaces the root svg element's attributes with a viewBox built from the size the
 * imaging library measures.
 */
package com.belvovio.viewer.domain.documents.converting.tohtml.withexternalresources;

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
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.ImagingDocument;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.HtmlTemplates;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.results.Resource;
import com.belvovio.viewer.utils.StringUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class for converting documents to SVG format.
 */
public abstract class ToSvgConverter extends ToHtmlConverter
{
    protected ToSvgConverter(IDocument document, HtmlViewOptions options)
    {
        super(document, options);
    }

    @Override
    public void convertPage(int pageNumber, OutputStream destination)
    {
        // The whole page is built as one string first, then written to the destination in a single
        // call.
        final String html = createHtmlDocument(pageNumber);
        StringUtils.writeToStream(html, destination);
    }

    private String createHtmlDocument(int pageNumber)
    {
        String html;
        // Print output is the bare SVG markup, with no template, no title and no resources saved.
        if (_options.isForPrinting())
        {
            html = getSvgFor(pageNumber);
        }
        else
        {
            // For example, page 3 gives the title "Page-3".
            final String title = StringExtensions.format("Page-{0}", new Object[]{pageNumber});
            // Stays empty unless responsive rendering is on, so the {styles} placeholder is then
            // replaced by nothing.
            String styles = StringExtensions.Empty;
            if (_options.isRenderResponsive())
            {
                // The CSS resource is created and saved before the SVG resource, so for responsive
                // pages each page gets two saved resources.
                Resource css = createCssResource(pageNumber);
                final String cssUrl = getResourceUrl(pageNumber, css);
                styles = getStylesLink(cssUrl);
            }

            final String svgContent = getSvgFor(pageNumber);
            final Resource svgResource = createSvgResource(pageNumber, svgContent);
            final String svgData = getResourceUrl(pageNumber, svgResource);

            // Fills the external-SVG template's {svg-data} placeholder with the saved SVG's URL,
            // {styles} with the link tag or empty text, and {title} with the page title.
            html = StringExtensions.replace(
                     StringExtensions.replace(
                       StringExtensions.replace(HtmlTemplates.HTML_PAGE_TEMPLATE_SVG_EXTERNAL.get(), "{svg-data}", svgData),
                       "{styles}",
                       styles),
                     "{title}",
                     title);
        }
        return html;
    }

    private String getStylesLink(final String cssUrl)
    {
        // The tag starts with a newline and four spaces, so it lands on its own indented line
        // wherever {styles} sits in the template.
        return StringExtensions.format("\n    <link rel=\"stylesheet\" type=\"text/css\" href=\"{0}\">",
                new Object[]{cssUrl});
    }

    private Resource createCssResource(int pageNumber)
    {
        Resource css = createResource(".css", false);
        String styles = getPageStyles();
        saveResource(pageNumber, css, styles);
        return css;
    }

    private Resource createSvgResource(int pageNumber, String svgContent)
    {
        Resource svg = createResource(FileType.SVG, false);
        saveResource(pageNumber, svg, svgContent);
        return svg;
    }

    /**
     * Subclasses write the SVG markup of the given page to the destination; getSvgFor reads it
     * back from memory.
     */
    abstract void saveSvg(int pageNumber, OutputStream destination);

    private String getSvgFor(int pageNumber)
    {
        // The SVG is kept in memory because it is read twice: once to parse it as XML and, for
        // responsive or print output, again through a new input stream to measure it.
        try (final ByteArrayStream svgStream = new ByteArrayStream())
        {
            saveSvg(pageNumber, svgStream);
            XmlDocument svgAsXmlDocument = getSvgAsXml(svgStream);
            // Responsive and print output both need the viewBox rewrite so the drawing scales with
            // its container instead of keeping fixed attributes.
            if (_options.isRenderResponsive() || _options.isForPrinting())
            {
                final Size size = getSvgDocumentSize(svgStream.createAutoCloseableInputStream());
                return getResponsiveSvgContent(svgAsXmlDocument, size.getWidth(), size.getHeight());
            }
            else
            {
                // Otherwise the cleaned XML is returned with the root element's original
                // attributes intact.
                return svgAsXmlDocument.getOuterXml();
            }
        }
    }

    /**
     * Measures the SVG through the imaging loader. Any load failure is logged and becomes a
     * BelvoVioViewerException.
     */
    private Size getSvgDocumentSize(InputStream svgStream)
    {
        Size size;
        try
        {
            // If the loaded image is not an SvgImage, the cast yields null; reading its width then
            // throws, and that ends in the same logged BelvoVioViewerException.
            SvgImage svgImage = Operators.as(ImagingDocument.load(svgStream), SvgImage.class);
            try
            {
                size = new Size(svgImage.getWidth(), svgImage.getHeight());
            }
            finally
            {
                if (svgImage != null)
                {
                    svgImage.dispose();
                }
            }
        }
        catch (RuntimeException e)
        {
            ViewerLogger.error(e, "af67c3c8651b - {}", e.getMessage());
            throw new BelvoVioViewerException("Failed to get SVG document size.");
        }
        return size;
    }

    private String getResponsiveSvgContent(XmlDocument xmlDoc, int documentWidth, int documentHeight)
    {
        XmlElement svgNode;
        try {
            // Takes the first svg element in document order. A null result or any runtime failure
            // during the lookup is logged and reported as the same exception.
            svgNode = Operators.as(xmlDoc.getElementsByTagName("svg").get_ItemOf(0), XmlElement.class);
            if (svgNode == null)
            {
                throw new BelvoVioViewerException("Failed to get SVG element by tag name.");
            }
        } catch (RuntimeException e) {
            ViewerLogger.error(e, "d6467e98d31f - {}", e.getMessage());
            throw new BelvoVioViewerException("Failed to get SVG element by tag name.");
        }
        final int numberOfAttributes = svgNode.getAttributes().size();
        // Attributes are removed from the last index down, because removing from index 0 upward
        // would shift later attributes into lower indices and skip them.
        for (int index = numberOfAttributes - 1; index >= 0; index--)
        {
            svgNode.removeAttributeAt(index);
        }

        // Every former attribute is gone at this point, so this viewBox is the only one left; for
        // example, a measured size of 800 by 600 gives "0 0 800 600".
        svgNode.setAttribute("viewBox", StringExtensions.concat(new String[]{"0 0 ", Int32Extensions.toString(documentWidth), " ",
                Int32Extensions.toString(documentHeight)}));
        return xmlDoc.getOuterXml();
    }

    private XmlDocument getSvgAsXml(ByteArrayStream svgDocumentStream)
    {
        final XmlDocument xmlDoc = new XmlDocument();
        // With no resolver, external references are not resolved while the document loads.
        xmlDoc.setXmlResolver(null);
        try
        {
            xmlDoc.load(Stream.fromJava(svgDocumentStream.createAutoCloseableInputStream()));
        }
        catch (RuntimeException e)
        {
            ViewerLogger.error(e, "d7cfbc2bb590 - {}", e.getMessage());
            throw new BelvoVioViewerException("Failed to load SVG document.");
        }

        // Matching nodes are gathered first and removed afterwards, so the child list is not
        // changed while it is being iterated.
        List<XmlNode> nodesToRemove = new ArrayList<>();
        IEnumerator enumerator = xmlDoc.getChildNodes().iterator();
        while (enumerator.hasNext())
        {
            final XmlNode node = (XmlNode) enumerator.next();
            // Only top-level children whose node type is 17, 8 or 10 are removed; every other
            // child, including the root element, is kept.
            if (node.getNodeType() != 17 && node.getNodeType() != 8 && node.getNodeType() != 10)
            {
                continue;
            }
            nodesToRemove.add(node);
        }

        for (XmlNode node : nodesToRemove)
        {
            xmlDoc.removeChild(node);
        }

        // Matching on local-name() finds title elements in any namespace and at any depth, not
        // only those directly under the root.
        final XmlNodeList nodes = xmlDoc.selectNodes("//*[local-name()='title']");
        IEnumerator titleEnumerator = nodes.iterator();
        while (titleEnumerator.hasNext())
        {
            Object o = titleEnumerator.next();
            if (!(o instanceof XmlNode))
            {
                ViewerLogger.error(" - {} is not instance of XmlNode", o);
                continue;
            }

            final XmlNode node = (XmlNode) o;
            // A title with null or empty inner text is detached from its parent; a title with any
            // text stays.
            if (StringExtensions.isNullOrEmpty(node.getInnerText()))
            {
                node.getParentNode().removeChild(node);
            }
        }

        return xmlDoc;
    }

    private String getPageStyles()
    {
        // As written, getImageLayout returns LANDSCAPE, so the width-based responsive styles are
        // chosen; the other branches apply only if that method changes.
        final ImageLayout layout = getImageLayout();
        final String styles;
        switch (layout)
        {
            case LANDSCAPE:
                styles = HtmlTemplates.RESPONSIVE_STYLES_BY_WIDTH.get();
                break;
            case PORTRAIT:
                styles = HtmlTemplates.RESPONSIVE_STYLES_BY_HEIGHT.get();
                break;
            default:
                styles = HtmlTemplates.RESPONSIVE_STYLES_BY_ORIENTATION.get();
                break;
        }

        return styles;
    }

    private ImageLayout getImageLayout()
    {
        return ImageLayout.LANDSCAPE;
    }

    /**
     * Returns true for every extension except ".svg" and ".css"; for example, ".woff" gives true,
     * ".css" gives false, and null gives true.
     */
    protected final boolean isNestedResource(String extension)
    {
        return !".svg".equals(extension) && !".css".equals(extension);
    }
}
