/*
 * Builds a linear gradient paint from two colors plus either two endpoints or a rectangle and
 * angle, and optional blend data. The constructors all reach setEndpoints or setRectangle, which
 * call reset, store the colors, normalize the rectangle, fix the angle and a horizontal start/end
 * segment on the rectangle's top edge, then run updateTransform to turn that segment by the angle
 * through the brush transform held in Brush3. The color-blend and preset-blend setters, including
 * the triangular and sigma shapes, only record stops and focus values. createPaint later reads the
 * stored colors, stops, focus and cycle settings into a GradientPaint kept in cachedPaint, which
 * several setters and the constructors set back to null.
 */
package com.aspose.slides.drawing.geometry;

import com.aspose.slides.internal.drawing.ArgumentNullException;
import com.aspose.slides.arrays.ArgumentOutOfRangeException2;
import com.aspose.slides.arrays.ArrayHelper2;
import com.aspose.slides.internal.drawing.InvalidDataException;
import com.aspose.slides.internal.drawing.OutOfMemoryException;
import com.aspose.slides.internal.drawing.drawing.ArgumentOutOfRangeException;
import com.aspose.slides.drawing.render.Brush3;
import com.aspose.slides.drawing.render.Color2;
import com.aspose.slides.drawing.render.IntPoint;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.geometry.path.CycleMethod;
import com.aspose.slides.internal.imaging.drawing.imaging.GradientPaint;
import com.aspose.slides.geometry.path.MatrixUtils;
import com.aspose.slides.geometry.path.PointHolder;
import lombok.SneakyThrows;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Holds the gradient state; the transform itself lives in the Brush3 base and is reached through
 * getTransform and setTransform.
 */
public final class LinearGradientBrush extends Brush3 {
    /**
     * Explicit stops: getSamples gives positions and getItems gives colors; createPaint uses them
     * only while hasColorBlend is true.
     */
    private SampleSet colorBlend;
    /**
     * Preset stops: getSecond holds positions and getFirst holds factors between 0 and 1, which
     * createPaint turns into colors between startColor and endColor.
     */
    private SampleBuffer presetBlend;

    private boolean gammaCorrection;

    /**
     * Cycle selector; 4 makes createPaint use NO_CYCLE unless fillRotated is set, and any other
     * value gives REPEAT.
     */
    int wrapMode;
    /**
     * Gradient bounds; setEndpoints keeps width and height non-negative by moving the origin and
     * recording flips instead.
     */
    private RectangleF rectangle = new RectangleF();

    /**
     * When true, updateTransform replaces the rotate-and-scale transform with one built from three
     * corner points.
     */
    private boolean angleScalable = false;
    private boolean hasColorBlend = false;
    private boolean hasPresetBlend = false;

    private static final double DEFAULT_ANGLE = 45;

    /**
     * Gradient direction in degrees, measured by updateTransform from the positive x axis.
     */
    private double angle = DEFAULT_ANGLE;
    /**
     * Once set through setRotated it stays set and forces REFLECT cycling in createPaint.
     */
    private boolean fillRotated = false;
    /**
     * Start and end are always set to the rectangle's top-left and top-right corners; the brush
     * transform supplies the actual direction.
     */
    private PointF startPoint = new PointF(0, 0);
    private PointF endPoint = new PointF(0, 0);
    private Color2 startColor = new Color2();
    private Color2 endColor = new Color2();

    /**
     * Passed straight to GradientPaint; the triangular and sigma setters store focus and scale
     * here, and createPaint resets both to 1 when it uses explicit or preset stops.
     */
    float focusX = 1;
    float focusY = 1;

