/*
 * Holds stateless helpers for comparing a price with a wallet balance, making a short numeric id
 * from the clock, and listing country names for a picker.
 */
package app.helper;

import java.util.Calendar;

public class Utils {

    /**
     * Both strings are parsed as doubles, and an equal balance counts as enough, so price "100"
     * against balance "100.0" gives true. A null or unparseable value is logged and gives false.
     */
    public static boolean isBalanceSufficient(String price, String walletMount) {
        double balance;
        double dprice;
        boolean status = false;
        try {
            balance = Double.parseDouble(walletMount);
            dprice = Double.parseDouble(price);
            if (balance >= dprice) {
                status = true;
            } else status = false;
        } catch (Exception ex) {
            AppHelper.logError("chech_balace : " + ex.getMessage(), 1);
        }
        return status;
    }

    public static String currentTimestampId() {
        // Millis divided by 10 gives hundredths of a second, and the modulo keeps the last nine
        // digits: 1234567890123 becomes 123456789012, which becomes 456789012. Leading zeros are
        // lost, calls within the same 10 ms return equal ids, and values repeat about every 115.7
        // days.
        return Long.toString(Calendar.getInstance().getTimeInMillis()/10 % 1000000000L); //9 digits
    }

    public static String[] getCountryNames() {
        // Returns a new array on every call, so a caller may change it freely.
        return new String[] {"اليمن", "أفغانستان", "البانيا", "الإمارات العربية المتحدة", "الأرجنتين", "الأردن", "الباهاماس", "البحرين", "البرتغال", "الجزائر", "الدانمارك", "السودان", "السويد", "الصومال", "العراق", "الفلبين", "الكويت", "المغرب", "المملكة العربية السعودية", "النرويج", "النمسا", "النيجر", "الهند", "الولايات المتحدة", "اليابان", "استونيا", "اليونان", "إريتريا", "إسبانيا", "إلسلفادور", "إيران", "إيطاليا", "أثيوبيا", "أذربيجان", "أرمينيا", "أروبا", "أستراليا", "ألبانيا", "ألمانيا", "أندونيسيا", "أورغواي", "أوغندا", "أوكرانيا", "آيسلندا", "باراغواي", "باكستان", "بربادوس", "بلجيكا", "بلغاريا", "بنغلاديش", "بولندا", "بوليفيا", "تايلندا", "تايوان", "تركمانستان", "تركيا", "تشاد", "تشيلي", "تنزانيا", "تونس", "جرينلاند", "جزر القمر", "جمهورية أيرلندا", "جمهورية صربيا", "جيبوتي", "جيورجيا", "دومينيكا", "روسيا البيضاء", "زامبيا", "زمبابوي", "ساحل العاج", "سوريا", "سويسرا", "طاجيكستان", "عُمان", "غانا", "غرينادا", "غينيا الاستوائي", "فرنسا", "فنلندا", "فيتنام", "قطر", "كازاخستان", "كاميرون", "كرواتيا", "كندا", "كوريا الجنوبية", "كولومبيا", "كينيا", "لبنان", "ليبيا", "ليبيريا", "مالاوي", "ماليزيا", "مدغشقر", "مصر", "موريتانيا", "نيجيريا", "هولندا"};
    }
}
