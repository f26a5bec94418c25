/*
 * Reads an OpenDocument presentation from a stream and splits the zip package into named parts,
 * loading each XML part into a typed document. The constructor buffers the whole stream, opens the
 * archive and calls loadParts. loadParts applies manifest media types, then sorts each part by
 * media type or root element name into the meta, settings, styles or content document, an embedded
 * object, or a picture entry. It then links named styles, layouts and master pages across the
 * styles and content documents. The same instance also produces output: picture file names,
 * picture parts with their manifest entries, and shape ids.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.CaseInsensitiveComparer;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.runtime.util.StringIndexMap;
import com.aspose.slides.emulation.system.Strings;
import com.aspose.slides.emulation.system.io.InputSource;
import com.aspose.slides.emulation.system.io.MemoryStream;
import com.aspose.slides.streams.PathUtils;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.emulation.system.text.Encoding;
import com.aspose.slides.emulation.system.xml.TextXmlInput;
import com.aspose.slides.emulation.system.xml.TransformingXmlInput;
import com.aspose.slides.emulation.system.xml.XmlDocument;
import com.aspose.slides.emulation.system.xml.XmlInput;
import com.aspose.slides.formula.eval.XmlNode;
import com.aspose.slides.emulation.system.xml.XmlTransform;
import com.aspose.slides.internal.internal.system.system.system.collections.internal.Enumerables;
import com.aspose.slides.internal.internal.system.system.system.collections.internal.Numbers;
import com.aspose.slides.system.zip.ZipArchive;
import com.aspose.slides.system.zip.ZipArchiveEntry;
import com.aspose.slides.system.zip.ZipEntryStream;
import com.aspose.slides.system.zip.ZipFormatException;

import java.util.Iterator;

class OdpPresentationReader
{
	ZipArchive zipPackage = null;
	// Loaded parts
	SortedList partsByName;
	private ArrayList entryNames;

	int counter = 0;

	// Parts names
	static final String MANIFEST_PATH = "META-INF/manifest.xml";

	// Parts content types
	static final String MIME_XML = "text/xml";
	static final String MIME_JPEG = "image/jpeg";
	static final String MIME_PNG = "image/png";
	static final String MIME_GIF = "image/gif";
	static final String MIME_TIFF = "image/tiff";
	static final String MIME_EMF = "image/x-emf";
	static final String MIME_WMF = "image/x-wmf";
	static final String META_DOCUMENT_TYPE = "document-meta";
	static final String SETTINGS_DOCUMENT_TYPE = "document-settings";
	static final String STYLES_DOCUMENT_TYPE = "document-styles";
	static final String CONTENT_DOCUMENT_TYPE = "document-content";

	// Documents
	ManifestDocument manifest;
	OdfMetaData metaDocument;
	OdfSettingsSchema settingsDocument;
	DocumentStyles stylesDocument;
	OdpPresentation contentDocument;

	// Transformers
	private static XmlTransform manifestTransform = null;
	private static XmlTransform metaTransform = null;
	private static XmlTransform settingsTransform = null;
	private static XmlTransform stylesTransform = null;
	private static XmlTransform contentTransform = null;

	/**
	 * pictureParts holds PictureEntry objects for image parts found while reading; pictures holds
	 * ImageEx objects registered for writing, and a picture's position in it is the number in its
	 * generated file name.
	 */
	ArrayList pictureParts = new ArrayList();
	ArrayList pictures = new ArrayList();

	/**
	 * Maps each shape, compared as a key, either to a String id that was handed out before any
	 * style was bound, or to the StyleElement that now carries the id as an attribute.
	 */
	private Hashtable shapeIds = new Hashtable();
	/**
	 * Starts at 0, so the first generated id is "id0"; it is only ever incremented, so generated
	 * ids never repeat within one reader.
	 */
	private int nextShapeId;

	EmbeddedObjectList embeddedObjects = new EmbeddedObjectList();

	private void loadParts()
	{

		// Part names are compared case-insensitively, so manifest lookups and loadXmlPart lookups
		// find a part whatever the case of its name.
		partsByName = new SortedList(CaseInsensitiveComparer.getDefaultInvariant()); 

		entryNames = new ArrayList();
		for (Iterator entryIterator = Enumerables.iterator(zipPackage); entryIterator.hasNext();)
		{
			ZipArchiveEntry entry = (ZipArchiveEntry) entryIterator.next();
			// Directory entries are skipped, so every stored part stands for real file content in
			// the archive.
			if (!entry.isDirectory())
			{
				OdpPart part = new OdpPart(entry);
				partsByName.addItem((String)part.name, (Object)part);
			}
		}

		// The manifest must load before the loops below, because its entries decide the media
		// types used to sort the parts.
		manifest = new ManifestDocument();
		loadXmlPart((XmlDocument)(XmlDocument)manifest, MANIFEST_PATH, manifestTransform);

		for (Iterator i = Enumerables.iterator(manifest.getEntries()); i.hasNext();)
		{
			XmlNode node = (XmlNode) i.next();
			ManifestEntry mf = (node instanceof ManifestEntry ? (ManifestEntry) node : (ManifestEntry)null);
			// The manifest getters are used as they stand: a part matches when its name equals
			// getMediaType(), and it then takes getFullPath() as its media type. This branch runs
			// only when that value is non-empty.
			if (mf != null && !"".equals( mf.getFullPath()))
			{
				for (Iterator it = Enumerables.iterator(partsByName.getValues()); it.hasNext();)
				{
					OdpPart pt = (OdpPart) it.next();
					if (Strings.equalsString(pt.name, mf.getMediaType()))
					{
						pt.mediaType = mf.getFullPath();
					}
				}
			}
			// Entries with an empty getFullPath() whose getMediaType() value ends in ".wmf"
			// (checked in lower case, so ".WMF" also matches) mark the matching part as
			// image/x-wmf. Without this, that part would not reach the picture case below.
			if (mf != null && "".equals( mf.getFullPath()) && Strings.equalsString(Strings.toLowerCurrent(PathUtils.getExtension(mf.getMediaType())),".wmf"))
			{
				for (Iterator it = Enumerables.iterator(partsByName.getValues()); it.hasNext();)
				{
					OdpPart pt = (OdpPart) it.next();
					if (Strings.equalsString(pt.name, mf.getMediaType()))
					{
						pt.mediaType = "image/x-wmf";
					}
				}
			}
		}
	
		entryNames.addItem(MANIFEST_PATH);

		for (Iterator itr = Enumerables.iterator(partsByName.getValues()); itr.hasNext();)
		{
			OdpPart part = (OdpPart) itr.next();

			// The index comes from knownMimeTypes. 0 is generic XML; 1 to 6 are the picture types;
			// 7 to 10 are the meta, settings, styles and content root names. Any other media type
			// matches no case, so the part is left as an unloaded archive entry.
			switch (knownMimeTypes.indexOf(part.mediaType))
			{
				case 0:
					// A generic XML part is classified by its root element's local name. For
					// example, a root element named document-content makes the inner switch pick
					// case 10. If the name is empty, the media type stays text/xml and the inner
					// switch does nothing.
					String rootName = readRootElementName(part);
					if (!"".equals( rootName))
					{
						part.mediaType = rootName;
					}
					// Parts whose name contains "object" belong to embedded objects
					switch (knownMimeTypes.indexOf(part.mediaType))
					{
						// A part whose lower-cased name contains "object" is treated as belonging
						// to an embedded object. Otherwise it becomes the presentation's own meta
						// document, and a later part of the same kind replaces the reference
						// stored earlier.
						case 7:
							if (Strings.indexOfString(Strings.toLowerCurrent(part.name), "object" ) == -1)
							{
								metaDocument = new OdfMetaData(this);
								part.content = (XmlDocument)(XmlDocument)metaDocument;
							}
							else
							{
								// addEmbedded returns the index used to reach the embedded object
								// that now carries this part's document.
								int index = embeddedObjects.addEmbedded(part);
                                embeddedObjects.getEmbeddedObject(index).metaDocument = new OdfMetaData(this);
                                part.content = (XmlDocument)embeddedObjects.getEmbeddedObject(index).metaDocument;
							}
			
							loadXmlPart((XmlDocument)(XmlDocument)part.content, part.name, metaTransform);
							break;
			
						// Settings have no "object" check, so every settings part is assigned to
						// settingsDocument and the last one processed wins.
						case 8:
							settingsDocument = new OdfSettingsSchema(this);
							part.content = (XmlDocument)(XmlDocument)settingsDocument;
							loadXmlPart((XmlDocument)(XmlDocument)part.content, part.name, settingsTransform);
							break;
			
						case 9:
							if (Strings.indexOfString(Strings.toLowerCurrent(part.name),"object" ) == -1)
							{
								stylesDocument = new DocumentStyles(this);
								part.content = (XmlDocument)(XmlDocument)stylesDocument;
							}
							else
							{
								int index = embeddedObjects.addEmbedded(part);
                                embeddedObjects.getEmbeddedObject(index).stylesDocument = new DocumentStyles(this);
                                part.content = (XmlDocument)embeddedObjects.getEmbeddedObject(index).stylesDocument;
							}
							loadXmlPart((XmlDocument)(XmlDocument)part.content, part.name, stylesTransform);
							break;
			
						case 10:
							if (Strings.indexOfString(Strings.toLowerCurrent(part.name), "object" ) == -1)
							{
								contentDocument = new OdpPresentation(this);
								part.content = (XmlDocument)(XmlDocument)contentDocument;
							}
							else
							{
								int index = embeddedObjects.addEmbedded(part);
                                embeddedObjects.getEmbeddedObject(index).contentDocument = new OdpPresentation(this);
                                part.content = (XmlDocument)embeddedObjects.getEmbeddedObject(index).contentDocument;
							}
							loadXmlPart((XmlDocument)(XmlDocument)part.content, part.name, contentTransform);
							break;
			
						// Other root names, for example a manifest parsed again as generic XML,
						// are left unloaded here.
						default:
							break;
					}
					break;
				// Picture media types are only wrapped in a PictureEntry here; the image bytes are
				// not read at this point.
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
					pictureParts.addItem((Object)(new PictureEntry(part, this)));
					break;
			}
		}
		// Runs after every part is loaded. If no top-level content or styles document was found,
		// calling a method on the null field throws, and the constructor turns that into "Not a
		// Open Office presentation.".
		linkStyles();
	}


	void addPart(OdpPart part)
	{
		partsByName.addItem((String)part.name, (Object)part);
	}

	/**
	 * Replaces the style, layout and master-page names stored on pages, masters and styles with
	 * references to the matching elements. Each search is linear and takes the first element whose
	 * name matches exactly; a name with no match leaves the reference unset.
	 */
	void linkStyles()
	{
		String drawNs = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
		String styleNs = "urn:oasis:names:tc:opendocument:xmlns:style:1.0";

		// A page's own style is looked up only among the styles of the content document, while its
		// layout and master page are looked up in the styles document.
		for (Iterator itr = (Enumerables.iterator(contentDocument.getElementsByTagName("page", drawNs))); itr.hasNext();)
		{
			OdfPage page = (OdfPage)itr.next();
			SEARCH1:
			{
				if (!"".equals( page.getStyleName()))	// Binding regular style
				{
					for (Iterator it = Enumerables.iterator(contentDocument.getElementsByTagName("style", styleNs)); it.hasNext();)
					{
						StyleElement2 style = (StyleElement2) it.next();
						if (Strings.equalsString(style.getName(), page.getStyleName()))
						{
							page.setStyle(style);
							break;
						}
					}
					break SEARCH1;
				}
			}
			SEARCH2:
			{
				if (!"".equals( page.getPageLayoutName()))
				{
					for (Iterator it = Enumerables.iterator(stylesDocument.getElementsByTagName("presentation-page-layout", styleNs)); it.hasNext();)
					{
						PresentationPageLayout layout = (PresentationPageLayout) it.next();
						if (Strings.equalsString(layout.getName(), page.getPageLayoutName()))
						{
							page.setPageLayout(layout);
							break;
						}
					}
					break SEARCH2;
				}
			}
			// Example: a page whose master page name is "Default" is linked to the first
			// master-page element in the styles document whose name is "Default".
			if (!"".equals( page.getMasterPageName()))
			{
				for (Iterator it = Enumerables.iterator(stylesDocument.getElementsByTagName("master-page", styleNs)); it.hasNext();)
				{
					MasterPage master = (MasterPage) it.next();
					if (Strings.equalsString(master.getName(), page.getMasterPageName()))
					{
						page.setMasterPage(master);
						break;
					}
				}
			}
		}

		// For a master page, getNextStyleName() is matched against page-layout names, not style
		// names, and the match becomes the master's page layout.
		for (Iterator itr = (Enumerables.iterator(stylesDocument.getElementsByTagName("master-page", styleNs))); itr.hasNext();)
		{
			MasterPage master = (MasterPage)itr.next();
			SEARCH3:
			{
				if (!"".equals( master.getNextStyleName()))
				{
					for (Iterator it = Enumerables.iterator(stylesDocument.getElementsByTagName("page-layout", styleNs)); it.hasNext();)
					{
						PageLayout layout = (PageLayout)it.next();
						if (Strings.equalsString(layout.getName(), master.getNextStyleName()))
						{
							master.setPageLayout(layout);
							break;
						}
					}
					break SEARCH3;
				}
			}
			if (!"".equals( master.getStyleName()))
			{
				for (Iterator it = Enumerables.iterator(stylesDocument.getElementsByTagName("style", styleNs)); it.hasNext();)
				{
					StyleElement2 style = (StyleElement2)it.next();
					if (Strings.equalsString(style.getName(), master.getStyleName()))
					{
						master.setStyle(style);
						break;
					}
				}
			}
		}

		// Parent links inside the styles document point to other styles in the same document. A
		// style may name itself, and it is then linked to itself.
		for (Iterator itr = Enumerables.iterator(stylesDocument.getElementsByTagName("style", styleNs)); itr.hasNext();)
		{
			StyleElement2 style = (StyleElement2) itr.next();
			if (!"".equals( style.getParentStyleName()))
			{
				for (Iterator it = Enumerables.iterator(stylesDocument.getElementsByTagName("style", styleNs)); it.hasNext();)
				{
					StyleElement2 parent = (StyleElement2)it.next();
					if (Strings.equalsString(parent.getName(), style.getParentStyleName()))
					{
						style.setParentStyle(parent);
						break;
					}
				}
			}
		}

		// Styles in the content document resolve their parents only in the styles document, so a
		// parent defined only in the content document stays unlinked.
		for (Iterator itr = Enumerables.iterator(contentDocument.getElementsByTagName("style", styleNs)); itr.hasNext();)
		{
			StyleElement2 style = (StyleElement2) itr.next();

			if (!"".equals( (style.getParentStyleName())))
			{
				for (Iterator it = Enumerables.iterator(stylesDocument.getElementsByTagName("style", styleNs)); it.hasNext();)
				{
					StyleElement2 parent = (StyleElement2)it.next();
					if (Strings.equalsString(parent.getName(), style.getParentStyleName()))
					{
						style.setParentStyle(parent);
						break;
					}
				}
			}
		}
	}

	/**
	 * Parses the whole part only to read its root element's local name. It returns null when the
	 * archive has no such entry, and wraps any parse error in a PptReadException that names the
	 * part.
	 */
	String readRootElementName(OdpPart part)
	{
		Stream stream = openPartStream(part.name);
		if (stream == null)
		{
			return null;
		}

		XmlDocument doc = new XmlDocument();
		try
		{
			doc.load(stream);
			return doc.getDocumentElement().getLocalName();
		}
		catch (Exception e)
		{
			throw new PptReadException(Strings.concatAll(new String[]{"Error reading \"", part.name, "\"  part"} ),e);
		}
	}

	/**
	 * Same as loadXmlPartFiltered with filtering on, which passes the stream through
	 * OdpXmlDocument.wrapStream before parsing.
	 */
	void loadXmlPart(XmlDocument doc, String name, XmlTransform transform)
	{
		loadXmlPartFiltered(doc,name, transform, true);
	}

	void loadXmlPartFiltered(XmlDocument doc, String name, XmlTransform transform, boolean filtering)
	{
		// For an OdpXmlDocument, the part and the document are linked both ways before parsing, so
		// the document can reach its part while it loads.
		if (doc instanceof OdpXmlDocument)
		{
			OdpXmlDocument xmlDocument = (OdpXmlDocument)doc;
			xmlDocument.part = (OdpPart)partsByName.get_Item(name);
			xmlDocument.part.content = (XmlDocument)xmlDocument;

		}
		try 
		{
			Object in = null;
			Stream stream;
			OdpPart part = (OdpPart)partsByName.get_Item(name);
			// Data already held in memory, such as bytes attached to a part created later with
			// addPart, takes priority over the archive entry of the same name.
			if (part.data != null)
			{
			    stream = (Stream)(new MemoryStream(part.data, false));
			}
			else
			{
			    stream = openPartStream(part.name);
			}
			if (stream == null)
			{
				throw new OdpReadException(Strings.format("Error reading Open Office presentation: can't find \"{0}\" entry.",new Object[]{ name}));
			}

			// The transform argument is not used on this path; only the stream filter is applied.
			if (filtering)
			{
				stream = OdpXmlDocument.wrapStream(stream);
			}
			// Whitespace is preserved so that text content and spacing in the XML survive the
			// load.
			doc.setPreserveWhitespace(true);
			doc.load(stream);
			if (doc instanceof OdpXmlDocument)
			{
				((OdpXmlDocument)doc).finish();
			}
		}
		catch (Exception e)
		{
			throw new OdpReadException(Strings.concatAll(new String[]{"Error reading \"", name, "\" xml part"} ),e);
		}
	}

	private static XmlInput wrapXmlSource(InputSource source, XmlTransform transform)
	{
		XmlInput input = new TextXmlInput(source);
		if (transform != null)
		{
			TransformingXmlInput transformedInput = new TransformingXmlInput(input);
			transformedInput.getTransforms().addTransform(transform);
			input = (XmlInput)transformedInput;
		}
		return input;
	}

	/**
	 * Returns a rewound in-memory copy of the entry, or null if there is none. The name must be
	 * non-empty, and a single leading '/' is dropped because archive entry names are relative.
	 */
	private Stream openPartStream(String name)
	{
		if (name.charAt(0) == '/')
		{
			name = Strings.dropFirst(name, 1);
		}
		ZipArchiveEntry entry = zipPackage.getEntry(name);
		if (entry != null)
		{
			MemoryStream bufferer = new MemoryStream();
			entry.copyTo(bufferer);
			bufferer.seek(0L,0);
			return bufferer;
		}
		else
		{
			return null;
		}
	}

	/// Creates a reader for the specified OpenOffice presentation.
	/// The stream containing the presentation data is read to its end.
	public OdpPresentationReader(Stream stream)
	{
		// Reads until read returns 0. A seekable stream's remaining length is used only as the
		// initial buffer capacity, and only if it is between 0 and 0x7fff. For example, 10000
		// remaining bytes gives capacity 10000, while 100000 gives capacity 0 and the buffer grows
		// as needed.
		byte[] buffer = new byte[4096];
		long estimatedLength = 0;
		if (stream.canSeek())
		{
		    estimatedLength = stream.getLength() - stream.getPosition();
		}
		if (estimatedLength > 0x7fff || estimatedLength < 0)
		{
			estimatedLength = 0;
		}
		MemoryStream data = new MemoryStream((int)estimatedLength);

		int nRead;
		for (;;)
		{
			nRead = stream.read(buffer, 0, buffer.length);
			if (nRead == 0) break;
			
			data.write(buffer, 0, nRead);
		}
		data.seek(0L, 0);

		// A malformed zip reports "Unknown file format."; any other failure while loading parts
		// reports "Not a Open Office presentation.".
		try
		{
			zipPackage = ZipArchive.open(data);
			loadParts();
		}
		catch (ZipFormatException ex)
		{
			throw new UnsupportedFormatException("Unknown file format.",ex);
		}
		catch (Exception ex)
		{
			throw new UnsupportedFormatException("Not a Open Office presentation.", ex);
		}
	}

	/**
	 * Buffers the whole stream the same way as the constructor. It returns false only when the
	 * archive has no "mimetype" entry, and true when that entry begins with the presentation MIME
	 * type.
	 */
	public static boolean isOpenDocumentPresentation(Stream stream)
	{
		byte[] buffer = new byte[4096];
		long estimatedLength = 0;
		if (stream.canSeek())
		{
		    estimatedLength = stream.getLength() - stream.getPosition();
		}
		if (estimatedLength > 0x7fff || estimatedLength < 0)
		{
			estimatedLength = 0;
		}
		MemoryStream data = new MemoryStream((int)estimatedLength);

		int nRead;
		for (;;)
		{
			nRead = stream.read(buffer, 0, buffer.length);
			if (nRead == 0) break;
			
			data.write(buffer, 0, nRead);
		}
		data.seek(0L, 0);
		
		try
		{
		    final String odpMimeType = "application/vnd.oasis.opendocument.presentation"; 
		    ZipArchive zp = ZipArchive.open(data);
		    if (zp.getEntry("mimetype") == null) return false;
		    ZipEntryStream entryStream = zp.getEntry("mimetype").openStream();
		    try
		    {
		    // Reads exactly as many bytes as the expected MIME string has characters and decodes
		    // them as UTF-8, so trailing bytes in the entry are ignored.
		    byte[] uResult = new byte[odpMimeType.length()];
		    entryStream.read(uResult, 0, odpMimeType.length());
			if (!Strings.equalsString(odpMimeType, Encoding.getUtf8().decode(uResult)))
			{
				// This exception is caught by the outer catch, so a wrong MIME type, like a
				// non-zip stream, surfaces as "Unknown file format.".
				throw new UnsupportedFormatException("Not a Open Office presentation");
			}
			return true;
		    }
		    finally
		    {
		        if (entryStream != null) entryStream.dispose();
		    }
		}
		catch (Exception ex)
		{
			throw new UnsupportedFormatException("Unknown file format.",ex);
		}
	}

	/**
	 * Compares normalized paths, so two spellings of the same path that normalize alike match. It
	 * returns the position in pictureParts, or -1 if none matches.
	 */
	int findPartIndex(String name)
	{
		for (int i = 0; i < pictureParts.size(); i++)
		{
			PictureEntry pe = (pictureParts.get_Item(i) instanceof PictureEntry ? (PictureEntry)pictureParts.get_Item(i) : (PictureEntry)null);

			if (Strings.equalsString(PathUtils.normalizePath(pe.getPath()),PathUtils.normalizePath(name)))
			{
				return i;
			}
		}
		return -1;
	}

	/**
	 * Turns each registered picture into a new part and manifest entry. The index passed to
	 * buildPictureName is the same one registerPicture used, so names handed out earlier match the
	 * written files.
	 */
	void writePictures()
	{
		// The "Pictures/" directory entry is added to the manifest only once, and only when at
		// least one picture exists.
		if (pictures.size() > 0)
		{
			manifest.addEntry("", "Pictures/");
		}

		for (int i = 0; i < pictures.size(); i++)
		{
		    ImageEx picture = (ImageEx)pictures.get_Item(i);
			String path = buildPictureName(i, picture);
			OdpPart part = new OdpPart(path, picture.getBytes());
			// The image's format name serves as both the part's media type and its manifest media
			// type.
			part.mediaType = picture.imageData.formatName;
			addPart(part);
            // Manifest paths keep the same forward slashes as part names.
            manifest.addEntry(part.mediaType, path);
		}
	}

	/**
	 * Images are compared by reference, so registering the same object twice returns the same
	 * name. Two different objects with equal bytes get separate files. Example: a third distinct
	 * image gets index 2 and the name "Pictures/image2.<ext>".
	 */
	String registerPicture(ImageEx image)
	{
		int i;
		for (i = 0; i < pictures.size(); i++)
		{
			if (pictures.get_Item(i) == image)
			{
				break;
			}
		}
		if (i == pictures.size())
		{
			pictures.addItem((Object)image);
		}
		return buildPictureName(i, image);
	}

	/**
	 * The extension comes from the image's format name, and the number is the picture's index in
	 * pictures.
	 */
	private static String buildPictureName(int index, ImageEx picture)
	{
		return Strings.format("Pictures/image{0}.{1}",new Object[]{ Numbers.toStringValue(index), ImageExCollection.getFileExtension(picture.imageData.formatName) });
	}

	/**
	 * If an id string was already handed out for this shape, it is written into the style's
	 * drawing id attribute before the style replaces it in the map. This keeps earlier references
	 * valid.
	 */
	void bindShapeId(ShapeEx shape, StyleElement style)
	{
		String drawingNamespace = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
		Object obj = shapeIds.get_Item(shape);
		if (obj != null && obj instanceof String)
		{
			style.setString("id", drawingNamespace, (String)obj);
		}
		shapeIds.set_Item((Object)shape, (Object)style);
	}

	/**
	 * There are three cases. An unknown shape gets a fresh "idN" stored as a string. A string
	 * entry is returned as it is. A bound style returns its drawing id attribute, and a fresh id
	 * is written into the style if that attribute is empty.
	 */
	String getShapeId(ShapeEx shape)
	{
		Object obj = shapeIds.get_Item(shape);
		if (obj == null)
		{
			String id = Strings.concatObjects(new Object[]{ "id", Numbers.toStringValue(nextShapeId++) });
			shapeIds.set_Item((Object)shape, (Object)id);
			return id;
		}
		else if (obj instanceof String)
		{
			return (String)obj;
		}
		
		String drawingNamespace = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";
		StyleElement style = (StyleElement)obj;
		String id = style.getStringValue("id", drawingNamespace);
		if (id == null || "".equals( id))
		{
			id = Strings.concatObjects(new Object[]{ "id", Numbers.toStringValue(nextShapeId++) });
			style.setString("id", drawingNamespace, id);
		}

		return id;
	}

	/**
	 * The array order defines the case numbers used in loadParts: text/xml is 0, then png, jpeg,
	 * gif, tiff, emf and wmf are 1 to 6, then meta, settings, styles and content are 7 to 10.
	 * Reordering this array changes which switch case each type reaches.
	 */
	private static final StringIndexMap knownMimeTypes = new StringIndexMap(new String[]{ MIME_XML, MIME_PNG, MIME_JPEG, MIME_GIF, MIME_TIFF, MIME_EMF, MIME_WMF, META_DOCUMENT_TYPE, SETTINGS_DOCUMENT_TYPE, STYLES_DOCUMENT_TYPE, CONTENT_DOCUMENT_TYPE });

}
