package com.aspose.slides;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.runtime.util.StringIndexMap;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.ComparerException;
import com.aspose.slides.arrays.DateTime;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.pa2137a2a.pbdb106a0.reflection.BindingFlags;
import com.aspose.slides.pa2137a2a.pbdb106a0.streams.ByteBuffer2;
import com.aspose.slides.pa2137a2a.pbdb106a0.streams.FileStreamWriter;
import com.aspose.slides.pa2137a2a.pbdb106a0.streams.Stream;
import com.aspose.slides.arrays.system.text.RoundingMode;
import com.aspose.slides.internal.system.xml.XmlAttribute;
import com.aspose.slides.formula.eval.XmlDocument2;
import com.aspose.slides.internal.system.xml.XmlElement;
import com.aspose.slides.formula.eval.XmlNode;
import com.aspose.slides.internal.system.xml.XmlWriter;
import com.aspose.slides.port.port.system.system.system.collections.port.CollectionIterators;
import java.io.InputStream;
import java.util.Iterator;

public final class PresentationEx implements Disposable {

	static final String resourcesPath = "com/aspose/slides/resources/";

	OpcPackage opcPackage;

	/**
	 * Indicates if presentation is encrypted.
	 */
	private boolean encrypted = false;

	/**
	 * Password to open encrypted document.
	 */
	private String password;

	private boolean documentPropertiesEncrypted = true;

	private DocumentPropertiesReader loadingState;

	private final SlideExCollection slides;
	private final LayoutSlideExCollection layoutSlides;
	private final MasterSlideExCollection masterSlides;

	ImageExCollection images;

	private AudioExCollection audios;
	private VideoExCollection videos;

	IdList hyperlinkImages = new IdList();
	WriteProtection writeProtection = new WriteProtection();

	CommentAuthorExCollection commentAuthors;

	private long createdTime;
	private long hashPrefix;

	/**
	 * Set while the presentation content is being loaded.
	 */
	private boolean documentPropertiesOnly = false;

	/**
	 * Load options.
	 */
	private LoadOptions loadOptions;

	private static long[] counter = new long[] { 0L };

	private static final MediaTypeIndex contentTypes;
	private static final StringIndexMap contentTypeIndex;

	/**
	 * Stores product information in the presentation tags.
	 */
	private void setDefaultTags() {
		getTags().remove("AS_TITLE");
		getTags().add("AS_TITLE", DocumentConstants.documentTitle);

		getTags().remove("AS_VERSION");
		getTags().add("AS_VERSION", "7.7.0.0");

		getTags().remove("AS_RELEASE_DATE");
		getTags().add("AS_RELEASE_DATE", "2013.08.23");

		getTags().remove("AS_OS");
		getTags().remove("AS_NET");
	}

	private void setContentType2(int typeIndex) {
		if (0 == typeIndex)
			return;

		ImageRelation part = opcPackage.presentationPart.part;
		String contentType = contentTypes.getMediaType(typeIndex);
		if (contentType == null)
			contentType = "application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml";
		part.path = contentType;
	}

	private static void collectParts(OpcPackage opc, PartProperties partProperties, Hashtable visited) {
		Iterator iterator = CollectionIterators.getIterator(partProperties);
		while (iterator.hasNext()) {
			PackageRelationship rel = (PackageRelationship)iterator.next();
			if (rel.getKind() == 1)
				continue;

			ImageRelation part = opc.getPart(rel.getName());
			if (part == null)
				continue;
			if (visited.contains(part))
				continue;
			visited.addItem(part, part);

			String partName = OpcPackage.getRelationshipsPartName(part.name);
			ImageRelation relPart = opc.getPart(partName);

			if (part.entry != null) {
				part.entry.saveRelationships();
				relPart = opc.getPart(partName);

				if (part.entry.getPartRelationships() != null) {
					part.entry.getPartRelationships().clearRelationships();
					fixRelationshipIds(part.entry);
				}
				if (relPart == null && part.entry.partRelationships != null && part.entry.partRelationships.isEmpty()) {
					relPart = new ImageRelation(partName);
					relPart.path = "application/vnd.openxmlformats-package.relationships+xml";
					relPart.reader = part.entry.partRelationships;
					opc.addPart(relPart);
				}
			}
			else if (relPart != null) {
				relPart.reader.setLocked(true);
			}

			if (relPart != null && relPart.reader.isEmpty()) {
				visited.addItem(relPart, relPart);
				collectParts(opc, relPart.reader, visited);
			}
		}
	}

