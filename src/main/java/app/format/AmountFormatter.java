/*
 * Converts the whole part of an amount into Arabic words. The absolute value is floored and split
 * into four three-digit groups: billions, millions, thousands and units. Each non-zero group is
 * spelled by belowThousand, given its scale word, and joined to the previous group with " و". A
 * negative amount gets a leading word.
 */
package app.format;

/**
 * Writes an amount in Arabic words, e.g. 1250 as "ألف ومائتان وخمسون ريال"; the fraction is
 * left out.
 */
public class AmountFormatter {
    private static final String[] ONES = {"", "واحد", "اثنان", "ثلاثة", "أربعة", "خمسة", "ستة", "سبعة",
            "ثمانية", "تسعة", "عشرة", "أحد عشر", "اثنا عشر", "ثلاثة عشر", "أربعة عشر", "خمسة عشر",
            "ستة عشر", "سبعة عشر", "ثمانية عشر", "تسعة عشر"};
    private static final String[] TENS = {"", "", "عشرون", "ثلاثون", "أربعون", "خمسون", "ستون", "سبعون",
            "ثمانون", "تسعون"};
    private static final String[] HUNDREDS = {"", "مائة", "مائتان", "ثلاثمائة", "أربعمائة", "خمسمائة",
            "ستمائة", "سبعمائة", "ثمانمائة", "تسعمائة"};
    /** Each scale as {one, two, three to ten, eleven and up}. */
    private static final String[][] SCALES = {{"ألف", "ألفان", "آلاف", "ألف"},
            {"مليون", "مليونان", "ملايين", "مليون"}, {"مليار", "ملياران", "مليارات", "مليار"}};

    public static String toWords(double amount) {
        // abs comes before floor, so -1250.75 becomes 1250, and the sign is added back in the
        // return line.
        long value = (long) Math.floor(Math.abs(amount));
        if (value == 0) return "صفر ريال";
        StringBuilder words = new StringBuilder();
        // Example: 1250 gives {0, 0, 1, 250}, and 2000003 gives {0, 2, 0, 3}.
        long[] groups = {value / 1_000_000_000L % 1000, value / 1_000_000 % 1000, value / 1000 % 1000, value % 1000};
        for (int i = 0; i < groups.length; i++) {
            int group = (int) groups[i];
            // Zero groups add nothing, not even a joining و, so 2000003 becomes the million dual
            // form, then و and the units.
            if (group == 0) continue;
            String part;
            if (i == groups.length - 1) {
                part = belowThousand(group);
            } else {
                // SCALES is ordered thousand, million, billion. The index 2 - i maps group 0
                // (billions) to 2 and group 2 (thousands) to 0.
                String[] scale = SCALES[groups.length - 2 - i];
                // 1 and 2 take the singular and dual forms with no number word, 3 to 10 take the
                // plural after the number, and 11 and up take the singular after it. Example: 5000
                // → number word for 5, then the plural of thousand.
                if (group == 1) part = scale[0];
                else if (group == 2) part = scale[1];
                else if (group <= 10) part = belowThousand(group) + " " + scale[2];
                else part = belowThousand(group) + " " + scale[3];
            }
            if (words.length() > 0) words.append(" و");
            words.append(part);
        }
        return (amount < 0 ? "سالب " : "") + words + " ريال";
    }

    public static String format(double amount) {
        return toWords(amount);
    }

    private static String belowThousand(int number) {
        // HUNDREDS[0] is empty, so a number below 100 starts with no hundreds word and gets no
        // joining و.
        StringBuilder words = new StringBuilder(HUNDREDS[number / 100]);
        int rest = number % 100;
        // Covers exact hundreds, such as 300 giving one word. A number of 0 would give an empty
        // string, but toWords skips zero groups before calling this.
        if (rest == 0) return words.toString();
        if (words.length() > 0) words.append(" و");
        if (rest < 20) return words.append(ONES[rest]).toString();
        // Units come before tens in Arabic order. Example: 125 → hundred word, و, ONES[5], و,
        // TENS[2].
        if (rest % 10 != 0) words.append(ONES[rest % 10]).append(" و");
        return words.append(TENS[rest / 10]).toString();
    }
}
