/*
 * Keeps the ordered list of Shape wrappers for one owner, a slide or a group shape. It builds new
 * shapes by parsing a byte template into an EscherShape record, hanging that record under the
 * owner's record tree, giving it a fresh shape id and wrapping it in the matching Shape subclass,
 * which is then appended to the list. Media and OLE additions also register entries in the slide's
 * MediaTable and in document-level records, and removeAt undoes those entries through detachShape.
 * readShapes rebuilds the list from stored records, and arrangeShape reorders it. Most add and
 * remove methods throw when readOnly is set, and many return null when owner is null.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.arrays.Guid;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.ObjectHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.IntPoint;
import com.aspose.slides.drawing.geometry.GraphicsPath;
import com.aspose.slides.reflection.BindingFlags;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.streams.StreamReader;
import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.ms.core.system.base.common.util.collections.BitMath;
import com.aspose.slides.ms.core.system.base.common.util.collections.EnumerableHelper;
import com.aspose.slides.ms.core.system.base.common.util.io.ExtensionLookup;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.io.InputStream;
import java.util.Iterator;

/**
 * Each entry's collection back-reference is cast to ShapeCollection when added, so instances used
 * with appendShape or insertShape must be of that type or a ClassCastException follows.
 */
public class Shapes
{

	/**
	 * Starts with an empty list, a null owner and readOnly false; both fields are package-private,
	 * so only same-package code can set them, and with a null owner the template-based add methods
	 * return null.
	 */
	Shapes()
	{
	}

	public int getCount()
	{
		// Counts only the direct entries; shapes held inside a GroupShape live in that group's own
		// collection and are not included.
		return shapes.size();
	}

	/**
	 * Backing list whose order is what indexes, indexOf, removeAt and arrangeShape all refer to.
	 */
	ArrayList shapes = new ArrayList();
	
	public Shape get_Item(int i)
	{
		return ((Shape)shapes.get_Item(i));
	}

	/**
	 * Depth-first search: each direct entry's own id is checked first, and a GroupShape is then
	 * searched recursively before the loop moves on, so the first match in list order wins. For
	 * example, with entries [A(id 2), G(id 3) holding B(id 7)], asking for 7 checks A, then G,
	 * then finds B. Returns null when nothing matches or the list is empty.
	 */
	Shape findShapeById(int shapeId)
	{
		Iterator iterator = EnumerableHelper.getIterator(EnumerableHelper.toEnumerable(this));
		while (iterator.hasNext())
		{
			Shape shape = (Shape) iterator.next();
			// Null entries are skipped rather than treated as a failure.
			if (shape == null)
			{
				continue;
			}
			if (shape.getShapeId() == shapeId)
			{
				return shape;
			}
			// Only reached when the shape's own id did not match, so a group whose id equals
			// shapeId is returned without looking at its children.
			GroupShape gShape = shape instanceof GroupShape ? (GroupShape) shape : null;

			if (gShape != null)
			{
				Shape ret = gShape.getShapes().findShapeById(shapeId);
				if (ret != null)
				{
					return ret;
				}
			}
		}
		return null;
	}

	int appendShape(Shape shape)
	{
		// The back-reference is set before the list insertion and onReset runs afterwards, so
		// onReset sees the shape already owned by this collection; the return value is the
		// position reported by addItem.
		shape.collection = (ShapeCollection)(this);
		int pos = shapes.addItem(shape);
		shape.onReset();
		return pos;
	}

	/**
	 * Reads a stream laid out as a record-type marker, one type byte choosing the wrapper class,
	 * the shape record, then an optional picture record, and appends the built shape. The readOnly
	 * check sits outside the try, so it throws its own message, while every failure inside,
	 * including the explicit format checks, is rewrapped as "Couldn't load shape from the stream."
	 * with the cause.
	 */
	Shape loadShape(Stream stream)
	{
		if (readOnly)
		{
			throw new PptEditException("This collection forbids adding new shapes.");
		}


		try
		{
			StreamReader reader = new StreamReader(stream);
			// The stream must begin with this exact record type; anything else is rejected before
			// any record is created.
			if (reader.readRecordType() != 288424245)
			{
				throw new PptEditException("Stream doesn't contain a shape.");
			}

			// Masked to an unsigned value 0..255; values 1 to 6 select the wrapper class in the
			// switch further down, for example 2 gives Rectangle and 5 gives PictureFrame.
			int winTypeNum = reader.readByte() & 255;
			BaseSlide slide;
			// A non-Slide owner is cast to GroupShape, and the group's parent slide supplies the
			// presentation and shape tree used below.
			if (getParent() instanceof Slide)
			{
				slide = (Slide)getParent();
			}
			else
			{
				slide = ((GroupShape)getParent()).getParentSlide();
			}


			TextFrame tf = null;
			Shape sh = null;
			// Parses the next record from the same reader, so the type byte must have been
			// consumed first.
			PictureResource ps = ResourceFactory.create(slide.getParentPresentation(),
					reader);
			EscherShape eshape = ps instanceof EscherShape ? (EscherShape) ps : null;

			ShapeNode parent;
			// Top-level shapes go under the root of the slide's record tree with the group-child
			// flag cleared; shapes inside a group go under the group's ShapeNode with the flag
			// set.
			if (getParent() instanceof Slide)
			{
				parent = slide.shapeTree.getRecordTree().getRoot();
				eshape.getShapeHeader().setGroupChild(false);
			}
			else
			{
				parent = ((GroupShape)getParent()).getData();
				eshape.getShapeHeader().setGroupChild(true);
			}

			int newRawId = 0;
			// With no parent node nothing is attached and control falls through to the "doesn't
			// contain a shape" exception below.
			if (parent != null)
			{
				// The record is attached to the tree before its id is assigned, so the counter
				// update below happens only for attached records.
				parent.getChildren().addItem(eshape);
				ShapeIdCounter cnt = slide.shapeTree.getRecordTree().getIdCounter();
				IdMapper mapper = slide.getParentPresentation().getDocumentRecord().getInfoRecord().getIdTable().getMapping().getIdMapper();
				if (cnt != null)
				{
					// Id allocation shared by every add method: the counter's last value goes up
					// by one (5 becomes 6), the counter's current raw id is passed through the
					// presentation's IdMapper, and the mapped value becomes both the counter's new
					// raw id and this shape's id. The next allocation therefore starts from the
					// value just handed out.
					cnt.setLast(cnt.getLast() + 1);
					newRawId = mapper.mapId(cnt.getRawId());
					cnt.setRawId(newRawId);
					eshape.getShapeHeader().setShapeId(newRawId);
				}

				Picture pic = null;
				try
				{
					// Any exception while reading this trailing byte or the picture record, such
					// as the stream ending right after the shape, is swallowed, so the shape still
					// loads without a picture.
					int type = reader.readByte() & 255;
					// an optional picture record follows the shape
					if (type == 17)
					{
						ps = ResourceFactory.create(slide.getParentPresentation(),
								reader);
						PictureBlob shData = ps instanceof PictureBlob ? (PictureBlob) ps : null;
						if (shData != null)
						{
							pic = new Picture(slide.getParentPresentation(), shData);
							// The value returned by adding the picture is used to fetch the stored
							// picture back, and that stored instance's id is what gets assigned
							// below.
							int pos = slide.getParentPresentation().getPictures().add(pic);
							pic = slide.getParentPresentation().getPictures().getPictureById(pos);
						}
					}
				}
				catch (Exception e)
				{
					ResourceUtil.ignoreException(e);
				}


				// A text frame is built only when the shape has nonzero flags and its property
				// record reports text; otherwise tf stays null and the shape gets no text frame.
				if (eshape.getFlags() != 0)
				{
					ps = eshape.getProperty(61453);
					ShapeProperties2 sp = ps instanceof ShapeProperties2 ? (ShapeProperties2) ps : null;
					if (sp != null && sp.getTextRecord().hasText())
					{
						tf = new TextFrame(slide, eshape);
					}

				}

				// Type byte 4 is split further by the shape header's type: values 32 to 40 give a
				// Connector, any other value an AutoShape.
				switch (winTypeNum)
				{
					case 2:
						sh = new Rectangle(slide, eshape);
						break;
					case 1:
						sh = new Ellipse(slide, eshape);
						break;
					case 3:
						sh = new Line(slide, eshape);
						break;
					case 6:
						sh = new Polyline(slide, eshape);
						break;
					case 5:
						sh = new PictureFrame(slide, eshape);
						break;
					case 4:
						if (eshape.getShapeHeader().getShapeType() >= 32 && eshape.getShapeHeader().getShapeType() <= 40)
						{
							sh = new Connector(slide, eshape);
						}
						else
						{
							sh = new AutoShape(slide, eshape);
						}
						break;
				}

				// A loaded picture becomes the PictureFrame's own picture for type 5 and the fill
				// picture for types 1, 2, 4 and 6; type 3 (Line) never uses it.
				switch (winTypeNum)
				{
					case 5:
						if (pic != null)
						{
							((PictureFrame)sh).setPictureId(pic.getPictureId());
						}
						break;
					case 2:
					case 1:
					case 4:
					case 6:
						if (pic != null)
						{
							sh.getFillFormat().setPictureId(pic.getPictureId());
						}
						break;
				}

				// The text frame is attached before appendShape so onReset already sees it.
				sh.textFrame = tf;
				appendShape(sh);
				return sh;
			}


			throw new PptEditException("Stream doesn't contain a shape.");
		}
		catch (Exception exception)
		{
			throw new PptEditException("Couldn't load shape from the stream.", exception);
		}
	}

	/**
	 Adds a new shape from a stream.
	 @param stream
	 @return
	 */
	public Shape add(InputStream stream )
	{
		// Accepts the same layout loadShape reads, starting with the record-type marker and the
		// type byte.
		return loadShape(Stream.fromInputStream(stream));
	}

