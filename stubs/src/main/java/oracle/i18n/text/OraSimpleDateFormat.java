// Stand-in for the Oracle globalization library: a date format written as an Oracle datetime mask
// (DD-MON-RR HH.MI.SSXFF AM ...), translated into a java.text.SimpleDateFormat pattern. A mask
// with an element Oracle does not know is refused with a ParseException.
package oracle.i18n.text;

import java.text.FieldPosition;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import oracle.i18n.util.OraLocaleInfo;

public class OraSimpleDateFormat extends SimpleDateFormat {
    // Oracle mask elements, longest first, and the Java pattern each becomes ("" = no output)
    private static final String[][] ELEMENTS = {
        { "SYYYY", "yyyy" }, { "YYYY", "yyyy" }, { "RRRR", "yyyy" }, { "YYY", "yyy" }, { "YY", "yy" },
        { "RR", "yy" }, { "Y", "y" }, { "MONTH", "MMMM" }, { "MON", "MMM" }, { "MM", "MM" },
        { "DAY", "EEEE" }, { "DDD", "DDD" }, { "DD", "dd" }, { "DY", "EEE" }, { "D", "u" },
        { "HH24", "HH" }, { "HH12", "hh" }, { "HH", "hh" }, { "MI", "mm" }, { "SSSSS", "ss" }, { "SS", "ss" },
        { "FF9", "SSS" }, { "FF8", "SSS" }, { "FF7", "SSS" }, { "FF6", "SSS" }, { "FF5", "SSS" },
        { "FF4", "SSS" }, { "FF3", "SSS" }, { "FF2", "SS" }, { "FF1", "S" }, { "FF", "SSS" },
        { "A.M.", "a" }, { "P.M.", "a" }, { "AM", "a" }, { "PM", "a" }, { "TZR", "XXX" }, { "TZH", "X" },
        { "TZM", "" }, { "TZD", "z" }, { "IW", "w" }, { "WW", "w" }, { "W", "W" }, { "SCC", "" }, { "CC", "" },
        { "Q", "" }, { "J", "" }, { "EE", "" }, { "E", "" }, { "FM", "" }, { "FX", "" }, { "X", "." } };

    private final boolean upperCase;

    public OraSimpleDateFormat(String mask, OraLocaleInfo info) throws ParseException {
        super(toJava(mask), info.getLocale());
        // Case is all or nothing here: any MON, DAY or DY in capitals upper-cases the whole
        // output, and other masks keep Java's capitalization, so mon gives Jan where Oracle, which
        // follows each element's written case, gives jan.
        upperCase = mask.contains("MON") || mask.contains("DAY") || mask.contains("DY");
    }

    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition pos) {
        StringBuffer b = super.format(date, new StringBuffer(), pos);
        return toAppendTo.append(upperCase ? b.toString().toUpperCase(Locale.ENGLISH) : b.toString());
    }

    /**
     * Several elements print other than in Oracle: SSSSS gives seconds of the minute, not past
     * midnight; Y and YYY print the whole year, not its last digits; Q, J and CC print nothing;
     * FF7 to FF9 give three digits.
     */
    static String toJava(String mask) throws ParseException {
        StringBuilder java = new StringBuilder();
        String upper = mask.toUpperCase(Locale.ENGLISH);
        int i = 0;
        next: while (i < mask.length()) {
            char c = mask.charAt(i);
            if (c == '"') {
                int end = mask.indexOf('"', i + 1);
                if (end < 0) {
                    throw new ParseException(mask, i);
                }
                java.append('\'').append(mask.substring(i + 1, end).replace("'", "''")).append('\'');
                i = end + 1;
                continue;
            }
            for (String[] e : ELEMENTS) {
                if (upper.startsWith(e[0], i)) {
                    java.append(e[1]);
                    i += e[0].length();
                    continue next;
                }
            }
            if (Character.isLetter(c)) {
                throw new ParseException(mask, i);
            }
            java.append(c == '\'' ? "''" : String.valueOf(c));
            i++;
        }
        return java.toString();
    }

    /** The Oracle mask for a java.text pattern, for the territory defaults. */
    static String toOracle(String pattern) {
        StringBuilder mask = new StringBuilder();
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            int j = i;
            while (j < pattern.length() && pattern.charAt(j) == c) {
                j++;
            }
            int n = j - i;
            if (c == '\'') {
                int end = pattern.indexOf('\'', i + 1);
                end = end < 0 ? pattern.length() : end;
                mask.append('"').append(pattern, i + 1, end).append('"');
                j = end + 1;
            } else if (c == 'y') {
                mask.append(n == 2 ? "RR" : "YYYY");
            } else if (c == 'M' || c == 'L') {
                mask.append(n >= 4 ? "MONTH" : n == 3 ? "MON" : "MM");
            } else if (c == 'd') {
                mask.append("DD");
            } else if (c == 'E') {
                mask.append(n >= 4 ? "DAY" : "DY");
            } else if (c == 'H' || c == 'k') {
                mask.append("HH24");
            } else if (c == 'h' || c == 'K') {
                mask.append("HH");
            } else if (c == 'm') {
                mask.append("MI");
            } else if (c == 's') {
                mask.append("SS");
            } else if (c == 'a') {
                mask.append("AM");
            } else if (c == 'z' || c == 'Z' || c == 'X') {
                mask.append("TZR");
            } else if (!Character.isLetter(c)) {
                mask.append(pattern, i, j);
            }
            i = j;
        }
        return mask.toString().trim();
    }
}
