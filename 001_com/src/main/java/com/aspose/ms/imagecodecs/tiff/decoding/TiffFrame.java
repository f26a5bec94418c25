/*
 * Holds a frame's tag collection and size. Its pixels come either from a CodecSelector that
 * decodes the original stream or, when there is none, through processRegionViaRows. writeIfd and
 * writeIfdWithNext first write pixel data through a PageWriter, then store strip byte counts,
 * offsets and rows per strip in the tags. Next they write the tag entries sorted by id at the IFD
 * position, then a next-IFD offset. Last comes each tag's deferred data at the strip writer's IFD
 * offset. A surface change drops the decoder, so later reads go through rows.
 */
package com.aspose.ms.imagecodecs.tiff.decoding;

import com.aspose.ms.imagecodecs.lzw.ColorsRowWriter;
import com.aspose.ms.imagecodecs.lzw.PixelBlitter;
import com.aspose.ms.imagecodecs.lzw.PixelImage;
import com.aspose.ms.imagecodecs.lzw.Rectangle2;
import com.aspose.ms.imagecodecs.lzw.RotatableImage;
import com.aspose.ms.imagecodecs.tiff.decoding.io.ByteOrderStream;
import com.aspose.ms.imagecodecs.tiff.decoding.io.StreamFactory;
import com.aspose.ms.imagecodecs.tiff.values.UnknownTypeValue;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.runtime.system.ArgumentNullException;
import com.aspose.slides.streams.Stream;
import com.aspose.slides.runtime.util.ClassUtil;

public class TiffFrame extends RotatableImage {

	private final TiffTagCollection options;
	/**
	 * Null when built by the three-argument constructor or after onSurfaceChanged; processRegion
	 * then falls back to rows.
	 */
	private CodecSelector decoder;
	private int height;
	private int width;

	public TiffFrame(TiffTagCollection options, int width, int height) {
		if (options == null) {
			throw new ArgumentNullException("options");
		}

		this.options = options;
		this.width = width;
		this.height = height;
	}

	public TiffFrame(TiffTagCollection options, int width, int height, CodecSelector codec) {
		if (options == null) {
			throw new ArgumentNullException("options");
		}

		this.options = options;
		this.decoder = codec;

		this.width = width;
		this.height = height;
	}

	/**
	 * The option getters call checkNotDisposed first, while getX and getY return the stored size
	 * without that check.
	 */
	public int getBitsPerPixel() {
		checkNotDisposed();

		return getOptions().getBitsPerPixel();
	}

	public TiffTagCollection getOptions() {
		checkNotDisposed();

		return options;
	}

	public int getY() {
		return height;
	}

	public int getX() {
		return width;
	}

	/**
	 * Копирует фрейм.
	 *
	 * @param tiffFrame
	 *            Копируемый фрейм.
	 * @return Копия фрейма.
	 */
	public static TiffFrame copyFrame(TiffFrame tiffFrame) {
		if (tiffFrame == null) {
			throw new ArgumentNullException("tiffFrame");
		}

		// The copy gets a new tag collection built from the source's; a source with a decoder
		// shares that same CodecSelector, otherwise its pixels are pushed into the copy through a
		// ColorsRowWriter.
		TiffTagCollection options = new TiffTagCollection(tiffFrame.options);
		TiffFrame tiff = new TiffFrame(options, tiffFrame.width, tiffFrame.height);
		if (tiffFrame.decoder != null) {
			tiff.decoder = tiffFrame.decoder;
		} else {
			tiffFrame.fetchPixels(tiffFrame.getBounds().copy(), new ColorsRowWriter(tiff));
		}

		return tiff;
	}

	/**
	 * Создает фрейм на основе данных другого кадра и указанных опций.
	 * 
	 * @param tiffFrame
	 *            Модель кадра.
	 * @param options
	 *            Опции кадра.
	 * @return Созданный кадр.
	 */
	public static TiffFrame copyFrameWithOptions(TiffFrame tiffFrame, TiffTagCollection options) {
		if (tiffFrame == null) {
			throw new ArgumentNullException("tiffFrame");
		}

		if (options == null) {
			throw new ArgumentNullException("options");
		}

		TiffFrame tiff = new TiffFrame(options, tiffFrame.width, tiffFrame.height);
		// Unlike copyFrame, this always reads the source pixels into the new frame, whether or not
		// the source has a decoder.
		tiffFrame.fetchPixels(tiffFrame.getBounds().copy(), new ColorsRowWriter(tiff));

		return tiff;
	}

