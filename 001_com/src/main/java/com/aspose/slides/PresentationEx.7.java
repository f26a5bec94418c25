package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.internal.internal.system.system.system.util.internal.BitMath;
import com.aspose.slides.internal.internal.system.system.system.util.internal.CollectionIterators;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.pa2137a2a.pbdb106a0.streams.ByteBuffer2;
import com.aspose.slides.ms.system.ms.SharedState;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.ms.system.xml.XmlWriter;
import com.aspose.slides.runtime.util.StringIndexMap;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

// Part 7 of 8 of the PresentationEx class. This part covers cloning and copying slides, giving
// each copied part a unique name. Members declared in other parts that this part uses:
//   private static final IDictionary contentTypeSet
//   private static void collectPartsExcluding(PptxPresentationReader reader, PartLock relationships, IDictionary dictionary, Hashtable hashtable)
//   private static void collectFilteredParts(PptxPresentationReader reader, PartLock relationships, IDictionary dictionary, Hashtable hashtable)
//   static void fixRelationshipIds(OoxmlElementBase element)
//   public SlideExCollection getSlides()
//   BaseSlideEx cloneSlide(BaseSlideEx slide, PackagePartData part)
public final class PresentationEx implements Disposable {
    static final String resourcesPath = "com/aspose/slides/resources/";
    PptxPresentationReader opcPackage;
    ImageExCollection images;
    private AudioExCollection audios;
    private VideoExCollection videos;
    SharedState sharedState = new SharedState();
    DocumentState documentState = new DocumentState();
    PresentationData binaryData = new PresentationData();
    StyleRegistry contentTypes2;
    private long hashPrefix;
    static final char[] pathSeparators = {'/', '.'};
    private static final Hashtable knownRootTypes = PartLock.fromNames(new String[] {"notesMaster", "notesSlide",
            "slide", "slideLayout", "slideMaster", "comments" });
    static final Class[] constructorParameterTypes;
    private static final StringIndexMap contentTypeIndex;

    public TagExCollection getTags() {
        return binaryData.tags;
    }

    /**
     * Linear scan over the slides; returns null when no slide has the id.
     */
    public SlideEx getSlideById(long slideId) {
        for (int index = 0; index < getSlides().getCount(); index++) {
            if (getSlides().get_Item(index).getSlideId() == slideId) {
                return getSlides().get_Item(index);
            }
        }
        return null;
    }

    int getIdSeed() {
        return opcPackage.nextId();
    }

    /**
     * The counter is read and bumped under the instance lock, so concurrent callers never get the
     * same id. The value returned is the one before the increment.
     */
    long nextUniqueId() {
        long id;
        synchronized (this) {
            id = hashPrefix++;
        }
        return id;
    }

    PackagePartData findPart(String folderName, String sourceName, String name) {
        return opcPackage.createPart(folderName, sourceName, name);
    }

