package com.aspose.slides.dml.textshape.reader;

import com.aspose.slides.dml.textshape.model.XmlReader;
import com.aspose.slides.dml.textshape.model.color.ColorChoice;
import com.aspose.slides.dml.textshape.model.style.EffectRef;
import com.aspose.slides.dml.textshape.model.style.FillRef;
import com.aspose.slides.dml.textshape.model.style.FontRef;
import com.aspose.slides.dml.textshape.model.style.LnRef;
import com.aspose.slides.dml.textshape.model.style.StyleDefinition;
import com.aspose.slides.dml.textshape.model.style.StyleRefBase;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.runtime.util.StringIndexMap;

public class StyleParser implements StyleReader
{
	private ListStyles colorChoice;
	private XmlReader reader;
	
	/**
	 * Each name's position is its case number. Positions 4 to 6 are only matched against the
	 * fontRef idx value, never against element names.
	 */
	private static final StringIndexMap styleTags = new StringIndexMap(new String[] {
		"effectRef",
		"fillRef",
		"fontRef",
		"lnRef",
		"major",
		"minor",
		"none"});
	
	/**
	 * The reader is kept in a field for the helper methods, so one instance must not read two
	 * styles at the same time.
	 */
	public StyleDefinition readStyle(XmlReader reader)
	{
		this.reader = reader;
		
		// Returns null without consuming anything when the reader is not on a style element.
		if (!"style".equals(this.reader.getLocalName()))
		{
			return null;
		}
		
		StyleDefinition styleDef = new StyleDefinition();
		
		while (this.reader.hasElement("style"))
		{
			switch (styleTags.indexOf(this.reader.getLocalName()))
			{
				case 0:
					styleDef.setEffectRef(readEffectRef());
					break;
				case 1:
					styleDef.setFillRef(readLnRef());
					break;
				case 2:
					styleDef.setFontRef(readFontRef());
					break;
				case 3:
					styleDef.setLnRef(readFillRef());
					break;
				default:
					this.reader.skip();
					break;
			}
		}
		return styleDef;
	}

	/**
	 * Reads lnRef element attributes and color objects.
	 * 
	 * @return Returns line reference. 
	 */
	private LnRef readFillRef()
	{
		LnRef ref = new LnRef();
		// A missing idx gives index 0.
		ref.setIndex(reader.getIntAttribute("idx", 0));
		readColorChoices(ref);
		return ref;
	}

	/**
	 * Reads fontRef element attributes and color objects.
	 * 
	 * @return Returns font reference.
	 */
	private FontRef readFontRef()
	{
		FontRef fontRef = new FontRef();
		final String IndexAttribute = "idx";
		String idx = reader.getAttribute(IndexAttribute, StringHelper.EMPTY);
		
		// Here idx is a name rather than a number: major gives 0, minor gives 1, none gives 2. Any
		// other value leaves the index unset.
		switch (styleTags.indexOf(idx))
		{
			case 4: //major
				fontRef.setIndex(0);
				break;
			case 5: //minor
				fontRef.setIndex(1);
				break;
			case 6: //none
				fontRef.setIndex(2);
				break;
			default:
				break;
		}

		readColorChoices(fontRef);
		return fontRef;
	}

	/**
	 * Reads fillref element attributes and color objects.
	 * 
	 * @return Returns fill reference. 
	 */
	private FillRef readLnRef()
	{
		FillRef fillRef = new FillRef();
		fillRef.setIndex(reader.getIntAttribute("idx", 0));
		readColorChoices(fillRef);
		return fillRef;
	}

	/**
	 * Reads effetRef element attributes and color objects. 
	 * 
	 * @return Returns effect reference.
	 */
	private EffectRef readEffectRef()
	{
		EffectRef effectRef = new EffectRef();
		effectRef.setIndex(reader.getIntAttribute("idx", 0));
		readColorChoices(effectRef);
		return effectRef;
	}

	/**
	 * Reads color objects of the element.
	 * 
	 * @param reference the reference that receives the colors read
	 */
	private void readColorChoices(StyleRefBase reference)
	{
		// Reads children until the end tag of the reference element itself. Children for which the
		// color parser returns null are not added.
		final String startTag = reader.getLocalName();
		
		while (this.reader.hasElement(startTag))
		{
			ColorChoice color = getColorChoice().parse(this.reader);
			
			if (color != null)
			{
				reference.addColor(color);
			}
		}
	}

	/**
	 * Gets color parser.
	 * 
	 * @return Returns the parser, a new {@link ListStylesImpl} instance if none was set.
	 * 
	 */
	public ListStyles getColorChoice()
	{
		// Created lazily on first use unless one was set.
		if (colorChoice == null)
		{
			colorChoice = new ListStylesImpl();
		}
		return colorChoice;
	}

	/**
	 * Sets color parser.
	 * 
	 */
	public void setColorChoice(ListStyles colorChoice)
	{
		this.colorChoice = colorChoice;
	}

}
