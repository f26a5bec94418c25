/*
 * Loads a CAD or 3D drawing through Aspose.CAD, splits it into pages according to the view
 * options, and works out the pixel size and rasterization options for each page. open reads the
 * input stream into the instance and, for types other than FBX, asks a CadImage to update its
 * size. applyOptions must then run: it stores the CadOptions and default font name, picks a
 * DivideIntoPagesBy mode, builds the page list and applies the font. readViewInfo and the
 * rendering callers then use createRasterizationOptions and setPageRasterizationOptions for each
 * 1-based page. Instance width and height are read lazily and cached, and setInstance clears that
 * cache.
 */
package com.belvovio.viewer.domain.documents;

import com.aspose.cad.Color;
import com.aspose.cad.Image;
import com.aspose.cad.PointF;
import com.aspose.cad.cadexceptions.ImageLoadException;
import com.aspose.cad.fileformats.cad.CadImage;
import com.aspose.cad.fileformats.cad.cadobjects.CadBaseEntity;
import com.aspose.cad.fileformats.cad.cadobjects.CadBlockEntity;
import com.aspose.cad.fileformats.cad.cadobjects.CadLayout;
import com.aspose.cad.fileformats.cad.cadtables.CadBlockTableObject;
import com.aspose.cad.fileformats.cad.cadtables.CadLayerTable;
import com.aspose.cad.fileformats.cad.cadtables.CadVportTableObject;
import com.aspose.cad.fileformats.dwf.DwfImage;
import com.aspose.cad.fileformats.dwf.DwfPage;
import com.aspose.cad.fileformats.dwf.whip.objects.DwfWhipLayer;
import com.aspose.cad.imageoptions.CadRasterizationOptions;
import com.aspose.cad.system.collections.Generic.IGenericEnumerator;
import com.aspose.imaging.coreexceptions.ImageException;
import com.aspose.ms.System.ArgumentException;
import com.aspose.ms.System.DoubleExtensions;
import com.aspose.ms.System.InvalidOperationException;
import com.aspose.ms.System.NotSupportedException;
import com.aspose.ms.System.StringExtensions;
import com.aspose.ms.System.msMath;
import com.aspose.ms.lang.Operators;
import com.belvovio.foundation.logging.ILogger;
import com.belvovio.foundation.logging.NullLogger;
import com.belvovio.foundation.utils.ColorUtils;
import com.belvovio.viewer.FileType;
import com.belvovio.viewer.caching.extra.CacheableFactory;
import com.belvovio.viewer.domain.documents.utils.CadPage;
import com.belvovio.viewer.domain.documents.utils.CadRenderSizingType;
import com.belvovio.viewer.domain.documents.utils.Constants;
import com.belvovio.viewer.domain.documents.utils.DivideIntoPagesBy;
import com.belvovio.viewer.domain.documents.utils.ImageLayout;
import com.belvovio.viewer.domain.documents.utils.Size;
import com.belvovio.viewer.exception.BelvoVioViewerException;
import com.belvovio.viewer.licensing.antihack.AntiHackController;
import com.belvovio.viewer.licensing.antihack.AntiHackUtils;
import com.belvovio.viewer.logging.ViewerLogger;
import com.belvovio.viewer.options.BaseViewOptions;
import com.belvovio.viewer.options.CadOptions;
import com.belvovio.viewer.options.LoadOptions;
import com.belvovio.viewer.options.Tile;
import com.belvovio.viewer.results.Layer;
import com.belvovio.viewer.results.Layout;
import com.belvovio.viewer.results.Page;
import com.belvovio.viewer.results.ViewInfo;
import com.belvovio.viewer.utils.EnumerableUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Objects;

/**
 * The wrapped Image may be a CadImage, a DwfImage or another Aspose.CAD image type. Several
 * methods cast it to the type they need and throw BelvoVioViewerException when the cast fails, so
 * each branch that is keyed on the file type assumes that the loader produced the matching image
 * class.
 */
public class CadDocument extends DocumentBase<Image> {
    public static final String ISSUE_RELATED_TO_EXTENSION_AND_FILE_FORMAT = "There was an issue related to extension and file format.";
    public static final String PLEASE_CONTACT_SUPPORT = "Please contact support.";
    /**
     * Name given to model-space pages of DWG, DWT and DXF drawings. Unlike the unnamed pages of
     * other formats, these pages appear in getLayouts.
     */
    public static final String MODEL = "Model";

    /**
     * Null until setPages runs inside applyOptions. getPagesCount and setPageRasterizationOptions
     * read it without a null check, so they need applyOptions to have run first.
     */
    private List<CadPage> _pages;
    private CadOptions cadOptions;
    private String defaultFontName;
    private DivideIntoPagesBy divideIntoPagesBy;
    /**
     * Null means the value has not been read from the instance yet. setInstance resets both cached
     * fields to null so they follow the current image.
     */
    private Integer _cachedInstanceWidth = null;
    private Integer _cachedInstanceHeight = null;

    public CadDocument(ILogger logger) {
        super(logger);
    }

    public CadDocument() {
        super(NullLogger.INSTANCE);
    }

    /// <summary>
    /// Searching for entities in layout recursively
    /// </summary>
    private static boolean isEntitiesInLayoutForDxf(String layoutHandle, CadImage cadImage) {
        // First pass: any top-level entity whose soft owner is the layout's block record handle
        // proves the layout has content.
        for (CadBaseEntity entity : cadImage.getEntities()) {
            if (StringExtensions.equals(layoutHandle, entity.getSoftOwner())) {
                return true; // non empty layout found
            }
        }

        // Second pass: a depth-first walk over nested blocks, starting from the layout handle.
        // Each popped handle rescans every block entity and looks for blocks that the handle owns.
        Deque<String> ownerBlockHandles = new ArrayDeque<>();
        ownerBlockHandles.push(layoutHandle);
        while (!ownerBlockHandles.isEmpty()) {
            String ownerBlockHandle = ownerBlockHandles.pop();

            IGenericEnumerator<CadBlockEntity> enumerator = cadImage.getBlockEntities().getValuesTyped().iterator();
            while (enumerator.hasNext()) {
                CadBlockEntity blockEntity = enumerator.next();
                if (!StringExtensions.equals(blockEntity.getSoftOwner(), ownerBlockHandle)) {
                    continue;
                }

                // A block with entities settles the answer. An empty block is not a result by
                // itself, but its own handle is pushed so that blocks owned by it are searched in
                // turn.
                if (blockEntity.getEntities().length > 0) {
                    return true; // non empty layout found
                }
                ownerBlockHandles.push(blockEntity.getBlockHandle());
            }
        }

        return false;
    }

