/* Stand-in for aspose.pdf.ImageInfo (legacy outside pdf engine): the picture of an Image, read at
 * once so it can be read again, and the size it is given on the page (points; 0 keeps one point per pixel). The file type
 * code is kept only: the picture's own bytes tell its format. */
package aspose.pdf;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class ImageInfo {

    byte[] data;
    float fixWidth;
    float fixHeight;
    private int imageFileType;

    public void setImageStream(InputStream stream) {
        try {
            data = stream.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void setFixWidth(float value) {
        fixWidth = value;
    }

    public void setFixHeight(float value) {
        fixHeight = value;
    }

    public void setImageFileType(int value) {
        imageFileType = value;
    }
}
