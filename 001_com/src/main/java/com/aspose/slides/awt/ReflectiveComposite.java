/*
 * Composite that builds its CompositeContext by reflection. The constructor looks up a public
 * constructor of the given class that takes (ColorModel, ColorModel, RenderingHints), and
 * createContext calls it with the source and destination color models and the hints. Lookup and
 * creation failures are printed rather than thrown, and a failed creation returns null.
 */
package com.aspose.slides.awt;

import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

final class ReflectiveComposite
    implements Composite
{
    private Constructor constructor;
    /**
     * Parameter types for the constructor lookup, filled in by the static initializer.
     */
    private static final Class[] constructorParams;
    
    static Class colorModelClass;
    
    static Class renderingHintsClass;

    ReflectiveComposite(Class compositeContextClass)
    {
        try
        {
            this.constructor = compositeContextClass.getConstructor(constructorParams);
        }
        catch (NoSuchMethodException ex)
        {
            ex.printStackTrace();
        }
    }

    public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints)
    {
        try
        {
            // Arguments go in the declared order; an exception thrown inside the context's
            // constructor arrives wrapped in InvocationTargetException.
            return (CompositeContext)this.constructor.newInstance(srcColorModel, dstColorModel, hints);
        }
        catch (IllegalArgumentException ex)
        {
            ex.printStackTrace();
        }
        catch (InstantiationException ex)
        {
            ex.printStackTrace();
        }
        catch (IllegalAccessException ex)
        {
            ex.printStackTrace();
        }
        catch (InvocationTargetException ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    static
    {
        // Each type is the component type of an empty array, which is ColorModel.class or
        // RenderingHints.class, cached in the static fields; the first two entries are both
        // ColorModel.
        constructorParams = new Class[] { (ReflectiveComposite.colorModelClass != null) ? ReflectiveComposite.colorModelClass : (ReflectiveComposite.colorModelClass = new ColorModel[0].getClass().getComponentType()),
                                          (ReflectiveComposite.colorModelClass != null) ? ReflectiveComposite.colorModelClass : (ReflectiveComposite.colorModelClass = new ColorModel[0].getClass().getComponentType()),
                                          (ReflectiveComposite.renderingHintsClass != null) ? ReflectiveComposite.renderingHintsClass : (ReflectiveComposite.renderingHintsClass = new RenderingHints[0].getClass().getComponentType()) };
    }
}
