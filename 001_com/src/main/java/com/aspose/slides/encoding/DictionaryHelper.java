/*
 * Fills and reads IDictionary maps, with a bit-flag test alongside. Pair arrays are loaded into a
 * forward map and, optionally, an inverse one. Lookups then fall back to a default, throw, or
 * return null.
 */
package com.aspose.slides.encoding;

import com.aspose.slides.Collections.IDictionary;
import com.aspose.slides.arrays.AbstractArray;
import com.aspose.slides.arrays.InvalidOperationException;
import com.aspose.slides.arrays.StringHelper;

public class DictionaryHelper
{
  /**
   * entries is a flat key, value, key, value array, and a null reverseMap loads the forward map
   * only. Count is length / 2, so an odd length would leave the last element unread: length 5
   * gives pairs 0-1 and 2-3.
   */
  public static void populateBidirectional(Object[] entries, IDictionary forwardMap, IDictionary reverseMap)
  {
    Diagnostics.assertCondition(entries != null);
    Diagnostics.assertCondition(CommonUtil.isOdd(AbstractArray.wrap(entries).getLength()) == false);
    Diagnostics.assertCondition(forwardMap != null);
    Diagnostics.assertConditionWithMessage(forwardMap != reverseMap, "Import map is same as export map, probably wrong caller code.");

    int count = AbstractArray.wrap(entries).getLength() / 2;
    for(int i = 0; i<count; ++i)
    {
      forwardMap.addItem(entries[i*2], entries[i*2 + 1]);
      if(reverseMap != null)
        reverseMap.addItem(entries[i*2 + 1], entries[i*2]);
    }
  }

  /**
   * A null key skips the lookup, and a null stored value counts as missing. Either case falls back
   * to defaultLevel, and InvalidOperationException naming the key is thrown only when that is also
   * null.
   */
  public static Object lookupOrDefault(IDictionary dict, Object key, Object defaultLevel)
  {
    if(key != null)
    {
      Object result = dict.get_Item(key);
      if(result != null)
        return result;
    }

    if(defaultLevel != null)
      return defaultLevel;

    throw new InvalidOperationException(StringHelper.format("Cannot convert '{0}'.", new Object[]{key}));
  }

  /**
   * With no default this throws whenever the key is null or maps to null.
   */
  public static Object getRequired(IDictionary dict, Object key)  {
    return lookupOrDefault(dict, key, null);
  }

  public static Object getOrNull(IDictionary dict, Object key)
  {
    if(key == null)
      return null;
    return dict.get_Item(key);
  }

  private DictionaryHelper() {}

  /**
   * Checks for flag in the field.
   *
   * @param field   flag field.
   * @param flagValue the flag bits to look for.
   * @return true in case when field has all bits of the flag set, otherwise false.
   */
  public static boolean hasFlag(int field, int flagValue)
  {
    // Example: field 0b0110 with flag 0b0100 gives true, with flag 0b0101 false; a zero flag
    // always gives true.
    return ((field & flagValue) == flagValue);
  }
}
