/*
 * Plain mutable holder for CAD rendering settings, with no checks in any setter. Width, height and
 * scale factor start at 0; background colour, layout name and pc3File start null; renderLayouts
 * starts false; the layer and tile lists start empty. Both list getters return the live lists, so
 * callers may add items in place.
 */
package com.belvovio.viewer.options;

import com.belvovio.viewer.results.Layer;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

/**
 * Options for rendering CAD drawings: output size or scale, background, layers, layout, plot
 * style file and tiles.
 */
public class CadOptions {
    private int width;
    private int height;
    private float scaleFactor;
    private Color backgroundColor;
    /**
     * Mutable ArrayList owned by this object until setLayers replaces it.
     */
    private List<Layer> layers = new ArrayList<Layer>();
    private String layoutName;
    private String pc3File;
    private List<Tile> tiles = new ArrayList<Tile>();
    private boolean renderLayouts;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /**
     * @return the layers to render; empty renders all layers
     */
    public List<Layer> getLayers() {
        return layers;
    }

    public void setLayers(List<Layer> layers) {
        // Stores the given list itself, so later edits to it change these options; passing null
        // makes getLayers return null instead of an empty list.
        this.layers = layers;
    }

    public String getLayoutName() {
        return layoutName;
    }

    public void setLayoutName(String layoutName) {
        this.layoutName = layoutName;
    }

    public String getPc3File() {
        return pc3File;
    }

    public void setPc3File(String pc3File) {
        this.pc3File = pc3File;
    }

    /**
     * @return the tiles to render, one page each
     */
    public List<Tile> getTiles() {
        return tiles;
    }

    public void setTiles(List<Tile> tiles) {
        // Keeps the caller's list rather than a copy, and stores null as given.
        this.tiles = tiles;
    }

    public boolean isRenderLayouts() {
        return renderLayouts;
    }

    public void setRenderLayouts(boolean renderLayouts) {
        this.renderLayouts = renderLayouts;
    }
}
