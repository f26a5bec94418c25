/*
 * Runs on its own thread, taking page objects from the incoming queue and letting each one call
 * back into this visitor, which turns page, canvas, text, path, figure, segment and image
 * callbacks into PCL and HP-GL/2 command tokens. The helper writers built in the constructor each
 * get this instance as their context and reach one another and the shared state through the
 * getters. graphicsState holds the current canvas transform and clip, while stateStack saves one
 * copy per open canvas. Text goes out either as HP-GL/2 labels or as plain PCL cursor moves with
 * text tokens, and images go out as raster rows. The finally block of run queues an end-of-file
 * token whether the loop ends normally or throws.
 */
package aspose.pcl.render;

import aspose.pcl.drawing.FillRule;
import aspose.pcl.drawing.MappingMode;
import aspose.pcl.encoder.FontTables;
import aspose.pcl.raster.ScanBuffer;
import aspose.pcl.token.EndOfFileToken;
import aspose.pcl.token.Instruction;
import aspose.pcl.token.TextToken;
import aspose.pcl.command.AbsoluteCharacterSize;
import aspose.pcl.command.AbsoluteDirection;
import aspose.pcl.command.BezierCurveCommand;
import aspose.pcl.command.ClipFillCommand;
import aspose.pcl.token.command.EdgePolygonCommand;
import aspose.pcl.command.ExtraSpace;
import aspose.pcl.command.FillPolygonCommand;
import aspose.pcl.command.ImageWindowCommand;
import aspose.pcl.token.command.InputPointsCommand;
import aspose.pcl.command.Label;
import aspose.pcl.command.LabelTerminator;
import aspose.pcl.command.PenDown;
import aspose.pcl.command.PenUp;
import aspose.pcl.command.RotationCommand;
import aspose.pcl.command.ScaleCommand;
import aspose.pcl.command.StandardDensity;
import aspose.pcl.token.control.FormFeed;
import aspose.pcl.token.escape.cursor.HorizontalPositionCommand;
import aspose.pcl.token.escape.cursor.VerticalPositionCommand;
import aspose.pcl.token.escape.font.FontSelectionCommand;
import aspose.pcl.token.escape.page.PageSetupCommand;
import aspose.pcl.pagecommands.PrintDirectionCommand;
import aspose.pcl.token.escape.raster.BrushCommand;
import aspose.pcl.token.escape.raster.ConfigureRasterCommand;
import aspose.pcl.token.escape.raster.ConfigureRasterDataCommand;
import aspose.pcl.token.escape.raster.ConfigureReferenceCommand;
import aspose.pcl.token.escape.raster.IndexAllocationCommand;
import aspose.pcl.token.escape.raster.InvokeRasterCommand;
import aspose.pcl.token.escape.raster.ReadRasterCommand;
import aspose.pcl.token.escape.raster.SetRasterHorizontalTintCommand;
import aspose.pcl.token.escape.raster.SetRasterVerticalTintCommand;
import aspose.pcl.token.command.pattern.SourceTransparencyCommand;
import aspose.pcl.font2.LayoutMath;

import com.aspose.drawing.path.n;
import com.aspose.drawing.path.o;
import com.aspose.drawing.path.p;
import com.aspose.drawing.path.r;
import com.aspose.ms.System.Drawing.q;

import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;

/**
 * Writes PCL commands.
 */
public final class PclRenderer extends com.aspose.b.f.i implements RenderContext, Runnable {
	/**
	 * Incoming queue.
	 */
	private BlockingQueue<o> commands;

	/**
	 * Outgoing queue.
	 */
	private BlockingQueue<Instruction> results;

	/**
	 * PCL page writer.
	 */
	private PageWriter pageState;

	/**
	 * Bitmap writer.
	 */
	private ImageWriter2 imageWriter;

	/**
	 * Current render drawer.
	 */
	private PageDrawer pathState;

	/**
	 * Fill writer.
	 */
	private GraphicsWriter layoutState;

	/**
	 * Pen writer.
	 */
	private StrokeWriter styleState;

	/**
	 * Palette writer.
	 */
	private PaletteWriter shapeWriter;

	/**
	 * Text writer.
	 */
	private MiscWriter textWriter;

	/**
	 * Graphics state stack.
	 */
	private LinkedList<NumberParser> stateStack = new LinkedList<NumberParser>();

	/**
	 * Current graphics state.
	 */
	private NumberParser graphicsState;

	/**
	 * Page origin offset.
	 */
	private q clipBounds;

	/**
	 * Position cursor.
	 */
	private q cursorOrigin;

	/**
	 * Initializes a new instance of the {@code PclRenderer} class with
	 * queues.
	 *
	 * @param results Outgoing queue.
	 * @param commands Incoming queue.
	 */
	public PclRenderer(BlockingQueue<Instruction> results, BlockingQueue<o> commands) {
		// The queues and the graphics state are assigned before any writer is built, and each
		// writer receives this renderer so it can use the getters below.
		this.results = results;
		this.commands = commands;
		this.graphicsState = new NumberParser();
		this.pageState = new PageWriter(this);
		this.imageWriter = new ImageWriter2(this);
		new FillWriter(this);
		this.pathState = new PageDrawer(this);
		this.layoutState = new GraphicsWriter(this);
		this.textWriter = new MiscWriter(this);
		this.styleState = new StrokeWriter(this);
		this.shapeWriter = new PaletteWriter(this);
	}

	/**
	 * Wait on internal queue and process incoming page.
	 */
	@Override
	public final void run() {
		try {
			try {
				// The first page taken is always processed without checking its e flag. After
				// that, each newly taken item is tested first, and the loop stops without
				// processing the first item whose e is set. For a queue holding A, B and then an
				// item with e set, only A and B are visited.
				o page = this.commands.take();
				do {
					page.a(this);
					// Yielding after each page hints to the scheduler that other threads may run.
					Thread.yield();
					page = this.commands.take();
				}
				while (!page.e);
			} catch (InterruptedException ex) {
				// Interruption is rethrown as an unchecked exception, but the finally block still
				// runs.
				throw new RuntimeException("Exception catched: ", ex);
			}
		} finally {
			// Queued in finally, so the results queue gets an end token on both normal and
			// exceptional exit.
			EndOfFileToken endOfFileToken = new EndOfFileToken();
			try {
				this.results.put(endOfFileToken);
			} catch (InterruptedException ex) {
				throw new RuntimeException("Exception cought: ", ex);
			}
		}
	}