    /**
     * Default result is two stops at 0 and 1 with startColor and endColor; explicit stops take
     * precedence over preset stops, and the built paint is kept in cachedPaint.
     */
    protected Paint createPaint() {
        float[] startArray = new float[] { 0, 1 };
        // Each component is masked with 0xff so only its low eight bits reach the Color
        // constructor, which takes values from 0 to 255.
        Color[] endArray = new Color[] {new Color(startColor.getR() & (int) 0xff, startColor.getG() & (int) 0xff, startColor.getB() & (int) 0xff, startColor.getA() & (int) 0xff),new Color(endColor.getR() & (int) 0xff, endColor.getG() & (int) 0xff, endColor.getB() & (int) 0xff, endColor.getA() & (int) 0xff)};
        // Needs at least one color item; positions are copied from getSamples and colors from
        // getItems, one stop per entry of each array.
        if (hasColorBlend && colorBlend.getItems() != null && colorBlend.getItems().length > 0) {
            startArray = new float[colorBlend.getSamples().length];
            endArray = new Color[colorBlend.getItems().length];
            for (int i = 0; i < colorBlend.getSamples().length; i++)
                startArray[i] = colorBlend.getSamples()[i];
            for (int i = 0; i < colorBlend.getItems().length; i++) {
                Color2 itemColor = colorBlend.getItems()[i];
                endArray[i] = new Color(itemColor.getR() & (int) 0xff, itemColor.getG() & (int) 0xff, itemColor.getB() & (int) 0xff, itemColor.getA() & (int) 0xff);
            }
            focusX = 1;
            focusY = 1;
            // Clearing the flag means a preset blend is ignored by later calls until
            // setPresetBlend is called again.
            hasPresetBlend = false;
        } else if (hasPresetBlend && getPresetBlend() != null && getPresetBlend().getFirst().length > 2) {
            startArray = new float[getPresetBlend().getSecond().length];
            endArray = new Color[getPresetBlend().getFirst().length];
            for (int i = 0; i < getPresetBlend().getSecond().length; i++) {
                startArray[i] = getPresetBlend().getSecond()[i];
            }
            // alternates between interpolating from the start color and back from the end color, beginning with the end color
            boolean flag = false;
            // Per-channel difference end minus start, each channel masked to 0..255 first.
            float deltaA = (float) (endColor.getA() & (int) 0xff) - (float) (startColor.getA() & (int) 0xff);
            float deltaR = (float) (endColor.getR() & (int) 0xff) - (float) (startColor.getR() & (int) 0xff);
            float deltaG = (float) (endColor.getG() & (int) 0xff) - (float) (startColor.getG() & (int) 0xff);
            float deltaB = (float) (endColor.getB() & (int) 0xff) - (float) (startColor.getB() & (int) 0xff);
            for (int i = 0; i < getPresetBlend().getFirst().length; i++) {
                float percent = getPresetBlend().getFirst()[i];
                try {
                    // Both branches equal start + delta * percent algebraically; e.g. start alpha
                    // 0, end alpha 255, percent 0.5 gives 255 - 127.5 or 0 + 127.5, and both
                    // truncate to 127.
                    int a = flag ? (int) ((float) (startColor.getA() & (int) 0xff) + (deltaA * percent)) : (int) ((float) (endColor.getA() & (int) 0xff) - (deltaA * (1 - percent)));
                    int r = flag ? (int)((float)(startColor.getR() & (int)0xff) + (deltaR * percent)) : (int)((float)(endColor.getR() & (int)0xff) - (deltaR * (1 - percent)));
                    int g = flag ? (int)((float)(startColor.getG() & (int)0xff) + (deltaG * percent)) : (int)((float)(endColor.getG() & (int)0xff) - (deltaG * (1 - percent)));
                    int b = flag ? (int)((float)(startColor.getB() & (int)0xff) + (deltaB * percent)) : (int)((float)(endColor.getB() & (int)0xff) - (deltaB * (1 - percent)));
                    endArray[i] = Color2.fromArgbComponents(a, r, g, b).toAwtColor();
                } catch (Exception ignored) {
                }
                flag = !flag;
            }
            focusX = 1;
            focusY = 1;
        }
        // REPEAT is the default; fillRotated wins over wrapMode, so a rotated fill reflects even
        // when wrapMode is 4.
        CycleMethod cm = CycleMethod.REPEAT;

        if (fillRotated) {
            cm = CycleMethod.REFLECT;
        } else if (wrapMode == 4) {
            cm = CycleMethod.NO_CYCLE;
        }
        // The gradient line runs from startPoint to endPoint in brush space, before the brush
        // transform is applied.
        cachedPaint = new GradientPaint(startPoint.getX(), startPoint.getY(),
                                endPoint.getX(), endPoint.getY(), startArray, endArray, cm,
                                focusX, focusY);
        return cachedPaint;
    }

    /**
     * Has no reset path in this class; reset and the constructors leave fillRotated as it is.
     */
    void setRotated() {
        fillRotated = true;
    }    private void initPresetBlend()
    {
        // One stop at position 0 with factor 1, which createPaint ignores because it needs more
        // than two factors.
        this.presetBlend = new SampleBuffer(1);
        this.presetBlend.assignFirst( new float[] {1}  );
        this.presetBlend.assignSecond( new float[] {0}  );
    }
    
    /**
     * Maps mode 0 to 0°, 1 to 90°, 2 to 45° and 3 to 135°; the public constructors reject modes
     * outside 0..3 before calling this.
     */
    private double angleForMode( int linearGradientMode )
    {
        switch ( linearGradientMode )
        {
            case 1: return 90;
            case 2: return 45;
            case 3: return 135;
            default:          return 0;
        }
    }
    
    /**
     * Sets the transform to identity and restores the default angle, rectangle, wrap mode and
     * empty blends; colors, points, focus values and the hasColorBlend and hasPresetBlend flags
     * are left unchanged.
     */
    private void reset()
    {			
        this.wrapMode = 0;
        this.setTransform( new Matrix() );
        this.rectangle = new RectangleF();
        this.gammaCorrection = false;
        this.angle = DEFAULT_ANGLE;
        this.angleScalable = false;
        this.colorBlend = new SampleSet(0);
        this.initPresetBlend();
    }
    

