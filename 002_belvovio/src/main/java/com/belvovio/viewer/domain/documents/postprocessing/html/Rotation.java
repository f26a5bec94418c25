/*
 * Rotates one page's HTML by inserting a CSS block loaded from the STYLE_BLOCK resource and
 * wrapping the body content in a page-specific container div. process returns the HTML untouched
 * for pages with no map entry. Otherwise it resolves the angle, fills the style template's
 * placeholders for that angle, inserts the styles, adds the container tags around the body
 * content, and finally replaces {prefix} with p followed by the page number. Each insertion shifts
 * later positions, so every index is searched again on the latest string.
 */
package com.belvovio.viewer.domain.documents.postprocessing.html;

import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.Text.RegularExpressions.Match;
import com.aspose.ms.System.Text.RegularExpressions.Regex;
import com.belvovio.foundation.utils.FromResourceLoader;
import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IHtmlProcessor;
import com.belvovio.viewer.logging.ViewerLogger;

import java.util.Map;

public class Rotation implements IHtmlProcessor {
    
    private static final FromResourceLoader STYLE_BLOCK = new FromResourceLoader("STYLE_BLOCK") {
        @Override
        protected Class<?> getContext() {
            return Rotation.class;
        }
    };
    private static final String CONTAINER_OPEN_TAG = "<div class=\"{prefix}-rotate\">";
    private static final String CONTAINER_CLOSE_TAG = "</div>";
    
    public static final String ANGLE = "{angle}";
    public static final String TRANSLATE = "{translate}";
    public static final String START_ORIGIN = "{start-origin}";
    public static final String END_ORIGIN = "{end-origin}";
    
    private final Map<Integer, com.belvovio.viewer.options.Rotation> _pageRotations;
    
    public Rotation(Map<Integer, com.belvovio.viewer.options.Rotation> pageRotations) {
        _pageRotations = pageRotations;
    }

    @Override
    public final String process(int pageNumber, String html) {
        if (!_pageRotations.containsKey(pageNumber)) {
            return html;
        }
        // With a </style> inside the head, the block goes just before that tag without its own
        // style wrapper; otherwise it goes before </head> with the wrapper. If </head> is missing
        // or at index 0, indexOfCloseTag stays 0 and the wrapped block is placed at the very start
        // of the document.
        boolean addCoverToStyles = true;
        int rotationAngle = getRotationAngle(pageNumber);
        String result = html;
        int indexOfCloseTag = 0;
        String headCloseTag = "</head>";
        int indexOfHeadCloseTag = StringExtensions.indexOf(result, headCloseTag, (short) 3);
        if (indexOfHeadCloseTag > 0) {
            String styleCloseTag = "</style>";
            String headerSubstring = StringExtensions.substring(result, 0, indexOfHeadCloseTag);
            int indexOfStyleCloseTag = StringExtensions.indexOf(headerSubstring, styleCloseTag, (short) 3);

            if (indexOfStyleCloseTag > 0) {
                indexOfCloseTag = indexOfStyleCloseTag;
                addCoverToStyles = false;
            } else {
                indexOfCloseTag = indexOfHeadCloseTag;
            }
        }

        result = StringExtensions.insert(result, indexOfCloseTag, getStyleBlock(rotationAngle, addCoverToStyles));
        String bodyOpenTag = getBodyOpenTagOrDefault(result);
        int indexOfBodyOpenTag = StringExtensions.indexOf(result, bodyOpenTag, (short) 3);
        // A body tag found at index i yields an insertion point just after its last character, so
        // the container div opens inside the body; a missing tag maps to the end of the string.
        indexOfBodyOpenTag = indexOfBodyOpenTag < 0 ? result.length() : indexOfBodyOpenTag + bodyOpenTag.length();

        result = StringExtensions.insert(result, indexOfBodyOpenTag, CONTAINER_OPEN_TAG);     
        String bodyCloseTag = "</body>";
        int indexOfBodyCloseTag = StringExtensions.indexOf(result, bodyCloseTag, (short) 3);
        indexOfBodyCloseTag = indexOfBodyCloseTag < 0 ? result.length() : indexOfBodyCloseTag;

        result = StringExtensions.insert(result, indexOfBodyCloseTag, CONTAINER_CLOSE_TAG);
        // For page 3, every {prefix} in the result, including the one in CONTAINER_OPEN_TAG,
        // becomes p3, giving the class p3-rotate.
        result = StringExtensions.replace(result, "{prefix}", StringExtensions.format("p{0}", new Object[]{pageNumber}));
        
        return result;
    }

