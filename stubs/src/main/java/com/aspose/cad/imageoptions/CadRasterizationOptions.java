/*
 * Stand-in for com.aspose.cad.imageoptions.CadRasterizationOptions (outside cad engine):
 * how a drawing is drawn: page size, layouts, layers, background.
 */
package com.aspose.cad.imageoptions;

import com.aspose.cad.Color;

import java.util.List;

/**
 * Page size, layouts, layers and background are held as plain fields; draw type and no-scaling are
 * stored but never read, unlike Aspose.CAD, where they shape rendering.
 */
public class CadRasterizationOptions {
    private float pageWidth;
    private float pageHeight;
    private String[] layouts;
    private List<String> layers;
    private Color backgroundColor;
    private int drawType;
    private boolean noScaling;

    public float getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(float value) {
        pageWidth = value;
    }

    public float getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(float value) {
        pageHeight = value;
    }

    public String[] getLayouts() {
        return layouts;
    }

    public void setLayouts(String[] value) {
        layouts = value;
    }

    public List<String> getLayers() {
        return layers;
    }

    public void setLayers(List<String> value) {
        layers = value;
    }

    public Color getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color value) {
        backgroundColor = value;
    }

    public void setDrawType(int value) {
        drawType = value;
    }

    public void setNoScaling(boolean value) {
        noScaling = value;
    }
}
