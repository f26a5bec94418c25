/*
 * Contract for storing viewer data under string keys, reading it back as a requested type and
 * listing keys by filter.
 */
package com.belvovio.viewer.caching;

import java.util.List;

public interface Cache {

    void set(String key, Object data);

    <T> T get(String key, Class<T> clazz);

    List<String> getKeys(String filter);

}
