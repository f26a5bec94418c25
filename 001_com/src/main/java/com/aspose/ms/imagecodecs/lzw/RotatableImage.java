/*
 * Abstract image whose pixels come from subclass storage through processRegion until something is
 * written; after that, a cached PixelBuffer serves all reads. writePixelData creates that buffer
 * lazily with the current palette, palette changes are forwarded to it, and afterDispose releases
 * it. setBitsPerPixel maps an operation code to a writer that re-lays the pixels and reads the
 * whole image through it. rotateIntoSurface then copies the writer's result into a new buffer that
 * replaces the old one, followed by onSurfaceChanged.
 */
package com.aspose.ms.imagecodecs.lzw;

import com.aspose.slides.arrays.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.OverflowException;

import java.awt.Color;

public abstract class RotatableImage extends PixelImage {
	private PixelBuffer cachedSurface;

	protected RotatableImage() {
		super();
	}

	protected RotatableImage(Palette2 palette, boolean isIndexed) {
		super(palette, isIndexed);
	}

	public boolean hasCachedSurface() {
		return this.cachedSurface != null;
	}

	public final void resize(int width, int height, int interpolationMethod) {
		ImageResizer.applyTile(this, width, height, interpolationMethod);
	}

	public final void setBitsPerPixel(int operation) {
		// Codes 0 and 14 return without touching any pixels.
		if (operation == 14 || operation == 0) {
			return;
		}
		PixelWriterBase currentWriter = null;
		try {

			switch (operation) {
				case 1:
				case 15:
					// Codes are handled in pairs that share a writer; some writers are given
					// getY() before getX(), the reverse order of the others.
					currentWriter = new FlipTransposeView(getY(), getX());
					break;
				case 2:
				case 12:
					currentWriter = new ReversedBothPixelWriter(getX(), getY());
					break;
				case 3:
				case 13:
					currentWriter = new FlipVerticalPixelWriter(getY(), getX());
					break;
				case 4:
				case 10:
					currentWriter = new ReversedColumnsPixelWriter(getX(), getY());
					break;
				case 5:
				case 11:
					currentWriter = new DirectPixelWriter(getY(), getX());
					break;
				case 6:
				case 8:
					currentWriter = new FlipHorizontalPixelWriter(getX(), getY());
					break;
				case 7:
				case 9:
					currentWriter = new FlipBothPixelWriter(getY(), getX());
					break;
				default:
					throw new IllegalArgumentException("Unsupported rotate flip operation.");
			}
			// The whole image is read through the writer before any surface is replaced.
			this.fetchPixels(getBounds().copy(), currentWriter);
			this.rotateIntoSurface(currentWriter.getWidth(), currentWriter.getHeight(), currentWriter);
		} finally {
			// The writer is disposed even when reading or copying fails; it is null only when no
			// writer was built.
			if (currentWriter != null) {
				currentWriter.dispose();
			}
		}
	}

	PaletteQuantizer createView(int width, int height) {
		return new PixelStoreSession(this, width, height);
	}

	protected abstract void resetSurface(int width, int height);

	protected void onSurfaceChanged() {
	}

	protected abstract void processRegion(Rectangle2 area, PixelBlitter rowWriter);

	protected final void readPixelData(Rectangle2 portion, PixelBlitter blitter) {
		// Once a cached buffer exists, reads come from it instead of the subclass.
		if (this.cachedSurface != null) {
			cachedSurface.fetchPixels(portion.copy(), blitter);
		} else {
			processRegion(portion.copy(), blitter);
		}
	}

	protected final void writePixelData(Rectangle2 portion, Color[] rowColors) {
		if (this.cachedSurface == null) {
			// The buffer is created at full size, and its palette is set before the first pixels
			// are stored.
			this.cachedSurface = new PixelBuffer(this.getX(), this.getY());
			cachedSurface.setPalette(getPalette());
			cachedSurface.setPixels(portion.copy(), rowColors);
			// onSurfaceChanged fires only when the buffer is first created, not on later writes.
			this.onSurfaceChanged();
		} else {
			cachedSurface.setPixels(portion.copy(), rowColors);
		}
	}

