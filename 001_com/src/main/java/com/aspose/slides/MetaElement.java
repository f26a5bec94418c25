/*
 * Links each parsed ODF metadata element to a named slot on the owning OdfMetaData. The
 * constructor looks up the element's local name and stores the new object in the matching field,
 * so later reads and writes of that property go through it.
 */
package com.aspose.slides;

import com.aspose.slides.formula.eval.XmlDocument2;
import com.aspose.slides.runtime.util.StringIndexMap;

class MetaElement extends OdfElement
{
	/**
	 * OdfMetaData registers these names by array index, pairing each index with its dc or meta
	 * namespace, so this order must stay in step with that registration.
	 */
	static final String[] metaNames = {"generator", "title", "description", "subject", "keyword", "initial-creator", "creator", "printed-by", "creation-date", "date", "print-date",
	  "editing-cycles", "editing-duration", "language", "object-count"};
	/**
	 * The case numbers below follow positions in this map, not in metaNames; for example "date" is
	 * 14 here but 9 in metaNames.
	 */
	private static final StringIndexMap nameIndex = new StringIndexMap(new String[]{"title", "generator", "description", "subject",
	  "keyword", "initial-creator", "creator", "printed-by", "creation-date", "print-date", "editing-cycles", "editing-duration", "language", "object-count", "date"});

	// Registers the new element in the matching field of the owning OdfMetaData.
	public MetaElement(String namespaceURI, String nameLocal, String nameQualified, XmlDocument2 document)
	{
		// The base constructor runs first, so the element is fully built before the document field
		// points at it.
		super(namespaceURI, nameLocal, nameQualified, document);
		switch(nameIndex.indexOf(nameLocal))
		{
			case 0:
				((OdfMetaData)document).title = this;
				break;
			case 1:
				((OdfMetaData)document).generator = this;
				break;
			case 2:
				((OdfMetaData)document).description = this;
				break;
			case 3:
				((OdfMetaData)document).subject = this;
				break;
			case 4:
				((OdfMetaData)document).keyword = this;
				break;
			case 5:
				((OdfMetaData)document).initialCreator = this;
				break;
			case 6:
				((OdfMetaData)document).creator = this;
				break;
			case 7:
				((OdfMetaData)document).printedBy = this;
				break;
			case 8:
				((OdfMetaData)document).creationDate = this;
				break;
			case 9:
				((OdfMetaData)document).printDate = this;
				break;
			case 10:
				((OdfMetaData)document).editingCycles = this;
				break;
			case 11:
				((OdfMetaData)document).editingDuration = this;
				break;
			case 12:
				((OdfMetaData)document).language = this;
				break;
			case 13:
				((OdfMetaData)document).objectCount = this;
			  break;
			case 14:
			  ((OdfMetaData)document).date = this;
			  break;
		}
	}
}