	/**
	 * Visit new page entry.
	 *
	 * @param page New page entry.
	 */
	@Override
	public final void visitPageStart(o page) {
		try {
			PageWriter pageWriter = this.pageState;
			PageSetupCommand setup = new PageSetupCommand();
			// Paper size and orientation are set only when the page size differs from the last one
			// recorded, or on the first page. firstPage forces this exactly once, even when the
			// sizes are equal.
			if (!pageWriter.pageSize.equals(page.b) || pageWriter.firstPage) {
				pageWriter.setPageSize((int) page.b.b(), (int) page.b.c());
				setup.setPaperSize(pageWriter.page.t().a());
				if (pageWriter.page.t().j()) {
					setup.setOrientation(1);
				} else {
					setup.setOrientation(0);
				}
				pageWriter.pageSize = page.b;
				if (pageWriter.firstPage) {
					pageWriter.firstPage = false;
				}
			}
			// Rotation is written only when it changes, and the new value is stored so that later
			// pages with the same rotation skip it.
			if (pageWriter.pageRotation != page.d) {
				setup.setPageRotation(page.d);
				pageWriter.pageRotation = page.d;
			}
			// Top offset and pending are always set, so a setup command is queued for every page,
			// even when neither size nor rotation changed.
			setup.setTopOffset(0.0F);
			setup.pending = true;
			pageWriter.queue.put(setup);
		} catch (InterruptedException ex) {
			throw new RuntimeException("Exception cought: ", ex);
		}
		// flush moves the cursor back to this point, with both coordinates multiplied by ten.
		cursorOrigin = new q(0.0F, 8.639999F);
		// clipBounds keeps a horizontal origin of page.t().h() over pointsPerPixel and a vertical
		// origin of zero. moveCursor subtracts it from every move, so this method must run before
		// any text is written on a page.
		float x = this.pageState.page.t().h() / LayoutMath.pointsPerPixel;
		clipBounds = new q(x, 0.0F);
	}

	/**
	 * Visit end of page.
	 */
	@Override
	public final void visitPageEnd$2ea26766() {
		try {
			// The form feed goes straight to the results queue instead of a writer queue.
			results.put(new FormFeed());
		} catch (InterruptedException ex) {
			throw new RuntimeException("Exception cought: ", ex);
		}
	}

	/**
	 * Visit canvas start.
	 *
	 * @param canvas Canvas.
	 */
	@Override
	public final void visitCanvasStart(com.aspose.b.f.g canvas) {
		// The saved state copies the matrix and clones the bounds, so the in-place changes below
		// leave the saved copy untouched. visitCanvasEnd restores it, which means canvas start and
		// end calls must be balanced.
		NumberParser saved = new NumberParser(this.graphicsState.matrix.d());
		if (this.graphicsState.bounds != null) {
			saved.bounds = (Rectangle2D.Float) this.graphicsState.bounds.clone();
		}
		stateStack.push(saved);
		if (canvas.a() != null) {
			com.aspose.ms.System.Drawing.a.o matrix = NumberParser.fromMatrix(canvas.a());
			// Folds the canvas matrix into the current state's matrix in place, so nested canvases
			// accumulate their transforms.
			com.aspose.ms.System.Drawing.a.o.a(this.graphicsState.matrix.f(), matrix.f(), 0);
		}
		if (canvas.b() != null) {
			// The first clip is taken as it is, and nested clips are intersected with it, so the
			// clip can only shrink. For example, (0,0,100,100) and (50,50,100,100) give
			// (50,50,50,50).
			if (this.graphicsState.bounds == null) {
				this.graphicsState.bounds = computeBounds(canvas.b());
			} else {
				Rectangle2D.Float bounds = computeBounds(canvas.b());
				Rectangle2D.Float rect = intersect(this.graphicsState.bounds, bounds);
				this.graphicsState.bounds = rect;
			}
		}
		// The drawer holds a reference to the same state object, not a copy, so later changes to
		// graphicsState are visible to it.
		this.pathState.firstBounds = this.graphicsState;
	}

	/**
	 * Visit canvas end.
	 *
	 * @param canvas Canvas.
	 */
	@Override
	public final void visitCanvasEnd(com.aspose.b.f.g canvas) {
		try {
			// LinkedList.pop throws NoSuchElementException when more canvases end than started.
			// The drawer is pointed back at the restored state and its path state is cleared.
			this.graphicsState = stateStack.pop();
			this.pathState.firstBounds = this.graphicsState;
			this.pathState.secondBounds = null;
			// An HP-GL/2 block that is still open is closed when the canvas ends.
			if (this.pathState.painted) {
				this.pathState.emitEndPage();
			}
		} catch (InterruptedException ex) {
			throw new RuntimeException("Exception cought: ", ex);
		}
	}

