/*
 * Holds one picture reference for a shape, either an embedded image part or an external link, plus
 * a list of image transform operations, and turns it into renderable image data. readFrom resolves
 * relationship ids from XML into a part or URL, and writeTo creates new relationships when saving.
 * createImage builds the transformed image and caches it under a key made from the image and
 * transform keys. renderImage then may derive a smaller copy sized to the target resolution. The
 * owner shape supplies the slide and presentation.
 */
package com.aspose.slides;

import java.util.Iterator;

import com.aspose.slides.drawing.runtime.TypeHelper;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.FloatUtil;
import com.aspose.slides.arrays.MathUtil2;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.drawing.render.ImageBase;
import com.aspose.slides.drawing.render.IntSize;
import com.aspose.slides.drawing.render.PointF;
import com.aspose.slides.drawing.render.RasterImage;
import com.aspose.slides.drawing.render.SizeF;
import com.aspose.slides.drawing.core.Matrix;
import com.aspose.slides.util.util.system.system.system.runtime.util.BitMath;
import com.aspose.slides.util.util.system.system.system.runtime.util.CharConverter;
import com.aspose.slides.util.util.system.system.system.runtime.util.IteratorHelper;

/**
 *  Picture element
 */
public class PictureEx implements IPresentationShape
{
    /**
     * Resolved target of the external link relationship, or null when there is none; an empty
     * string is never kept.
     */
    String url = null;
    /**
     * Package part of the embedded image; its tag carries the ImageEx returned by getImage.
     */
    PackagePartData imageRelation = null;
    private IPresentationShape owner = null;
    private ImageTransformOperationExCollection imageTransforms;
    private static final String imageRelationshipType = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image";

    PictureEx(XmlElement elem, IPresentationShape owner)
    {
	this.owner = owner;
	imageTransforms = new ImageTransformOperationExCollection(this);
	readFrom(elem);
    }

    PictureEx(IPresentationShape owner)
    {
	this.owner = owner;
	imageTransforms = new ImageTransformOperationExCollection(this);
    }

    /**
     * The new picture shares the base element's part reference and URL, and each of the base's
     * transform operations is added to this picture's own collection.
     */
    PictureEx(IPresentationShape owner, PictureEx baseElement)
    {
	this.owner = owner;
	url = baseElement.url;
	imageRelation = baseElement.imageRelation;
	imageTransforms = new ImageTransformOperationExCollection(this);
	Iterator iterator = IteratorHelper.getIterator(baseElement.imageTransforms);
	while (iterator.hasNext()) {
	    ImageTransformOperationEx imageTransformOperation = (ImageTransformOperationEx) iterator.next();
	    imageTransforms.add(imageTransformOperation);
	}
    }

    void copyFrom(PictureEx eSrc)
    {
	url = eSrc.url;
	imageRelation = eSrc.imageRelation;
	// Clearing first makes the result match the source instead of appending to the existing
	// transforms.
	imageTransforms.clear();
	Iterator iterator = IteratorHelper.getIterator(eSrc.imageTransforms);
	while (iterator.hasNext()) {
	    ImageTransformOperationEx imageTransformOperation = (ImageTransformOperationEx) iterator.next();
	    imageTransforms.add(imageTransformOperation);
	}
    }

    void readFrom(XmlElement elem)
    {
	// The embed attribute holds a relationship id, not a part name, so it is resolved through the
	// owning part's relations to a target and then to the package's part data.
	String imageRelId = elem.getAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships", null);
	if (imageRelId != null && imageRelId.length() > 0)
	{
	    String imagePart = elem.getPart().getRelations().getById(imageRelId).getTarget();
	    imageRelation = elem.getPart().packageData.getPartData(imagePart);
	}
	else
	    imageRelation = null;

	// The link attribute is resolved the same way, and an absent or empty id leaves url null.
	url = elem.getAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships", null);
        if (url != null && url.length() > 0)
        {
            url = elem.getPart().getRelations().getById(url).getTarget();
        }
        else
        {
            url = null;
        }

	imageTransforms.readFrom(elem);
    }

