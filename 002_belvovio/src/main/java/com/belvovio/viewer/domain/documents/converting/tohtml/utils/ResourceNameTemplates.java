package com.belvovio.viewer.domain.documents.converting.tohtml.utils;

/**
 * Constants for resource names. In indexed templates {0} is the index of the resource and {1} the extension;
 * in first-resource templates {0} is the extension.
 */
public class ResourceNameTemplates {

    /**
     * First-resource names carry no index, so "i" joined with ".png" gives "i.png".
     */
    public static final String FIRST_IMAGE_NAME_TEMPLATE = "i{0}";
    public static final String IMAGE_NAME_TEMPLATE = "i{0}{1}";
    public static final String FIRST_FONT_NAME_TEMPLATE = "f{0}";
    public static final String FONT_NAME_TEMPLATE = "f{0}{1}";
    /**
     * The stylesheet and graphics templates fix their own extension, so the extension argument has
     * no effect on them.
     */
    public static final String FIRST_STYLESHEET_NAME_TEMPLATE = "s.css";
    public static final String STYLESHEET_NAME_TEMPLATE = "s{0}.css";
    public static final String FIRST_GRAPHICS_NAME_TEMPLATE = "g.svg";
    public static final String GRAPHICS_NAME_TEMPLATE = "g{0}.svg";
    public static final String FIRST_OTHER_NAME_TEMPLATE = "r{0}";
    public static final String OTHER_NAME_TEMPLATE = "r{0}{1}";
}