    /**
     * Convert from inches to pixels at the given resolution.
     */
    private static int inchesToPixels(double inches, double dpi) {
        double pixels = dpi * inches;
        // Adding 0.5 before the integer cast rounds positive values to the nearest pixel. For
        // example, 8.5 in at 300 dpi gives 2550.0, so the result is 2550, and 8.4999 in gives
        // 2549.97, which becomes 2550.
        return Operators.castToInt32(pixels + 0.5d, 14);
    }

    /**
     * Convert from millimeters to pixels at the given resolution.
     */
    private static int millimetersToPixels(double mm, double dpi) {
        // The factor is 1/25.4, rounded. For example, 210 mm is about 8.2677 in, which at 300 dpi
        // is about 2480.3 px, so the method returns 2480.
        double inches = mm * 0.0393701d; // The inch is defined as exactly 25.4 millimetres. 1 milimete is 0.0393701 inches.
        double pixels = dpi * inches;
        return Operators.castToInt32(pixels + 0.5d, 14);
    }

    /**
     * Priority order: both width and height nonzero, then width alone, then height alone, then a
     * positive scale factor, and otherwise automatic scaling. For example, width 800 and height 0
     * selects WIDTH. Any nonzero value counts, including a negative one, but the scale factor must
     * be strictly positive.
     */
    private CadRenderSizingType getCadRenderSizingType() {
        if (getCadOptions().getWidth() != 0 && getCadOptions().getHeight() != 0) {
            return CadRenderSizingType.WIDTH_AND_HEIGHT;
        } else if (getCadOptions().getWidth() != 0) {
            return CadRenderSizingType.WIDTH;
        } else if (getCadOptions().getHeight() != 0) {
            return CadRenderSizingType.HEIGHT;
        } else if (getCadOptions().getScaleFactor() > 0) {
            return CadRenderSizingType.SCALE_FACTOR;
        }

        return CadRenderSizingType.AUTO_SCALED;
    }

    private CadOptions getCadOptions() {
        return cadOptions;
    }

    private void setCadOptions(CadOptions value) {
        cadOptions = value;
    }

    private String getDefaultFontName() {
        return defaultFontName;
    }

    /**
     * Applies the given name directly to the CadImage and ignores the stored field. It throws when
     * the instance is not a CadImage, which is why setDefaultFont calls it only for DWG, DWT and
     * DXF.
     */
    private void setDefaultFontName(String defaultFontName) {
        CadImage cadImage = Operators.as(getInstance(), CadImage.class);
        if (cadImage == null) {
            throw new BelvoVioViewerException("There was an error while setting DefaultFontName, please contact support.");
        }

        cadImage.setDefaultFont(defaultFontName);
    }

    /**
     * Only stores the value, with no instance access. This lets setOptions record the font name
     * for every file type before setDefaultFont decides whether to apply it.
     */
    private void setDefaultFontNameField(String value) {
        this.defaultFontName = value;
    }

    public final ImageLayout getImageLayout() {
        // Compares the cached pixel size of the whole instance, not of any page. Equal width and
        // height, including both clamped or zero, yields SQUARE.
        if (getCachedInstanceWidth() < getCachedInstanceHeight()) {
            return ImageLayout.PORTRAIT;
        } else if (getCachedInstanceWidth() > getCachedInstanceHeight()) {
            return ImageLayout.LANDSCAPE;
        } else {
            return ImageLayout.SQUARE;
        }
    }

    public boolean isLayersAreSet() {
        // Reads the cadOptions field directly, so it needs applyOptions to have stored non-null
        // CadOptions first.
        return cadOptions.getLayers() != null && !cadOptions.getLayers().isEmpty();
    }

    public final DivideIntoPagesBy getDivideIntoPagesBy() {
        return this.divideIntoPagesBy;
    }

    private void setDivideIntoPagesBy(DivideIntoPagesBy value) {
        this.divideIntoPagesBy = value;
    }

    @Override
    protected int getPagesCount() {
        return _pages.size();
    }

    public final String[] getPageNames() {

        if (this._pages == null) {
            throw new BelvoVioViewerException("Pages are not set, unable to get them as string array.");
        }

        // Names keep the order of _pages. Single-page formats contribute an empty string, not a
        // layout name.
        String[] array = new String[this._pages.size()];
        int index = 0;
        for (CadPage page : this._pages) {
            array[index] = page.getName();
            index++;
        }

        return array;
    }

    /**
     * Prepares the list of layers to render from the options.
     */
    private String[] getLayersByOptions() {
        // Each requested layer name must match a document layer exactly (case-sensitive). The
        // first unknown name aborts with an exception instead of being skipped. Requested names
        // keep their option order, and duplicates are kept.
        List<String> layersToRender = new ArrayList<String>();

        List<Layer> documentLayers = getDocumentLayers();
        for (Layer optionLayer : getCadOptions().getLayers()) {
            boolean contains = false;
            // check the layer existing
            for (Layer cadLayer : documentLayers) {
                if (StringExtensions.equals(cadLayer.getName(), optionLayer.getName())) {
                    contains = true;
                    layersToRender.add(optionLayer.getName());
                    break;
                }
            }

            if (!contains) {
                String exceptionMessage = StringExtensions.format("The '{0}' layer does not exist in the document!", optionLayer.getName());
                throw new BelvoVioViewerException(exceptionMessage);
            }
        }
        return layersToRender.toArray(new String[0]);
    }

