/* Stand-in for com.aspose.pdf.AnnotationCollection (outside pdf engine): the annotations of a page,
 * numbered from 1. Changes write a new /Annots array, so a page copied from this one keeps its own. */
package com.aspose.pdf;

import com.aspose.pdf.exceptions.PdfException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;

public class AnnotationCollection implements Iterable<Annotation> {

    private final PDPage page;

    AnnotationCollection(PDPage page) {
        this.page = page;
    }

    private List<PDAnnotation> list() {
        try {
            return new ArrayList<>(page.getAnnotations());
        } catch (IOException e) {
            throw new PdfException("Cannot read the annotations: " + e.getMessage(), e);
        }
    }

    public int size() {
        return list().size();
    }

    public Annotation get_Item(int number) {
        List<PDAnnotation> list = list();
        if (number < 1 || number > list.size()) {
            throw new IndexOutOfBoundsException("Index " + number + " is out of range 1.." + list.size());
        }
        return new Annotation(list.get(number - 1));
    }

    public void add(Annotation annotation) {
        List<PDAnnotation> list = list();
        list.add(annotation.annotation);
        page.setAnnotations(list);
    }

    public void delete(Annotation annotation) {
        List<PDAnnotation> list = list();
        list.removeIf(a -> a.getCOSObject() == annotation.annotation.getCOSObject());
        page.setAnnotations(list);
    }

    public void delete() {
        page.setAnnotations(new ArrayList<>());
    }

    @Override
    public Iterator<Annotation> iterator() {
        List<Annotation> result = new ArrayList<>();
        for (PDAnnotation a : list()) {
            result.add(new Annotation(a));
        }
        return result.iterator();
    }
}
