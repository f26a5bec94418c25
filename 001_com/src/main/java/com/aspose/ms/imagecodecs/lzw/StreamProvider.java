/*
 * Abstract source of streams: subclasses supply a SubStream from openStream.
 */
package com.aspose.ms.imagecodecs.lzw;

public abstract class StreamProvider {
	public abstract SubStream openStream();
}