	/**
	 * Записывает данный фрейм в указанный поток.
	 * 
	 * @param stream
	 *            Поток.
	 */
	public void applyState(Stream stream) {
		checkNotDisposed();
		// порядок байтов по умолчанию, если родитель не TIFF-изображение
		int byteOrder = 18761;
		if (getParent() instanceof TiffImage) {
			TiffImage tiffImage = (TiffImage) ClassUtil.cast(getParent(), TiffImage.class);
			byteOrder = tiffImage.getByteOrder();
		}

		// Written as the last IFD, so the next-IFD offset written is 0.
		writeIfd(this, StreamFactory.create(stream, byteOrder), true, options);
	}

	public static void writeIfd(PixelImage image, ByteOrderStream dataStream, boolean isLastIfd, TiffTagCollection options) {
		// Strip tags are set only after fetchPixels, because the PageWriter knows counts, offsets
		// and rows per strip only once the pixel data is written.
		options.validate();

		options.setImageWidth(image.getX());
		options.setImageLength(image.getY());

		// -------------- записываем данные изображения -----------------------
		PageWriter pr = new PageWriter(options, dataStream, image.getX(), image.getY());
		image.fetchPixels(image.getBounds().copy(), pr);

		options.setStripByteCounts(pr.getStripWriter().getStripByteCounts());
		options.setStripOffsets(pr.getStripWriter().getStripOffsets());
		options.setRowsPerStrip(pr.getStripWriter().getRowsPerStrip());

		// -------------- записываем данные IFD -------------------------------
		TiffTag[] indexes = options.getTags();
		// Sorts by compareTo, that is ascending unsigned 16-bit tag id.
		AbstractArray.genericSort(indexes);

		long stripWriterIfdOffset = pr.getStripWriter().getIfdOffset();

		dataStream.seek(pr.getIfdPosition(), 0);
		long localizedCurrentOffset = stripWriterIfdOffset;
		for (TiffTag index : indexes) {
			// Null tags, tags with no values and UnknownTypeValue tags are skipped here and in the
			// deferred pass alike, so entries and deferred blocks stay in the same order.
			if (index != null && index.hasValues() && !(index instanceof UnknownTypeValue)) {
				index.write(dataStream, localizedCurrentOffset);

				// Each tag gets the current offset, which then grows by its data length, both as
				// unsigned 32-bit; starting at 1000 with lengths 8 and 0, the second tag gets 1008
				// and the result is 1008.
				localizedCurrentOffset = (localizedCurrentOffset & 0xFFFFFFFFL) + (index.getDataLength() & 0xFFFFFFFFL);
			}
		}

		// 0 ends the chain; otherwise the offset just past all tag data is written as where a
		// following IFD goes.
		if (isLastIfd) {
			dataStream.writeLong(0L);
		} else {
			dataStream.writeLong(localizedCurrentOffset);
		}

		// Deferred data starts at the same offset given to the first tag, and tags come in the
		// same sorted order, so each block lands at the offset its entry recorded.
		dataStream.seek(stripWriterIfdOffset & 0xFFFFFFFFL, 0);
		for (TiffTag index : indexes) {
			if (index != null && index.hasValues() && !(index instanceof UnknownTypeValue)) {
				index.writeDeferredData(dataStream);
			}
		}
	}

