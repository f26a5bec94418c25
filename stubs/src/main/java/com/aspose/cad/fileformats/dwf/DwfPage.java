/*
 * Stand-in for com.aspose.cad.fileformats.dwf.DwfPage (outside cad engine): a
 * sheet of a DWF drawing: name and extents.
 */
package com.aspose.cad.fileformats.dwf;

public class DwfPage {
    private final String name;
    private final Point minPoint;
    private final Point maxPoint;

    public DwfPage(String name, double width, double height) {
        this.name = name;
        this.minPoint = new Point(0, 0);
        this.maxPoint = new Point(width, height);
    }

    public String getName() {
        return name;
    }

    public Point getMinPoint() {
        return minPoint;
    }

    public Point getMaxPoint() {
        return maxPoint;
    }

    /** A corner of the sheet. */
    public static class Point {
        private final double x;
        private final double y;

        Point(double x, double y) {
            this.x = x;
            this.y = y;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }
    }
}
