/*
 * Mutable pair of integer width and height with value equality: equals compares both fields and
 * hashCode is 31 * width + height, for example 65 for (2, 3). clone, Clone and copy each return a
 * new Size with the same fields, and CloneTo writes them into an existing one.
 */
package com.aspose.ms.System.Drawing;

import com.aspose.email.ms.System.ObjectHelper;
import com.aspose.ms.util.AbstractBox;

public class Size extends AbstractBox
{
    private int width;
    private int height;

    public Size()
    {
    }

    public Size(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int value)
    {
        width = value;
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(int value)
    {
        height = value;
    }
    
    private void copyTo(Size dest)
    {
        dest.width = width;
        dest.height = height;
    }
    
    
    private Size copy()
    {
       Size dest = new Size();
       copyTo(dest);
       return dest;
    }
    
    public  Object  clone()
    {
       return copy();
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
        if (!(obj instanceof Size))
        {
            return false;
        }
        Size other = (Size)obj;
        // Any instanceof match counts, so a subclass instance with the same fields is equal.
        return ((other.width == this.width && other.height == this.height) ? true : false);
    }

    public int hashCode()
    {
        return 31 * width + height;
    }

    @Override
    public Size Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object object) {
        // Throws ClassCastException when object is not a Size.
        copyTo((Size)object);
    }
}
