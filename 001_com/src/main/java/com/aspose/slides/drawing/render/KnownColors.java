/*
 * Builds one static table of 175 color entries indexed by color id, and answers lookups by id, by
 * name and by ARGB value. Slots 1–26 and 168–174 hold system colors, taken either from fixed
 * defaults when the renderer reports headless mode or from the current AWT SystemColor values.
 * Slots 27–167 hold fixed named colors copied in from a local array, and slot 0 is not filled
 * here. The static initializer fills the table once at class load; getColor and toKnownColor then
 * read that shared table and hand back its stored entries. getName works from its own switch and
 * never touches the table.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.internal.system.ArrayFactory;
import com.aspose.slides.arrays.EnumBase;

import java.awt.Color;
import java.awt.SystemColor;

/**
 * Holder of static members only; the private constructor below keeps it from being instantiated.
 */
public final class KnownColors {
    private KnownColors() { }

    /**
     * Turns an AWT color into a system Color2 by reading its alpha, red, green and blue channels
     * (each 0–255) and tagging the result with the given name and id. Only the channel values are
     * passed on; the AWT object is not stored.
     */
    private static Color2 systemColor(Color color, String name, int colorId) {
        return Color2.createSystem(color.getAlpha(), color.getRed(), color.getGreen(), color.getBlue(), name, colorId);
    }

