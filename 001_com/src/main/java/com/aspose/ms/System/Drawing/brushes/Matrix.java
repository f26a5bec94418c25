package com.aspose.ms.System.Drawing.brushes;

import com.aspose.ms.System.Drawing.RectangleF;
import com.aspose.ms.System.Drawing.PointF;
import com.aspose.ms.System.IDisposable;
import com.aspose.ms.System.ArgumentException2;
import com.aspose.ms.System.ArgumentNullException2;
import com.aspose.ms.util.NumberParser;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/// <summary>Represents a 3x3 matrix that represents a geometric transform.</summary>
/// <filterpriority>1</filterpriority>
public final class Matrix implements IDisposable {
    /**
     * A shared instance whose AffineTransform is live through getTransform(). Copy it before
     * changing it, as computeTransform does.
     */
    public static final Matrix IDENTITY = new Matrix();

    public Matrix()
    {
        super();

        transform = new AffineTransform();
    }

    /**
     * Keeps the given AffineTransform without copying, so this Matrix and the caller share it.
     */
    Matrix(AffineTransform affineTransform)
    {
        super();
        transform = affineTransform;
    }

    /**
     * Maps rect's top-left to plgpoints[0], top-right to plgpoints[1] and bottom-left to
     * plgpoints[2]. For example, rect (0,0,10,20) with points (5,5), (25,5), (5,45) gives scale 2
     * on both axes and offset 5. Zero width or height gives infinite or NaN elements.
     */
    public Matrix(RectangleF rect, PointF [] plgpoints){
        super();

        if (plgpoints == null)
        {
            throw new ArgumentNullException2("Value of 'plgpts' cannot be null");
        }
        if (plgpoints.length != 3)
        {
            throw new ArgumentException2("Value of 'plgpts' is invalid");
        }

        double dx1 = plgpoints[1].getX() - plgpoints[0].getX();
        double dy1 = plgpoints[1].getY() - plgpoints[0].getY();
        double dx2 = plgpoints[2].getX() - plgpoints[0].getX();
        double dy2 = plgpoints[2].getY() - plgpoints[0].getY();

        transform = new AffineTransform(dx1/rect.getWidth(), dy1/rect.getWidth(), dx2/rect.getHeight(), dy2/rect.getHeight(), plgpoints[0].getX(), plgpoints[0].getY());
        // Appended, so it acts on points first: rect's corner moves to the origin before scaling.
        transform.translate(-rect.getLeft(), -rect.getTop());
    }
    public Matrix(float m11, float m12, float m21, float m22, float dx, float dy) {
        this(new AffineTransform(m11,m12, m21, m22, dx, dy));
    }

    /// <summary>Gets an array of floating-point values that represents the elements of this <see cref="T:System.Drawing.Matrix" />.</summary>
    /// <returns>An array of floating-point values that represents the elements of this <see cref="T:System.Drawing.Matrix" />.</returns>
    /// <filterpriority>1</filterpriority>
    public final float [] getElements() {
        // Element order is m11, m12, m21, m22, dx, dy, the same as the six-float constructor.
        // Values are narrowed to float.
        float[] array = new float[6];
        array[0]  = (float)transform.getScaleX();
        array[1]  = (float)transform.getShearY();


        array[2]  = (float)transform.getShearX();
        array[3] = (float)transform.getScaleY();
        array[4] = (float)transform.getTranslateX();
        array[5] = (float)transform.getTranslateY();

        return array;
    }

    /// <summary>Gets a value that indicates whether this <see cref="T:System.Drawing.Matrix" /> is the identity matrix.</summary>
    /// <returns>This property is true if this <see cref="T:System.Drawing.Matrix" /> is identity; otherwise, false.</returns>
    /// <filterpriority>1</filterpriority>
    public final boolean isAxisAligned() {
        Matrix matrix = this;
        if (this == null)
        {
            return true;
        }
        float[] elements = matrix.getElements();
        // True only when all six elements match identity as judged by NumberParser. A pure scale
        // or pure translation returns false.
        if (NumberParser.isOne(elements[0]) && NumberParser.isZero(elements[1]) && NumberParser.isZero(elements[2])
                && NumberParser.isOne(elements[3]) && NumberParser.isZero(elements[4]) && NumberParser.isZero(elements[5]))
        {
            return true;
        }
        return false;
    }
    public final boolean isInvertible() {
        // Exact comparison with no tolerance. A nearly singular matrix counts as invertible.
        if (transform.getDeterminant() != 0)
        {
            return true;
        }
        return false;
    }