	protected void onPaletteChanged(Palette2 oldPalette, Palette2 newPalette) {
		if (this.cachedSurface != null) {
			cachedSurface.setPalette(newPalette);
		}
		super.onPaletteChanged(oldPalette, newPalette);
	}

	protected void processRegionViaRows(Rectangle2 area, PixelBlitter rowWriter) {
		// Subclasses can serve processRegion this way: each piece is filled through readColors,
		// and RectProcessor splits any piece that readColors rejects.
		RowWriterAdapter adapter = new RowWriterAdapter(this, rowWriter);
		RectProcessor.processArea(area.copy(), adapter);
	}

	/**
	 * Returns the colors of the given area, each set to the first palette color,
	 * or to transparent black when there is no palette.
	 */
	protected Color[] readColors(Rectangle2 arg) {
		Color defaultColor = new Color(0, 0, 0, 0);
		if (this.getPalette() != null) {
			Color paletteColor = this.getPalette().getColor(0);
			defaultColor = new Color(paletteColor.getRed(), paletteColor.getGreen(), paletteColor.getBlue(),
					paletteColor.getAlpha());
		}

		Color[] rowColors = null;
		try {
			// If the pixel count overflows, an ArgumentOutOfRangeException is thrown instead,
			// which RectProcessor's split loop catches and answers by halving the area.
			rowColors = ArrayUtils.newTransparentColors(arg.getWidth() * arg.getHeight());
		} catch (OverflowException ex) {
			throw new ArgumentOutOfRangeException();
		}

		for (int i = 0; i < rowColors.length; i++) {
			// Each element gets its own Color instance.
			rowColors[i] = new Color(defaultColor.getRed(), defaultColor.getGreen(), defaultColor.getBlue(),
					defaultColor.getAlpha());
		}

		return rowColors;
	}

	/**
	 * Releases the cached surface, then the base resources.
	 */
	protected void afterDispose() {
		if (this.cachedSurface != null) {
			cachedSurface.dispose();
		}

		super.afterDispose();
	}

	private void swapSurface(PixelBuffer store, boolean[] shouldResetPalette) {
		// The flag turns true only after resetSurface returns, so a caller can tell from an
		// escaping exception whether the subclass storage had already been reset.
		shouldResetPalette[0] = false;
		PixelBuffer oldSurface = this.cachedSurface;
		resetSurface(store.getX(), store.getY());
		shouldResetPalette[0] = true;
		this.cachedSurface = store;

		if (oldSurface != null) {
			oldSurface.dispose();
		}

		this.onSurfaceChanged();
	}

	private void rotateIntoSurface(int width, int height, PixelWriterBase provider) {
		PixelBuffer oldSurface = this.cachedSurface;
		PixelBuffer newStore = new PixelBuffer(width, height);
		// If copying or resetSurface fails, the new buffer is disposed and rethrown, and the old
		// buffer stays cached because the field is assigned only after both succeed.
		try {
			newStore.setPalette(getPalette());

			// Use an instance of the PixelCopier class to provide access to the written
			// portions of the input PixelWriterBase.
			PixelCopier copier = new PixelCopier(provider, newStore);
			// The copier moves the writer's pixels into newStore, piece by piece through
			// RectProcessor.
			RectProcessor.processArea(new Rectangle2(0, 0, width, height), copier);
			resetSurface(width, height);
			this.cachedSurface = newStore;
		} catch (RuntimeException | Error ex) {
			newStore.dispose();
			throw ex;
		}

		try {

			if (oldSurface != null) {
				oldSurface.dispose();
			}
		} finally {
			// Regardless of whether the old surface was disposed or not, invoke
			// this protected method.
			this.onSurfaceChanged();
		}
	}

	/**
	 * Static entry point that forwards to the private swapSurface.
	 */
	static void swapSurfaceStatic(RotatableImage thisPtr, PixelBuffer store, boolean[] shouldResetPalette) {
		thisPtr.swapSurface(store, shouldResetPalette);
	}
}
