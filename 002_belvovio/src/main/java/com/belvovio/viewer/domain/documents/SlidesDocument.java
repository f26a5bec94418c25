/*
 * Wraps a slide presentation for the viewer. open maps the file type to a load format, sets the
 * password only when the file reports itself encrypted, and loads the presentation from the
 * stream, turning password and read failures into viewer exceptions. applyOptions must run after
 * opening: it copies the view options into fields and rebuilds the map from page index to slide
 * index. On its first call it also removes hidden shapes, audio frames and some placeholders, and
 * saves or restores comment authors. Page counts, sizes and view info are then derived from that
 * map and the notes and comments flags, and close disposes the presentation.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.ms.System.Collections.Generic.Dictionary;
import com.aspose.ms.System.Drawing.Bitmap;
import com.aspose.ms.System.Drawing.Graphics;
import com.aspose.ms.System.Drawing.Size;
import com.aspose.ms.System.InvalidOperationException;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.lang.Operators;
import com.aspose.slides.AudioFrame;
import com.aspose.slides.IComment;
import com.aspose.slides.ICommentAuthor;
import com.aspose.slides.IPlaceholder;
import com.aspose.slides.IPresentationInfo;
import com.aspose.slides.IRenderingOptions;
import com.aspose.slides.IShape;
import com.aspose.slides.ISlide;
import com.aspose.slides.InvalidPasswordException;
import com.aspose.slides.NotesCommentsLayoutingOptions;
import com.aspose.slides.Presentation;
import com.aspose.slides.PresentationFactory;
import com.aspose.slides.RenderingOptions;
import com.aspose.slides.Slide;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.foundation.utils.RectUtils;
import com.belvovio.viewer.License;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.domain.documents.utils.Constants;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.exception.IncorrectPasswordException;
import com.belvovio.viewer.exception.PasswordRequiredException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.ViewInfoOptions;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.geom.Dimension2D;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

@SuppressWarnings("ALL")
public class SlidesDocument extends DocumentBase<Presentation> {
    public SlidesDocument() {
        super(NullLogger.INSTANCE);
    }

    public SlidesDocument(ILogger logger) {
        super(logger);
    }

    private boolean renderNotes;
    private boolean renderComments;
    private boolean renderHiddenPages;
    /**
     * Maps zero-based page index to zero-based slide index; it is null until applyOptions runs and
     * again after close, so page lookups need applyOptions first.
     */
    private Dictionary<Integer, Integer> visiblePageIndexMap;
    /**
     * True until the first applyOptions call finishes; shape removal happens only during that
     * call.
     */
    private boolean _initializing = true;
    /**
     * Comments flag recorded at the last StoreDynamicOptions call, compared with the current flag
     * to decide whether comments must be saved or restored again.
     */
    private boolean _initialRenderComments;
    private String mDefaultFontName;
    /**
     * Set from HTML or view-info options; when true the document reports one page regardless of
     * slide count.
     */
    private boolean mForSinglePage;

    public boolean isForSinglePage() {
        return mForSinglePage;
    }

    public void setForSinglePage(boolean forSinglePage) {
        mForSinglePage = forSinglePage;
    }

    public String getDefaultFontName() {
        return mDefaultFontName;
    }

    public void setDefaultFontName(String defaultFontName) {
        mDefaultFontName = defaultFontName;
    }

    private boolean isRenderNotes() {
        return renderNotes;
    }

    private void setRenderNotes(boolean value) {
        renderNotes = value;
    }

    private boolean isRenderComments() {
        return renderComments;
    }

    private void setRenderComments(boolean value) {
        renderComments = value;
    }

    private boolean isRenderHiddenPages() {
        return renderHiddenPages;
    }

    private void setRenderHiddenPages(boolean value) {
        renderHiddenPages = value;
    }

    private Dictionary<Integer, Integer> getVisiblePageIndexMap() {
        return visiblePageIndexMap;
    }

    private void setVisiblePageIndexMap(Dictionary<Integer, Integer> value) {
        visiblePageIndexMap = value;
    }

    @Override
    protected int getPagesCount() {
        // Example: five slides with slide 2 hidden and hidden pages off give a map of four
        // entries, so four pages; single-page mode reports 1 without reading the map.
        return isForSinglePage()
                ? 1
                : getVisiblePageIndexMap().size();
    }

    /**
     * Uses the notes page size when notes are rendered, otherwise a clone of the slide size;
     * either is turned into an integer Size through RectUtils.
     */
    public final Size getSlidesSize() {
        return RectUtils.create(isRenderNotes()
                        ? getInstance().getNotesSize().getSize()
                        : (Dimension2D) getInstance().getSlideSize().getSize().clone())
                .toSize();
    }

    /**
     * Returns one-based slide positions, not consecutive page numbers: slides A, B (hidden), C
     * give {1, 3} with hidden pages off and {1, 2, 3} with them on.
     */
    public int[] getAllPageNumbers() {
        List<Integer> pageNumbers = new ArrayList<>();
        for (int i = 0; i < getInstance().getSlides().size(); ++i) {
            int pageNumber = i + 1;
            boolean hiddenSlide = getInstance().getSlides().get_Item(i).getHidden();
            if (!hiddenSlide || isRenderHiddenPages()) {
                pageNumbers.add(pageNumber);
            }
        }
        return ArrayUtils.toPrimitive(pageNumbers.toArray(new Integer[0]));
    }

    /**
     * Adds the fixed comments panel width to the slide width when comments are rendered; the
     * height is unchanged.
     */
    public Size getImageSize() {
        Size size = getSlidesSize();
        return isRenderComments()
                ? new Size(size.getWidth() + Constants.SLIDES_COMMENTS_WIDTH, size.getHeight())
                : size;
    }

    /**
     * Renders one slide into a new bitmap of the given size by drawing onto the bitmap's native
     * Java2D graphics, using rendering options built from the layout settings.
     */
    public Bitmap saveToImage(Size size, ISlide slide, NotesCommentsLayoutingOptions saveOptions) {
        Bitmap image = new Bitmap(size.getWidth(), size.getHeight());
        Graphics graphics = Graphics.fromImage(image);
        try {
            graphics.setCompositingQuality(2);
            graphics.setInterpolationMode(7);
            graphics.setSmoothingMode(2);
            graphics.setPixelOffsetMode(2);
            IRenderingOptions renderingOptions = createRenderingOptions(saveOptions);
            Graphics2D nativeObject = graphics.getNativeObject();
            try {
                // The target dimension comes from the graphics' visible clip bounds, truncated to
                // int.
                slide.renderToGraphics(renderingOptions, nativeObject,
                        new Dimension((int) graphics.getVisibleClipBounds().getWidth(),
                                (int) graphics.getVisibleClipBounds().getHeight()));
                graphics.save();
            } finally {
                nativeObject.dispose();
            }
        } finally {
            graphics.dispose();
        }
        return image;
    }

    /**
     * Copies each notes and comments layout setting from saveOptions onto fresh rendering options,
     * together with the document's default font name; saveOptions must not be null.
     */
    private IRenderingOptions createRenderingOptions(NotesCommentsLayoutingOptions saveOptions) {
        IRenderingOptions renderingOptions = new RenderingOptions();
        renderingOptions.setDefaultRegularFont(getDefaultFontName());
        renderingOptions.getNotesCommentsLayouting().setCommentsAreaColor(saveOptions.getCommentsAreaColor());
        renderingOptions.getNotesCommentsLayouting().setCommentsAreaWidth(saveOptions.getCommentsAreaWidth());
        renderingOptions.getNotesCommentsLayouting().setCommentsPosition(saveOptions.getCommentsPosition());
        renderingOptions.getNotesCommentsLayouting().setNotesPosition(saveOptions.getNotesPosition());
        renderingOptions.getNotesCommentsLayouting().setShowCommentsByNoAuthor(saveOptions.getShowCommentsByNoAuthor());
        return renderingOptions;
    }

    @Override
    protected void open(LoadOptions loadOptions, BaseViewOptions viewOptions) {
        // A null or empty password counts as not provided; this flag later chooses between the
        // incorrect-password and password-required errors.
        boolean passwordProvided = !StringExtensions.isNullOrEmpty(loadOptions.getPassword());
        if (AntiHackController.Default.performCheck()) {
            // License class integrity check; a mismatch opens an empty presentation
            int temp = 150;
            temp <<= 18;
            temp |= 0xe;
            temp ^= 5;
            temp &= AntiHackUtils.getHashCode(Operators.typeOf(License.class).getFullName());
            temp <<= 2;
            if (temp != 4194308) {
                if (AntiHackController.Default.isDebugVariableSet()) {
                    throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                }
                setInstance(new Presentation());
                return;
            }
        }
        // The load options carry the format and, when needed, the password; the presentation is
        // then built from a new stream.
        try {
            com.aspose.slides.LoadOptions slidesLoadOptions = getLoadOptions();
            applyIfPasswordProvided(loadOptions, passwordProvided, slidesLoadOptions);
            initializeDocumentInstance(slidesLoadOptions);
        } catch (InvalidPasswordException e) {
            ViewerLogger.error(e, "4e38d7b5b0d0 - {}", e.getMessage());
            if (passwordProvided) {
                throw new IncorrectPasswordException();
            } else {
                throw new PasswordRequiredException();
            }
        } catch (RuntimeException re) {
            ViewerLogger.warning(re, "c28bccb35a30");
            if (re.getMessage() != null && re.getMessage().contains("Can't read MSCDFileSystem")) {
                throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
            } else {
                throw new BelvoVioViewerException("Failed to open presentation with error: " + re.getMessage());
            }
        }
    }

    /**
     * Opens its own stream from getStream and closes it after the presentation is built; IO
     * failures become viewer exceptions.
     */
    private void initializeDocumentInstance(com.aspose.slides.LoadOptions slidesLoadOptions) {
        try {
            try (InputStream stream = getStream()) {
                setInstance(new Presentation(stream, slidesLoadOptions));
            }
        } catch (IOException e) {
            ViewerLogger.error(e, "6c72736c5cd0 - {}", e.getMessage());
            throw new BelvoVioViewerException(e);
        }
    }

    /**
     * Reads presentation info from a separate stream, and getStream is called again later for the
     * real load, so each call must supply a readable stream from the start.
     */
    private void applyIfPasswordProvided(LoadOptions loadOptions, boolean passwordProvided, com.aspose.slides.LoadOptions slidesLoadOptions) {
        if (passwordProvided) {
            IPresentationInfo presentationInfo;
            try (InputStream stream = getStream()) {
                presentationInfo = PresentationFactory.getInstance().getPresentationInfo(stream);
            } catch (IOException e) {
                ViewerLogger.error(e, "6f0e03387240 - {}", e.getMessage());
                throw new BelvoVioViewerException(e);
            }
            if (presentationInfo.isEncrypted()) {
                slidesLoadOptions.setPassword(loadOptions.getPassword());
            }
        }
    }

    @Override
    public void applyOptions(BaseViewOptions options) {
        setOptions(options);
        applyOptions();
    }

    private void applyOptions() {
        // The map is rebuilt on every call so a change to the hidden-pages option takes effect.
        setVisiblePageIndexMap(getVisiblePageIndexMap(isRenderHiddenPages()));
        if (_initializing) {
            StoreDynamicOptions();
            ApplyDynamicOptions();

            removeShapesAndWatermarks();

            _initializing = false;
        } else {
            // Later calls only redo comment handling when the comments flag differs from the one
            // last stored.
            if (isDynamicOptionsChanged()) {
                StoreDynamicOptions();
                ApplyDynamicOptions();
            }
        }
    }

    private void StoreDynamicOptions() {
        _initialRenderComments = isRenderComments();
    }

    private boolean isDynamicOptionsChanged() {
        return (_initialRenderComments != isRenderComments());
    }

    /**
     * Turning comments off saves the authors into the array and then clears them from the
     * presentation; turning them on re-adds the saved authors, and adds nothing if none were
     * saved.
     */
    private void ApplyDynamicOptions() {
        if (isRenderComments()) {
            restoreComments();
        } else {
            storeComments();
            removeComments();
        }
    }

    /**
     * Only HTML and view-info options carry a single-page flag; for any other option type the
     * current value is kept.
     */
    private void setSinglePageOptions(BaseViewOptions viewOptions) {
        if (viewOptions instanceof HtmlViewOptions) {
            setForSinglePage(((HtmlViewOptions) viewOptions).isForSinglePage());
        } else if (viewOptions instanceof ViewInfoOptions) {
            setForSinglePage(((ViewInfoOptions) viewOptions).isForSinglePage());
        }
    }

    private void setOptions(BaseViewOptions viewOptions) {
        setRenderNotes(viewOptions.isRenderNotes());
        setRenderComments(viewOptions.isRenderComments());
        setRenderHiddenPages(viewOptions.isRenderHiddenPages());
        setDefaultFontName(viewOptions.getDefaultFontName());
        setSinglePageOptions(viewOptions);
    }

    /**
     * Shapes are collected first and removed afterwards, so the shape collection is not changed
     * while it is being indexed.
     */
    private void removeShapesAndWatermarks() {
        for (ISlide slide : getInstance().getSlides()) {
            List<IShape> shapesToRemove = getShapesToRemove((Slide) slide);
            for (IShape shape : shapesToRemove) {
                slide.getShapes().remove(shape);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private Dictionary<Integer, Integer> getVisiblePageIndexMap(boolean showHiddenPages) {
        Dictionary<Integer, Integer> visiblePageIndexMap = new Dictionary();
        if (showHiddenPages) {
            for (int i = 0; i < getInstance().getSlides().size(); i++) {
                visiblePageIndexMap.addItem(i, i);
            }
        } else {
            int pageIndex = 0;
            for (int i = 0; i < getInstance().getSlides().size(); i++) {
                if (!getInstance().getSlides().get_Item(i).getHidden()) {
                    visiblePageIndexMap.addItem(pageIndex++, i);
                }
            }
        }
        return visiblePageIndexMap;
    }

    /**
     * Turns a one-based page number into a slide index through the map, so page 2 in the
     * hidden-slide example gives slide 2; numbers outside the map, including 0 and negatives,
     * throw InvalidOperationException.
     */
    public final int getVisiblePageIndex(int pageNumber) {
        int pageIndex = pageNumber - 1;
        if (!getVisiblePageIndexMap().containsKey(pageIndex)) {
            throw new InvalidOperationException(
                    StringExtensions.format("Page {0} does not exist.", new Object[]{pageNumber}));
        }
        return getVisiblePageIndexMap().get_Item(pageIndex);
    }

    /**
     * Selects hidden shapes, audio frames, and shapes whose placeholder type is 6 or 7; the checks
     * are exclusive, so each shape is added at most once.
     */
    private List<IShape> getShapesToRemove(Slide slide) {
        List<IShape> shapesToRemove = new ArrayList<>();
        for (int i = 0; i < slide.getShapes().size(); i++) {
            IShape shape = slide.getShapes().get_Item(i);
            if (shape.getHidden()) {
                shapesToRemove.add(shape);
            } else {
                if (Operators.is(shape, AudioFrame.class)) {
                    shapesToRemove.add(shape);
                } else {
                    IPlaceholder placeholder = shape.getPlaceholder();
                    if (placeholder != null
                            && (placeholder.getType() == 6
                            || placeholder.getType() == 7)) {
                        shapesToRemove.add(shape);
                    }
                }
            }
        }
        return shapesToRemove;
    }

    private void removeComments() {
        // The null check covers presentations that have no comment author collection.
        if (getInstance().getCommentAuthors() != null) {
            getInstance().getCommentAuthors().clear();
        }
    }

    private void storeComments() {
        if (getInstance().getCommentAuthors() != null) {
            // Saves the authors and their comments before the collection is cleared, so
            // restoreComments can re-add them.
            setCommentAuthors(getInstance().getCommentAuthors().toArray());
        }
    }

    /**
     * Re-creates each saved author by name and initials and copies each comment's text, slide,
     * position and creation time; the saved array is then emptied so a later restore does not add
     * the same comments twice.
     */
    private void restoreComments() {
        for (ICommentAuthor commentAuthor : getCommentAuthors()) {
            ICommentAuthor author = getInstance().getCommentAuthors()
                    .addAuthor(commentAuthor.getName(), commentAuthor.getInitials());
            for (IComment comment : commentAuthor.getComments()) {
                author.getComments().addComment(
                        comment.getText(),
                        comment.getSlide(),
                        comment.getPosition(),
                        comment.getCreatedTime());
            }
        }

        setCommentAuthors(new ICommentAuthor[0]);
    }

    /**
     * Maps the detected file type to the slide library's numeric load format; any type not listed
     * gets 0.
     */
    private com.aspose.slides.LoadOptions getLoadOptions() {
        com.aspose.slides.LoadOptions loadOptions = new com.aspose.slides.LoadOptions();
        switch (getFileType()) {
            case PPT:
                loadOptions.setLoadFormat(1);
                break;
            case PPS:
                loadOptions.setLoadFormat(2);
                break;
            case PPTX:
                loadOptions.setLoadFormat(3);
                break;
            case PPSX:
                loadOptions.setLoadFormat(4);
                break;
            case PPSM:
                loadOptions.setLoadFormat(8);
                break;
            case POTM:
                loadOptions.setLoadFormat(9);
                break;
            case PPTM:
                loadOptions.setLoadFormat(7);
                break;
            case POTX:
                loadOptions.setLoadFormat(6);
                break;
            case POT:
                loadOptions.setLoadFormat(12);
                break;
            case ODP:
                loadOptions.setLoadFormat(5);
                break;
            case FODP:
                loadOptions.setLoadFormat(13);
                break;
            case OTP:
                loadOptions.setLoadFormat(10);
                break;
            default:
                loadOptions.setLoadFormat(0);
        }

        return loadOptions;
    }

    @Override
    public ViewInfo readViewInfo() {
        List<Page> pages = getPages();
        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    /**
     * One size is shared by all pages, widened for comments in the same way as getImageSize; the
     * Size comes fresh from getSlidesSize, so changing it is local.
     */
    private List<Page> getPages() {
        Size size = getSlidesSize();
        if (isRenderComments()) {
            size.setWidth(size.getWidth() + Constants.SLIDES_COMMENTS_WIDTH);
            size.setHeight(size.getHeight());
        }
        List<Page> pages = new ArrayList<>();
        int pagesCount = getPagesCount();
        for (int i = 1; i <= pagesCount; i++) {
            // Visibility comes from the slide the page maps to; with hidden pages off, every
            // mapped slide is visible.
            boolean visible = !getInstance().getSlides().get_Item(getVisiblePageIndex(i)).getHidden();
            pages.add(CacheableFactory.getInstance().newPage(i, visible, size.getWidth(), size.getHeight()));
        }
        return pages;
    }

    @Override
    public void close() {
        // Clearing the map and the instance lets close be called again: a second call finds no
        // instance and only runs the base close.
        if (getInstance() != null) {
            getInstance().dispose();
            visiblePageIndexMap = null;
            setInstance(null);
        }
        super.close();
    }

    private ICommentAuthor[] _commentAuthors;

    /**
     * Replaces null with an empty array on first access, so restoreComments can loop over it
     * without a null check.
     */
    public ICommentAuthor[] getCommentAuthors() {
        if (_commentAuthors == null) {
            _commentAuthors = new ICommentAuthor[0];
        }
        return _commentAuthors;
    }

    public void setCommentAuthors(ICommentAuthor[] commentAuthors) {
        _commentAuthors = commentAuthors;
    }
}
