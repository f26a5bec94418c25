/*
 * Turns drawing and text calls from a Pcl6PdfComposer into document objects collected on a Shape2,
 * reading colours, line settings and transform from the composer's current graphics state. setMode
 * builds that Shape2 and the unit scales, and each drawing call runs it first while initialized is
 * false; getPointList hands the result over and clears the flag, so the next call starts a new
 * Shape2. Arcs from addArcByPoints and shapes drawn with straight set are queued, while other
 * shapes are styled and added to the Shape2 at once. groupElements, flushGroups and
 * createCurrentPart move queued elements into Path and ElementBlock objects held in the graphics
 * state's renderOptions, and from there onto the Shape2.
 */
package aspose.pcl.drawing;

import aspose.pcl.composer.Composer;
import aspose.pcl.composer.Pcl6PdfComposer;
import aspose.pcl.document.Element2;
import aspose.pcl.document.FontInfo2;
import aspose.pcl.document.TextItem;
import aspose.pcl.document.TextItem2;
import aspose.pcl.document.TextRenderMode;
import aspose.pcl.encoder.PclLogicalPage;
import aspose.pcl.font2.LayoutMath;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

public final class CanvasRenderer extends PathBuilder
{
	/**
	 * Set by setMode and cleared by getPointList; while it is false, the next drawing or text call
	 * runs setMode(0) to build a fresh Shape2.
	 */
	public boolean initialized;
	/**
	 * Re-read from the composer at the start of most methods, so each one works on the state the
	 * composer holds at that moment rather than one captured earlier.
	 */
	private aspose.pcl.encoder.GraphicsState graphicsState;
	
	public CanvasRenderer(Composer composer)
	{
		super(composer);
		// The composer must be a Pcl6PdfComposer; any other Composer fails this cast with a
		// ClassCastException.
		this.graphicsState = ((aspose.pcl.composer.Pcl6PdfComposer)composer).getGraphicsState();
		this.textLayout = new TextLayout2(this);
		this.position = new Point2D.Float(0, 0);
	}
	
	@Override
	public final void reset()
	{
	    if (!this.initialized)
	    {
	        this.setMode(0);
	    }
	    
	    this.graphicsState = ((aspose.pcl.composer.Pcl6PdfComposer)this.composer).getGraphicsState();	    
	    // Drops queued path elements and grouped blocks, reopens path mode and discards the
	    // ElementBlock that flushGroups left in renderOptions, so nothing from before the reset
	    // reaches createCurrentPart.
	    this.pathPoints.clear();
	    this.inPath = true;
	    this.closed = false;
	    this.blocks.clear();
	    this.graphicsState.renderOptions = null;
	}
	
	@Override
	public final void groupElements()
	{
	    // The path is marked closed even when nothing is queued.
	    this.closed = true;
	    
	    if (this.pathPoints.size() <= 0)
	    {
	        return;
	    }
	    
	    aspose.pcl.document.Path path = new aspose.pcl.document.Path();
	    // TextItem elements gather into one Path; a Circle ends the Path built so far, if it has
	    // segments, and goes into blocks on its own, so drawing order is kept. Elements of other
	    // types are not carried into blocks. Example: TextItem, TextItem, Circle, TextItem gives
	    // blocks Path(2 segments), Circle, Path(1 segment).
	    for (Element2 pElement : this.pathPoints)
	    {
	        if (pElement instanceof TextItem)
	        {
	            path.segments.add((TextItem)pElement);
	        }
	        else if (pElement instanceof aspose.pcl.document.Circle)
	        {
	            if (path.segments.size() > 0)
	            {
	                path.finishPath();
	                this.blocks.add(path);
	                path = new aspose.pcl.document.Path();
	            }
	            
	            this.blocks.add((aspose.pcl.document.Circle)pElement);
	        }
	    }
	    
	    if (path.segments.size() > 0)
	    {
	        this.blocks.add(path);
	    }
	    
	    // Cleared so a second call does not group the same elements again.
	    this.pathPoints.clear();
	}
	