	/**
	 * Visit glyph run.
	 *
	 * @param glyphs Glyph run.
	 */
	@Override
	public final void visitGlyphs(com.aspose.b.f.j glyphs) {
		super.visitGlyphs(glyphs);
		try {
			// Text takes the label branch when the scales differ, the state is rotated, the glyphs
			// or the canvas have a clip, or the glyph matrix is present and its a() is false. All
			// other text is written as plain PCL below.
			if (this.graphicsState.getScaleX() != this.graphicsState.getScaleY()
				|| this.graphicsState.getRotation() != 0.0F
				|| glyphs.b() != null
				|| this.graphicsState.bounds != null
				|| glyphs.a() != null && !glyphs.a().a()) {
				// Transformed or clipped text is written as HP-GL/2 labels
				PageDrawer drawer = this.pathState;
				if (!drawer.painted) {
					drawer.begin();
				}
				float rotation = 0.0F;
				NumberParser glyphState;
				if (glyphs.a() != null) {
					NumberParser fullState = new NumberParser(glyphs.a());
					// Whole quarter turns stay in the glyph matrix. The remainder modulo 90 is
					// passed, negated, to the matrix copy and kept in rotation for the per-label
					// direction command. For an angle of 120, rotation becomes 30.
					if (fullState.getAngle() % 90.0F != 0.0F) {
						com.aspose.b.b.g glyphMatrix = glyphs.a().d();
						glyphMatrix.a(-fullState.getAngle() % 90.0F, 0);
						glyphState = new NumberParser(glyphMatrix);
						rotation = fullState.getAngle() % 90.0F;
					} else {
						glyphState = fullState;
					}
				} else {
					glyphState = new NumberParser();
				}
				if (glyphs.b() != null) {
					Rectangle2D.Float bounds = computeBounds(glyphs.b());
					glyphState.bounds = bounds;
				}

				com.aspose.ms.System.Drawing.a.o matrix = drawer.firstBounds.matrix.d();
				AffineTransform transform = matrix.f();
				// Combines the canvas matrix with the glyph matrix, and the transform derived from
				// the result drives the placement that follows.
				com.aspose.ms.System.Drawing.a.o.a(transform, glyphState.matrix.f(), 0);
				NumberParser renderTransform = new NumberParser(matrix);
				float offsetX = renderTransform.getOffsetX();
				float offsetY = renderTransform.getOffsetY();
				float angle = renderTransform.getAngle();
				float xDir = renderTransform.getScaleX();
				float yDir = renderTransform.getScaleY();
				// At 90 degrees the y direction is flipped and at 270 degrees the x direction is
				// flipped. Any angle that is not a multiple of 90 is divided by 90 before it is
				// written as the rotation.
				if (angle == 90.0F) {
					yDir = -yDir;
				} else if (angle == 270.0F) {
					xDir = -xDir;
				} else if (angle % 90.0F != 0.0F) {
					angle /= 90.0F;
				}
				// Margins and the printable page extents are converted with the LayoutMath helpers
				// so they share units with the scaled offsets below.
				float marginLeft = LayoutMath.scaleFourteen(drawer.context.getPageWriter().page.t().h()) / LayoutMath.pointsPerPixel;
				float marginTop = LayoutMath.scaleFourteen(drawer.context.getPageWriter().page.t().i()) / LayoutMath.pointsPerPixel;
				float pageX = LayoutMath.scaleFourteen(LayoutMath.fractionToPoints(
					drawer.context.getPageWriter().pageSize.b() - drawer.context.getPageWriter().page.t().f()));
				float pageY = LayoutMath.scaleFourteen(LayoutMath.fractionToPoints(
					drawer.context.getPageWriter().pageSize.c() - drawer.context.getPageWriter().page.t().g()));
				// Both offsets are scaled by the same factor used in the scale command, and y is
				// negated to match the negated y factor there.
				float x = offsetX * (3.3866665F / LayoutMath.pointsPerPixel);
				float y = offsetY * (-3.3866665F / LayoutMath.pointsPerPixel);
				InputPointsCommand inputPoints = new InputPointsCommand();
				// The input points are chosen per orientation: one case for 90 degrees, one for
				// 270 degrees, and one shared case for 0 degrees with a negative y direction, for
				// 180 degrees, and for every other angle.
				if (angle == 90.0F) {
					drawer.origin = new q(pageY - (marginTop - y), pageX - x);
					drawer.endPoint = new q(0.0F, marginLeft);
				} else if (angle == 0.0F && yDir < 0.0F || angle == 180.0F) {
					drawer.origin = new q(x - marginLeft, pageY - (marginTop - y));
					drawer.endPoint = new q(pageX, 0.0F);
				} else if (angle == 270.0F) {
					float pdx = drawer.context.getPageWriter().page.t().c() * Math.abs(-3.3866665F)
						- drawer.context.getPageWriter().page.t().b() * Math.abs(3.3866665F);
					drawer.origin = new q(marginTop - y - pdx, x - marginLeft);
					drawer.endPoint = new q(0.0F, 0.0F);
				} else {
					drawer.origin = new q(x - marginLeft, pageY - (marginTop - y));
					drawer.endPoint = new q(pageX, 0.0F);
				}
				inputPoints.setPoints(new float[]{drawer.origin.b(), drawer.origin.c(), drawer.endPoint.b(),
					drawer.endPoint.c()});
				inputPoints.pending = true;
				drawer.queue.put(inputPoints);

				// An angle of 360 or more is divided by 360, and setRotation then truncates it to
				// an int.
				if (angle >= 360.0F) {
					angle /= 360.0F;
				}
				RotationCommand rotationCommand = new RotationCommand();
				rotationCommand.setRotation((int) angle);
				rotationCommand.pending = true;
				drawer.queue.put(rotationCommand);

				ScaleCommand scaleCommand = new ScaleCommand();
				// Point-factor scaling uses the x direction and the negated y direction, times the
				// same factor applied to the offsets.
				scaleCommand.setScaleValues(new float[]{0.0F, xDir * 3.3866665F, 0.0F, yDir * -3.3866665F});
				scaleCommand.setMode(MappingMode.PointFactor);
				scaleCommand.pending = true;
				drawer.queue.put(scaleCommand);

				Rectangle2D.Float iw;
				// The image window is the canvas clip intersected with the glyph clip, or
				// whichever one exists. It is omitted when neither exists, and its corners are
				// divided by pointsPerPixel.
				if (drawer.firstBounds.bounds != null) {
					iw = drawer.firstBounds.bounds;
					if (glyphState.bounds != null) {
						iw = intersect(iw, glyphState.bounds);
					}
				} else {
					iw = glyphState.bounds;
				}
				if (iw != null) {
					ImageWindowCommand imageWindowCommand = new ImageWindowCommand();
					imageWindowCommand.setValues(new float[]{iw.x / LayoutMath.pointsPerPixel, iw.y / LayoutMath.pointsPerPixel,
						(iw.x + (float) iw.getWidth()) / LayoutMath.pointsPerPixel,
						(iw.y + (float) iw.getHeight()) / LayoutMath.pointsPerPixel});
					imageWindowCommand.pending = true;
					drawer.queue.put(imageWindowCommand);
				}

				// The direction signs are recomputed from the unmodified angle, because angle may
				// have been divided above.
				float xDir2 = renderTransform.getScaleX();
				float yDir2 = renderTransform.getScaleY();
				if (renderTransform.getAngle() == 90.0F) {
					yDir2 = -yDir2;
				} else if (renderTransform.getAngle() == 270.0F) {
					xDir2 = -xDir2;
				}
				AbsoluteDirection pathTransformAngle = null;
				AbsoluteDirection absoluteDirection = new AbsoluteDirection();
				// The leftover rotation becomes a direction vector, with cos and the negated sin,
				// that is applied before each label. For 30 degrees this gives about 0.866 and
				// -0.5. The exact-angle checks force zero components so that rounding leaves no
				// tiny residue.
				if (rotation != 0.0F) {
					float cos = (float) Math.cos(rotation * Math.PI / 180.0);
					if (rotation == 90.0F || rotation == 270.0F) {
						cos = 0.0F;
					}
					float sin = -(float) Math.sin(rotation * Math.PI / 180.0);
					if (rotation == 180.0F) {
						sin = 0.0F;
					}
					pathTransformAngle = new AbsoluteDirection();
					pathTransformAngle.setXDirection(cos);
					pathTransformAngle.setYDirection(sin);
					pathTransformAngle.pending = true;
				}

				MiscWriter miscWriter = drawer.context.getMiscWriter();
				com.aspose.b.b.c metrics = glyphs.c();
				// width takes the y direction and height takes the x direction, and the size
				// checks below depend on this pairing.
				float width = yDir2;
				float height = xDir2;
				StandardDensity standardDensity = new StandardDensity();
				standardDensity.setFontMode(1);
				standardDensity.setHeight(metrics.f() * LayoutMath.pixelSpacing);
				// The font height is scaled by the direction only when both directions are equal,
				// positive and not 1. Other cases use the size command below.
				if (height == width && width != 1.0F && width > 0.0F) {
					standardDensity.setHeight(metrics.f() * width * LayoutMath.pixelSpacing);
				}
				standardDensity.setTypeface(FontTables.findFontCode(metrics.e()));
				standardDensity.setStyle(metrics.d());
				standardDensity.setStrokeWeight(metrics.c());
				standardDensity.pending = true;
				miscWriter.queue.put(standardDensity);

				// Unequal directions, or equal negative ones, get an explicit character size. The
				// width comes from the advance of 'm' times the x direction, the height comes from
				// the font size times the y direction, and both are converted to millimetres and
				// then multiplied by pointsPerPixel over 10.
				if (height != width || height == width && height < 0.0F) {
					com.aspose.b.b.c fallbackMetrics = com.aspose.b.g.g.c().a(metrics.e(), metrics.f(), 0);
					com.aspose.ms.System.Drawing.f font = com.aspose.b.e.b.a(fallbackMetrics, new com.aspose.b.e.d());
					com.aspose.b.q measurer = new com.aspose.b.q();
					measurer.a(' ', font);
					float charWidth = LayoutMath.pointsToMm(fallbackMetrics.a('m') * height * LayoutMath.pixelSpacing)
						* LayoutMath.pointsPerPixel / 10.0F;
					float charHeight = LayoutMath.pointsToMm(metrics.f() * width * LayoutMath.pixelSpacing)
						* LayoutMath.pointsPerPixel / 10.0F;
					AbsoluteCharacterSize absoluteCharacterSize = new AbsoluteCharacterSize();
					absoluteCharacterSize.setWidth(charWidth);
					absoluteCharacterSize.setHeight(charHeight);
					absoluteCharacterSize.pending = true;
					miscWriter.queue.put(absoluteCharacterSize);
				}

				float spacing;
				// Extra space is written only when glyphs.k() is non-zero and differs from the
				// font's space advance by 0.1 to 1.0. An advance of 2.5 against 2.0 gives 0.5 and
				// is written, while 2.05 gives 0.05 and is skipped.
				if (glyphs.k() != 0.0F && Math.abs(spacing = glyphs.c().a(' ') - glyphs.k()) >= 0.1F
					&& Math.abs(spacing) <= 1.0F) {
					ExtraSpace extraSpace = new ExtraSpace();
					extraSpace.setSpacing(spacing);
					extraSpace.pending = true;
					drawer.queue.put(extraSpace);
				}

				ClipFillCommand clipFillCommand = new ClipFillCommand();
				// With both d() and e() present, the fill values are 0 and e's index, and d is
				// written again after e. With only d(), the value is 2. With only e(), the values
				// are 1 and its index. With neither, no command is queued.
				if (glyphs.d() != null && !glyphs.d().e()) {
					drawer.context.getPaletteWriter().writeIndexedColor(glyphs.d(), true);
					if (glyphs.e() != null && !glyphs.e().e()) {
						int index = drawer.context.getPaletteWriter().writeIndexedColor(glyphs.e(), true);
						drawer.context.getPaletteWriter().writeIndexedColor(glyphs.d(), true);
						clipFillCommand.setFirstValue(0);
						clipFillCommand.setSecondValue(index);
					} else {
						clipFillCommand.setFirstValue(2);
					}
					clipFillCommand.pending = true;
				} else if (glyphs.e() != null && !glyphs.e().e()) {
					int index = drawer.context.getPaletteWriter().writeIndexedColor(glyphs.e(), true);
					clipFillCommand.setFirstValue(1);
					clipFillCommand.setSecondValue(index);
					clipFillCommand.pending = true;
				}
				if (clipFillCommand.pending) {
					drawer.queue.put(clipFillCommand);
				}

				LabelTerminator terminator = new LabelTerminator();
				// Each wrapped line is placed from its own origin. The first line is offset by
				// 0.25 and 0.35 of the font size, and later lines by 0.5 over |x direction| and
				// 0.125 over |y direction|. For a 12-point font, the first line moves by 3 and
				// 4.2.
				List<com.aspose.b.f.j> lines = drawer.wrapLines(glyphs, yDir2, rotation);
				int index = 0;
				for (com.aspose.b.f.j run : lines) {
					float dx = 0.5F / Math.abs(xDir2);
					float dy = 0.125F / Math.abs(yDir2);
					if (index == 0) {
						dx = 0.25F;
						dy = 0.35F;
					}
					float x2 = run.f().b() + glyphs.c().f() * dx;
					float y2 = run.f().c() + glyphs.c().f() * dy;
					// Every label is framed by a pen-up to its position and a pen-up to the
					// negated position. When a residual rotation exists, the direction is set
					// before the label and reset after it with the default-valued command.
					PenUp penUp = new PenUp();
					penUp.setCoordinates(new float[]{x2, y2});
					drawer.queue.put(penUp);
					if (pathTransformAngle != null) {
						drawer.queue.put(pathTransformAngle);
					}
					Label label = new Label();
					label.setTerminator(terminator);
					label.setText(run.g());
					drawer.queue.put(label);
					if (pathTransformAngle != null) {
						drawer.queue.put(absoluteDirection);
					}
					PenUp penBack = new PenUp();
					penBack.setCoordinates(new float[]{-x2, -y2});
					drawer.queue.put(penBack);
					index++;
				}
				// Default-valued fill, spacing, size and font commands close the text so that
				// later HP-GL/2 output does not inherit these settings.
				drawer.queue.put(new ClipFillCommand());
				drawer.queue.put(new ExtraSpace());
				drawer.queue.put(new AbsoluteCharacterSize());
				drawer.queue.put(new StandardDensity());
				return;
			}

			// Any open HP-GL/2 block is closed before plain PCL text is written.
			if (this.pathState.painted) {
				this.pathState.emitEndPage();
			}
			int lineIndex = 0;
			q origin = glyphs.h();
			// The start point is shifted right by a quarter of the font size and down by
			// glyphs.c().g(), then scaled by the current state's scales.
			float x = (origin.b() + glyphs.c().f() * 0.25F) * this.graphicsState.getScaleX();
			float y = (origin.c() + glyphs.c().g()) * this.graphicsState.getScaleY();
			moveCursor(x, y, true);
			if (glyphs.d() != null) {
				this.shapeWriter.writeColor(glyphs.d());
			} else if (glyphs.e() != null) {
				this.shapeWriter.writeColor(glyphs.e());
			}
			MiscWriter miscWriter = this.textWriter;
			com.aspose.b.b.c metrics = glyphs.c();
			float fontHeight = metrics.f() * LayoutMath.pixelSpacing;
			// getPathWriter returns the current graphics state, so the font height follows its
			// vertical scale.
			if (miscWriter.context.getPathWriter().getScaleY() != 1.0F) {
				fontHeight *= miscWriter.context.getPathWriter().getScaleY();
			}
			FontSelectionCommand fontCommand = new FontSelectionCommand();
			fontCommand.setHeight(fontHeight);
			int fontCode = FontTables.findFontCode(metrics.e());
			fontCommand.setFontMode(1);
			fontCommand.setTypeface(fontCode);
			fontCommand.setStyle(metrics.d());
			fontCommand.setStrokeWeight(metrics.c());
			fontCommand.pending = true;
			miscWriter.queue.put(fontCommand);
			// Tabs are removed from each line. After each line, y moves down by 1.1 times the font
			// size times the vertical scale, so a 10-point font at scale 1 advances 11 per line.
			for (String line : splitLines(glyphs)) {
				TextToken token = new TextToken();
				StringBuilder builder = new StringBuilder();
				for (char c : line.toCharArray()) {
					if (c != '\t') {
						builder.append(c);
					}
				}
				token.setText(builder.toString());
				this.results.put(token);
				y += glyphs.c().f() * 1.1F * this.graphicsState.getScaleY();
				moveCursor(x, y, true);
			}
			// Returns the cursor to cursorOrigin once the text is written.
			flush();
		} catch (InterruptedException ex) {
			throw new RuntimeException("Exception cought: ", ex);
		}
	}