    /**
     * Indexed directly by color id: the entry at index n is created with colorId n, which lets
     * getColor index by id and lets toKnownColor turn a matching index back into a color. Length
     * 175 covers indices 0–174. Index 0 is never assigned here, and getColor refuses id 0.
     */
    static Color2[] colors = (Color2[]) ArrayFactory.createArray(Color2.class, 175);
    /**
     * Runs once when the class is initialized, before any of the static methods below can run, so
     * every lookup sees a fully built table.
     */
    static
    {
        // The headless check picks the source of the system slots only. Both branches fill exactly
        // the same indices, 1–26 and 168–174, so the layout the rest of the class relies on is the
        // same either way. Here the values are written into the object already in each slot via
        // cloneTo; the other branch replaces the slot's reference instead.
        if (GraphicsRenderer.isHeadless()) {
            // Without a display the system colors get fixed default values, copied into the array slots.
            Color2.createSystem(255, 212, 208, 200, "ActiveBorder", 1).cloneTo(colors[1]);
            Color2.createSystem(255, 10, 36, 106, "ActiveCaption", 2).cloneTo(colors[2]);
            Color2.createSystem(255, 255, 255, 255, "ActiveCaptionText", 3).cloneTo(colors[3]);
            Color2.createSystem(255, 128, 128, 128, "AppWorkspace", 4).cloneTo(colors[4]);
            Color2.createSystem(255, 212, 208, 200, "Control", 5).cloneTo(colors[5]);
            Color2.createSystem(255, 128, 128, 128, "ControlDark", 6).cloneTo(colors[6]);
            Color2.createSystem(255, 64, 64, 64, "ControlDarkDark", 7).cloneTo(colors[7]);
            Color2.createSystem(255, 212, 208, 200, "ControlLight", 8).cloneTo(colors[8]);
            Color2.createSystem(255, 255, 255, 255, "ControlLightLight", 9).cloneTo(colors[9]);
            Color2.createSystem(255, 0, 0, 0, "ControlText", 10).cloneTo(colors[10]);
            Color2.createSystem(255, 58, 110, 165, "Desktop", 11).cloneTo(colors[11]);
            Color2.createSystem(255, 128, 128, 128, "GrayText", 12).cloneTo(colors[12]);
            Color2.createSystem(255, 10, 36, 106, "Highlight", 13).cloneTo(colors[13]);
            Color2.createSystem(255, 255, 255, 255, "HighlightText", 14).cloneTo(colors[14]);
            Color2.createSystem(255, 0, 0, 128, "HotTrack", 15).cloneTo(colors[15]);
            Color2.createSystem(255, 212, 208, 200, "InactiveBorder", 16).cloneTo(colors[16]);
            Color2.createSystem(255, 128, 128, 128, "InactiveCaption", 17).cloneTo(colors[17]);
            Color2.createSystem(255, 212, 208, 200, "InactiveCaptionText", 18).cloneTo(colors[18]);
            Color2.createSystem(255, 255, 255, 225, "Info", 19).cloneTo(colors[19]);
            Color2.createSystem(255, 0, 0, 0, "InfoText", 20).cloneTo(colors[20]);
            Color2.createSystem(255, 212, 208, 200, "Menu", 21).cloneTo(colors[21]);
            Color2.createSystem(255, 0, 0, 0, "MenuText", 22).cloneTo(colors[22]);
            Color2.createSystem(255, 212, 208, 200, "ScrollBar", 23).cloneTo(colors[23]);
            Color2.createSystem(255, 255, 255, 255, "Window", 24).cloneTo(colors[24]);
            Color2.createSystem(255, 0, 0, 0, "WindowFrame", 25).cloneTo(colors[25]);
            Color2.createSystem(255, 0, 0, 0, "WindowText", 26).cloneTo(colors[26]);
            // Ids jump from 26 to 168 because 27–167 belong to the named, non-system colors copied
            // in after this branch.
            Color2.createSystem(255, 192, 192, 192, "ButtonFace", 168).cloneTo(colors[168]);
            Color2.createSystem(255, 255, 255, 255, "ButtonHighlight", 169).cloneTo(colors[169]);
            Color2.createSystem(255, 128, 128, 128, "ButtonShadow", 170).cloneTo(colors[170]);
            Color2.createSystem(255, 16, 132, 208, "GradientActiveCaption", 171).cloneTo(colors[171]);
            Color2.createSystem(255, 181, 181, 181, "GradientInactiveCaption", 172).cloneTo(colors[172]);
            Color2.createSystem(255, 192, 192, 192, "MenuBar", 173).cloneTo(colors[173]);
            Color2.createSystem(255, 0, 0, 0, "MenuHighlight", 174).cloneTo(colors[174]);

        } else {
            // Each slot gets a new Color2 built from the AWT SystemColor value read at class-load
            // time. These values depend on the desktop the JVM runs on, so results can differ from
            // the fixed headless defaults above.
            colors[1] = systemColor(java.awt.SystemColor.activeCaptionBorder, "ActiveBorder", 1);
            colors[2] = systemColor(java.awt.SystemColor.activeCaption, "ActiveCaption", 2);
            colors[3] = systemColor(java.awt.SystemColor.activeCaptionText, "ActiveCaptionText", 3);
            // AppWorkspace reads SystemColor.desktop, the same source as Desktop at id 11, so
            // those two slots always hold equal ARGB values in this branch.
            colors[4] = systemColor(java.awt.SystemColor.desktop, "AppWorkspace", 4);
            colors[5] = systemColor(java.awt.SystemColor.control, "Control", 5);
            colors[6] = systemColor(java.awt.SystemColor.controlShadow, "ControlDark", 6);
            colors[7] = systemColor(java.awt.SystemColor.controlDkShadow, "ControlDarkDark", 7);
            colors[8] = systemColor(java.awt.SystemColor.controlHighlight, "ControlLight", 8);
            colors[9] = systemColor(java.awt.SystemColor.controlLtHighlight, "ControlLightLight", 9);
            colors[10] = systemColor(java.awt.SystemColor.controlText, "ControlText", 10);
            colors[11] = systemColor(java.awt.SystemColor.desktop, "Desktop", 11);
            colors[12] = systemColor(java.awt.SystemColor.textInactiveText, "GrayText", 12);
            colors[13] = systemColor(java.awt.SystemColor.textHighlight, "Highlight", 13);
            colors[14] = systemColor(java.awt.SystemColor.textHighlightText, "HighlightText", 14);
            // HotTrack is filled from SystemColor.textText, so on a desktop it carries the text
            // color rather than the headless default above.
            colors[15] = systemColor(java.awt.SystemColor.textText, "HotTrack", 15);
            colors[16] = systemColor(java.awt.SystemColor.inactiveCaptionBorder, "InactiveBorder", 16);
            colors[17] = systemColor(java.awt.SystemColor.inactiveCaption, "InactiveCaption", 17);
            colors[18] = systemColor(java.awt.SystemColor.inactiveCaptionText, "InactiveCaptionText", 18);
            colors[19] = systemColor(java.awt.SystemColor.info, "Info", 19);
            colors[20] = systemColor(java.awt.SystemColor.infoText, "InfoText", 20);
            colors[21] = systemColor(java.awt.SystemColor.menu, "Menu", 21);
            colors[22] = systemColor(java.awt.SystemColor.menuText, "MenuText", 22);
            colors[23] = systemColor(java.awt.SystemColor.scrollbar, "ScrollBar", 23);
            colors[24] = systemColor(java.awt.SystemColor.window, "Window", 24);
            colors[25] = systemColor(java.awt.SystemColor.windowBorder, "WindowFrame", 25);
            colors[26] = systemColor(java.awt.SystemColor.windowText, "WindowText", 26);
            // The seven slots from 168 up reuse sources already read above. Control,
            // controlHighlight and controlShadow also feed Control (5), ControlLight (8) and
            // ControlDark (6). activeCaption and inactiveCaption also feed ids 2 and 17, and menu
            // feeds Menu (21) as well as both MenuBar and MenuHighlight. Each such group shares
            // one ARGB value.
            colors[168] = systemColor(java.awt.SystemColor.control, "ButtonFace", 168);
            colors[169] = systemColor(java.awt.SystemColor.controlHighlight, "ButtonHighlight", 169);
            colors[170] = systemColor(java.awt.SystemColor.controlShadow, "ButtonShadow", 170);
            colors[171] = systemColor(java.awt.SystemColor.activeCaption, "GradientActiveCaption", 171);
            colors[172] = systemColor(java.awt.SystemColor.inactiveCaption, "GradientInactiveCaption", 172);
            colors[173] = systemColor(java.awt.SystemColor.menu, "MenuBar", 173);
            colors[174] = systemColor(java.awt.SystemColor.menu, "MenuHighlight", 174);
        }

        // Named colors with fixed ARGB values, listed in id order from 27 (Transparent) to 167
        // (YellowGreen). The copy below places entries purely by array position, so position plus
        // 27 must equal each entry's id. Transparent is the only entry here with alpha 0; its RGB
        // channels are 255,255,255.
        Color2[] noSystemColors = new Color2[]
                {
                        Color2.createNamed(0, 255, 255, 255, "Transparent", 27),
                        Color2.createNamed(255, 240, 248, 255, "AliceBlue", 28),
                        Color2.createNamed(255, 250, 235, 215, "AntiqueWhite", 29),
                        Color2.createNamed(255, 0, 255, 255, "Aqua", 30),
                        Color2.createNamed(255, 127, 255, 212, "Aquamarine", 31),
                        Color2.createNamed(255, 240, 255, 255, "Azure", 32),
                        Color2.createNamed(255, 245, 245, 220, "Beige", 33),
                        Color2.createNamed(255, 255, 228, 196, "Bisque", 34),
                        Color2.createNamed(255, 0, 0, 0, "Black", 35),
                        Color2.createNamed(255, 255, 235, 205, "BlanchedAlmond", 36),
                        Color2.createNamed(255, 0, 0, 255, "Blue", 37),
                        Color2.createNamed(255, 138, 43, 226, "BlueViolet", 38),
                        Color2.createNamed(255, 165, 42, 42, "Brown", 39),
                        Color2.createNamed(255, 222, 184, 135, "BurlyWood", 40),
                        Color2.createNamed(255, 95, 158, 160, "CadetBlue", 41),
                        Color2.createNamed(255, 127, 255, 0, "Chartreuse", 42),
                        Color2.createNamed(255, 210, 105, 30, "Chocolate", 43),
                        Color2.createNamed(255, 255, 127, 80, "Coral", 44),
                        Color2.createNamed(255, 100, 149, 237, "CornflowerBlue", 45),
                        Color2.createNamed(255, 255, 248, 220, "Cornsilk", 46),
                        Color2.createNamed(255, 220, 20, 60, "Crimson", 47),
                        Color2.createNamed(255, 0, 255, 255, "Cyan", 48),
                        Color2.createNamed(255, 0, 0, 139, "DarkBlue", 49),
                        Color2.createNamed(255, 0, 139, 139, "DarkCyan", 50),
                        Color2.createNamed(255, 184, 134, 11, "DarkGoldenrod", 51),
                        Color2.createNamed(255, 169, 169, 169, "DarkGray", 52),
                        Color2.createNamed(255, 0, 100, 0, "DarkGreen", 53),
                        Color2.createNamed(255, 189, 183, 107, "DarkKhaki", 54),
                        Color2.createNamed(255, 139, 0, 139, "DarkMagenta", 55),
                        Color2.createNamed(255, 85, 107, 47, "DarkOliveGreen", 56),
                        Color2.createNamed(255, 255, 140, 0, "DarkOrange", 57),
                        Color2.createNamed(255, 153, 50, 204, "DarkOrchid", 58),
                        Color2.createNamed(255, 139, 0, 0, "DarkRed", 59),
                        Color2.createNamed(255, 233, 150, 122, "DarkSalmon", 60),
                        Color2.createNamed(255, 143, 188, 139, "DarkSeaGreen", 61),
                        Color2.createNamed(255, 72, 61, 139, "DarkSlateBlue", 62),
                        Color2.createNamed(255, 47, 79, 79, "DarkSlateGray", 63),
                        Color2.createNamed(255, 0, 206, 209, "DarkTurquoise", 64),
                        Color2.createNamed(255, 148, 0, 211, "DarkViolet", 65),
                        Color2.createNamed(255, 255, 20, 147, "DeepPink", 66),
                        Color2.createNamed(255, 0, 191, 255, "DeepSkyBlue", 67),
                        Color2.createNamed(255, 105, 105, 105, "DimGray", 68),
                        Color2.createNamed(255, 30, 144, 255, "DodgerBlue", 69),
                        Color2.createNamed(255, 178, 34, 34, "Firebrick", 70),
                        Color2.createNamed(255, 255, 250, 240, "FloralWhite", 71),
                        Color2.createNamed(255, 34, 139, 34, "ForestGreen", 72),
                        Color2.createNamed(255, 255, 0, 255, "Fuchsia", 73),
                        Color2.createNamed(255, 220, 220, 220, "Gainsboro", 74),
                        Color2.createNamed(255, 248, 248, 255, "GhostWhite", 75),
                        Color2.createNamed(255, 255, 215, 0, "Gold", 76),
                        Color2.createNamed(255, 218, 165, 32, "Goldenrod", 77),
                        Color2.createNamed(255, 128, 128, 128, "Gray", 78),
                        Color2.createNamed(255, 0, 128, 0, "Green", 79),
                        Color2.createNamed(255, 173, 255, 47, "GreenYellow", 80),
                        Color2.createNamed(255, 240, 255, 240, "Honeydew", 81),
                        Color2.createNamed(255, 255, 105, 180, "HotPink", 82),
                        Color2.createNamed(255, 205, 92, 92, "IndianRed", 83),
                        Color2.createNamed(255, 75, 0, 130, "Indigo", 84),
                        Color2.createNamed(255, 255, 255, 240, "Ivory", 85),
                        Color2.createNamed(255, 240, 230, 140, "Khaki", 86),
                        Color2.createNamed(255, 230, 230, 250, "Lavender", 87),
                        Color2.createNamed(255, 255, 240, 245, "LavenderBlush", 88),
                        Color2.createNamed(255, 124, 252, 0, "LawnGreen", 89),
                        Color2.createNamed(255, 255, 250, 205, "LemonChiffon", 90),
                        Color2.createNamed(255, 173, 216, 230, "LightBlue", 91),
                        Color2.createNamed(255, 240, 128, 128, "LightCoral", 92),
                        Color2.createNamed(255, 224, 255, 255, "LightCyan", 93),
                        Color2.createNamed(255, 250, 250, 210, "LightGoldenrodYellow", 94),
                        Color2.createNamed(255, 211, 211, 211, "LightGray", 95),
                        Color2.createNamed(255, 144, 238, 144, "LightGreen", 96),
                        Color2.createNamed(255, 255, 182, 193, "LightPink", 97),
                        Color2.createNamed(255, 255, 160, 122, "LightSalmon", 98),
                        Color2.createNamed(255, 32, 178, 170, "LightSeaGreen", 99),
                        Color2.createNamed(255, 135, 206, 250, "LightSkyBlue", 100),
                        Color2.createNamed(255, 119, 136, 153, "LightSlateGray", 101),
                        Color2.createNamed(255, 176, 196, 222, "LightSteelBlue", 102),
                        Color2.createNamed(255, 255, 255, 224, "LightYellow", 103),
                        Color2.createNamed(255, 0, 255, 0, "Lime", 104),
                        Color2.createNamed(255, 50, 205, 50, "LimeGreen", 105),
                        Color2.createNamed(255, 250, 240, 230, "Linen", 106),
                        Color2.createNamed(255, 255, 0, 255, "Magenta", 107),
                        Color2.createNamed(255, 128, 0, 0, "Maroon", 108),
                        Color2.createNamed(255, 102, 205, 170, "MediumAquamarine", 109),
                        Color2.createNamed(255, 0, 0, 205, "MediumBlue", 110),
                        Color2.createNamed(255, 186, 85, 211, "MediumOrchid", 111),
                        Color2.createNamed(255, 147, 112, 219, "MediumPurple", 112),
                        Color2.createNamed(255, 60, 179, 113, "MediumSeaGreen", 113),
                        Color2.createNamed(255, 123, 104, 238, "MediumSlateBlue", 114),
                        Color2.createNamed(255, 0, 250, 154, "MediumSpringGreen", 115),
                        Color2.createNamed(255, 72, 209, 204, "MediumTurquoise", 116),
                        Color2.createNamed(255, 199, 21, 133, "MediumVioletRed", 117),
                        Color2.createNamed(255, 25, 25, 112, "MidnightBlue", 118),
                        Color2.createNamed(255, 245, 255, 250, "MintCream", 119),
                        Color2.createNamed(255, 255, 228, 225, "MistyRose", 120),
                        Color2.createNamed(255, 255, 228, 181, "Moccasin", 121),
                        Color2.createNamed(255, 255, 222, 173, "NavajoWhite", 122),
                        Color2.createNamed(255, 0, 0, 128, "Navy", 123),
                        Color2.createNamed(255, 253, 245, 230, "OldLace", 124),
                        Color2.createNamed(255, 128, 128, 0, "Olive", 125),
                        Color2.createNamed(255, 107, 142, 35, "OliveDrab", 126),
                        Color2.createNamed(255, 255, 165, 0, "Orange", 127),
                        Color2.createNamed(255, 255, 69, 0, "OrangeRed", 128),
                        Color2.createNamed(255, 218, 112, 214, "Orchid", 129),
                        Color2.createNamed(255, 238, 232, 170, "PaleGoldenrod", 130),
                        Color2.createNamed(255, 152, 251, 152, "PaleGreen", 131),
                        Color2.createNamed(255, 175, 238, 238, "PaleTurquoise", 132),
                        Color2.createNamed(255, 219, 112, 147, "PaleVioletRed", 133),
                        Color2.createNamed(255, 255, 239, 213, "PapayaWhip", 134),
                        Color2.createNamed(255, 255, 218, 185, "PeachPuff", 135),
                        Color2.createNamed(255, 205, 133, 63, "Peru", 136),
                        Color2.createNamed(255, 255, 192, 203, "Pink", 137),
                        Color2.createNamed(255, 221, 160, 221, "Plum", 138),
                        Color2.createNamed(255, 176, 224, 230, "PowderBlue", 139),
                        Color2.createNamed(255, 128, 0, 128, "Purple", 140),
                        Color2.createNamed(255, 255, 0, 0, "Red", 141),
                        Color2.createNamed(255, 188, 143, 143, "RosyBrown", 142),
                        Color2.createNamed(255, 65, 105, 225, "RoyalBlue", 143),
                        Color2.createNamed(255, 139, 69, 19, "SaddleBrown", 144),
                        Color2.createNamed(255, 250, 128, 114, "Salmon", 145),
                        Color2.createNamed(255, 244, 164, 96, "SandyBrown", 146),
                        Color2.createNamed(255, 46, 139, 87, "SeaGreen", 147),
                        Color2.createNamed(255, 255, 245, 238, "SeaShell", 148),
                        Color2.createNamed(255, 160, 82, 45, "Sienna", 149),
                        Color2.createNamed(255, 192, 192, 192, "Silver", 150),
                        Color2.createNamed(255, 135, 206, 235, "SkyBlue", 151),
                        Color2.createNamed(255, 106, 90, 205, "SlateBlue", 152),
                        Color2.createNamed(255, 112, 128, 144, "SlateGray", 153),
                        Color2.createNamed(255, 255, 250, 250, "Snow", 154),
                        Color2.createNamed(255, 0, 255, 127, "SpringGreen", 155),
                        Color2.createNamed(255, 70, 130, 180, "SteelBlue", 156),
                        Color2.createNamed(255, 210, 180, 140, "Tan", 157),
                        Color2.createNamed(255, 0, 128, 128, "Teal", 158),
                        Color2.createNamed(255, 216, 191, 216, "Thistle", 159),
                        Color2.createNamed(255, 255, 99, 71, "Tomato", 160),
                        Color2.createNamed(255, 64, 224, 208, "Turquoise", 161),
                        Color2.createNamed(255, 238, 130, 238, "Violet", 162),
                        Color2.createNamed(255, 245, 222, 179, "Wheat", 163),
                        Color2.createNamed(255, 255, 255, 255, "White", 164),
                        Color2.createNamed(255, 245, 245, 245, "WhiteSmoke", 165),
                        Color2.createNamed(255, 255, 255, 0, "Yellow", 166),
                        Color2.createNamed(255, 154, 205, 50, "YellowGreen", 167),
                };

        // Copies all 141 entries into colors starting at index 27, filling 27 through 167 (27 +
        // 141 − 1 = 167). Adding one entry above without other changes would make the last copied
        // entry land on 168 and overwrite ButtonFace. Removing one would leave slot 167 unfilled
        // and shift later colors onto the wrong ids.
        AbstractArray.copyCore(AbstractArray.wrap(noSystemColors), 0 ,AbstractArray.wrap(colors), 27, noSystemColors.length);
    }

