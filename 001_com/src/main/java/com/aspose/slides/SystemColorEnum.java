package com.aspose.slides;

/// <summary>
/// Specifies system-defined colors.
/// </summary>
final class SystemColorEnum extends com.aspose.slides.ms.System.ColorEnumBase
{
    /**
     * Registers system color names with their stored codes. Codes run from 0 to 30 except 25,
     * which has no name here, so a stored 25 matches none of these constants. The numbers are what
     * gets stored, so renumbering an existing name changes how saved values are read back. New
     * names should take unused codes rather than shifting the existing ones.
     */
    SystemColorEnum(java.lang.Class enumType, java.lang.Class baseType)
    {
        super(enumType, baseType);

        // NotDefined (-1) marks a color with no system value. It lies below the 0-based codes, so
        // it cannot collide with a real entry.
        addConstant("NotDefined", -1);

        // Scroll bar color.
        addConstant("ScrollBar", 0);

        // Background color.
        addConstant("Background", 1);

        /// <summary>
        /// Active window caption bar.
        /// </summary>
        addConstant("ActiveCaption", 2);

        /// <summary>
        /// Inactive window caption bar.
        /// </summary>
        addConstant("InactiveCaption", 3);

        /// <summary>
        /// Menu background.
        /// </summary>
        addConstant("Menu", 4);

        /// <summary>
        /// Window background.
        /// </summary>
        addConstant("Window", 5);

        /// <summary>
        /// Window frame.
        /// </summary>
        addConstant("WindowFrame", 6);

        /// <summary>
        /// Menu text.
        /// </summary>
        addConstant("MenuText", 7);

        /// <summary>
        /// Text in windows.
        /// </summary>
        addConstant("WindowText", 8);

        /// <summary>
        /// Text in caption, size box, and scroll bar arrow box.
        /// </summary>
        addConstant("CaptionText", 9);

        /// <summary>
        /// Active window border.
        /// </summary>
        addConstant("ActiveBorder", 10);

        /// <summary>
        /// Inactive window border.
        /// </summary>
        addConstant("InactiveBorder", 11);

        /// <summary>
        /// Background color of multiple document interface (MDI) applications. 
        /// </summary>
        addConstant("AppWorkspace", 12);

        /// <summary>
        /// Item(s) selected in a control.
        /// </summary>
        addConstant("Highlight", 13);

        /// <summary>
        /// Text of item(s) selected in a control.
        /// </summary>
        addConstant("HighlightText", 14);

        /// <summary>
        /// Face shading on command buttons.
        /// </summary>
        addConstant("BtnFace", 15);

        /// <summary>
        /// Edge shading on command buttons.
        /// </summary>
        addConstant("BtnShadow", 16);

        /// <summary>
        /// Grayed (disabled) text. 
        /// </summary>
        addConstant("GrayText", 17);

        /// <summary>
        /// Text on push buttons.
        /// </summary>
        addConstant("BtnText", 18);

        /// <summary>
        /// Text in inactive window caption.
        /// </summary>
        addConstant("InactiveCaptionText", 19);

        /// <summary>
        /// Highlight color for 3-D display elements (for edges facing the light source.)
        /// </summary>
        addConstant("BtnHighlight", 20);

        /// <summary>
        /// Darkest shadow color for 3-D display elements (for edges facing away from the light source).
        /// </summary>
        addConstant("ThreeDDkShadow", 21);

        /// <summary>
        /// Highlight color for 3-D display elements (for edges facing the light source.)
        /// </summary>
        addConstant("ThreeDLight", 22);

        /// <summary>
        /// ToolTip text color.
        /// </summary>
        addConstant("InfoText", 23);

        /// <summary>
        /// ToolTip background color.
        /// </summary>
        addConstant("InfoBk", 24);

        /// <summary>
        /// Color for a hyperlink or hot-tracked item.
        /// </summary>
        addConstant("HotLight", 26);

        /// <summary>
        /// Right side color in the color gradient of an active window's title bar.
        /// </summary>
        addConstant("GradientActiveCaption", 27);

        /// <summary>
        /// Right side color in the color gradient of an inactive window's title bar.
        /// </summary>
        addConstant("GradientInactiveCaption", 28);

        /// <summary>
        /// Background color for a menu item when the menu appears as a flat menu.
        ///             </summary>
        addConstant("MenuHighlight", 29);

        /// <summary>
        /// Background color for the menu bar when menus appear as flat menus.
        /// </summary>
        addConstant("MenuBar", 30);
    }
}