	/**
	 * Visit path start.
	 *
	 * @param path Path.
	 */
	@Override
	public final void visitPathStart(p path) {
		try {
			PageDrawer drawer = this.pathState;
			if (path.a() != null) {
				// When path.a() is null, the drawer keeps the state from the previous path, and
				// visitPathEnd resets that state to a fresh one.
				drawer.secondBounds = new NumberParser(path.a());
			}
			// Without path.a(), the state remains from an earlier path, or a fresh one is made.
			if (path.b() != null) {
				if (drawer.secondBounds == null) {
					drawer.secondBounds = new NumberParser();
				}
				drawer.secondBounds.bounds = computeBounds(path.b());
			}
			// Opening a new block returns early. A block that is already open instead gets
			// drawer.writeState for this path.
			if (!drawer.painted) {
				drawer.begin();
				return;
			}
			drawer.writeState();
		} catch (InterruptedException ex) {
			throw new RuntimeException("Exception cought: ", ex);
		}
	}

	/**
	 * Visit path end.
	 *
	 * @param path Path.
	 */
	@Override
	public final void visitPathEnd(p path) {
		try {
			PageDrawer drawer = this.pathState;
			// Closing a path ends any polygon still open with mode 2. This follows the 0 to start,
			// 1 to close a figure, and 2 to end order used by the figure callbacks.
			if (drawer.inPolygon) {
				drawer.writePolygonMode(2);
				drawer.inPolygon = false;
				drawer.needsMove = false;
			}
			// Fill is queued before edge. The fill rule is looked up by path.e() as an index into
			// FillRule values, so an index out of range throws ArrayIndexOutOfBoundsException.
			if (path.d() != null) {
				drawer.context.getPaintWriter().writeBrush(path.d(), true);
				FillPolygonCommand fillPolygon = new FillPolygonCommand();
				fillPolygon.setFillRule(FillRule.getValues()[path.e()]);
				fillPolygon.pending = true;
				drawer.queue.put(fillPolygon);
			}
			if (path.c() != null) {
				drawer.context.getStrokeWriter().writePen(path.c(), true);
				EdgePolygonCommand edgePolygon = new EdgePolygonCommand();
				drawer.queue.put(edgePolygon);
			}
			drawer.context.getPaintWriter();
			drawer.context.getStrokeWriter();
			// Resets the path state to defaults, writes it, and closes the block, so the next path
			// starts from a clean state.
			drawer.secondBounds = new NumberParser();
			drawer.writeState();
			drawer.emitEndPage();
		} catch (InterruptedException ex) {
			throw new RuntimeException("Exception cought: ", ex);
		}
	}

