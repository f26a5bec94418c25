/*
 * Extracts the text layout of the first pages of a PDF into the viewer's Page, Line, Word and
 * Character results, with positions measured from the page's top-left corner. read walks the pages
 * in order. For each page it gathers whitespace-free fragments with a regular-expression absorber
 * and groups consecutive fragments that share the same top edge into lines. It then builds one
 * word per fragment and characters from each fragment's segments. Positions are shifted by margins
 * taken from the media box and rounded. When not in licensed mode, only a limited number of
 * segments and characters per fragment are read.
 */
package com.belvovio.viewer.domain.documents.utils;

import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.Text.msStringBuilder;
import com.aspose.ms.System.msMath;
import com.aspose.pdf.CharInfo;
import com.aspose.pdf.Document;
import com.aspose.pdf.Rectangle;
import com.aspose.pdf.TextFragment;
import com.aspose.pdf.TextFragmentAbsorber;
import com.aspose.pdf.TextFragmentCollection;
import com.aspose.pdf.TextSearchOptions;
import com.aspose.pdf.TextSegment;
import com.belvovio.foundation.utils.common.Utils;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.results.Line;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.Word;

import java.util.ArrayList;
import java.util.List;

public class PdfPageTextReader {
    /**
     * Decimal places used when rounding line and word coordinates; characters use
     * CHAR_COORDINATE_PRECISION instead.
     */
    private static final int TEXT_COORDINATE_PRECISION = 5;
    private static final int CHAR_COORDINATE_PRECISION = 3;
    /**
     * Cap applied by getElementsCountToProcess when _licensedMode is false.
     */
    private static final int MAX_COLLECTION_ELEMENTS_IN_EVALUATION_MODE = 4;

    private final Document _document;
    private final boolean _licensedMode;

    public PdfPageTextReader(Document document, boolean licensedMode) {
        _document = document;
        _licensedMode = licensedMode;
    }

    /**
     * Pages are fetched by 1-based number from 1 to pageCount, so pageCount must not exceed the
     * document's page count; zero or a negative value returns an empty list. Page width and height
     * are truncated to int, so 595.3 becomes 595.
     */
    public final List<Page> read(int pageCount) {
        List<Page> pages = new ArrayList<>();

        for (int pageNumber = 1; pageNumber <= pageCount; pageNumber++) {
            com.aspose.pdf.Page documentPage = _document.getPages().get_Item(pageNumber);
            com.aspose.pdf.Rectangle pageRectangle = documentPage.getPageRect(true);

            List<Line> lines = readPageLines(documentPage);
            Page page = CacheableFactory.getInstance().newPage(
                    pageNumber,
                    true,
                    (int) pageRectangle.getWidth(),
                    (int) pageRectangle.getHeight(),
                    lines);
            pages.add(page);

            // Memory is freed only after the page's result has been built from its lines.
            documentPage.freeMemory();
            _document.freeMemory();
        }
        return pages;
    }

    /**
     * Fragments are taken in the absorber's order. A new line starts whenever a fragment's top
     * edge differs from the previous fragment's, so the fragments of one line must arrive
     * consecutively with identical tops. A page without fragments yields an empty list.
     */
    private List<Line> readPageLines(com.aspose.pdf.Page page) {
        List<Line> lines = new ArrayList<>();

        final com.aspose.pdf.Rectangle pageRectangle = page.getPageRect(true);

        double previousTop = 0;
        double lineLeft = 0;
        double lineTop = 0;
        double lineWidth = 0;
        double lineHeight = 0;

        // The margins shift coordinates into the page rectangle's frame. With a media box whose
        // LLX is 0 and URY is 792, and a page rectangle 792 high, both margins are 0.
        final double leftMargin = -page.getMediaBox().getLLX();
        final double topMargin = page.getMediaBox().getURY() - pageRectangle.getHeight();

        msStringBuilder textLine = new msStringBuilder();
        List<Word> words = new ArrayList<>();
        boolean firstLine = true;

        TextFragmentCollection textFragments = getTextFragments(page);

        if (textFragments.size() > 0) {
            for (TextFragment textFragment : textFragments) {
                double currentTop = textFragment.getRectangle().getURY();
                boolean firstWord = true;

                // Double.MIN_VALUE is the smallest positive double, so any nonzero difference in
                // top starts a new line; the first fragment always starts one.
                if (firstLine || msMath.abs(previousTop - currentTop) > Double.MIN_VALUE)
                {
                    if (!firstLine)
                    {
                        // The finished line is emitted before its state is reset. The last line
                        // has no following fragment, so it is emitted after the loop.
                        lines.add(createLine(textLine, words, lineLeft, lineTop, lineWidth, lineHeight));
                    }

                    firstLine = false;
                    lineLeft = textFragment.getRectangle().getLLX() - pageRectangle.getLLX() + leftMargin;
                    // Y is flipped so it grows downward: with page URY 792, fragment URY 700 and a
                    // zero top margin, lineTop is 92.
                    lineTop = pageRectangle.getURY() - textFragment.getRectangle().getURY() + topMargin;
                    // The line height comes from the line's first fragment only.
                    lineHeight = textFragment.getRectangle().getHeight();

                    textLine = new msStringBuilder();
                    words = new ArrayList<>();
                }
                else
                {
                    firstWord = false;
                }

                // Recomputed for every fragment, so it ends as the distance from lineLeft to the
                // right edge of the line's last fragment. For example, lineLeft 72 with a last
                // fragment at LLX 200 and width 30 gives 158.
                lineWidth = textFragment.getRectangle().getLLX() - pageRectangle.getLLX() + leftMargin + textFragment.getRectangle().getWidth() - lineLeft;

                // Fragments after the first on a line are joined with exactly one space, so the
                // original spacing is not kept.
                textLine.append(StringExtensions.format("{0}{1}",
                        new Object[]{firstWord ? "" : " ",
                        textFragment.getText()}
                ));

                words.add(createWord(textFragment, pageRectangle, leftMargin, topMargin));

                previousTop = currentTop;
            }

            Line line = createLine(textLine, words, lineLeft, lineTop, lineWidth, lineHeight);
            lines.add(line);
        }

        return lines;
    }

