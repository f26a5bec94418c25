package com.aspose.slides;

/**
 * Holds properties of chart walls.
 **/

public class ChartWallsEx {
    ChartEx chart;

    /**
     * A null wall leaves thickness, picture type and picture unit at -1 (unset) but still gives an
     * empty format, so format is never null after construction.
     */
    ChartWallsEx(ChartSurface wall, ChartEx ch) {
        this.chart = ch;
        format = new FormatEx(null, this.chart);
        if (wall != null) {
            if (wall.pictureOptions != null)
                this.thickness = wall.pictureOptions.thickness;
            if (wall.shape3D != null) {
                if (wall.shape3D.pictureType != null)
                    this.pictureType = wall.shape3D.pictureType.value;
                if (wall.shape3D.pictureUnit != null)
                    this.pictureUnit = wall.shape3D.pictureUnit.value;
            }
            this.format = new FormatEx(wall.shapeProperties, this.chart);
        }
    }

    /**
     * Only a positive thickness counts. A picture unit with no picture type does not count,
     * because writeTo would not write it alone.
     */
    boolean hasContent() {
        return this.thickness > 0 || this.format.hasFormatting() || this.pictureType != -1;
    }

    void writeTo(ChartSurface o) {
        if (this.thickness > 0) {
            o.pictureOptions = new ThicknessElement();
            o.pictureOptions.thickness = this.thickness;
        }
        if (this.pictureType != -1) {
            o.shape3D = new PictureOptionsElement();
            o.shape3D.pictureType = new PictureTypeElement();
            o.shape3D.pictureType.value = this.pictureType;
        }
        // Needs the picture type check as well as the unit check: shape3D is created only in the
        // block above, so writing a unit without a type would find no element to hold it.
        if (this.pictureType != -1 && this.pictureUnit >= 0) {
            o.shape3D.pictureUnit = new PictureUnitElement();
            o.shape3D.pictureUnit.value = this.pictureUnit;
        }
        if (this.format.hasFormatting()) {
            InternalEmbeddedPart part = this.chart.embeddedPart;
            final String chart = "http://schemas.openxmlformats.org/drawingml/2006/chart";
            o.shapeProperties = (ShapeProperties) part.createElement(part.getDocument().getPrefixOfNamespace(chart), "spPr", chart);
            o.shapeProperties.initialize();
            this.format.writeTo(o.shapeProperties);
        }
    }

    /**
     * Gets or sets the walls thickness.
     **/
    public int getThickness() {
        return this.thickness;
    }

    /**
     * Gets or sets the walls thickness.
     **/
    public void setThickness(int value) {
        this.thickness = value;
    }

    /**
     * -1 means unset; writeTo skips any value of zero or less.
     */
    int thickness = -1;

    /**
     * Returns the format properties of this object.
     **/
    public FormatEx getFormat() {
        return this.format;
    }

    FormatEx format;

    /**
     * Gets or sets the picture type for the walls.
     **/
    public int getPictureType() {
        return this.pictureType;
    }

    /**
     * Gets or sets the picture type for the walls.
     **/
    public void setPictureType(int value) {
        this.pictureType = value;
    }

    int pictureType = -1;

    /**
     * Gets or sets the picture unit for the walls.
     **/
    public int getPictureUnit() {
        return this.pictureUnit;
    }

    /**
     * Gets or sets the picture unit for the walls.
     **/
    public void setPictureUnit(int value) {
        this.pictureUnit = value;
    }

    int pictureUnit = -1;
}