	/**
	 * Visit path figure start.
	 *
	 * @param figure Figure.
	 */
	@Override
	public final void visitPathFigureStart(com.aspose.b.f.q figure) {
		try {
			PageDrawer drawer = this.pathState;
			if (!drawer.painted) {
				drawer.begin();
			}
			// Only the first figure of a polygon moves the pen to the start of its first segment,
			// whether that is a polyline's first point or a Bezier's a() point, and then enters
			// polygon mode 0. An empty figure enters polygon mode without moving.
			if (!drawer.inPolygon) {
				if (figure.a.size() > 0) {
					n segment = figure.a(0);
					q start = null;
					if (segment instanceof r && ((r) segment).b_3.size() > 0) {
						start = (q) ((r) segment).b_3.get_Item(0);
					} else if (segment instanceof com.aspose.b.f.e) {
						start = ((com.aspose.b.f.e) segment).a.a();
					}
					if (start != null) {
						drawer.moveTo(start.b(), start.c());
						PenDown penDown = new PenDown();
						drawer.queue.put(penDown);
					}
				}
				drawer.writePolygonMode(0);
				drawer.inPolygon = true;
			}
			// Setting needsMove makes the figure's first segment move to its own start and drop
			// that point from its drawn coordinates.
			drawer.needsMove = true;
		} catch (InterruptedException ex) {
			throw new RuntimeException("Exception cought: ", ex);
		}
	}

	/**
	 * Visit path figure end.
	 *
	 * @param figure Figure.
	 */
	@Override
	public final void visitPathFigureEnd(com.aspose.b.f.q figure) {
		try {
			PageDrawer drawer = this.pathState;
			// When figure.b is false, the pen returns to the start of the first segment before the
			// figure is closed with mode 1. Segments other than polyline and Bezier are rejected.
			if (!figure.b) {
				n segment = figure.a(0);
				q start;
				if (segment instanceof com.aspose.b.f.e) {
					start = ((com.aspose.b.f.e) segment).a.a();
				} else {
					if (!(segment instanceof r)) {
						throw new UnsupportedOperationException(new StringBuilder("Only Polyline and Bezier segments are supported, but it is ")
							.append(segment.getClass().getName()).toString());
					}
					start = (q) ((r) segment).b_3.get_Item(0);
				}
				drawer.moveTo(start.b(), start.c());
			}
			drawer.writePolygonMode(1);
		} catch (InterruptedException ex) {
			throw new RuntimeException("Exception cought: ", ex);
		}
	}

	/**
	 * Visit polyline segment.
	 *
	 * @param segment Segment.
	 */
	@Override
	public final void visitPolyLineSegment(r segment) {
		try {
			PageDrawer drawer = this.pathState;
			if (!drawer.painted) {
				drawer.begin();
			}
			// A segment color is turned into a width-1 pen only outside a polygon. Inside a
			// polygon, the pen comes from the path at its end.
			if (!drawer.inPolygon) {
				if (segment.a != null) {
					com.aspose.b.b.i color = new com.aspose.b.b.i(segment.a);
					com.aspose.b.b.h pen = new com.aspose.b.b.h(color, 1.0F);
					drawer.context.getStrokeWriter().writePen(pen, true);
				}
			}
			// n points are flattened into 2n floats, so three points give six values.
			float[] points = new float[segment.b_3.size() << 1];
			int index = 0;
			for (int i = 0; i < segment.b_3.size(); i++) {
				q point = (q) segment.b_3.get_Item(i);
				points[index++] = point.b();
				points[index++] = point.c();
			}
			// This is true whenever a move is needed, either outside a polygon or at a figure's
			// first segment. The first point becomes a move and is removed, so three points leave
			// four floats for the pen-down.
			if (!drawer.inPolygon || drawer.inPolygon && drawer.needsMove) {
				float startX = ((q) segment.b_3.get_Item(0)).b();
				drawer.moveTo(startX, ((q) segment.b_3.get_Item(0)).c());
				float[] allPoints = points;
				points = new float[segment.b_3.size() - 1 << 1];
				System.arraycopy(allPoints, 2, points, 0, points.length);
				drawer.needsMove = false;
			}
			PenDown penDown = new PenDown();
			penDown.setCoordinates(points);
			penDown.pending = true;
			drawer.queue.put(penDown);
			// A segment drawn outside any polygon closes its own block, because no path end will
			// follow to do it.
			if (!drawer.inPolygon) {
				drawer.emitEndPage();
			}
		} catch (InterruptedException ex) {
			throw new RuntimeException("Exception cought: ", ex);
		}
	}

