/*
 * Hands out shared, non-modifiable pens for the system colors, with one static field and one
 * getter per color. Each getter builds its pen lazily. On the first call it reads the color from
 * KnownColorTable, wraps it in a new Pen, clears the pen's modifiable flag and stores it in its
 * field. Every later call returns that stored instance. fromColor is the one method that caches
 * nothing: it checks an arbitrary color and returns a fresh non-modifiable pen on each call.
 */
package com.aspose.slides.drawing.render;

import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.StringHelper;

/** 
 Provides cached, non-modifiable pens for the system colors.
*/
public final class SystemColors2
{
	/**
	 * Private so the class cannot be instantiated; every member is static and reached through the
	 * class name.
	 */
	private SystemColors2()
	{
	}

	/**
	 * Cache for getActiveCaption; null until the first call, after which it holds the same Pen for
	 * the life of the class.
	 */
	private static Pen activeCaption;
	/**
	 * For example, two calls return the identical reference, and only the first constructs a Pen
	 * and consults KnownColorTable.
	 */
	public static Pen getActiveCaption()
	{
		if (activeCaption == null)
		{
			activeCaption = new Pen(KnownColorTable.getActiveCaption());
			// The flag is cleared once, right after construction; later calls hand back the same
			// object without touching it again.
			activeCaption.modifiable = false;
		}
		return activeCaption;
	}

	private static Pen activeCaptionText;
	/**
	 * Each getter below repeats the steps of getActiveCaption, with its own field and its own
	 * KnownColorTable entry.
	 */
	public static Pen getActiveCaptionText()
	{
		if (activeCaptionText == null)
		{
			activeCaptionText = new Pen(KnownColorTable.getActiveCaptionText());
			activeCaptionText.modifiable = false;
		}
		return activeCaptionText;
	}

	private static Pen activeCaptionBorder;
	public static Pen getActiveCaptionBorder()
	{
		if (activeCaptionBorder == null)
		{
			activeCaptionBorder = new Pen(KnownColorTable.getActiveCaptionBorder());
			activeCaptionBorder.modifiable = false;
		}
		return activeCaptionBorder;
	}

	private static Pen inactiveCaption;
	public static Pen getInactiveCaption()
	{
		if (inactiveCaption == null)
		{
			inactiveCaption = new Pen(KnownColorTable.getInactiveCaption());
			inactiveCaption.modifiable = false;
		}
		return inactiveCaption;
	}

	private static Pen inactiveCaptionText;
	public static Pen getInactiveCaptionText()
	{
		if (inactiveCaptionText == null)
		{
			inactiveCaptionText = new Pen(KnownColorTable.getInactiveCaptionText());
			inactiveCaptionText.modifiable = false;
		}
		return inactiveCaptionText;
	}

	private static Pen inactiveCaptionBorder;
	public static Pen getInactiveCaptionBorder()
	{
		if (inactiveCaptionBorder == null)
		{
			inactiveCaptionBorder = new Pen(KnownColorTable.getInactiveCaptionBorder());
			inactiveCaptionBorder.modifiable = false;
		}
		return inactiveCaptionBorder;
	}

	/**
	 * The window-related caches follow the same pattern: each field is filled by its own getter
	 * and by nothing else in this class.
	 */
	private static Pen window;
	public static Pen getWindow()
	{
		if (window == null)
		{
			window = new Pen(KnownColorTable.getWindow());
			window.modifiable = false;
		}
		return window;
	}

	private static Pen windowBorder;
	public static Pen getWindowBorder()
	{
		if (windowBorder == null)
		{
			windowBorder = new Pen(KnownColorTable.getWindowBorder());
			windowBorder.modifiable = false;
		}
		return windowBorder;
	}

	private static Pen windowText;
	/**
	 * getWindowText returns the same pen object on every call, so a caller holding it and a later
	 * caller share one instance.
	 */
	public static Pen getWindowText()
	{
		if (windowText == null)
		{
			windowText = new Pen(KnownColorTable.getWindowText());
			windowText.modifiable = false;
		}
		return windowText;
	}

