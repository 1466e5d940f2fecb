// Stand-in for the Oracle globalization library: Oracle language and territory names (AMERICAN,
// AMERICA, GERMAN, GERMANY ...) over java.util.Locale, as the English display names in capitals.
package oracle.i18n.util;

import java.util.Locale;
import java.util.TreeSet;

public class OraLocaleInfo {
    private final Locale locale;

    private OraLocaleInfo(Locale locale) {
        this.locale = locale;
    }

    public static OraLocaleInfo getDefault() {
        return new OraLocaleInfo(Locale.getDefault());
    }

    /** The locale of an Oracle language and territory; an unknown name keeps the default's part. */
    public static OraLocaleInfo getInstance(String language, String territory) {
        String lang = Locale.getDefault().getLanguage();
        String country = Locale.getDefault().getCountry();
        for (Locale l : Locale.getAvailableLocales()) {
            if (language != null && language.equals(languageName(l))) {
                lang = l.getLanguage();
            }
            if (territory != null && territory.equals(territoryName(l))) {
                country = l.getCountry();
            }
        }
        return new OraLocaleInfo(new Locale(lang, country));
    }

    public static String[] getAvailableLanguages() {
        TreeSet<String> names = new TreeSet<String>();
        for (Locale l : Locale.getAvailableLocales()) {
            if (l.getLanguage().length() > 0) {
                names.add(languageName(l));
            }
        }
        return names.toArray(new String[names.size()]);
    }

    public static String[] getAvailableTerritories() {
        TreeSet<String> names = new TreeSet<String>();
        for (Locale l : Locale.getAvailableLocales()) {
            if (l.getCountry().length() == 2) {
                names.add(territoryName(l));
            }
        }
        return names.toArray(new String[names.size()]);
    }

    /** One linguistic sort per language, named after it (AMERICAN sorts binary). */
    public static String[] getAvailableLinguisticSorts() {
        // Unlike Oracle, whose list also has sorts such as GENERIC_M and WEST_EUROPEAN, only
        // language names are offered.
        TreeSet<String> names = new TreeSet<String>();
        for (String l : getAvailableLanguages()) {
            if (!l.equals("AMERICAN")) {
                names.add(l);
            }
        }
        return names.toArray(new String[names.size()]);
    }

    public String getLinguisticSort() {
        String lang = getLanguage();
        return lang.equals("AMERICAN") ? "BINARY" : lang;
    }

    public String getLanguage() {
        return languageName(locale);
    }

    public Locale getLocale() {
        return locale;
    }

    private static String languageName(Locale l) {
        // Every English locale gives AMERICAN and other names are Java's English display names, so
        // unlike Oracle this stub never yields ENGLISH or SIMPLIFIED CHINESE, only CHINESE.
        return l.getLanguage().equals("en") ? "AMERICAN" : l.getDisplayLanguage(Locale.ENGLISH).toUpperCase(Locale.ENGLISH);
    }

    private static String territoryName(Locale l) {
        return l.getCountry().equals("US") ? "AMERICA" : l.getDisplayCountry(Locale.ENGLISH).toUpperCase(Locale.ENGLISH);
    }
}