    /**
     * Composes an angle rotation and a covering scale about the rectangle center onto the current
     * brush transform, so calling it twice without reset would stack the rotations.
     */
    private void updateTransform()
    {
        // compute the transformation to position the gradient appropriately
        Point2D [] points = { new Point2D.Double(0, 0), new Point2D.Double(0, 0), new Point2D.Double(0, 0) };
        // Reads the current rectangle, so callers must store it first, as setEndpoints and
        // setRectangle do.
        Rectangle2D rect = new Rectangle2D.Double( (double)this.getRectangle().getX(),
                                                   (double)this.getRectangle().getY(), 
                                                   (double)this.getRectangle().getWidth(),
                                                   (double)this.getRectangle().getHeight() );

        // transform to the angle
        double angleRad = java.lang.Math.toRadians( angle );
        double cos = java.lang.Math.cos( angleRad );
        double sin = java.lang.Math.sin( angleRad );
        double absCos = java.lang.Math.abs( cos );
        double absSin = java.lang.Math.abs( sin );
        double centerX = rect.getX() + rect.getWidth() / 2;
        double centerY = rect.getY() + rect.getHeight() / 2;
        // compute scale necessary to allow angle to take full rect into account
        double scaleX = ( absCos * rect.getWidth() + absSin * rect.getHeight() ) / rect.getWidth();
        double scaleY = ( absCos * rect.getHeight() + absSin * rect.getWidth() ) / rect.getHeight();
        // first transform in order to position the gradient center exactly at centre of rect
        AffineTransform aff = this.getTransform().toAffineTransform();
        aff.translate( centerX, centerY );
        aff.rotate( angleRad );
        aff.scale( scaleX, scaleY );
        aff.translate( -centerX, -centerY );

        this.setTransform( new Matrix( aff) );
        
        // if the angle can be scaled to the rect then find the correct endpoint
        if ( !angleScalable || MatrixUtils.isNearZero( cos ) || MatrixUtils.isNearZero( sin ) ) return; 

        AffineTransform affine = aff;

        // Compute and set the endpoint. Point is on line perpendicular to angle and intersecting point 0 (top left of rect)
        // 2 lines intersect => gradient endpoint
        double x = rect.getX() + rect.getWidth();
        double y = rect.getY() + rect.getHeight();

        points[0].setLocation( rect.getX(), rect.getY() ); //top left
        points[1].setLocation( x, rect.getY() ); //top right
        points[2].setLocation( rect.getX(), y ); //bottom left
        MatrixUtils.transformPoints( affine, points ); //transform to relative coordinates for calculations


        // Each quadrant branch keeps one coordinate of each transformed corner and solves the
        // other from a line of slope a through a rectangle corner; e.g. 100x50 at 45° gives a =
        // -1/(2*1) = -0.5.
        if( sin>0 && cos>0 ){
            double a = -1/((rect.getWidth()/rect.getHeight())*Math.tan(angleRad ));
            points[0].setLocation(points[0].getX(),a*(points[0].getX()-rect.getX())+rect.getY());
            points[1].setLocation((points[1].getY()-y)/a+x,points[1].getY());
            points[2].setLocation((points[2].getY()-rect.getY())/a+rect.getX(),points[2].getY());
        } else if(sin>0 && cos<0){
            // Second quadrant shifts the angle by 90° before taking tan, and anchors the lines at
            // the bottom-right and top-left corners.
            double a = -1/((rect.getWidth()/rect.getHeight())*Math.tan(angleRad-Math.PI/2 ));
            points[0].setLocation((points[0].getY()-y)/a+x,points[0].getY());
            points[1].setLocation(points[1].getX(),a*(points[1].getX()-x)+y);
            points[2].setLocation(points[2].getX(),a*(points[2].getX()-rect.getX())+rect.getY());
        } else if(sin<0 && cos<0){
            // tan repeats every 180°, so the third quadrant uses the raw angle, like the first,
            // but with the anchor corners swapped.
            double a = -1/((rect.getWidth()/rect.getHeight())*Math.tan(angleRad ));
            points[0].setLocation(points[0].getX(),a*(points[0].getX()-x)+y);
            points[1].setLocation((points[1].getY()-rect.getY())/a+rect.getX(),points[1].getY());
            points[2].setLocation((points[2].getY()-y)/a+x,points[2].getY());
        } else {
            // Every remaining case, sin negative with cos positive, shifts the angle by 270°
            // before taking tan.
            double a = -1/((rect.getWidth()/rect.getHeight())*Math.tan(angleRad -3*(Math.PI/2)));
            points[0].setLocation((points[0].getY()-rect.getY())/a+rect.getX(),points[0].getY());
            points[1].setLocation(points[1].getX(),a*(points[1].getX()-rect.getX())+rect.getY());
            points[2].setLocation(points[2].getX(),a*(points[2].getX()-x)+y);
        }
        // Replaces the composed transform with one built from the untransformed rectangle and the
        // three adjusted points.
        this.setTransform( new Matrix( new RectangleF((float)rect.getX(), (float)rect.getY(), (float)rect.getWidth(), (float)rect.getHeight()),
                                       new PointF[]{ new PointF((float)points[0].getX(), (float)points[0].getY()), 
                                       new PointF((float)points[1].getX(), (float)points[1].getY()),
                                       new PointF((float)points[2].getX(), (float)points[2].getY()) }) );
    }