	public PictureFrame addPictureFrame(int pictureId, int x, int y, int width, int height)
	{
		// Checked before any record is touched, so a read-only collection is left unchanged.
		if (readOnly)
		{
			throw new PptEditException("This collection forbids adding new shapes.");
		}

		BaseSlide slide;


		// With a null owner nothing is created and the method returns null.
		if (owner != null)
		{
			if (getParent() instanceof Slide)
			{
				slide = (Slide)getParent();
			}
			else
			{
				slide = ((GroupShape)getParent()).getParentSlide();
			}
			// Each call parses a fresh record from the static template, so shapes added later
			// never share record objects.
			ByteBuffer2 buff = new ByteBuffer2(pictureTemplate);
			StreamReader reader = new StreamReader(buff);

			PictureResource sh = ResourceFactory.create(slide.presentation, reader);

			EscherShape eshape = sh instanceof EscherShape ? (EscherShape) sh : null;
			ShapeNode parent;
			if (getParent() instanceof Slide)
			{
				parent = slide.shapeTree.getRecordTree().getRoot();
				eshape.getShapeHeader().setGroupChild(false);
			}
			else
			{
				parent = ((GroupShape)getParent()).getData();
				eshape.getShapeHeader().setGroupChild(true);
			}

			// Walks backwards so removeAt does not shift entries still to be visited; every
			// FillElement child of the template record is dropped.
			for (int i = eshape.getChildren().size() - 1; i >= 0; i--)
			{
				if (eshape.getChildren().get_Item(i) instanceof FillElement)
				{
					eshape.getChildren().removeAt(i);
				}
			}

			// Two properties are removed from the template's property map before the record is
			// attached.
			eshape.getPropertyHolder().getPropertyMap().removeItem(BitMath.flagValue(511));
			eshape.getPropertyHolder().getPropertyMap().removeItem(BitMath.flagValue(897));


			int newRawId = 0;
			if (parent != null)
			{
				parent.getChildren().addItem(eshape);
				ShapeIdCounter cnt = slide.shapeTree.getRecordTree().getIdCounter();
				IdMapper mapper = slide.getParentPresentation().getDocumentRecord().getInfoRecord().getIdTable().getMapping().getIdMapper();
				if (cnt != null)
				{
					cnt.setLast(cnt.getLast() + 1);
					newRawId = mapper.mapId(cnt.getRawId());
					cnt.setRawId(newRawId);
					eshape.getShapeHeader().setShapeId(newRawId);
				}

				// The wrapper is appended before picture and geometry are set, so the setters act
				// on a shape already in the collection; the fill type is then set to 0.
				PictureFrame frame = new PictureFrame(slide, eshape);
				appendShape(frame);
				frame.setPictureId(pictureId);
				frame.setX(x);
				frame.setY(y);
				frame.setWidth(width);
				frame.setHeight(height);
				frame.getFillFormat().setType(0);

				return frame;
			}
		}
		// Reached when owner is null or the parent node is null.
		return null;


	}

	/**		Adds a new OLE object frame.
	 @param x x-coordinate.
	 @param y y-coordinate.
	 @param width Width.
	 @param height Height.
	 @param progId Prog id.
	 @param data Data.
	 @return OLE object.*/
	public OleObjectFrame addOleObjectFrame(int x, int y, int width, int height, String progId, byte[] data)
	{
		// Besides the shape, this registers an OLE media entry in the slide's media table and an
		// OlePackage in the document records; those two entries are what detachShape later
		// removes.
		if (readOnly)
		{
			throw new PptEditException("This collection forbids adding new shapes.");
		}

		BaseSlide slide;


		if (owner != null)
		{
			if (getParent() instanceof Slide)
			{
				slide = (Slide)getParent();
			}
			else
			{
				slide = ((GroupShape)getParent()).getParentSlide();
			}

			// The slide's media table is reused if present, otherwise a new one is created and
			// inserted at index 1 of the slide's media holder records.
			MediaTable table = slide.mediaHolder.findMediaTable();
			if (table == null)
			{
				table = new MediaTable();
				slide.mediaHolder.records.insertItem(1, table);
			}

			Record4044 media = new Record4044();
			table.items.addItem(media);

			media.getProgIdRecord().setTarget(progId);


			// The package header is set from the document's slide count plus one, and the package
			// goes in two positions before the end of the document record list.
			OlePackage oleObj = new OlePackage();
			DocumentRecord docRecord = slide.getParentPresentation().getDocumentRecord();
			oleObj.setOleHeader(docRecord.getSlideCount() + 1);
			docRecord.records.insertItem(docRecord.records.size() - 2, oleObj);

			// The media entry is linked to the package through the package's storage id;
			// detachShape follows this link to find the package to delete.
			media.getOleInfo().setStorage(oleObj.getStorageId());

			// The table counter is bumped and its new value is used twice: as the entry's storage
			// index here and as the shape's non-visual record id further down. For example, a
			// counter at 3 becomes 4, both values are 4, and on removal detachShape finds the
			// entry whose storage index is 4.
			table.getCounter().setValue(table.getCounter().getValue() + 1L);

			media.getOleInfo().setStorageIndex((int)table.getCounter().getValue());

			int newRawId = 0;
			// Declared as PictureFrame and cast back on return; if no parent node exists it stays
			// null and null is returned.
			PictureFrame frame = null;

			ByteBuffer2 buff = new ByteBuffer2(oleObjectTemplate);
			StreamReader reader = new StreamReader(buff);
			PictureResource sh = ResourceFactory.create(slide.presentation, reader);
			EscherShape eshape = sh instanceof EscherShape ? (EscherShape)sh : null;
			ShapeNode parent;
			if (getParent() instanceof Slide)
			{
				parent = slide.shapeTree.getRecordTree().getRoot();
				eshape.getShapeHeader().setGroupChild(false);
			}
			else
			{
				parent = ((GroupShape)getParent()).getData();
				eshape.getShapeHeader().setGroupChild(true);
			}

			if (parent != null)
			{
				parent.getChildren().addItem(eshape);
				ShapeIdCounter cnt = slide.shapeTree.getRecordTree().getIdCounter();
				IdMapper mapper = slide.getParentPresentation().getDocumentRecord().getInfoRecord().getIdTable().getMapping().getIdMapper();
				if (cnt != null)
				{
					cnt.setLast(cnt.getLast() + 1);
					newRawId = mapper.mapId(cnt.getRawId());
					cnt.setRawId(newRawId);
					eshape.getShapeHeader().setShapeId(newRawId);
				}
				// Ties the shape to its media entry through the counter value set above.
				eshape.getNonVisual().getRecord().setRecordId(table.getCounter().getValue());

				frame = new OleObjectFrame(slide, eshape);
				appendShape(frame);
				((OleObjectFrame)frame).setObjectData(data);
				frame.setX(x);
				frame.setY(y);
				frame.setWidth(width);
				frame.setHeight(height);

			}


			return ((OleObjectFrame)frame);
		}

		return null;


	}

	/**	 
	 Creates a new OLE object frame.
	 @param x x-coordinate.
	 @param y y-coordinate.
	 @param width Width.
	 @param height Height.
	 @param progId The ProgId of the OLE object.
	 @param classId The OLE object class id.
	 @param linkPath The link path.
	 @param subject The subject of the OLE object.
	 @param sourceName The source name of the OLE object.
	 @return The new OleObjectFrame.
	 */
	OleObjectFrame createOleObjectLinkFrame(int x, int y, int width, int height, String progId, Guid classId,
			String linkPath, String subject, String sourceName)
	{
		// Same steps as the embedding overload, but the media entry records the prog id and the
		// slide's id, gets flag 1, and the frame stores link path, subject and source name instead
		// of object data.
		if (readOnly)
		{
			throw new PptEditException("This collection forbids adding new shapes.");
		}

		BaseSlide slide;


		if (owner != null)
		{
			if (getParent() instanceof Slide)
			{
				slide = (Slide)getParent();
			}
			else
			{
				slide = ((GroupShape)getParent()).getParentSlide();
			}

			MediaTable table = slide.mediaHolder.findMediaTable();
			if (table == null)
			{
				table = new MediaTable();
				slide.mediaHolder.records.insertItem(1, table);
			}

			Record4046 media = new Record4046();
			table.items.addItem(media);

			media.getProgIdRecord().setProgId(progId);
			// The entry keeps the id of the slide that owns the new frame.
			media.getRecordRef().slideId = slide.getSlideId();


			OlePackage oleObj = new OlePackage();
			DocumentRecord docRecord = slide.getParentPresentation().getDocumentRecord();
			oleObj.setOleHeader(docRecord.getSlideCount() + 1);
			docRecord.records.insertItem(docRecord.records.size() - 2, oleObj);

			media.getOleInfo().setStorage(oleObj.getStorageId());

			table.getCounter().setValue(table.getCounter().getValue() + 1L);

			// Storage index and, further down, the non-visual record id both take the incremented
			// counter value, which detachShape later matches.
			media.getOleInfo().setStorageIndex((int)table.getCounter().getValue());
			media.getOleInfo().setFlag(1);
			OleObjectFrame frame = null;

			ByteBuffer2 buff = new ByteBuffer2(oleObjectTemplate);
			StreamReader reader = new StreamReader(buff);
			PictureResource sh = ResourceFactory.create(slide.presentation, reader);
			// Cast through ClassUtil rather than instanceof like the sibling methods.
			EscherShape eshape = ((EscherShape)ClassUtil.castTo(sh, EscherShape.class));
			ShapeNode parent;
			if (getParent() instanceof Slide)
			{
				parent = slide.shapeTree.getRecordTree().getRoot();
				eshape.getShapeHeader().setGroupChild(false);
			}
			else
			{
				parent = ((GroupShape)getParent()).getData();
				eshape.getShapeHeader().setGroupChild(true);
			}

			if (parent != null)
			{
				parent.getChildren().addItem(eshape);
				ShapeIdCounter cnt = slide.shapeTree.getRecordTree().getIdCounter();
				IdMapper mapper = slide.getParentPresentation().getDocumentRecord().getInfoRecord().getIdTable().getMapping().getIdMapper();
				if (cnt != null)
				{
					cnt.setLast(cnt.getLast() + 1);
					int newRawId = mapper.mapId(cnt.getRawId());
					cnt.setRawId(newRawId);
					eshape.getShapeHeader().setShapeId(newRawId);
				}
				eshape.getNonVisual().getRecord().setRecordId(table.getCounter().getValue());

				frame = new OleObjectFrame(slide, eshape);
				appendShape(frame);
				frame.setObjectLink(linkPath, subject, sourceName);
				frame.setX(x);
				frame.setY(y);
				frame.setWidth(width);
				frame.setHeight(height);
			}




			return ((OleObjectFrame)frame);
		}

		return null;


	}

