/*
 * Places one image in a single-section Aspose.Pdf document and returns the saved bytes. The input
 * is read fully into a byte array so that the PDF image and ImageIO can each read it. The file
 * type given at construction steers two steps: TIFF and TIF skip the aspect-ratio sizing, and only
 * GIF sets an explicit image type from formatCodes.
 */
package com.belvovio.viewer.converter;

import aspose.pdf.Image;
import aspose.pdf.Pdf;
import aspose.pdf.Section;

import com.belvovio.viewer.domain.FileType;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import org.apache.commons.io.IOUtils;

public class ImageToPdfConverter implements DocumentConverter {

    private final FileType fileType;
    /**
     * Maps file types to numeric image type codes, with TIFF and TIF sharing one code; convert
     * reads only the GIF entry.
     */
    private final HashMap<FileType, Integer> formatCodes = new HashMap<FileType, Integer>();

    /**
     * With no type, fileType is null, so the sizing step runs and no explicit image type is set.
     */
    public ImageToPdfConverter() {
        this(null);
    }

    public ImageToPdfConverter(FileType fileType) {

        this.fileType = fileType;
        // Aspose.Pdf image file type codes
        this.formatCodes.put(FileType.GIF, 1);
        this.formatCodes.put(FileType.JPEG, 2);
        this.formatCodes.put(FileType.PNG, 3);
        this.formatCodes.put(FileType.TIFF, 4);
        this.formatCodes.put(FileType.TIF, 4);
        this.formatCodes.put(FileType.BMP, 5);
        this.formatCodes.put(FileType.ICO, 8);
    }

    @Override
    public ByteArrayOutputStream convert(InputStream inputStream) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            Pdf pdf = new Pdf();
            Section section = pdf.getSections().add();
            Image image = new Image(section);
            // Buffering the whole input lets the same bytes be read twice, once by the PDF image
            // and once by ImageIO for its dimensions.
            byte[] imageBytes = IOUtils.toByteArray(inputStream);
            image.getImageInfo().setImageStream(new ByteArrayInputStream(imageBytes));
            section.getParagraphs().add(image);

            //set margins
            section.getPageInfo().getMargin().setLeft(5);
            section.getPageInfo().getMargin().setRight(0);
            section.getPageInfo().getMargin().setTop(0);
            section.getPageInfo().getMargin().setBottom(0);

            if (fileType != FileType.TIFF && fileType != FileType.TIF) {
                try {
                    BufferedImage bufImg = ImageIO.read(new ByteArrayInputStream(imageBytes));
                    // ImageIO returns null for formats it cannot decode, and the image then keeps
                    // its natural size.
                    if (bufImg != null) {
                    // The width is the page width minus (left margin + 10) and (right margin +
                    // 10), which is the page width minus 25 with margins of 5 and 0. The height
                    // keeps the image's ratio: an 800x600 image on a 595-point page gets width 570
                    // and height 427.5.
                    float ratio = (float) bufImg.getWidth() / (float) bufImg.getHeight();
                    float width = section.getPageInfo().getPageWidth()
                            - (section.getPageInfo().getMargin().getLeft() + 10)
                            - (section.getPageInfo().getMargin().getRight() + 10);
                    float height = width / ratio;
                    image.getImageInfo().setFixWidth(width);
                    image.getImageInfo().setFixHeight(height);
                    }
                } catch (IOException ex) {
                  // A failure while sizing is only logged, and the PDF is still produced without
                  // fixed dimensions.
                  Logger.getLogger(ImageToPdfConverter.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
            //Set the type of image
            if (fileType == FileType.GIF) {
                image.getImageInfo().setImageFileType(formatCodes.get(fileType));
            }
            
            pdf.save(outputStream);            
            return outputStream;
            
        } catch (IOException ex) {        	
        	// Only IOException is caught here, so any other exception from building or saving
        	// reaches the caller.
        	Logger.getLogger(ImageToPdfConverter.class.getName()).log(Level.SEVERE, null, ex);
        	return null;
        }
    }
}
