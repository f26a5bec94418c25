/*
 * Builds two static lookup tables when the class is loaded: instructions, with 120 ParseState
 * slots, and tokens, with 137 CssValueEntry slots. Many parse states carry an array of
 * PositionStruct entries. Each entry pairs a CategoryTable code with an int and a NodeBuilder from
 * ReaderHandlers. Non-default token entries pair an int with a CssNodeFactory from WriterHandlers.
 * Every handler in both nested classes is a one-line adapter that passes its CharSpan and
 * CodeBuilder to a static Decoders method and returns that method's Value. Each array is filled
 * slot by slot in a local variable and stored in its field only once it is complete.
 */
package com.aspose.email;

/**
 * Holds only static state. The JVM runs the static initializer once, before either field is first
 * read, so callers never need to set up the tables themselves.
 */
final class InstructionTable {
    /**
     * Valid indexes are 0 to 136. Nineteen slots hold an int with a WriterHandlers factory, and
     * the rest are default-constructed entries. The field is assigned as the final statement of
     * the initializer.
     */
    static CssValueEntry[] tokens;
    /**
     * Valid indexes are 0 to 119. The field is assigned once slot 119 is set, before the token
     * table is built, so it never holds a partly filled array.
     */
    static ParseState[] instructions;

    static {
        // createFilled gets the element class and a length of 120, so the slots run from 0 to 119.
        // Storing a state at index 120 or above without raising this length throws
        // ArrayIndexOutOfBoundsException.
        ParseState[] states = (ParseState[]) ArrayUtil.createFilled(ParseState.class, 120);
        // Slot 0 is not reassigned. Instead, the element already in the slot is passed to copyTo
        // on a fresh default ParseState. The same form recurs at slots 76, 91, 97, 101, 105, 107,
        // 114, 116, 117 and 118.
        new ParseState().copyTo(states[0]);
        // Slots 1 to 7 are assigned directly. Each gets its own new default ParseState, so no two
        // slots share an instance.
        states[1] = new ParseState();
        states[2] = new ParseState();
        states[3] = new ParseState();
        states[4] = new ParseState();
        states[5] = new ParseState();
        states[6] = new ParseState();
        states[7] = new ParseState();
        // Each PositionStruct pairs a CategoryTable code, an int, and a NodeBuilder from ReaderHandlers.
        // The int usually equals the suffix of the Decoders method that the builder calls: 46 with
        // handlerJ, which calls parseIndex46, and 47 with handlerH, which calls parseIndex47. It
        // is not a rule, though: 48 here also uses handlerJ.
        states[8] = new ParseState((short) 19, null, 12, new PositionStruct[]{new PositionStruct(CategoryTable.Code55, 48, ReaderHandlers.handlerJ), new PositionStruct(CategoryTable.Code139, 46, ReaderHandlers.handlerJ), new PositionStruct(CategoryTable.Code118, 47, ReaderHandlers.handlerH), new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[9] = new ParseState();
        // This is the four-argument form: a short (from 4 to 31 in this table), a second argument
        // that is null in every call here, an int from 0 to 27, and a PositionStruct array or
        // null. The pair Code52/11/handlerB followed by Code57/17/handlerF, first seen here, is
        // the list most states carry.
        states[10] = new ParseState((short) 31, null, 0, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[11] = new ParseState((short) 6, null, 5, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        // This state passes null rather than an empty array for its list, as states 17, 23 to 25,
        // 40 and many later slots do. Anything that reads the fourth value has to handle null.
        states[12] = new ParseState((short) 31, null, 0, null);
        // This state keeps only the Code139/46/handlerJ and Code118/47/handlerH entries that also
        // appear in state 8. It has no Code52 or Code57 entry.
        states[13] = new ParseState((short) 23, null, 0, new PositionStruct[]{new PositionStruct(CategoryTable.Code139, 46, ReaderHandlers.handlerJ), new PositionStruct(CategoryTable.Code118, 47, ReaderHandlers.handlerH)});
        states[14] = new ParseState((short) 31, null, 2, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[15] = new ParseState();
        // This is the first use of the group Code43/22/handlerC, Code169/21/handlerD and
        // Code113/20/handlerA, which state 42 repeats ahead of the usual pair. The int 20 here
        // goes with handlerA, and handlerA calls parseIndex25.
        states[16] = new ParseState((short) 25, null, 0, new PositionStruct[]{new PositionStruct(CategoryTable.Code43, 22, ReaderHandlers.handlerC), new PositionStruct(CategoryTable.Code169, 21, ReaderHandlers.handlerD), new PositionStruct(CategoryTable.Code113, 20, ReaderHandlers.handlerA)});
        states[17] = new ParseState((short) 31, null, 1, null);
        states[18] = new ParseState();
        states[19] = new ParseState((short) 31, null, 3, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[20] = new ParseState((short) 31, null, 0, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        // This uses the same short, 6, as state 11. The only difference besides the int (18 versus
        // 5) is the slot.
        states[21] = new ParseState((short) 6, null, 18, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        // This adds Code224/25/handlerA in front of the usual pair. A Code224 entry with the same
        // int and builder also leads the lists of states 100, 103, 106 and 109.
        states[22] = new ParseState((short) 31, null, 1, new PositionStruct[]{new PositionStruct(CategoryTable.Code224, 25, ReaderHandlers.handlerA), new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[23] = new ParseState((short) 31, null, 0, null);
        states[24] = new ParseState((short) 31, null, 0, null);
        // This is built from the same arguments as state 102. Matching arguments still produce two
        // separate ParseState objects.
        states[25] = new ParseState((short) 8, null, 0, null);
        states[26] = new ParseState((short) 6, null, 14, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[27] = new ParseState((short) 31, null, 5, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[28] = new ParseState((short) 31, null, 10, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[29] = new ParseState();
        states[30] = new ParseState();
        states[31] = new ParseState();
        // State 38 is built from identical arguments: short 6, int 27 and the usual pair.
        states[32] = new ParseState((short) 6, null, 27, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[33] = new ParseState((short) 31, null, 4, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[34] = new ParseState((short) 31, null, 5, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        // States 35, 70 and 112 are constructed identically: short 15, int 26 and the usual pair.
        states[35] = new ParseState((short) 15, null, 26, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        // States 36 and 37 receive the same arguments, with int 0 and the usual pair.
        states[36] = new ParseState((short) 6, null, 0, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[37] = new ParseState((short) 6, null, 0, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[38] = new ParseState((short) 6, null, 27, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[39] = new ParseState((short) 31, null, 5, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[40] = new ParseState((short) 31, null, 0, null);
        states[41] = new ParseState((short) 6, null, 0, null);
        // This is the five-entry list from state 16 followed by the Code52 and Code57 pair. Here
        // the short is 31 instead of 25.
        states[42] = new ParseState((short) 31, null, 0, new PositionStruct[]{new PositionStruct(CategoryTable.Code43, 22, ReaderHandlers.handlerC), new PositionStruct(CategoryTable.Code169, 21, ReaderHandlers.handlerD), new PositionStruct(CategoryTable.Code113, 20, ReaderHandlers.handlerA), new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[43] = new ParseState((short) 26, null, 0, null);
        states[44] = new ParseState();
        states[45] = new ParseState();
        // States 46 to 51 share one three-entry list: Code160/23/handlerI, then the usual pair.
        // They differ only in the int, which rises from 19 to 24 in slot order. State 81 uses the
        // same list with 13.
        states[46] = new ParseState((short) 6, null, 19, new PositionStruct[]{new PositionStruct(CategoryTable.Code160, 23, ReaderHandlers.handlerI), new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[47] = new ParseState((short) 6, null, 20, new PositionStruct[]{new PositionStruct(CategoryTable.Code160, 23, ReaderHandlers.handlerI), new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[48] = new ParseState((short) 6, null, 21, new PositionStruct[]{new PositionStruct(CategoryTable.Code160, 23, ReaderHandlers.handlerI), new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[49] = new ParseState((short) 6, null, 22, new PositionStruct[]{new PositionStruct(CategoryTable.Code160, 23, ReaderHandlers.handlerI), new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[50] = new ParseState((short) 6, null, 23, new PositionStruct[]{new PositionStruct(CategoryTable.Code160, 23, ReaderHandlers.handlerI), new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[51] = new ParseState((short) 6, null, 24, new PositionStruct[]{new PositionStruct(CategoryTable.Code160, 23, ReaderHandlers.handlerI), new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[52] = new ParseState();
        states[53] = new ParseState((short) 22, null, 0, null);
        states[54] = new ParseState();
        states[55] = new ParseState((short) 31, null, 5, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[56] = new ParseState();
        // States 57 and 58 are identical. Code50 maps to 49 with handlerJ. Code47 and Code201 map
        // to 36 and 37, both with handlerG, which calls parseIndex36 for either int.
        states[57] = new ParseState((short) 20, null, 0, new PositionStruct[]{new PositionStruct(CategoryTable.Code50, 49, ReaderHandlers.handlerJ), new PositionStruct(CategoryTable.Code47, 36, ReaderHandlers.handlerG), new PositionStruct(CategoryTable.Code201, 37, ReaderHandlers.handlerG)});
        states[58] = new ParseState((short) 20, null, 0, new PositionStruct[]{new PositionStruct(CategoryTable.Code50, 49, ReaderHandlers.handlerJ), new PositionStruct(CategoryTable.Code47, 36, ReaderHandlers.handlerG), new PositionStruct(CategoryTable.Code201, 37, ReaderHandlers.handlerG)});
        states[59] = new ParseState((short) 31, null, 0, null);
        states[60] = new ParseState((short) 31, null, 6, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[61] = new ParseState((short) 6, null, 0, null);
        states[62] = new ParseState((short) 31, null, 10, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[63] = new ParseState((short) 31, null, 0, null);
        states[64] = new ParseState((short) 31, null, 0, null);
        // Code26/43/handlerE comes ahead of the usual pair. State 78 has the same list but a
        // different short and int (15 and 25).
        states[65] = new ParseState((short) 16, null, 1, new PositionStruct[]{new PositionStruct(CategoryTable.Code26, 43, ReaderHandlers.handlerE), new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[66] = new ParseState();
        states[67] = new ParseState((short) 6, null, 16, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[68] = new ParseState((short) 24, null, 0, null);
        states[69] = new ParseState((short) 6, null, 0, null);
        states[70] = new ParseState((short) 15, null, 26, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[71] = new ParseState();
        states[72] = new ParseState();
        // Eleven is the only nonzero int among the states that pass a null list, apart from the
        // value 1 in states 17 and 86 to 88.
        states[73] = new ParseState((short) 31, null, 11, null);
        states[74] = new ParseState();
        states[75] = new ParseState();
        new ParseState().copyTo(states[76]);
        states[77] = new ParseState((short) 31, null, 0, null);
        // This has the same list as state 65, but with short 15 and int 25 instead of 16 and 1.
        states[78] = new ParseState((short) 15, null, 25, new PositionStruct[]{new PositionStruct(CategoryTable.Code26, 43, ReaderHandlers.handlerE), new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[79] = new ParseState((short) 31, null, 0, null);
        states[80] = new ParseState((short) 28, null, 0, null);
        states[81] = new ParseState((short) 6, null, 13, new PositionStruct[]{new PositionStruct(CategoryTable.Code160, 23, ReaderHandlers.handlerI), new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[82] = new ParseState((short) 31, null, 0, null);
        states[83] = new ParseState((short) 6, null, 17, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[84] = new ParseState((short) 6, null, 15, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[85] = new ParseState((short) 31, null, 0, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        // States 86, 87 and 88 repeat the arguments of state 17: short 31, int 1 and no list.
        states[86] = new ParseState((short) 31, null, 1, null);
        states[87] = new ParseState((short) 31, null, 1, null);
        states[88] = new ParseState((short) 31, null, 1, null);
        states[89] = new ParseState((short) 31, null, 4, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[90] = new ParseState((short) 31, null, 10, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        new ParseState().copyTo(states[91]);
        states[92] = new ParseState((short) 27, null, 0, null);
        states[93] = new ParseState((short) 31, null, 7, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[94] = new ParseState((short) 31, null, 0, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[95] = new ParseState((short) 31, null, 4, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[96] = new ParseState((short) 31, null, 2, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        new ParseState().copyTo(states[97]);
        states[98] = new ParseState((short) 31, null, 8, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[99] = new ParseState((short) 31, null, 9, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        // This has four entries: the Code224 entry, the usual pair, and Code47/36/handlerG. The
        // list has no Code201 entry.
        states[100] = new ParseState((short) 7, null, 0, new PositionStruct[]{new PositionStruct(CategoryTable.Code224, 25, ReaderHandlers.handlerA), new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF), new PositionStruct(CategoryTable.Code47, 36, ReaderHandlers.handlerG)});
        new ParseState().copyTo(states[101]);
        states[102] = new ParseState((short) 8, null, 0, null);
        // This is the longest list, with nine entries; state 106 repeats it. Each state gets its
        // own new array of new PositionStruct objects, so the two share no element even though
        // their contents match. handlerE serves both 44 and 45 here, as it serves 43 elsewhere.
        states[103] = new ParseState((short) 14, null, 0, new PositionStruct[]{new PositionStruct(CategoryTable.Code224, 25, ReaderHandlers.handlerA), new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF), new PositionStruct(CategoryTable.Code201, 37, ReaderHandlers.handlerG), new PositionStruct(CategoryTable.Code47, 36, ReaderHandlers.handlerG), new PositionStruct(CategoryTable.Code65, 44, ReaderHandlers.handlerE), new PositionStruct(CategoryTable.Code199, 45, ReaderHandlers.handlerE), new PositionStruct(CategoryTable.Code160, 23, ReaderHandlers.handlerI), new PositionStruct(CategoryTable.Code37, 26, ReaderHandlers.handlerK)});
        states[104] = new ParseState((short) 31, null, 0, null);
        new ParseState().copyTo(states[105]);
        states[106] = new ParseState((short) 14, null, 0, new PositionStruct[]{new PositionStruct(CategoryTable.Code224, 25, ReaderHandlers.handlerA), new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF), new PositionStruct(CategoryTable.Code201, 37, ReaderHandlers.handlerG), new PositionStruct(CategoryTable.Code47, 36, ReaderHandlers.handlerG), new PositionStruct(CategoryTable.Code65, 44, ReaderHandlers.handlerE), new PositionStruct(CategoryTable.Code199, 45, ReaderHandlers.handlerE), new PositionStruct(CategoryTable.Code160, 23, ReaderHandlers.handlerI), new PositionStruct(CategoryTable.Code37, 26, ReaderHandlers.handlerK)});
        new ParseState().copyTo(states[107]);
        states[108] = new ParseState((short) 4, null, 0, null);
        // This is the same as the state 103 list with the Code47/36, Code65/44 and Code199/45
        // entries removed, leaving six. The short is 13 rather than 14.
        states[109] = new ParseState((short) 13, null, 0, new PositionStruct[]{new PositionStruct(CategoryTable.Code224, 25, ReaderHandlers.handlerA), new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF), new PositionStruct(CategoryTable.Code201, 37, ReaderHandlers.handlerG), new PositionStruct(CategoryTable.Code160, 23, ReaderHandlers.handlerI), new PositionStruct(CategoryTable.Code37, 26, ReaderHandlers.handlerK)});
        states[110] = new ParseState((short) 31, null, 10, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[111] = new ParseState((short) 31, null, 6, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[112] = new ParseState((short) 15, null, 26, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        states[113] = new ParseState((short) 31, null, 5, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        new ParseState().copyTo(states[114]);
        // The arguments match state 84: short 6, int 15 and the usual pair.
        states[115] = new ParseState((short) 6, null, 15, new PositionStruct[]{new PositionStruct(CategoryTable.Code52, 11, ReaderHandlers.handlerB), new PositionStruct(CategoryTable.Code57, 17, ReaderHandlers.handlerF)});
        new ParseState().copyTo(states[116]);
        new ParseState().copyTo(states[117]);
        new ParseState().copyTo(states[118]);
        // The final slot is assigned directly rather than through copyTo.
        states[119] = new ParseState();
        // The table is published only after all 120 slots are set. Java class initialization makes
        // other threads that touch InstructionTable wait until this whole block finishes.
        instructions = states;
        // This second table has 137 slots, indexed 0 to 136. Default slots here go through
        // copyInto, where the parse table uses copyTo.
        CssValueEntry[] entries = (CssValueEntry[]) ArrayUtil.createFilled(CssValueEntry.class, 137);
        new CssValueEntry().copyInto(entries[0]);
        new CssValueEntry().copyInto(entries[1]);
        new CssValueEntry().copyInto(entries[2]);
        new CssValueEntry().copyInto(entries[3]);
        new CssValueEntry().copyInto(entries[4]);
        new CssValueEntry().copyInto(entries[5]);
        new CssValueEntry().copyInto(entries[6]);
        // The CssValueEntry int runs from 20 to 37 across this table. Slots 7 and 54 share 25 with
        // handlerA. handlerA is the only factory that calls parseWriterIndex25 instead of a method
        // ReaderHandlers also uses.
        entries[7] = new CssValueEntry(25, WriterHandlers.handlerA);
        new CssValueEntry().copyInto(entries[8]);
        new CssValueEntry().copyInto(entries[9]);
        // handlerC, which calls parseIndex36, backs 14 of the 19 non-default entries, and only the
        // int varies among them. Slots 10 and 60 both use 30.
        entries[10] = new CssValueEntry(30, WriterHandlers.handlerC);
        new CssValueEntry().copyInto(entries[11]);
        new CssValueEntry().copyInto(entries[12]);
        new CssValueEntry().copyInto(entries[13]);
        // Twenty-four is used only here.
        entries[14] = new CssValueEntry(24, WriterHandlers.handlerC);
        new CssValueEntry().copyInto(entries[15]);
        new CssValueEntry().copyInto(entries[16]);
        new CssValueEntry().copyInto(entries[17]);
        new CssValueEntry().copyInto(entries[18]);
        new CssValueEntry().copyInto(entries[19]);
        new CssValueEntry().copyInto(entries[20]);
        new CssValueEntry().copyInto(entries[21]);
        new CssValueEntry().copyInto(entries[22]);
        entries[23] = new CssValueEntry(36, WriterHandlers.handlerC);
        new CssValueEntry().copyInto(entries[24]);
        new CssValueEntry().copyInto(entries[25]);
        new CssValueEntry().copyInto(entries[26]);
        new CssValueEntry().copyInto(entries[27]);
        new CssValueEntry().copyInto(entries[28]);
        new CssValueEntry().copyInto(entries[29]);
        new CssValueEntry().copyInto(entries[30]);
        new CssValueEntry().copyInto(entries[31]);
        new CssValueEntry().copyInto(entries[32]);
        new CssValueEntry().copyInto(entries[33]);
        // This is the only entry with handlerB. It calls parseIndex22, the same method
        // ReaderHandlers.handlerC calls.
        entries[34] = new CssValueEntry(22, WriterHandlers.handlerB);
        new CssValueEntry().copyInto(entries[35]);
        new CssValueEntry().copyInto(entries[36]);
        // This is the only entry with handlerD. It calls parseIndex23, as ReaderHandlers.handlerI
        // does.
        entries[37] = new CssValueEntry(23, WriterHandlers.handlerD);
        new CssValueEntry().copyInto(entries[38]);
        new CssValueEntry().copyInto(entries[39]);
        new CssValueEntry().copyInto(entries[40]);
        new CssValueEntry().copyInto(entries[41]);
        new CssValueEntry().copyInto(entries[42]);
        new CssValueEntry().copyInto(entries[43]);
        entries[44] = new CssValueEntry(33, WriterHandlers.handlerC);
        // Slot 45 holds 21, while slot 44 just above holds 33. Neighbouring slots do not follow
        // any order of their int.
        entries[45] = new CssValueEntry(21, WriterHandlers.handlerC);
        new CssValueEntry().copyInto(entries[46]);
        new CssValueEntry().copyInto(entries[47]);
        new CssValueEntry().copyInto(entries[48]);
        new CssValueEntry().copyInto(entries[49]);
        new CssValueEntry().copyInto(entries[50]);
        new CssValueEntry().copyInto(entries[51]);
        new CssValueEntry().copyInto(entries[52]);
        new CssValueEntry().copyInto(entries[53]);
        entries[54] = new CssValueEntry(25, WriterHandlers.handlerA);
        new CssValueEntry().copyInto(entries[55]);
        new CssValueEntry().copyInto(entries[56]);
        new CssValueEntry().copyInto(entries[57]);
        new CssValueEntry().copyInto(entries[58]);
        entries[59] = new CssValueEntry(35, WriterHandlers.handlerC);
        entries[60] = new CssValueEntry(30, WriterHandlers.handlerC);
        // This uses handlerA again, with 20 instead of the 25 used at slots 7 and 54.
        entries[61] = new CssValueEntry(20, WriterHandlers.handlerA);
        new CssValueEntry().copyInto(entries[62]);
        new CssValueEntry().copyInto(entries[63]);
        new CssValueEntry().copyInto(entries[64]);
        new CssValueEntry().copyInto(entries[65]);
        new CssValueEntry().copyInto(entries[66]);
        entries[67] = new CssValueEntry(29, WriterHandlers.handlerC);
        new CssValueEntry().copyInto(entries[68]);
        new CssValueEntry().copyInto(entries[69]);
        new CssValueEntry().copyInto(entries[70]);
        entries[71] = new CssValueEntry(28, WriterHandlers.handlerC);
        new CssValueEntry().copyInto(entries[72]);
        new CssValueEntry().copyInto(entries[73]);
        new CssValueEntry().copyInto(entries[74]);
        new CssValueEntry().copyInto(entries[75]);
        new CssValueEntry().copyInto(entries[76]);
        new CssValueEntry().copyInto(entries[77]);
        new CssValueEntry().copyInto(entries[78]);
        new CssValueEntry().copyInto(entries[79]);
        new CssValueEntry().copyInto(entries[80]);
        // Slot 108 has the same arguments: 34 with handlerC.
        entries[81] = new CssValueEntry(34, WriterHandlers.handlerC);
        new CssValueEntry().copyInto(entries[82]);
        new CssValueEntry().copyInto(entries[83]);
        new CssValueEntry().copyInto(entries[84]);
        new CssValueEntry().copyInto(entries[85]);
        new CssValueEntry().copyInto(entries[86]);
        new CssValueEntry().copyInto(entries[87]);
        new CssValueEntry().copyInto(entries[88]);
        new CssValueEntry().copyInto(entries[89]);
        new CssValueEntry().copyInto(entries[90]);
        new CssValueEntry().copyInto(entries[91]);
        new CssValueEntry().copyInto(entries[92]);
        new CssValueEntry().copyInto(entries[93]);
        new CssValueEntry().copyInto(entries[94]);
        new CssValueEntry().copyInto(entries[95]);
        new CssValueEntry().copyInto(entries[96]);
        new CssValueEntry().copyInto(entries[97]);
        new CssValueEntry().copyInto(entries[98]);
        new CssValueEntry().copyInto(entries[99]);
        new CssValueEntry().copyInto(entries[100]);
        new CssValueEntry().copyInto(entries[101]);
        new CssValueEntry().copyInto(entries[102]);
        new CssValueEntry().copyInto(entries[103]);
        new CssValueEntry().copyInto(entries[104]);
        new CssValueEntry().copyInto(entries[105]);
        new CssValueEntry().copyInto(entries[106]);
        new CssValueEntry().copyInto(entries[107]);
        entries[108] = new CssValueEntry(34, WriterHandlers.handlerC);
        new CssValueEntry().copyInto(entries[109]);
        // Slots 110 and 116 hold 32 and 31, both with handlerC.
        entries[110] = new CssValueEntry(32, WriterHandlers.handlerC);
        new CssValueEntry().copyInto(entries[111]);
        new CssValueEntry().copyInto(entries[112]);
        new CssValueEntry().copyInto(entries[113]);
        new CssValueEntry().copyInto(entries[114]);
        new CssValueEntry().copyInto(entries[115]);
        entries[116] = new CssValueEntry(31, WriterHandlers.handlerC);
        new CssValueEntry().copyInto(entries[117]);
        new CssValueEntry().copyInto(entries[118]);
        new CssValueEntry().copyInto(entries[119]);
        new CssValueEntry().copyInto(entries[120]);
        new CssValueEntry().copyInto(entries[121]);
        new CssValueEntry().copyInto(entries[122]);
        new CssValueEntry().copyInto(entries[123]);
        new CssValueEntry().copyInto(entries[124]);
        // Thirty-seven is the highest int in this table.
        entries[125] = new CssValueEntry(37, WriterHandlers.handlerC);
        new CssValueEntry().copyInto(entries[126]);
        new CssValueEntry().copyInto(entries[127]);
        new CssValueEntry().copyInto(entries[128]);
        new CssValueEntry().copyInto(entries[129]);
        new CssValueEntry().copyInto(entries[130]);
        new CssValueEntry().copyInto(entries[131]);
        new CssValueEntry().copyInto(entries[132]);
        new CssValueEntry().copyInto(entries[133]);
        new CssValueEntry().copyInto(entries[134]);
        new CssValueEntry().copyInto(entries[135]);
        // The last slot is assigned directly, as states[119] is, rather than through copyInto.
        entries[136] = new CssValueEntry();
        // This runs only after all 137 slots are set, so this field is stored last in the
        // initializer.
        tokens = entries;
    }

    /**
     * Eleven NodeBuilder adapters, each passing its arguments unchanged to one Decoders method.
     * InstructionTable's initializer reads these fields, and that read first runs this class's
     * static block under Java class initialization. As a result, every PositionStruct receives a
     * builder that is already set.
     */
    static final class ReaderHandlers {
        /**
         * This is the one instance shared by every PositionStruct that names handlerA. The same
         * holds for each field below.
         */
        static NodeBuilder handlerA;
        static NodeBuilder handlerB;
        static NodeBuilder handlerC;
        static NodeBuilder handlerD;
        static NodeBuilder handlerE;
        static NodeBuilder handlerF;
        static NodeBuilder handlerG;
        static NodeBuilder handlerH;
        static NodeBuilder handlerI;
        static NodeBuilder handlerJ;
        static NodeBuilder handlerK;

        static {
            // handlerA is paired with Code224/25 and with Code113/20. Both ints reach
            // parseIndex25.
            handlerA = new NodeBuilder() {
                @Override
                public Value create(final CharSpan nodeContent, final CodeBuilder lexer) {
                    return Decoders.parseIndex25(nodeContent, lexer);
                }
            };
            // handlerB always goes with Code52 and int 11 in the parse table.
            handlerB = new NodeBuilder() {
                @Override
                public Value create(final CharSpan nodeContent, final CodeBuilder lexer) {
                    return Decoders.parseIndex11(nodeContent, lexer);
                }
            };
            // handlerC appears only with Code43 and int 22.
            handlerC = new NodeBuilder() {
                @Override
                public Value create(final CharSpan nodeContent, final CodeBuilder lexer) {
                    return Decoders.parseIndex22(nodeContent, lexer);
                }
            };
            // handlerD appears only with Code169 and int 21.
            handlerD = new NodeBuilder() {
                @Override
                public Value create(final CharSpan nodeContent, final CodeBuilder lexer) {
                    return Decoders.parseIndex21(nodeContent, lexer);
                }
            };
            // handlerE serves Code26/43, Code65/44 and Code199/45. All three call parseIndex43.
            handlerE = new NodeBuilder() {
                @Override
                public Value create(final CharSpan nodeContent, final CodeBuilder lexer) {
                    return Decoders.parseIndex43(nodeContent, lexer);
                }
            };
            // handlerF always goes with Code57 and 17. It sits in nearly every list, just after
            // the Code52 entry.
            handlerF = new NodeBuilder() {
                @Override
                public Value create(final CharSpan nodeContent, final CodeBuilder lexer) {
                    return Decoders.parseIndex17(nodeContent, lexer);
                }
            };
            // handlerG serves Code47/36 and Code201/37. Both end in parseIndex36.
            handlerG = new NodeBuilder() {
                @Override
                public Value create(final CharSpan nodeContent, final CodeBuilder lexer) {
                    return Decoders.parseIndex36(nodeContent, lexer);
                }
            };
            // handlerH appears only with Code118 and 47.
            handlerH = new NodeBuilder() {
                @Override
                public Value create(final CharSpan nodeContent, final CodeBuilder lexer) {
                    return Decoders.parseIndex47(nodeContent, lexer);
                }
            };
            // handlerI appears only with Code160 and 23.
            handlerI = new NodeBuilder() {
                @Override
                public Value create(final CharSpan nodeContent, final CodeBuilder lexer) {
                    return Decoders.parseIndex23(nodeContent, lexer);
                }
            };
            // handlerJ serves Code139/46, Code55/48 and Code50/49.
            handlerJ = new NodeBuilder() {
                @Override
                public Value create(final CharSpan nodeContent, final CodeBuilder lexer) {
                    return Decoders.parseIndex46(nodeContent, lexer);
                }
            };
            // handlerK appears only with Code37 and 26, in states 103, 106 and 109.
            handlerK = new NodeBuilder() {
                @Override
                public Value create(final CharSpan nodeContent, final CodeBuilder lexer) {
                    return Decoders.parseIndex26(nodeContent, lexer);
                }
            };
        }
    }

    /**
     * Four CssNodeFactory adapters with the same create(CharSpan, CodeBuilder) shape as
     * ReaderHandlers. They are used by the tokens table. Three forward to the same Decoders
     * methods as ReaderHandlers' handlerC, handlerG and handlerI.
     */
    static final class WriterHandlers {
        static CssNodeFactory handlerA;
        static CssNodeFactory handlerB;
        static CssNodeFactory handlerC;
        static CssNodeFactory handlerD;

        static {
            // handlerA is the one writer factory that calls parseWriterIndex25. It is used at
            // token slots 7, 54 and 61.
            handlerA = new CssNodeFactory() {
                @Override
                public Value create(final CharSpan nodeContent, final CodeBuilder lexer) {
                    return Decoders.parseWriterIndex25(nodeContent, lexer);
                }
            };
            // Token slot 34 is the only user of handlerB.
            handlerB = new CssNodeFactory() {
                @Override
                public Value create(final CharSpan nodeContent, final CodeBuilder lexer) {
                    return Decoders.parseIndex22(nodeContent, lexer);
                }
            };
            // Fourteen token entries share this single instance.
            handlerC = new CssNodeFactory() {
                @Override
                public Value create(final CharSpan nodeContent, final CodeBuilder lexer) {
                    return Decoders.parseIndex36(nodeContent, lexer);
                }
            };
            // Token slot 37 is the only user of handlerD.
            handlerD = new CssNodeFactory() {
                @Override
                public Value create(final CharSpan nodeContent, final CodeBuilder lexer) {
                    return Decoders.parseIndex23(nodeContent, lexer);
                }
            };
        }
    }
}
