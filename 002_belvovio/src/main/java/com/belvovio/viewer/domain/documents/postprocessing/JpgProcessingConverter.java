/*
 * Wraps another page converter so that each rendered page image is decoded, passed to an
 * IImageProcessor and re-encoded as JPEG at a fixed quality. convert gives the inner converter a
 * CallbackPageStreamFactory with process as its callback; the method reference fits the
 * three-argument callback by unboxing the Integer page number. Decoding failures are logged and
 * then rethrown as BelvoVioException.
 */
package com.belvovio.viewer.domain.documents.postprocessing;

import com.aspose.ms.System.Drawing.Bitmap;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.domain.documents.converting.interfaces.IPageConverter;
import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IImageProcessor;
import com.belvovio.viewer.domain.streamfactories.CallbackPageStreamFactory;
import com.belvovio.viewer.interfaces.PageStreamFactory;
import com.belvovio.viewer.logging.ViewerLogger;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JpgProcessingConverter implements IPageConverter {
    
    private final IPageConverter _converter;
    private final IImageProcessor _processor;
    /**
     * Passed unchanged to ImageUtils.safeSaveImageToJpg for every page; no range check is made
     * here.
     */
    private final int _quality;
    
    public JpgProcessingConverter(IPageConverter converter, IImageProcessor processor, int quality) {
        _converter = converter;
        _processor = processor;
        _quality = quality;
    }

    @Override
    public final void convert(int pageNumber, PageStreamFactory pageStreamFactory) {
        
        PageStreamFactory customStreamFactory = 
                new CallbackPageStreamFactory(pageStreamFactory, this::process);
        
        _converter.convert(pageNumber, customStreamFactory);
    }

    private void process(int pageNumber, InputStream src, OutputStream dst) {
        // read image
        try {
            // ImageIO.read returns null rather than throwing when no installed reader recognizes
            // the stream, and that null is passed on to the processor.
            BufferedImage image = ImageIO.read(src);
            // process image
            BufferedImage result = _processor.process(pageNumber, image);
            
            ImageUtils.safeSaveImageToJpg(Bitmap.fromJava(result), dst, _quality);
        } catch (IOException ex) {
            ViewerLogger.error(ex, "ebc62d85a4d9 - {}", ex.getMessage());
            throw new BelvoVioException(ex);
        }
    }
}
