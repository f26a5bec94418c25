/*
 * Key-value store with fallback: entries stored here are read first, and misses go to the lookup
 * of the parent key, which may chain further up.
 */
package com.aspose.slides.engine.drawing.core.common;

import com.aspose.slides.Collections.Hashtable;

public class ChainedMap implements PropertyLookup {
  public Object lookup(Object key) {
    if (key == null) {
      return null;
    }

    // A null here counts as a miss whether the key is absent or stored with null, so the parent
    // also answers for such keys. Without a parent or a parent lookup, the result stays null.
    Object result = values.get_Item(key);

    // keys not stored here are looked up in the parent
    if (result == null && getParent() != null) {
      PropertyLookup lookup = getParent().getLookup();
      if (lookup != null) {
        result = lookup.lookup(key);
      }
    }
    return result;
  }

  public void store(Object key, Object value) {
    if (key == null)
      return;

    values.set_Item(key, value);
  }

  public PropertyKey getParent() {
    return parent;
  }

  public void setParent(PropertyKey value) {
    parent = value;
  }

  private PropertyKey parent;
  private Hashtable values = new Hashtable();
}
