/*
 * Holds a paper id, name, width, height and orientation flag. PaperCatalog creates and stores
 * these objects, and Device uses width and height for its printable area and paper height. The
 * name field is package-private so PaperCatalog.findByName can read it.
 */
package aspose.pcl.encoder;

/**
 * Paper size page model.
 */
public final class PaperSize implements PageModel {

    /**
     * Public and mutable; createPaperSize sets it to -1 for sizes outside the catalog.
     */
    public int index;

    /**
     * Paper name.
     */
    String name;

    /**
     * Page width.
     */
    public float width;

    /**
     * Page height.
     */
    public float height;

    /**
     * True for landscape orientation.
     */
    private boolean landscape;

    public PaperSize(int index, String name, float width, float height, boolean landscape) {
        this.index = index;
        this.name = name;
        this.width = width;
        this.height = height;
        this.landscape = landscape;
    }

    /**
     * Returns a copy with width and height scaled by 0.24.
     */
    public final PaperSize scaled() {
        // Each dimension is multiplied by 0.24, e.g. A4 portrait at 2480 by 3507 becomes 595.2 by
        // 841.68; index, name and orientation are kept.
        PaperSize sizeModel = new PaperSize(this.index, this.name, this.width * 0.24f, this.height * 0.24f, this.landscape);
        return sizeModel;
    }

    @Override
    public final int getIndex() { return index; }


    @Override
    public final float getLeftMargin() { return width; }


    @Override
    public final float getTopMargin() { return height; }


    @Override
    public final float getRightMargin() { return 0.0F; }


    @Override
    public final float getWidth() { return height; }


    @Override
    public final float getBottomMargin() { return 0.0F; }


    @Override
    public final float getXOffset() { return 0.0F; }


    @Override
    public final float getYOffset() { return 0.0F; }


    @Override
    public final float getLineWidth() { return 0.0F; }


    @Override
    public final boolean isLandscape() { return landscape; }
}
