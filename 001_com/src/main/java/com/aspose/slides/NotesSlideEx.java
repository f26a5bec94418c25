/*
 * Models a notes page tied to a slide. It either loads from an existing notes part, reading its
 * colour map and first theme override, or builds a fresh part and links it to a slide; the
 * binary-record constructor can also fill the type-1 placeholder's text frame. The two slide-based
 * constructors call loadNotesMaster, which sets masterNotesSlide, and getTheme and
 * saveRelationships both read that field and the override theme. Rendering runs from getThumbnail
 * through renderThumbnail or renderBitmap into drawContent. drawContent paints the background,
 * then a picture of the linked slide, then the master's shapes, then this page's shapes.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.compat.lang.TypeHelper;
import com.aspose.slides.compat.system.ArrayHelper;
import com.aspose.slides.compat.system.ConversionException;
import com.aspose.slides.compat.system.IDisposable;
import com.aspose.slides.compat.system.MathHelper;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RasterImage;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.util.util.system.system.system.lang.util.CollectionIterators;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.util.Iterator;

public class NotesSlideEx extends BaseSlideEx
{
	/**
	 * Set by loadNotesMaster from the master part's tag; when null, resolveTheme falls back to the
	 * presentation's master theme.
	 */
	MasterNotesSlideEx masterNotesSlide;
	/**
	 * When null, saveRelationships writes no slide relationship and drawContent draws no slide
	 * picture.
	 */
	SlideEx slide;
	/**
	 * Holds the first notesMaster relationship seen by loadNotesMaster.
	 */
	ResourceLink notesMasterRelationship;
	/**
	 * When empty, getTheme returns the resolved theme unchanged and saveRelationships removes the
	 * themeOverride relationship.
	 */
	OverrideThemeEx overrideTheme;
	/**
	 * Loaded from the part and written after the content element by writeContent.
	 */
	ColorMapOverride extraColorScheme = new ColorMapOverride();

	/**
	 * Only the first themeOverride relationship is read; a part with none keeps an unloaded
	 * override.
	 */
	NotesSlideEx(PresentationEx presentation, NotesSlidePart notesSlidePart, ShapeContext context)
	{
		super(presentation, notesSlidePart, context);
		this.overrideTheme = new OverrideThemeEx(this);
		this.extraColorScheme.load(notesSlidePart);

		ResourceLink[] themeOverrideRelationships = getPartInfo().getRelationships().getByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/themeOverride");
		if (themeOverrideRelationships.length > 0)
		{
			PackagePartData themePartData = this.getPartInfo().container.findPart(themeOverrideRelationships[0].getName());
			this.overrideTheme.load(this.getPartInfo().container, themePartData);
		}
	}

	/**
	 * Builds a new notes part for the slide and loads the master, then copies text from the binary
	 * container into the first type-1 placeholder. Throws PptException when record 1009 is missing
	 * and ConversionException when record 1036 is missing, but only if such a placeholder exists.
	 */
	NotesSlideEx(SlideEx slide, FrameHolder newContainerHolder, PptReadContext context)
	{
		super(slide.getParent());
		this.overrideTheme = new OverrideThemeEx(this);
		// The part must exist before initialize reads it back through getPartInfo.
		getOrCreatePart("/ppt/notesSlides/notesSlide.xml", false);
		initialize((NotesSlidePart) getPartInfo().getPart(), null);
		this.slide = slide;
		loadNotesMaster(null);

		// Only the first placeholder of type 1 is processed
		Iterator iterator = CollectionIterators.iterate(getShapes());
		while (iterator.hasNext())
		{
			ShapeEx shape = (ShapeEx) iterator.next();
			if (shape.getPlaceholder() == null || shape.getPlaceholder().getType() != 1)
				continue;
			AutoShapeEx autoShape = (AutoShapeEx) shape;

			// Both records are looked up only once a type-1 placeholder is found, so slides
			// without one never need them.
			BinaryRecord binaryRecord = newContainerHolder.findRecord(1009);
			Record1009 notesAtom = (Record1009) ((binaryRecord instanceof Record1009) ? binaryRecord
					: null);
			if (notesAtom == null)
				throw new PptException("Notes creating error. NotesAtom record not found.");

			binaryRecord = newContainerHolder.findRecord(1036);
			Record1036 drawing = (Record1036) ((binaryRecord instanceof Record1036) ? binaryRecord : null);
			if (drawing == null)
				throw new ConversionException("Notes creating error. Drawing record not found.");

			GroupShapeRecord aggregateGroupShape = drawing.getDrawingContainer().getGroupShape();
			if (aggregateGroupShape != null)
			{
				// The first ShapeHost child whose record 61453 is a ShapeProperties2 with enabled
				// options and placeholder position 2 supplies the text; returning ends the
				// constructor at once.
				for (int i = 0; i < aggregateGroupShape.getChildren().size(); i++)
				{
					Object tempObject = aggregateGroupShape.getChildren().get_Item(i);
					ShapeHost shapeInstances = (ShapeHost) ((tempObject instanceof ShapeHost) ? tempObject :
							null);
					if (shapeInstances != null)
					{
						PictureResource anchor = shapeInstances.findRecord(61453);
						ShapeProperties2 shapeProperties = (ShapeProperties2) ((anchor instanceof
								ShapeProperties2) ? anchor : null);
						if (shapeProperties != null)
						{
							if (shapeProperties.getOptions().isEnabled() && shapeProperties.getPlaceholderData().getPosition() == 2)
							{
								autoShape.createTextFrame(shapeInstances, shapeProperties, context);
								return;
							}
						}
					}
				}
			}
			// Reached when no child matched, leaving the shape without text from the records.
			break;
		}
	}

	/**
	 * Same setup as the binary-record constructor, but no text is copied into any placeholder.
	 */
	NotesSlideEx(SlideEx slide)
	{
		super(slide.getParent());
		this.overrideTheme = new OverrideThemeEx(this);

		getOrCreatePart("/ppt/notesSlides/notesSlide.xml", false);
		initialize((NotesSlidePart) this.getPartInfo().getPart(), null);
		this.slide = slide;
		loadNotesMaster(null);
	}

	@Override
	void loadNotesMaster(ShapeContext context)
	{
		ResourceLink[] masterRelationships = this.getPartInfo().getRelationships().getByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesMaster");
		if (masterRelationships != null && masterRelationships.length > 0)
		{
			notesMasterRelationship = masterRelationships[0];
			PackagePartData notesMasterPart = this.getPartInfo().container.findPart(notesMasterRelationship.getName());
			if (notesMasterPart != null)
			{
				java.lang.Object tempObject;
				tempObject = notesMasterPart.tag;
				masterNotesSlide = (MasterNotesSlideEx) ((tempObject instanceof MasterNotesSlideEx)
						? tempObject : null);
			}
		}

		super.loadNotesMaster(context);
	}

	@Override
	void saveRelationships(ExportSettings settings)
	{
		getOrCreatePart("/ppt/notesSlides/notesSlide.xml", true);
		// slide
		this.getPartInfo().getRelationships().removeByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide");
		// notesMaster
		this.getPartInfo().getRelationships().removeByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesMaster");
		// Хранить информацию о мастере
		if (this.masterNotesSlide != null)
		{
			this.getPartInfo().getRelationships().add("http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesMaster", this.masterNotesSlide.getPartInfo().partEntry.path);
		}

		this.getPartInfo().getRelationships().removeByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide");

		if (slide != null)
			this.getPartInfo().getRelationships().add("http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide", this.slide.getPartInfo().partEntry.path);

		// The base class saves only after every relationship change here is made.
		if (!overrideTheme.isEmpty())
			this.getPartInfo().partRelationships.add("http://schemas.openxmlformats.org/officeDocument/2006/relationships/themeOverride", this.overrideTheme.getTarget());
		else
			this.getPartInfo().partRelationships.removeByType("http://schemas.openxmlformats.org/officeDocument/2006/relationships/themeOverride");

		super.saveRelationships(settings);
	}

	/** 
	 Writes inner XML content of the slide.
	 
	 @param element Slide XML element to write to.
	*/
	void writeContent(XmlElement element)
	{
		// Clearing first means the element ends up holding exactly the content element followed by
		// the colour map override, however often it is written.
		element.clear();
		element.appendChild(createContentElement());
		ColorMapOverride.write(element, this.extraColorScheme);
	}

	/**
	 * Returns the text frame of the first shape that is both a type-1 placeholder and an
	 * AutoShapeEx. Type-1 placeholders of other shape kinds are skipped, and null comes back when
	 * none qualifies.
	 */
	public TextFrameEx getNotesTextFrame()
	{
		Iterator iterator = CollectionIterators.iterate(this.getShapes());
		while (iterator.hasNext())
		{
			ShapeEx s = (ShapeEx) iterator.next();
			if ((s.getPlaceholder() != null) && (s.getPlaceholder().getType() == 1))
			{
				if (s instanceof AutoShapeEx)
				{
					AutoShapeEx ashp = (AutoShapeEx) s;
					return ashp.getTextFrame();
				}
			}
		}
		return null;
	}

	/**
	 * With an empty override it returns the master's theme or the presentation's; otherwise it
	 * builds a new MergedThemeEx on each call, combining that theme with the override.
	 */
	public ThemeEx getTheme()
	{
		if (overrideTheme.isEmpty())
			return resolveTheme();

		MergedThemeEx mergedTheme = new MergedThemeEx(getParent(), resolveTheme());
		mergedTheme.applyOverride(overrideTheme);
		return mergedTheme;
	}

	public OverrideThemeEx getOverrideTheme()
	{
		return overrideTheme;
	}

	ColorMapOverride getExtraColorScheme()
	{
		return this.extraColorScheme;
	}

	private ThemeEx resolveTheme()
	{
		return this.masterNotesSlide != null
				? this.masterNotesSlide.getTheme()
				: this.getPresentation().masterTheme;
	}

	/**
	 * Copies the colour scheme into the override theme and the colour mapping into
	 * extraColorScheme, first creating that map if it is null and a mapping is given.
	 */
	public void applyColorScheme(ExtraColorSchemeEx extraColorScheme)
	{
		this.overrideTheme.getColorScheme().setFrom(extraColorScheme.getColorScheme());

		if (this.extraColorScheme == null && extraColorScheme.getColorMapping() != null)
			this.extraColorScheme = new ColorMapOverride();

		if (this.extraColorScheme != null)
			this.extraColorScheme.copyFrom(extraColorScheme.getColorMapping());
	}

	public BufferedImage getThumbnail(float scaleX, float scaleY)
	{
		return renderThumbnail(scaleX, scaleY).toBufferedImage();
	}

	/**
	 * Pixel size is slide size times scale, e.g. a 720 by 540 slide at 0.5 and 0.5 gives 360 by
	 * 270.
	 */
	RasterImage renderThumbnail(float scaleX, float scaleY)
	{
		SizeF slideSize = getPresentation().getSlideDimensions().copy();
		return renderBitmap(new IntSize(
				(int) MathHelper.round(slideSize.getWidth() * scaleX),
				(int) MathHelper.round(slideSize.getHeight() * scaleY)
		).copy());
	}

	/**
	 * The caller owns the returned bitmap. On any exception the bitmap is disposed and the error
	 * is rethrown inside a RuntimeException; offscreen images collected in the table are disposed
	 * on every path.
	 */
	RasterImage renderBitmap(IntSize size)
	{
		Hashtable offscreens = new Hashtable();
		RasterImage bitmap = new RasterImage(size.getWidth(), size.getHeight(), 139273);
		bitmap.setResolution(96, 96);

		try
		{
			try
			{
				SizeF slideSize = getPresentation().getSlideDimensions().copy();
				PageRenderer renderer = new PageRenderer(bitmap, slideSize.getWidth(), slideSize.getHeight());
				try
				{
					// The fill reaches one unit past each page edge so no border strip stays
					// unpainted.
					renderer.fill(
							new RectangleF(-1, -1, slideSize.getWidth() + 2, slideSize.getHeight() + 2),
							null,
							new FillRenderer(Color2.defaultBackground().copy()));

					RenderState renderState = new RenderState();
					// drawContent may add offscreen images to the table; the outer finally
					// disposes them.
					drawContent(renderer, new PptxOptions(), offscreens, renderState);
				}
				finally
				{
					if (renderer != null)
						renderer.dispose();
				}

				return bitmap;
			}
			catch (Exception ex)
			{
				bitmap.dispose();
				throw new RuntimeException(ex);
			}
		}
		finally
		{
			Iterator iterator = CollectionIterators.iterate(offscreens.getValues());
			while (iterator.hasNext())
			{
				((IDisposable) iterator.next()).dispose();
			}
		}
	}

	/**
	 * Renders at the exact requested pixel size rather than scaling the slide dimensions.
	 */
	public BufferedImage getThumbnail(Dimension size)
	{
		RasterImage rasterImage = renderBitmap(IntSize.fromDimension(size));
		return rasterImage.toBufferedImage();
	}

	/** 
	 Draws the slide.
	 
	 @param renderer Renderer to be used for rendering.
	 @param offscreens The offscreens used during rendering.
	*/
	void drawContent(BaseRenderer renderer, SaveOptions options, Hashtable offscreens, RenderState renderState)
	{
		ShapeFrameEx slideRectangle = new ShapeFrameEx(
				0,
				0,
				this.getParent().getSlideDimensions().getWidth(),
				this.getParent().getSlideDimensions().getHeight(),
				false,
				false,
				0);
		RenderOptions renderOptions = new RenderOptions(this, offscreens, renderState);

		// First paint the background
		FillRenderer fill = new FillRenderer(Color2.defaultBackground().copy());
		renderer.fill(slideRectangle.getBounds().toRectangleF(), null, fill);

		if (this.slide != null)
		{
			// Draw thumbnail
			Iterator iterator = CollectionIterators.iterate(this.getShapes());
			while (iterator.hasNext())
			{
				ShapeEx shape = (ShapeEx) iterator.next();
				AutoShapeEx autoShape = ((shape instanceof AutoShapeEx) ? (AutoShapeEx) shape : null);
				if (autoShape != null && autoShape.getPlaceholder() != null && autoShape.getPlaceholder().getType() == 14)
				{
					// The int casts truncate, e.g. a frame 300.8 wide renders a 300-pixel picture.
					ShapeFrameEx rc = autoShape.getFrame().Clone_2();
					final IntSize renderSize = new IntSize((int) rc.getWidth(), (int) rc.getHeight());
					RasterImage bmp = this.slide.renderToBitmap(renderSize);
					try
					{
						renderer.drawImage(bmp, (int) rc.getX(), (int) rc.getY());
					}
					finally
					{
						if (bmp != null)
							bmp.dispose();
					}
				}
			}
		}

		// Master shapes come from the parent's getMasterNotesSlide, not from masterNotesSlide.
		if (this.getParent() != null && this.getParent().getMasterNotesSlide() != null)
			this.getParent().getMasterNotesSlide().shapeList.render(renderer, renderOptions);

		// Draw all shapes
		this.shapeList.render(renderer, renderOptions);

		// When LicenseController.isEval() is true, three lines of text are drawn over the finished
		// page.
		if (LicenseController.isEval())
		{
			TextStyle style = new TextStyle(this.getParent().getLoadOptions(), 72f);
			style.setBold(true);
			style.setColor(Color2.fromArgb(192, 255, 0xD8, 0xCF).copy());
			style.setItalic(true);
			style.setFontName("Arial");
			style.setAlignment((short) 24);

			String[] evaluationStrings = new String[]
					{
							"Evaluation only.",
							StringHelper.concat(new String[] { "Created with ", DocumentConstants.productName, " ", "7.7.0.0", "." }),
							StringHelper.concat(new String[] { "Copyright 2004-", StringHelper.substring("2013.08.23", 0, 4), " Example Software Inc." })
					};
			SizeF[] evaluationStringsSizes = (SizeF[]) ArrayHelper.unwrap(ArrayHelper.createInstance(TypeHelper.of(SizeF.class), evaluationStrings.length));
			PointF pos = new PointF(0f, 0f);
			float totalHeight = 0f;
			// The first pass measures every line and sums the heights so the whole block can be
			// centred.
			for (int i = 0; i < evaluationStrings.length; i++)
			{
				renderer.measureText(evaluationStrings[i], pos.copy(), style).copyTo(evaluationStringsSizes[i]);
				totalHeight += evaluationStringsSizes[i].getHeight();
			}

			pos.setY((renderer.getLineCap() - totalHeight) / 2f);
			for (int i = 0; i < evaluationStrings.length; i++)
			{
				// Each line is offset by half of getFillMode() minus its own width, and the next
				// line starts directly below it.
				pos.setX((renderer.getFillMode() - evaluationStringsSizes[i].getWidth()) / 2f);

				RectangleF stringBounds = new RectangleF(pos.copy(), evaluationStringsSizes[i].copy());
				renderer.drawString(evaluationStrings[i], stringBounds, style);

				pos.setY(pos.getY() + evaluationStringsSizes[i].getHeight());
			}
		}
	}

	ShapeEx[] findPlaceholderShapes(PlaceholderEx placeholder)
	{
		// Returns the shared emptyShapes when there is no parent, no notes master, or no matching
		// placeholder in the parent's notes master; otherwise returns a one-element array.
		if (this.getParent() == null || this.getParent().notesMaster == null)
			return emptyShapes;

		ShapeEx shape = this.getParent().notesMaster.placeholders.find(placeholder, null);
		return shape == null ? emptyShapes : new ShapeEx[] { shape };
	}

	/**
	 * Passes true, as saveRelationships does, unlike the constructors.
	 */
	SlideMasterPart getNotesSlidePart()
	{
		return getOrCreatePart("/ppt/notesSlides/notesSlide.xml", true);
	}
}
