/*
 * Holds the metadata part of an OpenDocument file as a tree of MetaElement nodes and exposes its
 * properties. The static registry makes every known office, meta and dc element name build a
 * MetaElement, whose constructor stores itself in one of the fifteen fields here. Date accessors
 * convert between DateTime and element text through parseExact and formatDateTime, and the editing
 * duration uses a PT…H…M…S string. setProperty maps a MetaPropertyKeys value to one field,
 * rewriting its text when the element exists or adding a child under office:meta when it does not.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.DoubleUtil;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TimeSpan;
import com.aspose.slides.arrays.TypeConverter;
import com.aspose.slides.internal.arrays.globalization.CultureInfo;
import com.aspose.slides.port.core.text.core.RegexMatch;
import com.aspose.slides.port.core.text.core.RegexUtil;
import com.aspose.slides.port.core.xml.XmlElement;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.shared.shared.core.core.core.util.shared.BitMath;

class OdfMetaData extends OdfDocument
{
	/**
	 * Each field is null until a MetaElement of that name is built for this document; the
	 * accessors dereference them directly, while setProperty tests them to choose between updating
	 * and adding.
	 */
	MetaElement generator, title, description, subject, keyword, initialCreator, creator,
		printedBy, creationDate, date, printDate, editingCycles, editingDuration,
		language, objectCount;
	/**
	 * Returned by getElementRegistry, so every OdfMetaData shares one mapping from namespace and
	 * local name to element class.
	 */
	static ElementRegistry officeNamespace = new ElementRegistry("urn:oasis:names:tc:opendocument:xmlns:office:1.0");
	static final String officeUri = "urn:oasis:names:tc:opendocument:xmlns:office:1.0";
	static final String xlinkUri = "http://www.w3.org/1999/xlink";
	static final String dcUri = "http://purl.org/dc/elements/1.1/";
	static final String metaUri = "urn:oasis:names:tc:opendocument:xmlns:meta:1.0";
	static final String presentationUri = "urn:oasis:names:tc:opendocument:xmlns:presentation:1.0";
	static final String openOffice2004Uri = "http://openoffice.org/2004/office";
	static final String smilCompatibleUri = "urn:oasis:names:tc:opendocument:xmlns:smil-compatible:1.0";
	static final String animationUri = "urn:oasis:names:tc:opendocument:xmlns:animation:1.0";


	// Every known meta element name is created as a MetaElement.
	static {
		// The container elements document-meta and meta also map to MetaElement, although their
		// names are not in MetaElement's name index.
		officeNamespace.register(officeUri, "document-meta", ClassUtil.getClassInfo(com.aspose.slides.MetaElement.class));
		officeNamespace.register(officeUri, "meta", ClassUtil.getClassInfo(com.aspose.slides.MetaElement.class));
		// Each metaNames index is paired with its namespace here: indices 1, 2, 3, 6, 9 and 13 use
		// dc and the rest use meta, so reordering metaNames would register names under the wrong
		// URI.
		officeNamespace.register(metaUri, MetaElement.metaNames[0], ClassUtil.getClassInfo(com.aspose.slides.MetaElement.class));
		officeNamespace.register(dcUri, MetaElement.metaNames[1], ClassUtil.getClassInfo(com.aspose.slides.MetaElement.class));
		officeNamespace.register(dcUri, MetaElement.metaNames[2], ClassUtil.getClassInfo(com.aspose.slides.MetaElement.class));
		officeNamespace.register(dcUri, MetaElement.metaNames[3], ClassUtil.getClassInfo(com.aspose.slides.MetaElement.class));
		officeNamespace.register(metaUri, MetaElement.metaNames[4], ClassUtil.getClassInfo(com.aspose.slides.MetaElement.class));
		officeNamespace.register(metaUri, MetaElement.metaNames[5], ClassUtil.getClassInfo(com.aspose.slides.MetaElement.class));
		officeNamespace.register(dcUri, MetaElement.metaNames[6], ClassUtil.getClassInfo(com.aspose.slides.MetaElement.class));
		officeNamespace.register(metaUri, MetaElement.metaNames[7], ClassUtil.getClassInfo(com.aspose.slides.MetaElement.class));
		officeNamespace.register(metaUri, MetaElement.metaNames[8], ClassUtil.getClassInfo(com.aspose.slides.MetaElement.class));
		officeNamespace.register(dcUri, MetaElement.metaNames[9], ClassUtil.getClassInfo(com.aspose.slides.MetaElement.class));
		officeNamespace.register(metaUri, MetaElement.metaNames[10], ClassUtil.getClassInfo(com.aspose.slides.MetaElement.class));
		officeNamespace.register(metaUri, MetaElement.metaNames[11], ClassUtil.getClassInfo(com.aspose.slides.MetaElement.class));
		officeNamespace.register(metaUri, MetaElement.metaNames[12], ClassUtil.getClassInfo(com.aspose.slides.MetaElement.class));
		officeNamespace.register(dcUri, MetaElement.metaNames[13], ClassUtil.getClassInfo(com.aspose.slides.MetaElement.class));
		officeNamespace.register(metaUri, MetaElement.metaNames[14], ClassUtil.getClassInfo(com.aspose.slides.MetaElement.class));
	}

	public OdfMetaData(ImageExportContext context)
	{
		super(context);
	}

	/**
	 * Returns the shared static registry, so element classes do not vary per instance.
	 */
	protected ElementRegistry getElementRegistry()
	{
		return officeNamespace;
	}


	public DateTime getCreationDate()
	{
		// Parses the creation-date text with the invariant culture and style flag 16, so
		// creationDate must already be set.
		return DateTime.parseExact(creationDate.getInnerText(), CultureInfo.getInvariantCulture(), 16);
	}
	public void setCreationDate(DateTime value)
	{
		// Stores the text produced by formatDateTime, the same route used by setDate, setPrintDate
		// and the date keys of setProperty.
		creationDate.setInnerText(formatDateTime(value.toDateTime()));
	}

	public DateTime getDate()
	{
		return DateTime.parseExact(date.getInnerText(), CultureInfo.getInvariantCulture(), 16);
	}
	public void setDate(DateTime value)
	{
		date.setInnerText(formatDateTime(value.toDateTime()));
	}

	public DateTime getPrintDate()
	{
		return DateTime.parseExact(printDate.getInnerText(), CultureInfo.getInvariantCulture(), 16);
	}
	public void setPrintDate(DateTime value)
	{
		printDate.setInnerText(formatDateTime(value.toDateTime()));
	}

	// Reads the hours, minutes and seconds of a duration like "PT1H2M3S".
	public TimeSpan getEditingDuration()
	{
		// Any unit missing from the text keeps its "0" default, so "PT5M" gives five minutes.
		String hours, minutes, seconds;
		hours = minutes = seconds = "0";
		RegexMatch match = null;
		// The lookahead keeps the unit letter out of the match, so only the digits in front of S
		// are captured.
		match = new RegexUtil("[0-9]+(?=S)").match(editingDuration.getInnerText());
		if (match.success())
		{
			seconds = match.value();
		}
		match = new RegexUtil("[0-9]+(?=M)").match(editingDuration.getInnerText());
		if (match.success())
		{
			minutes = match.value();
		}
		match = new RegexUtil("[0-9]+(?=H)").match(editingDuration.getInnerText());
		if (match.success())
		{
			hours = match.value();
		}
		// Sums the three parts; for "PT1H2M3S" that is 1 hour + 2 minutes + 3 seconds, a span of
		// 3723 seconds.
		return TimeSpan.addSpan(TimeSpan.addSpan(TimeSpan.fromHours(DoubleUtil.parseDouble(hours)), TimeSpan.fromMinutes(DoubleUtil.parseDouble(minutes))), TimeSpan.fromSeconds(DoubleUtil.parseDouble(seconds)));
	}
	public void setPrintDuration(TimeSpan value)
	{
		// Writes editingDuration in the PT…H…M…S form that getEditingDuration reads back, with
		// each component passed through padTwoDigits.
		editingDuration.setInnerText(StringHelper.format("PT{0}H{1}M{2}S", new Object[]{BitMath.padTwoDigits(value.getHours()), BitMath.padTwoDigits(value.getMinutes()), BitMath.padTwoDigits(value.getSeconds())}));
	}

	// Takes the first part containing 'Z' and joins its date and time with 'T'; otherwise the whole string.
	static String formatDateTime(DateTime dateTime)
	{
		String test = dateTime.toString(), value = test;
		String[] parts = dateTime.splitParts(CultureInfo.getSeparators());
		for (int i = 0; i < parts.length; ++i)
		{
			if (StringHelper.indexOfChar(parts[i], 'Z') != -1)
			{
				// Every space in the chosen part becomes 'T', so a part "date time" turns into
				// "dateTtime"; the break keeps the first such part.
				value = StringHelper.replaceChar(parts[i], ' ', 'T');
				break;
			}
		}
		return value;
	}


	// Updates the existing element for the key, or adds a new one under office:meta.
	public void setProperty(int key, Object value)
	{

		// The root must be an OdfElement: getElement is called for every key, even ones that only
		// update an existing element, so a null document fails before the switch.
		XmlElement rootElement = getDocumentElement();
		OdfElement document = rootElement instanceof OdfElement ? (OdfElement)rootElement : null;
		// metaData is the office:meta element of the root and is used only when a new child has to
		// be added.
		OdfElement metaData = document.getElement("meta", officeUri);

		switch (key)
		{
		case MetaPropertyKeys.generatorKey :
			// Text keys update an existing element with any string, even "", but add a new element
			// only for non-empty text, so an empty value never creates one; a non-String value
			// fails the cast.
			if (this.generator != null)
			{
				this.generator.setInnerText((String)value);
				break;
			}
			else if (this.generator == null && ! "".equals((String)value))
			{
				XmlElement generator = metaData.addChild("generator", metaUri);
				generator.setInnerText((String)value);
			}
			break;
		case MetaPropertyKeys.titleKey :
			if (this.title != null)
			{
				this.title.setInnerText((String)value);
				break;
			}
			else if (this.title == null && ! "".equals((String)value))
			{
				XmlElement title = metaData.addChild("title", dcUri);
				title.setInnerText((String)value);
			}
			break;
		case MetaPropertyKeys.descriptionKey :
			if (this.description != null)
			{
				this.description.setInnerText((String)value);
				break;
			}
			else if (this.description == null && ! "".equals((String)value))
			{
				XmlElement description = metaData.addChild("description", dcUri);
				description.setInnerText((String)value);
			}
			break;
		case MetaPropertyKeys.subjectKey :
			if (this.subject != null)
			{
				this.subject.setInnerText((String)value);
				break;
			}
			else if (this.subject == null && ! "".equals((String)value))
			{
				XmlElement subject = metaData.addChild("subject", dcUri);
				subject.setInnerText((String)value);
			}
			break;
		case MetaPropertyKeys.keywordsKey :
			if (this.keyword != null)
			{
				this.keyword.setInnerText((String)value);
				break;
			}
			else if (this.keyword == null && ! "".equals((String)value))
			{
				XmlElement keyword = metaData.addChild("keyword", metaUri);
				keyword.setInnerText((String)value);
			}
			break;
		// creatorKey writes meta:initial-creator, and lastModifiedByKey below writes dc:creator.
		case MetaPropertyKeys.creatorKey :
			if (this.initialCreator != null)
			{
				this.initialCreator.setInnerText((String)value);
				break;
			}
			else if (this.initialCreator == null && ! "".equals((String)value))
			{
				XmlElement initialCreator = metaData.addChild("initial-creator", metaUri);
				initialCreator.setInnerText((String)value);
			}
			break;
		case MetaPropertyKeys.lastModifiedByKey :
			if (this.creator != null)
			{
				this.creator.setInnerText((String)value);
				break;
			}
			else if (this.creator == null && ! "".equals((String)value))
			{
				XmlElement creator = metaData.addChild("creator", dcUri);
				creator.setInnerText((String)value);
			}
			break;
		// Date keys skip the empty-value check: a missing element is always added, with value
		// converted by TypeConverter.toDateTime and formatted by formatDateTime.
		case MetaPropertyKeys.createdKey :
			if (this.creationDate != null)
			{
				this.creationDate.setInnerText(formatDateTime(TypeConverter.toDateTime(value).toDateTime()));
				break;
			}
			else if (this.creationDate == null)
			{
				XmlElement creationDate = metaData.addChild("creation-date", metaUri);
				creationDate.setInnerText(formatDateTime(TypeConverter.toDateTime(value).toDateTime()));
			}
			break;
		case MetaPropertyKeys.modifiedKey :
			if (this.date != null)
			{
				this.date.setInnerText(formatDateTime(TypeConverter.toDateTime(value).toDateTime()));
				break;
			}
			else if (this.date == null)
			{
				XmlElement date = metaData.addChild("date", dcUri);
				date.setInnerText(formatDateTime(TypeConverter.toDateTime(value).toDateTime()));
			}
			break;
		case MetaPropertyKeys.printedKey :
			if (this.printDate != null)
			{
				this.printDate.setInnerText(formatDateTime(TypeConverter.toDateTime(value).toDateTime()));
				break;
			}
			else if (this.printDate == null)
			{
				XmlElement printDate = metaData.addChild("print-date", metaUri);
				printDate.setInnerText(formatDateTime(TypeConverter.toDateTime(value).toDateTime()));
			}
			break;
		// revisionKey writes editing-cycles, converting any value to text with
		// TypeConverter.toStringValue.
		case MetaPropertyKeys.revisionKey :
			if (this.editingCycles != null)
			{
				this.editingCycles.setInnerText(TypeConverter.toStringValue(value));
				break;
			}
			else if (this.editingCycles == null)
			{
				XmlElement editingCycles = metaData.addChild("editing-cycles", metaUri);
				editingCycles.setInnerText(TypeConverter.toStringValue(value));
			}
			break;
		case MetaPropertyKeys.totalTimeKey :
			// Any value that is not a TimeSpan, null included, is replaced by a fresh TimeSpan
			// before formatting.
			TimeSpan time = value instanceof TimeSpan  ? (TimeSpan)value : new TimeSpan().copy();
			if (this.editingDuration != null)
			{
				this.editingDuration.setInnerText(StringHelper.format("PT{0}H{1}M{2}S", new Object[]{BitMath.padTwoDigits(time.getHours()), BitMath.padTwoDigits(time.getMinutes()), BitMath.padTwoDigits(time.getSeconds())}));
				break;
			}
			else if (this.editingDuration == null)
			{
				XmlElement editingDuration = metaData.addChild("editing-duration", metaUri);
				editingDuration.setInnerText(StringHelper.format("PT{0}H{1}M{2}S", new Object[]{BitMath.padTwoDigits(time.getHours()), BitMath.padTwoDigits(time.getMinutes()), BitMath.padTwoDigits(time.getSeconds())}));
			}
			break;
		// Other keys, including lastPrintedByKey, languageKey and objectCountKey, leave the
		// document unchanged.
		default :
			break;
		}

	}
}
