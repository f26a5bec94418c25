/*
 * Builds the name table for the KnownColorIds constants. The constructor passes its two Class
 * objects to ColorEnumBase and then makes one addValue call per color, pairing a name string with
 * its integer id. The only construction shown is in KnownColorIds' static initializer, which
 * passes KnownColorIds.class and Integer.class and registers the finished table with EnumBase. The
 * calls run in alphabetical name order, while the ids follow another scheme, so a color's place in
 * this list tells nothing about its id.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.ColorEnumBase;

/**
 * Package-private and final; KnownColorIds creates the instance and hands it straight to
 * EnumBase.register.
 */
final class ColorNameTable extends ColorEnumBase {
    /**
     * KnownColorIds passes KnownColorIds.class as selfType and the boxed Integer.class as
     * integerType.
     */
    ColorNameTable(Class selfType, Class integerType) {
        // Java requires the super call to come first, so the base part is fully constructed before
        // any addValue call below.
        super(selfType, integerType);

        // Each string is spelled exactly like the matching KnownColorIds field. ActiveBorder
        // carries id 1, the lowest id, and no color uses 0.
        addValue("ActiveBorder", KnownColorIds.ActiveBorder);
        addValue("ActiveCaption", KnownColorIds.ActiveCaption);
        addValue("ActiveCaptionText", KnownColorIds.ActiveCaptionText);
        // AliceBlue jumps to id 28. Ids 1 to 27 go to names such as ActiveCaptionText (3) and to
        // Transparent (27), and the named colors run on from 28.
        addValue("AliceBlue", KnownColorIds.AliceBlue);
        addValue("AntiqueWhite", KnownColorIds.AntiqueWhite);
        // AppWorkspace drops back to id 4 although it sorts after AntiqueWhite (29), which shows
        // alphabetical order and id order parting ways.
        addValue("AppWorkspace", KnownColorIds.AppWorkspace);
        addValue("Aqua", KnownColorIds.Aqua);
        addValue("Aquamarine", KnownColorIds.Aquamarine);
        addValue("Azure", KnownColorIds.Azure);
        addValue("Beige", KnownColorIds.Beige);
        addValue("Bisque", KnownColorIds.Bisque);
        addValue("Black", KnownColorIds.Black);
        addValue("BlanchedAlmond", KnownColorIds.BlanchedAlmond);
        addValue("Blue", KnownColorIds.Blue);
        addValue("BlueViolet", KnownColorIds.BlueViolet);
        addValue("Brown", KnownColorIds.Brown);
        addValue("BurlyWood", KnownColorIds.BurlyWood);
        // ButtonFace, ButtonHighlight and ButtonShadow take ids 168 to 170, above YellowGreen
        // (167), so they lie outside the 28 to 167 run. The other ids above 167 are
        // GradientActiveCaption, GradientInactiveCaption, MenuBar and MenuHighlight (171 to 174).
        addValue("ButtonFace", KnownColorIds.ButtonFace);
        addValue("ButtonHighlight", KnownColorIds.ButtonHighlight);
        addValue("ButtonShadow", KnownColorIds.ButtonShadow);
        addValue("CadetBlue", KnownColorIds.CadetBlue);
        addValue("Chartreuse", KnownColorIds.Chartreuse);
        addValue("Chocolate", KnownColorIds.Chocolate);
        addValue("Control", KnownColorIds.Control);
        addValue("ControlDark", KnownColorIds.ControlDark);
        addValue("ControlDarkDark", KnownColorIds.ControlDarkDark);
        addValue("ControlLight", KnownColorIds.ControlLight);
        addValue("ControlLightLight", KnownColorIds.ControlLightLight);
        addValue("ControlText", KnownColorIds.ControlText);
        addValue("Coral", KnownColorIds.Coral);
        addValue("CornflowerBlue", KnownColorIds.CornflowerBlue);
        addValue("Cornsilk", KnownColorIds.Cornsilk);
        addValue("Crimson", KnownColorIds.Crimson);
        // Cyan (48) and Aqua (30) are added as two separate entries with different ids, and so are
        // Magenta (107) and Fuchsia (73).
        addValue("Cyan", KnownColorIds.Cyan);
        addValue("DarkBlue", KnownColorIds.DarkBlue);
        addValue("DarkCyan", KnownColorIds.DarkCyan);
        addValue("DarkGoldenrod", KnownColorIds.DarkGoldenrod);
        addValue("DarkGray", KnownColorIds.DarkGray);
        addValue("DarkGreen", KnownColorIds.DarkGreen);
        addValue("DarkKhaki", KnownColorIds.DarkKhaki);
        addValue("DarkMagenta", KnownColorIds.DarkMagenta);
        addValue("DarkOliveGreen", KnownColorIds.DarkOliveGreen);
        addValue("DarkOrange", KnownColorIds.DarkOrange);
        addValue("DarkOrchid", KnownColorIds.DarkOrchid);
        addValue("DarkRed", KnownColorIds.DarkRed);
        addValue("DarkSalmon", KnownColorIds.DarkSalmon);
        addValue("DarkSeaGreen", KnownColorIds.DarkSeaGreen);
        addValue("DarkSlateBlue", KnownColorIds.DarkSlateBlue);
        addValue("DarkSlateGray", KnownColorIds.DarkSlateGray);
        addValue("DarkTurquoise", KnownColorIds.DarkTurquoise);
        addValue("DarkViolet", KnownColorIds.DarkViolet);
        addValue("DeepPink", KnownColorIds.DeepPink);
        addValue("DeepSkyBlue", KnownColorIds.DeepSkyBlue);
        // Desktop (11) sits here by name, between DeepSkyBlue (67) and DimGray (68), although
        // KnownColorIds declares it next to ControlText.
        addValue("Desktop", KnownColorIds.Desktop);
        addValue("DimGray", KnownColorIds.DimGray);
        addValue("DodgerBlue", KnownColorIds.DodgerBlue);
        addValue("Firebrick", KnownColorIds.Firebrick);
        addValue("FloralWhite", KnownColorIds.FloralWhite);
        addValue("ForestGreen", KnownColorIds.ForestGreen);
        addValue("Fuchsia", KnownColorIds.Fuchsia);
        addValue("Gainsboro", KnownColorIds.Gainsboro);
        addValue("GhostWhite", KnownColorIds.GhostWhite);
        addValue("Gold", KnownColorIds.Gold);
        addValue("Goldenrod", KnownColorIds.Goldenrod);
        // GradientActiveCaption and GradientInactiveCaption (171, 172) sort among the G names but
        // hold ids from the top block.
        addValue("GradientActiveCaption", KnownColorIds.GradientActiveCaption);
        addValue("GradientInactiveCaption", KnownColorIds.GradientInactiveCaption);
        addValue("Gray", KnownColorIds.Gray);
        addValue("GrayText", KnownColorIds.GrayText);
        addValue("Green", KnownColorIds.Green);
        addValue("GreenYellow", KnownColorIds.GreenYellow);
        // Highlight (13) and HighlightText (14) are consecutive both as ids and as names, as are
        // Info and InfoText (19, 20).
        addValue("Highlight", KnownColorIds.Highlight);
        addValue("HighlightText", KnownColorIds.HighlightText);
        addValue("Honeydew", KnownColorIds.Honeydew);
        addValue("HotPink", KnownColorIds.HotPink);
        addValue("HotTrack", KnownColorIds.HotTrack);
        addValue("InactiveBorder", KnownColorIds.InactiveBorder);
        addValue("InactiveCaption", KnownColorIds.InactiveCaption);
        addValue("InactiveCaptionText", KnownColorIds.InactiveCaptionText);
        addValue("IndianRed", KnownColorIds.IndianRed);
        addValue("Indigo", KnownColorIds.Indigo);
        addValue("Info", KnownColorIds.Info);
        addValue("InfoText", KnownColorIds.InfoText);
        addValue("Ivory", KnownColorIds.Ivory);
        addValue("Khaki", KnownColorIds.Khaki);
        addValue("Lavender", KnownColorIds.Lavender);
        addValue("LavenderBlush", KnownColorIds.LavenderBlush);
        addValue("LawnGreen", KnownColorIds.LawnGreen);
        addValue("LemonChiffon", KnownColorIds.LemonChiffon);
        addValue("LightBlue", KnownColorIds.LightBlue);
        addValue("LightCoral", KnownColorIds.LightCoral);
        addValue("LightCyan", KnownColorIds.LightCyan);
        addValue("LightGoldenrodYellow", KnownColorIds.LightGoldenrodYellow);
        addValue("LightGray", KnownColorIds.LightGray);
        addValue("LightGreen", KnownColorIds.LightGreen);
        addValue("LightPink", KnownColorIds.LightPink);
        addValue("LightSalmon", KnownColorIds.LightSalmon);
        addValue("LightSeaGreen", KnownColorIds.LightSeaGreen);
        addValue("LightSkyBlue", KnownColorIds.LightSkyBlue);
        addValue("LightSlateGray", KnownColorIds.LightSlateGray);
        addValue("LightSteelBlue", KnownColorIds.LightSteelBlue);
        addValue("LightYellow", KnownColorIds.LightYellow);
        addValue("Lime", KnownColorIds.Lime);
        addValue("LimeGreen", KnownColorIds.LimeGreen);
        addValue("Linen", KnownColorIds.Linen);
        addValue("Magenta", KnownColorIds.Magenta);
        addValue("Maroon", KnownColorIds.Maroon);
        addValue("MediumAquamarine", KnownColorIds.MediumAquamarine);
        addValue("MediumBlue", KnownColorIds.MediumBlue);
        addValue("MediumOrchid", KnownColorIds.MediumOrchid);
        addValue("MediumPurple", KnownColorIds.MediumPurple);
        addValue("MediumSeaGreen", KnownColorIds.MediumSeaGreen);
        addValue("MediumSlateBlue", KnownColorIds.MediumSlateBlue);
        addValue("MediumSpringGreen", KnownColorIds.MediumSpringGreen);
        addValue("MediumTurquoise", KnownColorIds.MediumTurquoise);
        addValue("MediumVioletRed", KnownColorIds.MediumVioletRed);
        // The four Menu names mix two blocks: Menu (21) and MenuText (22) come from the low range,
        // and MenuBar (173) and MenuHighlight (174) from the top one.
        addValue("Menu", KnownColorIds.Menu);
        addValue("MenuBar", KnownColorIds.MenuBar);
        addValue("MenuHighlight", KnownColorIds.MenuHighlight);
        addValue("MenuText", KnownColorIds.MenuText);
        addValue("MidnightBlue", KnownColorIds.MidnightBlue);
        addValue("MintCream", KnownColorIds.MintCream);
        addValue("MistyRose", KnownColorIds.MistyRose);
        addValue("Moccasin", KnownColorIds.Moccasin);
        addValue("NavajoWhite", KnownColorIds.NavajoWhite);
        addValue("Navy", KnownColorIds.Navy);
        addValue("OldLace", KnownColorIds.OldLace);
        addValue("Olive", KnownColorIds.Olive);
        addValue("OliveDrab", KnownColorIds.OliveDrab);
        addValue("Orange", KnownColorIds.Orange);
        addValue("OrangeRed", KnownColorIds.OrangeRed);
        addValue("Orchid", KnownColorIds.Orchid);
        addValue("PaleGoldenrod", KnownColorIds.PaleGoldenrod);
        addValue("PaleGreen", KnownColorIds.PaleGreen);
        addValue("PaleTurquoise", KnownColorIds.PaleTurquoise);
        addValue("PaleVioletRed", KnownColorIds.PaleVioletRed);
        addValue("PapayaWhip", KnownColorIds.PapayaWhip);
        addValue("PeachPuff", KnownColorIds.PeachPuff);
        addValue("Peru", KnownColorIds.Peru);
        addValue("Pink", KnownColorIds.Pink);
        addValue("Plum", KnownColorIds.Plum);
        addValue("PowderBlue", KnownColorIds.PowderBlue);
        addValue("Purple", KnownColorIds.Purple);
        addValue("Red", KnownColorIds.Red);
        addValue("RosyBrown", KnownColorIds.RosyBrown);
        addValue("RoyalBlue", KnownColorIds.RoyalBlue);
        addValue("SaddleBrown", KnownColorIds.SaddleBrown);
        addValue("Salmon", KnownColorIds.Salmon);
        addValue("SandyBrown", KnownColorIds.SandyBrown);
        addValue("ScrollBar", KnownColorIds.ScrollBar);
        addValue("SeaGreen", KnownColorIds.SeaGreen);
        addValue("SeaShell", KnownColorIds.SeaShell);
        addValue("Sienna", KnownColorIds.Sienna);
        addValue("Silver", KnownColorIds.Silver);
        addValue("SkyBlue", KnownColorIds.SkyBlue);
        addValue("SlateBlue", KnownColorIds.SlateBlue);
        addValue("SlateGray", KnownColorIds.SlateGray);
        addValue("Snow", KnownColorIds.Snow);
        addValue("SpringGreen", KnownColorIds.SpringGreen);
        addValue("SteelBlue", KnownColorIds.SteelBlue);
        addValue("Tan", KnownColorIds.Tan);
        addValue("Teal", KnownColorIds.Teal);
        addValue("Thistle", KnownColorIds.Thistle);
        addValue("Tomato", KnownColorIds.Tomato);
        // Transparent is added with id 27, the last id before AliceBlue, and sorts here among the
        // T names.
        addValue("Transparent", KnownColorIds.Transparent);
        addValue("Turquoise", KnownColorIds.Turquoise);
        addValue("Violet", KnownColorIds.Violet);
        addValue("Wheat", KnownColorIds.Wheat);
        addValue("White", KnownColorIds.White);
        addValue("WhiteSmoke", KnownColorIds.WhiteSmoke);
        addValue("Window", KnownColorIds.Window);
        addValue("WindowFrame", KnownColorIds.WindowFrame);
        addValue("WindowText", KnownColorIds.WindowText);
        addValue("Yellow", KnownColorIds.Yellow);
        // YellowGreen (167) closes the list. With 174 calls in all, each KnownColorIds constant
        // gets exactly one entry, covering ids 1 through 174.
        addValue("YellowGreen", KnownColorIds.YellowGreen);
    }
}
