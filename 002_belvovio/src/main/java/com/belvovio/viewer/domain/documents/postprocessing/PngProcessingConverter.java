/*
 * Wraps another page converter so that each rendered page image is decoded, transformed by an
 * IImageProcessor and re-encoded as PNG. convert hands the inner converter a
 * CallbackPageStreamFactory built around the caller's factory, with an anonymous callback that
 * forwards to process. Unlike the JPEG variant there is no quality setting, since the result is
 * written through ImageUtils.safeSaveImageToPng.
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
import com.belvovio.viewer.utils.Action;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class PngProcessingConverter implements IPageConverter {
    
    private final IPageConverter _converter;
    private final IImageProcessor _processor;    
    
    public PngProcessingConverter(IPageConverter converter, IImageProcessor processor) {
        _converter = converter;
        _processor = processor;
    }

    @Override
    public final void convert(int pageNumber, PageStreamFactory pageStreamFactory) {
        PageStreamFactory customStreamFactory = new CallbackPageStreamFactory(pageStreamFactory,
                new Action.P3<Integer, InputStream, OutputStream>(){
            // The callback's own pageNumber shadows the parameter of convert, so process receives
            // the value the wrapping factory passes in.
            public void invoke(Integer pageNumber, InputStream src, OutputStream dst) {                    
                PngProcessingConverter.this.process(pageNumber, src, dst);
        }});
        
        _converter.convert(pageNumber, customStreamFactory);
    }

    private void process(int pageNumber, InputStream src, OutputStream dst) {
        // read image
        try {
            // When no installed reader recognizes the stream, ImageIO.read returns null instead of
            // throwing, and that null goes on to the processor.
            BufferedImage image = ImageIO.read(src);
            // process image
            BufferedImage result = _processor.process(pageNumber, image);
            
            // Bitmap.fromJava adapts the processed BufferedImage to the Bitmap type that
            // ImageUtils takes.
            ImageUtils.safeSaveImageToPng(Bitmap.fromJava(result), dst);  
        } catch (IOException ex) {
            // The IOException is logged, then wrapped in BelvoVioException so callers only see an
            // unchecked exception.
            ViewerLogger.error(ex, "c65da90a5e15 - {}", ex.getMessage());
            throw new BelvoVioException(ex);
        }
    }
}