	private static void collectPartsExcluding(OpcPackage opc, PartProperties partProperties, IDictionary excluded, Hashtable visited) {
		Iterator iterator = CollectionIterators.getIterator(partProperties);
		while (iterator.hasNext()) {
			PackageRelationship rel = (PackageRelationship)iterator.next();
			if (rel.getKind() == 1)
				continue;
			if (excluded.contains(rel.getPath()))
				continue;

			ImageRelation part = opc.getPart(rel.getName());
			if (part == null)
				continue;
			if (visited.contains(part))
				continue;
			visited.addItem(part, part);

			String partName = OpcPackage.getRelationshipsPartName(part.name);
			ImageRelation relPart = opc.getPart(partName);
			if (part.entry != null) {
				part.entry.saveRelationships();

				if (part.entry.getPartRelationships() != null) {
					part.entry.getPartRelationships().clearRelationships();
					fixRelationshipIds(part.entry);
				}

				relPart = opc.getPart(partName);
				if (relPart == null && part.entry.partRelationships != null && part.entry.partRelationships.isEmpty()) {
					relPart = new ImageRelation(partName);
					relPart.path = "application/vnd.openxmlformats-package.relationships+xml";
					relPart.reader = part.entry.partRelationships;
					opc.addPart(relPart);
				}
			}
			else if (relPart != null) {
				relPart.reader.setLocked(true);
			}

			if (relPart != null && relPart.reader.isEmpty()) {
				visited.addItem(relPart, relPart);
				collectPartsExcluding(opc, relPart.reader, excluded, visited);
			}
		}
	}

	private static void collectFilteredParts(OpcPackage opc, PartProperties partProperties, IDictionary included, Hashtable visited) {
		Iterator iterator = CollectionIterators.getIterator(partProperties);
		while (iterator.hasNext()) {
			PackageRelationship rel = (PackageRelationship)iterator.next();
			if (rel.getKind() == 1)
				continue;

			ImageRelation part = opc.getPart(rel.getName());
			if (part == null)
				continue;
			if (visited.contains(part))
				continue;
			if (!included.contains(part.path))
				continue;

			if (part.entry != null) {
				part.entry.saveRelationships();
				if (part.entry.getPartRelationships() != null) {
					part.entry.getPartRelationships().clearRelationships();
					fixRelationshipIds(part.entry);
				}
			}

			visited.addItem(part, part);

			String partName = OpcPackage.getRelationshipsPartName(part.name);
			ImageRelation relPart = opc.getPart(partName);
			if (relPart != null) {
				visited.addItem(relPart, relPart);
				collectFilteredParts(opc, relPart.reader, included, visited);
			}
		}
	}

	static void writePart(ShapeWriteContext context, Stream stream, XmlDocument2 document) {
		boolean readOnly = false;
		if (document instanceof OoxmlElementBase) {
			readOnly = ((OoxmlElementBase)document).isReadOnly;
		}
		XmlDocument2 candidate = document;
		OoxmlElementBase element = candidate instanceof OoxmlElementBase ? (OoxmlElementBase)candidate : null;

		Stream target = stream;

		// dirty elements are written to memory first and transformed into the output stream
		if (element != null && element.isDirty) {
			target = new ByteBuffer2();
		}

		XmlWriter writer = new XmlWriter(target, RoundingMode.getDefault());
		writer.setFlags(context.flagged && !readOnly ? 1 : 0);
		document.writeTo(writer);
		writer.close();

		if (element != null && element.isDirty) {
			target.seek(0L, 0);

			OoxmlElementBase.transformDirectives(target, stream);

			target.close();
		}
	}

