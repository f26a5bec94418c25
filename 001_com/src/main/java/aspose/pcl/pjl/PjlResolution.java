/*
 * Parses the integer after the first '=' of a resolution line, so "@PJL SET RESOLUTION = 600"
 * gives 600. apply leaves the composer unchanged.
 */
package aspose.pcl.pjl;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class PjlResolution extends Token {
	private int resolution;

	@Override
	public final int consume(String line) {
		int equalsign = line.indexOf('=');
		String res = line.substring(equalsign+1).trim();
		// Text that is not an integer throws NumberFormatException.
		resolution = Integer.parseInt(res);
		return 0;
	}

	@Override
	public final void apply(Composer composer) {
	}

	@Override
	public String toString() {
		return "@PJL SET RESOLUTION=#".replace("#", String.valueOf(resolution));
	}
}