    /**
     * Copies a slide from another presentation into this one. Identical parts already present are
     * reused, and the others are copied under free names. Relationship targets are then rewritten
     * to the new names.
     */
    BaseSlideEx cloneSlide(BaseSlideEx slide) {
        ExportSettings settings = new ExportSettings(null, null);
        settings.counter = 2;
        slide.writeParts(settings);
        slide.getElement().saveRelationships();
        // Each style named by a GUID in the export mappings is copied from the source
        // presentation's contentTypes2 into this one.
        Iterator partChecksumEnumerator = CollectionIterators.iterator(settings.mappings);
        while (partChecksumEnumerator.hasNext()) {
            DictionaryEntry entry = (DictionaryEntry) partChecksumEnumerator.next();
            contentTypes2.copyStyle(((Guid) entry.getKey()).getValue(), slide.getPresentation().contentTypes2);
        }
        // The name starts with "*newSlide_" and takes the next id from the package.
        PackagePartData newSlide = new PackagePartData(StringHelper.format("*newSlide_{0}.xml",
                new Object[] {BitMath.toText(getIdSeed()) }));
        newSlide.entry = new PartWriter(opcPackage);
        newSlide.entry.part = newSlide;
        PptxPresentationReader.cloneSlide(newSlide.entry, slide.getElement());
        PptxPresentationReader reader = slide.getElement().parentReader;
        slide.getElement().getPartRelationships().lock();
        fixRelationshipIds(slide.getElement());
        slide.getElement().getPartRelationships();
        Hashtable mapParts = new Hashtable();
        Hashtable mapNames = new Hashtable();
        ArrayList renamedParts = new ArrayList();
        PackagePartData originalSlideRels = reader
                .getPart(PptxPresentationReader.getRelationshipsPartName(slide.getElement().part.name));
        // mapParts is used as a set. Adding the source slide's relationships makes the
        // relationships loop copy them under the new slide's relationships name.
        mapParts.addItem(originalSlideRels, originalSlideRels);
        String relsName = PptxPresentationReader.getRelationshipsPartName(newSlide.name);
        mapNames.addItem(originalSlideRels.name, relsName);
        collectPartsExcluding(reader, slide.getElement().getPartRelationships(), knownRootTypes, mapParts);
        for (Iterator partKeyEnumerator = CollectionIterators.iterator(mapParts.getKeys()); partKeyEnumerator.hasNext();) {
            PackagePartData part = (PackagePartData) partKeyEnumerator.next();
            // Relationship parts are handled after all other parts have names.
            if (part.reader != null) {
                continue;
            }
            long checksum = part.getChecksum();
            PackagePartData externalPart = null;
            // Only unloaded, non-relationship parts with a non-negative checksum and a content
            // type outside contentTypeSet can be matched to an existing part. Every other part
            // always gets a new name.
            if (checksum >= 0L && part.entry == null && part.reader == null && !contentTypeSet.contains(part.path)) {
                if (part.data == null) {
                    part.loadData(reader.zipPackage);
                }
                // Look for an identical part already in this presentation
                for (Iterator newPartEnumerator = CollectionIterators.iterator(opcPackage.partsByName.getValues());
                        newPartEnumerator.hasNext();) {
                    PackagePartData newPart = (PackagePartData) newPartEnumerator.next();
                    // Checksum, content type and length are compared first, so the byte compare
                    // only runs on likely matches. Only parts without a loaded entry in this
                    // presentation are candidates.
                    if (newPart.entry == null && newPart.getChecksum() == checksum
                            && StringHelper.equalsString(newPart.path, part.path)
                            && newPart.getLength() == part.getLength()) {
                        if (newPart.data == null) {
                            newPart.loadData(opcPackage.zipPackage);
                        }
                        int i = 0;
                        // A reused part must agree byte for byte. A mismatch stops the loop with i
                        // below the length, so the candidate is skipped and the search goes on.
                        for (; i < newPart.data.length && newPart.data[i] == part.data[i]; i++) {
                            ;
                        }
                        if (i == newPart.data.length) {
                            externalPart = newPart;
                            break;
                        }
                    }
                }
            } else if (part.entry != null) {
                // A loaded part is written back to bytes so the copy reflects its in-memory state.
                // Only the listed tags and content types may be loaded here; any other loaded part
                // throws PptxEditException.
                if (part.tag instanceof ThemeEx) {
                    ((MasterThemeEx) part.tag).refresh();
                } else if (!(part.tag instanceof OverrideThemeEx || part.tag instanceof TagExCollection
                        || "application/vnd.openxmlformats-officedocument.vmlDrawing".equals(part.path)
                        || "application/vnd.openxmlformats-officedocument.drawingml.chart+xml".equals(part.path)
                        || part.tag instanceof ControlExPropertiesCollection
                        || "application/vnd.ms-office.drawingml.diagramDrawing+xml".equals(part.path)
                        || "application/vnd.openxmlformats-officedocument.drawingml.diagramColors+xml".equals(part.path)
                        || "application/vnd.openxmlformats-officedocument.drawingml.diagramStyle+xml".equals(part.path)
                        || "application/vnd.openxmlformats-officedocument.drawingml.diagramLayout+xml".equals(part.path)
                        || "application/vnd.openxmlformats-officedocument.drawingml.diagramData+xml".equals(part.path)
                        || "application/vnd.openxmlformats-officedocument.themeOverride+xml".equals(part.path)
                        || "application/vnd.openxmlformats-officedocument.drawingml.chartshapes+xml".equals(part.path))) {
                    throw new PptxEditException(
                            StringHelper.format("Internal cloning error: loaded document found. Path = \"{0}\".",
                                    new Object[] {part.name }));
                }
                // Relationships are saved before the XML is written so the ids in the output match
                // them.
                part.entry.saveRelationships();
                ByteBuffer2 bytes = new ByteBuffer2();
                XmlWriter writer = new XmlWriter(bytes,
                        RoundingMode.defaultEncoding());
                part.entry.writeTo(writer);
                writer.close();
                part.data = bytes.toByteArray();
            }
            if (externalPart == null) {
                // Free name: the name without its trailing digits, a counter, then the extension
                int pos = StringHelper.lastIndexOfAny(part.name, pathSeparators);
                if (pos < 0 || part.name.charAt(pos) == '/') {
                    pos = part.name.length();
                }

                String tail = StringHelper.dropFirst(part.name, pos);
                pos--;
                for (; pos >= 0 && part.name.charAt(pos) >= '0' && part.name.charAt(pos) <= '9'; pos--) {
                }

                String head = StringHelper.substring(part.name, 0, pos + 1);
                int num = 1;
                String newPartName;
                do {
                    newPartName = StringHelper.concatObjects(new Object[] {head, BitMath.toText(num++), tail });
                } while (opcPackage.partsByName.containsKey(newPartName));

                if (part.data == null) {
                    part.loadData(reader.zipPackage);
                }
                externalPart = new PackagePartData(newPartName, part.data);
                externalPart.path = part.path;
                opcPackage.partsByName.addItem(newPartName, externalPart);
                // The relationships name is mapped as well, so the relationships loop below can
                // find where the copied relationships of this part go.
                mapNames.addItem(part.name, newPartName);
                mapNames.addItem(PptxPresentationReader.getRelationshipsPartName(part.name),
                        PptxPresentationReader.getRelationshipsPartName(newPartName));
                if (part.entry != null) {
                    Constructor ctor;
                    try {
                        // The copy gets a fresh element of the same runtime class, built through
                        // its constructor taking constructorParameterTypes. Reflection failures
                        // are rethrown unchecked.
                        ctor = ObjectHelper.getType(part.entry).toClass().getDeclaredConstructor(constructorParameterTypes);
                    } catch (SecurityException e) {
                        throw new RuntimeException(e);
                    } catch (NoSuchMethodException e) {
                        throw new RuntimeException(e);
                    }

                    try {
                        externalPart.entry = (OoxmlElementBase) ctor.newInstance(opcPackage);
                    } catch (IllegalArgumentException e) {
                        throw new RuntimeException(e);
                    } catch (InstantiationException e) {
                        throw new RuntimeException(e);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e);
                    }

                    opcPackage.loadXmlPart(externalPart.entry, newPartName, part.entry.parentDocument, part.entry.isOpen, part.entry.isDirty, false);
                    externalPart.entry.isDirty = part.entry.isDirty;
                    // Renamed loaded parts get their relationships attached only after every
                    // copied relationships part has been registered.
                    renamedParts.addItem(externalPart);
                }
            } else {
                // A reused part maps to the existing name. Its relationships name is not mapped,
                // so the relationships loop below makes no copy for it and the existing part keeps
                // its own.
                mapNames.addItem(part.name, externalPart.name);
            }

            // Media are registered once per part name. A reused part may already be in the
            // collection.
            if (part.tag instanceof ImageEx) {
                if (!images.contains(externalPart.name)) {
                    images.add(new ImageEx(externalPart, opcPackage));
                }
            } else if (part.tag instanceof VideoEx) {
                if (!videos.contains(externalPart.name)) {
                    videos.add(new VideoEx(externalPart, opcPackage));
                }
            }

            if (part.tag instanceof AudioEx) {
                if (!audios.contains(externalPart.name)) {
                    audios.add(new AudioEx(externalPart, opcPackage));
                }
            }
        }

