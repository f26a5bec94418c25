/*
 * Parses a list operand whose items must all be entity names: parseEntities splits the text
 * through splitArgs and checks each item, parseValue returns the String[] itself and parseWrapped
 * wraps it in a StringArrayResult.
 */
package com.aspose.slides.formula.eval;

import com.aspose.slides.formula.eval.ArgumentOutOfRangeException;
import com.aspose.slides.arrays.TypeInfo;
import com.aspose.slides.formula.eval.ValueBase;
import com.aspose.slides.runtime.util.ClassUtil;

class EntitiesType extends ListType
{
    static Class entitiesArrayClass;
    EntitiesType() {}

    public int getGroup() { return 5; }

    public int getTypeCode() { return 1; }

    /**
     * The String[] class is cached in a static field on first call; the return type is the array,
     * not its element.
     */
    public TypeInfo getReturnType() { return ClassUtil.getTypeInfo(EntitiesType.entitiesArrayClass != null ? EntitiesType.entitiesArrayClass : (EntitiesType.entitiesArrayClass = new String[0].getClass())); }

    public Object parseValue(String args, NameTable nameTable, ParseState parseState)
    {
        return parseEntities(args, nameTable);
    }

    ValueBase parseWrapped(String args, NameTable nameTable, ParseState parseState)
    {
        return new StringArrayResult(parseEntities(args, nameTable));
    }

    private String[] parseEntities(String args, NameTable nameTable)
    {
        String[] entities = splitArgs(args, nameTable);
        // One bad item fails the whole list with ArgumentOutOfRangeException; no partial array is
        // returned.
        for (int i = 0; i < entities.length; i++)
            if (!NameChecker.isEntityName(entities[i]))
                throw new ArgumentOutOfRangeException("Invalid entitiy name.");
        return entities;
    }
}
