package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.IDictionaryEnumerator;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.compat.shared.system.lang.core.types.helpers.Boxing;
import com.aspose.slides.compat.shared.system.lang.core.types.helpers.Iterables;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.Disposable;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.runtime.system.MathHelper;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.KeywordTokens2;
import com.aspose.slides.drawing.render.RasterImage;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.imaging.codec.ImageFormat2;
import com.aspose.slides.runtime.system.io.BinaryStreamReader;
import com.aspose.slides.pa2137a2a.pbdb106a0.streams.ByteBuffer2;
import com.aspose.slides.pa2137a2a.pbdb106a0.streams.Stream;
import com.aspose.slides.runtime.types.Types;
import java.util.Iterator;

/**
 * Encapsulates a PowerPoint presentation.
*/
public final class PresentationEx implements Disposable {
	final static String resourcesPath = "com/aspose/slides/resources/";
	/**
	 * All internal presentation's data.
	*/
	PresentationPart documentData;

	/**
	 * loading process stage: 0 - loaded, 1 - created in memory.
	*/
	private int loadStage = 1;

	/**
	 * OPC package.
	*/
	PptxPresentationReader opcPackage;
	private final SlideExCollection slides;
	private final LayoutSlideExCollection layoutSlides;
	private final MasterSlideExCollection masterSlides;
	ArrayList items = new ArrayList();
	MasterNotesSlideEx notesMaster;
	ImageExCollection images;
	private SlideSizeEx slideSize = new SlideSizeEx();
	/**
	 * Slide size in master units divided by 8.
	*/
	SizeF idGenerator = new SizeF();
	ObjectRegistry pictureFrames = new ObjectRegistry();
	ObjectRegistry customXmlParts = new ObjectRegistry();
	ObjectRegistry customShows = new ObjectRegistry();
	ObjectRegistry hyperlinkImages = new ObjectRegistry();
	ObjectRegistry hyperlinks = new ObjectRegistry();
	TextStyleEx defaultTextStyle;
	StyleSource contentTypes2;
	MasterThemeEx masterTheme;
	private DocumentPropertiesEx documentProperties;
	long maxSlideId = 0x000000FF;
	long lastLayoutId = 0x7FFFFFFF;
	private boolean compatibilityMode = false;
	private static final MediaTypeIndex extensionFormats;
	static Class bozComponentType;
	static Class cdComponentType;
	static Class fontDataComponentType;

