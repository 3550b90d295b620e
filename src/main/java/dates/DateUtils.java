/*
 * Two groups of helpers: static ones built on the device clock and the default Calendar, and
 * instance ones reached through the lazily created singleton from getInstance. Every text input
 * goes through the private parse, which accepts several layouts and returns null rather than
 * throwing. The public methods then turn that null into the unchanged text, into 0, or into an
 * exception in diff. Each call creates its own SimpleDateFormat, because that class keeps mutable
 * parse state and cannot be shared between threads.
 */
package dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time helpers for the app's stored and displayed dates. Date-times are written as
 * "yyyy-MM-dd HH:mm:ss" and dates as "yyyy-MM-dd", with Locale.US digits unless a locale is given.
 * An instance returned by {@link #diff(String, String)} carries the span between two date-times in
 * its public fields.
 */
public class DateUtils {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_PATTERN = "yyyy-MM-dd";
    private static final String TIME_PATTERN = "HH:mm:ss";

    /**
     * These constants treat every day as exactly 24 hours, so diff's day count takes no account of
     * daylight-saving shifts inside the span.
     */
    private static final long MINUTE_MILLIS = 60L * 1000L;
    private static final long HOUR_MILLIS = 60L * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24L * HOUR_MILLIS;

    /**
     * Shared instance for the instance methods. This code never sets its span fields, because diff
     * writes into a new object on every call.
     */
    private static DateUtils instance;

    /** Whole days of the span (the total, not a remainder after months). */
    public int days;
    /** Whole calendar months of the span. */
    public int months;
    /** Hours left over after the whole days (0-23). */
    public int hours;
    /** Minutes left over after the whole hours (0-59). */
    public int minutes;

    private DateUtils() {
    }

    /**
     * Synchronized so that two threads calling at once both get the same instance.
     */
    public static synchronized DateUtils getInstance() {
        if (instance == null) {
            instance = new DateUtils();
        }
        return instance;
    }

    // ---------------------------------------------------------------- static helpers

    /** Today as "yyyy-MM-dd". */
    public static String getCurrentDate() {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(new Date());
    }

    /** Today as "yyyy-MM-dd". */
    public static String today() {
        return getCurrentDate();
    }

    /**
     * Today moved by offset days, as "yyyy-MM-dd"; a negative offset goes back, so daysAgo(-5)
     * is five days before today.
     */
    public static String daysAgo(int offset) {
        return shiftedDate(offset);
    }

    /** Today moved by offset days (negative goes back), as "yyyy-MM-dd". */
    public static String daysFromToday(int offset) {
        return shiftedDate(offset);
    }

    /** Parses a "yyyy-MM-dd" text; returns null when the text is empty or not a date. */
    public static Date parseDate(String text) {
        // Blank or whitespace-only text counts as no date, the same as null.
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN, Locale.US);
        // Non-lenient, so an out-of-range field such as month 13 fails and the method returns null
        // instead of rolling into the next year. parse(String) does not check trailing text, so a
        // date-time text also parses here and yields its date at midnight.
        format.setLenient(false);
        try {
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** The latest date a report filter may pick: the end of today. */
    public static Date getDateLimit() {
        // Uses the default time zone; the date part is kept and only the time fields are raised to
        // the last millisecond of the day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    private static String shiftedDate(int offset) {
        Calendar calendar = Calendar.getInstance();
        // add on DAY_OF_MONTH carries over into months and years, so an offset of -1 on the first
        // of a month gives the previous month's last day.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(calendar.getTime());
    }

    // ---------------------------------------------------------------- current time

    /** The pattern used for stored date-times. */
    public String getDateFormat() {
        return DATE_TIME_PATTERN;
    }

    /** Now written with the given pattern and locale. */
    public String formatNow(String pattern, Locale locale) {
        // The pattern is used as given; an invalid pattern makes the SimpleDateFormat constructor
        // throw IllegalArgumentException.
        return new SimpleDateFormat(pattern, locale).format(new Date());
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public String now() {
        return formatNow(DATE_TIME_PATTERN, Locale.US);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public String getDateTime() {
        return now();
    }

    /** Now as "HH:mm:ss". */
    public String getTime() {
        return formatNow(TIME_PATTERN, Locale.US);
    }

    /** Today as "yyyy-MM-dd". */
    public String getDate() {
        return getCurrentDate();
    }

    /** Today as "yyyy-MM-dd". */
    public String getDateOnly() {
        return getCurrentDate();
    }

    /** Now in epoch milliseconds. */
    public long getDateTimeLong() {
        return System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- formatting

    /**
     * Rewrites a date-time (or date) text as "yyyy-MM-dd HH:mm:ss" with the given locale's digits;
     * a text that cannot be read is returned unchanged.
     */
    public String format(String dateTime, Locale locale) {
        // A text like "abc" parses to null and comes back unchanged. A date-only text is read at
        // midnight, so the output always carries a time part of 00:00:00.
        Date date = parse(dateTime);
        if (date == null) {
            return dateTime;
        }
        return new SimpleDateFormat(DATE_TIME_PATTERN, locale).format(date);
    }

    /** Epoch milliseconds written with the given pattern and locale. */
    public String format(long millis, String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(new Date(millis));
    }

    /**
     * Rewrites a date (or date-time) text as "yyyy-MM-dd HH:mm:ss" with the given locale's digits;
     * a date-only text gets the time 00:00:00. A text that cannot be read is returned unchanged.
     */
    public String formatDate(String date, Locale locale) {
        return format(date, locale);
    }

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm:ss" with the given locale. */
    public String formatDateTime(long millis, Locale locale) {
        return format(millis, DATE_TIME_PATTERN, locale);
    }

    /**
     * Epoch milliseconds of a date-time text ("yyyy-MM-dd HH:mm:ss", "yyyy-MM-ddTHH:mm:ss",
     * "yyyy-MM-dd", or a plain number of milliseconds); 0 when the text cannot be read.
     */
    public long toMillis(String dateTime) {
        // Digit-only text needs at least ten digits to be read as epoch milliseconds. Shorter
        // digit strings fail every pattern and give 0.
        Date date = parse(dateTime);
        return date == null ? 0L : date.getTime();
    }

    /**
     * How long before nowMillis the given date-time was, in the device language ("5 minutes ago",
     * "yesterday", ...). A text that cannot be read is returned unchanged.
     */
    public String formatRelativeTime(long nowMillis, String dateTime) {
        Date date = parse(dateTime);
        if (date == null) {
            // Null text gives an empty string rather than null.
            return dateTime == null ? "" : dateTime;
        }
        // The minimum resolution is one minute, so spans shorter than that are still reported in
        // minutes, never in seconds.
        return android.text.format.DateUtils.getRelativeTimeSpanString(
                date.getTime(), nowMillis, android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }

    // ---------------------------------------------------------------- difference

    /**
     * The span between two date-times (or dates) as a new DateUtils whose fields hold the whole
     * days and months of the span and the hours and minutes left over. The span is taken
     * regardless of order, so a saved time later than now still yields a positive span.
     *
     * @throws IllegalArgumentException when either text cannot be read
     */
    public DateUtils diff(String from, String to) {
        Date start = parse(from);
        Date end = parse(to);
        if (start == null || end == null) {
            throw new IllegalArgumentException("Unreadable date: " + (start == null ? from : to));
        }
        // Swapping makes the span non-negative, so the division and modulo steps below never see a
        // negative value.
        if (start.after(end)) {
            Date swap = start;
            start = end;
            end = swap;
        }
        long span = end.getTime() - start.getTime();

        DateUtils result = new DateUtils();
        // Example: a span of 90,000,000 ms gives days 1; the remainder after whole days is
        // 3,600,000, so hours is 1; the remainder after whole hours is 0, so minutes is 0.
        result.days = (int) (span / DAY_MILLIS);
        result.hours = (int) ((span % DAY_MILLIS) / HOUR_MILLIS);
        result.minutes = (int) ((span % HOUR_MILLIS) / MINUTE_MILLIS);

        Calendar startCal = Calendar.getInstance();
        startCal.setTime(start);
        Calendar endCal = Calendar.getInstance();
        endCal.setTime(end);
        // Raw month count from the year and month fields alone. Example: from the 20th of one
        // month to the 5th of the next gives 1, but start plus one month lands on the 20th, which
        // is after the end, so the check below drops the count to 0.
        int monthCount = (endCal.get(Calendar.YEAR) - startCal.get(Calendar.YEAR)) * 12
                + (endCal.get(Calendar.MONTH) - startCal.get(Calendar.MONTH));
        // Calendar.add clamps to the last valid day, so a start on the 31st plus one month lands
        // on the last day of the shorter month.
        startCal.add(Calendar.MONTH, monthCount);
        if (startCal.after(endCal)) {
            monthCount--;
        }
        result.months = Math.max(monthCount, 0);
        return result;
    }

    /** Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-ddTHH:mm:ss", "yyyy-MM-dd" or epoch millis; null if none fits. */
    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        // Every 'T' becomes a space, so ISO text of the form yyyy-MM-ddTHH:mm:ss matches the
        // space-separated patterns.
        String value = text.trim().replace('T', ' ');
        if (value.isEmpty()) {
            return null;
        }
        // Ten or more digits are read as epoch milliseconds. A value too large for a long raises
        // NumberFormatException and gives null.
        if (value.matches("\\d{10,}")) {
            try {
                return new Date(Long.parseLong(value));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // Longest pattern first: parse(String) accepts a matching prefix and ignores what follows.
        // Trying the date-only pattern first would read a date-time text at midnight and drop its
        // time.
        String[] patterns = {DATE_TIME_PATTERN, "yyyy-MM-dd HH:mm", DATE_PATTERN};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // Non-lenient, so an hour of 25, for example, fails this pattern instead of rolling
            // into the next day.
            format.setLenient(false);
            try {
                return format.parse(value);
            } catch (ParseException ignored) {
                // try the next pattern
            }
        }
        // Reached only when all three patterns have failed.
        return null;
    }
}
