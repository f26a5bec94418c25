/*
 * Loads a Visio-family diagram from the base class's stream into a Diagram, choosing the library
 * load format from the file type, and exposes its pages to the viewer. applyOptions must run after
 * open. It builds the map from shown page slots to diagram page indices, and it may rebuild the
 * DiagramDocumentSaver that open creates, which supplies page sizes, figure pages and the
 * figures-page count. getPagesCount, readViewInfo and createDiagram read through that map, so
 * hidden pages drop out of the numbering unless hidden pages are requested. close disposes the
 * saver and the diagram before the base class closes.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.diagram.Diagram;
import com.aspose.diagram.DiagramException;
import com.aspose.diagram.LoadOptions;
import com.aspose.diagram.PdfSaveOptions;
import com.aspose.ms.System.InvalidOperationException;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.exception.BelvoVioException;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.viewer.License;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.common.generic.Size;
import com.belvovio.viewer.domain.documents.converting.tohtml.utils.DiagramDocumentSaver;
import com.belvovio.viewer.domain.documents.utils.DiagramDocumentPage;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.VisioRenderingOptions;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;
import com.belvovio.viewer.utils.DebugConfig;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiagramDocument extends DocumentBase<Diagram> {
    /**
     * Maps zero-based positions in the shown page sequence to zero-based indices in the loaded
     * diagram. It is rebuilt on each applyOptions call, so it stays null until the first one.
     */
    private Map<Integer, Integer> visiblePageIndexMap;
    private VisioRenderingOptions mVisioRenderingOptions;
    /**
     * Holds the figure width and figures-only flag that were last applied, as a separate object,
     * so optionsChanged can detect later changes in the caller's options. It is null until the
     * first applyOptions.
     */
    private VisioRenderingOptions mInitialOptions;
    /**
     * Created at the end of a successful open and replaced whenever the figure options change.
     * Page sizes and figure pages are read from it.
     */
    private DiagramDocumentSaver mDocumentSaver;

    /**
     * Gets value indicating whether document diagram does not have any shapes.
     */
    public boolean isDocumentEmpty() {
        // True only for a diagram of exactly one page with no shapes. A diagram with two empty
        // pages counts as not empty.
        return getInstance().getPages().getCount() == 1 && getInstance().getPages().get(0).getShapes().getCount() == 0;
    }

    public VisioRenderingOptions getVisioRenderingOptions() {
        return mVisioRenderingOptions;
    }

    public void setVisioRenderingOptions(VisioRenderingOptions visioRenderingOptions) {
        mVisioRenderingOptions = visioRenderingOptions;
    }

    private Map<Integer, Integer> getVisiblePageIndexMap() {
        return visiblePageIndexMap;
    }

    private void setVisiblePageIndexMap(Map<Integer, Integer> value) {
        visiblePageIndexMap = value;
    }

    public DiagramDocumentSaver getDocumentSaver() {
        return mDocumentSaver;
    }

    public void setDocumentSaver(DiagramDocumentSaver documentSaver) {
        mDocumentSaver = documentSaver;
    }

    private LoadOptions getLoadOptions() {
        LoadOptions loadOptions = new LoadOptions();

        // Each supported file type maps to the library's numeric load format. Any other type
        // throws rather than loading with a default format.
        switch (getFileType()) {
            //Microsoft Visio 2003 drawing
            case VSD:
                loadOptions.setLoadFormat(1);
                break;

            //Microsoft Visio 2013 drawing
            case VSDX:
                loadOptions.setLoadFormat(7);
                break;

            //Microsoft Visio 2003 stencil
            case VSS:
                loadOptions.setLoadFormat(3);
                break;

            //Microsoft Visio 2003 template
            case VST:
                loadOptions.setLoadFormat(5);
                break;

            //Microsoft Visio 2003 XML stencil
            case VSX:
                loadOptions.setLoadFormat(2);
                break;

            //Microsoft Visio 2003 XML template
            case VTX:
                loadOptions.setLoadFormat(4);
                break;

            //Microsoft Visio web drawing
            case VDW:
                loadOptions.setLoadFormat(6);
                break;

            //Microsoft Visio 2003 XML drawing
            case VDX:
                loadOptions.setLoadFormat(0);
                break;

            //Microsoft Visio 2013 stencil
            case VSSX:
                loadOptions.setLoadFormat(9);
                break;

            //Microsoft Visio 2013 template
            case VSTX:
                loadOptions.setLoadFormat(8);
                break;

            //Microsoft Visio 2013 macro-enabled template
            case VSTM:
                loadOptions.setLoadFormat(12);
                break;

            //Microsoft Visio 2013 macro-enabled drawing
            case VSDM:
                loadOptions.setLoadFormat(10);
                break;

            //Microsoft Visio 2013 macro-enabled stencil
            case VSSM:
                loadOptions.setLoadFormat(11);
                break;

            default:
                throw new BelvoVioViewerException("File type is not supported.");
        }

        return loadOptions;
    }

    public DiagramDocument() {
        super(NullLogger.INSTANCE);
    }

    public DiagramDocument(ILogger logger) {
        super(logger);
    }

    @Override
    protected int getPagesCount() {
        // An empty diagram in HTML view still shows one page. This is checked before the
        // figures-only rule, so in HTML view the saver is not asked for the figures-page count of
        // an empty diagram.
        if (isForHtmlView() && isDocumentEmpty()) {
            return 1;
        }
        // Figures-only rendering, and an empty diagram outside HTML view, take their count from
        // the saver's figure pages. This reads mVisioRenderingOptions, so applyOptions must have
        // run first.
        if (mVisioRenderingOptions.isRenderFiguresOnly() || isDocumentEmpty()) {
            return getDocumentSaver().getPagesCountForFiguresPages();
        }

        // Otherwise the count is the number of mapped pages. That is every page when hidden pages
        // are shown, else only the visible ones; for example 3 of 5 when two are hidden.
        return getVisiblePageIndexMap().size();
    }

    @Override
    protected void open(com.belvovio.viewer.options.LoadOptions loadOptions, BaseViewOptions viewOptions) {
        // Licensing integrity check: a value derived from the License class name must equal the
        // expected constant. On mismatch, it throws if the debug variable is set. Otherwise the
        // document gets an empty Diagram and returns without reading the stream, so no saver is
        // created.
        if (AntiHackController.Default.performCheck()) {
            // bitwise operations
            int f = 150;
            f = f << 18; // 39321600
            f |= 0xE;
            f ^= 0x5; // 39321611
            f &= AntiHackUtils.getHashCode(Operators.typeOf(License.class).getFullName());
            f <<= 2;
            if (f != 4194308) // result: 4194308
            {
                if (AntiHackController.Default.isDebugVariableSet()) {
                    throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                }
                this.setInstance(new Diagram());
                return;
            }
        }

        // Try-with-resources closes the stream whether loading succeeds or fails. The saver is
        // created only after the Diagram is set, because the saver receives this document.
        try (InputStream stream = getStream()) {
            LoadOptions diagramLoadOptions = getLoadOptions();
            setInstance(new Diagram(stream, diagramLoadOptions));
            setDocumentSaver(new DiagramDocumentSaver(_logger, this, getFileName()));
        } catch (java.io.IOException e) {
            // An IOException is logged and wrapped in BelvoVioException.
            ViewerLogger.warning(e, "ffcaa88ea8b9");
            throw new BelvoVioException(e);
        } catch (DiagramException diagramException) {
            // Load errors from the diagram library become a corrupted-file error. Any other
            // exception is wrapped in BelvoVioException.
            ViewerLogger.error(diagramException, "47d4f3d83990 - {}", diagramException.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        } catch (Exception e) {
            ViewerLogger.warning(e, "ebadf7a6ecc3 - {}", e.getMessage());
            throw new BelvoVioException(e);
        }

        // Debug-only step that also writes the loaded diagram to a temporary PDF. Failures are
        // traced and swallowed, so they cannot fail the open.
        if (DebugConfig.SAVING_INTERMEDIATE_FILES_ENABLED) {
            try {
                Path intermediateFile = Files.createTempFile("gv_diagram-document-as", ".pdf");
                getInstance().save(intermediateFile.toString(), new PdfSaveOptions());
                ViewerLogger.debug("SAVING_INTERMEDIATE_FILES_ENABLED: Saved ({})", intermediateFile);
            } catch (Exception e) {
                ViewerLogger.trace(e, "SAVING_INTERMEDIATE_FILES_ENABLED: Error!");
            }
        }
    }

    @Override
    public void applyOptions(BaseViewOptions viewOptions) {
        // Only the first call stores the options here. It also keeps a separate copy of figure
        // width and the figures-only flag, which later calls compare against and update below.
        if (mVisioRenderingOptions == null) {
            mVisioRenderingOptions = viewOptions.getVisioRenderingOptions();
            mInitialOptions = new VisioRenderingOptions();
            mInitialOptions.setFigureWidth(viewOptions.getVisioRenderingOptions().getFigureWidth());
            mInitialOptions.setRenderFiguresOnly(viewOptions.getVisioRenderingOptions().isRenderFiguresOnly());
        }

        // Rebuilt on every call, so a change to the hidden-pages option takes effect even when the
        // figure options stay the same.
        setVisiblePageIndexMap(getVisiblePageIndexMap(viewOptions.isRenderHiddenPages()));

        // The saver was built for the previous options, so it is disposed and replaced. The
        // comparison is against the last applied values, which are stored again on each change.
        if (optionsChanged(viewOptions.getVisioRenderingOptions())) {
            setVisioRenderingOptions(viewOptions.getVisioRenderingOptions());
            mInitialOptions.setFigureWidth(viewOptions.getVisioRenderingOptions().getFigureWidth());
            mInitialOptions.setRenderFiguresOnly(viewOptions.getVisioRenderingOptions().isRenderFiguresOnly());
            getDocumentSaver().dispose();
            setDocumentSaver(new DiagramDocumentSaver(_logger, this, getFileName()));
        }
    }

    /**
     * True when the figures-only flag or the figure width differs from the last applied values. On
     * the first applyOptions both values were just copied from these same options, so the result
     * is false.
     */
    private boolean optionsChanged(VisioRenderingOptions newOptions) {
        return mInitialOptions.isRenderFiguresOnly() != newOptions.isRenderFiguresOnly() ||
                mInitialOptions.getFigureWidth() != newOptions.getFigureWidth();
    }

    @Override
    public ViewInfo readViewInfo() {
        List<Page> pages;

        // Uses the same order of checks as getPagesCount. An empty diagram in HTML view yields a
        // single page entry, read from the first diagram page.
        if (isForHtmlView() && isDocumentEmpty()) {
            pages = getPages(1);
            return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
        }
        // Here the figures-only flag is read from the saver rather than from
        // mVisioRenderingOptions. Normal rendering lists as many diagram pages as getPageCount
        // reports.
        if (!getDocumentSaver().isRenderFiguresOnly()) {
            pages = getPages(getPageCount());
            return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
        }

        // Figures-only rendering lists the saver's figure pages instead of diagram pages.
        pages = GetFigurePages();
        return CacheableFactory.getInstance().newViewInfo(getFileType(), pages);
    }

    /**
     * Builds one entry per figure page from the saver, numbered from 1 and named "Figures page N".
     * Each entry is marked visible and sized by its figure bitmap.
     */
    private List<Page> GetFigurePages() {
        List<Page> pages = new ArrayList<>();
        List<DiagramDocumentPage> figurePages = getDocumentSaver().getFigurePages();
        for (int index = 0; index < figurePages.size(); index++) {
            DiagramDocumentPage figurePage = figurePages.get(index);
            int pageNumber = (index + 1);
            String name = StringExtensions.format("Figures page {0}", new Object[]{pageNumber});

            final int width = figurePage.getBitmap().getWidth();
            final int height = figurePage.getBitmap().getHeight();
            pages.add(CacheableFactory.getInstance().newPage(pageNumber, name, true, width, height));
        }
        return pages;
    }

    /**
     * Reads pageCount diagram pages through the visible-page map, each carrying its own visibility
     * flag.
     */
    private List<Page> getPages(int pageCount) {
        List<Page> pages = new ArrayList<>();

        for (int index = 0; index < pageCount; index++) {
            int pageNumber = index + 1;
            // getOrDefault falls back to the same index when a slot is unmapped, as for the single
            // page of an empty diagram when that page is hidden. For example, with pages 0 and 2
            // visible, slot 1 maps to diagram index 2.
            int pageIndex = getVisiblePageIndexMap().getOrDefault(index, index);
            com.aspose.diagram.Page diagramPage = getInstance().getPages().get(pageIndex);
            // The saver is asked for the size by diagram index, not by slot.
            Size<Integer> pageSize = getDocumentSaver().getPageSize(pageIndex);

            String pageName = diagramPage.getName();
            int width = pageSize.getWidth();
            int height = pageSize.getHeight();
            // Visibility is read for each page, so when hidden pages are shown, a hidden page is
            // listed with visible set to false.
            boolean visible = isVisible(diagramPage);

            pages.add(CacheableFactory.getInstance().newPage(pageNumber, pageName, visible, width, height));
        }
        return pages;
    }

    /**
     * Converts a 1-based shown page number to a diagram index. For example, number 2 becomes slot
     * 1, which maps to index 2 when page 1 is hidden. Unmapped numbers, including 0 and negatives,
     * throw.
     */
    public final int getVisiblePageIndex(int pageNumber) {
        int pageIndex = pageNumber - 1;

        if (!getVisiblePageIndexMap().containsKey(pageIndex)) {
            throw new InvalidOperationException(StringExtensions.format("Page {0} does not exist.",
                    new Object[]{Integer.valueOf(pageNumber)}));
        }

        return getVisiblePageIndexMap().get(pageIndex);
    }

    /**
     * With hidden pages shown, every index maps to itself. Otherwise visible pages take
     * consecutive slots; for example, visibility [yes, no, yes] gives {0->0, 1->2}.
     */
    private Map<Integer, Integer> getVisiblePageIndexMap(boolean showHiddenPages) {
        Map<Integer, Integer> visiblePageIndexMap = new HashMap<>();

        if (showHiddenPages) {
            for (int index = 0; index < getInstance().getPages().getCount(); index++) {
                visiblePageIndexMap.put(index, index);
            }
        } else {
            int visiblePageCounter = 0;
            for (int index = 0; index < getInstance().getPages().getCount(); index++) {
                if (isVisible(getInstance().getPages().get(index))) {
                    visiblePageIndexMap.put(visiblePageCounter++, index);
                }
            }
        }

        return visiblePageIndexMap;
    }

    /**
     * Gets value indicating whether page is visible page or not.
     */
    private boolean isVisible(com.aspose.diagram.Page page) {
        // A UI visibility value of 1 marks the page hidden; any other value counts as visible.
        return page.getPageSheet().getPageProps().getUIVisibility().getValue() != 1;
    }

    /**
     * Builds a new Diagram holding the requested pages in the order given, after clearing its
     * initial pages. Numbers are resolved through getVisiblePageIndex, so an unknown number throws
     * partway through.
     */
    public final Diagram createDiagram(int[] pageNumbers) {
        Diagram diagram = new Diagram();
        diagram.getPages().clear();
        for (int pageNumber : pageNumbers) {
            int pageIndex = getVisiblePageIndex(pageNumber);
            diagram.getPages().add(getInstance().getPages().get(pageIndex));
        }
        return diagram;
    }

    @Override
    public void close() {
        // The saver is disposed before the diagram, and only when an instance exists. Setting the
        // instance to null makes a second close skip this block.
        if (getInstance() != null) {
            if (mDocumentSaver != null) {
                mDocumentSaver.dispose();
            }
            getInstance().dispose();
            setInstance(null);
        }

        super.close();
    }
}