    public final List<Layer> getDocumentLayers() {
        List<Layer> layers = new ArrayList<>();

        // Layer objects are rebuilt from the image on every call, so repeated calls read the image
        // again rather than reusing an earlier list.
        if (getInstance() instanceof CadImage) {
            CadImage cadImage = (CadImage) getInstance();
            for (Object o : cadImage.getLayers()) {
                CadLayerTable layerTable = (CadLayerTable) o;
                // A DWG/DXF layer counts as visible only when its color id is non-negative, bit 0
                // of its flags is clear and its plot flag is present and true. For example, flags
                // 1 or color id -7 makes it hidden, and a null plot flag also makes it hidden.
                boolean visible = layerTable.getColorId() >= 0 && (layerTable.getFlags() & 0x01) != 1 && layerTable.getPlotFlag() != null && layerTable.getPlotFlag();
                Layer layer = CacheableFactory.getInstance().newLayer(layerTable.getName(), visible);
                layers.add(layer);
            }
        } else if (getInstance() instanceof DwfImage) {
            DwfImage dwfImage = (DwfImage) getInstance();
            IGenericEnumerator<DwfWhipLayer> enumerator = dwfImage.getLayers().iterator();
            while (enumerator.hasNext()) {
                DwfWhipLayer layerTable = enumerator.next();
                // DWF layer names are stored in a library string type, so the ASCII form is used
                // as the Layer name. Visibility comes straight from the DWF layer.
                Layer layer = CacheableFactory.getInstance().newLayer(layerTable.getName().getAsciiString(), layerTable.isVisible());
                layers.add(layer);
            }
        } else {
            throw new BelvoVioViewerException("Unable to get layers from current document type.");
        }
        return layers;
    }

    public final CadRasterizationOptions createRasterizationOptions() {
        CadRasterizationOptions options = new CadRasterizationOptions();

        // Layers
        if (getFileType() == FileType.DWG || getFileType() == FileType.DWT || getFileType() == FileType.DWF || getFileType() == FileType.DWFX || getFileType() == FileType.DXF) {
            if (isLayersAreSet()) {
                // Getting layer list
                options.setLayers(Arrays.asList(getLayersByOptions()));
            }
        }

        // Scaling
        options.setNoScaling(getDivideIntoPagesBy() == DivideIntoPagesBy.COORDINATES);

        // Draw Type
        options.setDrawType(1);

        // DWFX: Draw 2D main model layer
        if (getFileType() == FileType.DWFX && !isLayersAreSet()) {
            List<Layer> layers = getDocumentLayers();
            String mainLayerName = "Main";
            if (EnumerableUtils.count(layers, x -> Objects.equals(x.getName(), mainLayerName)) > 0) {
                options.setLayers(Collections.singletonList(mainLayerName));
            }
        }
        return options;
    }

    public final void setPageRasterizationOptions(CadRasterizationOptions rasterizationOptions, int pageNumber) {
        // pageNumber is 1-based and must lie between 1 and the page count. The call mutates the
        // passed options object, so one instance can be reused page after page, as getPages does.
        if (pageNumber > _pages.size()) {
            throw new IllegalArgumentException("Invalid argument pageNumber.");
        }

        double docHeight = Constants.DEFAULT_CAD_SIZE;
        double docWidth = Constants.DEFAULT_CAD_SIZE;
        // FBX has no usable instance size here and keeps the default. Every other type starts from
        // the cached instance size, which the branches below may replace.
        if (getFileType() != FileType.FBX) {
            docHeight = getCachedInstanceHeight();
            docWidth = getCachedInstanceWidth();
        }
        if (getFileType() == FileType.DWF || getFileType() == FileType.DWFX) {

            CadPage currentPage = _pages.get(pageNumber - 1);
            // Restricting layouts to the page name makes the renderer draw only this page's
            // layout. The page's own height and width become the base size.
            rasterizationOptions.setLayouts(new String[]{currentPage.getName()});

            docHeight = currentPage.getHeight();
            docWidth = currentPage.getWidth();

        } else if (getFileType() == FileType.DWG || getFileType() == FileType.DWT || getFileType() == FileType.DXF) {
            CadPage currentPage = _pages.get(pageNumber - 1);
            rasterizationOptions.setLayouts(new String[]{currentPage.getName()});

            // In coordinate mode the tile's pixel size is converted back to drawing units. For
            // example, a drawing 1000 units wide whose full render is 2000 px gives, for a 500 px
            // tile, a width coefficient of 4 and a docWidth of 1000 / 4 = 250 units.
            if (getDivideIntoPagesBy() == DivideIntoPagesBy.COORDINATES) {
                CadImage cadImage = Operators.as(getInstance(), CadImage.class);

                double docMaxPointWidth = cadImage.getMaxPoint().getX() - cadImage.getMinPoint().getX();
                double docMaxPointHeight = cadImage.getMaxPoint().getY() - cadImage.getMinPoint().getY();

                Size docFinalSize = calculateSizeFromOptions(getCachedInstanceHeight(), getCachedInstanceWidth());
                double widthCoefficient = docFinalSize.getWidth() / currentPage.getWidth();
                double heightCoefficient = docFinalSize.getHeight() / currentPage.getHeight();

                docHeight = docMaxPointHeight / heightCoefficient;
                docWidth = docMaxPointWidth / widthCoefficient;
            } else {
                docHeight = currentPage.getHeight();
                docWidth = currentPage.getWidth();
            }
        } else if (getFileType() == FileType.IFC
                || getFileType() == FileType.STL
                || getFileType() == FileType.DGN
                || getFileType() == FileType.PLT
                || getFileType() == FileType.IGS
                || getFileType() == FileType.CF2
                || getFileType() == FileType.OBJ
                || getFileType() == FileType.HPG
                || getFileType() == FileType.FBX) {
            //use current document values
        } else {
            throw new BelvoVioViewerException(StringExtensions.format("The document with the file extension {0} can not be rendered as a CAD document.", getExtension()));
        }

        // The base size is passed through the sizing rules of calculateSizeFromOptions, so the
        // final page size depends on the configured width, height or scale factor.
        Size size = calculateSizeFromOptions(docHeight, docWidth);

        // When a PC3 file is configured, the page width and height are not set here and keep
        // whatever the options object already holds.
        if (StringExtensions.isNullOrEmpty(getCadOptions().getPc3File())) {
            rasterizationOptions.setPageHeight((float) size.getHeight());
            rasterizationOptions.setPageWidth((float) size.getWidth());
        }
        // The background color is copied channel by channel, alpha included, and only when
        // ColorUtils reports it as not empty. Otherwise the options keep their existing
        // background.
        if (!ColorUtils.create(getCadOptions().getBackgroundColor()).isEmptyOrNull()) {
            rasterizationOptions.setBackgroundColor(Color.fromArgb(
                    getCadOptions().getBackgroundColor().getAlpha(),
                    getCadOptions().getBackgroundColor().getRed(),
                    getCadOptions().getBackgroundColor().getGreen(),
                    getCadOptions().getBackgroundColor().getBlue()));
        }
    }