    /**
     * Returns the table itself, not a copy. Any caller that writes into it changes what getColor
     * and toKnownColor return for everyone afterwards.
     */
    public static Color2[] getColors() { return colors; }

    /**
     * Returns the table entry for an in-range id, otherwise a new placeholder color carrying that
     * id.
     */
    public static Color2 getColor(int id)
    {
        // Ids 1–174 return the stored table entry itself, so changes made to the result reach the
        // shared table. Id 0, negative ids, and ids of 175 or more fall through to the placeholder
        // below.
        if (id > 0 && id < getColors().length)
            return getColors()[id];

        // The placeholder starts from ARGB 0,0,0,0, fully transparent black. Its name, flag and id
        // are then set on the object returned by copy().
        Color2 newColor = Color2.fromArgb(0, 0, 0, 0).copy();
        // The name comes from the KnownColorIds enum lookup with the full int id. getName would
        // give an empty string for ids such as 0 or 175.
        newColor.name = EnumBase.getName(KnownColorIds.class, id);
        // ORs in flag bit 4 and leaves any other bits already in stateFlags unchanged.
        newColor.stateFlags |= 4;
        // The cast keeps only the low 16 bits. An id of 65541 (65536 + 5) is stored as 5, while
        // its name above was looked up with the full value 65541.
        newColor.colorId = (short)(id);
        return newColor;
    }