    /// <summary>Creates a copy of this <see cref="T:System.Drawing.Matrix" />.</summary>
    /// <returns>The <see cref="T:System.Drawing.Matrix" /> this method creates, cast as an object.</returns>
    /// <filterpriority>1</filterpriority>
    public final Matrix copy() {
        // Clones the AffineTransform, so changes to the copy do not reach this matrix.
        return new Matrix((AffineTransform)transform.clone());
    }

    // System.IDisposable
    @Override
    public final void dispose() {
    }

    /// <summary>Copies the elements of this <see cref="T:System.Drawing.Matrix" /> to the specified destination <see cref="T:System.Drawing.Drawing2D.Matrix" />.</summary>
    /// <param name="matrix">The destination <see cref="T:System.Drawing.Drawing2D.Matrix" />.</param>
    /// <filterpriority>1</filterpriority>
    public final void copyTo(Matrix matrix) {
        // Overwrites the destination's transform in place. Anyone holding that AffineTransform
        // sees the change.
        matrix.transform.setTransform(this.transform);
    }

    /// <summary>Gets a value indicating whether the specified object is a <see cref="T:System.Drawing.Drawing2D.Matrix" /> and whether it has the same <see cref="P:System.Drawing.Drawing2D.Matrix.Elements" /> as this <see cref="T:System.Drawing.Drawing2D.Matrix" />.</summary>
    /// <returns>true if <paramref name="obj" /> is a <see cref="T:System.Drawing.Drawing2D.Matrix" /> and has the same <see cref="P:System.Drawing.Drawing2D.Matrix.Elements" /> as this <see cref="T:System.Drawing.Drawing2D.Matrix" />; otherwise, false.</returns>
    /// <param name="obj">The object to test.</param>
    /// <filterpriority>1</filterpriority>
    @Override
    public final boolean equals(Object obj)
    {
        Matrix matrix = NumberParser.cast(obj, Matrix.class);
        if (matrix == null)
        {
            return false;
        }
        // Compares the float-narrowed elements, so differences below float precision count as
        // equal.
        float [] thisElements = matrix.getElements();
        float[] objElements = getElements();
        boolean result = true;
        for (int i = 0; i < thisElements.length; i++) {
            result &= thisElements[i] == objElements[i];
        }
        return result;
    }

    /// <summary>Gets an integer hash code for this <see cref="T:System.Drawing.Matrix" />.</summary>
    /// <returns>The integer hash code for this <see cref="T:System.Drawing.Matrix" />.</returns>
    /// <filterpriority>1</filterpriority>
    @Override
    public final int hashCode()
    {
        // Hashes the float-narrowed elements that equals compares; adding 0 folds -0 into +0.
        int hash = 1;
        for (float element : getElements()) {
            hash = 31 * hash + Float.floatToIntBits(element + 0.0f);
        }
        return hash;
    }

    /// <summary>Multiplies this <see cref="T:System.Drawing.Matrix" /> object by the specified <see cref="T:System.Drawing.Matrix" /> matrix.</summary>
    /// <param name="matrix">The <see cref="T:System.Drawing.Matrix" /> object by which to multiply this <see cref="T:System.Drawing.Matrix" /> object.</param>
    /// <exception cref="T:System.ArgumentNullException">The specified <see cref="T:System.Drawing.Matrix" /> is null.</exception>
    /// <exception cref="T:System.ArgumentException">The specified <see cref="T:System.Drawing.Matrix" /> is not invertible.</exception>
    /// <filterpriority>1</filterpriority>
    public final void multiply(Matrix matrix) {
        Matrix matrix2 = this;
        if (matrix == null)
        {
            throw new ArgumentNullException2("Value of 'matrix' cannot be null");
        }
        // Non-invertible matrices are refused. Order 0 makes the product this × matrix, so the
        // given matrix acts on points first.
        if (!matrix.isInvertible())
        {
            throw new ArgumentException2("Value of 'matrix' is invalid");
        }
        Matrix matrix3 = matrix;
        matrix2.applyTransform(matrix3.transform, 0);
    }