    private TextFragmentCollection getTextFragments(com.aspose.pdf.Page page) {
        // The pattern matches runs of non-whitespace, and TextSearchOptions(true) turns on
        // regular-expression search, so each fragment is one whitespace-free run.
        TextFragmentAbsorber textFragmentAbsorber = new TextFragmentAbsorber("[\\S]+");
        textFragmentAbsorber.setTextSearchOptions(new TextSearchOptions(true));
        page.accept(textFragmentAbsorber);

        return textFragmentAbsorber.getTextFragments();
    }

    private Line createLine(msStringBuilder textLine, List<Word> words, double lineLeft, double lineTop, double lineWidth, double lineHeight) {
        String text = textLine.toString();
        double x = Utils.round(lineLeft, TEXT_COORDINATE_PRECISION);
        double y = Utils.round(lineTop, TEXT_COORDINATE_PRECISION);
        double width = Utils.round(lineWidth, TEXT_COORDINATE_PRECISION);
        double height = Utils.round(lineHeight, TEXT_COORDINATE_PRECISION);
        return CacheableFactory.getInstance().newLine(text, x, y, width, height, words);
    }

    private Word createWord(TextFragment textFragment, com.aspose.pdf.Rectangle container, double leftMargin, double topMargin) {
        String text = textFragment.getText();
        double x = Utils.round(textFragment.getRectangle().getLLX() - container.getLLX() + leftMargin, TEXT_COORDINATE_PRECISION);
        double y = Utils.round(container.getURY() - textFragment.getRectangle().getURY() + topMargin, TEXT_COORDINATE_PRECISION);
        double width = Utils.round(textFragment.getRectangle().getWidth(), TEXT_COORDINATE_PRECISION);
        double height = Utils.round(textFragment.getRectangle().getHeight(), TEXT_COORDINATE_PRECISION);

        List<com.belvovio.viewer.results.Character> characters = getCharacters(textFragment, container, leftMargin, topMargin);

        return CacheableFactory.getInstance().newWord(text, x, y, width, height, characters);
    }

    /**
     * Segments and characters are 1-based collections. Each character's text is taken from the
     * segment by its position within the segment. Coordinates are rounded to 3 decimals.
     */
    private List<com.belvovio.viewer.results.Character> getCharacters(TextFragment textFragment, com.aspose.pdf.Rectangle container, double leftMargin, double topMargin)
    {
        List<com.belvovio.viewer.results.Character> characters = new ArrayList<>();

        // The counts are re-evaluated on each iteration. Outside licensed mode at most 4 segments,
        // each with at most 4 characters, are read, so a word's character list can be shorter than
        // its text.
        for (int segmentNumber = 1; segmentNumber <= getElementsCountToProcess(textFragment.getSegments().size()); segmentNumber++)
        {
            TextSegment textSegment = textFragment.getSegments().get_Item(segmentNumber);

            for (int characterNumber = 1; characterNumber <= getElementsCountToProcess(textSegment.getCharacters().size()); characterNumber++)
            {
                CharInfo characterInfo = textSegment.getCharacters().get_Item(characterNumber);
                // Relies on the segment's text having at least as many chars as its CharInfo
                // collection; the 1-based character number is shifted to a 0-based index.
                char character = textSegment.getText().charAt(characterNumber - 1);
                double x = Utils.round(characterInfo.getRectangle().getLLX() - container.getLLX() + leftMargin, CHAR_COORDINATE_PRECISION);
                double y = Utils.round(container.getURY() - characterInfo.getRectangle().getURY() + topMargin, CHAR_COORDINATE_PRECISION);
                double width = Utils.round(characterInfo.getRectangle().getWidth(), CHAR_COORDINATE_PRECISION);
                double height = Utils.round(characterInfo.getRectangle().getHeight(), CHAR_COORDINATE_PRECISION);

                characters.add(CacheableFactory.getInstance().newCharacter(character, x, y, width, height));
            }
        }
        return characters;
    }

    /**
     * Returns the count unchanged in licensed mode; otherwise it returns min(count, 4), so 7
     * becomes 4 and 2 stays 2.
     */
    private int getElementsCountToProcess(int countElements) {
        return _licensedMode ? countElements : msMath.min(countElements, MAX_COLLECTION_ELEMENTS_IN_EVALUATION_MODE);
    }
}