	/**
	 * Visit bezier segment.
	 *
	 * @param segment Segment.
	 */
	@Override
	public final void visitBezierSegment(com.aspose.b.f.e segment) {
		try {
			PageDrawer drawer = this.pathState;
			if (!drawer.painted) {
				drawer.begin();
			}
			if (!drawer.inPolygon) {
				if (segment.b_3 != null) {
					com.aspose.b.b.i color = new com.aspose.b.b.i(segment.b_3);
					com.aspose.b.b.h pen = new com.aspose.b.b.h(color, 1.0F);
					drawer.context.getStrokeWriter().writePen(pen, true);
				}
			}
			// The four points are packed in the order a, b, c, d. After a move, a(), the first
			// point, is dropped, leaving six floats for the curve command.
			float[] points = new float[8];
			points[0] = segment.a.a().b();
			points[1] = segment.a.a().c();
			points[2] = segment.a.b().b();
			points[3] = segment.a.b().c();
			points[4] = segment.a.c().b();
			points[5] = segment.a.c().c();
			points[6] = segment.a.d().b();
			points[7] = segment.a.d().c();
			if (!drawer.inPolygon || drawer.inPolygon && drawer.needsMove) {
				float startX = segment.a.a().b();
				drawer.moveTo(startX, segment.a.a().c());
				// Unlike the polyline case, an empty pen-down is queued right after the move here.
				PenDown penDown = new PenDown();
				drawer.queue.put(penDown);
				float[] allPoints = points;
				points = new float[6];
				System.arraycopy(allPoints, 2, points, 0, points.length);
				drawer.needsMove = false;
			}
			BezierCurveCommand bezier = new BezierCurveCommand();
			bezier.setPoints(points);
			bezier.pending = true;
			drawer.queue.put(bezier);
			if (!drawer.inPolygon) {
				drawer.emitEndPage();
			}
		} catch (InterruptedException ex) {
			throw new RuntimeException("Exception cought: ", ex);
		}
	}