    /// <summary>Resets this <see cref="T:System.Drawing.Matrix" /> to have the elements of the identity matrix.</summary>
    /// <filterpriority>1</filterpriority>
    public final void setIdentity()
    {
        transform.setToIdentity();
    }

    /// <summary>Applies the specified rotation to this <see cref="T:System.Drawing.Matrix" />.</summary>
    /// <param name="angle">The angle of rotation, in degrees.</param>
    /// <filterpriority>1</filterpriority>
    public final void rotate(float angle) {
        // Degrees converted to radians. AffineTransform.rotate appends, acting on points before
        // the existing transform.
        transform.rotate(Math.toRadians(angle));
    }

    /// <summary>Applies the specified scale vector to this <see cref="T:System.Drawing.Matrix" />.</summary>
    /// <param name="scaleX">The value by which to scale this <see cref="T:System.Drawing.Matrix" /> in the x-axis direction.</param>
    /// <param name="scaleY">The value by which to scale this <see cref="T:System.Drawing.Matrix" /> in the y-axis direction.</param>
    /// <filterpriority>1</filterpriority>
    public final void scale(float scaleX, float scaleY) {
        applyTransform(AffineTransform.getScaleInstance((double)scaleX, (double)scaleY),0);
    }

    /// <summary>Multiplies each vector in an array by the matrix.</summary>
    /// <param name="pts">An array of <see cref="T:System.Drawing.PointF" /> objects that represents the vectors to transform.</param>
    /// <exception cref="T:System.ArgumentNullException">The specified point array is null.</exception>
    /// <exception cref="T:System.ArgumentException">The specified point array is not null but does not contain any elements.</exception>
    /// <filterpriority>1</filterpriority>
    public final void transformPoints(PointF [] pts) {
        if (pts == null)
        {
            throw new ArgumentNullException2("Value of 'pts' cannot be null");
        }
        if (pts.length <= 0)
        {
            throw new ArgumentException2("Argument 'pts' is invalid");
        }
        // One Point2D.Float is reused for every point. AffineTransform allows the same object as
        // source and destination.
        Point2D.Float point2d = new Point2D.Float();
        for (int i = 0; i < pts.length; i++) {
            point2d.setLocation(pts[i].getX(), pts[i].getY());
            transform.transform(point2d,point2d);
            pts[i].setX((float)point2d.getX());
            pts[i].setY((float)point2d.getY());
        }
    }

    public final void translate(float offsetX, float offsetY) {
        // Appends, the same as translateInOrder with order 0.
        transform.translate(offsetX, offsetY);
    }

    /**
     * Order 0 appends, so the translation acts on points first. Order 1 prepends, so it acts last.
     * Any other value throws.
     */
    public final void translateInOrder(float offsetX, float offsetY, int order)
    {
        applyTransform(AffineTransform.getTranslateInstance((double)offsetX, (double)offsetY), order);
    }

    public final AffineTransform getTransform()
    {
        // Returns the live transform, not a copy.
        return transform;
    }

    private void applyTransform (AffineTransform transform, int order) {
        concatenate(this.transform, transform, order);
    }

    public static void concatenate (AffineTransform matrix1, AffineTransform matrix2, int order) {
        // 0 appends with concatenate and 1 prepends with preConcatenate. Every other order throws
        // after no change.
        switch (order) {
            case 0: {
                matrix1.concatenate(matrix2);
                return;
            }
            case 1: {
                matrix1.preConcatenate(matrix2);
                return;
            }
        }
        throw new ArgumentException2("Value of 'order' is invalid");
    }

    public static Matrix wrap(AffineTransform transform) {
        // No copy is made. The caller's AffineTransform becomes this matrix's state.
        return new Matrix(transform);
    }
    private AffineTransform transform;
}