	@Override
	public final void flushGroups()
	{
	    this.graphicsState = ((aspose.pcl.composer.Pcl6PdfComposer)this.composer).getGraphicsState();
	    // Leaving path mode first means createCurrentPart will not flush again until a drawing
	    // call reopens it.
	    this.inPath = false;
	    this.groupElements();
	    
	    // All grouped blocks go into one ElementBlock; the first non-empty one becomes
	    // renderOptions and later ones nest inside its paints, so repeated flushes build a single
	    // tree until reset clears it.
	    aspose.pcl.document.ElementBlock b = new aspose.pcl.document.ElementBlock();
	    for (aspose.pcl.document.Page p : this.blocks)
	    {
	        b.paints.add(p);
	    }
	    
	    this.blocks.clear();
	    if (b.paints.size() > 0)
	    {
	        if (this.graphicsState.renderOptions == null)
	        {
	            this.graphicsState.renderOptions = b;
	        }
	        else
	        {
	            this.graphicsState.renderOptions.paints.add(b);
	        }
	    }
	}
	
	public final void createCurrentPart()
	{
	    this.graphicsState = ((aspose.pcl.composer.Pcl6PdfComposer)this.composer).getGraphicsState();
	    // Pending path elements are grouped first so they are part of the ElementBlock emitted
	    // below.
	    if (this.inPath)
	    {
	        this.flushGroups();
	    }
	    
	    // Nothing is emitted when no flush has produced a non-empty ElementBlock.
	    if (this.graphicsState.renderOptions == null)
	    {
	        return;
	    }
	    
	    if (this.graphicsState.renderOptions.paints.size() == 0)
	    {
	        return;
	    }
	    
	    aspose.pcl.document.ElementBlock b = this.graphicsState.renderOptions;
	    // The block gets the current line and colour settings before it joins the Shape2's
	    // segments; renderOptions itself is not cleared here.
	    this.appendElement((Element2)b);	    
	    this.source.segments.add(b);
	    // Text that drawText stored as annotations was not fill-styled then, and takes the current
	    // colours now.
	    if (this.graphicsState.annotations.size() > 0)
	    {
	        for (TextItem2 til : this.graphicsState.annotations)
	        {
	            this.applyFillStyle(til.font);
	        }
	    }	    
	}

