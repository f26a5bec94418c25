package com.belvovio.viewer.codehighlighter.theme;

/**
 * Maps keys (scopes) to their styles.
 *
 * @param <K> key type
 * @param <S> style type
 */
public interface Theme<K, S> {
    /**
     * @return the style of the key, or null when the key is shown unstyled
     */
    S getByKey(K key);
}