	/**		Adds a new OLE object frame.
	 @param x x-coordinate.
	 @param y y-coordinate.
	 @param width Width.
	 @param height Height.
	 @param progId Prog id.
	 @param extension The extension of the OLE object.
	 @param linkPath The link path.
	 @param subject The subject of the OLE object.
	 @param sourceName The source name of the OLE object.
	 @return OLE object.*/
	public OleObjectFrame addOleObjectFrame(int x, int y, int width, int height, String progId, ExtensionLookup extension, String linkPath, String subject, String sourceName)
	{
		// Converts the extension to a Guid with Guid.fromExtension and hands everything to
		// createOleObjectLinkFrame.
		return createOleObjectLinkFrame(x, y, width, height, progId, Guid.fromExtension(extension), linkPath, subject, sourceName);
	}

	/**	 
	 Adds a video frame.
	 @param x X-coordinate.
	 @param y Y-coordinate.
	 @param width Width.
	 @param height Height.
	 @param videoFileName The video file path.
	 @return The video frame.
	 */
	public VideoFrame addVideoFrame(int x, int y, int width, int height, String videoFileName)
	{
		// Registers a media entry holding the file path, creates the frame from the video
		// template, and gives it a placeholder picture loaded from a classpath resource.
		if (readOnly)
		{
			throw new PptEditException("This collection forbids adding new shapes.");
		}

		BaseSlide slide;


		if (owner != null)
		{
			if (getParent() instanceof Slide)
			{
				slide = (Slide)getParent();
			}
			else
			{
				slide = ((GroupShape)getParent()).getParentSlide();
			}
			MediaTable table = slide.mediaHolder.findMediaTable();
			if (table == null)
			{
				table = new MediaTable();
				slide.mediaHolder.records.insertItem(1, table);
			}

			// The entry stores only the given path; no file data is read here.
			Record4102 media = new Record4102();
			table.items.addItem(media);

			media.getMediaInfo().setPath(videoFileName);

			// The incremented counter becomes the entry's media id and, below, the shape's
			// non-visual record id; detachShape matches a MediaRecord by exactly this media id.
			table.getCounter().setValue(table.getCounter().getValue() + 1L);

			media.getMediaInfo().getRecordRef().setMediaId((int)table.getCounter().getValue());

			int newRawId = 0;
			VideoFrame vframe = null;

			ByteBuffer2 buff = new ByteBuffer2(videoTemplate);
			StreamReader reader = new StreamReader(buff);
			PictureResource sh = ResourceFactory.create(slide.presentation, reader);
			EscherShape eshape = sh instanceof EscherShape ? (EscherShape)sh : null;
			ShapeNode parent;
			if (getParent() instanceof Slide)
			{
				parent = slide.shapeTree.getRecordTree().getRoot();
				eshape.getShapeHeader().setGroupChild(false);
			}
			else
			{
				parent = ((GroupShape)getParent()).getData();
				eshape.getShapeHeader().setGroupChild(true);
			}

			if (parent != null)
			{
				parent.getChildren().addItem(eshape);
				ShapeIdCounter cnt = slide.shapeTree.getRecordTree().getIdCounter();
				IdMapper mapper = slide.getParentPresentation().getDocumentRecord().getInfoRecord().getIdTable().getMapping().getIdMapper();
				if (cnt != null)
				{
					cnt.setLast(cnt.getLast() + 1);
					newRawId = mapper.mapId(cnt.getRawId());
					cnt.setRawId(newRawId);
					eshape.getShapeHeader().setShapeId(newRawId);
				}
				eshape.getNonVisual().getRecord().setRecordId(table.getCounter().getValue());

				vframe = new VideoFrame(slide, eshape);
				appendShape(vframe);
				vframe.setX(x);
				vframe.setY(y);
				vframe.setWidth(width);
				vframe.setHeight(height);

				// Loaded from the classpath; a missing resource throws PptException, which happens
				// after the frame has already been attached and appended.
				Stream FrameImage = BindingFlags.getInstance().getStream(StringHelper.concatAll(new String[]{"com/aspose/slides/resources/", "VideoFrame.png"}));
				if (FrameImage == null)
				{
					throw new PptException("Aspose.Slides for Java is broken.");
				}
				// The value returned by the pictures collection when adding the placeholder image
				// becomes the frame's picture id.
				vframe.setPictureId(slide.getParentPresentation().getPictures().add(new Picture(slide.getParentPresentation(), FrameImage)));


				return vframe;
			}
		}

		return null;


	}

	/**	 
	 Adds an audio frame with linked resource.
	 @param x X-coordinate.
	 @param y Y-coordinate.
	 @param width Width.
	 @param height Height.
	 @param audioFileName The name of the audio file.
	 @return The audio frame.
	 */
	public AudioFrame addAudioFrameLinked(int x, int y, int width, int height, String audioFileName)
	{
		// Same flow as addVideoFrame but with a LinkedMediaRef entry and the audio-linked
		// template; only the path is stored.
		if (readOnly)
		{
			throw new PptEditException("This collection forbids adding new shapes.");
		}

		BaseSlide slide;


		if (owner != null)
		{
			if (getParent() instanceof Slide)
			{
				slide = (Slide)getParent();
			}
			else
			{
				slide = ((GroupShape)getParent()).getParentSlide();
			}
			MediaTable table = slide.mediaHolder.findMediaTable();
			if (table == null)
			{
				table = new MediaTable();
				slide.mediaHolder.records.insertItem(1, table);
			}

			LinkedMediaRef media = new LinkedMediaRef();
			table.items.addItem(media);

			media.setPath(audioFileName);

			// The incremented counter value links the entry to the shape through the media id and
			// the non-visual record id.
			table.getCounter().setValue(table.getCounter().getValue() + 1L);

			( media).getRecordRef().setMediaId((int)table.getCounter().getValue());

			int newRawId = 0;
			AudioFrame aframe = null;

			ByteBuffer2 buff = new ByteBuffer2(audioLinkedTemplate);
			StreamReader reader = new StreamReader(buff);
			PictureResource sh = ResourceFactory.create(slide.presentation, reader);

			EscherShape eshape = sh instanceof EscherShape ? (EscherShape)sh : null;
			ShapeNode parent;
			if (getParent() instanceof Slide)
			{
				parent = slide.shapeTree.getRecordTree().getRoot();
				eshape.getShapeHeader().setGroupChild(false);
			}
			else
			{
				parent = ((GroupShape)getParent()).getData();
				eshape.getShapeHeader().setGroupChild(true);
			}

			if (parent != null)
			{
				parent.getChildren().addItem(eshape);
				ShapeIdCounter cnt = slide.shapeTree.getRecordTree().getIdCounter();
				IdMapper mapper = slide.getParentPresentation().getDocumentRecord().getInfoRecord().getIdTable().getMapping().getIdMapper();
				if (cnt != null)
				{
					cnt.setLast(cnt.getLast() + 1);
					newRawId = mapper.mapId(cnt.getRawId());
					cnt.setRawId(newRawId);
					eshape.getShapeHeader().setShapeId(newRawId);
				}
				eshape.getNonVisual().getRecord().setRecordId(table.getCounter().getValue());

				aframe = new AudioFrame(slide, eshape);
				appendShape(aframe);
				aframe.setX(x);
				aframe.setY(y);
				aframe.setWidth(width);
				aframe.setHeight(height);

				// Uses the same placeholder lookup as video, with the audio image; a missing
				// resource throws after the frame is appended.
				Stream FrameImage = BindingFlags.getInstance().getStream(StringHelper.concatAll(new String[]{"com/aspose/slides/resources/", "AudioFrame.png"}));
				if (FrameImage == null)
				{
					throw new PptException("Aspose.Slides for Java is broken.");
				}
				aframe.setPictureId(slide.getParentPresentation().getPictures().add(new Picture(slide.getParentPresentation(), FrameImage)));


				return aframe;
			}
		}

		return null;


	}