    public final void setViewPortForTileRendering(int pageNumber) {
        // These checks require tiles, a pageNumber no larger than the tile count, coordinate mode
        // (chosen only for DWG/DWT with tiles) and a CadImage, in that order.
        if (getCadOptions().getTiles() == null) {
            throw new InvalidOperationException("There was an error trying to render CAD document by tiles. Please contact support.");
        }
        if (getCadOptions().getTiles().size() < pageNumber) {
            throw new IllegalArgumentException(String.format("There was an error trying to render CAD document by tiles. Please contact support.. Parameter '%s'", "pageNumber"));
        }
        if (getDivideIntoPagesBy() != DivideIntoPagesBy.COORDINATES) {
            throw new InvalidOperationException("Method should be called when rendering by coordinates is enabled!");
        }
        CadImage cadImage = Operators.as(getInstance(), CadImage.class);
        if (cadImage == null) {
            throw new BelvoVioViewerException("There was an issue with determining the file format.");
        }

        Tile currentTile = getCadOptions().getTiles().get(pageNumber - 1);

        double docMaxPointWidth = cadImage.getMaxPoint().getX() - cadImage.getMinPoint().getX();
        double docMaxPointHeight = cadImage.getMaxPoint().getY() - cadImage.getMinPoint().getY();

        // The full render size is computed the same way as in setPageRasterizationOptions, so tile
        // pixel coordinates and the viewport here refer to the same scale.
        Size docFinalSize = calculateSizeFromOptions(getCachedInstanceHeight(), getCachedInstanceWidth());
        double widthCoefficient = docFinalSize.getWidth() / currentTile.getWidth();
        double heightCoefficient = docFinalSize.getHeight() / currentTile.getHeight();

        // The tile start point in pixels is divided by pixels per drawing unit. For example, 2000
        // px over 1000 units is 2 px per unit, so a tile starting at x = 500 px begins 250 units
        // right of the drawing's minimum X.
        double pointX = currentTile.getStartPointX() / (docFinalSize.getWidth() / (float) docMaxPointWidth);
        double pointY = currentTile.getStartPointY() / (docFinalSize.getHeight() / (float) docMaxPointHeight);
        double width = docMaxPointWidth / widthCoefficient;
        double height = docMaxPointHeight / heightCoefficient;

        // Offsets are measured from the drawing's minimum point, so tile origin 0,0 maps to the
        // bottom-left corner of the drawing extents.
        PointF bottomnLeft = new PointF(
                (float) (cadImage.getMinPoint().getX() + pointX),
                (float) (cadImage.getMinPoint().getY() + pointY)
        );

        // The replacement view is centred on the tile rectangle. Its height is the tile height in
        // units, and the aspect ratio carries the width, so the renderer shows exactly that
        // rectangle.
        CadVportTableObject newView = new CadVportTableObject();
        newView.setName("*Active");
        newView.getCenterPoint().setX(bottomnLeft.getX() + width / 2.0);
        newView.getCenterPoint().setY(bottomnLeft.getY() + height / 2.0);
        newView.setViewHeight(height);
        newView.setViewAspectRatio(width / height);
        // Only the first matching viewport is replaced: one named "*active" in any letter case, or
        // an unnamed one when it is the only viewport. If none matches, the image keeps its views.
        // The change stays on the image until the next call.
        for (int i = 0; i < cadImage.getViewPorts().size(); i++) {
            CadVportTableObject currentView = (CadVportTableObject) cadImage.getViewPorts().get_Item(i);
            if ((currentView != null && currentView.getName() == null && cadImage.getViewPorts().size() == 1)
                    || (currentView != null && currentView.getName() != null
                    && StringExtensions.equals(StringExtensions.toLowerInvariant(currentView.getName()), "*active"))) {
                cadImage.getViewPorts().set_Item(i, newView);
                break;
            }
        }
    }

    private Size calculateSizeFromOptions(double docHeight, double docWidth) {
        // Both sides are clamped to at least 1 so that the ratio divisions below can never divide
        // by zero.
        docWidth = docWidth < 1 ? 1 : docWidth;
        docHeight = docHeight < 1 ? 1 : docHeight;

        if (getCadOptions() == null) {
            return new Size(docHeight, docWidth);
        }

        CadOptions cadOptions = getCadOptions();
        // Auto and scale-factor modes first fit the longer side to 2000 px and keep the aspect
        // ratio. For example, a width of 3000 and height of 1500 become 2000 by 1000, and a scale
        // factor of 0.5 then gives 1000 by 500.
        if (getCadRenderSizingType() == CadRenderSizingType.AUTO_SCALED || getCadRenderSizingType() == CadRenderSizingType.SCALE_FACTOR) {
            // Limit max document size to 2000px with keeping proportions
            int pageMaxPixel = 2000;
            if (docHeight > docWidth) {
                docWidth = pageMaxPixel / (docHeight / docWidth);
                docHeight = pageMaxPixel;
            } else {
                docHeight = pageMaxPixel / (docWidth / docHeight);
                docWidth = pageMaxPixel;
            }
            if (getCadRenderSizingType() == CadRenderSizingType.SCALE_FACTOR) {
                docWidth *= cadOptions.getScaleFactor();
                docHeight *= cadOptions.getScaleFactor();
            }
        } else if (getCadRenderSizingType() == CadRenderSizingType.HEIGHT) {
            // Height-only mode scales the width by the same ratio. For example, a document 3000
            // wide and 1500 high with a requested height of 600 gives a scale of 0.4 and a width
            // of 1200.
            double scale = cadOptions.getHeight() / docHeight;
            docWidth *= scale;
            docHeight = cadOptions.getHeight();
        } else if (getCadRenderSizingType() == CadRenderSizingType.WIDTH) {
            double scale = cadOptions.getWidth() / docWidth;
            docHeight *= scale;
            docWidth = cadOptions.getWidth();
        } else if (getCadRenderSizingType() == CadRenderSizingType.WIDTH_AND_HEIGHT) {
            // When both sides are given, they are used as is and the document's aspect ratio is
            // ignored.
            docWidth = cadOptions.getWidth();
            docHeight = cadOptions.getHeight();
        }

        // Size takes height first, matching the argument order of this method.
        return new Size(docHeight, docWidth);
    }