    /**
     * Converts integer points to float points; nothing else differs from setEndpoints.
     */
    private void setEndpointsFromStrokes( IntPoint point1, IntPoint point2, Color2 color1, Color2 color2, int wrapMode )
    {
        setEndpoints( point1.toPointF(), point2.toPointF(), color1, color2, wrapMode );
    }    private void setEndpoints( PointF point1, PointF point2, Color2 color1, Color2 color2, int wrapMode )
    {
        // Record whether point2 lies left of or above point1, so the angle can point back toward
        // it after the rectangle is normalized.
        boolean flipX = false;
        boolean flipY = false;
        
        if( ( point1 == null ) || ( point2 == null ) ) throw new ArgumentOutOfRangeException2( "Argument of 'point1' or 'point2' is invalid" );

        // reset runs before anything is stored, so the transform and blends of a previous setup
        // are discarded.
        this.reset();
        this.wrapMode = wrapMode;
        // Colors are rebuilt from their ARGB value so the brush does not keep the caller's
        // objects.
        this.startColor = Color2.fromArgb( color1.toArgb() );
        this.endColor = Color2.fromArgb( color2.toArgb() );
        this.angleScalable = false;
		
        // Example: point1 (10,20) and point2 (0,30) give width -10, so x = 0, width 10 and flipX;
        // height 10 gives atan(1) = 45°, and the flip makes it 135°.
        this.rectangle.setWidth( point2.getX() - point1.getX() );
        this.rectangle.setHeight( point2.getY() - point1.getY() );
        this.rectangle.setX( this.rectangle.getWidth() < 0 ? point2.getX() : point1.getX() );
        this.rectangle.setY( this.rectangle.getHeight() < 0 ? point2.getY() : point1.getY() );
        if( this.rectangle.getWidth() < 0 )
        {
            this.rectangle.setWidth( -this.rectangle.getWidth() );
            flipX = true;
        }
        if( this.rectangle.getHeight() < 0 )
        {
            this.rectangle.setHeight( -this.rectangle.getHeight() );
            flipY = true;
        }
        // A horizontal pair becomes a square centered on the line; e.g. (0,0) to (100,0) gives
        // rectangle (0,-50,100,100) and angle 0, or 180 when flipped.
        if( this.rectangle.getHeight() == 0 ) 
        { 
            this.rectangle.setHeight( this.rectangle.getWidth() );
            this.rectangle.setY( this.rectangle.getY() - ( this.rectangle.getHeight() / 2) );
            this.angle = flipX ? 180 : 0;
        }
        else if( this.rectangle.getWidth() == 0 )
        {
            this.rectangle.setWidth( this.rectangle.getHeight() );
            this.rectangle.setX( this.rectangle.getX() - ( this.rectangle.getWidth() / 2) );
            this.angle = flipY ? 270 : 90;
        }
        else
        {
            // Base angle is the diagonal's slope in the first quadrant; flips mirror it across the
            // y axis (180 - p) and then the x axis (360 - p).
            double p = Math.toDegrees( Math.atan( this.rectangle.getHeight() / this.rectangle.getWidth() ) );
            if( flipX ) p = 180 - p;
            if( flipY ) p = 360 - p;
            this.angle = p;
        }
        // set start/end points
        this.startPoint.setX( this.rectangle.getX() );
        this.startPoint.setY( this.rectangle.getY() );
        this.endPoint.setX( this.rectangle.getX() + this.rectangle.getWidth() );
        this.endPoint.setY( this.rectangle.getY() );		
        this.updateTransform();
    }    private void setRectangle( RectangleF rect, Color2 color1, Color2 color2, double angle, boolean isAngleScalable, int wrapMode )
    {
        this.reset(); 
        this.wrapMode = wrapMode;
        this.startColor = Color2.fromArgb( color1.toArgb() );
        this.endColor = Color2.fromArgb( color2.toArgb() );
        this.angle = angle % 360; 
        this.angleScalable = isAngleScalable;
        this.startPoint.setX(rect.getX());
        this.startPoint.setY(rect.getY());
        this.endPoint.setX(rect.getX() + rect.getWidth());
        this.endPoint.setY(rect.getY());
        this.rectangle = rect.copy();
        this.updateTransform();
    }    // throws exception if width or height of rectangle is 0
    /**
     * Negative widths or heights pass this check; only exactly zero is rejected.
     */
    private void checkRectangle( RectangleF rectangleF )
    {
       if( ( rectangleF.getWidth() == 0) || ( rectangleF.getHeight() == 0) ) 
           throw new ArgumentOutOfRangeException2("rectangle cannot have width or height equal to 0");
    }    private LinearGradientBrush(PointHolder point1, PointHolder point2, Color2 color1, Color2 color2)
    {
        // Each candidate conversion is tried in turn and the first pair whose two points differ is
        // used; if all coincide, the float points are passed on as they are.
        IntPoint p1 = PointHolder.convertToIntPointForced(point1);
        IntPoint p2 = PointHolder.convertToIntPointForced(point2);


        IntPoint ip1 = PointHolder.convertToIntPoint(point1);
        IntPoint ip2 = PointHolder.convertToIntPoint(point2);

        if( !p1.equals(p2)){
           this.setEndpointsFromStrokes(p1, p2, color1.copy(), color2.copy(), 0);
        }else if(!ip1.equals(ip2)){
            this.setEndpointsFromStrokes(ip1, ip2, color1.copy(), color2.copy(), 0);
        }else {
            this.setEndpoints(PointHolder.convertToPoint(point1), PointHolder.convertToPoint(point2), color1.copy(), color2.copy(), 0);
        }
        // Forces createPaint to build a fresh paint on first use.
        cachedPaint = null;
    }    public  LinearGradientBrush(IntPoint point1, IntPoint point2, Color2 color1, Color2 color2)
    {
        // Colors are copied here and copied again inside the delegated constructor, so the
        // caller's objects are never stored.
        this(PointHolder.fromIntPoint( point1 ), PointHolder.fromIntPoint( point2 ), color1.copy(), color2.copy() );
    }    public  LinearGradientBrush( PointF point1, PointF point2, Color2 color1, Color2 color2)
    {
        this(PointHolder.fromPoint( point1 ), PointHolder.fromPoint( point2 ), color1.copy(), color2.copy() );
    }