	public final void drawText(char[] s, int[] offx, int[] offy, boolean annot)
	{
	    if (!this.initialized)
	    {
	        this.setMode(0);
	    }

	    this.font = this.composer.getCurrentFont(true);
	    this.graphicsState = ((Pcl6PdfComposer)this.composer).getGraphicsState();
	
	    // The shift takes the sign of the vertical resolution: resolution (300, -300) with scaleX
	    // 1 shifts the layout by -300, while (300, 300) shifts it by 300.
	    if (this.graphicsState.resolution.y < 0)
	    {
	        this.textLayout.shiftX(-this.graphicsState.resolution.x * this.graphicsState.transform.scaleX);
	    }
	    else
	    {
	        this.textLayout.shiftX(this.graphicsState.resolution.x * this.graphicsState.transform.scaleX);
	    }
	
	    // Ascent in device units: ascent 0.8 with resolution.y 300 and scaleY 1 gives 240.
	    float fltAscent = this.font.getAscent() * this.graphicsState.resolution.y * this.graphicsState.transform.scaleY;	
	    this.helper.tryRender(fltAscent, true);	    
	    if (this.graphicsState.orientation == aspose.pcl.encoder.Orientation.Vertical)
	    {
	        this.textLayout.setDirection(Direction.UP);
	    }
	    else
	    {
	        this.textLayout.setDirection(Direction.RIGHT);
	    }

	    FontInfo2 f = this.font.copy();	    
        float x = this.position.x;
        float y = this.position.y;
        
        // Per-character offsets are used only when the offset array for the current orientation is
        // non-null; that array must then hold at least s.length entries.
        if ((this.graphicsState.orientation == aspose.pcl.encoder.Orientation.Horizontal && offx != null) || (this.graphicsState.orientation == aspose.pcl.encoder.Orientation.Vertical && offy != null))
        {
            for (int i = 0; i < s.length; i++)
            {
                TextItem2 item = ((TextLayout2)this.textLayout).layoutChar(s[i], x, y, f);                
                if (item != null)
                {
                    // In this branch each character's rotation is style plus the graphics state's
                    // unitY.
                    item.rotation = this.style + this.graphicsState.unitY;
                    if (annot)
                    {
                        // Annotated items skip fill styling here; createCurrentPart applies it
                        // later.
                        this.graphicsState.annotations.add(item);
                    }
                    else
                    {
                        this.applyFillStyle(item.font);
                        this.source.texts.add(item);
                    }
                    
                    // The cursor X is set to style only for the advance and then restored, so the
                    // layout's own cursor is unchanged from one character to the next.
                    float ps = this.textLayout.getCursorX();
                    this.textLayout.setCursorX((float)this.style);
                    
                    if (this.graphicsState.orientation == aspose.pcl.encoder.Orientation.Vertical)
                    {
                        // For vertical text x and y are passed swapped and the step is offy[i]
                        // scaled by unitY; offy[i] 50 with unitY -0.24 gives a step of -12.
                        Point2D.Float pt = this.textLayout.advanceByOffset(y, x, offy[i] * this.unitY, 0);
                        x = pt.x;
                        y = pt.y;
                    }
                    else
                    {
                        // Horizontal step: offx[i] 50 with unitX 0.24 advances by 12, and the
                        // returned point becomes the next character's origin.
                        Point2D.Float pt = this.textLayout.advanceByOffset(x, y, offx[i] * this.unitX, 0);
                        x = pt.x;
                        y = pt.y;
                    }
                    
                    this.textLayout.setCursorX(ps);
                }
            }

            // Only this branch moves position past the last character; the whole-run branch leaves
            // position unchanged.
            this.position.x = x;
            this.position.y = y;
        }
        else
        {
            // The whole run is laid out in one call, and its items take their rotation from the
            // transform rather than style plus unitY.
            List<TextItem2> items = ((TextLayout2)this.textLayout).layoutText(s, x, y, f);	
			float ps = this.textLayout.getCursorX();
	        this.textLayout.setCursorX((float)this.style);
            if (items.size() > 0)
            {
                if (annot)
                {
                    for (TextItem2 item : items)
                    {
                        item.rotation = this.graphicsState.transform.rotation;
                        this.graphicsState.annotations.add(item);
                    }
                }
                else
                {
                    for (TextItem2 item : items)
                    {
                        item.rotation = this.graphicsState.transform.rotation;
                        this.applyFillStyle(item.font);
                        this.source.texts.add(item);
                    }
                }
            }
			this.textLayout.setCursorX(ps);
            this.endTextRun();
        }
	}
	