    /**
     * ArgumentException and image-load errors are turned into a "corrupted" error. Load errors
     * first get a chance to map to a more specific message. Any other exception is logged and
     * rethrown.
     */
    @Override
    protected void open(LoadOptions loadOptions, BaseViewOptions viewOptions) {
        try {
            // When the license check is active, a value derived from the LoadOptions type name is
            // compared with a fixed constant. On a mismatch, loading is skipped and an empty
            // CadImage becomes the instance, or an exception is thrown if the debug variable is
            // set.
            if (AntiHackController.Default.performCheck()) {
                int temp = 150;
                temp = temp << 18;
                temp = temp | 14;
                temp ^= 5;
                temp = temp & AntiHackUtils.getHashCode(Operators.typeOf(LoadOptions.class).getFullName());
                temp = temp << 2;

                if (temp != 4194312) {
                    if (AntiHackController.Default.isDebugVariableSet()) {
                        throw new IllegalStateException(AntiHackController.Default.getDebugErrorMessage());
                    }

                    setInstance(new CadImage());
                    return;
                }
            }

            // Size correction runs only after a successful load, because it works on the instance
            // that the load has just set.
            loadCadDocument();
            checkAndFixSizeForNonFbxDocuments();
        } catch (ArgumentException e) {
            ViewerLogger.error(e, "c156a6348197 - {}", e.getMessage());
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        } catch (ImageException | ImageLoadException e) {
            ViewerLogger.error(e, "c19034bb3314 - {}", e.getMessage());

            // May throw a more specific message for known failure texts. If it returns normally,
            // the generic corrupted-file error below is thrown.
            checkAndThrowSpecificException(loadOptions, e);

            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged.");
        } catch (Exception e) {
            // Any other exception, including the one that loadCadDocument throws after an
            // IOException, is logged as a warning and rethrown unchanged.
            ViewerLogger.warning(e, "0b68f7eb6645");
            throw e;
        }
    }

    private void checkAndThrowSpecificException(LoadOptions loadOptions, RuntimeException e) {
        // The message is checked for null before each substring test. Only DWF and DXF map these
        // three reader messages to the corrupted-file error, and only DGN maps an
        // unsupported-format message.
        if ((loadOptions.getFileType() == FileType.DWF || loadOptions.getFileType() == FileType.DXF)
                && e.getMessage() != null && (e.getMessage().contains("Error on reading hoops object")
                || e.getMessage().contains("Image loading failed: Was excepted \"}\"")
                || e.getMessage().contains("Specified argument was out of the range of valid values."))) {
            throw new BelvoVioViewerException("Could not load file. File is corrupted or damaged. - VIEWERJAVA-2725");
        } else if (loadOptions.getFileType() == FileType.DGN && e.getMessage() != null && e.getMessage().contains("not supported")) {
            throw new BelvoVioViewerException("Image loading failed: DGN V8 format is unsupported");
        } else if (e.getMessage() != null && e.getMessage().contains("encrypted by Autodesk security toolkit")) {
            throw new BelvoVioViewerException("Could not load the file. The file is encrypted by AutoDesk security toolkit and can be opened by AutoDesk applications only.");
        }
    }

    private void checkAndFixSizeForNonFbxDocuments() {
        // FBX is excluded here. It also gets default sizes in setPages and
        // setPageRasterizationOptions rather than instance sizes.
        if (getFileType() != FileType.FBX) {
            fixSizeForCadDrawings();
        }
    }

    private void loadCadDocument() {
        // The stream is closed by try-with-resources once Image.load returns or throws. An
        // IOException, which can come from createStream, load or close, is wrapped in the viewer
        // exception.
        try (InputStream inputStream = createStream()) {
            setInstance(Image.load(inputStream));
        } catch (IOException e) {
            ViewerLogger.debug(e, "81c1fb4d54d7");
            throw new BelvoVioViewerException(e);
        }
    }

    private void fixSizeForCadDrawings() {
        try {
            // Only CadImage instances have their size updated, with the argument false. DWF and
            // other image types keep the size reported by the loader.
            if (getInstance() instanceof CadImage) {
                _logger.trace("Correcting size of CAD document.");
                ((CadImage) getInstance()).updateSize(false);
                _logger.trace("Size of CAD document corrected.");
            }
        } catch (Exception e) {
            ViewerLogger.debug(e, "f353afa9bf49 - {}", e.getMessage());
        }
    }

    @Override
    public void applyOptions(BaseViewOptions viewOptions) {
        // Options must be stored first, because every step of the private applyOptions reads
        // getCadOptions or the stored font name.
        setOptions(viewOptions);
        applyOptions();
    }

    private void applyOptions() {
        // The mode must be chosen before setPages, which branches on it. The font is applied last
        // and does not affect page sizes.
        setDivideIntoPagesBy();
        setPages();
        setDefaultFont();
    }

    private void setPages() {
        // The list is always replaced with a new one, so calling applyOptions again rebuilds the
        // pages from the current options.
        _pages = new ArrayList<>();
        if (getFileType() == FileType.IFC
                || getFileType() == FileType.STL
                || getFileType() == FileType.DGN
                || getFileType() == FileType.IGS
                || getFileType() == FileType.HPG
                || getFileType() == FileType.PLT
                || getFileType() == FileType.OBJ
                || getFileType() == FileType.CF2) {
            // These formats get one unnamed page at the instance size. Because the name is empty,
            // getLayouts leaves the page out.
            _pages.add(new CadPage(StringExtensions.Empty, getCachedInstanceHeight(), getCachedInstanceWidth()));
        } else if (getFileType() == FileType.DWF || getFileType() == FileType.DWFX) {
            // setDivideIntoPagesBy only ever gives DWF and DWFX LAYOUT_NAME or LAYOUTS_AND_MODEL,
            // so the else branch here lists every DWF page.
            if (getDivideIntoPagesBy() == DivideIntoPagesBy.LAYOUT_NAME) {
                _pages.add(getPageForDwf(getCadOptions().getLayoutName()));
            } else {
                _pages = getPagesForDwf();
            }
        } else if (getFileType() == FileType.DWG || getFileType() == FileType.DWT) {
            _pages = getPagesForDwg();
        } else if (getFileType() == FileType.DXF) {
            if (getDivideIntoPagesBy() == DivideIntoPagesBy.LAYOUT_NAME) {
                _pages.add(getPageForDxf(getCadOptions().getLayoutName()));
            } else if (getDivideIntoPagesBy() == DivideIntoPagesBy.LAYOUTS_AND_MODEL) {
                _pages = getPagesForDxf();
            } else {
                CadPage page = new CadPage(MODEL, getCachedInstanceHeight(), getCachedInstanceWidth());
                _pages.add(page);
            }
        } else if (getFileType() == FileType.FBX) {
            _pages.add(new CadPage(StringExtensions.Empty, Constants.DEFAULT_CAD_SIZE, Constants.DEFAULT_CAD_SIZE));
        } else {
            // Unlisted types throw NotSupportedException, not BelvoVioViewerException.
            throw new NotSupportedException("CadDocument does not support the file type: " + getFileType() + "!");
        }
    }

