/*
 * Represents a picture frame that plays a video, linked through an external relationship and
 * optionally embedded through a media extension. One constructor reads relationship ids from the
 * shape's XML; the other builds the frame from a media table entry and throws when none is found.
 * readTiming derives the frame's settings from timing nodes and effect sequences, and setPlayMode
 * rewrites those sequences. save writes relationships, the extension and a new timing node before
 * the base save.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.DictionaryEntry;
import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.core.core.system.system.system.collections.core.CollectionIterators;
import com.aspose.slides.internal.system.PresetIds;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.system.Uri;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.streams.PathUtils;
import com.aspose.slides.streams.Stream;

import java.util.Iterator;

public class VideoFrameEx extends PictureFrameEx {

	VideoFrameEx(BaseSlideEx parent, PptxShapeWriter shape) {
		super(parent, shape);
		OoxmlElementBase part = shape.getElement();

		// The videoFile element's link attribute supplies the default relationship id. A media
		// child of the extension, when present, overrides it with its own link attribute and
		// supplies the embed id.
		String rIdMedia = null;
		String rId = shape.getNvProperties().getXmlElement().getChild("videoFile", "http://schemas.openxmlformats.org/drawingml/2006/main").getAttribute("link", XmlNamespaces.RELATIONSHIP_NAMESPACE);

		XmlElement ext = ExtensionLookup.findExtension(MEDIA_EXTENSION_ID);
		if (ext != null) {
			XmlElement xmlMedia = ext.getChild("media", "http://schemas.microsoft.com/office/powerpoint/2010/main");
			if (xmlMedia != null) {
				if (xmlMedia.hasAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships"))
					rIdMedia = xmlMedia.getAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
				if (xmlMedia.hasAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships"))
					rId = xmlMedia.getAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
			}
		}

		// If the relationship name does not parse as a Uri, the raw name is kept. Unlike
		// setLinkPathLong, this path does not replace spaces.
		if (rId != null && rId.length() > 0) {
			try {
				linkPathLong = new Uri(part.getPartRelationships().getRelationship(rId).getName()).getUriString();
			} catch (Exception e) {
				ResourceUtil.ignoreException(e);
				linkPathLong = part.getPartRelationships().getRelationship(rId).getName();
			}
			linkUrl = PathUtils.toUrl(linkPathLong);
		}

		if (rIdMedia != null && rIdMedia.length() > 0) {
			embeddedVideo = getPresentation().getVideos().addVideo(part.getPartRelationships().getRelationship(rIdMedia).getName());
		}
	}

	VideoFrameEx(ShapeExCollection parent, ShapeHost source, ShapeContext context) {
		super(parent, source, context);

		boolean mediaLoaded = false;
		MediaEntry media = null;

		if (source != null && source.getNonVisual() != null && source.getNonVisual().getMediaInfo() != null) {
			ShapeNonVisual nonVisual = source.getNonVisual();
			if (nonVisual != null) {
				if (nonVisual.getMediaInfo() != null) {
					int mediaId = (int) (source.getNonVisual().getMediaInfo().getMediaId() & 0xFFFFFFFFL);
					MediaTable table = context.slideData.mediaStore.getMediaTable();
					if (table != null) {
						media = table.getMedia(mediaId);
						if (media != null)
							mediaLoaded = true;
					}
				}
				ShapeProperties shapeProps = null;
				if (nonVisual.getProperties() != null)
					shapeProps = nonVisual.getProperties().getShapeProperties();

				// Bit 4 clear gives 1 (OnClick) and bit 4 set gives 0 (Auto); without shape
				// properties the mode defaults to OnClick.
				if (shapeProps != null)
					playMode = (shapeProps.getFlags() & (4)) == (0) ? 1 : 0;
				else
					playMode = 1;
			}
		}

		// Also reached when source, its media info or the media table is null, since mediaLoaded
		// stays false in each of those cases.
		if (!mediaLoaded)
			throw new PptException("Frame is not an VideoFrameEx.");

		Record4100 record = media.getRecord();

		// Goes through setLinkPathLong, so spaces in the target path become %20 and linkUrl is
		// derived from the result.
		setLinkPathLong(media.getTarget().getPath());

		playLoopMode = record.isLooping();
		setHLinkClick(HyperlinkEx.getMedia());
		// Volume 2 indexes volumeLevels on save, giving a level of 0.5.
		volume = (int) 2;
	}

	/**
	 * Starts from -1 (Mixed) and scans every timing node collected for this shape. Media nodes set
	 * visibility, loop, full-screen, rewind and volume. For example, a level of 0.6 falls in the
	 * 0.5 bucket and gives volume 2, while an unmuted level below 0.2 leaves volume unchanged.
	 */
	void readTiming(IDictionary newIds) {
		BaseSlideEx parent = getSlide();
		MediaTimingNode timingNode = null;
		TimingNode[] nodes = TimingNode.collectNodes(parent.timing.getRootNodes(), this);
		playMode = -1;
		for (TimingNode node : nodes) {
			if (node instanceof MediaTimingNode) {
				timingNode = (MediaTimingNode) node;

				setHideAtShowing(!timingNode.visible);
				setPlayLoopMode(timingNode.repeatCount == Float.POSITIVE_INFINITY);
				setFullScreenMode(timingNode.fullScreen);
				setRewindVideo(timingNode.rewindMode == (byte) 0);

				if (timingNode.muted)
					volume = 0;
				else if (timingNode.volumeLevel >= 0.8)
					volume = 3;
				else if (timingNode.volumeLevel >= 0.5)
					volume = 2;
				else if (timingNode.volumeLevel >= 0.2)
					volume = 1;
			}

			// Runs once per collected node, so a later node may overwrite the mode. One
			// main-sequence effect plus one interactive effect gives 2 (AllSlides) for marker 999
			// and 0 (Auto) otherwise. A single interactive effect alone gives 1 (OnClick), and any
			// other mix keeps the previous value.
			ArrayList effects = new ArrayList();
			Iterator sequences = CollectionIterators.iterate(getSlide().getTimeline().getInteractiveSequences());
			while (sequences.hasNext()) {
				Iterator shapeEffects = CollectionIterators.iterate(((SequenceEx) sequences.next()).getEffectsByShape(this));
				while (shapeEffects.hasNext())
					effects.addItem((EffectEx) shapeEffects.next());
			}

			if (getSlide().getTimeline().getMainSequence().getEffectsByShape(this).size() == 1 && effects.size() == 1) {
				if (timingNode != null)
					playMode = (timingNode.markerValue & 0xFFFFFFFFL) == 999L ? 2 : 0;
				else
					playMode = 0;
			} else if (effects.size() == 1)
				playMode = 1;

			if (timingNode == null)
				volume = -1;
		}

	}

	/**
	 * Saves the loaded mode, clears it to -1, then passes it through setPlayMode so the slide's
	 * effect sequences are rebuilt for it. A mode of -1 matches no case and is only stored back.
	 */
	@Override
	void loadFrom(ShapeContext context, IDictionary newIds) {
		super.loadFrom(context, newIds);

		int originalMode = playMode;
		playMode = -1;
		setPlayMode(originalMode);

	}

	@Override
	void save(ExportSettings settings) {
		// A frame without a shape element gets a new pic element and its nvPicPr and spPr parts
		// before any XML is written.
		if (shape == null) {
			getParent().getPart();
			shape = ShapeFactory.defaults.pictureShape.create("pic", "http://schemas.openxmlformats.org/presentationml/2006/main");
			createParts("nvPicPr", "spPr");
		}

		((PptxShapeWriter) shape).getNvProperties().getXmlElement().getOrCreateChild("videoFile", "http://schemas.openxmlformats.org/drawingml/2006/main");
		// Reuse the mode of an existing video relationship with the same target
		byte linkMode = 1;
		// A relationship matches when its name equals the encoded link path and its type is the
		// video type; without a match, mode 1 is used.
		Iterator relationships = CollectionIterators.iterate(getParent().getPart().getPartRelationships().values);
		while (relationships.hasNext()) {
			ResourceLink rel = (ResourceLink) ((DictionaryEntry) relationships.next()).getValue();
			if (StringHelper.equalsString(rel.getName(), ResourceUtil.encodeUrl(getLinkPathLong())) && VIDEO_RELATIONSHIP_TYPE.equals(rel.getPath())) {
				linkMode = rel.getLinkMode();

				break;
			}
		}
		ResourceLink link = getParent().getPart().getPartRelationships().addRelationship(VIDEO_RELATIONSHIP_TYPE, ResourceUtil.encodeUrl(getLinkPathLong()), linkMode);

		// The added relationship is marked external, and its id becomes the videoFile link
		// attribute.
		link.setExternal(true);
		((PptxShapeWriter) shape).getNvProperties().getXmlElement().getChild("videoFile", "http://schemas.openxmlformats.org/drawingml/2006/main").setRelationshipAttribute("link", XmlNamespaces.RELATIONSHIP_NAMESPACE, link.getBaseUri());

		// With an embedded video, the media extension gets an embed relationship in mode 0. Only
		// when a link path exists does it also get a link relationship in mode 1 to the same file
		// name; a null or empty path removes the link attribute instead.
		if (embeddedVideo != null) {
			XmlElement ext = ExtensionLookup.addExtension(MEDIA_EXTENSION_ID);
			XmlElement xmlMedia = ext.getOrCreateChild("media", "http://schemas.microsoft.com/office/powerpoint/2010/main");
			xmlMedia.setAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships", getParent().getPart().getPartRelationships().addRelationship(MEDIA_RELATIONSHIP_TYPE, embeddedVideo.getFileName(), (byte) 0).getBaseUri());
			if (linkPathLong != null && linkPathLong.length() > 0)
				xmlMedia.setAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships", getParent().getPart().getPartRelationships().addRelationship(MEDIA_RELATIONSHIP_TYPE, embeddedVideo.getFileName(), (byte) 1).getBaseUri());
			else
				xmlMedia.removeAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		} else {
			// Without an embedded video, an existing media element loses its link attribute only
			// when no link path remains.
			XmlElement ext = ExtensionLookup.findExtension(MEDIA_EXTENSION_ID);
			if (ext != null) {
				XmlElement xmlMedia = ext.getChild("media", "http://schemas.microsoft.com/office/powerpoint/2010/main");
				if (xmlMedia != null && (linkPathLong == null || linkPathLong.length() <= 0))
					xmlMedia.removeAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
			}
		}
		getShapeWriter().getNvProperties().linkTarget = linkUrl;

		BaseSlideEx parent = getSlide();
		// The new node id is one past the slide's highest and is kept to 32 unsigned bits, so a
		// maximum of 41 gives 42.
		long lastId = AudioFrameEx.getMaxNodeId(parent);

		MediaTimingNode timingNode = new MediaTimingNode();
		// Marker 999 is the value readTiming maps back to AllSlides.
		if (playMode == 2)
			timingNode.markerValue = 999;
		parent.timing.getRootNodes().getRootNode((int) 0).getChildren().addChild(timingNode);
		timingNode.nodeId = (lastId + 1) & 0xFFFFFFFFL;

		timingNode.speed = 1f;
		timingNode.acceleration = 0f;
		timingNode.deceleration = 0f;
		timingNode.autoRewind = false;
		timingNode.restartMode = 0;
		timingNode.delayTime = Float.NaN;

		// Rewind maps to rewindMode 0 and no rewind to 2, matching readTiming, which treats only 0
		// as rewind.
		timingNode.rewindMode = (byte) ((boolean) rewindVideo ? 0 : 2);
		timingNode.fullScreen = getFullScreenMode();

		if (getVolume() == 0)
			timingNode.muted = true;
		// Volume 0 to 3 indexes volumeLevels, e.g. 3 gives 0.8. Unknown (-1) leaves the level unset.
		if (getVolume() >= 0 && getVolume() < volumeLevels.length)
			timingNode.volumeLevel = volumeLevels[(int) getVolume()];
		timingNode.fadeMode = 0;
		timingNode.presetInfo.presetClass = (byte) 2;
		timingNode.presetInfo.presetId = PresetIds.fromId(getShapeId());
		timingNode.visible = !getHideAtShowing();
		// Looping writes an infinite repeat count, the value readTiming checks for loop mode.
		timingNode.repeatCount = getPlayLoopMode() ? Float.POSITIVE_INFINITY : (float) 1;

		timingNode.behaviors.add(new TimingBehavior());
		timingNode.behaviors.get(0).duration = Float.POSITIVE_INFINITY;
		timingNode.behaviors.get(0).target.targetId = -1;

		// AllSlides gets one exit behavior with filter type 9; every other mode gets two, filter
		// types 8 then 9. All of them have zero duration and target id 0.
		if (playMode == 2) {
			timingNode.exitBehaviors.add(new TimingBehavior());
			timingNode.exitBehaviors.get(0).duration = 0f;
			timingNode.exitBehaviors.get(0).target.targetId = 0;
			timingNode.exitBehaviors.get(0).filterType = 9;
		} else {
			timingNode.exitBehaviors.add(new TimingBehavior());
			timingNode.exitBehaviors.get(0).duration = 0f;
			timingNode.exitBehaviors.get(0).target.targetId = 0;
			timingNode.exitBehaviors.get(0).filterType = 8;

			timingNode.exitBehaviors.add(new TimingBehavior());
			timingNode.exitBehaviors.get(1).duration = 0f;
			timingNode.exitBehaviors.get(1).target.targetId = 0;
			timingNode.exitBehaviors.get(1).filterType = 9;
		}

		super.save(settings);

	}

	/**
	 * Loads a bundled PNG resource and adds it to the presentation's images as the frame's
	 * picture; a missing resource throws PptxException.
	 */
	void setPlaceholderImage() {

		Stream is = com.aspose.slides.reflection.BindingFlags.getLoader().getResourceStream("com/aspose/slides/resources/ObjectChanged.png");
		if (is == null)
			throw new PptxException("Aspose.Slides for Java is broken.");

		ImageBase image = ImageBase.fromStream(is);

		getPictureFormat().getPicture().setImage(getPresentation().getImages().addImage(image));
	}

	public ImageEx getImage() {
		return getPictureFormat().getPicture().getImage();
	}

	public void setImage(ImageEx value) {
		getPictureFormat().getPicture().setImage(value);
	}

	public boolean getRewindVideo() {
		return rewindVideo;
	}

	public void setRewindVideo(boolean value) {
		rewindVideo = value;
	}

	public boolean getPlayLoopMode() {
		return playLoopMode;
	}

	public void setPlayLoopMode(boolean value) {
		playLoopMode = value;
	}

	public boolean getHideAtShowing() {
		return hideAtShowing;
	}

	public void setHideAtShowing(boolean value) {
		hideAtShowing = value;
	}

	public int getVolume() {
		return volume;
	}

	public void setVolume(int value) {
		volume = (int) value;
	}

	public int getPlayMode() {
		return playMode;
	}

	/**
	 * Each handled mode first removes this shape's effects from all interactive sequences and the
	 * main sequence. Auto and AllSlides then add effect 56 to the main sequence and effect 55 to a
	 * new interactive sequence, differing only through the 999 marker in save. OnClick adds only
	 * the interactive effect, and any other value is only stored.
	 */
	public void setPlayMode(int value) {
		playMode = (int) value;
		switch (playMode) {
		case VideoPlayModePresetEx.Auto: {
			Iterator sequences = CollectionIterators.iterate(getSlide().getTimeline().getInteractiveSequences());
			while (sequences.hasNext())
				((SequenceEx) sequences.next()).removeByShape(this);
			getSlide().getTimeline().getMainSequence().removeByShape(this);
			getSlide().getTimeline().getMainSequence().addEffect(this, 56, 0, 0);

			getSlide().getTimeline().getInteractiveSequences().add(this).addEffect(this, 55, 0, 1);
			break;
		}

		case VideoPlayModePresetEx.AllSlides: {
			Iterator sequences = CollectionIterators.iterate(getSlide().getTimeline().getInteractiveSequences());
			while (sequences.hasNext())
				((SequenceEx) sequences.next()).removeByShape(this);

			getSlide().getTimeline().getMainSequence().removeByShape(this);
			getSlide().getTimeline().getMainSequence().addEffect(this, 56, 0, 0);

			getSlide().getTimeline().getInteractiveSequences().add(this).addEffect(this, 55, 0, 1);
			break;
		}

		case VideoPlayModePresetEx.OnClick: {
			Iterator sequences = CollectionIterators.iterate(getSlide().getTimeline().getInteractiveSequences());
			while (sequences.hasNext())
				((SequenceEx) sequences.next()).removeByShape(this);
			getSlide().getTimeline().getMainSequence().removeByShape(this);

			getSlide().getTimeline().getInteractiveSequences().add(this).addEffect(this, 55, 0, 1);
			break;
		}
		}
	}

	public boolean getFullScreenMode() {
		return fullScreenMode;
	}

	public void setFullScreenMode(boolean value) {
		fullScreenMode = value;
	}

	public String getLinkPathLong() {
		return linkPathLong;
	}

	/**
	 * A value of "my clip.mp4" is stored as "my%20clip.mp4", and linkUrl is derived from that;
	 * null clears both fields.
	 */
	public void setLinkPathLong(String value) {
		if (value != null) {
			value = StringHelper.replaceText(value, " ", "%20");
			linkPathLong = value;
			linkUrl = PathUtils.toUrl(value);
		} else
			linkPathLong = linkUrl = null;
	}

	public VideoEx getEmbeddedVideo() {
		return embeddedVideo;
	}

	public void setEmbeddedVideo(VideoEx value) {
		// Null is accepted and removes the embedded video, but a video whose presentation differs
		// from this frame's throws.
		if (value != null && getPresentation() != value.presentation)
			throw new PptxEditException("Can't assign VideoEx object from the another presentation.");
		embeddedVideo = value;
	}

	String linkPathLong = "";
	String linkUrl = "";
	VideoEx embeddedVideo = null;
	/**
	 * Holds a VideoPlayModePresetEx value: -1 Mixed, 0 Auto, 1 OnClick, 2 AllSlides.
	 */
	int playMode;
	boolean fullScreenMode;
	int volume;
	float[] volumeLevels = { 0f, 0.2f, 0.5f, 0.8f };
	boolean hideAtShowing;
	boolean playLoopMode;
	boolean rewindVideo;

	static final String VIDEO_RELATIONSHIP_TYPE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/video";
	static final String MEDIA_RELATIONSHIP_TYPE = "http://schemas.microsoft.com/office/2007/relationships/media";
	static final String IMAGE_RELATIONSHIP_TYPE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image";
	/**
	 * Identifies the extension whose media child holds the embed and link ids, read by the first
	 * constructor and written by save.
	 */
	private static final String MEDIA_EXTENSION_ID = "{DAA4B4D4-6D71-4841-9C94-3DE7FCFB9230}";
}
