/*
 * Owns the drawing surface for one diagram page: a bitmap and the Graphics that draws on it, both
 * released by close.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Graphics;
import com.aspose.ms.System.Drawing.Image;
import com.aspose.ms.System.GC;
import com.belvovio.viewer.common.ImageUtils;

/**
 * Page in diagram document loader.
 */
public class DiagramDocumentPage implements AutoCloseable {

    private Image mBitmap;

    public DiagramDocumentPage() {
        // Starts with a blank 816 by 1056 image and a Graphics bound to that image.
        mBitmap = Bitmap.fromJava(ImageUtils.createEmptyImage(816, 1056));
        mGraphics = Graphics.fromImage(mBitmap);
    }

    /**
     * Replaces only the bitmap; mGraphics keeps drawing on the image it was created from until
     * setGraphics is called.
     */
    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    private Graphics mGraphics;

    /**
     * The graphics.
     */
    public Graphics getGraphics() {
        return mGraphics;
    }

    public void setGraphics(Graphics graphics) {
        mGraphics = graphics;
    }

    /**
     * The bitmap.
     */
    public Image getBitmap() {
        return mBitmap;
    }

    @Override
    public void close() {
        dispose(true);
        GC.suppressFinalize(this);
    }

    /**
     * Disposes the graphics before the bitmap it draws on and nulls both fields, so a second close
     * does nothing. With disposing false nothing is released.
     */
    protected void dispose(boolean disposing) {
        if (disposing) {
            if (mGraphics != null) {
                mGraphics.dispose();
                mGraphics = null;
            }
            if (mBitmap != null) {
                mBitmap.dispose();
                mBitmap = null;
            }
        }
    }
}
