/*
 * List-based type that accepts one NCName: parseValue checks the whole text with
 * NameChecker.isNcName and returns it unchanged, and getReturnType reports String, cached from the
 * component type of String[].
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.formula.eval.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.StringHelper;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.runtime.util.ClassUtil;

class NcNameType extends ListType
{
    static Class stringClass;
    NcNameType() { }

    public int getGroup() { return 1; }

    public int getTypeCode() { return 37; }

    public TypeInfo getReturnType() { return ClassUtil.getTypeInfo(NcNameType.stringClass != null ? NcNameType.stringClass : (NcNameType.stringClass = new String[0].getClass().getComponentType())); }

    public Object parseValue(String args, NameTable nameTable, ParseState parseState)
    {
        // The text is checked as a single name, not split; failure throws
        // ArgumentOutOfRangeException quoting the text.
        if (!NameChecker.isNcName(args))
            throw new ArgumentOutOfRangeException(StringHelper.concat(new String[]{"'", args, "' is an invalid NCName."}));
        return args;
    }
}
