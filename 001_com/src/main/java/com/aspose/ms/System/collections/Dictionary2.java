package com.aspose.ms.System.collections;

/**

 <summary>
 This Interface provides all classes that are used for storing
 collections of key-value pairs of objects with methods that
 allow access to &amp; management of these pairs of objects.
 It only provides access to the elements that are placed in it
 through the specific key that is used to store/access the object
 </summary>
 */
public interface Dictionary2 extends Collection2 {

    /**

      <summary>
      Returns the Object that is referenced by
      <c>key</c>
      </summary>
      <param name="key">the key in the object</param>
     */
    Object get_Item(Object key);

    /**

      <summary>
      Changes the value that is associated with the key
      <c>key</c>
      </summary>
      <param name="key">the key in the object</param>
      <param name="value">the value to replace the old value with</param>
     */
    void set_Item(Object key, Object value);

    /**

      <summary>
      Returns a collection of all keys in this dictionary
      </summary>
     */
    Collection2 getKeys();

    /**

      <summary>
      Returns a DictionaryEnumerator, that enumerates through all the
      key-value pairs in this Dictionary.
      </summary>
     */
    DictionaryEnumerator iterator_2();
}
