package oracle.ide.util.macro;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Expands the macros of one syntax in a string from a map of names to values; a macro with no
 * value is left as it is.
 */
public class StringMacroConverter implements MacroConverter
{
  private final Pattern _pattern;

  private StringMacroConverter(Pattern pattern)
  {
    _pattern = pattern;
  }

  public static StringMacroConverter getConverter(int converterType)
  {
    return new StringMacroConverter(converterType == PERCENT ? Pattern.compile("%([\\w.\\-]+)%")
                                                             : Pattern.compile("\\$\\{([\\w.\\-]+)\\}"));
  }

  public String expandString(String text, Map macros)
  {
    Matcher m = _pattern.matcher(text);
    StringBuffer sb = new StringBuffer();
    while (m.find())
    {
      Object value = macros.get(m.group(1));
      m.appendReplacement(sb, Matcher.quoteReplacement(value != null ? value.toString() : m.group()));
    }
    m.appendTail(sb);
    return sb.toString();
  }
}
