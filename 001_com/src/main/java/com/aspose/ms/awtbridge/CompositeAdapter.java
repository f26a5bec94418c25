/*
 * Composite whose contexts are built reflectively from a given class. The constructor looks up
 * that class's constructor taking (ColorModel, ColorModel, RenderingHints) through the TypeInfo
 * layer. Each createContext call invokes that constructor with the call's arguments and casts the
 * result to CompositeContext.
 */
package com.aspose.ms.awtbridge;

import com.aspose.ms.System.TypeInfo;
import com.aspose.ms.System.errors.ErrorHelper;
import com.aspose.ms.System.reflect.ConstructorInfoBase;
import com.aspose.ms.System.reflect.TypeResolver;

import java.awt.CompositeContext;
import java.awt.RenderingHints;
import java.awt.image.ColorModel;

final class CompositeAdapter implements java.awt.Composite
{
    private ConstructorInfoBase contextFactory;
    private static final TypeInfo[] paramTypes;
    
    /**
     * Static constructor.
     */
    static
    {
        // The three parameter types are resolved once for all instances, in the same order in
        // which createContext passes its arguments.
        paramTypes = new TypeInfo[] {	TypeResolver.fromClass(ColorModel.class),
                                        TypeResolver.fromClass(ColorModel.class),
                                        TypeResolver.fromClass(RenderingHints.class) };
    }

    CompositeAdapter(Class clsType)
    {
        TypeInfo ti = TypeResolver.fromClass(clsType);

        contextFactory = ti.getConstructor(paramTypes);
        if (contextFactory == null)
        {
            // A missing constructor is reported with the type's name through ErrorHelper.
            ErrorHelper.reportMissingConstructor(ti.getName());
        }
    }

    @Override
    public final CompositeContext createContext(ColorModel colorModel, ColorModel colorModel1, RenderingHints renderingHints)
    {
        // The argument array must follow the order of paramTypes: source color model, destination
        // color model, hints.
        return (CompositeContext)contextFactory.invoke(new Object[] {colorModel, colorModel1, renderingHints});
    }
}
