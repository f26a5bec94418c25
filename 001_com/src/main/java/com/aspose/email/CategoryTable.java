/*
 * Defines a closed set of shared CategoryTable constants, each wrapping one integer code that the
 * protected constructor hands to EnumBase. There are 225 constants, and each name suffix equals
 * the integer passed to its constructor, so the values are distinct and cover every integer from 0
 * through 224. They are declared in no numeric order. Once all of them exist, the static block
 * registers the class with EnumBase.
 */
package com.aspose.email;

final class CategoryTable extends EnumBase {
    /**
     * The class is package-private, so only code in com.aspose.email can see these constants, and
     * public static final stops any of them from being reassigned. Declaration order is not
     * numeric order: Code4 comes first and Code0 appears much later, so find a value by the name
     * suffix rather than by position.
     */
    public static final CategoryTable Code4 = new CategoryTable(4);

    public static final CategoryTable Code3 = new CategoryTable(3);

    public static final CategoryTable Code1 = new CategoryTable(1);

    public static final CategoryTable Code2 = new CategoryTable(2);

    public static final CategoryTable Code5 = new CategoryTable(5);

    public static final CategoryTable Code60 = new CategoryTable(60);

    /**
     * Code0 is the lowest value in the set and is built through the int constructor like every
     * other constant, not through the no-argument one.
     */
    public static final CategoryTable Code0 = new CategoryTable(0);

    public static final CategoryTable Code124 = new CategoryTable(124);

    public static final CategoryTable Code127 = new CategoryTable(127);

    public static final CategoryTable Code78 = new CategoryTable(78);

    public static final CategoryTable Code40 = new CategoryTable(40);

    public static final CategoryTable Code100 = new CategoryTable(100);

    public static final CategoryTable Code51 = new CategoryTable(51);

    public static final CategoryTable Code107 = new CategoryTable(107);

    public static final CategoryTable Code149 = new CategoryTable(149);

    public static final CategoryTable Code38 = new CategoryTable(38);

    public static final CategoryTable Code49 = new CategoryTable(49);

    public static final CategoryTable Code160 = new CategoryTable(160);

    public static final CategoryTable Code77 = new CategoryTable(77);

    public static final CategoryTable Code165 = new CategoryTable(165);

    public static final CategoryTable Code217 = new CategoryTable(217);

    public static final CategoryTable Code16 = new CategoryTable(16);

    public static final CategoryTable Code42 = new CategoryTable(42);

    public static final CategoryTable Code28 = new CategoryTable(28);

    public static final CategoryTable Code79 = new CategoryTable(79);

    public static final CategoryTable Code104 = new CategoryTable(104);

    public static final CategoryTable Code36 = new CategoryTable(36);

    public static final CategoryTable Code34 = new CategoryTable(34);

    public static final CategoryTable Code128 = new CategoryTable(128);

    /**
     * Code224 is the highest value in the set, so every code here lies in the range 0 to 224.
     */
    public static final CategoryTable Code224 = new CategoryTable(224);

    public static final CategoryTable Code109 = new CategoryTable(109);

    public static final CategoryTable Code172 = new CategoryTable(172);

    public static final CategoryTable Code131 = new CategoryTable(131);

    public static final CategoryTable Code150 = new CategoryTable(150);

    public static final CategoryTable Code63 = new CategoryTable(63);

    public static final CategoryTable Code185 = new CategoryTable(185);

    public static final CategoryTable Code216 = new CategoryTable(216);

    public static final CategoryTable Code86 = new CategoryTable(86);

    public static final CategoryTable Code92 = new CategoryTable(92);

    public static final CategoryTable Code197 = new CategoryTable(197);

    public static final CategoryTable Code68 = new CategoryTable(68);

    public static final CategoryTable Code193 = new CategoryTable(193);

    public static final CategoryTable Code177 = new CategoryTable(177);

    public static final CategoryTable Code146 = new CategoryTable(146);

    public static final CategoryTable Code41 = new CategoryTable(41);

    public static final CategoryTable Code156 = new CategoryTable(156);

    public static final CategoryTable Code105 = new CategoryTable(105);