	/**	 
	 Adds an audio frame with embedded resource.
	 @param x X-coordinate.
	 @param y Y-coordinate.
	 @param width Width.
	 @param height Height.
	 @param audio The audio stream.
	 @return The audio frame.
	 */
	AudioFrame createAudioFrameEmbedded(int x, int y, int width, int height, Stream audio)
	{
		// Unlike the linked variant, this one copies the audio bytes into a Record2022 in the
		// document's media store, so removal must delete that record too.
		if (readOnly)
		{
			throw new PptEditException("This collection forbids adding new shapes.");
		}

		BaseSlide slide;


		if (owner != null)
		{
			if (getParent() instanceof Slide)
			{
				slide = (Slide)getParent();
			}
			else
			{
				slide = ((GroupShape)getParent()).getParentSlide();
			}
			// The media table is found or created on the slide, at index 1 of the media holder
			// records, exactly as in the other media methods.
			MediaTable table = slide.mediaHolder.findMediaTable();
			if (table == null)
			{
				table = new MediaTable();
				slide.mediaHolder.records.insertItem(1, table);
			}

			EmbeddedMediaRef media = new EmbeddedMediaRef();
			table.items.addItem(media);

			table.getCounter().setValue(table.getCounter().getValue() + 1L);

			( media).getRecordRef().setMediaId((int)table.getCounter().getValue());

			int newRawId = 0;
			AudioFrame aframe = null;
			InfoRecord docRecord = slide.getParentPresentation().getDocumentRecord().getInfoRecord();
			// The media store lives in the document's info record; when absent, a new one is
			// inserted at index 1 of that record list.
			Record2020 data = docRecord.getMediaStore();
			if (data == null)
			{
				data = new Record2020();
				docRecord.records.insertItem(1, data);
			}

			Record2022 aData = new Record2022();
			data.records.addItem(aData);

			// The store has its own counter, separate from the media table's; its new value
			// becomes the Record2022 id.
			data.getCounter().setValue(data.getCounter().getValue() + 1L);

			aData.setRecordId((int)data.getCounter().getValue());

			// Initial capacity comes from the stream's reported length; the data is then read in
			// 4096-byte chunks until read returns zero or less.
			ByteBuffer2 buffer = new ByteBuffer2((int)audio.getLength());
			int len = 4096;
			byte[] bytes = new byte[len];
			int len1 = 0;
			while ((len1 = audio.read(bytes, 0, bytes.length)) > 0)
			{
				buffer.write(bytes, 0, len1);
			}
			// The record's data value is set from the buffer's length.
			aData.getData().setValue(buffer.getLength());

			// The media info size field receives the Record2022 id; detachShape reads it back
			// through getSize to find and remove that record.
			media.getMediaInfo().setSize(aData.getRecordId());
			media.getMediaInfo().setLimit(1000);

			ByteBuffer2 buff = new ByteBuffer2(audioEmbeddedTemplate);
			StreamReader reader = new StreamReader(buff);
			PictureResource sh = ResourceFactory.create(slide.presentation, reader);
			EscherShape eshape = sh instanceof EscherShape ? (EscherShape)sh : null;
			ShapeNode parent;
			if (getParent() instanceof Slide)
			{
				parent = slide.shapeTree.getRecordTree().getRoot();
				eshape.getShapeHeader().setGroupChild(false);
			}
			else
			{
				parent = ((GroupShape)getParent()).getData();
				eshape.getShapeHeader().setGroupChild(true);
			}

			if (parent != null)
			{
				parent.getChildren().addItem(eshape);
				ShapeIdCounter cnt = slide.shapeTree.getRecordTree().getIdCounter();
				IdMapper mapper = slide.getParentPresentation().getDocumentRecord().getInfoRecord().getIdTable().getMapping().getIdMapper();
				if (cnt != null)
				{
					cnt.setLast(cnt.getLast() + 1);
					newRawId = mapper.mapId(cnt.getRawId());
					cnt.setRawId(newRawId);
					eshape.getShapeHeader().setShapeId(newRawId);
				}
				// The media table counter, not the store counter, ties the shape to its media
				// entry.
				eshape.getNonVisual().getRecord().setRecordId(table.getCounter().getValue());

				aframe = new AudioFrame(slide, eshape);
				appendShape(aframe);
				aframe.setX(x);
				aframe.setY(y);
				aframe.setWidth(width);
				aframe.setHeight(height);

				Stream FrameImage = BindingFlags.getInstance().getStream(StringHelper.concatAll(new String[]{"com/aspose/slides/resources/", "AudioFrame.png"}));
				if (FrameImage == null)
				{
					throw new PptException("Aspose.Slides for Java is broken.");
				}
				aframe.setPictureId(slide.getParentPresentation().getPictures().add(new Picture(slide.getParentPresentation(), FrameImage)));


				return aframe;
			}
		}
		return null;


	}

	/**		Adds a new audio frame with embedded resource.
	 @param x X-coordinate.
	 @param y Y-coordinate.
	 @param width Width.
	 @param height Height.
	 @param audio The audio stream.
	 @return The audio frame, or null if it couldn't be added.*/
	public AudioFrame addAudioFrameEmbedded(int x, int y, int width, int height, InputStream audio)
	{
		// Wraps the InputStream and delegates; the stream is read to its end by
		// createAudioFrameEmbedded.
		return createAudioFrameEmbedded(x, y, width, height, Stream.fromInputStream(audio));
	}

	/** 
	 Adds a line.
	 @param startPoint The start point.
	 @param endPoint The end point.
	 @return The line.
	 */
	Line createLine(IntPoint startPoint, IntPoint endPoint)
	{
		// Parent node, id counter and slide are chosen by the exact runtime type of owner: Slide
		// or MainMaster, or GroupShape or Table. Any other owner type leaves parent null and the
		// method returns null.
		if (readOnly)
		{
			throw new PptEditException("This collection forbids adding new shapes.");
		}

		if (owner != null)
		{
			BaseSlide slide = null;
			ShapeNode parent = null;
			EscherShape line = null;
			ShapeIdCounter cnt = null;
			IdMapper mapper = null;


			ByteBuffer2 buff = new ByteBuffer2(lineTemplate);
			StreamReader reader = new StreamReader(buff);

			// Compares exact types, so subclasses of these classes are not matched by this branch.
			if (ObjectHelper.getType(owner) == ClassUtil.getTypeInfo(Slide.class) || ObjectHelper.getType(owner) == ClassUtil.getTypeInfo(MainMaster.class))
			{
				parent = ((Slide)owner).shapeTree.getRecordTree().getRoot();
				PictureResource sh = ResourceFactory.create(((Slide)owner).presentation, reader);
				line = sh instanceof EscherShape ? (EscherShape)sh : null;
				cnt = ((Slide)owner).shapeTree.getRecordTree().getIdCounter();
				mapper = ((Slide)owner).getParentPresentation().getDocumentRecord().getInfoRecord().getIdTable().getMapping().getIdMapper();
				slide = ((Slide)owner);
			}
			else if (ObjectHelper.getType(owner) == ClassUtil.getTypeInfo(GroupShape.class) || ObjectHelper.getType(owner) == ClassUtil.getTypeInfo(Table.class))
			{
				parent = ((GroupShape)owner).getData();
				PictureResource sh = ResourceFactory.create(((GroupShape)owner).getParentSlide().presentation, reader);
				line = sh instanceof EscherShape ? (EscherShape)sh : null;
				// Inside a group the template's placeholder child is replaced by a
				// GroupChildShape, and the record is flagged as a group child.
				line.getShapeHeader().setGroupChild(true);
				GroupChildShape grChild = new GroupChildShape();
				line.getChildren().removeItem(line.getPlaceholder());
				line.getChildren().addItem(grChild);
				cnt = ((GroupShape)owner).getParentSlide().shapeTree.getRecordTree().getIdCounter();
				mapper = ((GroupShape)owner).getParentSlide().getParentPresentation().getDocumentRecord().getInfoRecord().getIdTable().getMapping().getIdMapper();
				slide = ((GroupShape)owner).getParentSlide();
			}

			if (parent != null)
			{
				parent.getChildren().addItem(line);
				int newRawId = 0;
				if (cnt != null)
				{
					cnt.setLast(cnt.getLast() + 1);
					newRawId = mapper.mapId(cnt.getRawId());
					cnt.setRawId(newRawId);
					line.getShapeHeader().setShapeId(newRawId);
				}


				Line ret = new Line(slide, line);
				appendShape(ret);
				// Both end points are first set to the origin, then end and start are applied in
				// that order.
				ret.setStart(new IntPoint(0, 0));
				ret.setEnd(new IntPoint(0, 0));
				ret.setEnd(endPoint.toPoint());
				ret.setStart(startPoint.toPoint());
				return ret;
			}
		}
		return null;
	}

	/** 
	 Adds a line
	  
	 @param startPoint The start point.
	 @param endPoint The end point.
	 
	 @return Created line or null
	 */
	public Line addLine(java.awt.Point startPoint, java.awt.Point endPoint)
	{
		// Converts the AWT points to IntPoint and delegates to createLine.
		return createLine(IntPoint.fromPoint(startPoint), IntPoint.fromPoint(endPoint));
	}

	/** 
	 Adds an automatic shape connector.
	 @param connectorType One of the connector types.
	 @param startPoint The connector start point.
	 @param endPoint The connector end point.
	 @return The connector.
	 */
	Connector createConnector(int connectorType, IntPoint startPoint, IntPoint endPoint) throws CloneNotSupportedException
	{
		// Builds the connector through loadShape, so it gets the same read-only check, parent
		// choice and id allocation as stream-loaded shapes, and any parse failure comes back as a
		// PptEditException.
		if (readOnly)
		{
			throw new PptEditException("This collection forbids adding new shapes.");
		}

		ByteBuffer2 buff = new ByteBuffer2(connectorTemplate);

		// The cast needs the template's type byte and shape type to lead loadShape to the
		// Connector branch.
		Connector conn = (Connector)loadShape(buff);
		conn.setConnectorTypeInternal(connectorType);
		// The box is the bounding rectangle of the two points, with flips recording direction. For
		// example, start (100, 50) and end (40, 80) give width 60, height 30, X 40, Y 50,
		// horizontal flip true because 100 > 40, and vertical flip false because 50 < 80.
		conn.setWidth(MathUtil2.abs(startPoint.getX() - endPoint.getX()));
		conn.setHeight(MathUtil2.abs(startPoint.getY() - endPoint.getY()));
		conn.setX(MathUtil2.min(startPoint.getX(), endPoint.getX()));
		conn.setY(MathUtil2.min(startPoint.getY(), endPoint.getY()));
		conn.setFlipHorizontal(startPoint.getX() > endPoint.getX());
		conn.setFlipVertical(startPoint.getY() > endPoint.getY());

		return conn;
	}

