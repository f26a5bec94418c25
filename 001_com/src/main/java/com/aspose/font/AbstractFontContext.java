/*
 * Base for font contexts; every instance starts with its own new PathHolder in state.
 */
package com.aspose.font;

public abstract class AbstractFontContext {
    PathHolder state = new PathHolder();
}
