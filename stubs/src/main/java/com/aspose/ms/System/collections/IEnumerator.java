/* Stand-in for com.aspose.ms.System.collections.IEnumerator (outside runtime helper): walks a collection, a java.util.Iterator. */
package com.aspose.ms.System.collections;

import java.util.Iterator;

public interface IEnumerator extends Iterator<Object> {
}
