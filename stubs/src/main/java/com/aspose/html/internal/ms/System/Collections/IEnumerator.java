/*
 * Stand-in for com.aspose.html.internal.ms.System.Collections.IEnumerator (outside html engine):
 * an enumerator of the HTML engine runtime: a Java iterator.
 */
package com.aspose.html.internal.ms.System.Collections;

import java.util.Iterator;

public interface IEnumerator extends Iterator<Object> {
}
