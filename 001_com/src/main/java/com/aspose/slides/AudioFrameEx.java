/*
 * Models an audio frame shape that is built either from Open XML graphic data, by reading its
 * audioFile, wavAudioFile or audioCd child and the relationships that child names, or from binary
 * shape records, by looking the media up in the document's media table. Both constructors set
 * frameKind (0 linked file, 1 embedded wav, 2 CD), and that field then picks the branch for the
 * media source fields: embeddedAudio, linkPathLong and the CD track fields. writeTiming reads the
 * slide's existing timing nodes back into playMode, volume, loop and hide flags. writeShape
 * recomputes frameKind, writes relationships and appends a new TimingEffect whose id is one above
 * the slide's current maximum. setPlayMode moves the shape's effect between the main and
 * interactive sequences.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.compat.compat.core.core.core.util.compat.CollectionIterators;
import com.aspose.slides.runtime.core.NumberFormatter;
import com.aspose.slides.arrays.NumberParser;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.ResultObject;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.streams.PathUtils;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.runtime.util.ClassUtil;

import java.util.Iterator;

// 
//  Represents an audio frame present on the slide.
// 
public class AudioFrameEx extends PictureFrameEx
{
	/**
	 * Set directly by the constructors, but reads and writes through getLinkPathLong and
	 * setLinkPathLong take effect only while the frame is neither embedded nor a CD.
	 */
	String linkPathLong = ""; //Link Long Path to Audio
	/**
	 * Holds only the file-name part of linkPathLong; the first constructor and setLinkPathLong
	 * recompute it whenever the path changes.
	 */
	String linkPathKey = ""; //Audio File Name
	/**
	 * Stays -1 until a constructor sets it; writeShape uses it as an index into mediaFileNames, so
	 * it must be 0..2 by then.
	 */
	int frameKind = -1; //Kind of audio frame. can be audioFile(0) or wavAudioFile(1) or audioCd(2)

	/**
	 * A non-null value makes getEmbedded true, which in turn makes getLinkPathLong return an empty
	 * string.
	 */
	private AudioEx embeddedAudio;
	/**
	 * Uses the same values as AudioPlayModePresetEx: 0 auto, 1 on click, 2 across slides, -1 mixed
	 * or undecided.
	 */
	int playMode;
	boolean hideAtShowing;
	boolean playLoopMode;
	/**
	 * An index into volumeLevels (0..3), or -1 when writeTiming found no timing effect; writeShape
	 * ignores values outside that range.
	 */
	int volume;
	/**
	 * For example, volume 2 writes 0.5f, and writeTiming maps 0.5 back to 2 through its >= 0.5
	 * threshold, so the levels round-trip.
	 */
	static final float[] volumeLevels = new float[] { 0, .2f, .5f, .8f }; //Indexed directly by the volume level, so should not be changed!
	/**
	 * The four CD fields are filled from the st and end elements, or from the binary track info,
	 * and are written only when frameKind is 2.
	 */
	int audioCdStartTrack;
	int audioCdStartTrackTime;
	int audioCdEndTrack;
	int audioCdEndTrackTime;

	final static String imageRelationshipType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image";
	final static String audioRelationshipType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/audio";
	final static String mediaRelationshipType = "http://schemas.microsoft.com/office/2007/relationships/media";
	/**
	 * The array order fixes what frameKind means: index 0 audioFile, 1 wavAudioFile, 2 audioCd.
	 */
	final static String[] mediaFileNames = new String[] { "audioFile", "wavAudioFile", "audioCd" };
	/**
	 * Maps an element's local name to its index in mediaFileNames; any index outside 0..2 reaches
	 * the constructor's default branch and throws.
	 */
	final static MediaTypeIndex mediaFileNameIndex = new MediaTypeIndex(mediaFileNames);
	private static final String mediaExtensionUri = "{DAA4B4D4-6D71-4841-9C94-3DE7FCFB9230}";
	/**
	 * Component classes cached lazily on first use and passed to ClassUtil.getType for the
	 * exact-type searches in findNodeId and getNodeVolume.
	 */
	static Class timingChildClass;
	static Class timingRootClass;

	AudioFrameEx(BaseSlideEx slide, PptxShapeWriter shape)
	{
		super(slide, shape);
		// Relationship ids found in the XML are resolved against this part's relationships.
		SlideMasterPart master = (SlideMasterPart)shape.getPart();
		XmlTree graphicData = shape.getGraphic().getGraphicData();
		XmlElement nativeMedia = null;
		nativeMedia = graphicData.findChild(mediaFileNames, "http://schemas.openxmlformats.org/drawingml/2006/main");
		frameKind = mediaFileNameIndex.indexOf(nativeMedia.getLocalName());
		String linkId = null;
		String embedId = null;
		switch (frameKind)
		{
			case 0:
			{
				// A linked file takes its link id from audioFile first, and the media extension
				// may then replace that link id and also supply an embed id.
				linkId = nativeMedia.getAttribute("link", SlideMasterPart.relationshipNamespace);
				//This code is defined for support office 2010 opening.
				XmlElement extension = extensionList.findExtension(mediaExtensionUri);
				if (extension != null) {
					XmlElement mediaExtension = extension.getChild("media", "http://schemas.microsoft.com/office/powerpoint/2010/main");
					if (mediaExtension != null) {
						if (mediaExtension.hasAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships")) {
							embedId = mediaExtension.getAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
						}
						if (mediaExtension.hasAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships")) {
							linkId = mediaExtension.getAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
						}
					}
				}

				break;
			}
			case 1:
			{
				embedId = nativeMedia.getAttribute("embed", SlideMasterPart.relationshipNamespace);
				break;
			}
			case 2:
			{
				// Missing track or time attributes default to 0.
				XmlElement start = nativeMedia.getChild("st", "http://schemas.openxmlformats.org/drawingml/2006/main");
				audioCdStartTrack = start.getIntAttribute("track", "", 0);
				audioCdStartTrackTime = start.getIntAttribute("time", "", 0);
				XmlElement end = nativeMedia.getChild("end", "http://schemas.openxmlformats.org/drawingml/2006/main");
				audioCdEndTrack = end.getIntAttribute("track", "", 0);
				audioCdEndTrackTime = end.getIntAttribute("time", "", 0);
				break;
			}
			default:
				throw new PptxException("Error during read presentation (AudioFrameEx)");
		}

		// A link path is stored only when the relationship's target mode is 1; any other link
		// leaves linkPathLong empty.
		if (linkId != null && linkId.length() > 0)
		{
			if (master.getRelationships().getById(linkId).getTargetMode() == 1)
			{
				//Decode the link target; fall back to the raw target if decoding fails.
				try
				{
					// Reading unescapes the target and writeShape encodes it again with
					// ResourceUtil.encodeUrl; if unescaping throws, the raw target is kept.
					linkPathLong = new ResultObject(master.getRelationships().getById(linkId).getTarget()).getUnescaped();
				}
				catch (java.lang.Exception ignored)
				{
					ResourceUtil.ignoreException(ignored);
					linkPathLong = master.getRelationships().getById(linkId).getTarget();
				}
				linkPathKey = PathUtils.getFileName(linkPathLong);
			}
		}

		if (embedId != null && embedId.length() > 0)
		{
			// Looks up an audio that the presentation already holds by its part name instead of
			// loading the data again.
			embeddedAudio = (getPresentation()).getAudios().findByPartName(master.getRelationships().getById(embedId).getTarget());
		}
	}

	AudioFrameEx(ShapeExCollection shapeCollection, ShapeHost shapeHost, ShapeContext context)
	{
		super(shapeCollection, shapeHost, context);
		// A single-element array used as a flag; it becomes true only when one of the four media
		// reference kinds is found.
		boolean[] outMedia = new boolean[] { false };
		EmbeddedMediaRef embeddedMedia = null;
		LinkedMediaRef linkedMedia = null;
		ExternalMediaRef externalMedia = null;
		CdMediaRef cdMedia = null;
		MediaItem mediaItem;
		Record4100 mediaDescr = null;
		if (shapeHost != null && shapeHost.getNonVisual() != null && shapeHost.getNonVisual().getMediaReference() != null) {
			ShapeNonVisual nvShapeProps = shapeHost.getNonVisual();
			if (nvShapeProps != null) {
				if (nvShapeProps.getMediaReference() != null) {
					int mediaIndex = (int)(shapeHost.getNonVisual().getMediaReference().getValue() & 0xFFFFFFFFL);

					MediaTable mediaTable = context.document.container.getMediaTable();
					if (mediaTable != null) {
						// Lookup order is the media table first (embedded or linked), then
						// external media, then CD media; the first hit wins. A media-table hit of
						// any other type leaves the flag false.
						mediaItem = mediaTable.findMedia(mediaIndex);
						if (mediaItem != null) {
							embeddedMedia = mediaItem instanceof EmbeddedMediaRef ? (EmbeddedMediaRef)mediaItem : null;
							linkedMedia = mediaItem instanceof LinkedMediaRef ? (LinkedMediaRef)mediaItem : null;
							outMedia[0] = embeddedMedia != null || linkedMedia != null;
						}
						else
						{
							mediaItem = mediaTable.findExternalMedia(mediaIndex);
							externalMedia = mediaItem instanceof ExternalMediaRef ? (ExternalMediaRef)mediaItem : null;
							if (externalMedia != null) {
								outMedia[0] = true;
							}
							else
							{
								mediaItem = mediaTable.findCdMedia(mediaIndex);
								cdMedia = mediaItem instanceof CdMediaRef ? (CdMediaRef)mediaItem : null;
								outMedia[0] = cdMedia != null;
							}
						}
					}
				}
				Record4081 props = null;
				if (nvShapeProps.getAnimation() != null) {
					props = nvShapeProps.getAnimation().getAnimationInfo();
				}
				if (props != null) {
					// Flag bit 0x4 set gives playMode 0 (auto) and clear gives 1 (on click); for
					// example, flags 0x4 give 0 and flags 0 give 1. A shape without animation info
					// also gets 1.
					playMode = (props.getFlags() & 0xFFFFFFFFL & 0x00000004L)
							== 0 ? 1 : 0;
				}
				else
				{
					playMode = 1;
				}
			}
		}
		// Thrown when the shape has no media reference or the reference matches no recognised
		// media.
		if (!outMedia[0])
			throw new PptException("Frame is not an AudioFrameEx.");

		if (embeddedMedia != null) {
			mediaDescr = embeddedMedia.getMediaAtom();
			linkPathKey = "";
			linkPathLong = "";
			try
			{
				// If the blip lookup or addAudio throws, the error is ignored, embeddedAudio stays
				// null and frameKind keeps -1; writeShape later turns that into 0.
				Record2022 blipRecord = context.document.container.getBlipStore().getBlip(embeddedMedia.getBlipReference().getBlipId());
				embeddedAudio = (getPresentation()).getAudios().addAudio(blipRecord.getBlipData().getBytes());
				frameKind = 1;
			}
			catch (java.lang.Exception ignored) {
				ResourceUtil.ignoreException(ignored);
			}
		}
		else
		{
			if (linkedMedia != null) {
				mediaDescr = linkedMedia.getMediaAtom();
				// frameKind is still -1 and embeddedAudio null at this point, so the guard in
				// setLinkPathLong passes; frameKind is assigned only after the path is set.
				setLinkPathLong(linkedMedia.getLinkPath());
				frameKind = 0;
			}
			else
			{
				if (cdMedia != null)
				{
					mediaDescr = cdMedia.getMediaAtom();
					CdTrackInfo colTrackInfo = cdMedia.getTrackInfo();
					// The mask keeps only the low 8 bits, so a stored track byte of 0xFF reads as
					// 255 rather than -1.
					audioCdStartTrack = colTrackInfo.getStartTrack() & 0xFF;
					audioCdStartTrackTime = colTrackInfo.getStartTime();
					audioCdEndTrack = colTrackInfo.getEndTrack() & 0xFF;
					audioCdEndTrackTime = colTrackInfo.getEndTime();
					frameKind = 2;
				}
				else
				{
					// Reaching this branch means the flag was set by externalMedia, so it is
					// non-null here; the same reasoning makes mediaDescr non-null below.
					mediaDescr = externalMedia.getMediaAtom();
					setLinkPathLong(externalMedia.getLinkPath());
					frameKind = 0;
				}
			}
		}
		playLoopMode = mediaDescr.isLooping();
		setHLinkClick(HyperlinkEx.getMedia());
		// The default level 2 corresponds to 0.5 in volumeLevels.
		volume = 2;
	}

	void writeTiming(IDictionary relationsContext) {
		TimingNode[] nodes = TimingNode.findByShape(getSlide().timing.getChildNodes(), this);
		TimingEffect effect = null;
		// The mode stays -1 (mixed) unless one of the exact-count cases below decides it.
		playMode = -1;
		// When several TimingEffect nodes target this shape, each overwrites the flags, so the
		// last one wins.
		for (TimingNode node : nodes) {
			if (node instanceof TimingEffect) {
				effect = (TimingEffect)node;
				setHideAtShowing(!effect.showWhenStopped);
				setPlayLoopMode(effect.repeatCount == Float.POSITIVE_INFINITY);
				if (effect.muted)
					volume = 0;
				else {
					// For example, volume 0.6 gives level 2; a volume below 0.2 that is not muted
					// leaves the previous level unchanged.
					if (effect.volume >= 0.8)
						volume = 3;
					else {
						if (effect.volume >= 0.5)
							volume = 2;
						else {
							if (effect.volume >= 0.2)
								volume = 1;
						}
					}
				}
			}
		}
		// Collects this shape's effects from every interactive sequence so they can be counted.
		ArrayList interactive = new ArrayList();
		Iterator sequences = CollectionIterators.iterate(getSlide().getTimeline().getInteractiveSequences());
		while (sequences.hasNext()) {
			SequenceEx seq = (SequenceEx)sequences.next();
			Iterator effects = CollectionIterators.iterate(seq.getEffectsByShape(this));
			while (effects.hasNext()) {
				EffectEx effectEx = (EffectEx)effects.next();
				interactive.addItem(effectEx);
			}
		}
		// Exactly one main-sequence effect and no interactive ones means automatic play, or play
		// across slides when numberOfSlides is 999 (compared unsigned).
		if (getSlide().getTimeline().getMainSequence().getEffectsByShape(this).size() == 1 && interactive.size() == 0) {
			if (effect != null) {
				playMode = (effect.numberOfSlides & 0xFFFFFFFFL) ==
					999 ? 2 : 0;
			}
			else
			{
				playMode = 0;
			}
		}
		// Exactly one interactive effect overrides the result above with on-click; any other mix
		// of counts leaves -1.
		if (interactive.size() == 1) {
			playMode = 1;
		}
		if (effect == null) {
			// -1 makes writeShape skip both muting and setting a volume on the new effect.
			volume = -1;
		}

		super.writeTiming(relationsContext);
	}

	void applyPendingPlayMode(ShapeContext sc, IDictionary relBatch) {
		super.applyPendingPlayMode(sc, relBatch);
		// Re-applies the stored mode after the base class work so the sequence moves in
		// setPlayMode run again; a stored -1 matches no case there, so nothing moves.
		int tmp = playMode;
		playMode = -1;
		setPlayMode(tmp);
	}

	/**
	 * Finds the first TimingRoot in depth-first order below effectParts and parses its target
	 * shape id; this requires such a node to exist.
	 */
	static int findNodeId(TimingHolder effectParts) {
		TimingNode[] tmp = new TimingNode[] { null };
		findParentNode(effectParts,
				ClassUtil.getType(AudioFrameEx.timingRootClass != null ?
						AudioFrameEx.timingRootClass :
						(AudioFrameEx.timingRootClass = new TimingRoot[0].getClass().getComponentType())),
						tmp);
		return NumberParser.parseInt(((TimingRoot)tmp[0]).target.shapeId);
	}

	/**
	 * Walks down chains of TimingChild nodes and returns the nodeType of the deepest one found, or
	 * -1 if there is none. For effectParts → A → B, all TimingChild, it returns B's nodeType.
	 */
	static byte getNodeVolume(TimingHolder effectParts) {
		TimingNode lastPar = null;
		TimingNode par = effectParts;
		for (; ; ) {
			TimingNode[] tmp = new TimingNode[] { null };
			findParentNode(par,
					ClassUtil.getType(AudioFrameEx.timingChildClass != null ?
							AudioFrameEx.timingChildClass :
							(AudioFrameEx.timingChildClass = new TimingChild[0].getClass().getComponentType())),
							tmp);
			if (tmp[0] == null) {
				break;
			}

			par = tmp[0];
			lastPar = par;
		}

		return (lastPar != null) ? lastPar.nodeType : ((byte)-1);
	}

	/**
	 * Depth-first pre-order search for a node whose exact runtime type equals match, so subclasses
	 * do not match. Returns false as a stop signal once c[0] is set, and true when the subtree
	 * holds no match.
	 */
	static boolean findParentNode(TimingNode par, TypeInfo match, TimingNode[] c) {
		Iterator children = CollectionIterators.iterate(par.getChildNodes());
		while (children.hasNext()) {
			TimingNode child = (TimingNode)children.next();
			if (ObjectHelper.getType(child) == match) {
				c[0] = child;
				return false;
			}

			if (!findParentNode(child, match, c)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Raises maxId[0] to the largest id in this subtree; the array acts as an in-out accumulator
	 * across the recursion.
	 */
	static void collectMaxNodeId(TimingNode par, long[] maxId) {
		maxId[0] = Math.max(maxId[0], par.id);
		Iterator children = CollectionIterators.iterate(par.getChildNodes());
		while (children.hasNext()) {
			TimingNode timingNode = (TimingNode)children.next();
			collectMaxNodeId(timingNode, maxId);
		}
	}

	static long getMaxNodeId(BaseSlideEx slide) {
		// Starting at 0 means a slide with no timing nodes yields 0, so the first effect
		// writeShape adds gets id 1.
		long max = 0;
		Iterator nodes = CollectionIterators.iterate(slide.timing.getChildNodes());
		while (nodes.hasNext()) {
			TimingNode timingNode = (TimingNode)nodes.next();
			long[] maxId = new long[] { max };
			collectMaxNodeId(timingNode, maxId);
			max = maxId[0];
		}

		return max;
	}

	void writeShape(ExportSettings settings) {
		// The pic element and its child elements are created only on the first write; later writes
		// reuse them.
		if (shapeElement == null) {
			getParent().getPart();
			shapeElement = (parentShapes.document.xml.createElement("pic", "http://schemas.openxmlformats.org/presentationml/2006/main"));
			createChildElements("nvPicPr", "spPr");
		}

		// For frames other than CD, recomputes the kind: embedded audio/wav without the media
		// extension gives 1, and any other embedded or linked audio gives 0. For example, embedded
		// audio/mpeg is written as an audioFile link plus an extension embed.
		if (frameKind != 2) {
			if (embeddedAudio != null) {
				boolean useWavFile = embeddedAudio != null ?
						"audio/wav".equals(embeddedAudio.getContentType()) &&
						extensionList.findExtension(mediaExtensionUri) == null
						: true;

				if (true == useWavFile) {
					frameKind = 1;
				}
				else {
					frameKind = 0;
				}
			}
			else
			{
				frameKind = 0;
			}
		}
		XmlTree graphicData = (((PptxShapeWriter)shapeElement).getGraphic()).getGraphicData();
		// Selects or creates the child for mediaFileNames[frameKind]; the step above keeps
		// frameKind within 0..2.
		XmlElement nativeMedia = graphicData.selectChild(mediaFileNames, mediaFileNames[frameKind], "http://schemas.openxmlformats.org/drawingml/2006/main");
		if (frameKind == 2) {
			XmlElement cdAudioStartTrack = nativeMedia.getOrCreateChild("st", "http://schemas.openxmlformats.org/drawingml/2006/main");
			cdAudioStartTrack.setIntAttribute("track", "", audioCdStartTrack);
			cdAudioStartTrack.setIntAttribute("time", "", audioCdStartTrackTime);
			XmlElement cdAudioEndTrack = nativeMedia.getOrCreateChild("end", "http://schemas.openxmlformats.org/drawingml/2006/main");
			cdAudioEndTrack.setIntAttribute("track", "", audioCdEndTrack);
			cdAudioEndTrack.setIntAttribute("time", "", audioCdEndTrackTime);
		}
		else if (frameKind == 0) {
			PackageRelationship relSound;
			// Embedded audio is linked by part name with mode 0, while a linked file uses its
			// URL-encoded path with mode 1.
			if (embeddedAudio != null) {
				relSound = getParent().getPart().getRelationships().add(audioRelationshipType, embeddedAudio.getPartName(),
						(byte)0);
			}
			else
			{
				relSound = getParent().getPart().getRelationships().add(audioRelationshipType, ResourceUtil.encodeUrl(getLinkPathLong()),
						(byte)1);
			}
			((PptxShapeWriter)shapeElement).getGraphic().getGraphicData().getOrCreateChild("audioFile", "http://schemas.openxmlformats.org/drawingml/2006/main").setAttribute("link", SlideMasterPart.relationshipNamespace, relSound.getId());
			if (embeddedAudio != null) {
				// The extension is created if it is missing, and its embed attribute points to a
				// separate media relationship for the same part.
				extensionList.getOrCreateExtension(mediaExtensionUri).getOrCreateChild("media", "http://schemas.microsoft.com/office/powerpoint/2010/main")
						.addAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
								getParent().getPart().getRelationships().add(mediaRelationshipType, embeddedAudio.getPartName(), (byte)0).getId());
			}
			else
			{
				//This code is defined for support office 2010 opening.
				XmlElement extension = extensionList.findExtension(mediaExtensionUri);
				if (extension != null) {
					XmlElement mediaExtension = extension.getChild("media", "http://schemas.microsoft.com/office/powerpoint/2010/main");
					if (mediaExtension != null) {
						mediaExtension.removeAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
					}
				}
			}

			// getLinkPathLong returns an empty string for embedded frames, so they always take the
			// removal branch; a link is added only to an extension that already exists.
			if (getLinkPathLong() != null && getLinkPathLong().length() > 0) {
				//This code is defined for support office 2010 opening.
				XmlElement extension = extensionList.findExtension(mediaExtensionUri);
				if (extension != null) {
					extension.getChild("media", "http://schemas.microsoft.com/office/powerpoint/2010/main")
							.addAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships", getParent().getPart().getRelationships().add(mediaRelationshipType, ResourceUtil.encodeUrl(getLinkPathLong()), (byte)1).getId());
				}
			}
			else
			{
				//This code is defined for support office 2010 opening.
				XmlElement extension = extensionList.findExtension(mediaExtensionUri);
				if (extension != null) {
					XmlElement mediaExtension = extension.getChild("media", "http://schemas.microsoft.com/office/powerpoint/2010/main");
					if (mediaExtension != null) {
						mediaExtension.removeAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
					}
				}
			}
		}
		else
		{
			// Kind 1 is chosen above only when embeddedAudio is non-null, so dereferencing it here
			// is covered by that choice.
			PackageRelationship audioRelation = owner.getPart().embeddedRelationships.
					addRelationship(audioRelationshipType, embeddedAudio.getPartName());
			((PptxShapeWriter)shapeElement).getGraphic().getGraphicData().getChild("wavAudioFile", "http://schemas.openxmlformats.org/drawingml/2006/main").setAttribute("embed", SlideMasterPart.relationshipNamespace, audioRelation.getId());
		}

		// MEDIA TIMING
		BaseSlideEx slide = getSlide();
		// The new effect's id is one above the largest id in the slide's timing tree, which keeps
		// it distinct from every existing node.
		long maxId = getMaxNodeId(slide);
		TimingEffect effect = new TimingEffect();
		if (playMode == 2) {
			effect.numberOfSlides = 999;
		}
		// Requires the first timing node to have its own first child, which receives the effect.
		slide.timing.getChildNodes()
				.get(0).getChildNodes().add(effect);
		++maxId;
		long id2 = maxId;
		// The mask keeps only the low 32 bits of the id.
		effect.id = id2 & 0xFFFFFFFFL;
		effect.speed = 1;
		effect.acceleration = 0; effect.deceleration = 0; effect.autoReverse = false;
		effect.restart = 0;
		effect.duration = Float.NaN;
		effect.fill = 2;
		effect.showWhenStopped = !getHideAtShowing();
		if (getVolume() == 0) {
			effect.muted = true;
		}
		// Values outside 0..3, including -1 from writeTiming, leave the effect's volume untouched.
		if (getVolume() >= 0 && getVolume() < volumeLevels.length) {
			effect.volume = volumeLevels[getVolume()];
		}
		// An infinite repeat count is what writeTiming reads back as playLoopMode true.
		effect.repeatCount = getPlayLoopMode() ? Float.POSITIVE_INFINITY : 1;
		effect.presetClass = 0;
		effect.target.kind =
				2;
		// findNodeId later parses this formatted id back from a TimingRoot target.
		effect.target.shapeId = NumberFormatter.format(getUniqueId());
		TimingBehavior behav;

		effect.startConditions.add(new TimingBehavior());
		effect.startConditions.get(0).delay = Float.POSITIVE_INFINITY;
		effect.startConditions.get(0).target.kind = -1;
		{
			int i = 0;
			// Frames other than CD get three end conditions (events 8, 9, 10) and CD frames get
			// two (9, 10); i tracks the index. For a CD, event 9 sits at index 0 and event 10 at
			// index 1.
			if (frameKind != 2) {
				behav = new TimingBehavior();
				effect.endConditions.add(behav);
				effect.endConditions.get(i).delay = 0.0f;
				effect.endConditions.get(i).target.kind = 0;
				effect.endConditions.get(i).event = 8;
				++i;
			}
			behav = new TimingBehavior();
			effect.endConditions.add(behav);
			effect.endConditions.get(i).delay = 0;
			effect.endConditions.get(i).target.kind = 0;
			effect.endConditions.get(i).event = 9;
			++i;
			behav = new TimingBehavior();
			effect.endConditions.add(behav);
			effect.endConditions.get(i).delay = 0;
			effect.endConditions.get(i).target.kind = 0;
			effect.endConditions.get(i).event = 10;
		}
		// Runs after the graphic data and the timing effect are in place.
		super.writeShape(settings);
	}

	/**
	 * Gets the start track index of CD.
	 *
	 * @return The start track index of CD.
	 */
	public int getAudioCdStartTrack() {
		return audioCdStartTrack;
	}

	public void setAudioCdStartTrack(int value) {
		audioCdStartTrack = value;
	}

	/**
	 * Gets start time position.
	 *
	 * @return Start time position.
	 */
	public int getAudioCdStartTrackTime() {
		return audioCdStartTrackTime;
	}

	public void setAudioCdStartTrackTime(int value) {
		audioCdStartTrackTime = value;
	}

	/**
	 * Gets the end track index of CD.
	 *
	 * @return Endtrack index of CD.
	 */

	public int getAudioCdEndTrack() {
		return audioCdEndTrack;
	}

	public void setAudioCdEndTrack(int value) {
		audioCdEndTrack = value;
	}

	/**
	 * Gets end time position.
	 *
	 * @return end time position.
	 */
	public int getAudioCdEndTrackTime() {
		return audioCdEndTrackTime;
	}

	/**
	 * Sets end time position.
	 *
	 * @param value End time position.
	 */
	public void setAudioCdEndTrackTime(int value) {
		audioCdEndTrackTime = value;
	}

	/**
	 * Gets audio play volume.
	 *
	 * @return Audio play volume.
	 */
	public int getVolume() {
		return volume;
	}

	public void setVolume(int value) {
		// No range check is made here; writeShape ignores values outside volumeLevels.
		volume = value;
	}


	/**
	 * Gets the play mode
	 *
	 * @return playmode
	 */
	public int getPlayMode() {
		return playMode;
	}

	/**
	 * Sets the play mode
	 * @param value playmode
	 */
	public void setPlayMode(int value) {
		// Any value other than 0, 1 or 2 is only stored, and no sequence changes are made.
		playMode = value;
		switch (playMode) {
			case 0: {
				//remove media from click interactiveSequences
				Iterator sequences = CollectionIterators.iterate(getSlide().getTimeline().getInteractiveSequences());
				while (sequences.hasNext()) {
					SequenceEx seq = (SequenceEx)sequences.next();
					// Every case first removes the shape from all sequences, so the shape ends up
					// with exactly one effect.
					seq.removeByShape(this);
				}
				//remove media from mainSequence
				getSlide().getTimeline().getMainSequence().removeByShape(this);
				//add media to mainSequence timeline
				getSlide().getTimeline().getMainSequence().addEffect(this, 56, 0, 0);

				break;
			}
			case 1: {
				//remove media from click interactiveSequences
				Iterator sequences = CollectionIterators.iterate(getSlide().getTimeline().getInteractiveSequences());
				while (sequences.hasNext()) {
					SequenceEx seq = (SequenceEx)sequences.next();
					seq.removeByShape(this);
				}
				//remove media from mainSequence
				getSlide().getTimeline().getMainSequence().removeByShape(this);
				//add media to click timeline
				getSlide().getTimeline().getInteractiveSequences().add(this).addEffect(this, 56, 0, 1);
				break;
			}
			case 2: {
				//remove media from click interactiveSequences
				Iterator sequences = CollectionIterators.iterate(getSlide().getTimeline().getInteractiveSequences());
				while (sequences.hasNext()) {
					SequenceEx seq = (SequenceEx)sequences.next();
					seq.removeByShape(this);
				}
				//remove media from mainSequence
				getSlide().getTimeline().getMainSequence().removeByShape(this);
				//add media to mainSequence timeline
				getSlide().getTimeline().getMainSequence().addEffect(this, 56, 0, 0);
				break;
			}
		}
	}

	/**
	 * Gets if the AudioEx icon should be hidden during the presentation.
	 *
	 * @return if the AudioEx icon should be hidden during the presentation.
	 */
	public boolean getHideAtShowing() {
		return hideAtShowing;
	}

	public void setHideAtShowing(boolean value) {
		hideAtShowing = value;
	}

	/**
	 * Gets if the audio should play in a loop until stopped.
	 *
	 * @return if the audio should play in a loop until stopped.
	 */
	public boolean getPlayLoopMode() {
		return playLoopMode;
	}

	public void setPlayLoopMode(boolean value) {
		playLoopMode = value;
	}

	/**
	 * Gets image which is used for display audio on slide
	 *
	 * @return image which is used for display audio on slide
	 */
	public ImageEx getImage() {
		return getPictureFormat().getPicture().getImage();
	}

	public void setImage(ImageEx value) {
		getPictureFormat().getPicture().setImage(value);
	}

	/**
	 * Gets if sound in presentation is embedded.
	 *
	 * @return if sound in presentation is embedded.
	 */
	public boolean getEmbedded() {
		return embeddedAudio != null;
	}


	/**
	 * Gets link path of audio.
	 *
	 * @return Link path of audio.
	 */
	public String getLinkPathLong() {
		// Returns an empty string for embedded or CD frames even when the field still holds a
		// path.
		if (!getEmbedded() && frameKind != 2) {
			return linkPathLong;
		}
		else {
			return "";
		}
	}

	public void setLinkPathLong(String value) {
		// Calls are ignored without any error for embedded or CD frames.
		if (!getEmbedded() && frameKind != 2) {
			linkPathLong = value;

			linkPathKey = PathUtils.getFileName(linkPathLong);
		}
	}


	/**
	 * Returns embedded audio of audio frame.
	 *
	 * @return Embedded audio of audio frame.
	 */
	public AudioEx getEmbeddedAudio() {
		return embeddedAudio;
	}

	public void setEmbeddedAudio(AudioEx value) {
		// Null is allowed and clears the embedding, but audio owned by another presentation is
		// rejected.
		if (value != null && getPresentation() != value.presentation) {
			throw new PptxEditException("Can't assign AudioEx object from the another presentation.");
		}
		else {
			embeddedAudio = value;
		}
	}

	public byte[] getAudioData() throws CloneNotSupportedException {
		// Returns null when nothing is embedded.
		return (embeddedAudio == null) ? null : embeddedAudio.getBinaryData();
	}

	public void setAudioData(byte[] value) throws CloneNotSupportedException {
		if (value != null) {
			// Adds the bytes to the presentation's audio collection; null clears the embedding,
			// which makes any stored link path visible again.
			embeddedAudio = (getPresentation()).getAudios().addAudio(value);
		}
		else {
			embeddedAudio = null;
		}
	}

	void resetImage() {
		// Replaces the frame's picture with the presentation's default image.
		getPictureFormat().getPicture().setImage(getPresentation().getImages().getDefaultImage());
	}

	boolean loadAudio(Stream stream) {
		embeddedAudio = (getPresentation()).getAudios().addAudioFromStream(stream);
		// Returns true unconditionally once the stream has been added.
		return true;
	}
}