        for (Iterator relEntryEnumerator = CollectionIterators.iterator(mapParts.getKeys()); relEntryEnumerator.hasNext();) {
            PackagePartData relEntry = (PackagePartData) relEntryEnumerator.next();
            if (relEntry.reader == null) {
                continue;
            }
            // Only relationship parts named in mapNames are copied: the slide's own and those of
            // renamed parts.
            String mappedName = (String) mapNames.get_Item(relEntry.name);
            if (mappedName == null) {
                continue;
            }
            PackagePartData relPart = new PackagePartData(mappedName);
            relPart.reader = new PartLock(relEntry.reader);
            relPart.path = "application/vnd.openxmlformats-package.relationships+xml";
            for (Iterator relLinkEnumerator = CollectionIterators.iterator(relPart.reader); relLinkEnumerator.hasNext();) {
                ResourceLink link = (ResourceLink) relLinkEnumerator.next();
                // Links of kind 1 keep their target unchanged.
                if (link.getKind() == 1) {
                    continue;
                }
                String newLinkName = (String) mapNames.get_Item(link.getName());
                if (newLinkName == null) {
                    // Targets that were not copied or reused are set to "*", because the original
                    // target lives in the source package.
                    newLinkName = "*";
                }
                link.setName(newLinkName);
            }
            opcPackage.partsByName.addItem(relPart.name, relPart);
        }

