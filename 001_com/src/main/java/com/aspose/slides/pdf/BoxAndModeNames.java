package com.aspose.slides.pdf;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.encoding.DictionaryHelper;
import com.aspose.slides.engine.core.shared.common.base.pdf.values.BitMath;

/**
 * Provides methods for mapping between box mode numeric values and their string representations.
 */
public class BoxAndModeNames
{
   /**
    * These initializers run before the static block because they appear above it. Moving the block
    * above them would make these assignments replace the filled tables with empty ones.
    */
   private static Hashtable boxNames = new Hashtable();
   private static Hashtable viewerModeNames = new Hashtable();
   private static Hashtable pageLayoutNames = new Hashtable();
   
   private static Hashtable fieldTypeNames = new Hashtable();

   static
   {
      initBoxNames();
      initViewerModeNames();
      initPageLayoutNames();
      initFieldTypeNames();
   }

   /**
    * Gets the name of the box by its number.
    *
    * @param number Box number.
    * @return Box name.
    */
   public static String boxName(int number)
   {
      // An unmapped number returns null rather than throwing, and callers write the result as
      // given.
      return (String) DictionaryHelper.getOrNull(BoxAndModeNames.boxNames, BitMath.bitMask(number));
   }

   /**
    * Gets the name of the viewer mode by its number.
    *
    * @param number Viewer mode number.
    * @return Viewer mode name.
    */
   public static String viewerModeName(int number)
   {
	   return (String) DictionaryHelper.getOrNull(BoxAndModeNames.viewerModeNames, BitMath.bitMask(number));
   }

   /**
    * Gets the name of the page layout by its number.
    *
    * @param number Page layout number.
    * @return Page layout name.
    */
   public static String pageLayoutName(int number)
   {
      return (String)DictionaryHelper.getOrNull(BoxAndModeNames.pageLayoutNames, BitMath.bitMask(number));
   }

   /**
    * Gets the name of the field type by its number.
    *
    * @param number Field type's number.
    * @return Field type name.
    */
   public static String fieldTypeName(int number)
   {
      return (String)DictionaryHelper.getOrNull(BoxAndModeNames.fieldTypeNames, BitMath.bitMask(number));
   }

   private BoxAndModeNames()
   {
   }

   /**
    * Initializes the names bidirectional table.
    */
   private static void initBoxNames()
   {
      
      // Tables are bidirectional, so each name also maps back to its key. Keys are looked up by
      // value, so the order of pairs does not matter.
      DictionaryHelper.populateBidirectional((new Object[]{
    		  BitMath.bitMask(0), "/MediaBox",
    		  BitMath.bitMask(1), "/CropBox",
    		  BitMath.bitMask(2), "/BleedBox",
    		  BitMath.bitMask(4), "/ArtBox",
    		  BitMath.bitMask(3), "/TrimBox"
      }), BoxAndModeNames.boxNames, null);
   }

   /**
    * Initializes the names bidirectional table.
    */
   private static void initViewerModeNames()
   {
      
      // Number 0 maps to /UseNone and 3 to /FullScreen. DocumentCatalog treats 0 as the default
      // and adds fit-window for 3.
      DictionaryHelper.populateBidirectional((new Object[]{BitMath.bitMask(3), "/FullScreen", BitMath.bitMask(0), "/UseNone", BitMath.bitMask(4), "/UseOC", BitMath.bitMask(1), "/UseOutlines", BitMath.bitMask(2),
                                                                                   "/UseThumbs" }), BoxAndModeNames.viewerModeNames, null);
   }

   /**
    * Initializes the names bidirectional table.
    */
   private static void initPageLayoutNames()
   {
      
      // Number 0 maps to /SinglePage, the value DocumentCatalog treats as the default and never
      // writes.
      DictionaryHelper.populateBidirectional((new Object[]{BitMath.bitMask(1), "/OneColumn", BitMath.bitMask(0), "/SinglePage", BitMath.bitMask(2), "/TwoColumnLeft", BitMath.bitMask(3) , "/TwoColumnRight", BitMath.bitMask(4), "/TwoPageLeft",
                                                                                                BitMath.bitMask(5), "/TwoPageRight" }), BoxAndModeNames.pageLayoutNames, null);
   }

   /**
    * Initializes the names bidirectional table.
    */
   private static void initFieldTypeNames()
   {
      
      DictionaryHelper.populateBidirectional((new Object[]{BitMath.bitMask(0), "/Btn", BitMath.bitMask(2), "/Ch", BitMath.bitMask(3), "/Sig",
                                                                                                BitMath.bitMask(1), "/Tx" }), BoxAndModeNames.fieldTypeNames, null);
   }
}
