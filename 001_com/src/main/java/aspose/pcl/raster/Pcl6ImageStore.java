/*
 * Image store variant that resolves image ids through layered graphics states instead of a single
 * current id. A lookup searches each saved state's object map from the composer's current depth
 * down to 0, then localImages, then inheritedImages, and the first hit wins. Only clear,
 * removeExpired, clearLocal and getImage do work; all other public store methods throw
 * UnsupportedOperationException, so the base fill-pattern API must not be used on it.
 */
package aspose.pcl.raster;

import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.document.Color2;
import aspose.pcl.encoder.GraphicsState;
import aspose.pcl.encoder.PatternType;
import aspose.pcl.drawing.Pattern2;
import aspose.pcl.drawing.RasterPattern;

import java.util.HashMap;
import java.util.Map;

public final class Pcl6ImageStore extends ImageStore {
    public Map<Integer, RasterPattern> localImages;
    /**
     * Same map object as the base images, fetched through super.getImages() because this class's
     * override throws; clearing it empties the base store too.
     */
    public Map<Integer, RasterPattern> inheritedImages;
    public Pcl6PdfComposer composer;

    public Pcl6ImageStore(Pcl6PdfComposer composer) {
        this.localImages = new HashMap<>();
        this.composer = composer;
        this.inheritedImages = super.getImages();
    }

    @Override
    public final void addRaster(byte[] image) {
        throw new UnsupportedOperationException("This method is unsupported in PCL6");
    }

    @Override
    public final void setOrigin(float x, float y) {
        throw new UnsupportedOperationException("This method is unsupported in PCL6");
    }

    @Override
    public final void setRotation(int rotate) {
        throw new UnsupportedOperationException("This method is unsupported in PCL6");
    }

    @Override
    public final void clear() {
        this.inheritedImages.clear();
        this.clearLocal();
        // Clears every saved state's object map from the current depth down to depth 0 inclusive.
        int stateDepth = this.composer.getStateDepth();
        while (stateDepth >= 0) {
            GraphicsState state = composer.getSavedState(stateDepth);
            state.objectMap.clear();
            --stateDepth;
        }
    }

    /**
     * Unlike clear, this empties only the object map of the composer's current graphics state;
     * local and inherited images stay.
     */
    @Override
    public final void removeExpired() {
        GraphicsState state = (composer.getGraphicsState());
        state.objectMap.clear();
    }

    public final void clearLocal() {
        this.localImages.clear();
    }

    @Override
    public final void removeCurrent() {
        throw new UnsupportedOperationException("This method is unsupported in PCL6");
    }

    @Override
    public final void setCurrentFlag(boolean flag) {
        throw new UnsupportedOperationException("This method is unsupported in PCL6");
    }

    @Override
    public final void setCurrentId(int currentId) {
        throw new UnsupportedOperationException("This method is unsupported in PCL6");
    }

    @Override
    public final Map<Integer, RasterPattern> getImages() {
        throw new UnsupportedOperationException("This method is unsupported in PCL6");
    }

    /**
     * An id in a state at a higher depth shadows the same id at lower depths and in the local and
     * inherited maps; returns null when no layer holds it.
     */
    @Override
    public final Pattern2 getImage(int imageId) {
        RasterPattern image = null;
        int stateDepth = this.composer.getStateDepth();
        while (stateDepth >= 0) {
            GraphicsState state = this.composer.getSavedState(stateDepth);
            if ((image = state.objectMap.get(imageId)) != null) {
                return image;
            }
            --stateDepth;
        }
        if ((image = this.localImages.get(imageId)) != null) {
            return image;
        }
        return image = this.inheritedImages.get(imageId);
    }

    @Override
    public final void setFillType(PatternType type) {
        throw new UnsupportedOperationException("This method is unsupported in PCL6");
    }

    @Override
    public final Pattern2 createPattern(PatternType type) {
        throw new UnsupportedOperationException("This method is unsupported in PCL6");
    }

    @Override
    public final Color2 applyTo(Color2 c) {
        throw new UnsupportedOperationException("This method is unsupported in PCL6");
    }
}
