package aspose.pcl.encoder;

import aspose.pcl.pagecommands.PageParameters;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Method invocation target.
 */
public interface PageCanvas
{
    void applyState(PageModel state);
    
    /**
     * Captures current graphic state to internal stack for restore with corresponding method.
     */
    void save();
    
    /**
     * Restores graphics state from internal stack.
     */
    void restore();
    
    /**
     * Starts a new path. Do not draw current one!
     */
    void beginPath();
    
    /**
     * Finalizes the path if not yet done with draw or fill.
     * Used to delimit subpaths in form objects.
     */
    void endPath();
    
    /**
     * Gets the width of a line in a frame.
     * @return 
     */
    float getLineWidth();
    
    /**
     * Sets the width of a line in a frame.
     * @param width 
     */
    void setLineWidth(float width);
    
    /**
     * Gets the miter limit.
     * @return 
     */
    float getMiterLimit();
    
    /**
     * Sets the miter limit.
     * @param miterLimit 
     */
    void setMiterLimit(float miterLimit);
    
    /**
     * Gets vertical line position for dash line.
     * @return 
     */
    float getDashOffset();
    
    /**
     * Sets vertical line position for dash line.
     * @param dashOffset
     */
    void setDashOffset(float dashOffset);
    
    /**
     * Gets the line cap. 0 – Butt, 1 – Round, 2 – Square
     * @return 
     */
    int getLineCap();
    
    /**
     * Sets the line cap. 0 – Butt, 1 – Round, 2 – Square
     * @param lineCap 
     */
    void setLineCap(int lineCap);
    
    /**
     * Origin of the next frame.
     * @return 
     */
    Point2D.Float getOrigin();
    
    /**
     * Clip rectangle for the current.
     * @return 
     */
    Rectangle2D.Float getClipBounds();
    
    float getRotation();
    
    void setRotation(float argValue);
    
    float getSpacing();
    
    void setSpacing(float argValue);
    
    int getColorDepth();
    
    void setColorDepth(int argValue);
    
    int getPageCount();
    
    void setPageCount(int argValue);
    
    int getCopies();
    
    void setCopies(int argValue);
    
    int getPenIndex();
    
    void setPenIndex(int argValue);
    
    float getAlpha();
    
    void setAlpha(float argValue);
    
    /**
     * The font id has a setter only, with no getter in this interface.
     */
    void setFontId(int argValue);
    
    Point2D.Float getOffset();
    
    Point2D.Float getScale();
    
    /**
     * Offset and scale are given as one value per axis.
     */
    void setOffset(Point2D.Float offset);
    
    void setScale(Point2D.Float scale);
    
    /**
     * Returns the same type that applyState accepts.
     */
    PageModel getMode();
    
    boolean tryRender(PageParameters parameters, boolean withMove);
    
    /**
     * The unit is one of inch, millimeter or tenth of a millimeter.
     */
    void setUnit(LengthUnit value);
    
    LengthUnit getUnit();
}
