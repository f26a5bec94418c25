/* Stand-in for aspose.pdf.SectionCollection (legacy outside pdf engine): the sections of a Pdf. */
package aspose.pdf;

import java.util.ArrayList;
import java.util.List;

public class SectionCollection {

    final List<Section> sections = new ArrayList<>();

    public Section add() {
        Section section = new Section();
        sections.add(section);
        return section;
    }
}