	/**
	 * Записывает IFD кадра и сохраняет позиции для связывания со следующим IFD.
	 * 
	 * @param image
	 *            Изображение, фреймы которого следует записать.
	 * @param stream
	 *            Поток.
	 * @param options
	 *            Параметры кадра.
	 * @param nextIfdOffset
	 *            Параметр для свойства NextIfdOffset.
	 */
	public static void writeIfdWithNext(PixelImage image, ByteOrderStream stream, TiffTagCollection options,
			long[][] nextIfdOffset) {
		// nextIfdOffset[0] carries three values between calls: where the previous IFD's
		// next-offset field sits, the value to write there, and where to resume; on the first call
		// it is null and is allocated, later calls patch the previous link, e.g. {500, 1200, 1300}
		// writes 1200 at 500 and moves to 1300.
		options.validate();

		if (nextIfdOffset[0] != null) {
			// откат назад
			if (nextIfdOffset[0].length != 3) {
				// Any record not of length 3 throws IllegalStateException before anything is
				// written.
				throw new IllegalStateException("wrong nextIfdOffset data");
			}
			stream.setPosition(nextIfdOffset[0][0]);
			stream.writeLong(nextIfdOffset[0][1]);
			stream.setPosition(nextIfdOffset[0][2]);
		} else {
			nextIfdOffset[0] = new long[3];
		}

		options.setImageWidth(image.getX());
		options.setImageLength(image.getY());

		// -------------- записываем данные изображения ---------------------
		PageWriter pr = new PageWriter(options, stream, image.getX(), image.getY());
		image.fetchPixels(image.getBounds().copy(), pr);

		options.setStripByteCounts(pr.getStripWriter().getStripByteCounts());
		options.setStripOffsets(pr.getStripWriter().getStripOffsets());
		options.setRowsPerStrip(pr.getStripWriter().getRowsPerStrip());

		// -------------- записываем данные IFD -------------------------------
		TiffTag[] indexes = options.getTags();
		AbstractArray.genericSort(indexes);

		long stripWriterIfdOffset = pr.getStripWriter().getIfdOffset();

		stream.seek(pr.getIfdPosition(), 0);
		long localizedCurrentOffset = stripWriterIfdOffset;

		localizedCurrentOffset = writeValueData(stream, indexes, localizedCurrentOffset);

		// Recorded before the 0 placeholder is written, so the next call can overwrite that
		// placeholder with the offset saved beside it.
		nextIfdOffset[0][0] = stream.getPosition(); // позиция записи смещения следующего IFD
		nextIfdOffset[0][1] = localizedCurrentOffset; // смещение данных следующего IFD

		// пишем пустое смещение следующего фрейма
		stream.writeLong(0L);

		stream.seek(stripWriterIfdOffset & 0xFFFFFFFFL, 0);
		writeDeferredValues(stream, indexes);

		// The end of the deferred data, where the next frame's writing resumes.
		nextIfdOffset[0][2] = stream.getPosition(); // позиция после отложенных данных
	}

	/**
	 * Writes the same entries as the loop in writeIfd and returns the offset just past the last
	 * tag's data.
	 */
	static long writeValueData(ByteOrderStream stream, TiffTag[] tags, long start) {
		for (TiffTag data : tags) {
			if (data != null && data.hasValues() && !(data instanceof UnknownTypeValue)) {
				data.write(stream, start);

				start = (start & 0xFFFFFFFFL) + (data.getDataLength() & 0xFFFFFFFFL);
			}
		}
		return start;
	}

	static void writeDeferredValues(ByteOrderStream dataStream, TiffTag[] indexes) {
		for (TiffTag index : indexes) {
			if (index != null && index.hasValues() && !(index instanceof UnknownTypeValue)) {
				index.writeDeferredData(dataStream);
			}
		}
	}

	/**
	 * A copy of the rectangle is passed on in both branches.
	 */
	protected void processRegion(Rectangle2 rectangle, PixelBlitter copy) {
		if (decoder != null) {
			decoder.decode(rectangle.copy(), copy);
		} else {
			processRegionViaRows(rectangle.copy(), copy);
		}
	}

	/**
	 * Only updates the stored size; the decoder is left as is.
	 */
	protected void resetSurface(int width, int height) {
		this.width = width;
		this.height = height;
	}

	protected void onSurfaceChanged() {
		// Cleared before the base notification, so this frame no longer decodes from the original
		// stream once its surface has changed.
		decoder = null;

		super.onSurfaceChanged();
	}
}