    /**
     * Delegates with angleScalable false, so the plain rotate-and-scale transform is used.
     */
    public  LinearGradientBrush( IntRect rectangle, Color2 color1,
                                 Color2 color2,float angle)
    {
         this( rectangle, color1.copy(), color2.copy(), angle, false );
    }    public  LinearGradientBrush( RectangleF rect, Color2 color1,
                                 Color2 color2,float angle)
    {
        this( rect, color1.copy(), color2.copy(), angle, false );
    }    public  LinearGradientBrush( IntRect rectangle, Color2 color1,
                                 Color2 color2,
                                 float angle,
                                 boolean isAngleScalable )
    {			
         // The field is also assigned here, though setRectangle calls reset and then stores a copy
         // of rect.
         RectangleF rect = RectangleF.fromRect( rectangle );
         this.checkRectangle(rect);  			
         this.rectangle = rect;
         this.setRectangle(rect, color1, color2, angle, isAngleScalable, 0);
    }    public  LinearGradientBrush( RectangleF rectangle, Color2 startColor,
                                 Color2 endColor,
                                 float angle,
                                 boolean isAngleScalable )
    {
        // Unlike the IntRect form, the rectangle is passed without copying, but setRectangle
        // stores its own copy.
        this.checkRectangle( rectangle );
        this.setRectangle( rectangle, startColor, endColor, angle, isAngleScalable, 0);			
    }    public  LinearGradientBrush( IntRect rect, Color2 color1,
                                 Color2 color2,
        int linearGradientMode )
    {
        // Only modes 0 to 3 are accepted, matching the cases in angleForMode.
        if( ( linearGradientMode < 0 ) || ( linearGradientMode > 3 ) ) throw new ArgumentOutOfRangeException("linearGradientMode"); 
        this.checkRectangle( RectangleF.fromRect(rect) );
        this.rectangle = RectangleF.fromRect(rect);
        this.setRectangle( this.rectangle, color1.copy(), color2.copy(), this.angleForMode( linearGradientMode), false, 0);
    }    public  LinearGradientBrush(
        RectangleF rect,
        Color2 color1,
        Color2 color2,
         int linearGradientMode )
    {
        if( ( linearGradientMode < 0 ) || ( linearGradientMode > 3 ) ) throw new ArgumentOutOfRangeException("linearGradientMode"); 
        this.checkRectangle( rect );
        // The copied rectangle and the mode's angle go through the same setRectangle path as the
        // angle constructors.
        this.setRectangle( rect.copy(), color1.copy(), color2.copy(), this.angleForMode( linearGradientMode), false, 0 );
    }    private GradientPaint cachedPaint = null;

    /**
     * Returns the two ends of a centered horizontal segment rotated by angle degrees about the box
     * center; e.g. a 100x50 box at 90° gives length 0*100 + 1*50 = 50, so the ends sit 25 above
     * and below the center. Brush state is not changed.
     */
    PointF[] computeAngledPoints(float fromX, float fromY, float toX, float toY,
            float angle) {
        float width = toX - fromX;
        float height = toY - fromY;
        PointF center = new PointF(fromX + width / 2, fromY + height / 2);

        float rWidth = (width * (float) Math.abs(Math.cos(angle * Math.PI / 180)) + height
                * (float) Math.abs(Math.sin(angle * Math.PI / 180)));
                PointF[] points = {
                        new PointF(center.getX() - rWidth / 2, center.getY()),
                new PointF(center.getX() + rWidth / 2, center.getY()) };
        Matrix transform = new Matrix();
        transform.rotateAt(angle, center.copy());
        transform.transformPoints(points);
        return points;
    }

    /**
     * Unlike computeAngledPoints, this also sets the brush transform to the rotation it used.
     */
    PointF[] computePoints(float fromX, float fromY, float toX, float toY, boolean negative) {
        float width = toX - fromX;
        float height = toY - fromY;
        PointF center = new PointF(fromX + width / 2, fromY + height / 2);

        // atan2 takes width first, so the angle is measured from the y axis; e.g. width = height =
        // 10 gives π/4 and rWidth = 10 * cos(π/4) ≈ 7.07.
        float angle = (float) java.lang.Math.atan2(width, height);
        float rWidth = (width * (float) java.lang.Math.cos(angle));
        // Without negative the rotation goes the other way; the radians are converted to degrees
        // for rotateAt.
        if (!negative){angle = -angle;}
        PointF[] points = {
                new PointF(center.getX() - rWidth,
                        center.getY()),
                new PointF(center.getX() + rWidth, center.getY()) };
        Matrix transform = new Matrix();
        transform.rotateAt(angle*(float)(180/java.lang.Math.PI), center.copy());
        transform.transformPoints(points);
        setTransform(transform);
        return points;
    }