	private static Pen menu;
	public static Pen getMenu()
	{
		if (menu == null)
		{
			menu = new Pen(KnownColorTable.getMenu());
			menu.modifiable = false;
		}
		return menu;
	}

	private static Pen menuText;
	public static Pen getMenuText()
	{
		if (menuText == null)
		{
			menuText = new Pen(KnownColorTable.getMenuText());
			menuText.modifiable = false;
		}
		return menuText;
	}

	/**
	 * text and textText are separate caches with separate KnownColorTable lookups, so each getter
	 * yields its own Pen instance.
	 */
	private static Pen text;
	public static Pen getText()
	{
		if (text == null)
		{
			text = new Pen(KnownColorTable.getText());
			text.modifiable = false;
		}
		return text;
	}

	private static Pen textText;
	public static Pen getTextText()
	{
		if (textText == null)
		{
			textText = new Pen(KnownColorTable.getTextText());
			textText.modifiable = false;
		}
		return textText;
	}

	private static Pen textHighlight;
	public static Pen getTextHighlight()
	{
		if (textHighlight == null)
		{
			textHighlight = new Pen(KnownColorTable.getTextHighlight());
			textHighlight.modifiable = false;
		}
		return textHighlight;
	}

	private static Pen textHighlightText;
	public static Pen getTextHighlightText()
	{
		if (textHighlightText == null)
		{
			textHighlightText = new Pen(KnownColorTable.getTextHighlightText());
			textHighlightText.modifiable = false;
		}
		return textHighlightText;
	}

	private static Pen textInactiveText;
	public static Pen getTextInactiveText()
	{
		if (textInactiveText == null)
		{
			textInactiveText = new Pen(KnownColorTable.getTextInactiveText());
			textInactiveText.modifiable = false;
		}
		return textInactiveText;
	}

	/**
	 * The control pens are cached independently; calling getControl does not create or fill any of
	 * the other control fields.
	 */
	private static Pen control;
	public static Pen getControl()
	{
		if (control == null)
		{
			control = new Pen(KnownColorTable.getControl());
			control.modifiable = false;
		}
		return control;
	}

	private static Pen controlText;
	public static Pen getControlText()
	{
		if (controlText == null)
		{
			controlText = new Pen(KnownColorTable.getControlText());
			controlText.modifiable = false;
		}
		return controlText;
	}

	private static Pen controlHighlight;
	public static Pen getControlHighlight()
	{
		if (controlHighlight == null)
		{
			controlHighlight = new Pen(KnownColorTable.getControlHighlight());
			controlHighlight.modifiable = false;
		}
		return controlHighlight;
	}

	private static Pen controlLtHighlight;
	public static Pen getControlLtHighlight()
	{
		if (controlLtHighlight == null)
		{
			controlLtHighlight = new Pen(KnownColorTable.getControlLtHighlight());
			controlLtHighlight.modifiable = false;
		}
		return controlLtHighlight;
	}

	/** 
	 Gets a non-modifiable <see cref="T:System.Drawing.Pen"></see> object for a system color.
	 
	 @param c The <see cref="T:System.Drawing.Color"></see> structure of the requested system color.
	 
	 @throws ArgumentOutOfRangeException2 The color is not a system color.
	*/
	public static Pen fromColor(Color2 c)
	{
		// Unlike the getters, this method never stores the pen it builds, so each call returns a
		// new instance, even for the same color.
		Pen cEls;
		// Any color for which isSystemColor is false falls to the else branch and throws.
		if (c.isSystemColor())
		{
			// The pen gets c.getColor(), the same value that the error message shows on the other
			// branch.
			cEls = new Pen(c.getColor());
			cEls.modifiable = false;
		}
		else
		{
			// StringHelper.format puts the color in place of the {0} placeholder, giving the text
			// the exception carries.
			String message = StringHelper.format("The color {0} is not a system color.", new Object[] { c.getColor() });
			throw new ArgumentOutOfRangeException2(message);
		}
		return cEls;
	}

