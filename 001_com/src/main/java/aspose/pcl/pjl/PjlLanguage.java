/*
 * Takes the trimmed text after the first '=' of a language line and exposes it through
 * getLanguage. apply leaves the composer unchanged, and toString rebuilds an ENTER LANGUAGE line.
 */
package aspose.pcl.pjl;

import aspose.pcl.composer.Composer;
import aspose.pcl.token.Token;

public class PjlLanguage extends Token {
	private String language;
	
	@Override
	public final int consume(String line) {
		// With no '=', indexOf returns -1, so the whole trimmed line becomes the language.
		int equalsign = line.indexOf('=');
		language = line.substring(equalsign+1).trim();
		return 0;
	}
	@Override
	public final void apply(Composer composer) {
	}

	@Override
	public String toString() {
		return "@PJL ENTER LANGUAGE=#".replace("#", language);
	}
	
	public final String getLanguage() {
		return language;
	}
}
