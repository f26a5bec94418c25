package com.aspose.slides.pdf.shading;

import com.aspose.slides.runtime.util.ClassUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RectangleF;
import com.aspose.slides.drawing.geometry.LinearGradientBrush;
import com.aspose.slides.drawing.geometry.PathGradientBrush;
import com.aspose.slides.compat.system.drawing.drawing2d.TransformMatrix;
import com.aspose.slides.streams.ByteBuffer2;
import com.aspose.slides.encoding.UnitConverter;
import com.aspose.slides.drawing.core.Anchor;
import com.aspose.slides.drawing.core.Brush;
import com.aspose.slides.drawing.core.ColorGradient;
import com.aspose.slides.drawing.core.Connector;
import com.aspose.slides.engine.drawing.Matrix;
import com.aspose.slides.drawing.core.PictureFill;
import com.aspose.slides.engine.graphics.PathElement;
import com.aspose.slides.engine.graphics.PathSegmentList;
import com.aspose.slides.engine.graphics.SegmentBatch;
import com.aspose.slides.pdf.OperatorWriter;
import com.aspose.slides.pdf.PdfWriter2;
import com.aspose.slides.pdf.ResourceNames;
import com.aspose.slides.pdf.WriterContext;
import com.aspose.slides.engine.imaging.ImageGraphics;
import com.aspose.slides.fontcore.ImageReader2;
import com.aspose.slides.engine.imaging.MatrixConverter;
import com.aspose.slides.engine.imaging.ShapeConverter;

import com.aspose.slides.interop.jvm.system.collections.generic.adapters.iterators.CollectionIterators;

import java.util.Iterator;

/**
 * Base class for PDF patterns.
 */
public abstract class Pattern2 extends OperatorWriter
{
	/**
	 * Resources for this pattern.
	 */
	protected ResourceNames resources;
	
	/**
	 * Pattern content writer.
	 */
	protected PatternContentWriter contentWriter;
	
	/**
	 * Base matrix at the moment pattern was created.
	 */
	private final Matrix baseMatrix;
	
	/**
	 * Creates pattern for the specified writer context.
	 * @param context Writer context.
	 */
	public Pattern2(WriterContext context)
	{
		super(context);
		resources = new ResourceNames(context);
		contentWriter = new PatternContentWriter(this.context, resources, this);
		// Snapshot of the canvas transform when the pattern is created; writeMatrix combines it
		// with the pattern's own matrix. Later changes to the canvas transform do not reach it.
		baseMatrix = this.context.getCanvas().getGraphicsState().getTransform().copy();
	}
	
	/**
	 * Writes required entries into pattern dictionary.
	 * @param writer PDF writer.
	 */
	public void writePatternEntries(PdfWriter2 writer)
	{
		writer.writeNameEntry("/Type", "/Pattern");
		writer.writeIntEntry("/PatternType", getPatternType());
	}
	