	public final void addArcByPoints(Rectangle2D.Float rect, Point2D.Float pt1, Point2D.Float pt2, boolean straight)
	{
	    if (!this.initialized)
	    {
	    	this.setMode(0);
	    }
	    
	    if (!this.inPath)
	    {
	        this.inPath = true;
	    }
	    
	    // Equal endpoints give a rectangle instead of an arc, with y moved down by the height, and
	    // mark the path closed.
	    if (pt1.equals(pt2))
	    {
	        this.pathPoints.add(new aspose.pcl.document.RectangleShape(rect.x, rect.y + rect.height, rect.width, rect.height));
	        this.closed = true;
	    }
	    else
	    {
	        // For rect (0, 0, 10, 10) the center is (5, 5); the radius is measured to pt1 only, so
	        // pt2 sets the end angle but not the size.
	        Point2D.Float center = new Point2D.Float(rect.x + (rect.width / 2), rect.y + (rect.height / 2));	    
	        if (center.equals(pt1) || center.equals(pt2))
	        {
	            throw new IllegalArgumentException("Neither start point of arc nor end point of arc must not be equal to center of the arc.");
	        }
	
	        float radius = LayoutMath.distance(center.x, pt1.x, center.y, pt1.y);
	        float angle1 = LayoutMath.angle(center.x, center.y, pt1.x, pt1.y);
	        float angle2 = LayoutMath.angle(center.x, center.y, pt2.x, pt2.y);
	
	        // When straight is false both angles turn by 180 degrees, so 0 and 90 become 180 and
	        // 270.
	        if (straight != true)
	        {
	            angle1 += 180;
	            angle2 += 180;
	        }
	        
	        aspose.pcl.document.Arc arc = new aspose.pcl.document.Arc(center.x, center.y, radius, angle1, angle2);	        
	        this.pathPoints.add(arc);
	    }
	    
	    this.position.x = pt2.x; 
	    this.position.y = pt2.y;
	}
	
	@Override
	public final void addPathData(float[] data, boolean flag)
	{
	    if (!this.initialized)
	    {
	    	this.setMode(0);
	    }
	    
	    if (!this.inPath)
	    {
	        this.inPath = true;
	    }
	    
	    // The base class works in unscaled units: with unitX 0.24 and unitY -0.24, position (12,
	    // 24) becomes (50, -100) for the call, and whatever position the base class leaves is
	    // multiplied back afterwards.
	    this.position = new Point2D.Float(this.position.x / this.unitX, this.position.y / this.unitY);
	    super.addPathData(data, flag);
	    this.position = new Point2D.Float(this.position.x * this.unitX, this.position.y * this.unitY);
	}
	
	public final void addBezier(float[] data, boolean flag)
	{
	    if (!this.initialized)
	    {
	    	this.setMode(0);
	    }
	    
	    if (!this.inPath)
	    {
	        this.inPath = true;
	    }
	    
	    // The clipping flag takes flag only for this call and is restored afterwards; strokeOn
	    // stays true.
	    boolean cf = this.clipping;
	    this.clipping = flag;
	    this.strokeOn = true;
	    this.position = new Point2D.Float(this.position.x / this.unitX, this.position.y / this.unitY);
	    super.addPolyline(data);
	    this.position = new Point2D.Float(this.position.x * this.unitX, this.position.y * this.unitY);
	    this.clipping = cf;
	}
	
	public final void strokeArcByPoints(Rectangle2D.Float rect, Point2D.Float pt1, Point2D.Float pt2, boolean straight)
	{
	    if (!this.initialized)
	    {
	    	this.setMode(0);
	    }
	    
	    aspose.pcl.document.Page path;
	    if (pt1.equals(pt2))
	    {
	        path = new aspose.pcl.document.RectangleShape(rect.x, rect.y + rect.height, rect.width, rect.height);
	    }
	    else
	    {
	        Point2D.Float center = new Point2D.Float(rect.x + (rect.width / 2), rect.y + (rect.height / 2));	    
	        if (center.equals(pt1) || center.equals(pt2))
	        {
	            throw new IllegalArgumentException("Neither start point of arc nor end point of arc must not be equal to center of the arc.");
	        }
	
	        float radius = LayoutMath.distance(center.x, pt1.x, center.y, pt1.y);
	        float angle1 = LayoutMath.angle(center.x, center.y, pt1.x, pt1.y);
	        float angle2 = LayoutMath.angle(center.x, center.y, pt2.x, pt2.y);
	
	        // Negative angles move up by 360, and if the end angle is still the larger one, 360 is
	        // added to the start; angle1 30 and angle2 90 make angle1 390, an arc drawn from 90 to
	        // 390.
	        if (angle2 < 0)
	        {
	            angle2 += 360;
	        }
	
	        if (angle1 < 0)
	        {
	            angle1 += 360;
	        }
	
	        if (angle1 < angle2)
	        {
	            angle1 += 360;
	        }
	
	        aspose.pcl.document.Arc arc = new aspose.pcl.document.Arc(center.x, center.y, radius, angle2, angle1);
	        aspose.pcl.document.Path pp = new aspose.pcl.document.Path();
	        pp.segments.add(arc);
	
	        // The chord from pt1 to pt2 joins the arc in one Path.
	        aspose.pcl.document.LineSegment line = new aspose.pcl.document.LineSegment(new float[] { pt1.x, pt1.y, pt2.x, pt2.y});
	        pp.segments.add(line);
	        path = pp;
	    }
	
	    // With straight set the shape is queued for grouping and position moves to the rect
	    // corner; otherwise it is styled and added to the Shape2 straight away.
	    if (straight)
	    {
	        if (!this.inPath)
	        {
	            this.inPath = true;
	        }

	        this.addGraphic(path);
            this.position.x = (rect.x);
            this.position.y = (rect.y);
	    }
	    else
	    {
	        this.addDetached(path);
	    }
	}