	void loadDocument(CompoundFileReader reader) {
		final String powerPointDocument = "PowerPoint Document";
		this.opcPackage = new PptxPresentationReader();
		loadStage = 0;
		this.documentData = new PresentationPart();
		this.defaultTextStyle = new TextStyleEx(null);
		IEnumerator rootEntries = reader.getRootNode().getItems().getEnumerator();
		boolean isPpt95 = false;
		boolean isPPDualStorage = false;
		boolean containsEncryptedSummary = false;
		while (rootEntries.hasNext()) {
			Object rootEntry = rootEntries.next();
			final ObjectNode entry = rootEntry instanceof ObjectNode ? (ObjectNode) rootEntry : null;
			if (entry != null && entry instanceof StreamNode) {
				if ("PersistentStorage Directory".equals(entry.getName())) isPpt95 = true; else if ("EncryptedSummary".equals(entry.getName())) containsEncryptedSummary = true;
			}
			if (entry != null && entry instanceof NamedItemList && "PP97_DUALSTORAGE".equals(entry.getName())) {
				isPPDualStorage = true;
			}
		}
		if (isPpt95) {
			if (isPPDualStorage) throw new UnsupportedFormatException("Dual Microsoft PowerPoint 97-2002 and 95 presentation format is not supported."); else throw new UnsupportedFormatException("Microsoft PowerPoint 95 presentation format is not supported.");
		}
		if (containsEncryptedSummary) {
			throw new UnsupportedFormatException("Encrypted presentations are not supported.");
		}
		try {
			Stream summaryInformation = new ByteBuffer2(((StreamNode) reader.getRootNode()
					.findByName("\u0005SummaryInformation")).getData());
			this.documentData.summaryInfo = new SummaryInfoStream(summaryInformation);
			summaryInformation.close();
		} catch (Exception exception) {
			ErrorLogger.ignoreException(exception);
			//summary information stream is not accessible or does not exists.
			this.documentData.summaryInfo = new SummaryInfoStream(new ByteBuffer2(SummaryInfoStream.createEmptyBytes(SummaryInfoStream.firstKnownFormatId.copy())));
			byte[] bytes = this.documentData.summaryInfo.toBytes();
			StreamNode node = new StreamNode("\u0005SummaryInformation");
			node.setData(bytes);
			reader.getRootNode().addItemObject(node);
		}
		try {
			Stream docSummaryInformation = new ByteBuffer2(((StreamNode) reader.getRootNode()
					.findByName("\u0005DocumentSummaryInformation")).getData());
			this.documentData.docSummaryInfo = new SummaryInfoStream(docSummaryInformation);
			docSummaryInformation.close();
		} catch (Exception exception) {
			ErrorLogger.ignoreException(exception);
			this.documentData.docSummaryInfo = new SummaryInfoStream(new ByteBuffer2(SummaryInfoStream.createEmptyBytes(SummaryInfoStream.secondKnownFormatId.copy())));
			byte[] bytes = this.documentData.docSummaryInfo.toBytes();
			StreamNode node = new StreamNode("\u0005DocumentSummaryInformation");
			node.setData(bytes);
			reader.getRootNode().addItemObject(node);
		}
		if ((reader.getRootNode().findByName("_xmlsignatures") != null) || (reader.getRootNode().findByName("_signatures") != null)) {
			if (getLoadOptions().getWarningCallback() != null) fireWarning(getLoadOptions().getWarningCallback(), new PresentationSignedWarningInfo());
			{
				ObjectNode xmlsignatures = reader.getRootNode().findByName("_xmlsignatures");
				if (xmlsignatures != null) reader.getRootNode().removeItemObject(xmlsignatures);
			}
			{
				ObjectNode _signatures = reader.getRootNode().findByName("_signatures");
				if (_signatures != null) reader.getRootNode().removeItemObject(_signatures);
			}
		}
		this.documentData.documentProps = new DocumentProperties(this.documentData.docSummaryInfo, this.documentData.summaryInfo);
		{
			DocumentProperties tempVar = this.documentData.documentProps;
			this.documentProperties = new DocumentPropertiesEx();
			this.documentProperties.setAuthor(tempVar.getAuthor());
			this.documentProperties.setCategory(tempVar.getCategory());
			this.documentProperties.setComments(tempVar.getComments());
			this.documentProperties.setCompany(tempVar.getCompany());
			this.documentProperties.setCreatedTimeInternal(tempVar.getCreatedTimeValue().toDate());
			this.documentProperties.setKeywords(tempVar.getKeywords());
			this.documentProperties.setLastPrintedInternal(tempVar.getLastPrintedValue().toDate());
			this.documentProperties.setLastSavedBy(tempVar.getLastSavedBy());
			this.documentProperties.setLastSavedTimeInternal(tempVar.getLastSavedTimeValue().toDate());
			this.documentProperties.setManager(tempVar.getManager());
			this.documentProperties.setNameOfApplication(tempVar.getNameOfApplication());
			this.documentProperties.setRevisionNumber(tempVar.getRevisionNumber());
			this.documentProperties.setSubject(tempVar.getSubject());
			this.documentProperties.setTemplate(tempVar.getTemplate());
			this.documentProperties.setTitle(tempVar.getTitle());
			this.documentProperties.setTotalEditingTimeInternal(tempVar.getTotalEditingTimeValue().toValue());
			this.documentProperties.setHyperlinkBase(tempVar.getHyperlinkBase());
		}
		this.documentData.persistDirectory = PersistDirectory.read(reader, this);
		//Collect the records of the PowerPoint Document stream.
		ArrayList itemList = new ArrayList();
		try {
			byte[] documentBytes = ((StreamNode) reader.getRootNode()
					.findByName(powerPointDocument)).getData();
			Stream documentStream = new ByteBuffer2(documentBytes);
			documentStream.setPosition(this.documentData.persistDirectory.getUserEditOffset());
			{
				short recType = ByteReader.readInt16(documentStream);
				short recInstance = ByteReader.readInt16(documentStream);
				int recLength = ByteReader.readInt32(documentStream);
				byte[] recData = newRecordBuffer(recLength, documentBytes.length);
				documentStream.read(recData, 0, recData.length);
				Record4085 persistentDirRec;
				persistentDirRec = (Record4085) (RecordReader.createRecord(this, recType, recInstance, 0, recLength, recData));
				{
					documentStream.setPosition(persistentDirRec.getPersistDirectoryOffset());
					{
						short recType_1 = ByteReader.readInt16(documentStream);
						short recInstance_1 = ByteReader.readInt16(documentStream);
						int recLength_1 = ByteReader.readInt32(documentStream);
						byte[] recData_1 = newRecordBuffer(recLength_1, documentBytes.length);
						documentStream.read(recData_1, 0, recData_1.length);
						Record6002 currentPersistentDirRec;
						currentPersistentDirRec = (Record6002) (RecordReader.createRecord(this, recType_1, recInstance_1, 0, recLength_1, recData_1));
						{
							SortedList oldItems = new SortedList();
							SortedList globalBuffer = currentPersistentDirRec.persistOffsets;
							{
								IDictionaryEnumerator dictIt = globalBuffer.iterator();
								while (dictIt.hasNext()) {
									//Retrieve old records.
									documentStream.setPosition(((Integer) dictIt.getValue()).intValue());
									{
										short recType_2 = ByteReader.readInt16(documentStream);
										short recInstance_2 = ByteReader.readInt16(documentStream);
										int recLength_2 = ByteReader.readInt32(documentStream);
										byte[] recData_2 = newRecordBuffer(recLength_2, documentBytes.length);
										documentStream.read(recData_2, 0, recData_2.length);
										BinaryRecord rec = RecordReader.createRecord(this, recType_2, recInstance_2, 0, recLength_2, recData_2);
										rec.setPersistId((Integer) dictIt.getKey());
										oldItems.addItem(dictIt.getKey(), rec);
									}
								}
							}
							this.documentData.textRecord = (Record1000) oldItems.get_Item(Boxing.box(persistentDirRec.getDocumentPersistId()));
							//Gather records persisted in the PowerPointDocument's visual tree.
							Hashtable livingObjects = new Hashtable();
							livingObjects.set_Item(Boxing.box(persistentDirRec.getDocumentPersistId()), null);
							Iterator childIt = Iterables.iterate(this.documentData.textRecord.children);
							while (childIt.hasNext()) {
								BinaryRecord child = (BinaryRecord) childIt.next();
								final SlideListRecord slideList = child instanceof SlideListRecord ? (SlideListRecord) child : null;
								if (slideList != null) {
									Iterator slideListIt = Iterables.iterate(slideList.entries);
									while (slideListIt.hasNext()) {
										final TextBody textBody = (TextBody) slideListIt.next();
										BinaryRecord atomRecord = textBody.findChildOfType(Types.fromClass(bozComponentType != null ? bozComponentType : (bozComponentType = new Record1011[0].getClass().getComponentType())));
										final Record1011 slideAtom = atomRecord instanceof Record1011 ? (Record1011) atomRecord : null;
										if (slideAtom != null) {
											livingObjects.set_Item(Boxing.box(slideAtom.getPersistIdRef()), null);
										}
									}
								}
							}
							//Walk the chain of previous edits and read the records they persisted.
							{
								int nextPersistentDirectoryOffset = 0;
								Record4085 currentPersistentDirectory = persistentDirRec;
								while (true) {
									nextPersistentDirectoryOffset = currentPersistentDirectory.getPreviousEditOffset();
									if (nextPersistentDirectoryOffset <= 0) {
										break;
									}
									documentStream.setPosition(nextPersistentDirectoryOffset);
									{
										short recType_3 = ByteReader.readInt16(documentStream);
										short recInstance_3 = ByteReader.readInt16(documentStream);
										int recLength_3 = ByteReader.readInt32(documentStream);
										byte[] recData_3 = newRecordBuffer(recLength_3, documentBytes.length);
										documentStream.read(recData_3, 0, recData_3.length);
										Record4085 newCurrentPersDir;
										newCurrentPersDir = (Record4085) (RecordReader.createRecord(this, recType_3, recInstance_3, 0, recLength_3, recData_3));
										{
											documentStream.setPosition(newCurrentPersDir.getPersistDirectoryOffset());
											{
												short recType_4 = ByteReader.readInt16(documentStream);
												short recInstance_4 = ByteReader.readInt16(documentStream);
												int recLength_4 = ByteReader.readInt32(documentStream);
												byte[] recData_4 = newRecordBuffer(recLength_4, documentBytes.length);
												documentStream.read(recData_4, 0, recData_4.length);
												Record6002 nextPersistentDirRec;
												nextPersistentDirRec = (Record6002) (RecordReader.createRecord(this, recType_4, recInstance_4, 0, recLength_4, recData_4));
												{
													IDictionaryEnumerator outdatedIt = nextPersistentDirRec.persistOffsets.iterator();
													while (outdatedIt.hasNext()) {
														if (!globalBuffer.containsKey(outdatedIt.getKey())) {
															documentStream.setPosition(((Integer) outdatedIt.getValue()).intValue());
															{
																short recType_5 = ByteReader.readInt16(documentStream);
																short recInstance_5 = ByteReader.readInt16(documentStream);
																int recLength_5 = ByteReader.readInt32(documentStream);
																boolean proceed = (recInstance_5 == 1000) || (recInstance_5 == 1006) || (recInstance_5 == 1016);
																//Document, slide and master records are taken only when still referenced.
																if (proceed && !livingObjects.containsKey(outdatedIt.getKey())) {
																	continue;
																}
																globalBuffer.addItem(outdatedIt.getKey(), outdatedIt.getValue());
																byte[] recData_5 = newRecordBuffer(recLength_5, documentBytes.length);
																documentStream.read(recData_5, 0, recData_5.length);
																BinaryRecord retroRec = RecordReader.createRecord(this, recType_5, recInstance_5, 0, recLength_5, recData_5);
																retroRec.setPersistId((Integer) outdatedIt.getKey());
																oldItems.addItem(outdatedIt.getKey(), retroRec);
															}
														}
													}
												}
											}
										}
										currentPersistentDirectory = newCurrentPersDir;
									}
								}
							}
							//Keep every record other than documents, slides and masters.
							{
								IDictionaryEnumerator alienRecIt = oldItems.iterator();
								while (alienRecIt.hasNext()) {
									final Object loopVar_1 = alienRecIt.getValue();
									if (!((loopVar_1) instanceof Record1000) && !((loopVar_1) instanceof Record1006) && !((loopVar_1) instanceof Record1016)) {
										livingObjects.set_Item(alienRecIt.getKey(), null);
									}
								}
							}
							//Create new ordered structure without the alien records
							Iterator oldItemsIt = Iterables.iterate(oldItems);
							while (oldItemsIt.hasNext()) {
								final DictionaryEntry loopVar_2 = (DictionaryEntry) oldItemsIt.next();
								if (livingObjects.containsKey(loopVar_2.getKey())) itemList.addItem(loopVar_2.getValue());
							}
							itemList.addItem(currentPersistentDirRec);
							itemList.addItem(persistentDirRec);
						}
					}
				}
			}
		} catch (Exception exception) {
			throw new PptReadException("Couldn\'t read \"" + powerPointDocument + "\" record.", exception);
		}
		this.documentData.presentation = DocumentRecords.build(this, itemList);
		Record1001 docAtom = this.documentData.presentation.getDocument().getDocumentAtom();
		//Set actual presentation size
		this.slideSize.loadFrom(docAtom);
		{
			this.idGenerator = new SizeF((1.0f * docAtom.getSlideSize().getWidth()) / 8, (1.0f * docAtom.getSlideSize().getHeight()) / 8);
		}
		StreamNode picturesNode = null;
		try {
			picturesNode = (StreamNode) reader.getRootNode().findByName("Pictures");
		} catch (Exception exception) {
			ErrorLogger.ignoreException(exception);
		}
		//Read the pictures and pack them one after another.
		try {
			if (picturesNode != null) {
				ArrayList blipIds = new ArrayList();
				BinaryRecord drawingGroupRecord = this.documentData.presentation.getDocument().findChild(1035);
				final Record1035 drawingGroup = drawingGroupRecord instanceof Record1035 ? (Record1035) drawingGroupRecord : null;
				if (drawingGroup != null && drawingGroup.getContent().getBlipStore() != null) {
					BlipStore blipStore = drawingGroup.getContent().getBlipStore();
					int newOffset = 0;
					for (int i_11 = 0; i_11 < blipStore.getEntries().size(); i_11++) {
						try {
							Object item = blipStore.getEntries().get_Item(i_11);
							final BlipStoreEntry storeEntry = item instanceof BlipStoreEntry ? (BlipStoreEntry) item : null;
							if (storeEntry != null) {
								int offset = storeEntry.getInfo().offset;
								int size = storeEntry.getInfo().size;
								if (size > 0) {
									storeEntry.getInfo().offset = newOffset;
									byte[] picturesData = picturesNode.getData();
									byte[] blipData = newRecordBuffer(size, (offset >= 0 && offset <= picturesData.length) ? picturesData.length - offset : 0);
									System.arraycopy(picturesData, offset, blipData, 0, blipData.length);
									ByteBuffer2 blipStream = new ByteBuffer2(blipData);
									try {
										Blip blip = BlipReader.read(this, new BinaryStreamReader(blipStream));
										final PictureBlip pictureBlip = blip instanceof PictureBlip ? (PictureBlip) blip : null;
										if (pictureBlip == null) {
											continue;
										}
										pictureBlip.storeOffset = newOffset;
										this.documentData.pictureMap.addItem(Boxing.box(i_11 + 1), this.images.registerImage(pictureBlip));
										blipIds.addItem(new Guid(storeEntry.getInfo().uid));
										storeEntry.getInfo().size = pictureBlip.getSize();
										newOffset += storeEntry.getInfo().size;
									} finally {
										if (blipStream != null) {
											blipStream.dispose();
										}
									}
								} else {
									blipIds.addItem(Guid.EMPTY.copy());
								}
							}
						} catch (Exception exception) {
							ErrorLogger.ignoreException(exception);
						}
					}
				}
				this.documentData.blipIds = ((Guid[]) (Guid[]) AbstractArray.getUnderlying(blipIds.toArray(Types.fromClass(cdComponentType != null ? cdComponentType : (cdComponentType = new Guid[0].getClass().getComponentType())))));
			}
		} catch (Exception exception) {
			ErrorLogger.ignoreException(exception);
		}
		BinaryRecord tempVar_1 = this.documentData.presentation.getDocument().getListContainer().findChild(5000);
		final Record5000 pptDocInfoListContainer = tempVar_1 instanceof Record5000 ? (Record5000) tempVar_1 : null;
		if (pptDocInfoListContainer != null) {
			final Record5002 headers = pptDocInfoListContainer.findTagByName("___PPT9");
			if ((headers != null) && (headers.getTagData() != null)) {
				BinaryRecord tempVar_2 = headers.getTagData().findChild(2040);
				final Record2040 linkDocument = tempVar_2 instanceof Record2040 ? (Record2040) tempVar_2 : null;
				if (linkDocument != null) {
					int num_4 = 0;
					Iterator linkIt = Iterables.iterate(linkDocument.entries);
					while (linkIt.hasNext()) {
						final Record2041 url = (Record2041) linkIt.next();
						this.documentData.hyperlinkImageMap.addItem(Boxing.box(num_4++), this.images.registerImage(url.getBlip()));
					}
				}
			}
		}
		//Load fonts.
		ColorScheme clrScheme = this.documentData.presentation.getDocument().getEnvironment().getFontCollection();
		ArrayList result = new ArrayList();
		for (int i_1 = 0; i_1 < clrScheme.entries.size(); i_1++) if ((clrScheme.entries.get_Item(i_1)) instanceof Record4023) result.addItem(new FontDataEx((Record4023) clrScheme.entries.get_Item(i_1)));
		this.documentData.fonts = ((FontDataEx[]) (FontDataEx[]) AbstractArray.getUnderlying(result.toArray(Types.fromClass(fontDataComponentType != null ? fontDataComponentType : (fontDataComponentType = new FontDataEx[0].getClass().getComponentType())))));
		this.defaultTextStyle.load(this.documentData.textRecord.getEnvironment().findChildByInstance(4), this.documentData);
		//Load all masters.
		ArrayList mainMasters = this.documentData.presentation.getMainMasters();
		for (int i_2 = 0; i_2 < mainMasters.size(); i_2++) {
			ShapeContext colors = null;
			Record1016 mainMaster = (Record1016) mainMasters.get_Item(i_2);
			ShapeContext[] colorsRef = {colors};
			MasterSlideEx master = new MasterSlideEx(this, mainMaster, this.documentData, colorsRef);
			colors = colorsRef[0];
			TextBody tag = (TextBody) this.documentData.textRecord.findSlideEntries(mainMaster.getRecordId()).get_Item(0);
			Record1011 masterAtom = (Record1011) tag.findChildOfType(Types.fromClass(bozComponentType != null ? bozComponentType : (bozComponentType = new Record1011[0].getClass().getComponentType())));
			master.initSlideId(masterAtom.getSlideId());
			this.documentData.registerContext(master.getSlideId(), colors);
			if ((this.lastLayoutId & 0xffffffffL) < (masterAtom.getSlideId() & 0xffffffffL)) this.lastLayoutId = masterAtom.getSlideId();
			this.masterSlides.addInternal(master);
			master.completeLoading(colors);
			this.documentData.presentation.findNotes(master.getSlideId());
		}
		this.masterTheme = this.masterSlides.getCount() > 0 ? (MasterThemeEx) this.masterSlides.get_Item(0).getTheme() : new MasterThemeEx(this);
		ArrayList mainSlides = this.documentData.presentation.getSlideRecords();
		long[] slideIds = new long[mainSlides.size()];
		for (int i_3 = 0; i_3 < mainSlides.size(); i_3++) {
			Record1006 mainSlide = (Record1006) mainSlides.get_Item(i_3);
			TextBody tag = (TextBody) this.documentData.textRecord.findSlideEntries(mainSlide.getRecordId()).get_Item(0);
			Record1011 layoutSlideAtom = (Record1011) tag.findChildOfType(Types.fromClass(bozComponentType != null ? bozComponentType : (bozComponentType = new Record1011[0].getClass().getComponentType())));
			slideIds[i_3] = layoutSlideAtom.getSlideId();
		}
		//Create layout slides.
		for (int i_4 = 0; i_4 < mainSlides.size(); i_4++) {
			Record1006 mainSlide = (Record1006) mainSlides.get_Item(i_4);
			if ((slideIds[i_4] & 0xffffffffL & 0x80000000L) != 0L) {
				// We have layout
				if ((this.lastLayoutId & 0xffffffffL) < (slideIds[i_4] & 0xffffffffL)) this.lastLayoutId = slideIds[i_4];
				ShapeContext[] colorsRef = {null};
				{
					LayoutSlideEx layoutSlide = new LayoutSlideEx(this, mainSlide, this.documentData, colorsRef);
					ShapeContext colors = colorsRef[0];
					layoutSlide.initSlideId(slideIds[i_4]);
					this.documentData.registerContext(layoutSlide.getSlideId(), colors);
					this.layoutSlides.addInternal(layoutSlide);
					layoutSlide.completeLoading(colors);
				}
			}
		}
		this.lastLayoutId++;
		for (int i_5 = 0; i_5 < mainSlides.size(); i_5++) {
			Record1006 mainSlide = (Record1006) mainSlides.get_Item(i_5);
			// We have simple slide
			if ((slideIds[i_5] & 0xffffffffL & 0x80000000L) == 0L) {
				if ((this.maxSlideId & 0xffffffffL) < (slideIds[i_5] & 0xffffffffL)) this.maxSlideId = slideIds[i_5];
				ShapeContext[] colorsRef = {null};
				{
					SlideEx slide = new SlideEx(this, mainSlide, this.documentData, colorsRef);
					ShapeContext colors = colorsRef[0];
					slide.initSlideId(slideIds[i_5]);
					this.documentData.registerContext(slide.getSlideId(), colors);
					this.slides.addInternal(slide);
					NotesRecord notes = this.documentData.presentation.findNotes(slide.getSlideId());
					if (notes != null) {
						slide.setNotesSlide(new NotesSlideEx(slide, notes, colors));
					}
					slide.completeLoading(colors);
				}
			}
		}
		this.maxSlideId++;
		//Put the slides into their final order.
		if (this.slides.getCount() > 0) {
			SlideEx[] ordering = new SlideEx[this.slides.getCount()];
			int i_6 = 0;
			Iterator slideListIt = Iterables.iterate(this.documentData.textRecord.getSlideList().entries);
			while (slideListIt.hasNext()) {
				final TextBody textBody = (TextBody) slideListIt.next();
				BinaryRecord atomRecord = textBody.findChildOfType(Types.fromClass(bozComponentType != null ? bozComponentType : (bozComponentType = new Record1011[0].getClass().getComponentType())));
				Record1011 slideAtom = (Record1011) Types.asType(atomRecord, bozComponentType != null ? bozComponentType : (bozComponentType = new Record1011[0].getClass().getComponentType()));
				if ((slideAtom == null) || ((slideAtom.getSlideId() & 0xffffffffL) < 256L)) continue;
				ordering[i_6++] = ((SlideEx) this.documentData.getSlideById(slideAtom.getSlideId()));
			}
			this.slides.reorder(0, ordering);
		}
		//Take entry names from the bundle of the document summary information.
		{
			FontTable fontTable = this.documentData.textRecord.getFontTable();
			Bundle permBundle = null;
			if (documentData.docSummaryInfo.getCustomSection() != null) {
				Iterator sectionIt = Iterables.iterate(documentData.docSummaryInfo.getCustomSection().getEntries());
				while (sectionIt.hasNext()) {
					final DictionaryEntry loopVar_3 = (DictionaryEntry) sectionIt.next();
					if ((loopVar_3.getValue()) instanceof Bundle) {
						permBundle = (Bundle) loopVar_3.getValue();
						break;
					}
				}
			}
			if ((fontTable != null) && (permBundle != null)) {
				int num_4 = 0;
				for (int i_7 = 0; i_7 < fontTable.entries.size(); i_7++) {
					final Record4055 entry = (((fontTable.entries.get_Item(i_7))) instanceof Record4055 ? (Record4055)(fontTable.entries.get_Item(i_7)) : null);
					if (entry != null) {
						if ((entry.children.size() == 3) && ((entry.children.get_Item(2)) instanceof Record4026) && (permBundle.getItems().size() > num_4)) {
							((Record4026)entry.children.get_Item(2)).setText((((BundleEntry) permBundle.getItems().get_Item(num_4)).getText()));
						} else if ((entry.children.size() == 2) && (permBundle.getItems().size() > num_4)) entry.children.addItem(new Record4026((((BundleEntry) permBundle.getItems().get_Item(num_4)).getText()), (short) 3));
						num_4++;
					}
				}
			}
		}
		//Fix the deffiles table.
		try {
			SortedList deffilesIds = new SortedList();
			DocumentRecords drawingGroups = this.documentData.presentation;
			for (int i_8 = 0; i_8 < drawingGroups.records.size(); i_8++) {
				Object record = drawingGroups.records.get_Item(i_8);
				final MediaItem media = record instanceof MediaItem ? (MediaItem) record : null;
				if (media != null) {
					BinaryRecord tempVar_5 = media.findChild(1036);
					Record1036 newMedia = tempVar_5 instanceof Record1036 ? (Record1036) tempVar_5 : null;
					if (newMedia != null) deffilesIds.set_Item(Boxing.box(newMedia.getDrawingAtom().getDrawingId()), null);
				}
			}
			FileIdClusterList deffilesList = this.documentData.presentation.getDocument().getDrawingGroup().getContent().getClusterList();
			deffilesList.setDrawingCount(deffilesIds.size());
			for (int i_9 = 0; i_9 < deffilesList.getClusters().size(); i_9++) {
				FidclRecord bytes = (((deffilesList.getClusters().get_Item(i_9))) instanceof FidclRecord ? (FidclRecord)(deffilesList.getClusters().get_Item(i_9)) : null);
				if (bytes != null) {
					if (bytes.dgid != 0) if (!deffilesIds.containsKey(Boxing.box(bytes.dgid))) bytes.dgid = 0;
				}
			}
		} catch (Exception exception) {
			ErrorLogger.ignoreException(exception);
		}
		this.contentTypes2 = new StyleSource(this);
		for (int i_10 = 0; i_10 < this.documentData.hyperlinkList.size(); i_10++) {
			((HyperlinkEx) this.documentData.hyperlinkList.get_Item(i_10)).resolve(this.documentData, getSlides());
		}
		this.documentData.hyperlinkImageMap = null;
		this.documentData.hyperlinkImageMap = null;
	}

