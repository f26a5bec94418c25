/*
 * Turns a byte array into a list of record objects. readRecords walks consecutive records inside a
 * window of the array, reading each eight-byte header (a short instance field, an unsigned short
 * type and an int body length), and hands the body position and length to createRecord.
 * createRecord forwards to createRecordWithContext with no text context, and that method picks the
 * record class from the type with one switch, then stamps the instance on the result. Parsing
 * stops at a type of 0, at a length field or body that would run past the array end, or when too
 * few bytes remain in the window.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.ArrayList;

class RecordReader {

    /**
     * Parses records from source starting at pos, within a window of len bytes, and returns them
     * in the order they appear; obj is passed unchanged to each record constructor. A bad header
     * does not throw here: the loop stops and the records read so far are returned, so an empty
     * list is a possible result.
     */
    static ArrayList readRecords(Object obj, byte [] source, int pos, int len) {
        ArrayList records = new ArrayList();
        boolean last;
        BinaryRecord record;
        // startPos is kept because the loop bound is measured against the original window, not
        // against the moving pos.
        int startPos = pos;

        // The loop runs again only while more than four bytes remain before startPos + len.
        // Example: with startPos 0 and len 100, a record ending at pos 95 gives 99 < 100 and
        // another header is read, while one ending at 96 gives 100 < 100 and parsing stops, so a
        // tail of four bytes or fewer is ignored.
        do {
            // recordPos marks the header start; it is needed later both to read the instance short
            // and to set record.offset, after pos has moved on.
            int recordPos = pos;
            pos += 2; //short ver
            pos += 2; //ushort type
            // The type is read from the two bytes just skipped, so pos already points at the
            // length field when the checks below run.
            int type = ByteReader.readUnsignedShort(source, pos - 2);
            // A type of 0 acts as an end marker and no record is created for it. In a do-while,
            // continue jumps to the loop condition, which fails because last is true, so the loop
            // ends at once.
            last = (type == 0);
            if (last) {
                continue;
            }

            // The body length follows the type. It is checked before pos moves past the body.
            // A header cut short by the array end ends the loop.
            if (source.length - pos < 4) {
                // Fewer than four bytes left means the length int cannot be read in full, so
                // parsing stops here instead of reading past the array.
                break;
            }
            int length = ByteReader.readInt(source, pos);
            pos += 4;
            // A negative length or a body longer than the bytes left in the array stops parsing.
            // The check is against source.length, not the window end, and it also keeps pos +
            // length from overflowing, since pos is at most source.length and length at most
            // source.length - pos.
            if (length < 0 || length > source.length - pos) {
                break;
            }

            //start position for the record
            int realPos = pos;
            // After this step pos points at the next header. Example: a header at recordPos 10
            // puts the type at 12, the length at 14 and the body at 18; with length 6 the next
            // header starts at 24.
            pos += length;

            // The instance is read as a signed short from the header start, while the record
            // itself is built with realPos, the body start.
            record = createRecord(obj, ByteReader.readShort(source, recordPos), type, realPos, length, source);
            if (record != null) {
                // offset is the header start, eight bytes before the body position given to the
                // constructor.
                record.offset = recordPos;
                records.addItem(record);
            }
        }

        while (!last && (pos + 4 < startPos + len));

        return records;
    }

    /**
     * Builds one record with no text context: the TextBody argument is null, so the text-related
     * record classes built on this path receive null for it.
     */
    static BinaryRecord createRecord(Object obj, short instance, int type, int pos, int length, byte [] source) {
        return createRecordWithContext(obj, instance, type, pos, length, source, null);
    }

    /**
     * Maps a record type to the class that parses it and builds it over the body at source[pos,
     * pos + length). text goes only to the text-related classes, and instance goes only to the
     * IndexedRecordList constructor; all others get the instance afterwards through setInstance.
     */
    static BinaryRecord createRecordWithContext(Object obj, short instance, int type, int pos, int length, byte [] source, TextBody text) {
        BinaryRecord record;
        // Case order does not matter to the switch, and a repeated case label would not compile,
        // so a new record type needs exactly one new case here. Types without a case fall to
        // UnknownRecord, so each type yields a non-null record.
        switch (type) {
            case 12000:
                record = new Record12000(obj, type, pos, length, source);
                break;
            case 12001:
                record = new Record12001(obj, type, pos, length, source);
                break;
            case 12004:
                record = new Record12004(obj, type, pos, length, source);
                break;
            case 12005:
                record = new Record12005(obj, type, pos, length, source);
                break;
            case 12052:
                // Record12052 receives only obj and source, not the type, body position or length.
                record = new Record12052(obj, source);
                break;
            case 1000:
                record = new Record1000(obj, type, pos, length, source);
                break;
            case 1001:
                record = new Record1001(obj, type, pos, length, source);
                break;
            case 1002:
                record = new Record1002(obj, type, pos, length, source);
                break;
            case 1006:
                record = new Record1006(obj, type, pos, length, source);
                break;
            case 1007:
                record = new Record1007(obj, type, pos, length, source);
                break;
            case 1008:
                record = new FrameHolder(obj, type, pos, length, source);
                break;
            case 1009:
                record = new Record1009(obj, type, pos, length, source);
                break;
            case 1010:
                record = new Record1010(obj, type, pos, length, source);
                break;
            case 1011:
                record = new Record1011(obj, type, pos, length, source);
                break;
            case 11003:
                record = new Record11003(obj, type, pos, length, source);
                break;
            case 1016:
                record = new Record1016(obj, type, pos, length, source);
                break;
            case 1017:
                record = new Record1017(obj, type, pos, length, source);
                break;
            case 1018:
                record = new Record1018(obj, type, pos, length, source);
                break;
            case 1023:
                record = new Record1023(obj, type, pos, length, source);
                break;
            case 1024:
                record = new Record1024(obj, type, pos, length, source);
                break;
            case 1025:
                record = new Record1025(obj, type, pos, length, source);
                break;
            case 1033:
                // This case and those for 1034, 4026, 4051, 4055, 4068, 4082, 4083 and 4120 build
                // their records without obj.
                record = new MediaTable(type, pos, length, source);
                break;
            case 1034:
                record = new Record1034(type, pos, length, source);
                break;
            case 1035:
                record = new Record1035(obj, type, pos, length, source);
                break;
            case 1036:
                record = new Record1036(obj, type, pos, length, source);
                break;
            case 1040:
                record = new Record1040(obj, type, pos, length, source);
                break;
            case 1041:
                record = new Record1041(obj, type, pos, length, source);
                break;
            case 1042:
                record = new Record1042(obj, type, pos, length, source);
                break;
            case 1052:
                record = new Record1052(obj, type, pos, length, source);
                break;
            case 1053:
                record = new Record1053(obj, type, pos, length, source);
                break;
            case 11008:
                record = new Record11008(obj, type, pos, length, source);
                break;
            case 11009:
                record = new Record11009(obj, type, pos, length, source);
                break;
            case 11010:
                record = new Record11010(obj, type, pos, length, source);
                break;
            case 11011:
                record = new Record11011(obj, type, pos, length, source);
                break;
            case 11016:
                record = new Record11016(obj, type, pos, length, source);
                break;
            case 11017:
                record = new Record11017(obj, type, pos, length, source);
                break;
            case 2000:
                record = new Record2000(obj, type, pos, length, source);
                break;
            case 2005:
                record = new ColorScheme(obj, type, pos, length, source);
                break;
            case 2020:
                record = new Record2020(obj, type, pos, length, source);
                break;
            case 2021:
                record = new Record2021(obj, type, pos, length, source);
                break;
            case 2022:
                record = new Record2022(obj, type, pos, length, source);
                break;
            case 2023:
                record = new Record2023(obj, type, pos, length, source);
                break;
            case 2032:
                record = new Record2032(obj, type, pos, length, source);
                break;
            case 2040:
                record = new Record2040(obj, type, pos, length, source);
                break;
            case 2041:
                record = new Record2041(obj, type, pos, length, source);
                break;
            case 3009:
                record = new Record3009(obj, type, pos, length, source);
                break;
            case 3011:
                record = new Record3011(obj, type, pos, length, source);
                break;
            case 3998:
                // From here the types 3998, 3999, 4000, 4001, 4002, 4006, 4008 and 4010 receive
                // the text context; later ones that get it are 4056, 4063, 4082, 4087 to 4090 and
                // 4117.
                record = new DefaultMarker(obj, type, pos, length, source, text);
                break;
            case 3999:
                record = new FrameStyle(obj, type, pos, length, source, text);
                break;
            case 4000:
                record = new Record4000(obj, type, pos, length, source, text);
                break;
            case 4001:
                record = new TextRecord(obj, type, pos, length, source, text);
                break;
            case 4002:
                record = new Record4002(obj, type, pos, length, source, text);
                break;
            case 4003:
                // This is the only constructor given the instance directly; setInstance below sets
                // it again on the result.
                record = new IndexedRecordList(obj, type, pos, length, source, instance);
                break;
            case 4006:
                record = new Record4006(obj, type, pos, length, source, text);
                break;
            case 4008:
                // Type 4008 is parsed by Record4008Base and then wrapped in a Record4000, so the
                // object returned for this type has the same class as for type 4000 but is built
                // from the base object.
                record = new Record4000(new Record4008Base(obj, type, pos, length, source, text));
                break;
            case 4010:
                record = new TextSpecInfoAtom(obj, type, pos, length, source, text);
                break;
            case 4012:
                record = new Record4012(obj, type, pos, length, source);
                break;
            case 4013:
                record = new Record4013(obj, type, pos, length, source);
                break;
            case 4014:
                record = new Record4014(obj, type, pos, length, source);
                break;
            case 4015:
                record = new Record4015(obj, type, pos, length, source);
                break;
            case 4023:
                record = new Record4023(obj, type, pos, length, source);
                break;
            case 4026:
                record = new Record4026(type, pos, length, source);
                break;
            case 4035:
                record = new Record4035(obj, type, pos, length, source);
                break;
            case 4040:
                record = new Record4040(obj, type, pos, length, source);
                break;
            case 4041:
                record = new Record4041(obj, type, pos, length, source);
                break;
            case 4044:
                record = new Record4044(obj, type, pos, length, source);
                break;
            case 4045:
                record = new Record4045(obj, type, pos, length, source);
                break;
            case 4046:
                record = new Record4046(obj, type, pos, length, source);
                break;
            case 4049:
                record = new Record4049(obj, type, pos, length, source);
                break;
            case 4051:
                record = new Record4051(type, pos, length, source);
                break;
            case 4055:
                record = new Record4055(type, pos, length, source);
                break;
            case 4056:
                record = new Record4056(obj, type, pos, length, source, text);
                break;
            case 4057:
                record = new Record4057(obj, type, pos, length, source);
                break;
            case 4058:
                record = new Record4058(obj, type, pos, length, source);
                break;
            case 4063:
                record = new Record4063(obj, type, pos, length, source, text);
                break;
            case 4068:
                record = new Record4068(type, pos, length, source);
                break;
            case 4071:
                record = new Record4071(obj, type, pos, length, source);
                break;
            case 4074:
                record = new Record4074(obj, type, pos, length, source);
                break;
            case 4078:
                record = new Record4078(obj, type, pos, length, source);
                break;
            case 4080:
                record = new Record4080(obj, type, pos, length, source);
                break;
            case 4081:
                record = new ShapeProperties(obj, type, pos, length, source);
                break;
            case 4082:
                record = new Record4082(type, pos, length, source, text);
                break;
            case 4083:
                record = new Record4083(type, pos, length, source);
                break;
            case 4085:
                record = new Record4085(obj, type, pos, length, source);
                break;
            case 4086:
                record = new Record4086(obj, type, pos, length, source);
                break;
            case 4087:
                record = new Record4087(obj, type, pos, length, source, text);
                break;
            case 4088:
                record = new Record4088(obj, type, pos, length, source, text);
                break;
            case 4089:
                record = new Record4089(obj, type, pos, length, source, text);
                break;
            case 4090:
                record = new Record4090(obj, type, pos, length, source, text);
                break;
            case 4091:
                record = new Record4091(obj, type, pos, length, source);
                break;
            case 4100:
                record = new Record4100(obj, type, pos, length, source);
                break;
            case 4101:
                record = new Record4101(obj, type, pos, length, source);
                break;
            case 4102:
                record = new Record4102(obj, type, pos, length, source);
                break;
            case 4103:
                record = new Record4103(obj, type, pos, length, source);
                break;
            case 4109:
                record = new ExternalMediaRef(obj, type, pos, length, source);
                break;
            case 4110:
                record = new CdMediaRef(obj, type, pos, length, source);
                break;
            case 4111:
                record = new EmbeddedMediaRef(obj, type, pos, length, source);
                break;
            case 4112:
                record = new LinkedMediaRef(obj, type, pos, length, source);
                break;
            case 4113:
                record = new OlePackage(obj, type, pos, length, source);
                break;
            case 4114:
                record = new CdTrackInfo(obj, type, pos, length, source);
                break;
            case 4115:
                record = new Record4115(obj, type, pos, length, source);
                break;
            case 4116:
                record = new Record4116(obj, type, pos, length, source);
                break;
            case 4117:
                record = new Record4117(obj, type, pos, length, source, text);
                break;
            case 4120:
                record = new Record4120(type, pos, length, source);
                break;
            case 5000:
                record = new Record5000(obj, type, pos, length, source);
                break;
            case 5001:
                record = new Record5001(obj, type, pos, length, source);
                break;
            case 5002:
                record = new Record5002(obj, type, pos, length, source);
                break;
            case 5003:
                record = new Record5003(obj, type, pos, length, source);
                break;
            case 6002:
                record = new Record6002(obj, type, pos, length, source);
                break;
            case 61733:
                record = new Record61733(obj, type, pos, length, source);
                break;
            case 61735:
                record = new Record61735(obj, type, pos, length, source);
                break;
            case 61736:
                record = new Record61736(obj, type, pos, length, source);
                break;
            case 61738:
                record = new Record61738(obj, type, pos, length, source);
                break;
            case 61739:
                record = new Record61739(obj, type, pos, length, source);
                break;
            case 61740:
                record = new Record61740(obj, type, pos, length, source);
                break;
            case 61741:
                record = new Record61741(obj, type, pos, length, source);
                break;
            case 61742:
                record = new Record61742(obj, type, pos, length, source);
                break;
            case 61743:
                record = new Record61743(obj, type, pos, length, source);
                break;
            case 61744:
                record = new Record61744(obj, type, pos, length, source);
                break;
            case 61745:
                record = new Record61745(obj, type, pos, length, source);
                break;
            case 61746:
                record = new Record61746(obj, type, pos, length, source);
                break;
            case 61756:
                record = new Record61756(obj, type, pos, length, source);
                break;
            case 61757:
                record = new Record61757(obj, type, pos, length, source);
                break;
            case 61761:
                record = new Record61761(obj, type, pos, length, source);
                break;
            case 61762:
                record = new Record61762(obj, type, pos, length, source);
                break;
            case 61764:
                record = new Record61764(obj, type, pos, length, source);
                break;
            case 61765:
                record = new Record61765(obj, type, pos, length, source);
                break;
            default:
                // The unknown record still gets the type, position and length, so it keeps the
                // location of its body.
                record = new UnknownRecord(obj, type, pos, length, source);
                break;
        }

        // The instance is set only after construction, so no constructor except
        // IndexedRecordList's can use it while building; each record leaves this method carrying
        // its header's instance value.
        record.setInstance(instance);

        return record;
    }
}
