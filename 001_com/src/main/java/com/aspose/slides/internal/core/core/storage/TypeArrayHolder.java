/*
 * Holds one static AssemblyDocument array picked by an integer state, and reloads it only when a
 * caller asks for a state other than the cached one. State 0 gives an empty array and state 1 asks
 * TypeArrayFactory for documents. State 2 or any other value throws NotInitializedException.
 */
package com.aspose.slides.internal.core.core.storage;

import com.aspose.slides.internal.reflectutil.NotInitializedException;
import com.aspose.slides.internal.core.core.model.AssemblyDocument;
import com.aspose.slides.assemblyxml.TypeArrayFactory;

// 按状态缓存的文档数组
public class TypeArrayHolder {
   private static int cachedIndex;
   private static AssemblyDocument[] cachedArrays;

   static  {
      loadState(0);
   }

   public static AssemblyDocument[] getArrays(int state) {
      if (cachedIndex != state) {
         loadState(state);
         // The index is recorded only after loadState returns, so a state that throws leaves the
         // earlier index and array in place.
         cachedIndex = state;
      }

      return cachedArrays;
   }

   private static void loadState(int state) {
      switch (state) {
         case 0:
            initEmpty();
            break;
         case 1:
            initFromFactory();
            break;
         case 2:
            fail();
            break;
         default:
            throw new NotInitializedException();
      }

   }

   private static void initEmpty() {
      cachedArrays = new AssemblyDocument[0];
   }

   private static void fail() {
      throw new NotInitializedException();
   }

   private static void initFromFactory() {
      cachedArrays = new TypeArrayFactory().createDocuments();
   }
}