	/**
	  Adds an automatic shape connector
	  
	 @param connectorType One of the connector types.
	 @param startPoint The connector start point.
	 @param endPoint The connector end point.
	  
	 @return Created connector or null
	 */
	public Connector addConnector(int connectorType, java.awt.Point startPoint, java.awt.Point endPoint) throws CloneNotSupportedException
	{
		// Converts the AWT points to IntPoint and delegates to createConnector.
		return createConnector(connectorType, IntPoint.fromPoint(startPoint), IntPoint.fromPoint(endPoint));
	}


	/** 
	 Adds a polyline.
	 @param x x-coordinate.
	 @param y y-coordinate.
	 @param width Width.
	 @param height Height.
	 @param vertexes vertexes of the path of the polyline.
	 @return The polyline.
	 */
	public Polyline addPolyline(int x, int y, int width, int height, GeneralPath vertexes)
	{

		// Copies nothing itself; the GeneralPath is handed to a new GraphicsPath, which is passed
		// on to createPolyline.
		GraphicsPath gp = new GraphicsPath();
		( gp).getPath().setGeneralPath(vertexes);
		return createPolyline(x, y, width, height, gp);
	}

	/** 
	 Adds a polyline.
	 @param x x-coordinate.
	 @param y y-coordinate.
	 @param width Width.
	 @param height Height.
	 @param path vertexes of the path of the polyline.
	 @return The polyline.
	 */
	Polyline createPolyline(int x, int y, int width, int height, GraphicsPath path)
	{
		if (readOnly)
		{
			throw new PptEditException("This collection forbids adding new shapes.");
		}

		// The polyline record comes from a classpath resource in loadShape's stream layout; a
		// missing resource throws PptException before anything is attached.
		Stream polyArray = BindingFlags.getInstance().getStream(StringHelper.concatAll(new String[]{"com/aspose/slides/resources/", "polyline.bin"}));
		if (polyArray == null)
		{
			throw new PptException("Aspose.Slides for Java is broken.");
		}

		// loadShape attaches, ids and appends the shape; geometry and the path are applied only
		// afterwards.
		Shape shape = loadShape(polyArray);
		Polyline ret = shape instanceof Polyline ? (Polyline) shape : null;
		ret.setX(x);
		ret.setY(y);
		ret.setWidth(width);
		ret.setHeight(height);


		ret.setGraphicsPath(path);
		return ret;
	}

	/** 
	 Adds a rectangle.
	 @param x x-coordinate.
	 @param y y-coordinate.
	 @param width Width.
	 @param height Height.
	 @return The rectangle.
	 */
	public Rectangle addRectangle(int x, int y, int width, int height)
	{
		// Same template flow as addPictureFrame, without changes to the template record, ending in
		// a Rectangle wrapper.
		if (readOnly)
		{
			throw new PptEditException("This collection forbids adding new shapes.");
		}


		BaseSlide slide;


		if (owner != null)
		{
			if (getParent() instanceof Slide)
			{
				slide = (Slide)getParent();
			}
			else
			{
				slide = ((GroupShape)getParent()).getParentSlide();
			}
			ByteBuffer2 buff = new ByteBuffer2(rectangleTemplate);
			StreamReader reader = new StreamReader(buff);

			PictureResource sh = ResourceFactory.create(slide.presentation, reader);

			EscherShape eshape = sh instanceof EscherShape ? (EscherShape)sh : null;
			ShapeNode parent;
			if (getParent() instanceof Slide)
			{
				parent = slide.shapeTree.getRecordTree().getRoot();
				eshape.getShapeHeader().setGroupChild(false);
			}
			else
			{
				parent = ((GroupShape)getParent()).getData();
				eshape.getShapeHeader().setGroupChild(true);
			}

			int newRawId = 0;
			if (parent != null)
			{
				parent.getChildren().addItem(eshape);
				ShapeIdCounter cnt = slide.shapeTree.getRecordTree().getIdCounter();
				IdMapper mapper = slide.getParentPresentation().getDocumentRecord().getInfoRecord().getIdTable().getMapping().getIdMapper();
				if (cnt != null)
				{
					cnt.setLast(cnt.getLast() + 1);
					newRawId = mapper.mapId(cnt.getRawId());
					cnt.setRawId(newRawId);
					eshape.getShapeHeader().setShapeId(newRawId);
				}

				// Appended before geometry is set, so the position setters act on a shape already
				// in the collection.
				Rectangle shape = new Rectangle(slide, eshape);
				appendShape(shape);
				shape.setX(x);
				shape.setY(y);
				shape.setWidth(width);
				shape.setHeight(height);

				return shape;

			}
		}
		return null;


	}

	/**
	 * Creates a background shape record inside the given shape list and returns its wrapper;
	 * unlike the add methods it never calls appendShape, so the result is not in this collection.
	 */
	Background createBackground(ShapeList parentRecord)
	{
		if (readOnly)
		{
			throw new PptEditException("This collection forbids adding new shapes.");
		}

		BaseSlide slide;


		if (owner != null)
		{
			// Only a Slide or Notes owner is accepted; any other owner throws PptReadException.
			if (getParent() instanceof Slide || getParent() instanceof Notes)
			{
				slide = (BaseSlide)getParent();
			}
			else
			{
				throw new PptReadException("Couldn't add missing background");
			}

			ByteBuffer2 buff = new ByteBuffer2(backgroundTemplate);
			StreamReader reader = new StreamReader(buff);

			PictureResource sh = ResourceFactory.create(slide.presentation, reader);

			EscherShape eshape = sh instanceof EscherShape ? (EscherShape)sh : null;
			eshape.getShapeHeader().setGroupChild(false);

			int newRawId = 0;
			// A null parentRecord leaves nothing attached and returns null.
			if (parentRecord != null)
			{
				parentRecord.addItem(eshape);
				ShapeIdCounter cnt = slide.shapeTree.getRecordTree().getIdCounter();
				IdMapper mapper = slide.getParentPresentation().getDocumentRecord().getInfoRecord().getIdTable().getMapping().getIdMapper();
				if (cnt != null)
				{
					cnt.setLast(cnt.getLast() + 1);
					newRawId = mapper.mapId(cnt.getRawId());
					cnt.setRawId(newRawId);
					eshape.getShapeHeader().setShapeId(newRawId);
					// The background flag is set only in this branch, so it stays unset when the
					// tree has no id counter.
					eshape.getShapeHeader().setBackground(true);
				}
				Background shape = new Background(slide, eshape);
				shape.setLayerMode(0);
				shape.setLayerFlags(0);
				// The background is sized to the presentation's slide size and gets fill type 0.
				shape.setSlideWidth(slide.getParentPresentation().getSlideSize().getWidth());
				shape.setSlideHeight(slide.getParentPresentation().getSlideSize().getHeight());
				shape.getFillFormat().setType(0);


				return shape;

			}
		}
		return null;


	}

	/** 
	 Adds a ellipse.
	 @param x x-coordinate.
	 @param y y-coordinate.
	 @param width Width.
	 @param height Height.
	 @return The ellipse.
	 */
	public Ellipse addEllipse(int x, int y, int width, int height)
	{
		// Same template flow as addRectangle, ending in an Ellipse wrapper.
		if (readOnly)
		{
			throw new PptEditException("This collection forbids adding new shapes.");
		}

		BaseSlide slide;


		if (owner != null)
		{
			if (getParent() instanceof Slide)
			{
				slide = (Slide)getParent();
			}
			else
			{
				slide = ((GroupShape)getParent()).getParentSlide();
			}
			ByteBuffer2 buff = new ByteBuffer2(ellipseTemplate);
			StreamReader reader = new StreamReader(buff);

			PictureResource sh = ResourceFactory.create(slide.presentation, reader);

			EscherShape eshape = sh instanceof EscherShape ? (EscherShape)sh : null;
			ShapeNode parent;
			if (getParent() instanceof Slide)
			{
				parent = slide.shapeTree.getRecordTree().getRoot();
				eshape.getShapeHeader().setGroupChild(false);
			}
			else
			{
				parent = ((GroupShape)getParent()).getData();
				eshape.getShapeHeader().setGroupChild(true);
			}

			int newRawId = 0;
			if (parent != null)
			{
				parent.getChildren().addItem(eshape);
				ShapeIdCounter cnt = slide.shapeTree.getRecordTree().getIdCounter();
				IdMapper mapper = slide.getParentPresentation().getDocumentRecord().getInfoRecord().getIdTable().getMapping().getIdMapper();
				if (cnt != null)
				{
					cnt.setLast(cnt.getLast() + 1);
					newRawId = mapper.mapId(cnt.getRawId());
					cnt.setRawId(newRawId);
					eshape.getShapeHeader().setShapeId(newRawId);
				}

				Ellipse shape = new Ellipse(slide, eshape);
				appendShape(shape);
				shape.setX(x);
				shape.setY(y);
				shape.setWidth(width);
				shape.setHeight(height);

				return shape;

			}
		}
		return null;


	}