	public final void drawRectangle(Rectangle2D.Float rect, boolean straight)
	{
	    if (!this.initialized)
	    {
	    	this.setMode(0);
	    }
	
	    // Unlike the equal-point case of the arc methods, the rectangle's y is used as given.
	    aspose.pcl.document.RectangleShape shape = new aspose.pcl.document.RectangleShape(rect.x, rect.y, rect.width, rect.height);	
	    if (straight)
	    {
	        this.addGraphic(shape);
            this.position.x = (rect.x);
            this.position.y = (rect.y);
	    }
	    else
	    {
	        this.addDetached(shape);
	    }
	}

	public final void fillRectangle(Rectangle2D.Float rect, boolean straight)
	{
	    if (!this.initialized)
	    {
	    	this.setMode(0);
	    }
	
	    // A filled rectangle is a Rectangle2, whereas drawRectangle builds a RectangleShape.
	    aspose.pcl.document.Rectangle2 r = new aspose.pcl.document.Rectangle2(rect.x, rect.y, rect.width, rect.height);	
	    if (straight)
	    {
	        this.addGraphic(r);	        
	        this.position.x = rect.x;
	        this.position.y = rect.y;
	    }
	    else
	    {
	        this.addDetached(r);
	    }
	}

	public final void drawRoundedRectangle(Rectangle2D.Float rect, float radiusx, float radiusy, boolean straight)
	{
	    if (!this.initialized)
	    {
	    	this.setMode(0);
	    }
	
	    aspose.pcl.document.Rectangle2 r = new aspose.pcl.document.Rectangle2(rect.x, rect.y, rect.width, rect.height);
	    // The corner radii are carried in Rectangle2's rotation and colorSpace fields.
	    r.rotation = radiusx;
	    r.colorSpace = radiusy;
	    
	    if (straight)
	    {
	        this.addGraphic(r);	        
	        this.position.x = rect.x;
	        this.position.y = rect.y;
	    }
	    else
	    {
	        this.addDetached(r);
	    }
	}