    /**
     * Returns null while a color blend is set; the shape setters clear hasColorBlend before
     * calling this, so they always get the buffer.
     */
    public SampleBuffer getPresetBlend() {
        if (hasColorBlend) {
            return null;
        }
        return presetBlend;
    } public void setPresetBlend( SampleBuffer value)
    {
        if( value == null )throw new InvalidDataException("Value of 'value' cannot be null");
        this.hasPresetBlend = true;
        this.presetBlend = value;
    }    public boolean getGammaCorrection()
    {
        return this.gammaCorrection;
    }    public void setGammaCorrection( boolean value)
    {
        this.gammaCorrection = value;
    }    public SampleSet getColorBlend() 
    {
        // Throws until setColorBlend has been called at least once.
        if( !this.hasColorBlend ) throw new ArgumentOutOfRangeException2( "Property must be set to a valid ColorBlend object to use interpolation colors. ColorBlend objects must be constructed with the same number of positions and color values. Positions must be between 0.0 and 1.0, 1.0 indicating the last element in the array." );
        return this.colorBlend;
    }    public void setColorBlend( SampleSet value)
    {
        if( value == null ) throw new ArgumentNullException( "ColorBlend" );
        if( value.getItems() == null || value.getItems().length == 0 ) throw new ArgumentOutOfRangeException2( "ColorBlend" );
        this.hasColorBlend = true;
        this.colorBlend  = value;
        this.colorBlend.getItems()[0].copyTo(this.startColor);
        value.getItems()[value.getItems().length - 1].copyTo(this.endColor);
        cachedPaint = null;
    }    public Color2[] getLinearColors() 
    {
        // Returns new objects filled by copyTo, so changing them does not affect the brush.
        Color2[] colors = (Color2[]) ArrayHelper2.createArray(Color2.class, 2);
        this.startColor.copyTo(colors[0]);
        this.endColor.copyTo(colors[1]);
        return colors;
    }    public void setLinearColors( Color2[] value)
    {
        // Only the first two entries are read; an array with fewer than two throws
        // ArrayIndexOutOfBoundsException.
        if( value == null ) throw new ArgumentNullException("colors");
        this.startColor = Color2.fromArgb( value[0].toArgb() );
        this.endColor = Color2.fromArgb( value[1].toArgb() );
        cachedPaint = null;
    }    public RectangleF getRectangle()
    {
        return this.rectangle;
    }

    public Matrix getTransform()
    {
        // Transform storage belongs to Brush3; these methods just forward to it.
        return super.getBrushTransform( );
    }    public void setTransform( Matrix value)
    {
		super.setBrushTransform(value);
    }    public int getWrapMode()
    {
        return this.wrapMode;
    }    public void setWrapMode(int value)
    {
        // Accepts 0 to 3; 4 is rejected with its own exception before the general range check.
        if( value == 4 ) throw new ArgumentOutOfRangeException2("Argument 'value' is invalid");
        if( ( value < 0 ) || ( value > 4 ) ) throw new ArgumentOutOfRangeException("value");
        this.wrapMode = value;
    }    public void multiplyTransform( Matrix matrix)
    {
        // Order 0 is passed when the caller gives none; the same holds for the scale and translate
        // overloads below.
        super.multiplyBrushTransform( matrix, 0 );
    }    public void multiplyTransform( Matrix matrix, int order )
    {
         super.multiplyBrushTransform( matrix, order );
    }    public void resetTransform()
    {
         super.resetBrushTransform();
    }    public void scaleTransform( float scaleX)
    {
         super.scaleBrushTransform( scaleX, 0 );
    }    public void scaleTransform( float scaleX, int order )
    {
		super.scaleBrushTransform( scaleX, order );
    }    public void translateTransform( float dx, float dy)
    {
		super.translateBrushTransform( dx, dy, 0 );			
    }    public void translateTransform( float dx, float dy, int order )
    {
		super.translateBrushTransform( dx, dy, order );
    }
    /**
     * Triangular blend that peaks at full strength at the focus.
     */
    public void setTriangularBlend( float factor )
    {
        this.setTriangularBlendPreset( factor, 1f );
    }    
    /**
     * Writes 2 or 3 stops into the preset buffer; e.g. focus 0.3, scale 0.8 gives positions [0,
     * 0.3, 1] and factors [0, 0.8, 0], while focus 0 gives positions [0, 1] with factors [scale,
     * 0].
     */
    private boolean setTriangularShape( float focus, float scale )
    {
        this.focusX = focus;
        this.focusY = scale;
        this.hasColorBlend = false;

        float[] samples = null;
        float[] breaks = null;
        int size = 3;

        if( ( focus == 0 ) || ( focus == 1 ) ) size = 2;

        // Arrays are replaced only when their length differs; otherwise the existing ones are
        // overwritten in place.
        if (this.getPresetBlend().getSecond().length != size)
        {
            samples = new float[size];		
            if (samples == null) throw new OutOfMemoryException();
            breaks = new float[size];		
            if( breaks == null ) throw new OutOfMemoryException();		
            if( this.getPresetBlend().getSecond().length != 0 ) { this.getPresetBlend().assignFirst(null);this.getPresetBlend().assignSecond(null); }
            
            this.getPresetBlend().assignFirst(samples);
            this.getPresetBlend().assignSecond(breaks);
            
        }
        // Any explicit stops are dropped so the preset shape is what remains.
        if( this.colorBlend.getItems().length != 0 )
        {
            this.colorBlend.setItems(null);
            this.colorBlend.setSamples(null);
        }
        if( focus == 0 ) 
        {
            this.getPresetBlend().getSecond()[0] = focus;
            this.getPresetBlend().getFirst()[0] = scale;
            this.getPresetBlend().getSecond()[1] = 1;
            this.getPresetBlend().getFirst()[1] = 0;			
        }
        else if( focus == 1 )
        {
            this.getPresetBlend().getSecond()[0] = 0;
            this.getPresetBlend().getFirst()[0] = 0;
            this.getPresetBlend().getSecond()[1] = focus;
            this.getPresetBlend().getFirst()[1] = scale;
        } else
        {
            this.getPresetBlend().getSecond()[0] = 0;
            this.getPresetBlend().getFirst()[0] = 0;
            this.getPresetBlend().getSecond()[1] = focus;
            this.getPresetBlend().getFirst()[1] = scale;
            this.getPresetBlend().getSecond()[2] = 1;
            this.getPresetBlend().getFirst()[2] = 0;
        }
        return true;
    }    public void setTriangularBlendPreset( float focus, float scale)
    {
    	// Both values must lie in 0..1; the flag is cleared before the shape is stored and the
    	// cached paint is dropped afterwards.
    	if(( focus < 0 ) || ( focus > 1 ) || ( scale < 0 ) || ( scale > 1 )) throw new ArgumentOutOfRangeException2( "Parameter is invalid" );
        this.hasPresetBlend = false;
        this.setTriangularShape( focus, scale );
        cachedPaint = null;
    }    public void setSigmaBlend( float focus )
    {
        // Sigma blend that peaks at full strength at the focus.
        this.setSigmaBlendPreset( focus, 1 );
    }    public void setSigmaBlendPreset( float focus, float scale)
    {
    	// Same range rules and order of steps as setTriangularBlendPreset, but with the
    	// bell-shaped sigma curve.
    	if(( focus < 0 ) || ( focus > 1 ) || ( scale < 0 ) || ( scale > 1 )) throw new ArgumentOutOfRangeException2( "Parameter is invalid" );
        this.hasPresetBlend = false;
        this.setSigmaShape( focus, scale );
        cachedPaint = null;
    }    public void setBlendFactors( float focus, float scale)
    {
		// Blend factor storage belongs to Brush3; both methods just forward to it.
		super.setBrushBlendFactors( focus, scale );
    }    public void setBlendFactorsAt( float focus, float scale, int order)
    {
		super.setBrushBlendFactorsAt( focus, scale, order );
    }

