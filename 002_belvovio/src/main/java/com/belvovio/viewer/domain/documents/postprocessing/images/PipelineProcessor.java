package com.belvovio.viewer.domain.documents.postprocessing.images;

import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IImageProcessor;

import java.awt.image.BufferedImage;

/**
 * Represents image processor that applies collection of image processor on passing image.
 */
public class PipelineProcessor implements IImageProcessor
{
    private final Iterable<IImageProcessor> _processors;

    /**
     * Initializes a new instance of the {@link PipelineProcessor} class.
     *
     * @param processors The processors.
     */
    public PipelineProcessor(Iterable<IImageProcessor> processors)
    {
        _processors = processors;
    }

    /**
     * Runs the processors in iteration order, each getting the previous one's output. An empty
     * collection returns the input image unchanged.
     */
    public final BufferedImage process(int pageNumber, BufferedImage image)
    {
        for (final IImageProcessor imageProcessor : _processors)
            image = imageProcessor.process(pageNumber, image);

        return image;
    }
}
