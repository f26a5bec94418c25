/* Stand-in for aspose.pdf.ParagraphCollection (legacy outside pdf engine): the pictures of a
 * section, in order. */
package aspose.pdf;

import java.util.ArrayList;
import java.util.List;

public class ParagraphCollection {

    final List<Image> images = new ArrayList<>();

    public void add(Image image) {
        images.add(image);
    }
}
