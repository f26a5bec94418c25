/*
 * Marker for cacheable values that only adds Serializable, which FileCache.set needs for
 * non-stream data.
 */
package com.belvovio.viewer.caching;

import com.aspose.ms.System.SerializableAttribute;

import java.io.Serializable;

@SerializableAttribute
public interface Cacheable extends Serializable {
}