	public final void drawChordByPoints(Rectangle2D.Float rect, Point2D.Float pt1, Point2D.Float pt2, boolean straight)
	{
	    if (!this.initialized)
	    {
	    	this.setMode(0);
	    }
	    
	    Point2D.Float center = new Point2D.Float(rect.x + (rect.width / 2), rect.y + (rect.height / 2));
	    if (center.equals(pt1) || center.equals(pt2))
	    {
	        throw new IllegalArgumentException("Neither start point of arc nor end point of arc must not be equal to center of the arc.");
	    }
	
	    float radius = LayoutMath.distance(center.x, pt1.x, center.y, pt1.y);
	    float angle1 = LayoutMath.angle(center.x, center.y, pt1.x, pt1.y);
	    float angle2 = LayoutMath.angle(center.x, center.y, pt2.x, pt2.y);
	
	    // The outline runs from the center to pt2, along the arc, then from pt1 back to the
	    // center; the angles are adjusted the same way as in strokeArcByPoints.
	    aspose.pcl.document.LineSegment line1 = new aspose.pcl.document.LineSegment(new float[] { center.x, center.y, pt2.x, pt2.y});
	    aspose.pcl.document.LineSegment line2 = new aspose.pcl.document.LineSegment(new float[] { pt1.x, pt1.y, center.x, center.y});
	
	    if (angle2 < 0)
	    {
	        angle2 += 360;
	    }
	
	    if (angle1 < 0)
	    {
	        angle1 += 360;
	    }
	
	    if (angle1 < angle2)
	    {
	        angle1 += 360;
	    }
	
	    aspose.pcl.document.Arc arc = new aspose.pcl.document.Arc(center.x, center.y, radius, angle2, angle1);	    
	    aspose.pcl.document.Path path = new aspose.pcl.document.Path();
	    path.segments.add(line1);
	    path.segments.add(arc);
	    path.segments.add(line2);
	    
	    if (straight)
	    {
	        this.addGraphic(path);
            this.position.x = (rect.x);
            this.position.y = (rect.y);
	    }
	    else
	    {
	        this.addDetached(path);
	    }
	}
		
	@Override
	public final void setMode(int mode)
	{
		this.graphicsState = ((aspose.pcl.composer.Pcl6PdfComposer)this.composer).getGraphicsState();
		// unitY is negated so the y axis flips: scale2 0.24 with scaleX and scaleY 1 gives unitX
		// 0.24 and unitY -0.24.
		this.unitX = ((PclLogicalPage)this.composer.getCurrentLogicalPage()).getScale2() * this.graphicsState.transform.scaleX;
		this.unitY = -((PclLogicalPage)this.composer.getCurrentLogicalPage()).getScale2() * this.graphicsState.transform.scaleY;
        this.setLineWidth(this.composer.getCurrentLogicalPage().getDefaults().getLineWidth());
        this.setFontSize(this.composer.getCurrentLogicalPage().getDefaults().getFontSize());
        this.style = this.graphicsState.transform.rotation;
        // pointList is emptied so it holds only the Shape2 created here.
        this.pointList.clear();
        this.source = new aspose.pcl.document.Shape2(this.width, this.height);
        // The origin offset is scaled into output units and y is measured down from height because
        // unitY is negative: height 792, offset.y 100 and unitY -0.24 give 768.
        this.source.style.shadowOffset = 0 + this.graphicsState.transform.offset.x * this.unitX;
        this.source.style.shadowBlur = this.height + this.graphicsState.transform.offset.y * this.unitY;
        this.source.style.opacity = this.style;
        this.source.style.horizontalScale = this.unitX;
        this.source.style.verticalScale = this.unitY;   
        // A brush is taken only when graphicsOptions has segments or pathSegments.
        if (this.graphicsState.graphicsOptions != null)
        {
            if (this.graphicsState.graphicsOptions.segments.size() > 0 || this.graphicsState.graphicsOptions.pathSegments.size() > 0)
            {
                this.source.brush = this.graphicsState.graphicsOptions;
            }
        }
        
        this.pointList.add(this.source);
        this.initialized = true;
	}
	
	@Override
	public final List<aspose.pcl.document.Shape2> getPointList()
	{
	    // Clearing the flag makes the next drawing call run setMode, which replaces the list's
	    // contents with a new Shape2.
	    this.initialized = false;	    
	    return super.getPointList();
	}

	public final void restoreGraphicsState(FontInfo2 fs)
	{
	    // Sets fs's colours, render mode and character spacing from the current graphics state.
	    this.applyFillStyle(fs);
	}
	
