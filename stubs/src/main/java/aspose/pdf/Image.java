/* Stand-in for aspose.pdf.Image (legacy outside pdf engine): a picture paragraph of a section. */
package aspose.pdf;

public class Image {

    private final ImageInfo imageInfo = new ImageInfo();

    public Image(Section section) {
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }
}
