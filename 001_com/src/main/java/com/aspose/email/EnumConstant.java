/*
 * Defines a fixed set of shared constants of one type, one for each integer from 0 to 105. Each
 * constant is built once when the class is initialized and is handed to the EnumBase constructor
 * with its number. After all of them exist, the static block passes the class object to register
 * in EnumBase. The file depends on Java initializing the fields before that block runs, so the
 * order of declarations matters.
 */
package com.aspose.email;

/**
 * Declared final, so no subclass can widen the set of instance kinds. Both constructors are
 * protected, which in Java still lets any class in com.aspose.email create further instances,
 * since protected includes package access.
 */
final class EnumConstant extends EnumBase
{
    /**
     * Creates an instance without a number by calling the no-argument EnumBase constructor
     * implicitly. None of the constants below use it, so whatever value such an instance carries
     * comes from EnumBase alone.
     */
    protected EnumConstant() { }
    /**
     * Each constant is a separate object made once during class initialization, and the int passed
     * to the constructor matches the suffix of its name, so VALUE_42 carries 42. The list holds
     * 106 constants, numbered 0 through 105, with no gap or repeat.
     */
    public static final EnumConstant VALUE_1 = new EnumConstant(1);
    public static final EnumConstant VALUE_2 = new EnumConstant(2);
    public static final EnumConstant VALUE_3 = new EnumConstant(3);
    public static final EnumConstant VALUE_4 = new EnumConstant(4);
    public static final EnumConstant VALUE_5 = new EnumConstant(5);
    public static final EnumConstant VALUE_6 = new EnumConstant(6);
    public static final EnumConstant VALUE_7 = new EnumConstant(7);
    public static final EnumConstant VALUE_8 = new EnumConstant(8);
    public static final EnumConstant VALUE_9 = new EnumConstant(9);
    public static final EnumConstant VALUE_10 = new EnumConstant(10);
    public static final EnumConstant VALUE_11 = new EnumConstant(11);
    public static final EnumConstant VALUE_12 = new EnumConstant(12);
    public static final EnumConstant VALUE_13 = new EnumConstant(13);
    public static final EnumConstant VALUE_14 = new EnumConstant(14);
    public static final EnumConstant VALUE_15 = new EnumConstant(15);
    public static final EnumConstant VALUE_16 = new EnumConstant(16);
    public static final EnumConstant VALUE_17 = new EnumConstant(17);
    public static final EnumConstant VALUE_18 = new EnumConstant(18);
    public static final EnumConstant VALUE_19 = new EnumConstant(19);
    public static final EnumConstant VALUE_20 = new EnumConstant(20);
    public static final EnumConstant VALUE_21 = new EnumConstant(21);
    public static final EnumConstant VALUE_22 = new EnumConstant(22);
    public static final EnumConstant VALUE_23 = new EnumConstant(23);
    public static final EnumConstant VALUE_24 = new EnumConstant(24);
    public static final EnumConstant VALUE_25 = new EnumConstant(25);
    public static final EnumConstant VALUE_26 = new EnumConstant(26);
    public static final EnumConstant VALUE_27 = new EnumConstant(27);
    public static final EnumConstant VALUE_28 = new EnumConstant(28);
    public static final EnumConstant VALUE_29 = new EnumConstant(29);
    public static final EnumConstant VALUE_30 = new EnumConstant(30);
    public static final EnumConstant VALUE_31 = new EnumConstant(31);
    public static final EnumConstant VALUE_32 = new EnumConstant(32);
    public static final EnumConstant VALUE_33 = new EnumConstant(33);
    public static final EnumConstant VALUE_34 = new EnumConstant(34);
    public static final EnumConstant VALUE_35 = new EnumConstant(35);
    public static final EnumConstant VALUE_36 = new EnumConstant(36);
    public static final EnumConstant VALUE_37 = new EnumConstant(37);
    public static final EnumConstant VALUE_38 = new EnumConstant(38);
    public static final EnumConstant VALUE_39 = new EnumConstant(39);
    public static final EnumConstant VALUE_40 = new EnumConstant(40);
    public static final EnumConstant VALUE_41 = new EnumConstant(41);
    public static final EnumConstant VALUE_42 = new EnumConstant(42);
    public static final EnumConstant VALUE_43 = new EnumConstant(43);
    public static final EnumConstant VALUE_44 = new EnumConstant(44);
    public static final EnumConstant VALUE_45 = new EnumConstant(45);
    public static final EnumConstant VALUE_46 = new EnumConstant(46);
    public static final EnumConstant VALUE_47 = new EnumConstant(47);
    public static final EnumConstant VALUE_48 = new EnumConstant(48);
    public static final EnumConstant VALUE_49 = new EnumConstant(49);
    public static final EnumConstant VALUE_50 = new EnumConstant(50);
    public static final EnumConstant VALUE_51 = new EnumConstant(51);
    public static final EnumConstant VALUE_52 = new EnumConstant(52);
    public static final EnumConstant VALUE_53 = new EnumConstant(53);
    public static final EnumConstant VALUE_54 = new EnumConstant(54);
    public static final EnumConstant VALUE_55 = new EnumConstant(55);
    public static final EnumConstant VALUE_56 = new EnumConstant(56);
    public static final EnumConstant VALUE_57 = new EnumConstant(57);
    public static final EnumConstant VALUE_58 = new EnumConstant(58);
    public static final EnumConstant VALUE_59 = new EnumConstant(59);
    public static final EnumConstant VALUE_60 = new EnumConstant(60);
    public static final EnumConstant VALUE_61 = new EnumConstant(61);
    public static final EnumConstant VALUE_62 = new EnumConstant(62);
    public static final EnumConstant VALUE_63 = new EnumConstant(63);
    public static final EnumConstant VALUE_64 = new EnumConstant(64);
    public static final EnumConstant VALUE_65 = new EnumConstant(65);
    public static final EnumConstant VALUE_66 = new EnumConstant(66);
    public static final EnumConstant VALUE_67 = new EnumConstant(67);
    public static final EnumConstant VALUE_68 = new EnumConstant(68);
    public static final EnumConstant VALUE_69 = new EnumConstant(69);
    public static final EnumConstant VALUE_70 = new EnumConstant(70);
    public static final EnumConstant VALUE_71 = new EnumConstant(71);
    public static final EnumConstant VALUE_72 = new EnumConstant(72);
    public static final EnumConstant VALUE_73 = new EnumConstant(73);
    public static final EnumConstant VALUE_74 = new EnumConstant(74);
    public static final EnumConstant VALUE_75 = new EnumConstant(75);
    public static final EnumConstant VALUE_76 = new EnumConstant(76);
    public static final EnumConstant VALUE_77 = new EnumConstant(77);
    public static final EnumConstant VALUE_78 = new EnumConstant(78);
    public static final EnumConstant VALUE_79 = new EnumConstant(79);
    public static final EnumConstant VALUE_80 = new EnumConstant(80);
    public static final EnumConstant VALUE_81 = new EnumConstant(81);
    public static final EnumConstant VALUE_82 = new EnumConstant(82);
    public static final EnumConstant VALUE_83 = new EnumConstant(83);
    public static final EnumConstant VALUE_84 = new EnumConstant(84);
    public static final EnumConstant VALUE_85 = new EnumConstant(85);
    public static final EnumConstant VALUE_86 = new EnumConstant(86);
    public static final EnumConstant VALUE_87 = new EnumConstant(87);
    public static final EnumConstant VALUE_88 = new EnumConstant(88);
    public static final EnumConstant VALUE_89 = new EnumConstant(89);
    public static final EnumConstant VALUE_90 = new EnumConstant(90);
    public static final EnumConstant VALUE_91 = new EnumConstant(91);
    public static final EnumConstant VALUE_92 = new EnumConstant(92);
    public static final EnumConstant VALUE_93 = new EnumConstant(93);
    public static final EnumConstant VALUE_94 = new EnumConstant(94);
    public static final EnumConstant VALUE_95 = new EnumConstant(95);
    public static final EnumConstant VALUE_96 = new EnumConstant(96);
    public static final EnumConstant VALUE_97 = new EnumConstant(97);
    /**
     * VALUE_0 is declared between VALUE_97 and VALUE_98, so declaration order does not follow
     * numeric order. It is still created before the static block below, like every other field
     * here.
     */
    public static final EnumConstant VALUE_0 = new EnumConstant(0);
    public static final EnumConstant VALUE_98 = new EnumConstant(98);
    public static final EnumConstant VALUE_99 = new EnumConstant(99);
    public static final EnumConstant VALUE_100 = new EnumConstant(100);
    public static final EnumConstant VALUE_101 = new EnumConstant(101);
    public static final EnumConstant VALUE_102 = new EnumConstant(102);
    public static final EnumConstant VALUE_103 = new EnumConstant(103);
    public static final EnumConstant VALUE_104 = new EnumConstant(104);
    /**
     * Last constant. Any constant added to the set must be declared above the static block, or it
     * will still be null when register runs.
     */
    public static final EnumConstant VALUE_105 = new EnumConstant(105);

    // Registers the constants declared in this class with the base.
    static
    {
        // Java runs static field initializers and static blocks in textual order, so by this point
        // every VALUE_ field above already holds its object. Moving this block above the fields
        // would pass the class to register while they were still null.
        register(EnumConstant.class);
    }

    /**
     * Passes the number on to the EnumBase constructor, and each constant above calls it with its
     * own value. This constructor itself does no check for a number already in use, so keeping the
     * numbers distinct depends on the list above having no repeats.
     */
    protected EnumConstant(int t) { super(t); }
}
