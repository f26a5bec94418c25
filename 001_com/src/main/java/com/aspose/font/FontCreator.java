package com.aspose.font;

/**
 * Builds a Font2 from a FontSpec; FontCreatorRegistry returns the implementations.
 */
public interface FontCreator {

    Font2 create(FontSpec definition);
}
