/*
 * Sets the rotation of PDF pages that have an entry in a map keyed by requested page number. Each
 * requested number is translated, through a map built by ArrayUtils, into the index used to fetch
 * the page from the document. The Rotation value is then converted to the integer code passed to
 * setRotate: 1, 2 or 3 for 90, 180 or 270 degrees. Pages without an entry keep their current
 * rotation.
 */
package com.belvovio.viewer.domain.documents.postprocessing.pdf;

import com.aspose.pdf.Document;
import com.aspose.pdf.Page;
import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IPdfProcessor;
import com.belvovio.viewer.options.Rotation;
import com.belvovio.viewer.utils.ArrayUtils;

import java.util.Map;

/**
 * Represents pdf pages rotating processor.
 */
public class Rotating
        implements
        IPdfProcessor {
    private final Map<Integer, Rotation> _pageRotations;

    public Rotating(Map<Integer, Rotation> pageRotations) {
        _pageRotations = pageRotations;
    }

    @Override
    public final void process(int[] pages, Document document) {
        Map<Integer, Integer> pageNumbersMap = ArrayUtils.createPageNumbersMap(pages);
        for (int pageNumber : pages) {
            // Check if current page has rotation instructions
            if (_pageRotations.containsKey(pageNumber)) {
                // Get rotate instruction
                Rotation rotationValue = _pageRotations.get(pageNumber);

                // Convert page number
                int actualPageNumber = pageNumbersMap.get(pageNumber);

                // Get current page
                Page page = document.getPages().get_Item(actualPageNumber);

                // Perform rotation
                page.setRotate(getPageRotation(rotationValue));
            }
        }
    }

    /**
     * Any Rotation value other than the three listed maps to 0, which leaves the page unrotated.
     * Watermarking treats codes 1 and 3 as a page with width and height swapped.
     */
    private int getPageRotation(Rotation rotationValue) {
        switch (rotationValue) {
            case ON_90_DEGREE:
                return 1;
            case ON_180_DEGREE:
                return 2;
            case ON_270_DEGREE:
                return 3;
            default:
                return 0;
        }
    }
}
