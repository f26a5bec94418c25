/* Stand-in for com.aspose.email.KeywordTable (email library internal): the lookup tables of the
   HTML/CSS readers and writers: the named character entities (by the code the markup writers use), the
   name hash of the entity reader, the tag and attribute names of the TokenType codes
   with the CodecTable row that gives each tag's writing and text rules (its tagId and lengthCode), and name hashing.
   Plain stand-in: the tags are those TokenType defines (no per-tag flags or attribute overrides), and the CSS keyword tables are empty, so CSS keywords are
   not recognized. */
package com.aspose.email;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class KeywordTable
{
    static final class Entity
    {
        final String name;
        final int codePoint;
        final short hash;

        Entity(String name, int codePoint, short hash)
        {
            this.name = name;
            this.codePoint = codePoint;
            this.hash = hash;
        }
    }

    static final class Tag
    {
        final String name;
        final byte tagId;

        Tag(String name, byte tagId)
        {
            this.name = name;
            this.tagId = tagId;
        }
    }

    static final class TagInfo
    {
        final boolean ignoresEntities;
        final boolean isRawText;

        TagInfo(boolean ignoresEntities, boolean isRawText)
        {
            this.ignoresEntities = ignoresEntities;
            this.isRawText = isRawText;
        }
    }

    static final class Flags
    {
        short tagFlags;
        short attrFlags;
        short strictTagFlags;
        short strictAttrFlags;
    }

    static final class Override
    {
        Object tag;
        Object attribute;
        short flags;
        short strictFlags;
    }

    static final class Keyword
    {
        final String name;
        final int code;

        Keyword(String name, int code)
        {
            this.name = name;
            this.code = code;
        }
    }

    static final class Name
    {
        final String name;

        Name(String name)
        {
            this.name = name;
        }
    }

    static final class Entry
    {
        int kind = -1;
        byte lengthCode;
        String text = "";
    }

    static final class Range
    {
        int getStart()
        {
            return 0;
        }
    }

    static final class CodeValue
    {
        int getValue()
        {
            return 0;
        }
    }

    private static final int SIZE = 128;
    private static final int ENTITY_HASH_SIZE = 512;

    static final Tag[] tags = new Tag[SIZE];
    static final TagInfo[] tagInfos = new TagInfo[SIZE];
    static final Flags[] tokenFlags = new Flags[SIZE];
    static final Name[] selectorNames = new Name[SIZE];
    static final Override[] overrides = new Override[0];
    static final Keyword[] keywords = { new Keyword("", -1) };
    static final CodeValue[] codeIndex = new CodeValue[SIZE];
    static final Entry[] entries = new Entry[SIZE];
    static final Range[] index = new Range[SIZE];
    private static final int WRITER_CODES = 272;
    static final Entity[] entities;
    static final int[] entityIndex = new int[ENTITY_HASH_SIZE];
    private static final Map<Integer, TokenType> names = new HashMap<Integer, TokenType>();

    private static final Object[] ENTITY_LIST = {
            "amp", 38, "lt", 60, "gt", 62, "quot", 34, "apos", 39,
            "nbsp", 160, "copy", 169, "reg", 174, "middot", 183, "laquo", 171, "raquo", 187, "pound", 163, "yen", 165,
            "cent", 162, "sect", 167, "para", 182, "deg", 176, "plusmn", 177, "times", 215, "divide", 247,
            "frac12", 189, "frac14", 188, "frac34", 190, "sup1", 185, "sup2", 178, "sup3", 179, "acute", 180,
            "micro", 181, "iexcl", 161, "iquest", 191, "shy", 173, "auml", 228, "ouml", 246, "uuml", 252, "Auml", 196,
            "Ouml", 214, "Uuml", 220, "szlig", 223, "eacute", 233, "egrave", 232, "ecirc", 234, "aacute", 225,
            "agrave", 224, "acirc", 226, "ccedil", 231, "ntilde", 241, "oacute", 243, "iacute", 237, "uacute", 250,
            "Eacute", 201, "aring", 229, "Aring", 197, "oslash", 248, "Oslash", 216, "aelig", 230, "AElig", 198 };

    static
    {
        for (int i = 0; i < SIZE; i++)
        {
            TokenType t = TokenType.fromValue((short) i, TokenType.class);
            String name = t == null ? "" : t.getName().toLowerCase().replace('_', '-');
            tags[i] = new Tag(name, rowOf(name));
            boolean raw = name.equals("script") || name.equals("style");
            tagInfos[i] = new TagInfo(raw, raw);
            tokenFlags[i] = new Flags();
            selectorNames[i] = new Name(name);
            codeIndex[i] = new CodeValue();
            entries[i] = new Entry();
            entries[i].lengthCode = tags[i].tagId;
            index[i] = new Range();
            if (t != null && name.length() > 0)
            {
                int h = 0;
                for (int k = 0; k < name.length(); k++)
                    h = nameHash(h, name.charAt(k));
                names.put(h, t);
            }
        }

        // The markup writers name an entity by its code: < > & " and, through CssValueParser.codeTable, the
        // characters 160-255 (a character without a name is written as its number). The entity reader finds a name
        // through entityIndex[its hash]: the names sorted by hash follow from index WRITER_CODES on.
        Map<Integer, String> byCodePoint = new HashMap<Integer, String>();
        for (int i = 0; i < ENTITY_LIST.length; i += 2)
            byCodePoint.put((Integer) ENTITY_LIST[i + 1], (String) ENTITY_LIST[i]);
        List<Entity> named = new ArrayList<Entity>();
        for (int i = 0; i < ENTITY_LIST.length; i += 2)
            named.add(entity((String) ENTITY_LIST[i], (Integer) ENTITY_LIST[i + 1]));
        named.sort((x, y) -> Short.compare(x.hash, y.hash));
        entities = new Entity[WRITER_CODES + named.size() + 1];
        for (int i = 0; i < WRITER_CODES; i++)
            entities[i] = new Entity("", 0, (short) -1);
        entities[162] = entity("quot", '"');
        entities[176] = entity("lt", '<');
        entities[226] = entity("gt", '>');
        entities[239] = entity("amp", '&');
        for (int ch = 160; ch <= 255; ch++)
        {
            String name = byCodePoint.get(ch);
            entities[CssValueParser.codeTable[ch - 160]] = name != null ? entity(name, ch) : new Entity("#" + ch, ch, (short) -1);
        }
        for (int i = 0; i < named.size(); i++)
        {
            entities[WRITER_CODES + i] = named.get(i);
            if (entityIndex[named.get(i).hash] == 0)
                entityIndex[named.get(i).hash] = WRITER_CODES + i;
        }
        entities[entities.length - 1] = new Entity("", 0, (short) -1);
    }

    private static Entity entity(String name, int codePoint)
    {
        short h = 0;
        for (int k = 0; k < name.length(); k++)
            h = entityHash(h, name.charAt(k));
        return new Entity(name, codePoint, h);
    }

    private KeywordTable()
    {
    }

    /**
     * The CodecTable row (the tag's writing rules, also its lengthCode) of a tag, as the row's readers use it: 7 (no end
     * tag), 23 (br: no end tag, line end), 53 (hr: rule line), 37 (p: paragraph break), 25 (block element, on its
     * own line), 65, 78 and 112 (li, ol and ul), 76 (inline element), 67 (pre), 74, 91 and 31 (script, title and style:
     * left out of the text); row 0 for the other names.
     */
    private static byte rowOf(String name)
    {
        switch (name)
        {
            case "img": case "meta": case "col":
                return 7;
            case "br":
                return 23;
            case "hr":
                return 53;
            case "p":
                return 37;
            case "html": case "head": case "body": case "div": case "table": case "tr": case "td": case "caption":
                return 25;
            case "li":
                return 65;
            case "ol":
                return 78;
            case "ul":
                return 112;
            case "a": case "b": case "i": case "u": case "font": case "span": case "strike": case "sub": case "sup":
                return 76;
            case "pre":
                return 67;
            case "script":
                return 74;
            case "title":
                return 91;
            case "style":
                return 31;
            default:
                return 0;
        }
    }

    static short entityHash(short hash, char c)
    {
        return (short) ((hash * 31 + c) & (ENTITY_HASH_SIZE - 1));
    }

    /** Case-insensitive name hash. */
    static int nameHash(int hash, char c)
    {
        char lower = c >= 'A' && c <= 'Z' ? (char) (c + 32) : c;
        return hash * 31 + lower;
    }

    /** The named token with that name hash, or the unknown-tag token. */
    static TokenType lookupName(int hash)
    {
        TokenType t = names.get(hash);
        return t != null ? t : TokenType.UnknownTag;
    }
}
