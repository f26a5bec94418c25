/*
 * Changes one field of the composer's current color state from a small data block. consume stores
 * the command number, which only toString reads back; apply ignores it and decodes the inherited
 * data field instead.
 */
package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.imaging.ColorAdjustment;
import aspose.pcl.imaging.InterpolationMethod;
import aspose.pcl.imaging.RenderSettings;
import aspose.pcl.token.Token;

import com.aspose.text.c_2;
import com.aspose.ms.System.d.m;

/**
 * Operation [ESC]*o#W
 * Sets one parameter of the current color state 
 */
public class ObjectOp extends Token {

	private int objectIndex = -1;


	/**
	 * [ESC]*o#W
	 */
	@Override
	public final int consume(String token) {
		objectIndex = Integer.parseInt(token.substring(2, token.length() - 1));
		return objectIndex;
	}

	/**
	 * The second byte of the data block selects the parameter, 
	 * the third byte holds its value 
	 */
	@Override
	public final void apply(Composer cmp) {
		byte[] block = data;
		RenderSettings settings = cmp.getCurrentColorState();
		if (block != null && block.length >= 3) {

			c_2 source = new c_2(new m(block));
			// The first value is skipped; the second, masked to 0..255, picks the field, and the
			// third is its value.
			source.a.n();
			int selector = source.a.n() & 0xFF;
			int u = source.a.n();
			// Selectors 2 and 5 to 255 change nothing; for 3 and 4 an out-of-range value is
			// ignored.
			switch (selector) {
			case 0:
				// The byte cast keeps the low eight bits, so 200 becomes -56.
				settings.offsetY = (byte) u;
				break;
			case 1:
				settings.offsetX = (byte) u;
				break;
			case 3:
				if (u < 0 || u >= InterpolationMethod.copyValues().length) break;
				InterpolationMethod method = InterpolationMethod.copyValues()[u];
				settings.blendMode = method;
				break;
			case 4:
				if (u < 0 || u >= ColorAdjustment.all().length) break;
				ColorAdjustment algorithm = ColorAdjustment.all()[u];
				settings.colorAdjustment = algorithm;
				break;
			}
		}

	}

	@Override
	public String toString() {
		return escapeLabel + "*o#W".replace("#", String.valueOf(objectIndex));
	}
}