	/**
	 * The caches declared after fromColor work exactly like those before it; their position in the
	 * class has no effect on behavior.
	 */
	private static Pen controlShadow;
	public static Pen getControlShadow()
	{
		if (controlShadow == null)
		{
			controlShadow = new Pen(KnownColorTable.getControlShadow());
			controlShadow.modifiable = false;
		}
		return controlShadow;
	}

	private static Pen controlDkShadow;
	public static Pen getControlDkShadow()
	{
		if (controlDkShadow == null)
		{
			controlDkShadow = new Pen(KnownColorTable.getControlDkShadow());
			controlDkShadow.modifiable = false;
		}
		return controlDkShadow;
	}

	private static Pen scrollbar;
	public static Pen getScrollbar()
	{
		if (scrollbar == null)
		{
			scrollbar = new Pen(KnownColorTable.getScrollbar());
			scrollbar.modifiable = false;
		}
		return scrollbar;
	}

	private static Pen info;
	public static Pen getInfo()
	{
		if (info == null)
		{
			info = new Pen(KnownColorTable.getInfo());
			info.modifiable = false;
		}
		return info;
	}

	private static Pen infoText;
	public static Pen getInfoText()
	{
		if (infoText == null)
		{
			infoText = new Pen(KnownColorTable.getInfoText());
			infoText.modifiable = false;
		}
		return infoText;
	}

	/**
	 * The gradient caption pens are separate entries from the plain caption pens, each with its
	 * own lazily filled field.
	 */
	private static Pen activeCaptionGradient;
	public static Pen getActiveCaptionGradient()
	{
		if (activeCaptionGradient == null)
		{
			activeCaptionGradient = new Pen(KnownColorTable.getActiveCaptionGradient());
			activeCaptionGradient.modifiable = false;
		}
		return activeCaptionGradient;
	}

	private static Pen inactiveCaptionGradient;
	public static Pen getInactiveCaptionGradient()
	{
		if (inactiveCaptionGradient == null)
		{
			inactiveCaptionGradient = new Pen(KnownColorTable.getInactiveCaptionGradient());
			inactiveCaptionGradient.modifiable = false;
		}
		return inactiveCaptionGradient;
	}

	/**
	 * Cache for getDesktop; once set, no code in this class clears or reassigns it.
	 */
	private static Pen desktop;
	public static Pen getDesktop()
	{
		if (desktop == null)
		{
			desktop = new Pen(KnownColorTable.getDesktop());
			desktop.modifiable = false;
		}
		return desktop;
	}

	private static Pen highlight;
	public static Pen getHighlight()
	{
		if (highlight == null)
		{
			highlight = new Pen(KnownColorTable.getHighlight());
			highlight.modifiable = false;
		}
		return highlight;
	}

	private static Pen highlightText;
	public static Pen getHighlightText()
	{
		if (highlightText == null)
		{
			highlightText = new Pen(KnownColorTable.getHighlightText());
			highlightText.modifiable = false;
		}
		return highlightText;
	}

	/**
	 * controlFill and controlTextInactive use the same create-then-freeze steps as the other
	 * control pens.
	 */
	private static Pen controlFill;
	public static Pen getControlFill()
	{
		if (controlFill == null)
		{
			controlFill = new Pen(KnownColorTable.getControlFill());
			controlFill.modifiable = false;
		}
		return controlFill;
	}

	private static Pen controlTextInactive;
	public static Pen getControlTextInactive()
	{
		if (controlTextInactive == null)
		{
			controlTextInactive = new Pen(KnownColorTable.getControlTextInactive());
			controlTextInactive.modifiable = false;
		}
		return controlTextInactive;
	}

	/**
	 * Last cache; getInactiveCaptionBorderDark builds its pen from KnownColorTable on the first
	 * call and returns that same pen afterward.
	 */
	private static Pen inactiveCaptionBorderDark;
	public static Pen getInactiveCaptionBorderDark()
	{
		if (inactiveCaptionBorderDark == null)
		{
			inactiveCaptionBorderDark = new Pen(KnownColorTable.getInactiveCaptionBorderDark());
			inactiveCaptionBorderDark.modifiable = false;
		}
		return inactiveCaptionBorderDark;
	}
}