	static void fixRelationshipIds(OoxmlElementBase part) {
		switch (contentTypeIndex.indexOf(part.part.path)) {
			case 2:
				markRelationshipIdsByName(part.getRootElement(), part.partRelationships, "urn:schemas-microsoft-com:office:office", "relid");
				break;
			default:
				markRelationshipIds(part.getRootElement(), part.partRelationships,
						"http://schemas.openxmlformats.org/officeDocument/2006/relationships");
				break;
		}
	}

	static void markRelationshipIds(XmlElement element, PartProperties props, String namespace) {
		Iterator iterator = CollectionIterators.getIterator(element);
		while (iterator.hasNext()) {
			XmlNode node = (XmlNode)iterator.next();
			if (node instanceof XmlElement)
				markRelationshipIds((XmlElement)node, props, namespace);
		}

		Iterator attributes = CollectionIterators.getIterator(element.getAttributes());
		while (attributes.hasNext()) {
			XmlAttribute attribute = (XmlAttribute)attributes.next();
			if (StringHelper.equalsString(attribute.getNamespaceURI(), namespace) && attribute.getValue().length() > 0) {
				PackageRelationship rel = props.findRelationship(attribute.getValue());
				if (rel != null)
					rel.setExternal(true);
			}
		}
	}

	static void markRelationshipIdsByName(XmlElement element, PartProperties props, String namespace, String localName) {
		Iterator iterator = CollectionIterators.getIterator(element);
		while (iterator.hasNext()) {
			XmlNode node = (XmlNode)iterator.next();
			if (node instanceof XmlElement)
				markRelationshipIdsByName((XmlElement)node, props, namespace, localName);
		}

		Iterator attributes = CollectionIterators.getIterator(element.getAttributes());
		while (attributes.hasNext()) {
			XmlAttribute attribute = (XmlAttribute)attributes.next();
			if (StringHelper.equalsString(attribute.getNamespaceURI(), namespace) && 
					StringHelper.equalsString(attribute.getLocalName(), localName) && 
					attribute.getValue().length() > 0) {
				PackageRelationship rel = props.findRelationship(attribute.getValue());
				if (rel != null)
					rel.setExternal(true);
			}
		}
	}

	/**
	 * Creates a new presentation from the built-in "template.pptx" file.
	 */
	public PresentationEx() {
		this(new LoadOptions());
	}

	/**
	 * Creates a new presentation from the built-in "template.pptx" file.
	 * 
	 * @param options
	 *            The options.
	 */
	public PresentationEx(LoadOptions options) {
		this(options, 1);
		Stream stream = BindingFlags.current().openResource(StringHelper.concatAll(new String[] { resourcesPath, "template.pptx" }));
		try {
			if (stream == null)
				throw new PptxException("Aspose.Slides for Java is broken.");

			loadFromPackage(new OpcPackage(stream, false));
			this.setDefaultTags();
			getDocumentProperties().setTitle("");
			getDocumentProperties().setAuthor("");
			getDocumentProperties().setCreatedTime(DateTime.now().toUniversalTime());
			getDocumentProperties().setLastSavedBy("");
			getDocumentProperties().setModifiedTime(DateTime.now().toUniversalTime());
			getDocumentProperties().setNameOfApplication(StringHelper.concatAll(new String[] { "Aspose.Slides for Java ", "7.7.0.0" }));
			getDocumentProperties().setRevisionNumber(1);
		}
		finally {
			if (stream != null)
				stream.dispose();
		}
	}
	
