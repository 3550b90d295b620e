/*
 * Defines fixed int arrays of ids and, beside them, int constants that each give one position
 * inside one of those arrays, so other code can pick an entry out of a set by a named position
 * rather than a bare number. There are no methods and no mutable fields apart from the array
 * elements themselves. The arrays are built once when the class is initialized, and the position
 * constants are compile-time values. The two kinds of member are tied only by name and value, so
 * reordering, inserting into or shortening an array quietly changes what its position constants
 * select.
 */
package app.ui.resources;

/**
 * Attribute id sets and, for each set, the positions of single attributes within it.
 * A constant named ATTRS_n_INDEX_k is the position k inside the array ATTRS_n.
 */
public final class ResourceIds {
  /**
   * Position constants are declared interleaved across sets rather than grouped by set, so the
   * full list for one set has to be gathered by name; declaration order has no effect on any
   * value. Each is a constant variable whose value equals the number after INDEX_. Java copies
   * such values into the classes that use them when those classes are compiled, so a changed value
   * reaches callers only once they are recompiled.
   */
  public static final int ATTRS_29_INDEX_2 = 2;
  /**
   * Every position constant here is smaller than the length of its array, so each indexes within
   * bounds while the arrays keep their present lengths. ATTRS_33_INDEX_0 to INDEX_2 against the
   * three entries of ATTRS_33 is a case where the constants reach the last entry.
   */
  public static final int ATTRS_33_INDEX_0 = 0;
  public static final int ATTRS_49_INDEX_5 = 5;
  public static final int ATTRS_74_INDEX_5 = 5;
  public static final int ATTRS_101_INDEX_2 = 2;
  public static final int ATTRS_114_INDEX_5 = 5;
  /**
   * ATTRS_127 has 26 entries and every position 0 to 25 has a constant. Traced through:
   * ATTRS_127[ATTRS_127_INDEX_24] is ATTRS_127[24], which is 2130969818, the next-to-last entry.
   */
  public static final int ATTRS_127_INDEX_24 = 24;
  /**
   * ATTRS_130 is the largest set with position constants, at 71 entries, so valid positions run 0
   * to 70. For example ATTRS_130[ATTRS_130_INDEX_33] reads entry 33, which is 2130969031.
   */
  public static final int ATTRS_130_INDEX_33 = 33;
  public static final int ATTRS_29_INDEX_3 = 3;
  public static final int ATTRS_33_INDEX_1 = 1;
  public static final int ATTRS_49_INDEX_6 = 6;
  public static final int ATTRS_74_INDEX_6 = 6;
  public static final int ATTRS_101_INDEX_3 = 3;
  public static final int ATTRS_114_INDEX_6 = 6;
  public static final int ATTRS_127_INDEX_25 = 25;
  public static final int ATTRS_130_INDEX_34 = 34;
  public static final int ATTRS_29_INDEX_4 = 4;
  public static final int ATTRS_33_INDEX_2 = 2;
  public static final int ATTRS_49_INDEX_7 = 7;
  public static final int ATTRS_74_INDEX_7 = 7;
  /**
   * ATTRS_82 holds 2130968748 and 2130969976, which ATTRS_79 also holds at positions 5 and 10. The
   * ATTRS_79 constants include INDEX_10 but not INDEX_5, so within this class the first of those
   * ids is named only through ATTRS_82_INDEX_0.
   */
  public static final int ATTRS_82_INDEX_0 = 0;
  public static final int ATTRS_101_INDEX_4 = 4;
  public static final int ATTRS_114_INDEX_7 = 7;
  public static final int ATTRS_130_INDEX_35 = 35;
  public static final int ATTRS_29_INDEX_5 = 5;
  /**
   * The ATTRS_49 constants jump here from INDEX_7 to INDEX_28. Positions 8 to 27, and later 33 and
   * 34, of the 37-entry ATTRS_49 have no constant. ATTRS_49[28] is 2130969158, and positions 33
   * and 34 hold 2130969687 and 2130969695, the pair that makes up ATTRS_83.
   */
  public static final int ATTRS_49_INDEX_28 = 28;
  public static final int ATTRS_74_INDEX_8 = 8;
  public static final int ATTRS_82_INDEX_1 = 1;
  public static final int ATTRS_101_INDEX_5 = 5;
  public static final int ATTRS_114_INDEX_8 = 8;
  /**
   * ATTRS_128[ATTRS_128_INDEX_0] is 16842901, the same id that ATTRS_29 holds at position 1, so
   * which constant to use depends on which array is being read.
   */
  public static final int ATTRS_128_INDEX_0 = 0;
  public static final int ATTRS_130_INDEX_36 = 36;
  public static final int ATTRS_29_INDEX_6 = 6;
  public static final int ATTRS_34_INDEX_0 = 0;
  public static final int ATTRS_49_INDEX_29 = 29;
  public static final int ATTRS_74_INDEX_9 = 9;
  public static final int ATTRS_101_INDEX_6 = 6;
  public static final int ATTRS_114_INDEX_9 = 9;
  public static final int ATTRS_128_INDEX_1 = 1;
  public static final int ATTRS_130_INDEX_37 = 37;
  /**
   * ATTRS_20 has 12 entries and each of positions 0 to 11 has a constant, so for this set the
   * constants and the array length match one for one.
   */
  public static final int ATTRS_20_INDEX_0 = 0;
  public static final int ATTRS_29_INDEX_7 = 7;
  public static final int ATTRS_34_INDEX_1 = 1;
  public static final int ATTRS_49_INDEX_30 = 30;
  public static final int ATTRS_74_INDEX_10 = 10;
  /**
   * ATTRS_83 is the pair 2130969687, 2130969695. The same pair turns up at other positions in
   * larger sets: 8 and 9 in ATTRS_118, 28 and 29 in ATTRS_101, 59 and 60 in ATTRS_130. Using
   * ATTRS_83_INDEX_0 on ATTRS_118 would read 16843039 instead.
   */
  public static final int ATTRS_83_INDEX_0 = 0;
  public static final int ATTRS_101_INDEX_7 = 7;
  public static final int ATTRS_128_INDEX_2 = 2;
  public static final int ATTRS_130_INDEX_38 = 38;
  public static final int ATTRS_20_INDEX_1 = 1;
  public static final int ATTRS_29_INDEX_8 = 8;
  public static final int ATTRS_34_INDEX_2 = 2;
  public static final int ATTRS_49_INDEX_31 = 31;
  public static final int ATTRS_74_INDEX_11 = 11;
  public static final int ATTRS_83_INDEX_1 = 1;
  public static final int ATTRS_101_INDEX_8 = 8;
  public static final int ATTRS_128_INDEX_3 = 3;
  public static final int ATTRS_130_INDEX_39 = 39;
  public static final int ATTRS_20_INDEX_2 = 2;
  public static final int ATTRS_29_INDEX_9 = 9;
  public static final int ATTRS_34_INDEX_3 = 3;
  public static final int ATTRS_49_INDEX_32 = 32;
  public static final int ATTRS_74_INDEX_12 = 12;
  public static final int ATTRS_101_INDEX_9 = 9;
  public static final int ATTRS_128_INDEX_4 = 4;
  public static final int ATTRS_130_INDEX_40 = 40;
  public static final int ATTRS_20_INDEX_3 = 3;
  public static final int ATTRS_29_INDEX_10 = 10;
  public static final int ATTRS_34_INDEX_4 = 4;
  public static final int ATTRS_49_INDEX_35 = 35;
  public static final int ATTRS_74_INDEX_13 = 13;
  public static final int ATTRS_101_INDEX_10 = 10;
  public static final int ATTRS_128_INDEX_5 = 5;
  public static final int ATTRS_130_INDEX_41 = 41;
  public static final int ATTRS_20_INDEX_4 = 4;
  public static final int ATTRS_29_INDEX_11 = 11;
  public static final int ATTRS_34_INDEX_5 = 5;
  public static final int ATTRS_49_INDEX_36 = 36;
  public static final int ATTRS_74_INDEX_14 = 14;
  /**
   * ATTRS_85 and ATTRS_86 differ only in their first entry, 16843958 against 16842804. Their
   * entries at positions 1 and 2 are the same values, so INDEX_1 and INDEX_2 of either set select
   * equal ids, while INDEX_0 does not.
   */
  public static final int ATTRS_85_INDEX_0 = 0;
  public static final int ATTRS_101_INDEX_11 = 11;
  /**
   * ATTRS_118 has ten entries, and every position 0 to 9 is named. Position 6 holds 2130969008, an
   * id that ATTRS_1, ATTRS_11, ATTRS_49, ATTRS_74, ATTRS_99 and ATTRS_101 also hold, each at its
   * own position.
   */
  public static final int ATTRS_118_INDEX_0 = 0;
  public static final int ATTRS_128_INDEX_6 = 6;
  public static final int ATTRS_130_INDEX_42 = 42;
  public static final int ATTRS_20_INDEX_5 = 5;
  public static final int ATTRS_29_INDEX_12 = 12;
  public static final int ATTRS_34_INDEX_6 = 6;
  public static final int ATTRS_74_INDEX_15 = 15;
  public static final int ATTRS_85_INDEX_1 = 1;
  public static final int ATTRS_101_INDEX_12 = 12;
  public static final int ATTRS_118_INDEX_1 = 1;
  public static final int ATTRS_128_INDEX_7 = 7;
  public static final int ATTRS_130_INDEX_43 = 43;
  public static final int ATTRS_20_INDEX_6 = 6;
  public static final int ATTRS_29_INDEX_13 = 13;
  public static final int ATTRS_34_INDEX_7 = 7;
  /**
   * ATTRS_50 is the one-entry set holding 2130968682, the value ATTRS_48 holds first.
   * ATTRS_50_INDEX_0 and ATTRS_48_INDEX_0 are therefore both 0 and pick the same id from their own
   * arrays. ATTRS_48_INDEX_1 has no counterpart, because ATTRS_50 has length 1.
   */
  public static final int ATTRS_50_INDEX_0 = 0;
  public static final int ATTRS_74_INDEX_16 = 16;
  public static final int ATTRS_85_INDEX_2 = 2;
  public static final int ATTRS_101_INDEX_13 = 13;
  public static final int ATTRS_118_INDEX_2 = 2;
  public static final int ATTRS_128_INDEX_8 = 8;
  public static final int ATTRS_130_INDEX_44 = 44;
  public static final int ATTRS_20_INDEX_7 = 7;
  public static final int ATTRS_29_INDEX_14 = 14;
  public static final int ATTRS_34_INDEX_8 = 8;
  /**
   * The ATTRS_74 constants skip from INDEX_16 to INDEX_19. Positions 17 and 18 of the 22-entry
   * ATTRS_74 hold 2130969687 and 2130969695 and have no constant. ATTRS_74[19] is 2130969764.
   */
  public static final int ATTRS_74_INDEX_19 = 19;
  public static final int ATTRS_101_INDEX_14 = 14;
  public static final int ATTRS_118_INDEX_3 = 3;
  public static final int ATTRS_128_INDEX_9 = 9;
  public static final int ATTRS_130_INDEX_45 = 45;
  public static final int ATTRS_20_INDEX_8 = 8;
  public static final int ATTRS_29_INDEX_15 = 15;
  public static final int ATTRS_34_INDEX_9 = 9;
  /**
   * ATTRS_51 has two entries, 2130969226 and 2130969336, and both positions are named.
   */
  public static final int ATTRS_51_INDEX_0 = 0;
  public static final int ATTRS_74_INDEX_20 = 20;
  public static final int ATTRS_86_INDEX_0 = 0;
  public static final int ATTRS_101_INDEX_15 = 15;
  public static final int ATTRS_118_INDEX_4 = 4;
  public static final int ATTRS_128_INDEX_10 = 10;
  public static final int ATTRS_130_INDEX_46 = 46;
  public static final int ATTRS_20_INDEX_9 = 9;
  public static final int ATTRS_29_INDEX_16 = 16;
  public static final int ATTRS_34_INDEX_10 = 10;
  public static final int ATTRS_51_INDEX_1 = 1;
  public static final int ATTRS_74_INDEX_21 = 21;
  public static final int ATTRS_86_INDEX_1 = 1;
  public static final int ATTRS_101_INDEX_16 = 16;
  public static final int ATTRS_118_INDEX_5 = 5;
  /**
   * ATTRS_128_INDEX_12 follows INDEX_10 with 11 passed over. ATTRS_128[12] is 2130969130, which
   * ATTRS_18 also holds, at position 16.
   */
  public static final int ATTRS_128_INDEX_12 = 12;
  public static final int ATTRS_130_INDEX_47 = 47;
  public static final int ATTRS_20_INDEX_10 = 10;
  public static final int ATTRS_29_INDEX_17 = 17;
  public static final int ATTRS_34_INDEX_11 = 11;
  public static final int ATTRS_86_INDEX_2 = 2;
  public static final int ATTRS_101_INDEX_17 = 17;
  public static final int ATTRS_118_INDEX_6 = 6;
  public static final int ATTRS_128_INDEX_14 = 14;
  public static final int ATTRS_130_INDEX_48 = 48;
  public static final int ATTRS_20_INDEX_11 = 11;
  public static final int ATTRS_29_INDEX_18 = 18;
  public static final int ATTRS_34_INDEX_12 = 12;
  /**
   * ATTRS_75 has three entries. Its last two, 2130969684 and 2130969722, are the entries ATTRS_30
   * holds at positions 4 and 6, so for the same id ATTRS_75_INDEX_1 is 1 while ATTRS_30_INDEX_4 is
   * 4.
   */
  public static final int ATTRS_75_INDEX_0 = 0;
  public static final int ATTRS_101_INDEX_18 = 18;
  public static final int ATTRS_118_INDEX_7 = 7;
  public static final int ATTRS_130_INDEX_49 = 49;
  public static final int ATTRS_29_INDEX_19 = 19;
  public static final int ATTRS_34_INDEX_13 = 13;
  public static final int ATTRS_75_INDEX_1 = 1;
  public static final int ATTRS_101_INDEX_19 = 19;
  public static final int ATTRS_118_INDEX_8 = 8;
  /**
   * ATTRS_129 holds the single id 2130969874, so 0 is its only valid position and any larger index
   * throws ArrayIndexOutOfBoundsException.
   */
  public static final int ATTRS_129_INDEX_0 = 0;
  public static final int ATTRS_130_INDEX_50 = 50;
  public static final int ATTRS_29_INDEX_20 = 20;
  public static final int ATTRS_34_INDEX_14 = 14;
  /**
   * ATTRS_54 has three entries, 16843017, 16843264 and 2130969142, and each one has a constant.
   */
  public static final int ATTRS_54_INDEX_0 = 0;
  public static final int ATTRS_75_INDEX_2 = 2;
  public static final int ATTRS_101_INDEX_20 = 20;
  public static final int ATTRS_118_INDEX_9 = 9;
  public static final int ATTRS_130_INDEX_51 = 51;
  public static final int ATTRS_29_INDEX_21 = 21;
  public static final int ATTRS_34_INDEX_15 = 15;
  public static final int ATTRS_54_INDEX_1 = 1;
  public static final int ATTRS_101_INDEX_21 = 21;
  /**
   * Constants for one set need not be declared in ascending order. ATTRS_130_INDEX_0 comes after
   * INDEX_33 to INDEX_51 have already appeared, which changes nothing, since each value stands on
   * its own.
   */
  public static final int ATTRS_130_INDEX_0 = 0;
  public static final int ATTRS_130_INDEX_52 = 52;
  /**
   * ATTRS_23 has two entries. Its first, 16843072, also sits at position 1 of ATTRS_27 and
   * ATTRS_132 and at position 5 of ATTRS_133.
   */
  public static final int ATTRS_23_INDEX_0 = 0;
  public static final int ATTRS_29_INDEX_22 = 22;
  public static final int ATTRS_34_INDEX_16 = 16;
  public static final int ATTRS_54_INDEX_2 = 2;
  /**
   * The ATTRS_76 constants begin at INDEX_1, not 0, and also leave out 5. Of its ten entries,
   * 16843277 at position 0 and 2130969543 at position 5 have no name. ATTRS_76[1] is 2130968949.
   */
  public static final int ATTRS_76_INDEX_1 = 1;
  public static final int ATTRS_101_INDEX_22 = 22;
  public static final int ATTRS_130_INDEX_1 = 1;
  public static final int ATTRS_130_INDEX_53 = 53;
  public static final int ATTRS_23_INDEX_1 = 1;
  public static final int ATTRS_29_INDEX_23 = 23;
  public static final int ATTRS_34_INDEX_17 = 17;
  public static final int ATTRS_76_INDEX_2 = 2;
  public static final int ATTRS_101_INDEX_23 = 23;
  public static final int ATTRS_130_INDEX_2 = 2;
  public static final int ATTRS_130_INDEX_54 = 54;
  public static final int ATTRS_29_INDEX_24 = 24;
  public static final int ATTRS_34_INDEX_18 = 18;
  public static final int ATTRS_76_INDEX_3 = 3;
  public static final int ATTRS_101_INDEX_24 = 24;
  public static final int ATTRS_130_INDEX_3 = 3;
  public static final int ATTRS_130_INDEX_55 = 55;
  /**
   * ATTRS_24 has 24 entries but constants only for positions 0 to 21, so no constant here reaches
   * entries 22 and 23, which are 2130969695 and 2130969700.
   */
  public static final int ATTRS_24_INDEX_0 = 0;
  public static final int ATTRS_29_INDEX_25 = 25;
  public static final int ATTRS_34_INDEX_19 = 19;
  public static final int ATTRS_76_INDEX_4 = 4;
  public static final int ATTRS_101_INDEX_25 = 25;
  public static final int ATTRS_130_INDEX_4 = 4;
  public static final int ATTRS_130_INDEX_56 = 56;
  public static final int ATTRS_24_INDEX_1 = 1;
  public static final int ATTRS_29_INDEX_26 = 26;
  public static final int ATTRS_34_INDEX_20 = 20;
  public static final int ATTRS_76_INDEX_6 = 6;
  public static final int ATTRS_101_INDEX_26 = 26;
  public static final int ATTRS_130_INDEX_5 = 5;
  public static final int ATTRS_130_INDEX_57 = 57;
  public static final int ATTRS_24_INDEX_2 = 2;
  public static final int ATTRS_29_INDEX_27 = 27;
  public static final int ATTRS_34_INDEX_21 = 21;
  public static final int ATTRS_76_INDEX_7 = 7;
  public static final int ATTRS_101_INDEX_27 = 27;
  public static final int ATTRS_130_INDEX_6 = 6;
  public static final int ATTRS_130_INDEX_58 = 58;
  public static final int ATTRS_24_INDEX_3 = 3;
  public static final int ATTRS_29_INDEX_28 = 28;
  public static final int ATTRS_34_INDEX_22 = 22;
  public static final int ATTRS_76_INDEX_8 = 8;
  /**
   * The ATTRS_101 constants skip from INDEX_27 to INDEX_30, because positions 28 and 29 hold the
   * ATTRS_83 pair. ATTRS_101[30] is 2130969767.
   */
  public static final int ATTRS_101_INDEX_30 = 30;
  public static final int ATTRS_130_INDEX_7 = 7;
  /**
   * The ATTRS_130 constants skip from INDEX_58 to INDEX_61, because positions 59 and 60 again hold
   * the ATTRS_83 pair. ATTRS_130[61] is 2130969745.
   */
  public static final int ATTRS_130_INDEX_61 = 61;
  public static final int ATTRS_24_INDEX_4 = 4;
  public static final int ATTRS_29_INDEX_29 = 29;
  public static final int ATTRS_34_INDEX_23 = 23;
  public static final int ATTRS_76_INDEX_9 = 9;
  public static final int ATTRS_101_INDEX_31 = 31;
  public static final int ATTRS_130_INDEX_8 = 8;
  public static final int ATTRS_130_INDEX_62 = 62;
  public static final int ATTRS_24_INDEX_5 = 5;
  public static final int ATTRS_29_INDEX_30 = 30;
  /**
   * ATTRS_98 has five entries, all named. Its last entry, 2130969687, is the first half of the
   * ATTRS_83 pair, without the second.
   */
  public static final int ATTRS_98_INDEX_0 = 0;
  public static final int ATTRS_101_INDEX_32 = 32;
  public static final int ATTRS_127_INDEX_0 = 0;
  public static final int ATTRS_130_INDEX_9 = 9;
  public static final int ATTRS_130_INDEX_63 = 63;
  public static final int ATTRS_24_INDEX_6 = 6;
  public static final int ATTRS_29_INDEX_31 = 31;
  public static final int ATTRS_35_INDEX_0 = 0;
  /**
   * ATTRS_77 opens with 16843191 to 16843194, the same four values ATTRS_74 holds at positions 1
   * to 4. So ATTRS_77_INDEX_0, which is 0, and ATTRS_74_INDEX_1, which is 1, select the same id
   * one place apart.
   */
  public static final int ATTRS_77_INDEX_0 = 0;
  public static final int ATTRS_98_INDEX_1 = 1;
  public static final int ATTRS_101_INDEX_33 = 33;
  public static final int ATTRS_127_INDEX_1 = 1;
  public static final int ATTRS_130_INDEX_10 = 10;
  public static final int ATTRS_130_INDEX_64 = 64;
  public static final int ATTRS_24_INDEX_7 = 7;
  public static final int ATTRS_29_INDEX_32 = 32;
  public static final int ATTRS_35_INDEX_1 = 1;
  public static final int ATTRS_77_INDEX_1 = 1;
  public static final int ATTRS_98_INDEX_2 = 2;
  public static final int ATTRS_101_INDEX_34 = 34;
  public static final int ATTRS_127_INDEX_2 = 2;
  public static final int ATTRS_130_INDEX_11 = 11;
  public static final int ATTRS_130_INDEX_65 = 65;
  public static final int ATTRS_24_INDEX_8 = 8;
  public static final int ATTRS_29_INDEX_33 = 33;
  public static final int ATTRS_77_INDEX_2 = 2;
  public static final int ATTRS_98_INDEX_3 = 3;
  public static final int ATTRS_127_INDEX_3 = 3;
  public static final int ATTRS_130_INDEX_12 = 12;
  public static final int ATTRS_130_INDEX_66 = 66;
  public static final int ATTRS_24_INDEX_9 = 9;
  public static final int ATTRS_29_INDEX_34 = 34;
  public static final int ATTRS_77_INDEX_3 = 3;
  public static final int ATTRS_98_INDEX_4 = 4;
  public static final int ATTRS_127_INDEX_4 = 4;
  public static final int ATTRS_130_INDEX_13 = 13;
  public static final int ATTRS_130_INDEX_67 = 67;
  public static final int ATTRS_24_INDEX_10 = 10;
  public static final int ATTRS_29_INDEX_35 = 35;
  public static final int ATTRS_77_INDEX_4 = 4;
  public static final int ATTRS_127_INDEX_5 = 5;
  public static final int ATTRS_130_INDEX_14 = 14;
  public static final int ATTRS_130_INDEX_68 = 68;
  public static final int ATTRS_24_INDEX_11 = 11;
  public static final int ATTRS_29_INDEX_36 = 36;
  public static final int ATTRS_77_INDEX_5 = 5;
  public static final int ATTRS_99_INDEX_0 = 0;
  public static final int ATTRS_127_INDEX_6 = 6;
  public static final int ATTRS_130_INDEX_15 = 15;
  public static final int ATTRS_130_INDEX_69 = 69;
  public static final int ATTRS_24_INDEX_12 = 12;
  public static final int ATTRS_29_INDEX_37 = 37;
  public static final int ATTRS_77_INDEX_6 = 6;
  public static final int ATTRS_99_INDEX_1 = 1;
  public static final int ATTRS_127_INDEX_7 = 7;
  public static final int ATTRS_130_INDEX_16 = 16;
  public static final int ATTRS_130_INDEX_70 = 70;
  public static final int ATTRS_24_INDEX_13 = 13;
  /**
   * The ATTRS_29 constants skip INDEX_38. ATTRS_29[37] is 2130969687 and is named, but
   * ATTRS_29[38], which is 2130969695, is not. Counting on from there, INDEX_39 gives 2130969709.
   */
  public static final int ATTRS_29_INDEX_39 = 39;
  public static final int ATTRS_77_INDEX_7 = 7;
  public static final int ATTRS_99_INDEX_2 = 2;
  public static final int ATTRS_127_INDEX_8 = 8;
  public static final int ATTRS_130_INDEX_17 = 17;
  /**
   * ATTRS_11 has eight entries, and all positions 0 to 7 are named. Position 3 holds 2130969008.
   */
  public static final int ATTRS_11_INDEX_0 = 0;
  public static final int ATTRS_24_INDEX_14 = 14;
  public static final int ATTRS_29_INDEX_40 = 40;
  public static final int ATTRS_77_INDEX_8 = 8;
  public static final int ATTRS_99_INDEX_3 = 3;
  /**
   * ATTRS_107 holds a single id, so this constant is its only valid position.
   */
  public static final int ATTRS_107_INDEX_0 = 0;
  public static final int ATTRS_127_INDEX_9 = 9;
  public static final int ATTRS_130_INDEX_18 = 18;
  /**
   * ATTRS_131 has three entries. Its first, 16842804, is also the first entry of ATTRS_17,
   * ATTRS_18, ATTRS_29, ATTRS_86 and ATTRS_133.
   */
  public static final int ATTRS_131_INDEX_0 = 0;
  public static final int ATTRS_11_INDEX_1 = 1;
  public static final int ATTRS_24_INDEX_15 = 15;
  public static final int ATTRS_29_INDEX_41 = 41;
  public static final int ATTRS_77_INDEX_9 = 9;
  public static final int ATTRS_99_INDEX_4 = 4;
  public static final int ATTRS_127_INDEX_10 = 10;
  public static final int ATTRS_130_INDEX_19 = 19;
  public static final int ATTRS_131_INDEX_1 = 1;
  public static final int ATTRS_11_INDEX_2 = 2;
  public static final int ATTRS_24_INDEX_16 = 16;
  public static final int ATTRS_99_INDEX_5 = 5;
  public static final int ATTRS_127_INDEX_11 = 11;
  public static final int ATTRS_130_INDEX_20 = 20;
  public static final int ATTRS_131_INDEX_2 = 2;
  public static final int ATTRS_11_INDEX_3 = 3;
  public static final int ATTRS_24_INDEX_17 = 17;
  /**
   * ATTRS_30 has seven entries, and every position 0 to 6 is named.
   */
  public static final int ATTRS_30_INDEX_0 = 0;
  /**
   * ATTRS_73 has six entries, and positions 0 to 5 are all named. Its first entry, 16843296, sits
   * at position 2 of ATTRS_113.
   */
  public static final int ATTRS_73_INDEX_0 = 0;
  public static final int ATTRS_99_INDEX_6 = 6;
  public static final int ATTRS_127_INDEX_12 = 12;
  public static final int ATTRS_130_INDEX_21 = 21;
  public static final int ATTRS_11_INDEX_4 = 4;
  public static final int ATTRS_24_INDEX_18 = 18;
  public static final int ATTRS_30_INDEX_1 = 1;
  public static final int ATTRS_73_INDEX_1 = 1;
  /**
   * ATTRS_79 has eleven entries. Its constants cover 0 to 4 and 6 to 10 but not 5, where
   * 2130968748 sits.
   */
  public static final int ATTRS_79_INDEX_0 = 0;
  public static final int ATTRS_99_INDEX_7 = 7;
  public static final int ATTRS_127_INDEX_13 = 13;
  public static final int ATTRS_130_INDEX_22 = 22;
  public static final int ATTRS_11_INDEX_5 = 5;
  public static final int ATTRS_24_INDEX_19 = 19;
  public static final int ATTRS_30_INDEX_2 = 2;
  public static final int ATTRS_73_INDEX_2 = 2;
  public static final int ATTRS_79_INDEX_1 = 1;
  public static final int ATTRS_99_INDEX_8 = 8;
  /**
   * ATTRS_111 and ATTRS_112 each hold a single id, so each has only position 0.
   */
  public static final int ATTRS_111_INDEX_0 = 0;
  public static final int ATTRS_127_INDEX_14 = 14;
  public static final int ATTRS_130_INDEX_23 = 23;
  public static final int ATTRS_11_INDEX_6 = 6;
  public static final int ATTRS_24_INDEX_20 = 20;
  public static final int ATTRS_30_INDEX_3 = 3;
  public static final int ATTRS_73_INDEX_3 = 3;
  public static final int ATTRS_79_INDEX_2 = 2;
  public static final int ATTRS_99_INDEX_9 = 9;
  public static final int ATTRS_127_INDEX_15 = 15;
  public static final int ATTRS_130_INDEX_24 = 24;
  public static final int ATTRS_11_INDEX_7 = 7;
  public static final int ATTRS_24_INDEX_21 = 21;
  public static final int ATTRS_30_INDEX_4 = 4;
  public static final int ATTRS_48_INDEX_0 = 0;
  public static final int ATTRS_73_INDEX_4 = 4;
  public static final int ATTRS_79_INDEX_3 = 3;
  public static final int ATTRS_99_INDEX_10 = 10;
  public static final int ATTRS_112_INDEX_0 = 0;
  public static final int ATTRS_127_INDEX_16 = 16;
  public static final int ATTRS_130_INDEX_25 = 25;
  public static final int ATTRS_30_INDEX_5 = 5;
  public static final int ATTRS_48_INDEX_1 = 1;
  public static final int ATTRS_73_INDEX_5 = 5;
  public static final int ATTRS_79_INDEX_4 = 4;
  public static final int ATTRS_99_INDEX_11 = 11;
  public static final int ATTRS_127_INDEX_17 = 17;
  public static final int ATTRS_130_INDEX_26 = 26;
  public static final int ATTRS_30_INDEX_6 = 6;
  public static final int ATTRS_79_INDEX_6 = 6;
  public static final int ATTRS_99_INDEX_12 = 12;
  public static final int ATTRS_127_INDEX_18 = 18;
  public static final int ATTRS_130_INDEX_27 = 27;
  /**
   * ATTRS_13 holds the three values 2130969327 to 2130969329 in order, and all three positions are
   * named.
   */
  public static final int ATTRS_13_INDEX_0 = 0;
  public static final int ATTRS_49_INDEX_0 = 0;
  public static final int ATTRS_74_INDEX_0 = 0;
  public static final int ATTRS_79_INDEX_7 = 7;
  public static final int ATTRS_99_INDEX_13 = 13;
  public static final int ATTRS_114_INDEX_0 = 0;
  public static final int ATTRS_127_INDEX_19 = 19;
  public static final int ATTRS_130_INDEX_28 = 28;
  public static final int ATTRS_13_INDEX_1 = 1;
  public static final int ATTRS_49_INDEX_1 = 1;
  public static final int ATTRS_74_INDEX_1 = 1;
  public static final int ATTRS_79_INDEX_8 = 8;
  public static final int ATTRS_114_INDEX_1 = 1;
  public static final int ATTRS_127_INDEX_20 = 20;
  public static final int ATTRS_130_INDEX_29 = 29;
  public static final int ATTRS_13_INDEX_2 = 2;
  /**
   * ATTRS_32 has two entries, 2130968824 and 2130968827, and both positions are named.
   */
  public static final int ATTRS_32_INDEX_0 = 0;
  public static final int ATTRS_49_INDEX_2 = 2;
  public static final int ATTRS_74_INDEX_2 = 2;
  public static final int ATTRS_79_INDEX_9 = 9;
  public static final int ATTRS_114_INDEX_2 = 2;
  public static final int ATTRS_127_INDEX_21 = 21;
  public static final int ATTRS_130_INDEX_30 = 30;
  /**
   * ATTRS_29 has 42 entries, so its positions run 0 to 41. ATTRS_29_INDEX_0 selects 16842804, the
   * same id that ATTRS_86_INDEX_0 and ATTRS_131_INDEX_0 select in their own sets.
   */
  public static final int ATTRS_29_INDEX_0 = 0;
  public static final int ATTRS_32_INDEX_1 = 1;
  public static final int ATTRS_49_INDEX_3 = 3;
  public static final int ATTRS_74_INDEX_3 = 3;
  public static final int ATTRS_79_INDEX_10 = 10;
  /**
   * ATTRS_101 has 35 entries, positions 0 to 34. Its position 8 holds 2130969008, which ATTRS_74
   * holds at 9 and ATTRS_49 at 4, so the three sets need three different constants for one id.
   */
  public static final int ATTRS_101_INDEX_0 = 0;
  public static final int ATTRS_114_INDEX_3 = 3;
  public static final int ATTRS_127_INDEX_22 = 22;
  public static final int ATTRS_130_INDEX_31 = 31;
  public static final int ATTRS_29_INDEX_1 = 1;
  public static final int ATTRS_49_INDEX_4 = 4;
  public static final int ATTRS_74_INDEX_4 = 4;
  public static final int ATTRS_101_INDEX_1 = 1;
  public static final int ATTRS_114_INDEX_4 = 4;
  public static final int ATTRS_127_INDEX_23 = 23;
  public static final int ATTRS_130_INDEX_32 = 32;
  /**
   * The arrays start here. Each is public static final, which fixes the reference but not the
   * elements, so writing an element through any reference changes it for every user of that array.
   * ATTRS_1 has 29 entries and no position constants. Its values 2130968661, 2130968668,
   * 2130969152, 2130969776 and 2130969928, together with 2130968835, make up ATTRS_5.
   */
  public static final int[] ATTRS_1 = new int[] {
      2130968661,
      2130968668,
      2130968669,
      2130968902,
      2130968903,
      2130968904,
      2130968905,
      2130968906,
      2130968907,
      2130968945,
      2130968970,
      2130968971,
      2130969008,
      2130969152,
      2130969159,
      2130969165,
      2130969166,
      2130969170,
      2130969190,
      2130969215,
      2130969354,
      2130969535,
      2130969614,
      2130969633,
      2130969634,
      2130969772,
      2130969776,
      2130969914,
      2130969928};
  /**
   * ATTRS_2 and ATTRS_3 each hold one id. 16842931 is also the first entry of ATTRS_43, ATTRS_68
   * and ATTRS_101, and 16843071 is the first entry of ATTRS_27.
   */
  public static final int[] ATTRS_2 = new int[] {16842931};
  public static final int[] ATTRS_3 = new int[] {16843071};
  /**
   * ATTRS_4 is empty, as is ATTRS_14, so a loop over either runs no times and any index, 0
   * included, throws ArrayIndexOutOfBoundsException. They are two distinct array objects, so
   * comparing them with == gives false even though Arrays.equals gives true.
   */
  public static final int[] ATTRS_4 = new int[] {};
  public static final int[] ATTRS_5 = new int[] {2130968661, 2130968668, 2130968835, 2130969152, 2130969776, 2130969928};
  public static final int[] ATTRS_6 = new int[] {2130969038, 2130969197};
  public static final int[] ATTRS_7 = new int[] {16842994, 2130968741, 2130968744, 2130969342, 2130969343, 2130969531, 2130969713, 2130969719};
  /**
   * ATTRS_8 holds the same six values in the same order as ATTRS_121. The two are separate array
   * objects, so a change made to the elements of one does not show in the other.
   */
  public static final int[] ATTRS_8 = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  /**
   * ATTRS_9 ends with 16843161. That value is also the first entry of ATTRS_10 and the only entry
   * of ATTRS_122, so it sits at positions 1, 0 and 0 across these three arrays.
   */
  public static final int[] ATTRS_9 = new int[] {16842960, 16843161};
  public static final int[] ATTRS_10 = new int[] {16843161, 16843849, 16843850, 16843851};
  /**
   * ATTRS_11 is the array addressed by ATTRS_11_INDEX_0 to INDEX_7, and its length of 8 matches
   * that range exactly. Adding an entry at the end leaves every named position valid, while
   * inserting one earlier shifts the id behind each later constant.
   */
  public static final int[] ATTRS_11 = new int[] {16842964, 16843919, 16844096, 2130969008, 2130969039, 2130969332, 2130969333, 2130969762};
  public static final int[] ATTRS_12 = new int[] {2130969753, 2130969754, 2130969758, 2130969759};
  /**
   * ATTRS_13's three entries are the ones named by ATTRS_13_INDEX_0 to INDEX_2. For example,
   * ATTRS_13[ATTRS_13_INDEX_2] is 2130969329.
   */
  public static final int[] ATTRS_13 = new int[] {2130969327, 2130969328, 2130969329};
  public static final int[] ATTRS_14 = new int[] {};
  public static final int[] ATTRS_15 = new int[] {16843033, 2130969742, 2130969912, 2130969913};
  public static final int[] ATTRS_16 = new int[] {16843074, 2130969908, 2130969909, 2130969910};
  public static final int[] ATTRS_17 = new int[] {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
  /**
   * ATTRS_18 has 22 entries and no position constants. It holds 2130969130 and 2130969139 at
   * positions 16 and 17 and 2130969824 and 2130969879 at positions 20 and 21. These are the last
   * four entries of ATTRS_128, at positions 12 to 15 there.
   */
  public static final int[] ATTRS_18 = new int[] {
      16842804,
      2130968651,
      2130968652,
      2130968653,
      2130968654,
      2130968655,
      2130968986,
      2130968987,
      2130968988,
      2130968989,
      2130968991,
      2130968992,
      2130968993,
      2130968994,
      2130969012,
      2130969092,
      2130969130,
      2130969139,
      2130969243,
      2130969335,
      2130969824,
      2130969879};
  /**
   * ATTRS_19 is the longest array in the class, at 127 entries with positions 0 to 126, and no
   * position constant refers to it.
   */
  public static final int[] ATTRS_19 = new int[] {
      16842839,
      16842926,
      2130968580,
      2130968581,
      2130968582,
      2130968583,
      2130968584,
      2130968585,
      2130968586,
      2130968587,
      2130968588,
      2130968589,
      2130968590,
      2130968591,
      2130968592,
      2130968594,
      2130968595,
      2130968596,
      2130968597,
      2130968598,
      2130968599,
      2130968600,
      2130968601,
      2130968602,
      2130968603,
      2130968604,
      2130968605,
      2130968606,
      2130968607,
      2130968608,
      2130968609,
      2130968610,
      2130968611,
      2130968612,
      2130968617,
      2130968621,
      2130968622,
      2130968623,
      2130968624,
      2130968650,
      2130968701,
      2130968733,
      2130968734,
      2130968735,
      2130968736,
      2130968737,
      2130968746,
      2130968747,
      2130968781,
      2130968792,
      2130968848,
      2130968849,
      2130968850,
      2130968852,
      2130968853,
      2130968854,
      2130968855,
      2130968873,
      2130968875,
      2130968886,
      2130968917,
      2130968961,
      2130968966,
      2130968967,
      2130968976,
      2130968981,
      2130968998,
      2130968999,
      2130969003,
      2130969004,
      2130969006,
      2130969165,
      2130969184,
      2130969338,
      2130969339,
      2130969340,
      2130969341,
      2130969344,
      2130969345,
      2130969346,
      2130969347,
      2130969348,
      2130969349,
      2130969350,
      2130969351,
      2130969352,
      2130969565,
      2130969566,
      2130969567,
      2130969613,
      2130969615,
      2130969641,
      2130969643,
      2130969644,
      2130969645,
      2130969674,
      2130969680,
      2130969682,
      2130969683,
      2130969730,
      2130969731,
      2130969788,
      2130969847,
      2130969849,
      2130969850,
      2130969851,
      2130969853,
      2130969854,
      2130969855,
      2130969856,
      2130969867,
      2130969868,
      2130969931,
      2130969932,
      2130969934,
      2130969935,
      2130969982,
      2130970016,
      2130970017,
      2130970018,
      2130970019,
      2130970020,
      2130970021,
      2130970022,
      2130970023,
      2130970024,
      2130970025};
  /**
   * ATTRS_20 is the array behind ATTRS_20_INDEX_0 to INDEX_11. For example,
   * ATTRS_20[ATTRS_20_INDEX_6] is 2130969167.
   */
  public static final int[] ATTRS_20 = new int[] {
      2130968662,
      2130968672,
      2130968673,
      2130968675,
      2130968676,
      2130968677,
      2130969167,
      2130969168,
      2130969409,
      2130969544,
      2130969980,
      2130969981};
  public static final int[] ATTRS_21 = new int[] {16843065, 2130969157, 2130969191, 2130969463, 2130969702, 2130969704, 2130969943, 2130969946, 2130969951};
  /**
   * ATTRS_22 has 16 entries and no position constants. Its values 2130969558, 2130969560 and
   * 2130969561 also appear, in the same order, in ATTRS_24 and ATTRS_60.
   */
  public static final int[] ATTRS_22 = new int[] {
      2130968670,
      2130969008,
      2130969056,
      2130969057,
      2130969058,
      2130969059,
      2130969060,
      2130969061,
      2130969062,
      2130969160,
      2130969419,
      2130969534,
      2130969558,
      2130969560,
      2130969561,
      2130969655};
  public static final int[] ATTRS_23 = new int[] {16843072, 2130969209};
  /**
   * ATTRS_24 is the set behind ATTRS_24_INDEX_0 to INDEX_21. Tracing ATTRS_24_INDEX_13 gives
   * ATTRS_24[13], which is 2130969146, the first entry after the values from 2130968684 to
   * 2130968693 at positions 4 to 12. Its positions 14 to 20 hold exactly the seven values of
   * ATTRS_60, in the same order.
   */
  public static final int[] ATTRS_24 = new int[] {
      16843039,
      16843040,
      16843840,
      2130968670,
      2130968684,
      2130968685,
      2130968686,
      2130968687,
      2130968688,
      2130968690,
      2130968691,
      2130968692,
      2130968693,
      2130969146,
      2130969361,
      2130969362,
      2130969363,
      2130969558,
      2130969560,
      2130969561,
      2130969564,
      2130969687,
      2130969695,
      2130969700};
  public static final int[] ATTRS_25 = new int[] {2130968634};
  public static final int[] ATTRS_26 = new int[] {2130969640, 2130969698};
  public static final int[] ATTRS_27 = new int[] {
      16843071,
      16843072,
      2130968757,
      2130968758,
      2130968759,
      2130968761,
      2130968762,
      2130968763,
      2130968908,
      2130968909,
      2130968911,
      2130968912,
      2130968914};
  public static final int[] ATTRS_28 = new int[] {16843016, 2130968778, 2130968779, 2130968780};
  /**
   * ATTRS_29 is the set behind the ATTRS_29_INDEX_ constants, with 42 entries and constants for
   * every position except 38. Its values ascend, so an id added in its sorted place moves every
   * later entry, and the id behind each later constant, one position up. For example, adding one
   * before 2130969026 would make ATTRS_29_INDEX_32 select the new id.
   */
  public static final int[] ATTRS_29 = new int[] {
      16842804,
      16842901,
      16842904,
      16842923,
      16843039,
      16843087,
      16843237,
      2130968784,
      2130968785,
      2130968789,
      2130968790,
      2130968793,
      2130968794,
      2130968795,
      2130968797,
      2130968798,
      2130968799,
      2130968800,
      2130968801,
      2130968802,
      2130968803,
      2130968808,
      2130968809,
      2130968810,
      2130968812,
      2130968828,
      2130968829,
      2130968830,
      2130968831,
      2130968832,
      2130968833,
      2130968834,
      2130969026,
      2130969158,
      2130969171,
      2130969176,
      2130969657,
      2130969687,
      2130969695,
      2130969709,
      2130969869,
      2130969884};
  public static final int[] ATTRS_30 = new int[] {2130968783, 2130968804, 2130968805, 2130968806, 2130969684, 2130969720, 2130969722};
  public static final int[] ATTRS_31 = new int[] {2130969192, 2130969194, 2130969196};
  public static final int[] ATTRS_32 = new int[] {2130968824, 2130968827};
  /**
   * ATTRS_33's middle entry, 2130969392, is the only entry of ATTRS_107. So
   * ATTRS_33[ATTRS_33_INDEX_1] and ATTRS_107[ATTRS_107_INDEX_0] read the same id.
   */
  public static final int[] ATTRS_33 = new int[] {2130968825, 2130969392, 2130969685};
  /**
   * ATTRS_34 has 24 entries, and every position 0 to 23 is named. ATTRS_34[ATTRS_34_INDEX_4] is
   * 2130969041, the first of the eight values 2130969041 to 2130969048 at positions 4 to 11.
   */
  public static final int[] ATTRS_34 = new int[] {
      2130968839,
      2130968840,
      2130968841,
      2130968915,
      2130969041,
      2130969042,
      2130969043,
      2130969044,
      2130969045,
      2130969046,
      2130969047,
      2130969048,
      2130969055,
      2130969141,
      2130969413,
      2130969664,
      2130969666,
      2130969763,
      2130969914,
      2130969916,
      2130969917,
      2130969924,
      2130969927,
      2130969930};
  public static final int[] ATTRS_35 = new int[] {2130969257, 2130969258};
  public static final int[] ATTRS_36 = new int[] {16843173, 16843551, 16844359, 2130968635, 2130969239};
  public static final int[] ATTRS_37 = new int[] {16843015, 2130968738, 2130968748, 2130968749};
  /**
   * ATTRS_38, ATTRS_39, ATTRS_41 and ATTRS_66 are long arrays with no position constants, and they
   * share most of a run of values from 2130969259 upward. The runs are not identical: for example,
   * 2130969277 is in ATTRS_38, ATTRS_39 and ATTRS_66 but not in ATTRS_41. An entry's position in
   * one of them therefore tells nothing about the others.
   */
  public static final int[] ATTRS_38 = new int[] {
      16842948,
      16842960,
      16842972,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843039,
      16843040,
      16843071,
      16843072,
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843701,
      16843702,
      16843770,
      16843840,
      2130968640,
      2130968641,
      2130968679,
      2130968680,
      2130968681,
      2130968776,
      2130968897,
      2130968898,
      2130968985,
      2130969110,
      2130969111,
      2130969112,
      2130969113,
      2130969114,
      2130969115,
      2130969116,
      2130969117,
      2130969118,
      2130969119,
      2130969120,
      2130969121,
      2130969122,
      2130969124,
      2130969125,
      2130969126,
      2130969127,
      2130969128,
      2130969148,
      2130969259,
      2130969260,
      2130969261,
      2130969262,
      2130969263,
      2130969264,
      2130969265,
      2130969266,
      2130969267,
      2130969268,
      2130969269,
      2130969270,
      2130969271,
      2130969272,
      2130969273,
      2130969274,
      2130969275,
      2130969276,
      2130969277,
      2130969278,
      2130969279,
      2130969280,
      2130969281,
      2130969282,
      2130969283,
      2130969284,
      2130969285,
      2130969286,
      2130969287,
      2130969288,
      2130969289,
      2130969290,
      2130969291,
      2130969292,
      2130969293,
      2130969294,
      2130969295,
      2130969296,
      2130969297,
      2130969298,
      2130969299,
      2130969300,
      2130969301,
      2130969302,
      2130969303,
      2130969304,
      2130969306,
      2130969307,
      2130969311,
      2130969312,
      2130969313,
      2130969314,
      2130969315,
      2130969316,
      2130969317,
      2130969320,
      2130969331,
      2130969513,
      2130969514,
      2130969573,
      2130969605,
      2130969611,
      2130969635,
      2130969636,
      2130969637,
      2130969954,
      2130969956,
      2130969958,
      2130969987};
  /**
   * ATTRS_39 has 115 entries. Unlike ATTRS_38 and ATTRS_41, it holds 2130969325 near its end and
   * finishes at 2130969331.
   */
  public static final int[] ATTRS_39 = new int[] {
      16842948,
      16842965,
      16842966,
      16842967,
      16842968,
      16842969,
      16842972,
      16842996,
      16842997,
      16842998,
      16842999,
      16843000,
      16843001,
      16843002,
      16843039,
      16843040,
      16843071,
      16843072,
      16843699,
      16843700,
      16843701,
      16843702,
      16843840,
      16844091,
      16844092,
      2130968679,
      2130968680,
      2130968681,
      2130968776,
      2130968816,
      2130968817,
      2130968818,
      2130968819,
      2130968820,
      2130968894,
      2130968897,
      2130968898,
      2130969110,
      2130969111,
      2130969112,
      2130969113,
      2130969114,
      2130969115,
      2130969116,
      2130969117,
      2130969118,
      2130969119,
      2130969120,
      2130969121,
      2130969122,
      2130969124,
      2130969125,
      2130969126,
      2130969127,
      2130969128,
      2130969148,
      2130969250,
      2130969259,
      2130969260,
      2130969261,
      2130969262,
      2130969263,
      2130969264,
      2130969265,
      2130969266,
      2130969267,
      2130969268,
      2130969269,
      2130969270,
      2130969271,
      2130969272,
      2130969273,
      2130969274,
      2130969275,
      2130969276,
      2130969277,
      2130969278,
      2130969279,
      2130969280,
      2130969281,
      2130969282,
      2130969283,
      2130969284,
      2130969285,
      2130969286,
      2130969287,
      2130969288,
      2130969289,
      2130969290,
      2130969291,
      2130969292,
      2130969293,
      2130969294,
      2130969295,
      2130969296,
      2130969297,
      2130969298,
      2130969299,
      2130969300,
      2130969301,
      2130969302,
      2130969303,
      2130969304,
      2130969306,
      2130969307,
      2130969311,
      2130969312,
      2130969313,
      2130969314,
      2130969315,
      2130969316,
      2130969317,
      2130969320,
      2130969325,
      2130969331};
  public static final int[] ATTRS_40 = new int[] {2130968900, 2130969610};
  /**
   * ATTRS_41 has 122 entries. Compared with ATTRS_38, it adds 16843189, 16843190, 2130968893 and
   * 2130968960 and lacks 2130969277 and 2130969300, among other differences.
   */
  public static final int[] ATTRS_41 = new int[] {
      16842948,
      16842960,
      16842972,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843039,
      16843040,
      16843071,
      16843072,
      16843189,
      16843190,
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843701,
      16843702,
      16843770,
      16843840,
      2130968640,
      2130968641,
      2130968679,
      2130968680,
      2130968681,
      2130968776,
      2130968893,
      2130968897,
      2130968898,
      2130968960,
      2130968985,
      2130969110,
      2130969111,
      2130969112,
      2130969113,
      2130969114,
      2130969115,
      2130969116,
      2130969117,
      2130969118,
      2130969119,
      2130969120,
      2130969121,
      2130969122,
      2130969124,
      2130969125,
      2130969126,
      2130969127,
      2130969128,
      2130969148,
      2130969259,
      2130969260,
      2130969261,
      2130969262,
      2130969263,
      2130969264,
      2130969265,
      2130969266,
      2130969267,
      2130969268,
      2130969269,
      2130969270,
      2130969271,
      2130969272,
      2130969273,
      2130969274,
      2130969275,
      2130969276,
      2130969278,
      2130969279,
      2130969280,
      2130969281,
      2130969282,
      2130969283,
      2130969284,
      2130969285,
      2130969286,
      2130969287,
      2130969288,
      2130969289,
      2130969290,
      2130969291,
      2130969292,
      2130969293,
      2130969294,
      2130969295,
      2130969296,
      2130969297,
      2130969298,
      2130969299,
      2130969301,
      2130969302,
      2130969303,
      2130969304,
      2130969306,
      2130969307,
      2130969311,
      2130969312,
      2130969313,
      2130969314,
      2130969315,
      2130969316,
      2130969317,
      2130969320,
      2130969331,
      2130969513,
      2130969514,
      2130969573,
      2130969605,
      2130969611,
      2130969637,
      2130969956,
      2130969958};
  public static final int[] ATTRS_42 = new int[] {2130969238, 2130969761};
  public static final int[] ATTRS_43 = new int[] {16842931, 2130969254, 2130969255, 2130969256, 2130969305, 2130969318, 2130969319};
  public static final int[] ATTRS_44 = new int[] {2130968648, 2130968939, 2130968940, 2130968941, 2130968942, 2130968943, 2130968944, 2130968946, 2130968947, 2130968948, 2130969460};
  public static final int[] ATTRS_45 = new int[] {2130968646, 2130968647, 2130968678, 2130968847, 2130968990, 2130969145, 2130969729, 2130969893};
  public static final int[] ATTRS_46 = new int[] {2130969008};
  public static final int[] ATTRS_47 = new int[] {2130968838, 2130969008, 2130969049, 2130969158, 2130969709, 2130969714};
  public static final int[] ATTRS_48 = new int[] {2130968682, 2130968683};
  /**
   * ATTRS_49 is the set behind the ATTRS_49_INDEX_ constants: 37 entries, named at 0 to 7, 28 to
   * 32, 35 and 36. Positions 6 to 27 hold the 22 values 2130969063 to 2130969084, and only the
   * first two of these, at 6 and 7, have constants.
   */
  public static final int[] ATTRS_49 = new int[] {
      16842766,
      2130968670,
      2130968671,
      2130968697,
      2130969008,
      2130969026,
      2130969063,
      2130969064,
      2130969065,
      2130969066,
      2130969067,
      2130969068,
      2130969069,
      2130969070,
      2130969071,
      2130969072,
      2130969073,
      2130969074,
      2130969075,
      2130969076,
      2130969077,
      2130969078,
      2130969079,
      2130969080,
      2130969081,
      2130969082,
      2130969083,
      2130969084,
      2130969158,
      2130969169,
      2130969411,
      2130969631,
      2130969657,
      2130969687,
      2130969695,
      2130969709,
      2130969975};
  public static final int[] ATTRS_50 = new int[] {2130968682};
  public static final int[] ATTRS_51 = new int[] {2130969226, 2130969336};
  public static final int[] ATTRS_52 = new int[] {2130969131, 2130969132, 2130969133, 2130969134, 2130969135, 2130969136, 2130969137};
  public static final int[] ATTRS_53 = new int[] {16844082, 16844083, 16844095, 16844143, 16844144, 2130969129, 2130969138, 2130969139, 2130969140, 2130969963};
  public static final int[] ATTRS_54 = new int[] {16843017, 16843264, 2130969142};
  public static final int[] ATTRS_55 = new int[] {16842755, 16842960, 16842961};
  /**
   * ATTRS_56 is ATTRS_55 without its middle value 16842960, so 16842961 sits at position 2 in
   * ATTRS_55 and at position 1 in ATTRS_56.
   */
  public static final int[] ATTRS_56 = new int[] {16842755, 16842961};
  public static final int[] ATTRS_57 = new int[] {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
  public static final int[] ATTRS_58 = new int[] {16843173, 16844052};
  public static final int[] ATTRS_59 = new int[] {
      2130968637,
      2130968694,
      2130968723,
      2130968916,
      2130968936,
      2130969185,
      2130969186,
      2130969187,
      2130969188,
      2130969556,
      2130969659,
      2130969660,
      2130969661,
      2130969989};
  /**
   * ATTRS_60 holds, in order, the same seven ids as positions 14 to 20 of ATTRS_24. So
   * ATTRS_24_INDEX_14 names the id found at ATTRS_60[0].
   */
  public static final int[] ATTRS_60 = new int[] {2130969361, 2130969362, 2130969363, 2130969558, 2130969560, 2130969561, 2130969564};
  public static final int[] ATTRS_61 = new int[] {
      16843551,
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130968938,
      2130969144,
      2130969513,
      2130969515,
      2130969954,
      2130969956,
      2130969958};
  /**
   * ATTRS_62 and ATTRS_64 match in their first 16 entries and differ only at the end. ATTRS_62
   * closes with 2130969991 to 2130969995, and ATTRS_64 closes with 2130969990 to 2130969994.
   */
  public static final int[] ATTRS_62 = new int[] {
      16843551,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130968938,
      2130969144,
      2130969513,
      2130969515,
      2130969956,
      2130969958,
      2130969991,
      2130969992,
      2130969993,
      2130969994,
      2130969995};
  public static final int[] ATTRS_63 = new int[] {
      2130968938,
      2130968985,
      2130969144,
      2130969236,
      2130969515,
      2130969573,
      2130969575,
      2130969576,
      2130969577,
      2130969578,
      2130969723,
      2130969956};
  public static final int[] ATTRS_64 = new int[] {
      16843551,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130968938,
      2130969144,
      2130969513,
      2130969515,
      2130969956,
      2130969958,
      2130969990,
      2130969991,
      2130969992,
      2130969993,
      2130969994};
  public static final int[] ATTRS_65 = new int[] {
      2130969144,
      2130969515,
      2130969516,
      2130969517,
      2130969546,
      2130969548,
      2130969549,
      2130969960,
      2130969961,
      2130969962,
      2130969984,
      2130969985,
      2130969986};
  /**
   * ATTRS_66 has 76 entries, the fewest of the four arrays that share the run from 2130969259. It
   * lacks 2130969293, which the other three hold.
   */
  public static final int[] ATTRS_66 = new int[] {
      16842948,
      16842996,
      16842997,
      16842999,
      16843000,
      16843001,
      16843002,
      16843701,
      16843702,
      2130968679,
      2130968680,
      2130968681,
      2130968776,
      2130968897,
      2130968898,
      2130969148,
      2130969259,
      2130969260,
      2130969261,
      2130969262,
      2130969263,
      2130969264,
      2130969265,
      2130969266,
      2130969267,
      2130969268,
      2130969269,
      2130969270,
      2130969271,
      2130969272,
      2130969273,
      2130969274,
      2130969275,
      2130969276,
      2130969277,
      2130969278,
      2130969279,
      2130969280,
      2130969281,
      2130969282,
      2130969283,
      2130969284,
      2130969285,
      2130969286,
      2130969287,
      2130969288,
      2130969289,
      2130969290,
      2130969291,
      2130969292,
      2130969294,
      2130969295,
      2130969296,
      2130969297,
      2130969298,
      2130969299,
      2130969300,
      2130969301,
      2130969302,
      2130969303,
      2130969304,
      2130969306,
      2130969307,
      2130969311,
      2130969312,
      2130969313,
      2130969314,
      2130969315,
      2130969316,
      2130969317,
      2130969320,
      2130969331,
      2130969410,
      2130969415,
      2130969462,
      2130969466};
  public static final int[] ATTRS_67 = new int[] {16842927, 16842948, 16843046, 16843047, 16843048, 2130968971, 2130968979, 2130969417, 2130969708};
  public static final int[] ATTRS_68 = new int[] {16842931, 16842996, 16842997, 16843137};
  public static final int[] ATTRS_69 = new int[] {2130969189, 2130969193};
  public static final int[] ATTRS_70 = new int[] {16843436, 16843437};
  public static final int[] ATTRS_71 = new int[] {2130968663, 2130968664, 2130968665, 2130968666};
  public static final int[] ATTRS_72 = new int[] {2130969364, 2130969365, 2130969366, 2130969367, 2130969368, 2130969369};
  public static final int[] ATTRS_73 = new int[] {16843296, 16843916, 2130969715, 2130969716, 2130969717, 2130969718};
  /**
   * ATTRS_74 is the set behind the ATTRS_74_INDEX_ constants, with 22 entries named at every
   * position except 17 and 18.
   */
  public static final int[] ATTRS_74 = new int[] {
      16842964,
      16843191,
      16843192,
      16843193,
      16843194,
      16843237,
      2130968670,
      2130968671,
      2130968924,
      2130969008,
      2130969170,
      2130969172,
      2130969173,
      2130969174,
      2130969177,
      2130969178,
      2130969657,
      2130969687,
      2130969695,
      2130969764,
      2130969765,
      2130969929};
  public static final int[] ATTRS_75 = new int[] {2130968782, 2130969684, 2130969722};
  /**
   * ATTRS_76 has ten entries. Its highest constant, ATTRS_76_INDEX_9, reads the last entry,
   * 2130970028.
   */
  public static final int[] ATTRS_76 = new int[] {16843277, 2130968949, 2130968950, 2130968951, 2130968952, 2130969543, 2130969642, 2130970026, 2130970027, 2130970028};
  /**
   * ATTRS_77's last entry, 2130969232, also appears in ATTRS_99 at position 11 and in ATTRS_101 at
   * position 25. So ATTRS_77_INDEX_9, ATTRS_99_INDEX_11 and ATTRS_101_INDEX_25 all select that one
   * id.
   */
  public static final int[] ATTRS_77 = new int[] {
      16843191,
      16843192,
      16843193,
      16843194,
      2130969207,
      2130969219,
      2130969220,
      2130969227,
      2130969228,
      2130969232};
  public static final int[] ATTRS_78 = new int[] {16843237, 2130968760, 2130968784, 2130968786, 2130968787, 2130968788, 2130968789, 2130969657, 2130969687, 2130969695, 2130969755, 2130969764, 2130969765};
  /**
   * ATTRS_79's entry 2130968748 at position 5, the one without a constant, is the first entry of
   * ATTRS_82 and also sits at position 2 of ATTRS_37. Its last entry, 2130969976, is the second
   * entry of ATTRS_82 and the only entry of ATTRS_125.
   */
  public static final int[] ATTRS_79 = new int[] {16843015, 2130968738, 2130968740, 2130968742, 2130968743, 2130968748, 2130968775, 2130968791, 2130969029, 2130969035, 2130969976};
  public static final int[] ATTRS_80 = new int[] {2130969756, 2130969757};
  public static final int[] ATTRS_81 = new int[] {2130968972, 2130968977, 2130968978, 2130968980, 2130969244};
  public static final int[] ATTRS_82 = new int[] {2130968748, 2130969976};
  public static final int[] ATTRS_83 = new int[] {2130969687, 2130969695};
  public static final int[] ATTRS_84 = new int[] {2130969896, 2130969897, 2130969898, 2130969947, 2130969948, 2130969949};
  public static final int[] ATTRS_85 = new int[] {16843958, 16844159, 2130969335};
  public static final int[] ATTRS_86 = new int[] {16842804, 16844159, 2130969335};
  public static final int[] ATTRS_87 = new int[] {2130968826, 2130969237};
  public static final int[] ATTRS_88 = new int[] {2130969355, 2130969357, 2130969534, 2130969773, 2130969915};
  /**
   * ATTRS_89's first five entries recur in ATTRS_90 at positions 1, 2, 4, 5 and 6, but its last
   * entry, 16843232, does not. ATTRS_90 instead goes on with 16843233 to 16843236.
   */
  public static final int[] ATTRS_89 = new int[] {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
  public static final int[] ATTRS_90 = new int[] {
      16842754,
      16842766,
      16842960,
      16843014,
      16843156,
      16843230,
      16843231,
      16843233,
      16843234,
      16843235,
      16843236,
      16843237,
      16843375,
      2130968593,
      2130968613,
      2130968615,
      2130968636,
      2130968901,
      2130969177,
      2130969178,
      2130969545,
      2130969703,
      2130969937};
  public static final int[] ATTRS_91 = new int[] {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969630, 2130969766};
  public static final int[] ATTRS_92 = new int[] {2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472};
  public static final int[] ATTRS_93 = new int[] {
      2130968640,
      2130968641,
      2130968985,
      2130969512,
      2130969514,
      2130969573,
      2130969635,
      2130969636,
      2130969637,
      2130969956};
  public static final int[] ATTRS_94 = new int[] {2130969547, 2130969550};
  public static final int[] ATTRS_95 = new int[] {2130968644, 2130968937, 2130969250, 2130969473, 2130969513, 2130969710};
  public static final int[] ATTRS_96 = new int[] {2130968953, 2130969251};
  public static final int[] ATTRS_97 = new int[] {2130969821, 2130969822, 2130969823};
  public static final int[] ATTRS_98 = new int[] {16843093, 16843097, 16843173, 2130969360, 2130969687};
  /**
   * ATTRS_99 has 14 entries, with all positions 0 to 13 named. It shares 2130969211, 2130969212
   * and 2130969418 with ATTRS_101, at positions 4, 5 and 13 here against 13, 14 and 27 there.
   */
  public static final int[] ATTRS_99 = new int[] {2130968670, 2130969008, 2130969205, 2130969206, 2130969211, 2130969212, 2130969216, 2130969217, 2130969218, 2130969230, 2130969231, 2130969232, 2130969242, 2130969418};
  public static final int[] ATTRS_100 = new int[] {2130969151, 2130969214, 2130969420, 2130969558, 2130969564};
  /**
   * ATTRS_101 is the set behind the ATTRS_101_INDEX_ constants, with 35 entries named at every
   * position except 28 and 29. ATTRS_101[ATTRS_101_INDEX_34] reads its last entry, 2130969938.
   */
  public static final int[] ATTRS_101 = new int[] {
      16842931,
      16842964,
      16842973,
      16843039,
      2130968703,
      2130968977,
      2130968978,
      2130968996,
      2130969008,
      2130969151,
      2130969206,
      2130969208,
      2130969210,
      2130969211,
      2130969212,
      2130969213,
      2130969218,
      2130969219,
      2130969220,
      2130969221,
      2130969222,
      2130969223,
      2130969224,
      2130969225,
      2130969229,
      2130969232,
      2130969233,
      2130969418,
      2130969687,
      2130969695,
      2130969767,
      2130969768,
      2130969769,
      2130969770,
      2130969938};
  public static final int[] ATTRS_102 = new int[] {2130968823, 2130969820};
  public static final int[] ATTRS_103 = new int[] {
      2130968649,
      2130968982,
      2130968983,
      2130968984,
      2130969334,
      2130969406,
      2130969414,
      2130969518,
      2130969541,
      2130969552,
      2130969658,
      2130969737,
      2130969738,
      2130969739,
      2130969740,
      2130969741,
      2130969939,
      2130969940,
      2130969941};
  public static final int[] ATTRS_104 = new int[] {16843126, 16843465, 2130969555};
  public static final int[] ATTRS_105 = new int[] {2130969752};
  public static final int[] ATTRS_106 = new int[] {16842972, 16843551, 2130969293, 2130969513, 2130969987};
  public static final int[] ATTRS_107 = new int[] {2130969392};
  public static final int[] ATTRS_108 = new int[] {2130969464, 2130969979};
  public static final int[] ATTRS_109 = new int[] {2130969557, 2130969563};
  public static final int[] ATTRS_110 = new int[] {16842948, 16842987, 16842993, 2130969085, 2130969086, 2130969087, 2130969088, 2130969089, 2130969252, 2130969656, 2130969728, 2130969743};
  public static final int[] ATTRS_111 = new int[] {2130969199};
  public static final int[] ATTRS_112 = new int[] {2130968689};
  public static final int[] ATTRS_113 = new int[] {
      16842970,
      16843039,
      16843296,
      16843364,
      2130968828,
      2130968892,
      2130968954,
      2130969147,
      2130969179,
      2130969249,
      2130969638,
      2130969639,
      2130969670,
      2130969671,
      2130969771,
      2130969780,
      2130969988};
  /**
   * ATTRS_114 has ten entries, and all ten positions are named. For example,
   * ATTRS_114[ATTRS_114_INDEX_5] is 2130968925.
   */
  public static final int[] ATTRS_114 = new int[] {
      2130968919,
      2130968920,
      2130968921,
      2130968922,
      2130968923,
      2130968925,
      2130968926,
      2130968927,
      2130968928,
      2130968929};
  /**
   * ATTRS_115 opens with the seven values 2130968908 to 2130968914. ATTRS_27 holds five of them,
   * lacking 2130968910 and 2130968913.
   */
  public static final int[] ATTRS_115 = new int[] {
      2130968908,
      2130968909,
      2130968910,
      2130968911,
      2130968912,
      2130968913,
      2130968914,
      2130969687,
      2130969695,
      2130969764,
      2130969765};
  public static final int[] ATTRS_116 = new int[] {
      16842766,
      16842788,
      16843078,
      16843486,
      16843487,
      2130969149,
      2130969150,
      2130969240,
      2130969241,
      2130969465,
      2130969894,
      2130969895,
      2130969899,
      2130969900,
      2130969901,
      2130969905,
      2130969906,
      2130969907,
      2130969911,
      2130969943,
      2130969944,
      2130969945,
      2130969950};
  public static final int[] ATTRS_117 = new int[] {2130969725, 2130969726, 2130969727};
  /**
   * ATTRS_118 ends with the ATTRS_83 pair at positions 8 and 9, and both are named. In ATTRS_74,
   * ATTRS_101 and ATTRS_130 the same pair has no constants.
   */
  public static final int[] ATTRS_118 = new int[] {
      16843039,
      2130968614,
      2130968642,
      2130968667,
      2130968670,
      2130968671,
      2130969008,
      2130969407,
      2130969687,
      2130969695};
  public static final int[] ATTRS_119 = new int[] {16842930, 16843126, 16843131, 16843362, 2130969614};
  public static final int[] ATTRS_120 = new int[] {16842960, 2130968899};
  public static final int[] ATTRS_121 = new int[] {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
  public static final int[] ATTRS_122 = new int[] {16843161};
  public static final int[] ATTRS_123 = new int[] {2130968955};
  public static final int[] ATTRS_124 = new int[] {
      16843044,
      16843045,
      16843074,
      2130969712,
      2130969736,
      2130969784,
      2130969785,
      2130969789,
      2130969902,
      2130969903,
      2130969904,
      2130969942,
      2130969952,
      2130969953};
  public static final int[] ATTRS_125 = new int[] {2130969976};
  public static final int[] ATTRS_126 = new int[] {16842754, 16842994, 16843087};
  /**
   * ATTRS_127 is the set behind the ATTRS_127_INDEX_ constants. Its 26 values climb from
   * 2130969792 to 2130969819 but leave out 2130969814 and 2130969816. So from position 22 on, an
   * entry no longer equals 2130969792 plus its position: position 21 holds 2130969813, but
   * position 22 holds 2130969815.
   */
  public static final int[] ATTRS_127 = new int[] {
      2130969792,
      2130969793,
      2130969794,
      2130969795,
      2130969796,
      2130969797,
      2130969798,
      2130969799,
      2130969800,
      2130969801,
      2130969802,
      2130969803,
      2130969804,
      2130969805,
      2130969806,
      2130969807,
      2130969808,
      2130969809,
      2130969810,
      2130969811,
      2130969812,
      2130969813,
      2130969815,
      2130969817,
      2130969818,
      2130969819};
  /**
   * ATTRS_128 is the set behind the ATTRS_128_INDEX_ constants. With 16 entries, its valid
   * positions are 0 to 15, and 11, 13 and 15 are unnamed. Its first six entries are 16842901 to
   * 16842907, without 16842905.
   */
  public static final int[] ATTRS_128 = new int[] {
      16842901,
      16842902,
      16842903,
      16842904,
      16842906,
      16842907,
      16843105,
      16843106,
      16843107,
      16843108,
      16843692,
      16844165,
      2130969130,
      2130969139,
      2130969824,
      2130969879};
  public static final int[] ATTRS_129 = new int[] {2130969874};
  /**
   * ATTRS_130 is the set behind the ATTRS_130_INDEX_ constants: 71 entries, named at every
   * position except 59 and 60. ATTRS_130[ATTRS_130_INDEX_70] reads its last entry, 2130969779.
   */
  public static final int[] ATTRS_130 = new int[] {
      16842766,
      16842906,
      16843039,
      16843071,
      16843088,
      16843095,
      16843098,
      2130968712,
      2130968713,
      2130968714,
      2130968715,
      2130968716,
      2130968717,
      2130968718,
      2130968719,
      2130968720,
      2130968721,
      2130968722,
      2130968930,
      2130968931,
      2130968932,
      2130968933,
      2130968934,
      2130968935,
      2130969016,
      2130969017,
      2130969018,
      2130969019,
      2130969020,
      2130969021,
      2130969022,
      2130969023,
      2130969030,
      2130969031,
      2130969032,
      2130969033,
      2130969034,
      2130969036,
      2130969037,
      2130969040,
      2130969153,
      2130969154,
      2130969155,
      2130969156,
      2130969161,
      2130969162,
      2130969163,
      2130969164,
      2130969568,
      2130969569,
      2130969570,
      2130969571,
      2130969572,
      2130969607,
      2130969608,
      2130969609,
      2130969627,
      2130969628,
      2130969629,
      2130969687,
      2130969695,
      2130969745,
      2130969746,
      2130969747,
      2130969748,
      2130969749,
      2130969750,
      2130969751,
      2130969777,
      2130969778,
      2130969779};
  public static final int[] ATTRS_131 = new int[] {16842804, 2130969024, 2130969025};
  public static final int[] ATTRS_132 = new int[] {
      16842927,
      16843072,
      2130968739,
      2130968836,
      2130968837,
      2130968902,
      2130968903,
      2130968904,
      2130968905,
      2130968906,
      2130968907,
      2130969354,
      2130969356,
      2130969408,
      2130969418,
      2130969532,
      2130969533,
      2130969614,
      2130969772,
      2130969774,
      2130969775,
      2130969914,
      2130969918,
      2130969919,
      2130969920,
      2130969921,
      2130969922,
      2130969923,
      2130969925,
      2130969926};
  public static final int[] ATTRS_133 = new int[] {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968670};
  /**
   * ATTRS_134 repeats ATTRS_61's positions 1 to 11 as its own positions 0 to 10. It then ends with
   * 2130969954, which ATTRS_61 holds at position 16.
   */
  public static final int[] ATTRS_134 = new int[] {
      16843552,
      16843553,
      16843554,
      16843555,
      16843556,
      16843557,
      16843558,
      16843559,
      16843560,
      16843770,
      16843840,
      2130969954};
  public static final int[] ATTRS_135 = new int[] {
      16842960,
      2130968656,
      2130968895,
      2130968896,
      2130969001,
      2130969251,
      2130969510,
      2130969573,
      2130969744,
      2130969955,
      2130969957};
  public static final int[] ATTRS_136 = new int[] {2130968899, 2130969651, 2130969652, 2130969653, 2130969654};
  public static final int[] ATTRS_137 = new int[] {16842752, 16842970, 2130969559, 2130969562, 2130969892};
  public static final int[] ATTRS_138 = new int[] {16842964, 2130968670, 2130968671};
  public static final int[] ATTRS_139 = new int[] {16842948};
  /**
   * ATTRS_140 is the last array in the class. Like every array from ATTRS_102 onward except
   * ATTRS_107, ATTRS_111, ATTRS_112, ATTRS_114, ATTRS_118, ATTRS_127, ATTRS_128, ATTRS_129,
   * ATTRS_130 and ATTRS_131, it has no position constants.
   */
  public static final int[] ATTRS_140 = new int[] {16842960, 16842994, 16842995};
}