    private void setOptions(BaseViewOptions viewOptions) {
        // Stores the view's CadOptions as is. Later code reads its members without null checks, so
        // the view options are expected to carry a CadOptions object.
        setCadOptions(viewOptions.getCadOptions());
        setDefaultFontNameField(viewOptions.getDefaultFontName());
    }

    private void setDefaultFont() {
        // A null or empty font name leaves the image's own default font unchanged.
        if (StringExtensions.isNullOrEmpty(getDefaultFontName())) {
            return;
        }
        if (getFileType() == FileType.DWG || getFileType() == FileType.DWT || getFileType() == FileType.DXF) {
            setDefaultFontName(getDefaultFontName());
        }
    }

    private List<CadPage> getPagesForDxf() {
        // Pages follow the order of the image's layouts and include only those that contain
        // entities. If every layout is empty, the document has zero pages.
        List<CadPage> pages = new ArrayList<CadPage>();
        List<CadLayout> nonEmptyLayouts = getNonEmptyDxfLayouts();
        for (CadLayout layout : nonEmptyLayouts) {
            Size size = getLayoutSize(layout);
            CadPage page = new CadPage(layout.getLayoutName(), size);
            pages.add(page);
        }
        return pages;
    }

    private CadPage getPageForDxf(String pageName) {
        List<CadLayout> nonEmptyLayouts = getNonEmptyDxfLayouts();
        for (CadLayout layout : nonEmptyLayouts) {
            // The first non-empty layout whose name matches wins. An empty layout with the
            // requested name is not found, so the method throws as if the name did not exist.
            if (StringExtensions.equals(layout.getLayoutName(), pageName, (short) 5)) {
                Size size = getLayoutSize(layout);
                return new CadPage(layout.getLayoutName(), size);
            }
        }
        throw new BelvoVioViewerException(
                StringExtensions.format("Specified layout name '{0}' does not exist in the current drawing.", pageName));
    }

    private List<CadLayout> getNonEmptyDxfLayouts() {
        CadImage cadImage = Operators.as(getInstance(), CadImage.class);
        if (cadImage == null) {
            throw new BelvoVioViewerException(ISSUE_RELATED_TO_EXTENSION_AND_FILE_FORMAT + PLEASE_CONTACT_SUPPORT);
        }

        List<CadLayout> nonEmptyLayouts = new ArrayList<CadLayout>();
        // Emptiness for DXF is decided by entity ownership through soft-owner handles, including
        // nested blocks. The DWG variant below looks up the layout's block record instead.
        for (CadLayout layout : cadImage.getLayouts().getValues()) {
            if (isEntitiesInLayoutForDxf(layout.getBlockTableRecordHandle(), cadImage)) {
                nonEmptyLayouts.add(layout);
            }
        }
        return nonEmptyLayouts;
    }

    private List<CadPage> getPagesForDwg() {
        List<CadPage> pages = new ArrayList<>();
        // Coordinate mode creates one Model page per tile. The tiles, not the layouts, decide the
        // page count.
        if (getDivideIntoPagesBy() == DivideIntoPagesBy.COORDINATES) {
            pages = getPagesForDwgByCoordinates();
        } else if (getDivideIntoPagesBy() == DivideIntoPagesBy.LAYOUTS_AND_MODEL) {
            return getPagesForDwgModelAndLayouts();
        } else if (getDivideIntoPagesBy() == DivideIntoPagesBy.LAYOUT_NAME) {
            CadPage cadPage = getPageForDwg(getCadOptions().getLayoutName());
            pages.add(cadPage);
        } else {
            pages.add(new CadPage(MODEL, getCachedInstanceHeight(), getCachedInstanceWidth()));
        }

        return pages;
    }

    /**
     * Render All Layouts and Model Space
     */
    private List<CadPage> getPagesForDwgModelAndLayouts() {
        // Only non-empty layouts become pages, in the image's layout order. A Model layout appears
        // only if the image lists it among its layouts and it holds entities.
        List<CadPage> pages = new ArrayList<>();

        // Only non empty layouts are rendered
        List<CadLayout> nonEmptyLayouts = getNonEmptyDwgLayouts();

        for (CadLayout layout : nonEmptyLayouts) {
            Size layoutSize = getLayoutSize(layout);
            CadPage page = new CadPage(layout.getLayoutName(), layoutSize);
            pages.add(page);
        }

        return pages;
    }

    private CadPage getPageForDwg(String pageName) {
        // The lookup works like the DXF one: first match among non-empty layouts, otherwise an
        // exception naming the requested layout.
        List<CadLayout> nonEmptyLayouts = getNonEmptyDwgLayouts();
        for (CadLayout layout : nonEmptyLayouts) {
            if (StringExtensions.equals(layout.getLayoutName(), pageName, (short) 5)) {
                Size layoutSize = getLayoutSize(layout);
                return new CadPage(layout.getLayoutName(), layoutSize);
            }
        }
        throw new BelvoVioViewerException(
                StringExtensions.format("Specified layout name '{0}' does not exist in the current drawing.", pageName));
    }

