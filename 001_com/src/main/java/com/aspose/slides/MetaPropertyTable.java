/*
 * Builds the name-to-key table for MetaPropertyKeys, where each addEntry pairs a property name
 * with its constant, e.g. "title" with 1.
 */
package com.aspose.slides;

import com.aspose.slides.arrays.ColorEnumBase;

final class MetaPropertyTable extends ColorEnumBase {

  MetaPropertyTable(Class enumBase, Class uint32Base) {
    // The base is given the key class and the Integer value type before any entry is added.
    super(enumBase, uint32Base);
    addEntry("generator", MetaPropertyKeys.generatorKey);
    addEntry("title", MetaPropertyKeys.titleKey);
    addEntry("description", MetaPropertyKeys.descriptionKey);
    addEntry("subject", MetaPropertyKeys.subjectKey);
    // The name is plural "keywords", while the ODF element that setProperty writes for this key is
    // "keyword".
    addEntry("keywords", MetaPropertyKeys.keywordsKey);
    addEntry("creator", MetaPropertyKeys.creatorKey);
    addEntry("lastModifiedBy", MetaPropertyKeys.lastModifiedByKey);
    addEntry("lastPrintedBy", MetaPropertyKeys.lastPrintedByKey);
    addEntry("created", MetaPropertyKeys.createdKey);
    addEntry("modified", MetaPropertyKeys.modifiedKey);
    addEntry("printed", MetaPropertyKeys.printedKey);
    addEntry("revision", MetaPropertyKeys.revisionKey);
    addEntry("totalTime", MetaPropertyKeys.totalTimeKey);
    addEntry("language", MetaPropertyKeys.languageKey);
    addEntry("objectCount", MetaPropertyKeys.objectCountKey);
  }

}
