/* Stand-in for com.aspose.pdf.PageCollection (outside pdf engine): the pages of a Document,
 * numbered from 1, kept in step with the PDFBox page tree. Pages added from another document are imported by PDFBox. */
package com.aspose.pdf;

import com.aspose.pdf.exceptions.PdfException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class PageCollection implements Iterable<Page> {

    private final Document document;
    private final List<Page> pages = new ArrayList<>();

    PageCollection(Document document) {
        this.document = document;
        for (PDPage page : document.pdf().getPages()) {
            pages.add(new Page(document, page, new PageInfo(page)));
        }
    }

    public int size() {
        return pages.size();
    }

    public Page get_Item(int number) {
        if (number < 1 || number > pages.size()) {
            throw new IndexOutOfBoundsException("Page number " + number + " is out of range 1.." + pages.size());
        }
        return pages.get(number - 1);
    }

    int indexOf(Page page) {
        return pages.indexOf(page);
    }

    /** Adds an empty page with the document's page size and margins. */
    public Page add() {
        return insert(pages.size());
    }

    Page insert(int index) {
        PageInfo defaults = document.getPageInfo();
        PDPage pdPage = new PDPage(new PDRectangle((float) defaults.getWidth(), (float) defaults.getHeight()));
        if (index >= pages.size()) {
            document.pdf().addPage(pdPage);
        } else {
            document.pdf().getPages().insertBefore(pdPage, pages.get(index).pdPage());
        }
        PageInfo info = new PageInfo(pdPage);
        info.setMargin(defaults.getMargin().copy());
        Page page = new Page(document, pdPage, info);
        pages.add(index, page);
        return page;
    }

    /** Copies a page, usually of another document, to the end of this one. */
    public void add(Page page) {
        // This add returns nothing, unlike Aspose.PDF, whose add(Page) returns the page added to
        // the collection.
        synchronized (Document.LOCK) {
            importPage(page);
        }
    }

    private void importPage(Page page) {
        page.getDocument().layOut();
        PDPage imported;
        try {
            imported = document.pdf().importPage(page.pdPage());
        } catch (java.io.IOException e) {
            throw new PdfException("Cannot copy the page: " + e.getMessage(), e);
        }
        document.holdSource(page.getDocument());
        PageInfo info = new PageInfo(imported);
        info.setMargin(page.getPageInfo().getMargin().copy());
        pages.add(new Page(document, imported, info));
    }

    public void add(PageCollection other) {
        for (Page page : new ArrayList<>(other.pages)) {
            add(page);
        }
    }

    public void delete(int number) {
        Page page = get_Item(number);
        pages.remove(number - 1);
        document.pdf().removePage(page.pdPage());
    }

    @Override
    public Iterator<Page> iterator() {
        return new ArrayList<>(pages).iterator();
    }
}