    /**
     * Maps an id to its color name through a fixed switch that does not read the table, so it
     * answers the same in headless and desktop modes. Its id-to-name pairs match the names and ids
     * given to the table entries in the initializer.
     */
    public static String getName(short id) {
        switch (id) {
        case 1:
            return "ActiveBorder";

        case 2:
            return "ActiveCaption";

        case 3:
            return "ActiveCaptionText";

        case 4:
            return "AppWorkspace";

        case 5:
            return "Control";

        case 6:
            return "ControlDark";

        case 7:
            return "ControlDarkDark";

        case 8:
            return "ControlLight";

        case 9:
            return "ControlLightLight";

        case 10:
            return "ControlText";

        case 11:
            return "Desktop";

        case 12:
            return "GrayText";

        case 13:
            return "Highlight";

        case 14:
            return "HighlightText";

        case 15:
            return "HotTrack";

        case 16:
            return "InactiveBorder";

        case 17:
            return "InactiveCaption";

        case 18:
            return "InactiveCaptionText";

        case 19:
            return "Info";

        case 20:
            return "InfoText";

        case 21:
            return "Menu";

        case 22:
            return "MenuText";

        case 23:
            return "ScrollBar";

        case 24:
            return "Window";

        case 25:
            return "WindowFrame";

        case 26:
            return "WindowText";

        case 27:
            return "Transparent";

        case 28:
            return "AliceBlue";

        case 29:
            return "AntiqueWhite";

        case 30:
            return "Aqua";

        case 31:
            return "Aquamarine";

        case 32:
            return "Azure";

        case 33:
            return "Beige";

        case 34:
            return "Bisque";

        case 35:
            return "Black";

        case 36:
            return "BlanchedAlmond";

        case 37:
            return "Blue";

        case 38:
            return "BlueViolet";

        case 39:
            return "Brown";

        case 40:
            return "BurlyWood";

        case 41:
            return "CadetBlue";

        case 42:
            return "Chartreuse";

        case 43:
            return "Chocolate";

        case 44:
            return "Coral";

        case 45:
            return "CornflowerBlue";

        case 46:
            return "Cornsilk";

        case 47:
            return "Crimson";

        case 48:
            return "Cyan";

        case 49:
            return "DarkBlue";

        case 50:
            return "DarkCyan";

        case 51:
            return "DarkGoldenrod";

        case 52:
            return "DarkGray";

        case 53:
            return "DarkGreen";

        case 54:
            return "DarkKhaki";

        case 55:
            return "DarkMagenta";

        case 56:
            return "DarkOliveGreen";

        case 57:
            return "DarkOrange";

        case 58:
            return "DarkOrchid";

        case 59:
            return "DarkRed";

        case 60:
            return "DarkSalmon";

        case 61:
            return "DarkSeaGreen";

        case 62:
            return "DarkSlateBlue";

        case 63:
            return "DarkSlateGray";

        case 64:
            return "DarkTurquoise";

        case 65:
            return "DarkViolet";

        case 66:
            return "DeepPink";

        case 67:
            return "DeepSkyBlue";

        case 68:
            return "DimGray";

        case 69:
            return "DodgerBlue";

        case 70:
            return "Firebrick";

        case 71:
            return "FloralWhite";

        case 72:
            return "ForestGreen";

        case 73:
            return "Fuchsia";

        case 74:
            return "Gainsboro";

        case 75:
            return "GhostWhite";

        case 76:
            return "Gold";

        case 77:
            return "Goldenrod";

        case 78:
            return "Gray";

        case 79:
            return "Green";

        case 80:
            return "GreenYellow";

        case 81:
            return "Honeydew";

        case 82:
            return "HotPink";

        case 83:
            return "IndianRed";

        case 84:
            return "Indigo";

        case 85:
            return "Ivory";

        case 86:
            return "Khaki";

        case 87:
            return "Lavender";

        case 88:
            return "LavenderBlush";

        case 89:
            return "LawnGreen";

        case 90:
            return "LemonChiffon";

        case 91:
            return "LightBlue";

        case 92:
            return "LightCoral";

        case 93:
            return "LightCyan";

        case 94:
            return "LightGoldenrodYellow";

        case 95:
            return "LightGray";

        case 96:
            return "LightGreen";

        case 97:
            return "LightPink";

        case 98:
            return "LightSalmon";

        case 99:
            return "LightSeaGreen";

        case 100:
            return "LightSkyBlue";

        case 101:
            return "LightSlateGray";

        case 102:
            return "LightSteelBlue";

        case 103:
            return "LightYellow";

        case 104:
            return "Lime";

        case 105:
            return "LimeGreen";

        case 106:
            return "Linen";

        case 107:
            return "Magenta";

        case 108:
            return "Maroon";

        case 109:
            return "MediumAquamarine";

        case 110:
            return "MediumBlue";

        case 111:
            return "MediumOrchid";

        case 112:
            return "MediumPurple";

        case 113:
            return "MediumSeaGreen";

        case 114:
            return "MediumSlateBlue";

        case 115:
            return "MediumSpringGreen";

        case 116:
            return "MediumTurquoise";

        case 117:
            return "MediumVioletRed";

        case 118:
            return "MidnightBlue";

        case 119:
            return "MintCream";

        case 120:
            return "MistyRose";

        case 121:
            return "Moccasin";

        case 122:
            return "NavajoWhite";

        case 123:
            return "Navy";

        case 124:
            return "OldLace";

        case 125:
            return "Olive";

        case 126:
            return "OliveDrab";

        case 127:
            return "Orange";

        case 128:
            return "OrangeRed";

        case 129:
            return "Orchid";

        case 130:
            return "PaleGoldenrod";

        case 131:
            return "PaleGreen";

        case 132:
            return "PaleTurquoise";

        case 133:
            return "PaleVioletRed";

        case 134:
            return "PapayaWhip";

        case 135:
            return "PeachPuff";

        case 136:
            return "Peru";

        case 137:
            return "Pink";

        case 138:
            return "Plum";

        case 139:
            return "PowderBlue";

        case 140:
            return "Purple";

        case 141:
            return "Red";

        case 142:
            return "RosyBrown";

        case 143:
            return "RoyalBlue";

        case 144:
            return "SaddleBrown";

        case 145:
            return "Salmon";

        case 146:
            return "SandyBrown";

        case 147:
            return "SeaGreen";

        case 148:
            return "SeaShell";

        case 149:
            return "Sienna";

        case 150:
            return "Silver";

        case 151:
            return "SkyBlue";

        case 152:
            return "SlateBlue";

        case 153:
            return "SlateGray";

        case 154:
            return "Snow";

        case 155:
            return "SpringGreen";

        case 156:
            return "SteelBlue";

        case 157:
            return "Tan";

        case 158:
            return "Teal";

        case 159:
            return "Thistle";

        case 160:
            return "Tomato";

        case 161:
            return "Turquoise";

        case 162:
            return "Violet";

        case 163:
            return "Wheat";

        case 164:
            return "White";

        case 165:
            return "WhiteSmoke";

        case 166:
            return "Yellow";

        case 167:
            return "YellowGreen";

        case 168:
            return "ButtonFace";

        case 169:
            return "ButtonHighlight";

        case 170:
            return "ButtonShadow";

        case 171:
            return "GradientActiveCaption";

        case 172:
            return "GradientInactiveCaption";

        case 173:
            return "MenuBar";

        case 174:
            return "MenuHighlight";

        // Ids outside 1–174, including 0 and negatives, yield an empty string rather than null.
        default:
            return "";
        }
    }

