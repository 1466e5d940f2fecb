// Stand-in for the Oracle globalization library: a territory's default formats and symbols, taken
// from java.text for the territory's locale (date masks written in Oracle notation).
package oracle.i18n.text;

import java.text.DateFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Currency;

import oracle.i18n.util.OraLocaleInfo;

public class OraTerritory {
    private final OraLocaleInfo info;

    private OraTerritory(OraLocaleInfo info) {
        this.info = info;
    }

    public static OraTerritory getInstance(String language, String territory) {
        return new OraTerritory(OraLocaleInfo.getInstance(language, territory));
    }

    /**
     * The mask comes from Java's short date pattern, so for AMERICA this stub gives MM/DD/RR (from
     * M/d/yy), unlike Oracle, whose territory default there is DD-MON-RR.
     */
    public String getOracleDateFormatString() {
        String java = ((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, info.getLocale())).toPattern();
        return OraSimpleDateFormat.toOracle(java);
    }

    public String getNLSTimestampFormatString() {
        String java = ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.MEDIUM, info.getLocale())).toPattern();
        return getOracleDateFormatString() + " " + OraSimpleDateFormat.toOracle(java).replace("SS", "SSXFF");
    }

    public String getNLSTimestampAndTimezoneFormatString() {
        return getNLSTimestampFormatString() + " TZR";
    }

    public String getDecimalCharacter() {
        return String.valueOf(DecimalFormatSymbols.getInstance(info.getLocale()).getDecimalSeparator());
    }

    public String getGroupSeparator() {
        return String.valueOf(DecimalFormatSymbols.getInstance(info.getLocale()).getGroupingSeparator());
    }

    public String getLocalCurrencySymbol() {
        try {
            return Currency.getInstance(info.getLocale()).getSymbol(info.getLocale());
        } catch (IllegalArgumentException e) {
            return DecimalFormatSymbols.getInstance(info.getLocale()).getCurrencySymbol();
        }
    }
}
