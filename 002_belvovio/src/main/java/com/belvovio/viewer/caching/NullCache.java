/*
 * Stores nothing, so set discards its data, get returns null for every key and class, and getKeys
 * returns an empty list whatever the filter.
 */
package com.belvovio.viewer.caching;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache that keeps nothing: the viewer renders every time.
 */
public final class NullCache implements Cache {
    public static final NullCache Instance = new NullCache();

    private NullCache() {
    }

    @Override
    public void set(String key, Object data) {
    }

    @Override
    public <T> T get(String key, Class<T> clazz) {
        return null;
    }

    @Override
    public List<String> getKeys(String filter) {
        // A new list is returned on each call, so a caller that adds to it changes nothing shared.
        return new ArrayList<String>();
    }
}