    /**
     * Narrows the int to short before switching. 65537 becomes 1 and returns "ActiveBorder". 65535
     * becomes -1 and returns "".
     */
    public static String getName(int color) { return getName((short)(color)); }

    /**
     * Searches the table for an entry whose ARGB value equals the given color's and returns that
     * entry with its id and name. If none matches, it returns the result of copying Color2.empty.
     */
    public static Color2 toKnownColor(Color2 color)
    {
        // The ARGB value is kept in a long and masked to its low 32 bits before each comparison,
        // so only the packed 32-bit alpha, red, green and blue take part.
        long val = color.toArgb();

        // Scans from index 0 upward, so the lowest matching index whose entry is not reported
        // unknown wins. System slots 1–26 come before the named colors. In headless mode, opaque
        // white (255,255,255,255) reaches ActiveCaptionText at index 3 before White at 164.
        for (int i=0; i<getColors().length; i++)
        {
            if (((int)(val & 0xFFFFFFFFL)) == getColors()[i].toArgb())
                {
                    // For i in 1–174 this is the stored table entry. For i = 0, getColor builds a
                    // new placeholder instead, and that placeholder's unknown status decides
                    // whether it is returned.
                    Color2 newColor = getColor(i);
                    // Entries reported unknown are skipped and the scan goes on, so a later slot
                    // with the same ARGB value can still match.
                    if (!newColor.isUnknown())
                        return newColor;
                }
        }

        // When no entry matches, the caller gets the result of copying Color2.empty, never null.
        return Color2.empty.copy();
    }

}
