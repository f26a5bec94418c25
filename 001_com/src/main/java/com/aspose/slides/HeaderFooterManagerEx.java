/*
 * Keeps a presentation's footer, slide number and date/time placeholders in step across masters,
 * layouts and slides. Three visibility flags are held here. Each flag setter stores the flag, then
 * copies that placeholder from every slide's layout or deletes it from the slide, then pushes all
 * three flags to the masters' header/footer settings through applyToAll. The text setters write
 * straight into matching placeholders. The static helpers find a slide placeholder by type and
 * index, adopting unassigned ones, and the field updaters rewrite slide-number and date/time text
 * from slide position and the current clock.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.ICollection;
import com.aspose.slides.internal.internal.system.system.system.common.internal.ByteCache;
import com.aspose.slides.internal.internal.system.system.system.common.internal.CollectionIterators;
import com.aspose.slides.internal.internal.system.system.system.common.internal.LongKeys;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.runtime.system.common.CultureInfoDateTimeFormat;

import java.util.Iterator;

public final class HeaderFooterManagerEx
{
	// Placeholder type codes used here: 4 = date/time, 5 = slide number, 6 = footer.
	// A placeholder index of 4294967295 marks an unassigned index.
	private PresentationEx presentation;
	/**
	 * These flags start false unless syncFromMaster copies them from the first master;
	 * copyVisiblePlaceholders and restorePlaceholders read them to decide what to copy.
	 */
	private boolean footerVisible;
	private boolean slideNumberVisible;
	private boolean dateTimeVisible;
	/**
	 * Maps field type names to positions 0 to 11, which formatDateTime switches on; for example
	 * "datetime6" is position 4, giving "MMMM yy".
	 */
	private static final com.aspose.slides.runtime.util.StringIndexMap dateTimeFormats = new com.aspose.slides.runtime.util.StringIndexMap(new String[] {"datetime2", "datetime3", "datetime4", "datetime5", "datetime6", "datetime7", "datetime8", "datetime9", "datetime10", "datetime11", "datetime12", "datetime13"});

	public boolean isFooterVisible()
	{
		return footerVisible;

	}

	public void isFooterVisible(boolean value)
	{
		// The equality check makes a repeated set do nothing, so placeholders are not copied or
		// removed again. The field is assigned first because applyToAll pushes the stored fields
		// to the masters.
		if (this.footerVisible != value)
		{
			this.footerVisible = value;
			setPlaceholderVisibility((byte)6, this.footerVisible);

			applyToAll();
		}

	}

	public boolean isSlideNumberVisible()
	{
		return slideNumberVisible;

	}

	public void isSlideNumberVisible(boolean value)
	{
		if (this.slideNumberVisible != value)
		{
			this.slideNumberVisible = value;

			setPlaceholderVisibility((byte)5, this.slideNumberVisible);

			applyToAll();
		}

	}

	public boolean isDateTimeVisible()
	{
		return dateTimeVisible;

	}

	public void isDateTimeVisible(boolean value)
	{
		if (this.dateTimeVisible != value)
		{
			this.dateTimeVisible = value;

			setPlaceholderVisibility((byte)4, this.dateTimeVisible);

			applyToAll();
		}

	}

	public void setFooterText(String value)
	{
		if (presentation == null)
		{
			return;
		}

		// Masters, then layouts, then slides get the same text in every footer placeholder; other
		// shapes are untouched.
		setPlaceholderText((byte)6, value, presentation.getMasters());
		setPlaceholderText((byte)6, value, presentation.getLayoutSlides());
		setPlaceholderText((byte)6, value, presentation.getSlides());
	}

	public void setDateTimeText(String value)
	{
		if (presentation == null)
		{
			return;
		}

		setPlaceholderText((byte)4, value, presentation.getMasters());
		setPlaceholderText((byte)4, value, presentation.getLayoutSlides());
		setPlaceholderText((byte)4, value, presentation.getSlides());
	}

	public void setVisibilityOnTitleSlide(boolean Value)
	{
		if (presentation == null || presentation.getLayoutSlides().getCount() <= 0)
		{
			return;
		}

		// The flag is stored before the loop, so it stays set even when no slide uses the first
		// layout.
		presentation.fitToPage = Value;

		long firstLayoutSlideId = getFirstLayoutSlideId();

		Iterator iterator = CollectionIterators.getIterator(presentation.getSlides());
		// Only slides whose layout has the first layout's id change: showing copies the date/time,
		// footer and slide-number placeholders from that layout, hiding deletes all three from the
		// slide.
		while (iterator.hasNext())
		{
			SlideEx slide = (SlideEx)iterator.next();
			if (slide.getLayoutSlideInternal().getSlideId() == firstLayoutSlideId)
			{
				if (Value)
				{
					copyAllPlaceholders(slide, slide.getLayoutSlideInternal());
				}
				else
				{
					removeAllPlaceholders(slide);
				}
			}
		}
	}

	/**
	 * With no presentation the flag setters only change the flags, and the other instance methods
	 * return early.
	 */
	HeaderFooterManagerEx()
	{
	}

	HeaderFooterManagerEx(PresentationEx presentation)
	{
		this.presentation = presentation;
	}

	void syncFromMaster()
	{
		if (presentation == null)
		{
			return;
		}

		MasterSlideExCollection masters = presentation.getMasters();
		if (masters == null || masters.getCount() <= 0)
		{
			return;
		}

		// Only the first master is read; if it has no settings object the flags keep their values.
		HeaderFooterSettings hs = masters.get_Item(0).headerFooter;
		if (hs != null)
		{
			this.footerVisible = hs.isFooterVisible();
			this.dateTimeVisible = hs.isDateTimeVisible();
			this.slideNumberVisible = hs.isSlideNumberVisible();
		}
	}

	void applyToAll()
	{
		if (presentation == null)
		{
			return;
		}

		Iterator masterIterator = CollectionIterators.getIterator(presentation.getMasters());
		while (masterIterator.hasNext())
		{
			MasterSlideEx master = (MasterSlideEx)masterIterator.next();
			applyToMaster(master.headerFooter);
		}

		// After the masters receive the flags, each layout's color map is refreshed.
		Iterator layoutIterator = CollectionIterators.getIterator(presentation.getLayoutSlides());
		while (layoutIterator.hasNext())
		{
			LayoutSlideEx layout = (LayoutSlideEx)layoutIterator.next();
			layout.colorMap.refresh();
		}
	}

	void updateSlideNumberFields()
	{
		if (presentation == null || !presentation.getUpdateSlideNumberFields())
		{
			return;
		}

		int firstSlideNumber = presentation.firstSlideNumber;
		SlideExCollection slides = presentation.getSlides();

		// Numbering starts at firstSlideNumber: with firstSlideNumber 1, the slide at position 2
		// gets the text "3".
		for (int i = 0; i < slides.getCount(); i++)
		{
			SlideEx slide = slides.get_Item(i);
			updateSlideNumberText(slide, i + firstSlideNumber);
		}

		try
		{
			// The presentation's items list is numbered the same way, by its own positions. A
			// ComparerException ends this pass and is ignored; slides numbered above keep their
			// new text.
			ArrayList bases = presentation.items;
			for (int i = 0; i < bases.size(); i++)
			{
				BaseSlideEx baseSlide = (BaseSlideEx)bases.get_Item(i);
				updateSlideNumberText(baseSlide, i + firstSlideNumber);
			}
		}
		catch (ComparerException ex)
		{
			ResourceUtil.ignoreException(ex);
		}
	}

	void updateDateTimeFields()
	{
		if (presentation == null || !presentation.getUpdateDateTimeFields())
		{
			return;
		}

		SlideExCollection slides = presentation.getSlides();
		for (int i = 0; i < slides.getCount(); i++)
		{
			SlideEx slide = slides.get_Item(i);
			updateDateFields(slide);
		}

		try
		{
			// The items list gets the same date refresh; a ComparerException ends this pass and is
			// ignored.
			ArrayList bases = presentation.items;
			for (int i = 0; i < bases.size(); i++)
			{
				BaseSlideEx baseSlide = (BaseSlideEx)bases.get_Item(i);
				updateDateFields(baseSlide);
			}
		}
		catch (ComparerException ex)
		{
			ResourceUtil.ignoreException(ex);
		}
	}

	/**
	 * Shapes without a placeholder are not copied; each copied placeholder goes through
	 * copyPlaceholder, which reuses a matching shape on newSlide.
	 */
	void copyVisiblePlaceholders(BaseSlideEx newSlide, BaseSlideEx source)
	{
		if (newSlide == null || source == null)
		{
			return;
		}

		Iterator iterator = CollectionIterators.getIterator(source.getShapes());
		while (iterator.hasNext())
		{
			ShapeEx shape = (ShapeEx)iterator.next();
			if (shape.getPlaceholder() != null)
			{
				byte type = shape.getPlaceholder().getType();
				// hidden footer, slide number and date/time placeholders are skipped; other types are copied
				if (type == 6)
				{
					if (!isFooterVisible())
					{
						continue;
					}
				}
				else if (type == 5)
				{
					if (!isSlideNumberVisible())
					{
						continue;
					}
				}
				else if (type == 4)
				{
					if (!isDateTimeVisible())
					{
						continue;
					}
				}

				copyPlaceholder(newSlide, shape);
			}
		}
	}

	/**
	 * Makes the target hold a placeholder matching the given one. It reuses or adopts an existing
	 * shape or appends a new one, then refreshes the target slide.
	 */
	static void copyPlaceholder(BaseSlideEx target, ShapeEx placeholder)
	{
		if (target == null || placeholder == null)
		{
			return;
		}

		boolean found = false;
		AutoShapeEx targetPlaceholder = null;
		byte type = placeholder.getPlaceholder().getType();

		// The first target shape of the same type wins, whether its index equals the source's or
		// is unassigned. An unassigned placeholder earlier in the list is therefore taken before
		// an exact match later.
		Iterator iterator = CollectionIterators.getIterator(target.getShapes());
		while (iterator.hasNext())
		{
			ShapeEx shape = (ShapeEx)iterator.next();
			if (shape.getPlaceholder() == null)
			{
				continue;
			}

			if (shape.getPlaceholder().getType() == type && shape.getPlaceholder().getIndex() == placeholder.getPlaceholder().getIndex())
			{
				found = true;
				targetPlaceholder = shape instanceof AutoShapeEx ? (AutoShapeEx)shape : null;
				break;
			}

			if (shape.getPlaceholder().getType() == type && shape.getPlaceholder().getIndex() == 4294967295L)
			{
				// An unassigned placeholder is adopted: it is released from the presentation,
				// takes the source's placeholder and has its frame values reset.
				target.presentation.releaseShape(shape);
				shape.addPlaceholder(placeholder.getPlaceholder());
				shape.resetFrameValues();
				found = true;
				targetPlaceholder = shape instanceof AutoShapeEx ? (AutoShapeEx)shape : null;
				break;
			}
		}
		if (!found)
		{
			// No match: an empty shape is appended and given the source's name and placeholder.
			int newShapeIndex = target.getShapes().addEmptyShape();
			ShapeEx copyShape = target.getShapes().get_Item(newShapeIndex);
			copyShape.setName(placeholder.getName());
			copyShape.addPlaceholder(placeholder.getPlaceholder());
			targetPlaceholder = copyShape instanceof AutoShapeEx ? (AutoShapeEx)copyShape : null;

			AutoShapeEx localPlaceHolder = placeholder instanceof AutoShapeEx ? (AutoShapeEx)placeholder : null;
			if (targetPlaceholder != null && localPlaceHolder != null && localPlaceHolder.getTextFrame() != null && localPlaceHolder
				.getTextFrame().getParagraphs().getCount() > 0)
			{
				ParagraphExCollection sourceParagraphs = localPlaceHolder.getTextFrame().getParagraphs();
				// When the first portion of the source's first paragraph holds a field, the new
				// shape's text is cleared and a field of the same type is added to its first
				// portion.
				if (sourceParagraphs.get_Item(0).getPortions().getCount() > 0 && sourceParagraphs.get_Item(0).getPortions().get_Item(0).hasField())
				{
					targetPlaceholder.getTextFrame().setText(StringHelper.EMPTY);
					targetPlaceholder.getTextFrame().getParagraphs().get_Item(0).getPortions().get_Item(0)
						.addField(sourceParagraphs.get_Item(0).getPortions().get_Item(0).getField().getType());
				}
			}
		}

		// Date/time and footer text is copied in full from the source; slide-number text is not
		// copied here.
		if (targetPlaceholder != null && (type == 4 || type == 6))
		{
			AutoShapeEx source = placeholder instanceof AutoShapeEx ? (AutoShapeEx)placeholder : null;
			copyText(source, targetPlaceholder);
		}

		updateSlide(target);
	}

	static void copyPlaceholdersOfType(BaseSlideEx target, BaseSlideEx source, byte type)
	{
		if (target == null || source == null)
		{
			return;
		}

		Iterator iterator = CollectionIterators.getIterator(source.getShapes());
		while (iterator.hasNext())
		{
			ShapeEx shape = (ShapeEx)iterator.next();
			if (shape.getPlaceholder() == null || shape.getPlaceholder().getType() != type)
			{
				continue;
			}

			copyPlaceholder(target, shape);
		}
	}

	static void removePlaceholdersOfType(BaseSlideEx slide, byte type)
	{
		if (slide == null)
		{
			return;
		}

		// Walking backwards keeps removeAt from shifting shapes not yet visited. Each removed
		// shape is also released from the presentation.
		for (int i = slide.getShapes().getCount() - 1; i >= 0; i--)
		{
			ShapeEx shape = slide.getShapes().get_Item(i);
			if (shape.getPlaceholder() != null && shape.getPlaceholder().getType() == type)
			{
				slide.getShapes().removeAt(i);
				slide.presentation.releaseShape(shape);
			}
		}

		updateSlide(slide);
	}

	static void detachPlaceholders(BaseSlideEx slide)
	{
		for (int i = slide.getShapes().getCount() - 1; i >= 0; i--)
		{
			ShapeEx shape = slide.getShapes().get_Item(i);
			// Each placeholder with an assigned index gets an explicit frame built from its
			// current position and size, and then its index is set to the unassigned value.
			if (shape.getPlaceholder() != null && shape.getPlaceholder().getIndex() != 4294967295L)
			{
				shape.setFrame(new ShapeFrameEx(shape.getX(), shape.getY(), shape.getWidth(), shape.getHeight(), false, false, 0.0F));
				shape.getPlaceholder().setIndex(4294967295L);
			}
		}
	}

	void restorePlaceholders(BaseSlideEx slide, BaseSlideEx layoutSlide)
	{
		// Each type is copied from the layout only when its flag is set and the slide has no
		// placeholder of that type. Existing placeholders are never removed here.
		restorePlaceholderOfType(slide, layoutSlide, (byte)4, this.dateTimeVisible);
		restorePlaceholderOfType(slide, layoutSlide, (byte)6, this.footerVisible);
		restorePlaceholderOfType(slide, layoutSlide, (byte)5, this.slideNumberVisible);
	}

	static void updateSlide(BaseSlideEx slide)
	{
		slide.presentation.refreshSlide(slide);
	}

	static void copyText(AutoShapeEx source, AutoShapeEx target)
	{
		if (source == null || target == null)
		{
			return;
		}

		target.getTextFrame().setText(source.getTextFrame().getText());
	}

	static void matchPlaceholders(BaseSlideEx slide, BaseSlideEx layoutSlide)
	{
		// Builds a map from layout placeholder index to type, skipping unassigned indices. A slide
		// placeholder whose index maps to its own type is matched, and the entry is removed so no
		// other placeholder can claim it.
		Hashtable layoutPlaceholders = new Hashtable();
		ArrayList unmatchedPlaceholders = new ArrayList();

		Iterator layoutIterator = CollectionIterators.getIterator(layoutSlide.getShapes());
		while (layoutIterator.hasNext())
		{
			PlaceholderEx placeholder = ((ShapeEx)layoutIterator.next()).getPlaceholder();
			if (placeholder != null && placeholder.getIndex() != 4294967295L)
			{
				layoutPlaceholders.addItem(LongKeys.valueOf(placeholder.getIndex()), ByteCache.valueOf(placeholder.getType()));
			}
		}

		Iterator slideIterator = CollectionIterators.getIterator(slide.getShapes());
		while (slideIterator.hasNext())
		{
			PlaceholderEx placeholder = ((ShapeEx)slideIterator.next()).getPlaceholder();
			if (placeholder == null || placeholder.getIndex() == 4294967295L)
			{
				continue;
			}

			if (layoutPlaceholders.containsKey(LongKeys.valueOf(placeholder.getIndex())) && placeholder.getType() == ((Byte)layoutPlaceholders.get_Item(LongKeys.valueOf(placeholder.getIndex()))).byteValue())
			{
				layoutPlaceholders.removeItem(LongKeys.valueOf(placeholder.getIndex()));
			}
			else
			{
				unmatchedPlaceholders.addItem(placeholder);
			}
		}

		// Each unmatched slide placeholder takes the index of the first remaining layout entry of
		// its type. Example: the layout has 10 as footer and 11 as slide number, and the slide has
		// 10 as footer and 99 as slide number. Index 10 matches and 99 becomes 11. With no free
		// entry of its type, the index stays as it is.
		Iterator unmatchedIterator = CollectionIterators.getIterator(unmatchedPlaceholders);
		while (unmatchedIterator.hasNext())
		{
			PlaceholderEx shape = (PlaceholderEx)unmatchedIterator.next();
			Iterator entryIterator = CollectionIterators.getIterator(layoutPlaceholders);
			while (entryIterator.hasNext())
			{
				DictionaryEntry placeholder = (DictionaryEntry)entryIterator.next();
				if (((Byte)placeholder.getValue()).byteValue() == shape.getType())
				{
					shape.setIndex((Long)placeholder.getKey());
					layoutPlaceholders.removeItem(placeholder.getKey());
					break;
				}
			}
		}
	}

	static String formatDateTime(String formatType, String cultureName)
	{
		CultureInfo culture;
		// A null culture name, or one that getCultureInfo rejects with
		// ArgumentOutOfRangeException2, falls back to "en-us".
		if (cultureName == null)
		{
			culture = CultureInfo.getCultureInfo("en-us");
		}
		else
		{
			try
			{
				culture = CultureInfo.getCultureInfo(cultureName);
			}
			catch (ArgumentOutOfRangeException2 e)
			{
				culture = CultureInfo.getCultureInfo("en-us");
			}

		}

		CultureInfoDateTimeFormat dtfi = culture.getDateTimeFormat();
		// The switch has no default, so any format name not in dateTimeFormats keeps the short
		// date pattern.
		String dateFormat = dtfi.getShortDatePattern();
		switch (dateTimeFormats.indexOf(formatType))
		{
			case 0:
				dateFormat = dtfi.getLongDatePattern();
				break;

			case 1:
				dateFormat = "dd MMMM yyyy";
				break;

			case 2:
			{
				boolean formatFound = false;
				// Takes the long date pattern after its first space, so "dddd, MMMM d, yyyy"
				// becomes "MMMM d, yyyy". A pattern with no space gives "MMMM dd, yyyy".
				for (int pos = 0; pos < dtfi.getLongDatePattern().length(); pos++)
				{
					if (dtfi.getLongDatePattern().charAt(pos) == ' ')
					{
						dateFormat = StringHelper.substring(dtfi.getLongDatePattern(), pos + 1);
						formatFound = true;
						break;
					}

				}
				if (!formatFound)
				{
					dateFormat = "MMMM dd, yyyy";
				}

				break;
			}
			case 3:
				dateFormat = "dd'-'MMM'-'yy";
				break;

			case 4:
				dateFormat = "MMMM yy";
				break;

			case 5:
				dateFormat = "MMM'-'yy";
				break;

			case 6:
				dateFormat = StringHelper.format("{0} {1}", new Object[] {dtfi.getShortDatePattern(), dtfi.getShortTimePattern()});
				break;

			case 7:
				dateFormat = StringHelper.format("{0} {1}", new Object[] {dtfi.getShortDatePattern(), dtfi.getLongTimePattern()});
				break;

			case 8:
				dateFormat = "HH:mm";
				break;

			case 9:
				dateFormat = "HH:mm:ss";
				break;

			case 10:
				dateFormat = "h:mm tt";
				break;

			case 11:
				dateFormat = "h:mm:ss tt";
				break;

		}

		// The current time is formatted, so each call can return a different string.
		return DateTime.format(DateTime.getNow(), dateFormat, culture);
	}

	static String formatDateTimeDefault(String formatType)
	{
		return formatDateTime(formatType, null);
	}

	/**
	 * Returns 0 when there is no presentation or no layout.
	 */
	long getFirstLayoutSlideId()
	{
		if (presentation != null && presentation.getLayoutSlides().getCount() > 0)
		{
			return presentation.getLayoutSlides().get_Item(0).getSlideId();
		}
		return 0;

	}

	private void applyToMaster(HeaderFooterSettings settings)
	{
		if (settings == null)
		{
			return;
		}

		settings.setSlideNumberVisible(slideNumberVisible);
		settings.setFooterVisible(footerVisible);
		settings.setDateTimeVisible(dateTimeVisible);
	}

	private void setPlaceholderVisibility(byte placeholderType, boolean visible)
	{
		if (presentation == null)
		{
			return;
		}

		// The copy or removal runs once for each matching shape on the slide's layout. A layout
		// with two footer placeholders triggers it twice, and a layout with none leaves the slide
		// unchanged even when hiding.
		for (int i = 0; i < presentation.getSlides().getCount(); i++)
		{
			SlideEx slide = presentation.getSlides().get_Item(i);
			Iterator iterator = CollectionIterators.getIterator(slide.getLayoutSlideInternal().getShapes());
			while (iterator.hasNext())
			{
				ShapeEx shape = (ShapeEx)iterator.next();
				if (shape.getPlaceholder() != null && placeholderType == shape.getPlaceholder().getType())
				{
					if (visible)
					{
						copyPlaceholdersOfType(slide, slide.getLayoutSlideInternal(), placeholderType);
					}
					else
					{
						removePlaceholdersOfType(slide, placeholderType);
					}
				}
			}
		}
	}

	private static void updateDateFields(BaseSlideEx slide)
	{
		Iterator iterator = CollectionIterators.getIterator(slide.getShapes());
		while (iterator.hasNext())
		{
			ShapeEx autoShape = (ShapeEx)iterator.next();
			AutoShapeEx autoShp = autoShape instanceof AutoShapeEx ? (AutoShapeEx)autoShape : null;
			// Only auto shapes that are date/time placeholders are scanned. Every portion in them
			// that holds a field is rewritten, whatever the field type.
			if (autoShp == null || autoShp.getPlaceholder() == null || autoShp.getPlaceholder().getType() != 4)
			{
				continue;
			}

			Iterator paragraphIterator = CollectionIterators.getIterator(autoShp.getTextFrame().getParagraphs());
			while (paragraphIterator.hasNext())
			{
				ParagraphEx paragraph = (ParagraphEx)paragraphIterator.next();
				Iterator portionIterator = CollectionIterators.getIterator(paragraph.getPortions());
				while (portionIterator.hasNext())
				{
					PortionEx portion = (PortionEx)portionIterator.next();
					if (portion.getField() != null)
					{
						updateDateField(portion);
					}

				}
			}
		}
	}

	private static void updateSlideNumberText(BaseSlideEx slide, int slideNumber)
	{
		Iterator iterator = CollectionIterators.getIterator(slide.getShapes());
		while (iterator.hasNext())
		{
			ShapeEx autoShape = (ShapeEx)iterator.next();
			AutoShapeEx autoShp = autoShape instanceof AutoShapeEx ? (AutoShapeEx)autoShape : null;
			if (autoShp == null || autoShp.getPlaceholder() == null || autoShp.getPlaceholder().getType() != 5)
			{
				continue;
			}

			// The whole text frame is replaced by the number, dropping any other text or field in
			// the placeholder.
			autoShp.getTextFrame().setText(NumberParser.format(slideNumber));
		}
	}

	private static void restorePlaceholderOfType(BaseSlideEx slide, BaseSlideEx layoutSlide, byte type, boolean isVisible)
	{
		if (slide == null || layoutSlide == null)
		{
			return;
		}

		boolean found = false;
		// The loop only checks whether the slide already has a placeholder of this type; it stops
		// at the first one found.
		for (int i = slide.getShapes().getCount() - 1; i >= 0; i--)
		{
			ShapeEx shape = slide.getShapes().get_Item(i);
			if (shape.getPlaceholder() != null && shape.getPlaceholder().getType() == type)
			{
				found = true;
				break;
			}
		}

		if (isVisible && !found)
		{
			copyPlaceholdersOfType(slide, layoutSlide, type);
		}
	}

	private static void setPlaceholderText(byte type, String text, ICollection slides)
	{
		Iterator slideIterator = CollectionIterators.getIterator(slides);
		while (slideIterator.hasNext())
		{
			Iterator shapeIterator = CollectionIterators.getIterator(((BaseSlideEx)slideIterator.next()).getShapes());
			while (shapeIterator.hasNext())
			{
				ShapeEx shape = (ShapeEx)shapeIterator.next();
				AutoShapeEx autoShape = shape instanceof AutoShapeEx ? (AutoShapeEx)shape : null;
				if (autoShape != null && autoShape.getPlaceholder() != null && autoShape.getPlaceholder().getType() == type)
				{
					autoShape.getTextFrame().setText(text);
				}
			}
		}
	}

	private static void copyAllPlaceholders(BaseSlideEx slide, BaseSlideEx layoutSlide)
	{
		if (slide == null || layoutSlide == null)
		{
			return;
		}

		// The types are copied in this order: date/time, then footer, then slide number.
		copyPlaceholdersOfType(slide, layoutSlide, (byte)4);
		copyPlaceholdersOfType(slide, layoutSlide, (byte)6);
		copyPlaceholdersOfType(slide, layoutSlide, (byte)5);
	}

	private static void removeAllPlaceholders(BaseSlideEx slide)
	{
		if (slide == null)
		{
			return;
		}

		removePlaceholdersOfType(slide, (byte)4);
		removePlaceholdersOfType(slide, (byte)6);
		removePlaceholdersOfType(slide, (byte)5);
	}

	private static void updateDateField(PortionEx portion)
	{
		if (portion == null || portion.getField() == null)
		{
			return;
		}

		// The field type's internal string is the format key, formatted for "en-us". For example,
		// "datetime5" gives "dd'-'MMM'-'yy".
		portion.setText(formatDateTimeDefault(portion.getField().getType().getInternalString()));
	}
}
