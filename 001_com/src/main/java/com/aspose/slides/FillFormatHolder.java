/*
 * Folds one or more fill descriptions into a single fill type code, plus the color, gradient,
 * pattern or picture data that code needs; writeFill then copies them into FillProperties. Every
 * constructor starts from type -1 and a default color before it applies any fill through setFill,
 * and a later fill overwrites the type chosen by an earlier one.
 */
package com.aspose.slides;

//"Internal" class
class FillFormatHolder {
	private byte fillType;

	public FillFormatHolder(FillFormat2[] fills) {
		// -1 means no fill was applied; writeFill treats it the same as type 0.
		fillType = -1;
		color = com.aspose.slides.drawing.render.Color2.DEFAULT.toNative();
		for (FillFormat2 fill : fills) {
			setFill(fill);
		}
	}

	FillFormatHolder(FillFormatEx holder) {
		fillType = -1;
		color = com.aspose.slides.drawing.render.Color2.DEFAULT.toNative();
		setFill(holder);
	}

	FillFormatHolder(FillFormat2 fill) {
		fillType = -1;
		color = com.aspose.slides.drawing.render.Color2.DEFAULT.toNative();
		setFill(fill);
	}

	FillFormatHolder() {
		fillType = -1;
		color = com.aspose.slides.drawing.render.Color2.DEFAULT.toNative();
	}

	PatternFormatEx getPatternFormat() {
		return patternFormat;
	}

	GradientFormatEx getGradientFormat() {
		return gradientFormat;
	}

	PictureFillFormatEx getPictureFormat() {
		return pictureFormat;
	}

	private PictureFillFormatEx pictureFormat;
	private com.aspose.slides.drawing.render.Color2 color;
	private GradientFormatEx gradientFormat;
	private PatternFormatEx patternFormat;

	com.aspose.slides.drawing.render.Color2 getColor() {
		return color;
	}

	byte getFillType() {
		return fillType;
	}

	/**
	 * Null and unrecognized type codes leave the state as it was; for type 1, the holder's color
	 * object is passed to the fill's color data.
	 */
	void setFill(FillFormat2 fill) {
		if (fill == null)
			return;
		if (fill instanceof FillFormatEx) {
			FillFormatEx fillFormat = (FillFormatEx) fill;
			switch (fillFormat.fillType) {
			case 0:
				this.fillType = 0;
				break;
			case 1:
				this.fillType = 1;
				fillFormat.fillColor.getColorData().setColor(color);
				break;
			case 2:
				this.fillType = 2;
				this.gradientFormat = fillFormat.getGradientFormat();
				break;
			case 3:
				this.fillType = 3;
				this.patternFormat = fillFormat.getPatternFormat();
				break;
			case 4:
				this.fillType = 4;
				this.pictureFormat = fillFormat.getPictureFillFormat();
				break;
			default:
				break;
			}
		}
		if (fill instanceof LineFillFormatEx) {
			LineFillFormatEx fillFormat = (LineFillFormatEx) fill;
			switch (fillFormat.fillType) {
			case 0:
				this.fillType = 0;
				break;
			case 1:
				this.fillType = 1;
				fillFormat.fillColor.getColorData().setColor(color);
				break;
			default:
				break;
			}
		} else if (fill instanceof FillSourceRef) {
			// A source reference is unwrapped by recursing into its inner fill; then its source
			// fill, when present, also receives the holder's color.
			FillSourceRef fs = (FillSourceRef) fill;
			setFill(fs.fill);
			if (fs.source != null) {
				fs.source.getFill().setColor(color);
			}
		}
	}

	void writeFill(FillProperties fillProperties, BaseSlideEx baseSlide,
			OdpPresentationReader reader, ColorHsl chsl) {
		// Holder codes map to different FillProperties codes: -1 and 0 give 0, 1 gives 1, 2
		// (gradient) gives 3, and both 3 (pattern) and 4 (picture) give 2.
		switch (getFillType()) {
		case -1:
		case 0:
			fillProperties.setFillType((byte) 0);
			break;
		case 1:
			fillProperties.setFillType((byte) 1);
			fillProperties.copyFillColorTo(getColor().toNative());
			break;
		case 2:
			fillProperties.setFillType((byte) 3);
			getGradientFormat().writeFill(fillProperties, baseSlide, reader);
			break;
		case 3:
			fillProperties.setFillType((byte) 2);
			getPatternFormat().addPatternImage(fillProperties, reader, chsl);
			break;
		case 4:
			fillProperties.setFillType((byte) 2);
			getPictureFormat().exportFill(fillProperties, baseSlide, reader);
			break;
		default:
			break;
		}
	}
}