	/** 
	 Adds a table shape.
	 @param x x-coordinate.
	 @param y y-coordinate.
	 @param width Width.
	 @param height Height.
	 @param numColumns The number of columns
	 @param numRows The number of rows
	 @return The table.
	 */
	public Table addTable(int x, int y, int width, int height, int numColumns, int numRows)
	{
		// Builds a table from Table.tableTemplate, ids its group node and every cell record, then
		// grows it to the requested size and lays it out. Only an owner whose exact type is Slide
		// or MainMaster is accepted; otherwise PptException is thrown.
		if (readOnly)
		{
			throw new PptEditException("This collection forbids adding new shapes.");
		}

		if (owner != null)
		{
			if (ObjectHelper.getType(owner) != ClassUtil.getTypeInfo(Slide.class) && ObjectHelper.getType(owner) != ClassUtil.getTypeInfo(MainMaster.class))
			{
				throw new PptException("Table can't be created inside a group shape.");
			}

			ShapeNode parent = ((Slide)owner).shapeTree.getRecordTree().getRoot();
			ByteBuffer2 buff = new ByteBuffer2(Table.tableTemplate);
			StreamReader reader = new StreamReader(buff);

			PictureResource sh = ResourceFactory.create(((Slide)owner).presentation, reader);

			ShapeNode shnode = sh instanceof ShapeNode ? (ShapeNode)sh : null;
			if (parent != null)
			{
				parent.getChildren().addItem(shnode);
				int newRawId = 0;
				ShapeIdCounter cnt = ((Slide)owner).shapeTree.getRecordTree().getIdCounter();
				IdMapper mapper = ((Slide)owner).getParentPresentation().getDocumentRecord().getInfoRecord().getIdTable().getMapping().getIdMapper();
				if (cnt != null)
				{
					cnt.setLast(cnt.getLast() + 1);
					newRawId = mapper.mapId(cnt.getRawId());
					cnt.setRawId(newRawId);
					shnode.getData().setShapeId(newRawId);
				}
				// Starts at index 1, leaving child 0 without a new id, and gives each EscherShape
				// child its own id from the same counter. For example, a group node plus two cells
				// consumes three ids.
				for (int i = 1; i < shnode.getChildren().size(); i++)
				{
					EscherShape cell = shnode.getChildren().get_Item(i) instanceof EscherShape ? (EscherShape)shnode.getChildren().get_Item(i) : null;

					if (cell != null)
					{
						if (cnt != null)
						{

							cnt.setLast(cnt.getLast() + 1);
							newRawId = mapper.mapId(cnt.getRawId());
							cnt.setRawId(newRawId);
							cell.getShapeHeader().setShapeId(newRawId);
						}
					}
				}

				Table shape = new Table((Slide)owner, shnode);
				// updatingLayout is held true while the first cell's margins and its text, a
				// single space, are set, then cleared before rows and columns are added.
				shape.updatingLayout = true;
				appendShape(shape);

				TextFrame frame = shape.getCell(0, 0).getTextFrame();

				frame.setMarginTop(1.3);
				frame.setMarginBottom(1.3);
				frame.setMarginLeft(2.5);
				frame.setMarginRight(2.5);

				Paragraph para = frame .getParagraphs().get_Item(0);
				para.getPortions().get_Item(0).setTextInternal(" ");

				shape.updatingLayout = false;

				// Loops start at 1 because the template already provides the first column and row;
				// for 3 columns and 2 rows this makes two addColumn calls and one addRow call, and
				// counts of 1 or less add nothing.
				for (int i = 1; i < numColumns; i++)
				{
					shape.addColumn();
				}
				for (int i = 1; i < numRows; i++)
				{
					shape.addRow();
				}
				// Layout is enabled and updatingLayout is held while the unrotated bounds are set.
				// The owner slide is then refreshed twice, with true and then with false, before
				// layout is turned off again.
				shape.updatingLayout = true;
				shape.setLayoutEnabled(true);

				shape.setUnrotatedX(x);
				shape.setUnrotatedY(y);
				shape.setUnrotatedWidth(width);
				shape.setUnrotatedHeight(height);
				shape.updatingLayout = false;
				( (Slide)owner).refreshShapes(null, true);
				( (Slide)owner).refreshShapes(null, false);

				shape.setLayoutEnabled(false);
				return shape;

			}
		}
		return null;


	}

	Table addTableWithFill(int x, int y, int width, int height, int numColumns, int numRows,
			double borderWidth, Color2 borderColor)
	{
		// The readOnly check is repeated here although addTable makes the same check.
		if (readOnly)
		{
			throw new PptEditException("This collection forbids adding new shapes.");
		}

		Table tbl = addTable(x, y, width, height, numColumns, numRows);
		if (tbl != null)
		{
			// The border style is applied only when addTable returned a table, so a null owner
			// yields null without touching borders.
			tbl.applyBorderStyle(borderWidth, borderColor.toColor());
		}

		return tbl;
	}

	/** 
	 Adds a table shape.
	 @param x x-coordinate.
	 @param y y-coordinate.
	 @param width Width.
	 @param height Height.
	 @param numColumns The number of columns
	 @param numRows The number of rows
	 @param borderWidth The table border width
	 @param borderColor The table border color
	 @return The table.
	 */
	public Table addTable(int x, int y, int width, int height, int numColumns, int numRows, double borderWidth, java.awt.Color borderColor)
	{
		// Converts the AWT color to Color2 and delegates to addTableWithFill.
		return addTableWithFill(x, y, width, height, numColumns, numRows, borderWidth, Color2.fromColor(borderColor));
	}

	/**
	 * Turns a list of stored records into wrappers appended to the given collection, starting at
	 * index 1 so element 0 is never wrapped. EscherShape records become picture-like frames or
	 * shape wrappers; ShapeNode records become tables, or groups when inside a group or when the
	 * table constructor throws PptException.
	 */
	static void readShapes(ArrayList slideShapes, BaseSlide slide, Shapes shapes, boolean inGroup, boolean isGroup) throws CloneNotSupportedException
	{
		for (int i = 1; i < slideShapes.size(); i++)
		{
			if (slideShapes.get_Item(i) instanceof EscherShape)
			{
				boolean isPicture = false;
				boolean containsPicture = false;
				EscherShape shape = (EscherShape)slideShapes.get_Item(i);
				PropertyHolder prop = shape.getPropertyHolder();
				int shapeType = shape.getShapeHeader().getShapeType();

				if (prop != null)
				{
					Object value = prop.getPropertyMap().get_Item(BitMath.flagValue(261));
					// containsPicture is true only when this property holds a BinaryPropertyValue;
					// a missing holder leaves it false.
					containsPicture = (value instanceof BinaryPropertyValue ? (BinaryPropertyValue) value : null) != null;

				}



				// Each constructor that throws rejects the record and the next kind is tried:
				// OleObjectFrame, VideoFrame, AudioFrame, then PictureFrame. Exceptions from the
				// first three are swallowed; one from PictureFrame propagates.
				if (shape.getFlagsValue() != 0)
				{
					// try the frame kinds in turn until one accepts the shape
					PictureFrame frame = null;
					try
					{
						frame = new OleObjectFrame(slide, shape);

					}
					catch (Exception e)
					{
						ResourceUtil.ignoreException(e);
						try
						{
							frame = new VideoFrame(slide, shape);

						}
						catch (Exception e1)
						{
							ResourceUtil.ignoreException(e1);
							try
							{
								frame = new AudioFrame(slide, shape);

							}
							catch (Exception e2)
							{
								ResourceUtil.ignoreException(e2);

								frame = new PictureFrame(slide, shape);

							}

						}
					}
					shapes.appendShape(frame);

					isPicture = true;
				}
				else if (shape.getShapeHeader().isOlePlaceholder() && shape.getNonVisual() != null && shape.getNonVisual().getRecord() != null)
				{
					//ole placeholder
					shapes.appendShape(new OleObjectFrame(slide, shape));
					isPicture = true;
				}
				else if (shapeType == 75 && containsPicture == true)
				{
					//picture
					shapes.appendShape(new PictureFrame(slide, shape));
					isPicture = true;
				}


				// The text frame is built whenever the record has a client text box and its
				// property reports text, but it is attached only on the non-picture path below.
				TextFrame text = null;
				if (shape.getClientTextBox() != null && shape.getClientTextBox().getTextRecord() != null)
				{
					PictureResource ps = shape.getProperty(61453);
					ShapeProperties2 shapeProps = ps instanceof ShapeProperties2 ? (ShapeProperties2) ps : null;
					if (shapeProps != null && shapeProps.getTextRecord().hasText())
					{
						text = new TextFrame(slide, shape);
					}
				}


				if (!isPicture)
				{
					Shape ashape;
					// Shape type 0 becomes a Polyline only when property 325 is present, falling
					// back to AutoShape and then a plain Shape if those constructors throw. Types
					// 32 to 40 become Connector, and any other type an AutoShape with the same
					// plain-Shape fallback.
					switch (shapeType)
					{
						case 1:
						case 75:
						case 202:
							ashape = new Rectangle(slide, shape);
							break;
						case 3:
							ashape = new Ellipse(slide, shape);
							break;
						case 20:
							ashape = new Line(slide, shape);
							break;
						case 0:
							if (prop != null && prop.getPropertyMap().containsKey(BitMath.flagValue(325)))
							{
								try
								{
									ashape = new Polyline(slide, shape);
								}
								catch (Exception ex)
								{
									ResourceUtil.ignoreException(ex);
									try
									{
										ashape = new AutoShape(slide, shape);
									}
									catch (Exception ex1)
									{
										ResourceUtil.ignoreException(ex1);
										ashape = new Shape(slide, shape);
									}
								}
							}
							else
							{
								ashape = new Shape(slide, shape);
							}
							break;
						default:
							if (shapeType >= 32 && shapeType <= 40)
							{
								ashape = new Connector(slide, shape);
							}
							else
							{
								try
								{
									ashape = new AutoShape(slide, shape);
								}
								catch (Exception ex2)
								{
									ResourceUtil.ignoreException(ex2);
									ashape = new Shape(slide, shape);
								}
							}

							break;
					}


					ashape.textFrame = text;
					if (text != null)
					{
						text.parentShape = ashape;
						// A frame with empty raw text has its cached revision, text revision and
						// ruler offset reset to 0 and fit-to-text switched off.
						if (text.getRawText().length() == 0)
						{
							ashape.cachedRevision = 0;
							ashape.textFrame.revision = 0;
							ashape.textFrame.getTextRuler().offset = 0;
							ashape.textFrame.setFitShapeToText(false);
						}
					}

					shapes.appendShape(ashape);


					// After wrapping, the non-visual Record3009 is taken out of the record list,
					// and the NonVisual child itself is removed from the record once its list is
					// empty.
					NonVisual vis = shape.getNonVisual();
					if (vis != null)
					{
						Record3009 rec = vis.getRecord();
						if (rec != null)
						{
							vis.getRecordList().removeItem(rec);
							if (vis.getRecordList().size() == 0)
							{
								shape.getChildren().removeItem(vis);
							}
						}
					}
				}

			}
			else if (slideShapes.get_Item(i) instanceof ShapeNode)
			{
				ShapeNode gsh = (ShapeNode)slideShapes.get_Item(i);
				GroupShape group;
				Table table = null;

				try
				{
					// Inside a group the exception is thrown on purpose so the catch below always
					// builds a GroupShape and nested tables are never created.
					if (inGroup)
					{
						throw new PptException("Inside GroupShape");
					}
					else
					{
						table = new Table(slide, gsh);
					}

					// A table or group with no shapes is not appended, though its records stay in
					// the tree.
					if (table.getShapes().getCount() > 0)
					{
						shapes.appendShape(table);
					}
				}
				catch (PptException ex)
				{
					ResourceUtil.ignoreException(ex);
					group = new GroupShape(slide, gsh);
					if (group.getShapes().getCount() > 0)
					{
						shapes.appendShape(group);
					}
				}
			}
		}
	}

