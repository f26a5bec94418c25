package com.belvovio.viewer.fonts;

/**
 * Represents font source.
 */
public interface FontSource {
}