    private List<CadPage> getPagesForDwgByCoordinates() {
        List<CadPage> pages = new ArrayList<CadPage>();

        // Tiles are checked again here because getPagesForDwg can be reached with coordinate mode
        // only when tiles were non-empty during mode selection. This guard reports a clear error
        // if the tiles were removed in between.
        if (getCadOptions().getTiles() == null) {
            throw new InvalidOperationException("CadOptions.Tiles should not be null." +
                    "Please set the value for this option to render by coordinates.");
        }

        for (Tile tile : getCadOptions().getTiles()) {
            // Each tile's own pixel size becomes its page size. setPageRasterizationOptions later
            // converts that size back into drawing units.
            Size size = new Size(tile.getHeight(), tile.getWidth());
            CadPage page = new CadPage(MODEL, size);
            pages.add(page);
        }
        return pages;
    }

    private List<CadLayout> getNonEmptyDwgLayouts() {
        CadImage cadImage = Operators.as(getInstance(), CadImage.class);
        if (cadImage == null) {
            throw new BelvoVioViewerException(ISSUE_RELATED_TO_EXTENSION_AND_FILE_FORMAT + PLEASE_CONTACT_SUPPORT);
        }

        List<CadLayout> nonEmptyLayouts = new ArrayList<CadLayout>();
        for (CadLayout layout : cadImage.getLayouts().getValues()) {
            // For each layout, the scan stops at the first block table record whose hard pointer
            // matches the layout's object handle. The layout is kept only if that record's block
            // exists and has entities, so a missing block means the layout is dropped.
            for (Object o : cadImage.getBlocksTables()) {
                if (!(o instanceof CadBlockTableObject)) {
                    // Items that are not block table records are logged and skipped, so that one
                    // unexpected item does not stop the layout scan.
                    ViewerLogger.error("1a34c70790ed - {} is not instance of CadBlockTableObject", o);
                    continue;
                }
                CadBlockTableObject tableObject = (CadBlockTableObject) o;
                if (StringExtensions.equals(tableObject.getHardPointerToLayout(), layout.getObjectHandle())) {
                    if (cadImage.getBlockEntities().containsKey(tableObject.getBlockName())) {
                        if (cadImage.getBlockEntities().get_Item(tableObject.getBlockName()).getEntities().length > 0) { // non empty layout found
                            nonEmptyLayouts.add(layout);
                        }
                    }
                    break;
                }
            }
        }
        return nonEmptyLayouts;
    }

    private Size getLayoutSize(DwfPage layout) {
        double sizeExtX = layout.getMaxPoint().getX() - layout.getMinPoint().getX();
        double sizeExtY = layout.getMaxPoint().getY() - layout.getMinPoint().getY();
        // Casting to float can turn an extent that is too large for float into infinity, which is
        // why the check below tests the float values as well as the doubles.
        float pageHeight = (float) sizeExtY;
        float pageWidth = (float) sizeExtX;

        // Zero or negative extents, or extents that overflow float, mean no usable page size. The
        // page is rejected with an error instead of rendering at a degenerate size.
        if (sizeExtX <= 0 || sizeExtY <= 0 || DoubleExtensions.isPositiveInfinity(pageHeight) || DoubleExtensions.isPositiveInfinity(pageWidth)) {
            throw new BelvoVioViewerException("There was an issue with detecting page size. VIEWERJAVA-2725");
        }
        return new Size(pageHeight, pageWidth);
    }

    private List<CadPage> getPagesForDwf() {
        List<CadPage> notEmptyPages = new ArrayList<CadPage>();
        DwfImage dwfImage = Operators.as(getInstance(), DwfImage.class);
        if (dwfImage == null) {
            throw new BelvoVioViewerException(ISSUE_RELATED_TO_EXTENSION_AND_FILE_FORMAT + PLEASE_CONTACT_SUPPORT);
        }
        // Every DWF page is listed whether or not it has content. Despite the list's name, no
        // emptiness check is made, and one page with bad extents fails the whole list.
        IGenericEnumerator<DwfPage> enumerator = dwfImage.getPages().iterator();
        while (enumerator.hasNext()) {
            DwfPage layout = enumerator.next();
            Size layoutSize = getLayoutSize(layout);
            CadPage cadPage = new CadPage(layout.getName(), layoutSize);
            notEmptyPages.add(cadPage);
        }
        return notEmptyPages;
    }

    private CadPage getPageForDwf(String pageName) {
        DwfImage dwfImage = Operators.as(getInstance(), DwfImage.class);
        if (dwfImage == null) {
            throw new BelvoVioViewerException(ISSUE_RELATED_TO_EXTENSION_AND_FILE_FORMAT + PLEASE_CONTACT_SUPPORT);
        }
        IGenericEnumerator<DwfPage> enumerator = dwfImage.getPages().iterator();
        while (enumerator.hasNext()) {
            DwfPage layout = enumerator.next();
            // Matching is case-insensitive, and the first match wins. layout.getName() must not be
            // null for equalsIgnoreCase to run.
            if (layout.getName().equalsIgnoreCase(pageName)) {
                Size layoutSize = getLayoutSize(layout);
                return new CadPage(layout.getName(), layoutSize);
            }
        }
        throw new BelvoVioViewerException(
                StringExtensions.format("Specified layout name '{0}' does not exist in the current drawing.", pageName));
    }

    private Size getLayoutSize(CadLayout layout) {
        if (layout == null) {
            throw new IllegalArgumentException("layout");
        }

        // Extents with both maximum coordinates near zero, or with any maximum near -1e20 or
        // minimum near +1e20, are taken as carrying no usable size. Such layouts fall back to the
        // whole instance size.
        if ((msMath.abs(layout.getMaxExtents().getY()) < 1e-05 && msMath.abs(layout.getMaxExtents().getX()) < 1e-05) ||
                (msMath.abs(layout.getMaxExtents().getY() + 1e+20) < 1e-05 || msMath.abs(layout.getMaxExtents().getX() + 1e+20) < 1e-05) ||
                (msMath.abs(layout.getMinExtents().getY() - 1e+20) < 1e-05 || msMath.abs(layout.getMinExtents().getX() - 1e+20) < 1e-05)) {
            return new Size(getCachedInstanceHeight(), getCachedInstanceWidth());
        }

        double dpi = 300d;
        double sizeExtX = layout.getMaxExtents().getX() - layout.getMinExtents().getX();
        double sizeExtY = layout.getMaxExtents().getY() - layout.getMinExtents().getY();
        int pageHeight;
        int pageWidth;
        // Plot paper units 0 mean inches and 1 means millimetres, both converted at 300 dpi. For
        // example, an 11 by 8.5 in layout becomes 3300 by 2550 px. Any other unit value casts the
        // extents to int directly.
        if (layout.getPlotPaperUnits() == 0) {
            /* inches */
            pageHeight = inchesToPixels(sizeExtY, dpi);
            pageWidth = inchesToPixels(sizeExtX, dpi);
        } else if (layout.getPlotPaperUnits() == 1) {
            /* millimeters */
            pageHeight = millimetersToPixels(sizeExtY, dpi);
            pageWidth = millimetersToPixels(sizeExtX, dpi);
        } else {
            pageHeight = Operators.castToInt32(sizeExtY, 14);
            pageWidth = Operators.castToInt32(sizeExtX, 14);
        }

        return new Size(pageHeight, pageWidth);
    }

