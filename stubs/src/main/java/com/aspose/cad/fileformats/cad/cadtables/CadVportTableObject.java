/*
 * Stand-in for com.aspose.cad.fileformats.cad.cadtables.CadVportTableObject (outside cad engine):
 * a viewport of a drawing: name, centre, height and aspect ratio.
 */
package com.aspose.cad.fileformats.cad.cadtables;

public class CadVportTableObject {
    private String name;
    private final CenterPoint centerPoint = new CenterPoint();
    private double viewHeight;
    private double viewAspectRatio;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }

    public CenterPoint getCenterPoint() {
        return centerPoint;
    }

    public void setViewHeight(double value) {
        viewHeight = value;
    }

    public void setViewAspectRatio(double value) {
        viewAspectRatio = value;
    }

    /** The centre of the view. */
    public static class CenterPoint {
        private double x;
        private double y;

        public void setX(double value) {
            x = value;
        }

        public void setY(double value) {
            y = value;
        }
    }
}
