/* Stand-in for com.aspose.diagram.Collection (outside diagram engine): a collection of the engine that can be iterated. */
package com.aspose.diagram;

@SuppressWarnings("rawtypes")
public abstract class Collection implements Iterable {
}