	void insertShape(int i, Shape shape)
	{
		// Unlike appendShape, this inserts at a chosen index and does not call onReset.
		shape.collection = (ShapeCollection)(this);
		shapes.insertItem(i, shape);
	}

	public int indexOf(Shape shape)
	{
		// Remove treats a negative result as "not in this collection".
		return shapes.indexOf(shape);
	}

	void clearShapes()
	{
		// Empties only the wrapper list; the records in the slide's shape tree are not touched.
		shapes.clear();
	}


	
	/**
	 * Removes the media-table entry and document-level data tied to a shape before the shape
	 * itself goes away. Tables are skipped entirely, groups recurse into each child, and other
	 * shapes are matched through their non-visual Record3009 id.
	 */
	private static void detachShape( Shape shape)
	{

		if (shape instanceof Table)
		{
			return;
		}
		if (shape instanceof GroupShape)
		{
			GroupShape grp = (GroupShape)shape;
			for (int i = 0; i < grp.getShapes().getCount(); i++)
			{
				detachShape(grp.getShapes().get_Item(i));
			}
		}
		else
		{

			NonVisual vis = shape.getShapeData().getNonVisual();
			if (vis != null)
			{
				Record3009 rec3009 = vis.getRecord();
				if (rec3009 != null)
				{
					// The record id is masked to its low 32 bits before the int cast, so it
					// compares bit for bit with the int storage indexes and media ids stored by
					// the add methods.
					int id = (int)(rec3009.getRecordId() & 0xFFFFFFFFL);
					DocumentRecord doc = (shape.getParentSlide().getParentPresentation().getDocumentRecord());
					MediaTable table = doc.getInfoRecord().findMediaTable();
					int storage;
					for (int i = 0; table != null && i < table.items.size(); i++)
					{

						Object obj = table.items.get_Item(i);

						if (obj instanceof ObjectRecord)
						{
							ObjectRecord media = (ObjectRecord)obj;
							// An OLE entry matches on storage index; its document-level
							// BinaryRecord is found through the shared storage id, and the first
							// match and the entry are removed.
							if (media.getOleInfo().getStorageIndex() == id)
							{
								storage = media.getOleInfo().getStorage();
								for (int i1 = 0; i1 < doc.records.size(); i1++)
								{
									Object obj1 = doc.records.get_Item(i1);
									BinaryRecord binRec = obj1 instanceof BinaryRecord ? (BinaryRecord) obj1 : null;

									if (binRec != null)
									{
										if (binRec.getStorageId() == storage)
										{
											doc.records.removeAt(i1);
											break;
										}
									}
								}
								table.items.removeAt(i);
								break;
							}
						}
						else if (obj instanceof MediaRecord)
						{
							MediaRecord media = (MediaRecord)obj;
							// A media entry matches on media id; for an embedded one, the
							// Record2022 whose id equals the entry's size field is also removed
							// from the media store.
							if (media.getRecordRef().getMediaId() == id)
							{
								if (obj instanceof EmbeddedMediaRef)
								{
									EmbeddedMediaRef embedded = ((EmbeddedMediaRef)obj);

									int soundId = embedded.getMediaInfo().getSize();
									Record2020 videos = doc.getInfoRecord().getMediaStore();
									if (videos != null)
									{
										for (int i2 = 0; i2 < videos.records.size(); i2++)
										{

											Object obj2 = videos.records.get_Item(i2);

											Record2022 record2022 = obj2 instanceof Record2022 ? (Record2022) obj2 : null;

											if (record2022 != null)
											{
												if (record2022.getRecordId() == soundId)
												{
													videos.records.removeAt(i2);
													break;
												}
											}
										}
									}
								}

								table.items.removeAt(i);
								// Both branches stop the scan after the first matching entry, so
								// at most one entry is removed per shape.
								break;
							}
						}
					}
				}
			}
		}
	}

	/** 
	 Remove shape with the specified index from collection.
	 @param index The index of the shape to remove.
	*/
	public void removeAt(int index)
	{
		if (readOnly)
		{
			throw new PptEditException("This collection forbids removing of shapes.");
		}

		
		// onUnload runs first, and the record list is fetched while the shape is still at this
		// index, because every later step looks the shape up by the same index until the final
		// list removal.
		get_Item(index).onUnload();
		ShapeList list = get_Item(index).getParentSlide().shapeTree.getRecordTree().getShapeList();
		
		detachShape(get_Item(index));
		
		// A group's records are removed through its ShapeNode, and any other shape through its own
		// shape data.
		if (get_Item(index) instanceof GroupShape)
		{
			Slide.removeShape(list, ((GroupShape)get_Item(index)).getData());
		}
		else
		{
			Slide.removeShape(list, get_Item(index).getShapeData());
		}
		
		shapes.removeAt(index);
	}

	/** 
	 Removes the specified shape from the collection.
	 @param shape The shape to remove.
	 @return true if the shape was found and removed; otherwise, false.
	*/
	public boolean remove(Shape shape)
	{
		if (readOnly)
		{
			throw new PptEditException("This collection forbids removing of shapes.");
		}

		boolean contains = false;
		int index;
		// A shape not in this collection is left untouched and false is returned; the readOnly
		// check still throws first.
		index = shapes.indexOf(shape);
		if (index >= 0)
		{
			removeAt(index);
			contains = true;
		}
		return contains;
	}

	/**
	 * Moves the first entry that is the same object as shape, using adjacent swaps. Arrange 0 and
	 * 2 move it one step toward the end or the start, and 1 and 3 move it all the way there. For
	 * example, [A, B, C, D] with B and arrange 1 becomes [A, C, D, B]. An unknown code or a
	 * missing shape changes nothing.
	 */
	void arrangeShape(Shape shape, int arrange)
	{
		int i, j;
		for (i = 0; i < shapes.size(); i++)
		{
			if (shapes.get_Item(i) == shape)
			{
				Object temp;
				switch (arrange)
				{
					case 0:
						// one step toward the end of the list
						if (i < shapes.size() - 1)
						{
							temp = shapes.get_Item(i + 1);
							shapes.set_Item(i + 1, shapes.get_Item(i));
							shapes.set_Item(i, temp);
						}
						break;
					case 2:
						// one step toward the start of the list
						if (i > 0)
						{
							temp = shapes.get_Item(i - 1);
							shapes.set_Item(i - 1, shapes.get_Item(i));
							shapes.set_Item(i, temp);
						}
						break;
					case 1:
						// to the end of the list
						for (j = i; j < shapes.size() - 1; j++)
						{
							temp = shapes.get_Item(j + 1);
							shapes.set_Item(j + 1, shapes.get_Item(j));
							shapes.set_Item(j, temp);
						}
						break;
					case 3:
						// to the start of the list
						for (j = i; j > 0; j--)
						{
							temp = shapes.get_Item(j - 1);
							shapes.set_Item(j - 1, shapes.get_Item(j));
							shapes.set_Item(j, temp);
						}
						break;
				}

				break;
			}
		}
	}

	public IEnumerator<Shape> iterator()
	{
		// Returns the backing list's own iterator, so changing the collection while iterating
		// affects it.
		return shapes.iterator();
	}


	
	public Object getParent()
	{
		return owner;
	}

	/**
	 * The slide, master, notes, group or table this collection belongs to; the add methods pick
	 * the record parent and slide from its runtime type.
	 */
	Object owner;
	/**
	 * When true, every add and remove method that checks it throws PptEditException before
	 * changing anything.
	 */
	boolean readOnly;

