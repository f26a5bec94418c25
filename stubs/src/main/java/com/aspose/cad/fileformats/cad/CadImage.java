/*
 * Stand-in for com.aspose.cad.fileformats.cad.CadImage (outside cad engine):
 * a DWG/DXF drawing. A DXF is read for real (see com.aspose.cad.Image) and drawn plainly: its
 * entities, filtered by the layers and the layout the rasterization options name, are fitted into the
 * page. A DWG (binary, no served reader) keeps one Model layout and is a plain page naming it.
 */
package com.aspose.cad.fileformats.cad;

import com.aspose.cad.Image;
import com.aspose.cad.fileformats.cad.cadobjects.CadBaseEntity;
import com.aspose.cad.fileformats.cad.cadobjects.CadBlockEntity;
import com.aspose.cad.fileformats.cad.cadobjects.CadLayout;
import com.aspose.cad.imageoptions.CadRasterizationOptions;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A DWG/DXF drawing in this stub: DXF text is parsed by DxfReader into plain lists, and render
 * fits the entities of the chosen layout and layers onto the page. Unlike the library, it never
 * draws blocks placed by INSERT or most other entity kinds.
 */
public class CadImage extends Image {
    private final List<CadBaseEntity> entities = new ArrayList<>();
    private final List<Object> layers = new ArrayList<>();
    private final List<Object> blocksTables = new ArrayList<>();
    private final Map<String, CadBlockEntity> blocks = new LinkedHashMap<>();
    private final List<CadLayout> layouts = new ArrayList<>();
    private final ViewPortCollection viewPorts = new ViewPortCollection();
    private final CadPoint minPoint = new CadPoint(0, 0);
    private final CadPoint maxPoint = new CadPoint(0, 0);
    private String defaultFont;

    /** An empty drawing (300 x 300). */
    public CadImage() {
        fileFormat = DXF;
        width = 300;
        height = 300;
    }

    /** A drawing read from DXF text. */
    public CadImage(byte[] data) {
        fileFormat = DXF;
        new DxfReader(this).read(new String(data, StandardCharsets.ISO_8859_1));
        fitExtents();
        description.add("DXF drawing");
    }

    /** A DWG drawing: binary, no served package reads it; one Model layout, no layers. */
    public static CadImage unread(byte[] data) {
        CadImage image = new CadImage();
        // Unlike the library, which reads DWG content, this keeps only a size, a description and
        // one Model layout, so render falls back to the plain page of Image.
        image.fileFormat = DWG;
        image.width = 1123;
        image.height = 794;
        image.description.add("DWG drawing (" + new String(data, 0, Math.min(6, data.length), StandardCharsets.ISO_8859_1) + ")");
        image.description.add(data.length + " bytes");
        CadLayout model = new CadLayout("Model", "", "", 0);
        image.layouts.add(model);
        return image;
    }

    List<CadBaseEntity> entityList() {
        return entities;
    }

    List<Object> layerList() {
        return layers;
    }

    List<Object> blocksTableList() {
        return blocksTables;
    }

    Map<String, CadBlockEntity> blockMap() {
        return blocks;
    }

    List<CadLayout> layoutList() {
        return layouts;
    }

    CadPoint minPoint() {
        return minPoint;
    }

    CadPoint maxPoint() {
        return maxPoint;
    }

    /** Where the header gives no usable extents they are taken from the entities' points. */
    private void fitExtents() {
        boolean valid = maxPoint.getX() > minPoint.getX() && maxPoint.getY() > minPoint.getY()
                && Math.abs(maxPoint.getX()) < 1e19 && Math.abs(minPoint.getX()) < 1e19;
        if (!valid) {
            double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
            for (CadBaseEntity e : entities) {
                e.extend(box);
            }
            if (box[0] <= box[2]) {
                minPoint.set(box[0], box[1]);
                maxPoint.set(box[2], box[3]);
            } else {
                minPoint.set(0, 0);
                maxPoint.set(297, 210);
            }
        }
        double w = maxPoint.getX() - minPoint.getX();
        double h = maxPoint.getY() - minPoint.getY();
        double scale = Math.max(w, h) > 0 ? 2000 / Math.max(w, h) : 1;
        width = Math.max(1, w * scale);
        height = Math.max(1, h * scale);
    }

    public EntityCollection getEntities() {
        return new EntityCollection(entities);
    }

    public LayerCollection getLayers() {
        return new LayerCollection(layers);
    }

    public BlocksTableCollection getBlocksTables() {
        return new BlocksTableCollection(blocksTables);
    }

    public BlockEntityCollection getBlockEntities() {
        return new BlockEntityCollection(blocks);
    }

    public LayoutCollection getLayouts() {
        return new LayoutCollection(layouts);
    }

    public ViewPortCollection getViewPorts() {
        return viewPorts;
    }

    public CadPoint getMinPoint() {
        return minPoint;
    }

    public CadPoint getMaxPoint() {
        return maxPoint;
    }

    public void setDefaultFont(String value) {
        defaultFont = value;
    }

    /** The size is taken from the extents when the drawing is read, so there is nothing to update. */
    public void updateSize(boolean fast) {
    }

    @Override
    protected BufferedImage render(int pageWidth, int pageHeight, CadRasterizationOptions options) {
        if (entities.isEmpty() && !description.isEmpty()) {
            return super.render(pageWidth, pageHeight, options);
        }
        String layout = options != null && options.getLayouts() != null && options.getLayouts().length > 0 ? options.getLayouts()[0] : "Model";
        List<CadBaseEntity> shown = new ArrayList<>();
        double[] box = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (CadBaseEntity e : entities) {
            boolean inLayout = "Model".equalsIgnoreCase(layout) ? !e.isPaperSpace() : layout.equalsIgnoreCase(e.getLayoutName());
            boolean inLayers = options == null || options.getLayers() == null || options.getLayers().isEmpty()
                    || options.getLayers().contains(e.getLayer());
            if (inLayout && inLayers) {
                shown.add(e);
                e.extend(box);
            }
        }
        BufferedImage picture = new BufferedImage(pageWidth, pageHeight, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            com.aspose.cad.Color background = options == null ? null : options.getBackgroundColor();
            g.setColor(background == null ? Color.WHITE : background.toAwt());
            g.fillRect(0, 0, pageWidth, pageHeight);
            if (shown.isEmpty() || box[0] > box[2]) {
                return picture;
            }
            double dw = Math.max(box[2] - box[0], 1e-9);
            double dh = Math.max(box[3] - box[1], 1e-9);
            double margin = 0.02 * Math.min(pageWidth, pageHeight);
            double scale = Math.min((pageWidth - 2 * margin) / dw, (pageHeight - 2 * margin) / dh);
            AffineTransform toPage = new AffineTransform();
            toPage.translate(pageWidth / 2.0, pageHeight / 2.0);
            toPage.scale(scale, -scale);
            toPage.translate(-(box[0] + box[2]) / 2, -(box[1] + box[3]) / 2);
            // Every entity is drawn black with a one-pixel stroke, unlike the library, which uses
            // entity and layer colours and line weights.
            g.setColor(Color.BLACK);
            g.setStroke(new BasicStroke(1f));
            for (CadBaseEntity e : shown) {
                e.draw(g, toPage, defaultFont);
            }
        } finally {
            g.dispose();
        }
        return picture;
    }
}
