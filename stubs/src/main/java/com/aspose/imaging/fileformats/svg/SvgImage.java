/*
 * Stand-in for com.aspose.imaging.fileformats.svg.SvgImage (outside imaging engine):
 * an SVG drawing. No served package draws SVG, so it is read plainly with the JDK XML parser:
 * the root width, height and viewBox give its size, the text elements its lines; saved as SVG it is
 * the drawing itself, saved as a picture or PDF it is a plain page of that size.
 */
package com.aspose.imaging.fileformats.svg;

import com.aspose.imaging.FileFormat;
import com.aspose.imaging.Image;
import com.aspose.imaging.ImageFormats;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.imageoptions.SvgOptions;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class SvgImage extends Image {
    private final byte[] svg;

    public SvgImage(byte[] source) {
        this.source = source;
        this.fileFormat = FileFormat.Svg;
        byte[] plain = source.length > 2 && (source[0] & 0xFF) == 0x1F && (source[1] & 0xFF) == 0x8B
                ? ImageFormats.gunzipped(source) : source;
        this.svg = plain;
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setExpandEntityReferences(false);
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            builder.setEntityResolver((publicId, systemId) -> new org.xml.sax.InputSource(new java.io.StringReader("")));
            Document doc = builder.parse(new ByteArrayInputStream(plain));
            root = doc.getDocumentElement();
        } catch (Exception e) {
            throw new ImageLoadException("Image loading failed: the SVG cannot be parsed: " + e.getMessage(), e);
        }
        double width = ImageFormats.toPixels(root.getAttribute("width"));
        double height = ImageFormats.toPixels(root.getAttribute("height"));
        String[] viewBox = root.getAttribute("viewBox").trim().split("[\\s,]+");
        if (viewBox.length == 4) {
            try {
                double vw = Double.parseDouble(viewBox[2]);
                double vh = Double.parseDouble(viewBox[3]);
                if (width <= 0 && height > 0 && vh > 0) {
                    width = height * vw / vh;
                } else if (height <= 0 && width > 0 && vw > 0) {
                    height = width * vh / vw;
                } else if (width <= 0 && height <= 0) {
                    width = vw;
                    height = vh;
                }
            } catch (NumberFormatException e) {
                // a viewBox that is not four numbers is ignored
            }
        }
        List<String> lines = new ArrayList<>();
        NodeList texts = root.getElementsByTagNameNS("*", "text");
        for (int i = 0; i < texts.getLength(); i++) {
            String text = texts.item(i).getTextContent().trim();
            if (!text.isEmpty()) {
                lines.add(text);
            }
        }
        this.pages = ImageFormats.plainPage(width > 0 ? width : 300, height > 0 ? height : 150, lines.toArray(new String[0]));
    }

    @Override
    protected void saveSvg(OutputStream stream, SvgOptions options) {
        writeSvg(stream, options, svg);
    }
}
