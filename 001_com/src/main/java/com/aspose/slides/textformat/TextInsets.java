/*
 * Stores four integer insets with nonzero defaults, compares them by value, hashes them, and
 * shrinks a rectangle by them. equals accepts only an object whose type is exactly TextInsets,
 * then defers to isSameAs to compare the fields.
 */
package com.aspose.slides.textformat;

import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.runtime.util.ClassUtil;

public class TextInsets
{
    
    public TextInsets()
    {
    }
    
    /**
     * Parameters arrive in left, bottom, right, top order, which differs from the order the fields
     * are assigned.
     */
    public TextInsets(int left, int bottom, int right, int top)
    {
        this.top = top;

        this.left = left;
        this.right = right;
        this.bottom = bottom;
    }
    
    /**
     * Unlike the no-argument constructor, which keeps the nonzero field defaults, this sets every
     * side to zero.
     */
    public static TextInsets empty()
    {
        return new TextInsets(0, 0, 0, 0);
    }

    public boolean isSameAs(TextInsets other)
    {
        if (ObjectHelper.referenceEquals(null, other))
        {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, other))
        {
            return true;
        }

        return
            other.top == this.top &&
            other.left == this.left &&
            other.right == this.right &&
            other.bottom == this.bottom;
    }
    
    public boolean equals(Object obj)
    {
        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        TypeInfo objType = ObjectHelper.getType(obj);
        Class insetsClass = textInsetsClass;
        if (insetsClass == null)
        {
            insetsClass = (new TextInsets[0]).getClass().getComponentType();
            textInsetsClass = insetsClass;
        }
        // The type must match exactly, so a subclass instance is never equal here, even when its
        // fields match.
        if (objType != ClassUtil.getTypeInfo(insetsClass))
        {
            return false;
        }

        return isSameAs((TextInsets) obj);
    }
    
    public int hashCode()
    {
        // Each field is multiplied by 397 and XORed in turn. For top 1, left 2, right 3 and bottom
        // 4 the steps give 399, 158400, then 62884804, and overflow wraps silently.
        int result = top;
        result = (result * 397) ^ left;
        result = (result * 397) ^ right;
        result = (result * 397) ^ bottom;
        return result;
    }

    public RectangleF transform(RectangleF rect)
    {
        // X moves by left and Y by bottom; width loses left plus right, and height loses bottom
        // plus top. With rect (0, 0, 100, 50), left and right 10, and top and bottom 5, the result
        // is (10, 5, 80, 40). Nothing clamps negative sizes.
        return RectangleF.of(rect.getX() + getLeft(), rect.getY() + getBottom(), rect.getWidth() - getLeft() - getRight(), rect.getHeight() - getBottom() - getTop());
    }
    
    public int getBottom()
    {
        return bottom;
    }
    
    public void setBottom(int value)
    {
        bottom = value;
    }
    
    /**
     * The default for bottom and top is half the default for left and right.
     */
    private int bottom = 45720;
    
    public int getTop()
    {
        return top;
    }
    
    public void setTop(int value)
    {
        top = value;
    }
    
    private int top = 45720;
    
    public int getLeft()
    {
        return left;
    }
    
    public void setLeft(int value)
    {
        left = value;
    }
    
    private int left = 91440;
    
    public int getRight()
    {
        return right;
    }
    
    public void setRight(int value)
    {
        right = value;
    }
    
    private int right = 91440;
    /**
     * equals fills this lazily with TextInsets.class.
     */
    static Class textInsetsClass;
}
