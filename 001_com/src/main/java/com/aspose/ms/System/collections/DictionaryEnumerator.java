package com.aspose.ms.System.collections;

/**

 <summary>
 Interface for enumerators of dictionaries such as
 <c>Hashtable</c>s.  They implement the IEnumerator
 interface, but also provide extra access to the entries of a dictionary.
 </summary>
 */
public interface DictionaryEnumerator<T> extends Enumerator<T> {

    /**

      <summary>
      Returns a DictionaryEntry representing the current item of the iteration
      </summary>
     */
    DictionaryEntry entry();

    /**

      <summary>
      Returns the key for the current item
      </summary>
     */
    Object getKey();

    /**

      <summary>
      Returns the value for the current item
      </summary>
     */
    Object getValue();
}
