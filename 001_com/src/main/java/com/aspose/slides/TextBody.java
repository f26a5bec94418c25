/*
 * Holds the binary records of one text body in an ordered list, next to the paragraphs built from
 * them, and turns that content into plain text. Lookups by record type serve ensureDefaultItems.
 * That method adds missing FrameStyle, TextRecord and TextSpecInfoAtom records at fixed positions
 * relative to their neighbours. When no text is present, it also splits a TextContentAtom's text
 * into paragraphs. Text output joins paragraphs with char 13, and the field-aware variants write
 * one '*' for each field portion.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.arrays.TypeInfo;

import java.util.Iterator;

class TextBody {
	/**
	 * Records in stored order; the insert positions in ensureDefaultItems depend on this order.
	 */
	ArrayList items = new ArrayList();
	/**
	 * Paragraph model that the text getters read; ensureDefaultItems fills it only while it is
	 * empty.
	 */
	ParagraphCollection paragraphs = new ParagraphCollection();

	/**
	 * Owning container. ensureDefaultItems reads its first body when deciding whether to add a
	 * TextContentAtom, and skips that step while this is null.
	 */
	private Record4080 parent;

	/**
	 * Returns parent container.
	 */
	Record4080 getParent() {
		return parent;
	}

	/**
	 * Sets parent container.
	 */
	void setParent(Record4080 value) {
		parent = value;
	}

	/**
	 * Finds items accepted by the selector, or null if there are none.
	 */
	ArrayList findItems(RecordSelector selector) {
		// Collects matches in list order. An empty result becomes null, so callers must check for
		// null rather than for size zero.
		ArrayList result = new ArrayList();
		Iterator iterator = com.aspose.slides.compat.compat.core.core.core.bridge.compat.CollectionIterators.iteratorOf(items);
		while (iterator.hasNext()) {
			BinaryRecord rec = (BinaryRecord)iterator.next();
			if (selector.matches(rec))
				result.addItem(rec);
		}
		return result.size() == 0 ? null : result;
	}

	/**
	 * Finds first item by type.
	 */
	BinaryRecord findItemByType(TypeInfo typ) {
		Iterator iterator = com.aspose.slides.compat.compat.core.core.core.bridge.compat.CollectionIterators.iteratorOf(items);
		while (iterator.hasNext()) {
			BinaryRecord rec = (BinaryRecord)iterator.next();
			// Returns the first record in list order whose type is typ, or null when none matches.
			if (com.aspose.slides.arrays.ObjectHelper.typeOf(rec) == typ)
				return rec;
		}
		return null;
	}

	/**
	 * Finds item index by type.
	 */
	int indexOfItem(TypeInfo typ) {
		// Works by index so the result can serve as an insert position; -1 means there is no
		// record of that type.
		for (int i = 0; i < items.size(); i++) {
			if (com.aspose.slides.arrays.ObjectHelper.typeOf(items.get_Item(i)) == typ)
				return i;
		}
		return -1;
	}

	/**
	 * Returns text content.
	 */
	String getText() {
		String result = "";
		for (int i = 0; i < paragraphs.getCount(); i++) {
			// A separator goes before every paragraph except the first. Paragraphs "A" and "B"
			// therefore give A, char 13, B, with no trailing char 13.
			if (i > 0)
				result = com.aspose.slides.arrays.StringHelper.appendChar(result, (char)13);
			result = com.aspose.slides.arrays.StringHelper.concat2(
					result,
					paragraphs.get_Item(i).joinPortionText());
		}
		return result;
	}

	/**
	 * Returns text content with fields replaced by '*'.
	 */
	String getTextWithFields() {
		com.aspose.slides.platform.core.text.TextBuilder sb = new com.aspose.slides.platform.core.text.TextBuilder();
		for (int i = 0; i < paragraphs.getCount(); i++) {
			if (i > 0)
				sb.appendChar((char)13);
			Iterator iterator = com.aspose.slides.compat.compat.core.core.core.bridge.compat.CollectionIterators.iteratorOf(paragraphs.get_Item(i).getPortions());
			while (iterator.hasNext()) {
				Portion portion = (Portion)iterator.next();
				// A field portion counts as a single '*' whatever its raw text, so "Page ", a
				// field and "." give "Page *.".
				if (portion.getField() == null)
					sb.appendString(portion.getRawText());
				else
					sb.appendChar('*');
			}
		}
		return sb.toString();
	}

	static String getPortionText(Portion portion) {
		return portion.getField() != null ? "*" : portion.getRawText();
	}

	/**
	 * Gives the same result as one paragraph of getTextWithFields, without any char 13 separators.
	 */
	static String getParagraphText(Paragraph paragraph) {
		com.aspose.slides.platform.core.text.TextBuilder sb = new com.aspose.slides.platform.core.text.TextBuilder();
		Iterator iterator = com.aspose.slides.compat.compat.core.core.core.bridge.compat.CollectionIterators.iteratorOf(paragraph.getPortions());
		while (iterator.hasNext()) {
			Portion portion = (Portion)iterator.next();
			if (portion.getField() == null)
				sb.appendString(portion.getRawText());
			else
				sb.appendChar('*');
		}
		return sb.toString();
	}

	/**
	 * Ensures that the default records exists on this body.
	 */
	void ensureDefaultItems() {
		// add missing default records
		if (findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.autoClass != null ? TextBody.autoClass : (TextBody.autoClass = (new DefaultMarker[] {}).getClass().getComponentType()))) == null
				&& findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.record4002Class != null ? TextBody.record4002Class : (TextBody.record4002Class = (new Record4002[] {}).getClass().getComponentType()))) == null
				&& findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.record4088Class != null ? TextBody.record4088Class : (TextBody.record4088Class = (new Record4088[] {}).getClass().getComponentType()))) == null
				&& findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.record4090Class != null ? TextBody.record4090Class : (TextBody.record4090Class = (new Record4090[] {}).getClass().getComponentType()))) == null
				&& findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.record4089Class != null ? TextBody.record4089Class : (TextBody.record4089Class = (new Record4089[] {}).getClass().getComponentType()))) == null
				&& findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.textHolderRecordClass != null ? TextBody.textHolderRecordClass : (TextBody.textHolderRecordClass = (new TextHolderRecord[] {}).getClass().getComponentType()))) == null
				&& findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.record4087Class != null ? TextBody.record4087Class : (TextBody.record4087Class = (new Record4087[] {}).getClass().getComponentType()))) == null
				&& findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.bodyClass != null ? TextBody.bodyClass : (TextBody.bodyClass = (new TextContentAtom[] {}).getClass().getComponentType()))) != null) {
			// This block runs only when the body has a TextContentAtom but none of DefaultMarker,
			// Record4002, Record4088, Record4090, Record4089, TextHolderRecord or Record4087. A
			// missing FrameStyle then goes first, or at position 1 when a Record1011 exists.
			if (findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.textClass != null ? TextBody.textClass : (TextBody.textClass = (new FrameStyle[] {}).getClass().getComponentType()))) == null) {
				if (findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.record1011Class != null ? TextBody.record1011Class : (TextBody.record1011Class = (new Record1011[] {}).getClass().getComponentType()))) == null)
					items.insertItem(0, new FrameStyle(this));
				else
					items.insertItem(1, new FrameStyle(this));
			}

			// The FrameStyle is inserted before this index is taken, so the TextRecord still lands
			// directly after the TextContentAtom. The enclosing condition guarantees that atom is
			// present.
			if (findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.textRecordClass != null ? TextBody.textRecordClass : (TextBody.textRecordClass = (new TextRecord[] {}).getClass().getComponentType()))) == null) {
				items.insertItem(indexOfItem(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.bodyClass != null ? TextBody.bodyClass : (TextBody.bodyClass = (new TextContentAtom[] {}).getClass().getComponentType()))) + 1, new TextRecord(this));
			}

			// Without a Record4082 the TextSpecInfoAtom is appended. Otherwise it takes
			// Record4082's index, which places it just before that record.
			if (findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.textSpecClass != null ? TextBody.textSpecClass : (TextBody.textSpecClass = (new TextSpecInfoAtom[] {}).getClass().getComponentType()))) == null) {
				if (findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.record4082Class != null ? TextBody.record4082Class : (TextBody.record4082Class = (new Record4082[] {}).getClass().getComponentType()))) == null)				
					items.addItem(new TextSpecInfoAtom(this));
				else
					items.insertItem(indexOfItem(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.record4082Class != null ? TextBody.record4082Class : (TextBody.record4082Class = (new Record4082[] {}).getClass().getComponentType()))), new TextSpecInfoAtom(this));
			}
		}

		// create default paragraph
		if (getText().length() == 0) {
			// Runs only when the joined paragraph text is empty, which includes the case of no
			// paragraphs at all.
			char[] sep = new char[] { (char)13 };
			TextContentAtom bodyAtom = (TextContentAtom)findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.bodyClass != null ? TextBody.bodyClass : (TextBody.bodyClass = (new TextContentAtom[] {}).getClass().getComponentType())));

			// A TextContentAtom is created only when none exists, no DefaultMarker is present, a
			// FrameStyle is present and a parent is set. The new atom goes directly after the
			// FrameStyle.
			if (bodyAtom == null
					&& findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.autoClass != null ? TextBody.autoClass : (TextBody.autoClass = (new DefaultMarker[] {}).getClass().getComponentType()))) == null
					&& findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.textClass != null ? TextBody.textClass : (TextBody.textClass = (new FrameStyle[] {}).getClass().getComponentType()))) != null
					&& parent != null) {
				// Only the parent's first body is checked; a Record1011 there stops the
				// TextContentAtom from being added.
				TextBody parentBody = (TextBody)parent.bodies.get_Item(0);

				if (parentBody.findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.record1011Class != null ? TextBody.record1011Class : (TextBody.record1011Class = (new Record1011[] {}).getClass().getComponentType()))) == null) {
					items.insertItem(indexOfItem(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.textClass != null ? TextBody.textClass : (TextBody.textClass = (new FrameStyle[] {}).getClass().getComponentType()))) + 1, new TextContentAtom(this));
					// Fetched again so the paragraph split below can use the newly inserted atom.
					bodyAtom = (TextContentAtom)findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.bodyClass != null ? TextBody.bodyClass : (TextBody.bodyClass = (new TextContentAtom[] {}).getClass().getComponentType())));
				}
			}

			TextRecord textRecord = (TextRecord)findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.textRecordClass != null ? TextBody.textRecordClass : (TextBody.textRecordClass = (new TextRecord[] {}).getClass().getComponentType())));
			// These two refresh steps run even when paragraphs already exist, as long as their
			// text is empty.
			if (textRecord != null)
				textRecord.loadData();

			TextSpecInfoAtom textSpecInfoAtom = (TextSpecInfoAtom)findItemByType(com.aspose.slides.runtime.util.ClassUtil.toType(TextBody.textSpecClass != null ? TextBody.textSpecClass : (TextBody.textSpecClass = (new TextSpecInfoAtom[] {}).getClass().getComponentType())));
			if (textSpecInfoAtom != null)
				textSpecInfoAtom.refresh();

			// Paragraphs are built from the atom only if none exist yet, so a body that has empty
			// paragraphs keeps them.
			if (paragraphs.getCount() == 0 && bodyAtom != null && bodyAtom.getText() != null) {
				String text = bodyAtom.getText();
				int index;

				// Each char 13 ends one paragraph that holds a single portion, and the text after
				// the last separator always becomes a final paragraph. So A, char 13, B gives
				// paragraphs A and B. A trailing char 13 adds an extra empty paragraph, and an
				// empty string gives one empty paragraph.
				for (;(index = com.aspose.slides.arrays.StringHelper.indexOfAny(text, sep)) > -1; text = com.aspose.slides.arrays.StringHelper.dropFirst(text, index + 1)) {
					Paragraph p = new Paragraph(0);
					p.getPortions().add(new Portion(
							com.aspose.slides.arrays.StringHelper.substring(text, 0, index), 0));
					paragraphs.add(p);
				}
				Paragraph p = new Paragraph(0);
				p.getPortions().add(new Portion(text, 0));
				paragraphs.add(p);
			}
		}
	}

	/**
	 * Class caches that ensureDefaultItems fills on first use from an empty array's component type
	 * and then reuses. The names do not always match the class held: textClass holds FrameStyle,
	 * bodyClass holds TextContentAtom and autoClass holds DefaultMarker.
	 */
	static Class autoClass;
	
	static Class textHolderRecordClass;
	
	static Class record4002Class;
	
	static Class record4089Class;
	
	static Class textClass;
	
	static Class textSpecClass;
	
	static Class bodyClass;
	
	static Class record4087Class;
	
	static Class record1011Class;
	
	static Class record4082Class;
	
	static Class textRecordClass;
	
	static Class record4088Class;
	
	static Class record4090Class;
}