    private void setDivideIntoPagesBy() {
        // Priority: tiles (DWG/DWT only) select coordinate mode, then a layout name on the five
        // layout-based types, then the render-layouts flag for DWG/DWT/DXF, with DWF and DWFX
        // always going to layouts mode. Everything else renders the model only.
        if (getCadOptions().getTiles() != null && getCadOptions().getTiles().size() > 0 && (getFileType() == FileType.DWG || getFileType() == FileType.DWT)) {
            setDivideIntoPagesBy(DivideIntoPagesBy.COORDINATES);
        } else if (!StringExtensions.isNullOrEmpty(getCadOptions().getLayoutName())
                && (getFileType() == FileType.DWG || getFileType() == FileType.DWT || getFileType() == FileType.DWF
                || getFileType() == FileType.DWFX || getFileType() == FileType.DXF)) {
            setDivideIntoPagesBy(DivideIntoPagesBy.LAYOUT_NAME);
        } else if ((getCadOptions().isRenderLayouts() && (getFileType() == FileType.DWG || getFileType() == FileType.DWT || getFileType() == FileType.DXF))
                || getFileType() == FileType.DWFX || getFileType() == FileType.DWF) {
            setDivideIntoPagesBy(DivideIntoPagesBy.LAYOUTS_AND_MODEL);
        } else {
            setDivideIntoPagesBy(DivideIntoPagesBy.MODEL_ONLY);
        }
    }

    @Override
    public ViewInfo readViewInfo() {
        List<Layer> layers = getLayers();
        List<Layout> layouts = getLayouts();
        List<Page> pages = getPages();

        return CacheableFactory.getInstance().newCadViewInfo(getFileType(), pages, layers, layouts);
    }

    private List<Layer> getLayers() {
        // Only the five layer-aware types report layers. Other types get an empty list rather than
        // the exception that getDocumentLayers would throw for them.
        if (getFileType() == FileType.DWG
                || getFileType() == FileType.DWT
                || getFileType() == FileType.DXF
                || getFileType() == FileType.DWF
                || getFileType() == FileType.DWFX
        ) {
            List<Layer> layers = new ArrayList<Layer>();
            for (Layer cadLayer : getDocumentLayers()) {
                // Each document layer is copied into a new factory-created Layer with the same
                // name and visibility.
                layers.add(CacheableFactory.getInstance().newLayer(cadLayer.getName(), cadLayer.isVisible()));
            }
            return layers;
        } else {
            return new ArrayList<Layer>();
        }
    }

    private List<Layout> getLayouts() {
        if (_pages == null) {
            throw new BelvoVioViewerException("Pages are not set, make sure to set pages.");
        }

        List<Layout> layouts = new ArrayList<Layout>();
        for (CadPage page : _pages) {
            // Unnamed pages are left out, so single-page formats and FBX report no layouts even
            // though they have one page.
            if (!StringExtensions.isNullOrEmpty(page.getName())) {
                layouts.add(CacheableFactory.getInstance().newLayout(page.getName(), page.getWidth(), page.getHeight()));
            }
        }
        return layouts;
    }

    private List<Page> getPages() {
        List<Page> pages = new ArrayList<Page>();
        // One options object is reused across pages. Each page's size is read right after
        // setPageRasterizationOptions updates it, so the values cannot mix between pages.
        CadRasterizationOptions options = createRasterizationOptions();
        int pagesCount = getPagesCount();
        for (int pageNumber = 1; pageNumber <= pagesCount; pageNumber++) {
            setPageRasterizationOptions(options, pageNumber);
            // Every page is reported as visible (true). Width and height are the float page sizes
            // from the options converted to int.
            pages.add(CacheableFactory.getInstance().newPage(pageNumber, true,
                    Operators.castToInt32(Float.valueOf(options.getPageWidth()), 13), Operators.castToInt32(Float.valueOf(options.getPageHeight()), 13)));
        }
        return pages;
    }

    @Override
    public void setInstance(Image value) {
        // Clearing the cached sizes after the new instance is set makes the next size read come
        // from the new image. close relies on this when it sets the instance to null.
        super.setInstance(value);

        _cachedInstanceWidth = null;
        _cachedInstanceHeight = null;
    }

    protected Integer getCachedInstanceWidth() {
        // The first read needs a non-null instance. After that, the cached value is returned until
        // setInstance or the setter replaces it.
        if (_cachedInstanceWidth == null) {
            _cachedInstanceWidth = getInstance().getWidth();
        }
        return _cachedInstanceWidth;
    }

    protected void setCachedInstanceWidth(Integer cachedInstanceWidth) {
        // Lets callers override the size that sizing and layout code use, until the next
        // setInstance resets the value to null.
        _cachedInstanceWidth = cachedInstanceWidth;
    }

    protected Integer getCachedInstanceHeight() {
        if (_cachedInstanceHeight == null) {
            _cachedInstanceHeight = getInstance().getHeight();
        }
        return _cachedInstanceHeight;
    }

    protected void setCachedInstanceHeight(Integer cachedInstanceHeight) {
        _cachedInstanceHeight = cachedInstanceHeight;
    }

    @Override
    public void close() {
        // The image is disposed only once. A second close sees a null instance and goes straight
        // to the base class.
        if (getInstance() != null) {
            getInstance().dispose();
            setInstance(null);
        }
        super.close();
    }
}
