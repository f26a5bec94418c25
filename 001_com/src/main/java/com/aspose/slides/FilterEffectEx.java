/*
 * Holds a filter animation behavior's type, subtype, reveal mode and text, and converts type and
 * subtype between integer codes and a filter string of the form "type" or "type(subtype)". load
 * copies the data record's fields and parses its filter string through two static code-to-name
 * tables before calling the base load. store builds a new data record in the caller's array and
 * formats the codes back into a string through the same tables before calling the base store. The
 * tables use the same numbering as FilterEffectTypeEx and FilterEffectSubtypeEx.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.internal.internal.system.system.system.converters.internal.BitMath;
import com.aspose.slides.internal.internal.system.system.system.converters.internal.CharConverter;

public class FilterEffectEx extends BehaviorEx
{
    int type;
    int subtype;
    /**
     * Starts at -1, the NotDefined value of FilterEffectRevealTypeEx; store narrows it to a byte.
     */
    int reveal = -1;
    String text;
    /**
     * Both tables map boxed int codes to names; parsing finds a code by searching values, so each
     * name must appear once per table.
     */
    static SortedList typeNames = new SortedList();
    static SortedList subtypeNames = new SortedList();
    
    static {
        typeNames.addItem(BitMath.box(0), "");
        typeNames.addItem(BitMath.box(1), "barn");
        typeNames.addItem(BitMath.box(2), "blinds");
        typeNames.addItem(BitMath.box(3), "box");
        typeNames.addItem(BitMath.box(4), "checkerboard");
        typeNames.addItem(BitMath.box(5), "circle");
        typeNames.addItem(BitMath.box(6), "diamond");
        typeNames.addItem(BitMath.box(7), "dissolve");
        typeNames.addItem(BitMath.box(8), "fade");
        typeNames.addItem(BitMath.box(9), "image");
        typeNames.addItem(BitMath.box(10), "pixelate");
        typeNames.addItem(BitMath.box(11), "plus");
        typeNames.addItem(BitMath.box(12), "randombar");
        typeNames.addItem(BitMath.box(13), "slide");
        typeNames.addItem(BitMath.box(14), "stretch");
        typeNames.addItem(BitMath.box(15), "strips");
        typeNames.addItem(BitMath.box(16), "wedge");
        typeNames.addItem(BitMath.box(17), "wheel");
        typeNames.addItem(BitMath.box(18), "wipe");
        subtypeNames.addItem(BitMath.box(0), "");
        subtypeNames.addItem(BitMath.box(1), "across");
        subtypeNames.addItem(BitMath.box(2), "down");
        subtypeNames.addItem(BitMath.box(3), "downLeft");
        subtypeNames.addItem(BitMath.box(4), "downRight");
        subtypeNames.addItem(BitMath.box(5), "fromBottom");
        subtypeNames.addItem(BitMath.box(6), "fromLeft");
        subtypeNames.addItem(BitMath.box(7), "fromRight");
        subtypeNames.addItem(BitMath.box(8), "fromTop");
        subtypeNames.addItem(BitMath.box(9), "horizontal");
        subtypeNames.addItem(BitMath.box(10), "in");
        subtypeNames.addItem(BitMath.box(11), "inHorizontal");
        subtypeNames.addItem(BitMath.box(12), "inVertical");
        subtypeNames.addItem(BitMath.box(13), "left");
        subtypeNames.addItem(BitMath.box(14), "out");
        subtypeNames.addItem(BitMath.box(15), "outHorizontal");
        subtypeNames.addItem(BitMath.box(16), "outVertical");
        subtypeNames.addItem(BitMath.box(17), "right");
        subtypeNames.addItem(BitMath.box(18), "1");
        subtypeNames.addItem(BitMath.box(19), "2");
        subtypeNames.addItem(BitMath.box(20), "3");
        subtypeNames.addItem(BitMath.box(21), "4");
        subtypeNames.addItem(BitMath.box(22), "8");
        subtypeNames.addItem(BitMath.box(23), "up");
        subtypeNames.addItem(BitMath.box(24), "upLeft");
        subtypeNames.addItem(BitMath.box(25), "upRight");
        subtypeNames.addItem(BitMath.box(26), "vertical");
    }

    public int getReveal() {
        return reveal;
    }
    
    public void setReveal(int value) {
        reveal = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int value) {
        type = value;
    }

    public int getSubtype() {
        return subtype;
    }

    public void setSubtype(int value) {
        subtype = value;
    }
    
    // Filter strings have the form "type" or "type(subtype)"
    int parseType(String sValue) {
        // Trims first, so " wipe(down) " is read as "wipe(down)".
        String str = StringHelper.trim(sValue);
        int parIdx = StringHelper.indexOf(str, '(');
        if (parIdx == -1) {
            // No parenthesis: the whole string is the type name, for example "fade" gives key 8.
            return (Integer) typeNames.getKey(typeNames.indexOfValue(str));
        }
        // Keeps only the text before '(', so "wipe(down)" looks up "wipe" and returns 18.
        String str1 = StringHelper.substring(str, 0, parIdx);
        return (Integer) typeNames.getKey(typeNames.indexOfValue(str1));
    }
    
    int parseSubtype(String sValue) {
        String str = StringHelper.trim(sValue);
        int parIdx = StringHelper.indexOf(str, '(');
        if (parIdx == -1) {
            // A filter without parentheses has no subtype, so None (0) is returned.
            return 0;
        }
        int leftIdx = parIdx + 1;
        // Finds the first ')' in the string, searching from its start.
        int rightIdx = StringHelper.indexOf(str, ')');
        // Passes the count of characters between the parentheses: for "wipe(down)" parIdx is 4,
        // leftIdx 5, rightIdx 9, so 4 characters give "down" and key 2.
        String sSubtype = StringHelper.substring(str, leftIdx, rightIdx - leftIdx);
        return (Integer) subtypeNames.getKey(subtypeNames.indexOfValue(sSubtype));
    }
    
    /**
     * Fills own fields from the record before the base class loads the shared behavior data.
     */
    void load(BehaviorData behavior) {
        FilterEffectData data = (FilterEffectData)behavior;
        reveal = data.reveal;
        text = data.text;
        type = parseType(data.filter);
        subtype = parseSubtype(data.filter);
        super.load(behavior);
    }
    
    void store(BehaviorData[] behavior) {
        // Replaces slot 0 with a fresh record, so the caller's array needs at least one slot and
        // receives the result there.
        behavior[0] = new FilterEffectData();
        FilterEffectData data = (FilterEffectData)behavior[0];
        data.reveal = (byte)reveal;
        data.text = text;
        String sType = "";
        // Subtype 0 writes only the type name, for example type 8 gives "fade"; otherwise type 18
        // with subtype 2 gives "wipe(down)", which parseType and parseSubtype read back to the
        // same codes.
        if (subtype == 0) {
            sType = (String) typeNames.get_Item(BitMath.box(type));
        }
        else {
            sType = StringHelper.concat(new Object[] {
                (String) typeNames.get_Item(BitMath.box(type)), 
                CharConverter.box('('), 
                (String) subtypeNames.get_Item(BitMath.box(subtype)), 
                CharConverter.box(')')});
        }
        data.filter = sType;
        // Called after slot 0 holds the filled record, so the base class works on the same new
        // record.
        super.store(behavior);
    }
}
