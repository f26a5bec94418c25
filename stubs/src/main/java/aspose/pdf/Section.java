/* Stand-in for aspose.pdf.Section (legacy outside pdf engine): pages sharing a size and margins,
 * holding paragraphs. */
package aspose.pdf;

public class Section {

    private final PageInfo pageInfo = new PageInfo();
    private final ParagraphCollection paragraphs = new ParagraphCollection();

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public ParagraphCollection getParagraphs() {
        return paragraphs;
    }
}