	@Override
	public final void setPosition(Point2D.Float pos)
	{
	    // The given object itself is kept, so methods that assign position.x and position.y write
	    // into the caller's point until one of them replaces position.
	    this.position = pos;
	}
	
	private void appendElement(Element2 el)
    {
        this.graphicsState = ((Pcl6PdfComposer)this.composer).getGraphicsState();
        el.lineStyle.lineWidth = this.graphicsState.miterLimit / Math.abs(this.scaleX);
        el.lineStyle.capStyle = this.graphicsState.lineCap;
        el.lineStyle.joinStyle = this.graphicsState.lineJoin;
        el.lineStyle.miterLimit = (int)this.graphicsState.lineWidth;
	    // The line stays invisible unless a background colour is set.
	    el.lineStyle.visible = false;
	    if (this.graphicsState.dashStyle != null)
	    {
	        float[] da = this.graphicsState.dashStyle.computeDashArray(1, 1);
	        el.lineStyle.dashArray = da;
	    }
	    // A foreground colour marks the style closed and sets its shadowColor and fill rule; if a
	    // background colour and fill also exist, the fill takes the background colour.
	    if (this.graphicsState.foregroundColor != null)
	    {
	        el.lineStyle.closed = true;
	        if (this.graphicsState.backgroundColor != null && this.fill != null)
	        {
	            this.fill.setColor(this.graphicsState.backgroundColor);
	        }
	        el.lineStyle.shadowColor = this.graphicsState.foregroundColor;
	        
	        if (this.graphicsState.clipRule != null)
	        {
	            el.lineStyle.fillRule = this.graphicsState.clipRule.name();
	        }
	    }
	    if (this.graphicsState.backgroundColor != null)
	    {
	        el.lineStyle.visible = true;
	        el.lineStyle.color = this.graphicsState.backgroundColor;
	    }
    }
	
	@Override	
	protected final void applyFillStyle(FontInfo2 f)
	{
	    this.graphicsState = ((Pcl6PdfComposer)this.composer).getGraphicsState();
	    f.setFillColor(this.graphicsState.foregroundColor);
	    f.setStrokeColor(this.graphicsState.backgroundColor);
	    // Render mode follows which colours are set: foreground only fills, background only
	    // strokes, both fill and stroke, and neither makes the text invisible.
	    if (this.graphicsState.foregroundColor != null && this.graphicsState.backgroundColor == null)
	    {
	        f.setRenderMode(TextRenderMode.FILL);
	    }
	    else if (this.graphicsState.foregroundColor == null && this.graphicsState.backgroundColor != null)
	    {
	        f.setRenderMode(TextRenderMode.STROKE);
	    }
	    else if (this.graphicsState.foregroundColor != null && this.graphicsState.backgroundColor != null)
	    {
	        f.setRenderMode(TextRenderMode.FILL_STROKE);
	    }
	    else
	    {
	        f.setRenderMode(TextRenderMode.INVISIBLE);
	    }
	        
	    // A zero factor leaves spacing as it is; otherwise spacing 2 with factor 1.5 and unitX
	    // 0.24 becomes 0.72.
	    if (this.graphicsState.charSpacingFactor != 0)
	    {
	        f.setCharSpacing(f.getCharSpacing() * this.graphicsState.charSpacingFactor * this.unitX);
	    }
	}
	
	private void addGraphic(aspose.pcl.document.Page p)
	{
		// The shape waits in blocks for flushGroups, and the path is marked closed.
		this.blocks.add(p);
        this.closed = true;
	}

	private void addDetached(aspose.pcl.document.Page p)
    {
		// Pending path elements are discarded before the shape is styled and added to the Shape2
		// directly, bypassing blocks and renderOptions.
		this.pathPoints.clear();
		this.appendElement((Element2)p);
		this.source.segments.add(p);
    }
}
