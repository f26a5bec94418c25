package com.aspose.slides.tiff;

import com.aspose.slides.arrays.ArrayValue;
import com.aspose.slides.drawing.render.GraphicsRenderer;
import com.aspose.slides.drawing.render.IntRect;
import com.aspose.slides.drawing.render.RasterImage;
import com.aspose.slides.imaging.codec.RasterFrame;
import com.aspose.slides.encoding.Checksum;

public class TiffConverter {
	private static final int THRESHOLD = 500;
	
	private boolean inverted;
	
	/**
	 * Converts a <code>RasterImage</code> into an array of bytes holding the image as packed 1 bit-per-pixel rows.
	 * 
	 * @param b1  a <code>RasterImage</code> to convert.
	 * 
	 * @return  an array of bytes with the packed image rows.
	 */
	public byte[] toBytes(RasterImage b1) {
		inverted = false;
		BilevelFrame frame = toBilevelFrame(b1);
		return packRows(frame, (frame.getWidth() / 8) + ((frame.getWidth() % 8 > 0) ? 1 : 0));
	}
	
	/**
	 * Converts a <code>RasterImage</code> into a 1 bit-per-pixel image with inverted colors.
	 * 
	 * @param b1  a <code>RasterImage</code> to convert.
	 * 
	 * @return  the converted copy of the source <code>RasterImage</code> with inverted colors.
	 */
	public RasterImage convertInverted(RasterImage b1) {
		inverted = true;
		
		BilevelFrame frame = toBilevelFrame(b1);
		RasterImage b2 = new RasterImage(b1.getWidth4(), b1.getHeight4(), 196865); 
		b2.setResolution(b1.getDpiX(), b1.getDpiY());

		RasterFrame a_1 = b2.lockPixels(new IntRect(0, 0, b2.getWidth4(), b2.getHeight4()), 2, 196865);
		byte[] bs = packRows(frame, a_1.getStride());
		a_1.setPixelData(new ArrayValue(bs));
		b2.unlockPixels(a_1);
		
		return b2;
	}
	
	private byte[] packRows(BilevelFrame frame, int rowBytes) {
		byte[] bs = new byte[rowBytes * frame.getHeight()];
		Checksum writer = new Checksum(bs);
		
		for(int row = 0; row < frame.getHeight(); row++) {
			int pixelIndex = row * frame.getStride();
			writer.setPosition(row * rowBytes);

            packPixels(frame, writer, pixelIndex);
		}
		
		writer.flush();
		return bs;
	}
	
	// 
    //  Pack one row of pixels as bits.
    // 
	private void packPixels(BilevelFrame frame, Checksum writer, int i) {
		for(int col = 0; col < frame.getWidth(); col++) {
			
			// Call this pixel "black" if the sum of its RGB values is
            // less than an arbitrary threshold (greater when inverted).  Otherwise call it "white".
			int sum = (frame.getPixels()[i + 1] & 0xff) + (frame.getPixels()[i + 2] & 0xff) + (frame.getPixels()[i + 3] & 0xff);
			boolean isBlack = inverted? sum > THRESHOLD : sum < THRESHOLD;
			
			if(isBlack) writer.accumulate();
			
			writer.advance();
			i += 4;
		}
	}

	private static BilevelFrame toBilevelFrame(RasterImage b1) {
		RasterImage b2 = null;
		
			try {
				if(b1.getFormat() != 2498570) {
					b2 = new RasterImage(b1.getWidth4(), b1.getHeight4(), 2498570);
					b2.setResolution(b1.getDpiX(), b1.getDpiY());
                    				
					GraphicsRenderer y1 = FormatDetector.createRenderer(b2);
					try {
						y1.drawImageAt(b1, 0, 0);
					}
					finally {
						if (y1 != null)
							y1.dispose();
					}
				}
				else {
					b2 = b1;
				}
				
				RasterFrame raster = b2.lockPixels(new IntRect(0, 0, b2.getWidth4(), b2.getHeight4()), 1, 2498570);
				BilevelFrame result = new BilevelFrame(raster); 
				b2.unlockPixels(raster);
				
				return result;
			}
			finally {
				if (b2 != b1 && b2 != null)
					b2.dispose();
			}
	}
	
}