        // This must run after the relationships loop, because it looks up the copied relationships
        // parts by their new names.
        for (Iterator partEnumerator3 = CollectionIterators.iterator(renamedParts); partEnumerator3.hasNext();) {
            PackagePartData part = (PackagePartData) partEnumerator3.next();
            PackagePartData partRels = opcPackage.getPart(PptxPresentationReader.getRelationshipsPartName(part.name));
            if (partRels != null) {
                part.entry.setPartRelationships(partRels.reader);
            }

            // Only content types at index 0 of contentTypeIndex are wrapped in a TagExCollection.
            switch (contentTypeIndex.indexOf(part.path)) {
            case 0:
                new TagExCollection(part.entry);
                break;
            }
        }

        // The new slide's relationships part was registered under relsName by the relationships
        // loop, so this lookup must come after it.
        newSlide.entry.partRelationships = opcPackage.getPart(relsName).reader;
        newSlide.entry.processChildren();
        newSlide.entry.applyRelationships();
        opcPackage.partsByName.addItem(newSlide.name, newSlide);
        // Registration of the new slide is finished by the two-argument cloneSlide.
        return cloneSlide(slide, newSlide);
    }

    /**
     * Copies a slide within this presentation. Every collected part gets a new name; nothing is
     * matched against existing parts.
     */
    BaseSlideEx copySlide(BaseSlideEx slide) {
        ExportSettings settings = new ExportSettings(null, null);
        settings.counter = 1;
        slide.writeParts(settings);
        slide.getElement().saveRelationships();
        PackagePartData newSlide = new PackagePartData(
                StringHelper.concatObjects(new Object[] {"*newSlide_", BitMath.toText(getIdSeed()), ".xml" }));
        newSlide.entry = new PartWriter(opcPackage);
        newSlide.entry.part = newSlide;
        PptxPresentationReader.cloneSlide(newSlide.entry, slide.getElement());
        PartLock partRels = slide.getElement().getPartRelationships();
        partRels.lock();
        fixRelationshipIds(slide.getElement());
        PackagePartData originalSlideRels = opcPackage
                .getPart(PptxPresentationReader.getRelationshipsPartName(slide.getElement().part.name));
        Hashtable mapParts = new Hashtable();
        Hashtable mapNames = new Hashtable();
        mapParts.addItem(originalSlideRels, originalSlideRels);
        String relsName = PptxPresentationReader.getRelationshipsPartName(newSlide.name);
        mapNames.addItem(originalSlideRels.name, relsName);
        collectFilteredParts(opcPackage, slide.getElement().partRelationships, contentTypeSet, mapParts);
        // Relationship parts wait for the second loop, which needs every part's new name.
        for (Iterator partKeyEnumerator = CollectionIterators.iterator(mapParts.getKeys()); partKeyEnumerator.hasNext();) {
            PackagePartData part = (PackagePartData) partKeyEnumerator.next();
            if (part.reader != null) {
                continue;
            }
            // Free name: the name without its trailing digits, a counter, then the extension
            int pos = StringHelper.lastIndexOfAny(part.name, pathSeparators);
            if (pos < 0 || part.name.charAt(pos) == '/') {
                pos = part.name.length();
            }

            String tail = StringHelper.dropFirst(part.name, pos);
            pos--;
            for (; pos >= 0 && part.name.charAt(pos) >= '0' && part.name.charAt(pos) <= '9'; pos--) {
            }
            String head = StringHelper.substring(part.name, 0, pos + 1);
            int num = 1;
            String newPartName;
            do {
                newPartName = StringHelper.concatObjects(new Object[] {head, BitMath.toText(num++), tail });
            } while (opcPackage.partsByName.containsKey(newPartName));

            if (part.entry != null) {
                part.entry.saveRelationships();
                ByteBuffer2 bytes = new ByteBuffer2();
                XmlWriter writer = new XmlWriter(bytes,
                        RoundingMode.defaultEncoding());
                part.entry.writeTo(writer);
                writer.close();
                part.data = bytes.toByteArray();
            }

            if (part.data == null) {
                part.loadData(opcPackage.zipPackage);
            }

            PackagePartData newPart = new PackagePartData(newPartName, part.data);
            opcPackage.addPart(newPart);
            newPart.path = part.path;
            if (part.entry != null) {
                Constructor ctor;
                try {
                    ctor = ObjectHelper.getType(part.entry).toClass().getDeclaredConstructor(constructorParameterTypes);
                } catch (SecurityException e) {
                    throw new RuntimeException(e);
                } catch (NoSuchMethodException e) {
                    throw new RuntimeException(e);
                }

                try {
                    newPart.entry = (OoxmlElementBase) ctor.newInstance(opcPackage);
                } catch (IllegalArgumentException e) {
                    throw new RuntimeException(e);
                } catch (InstantiationException e) {
                    throw new RuntimeException(e);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e) {
                    throw new RuntimeException(e);
                }

                opcPackage.loadXmlPart(newPart.entry, newPartName, part.entry.parentDocument, part.entry.isOpen, part.entry.isDirty, false);
                // The copy first shares the original's relationships. The loop below repoints them
                // once the copied relationships exist.
                newPart.entry.setPartRelationships(part.entry.getPartRelationships());
                newPart.entry.isDirty = part.entry.isDirty;
                if (part.tag instanceof TagExCollection) {
                    new TagExCollection(newPart.entry);
                }
            }

            mapNames.addItem(part.name, newPartName);
            mapNames.addItem(PptxPresentationReader.getRelationshipsPartName(part.name),
                    PptxPresentationReader.getRelationshipsPartName(newPartName));
        }

        for (Iterator partKeyEnumerator2 = CollectionIterators.iterator(mapParts.getKeys()); partKeyEnumerator2.hasNext();) {
            PackagePartData part2 = (PackagePartData) partKeyEnumerator2.next();
            if (part2.reader == null) {
                continue;
            }
            PackagePartData relsPart = new PackagePartData((String) mapNames.get_Item(part2.name));
            relsPart.reader = new PartLock(part2.reader);
            relsPart.path = "application/vnd.openxmlformats-package.relationships+xml";
            relsPart.reader.setLocked(true);
            for (Iterator relLinkEnumerator = CollectionIterators.iterator(relsPart.reader); relLinkEnumerator.hasNext();) {
                ResourceLink link = (ResourceLink) relLinkEnumerator.next();
                if (link.getKind() == 1) {
                    continue;
                }
                String newLinkName = (String) mapNames.get_Item(link.getName());
                // Unlike cloneSlide, an unmapped target keeps its name, since the copy stays in
                // the same package as that target.
                if (newLinkName == null) {
                    continue;
                }
                link.setName(newLinkName);
            }
            opcPackage.partsByName.addItem(relsPart.name, relsPart);
        }

        // Runs after the relationships loop so the copied relationships parts can be found by
        // name.
        for (Iterator partKeyEnumerator3 = CollectionIterators.iterator(mapParts.getKeys()); partKeyEnumerator3.hasNext();) {
            PackagePartData part3 = (PackagePartData) partKeyEnumerator3.next();
            if (part3.entry == null || part3.entry.partRelationships == null) {
                continue;
            }
            String newPartRelsName = PptxPresentationReader
                    .getRelationshipsPartName((String) mapNames.get_Item(part3.name));
            PackagePartData relsPart = opcPackage.getPart(newPartRelsName);
            if (relsPart != null) {
                part3.entry.partRelationships = relsPart.reader;
            }
        }

        newSlide.entry.partRelationships = opcPackage.getPart(relsName).reader;
        newSlide.entry.processChildren();
        newSlide.entry.applyRelationships();
        opcPackage.partsByName.addItem(newSlide.name, newSlide);
        return cloneSlide(slide, newSlide);
    }
}
