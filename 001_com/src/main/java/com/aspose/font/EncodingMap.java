/*
 * Keeps a two-way mapping between glyph names and integer codes, which addMapping fills together
 * and the two getters read back.
 */
package com.aspose.font;

import com.aspose.ms.System.collections.Hashtable2;

/*internal*/ abstract class EncodingMap
{
    private com.aspose.ms.System.collections.Hashtable2 codeByName;
    private com.aspose.ms.System.collections.Hashtable2 namesByCode;

    public EncodingMap()
    {
        codeByName = new Hashtable2();
        namesByCode = new Hashtable2();
    }

    /**
     * Yields the first code of the array last stored for the name, or 0 when the name was never
     * added.
     */
    public final int getCodeByName(String glyphName)
    {
        int code = 0;
        if (codeByName.containsKey(glyphName))
        {
            code = ((int[])codeByName.get_Item(glyphName))[0];
        }
        else
        {
            code = 0;
        }
        return code;
    }

    /**
     * Copies the code's name list into a fresh array; an unknown code gives a one-element array
     * holding .notdef.
     */
    public final String[] getNamesByCode(int code)
    {
        if (namesByCode.containsKey(code))
        {
            java.util.ArrayList namesList = (java.util.ArrayList)namesByCode.get_Item(code);
            String[] names = new String[namesList.size()];
            return (String[])(namesList.toArray(names));
        }
        else
        {
            return new String[] { ".notdef" };
        }
    }

    /**
     * A repeated name replaces its code array, while each code's list is created on first use and
     * grows by one entry per call.
     */
    final void addMapping(String glyphName, int... codes)
    {
        codeByName.set_Item(glyphName, codes);
        for (int code : codes)
        {
            if(!namesByCode.containsKey(code))
            {
                namesByCode.addItem(code, new java.util.ArrayList<String>());
            }
            ((java.util.ArrayList)namesByCode.get_Item(code)).add(glyphName);
        }
    }
}
