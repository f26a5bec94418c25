/*
 * Saves chosen slides of a presentation to PDF with Aspose.Slides. Requested page numbers are
 * first mapped to visible slide numbers. save then uses reflection to try a four-argument save
 * overload that accepts PdfOptions built from the viewer settings. When that overload is missing
 * or inaccessible, it falls back to the three-argument save without options.
 */
package com.belvovio.viewer.domain.documents.converting.topdf;

import com.aspose.slides.ISaveOptions;
import com.aspose.slides.PdfOptions;
import com.aspose.slides.Presentation;
import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.SlidesDocument;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.PdfViewOptions;

import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SlidesToPdfConverter extends ToPdfConverter {

    private final SlidesDocument mDocument = documentAs(SlidesDocument.class);

    public SlidesToPdfConverter(IDocument document, PdfViewOptions options) {
        super(document, options);
    }

    public SlidesDocument getDocument() {
        return mDocument;
    }

    @Override
    public void convert(int[] pageNumbers, OutputStream destination) {
        int[] slides = getVisibleSlideIndexesFor(pageNumbers);
        save(destination, slides);
    }

    private int[] getVisibleSlideIndexesFor(int[] pageNumbers) {
        int[] slideIndexes = new int[pageNumbers.length];
        for (int i = 0; i < pageNumbers.length; i++) {
            // Each page number goes through getVisiblePageIndex and is shifted up by one, so a
            // returned index of 0 becomes slide 1 in the array handed to save.
            slideIndexes[i] = getDocument().getVisiblePageIndex(pageNumbers[i]) + 1;
        }
        return slideIndexes;
    }

    private void save(OutputStream stream, int[] slides) {
        Class<? extends Presentation> clazz = getDocument().getInstance().getClass();
        try {
            // getDeclaredMethod looks only at methods declared by the runtime class itself, not
            // inherited ones, so a class without its own declaration takes the fallback path.
            Method declaredMethod = clazz.getDeclaredMethod("save", new Class[]{OutputStream.class, int[].class, int.class, ISaveOptions.class});
            PdfOptions saveOptions = getSaveOptions();
            declaredMethod.invoke(getDocument().getInstance(), stream, slides, 1, saveOptions);
        } catch (InvocationTargetException e) {
            // Exceptions thrown inside the invoked save are unwrapped. Unchecked exceptions and
            // errors are rethrown as they are, and checked ones are wrapped in RuntimeException so
            // the base class can log and convert them.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new RuntimeException(cause);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            ViewerLogger.debug(e, "jkhsf657s5gs - {}", e.getMessage());
            // The fallback keeps the slide list and the format argument but drops the PDF options,
            // so the quality, hidden-slide, font, comment and notes settings do not reach this
            // save.
            getDocument().getInstance().save(stream, slides, 1);
        }
    }

    private PdfOptions getSaveOptions() {
        PdfOptions saveOptions = new PdfOptions();
        ViewerLogger.debug("HERE CAN BE A PROBLEM WITH QUALITY (int vs byte)");

        saveOptions.setJpegQuality((byte)_options.getJpgQuality());
        saveOptions.setShowHiddenSlides(_options.isRenderHiddenPages());
        saveOptions.setDefaultRegularFont(_options.getDefaultFontName());

        //Setting resolution only if it was set explicitly by user
        if(_options.getPresentationOptions().getResolution().getValue() > 0) {
            saveOptions.setSufficientResolution(_options.getPresentationOptions().getResolution().getValue());
        }

        // If comments rendering is enabled
        if (_options.isRenderComments()) {
            // Enabling comments also turns on comments that have no author.
            saveOptions.getNotesCommentsLayouting().setCommentsPosition(2);
            saveOptions.getNotesCommentsLayouting().setShowCommentsByNoAuthor(true);
        }
        // If Comments rendering is disabled
        else {
            saveOptions.getNotesCommentsLayouting().setCommentsPosition(0);
        }

        // If Notes rendering is enabled
        if (_options.isRenderNotes()) {
            saveOptions.getNotesCommentsLayouting().setNotesPosition(1);
        }

        return saveOptions;
    }
}