    @SneakyThrows
    public Object deepClone() {
        LinearGradientBrush brush = (LinearGradientBrush) super.shallowCopy();

        if (brush.cachedPaint != null)
            brush.cachedPaint = null;

        if( this.colorBlend != null )
        {
            // Array clone copies the array itself; the Color2 objects inside are still shared
            // between the two brushes.
            brush.colorBlend = new SampleSet();
            
            // the color blend's items and samples might both be null
            
            if(this.colorBlend.getItems() != null)
                brush.colorBlend.setItems( (Color2[])this.colorBlend.getItems().clone() );
            
            if(this.colorBlend.getSamples() != null)
                brush.colorBlend.setSamples( (float[])this.colorBlend.getSamples().clone() );
        }
        if( this.presetBlend != null )
        {
            brush.presetBlend = new SampleBuffer();
            if( this.presetBlend.getFirst() != null ) brush.presetBlend.assignFirst((float[])this.presetBlend.getFirst().clone() );
            if( this.presetBlend.getSecond() != null ) brush.presetBlend.assignSecond((float[])this.presetBlend.getSecond().clone() );
        }
        // setLinearColors rebuilds both colors from ARGB and also clears the clone's cached paint.
        brush.setLinearColors( (Color2[])this.getLinearColors().clone() );
        brush.angle = this.angle;
        brush.angleScalable = this.angleScalable;
        brush.rectangle = this.rectangle.copy();
        brush.hasColorBlend = this.hasColorBlend;
        brush.focusX = this.focusX;
        brush.focusY = this.focusY;
        brush.gammaCorrection = this.gammaCorrection;
        brush.wrapMode = this.wrapMode;
        brush.startPoint = this.startPoint.copy();
        brush.endPoint = this.endPoint.copy();

        return brush;
    }

    /**
     * Evaluates the first six terms of the Taylor series of the error function at x = (n - mu) /
     * (sig * √2); e.g. n equal to mu gives x = 0 and a result of 0.
     */
    private float gaussianInverse(float n, float sig, float mu)
    {
        float alpha = (float)(2.0 / Math.sqrt(Math.PI));
        float x = (float)((n - mu) / sig / Math.sqrt(2));
        return alpha * (float)(x - Math.pow(x, 3) / 3 + Math.pow(x, 5) / 10 - Math.pow(x, 7) / 42 + Math.pow(x, 9) / 216 - Math.pow(x, 11) / 1320);
    }