    public static final CategoryTable Code194 = new CategoryTable(194);

    public static final CategoryTable Code58 = new CategoryTable(58);

    public static final CategoryTable Code24 = new CategoryTable(24);

    public static final CategoryTable Code21 = new CategoryTable(21);

    public static final CategoryTable Code112 = new CategoryTable(112);

    public static final CategoryTable Code106 = new CategoryTable(106);

    public static final CategoryTable Code212 = new CategoryTable(212);

    public static final CategoryTable Code74 = new CategoryTable(74);

    public static final CategoryTable Code174 = new CategoryTable(174);

    public static final CategoryTable Code96 = new CategoryTable(96);

    public static final CategoryTable Code113 = new CategoryTable(113);

    public static final CategoryTable Code53 = new CategoryTable(53);

    public static final CategoryTable Code65 = new CategoryTable(65);

    public static final CategoryTable Code115 = new CategoryTable(115);

    public static final CategoryTable Code56 = new CategoryTable(56);

    public static final CategoryTable Code157 = new CategoryTable(157);

    public static final CategoryTable Code73 = new CategoryTable(73);

    public static final CategoryTable Code204 = new CategoryTable(204);

    public static final CategoryTable Code154 = new CategoryTable(154);

    public static final CategoryTable Code82 = new CategoryTable(82);

    public static final CategoryTable Code151 = new CategoryTable(151);

    public static final CategoryTable Code195 = new CategoryTable(195);

    public static final CategoryTable Code142 = new CategoryTable(142);

    public static final CategoryTable Code138 = new CategoryTable(138);

    public static final CategoryTable Code52 = new CategoryTable(52);

    public static final CategoryTable Code64 = new CategoryTable(64);

    public static final CategoryTable Code54 = new CategoryTable(54);

    public static final CategoryTable Code91 = new CategoryTable(91);

    public static final CategoryTable Code67 = new CategoryTable(67);

    public static final CategoryTable Code119 = new CategoryTable(119);

    public static final CategoryTable Code87 = new CategoryTable(87);

    public static final CategoryTable Code152 = new CategoryTable(152);

    public static final CategoryTable Code46 = new CategoryTable(46);

    public static final CategoryTable Code196 = new CategoryTable(196);

    public static final CategoryTable Code43 = new CategoryTable(43);

    public static final CategoryTable Code153 = new CategoryTable(153);

    public static final CategoryTable Code147 = new CategoryTable(147);

    public static final CategoryTable Code12 = new CategoryTable(12);

    public static final CategoryTable Code99 = new CategoryTable(99);

    public static final CategoryTable Code178 = new CategoryTable(178);

    public static final CategoryTable Code62 = new CategoryTable(62);

    public static final CategoryTable Code161 = new CategoryTable(161);

    public static final CategoryTable Code125 = new CategoryTable(125);

    public static final CategoryTable Code155 = new CategoryTable(155);

    public static final CategoryTable Code110 = new CategoryTable(110);

    public static final CategoryTable Code120 = new CategoryTable(120);

    public static final CategoryTable Code17 = new CategoryTable(17);

    public static final CategoryTable Code200 = new CategoryTable(200);

    public static final CategoryTable Code202 = new CategoryTable(202);

    public static final CategoryTable Code203 = new CategoryTable(203);

    public static final CategoryTable Code205 = new CategoryTable(205);

    public static final CategoryTable Code206 = new CategoryTable(206);

    public static final CategoryTable Code208 = new CategoryTable(208);

    public static final CategoryTable Code85 = new CategoryTable(85);

    public static final CategoryTable Code163 = new CategoryTable(163);

    public static final CategoryTable Code201 = new CategoryTable(201);

    public static final CategoryTable Code33 = new CategoryTable(33);

    public static final CategoryTable Code139 = new CategoryTable(139);

    public static final CategoryTable Code84 = new CategoryTable(84);

    public static final CategoryTable Code14 = new CategoryTable(14);

    public static final CategoryTable Code167 = new CategoryTable(167);

    public static final CategoryTable Code168 = new CategoryTable(168);

    public static final CategoryTable Code88 = new CategoryTable(88);

