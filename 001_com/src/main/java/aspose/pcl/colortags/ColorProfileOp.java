package aspose.pcl.colortags;

import aspose.pcl.composer.Composer;
import aspose.pcl.document.ColorSpace2;
import aspose.pcl.imaging.ImageData;
import aspose.pcl.imaging.RenderSettings;
import aspose.pcl.token.Token;

import com.aspose.text.c_2;
import com.aspose.ms.System.d.m;

/**
 * Operation [ESC]*l#W
 * This command loads a color profile from the attached data block.
 */
public class ColorProfileOp extends Token {

	private int profileId = -1;


	/**
	 * [ESC]*l#W
	 */
	@Override
	public final int consume(String token) {
		profileId = Integer.parseInt(token.substring(2, token.length() - 1));
		return profileId;
	}

	/**
	 * Only handled for id = 0 or id = 770. An empty data block resets 
	 * the profile, a 770 byte long block holds the color space index 
	 * and one more byte followed by the 768 byte long profile; other 
	 * block sizes are ignored.
	 */
	@Override
	public final void apply(Composer cmp) {
		if (profileId == 0 || profileId == 770) {
			byte[] dataBlock = data;
			RenderSettings settings = cmp.getCurrentColorState();
			if (dataBlock != null && dataBlock.length != 0 && dataBlock.length != 770) {
				return;
			}
			if (dataBlock == null || dataBlock.length == 0) {
				ImageData profile = new ImageData();
				settings.profile = profile;
			} else {
				c_2 input = new c_2(new m(dataBlock));
				int csid = input.a.n() & 0xFF;
				input.a.n();
				byte[] profData = new byte[768];
				input.a(profData, 0, profData.length);
				ImageData profile = new ImageData(ColorSpace2.getValues()[csid], profData);
				settings.profile = profile;
			}
		}
	}

	@Override
	public String toString() {
		return escapeLabel + "*l#W".replace("#", String.valueOf(profileId));
	}

}