	private static byte[] newRecordBuffer(int length, int available) {
		if (length < 0 || length > available) {
			throw new IndexOutOfBoundsException("Record length " + length + " exceeds the available data.");
		}
		return new byte[length];
	}

	private void createThumbnail() {
		final SizeF size = this.getSlideSize().getData().getSize();

		final IntSize thumbImageSize = size.getWidth() > size.getHeight() ?
				new IntSize(256, (int) MathHelper.round(256 * size.getHeight() / size.getWidth())) :
				new IntSize((int) MathHelper.round(256 * size.getWidth() / size.getHeight()), 256).copy();

		RasterImage thumbBmp;
		if (getSlides().getCount() > 0) thumbBmp = getSlides().get_Item(0).renderToBitmap(thumbImageSize.copy());
		else {
			thumbBmp = new RasterImage(thumbImageSize.getWidth(), thumbImageSize.getHeight());
			thumbBmp.setResolution(96.0F, 96.0F);
			GraphicsRenderer.create(thumbBmp).clipByRectangleInt(KeywordTokens2.tokenSlot90(), 0, 0, thumbImageSize.getWidth(), thumbImageSize.getHeight());
		}
		opcPackage.rootRelationships.removeRelationship("thumbnail");
		opcPackage.rootRelationships.addRelationship("http://schemas.openxmlformats.org/package/2006/relationships/metadata/thumbnail", "/docProps/thumbnail.jpeg");
		PackagePartData part = opcPackage.getPart("/docProps/thumbnail.jpeg");
		if (part == null) {
			part = new PackagePartData("/docProps/thumbnail.jpeg");
			part.path = "image/jpeg";
			opcPackage.addPart(part);
		}
		{
			ByteBuffer2 bitmapBuffer = new ByteBuffer2();
			thumbBmp.save(bitmapBuffer, ImageFormat2.jpeg());
			part.data = bitmapBuffer.toByteArray();
		}
	}
}