    /**
     * Fills the preset buffer with a smooth curve made of 256 stops when focus is 0 or 1 and 511
     * otherwise, scaled so the factor reaches scale at the focus and 0 at the far ends.
     */
    private boolean setSigmaShape(float startCenter, float endCenter)
    {

        this.focusX = startCenter;
        this.focusY = endCenter;
        this.hasColorBlend = false;
        float[] samples = null;
        float[] breaks = null;
        float spread = 2;

        float sigma, mu, deltaN;
        // 511 = two halves of 255 steps each that share the stop at the focus.
        int size = 511;

        if ((startCenter == 0) || (startCenter == 1))
            size = 256;

        if (this.getPresetBlend().getSecond().length != size)
        {
            samples = new float[size];
            if (samples == null) throw new OutOfMemoryException();
            breaks = new float[size];
            if (breaks == null) throw new OutOfMemoryException();
            if (this.getPresetBlend().getSecond().length != 0) { this.getPresetBlend().assignFirst(null); this.getPresetBlend().assignSecond(null); }

            this.getPresetBlend().assignFirst(samples);
            this.getPresetBlend().assignSecond(breaks);

        }

        if (this.colorBlend.getItems().length != 0)
        {
            this.colorBlend.setItems(null);
            this.colorBlend.setSamples(null);
        }

        // Falling curve from scale at 0 to 0 at 1; yc and m shift and normalize it so n = 0 gives
        // exactly endCenter and n = 1 gives exactly 0.
        if (startCenter == 0)
        {
            spread = 2;
            sigma = (1 / spread);
            mu = (float)0.5;
            deltaN = (float)(1.0 / 255);
            float yc = (float)(0.5 * (1 - gaussianInverse(1, sigma, mu)));
            float m = (float)(0.5 * (1 - gaussianInverse(0, sigma, mu))) - yc;

            this.getPresetBlend().getSecond()[0] = startCenter;
            this.getPresetBlend().getFirst()[0] = endCenter;

            float currentN = deltaN;

            // Fills indices 1 to 254 in steps of 1/255; index 255 is the final stop set after the
            // loop.
            for (int i = 1; i < 255; i++)
            {
                this.getPresetBlend().getSecond()[i] = currentN;
                this.getPresetBlend().getFirst()[i] = (endCenter / m) * ((float)(0.5 * (1 - gaussianInverse(currentN, sigma, mu))) - yc);
                currentN += deltaN;
            }

            this.getPresetBlend().getSecond()[size - 1] = 1;
            this.getPresetBlend().getFirst()[size - 1] = 0;
        }
        else if (startCenter == 1)
        {
            // Rising mirror of the focus 0 case: yc and m make n = 0 give 0 and n = 1 give
            // endCenter.
            spread = 2;
            sigma = (1 / spread);
            mu = (float)0.5;
            deltaN = (float)(1.0 / 255);
            float yc = (float)(0.5 * (1 + gaussianInverse(0, sigma, mu)));
            float m = (float)(0.5 * (1 + gaussianInverse(startCenter, sigma, mu))) - yc;

            this.getPresetBlend().getSecond()[0] = 0;
            this.getPresetBlend().getFirst()[0] = 0;

            float currentN = deltaN;

            for (int i = 1; i < 255; i++)
            {
                this.getPresetBlend().getSecond()[i] = currentN;
                this.getPresetBlend().getFirst()[i] = (endCenter / m) * ((float)(0.5 * (1 + gaussianInverse(currentN, sigma, mu))) - yc);
                currentN += deltaN;
            }

            this.getPresetBlend().getSecond()[size - 1] = startCenter;
            this.getPresetBlend().getFirst()[size - 1] = endCenter;
        }
        else
        {
            // Two halves: a rise over [0, focus] with sigma = focus/4 and mu at its midpoint, then
            // a fall over [focus, 1]; e.g. focus 0.4 gives sigma 0.1, mu 0.2 and steps of about
            // 0.00157.
            int index = 0;

            sigma = (startCenter / (2 * spread));
            mu = startCenter / 2;
            deltaN = startCenter / 255;

            this.getPresetBlend().getSecond()[index] = 0;
            this.getPresetBlend().getFirst()[index] = 0;

            float yc = (float)(0.5 * (1 + gaussianInverse(0, sigma, mu)));
            float m = (float)(0.5 * (1 + gaussianInverse(startCenter, sigma, mu))) - yc;

            float currentN = deltaN;

            for (index = 1; index < 255; index++)
            {
                this.getPresetBlend().getSecond()[index] = currentN;
                this.getPresetBlend().getFirst()[index] = (endCenter / m) * ((float)(0.5 * (1 + gaussianInverse(currentN, sigma, mu))) - yc);
                currentN += deltaN;
            }

            // Index 255 holds the peak, exactly the focus position with the scale factor.
            this.getPresetBlend().getSecond()[index] = startCenter;
            this.getPresetBlend().getFirst()[index] = endCenter;
            index++;
            // Second half uses the width 1 - focus with its midpoint as mu, and normalizes so the
            // focus gives endCenter and 1 gives 0.
            sigma = ((1 - startCenter) / (2 * spread));
            mu = (1 + startCenter) / 2;
            deltaN = (1 - startCenter) / 255;
            float yofN = (float)(0.5 * (1 - gaussianInverse(1, sigma, mu)));
            float mofN = (float)(0.5 * (1 - gaussianInverse(startCenter, sigma, mu))) - yofN;

            currentN = startCenter + deltaN;

            // Fills indices 256 to 509, leaving 510 for the closing stop at position 1.
            for (; index < 510; index++)
            {
                this.getPresetBlend().getSecond()[index] = currentN;
                this.getPresetBlend().getFirst()[index] = (endCenter / mofN) * ((float)(0.5 * (1 - gaussianInverse(currentN, sigma, mu))) - yofN);
                currentN += deltaN;
            }

            this.getPresetBlend().getSecond()[size - 1] = 1;
            this.getPresetBlend().getFirst()[size - 1] = 0;
        }
        return true;
    }    
}