    void writeTo(XmlElement xmlDstElem, String localName)
    {
	XmlElement blipFill = xmlDstElem.addElement(localName, localName, "http://schemas.openxmlformats.org/drawingml/2006/main");
	// An embedded part wins over a link; if neither is set, the presentation's default image is
	// embedded so the blip always has a target.
	if (imageRelation != null)
        {
            blipFill.setAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                    blipFill.getPart().getRelations()
                    .addPartRelation(imageRelationshipType, imageRelation.name)
                    .getId());
        }	
        else if (url != null && url.length() > 0)
        {
            // external link relationship
            blipFill.setAttribute("link", "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
                    blipFill.getPart().getRelations()
                    .addUriRelation(imageRelationshipType, url, (byte) 1)
                    .getId());
        }
        else
        {
	    blipFill.setAttribute("embed", "http://schemas.openxmlformats.org/officeDocument/2006/relationships",
		    blipFill.getPart().getRelations()
		    .addPartRelation(imageRelationshipType,
		    getPresentation().getImages().getDefaultImage().packagePart.name).getId());
        }


	imageTransforms.writeTo(blipFill);

    }

    /**
     * Gets the image associated with the picture.
     * @return The image associated with the picture.
     */
    public ImageEx getImage()
    {
	// Returns null when no embedded part is set, even if an external URL exists.
	return (imageRelation != null) ? ( (ImageEx) imageRelation.tag ) : null;
    }

    /**
     * Sets the image associated with the picture.
     * @param value The image associated with the picture.
     */
    public void setImage(ImageEx value)
    {
	if(value == null)
	{
	    imageRelation = null;
	}
	else
	{
	    // An image must belong to the same presentation, since only its package part is stored
	    // here.
	    if(value.presentation != getPresentation())
		throw new PptxEditException("Can't assign an image from the other presentation.");
	    imageRelation = value.packagePart;
	}
    }

    /**
     * Gets link URL.
     * @return Link URL.
     */
    public String getUrl() 
    {
	return url;
    }

    /**
     *   Set link URL.
     *   @param value Link URL.
     */
    public void setUrl(String value) 
    {
	url = value;
	// Normalising an empty string to null matches readFrom and lets writeTo treat the link as
	// absent.
	if(url != null && url.length() == 0)
	    url = null;
    }


    /**
     * Gets collection of image transformations.
     * @return Collection of image transformations.
     */
    public ImageTransformOperationExCollection getImageTransform()
    {
	return imageTransforms;
    }

    ImageSource renderImage(Matrix effectiveTransform, SizeF bounds, RenderOptions renderOptions, BaseSlideEx parentSlide, ColorHsl slideBackColor)
    {
	ImageSource imageSource = createImage(renderOptions, parentSlide, slideBackColor);
	// No resolution means no target size to fit, and vector images are kept whole when the options
	// ask for it. This check also guarantees renderOptions is non-null below.
	if((renderOptions == null || FloatUtil.isZero(renderOptions.getResolution())) || (renderOptions.isKeepVectorImages() && imageSource.isVector()))
            return imageSource;

        float maxWidth = Float.POSITIVE_INFINITY;
        float maxHeight = Float.POSITIVE_INFINITY;
        float dpiX;
        float dpiY;
        if (effectiveTransform != null)
        {
            // Transforming the unit vectors measures how much the transform scales each axis;
            // dividing the resolution by that length gives the effective dpi per axis.
            PointF[] points = (PointF[]) AbstractArray.unwrap(AbstractArray.createInstance(TypeHelper.getType(PointF.class), 2));
            points[0] = new PointF(1, 0);
            points[1] = new PointF(0, 1);
            MatrixHelper.transformVectors(effectiveTransform, points);
            dpiX = (float)(renderOptions.getResolution() / MathUtil2.sqrt(points[0].getX() * points[0].getX() + points[0].getY() * points[0].getY()));
            dpiY = (float)(renderOptions.getResolution() / MathUtil2.sqrt(points[1].getX() * points[1].getX() + points[1].getY() * points[1].getY()));
        }
        else
        {
            dpiX = dpiY = renderOptions.getResolution();
        }

        // Bounds are in points (72 per inch); the extra factor 2 allows twice the needed pixels.
        // Example: 72pt wide at 96 dpi gives 72*96/72*2 = 192.
        float width = bounds.getWidth() * dpiX / 72.0f * 2;
        float height = bounds.getHeight() * dpiY / 72.0f * 2;
        
        // find power-of-two reduction factors that fit the target size
        int widthScale = 1;
        int heightScale = 1;
        // The factors double until the image fits. Example: a 1000px width against 192 gives 2, 4,
        // then 8 (125 <= 192).
        while ((float)imageSource.getWidth()/widthScale > width)
            widthScale *= 2;
        while ((float)imageSource.getHeight()/heightScale > height)
            heightScale *= 2;        
        // When one factor is exactly twice the other, both use the smaller one, so 4 and 2 become
        // 2 and 2 and the aspect ratio holds; larger gaps are kept as they are.
        if (widthScale == 2*heightScale)
            widthScale = heightScale;
        else if (heightScale == 2*widthScale)
            heightScale = widthScale;
        if (widthScale == 1 && heightScale == 1)
            return imageSource;
        
        // The key includes both factors so each reduction level is cached apart from the full-size
        // source.
        String cacheKey = StringHelper.format("{0}_shrink{1}_{2}", new Object[]{imageSource.getKey(), BitMath.toObject(widthScale), BitMath.toObject(heightScale)});
        ImageSource imageSource2 = renderOptions.getCachedImage(cacheKey);
        if (imageSource2 == null)
        {
            ImageBase image = imageSource.getImage();
            IntSize reducedSize = new IntSize(
                    (int)MathUtil2.round((float)image.getWidth() / widthScale),
                    (int)MathUtil2.round((float)image.getHeight() / heightScale));
            imageSource2 = new ImageSource(new RasterImage(image, reducedSize.copy()), cacheKey);
            renderOptions.putCachedImage(cacheKey, imageSource2);
        }
        return imageSource2;
    }

    ImageSource createImage(RenderOptions renderOptions, BaseSlideEx parentSlide, ColorHsl slideBackColor)
    {
	ImageSource image = null;
        // Key combines image identity and transform state; this expects getImage() to be non-null.
        String cacheKey = StringHelper.concatObjects(new Object[]{
                getImage().getKey(),
                CharConverter.toObject(':'),
                getImageTransform().getTransformKey(parentSlide, slideBackColor)});

    	// Pixel-count limit used when no render options are given.
    	float maximumSize = 3000000;
    	if(renderOptions != null)
    	{
            image = renderOptions.getCachedImage(cacheKey);
            maximumSize = renderOptions.getMaxImageSize();
    	}
        if(image != null)
        {
            return image;
        }

        
	image = new ImageSource(getImage().getBinaryData(), cacheKey);
        boolean needShrink = false;
	// Vector images kept as vectors are never marked for shrinking; bitmaps also need the
	// raster-shrink option.
	if(renderOptions != null && (!renderOptions.isKeepVectorImages() || !image.isVector()))
    	{
            needShrink = renderOptions.isShrinkImages();
            if (needShrink && image.isBitmap())
                needShrink &= renderOptions.isShrinkRasterImages();
    	}
	
        if(getImageTransform().getCount() != 0 || needShrink)
    	{
            IntSize targetSize = image.getImage().getSize().copy();
            boolean shrink = false;
            // Only bitmaps above the pixel limit shrink. Example: 4000x3000 is 12M pixels, the
            // factor is sqrt(3M/12M) = 0.5, giving 2000x1500.
            if (image.isBitmap() && (float)targetSize.getWidth() * targetSize.getHeight() > maximumSize) 
            {  
                shrink = true;
                float scaleFactor = (float)MathUtil2.sqrt(maximumSize / targetSize.getWidth() / targetSize.getHeight());
                targetSize = new IntSize(
                            (int)MathUtil2.round(targetSize.getWidth() * scaleFactor),
                            (int)MathUtil2.round(targetSize.getHeight() * scaleFactor));
                if (targetSize.getWidth() < 1)
                    targetSize.setWidth(1);
                if (targetSize.getHeight() < 1)
                    targetSize.setHeight(1);
                
            }
            RasterImage bitmap = new RasterImage(image.getImage(), targetSize.getWidth(), targetSize.getHeight());
            // Resolution scales with the pixel count so the physical size stays the same, e.g. 96
            // dpi at half width becomes 48.
            if (shrink)
                bitmap.setResolution(
                    image.getImage().getHorizontalResolution() * bitmap.getWidth() / image.getImage().getWidth(), 
                    image.getImage().getVerticalResolution() * bitmap.getHeight() / image.getImage().getHeight());
            // The source is released once the bitmap copy exists, because only the transformed
            // result is returned and cached.
            image.dispose();
            image = new ImageSource(getImageTransform().applyTo(parentSlide, slideBackColor, bitmap, needShrink), cacheKey);
    	}
        
    	if(renderOptions != null)
    	{
            renderOptions.putCachedImage(cacheKey, image);
    	}	
    
    	return image;	

    }

    public BaseSlideEx getSlide()
    {
        return owner.getSlide();
    }

    public PresentationEx getPresentation()
    {
        return owner.getPresentation();    
    }

}