	/**
	 * Creates a pattern for the given brush.
	 * @param brush Drawing brush.
	 * @param context Writer context.
	 * @return Pattern object.
	 */
	public static Pattern2 fromBrush(Brush brush, WriterContext context)
	{
		// Brush types 1 and 2 become tiling patterns directly. Types 3 and 4 are drawn into an
		// image and wrapped as a picture-fill pattern. Any other type throws.
		switch (brush.getBrushType())
		{
			case 1:
			{
				// Use tiling pattern
				return new TilingPattern(context, (ColorGradient)brush);
			}
				
			case 2:
			{
				return new TilingPattern(context, (PictureFill)brush);
			}
				
			case 3:
			{
				// Linear gradient
				// Reduce operations number
				int maxArea = 512*512;
				Connector paintable = (Connector)brush;
				 
				RectangleF perimeterBR = paintable.getFormat().toRectangleF();
				RectangleF normalizedPerimeter = new RectangleF();
				Matrix matrix = paintable.getTransform();
				float factor = 1;
				// Caps the drawn image at 512*512 = 262144 pixels. Larger areas are scaled down
				// evenly on both axes.
				if (perimeterBR.getWidth() * perimeterBR.getHeight() > maxArea)
				{
					// For example, a 1024 x 1024 rectangle gives factor = sqrt(262144 / 1048576) =
					// 0.5, so the image is 512 x 512.
					factor = (float)MathUtil2.sqrt(maxArea / perimeterBR.getWidth() / perimeterBR.getHeight());
					// Origin is floored and size ceiled, so the image has whole-pixel dimensions
					// that do not fall short of the scaled rectangle.
					normalizedPerimeter = new RectangleF(
						(float)MathUtil2.floor(perimeterBR.getX() * factor),
						(float)MathUtil2.floor(perimeterBR.getY() * factor),
						(float)MathUtil2.ceiling(perimeterBR.getWidth() * factor),
						(float)MathUtil2.ceiling(perimeterBR.getHeight() * factor));
				}
				else
				{
					normalizedPerimeter = new RectangleF(
						(float)MathUtil2.floor(perimeterBR.getX()),
						(float)MathUtil2.floor(perimeterBR.getY()),
						(float)MathUtil2.ceiling(perimeterBR.getWidth()),
						(float)MathUtil2.ceiling(perimeterBR.getHeight()));
				}
				// The connector's format is temporarily swapped for the normalised rectangle so
				// the native brush is built for the image area. Format and transform are put back
				// before returning.
				paintable.setFormat(normalizedPerimeter.toRect());
												    
				// Draw an image as wide as paintable rectangle
				ImageReader2 image = new ImageReader2((int)normalizedPerimeter.getWidth(), (int)normalizedPerimeter.getHeight());
				try
				{
					ImageGraphics graphics = new ImageGraphics(image);
					// Graphics, brush and stream are disposed in reverse order of creation,
					// whichever way the block exits.
					try
					{
														    
						LinearGradientBrush lb = (LinearGradientBrush)ShapeConverter.toNativeBrush(paintable);
						try
						{
							ByteBuffer2 ms = new ByteBuffer2();
							try
							{
								// Take over the brush transformation and draw the gradient untransformed
								Matrix m = MatrixConverter.toMatrix(lb.getTransform());
								// The gradient is painted untransformed. Its transform is carried
								// over to the picture fill instead.
								lb.setTransform(new TransformMatrix());
																	    
								// Fill newly created rectangle with a linear gradient
								graphics.getGraphics().fillRectangle(lb, 0, 0, image.getWidth(), image.getHeight());
																	    
								// Save image file to a memory stream
								image.save(ms, 5);
							    
								byte[] fooByte = ms.toArray();
							    
								PictureFill pf = new PictureFill(fooByte);
							                    
								// Restore transformation matrix
								m.translate(normalizedPerimeter.getX(), normalizedPerimeter.getY(), 1);							
								m.scale(1/factor, 1/factor, 1);							
								m.translate(-perimeterBR.getX(), -perimeterBR.getY(), 1);
																	    
								// Pass the information onto the resulting picture fill
								pf.setTransform(m);
							                    
								paintable.setTransform(matrix);
								paintable.setFormat(perimeterBR.toRect());
							                    
								return context.getPageRoot().createPattern(pf);
							}
							finally
							{
								if (ms != null)
								{
									ms.dispose();
								}
							}
						}
						finally
						{
							if (lb != null)
							{
								lb.dispose();
							}
						}
					}
					finally
					{
						if (graphics != null)
						{
							graphics.dispose();
						}
					}
				}
				finally
				{
					if (image != null)
					{
						image.dispose();
					}
				}
			}
				
			case 4:
			{
				// Gradient along path
				Anchor paintable = (Anchor)brush;
				// Get the entire bounding box that encloses the drawn path
				float xMin = Float.MAX_VALUE;
				// The maxima start at -Float.MAX_VALUE, so negative coordinates are measured too.
				// A path without points gives empty bounds.
				float xMax = -Float.MAX_VALUE;
				float yMin = Float.MAX_VALUE;
				float yMax = -Float.MAX_VALUE;
				 
				// Only points inside PathSegmentList items of SegmentBatch elements count toward
				// the bounds. Other path elements are skipped.
				for (int i = 0; i < paintable.getOwner().getCount(); i++)
				{
					PathElement pe = paintable.getOwner().getItem(i);
					SegmentBatch sb = (SegmentBatch)ClassUtil.safeCast(pe, SegmentBatch.class);
					if (null != sb)
					{
						for (int j = 0; j < sb.getCount(); j++)
						{
							PathElement pe2 = sb.getItem(j);
							PathSegmentList points = (PathSegmentList)ClassUtil.safeCast(pe2, PathSegmentList.class);
							if (null != points)
							{
								Iterator iterator = CollectionIterators.toIterator(points.getPoints());
								while (iterator.hasNext())
								{
									PointF point = (PointF)iterator.next();
									if (point.getX() < xMin)
									{
										xMin = point.getX();
									}
									if (point.getX() > xMax)
									{
										xMax = point.getX();
									}
									if (point.getY() < yMin)
									{
										yMin = point.getY();
									}
									if (point.getY() > yMax)
									{
										yMax = point.getY();
									}
								}
							}
						}
					}
				}
				 
				// Draw an image as wide as paintable rectangle
				if (xMin > xMax || yMin > yMax)
				{
					xMin = xMax = yMin = yMax = 0;
				}
				ImageReader2 image = new ImageReader2((int)(xMax - xMin), (int)(yMax - yMin));
				try
				{
					ImageGraphics graphics = new ImageGraphics(image);
					try
					{
														    
						PathGradientBrush pb = (PathGradientBrush)ShapeConverter.toNativeBrush(paintable);
						try
						{
							ByteBuffer2 ms = new ByteBuffer2();
							try
							{
								// Get the transformation matrix and draw the gradient untransformed
								Matrix m = MatrixConverter.toMatrix(pb.getTransform());
								pb.setTransform(new TransformMatrix());
								
								// Fill newly created rectangle with the path gradient
								graphics.getGraphics().fillRectangle(pb, 0, 0, image.getWidth(), image.getHeight());
							
								// Save image file to a memory stream
								image.save(ms, 5);
							    
								byte[] fooByte = ms.toArray();
							    
								PictureFill pf = new PictureFill(fooByte);
																	
								// The brush transform is passed on as is. No offset by xMin or
								// yMin and no scaling is applied here, unlike the linear case.
								pf.setTransform(m);
								
								// Return the result
								return context.getPageRoot().createPattern(pf);
							}
							finally
							{
								if (ms != null)
								{
									ms.dispose();
								}
							}
						}
						finally
						{
							if (pb != null)
							{
								pb.dispose();
							}
						}
					}
					finally
					{
						if (graphics != null)
						{
							graphics.dispose();
						}
					}
				}
				finally
				{
					if (image != null)
					{
						image.dispose();
					}
				}
			}
										    
											    
			default:
			{
				throw new UnsupportedOperationException("Unsupported brush type.");
			}
		}		    
	}
	
	/**
	 * Writes pattern matrix. 
	 * @param writer PDF writer.
	 */
	protected void writeMatrix(PdfWriter2 writer)
	{
		Matrix matrix;
		// Without a pattern matrix, the result only scales pixels to points. Otherwise the matrix
		// is copied first, so multiplying by baseMatrix leaves the one returned by getMatrix
		// unchanged.
		if (this.getMatrix() == null)
		{
			float sc = (float)UnitConverter.pixelsToPoints(1.0);
			matrix = new Matrix(sc, 0, 0, sc, 0, 0);
		}
		else
		{
			matrix = this.getMatrix().copy();
			matrix.multiply(baseMatrix, 1);
		}				    				    
		writer.writeMatrixEntry("/Matrix", matrix);
	}
	
	/**
	 * Returns the PDF pattern type.
	 */
	protected abstract int getPatternType();
	
	/**
	 * Returns pattern matrix (if any).
	 */
	protected abstract Matrix getMatrix();
	
	/**
	 * Returns 2 unless a subclass overrides it.
	 */
	public int getPaintType()
	{
		return 2;
	}
}