	/**
	 * Initializes the collections of a new presentation.
	 * 
	 * @param options
	 *            The options.
	 */
	private PresentationEx(LoadOptions options, int variant) {
		if (options == null)
			options = new LoadOptions();

		this.loadOptions = options;
		images = new ImageExCollection(this);
		audios = new AudioExCollection(this);
		videos = new VideoExCollection(this);
		slides = new SlideExCollection(this);
		layoutSlides = new LayoutSlideExCollection(this);
		masterSlides = new MasterSlideExCollection(this);
		commentAuthors = new CommentAuthorExCollection(this);

		synchronized (AbstractArray.wrap(counter).getSyncRoot()) {
			createdTime = counter[0]++;
			hashPrefix = (createdTime & 0xFFFFFFFFL) << 32;
		}
	}

	/**
	 * Loads a presentation using a stream.
	 * 
	 * @param stream
	 *            The stream to read the presentation from.
	 */
	PresentationEx(Stream stream) {
		this(stream, new LoadOptions());
	}

	/**
	 * Loads a presentation using a stream.
	 * 
	 * @param stream
	 *            The stream to read the presentation from.
	 */
	public PresentationEx(InputStream stream) {
		this(Stream.fromInputStream(stream));
	}

	/**
	 * Loads a presentation using a stream.
	 * 
	 * @param stream
	 *            The stream to read the presentation from.
	 * @param options
	 *            The options.
	 */
	PresentationEx(Stream stream, LoadOptions options) {
		this(options, 1);

		try {
			loadPresentation(stream);
		} catch (PresentationReadAbortedException e) {
			throw new PptxReadException("Presentation reading aborted.", e);
		}
	}
	
	/**
	 * Loads a presentation using a stream.
	 * 
	 * @param stream The stream to read the presentation from.
	 * @param options The options.
	 */
	public PresentationEx(InputStream stream, LoadOptions options) {
		this(Stream.fromInputStream(stream), options);
	}

	/**
	 * Loads a presentation by given path.
	 * 
	 * @param path
	 *            The path to the presentation.
	 */
	public PresentationEx(String path) {
		this(path, new LoadOptions());
	}

	/**
	 * Loads a presentation by given path.
	 * 
	 * @param path
	 *            The path to the presentation.
	 * @param options
	 *            The options.
	 */
	public PresentationEx(String path, LoadOptions options) {
		this(options, 1);

		Stream stream = new FileStreamWriter(path, 3, 1, 1);
		try {
			loadPresentation(stream);
		} catch (PresentationReadAbortedException e) {
			throw new PptxReadException("Presentation reading aborted.", e);
		}
		finally {
			if (stream != null)
				stream.dispose();
		}
	}

	public void dispose() {
		getLoadOptions().getResources().dispose();
	}

	/**
	 * Load presentation.
	 * 
	 * @param stream
	 *            The stream.
	 */
	private void loadPresentation(Stream stream) {
		try {
			NumberParser.validate("1");
		} catch (ArgumentOutOfRangeException2 e) {
			throw new IllegalArgumentException(e.getMessage());
		}

		if (loadOptions.getPassword() != null && !loadOptions.getOnlyLoadDocumentProperties()) {
			encrypted = true;
			password = loadOptions.getPassword();
			readEncryptionInfo(stream);

			ByteBuffer2 decrypted = EncryptedPackageOpener.openDecrypted(stream, loadOptions.getPassword());
			try {
				decrypted.seek(0L, 0);

				loadContent(decrypted);
			}
			finally {
				if (decrypted != null)
					decrypted.dispose();
			}
		}
		else {
			loadContent(stream);
		}
	}

