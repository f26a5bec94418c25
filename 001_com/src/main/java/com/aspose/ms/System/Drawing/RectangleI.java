package com.aspose.ms.System.Drawing;

import aspose.pcl.binary.PclUtils;
import com.aspose.ms.util.NumberParser;

import com.aspose.ms.System.StringHelper;
import com.aspose.ms.util.AbstractBox;

import java.awt.Rectangle;

/**
 * A mutable integer rectangle. Right and bottom are derived from position plus size and are never
 * stored. EMPTY is a shared instance.
 */
public class RectangleI extends AbstractBox {
    private int x;
    private int y;
    private int width;
    private int height;

    public static RectangleI EMPTY;

    static {
        RectangleI.EMPTY = new RectangleI();
    }

    public RectangleI() {
    }

    public final Rectangle toAwtRectangle() {
        return new Rectangle(this.x, this.y, this.width, this.height);
    }

    /**
     * Инициализирует новый экземпляр класса
     *
     * @param left   Левая граница.
     * @param top    Верхняя граница.
     * @param right  Правая граница.
     * @param bottom Нижняя граница.
     */

    public static RectangleI fromLTRB(int left, int top, int right, int bottom) {
        // Width and height are differences: (10, 20, 30, 50) gives width 20 and height 30. If
        // right is less than left, the width is negative, and int overflow wraps.
        return new RectangleI(left, top, right - left, bottom - top);
    }

    /**
     * Инициализирует новый экземпляр класса
     *
     * @param rect Дробное прямоугольное поле
     */
    public static RectangleI fromRectangleF(RectangleF rect) {
        // Left, top, width and height are each rounded separately. The resulting getRight
        // therefore need not equal rect's rounded right edge.
        int x = (int)PclUtils.roundToEven((double)rect.getLeft());
        int y = (int)PclUtils.roundToEven((double)rect.getTop());
        int width = (int)PclUtils.roundToEven((double)rect.getWidth());
        int height = (int)PclUtils.roundToEven((double)rect.getHeight());
        return new RectangleI(x, y, width, height);
    }

    /**
     * Инициализирует новый экземпляр класса с указанием левого верхнего угла и размера
     *
     * @param location Левый верхний угол.
     * @param size     Размер.
     */
    public RectangleI(PointI location, Size2 size) {
        // Both arguments are read immediately, so a null location or size throws
        // NullPointerException.
        PointI point = location;
        Size2 size2 = size;
        this.x = point.getX();
        this.y = point.getY();
        this.width = size2.getWidth();
        this.height = size2.getHeight();
    }

    /**
     * Инициализирует новый экземпляр класса с указанием начальной точки, ширины и высоты
     *
     * @param x      Х-координата левого верхнего угла.
     * @param y      Y-координата левого верхнего угла.
     * @param width  Ширина
     * @param height Высота
     */
    public RectangleI(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Получает Y-координату нижней границы данной структуры Rectangle.
     *
     * @return Y-координата нижней границы.
     */
    public final int getBottom() {
        // y 10 with height 5 gives 15. The int sum wraps on overflow.
        return this.y + this.height;
    }

    /**
     * Получает или задает высоту данной структуры Rectangle.
     *
     * @return Значение структуры Rectangle.
     */
    public final int getHeight() {
        return this.height;
    }

    public final void setHeight(int value) {
        this.height = value;
    }

    /**
     * Получает Х-координату левой границы данной структуры Rectangle.
     *
     * @return Х-координата левой границы данной структуры Rectangle.
     */
    public final int getX() {
        return this.x;
    }

    /**
     * Получает Х-координату правой границы данной структуры Rectangle.
     *
     * @return Х-координата правой границы данной структуры Rectangle.
     */
    public final int getRight() {
        // x 10 with width 5 gives 15. The int sum wraps on overflow.
        return this.x + this.width;
    }

    public final Size2 getSize() {
        return new Size2(this.width, this.height);
    }

    /**
     * Получает Y-координату верхней границы данной структуры Rectangle.
     *
     * @return Y-координата верхней границы данной структуры Rectangle.
     */
    public final int getY() {
        return this.y;
    }

    /**
     * Получает или задает ширину данной структуры Rectangle.
     *
     * @return Значение структуры Rectangle.
     */
    public final int getWidth() {
        return this.width;
    }

    public final void setWidth(int value) {
        this.width = value;
    }

    /**
     * Получает левую координату данной структуры Rectangle.
     *
     * @return левая координата данной структуры Rectangle.
     */
    public final int getLeft() {
        return this.x;
    }

    public final void setX(int value) {
        this.x = value;
    }

    /**
     * Получает верхную координату данной структуры Rectangle.
     *
     * @return верхную координату данной структуры Rectangle.
     */
    public final int getTop() {
        return this.y;
    }

    public final void setY(int value) {
        this.y = value;
    }

    @Override
    public int hashCode() {
        // Rectangles with the same x + y and the same width + height collide, for example (1, 2,
        // 3, 4) and (2, 1, 4, 3).
        return (this.x + this.y) ^ (this.width + this.height);
    }

    @Override
    public String toString() {
        return StringHelper.format("{{X={0},Y={1},Width={2},Height={3}}}", new Object[]{this.x, this.y, this.width, this.height});
    }

    public final void copyTo(RectangleI target) {
        target.x = this.x;
        target.y = this.y;
        target.width = this.width;
        target.height = this.height;
    }

    public final RectangleI copy() {
        RectangleI result;
        this.copyTo(result = new RectangleI());
        return result;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public boolean equals(Object obj) {
        //null check
        if (NumberParser.referenceEquals(null, obj)) return false;

        //ref equality
        if (NumberParser.referenceEquals(this, obj)) return true;

        if (!(obj instanceof RectangleI))
            return false;

        //equality check
        RectangleI other = (RectangleI)obj;
        // All four fields must match, so two empty rectangles at different positions are unequal.
        return (other.x == this.x && other.y == this.y && other.width == this.width && other.height == this.height);
    }

    /**
     * Преобразование стандартного системного прямоугольника
     */
    public static RectangleI fromAwtRectangle(Rectangle awtRect) {
        return new RectangleI(awtRect.x, awtRect.y, awtRect.width, awtRect.height);
    }

    /**
     * Преобразование в стандартный системный прямоугольник
     */
    public final Rectangle toAwtBounds() {
        return new Rectangle(this.x, this.y, this.width, this.height);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        this.copyTo((RectangleI)target);
    }
}