    private int getRotationAngle(int pageNumber) {
        com.belvovio.viewer.options.Rotation rotation = _pageRotations.get(pageNumber);
        
        // Only ON_90_DEGREE and ON_180_DEGREE are matched; every other constant falls through to
        // 270, so getStyleBlock always receives 90, 180 or 270.
        switch (rotation) {
            case ON_90_DEGREE:
                return 90;
            case ON_180_DEGREE:
                return 180;
            default:
                return 270;
        }
    }

    private String getBodyOpenTagOrDefault(String html) {
        String text = "<body[^>]*>";  // RegEx pattern to match starting body tag
        Regex regex = new Regex(text, 66);
        Match match = regex.match(html);
        // The first match of the pattern, attributes included, is returned so that process can
        // find it by its exact text; without a match the plain <body> tag is used.
        return match.getSuccess() ? match.getValue() : "<body>";
    }

    private String getStyleBlock(int rotationAngle, boolean addCoverToStyles) {
        String styleBlock = STYLE_BLOCK.get();
        if (!addCoverToStyles) {
            // To remove stylesheet tags from start and end of style block.
            styleBlock = StringExtensions.replace(styleBlock, "<style>", StringExtensions.Empty);
            styleBlock = StringExtensions.replace(styleBlock, "</style>", StringExtensions.Empty);
        }

        if (rotationAngle == 90) {
            styleBlock = StringExtensions.replace(styleBlock, "{origin}", "left bottom");
            styleBlock = StringExtensions.replace(styleBlock, ANGLE, "90");
            styleBlock = StringExtensions.replace(styleBlock, TRANSLATE, "translateY(-100%) ");
            styleBlock = StringExtensions.replace(styleBlock, START_ORIGIN, StringExtensions.Empty);
            styleBlock = StringExtensions.replace(styleBlock, END_ORIGIN, StringExtensions.Empty);            
        } else if (rotationAngle == 180) {
            styleBlock = StringExtensions.replace(styleBlock, ANGLE, "180");
            styleBlock = StringExtensions.replace(styleBlock, TRANSLATE, StringExtensions.Empty);
            ViewerLogger.debug("styleBlock = " + styleBlock);
            int removeStartIndex = StringExtensions.indexOf(styleBlock, START_ORIGIN, (short) 3);
            // 12 is the length of END_ORIGIN, so the span runs from the start marker through the
            // end marker's last character. With the start at 10 and the end marker at 40, count is
            // 40 - 10 + 12 = 42, which removes indexes 10 to 51.
            int count = StringExtensions.indexOf(styleBlock, END_ORIGIN, (short) 3) - removeStartIndex + 12;
            styleBlock = StringExtensions.remove(styleBlock, removeStartIndex, count);
        } else if (rotationAngle == 270) {
            styleBlock = StringExtensions.replace(styleBlock, "{origin}", "top right");
            styleBlock = StringExtensions.replace(styleBlock, ANGLE, "-90");
            styleBlock = StringExtensions.replace(styleBlock, TRANSLATE, "translateX(-100%) ");
            styleBlock = StringExtensions.replace(styleBlock, START_ORIGIN, StringExtensions.Empty);
            styleBlock = StringExtensions.replace(styleBlock, END_ORIGIN, StringExtensions.Empty);
        }

        return styleBlock;
    }
}
