/*
 * Builds a theme that starts as a copy of another theme's color, font and format schemes and its
 * name, then lets override themes replace those schemes one by one. Only non-null schemes from an
 * override take effect. The name gains its suffix at most once until copyFrom runs again.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.StringHelper;

class MergedThemeEx extends ThemeEx
{
    MergedThemeEx(PresentationEx presentation, ThemeEx source)
    {
        super(presentation);
        copyFrom(source);
    }

    public void copyFrom(ThemeEx source)
    {
        colorScheme = source.getColorScheme();
        fontScheme = source.getFontScheme();
        formatScheme = source.getFormatScheme();
        name = source.name;
        // Resetting the flag here means an override applied after a fresh copy suffixes the newly
        // copied name again.
        overridden = false;
    }

    public void applyOverride(OverrideThemeEx source)
    {
        // A null override is ignored entirely, leaving the schemes, the name and the flag
        // unchanged.
        if (source == null)
            return;

        if (source.getFontScheme() != null)
            fontScheme = source.getFontScheme();
        
        if (source.getColorScheme() != null)
            colorScheme = source.getColorScheme();
        
        if (source.getFormatScheme() != null)
            formatScheme = source.getFormatScheme();
       
        // The name is marked only on the first override
        if (!overridden) 
        {
            overridden = true;
            name = StringHelper.concat2(name, " overriden");
        }
    }
    
    @Override
    public ColorSchemeEx getColorScheme()
    {
        return colorScheme;
    }
    
    @Override
    public FontSchemeEx getFontScheme()
    {
        return fontScheme;
    }
    
    @Override
    public FormatSchemeEx getFormatScheme()
    {
        return formatScheme;
    }

    private ColorSchemeEx colorScheme;
    private FontSchemeEx fontScheme;
    private FormatSchemeEx formatScheme;
    private boolean overridden;
}
