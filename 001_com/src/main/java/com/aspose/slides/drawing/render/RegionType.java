package com.aspose.slides.drawing.render;

import com.aspose.slides.runtime.EnumBase;

/**
 * Specifies the kind of interior a Region holds.
 * 
 */
public final class RegionType extends EnumBase<RegionType>
{
    /**
     * The region is the empty set.
     * 
     */
    public static final RegionType EMPTY = new RegionType("RegionTypeEmpty", 0);
    /**
     * The region is a single rectangular rectangle with integer coordinates.
     * 
     */
    public static final RegionType RECT = new RegionType("RegionTypeRect", 1);
    /**
     * The region is a single, rectangular rectangle with real-number coordinates.
     * 
     */
    public static final RegionType RECT_F = new RegionType("RegionTypeRectF", 2);
    /**
     * The region is a complex set of points.
     * 
     */
    public static final RegionType PATH = new RegionType("RegionTypePath", 3);

    /**
     * The order matches the ordinals 0 to 3 passed to the constructors.
     */
    private static final RegionType[] VALUES = {RegionType.EMPTY, RegionType.RECT, RegionType.RECT_F, RegionType.PATH};

    private RegionType(String name, int ordinal) {super(name, ordinal);};

    static Class componentClass;

    /**
     * Returns a copy of all region types.
     */
    public static RegionType[] values()
    {
        // A copy is returned so callers cannot reorder or replace the shared array.
        return VALUES.clone();
    }

    /**
     * Returns the region type with the given name.
     */
    public static RegionType valueOf(String name)
    {
        // The component class is looked up lazily and cached. Two threads racing here compute the
        // same class.
        Class componentClass = RegionType.componentClass;
        if (componentClass == null)
        {
            componentClass = new RegionType[0].getClass().getComponentType();
            RegionType.componentClass = componentClass;
        }
        return (RegionType) EnumBase.valueOf(componentClass, name);
    }

}