    public static final CategoryTable Code22 = new CategoryTable(22);

    public static final CategoryTable Code76 = new CategoryTable(76);

    public static final CategoryTable Code72 = new CategoryTable(72);

    public static final CategoryTable Code189 = new CategoryTable(189);

    public static final CategoryTable Code25 = new CategoryTable(25);

    public static final CategoryTable Code211 = new CategoryTable(211);

    public static final CategoryTable Code71 = new CategoryTable(71);

    public static final CategoryTable Code39 = new CategoryTable(39);

    public static final CategoryTable Code18 = new CategoryTable(18);

    public static final CategoryTable Code102 = new CategoryTable(102);

    public static final CategoryTable Code175 = new CategoryTable(175);

    public static final CategoryTable Code57 = new CategoryTable(57);

    public static final CategoryTable Code19 = new CategoryTable(19);

    public static final CategoryTable Code7 = new CategoryTable(7);

    public static final CategoryTable Code134 = new CategoryTable(134);

    public static final CategoryTable Code29 = new CategoryTable(29);

    public static final CategoryTable Code210 = new CategoryTable(210);

    public static final CategoryTable Code11 = new CategoryTable(11);

    public static final CategoryTable Code123 = new CategoryTable(123);

    public static final CategoryTable Code45 = new CategoryTable(45);

    public static final CategoryTable Code133 = new CategoryTable(133);

    public static final CategoryTable Code166 = new CategoryTable(166);

    public static final CategoryTable Code221 = new CategoryTable(221);

    public static final CategoryTable Code137 = new CategoryTable(137);

    public static final CategoryTable Code121 = new CategoryTable(121);

    public static final CategoryTable Code116 = new CategoryTable(116);

    public static final CategoryTable Code61 = new CategoryTable(61);

    public static final CategoryTable Code170 = new CategoryTable(170);

    public static final CategoryTable Code126 = new CategoryTable(126);

    public static final CategoryTable Code143 = new CategoryTable(143);

    public static final CategoryTable Code55 = new CategoryTable(55);

    public static final CategoryTable Code179 = new CategoryTable(179);

    public static final CategoryTable Code66 = new CategoryTable(66);

    public static final CategoryTable Code141 = new CategoryTable(141);

    public static final CategoryTable Code191 = new CategoryTable(191);

    public static final CategoryTable Code173 = new CategoryTable(173);

    public static final CategoryTable Code207 = new CategoryTable(207);

    public static final CategoryTable Code209 = new CategoryTable(209);

    public static final CategoryTable Code44 = new CategoryTable(44);

    public static final CategoryTable Code164 = new CategoryTable(164);

    public static final CategoryTable Code59 = new CategoryTable(59);

    public static final CategoryTable Code159 = new CategoryTable(159);

    public static final CategoryTable Code213 = new CategoryTable(213);

    public static final CategoryTable Code81 = new CategoryTable(81);

    public static final CategoryTable Code75 = new CategoryTable(75);

    public static final CategoryTable Code93 = new CategoryTable(93);

    public static final CategoryTable Code35 = new CategoryTable(35);

    public static final CategoryTable Code184 = new CategoryTable(184);

    public static final CategoryTable Code48 = new CategoryTable(48);

    public static final CategoryTable Code132 = new CategoryTable(132);

    public static final CategoryTable Code32 = new CategoryTable(32);

    public static final CategoryTable Code9 = new CategoryTable(9);

    public static final CategoryTable Code94 = new CategoryTable(94);

    public static final CategoryTable Code222 = new CategoryTable(222);

    public static final CategoryTable Code15 = new CategoryTable(15);

    public static final CategoryTable Code223 = new CategoryTable(223);

    public static final CategoryTable Code145 = new CategoryTable(145);

    public static final CategoryTable Code199 = new CategoryTable(199);

    public static final CategoryTable Code215 = new CategoryTable(215);

    public static final CategoryTable Code218 = new CategoryTable(218);

    public static final CategoryTable Code80 = new CategoryTable(80);

    public static final CategoryTable Code187 = new CategoryTable(187);

    public static final CategoryTable Code97 = new CategoryTable(97);

