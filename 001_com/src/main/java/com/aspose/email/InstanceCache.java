package com.aspose.email;

import com.aspose.email.ms.java.Struct;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

class InstanceCache {
  /**
   * Returns whether the key is present. On a miss, dstRef[0] gets a default built from dstRef's
   * component type, and the map is left unchanged.
   */
  public static boolean getOrCreate(Map map,Object key, Object[] dstRef) {
    boolean hasKey = map.containsKey(key);

    if (hasKey) {
      dstRef[0] = map.get(key);
    } else {
      try {
        dstRef[0] = createDefaultInstance(dstRef.getClass()
            .getComponentType());
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }
    return hasKey;
  }

  private static Object createDefaultInstance(
      Class componentType) throws InvocationTargetException,
      IllegalAccessException, InstantiationException,
      NoSuchMethodException {

    // Number types get 0 through an int or String constructor. Struct types use their no-arg constructor,
    // and any other type gets null. Reflection failures are rethrown as RuntimeException.
    if (Number.class.isAssignableFrom(componentType)) {
      try {
        return componentType.getConstructor(int.class).newInstance(0);
      } catch (NoSuchMethodException e) {
        return componentType.getConstructor(String.class).newInstance("0");
      }
    } else if (Struct.class.isAssignableFrom(componentType)) {
      return componentType.newInstance();
    }
    return null;
  }
}