	/**
	 * Serialized line shape record parsed by ResourceFactory.create in createLine; a new record is
	 * built from it on every call.
	 */
	private static final byte[] lineTemplate = new byte[]{ 15, 0, 4, -16, 76, 0, 0, 0, 66, 1, 10, -16, 8, 0, 0, 0, 21, 8, 0, 0, -128, 10,
			0, 0, 99, 0, 11, -16, 36, 0, 0, 0, 68, 1, 4, 0, 0, 0, 127, 1, 0, 0, 1, 0, -65, 1, 0, 0, 16, 0, -64, 1, 1, 0,
			0, 8, -1, 1, 24, 0, 24, 0, 1, 2, 2, 0, 0, 8, 0, 0, 16, -16, 8, 0, 0, 0, 80, 6, 74, 6, 93, 10, -37, 9 };
	/**
	 * Serialized background record parsed by createBackground.
	 */
	private static final byte[] backgroundTemplate = new byte[]{ 15, 0, 4, -16, 72, 0, 0, 0, 18, 0, 10, -16, 8, 0, 0, 0, 1, 12, 0, 0, 0, 12, 0,
			0, -125, 0, 11, -16, 48, 0, 0, 0, -127, 1, 0, 0, 0, 8, -125, 1, 5, 0, 0, 8, -109, 1, -114, -97, -117, 0,
			-108, 1, -34, -67, 104, 0, -65, 1, 18, 0, 18, 0, -1, 1, 0, 0, 8, 0, 4, 3, 9, 0, 0, 0, 63, 3, 1, 0, 1, 0 };
	/**
	 * Serialized rectangle record parsed by addRectangle.
	 */
	private static final byte[] rectangleTemplate = new byte[]{ 15, 0, 4, -16, 96, 0, 0, 0, 18, 0, 10, -16, 8, 0, 0, 0, -90, 8, 0, 0, 0, 10, 0,
			0, 115, 0, 11, -16, 42, 0, 0, 0, -123, 0, 2, 0, 0, 0, -121, 0, 1, 0, 0, 0, -127, 1, 4, 0, 0, 8, -65, 1, 0,
			0, 16, 0, -64, 1, 1, 0, 0, 8, -1, 1, 8, 0, 8, 0, 1, 2, 2, 0, 0, 8, 19, 0, 34, -15, 6, 0, 0, 0, -65, 1, 0, 0,
			96, 0, 0, 0, 16, -16, 8, 0, 0, 0, 44, 1, 2, 10, 66, 12, 108, 3 };
	/**
	 * Serialized ellipse record parsed by addEllipse.
	 */
	private static final byte[] ellipseTemplate = new byte[]{ 15, 0, 4, -16, 96, 0, 0, 0, 50, 0, 10, -16, 8, 0, 0, 0, -89, 8, 0, 0, 0, 10, 0,
			0, 115, 0, 11, -16, 42, 0, 0, 0, -123, 0, 2, 0, 0, 0, -121, 0, 1, 0, 0, 0, -127, 1, 4, 0, 0, 8, -65, 1, 0,
			0, 16, 0, -64, 1, 1, 0, 0, 8, -1, 1, 8, 0, 8, 0, 1, 2, 2, 0, 0, 8, 19, 0, 34, -15, 6, 0, 0, 0, -65, 1, 0, 0,
			96, 0, 0, 0, 16, -16, 8, 0, 0, 0, 90, 1, 2, 10, -85, 12, 77, 3 };
	/**
	 * Serialized picture shape record parsed by addPictureFrame, which strips its FillElement
	 * children and two properties before use.
	 */
	private static final byte[] pictureTemplate = new byte[]{ 15, 0, 4, -16, -126, 0, 0, 0, -78, 4, 10, -16, 8, 0, 0, 0, -91, 8, 0, 0, 0, 10,
			0, 0, -125, 0, 11, -16, 76, 0, 0, 0, 127, 0, -128, 0, -128, 0, 4, 65, 2, 0, 0, 0, 5, -63, 12, 0, 0, 0, 6, 1,
			1, 0, 0, 0, -127, 1, -1, 0, 0, 0, -65, 1, 16, 0, 16, 0, -1, 1, 0, 0, 8, 0, -127, -61, 16, 0, 0, 0, 67, 0,
			111, 0, 118, 0, 101, 0, 114, 0, 0, 0, 80, 0, 105, 0, 99, 0, 116, 0, 117, 0, 114, 0, 101, 0, 0, 0, 19, 0, 34,
			-15, 6, 0, 0, 0, -65, 1, 0, 0, 96, 0, 0, 0, 16, -16, 8, 0, 0, 0, -82, 9, -128, 15, -63, 21, -18, 15 };
	/**
	 * Serialized OLE frame record shared by both OLE frame methods.
	 */
	private static final byte[] oleObjectTemplate = new byte[]{ 15, 0, 4, -16, -84, 0, 0, 0, -78, 4, 10, -16, 8, 0, 0, 0, 4, 12, 0, 0, 48, 10,
			0, 0, 3, 1, 11, -16, 96, 0, 0, 0, 4, 0, 0, 0, 0, 0, 127, 0, 0, 0, 5, 0, -127, 0, 48, 101, 1, 0, -126, 0,
			-104, -78, 0, 0, -125, 0, 48, 101, 1, 0, -124, 0, -104, -78, 0, 0, -65, 0, 0, 0, 4, 0, 4, 65, 2, 0, 0, 0,
			11, 1, 9, 0, 0, 0, 63, 1, 0, 0, 1, 0, -125, 1, -1, -1, -1, 0, -65, 1, 0, 0, 16, 0, -1, 1, 0, 0, 9, 0, 1, 2,
			-128, -128, -128, 0, 63, 2, 0, 0, 2, 0, 1, 3, 2, 4, 0, 0, 0, 0, 16, -16, 8, 0, 0, 0, -124, 5, 37, 4, -82,
			20, -118, 16, 15, 0, 17, -16, 28, 0, 0, 0, 0, 0, -63, 11, 4, 0, 0, 0, 9, 0, 0, 0, 0, 0, -61, 11, 8, 0, 0, 0,
			1, 0, 0, 0, 19, 0, 69, 0 };
	/**
	 * Serialized video frame record parsed by addVideoFrame.
	 */
	private static final byte[] videoTemplate = new byte[]{ 15, 0, 4, -16, 110, 0, 0, 0, -78, 4, 10, -16, 8, 0, 0, 0, 7, 12, 0, 0, 0, 10,
			0, 0, 51, 0, 11, -16, 18, 0, 0, 0, 127, 0, 0, 1, 0, 1, 4, 65, 2, 0, 0, 0, -65, 1, 1, 0, 1, 0, 0, 0, 16, -16,
			8, 0, 0, 0, 119, 0, 112, 14, -10, 21, -3, 7, 15, 0, 17, -16, 44, 0, 0, 0, 0, 0, -63, 11, 4, 0, 0, 0, 10, 0,
			0, 0, 15, 0, -14, 15, 24, 0, 0, 0, 0, 0, -13, 15, 16, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 6, 0, 0, 0, -1, 85,
			10, 48 };
	/**
	 * Serialized record for linked audio frames.
	 */
	private static final byte[] audioLinkedTemplate = new byte[]{ 15, 0, 4, -16, 110, 0, 0, 0, -78, 4, 10, -16, 8, 0, 0, 0, 11, 12, 0, 0, 0, 10,
			0, 0, 51, 0, 11, -16, 18, 0, 0, 0, 127, 0, 0, 1, 0, 1, 4, 65, 1, 0, 0, 0, -65, 1, 1, 0, 1, 0, 0, 0, 16, -16,
			8, 0, 0, 0, -105, 2, -117, 10, 75, 11, 87, 3, 15, 0, 17, -16, 44, 0, 0, 0, 0, 0, -63, 11, 4, 0, 0, 0, 21, 0,
			0, 0, 15, 0, -14, 15, 24, 0, 0, 0, 0, 0, -13, 15, 16, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 6, 0, 0, 0, -1, 85,
			10, 48 };
	/**
	 * Serialized record for embedded audio frames.
	 */
	private static final byte[] audioEmbeddedTemplate = new byte[]{ 15, 0, 4, -16, 110, 0, 0, 0, -78, 4, 10, -16, 8, 0, 0, 0, 12, 12, 0, 0, 0, 10,
			0, 0, 51, 0, 11, -16, 18, 0, 0, 0, 127, 0, 0, 1, 0, 1, 4, 65, 1, 0, 0, 0, -65, 1, 1, 0, 1, 0, 0, 0, 16, -16,
			8, 0, 0, 0, -40, 6, -124, 4, 68, 5, -104, 7, 15, 0, 17, -16, 44, 0, 0, 0, 0, 0, -63, 11, 4, 0, 0, 0, 25, 0,
			0, 0, 15, 0, -14, 15, 24, 0, 0, 0, 0, 0, -13, 15, 16, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 6, 0, 0, 0, -1, 85,
			10, 48 };
	/**
	 * Unlike the other templates, this one is read through loadShape, so it must begin with the
	 * record type and type byte that loadShape checks.
	 */
	private static final byte[] connectorTemplate = new byte[]{ 53, 1, 49, 17, 4, 15, 0, 4, -16, 70, 0, 0, 0, 2, 2, 10, -16, 8, 0, 0, 0, 7,
			20, 0, 0, 0, 11, 0, 0, 83, 0, 11, -16, 30, 0, 0, 0, -65, 1, 0, 0, 16, 0, -64, 1, 1, 0, 0, 8, -1, 1, 8, 0, 8,
			0, 1, 2, 2, 0, 0, 8, 3, 3, 0, 0, 0, 0, 0, 0, 16, -16, 8, 0, 0, 0, -24, 7, -124, 4, -111, 16, -24, 7 };
}