	/**
	 * Visit image.
	 *
	 * @param image Image.
	 */
	@Override
	public final void visitImage(com.aspose.b.f.m image) {
		try {
			// Any open HP-GL/2 block is closed and the cursor is returned to its origin before
			// raster output starts.
			if (this.pathState.painted) {
				this.pathState.emitEndPage();
			}
			flush();
			ImageWriter2 imageWriter = this.imageWriter;
			NumberParser parser = this.graphicsState;
			byte[] rawData = ImageWriter2.decodeAscii(image.d());
			com.aspose.ms.System.Drawing.b_2 bitmap = (com.aspose.ms.System.Drawing.b_2) com.aspose.ms.System.Drawing.k.a(
				new com.aspose.ms.System.d.m(rawData));
			imageWriter.writeImagePalette(bitmap);

			SourceTransparencyCommand sourceTransparency = new SourceTransparencyCommand();
			sourceTransparency.setSourceTransparency(1);
			sourceTransparency.pending = true;
			imageWriter.queue.put(sourceTransparency);

			float offsetX = parser.getOffsetX();
			float offsetY = parser.getOffsetY();
			// 90 and 270 are swapped. Other angles that are not multiples of 90 are
			// integer-divided by 90, so 45 becomes 0.
			int rotation = (int) parser.getRotation();
			float xRes = 0.24F / LayoutMath.pointsPerPixel;
			float yRes = 0.24F / LayoutMath.pointsPerPixel;
			if (rotation == 90) {
				rotation = 270;
			} else if (rotation == 270) {
				rotation = 90;
			} else if (rotation % 90 != 0) {
				rotation /= 90;
			}
			float x = offsetX * xRes;
			float y = offsetY * yRes;
			PrintDirectionCommand printDirection = new PrintDirectionCommand();
			printDirection.setDirection(rotation);
			printDirection.pending = true;
			imageWriter.queue.put(printDirection);

			// The scale factors pick up the same sign flips at 90 and 270 degrees that the text
			// path uses.
			float scaledHorizontal = xRes * parser.getScaleX();
			float scaledVertical = yRes * parser.getScaleY();
			if (parser.getAngle() == 90.0F) {
				scaledVertical = -scaledVertical;
			} else if (parser.getAngle() == 270.0F) {
				scaledHorizontal = -scaledHorizontal;
			}
			float imageX = image.a().b() * scaledHorizontal * 10.0F;
			float imageY = image.a().c() * scaledVertical * 10.0F;
			float marginX = imageWriter.context.getPageWriter().page.t().f();
			float pageW = imageWriter.context.getPageWriter().page.t().b() - marginX;
			float originY = imageWriter.context.getDrawingContext().c();
			float pageH = imageWriter.context.getPageWriter().page.t().c()
				- (float) imageWriter.context.getPageWriter().page.i().getY()
				+ imageWriter.context.getPageWriter().page.t().h();
			float pageTop = imageWriter.context.getPageWriter().page.t().c();
			// By default, the position is the image offset plus the state offset minus the margin
			// and drawing origin, all in tenths. Rotations of 90, 180 and 270 replace it with
			// positions measured from the opposite page edges, so 180 uses pageW - x and pageH -
			// y.
			float hPos = imageX + (x - marginX) * 10.0F;
			float vPos = imageY + (y - originY) * 10.0F;
			if (rotation == 90) {
				hPos = (pageTop - y) * 10.0F - imageX;
				vPos = x * 10.0F + imageY;
			} else if (rotation == 180) {
				hPos = (pageW - x) * 10.0F - imageX;
				vPos = (pageH - y) * 10.0F - imageY;
			} else if (rotation == 270) {
				hPos = y * 10.0F - imageX;
				vPos = (pageW - x) * 10.0F - imageY;
			}

			HorizontalPositionCommand horizontalPosition = new HorizontalPositionCommand();
			horizontalPosition.setHorizontalOffset(hPos);
			horizontalPosition.setHorizontalRelative(true);
			horizontalPosition.pending = true;
			imageWriter.queue.put(horizontalPosition);

			VerticalPositionCommand verticalPosition = new VerticalPositionCommand();
			verticalPosition.setVerticalOffset(vPos);
			verticalPosition.setVerticalRelative(true);
			verticalPosition.pending = true;
			imageWriter.queue.put(verticalPosition);

			// The raster setup commands follow a fixed order of reset, width, the bitmap.e()
			// value, and tints, before any row data is sent.
			ConfigureRasterCommand configRaster = new ConfigureRasterCommand();
			configRaster.reset(0);
			configRaster.pending = true;
			imageWriter.queue.put(configRaster);

			ConfigureRasterDataCommand configRasterData = new ConfigureRasterDataCommand();
			configRasterData.setRasterSize(bitmap.l());
			configRasterData.pending = true;
			imageWriter.queue.put(configRasterData);

			ConfigureReferenceCommand configRefCommand = new ConfigureReferenceCommand();
			configRefCommand.setRasterType(bitmap.e());
			configRefCommand.pending = true;
			imageWriter.queue.put(configRefCommand);

			float resolution = 0.24F / LayoutMath.pointsPerPixel;
			SetRasterHorizontalTintCommand horizontalTint = new SetRasterHorizontalTintCommand();
			// The tints use image.b() times ten times the absolute scale, so mirrored images still
			// get positive values.
			horizontalTint.setHorizontalTint(image.b().b() * 10.0F * Math.abs(parser.getScaleX()) * resolution);
			horizontalTint.pending = true;
			imageWriter.queue.put(horizontalTint);

			SetRasterVerticalTintCommand verticalTint = new SetRasterVerticalTintCommand();
			verticalTint.setVerticalTint(image.b().c() * 10.0F * Math.abs(parser.getScaleY()) * resolution);
			verticalTint.pending = true;
			imageWriter.queue.put(verticalTint);

			boolean swapChannels = true;
			// When k.b(bitmap.h()) holds, the bitmap palette is written and channels are not
			// swapped. Otherwise every row is copied with its channels swapped.
			if (com.aspose.ms.System.Drawing.k.b(bitmap.h())) {
				com.aspose.ms.System.Drawing.Imaging.d palette = bitmap.g();
				imageWriter.setPalette(palette);
				palette.a();
				swapChannels = false;
			}

			ReadRasterCommand rasterCommand = new ReadRasterCommand();
			// The first row is sent raw after an allocation with 0. Every later row is delta
			// encoded after an allocation with 3.
			rasterCommand.reset(3);
			rasterCommand.pending = true;
			imageWriter.queue.put(rasterCommand);

			IndexAllocationCommand firstAllocation = new IndexAllocationCommand();
			firstAllocation.setBrushIndex(0);
			firstAllocation.pending = true;
			imageWriter.queue.put(firstAllocation);

			// Each stored row is padded to a multiple of 4 bytes. A stride of 30 gets 2 pad bytes,
			// so stored rows are 32 bytes apart.
			int stride = bitmap.l() * com.aspose.ms.System.Drawing.k.a(bitmap.h()) / 8;
			int scanPad = 0;
			if (stride % 4 > 0) {
				scanPad = 4 - stride % 4;
			}
			// Bitmap rows are stored bottom-up, so the first raster row is the last one in the data
			byte[] row = ScanBuffer.copyWithChannelSwap(rawData, rawData.length - (stride + scanPad), stride, swapChannels);
			BrushCommand firstRow = new BrushCommand();
			firstRow.setBrushWValue(stride);
			firstRow.setData(row);
			firstRow.pending = true;
			imageWriter.queue.put(firstRow);

			IndexAllocationCommand deltaAllocation = new IndexAllocationCommand();
			deltaAllocation.setBrushIndex(3);
			deltaAllocation.pending = true;
			imageWriter.queue.put(deltaAllocation);

			// Starts at the second-last stored row and steps back one padded row per loop, so
			// bitmap.e() - 1 delta rows follow the first row.
			int position = rawData.length - 2 * (stride + scanPad);
			ScanBuffer scanBuffer = new ScanBuffer(stride, row);
			for (int rowIndex = 1; rowIndex < bitmap.e(); rowIndex++) {
				// Encode the row as a delta against the previous one
				int length = 0;
				int lastEnd = 0;
				byte[] currentRow = ScanBuffer.copyWithChannelSwap(rawData, position, scanBuffer.width, swapChannels);
				int column = 0;
				while (column < scanBuffer.width) {
					if (column == 307) {
						System.out.println();
					}
					// A run collects up to 8 consecutive changed bytes and stops at the first
					// unchanged byte. Its command byte holds count - 1 in the top three bits and
					// the offset in the low five, so 3 bytes at offset 5 encode as 69.
					if (currentRow[column] != scanBuffer.previousRow[column]) {
						byte[] changes = new byte[8];
						int count = 0;
						int changeStart = column;
						for (; count < 8 && column < scanBuffer.width; count++, column++) {
							if (column == 307) {
								System.out.println();
							}
							if (currentRow[column] == scanBuffer.previousRow[column]) {
								break;
							}
							changes[count] = currentRow[column];
						}
						// Offsets are counted from the end of the previous run in the same row. An
						// offset of 31 or more writes 31 and then extra bytes: 40 adds one byte of
						// 9, 31 adds a byte of 0, and 300 adds 255 and then 14.
						int offset = changeStart - lastEnd;
						int shortOffset = offset;
						int extended = 0;
						if (offset > 30) {
							shortOffset = 31;
							extended = 1;
						}
						int remaining = offset - shortOffset;
						scanBuffer.deltaBuffer[length] = (byte) (count - 1 << 5 | shortOffset);
						length++;
						if (extended != 0) {
							while (remaining > 254) {
								remaining -= 255;
								scanBuffer.deltaBuffer[length] = -1;
								length++;
							}
							scanBuffer.deltaBuffer[length] = (byte) remaining;
							length++;
						}
						System.arraycopy(changes, 0, scanBuffer.deltaBuffer, length, count);
						length += count;
						lastEnd = column;
						continue;
					}
					column++;
				}
				// Only the used part of the buffer is sent and then cleared. An unchanged row
				// sends an empty delta, and the current row becomes the reference for the next
				// one.
				byte[] delta = new byte[length];
				System.arraycopy(scanBuffer.deltaBuffer, 0, delta, 0, length);
				Arrays.fill(scanBuffer.deltaBuffer, 0, length, (byte) 0);
				scanBuffer.previousRow = currentRow;
				position -= stride + scanPad;

				BrushCommand deltaRow = new BrushCommand();
				deltaRow.setBrushWValue(delta.length);
				deltaRow.setData(delta);
				deltaRow.pending = true;
				imageWriter.queue.put(deltaRow);
			}

			// The raster is invoked after the last row, the bitmap is disposed, and the cursor is
			// returned to its origin.
			InvokeRasterCommand invokeRasterCommand = new InvokeRasterCommand();
			imageWriter.queue.put(invokeRasterCommand);
			bitmap.dispose();
			imageWriter.context.flush();
		} catch (InterruptedException ex) {
			throw new RuntimeException("Exception cought: ", ex);
		}
	}