	/**
	 * Reads encryption info and, if document properties are not encrypted, loads them.
	 * 
	 * @param stream
	 *            The stream.
	 */
	private void readEncryptionInfo(Stream stream) {
		CompoundFileReader cfreader;

		try {
			stream.setPosition(0L);
			cfreader = new CompoundFileReader(stream);
		} catch (Exception e) {
			throw new PptxReadException("Can't read MSCDFileSystem.", e);
		}

		if (cfreader.getRoot().containsEntry("EncryptedPackage")
				&& cfreader.getRoot().containsEntry("EncryptionInfo")) {
			documentPropertiesEncrypted = !cfreader.getRoot().containsEntry("\u0005SummaryInformation")
					&& !cfreader.getRoot().containsEntry("]ocumentSummaryInformation");
			if (!documentPropertiesEncrypted) {
				loadDocumentProperties(cfreader);
			}
		}
	}

	/**
	 * Loads document content.
	 * 
	 * @param stream
	 *            The stream.
	 */
	private void loadContent(Stream stream) {
		try {
			documentPropertiesOnly = true;

			if (stream.canWrite() == false) {
				byte[] buffer = new byte[4096];
				ByteBuffer2 bb = new ByteBuffer2((int)0L);
				while (true) {
					int read = stream.read(buffer, 0, buffer.length);
					if (read == 0)
						break;
					else
						bb.write(buffer, 0, read);
				}

				bb.seek(0L, 0);
				stream = bb;
			}

			byte firstByte = (byte)stream.readByte();
			stream.seek(-1L, 1);

			if (firstByte == 80) {
				// Zip package
				if (ImageExportContext.isOpenDocumentPresentation(stream)) {
					// OpenDocument presentation, loaded over the built-in template
					Stream templateStream = null;
					stream.setPosition(0L);
					try {
						templateStream = BindingFlags.current().openResource(StringHelper.concatAll(new String[] { resourcesPath, "template.pptx" }));
						if (templateStream == null)
							throw new PptxException("Aspose.Slides for Java is broken.");

						loadFromPackage(new OpcPackage(templateStream, false));

						loadOpenDocument(new ImageExportContext(stream));

						setDefaultTags();
					}
					finally {
						if (templateStream != null)
							templateStream.close();
					}
				}
				else {
					// OPC package
					stream.setPosition(0L);
					loadFromPackage(new OpcPackage(stream, false));
				}
			}
			else {
				// Ppt
				CompoundFileReader cfreader = new CompoundFileReader(stream);
				if (cfreader.getRoot().containsEntry("EncryptedPackage")
						&& cfreader.getRoot().containsEntry("EncryptionInfo")) {
					loadEncryptedDocumentProperties(cfreader);
				} else if (cfreader.getRoot().containsEntry("Current User")) {
					loadDocument(cfreader);
				} else {
					throw new PptxException("Unknown file format.");
				}
			}

			setDefaultTags();
		}
		finally {
			documentPropertiesOnly = false;

			getHeaderFooterManager().updateSlideNumberFields();
		}
	}

	/**
	 * Loads encrypted document properties.
	 * 
	 * @param cfreader
	 *            The compound file reader.
	 */
	private void loadEncryptedDocumentProperties(CompoundFileReader cfreader) {
		documentPropertiesEncrypted = !cfreader.getRoot().containsEntry("\u0005SummaryInformation")
				&& !cfreader.getRoot().containsEntry("]ocumentSummaryInformation");

		if (loadOptions.getOnlyLoadDocumentProperties()) {
			if (documentPropertiesEncrypted) {
				loadingState = null;
				throw new ComparerException(
						"Can't load document properties. " 
								+ "Document properties are encrypted. "
								+ "Set LoadOptions.OnlyLoadDocumentProperties to false "
								+ "and try to load presentation with right password.");
			} else {
				loadingState = new DocumentPropertiesReader(cfreader, true);

				loadDocumentProperties(cfreader);
			}
		} else {
			throw new ComparerException(
					"Presentation is encrypted but LoadOptions.Password is null. "
							+ "Set right password or set LoadOptions.OnlyLoadDocumentProperties to true.");
		}
	}
}
