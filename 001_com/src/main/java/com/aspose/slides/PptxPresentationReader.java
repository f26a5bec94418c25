/*
 * Opens an Open Packaging Conventions presentation package from a zip and indexes each
 * non-directory entry as a PackagePartData, keyed case-insensitively by name. It then assigns
 * content types from [Content_Types].xml, parses the relationship parts, and loads each recognised
 * part into its typed object, validating it when a compiled schema is available. A static
 * initializer compiles the schemas from the bundled schemas.zip resource and reads the table
 * styles and empty slide from templates.zip, so every instance shares them. After loading, the
 * reader also works as a registry that later code extends with new parts, unique names and ids,
 * and template-based parts taken from a process-wide cache. Relationship parts must be parsed
 * before the parts they describe, because loadXmlPart attaches each part's relationships as it
 * loads.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.CaseInsensitiveComparer;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.Collections.SortedList;

import java.util.Iterator;

class PptxPresentationReader
{
	/**
	 * Holds the schema file name most recently handed to loadParts; it is static, so all instances
	 * share it.
	 */
	private static String currentPartName = "";
	/**
	 * Filled once by the static initializer from tableStyles.xml in templates.zip; it is created
	 * with a null owner.
	 */
	static XmlPart tableStylesDocument = new XmlPart(null);
	/**
	 * Raw bytes of emptySlide.xml from templates.zip, read once at class load and parsed on demand
	 * by loadDefaultSlide.
	 */
	static byte[] emptySlideBytes;
	/**
	 * Source for nextId; it starts at 0 and only grows, so ids from one reader repeat only if the
	 * int wraps.
	 */
	private int idCounter = 0;
	private static com.aspose.slides.runtime.system.xml.SchemaHandler loadContext = new PartLoadHandler();
	com.aspose.slides.system.zip.ZipArchive zipPackage = null;
	/**
	 * Every package part, keyed by its name with an invariant case-insensitive comparer, so
	 * "/PPT/a.xml" and "/ppt/a.xml" resolve to the same entry; the values are PackagePartData.
	 */
	SortedList partsByName;
	/**
	 * Names queued for removal from partsByName at the end of loadPackage; it is null outside that
	 * method.
	 */
	private ArrayList removedPartNames;
	ContentTypes presentationPart;
	/**
	 * Receives the SlideMasterPart built for slide-type parts, because index 5 in the loadPackage
	 * switch keeps the default destination.
	 */
	ArrayList otherParts;
	ArrayList layoutParts;
	ArrayList masterParts;
	ArrayList notesSlideParts;
	ArrayList notesMasterParts;
	ArrayList handoutMasterParts;
	/**
	 * ImageEx wrappers for parts whose content type is one of the six image types.
	 */
	ArrayList imageParts;
	/**
	 * XmlParts at content type index 14 whose load succeeded; failed ones are not added.
	 */
	ArrayList embeddedParts;
	/**
	 * XmlParts at content type index 16, added after they load.
	 */
	ArrayList tagParts;
	PresPropsPart presPropsPart;
	ThemePart themePart;
	CommentAuthorsPart commentAuthorsPart;
	ChartPart chartPart;
	/**
	 * Compiled by the static initializer. loadParts returns null on any failure, and a null schema
	 * makes createXmlReader return a plain reader, so parts read with it are parsed without
	 * validation.
	 */
	private static com.aspose.slides.runtime.system.xml.SchemaSet presentationSchema;
	private static com.aspose.slides.runtime.system.xml.SchemaSet slideSchema;
	private static com.aspose.slides.runtime.system.xml.SchemaSet contentTypesSchema;
	private static com.aspose.slides.runtime.system.xml.SchemaSet relationshipsSchema;
	private static com.aspose.slides.runtime.system.xml.SchemaSet tableStylesSchema;
	private static com.aspose.slides.runtime.system.xml.SchemaSet styleSheetSchema;
	/**
	 * Declared null and passed to loadXml as it is, so parts loaded with it, like those using the
	 * other schema fields set to null, are parsed without validation.
	 */
	private static com.aspose.slides.runtime.system.xml.SchemaSet themeOverrideSchema = null;
	private static com.aspose.slides.runtime.system.xml.SchemaSet presPropsSchema;
	private static com.aspose.slides.runtime.system.xml.SchemaSet corePropsSchema;
	private static com.aspose.slides.runtime.system.xml.SchemaSet extendedPropsSchema;
	private static com.aspose.slides.runtime.system.xml.SchemaSet customPropsSchema;
	private static com.aspose.slides.runtime.system.xml.SchemaSet tagsSchema;
	private static com.aspose.slides.runtime.system.xml.SchemaSet userTagsSchema;
	private static com.aspose.slides.runtime.system.xml.SchemaSet commentsSchema;
	private static com.aspose.slides.runtime.system.xml.SchemaSet notesSchema = null;
	private static com.aspose.slides.runtime.system.xml.SchemaSet notesMasterSchema = null;
	private static com.aspose.slides.runtime.system.xml.SchemaSet layoutSchema = null;
	private static com.aspose.slides.runtime.system.xml.SchemaSet handoutSchema = null;
	private static com.aspose.slides.runtime.system.xml.SchemaSet drawingSchema = null;
	/**
	 * Relationships of the package root ("/_rels/.rels"), from which loadPackage takes the
	 * officeDocument target.
	 */
	PartLock rootRelationships;
	ContentTypesDocument contentTypesDocument;
	/**
	 * Parallel arrays: defaultExtensions[i] is a lower-cased extension with a leading dot, such as
	 * ".xml", whose Default content type is defaultContentTypes[i], in document order.
	 */
	String[] defaultExtensions;
	String[] defaultContentTypes;
	/**
	 * Process-wide cache of TemplateEntry keyed by exact-case template file name; only entries
	 * found in templates.zip are stored.
	 */
	private static final Hashtable templateCache = new Hashtable(com.aspose.slides.arrays.StringComparer.getCultureCaseSensitive());
	/**
	 * Built lazily from the [Content_Types].xml inside templates.zip when the first existing
	 * template is loaded, then reused for every later lookup.
	 */
	static IDictionary templateContentTypes = null;
	final static String presentationMainType = "application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml";
	final static String slideMasterType = "application/vnd.openxmlformats-officedocument.presentationml.slideMaster+xml";
	final static String slideLayoutType = "application/vnd.openxmlformats-officedocument.presentationml.slideLayout+xml";
	final static String notesSlideType = "application/vnd.openxmlformats-officedocument.presentationml.notesSlide+xml";
	final static String slideType = "application/vnd.openxmlformats-officedocument.presentationml.slide+xml";
	final static String relationshipsType = "application/vnd.openxmlformats-package.relationships+xml";
	final static String handoutMasterType = "application/vnd.openxmlformats-officedocument.presentationml.handoutMaster+xml";
	final static String notesMasterType = "application/vnd.openxmlformats-officedocument.presentationml.notesMaster+xml";
	final static String tableStylesType = "application/vnd.openxmlformats-officedocument.presentationml.tableStyles+xml";
	final static String themeType = "application/vnd.openxmlformats-officedocument.theme+xml";
	final static String themeOverrideType = "application/vnd.openxmlformats-officedocument.themeOverride+xml";
	final static String corePropertiesType = "application/vnd.openxmlformats-package.core-properties+xml";
	final static String presPropsType = "application/vnd.openxmlformats-officedocument.presentationml.presProps+xml";
	final static String extendedPropertiesType = "application/vnd.openxmlformats-officedocument.extended-properties+xml";
	final static String customPropertiesType = "application/vnd.openxmlformats-officedocument.custom-properties+xml";
	final static String commentAuthorsType = "application/vnd.openxmlformats-officedocument.presentationml.commentAuthors+xml";
	final static String commentsType = "application/vnd.openxmlformats-officedocument.presentationml.comments+xml";
	final static String vmlDrawingType = "application/vnd.openxmlformats-officedocument.vmlDrawing";
	final static String chartType = "application/vnd.openxmlformats-officedocument.drawingml.chart+xml";
	final static String oleObjectType = "application/vnd.openxmlformats-officedocument.oleObject";
	final static String tagsType = "application/vnd.openxmlformats-officedocument.presentationml.tags+xml";
	final static String jpegType = "image/jpeg";
	final static String pngType = "image/png";
	final static String gifType = "image/gif";
	final static String tiffType = "image/tiff";
	final static String emfType = "image/x-emf";
	final static String wmfType = "image/x-wmf";

	final static String wavType = "audio/wav";

	final static String spreadsheetType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
	final static String excelType = "application/vnd.ms-excel";
	final static String wordDocumentType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
	final static String wordType = "application/msword";
	final static String powerPointType = "application/vnd.ms-powerpoint";
	final static String presentationType = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
	final static String slideLegacyType = "application/vnd.openxmlformats-officedocument.presentationml.slide";
	final static String diagramLayoutType = "application/vnd.openxmlformats-officedocument.drawingml.diagramLayout+xml";
	final static String diagramColorsType = "application/vnd.openxmlformats-officedocument.drawingml.diagramColors+xml";
	final static String diagramDataType = "application/vnd.openxmlformats-officedocument.drawingml.diagramData+xml";
	final static String activeXType = "application/vnd.ms-office.activeX+xml";
	final static String diagramStyleType = "application/vnd.openxmlformats-officedocument.drawingml.diagramStyle+xml";
	final static String diagramDrawingType = "application/vnd.ms-office.drawingml.diagramDrawing+xml";
	final static String chartShapesType = "application/vnd.openxmlformats-officedocument.drawingml.chartshapes+xml";
	final static String viewPropsType = "application/vnd.openxmlformats-officedocument.presentationml.viewProps+xml";
	final static String contentTypesPartName = "/[Content_Types].xml";
	/**
	 * The position of a content type in this array is the case label used by the switch in
	 * loadPackage, so inserting or reordering entries shifts every branch there.
	 */
	private final static com.aspose.slides.runtime.util.StringIndexMap contentTypeIndex = new com.aspose.slides.runtime.util.StringIndexMap(new String[] { slideMasterType, 
		slideLayoutType, 
		notesSlideType, 
		notesMasterType, 
		handoutMasterType, 
		slideType, 
		tableStylesType, 
		activeXType, 
		themeType, 
		themeOverrideType, 
		corePropertiesType, 
		presPropsType, 
		extendedPropertiesType, 
		customPropertiesType, 
		vmlDrawingType, 
		chartType, 
		tagsType, 
		commentAuthorsType, 
		commentsType, 
		diagramLayoutType, 
		diagramColorsType, 
		diagramDataType, 
		diagramStyleType, 
		diagramDrawingType, 
		chartShapesType, 
		viewPropsType, 
		pngType, 
		jpegType, 
		gifType, 
		tiffType, 
		emfType, 
		wmfType });
	/**
	 * Caches the component type of String[] (that is, String.class), which loadPackage uses to
	 * build typed arrays.
	 */
	static Class stringArrayClass;

	static
	{
		// Schema bytes keyed by a URI-like id; loadParts and ZipEntryResolver use these ids to
		// find each xsd.
		SortedList entries = new SortedList();
		com.aspose.slides.streams.Stream zipStream = com.aspose.slides.reflection.BindingFlags.getInstance().createReadableStream(com.aspose.slides.arrays.StringHelper.concatAll(new String[]{"com/aspose/slides/resources/", "schemas.zip"}));
		// Some default locales throw MissingResourceException when asked for ISO3 codes. In that
		// case English is made the default while the schemas compile, and the original locale is
		// put back at the end of this block.
		boolean hasLocale = true;
		java.util.Locale originalCI = java.util.Locale.getDefault();
		try
		{
			try
			{
				hasLocale = java.util.Locale.getDefault().getISO3Language() != null && java.util.Locale.getDefault().getISO3Country() != null;
			}
			catch (java.util.MissingResourceException e)
			{
				hasLocale = false;
			}
			if (!hasLocale)
			{
				java.util.Locale.setDefault(new java.util.Locale("en"));
			}
			com.aspose.slides.system.zip.ZipArchive zip = com.aspose.slides.system.zip.ZipArchive.open(zipStream);
			try
			{
				IEnumerator enumerator = zip.entries();
				while (enumerator.hasNext())
				{
					com.aspose.slides.system.zip.ZipArchiveEntry entry = (com.aspose.slides.system.zip.ZipArchiveEntry)enumerator.next();
					if (entry.isDirectory())
					{
						continue;
					}
					com.aspose.slides.system.zip.ZipEntryStream source = entry.open();
					try
					{
						// Reads the whole entry into a buffer of its declared size; a read that
						// returns 0 stops early and leaves the rest of the buffer zeroed.
						byte[] data = new byte[(int) entry.getSize()];
						int i = 0;
						while (i < data.length)
						{
							int count = source.read(data, i, data.length - i);
							if (count == 0)
							{
								break;
							}
							i += count;
						}
						if (entry.getName().startsWith("http"))
						{
							entries.addItem("http://" + entry.getName().substring(5), data);
						}
						else
						{
							entries.addItem("http://zip/" + entry.getName(), data);
						}
					}
					finally
					{
						if (source != null)
						{
							source.dispose();
						}
					}
				}
			}
			finally
			{
				if (zip != null)
				{
					zip.dispose();
				}
			}
		}
		finally
		{
			if (zipStream != null)
			{
				zipStream.dispose();
			}
		}

		// One handler and one resolver are shared by every compile, so an import inside one xsd
		// resolves to bytes in the same entries table.
		SchemaValidationHandler handler = new SchemaValidationHandler();
		ZipEntryResolver resolver = new ZipEntryResolver(entries);
		// These schemas stay null, so parts loaded with them are parsed without validation.
		presPropsSchema = null;
		extendedPropsSchema = null;
		corePropsSchema = null;
		customPropsSchema = null;
		tagsSchema = null;
		// Each call returns null instead of throwing when compiling fails, so class loading still
		// succeeds, with validation turned off for that schema.
		contentTypesSchema = loadPart("opc-contentTypes.xsd", entries, resolver, handler);
		relationshipsSchema = loadPart("opc-relationships.xsd", entries, resolver, handler);
		presentationSchema = loadPart("pml-presentation.xsd", entries, resolver, handler);
		slideSchema = loadParts(new String[]{"pml-slide.xsd"}, entries, resolver, handler);
		tableStylesSchema = loadPart("dml-tableStyle.xsd", entries, resolver, handler);
		styleSheetSchema = loadPart("dml-stylesheet.xsd", entries, resolver, handler);
		userTagsSchema = loadPart("pml-userDefinedTags.xsd", entries, resolver, handler);
		commentsSchema = loadPart("pml-comments.xsd", entries, resolver, handler);
		// templates.zip supplies the table styles document and the empty slide; both are read once
		// here.
		com.aspose.slides.system.zip.ZipArchive zip = com.aspose.slides.system.zip.ZipArchive.open(com.aspose.slides.reflection.BindingFlags.getInstance().createReadableStream(com.aspose.slides.arrays.StringHelper.concatAll(new String[]{"com/aspose/slides/resources/", "templates.zip"})));
		try
		{
			com.aspose.slides.system.zip.ZipEntryStream source = zip.getEntry("tableStyles.xml").open();
			try
			{
				tableStylesDocument.load(source);
				emptySlideBytes = PackagePartData.readAll(zip, zip.getEntry("emptySlide.xml"));
			}
			finally
			{
				if (source != null)
				{
					source.dispose();
				}
			}
		}
		finally
		{
			if (zip != null)
			{
				zip.dispose();
			}
		}

		// Restores the locale only when it was replaced above.
		if (!hasLocale)
		{
			java.util.Locale.setDefault(originalCI);
		}
	}

	/**
	 * Compiles a schema set from a single xsd name.
	 */
	private static com.aspose.slides.runtime.system.xml.SchemaSet loadPart(String name, IDictionary entries, com.aspose.slides.runtime.system.xml.XmlResolver resolver, com.aspose.slides.runtime.system.xml.ValidationEventHandler sink)
	{
		return loadParts(new String[]{ name }, entries, resolver, sink);
	}

	private static com.aspose.slides.runtime.system.xml.SchemaSet loadParts(String[] names, IDictionary entries, com.aspose.slides.runtime.system.xml.XmlResolver resolver, com.aspose.slides.runtime.system.xml.ValidationEventHandler sink)
	{
		try
		{
			com.aspose.slides.runtime.system.xml.SchemaSet schema = new com.aspose.slides.runtime.system.xml.SchemaSet();
			for (String name : names)
			{
				// Records the schema being compiled in the shared static field before reading it.
				currentPartName = name;

				String id = name;
				if (com.aspose.slides.arrays.StringHelper.indexOfChar(id, ':') < 0)
				{
					id = com.aspose.slides.arrays.StringHelper.concatAll(new String[]{"http://zip/", id});
				}

				byte[] data = (byte[])(entries.get_Item(id));
				com.aspose.slides.runtime.system.xml.Schema reader = com.aspose.slides.runtime.system.xml.Schema.read(new com.aspose.slides.runtime.system.xml.TextXmlReader(id, new com.aspose.slides.streams.ByteBuffer2(data, false)), sink);
				// Compiling before adding lets references to other xsd files resolve through the
				// resolver.
				reader.compile(loadContext, resolver);
				schema.add(reader, resolver);
			}
			return schema;
		}
		catch (Exception e)
		{
			ResourceUtil.ignoreException(e);
			return null;
		}
	}

	/**
	 * Creates an empty reader with no package. Only partsByName exists, so parts can be
	 * registered, but nothing has been loaded.
	 */
	public PptxPresentationReader()
	{
		partsByName = new SortedList(CaseInsensitiveComparer.getDefaultInvariant());
	}

	/**
	 * Opens the package from a stream; when seekable is false, all remaining input is buffered in
	 * memory first. Any failure while opening the zip or loading parts becomes a
	 * PptxUnsupportedFormatException that carries the cause.
	 */
	public PptxPresentationReader(com.aspose.slides.streams.Stream stream, boolean seekable)
	{
		try
		{
			// Converts an ArgumentOutOfRangeException2 raised by parsing "1" into an
			// IllegalArgumentException. This happens before the try below, so it is not wrapped as
			// an unsupported-format error.
			com.aspose.slides.arrays.NumberParser.parse("1");
		}
		catch (com.aspose.slides.arrays.ArgumentOutOfRangeException2 x)
		{
			throw new IllegalArgumentException(x.getMessage());
		}

		// A non-seekable input is copied into memory first, and the copy then replaces stream.
		// canSeek is taken as the sign that the length is known. The initial capacity is only a
		// hint and is 0 unless the remaining length is between 0 and 32767.
		if (!seekable)
		{
			byte[] buffer = new byte[4096];
			//read in chunks
			long len = 0;

			if (stream.canSeek())
			{
				len = stream.getLength() - stream.getPosition();
			}
			if (len > 32767L || len < 0)
			{
				len = 0;
			}
			com.aspose.slides.streams.ByteBuffer2 memStream = new com.aspose.slides.streams.ByteBuffer2((int) len);
			while (true)
			{
				// A read of 0 bytes ends the copy; the buffer is rewound so the zip reader starts
				// at its first byte.
				int n = stream.read(buffer, 0, buffer.length);
				if (n == 0)
				{
					memStream.seek(0, 0);
					stream = memStream;
					break;
				}
				memStream.write(buffer, 0, n);
			}
		}
		try
		{
			zipPackage = com.aspose.slides.system.zip.ZipArchive.open(stream);
			loadPackage();
		}
		catch (Exception ex)
		{
			throw new PptxUnsupportedFormatException("Not a Microsoft PowerPoint 2007 presentation.", ex);
		}
	}

	/**
	 * Opens the package from a file path. If loading throws an unchecked exception, the archive is
	 * disposed before the exception propagates, so the file is not left open.
	 */
	public PptxPresentationReader(String fileName)
	{
		zipPackage = new com.aspose.slides.system.zip.ZipArchive(fileName);
		try
		{
			loadPackage();
		}
		catch (RuntimeException ex)
		{
			zipPackage.dispose();
			throw ex;
		}
	}

	private void loadPackage()
	{
		// Rebuilding the table here discards any parts from an earlier load.
		partsByName = new SortedList(CaseInsensitiveComparer.getDefaultInvariant());
		removedPartNames = new ArrayList();

		Iterator iter = com.aspose.slides.util.util.system.system.system.lang.util.CollectionIterators.iterate(zipPackage);
		while (iter.hasNext())
		{
			com.aspose.slides.system.zip.ZipArchiveEntry entry = (com.aspose.slides.system.zip.ZipArchiveEntry)iter.next();
			if (entry.isDirectory())
			{
				continue;
			}
			PackagePartData p = new PackagePartData(entry);
			partsByName.addItem(p.name, p);
		}

		// Content types are read first because every later step classifies parts by the content
		// type stored in PackagePartData.path.
		contentTypesDocument = new ContentTypesDocument();
		loadXml(contentTypesDocument, "/[Content_Types].xml", contentTypesSchema);
		ContentTypesPart ctp = contentTypesDocument.getTypes();
		ArrayList ext = new ArrayList(), cts = new ArrayList();

		Iterator iter1 = com.aspose.slides.util.util.system.system.system.lang.util.CollectionIterators.iterate(ctp);
		while (iter1.hasNext())
		{
			com.aspose.slides.formula.eval.XmlNode node = (com.aspose.slides.formula.eval.XmlNode)iter1.next();
			DefaultContentType def = node instanceof DefaultContentType ? (DefaultContentType)node : null;
			if (def != null)
			{
				// Extensions are lower-cased on both sides before comparing, so a Default for
				// "PNG" matches "/ppt/media/image1.png". A part that matches several Defaults ends
				// up with the one listed last.
				String e = com.aspose.slides.arrays.StringHelper.concatAll(new String[]{".", com.aspose.slides.arrays.StringHelper.toLowerCurrent(def.getExtension())});
				ext.addItem(e);
				String ct = def.getContentType();
				cts.addItem(ct);

				Iterator iter2 = com.aspose.slides.util.util.system.system.system.lang.util.CollectionIterators.iterate(partsByName.getValues());
				while (iter2.hasNext())
				{
					PackagePartData p = (PackagePartData)iter2.next();
					if (com.aspose.slides.arrays.StringHelper.endsWith(com.aspose.slides.arrays.StringHelper.toLowerCurrent(p.name), e))
					{
						p.path = ct;
					}
				}
			}
		}
		// toArray needs a typed array; the cached component type makes it a String[], so the cast
		// below succeeds.
		Class stringArrayClass = PptxPresentationReader.stringArrayClass;
		if (stringArrayClass == null)
		{
			stringArrayClass = new String[0].getClass().getComponentType();
			PptxPresentationReader.stringArrayClass = stringArrayClass;
		}
		defaultExtensions = (String[])(com.aspose.slides.arrays.AbstractArray.getUnderlying(ext.toArray(com.aspose.slides.runtime.util.ClassUtil.createArray(stringArrayClass))));
		Class stringArrayClass1 = PptxPresentationReader.stringArrayClass;
		if (stringArrayClass1 == null)
		{
			stringArrayClass1 = new String[0].getClass().getComponentType();
			PptxPresentationReader.stringArrayClass = stringArrayClass1;
		}
		defaultContentTypes = (String[])(com.aspose.slides.arrays.AbstractArray.getUnderlying(cts.toArray(com.aspose.slides.runtime.util.ClassUtil.createArray(stringArrayClass1))));

		// Overrides are applied after all Defaults, so a part named in an Override keeps the
		// override type whatever its extension. Names not in the package are ignored.
		Iterator iter3 = com.aspose.slides.util.util.system.system.system.lang.util.CollectionIterators.iterate(ctp);
		while (iter3.hasNext())
		{
			com.aspose.slides.formula.eval.XmlNode node = (com.aspose.slides.formula.eval.XmlNode)iter3.next();
			OverrideContentType over = node instanceof OverrideContentType ? (OverrideContentType)node : null;
			if (over != null)
			{
				PackagePartData overPart = (PackagePartData)partsByName.get_Item(over.getPartName());
				if (overPart != null)
				{
					overPart.path = over.getContentType();
				}
			}
		}
		// loadXml above still needed the content types part, so it is only queued here and dropped
		// after everything else has loaded.
		removedPartNames.addItem("/[Content_Types].xml");
		// Relationship parts are parsed before any other part because loadXmlPart attaches them to
		// each part through getPartRelationships.
		Iterator iter4 = com.aspose.slides.util.util.system.system.system.lang.util.CollectionIterators.iterate(partsByName.getValues());
		while (iter4.hasNext())
		{
			PackagePartData holder = (PackagePartData)iter4.next();
			if (relationshipsType.equals(holder.path))
			{
				holder.reader = readRelationships(holder.name);
			}
		}

		otherParts = new ArrayList();
		this.layoutParts = new ArrayList();
		this.masterParts = new ArrayList();
		this.notesSlideParts = new ArrayList();
		this.notesMasterParts = new ArrayList();
		this.handoutMasterParts = new ArrayList();
		this.imageParts = new ArrayList();
		this.embeddedParts = new ArrayList();
		this.tagParts = new ArrayList();
		Iterator iter5 = com.aspose.slides.util.util.system.system.system.lang.util.CollectionIterators.iterate(partsByName.getValues());
		while (iter5.hasNext())
		{
			PackagePartData p = (PackagePartData)iter5.next();


			// Parts go to otherParts unless the inner switch picks another list; index 5 keeps
			// that default, so slide-type parts end up in otherParts.
			ArrayList dest = otherParts;
			switch (contentTypeIndex.indexOf(p.path))
			{
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
					// Only indexes 0 to 4 choose a dedicated list, but every part from index 0 to
					// 5 is loaded as a SlideMasterPart against slideSchema.
					switch (contentTypeIndex.indexOf(p.path))
					{
						case 0:
							dest = masterParts;
							break;
						case 1:
							dest = layoutParts;
							break;
						case 2:
							dest = notesSlideParts;
							break;
						case 3:
							dest = notesMasterParts;
							break;
						case 4:
							dest = handoutMasterParts;
							break;
					}
					SlideMasterPart sm = new SlideMasterPart(this);
					loadXml(sm, p.name, slideSchema);
					dest.addItem(sm);
					p.entry = sm;
					break;
				case 6:
					p.entry = new XmlPart(this);
					loadXml(p.entry, p.name, tableStylesSchema);
					break;
				case 7:
					p.entry = new XmlPart(this);
					loadXml(p.entry, p.name, null);
					break;
				case 8:
					p.entry = new XmlPart(this);
					loadXml(p.entry, p.name, styleSheetSchema);
					break;
				case 9:
					p.entry = new XmlPart(this);
					loadXml(p.entry, p.name, themeOverrideSchema);
					break;
				// Indexes 10, 12, 13 and 25 also keep the created object in the presPropsPart,
				// themePart, commentAuthorsPart and chartPart fields; a later part with the same
				// index replaces the earlier one.
				case 10:
					p.entry = presPropsPart = new PresPropsPart(this);
					loadXml(p.entry, p.name, presPropsSchema);
					break;
				case 11:
					p.entry = new PresPropsPart(this);
					loadXml(p.entry, p.name, null);
					break;
				case 12:
					p.entry = themePart = new ThemePart(this);
					loadXml(p.entry, p.name, corePropsSchema);
					break;
				case 13:
					p.entry = commentAuthorsPart = new CommentAuthorsPart(this);
					loadXml(p.entry, p.name, extendedPropsSchema);
					break;
				// This part is loaded with comment replacement and space preservation. A failure
				// is swallowed and leaves p.entry null, so one bad part does not abort the whole
				// package; the part is added to embeddedParts only on success.
				case 14:
					try
					{
						p.entry = new XmlPart(this);
						loadXmlPart(p.entry, p.name, customPropsSchema, false, true, true);
						embeddedParts.addItem(p.entry);
					}
					catch (Exception ex)
					{
						ResourceUtil.ignoreException(ex);
						p.entry = null;
					}
					break;
				// Parts here and at index 23 are loaded with open set to true; because their
				// schema is null, whitespace and the xml:space attributes are also stripped (see
				// loadXmlPart).
				case 15:
					p.entry = new EmbeddedPart(this);
					loadXmlPart(p.entry, p.name, tagsSchema, true, false, false);
					break;
				case 16:
					p.entry = new XmlPart(this);
					loadXml(p.entry, p.name, userTagsSchema);
					tagParts.addItem(p.entry);
					break;
				case 17:
					p.entry = new XmlPart(this);
					loadXml(p.entry, p.name, commentsSchema);
					break;
				case 18:
					p.entry = new XmlPart(this);
					loadXml(p.entry, p.name, commentsSchema);
					break;
				case 19:
					p.entry = new NotesSlidePart(this);
					loadXml(p.entry, p.name, notesSchema);
					break;
				case 20:
					p.entry = new NotesMasterPart(this);
					loadXml(p.entry, p.name, notesMasterSchema);
					break;
				case 21:
					p.entry = new HandoutMasterPart(this);
					loadXml(p.entry, p.name, layoutSchema);
					break;
				case 22:
					p.entry = new SmartArtStyleModel(this);
					loadXml(p.entry, p.name, handoutSchema);
					break;
				case 23:
					p.entry = new DrawingRoot(this);
					loadXmlPart(p.entry, p.name, drawingSchema, true, false, false);
					break;
				case 24:
					p.entry = new ThemeOverridePart(this);
					loadXml(p.entry, p.name, drawingSchema);
					break;
				case 25:
					p.entry = chartPart = new ChartPart(this);
					loadXml(p.entry, p.name, drawingSchema);
					break;
				// The six image types are not parsed; each is wrapped in an ImageEx over its
				// PackagePartData.
				case 26:
				case 27:
				case 28:
				case 29:
				case 30:
				case 31:
					imageParts.addItem(new ImageEx(p, this));
					break;
				default:
					// Parts with no matching Default or Override are marked "unknown" so that they
					// carry a non-null content type.
					if (p.path == null)
					{
						p.path = "unknown";
					}
					break;
			}
		}

		// A missing "/_rels/.rels" part gives an empty PartLock, not null. Null arises only when
		// that part exists but its reader was never filled, and the exception below reports that
		// case.
		this.rootRelationships = getPartRelationships("/");
		if (rootRelationships == null)
		{
			throw new PptxReadException(com.aspose.slides.arrays.StringHelper.format("Error reading pptx presentation: can't find \"{0}\" entry.", new Object[]{getRelationshipsPartName("/")}));
		}
		// Only the first officeDocument relationship is used; its target is loaded as the main
		// presentation part after all other parts.
		String presentationPartName = rootRelationships.getByType("officeDocument")[0].getTarget();

		this.presentationPart = new ContentTypes(this);

		loadXml(presentationPart, presentationPartName, presentationSchema);

		// Removal happens last so that every loadXml call above could still look these names up.
		Iterator iter7 = com.aspose.slides.util.util.system.system.system.lang.util.CollectionIterators.iterate(removedPartNames);
		while (iter7.hasNext())
		{
			String name = (String)iter7.next();
			partsByName.removeItem(name);
		}
		removedPartNames = null;
	}

	/**
	 * Returns a plain text reader when schema is null. Otherwise it wraps that reader in a
	 * validating reader that resolves against the schema set and filters nodes with XmlNodeFilter.
	 */
	private static com.aspose.slides.runtime.system.xml.XmlReader createXmlReader(com.aspose.slides.runtime.system.streams.ConnectionPoint stream, com.aspose.slides.runtime.system.xml.SchemaSet schema)
	{
		com.aspose.slides.runtime.system.xml.XmlReader ret = new com.aspose.slides.runtime.system.xml.TextXmlReader(stream);
		if (schema != null)
		{
			com.aspose.slides.runtime.system.xml.ValidatingXmlReader filter = new com.aspose.slides.runtime.system.xml.ValidatingXmlReader(ret);
			filter.getSettings().setResolver(schema);
			filter.nodeFilters.add(new XmlNodeFilter());
			ret = filter;
		}
		return ret;
	}

	/**
	 * Maps "/"-prefixed entry names of any zip to content types without building parts. Unlike
	 * loadPackage, it matches extensions case-sensitively, and overrides simply overwrite defaults
	 * in the table. A zip with no [Content_Types].xml gives an empty table.
	 */
	static IDictionary loadContentTypes(com.aspose.slides.system.zip.ZipArchive zip)
	{
		Hashtable typesById = new Hashtable(com.aspose.slides.arrays.StringComparer.getCultureCaseSensitive());
		com.aspose.slides.system.zip.ZipArchiveEntry entry = zip.getEntry("[Content_Types].xml");
		if (entry == null)
		{
			return typesById;
		}
		ContentTypesDocument doc = new ContentTypesDocument();
		// The stream is disposed even if parsing fails.
		com.aspose.slides.system.zip.ZipEntryStream source = entry.open();
		try
		{
			doc.load(new com.aspose.slides.runtime.system.xml.TextXmlReader(source));
		}
		finally
		{
			if (source != null)
			{
				source.dispose();
			}
		}
		ContentTypesPart ctp = doc.getTypes();
		Iterator iter6 = com.aspose.slides.util.util.system.system.system.lang.util.CollectionIterators.iterate(ctp);
		while (iter6.hasNext())
		{
			com.aspose.slides.formula.eval.XmlNode node = (com.aspose.slides.formula.eval.XmlNode)iter6.next();
			DefaultContentType def = node instanceof DefaultContentType ? (DefaultContentType)node : null;
			if (def != null)
			{
				String e = com.aspose.slides.arrays.StringHelper.concatAll(new String[]{".", def.getExtension()});
				String ct = def.getContentType();

				Iterator iter8 = com.aspose.slides.util.util.system.system.system.lang.util.CollectionIterators.iterate(zip);
				while (iter8.hasNext())
				{
					com.aspose.slides.system.zip.ZipArchiveEntry p = (com.aspose.slides.system.zip.ZipArchiveEntry)iter8.next();
					if (p.isDirectory())
					{
						continue;
					}

					if (p.getName().endsWith(e))

					{
						// Keys get a leading '/' so they match Override part names and the
						// "/"+fileName lookup in loadTemplate; for entry "slides/slide1.xml" the
						// key is "/slides/slide1.xml".
						typesById.set_Item('/' + p.getName(), ct);
					}
				}
			}
		}

		Iterator iter9 = com.aspose.slides.util.util.system.system.system.lang.util.CollectionIterators.iterate(ctp);
		while (iter9.hasNext())
		{
			com.aspose.slides.formula.eval.XmlNode node = (com.aspose.slides.formula.eval.XmlNode)iter9.next();
			OverrideContentType over = node instanceof OverrideContentType ? (OverrideContentType)node : null;
			if (over != null)
			{
				typesById.set_Item(over.getPartName(), over.getContentType());
			}
		}
		return typesById;
	}

	/**
	 * Loads a part with default options: not open, comments kept, and no space preservation.
	 */
	void loadXml(com.aspose.slides.runtime.system.xml.XmlDocument part, String partName, com.aspose.slides.runtime.system.xml.SchemaSet schema)
	{
		loadXmlPart(part, partName, schema, false, false, false);
	}

	/**
	 * Parses the named part into part. Whitespace is skipped only when no schema is given and open
	 * is true. Any exception inside the try, including a missing entry, is rethrown as
	 * PptxReadException naming the part.
	 */
	void loadXmlPart(com.aspose.slides.runtime.system.xml.XmlDocument part, String partName, com.aspose.slides.runtime.system.xml.SchemaSet schema, boolean open, boolean replaceComments, boolean preserveSpace)
	{
		boolean skipWhiteSpace = schema == null && open;
		// Before parsing, an OOXML element is linked to its relationships and to its
		// PackagePartData in both directions. This step runs outside the try, so its failures are
		// not wrapped.
		if (part instanceof OoxmlElementBase)
		{
			OoxmlElementBase oel = (OoxmlElementBase)part;
			oel.setPartRelationships(getPartRelationships(partName));
			oel.part = (PackagePartData)partsByName.get_Item(partName);
			oel.part.entry = oel;
			oel.parentDocument = schema;
			oel.isOpen = open;
		}
		try
		{
			com.aspose.slides.streams.Stream source = null;
			// true when the part can be reopened from the package
			boolean reopenable;
			PackagePartData p = (PackagePartData)partsByName.get_Item(partName);
			// Parts added from templates carry their bytes in source and cannot be read again from
			// the zip. Zip parts are copied into memory and can be reopened.
			if (p.source != null)
			{
				source = new com.aspose.slides.streams.ByteBuffer2(p.source, false);
				reopenable = false;
			}
			else
			{
				source = openPartStream(p.name);
				reopenable = true;
			}
			if (source == null)
			{
				throw new PptxReadException(com.aspose.slides.arrays.StringHelper.format("Error reading pptx presentation: can't find \"{0}\" entry.", new Object[]{partName}));
			}
			if (replaceComments)
			{
				// Replacing comments changes the content, so the element is flagged dirty.
				source = OoxmlElementBase.replaceComments(source);
				if (part instanceof OoxmlElementBase)
				{
					OoxmlElementBase oel = (OoxmlElementBase)part;
					oel.isDirty = true;
				}
			}
			MarkupMode mode;
			//use seekable stream if possible
			if (source.canWrite())
			{
				long pos = source.getPosition();

				mode = OoxmlElementBase.parseMarkupWithOptions(source, skipWhiteSpace, preserveSpace);
				source.seek(pos, 0);

			}
			else
			{
				// Without that, the detection pass consumes the stream, so the part must be opened
				// again from the zip. In-memory template parts cannot be reopened, hence the
				// exception.
				if (!reopenable)
				{
					throw new PptxException("Internal exception: unknown stream.");
				}
				mode = OoxmlElementBase.parseMarkup(source, skipWhiteSpace);
				source = openPartStream(p.name);
			}
			// PartInputStream applies the detected markup mode while the reader, validating when a
			// schema is given, parses the part.
			part.load(createXmlReader(new PartInputStream(source, mode), schema));
			if (skipWhiteSpace)
			{
				// When whitespace is skipped, the document element's xml:space and xmlns:xml
				// attributes are also dropped.
				if (part.getDocumentElement() != null)
				{
					part.getDocumentElement().removeAttribute("xml:space");
					part.getDocumentElement().removeAttribute("xmlns:xml");
				}
			}
			if (part instanceof OoxmlElementBase)
			{
				OoxmlElementBase oel = (OoxmlElementBase)part;
				// Child processing runs only after the whole part has parsed.
				oel.processChildren();
			}
		}
		catch (Exception e)
		{
			throw new PptxReadException("Error reading \"" + partName + "\" xml part", e);
		}
	}


	/**
	 * Copies template into destination by writing it to memory and parsing it again against
	 * slideSchema. The buffer is rewound twice, once for markup detection and once for the reader,
	 * which uses a LineReader for compressed markup and a PartInputStream otherwise. Failures
	 * surface as PptxReadException.
	 */
	static void cloneSlide(OoxmlElementBase destination, OoxmlElementBase template)
	{
		try
		{
			com.aspose.slides.streams.Stream ms = new com.aspose.slides.streams.ByteBuffer2();
			com.aspose.slides.runtime.system.xml.XmlTextWriter writer = new com.aspose.slides.runtime.system.xml.XmlTextWriter(ms, com.aspose.slides.arrays.system.text.RoundingMode.getDefault());
			template.writeTo(writer);
			writer.flush();
			ms.seek(0, 0);

			MarkupMode mode = OoxmlElementBase.parseMarkupWithOptions(ms, false, false);
			ms.seek(0, 0);

			com.aspose.slides.runtime.system.xml.XmlReader reader = createXmlReader(mode.isCompressed() ? new com.aspose.slides.streams.LineReader(ms, true) : new PartInputStream(ms, mode), slideSchema);
			destination.load(reader);
			reader.close();
		}
		catch (Exception e)
		{
			throw new PptxReadException("Error clonning slide", e);
		}
	}

	/**
	 * Resets destination to the empty slide read from templates.zip at class load.
	 */
	static void loadDefaultSlide(OoxmlElementBase destination)
	{
		loadSlideFromBytes(destination, emptySlideBytes);
	}

	/**
	 * Parses raw slide bytes against slideSchema through a LineReader, without a markup detection
	 * pass.
	 */
	static void loadSlideFromBytes(OoxmlElementBase destination, byte[] data)
	{
		com.aspose.slides.streams.ByteBuffer2 s = new com.aspose.slides.streams.ByteBuffer2(data, false);
		com.aspose.slides.runtime.system.xml.XmlReader reader = createXmlReader(new com.aspose.slides.streams.LineReader(s, true), slideSchema);
		destination.load(reader);
		reader.close();
	}

	/**
	 * Returns an empty PartLock when the part has no relationships part, so callers can query the
	 * result without checking for it. It returns null when the relationships part exists but was
	 * not parsed as relationships.
	 */
	private PartLock getPartRelationships(String partName)
	{
		PackagePartData p = getPart(getRelationshipsPartName(partName));
		if (p == null)
		{
			return new PartLock();
		}
		else
		{
			return p.reader;
		}
	}

	/**
	 * Parses a .rels part into a PartLock. It returns null when the zip has no such entry; parse
	 * errors become PptxReadException.
	 */
	private PartLock readRelationships(String partName)
	{
		com.aspose.slides.streams.Stream source = openPartStream(partName);
		// The base path is the folder of the source part, found by cutting "/_rels" off the folder
		// of the .rels part. In "/ppt/slides/_rels/slide1.xml.rels" the last '/' is at 17, and 17
		// − 6 = 11 gives "/ppt/slides"; "/_rels/.rels" gives "". The name must therefore sit in a
		// "_rels" folder.
		int index = com.aspose.slides.arrays.StringHelper.lastIndexOfChar(partName, '/');
		String basePath = "";
		if (index >= 0)
		{
			basePath = com.aspose.slides.arrays.StringHelper.substring(partName, 0, index - 6);
		}
		if (source == null)
		{
			return null;
		}
		try
		{
			com.aspose.slides.runtime.system.xml.XmlReader reader = createXmlReader(new com.aspose.slides.streams.LineReader(source, true), relationshipsSchema);
			PartLock model = new PartLock();
			model.loadRelationships(reader, basePath);
			return model;
		}
		catch (Exception e)
		{
			throw new PptxReadException("Error reading \"" + partName + "\" relationships part", e);
		}
	}
	
	/**
	 * Case-insensitive lookup; returns null when the part is absent.
	 */
	PackagePartData getPart(String partName)
	{
		return (PackagePartData)partsByName.get_Item(partName);
	}

	/**
	 * Registers a part under its name; later lookups, including the uniqueness checks in
	 * generateUniqueName and createPart, see it immediately.
	 */
	void addPart(PackagePartData part)
	{
		partsByName.addItem(part.name, part);
	}

	/**
	 * Removing an absent name does nothing.
	 */
	void removePart(Object partNameOrPath)
	{
		if (partsByName.containsKey(partNameOrPath))
		{
			partsByName.removeItem(partNameOrPath);
		}
	}

	/**
	 * Builds the relationships part name by inserting "_rels/" before the file name and appending
	 * ".rels". "/ppt/slides/slide1.xml" gives "/ppt/slides/_rels/slide1.xml.rels", "/" gives
	 * "/_rels/.rels", and a name with no '/' gives "_rels/name.rels".
	 */
	static String getRelationshipsPartName(String partName)
	{
		int index = com.aspose.slides.arrays.StringHelper.lastIndexOfChar(partName, '/');
		String path = "", name = partName;
		if (index >= 0)
		{
			path = com.aspose.slides.arrays.StringHelper.substring(partName, 0, index + 1);
			name = com.aspose.slides.arrays.StringHelper.dropFirst(partName, index + 1);
		}

		return com.aspose.slides.arrays.StringHelper.concatAll(new String[]{path, "_rels/", name, ".rels"});
	}
	
	/**
	 * Zip entry names have no leading '/', so it is stripped first; partName must not be empty.
	 * The whole entry is copied into a memory buffer rewound to 0, so the returned stream does not
	 * depend on the archive. Returns null when no entry exists.
	 */
	private com.aspose.slides.streams.Stream openPartStream(String partName)
	{
		if (partName.charAt(0) == '/')
		{
			partName = com.aspose.slides.arrays.StringHelper.dropFirst(partName, 1);
		}
		com.aspose.slides.system.zip.ZipArchiveEntry entry = zipPackage.getEntry(partName);
		if (entry != null)

		{
			com.aspose.slides.streams.ByteBuffer2 ms = new com.aspose.slides.streams.ByteBuffer2();
			entry.copyTo(ms);
			ms.seek(0L, 0);
			return ms;
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns the current value and then increments it, under the instance lock, so concurrent
	 * callers get distinct ids.
	 */
	int nextId()
	{
		synchronized (this)
		{
			return idCounter++;
		}
	}

	/**
	 * Appends a fresh id and the extension to partName until no existing part has that name;
	 * "/ppt/media/image" with id 7 and "png" gives "/ppt/media/image7.png". Every attempt consumes
	 * an id, and the name is not reserved, so the part must be added before another call could
	 * pick the same name.
	 */
	String generateUniqueName(String partName, String ext)
	{
		while (true)
		{
			String name = com.aspose.slides.arrays.StringHelper.concatObjects(new Object[]{partName, com.aspose.slides.util.util.system.system.system.lang.util.BitMath.intToString(nextId()), ".", ext});
			if (getPart(name) == null)
			{
				return name;
			}
		}
	}

	/**
	 * Works like generateUniqueName, but also creates the PackagePartData, stores the content type
	 * in path and registers the part at once, so the name is taken before the method returns.
	 */
	PackagePartData createPart(String path, String namePrefix, String ext)
	{
		PackagePartData part = null;
		do
		{
			String name = com.aspose.slides.arrays.StringHelper.concatObjects(new Object[]{namePrefix, com.aspose.slides.util.util.system.system.system.lang.util.BitMath.intToString(nextId()), ".", ext});
			if (getPart(name) == null)
			{
				part = new PackagePartData(name);
			}
		}
		while (part == null);
		part.path = path;
		addPart(part);
		return part;
	}

	private static void ensureInitialized()
	{
	}

	private static void consumeNode(Object localDid, com.aspose.slides.runtime.system.xml.NodeContext context)
	{
	}

	/**
	 * Wraps the cached template bytes in a stream, or returns null when templates.zip has no such
	 * entry.
	 */
	static com.aspose.slides.streams.Stream openTemplateStream(String fileName)
	{
		TemplateEntry e = loadTemplate(fileName);
		if (e != null)
		{
			return new com.aspose.slides.streams.ByteBuffer2(e.data, false);
		}
		else
		{
			return null;
		}
	}

	/**
	 * Returns the array held by the cache itself, so writing into it changes what every later
	 * caller gets.
	 */
	static byte[] getTemplateBytes(String fileName)
	{
		TemplateEntry e = loadTemplate(fileName);
		return e == null ? null : e.data;
	}

	/**
	 * Checks the cache first. On a miss it opens templates.zip, reads the entry and its content
	 * type, and caches the result. Missing files return null and are not cached, so each later
	 * request for them opens the zip again.
	 */
	private static TemplateEntry loadTemplate(String fileName)
	{
		TemplateEntry e = (TemplateEntry)templateCache.get_Item(fileName);
		if (e == null)
		{
			com.aspose.slides.system.zip.ZipArchive zip = com.aspose.slides.system.zip.ZipArchive.open(com.aspose.slides.reflection.BindingFlags.getInstance().createReadableStream(com.aspose.slides.arrays.StringHelper.concatAll(new String[]{"com/aspose/slides/resources/", "templates.zip"})));
			try
			{
				com.aspose.slides.system.zip.ZipArchiveEntry entry = zip.getEntry(fileName);
				if (entry != null)
				{
					// The template content types table is built once from this same zip and keyed
					// by "/"+name, hence the '/' prepended below; a file absent from that table
					// gets a null content type.
					if (templateContentTypes == null)
					{
						templateContentTypes = loadContentTypes(zip);
					}
					e = new TemplateEntry(PackagePartData.readAll(zip, entry), (String)templateContentTypes.get_Item(com.aspose.slides.arrays.StringHelper.concatObjects(new Object[]{com.aspose.slides.util.util.system.system.system.lang.util.CharConverter.charToString('/'), fileName})));
				}
			}
			finally
			{
				if (zip != null)
				{
					zip.dispose();
				}
			}
			if (e != null)
			{
				templateCache.set_Item(fileName, e);
			}
		}
		return e;
	}

	/**
	 * Adds a part named dest, or srcFile when dest is null, whose bytes and content type come from
	 * the template folderPath+srcFile; throws PptxException if the template is missing. If the
	 * template has a .rels file, a matching relationships part is added under dest's relationships
	 * name. It is parsed at once, without schema validation, using the same base path rule as
	 * readRelationships.
	 */
	PackagePartData addTemplatePart(String folderPath, String srcFile, String dest)
	{
		if (dest == null)
		{
			dest = srcFile;
		}
		String templateName = com.aspose.slides.arrays.StringHelper.concatAll(new String[]{folderPath, srcFile});
		TemplateEntry template = loadTemplate(templateName);
		if (template == null)
		{
			throw new PptxException(com.aspose.slides.arrays.StringHelper.format("Internal error: missing \"{0}\" template.", new Object[]{templateName}));
		}
		PackagePartData part = new PackagePartData(dest);
		part.source = template.data;
		part.path = template.contentType;
		addPart(part);
		// The lookup uses the template's relationships name, while the new part is named after
		// dest. A template "x/a.xml" copied to "/ppt/b.xml" takes its relationships from
		// "x/_rels/a.xml.rels" and stores them as "/ppt/_rels/b.xml.rels".
		TemplateEntry relsTemplate = loadTemplate(getRelationshipsPartName(templateName));
		if (relsTemplate != null)
		{
			PackagePartData relsPart = new PackagePartData(getRelationshipsPartName(dest));
			relsPart.source = relsTemplate.data;
			relsPart.path = relsTemplate.contentType;
			int indx = com.aspose.slides.arrays.StringHelper.lastIndexOfChar(relsPart.name, '/');
			String basePath = "";
			if (indx >= 0)
			{
				basePath = com.aspose.slides.arrays.StringHelper.substring(relsPart.name, 0, indx - 6);
			}
			relsPart.reader = new PartLock();
			relsPart.reader.loadRelationships(new com.aspose.slides.runtime.system.xml.TextXmlReader(new com.aspose.slides.streams.ByteBuffer2(relsPart.source, false)), basePath);
			addPart(relsPart);
		}
		return part;
	}

	/**
	 * Adds the template part and its relationships before parsing, so loadXmlPart finds both by
	 * name. The part is read from the in-memory template bytes, which loadXmlPart cannot reopen
	 * from the zip.
	 */
	PackagePartData addTemplatedXmlPart(OoxmlElementBase part, com.aspose.slides.runtime.system.xml.SchemaSet schema, String folderPath, String srcFile, String destFile)
	{
		PackagePartData data = addTemplatePart(folderPath, srcFile, destFile);
		loadXmlPart(part, data.name, schema, false, false, false);
		return data;
	}

	static void processNode(Object localDid, com.aspose.slides.runtime.system.xml.NodeContext context)
	{
		consumeNode(localDid, context);
	}

	static void initialize()
	{
		ensureInitialized();
	}
}