	/**
	 * Refresh position cursor.
	 *
	 * @param x Horizontal delta.
	 * @param y Vertical delta.
	 * @param flag Unused.
	 */
	private void moveCursor(float x, float y, boolean flag) throws InterruptedException {
		// Each move is a relative offset in tenths: the state offset plus the given coordinate,
		// both scaled, minus the clipBounds origin set at page start.
		float toFontUnits = 0.24F / LayoutMath.pointsPerPixel;
		float unusedX = 0.0F;
		float unusedY = 0.0F;
		float originX = clipBounds.b();
		float originY = clipBounds.c();
		HorizontalPositionCommand command2 = new HorizontalPositionCommand();
		command2.setHorizontalOffset((graphicsState.getOffsetX() * toFontUnits + x * toFontUnits - originX) * 10.0F);
		command2.setHorizontalRelative(true);
		command2.pending = true;
		results.put(command2);
		VerticalPositionCommand verticalPositionCommand = new VerticalPositionCommand();
		verticalPositionCommand.setVerticalOffset((graphicsState.getOffsetY() * toFontUnits + y * toFontUnits - originY) * 10.0F);
		verticalPositionCommand.setVerticalRelative(true);
		verticalPositionCommand.pending = true;
		results.put(verticalPositionCommand);
	}

	/**
	 * Moves the cursor back to the page origin.
	 */
	@Override
	public final void flush() throws InterruptedException {
		// Both moves go straight to the results queue and use cursorOrigin, which is set in
		// visitPageStart.
		HorizontalPositionCommand command2 = new HorizontalPositionCommand();
		command2.setHorizontalOffset(cursorOrigin.b() * 10.0F);
		command2.setHorizontalRelative(true);
		command2.pending = true;
		this.results.put(command2);
		VerticalPositionCommand command = new VerticalPositionCommand();
		command.setVerticalOffset(cursorOrigin.c() * 10.0F);
		command.setVerticalRelative(true);
		command.pending = true;
		results.put(command);
	}

	/**
	 * Splits glyph lines.
	 *
	 * @param glyphRun Glyph run.
	 * @return Line list.
	 */
	private static List<String> splitLines(com.aspose.b.f.j glyphRun) {
		// readLine splits on \n, \r or \r\n and does not add a trailing empty line. An empty
		// string therefore gives an empty list, and no text tokens are written.
		BufferedReader reader = new BufferedReader(new StringReader(glyphRun.g()));
		String text = null;
		List<String> lines = new ArrayList<String>();
		try {
			while ((text = reader.readLine()) != null) {
				lines.add(text);
			}
			reader.close();
		} catch (IOException ex) {
			if (lines.isEmpty()) {
				lines.add(text);
			}
		}
		return lines;
	}

	/**
	 * Gets the resulting queue.
	 *
	 * @return Resulting queue.
	 */
	@Override
	public final BlockingQueue<Instruction> getQueue() {
		return this.results;
	}

	/**
	 * Computes bounds.
	 *
	 * @param path Path.
	 *
	 * @return Rectangle.
	 */
	public static Rectangle2D.Float computeBounds(p path) {
		// Polyline points count in full, but Bezier segments add only their a() and d() points.
		// With no points at all, -MAX_VALUE - MAX_VALUE overflows, so the width and height are
		// infinite.
		float minX = Float.MAX_VALUE;
		float maxX = -Float.MAX_VALUE;
		float minY = Float.MAX_VALUE;
		float maxY = -Float.MAX_VALUE;
		for (int i = 0; i < path.a.size(); ++i) {
			com.aspose.b.f.q figure = (com.aspose.b.f.q) path.a(i);
			for (int a = 0; a < figure.a.size(); ++a) {
				n node = figure.a(a);
				if (node instanceof r) {
					com.aspose.ms.System.a.a_2 list = ((r) node).b_3;
					for (int k = 0; k < list.size(); ++k) {
						q point = (q) list.get_Item(k);
						if (point.b() < minX) {
							minX = point.b();
						}
						if (point.c() < minY) {
							minY = point.c();
						}
						if (point.b() > maxX) {
							maxX = point.b();
						}
						if (point.c() > maxY) {
							maxY = point.c();
						}
					}
				}
				if (node instanceof com.aspose.b.f.e) {
					q point = ((com.aspose.b.f.e) node).a.a();
					if (point.b() < minX) {
						minX = point.b();
					}
					if (point.c() < minY) {
						minY = point.c();
					}
					if (point.b() > maxX) {
						maxX = point.b();
					}
					if (point.c() > maxY) {
						maxY = point.c();
					}
					point = ((com.aspose.b.f.e) node).a.d();
					if (point.b() < minX) {
						minX = point.b();
					}
					if (point.c() < minY) {
						minY = point.c();
					}
					if (point.b() > maxX) {
						maxX = point.b();
					}
					if (point.c() > maxY) {
						maxY = point.c();
					}
				}
			}
		}
		// For the points (1,2) and (4,-3), the result is x 1, y -3, width 3 and height 5.
		return new Rectangle2D.Float(minX, minY, Math.abs(maxX - minX), Math.abs(maxY - minY));
	}

	/**
	 * Intersects rectangles.
	 *
	 * @param r1 The first rectangle.
	 * @param r2 The second rectangle.
	 * @return Intersection region.
	 */
	public static Rectangle2D.Float intersect(Rectangle2D.Float r1, Rectangle2D.Float r2) {
		// Rectangles that do not overlap give a result with negative width or height, not null.
		return (Rectangle2D.Float) r1.createIntersection(r2);
	}

	/**
	 * Gets page writer.
	 */
	@Override
	public final PageWriter getPageWriter() {
		return this.pageState;
	}

	/**
	 * Gets the path drawer.
	 */
	@Override
	public final PageDrawer getGraphicsState() {
		// Returns the path drawer, while getPathWriter returns the graphics state. The getter
		// names cross over, so callers must go by the return types.
		return this.pathState;
	}

	/**
	 * Gets PCL raster writer.
	 */
	@Override
	public final ImageWriter2 getImageWriter() {
		return this.imageWriter;
	}

	/**
	 * Gets paint writer.
	 */
	@Override
	public final GraphicsWriter getPaintWriter() {
		return this.layoutState;
	}

	/**
	 * Gets pen writer.
	 *
	 * @return Pen writer.
	 */
	@Override
	public final StrokeWriter getStrokeWriter() {
		return this.styleState;
	}

	/**
	 * Gets color writer.
	 */
	@Override
	public final PaletteWriter getPaletteWriter() {
		return this.shapeWriter;
	}

	/**
	 * Gets misc writer.
	 */
	@Override
	public final MiscWriter getMiscWriter() {
		return this.textWriter;
	}

	/**
	 * Gets graphics state.
	 */
	@Override
	public final NumberParser getPathWriter() {
		return this.graphicsState;
	}

	/**
	 * Gets page origin offset.
	 */
	@Override
	public final q getDrawingContext() {
		// Returns the origin set in visitPageStart, and visitImage reads its vertical component
		// from here.
		return this.clipBounds;
	}
}