    public static final CategoryTable Code95 = new CategoryTable(95);

    public static final CategoryTable Code69 = new CategoryTable(69);

    public static final CategoryTable Code140 = new CategoryTable(140);

    public static final CategoryTable Code144 = new CategoryTable(144);

    public static final CategoryTable Code114 = new CategoryTable(114);

    public static final CategoryTable Code13 = new CategoryTable(13);

    public static final CategoryTable Code130 = new CategoryTable(130);

    public static final CategoryTable Code117 = new CategoryTable(117);

    public static final CategoryTable Code169 = new CategoryTable(169);

    public static final CategoryTable Code183 = new CategoryTable(183);

    public static final CategoryTable Code158 = new CategoryTable(158);

    public static final CategoryTable Code90 = new CategoryTable(90);

    public static final CategoryTable Code50 = new CategoryTable(50);

    public static final CategoryTable Code101 = new CategoryTable(101);

    public static final CategoryTable Code26 = new CategoryTable(26);

    public static final CategoryTable Code70 = new CategoryTable(70);

    public static final CategoryTable Code129 = new CategoryTable(129);

    public static final CategoryTable Code192 = new CategoryTable(192);

    public static final CategoryTable Code111 = new CategoryTable(111);

    public static final CategoryTable Code176 = new CategoryTable(176);

    public static final CategoryTable Code103 = new CategoryTable(103);

    public static final CategoryTable Code186 = new CategoryTable(186);

    public static final CategoryTable Code135 = new CategoryTable(135);

    public static final CategoryTable Code118 = new CategoryTable(118);

    public static final CategoryTable Code214 = new CategoryTable(214);

    public static final CategoryTable Code180 = new CategoryTable(180);

    public static final CategoryTable Code89 = new CategoryTable(89);

    public static final CategoryTable Code8 = new CategoryTable(8);

    public static final CategoryTable Code31 = new CategoryTable(31);

    public static final CategoryTable Code188 = new CategoryTable(188);

    public static final CategoryTable Code136 = new CategoryTable(136);

    public static final CategoryTable Code220 = new CategoryTable(220);

    public static final CategoryTable Code162 = new CategoryTable(162);

    public static final CategoryTable Code198 = new CategoryTable(198);

    public static final CategoryTable Code190 = new CategoryTable(190);

    public static final CategoryTable Code20 = new CategoryTable(20);

    public static final CategoryTable Code98 = new CategoryTable(98);

    public static final CategoryTable Code182 = new CategoryTable(182);

    public static final CategoryTable Code30 = new CategoryTable(30);

    public static final CategoryTable Code6 = new CategoryTable(6);

    public static final CategoryTable Code83 = new CategoryTable(83);

    public static final CategoryTable Code37 = new CategoryTable(37);

    public static final CategoryTable Code27 = new CategoryTable(27);

    public static final CategoryTable Code219 = new CategoryTable(219);

    public static final CategoryTable Code23 = new CategoryTable(23);

    public static final CategoryTable Code148 = new CategoryTable(148);

    public static final CategoryTable Code122 = new CategoryTable(122);

    public static final CategoryTable Code108 = new CategoryTable(108);

    public static final CategoryTable Code10 = new CategoryTable(10);

    public static final CategoryTable Code47 = new CategoryTable(47);

    public static final CategoryTable Code171 = new CategoryTable(171);

    public static final CategoryTable Code181 = new CategoryTable(181);

    static {
        // Java runs static field initializers and static blocks in textual order, so this call
        // happens only after all 225 constants above have been constructed. A constant declared
        // below this block would not yet exist when register runs, so keep new constants above it.
        register(CategoryTable.class);
    }

    /**
     * Creates an instance without passing a value to EnumBase. Because the class is final,
     * protected here grants access only to the rest of com.aspose.email, so only this package can
     * make such instances.
     */
    protected CategoryTable() {
    }

    /**
     * Each call makes a new object. An instance built elsewhere in the package with, say, 60 is
     * therefore a different object from Code60, even though both carry 60.
     */
    protected CategoryTable(int value) {
        super(value);
    }
}
