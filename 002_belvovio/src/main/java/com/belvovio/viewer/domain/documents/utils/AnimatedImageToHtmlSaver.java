/*
 * Renders an animation as a standalone HTML page written to a stream, in one of two ways. The
 * frame overload draws the frames side by side into one PNG strip. It embeds the strip as a base64
 * image source and fills the script, CSS and page templates loaded through
 * AnimatedImageToHtmlSaverResources. The stream overload embeds the source bytes as a GIF data
 * source inside the no-script templates. Both write the finished HTML with the platform default
 * charset.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.imaging.Image;
import com.aspose.imaging.imageoptions.PngOptions;
import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Graphics;
import com.aspose.ms.System.Drawing.Imaging.ImageFormat;
import com.aspose.ms.System.StringExtensions;
import com.belvovio.foundation.utils.common.MemoryStream;
import com.belvovio.viewer.common.ImageUtils;
import com.belvovio.viewer.utils.StreamUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class AnimatedImageToHtmlSaver {
    public static void saveAsHtml(OutputStream stream, int height, int width, Image[] frames) {
        String base64DataString = StringExtensions.Empty;

        final int framesCount = frames.length;
        // The strip is framesCount frames wide and one frame high: three frames of width 100 give
        // a bitmap 300 pixels wide and height pixels high.
        Bitmap bitmap = new Bitmap(width * framesCount, height);
        try {
            Graphics gr = Graphics.fromImage(bitmap);
            try {

            int i = 0;
            for (Image frame : frames) {
                try (MemoryStream bitmapFrameStream = new MemoryStream()) {
                    frame.save(bitmapFrameStream.toOutputStream(), new PngOptions());
                    // Rewinds the stream after the PNG write so the Bitmap constructor reads the
                    // frame from its first byte rather than from the end.
                    bitmapFrameStream.setPosition(0L);

                    Bitmap frameBitmap = new Bitmap(bitmapFrameStream);
                    try {
                        // Each frame is drawn at x = i * width, and i advances only after the
                        // offset is taken, so with width 100 three frames land at 0, 100 and 200.
                        gr.drawImage(frameBitmap, i++ * width, 0);
                    } finally {
                        frameBitmap.dispose();
                    }
                }
            }
            } finally {
                // The graphics is released before the strip is saved, and the strip bitmap is
                // released in the outer finally even when PNG encoding fails.
                gr.dispose();
            }

            try (MemoryStream bitmapStream = new MemoryStream()) {
                bitmap.save(bitmapStream, ImageFormat.getPng());
                bitmapStream.setPosition(0);
                base64DataString = ImageUtils.imageToBase64ImgSrc(bitmapStream.toArray(), "png");
            }
        } finally {
            bitmap.dispose();
        }

        // %END_WIDTH% receives the full strip width, the same width * frames.length used to size
        // the bitmap, so three frames of width 100 give 300.
        String htmlContent = StringExtensions.format(
                AnimatedImageToHtmlSaverResources.GeneralHtmlTemplate.toString(),
                AnimatedImageToHtmlSaverResources.JsTemplate.toString(),
                AnimatedImageToHtmlSaverResources.CssTemplate.toString()
                        .replace("%ANIMATED_DATA%", base64DataString)
                        .replace("%IMAGE_WIDTH%", String.valueOf(width))
                        .replace("%IMAGE_HEIGHT%", String.valueOf(height))
                        .replace("%IMAGE_FRAMES_COUNT%", String.valueOf(frames.length))
                        .replace("%END_WIDTH%", String.valueOf(frames.length * width)),
                AnimatedImageToHtmlSaverResources.HtmlTemplate
        );

        StreamUtils.writeString(htmlContent, stream, Charset.defaultCharset());
    }

    public static void saveAsHtml(OutputStream dst, int height, int width, InputStream src) {
        // The source bytes are encoded as GIF without being decoded or resized; width and height
        // only reach the CSS template.
        String imgSrc = ImageUtils.imageToBase64ImgSrc(src, "gif");

        String htmlContent = StringExtensions.format(
                AnimatedImageToHtmlSaverResources.NoScriptGeneralHtmlTemplate.toString(),
                AnimatedImageToHtmlSaverResources.NoScriptCssTemplate.toString()
                        .replace("%IMAGE_WIDTH%", String.valueOf(width))
                        .replace("%IMAGE_HEIGHT%", String.valueOf(height)),
                AnimatedImageToHtmlSaverResources.NoScriptHtmlTemplate.toString().replace("%IMAGE_SRC%", imgSrc)
        );
        StreamUtils.writeString(htmlContent, dst, Charset.defaultCharset());
    }
}
