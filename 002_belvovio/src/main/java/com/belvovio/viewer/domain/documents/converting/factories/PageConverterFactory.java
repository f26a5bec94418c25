/*
 * Chooses a page converter by the runtime type of ViewOptions. PNG, JPG and HTML options each go
 * to their own format factory; any other options get the shared no-op NullPageConverter. When the
 * format factory returns a real converter, the processors requested by the options are collected.
 * If there are any, they are chained into a pipeline and the converter is wrapped in the matching
 * processing converter; if there are none, the raw converter is returned. PNG and JPG share one
 * image-processor list builder, and HTML has its own.
 */
package com.belvovio.viewer.domain.documents.converting.factories;

import com.belvovio.viewer.domain.documents.IDocument;
import com.belvovio.viewer.domain.documents.converting.NullPageConverter;
import com.belvovio.viewer.domain.documents.converting.interfaces.IPageConverter;
import com.belvovio.viewer.domain.documents.converting.interfaces.IPageConverterFactory;
import com.belvovio.viewer.domain.documents.converting.tohtml.factories.ToHtmlConverterFactory;
import com.belvovio.viewer.domain.documents.converting.tojpg.factories.ToJpgConverterFactory;
import com.belvovio.viewer.domain.documents.converting.topng.factories.ToPngConverterFactory;
import com.belvovio.viewer.domain.documents.postprocessing.HtmlProcessingConverter;
import com.belvovio.viewer.domain.documents.postprocessing.JpgProcessingConverter;
import com.belvovio.viewer.domain.documents.postprocessing.PngProcessingConverter;
import com.belvovio.viewer.domain.documents.postprocessing.html.Minification;
import com.belvovio.viewer.domain.documents.postprocessing.html.PipelineHtmlProcessor;
import com.belvovio.viewer.domain.documents.postprocessing.images.PipelineProcessor;
import com.belvovio.viewer.domain.documents.postprocessing.images.Resizing;
import com.belvovio.viewer.domain.documents.postprocessing.images.Rotation;
import com.belvovio.viewer.domain.documents.postprocessing.images.Watermarking;
import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IHtmlProcessor;
import com.belvovio.viewer.domain.documents.postprocessing.interfaces.IImageProcessor;
import com.belvovio.viewer.domain.fontloading.FontLoader;
import com.belvovio.viewer.fonts.FontSource;
import com.belvovio.viewer.options.HtmlViewOptions;
import com.belvovio.viewer.options.IMaxSizeOptions;
import com.belvovio.viewer.options.JpgViewOptions;
import com.belvovio.viewer.options.PngViewOptions;
import com.belvovio.viewer.options.ViewOptions;

import java.util.ArrayList;
import java.util.List;

public class PageConverterFactory implements IPageConverterFactory {

    @Override
    public final IPageConverter create(IDocument doc, ViewOptions options) {
        if (options instanceof PngViewOptions) {
            return createToPngConverter(doc, (PngViewOptions) options);

        } else if (options instanceof JpgViewOptions) {
            return createToJpgConverter(doc, (JpgViewOptions) options);

        } else if (options instanceof HtmlViewOptions) {
            return createToHtmlConverter(doc, (HtmlViewOptions) options);

        }

        return NullPageConverter.Instance;
    }

    private IPageConverter createToHtmlConverter(IDocument doc, HtmlViewOptions options) {
        IPageConverter converter = ToHtmlConverterFactory.create(doc, options);
        // Identity check against the singleton: post-processing is attached only when a real HTML
        // converter exists for this document.
        if (converter != NullPageConverter.Instance) {
            List<IHtmlProcessor> processors = createHtmlProcessors(options);
            if (processors.size() > 0) {
                IHtmlProcessor htmlProcessor = new PipelineHtmlProcessor(processors);
                converter = new HtmlProcessingConverter(converter, htmlProcessor);
            }

        }

        return converter;
    }

    private IPageConverter createToPngConverter(IDocument doc, PngViewOptions options) {
        IPageConverter converter = ToPngConverterFactory.create(doc, options);
        if (converter != NullPageConverter.Instance) {
            // Width and height come from the concrete PNG options. The maximum sizes are read
            // later through IMaxSizeOptions.
            List<IImageProcessor> processors = createImageProcessors(options, options.getWidth(), options.getHeight());
            if (processors.size() > 0) {
                IImageProcessor imageProcessor = new PipelineProcessor(processors);
                converter = new PngProcessingConverter(converter, imageProcessor);
            }

        }

        return converter;
    }

    private IPageConverter createToJpgConverter(IDocument doc, JpgViewOptions options) {
        IPageConverter converter = ToJpgConverterFactory.create(doc, options);
        if (converter != NullPageConverter.Instance) {
            List<IImageProcessor> processors = createImageProcessors(options, options.getWidth(), options.getHeight());
            if (processors.size() > 0) {
                IImageProcessor imageProcessor = new PipelineProcessor(processors);
                // The mask keeps only the low eight bits of the quality, giving 0–255. For
                // example, 90 stays 90, while a byte value of -1 would become 255.
                converter = new JpgProcessingConverter(converter, imageProcessor, options.getQuality() & 0xFF);
            }
        }
        return converter;
    }

    /**
     * The options are cast to IMaxSizeOptions, so a caller must pass options that implement it, as
     * the PNG and JPG paths do. Processors are added in the order resizing, rotation,
     * watermarking.
     */
    private List<IImageProcessor> createImageProcessors(final ViewOptions options, final int width, final int height) {
        final List<IImageProcessor> processors = new ArrayList<>();

        final IMaxSizeOptions maxSizeOptions = (IMaxSizeOptions) options;
        // A positive value in any of the four sizes enables resizing. For example, width 800 with
        // the rest 0 adds Resizing(800, 0, 0, 0), and all zeros add nothing.
        if (width > 0 || height > 0 || maxSizeOptions.getMaxWidth() > 0 || maxSizeOptions.getMaxHeight() > 0) {
            processors.add(new Resizing(width, height, maxSizeOptions.getMaxWidth(), maxSizeOptions.getMaxHeight()));
        }
        if (options.isPageRotationsInitialized_Internal() && options.getPageRotations().size() > 0) {
            processors.add(new Rotation(options.getPageRotations()));
        }

        if (options.getWatermark() != null) {
            // Image watermarking receives the font sources held by the FontLoader singleton at the
            // time the converter is created.
            List<FontSource> sources = FontLoader.getInstance().getFontSources();
            processors.add(new Watermarking(options.getWatermark(), sources));

        }

        return processors;
    }

    /**
     * HTML processors are added in the order rotation, watermarking, minification.
     */
    private List<IHtmlProcessor> createHtmlProcessors(final HtmlViewOptions options) {
        final List<IHtmlProcessor> processors = new ArrayList<>();
        if (options.isPageRotationsInitialized_Internal() && options.getPageRotations().size() > 0) {
            processors.add(new com.belvovio.viewer.domain.documents.postprocessing.html.Rotation(options.getPageRotations()));
        }

        if (options.getWatermark() != null) {
            // The HTML watermarker is also given the page rotations, read without the initialized
            // check used for the rotation step.
            processors.add(new com.belvovio.viewer.domain.documents.postprocessing.html.Watermarking(options.getWatermark(),
                    options.getPageRotations()));
        }

        if (options.isMinify()) {
            processors.add(new Minification());
        }

        return processors;
    }

}
