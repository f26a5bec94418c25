/*
 * Generic contract that turns the ordered CodePart list into a rendered value of type V, guided by
 * a config of type C.
 */
package com.belvovio.viewer.codehighlighter.style;

import com.belvovio.viewer.codehighlighter.splitter.CodePart;

import java.util.List;

public interface Styler<V, C> {
    V applyStyle(List<CodePart> codeParts, C config);
}
