// Stand-in for the help engine library (oracle.help): the locale and encoding help content is read in.
// The locale is the JVM default; no encoding is forced (null), so pages keep their own.
package oracle.help.common.util.java;

import java.util.Locale;

public class StaticLocaleContext
{
  public static Locale getLocale()
  {
    return Locale.getDefault();
  }

  public static String getEncoding()
  {
    return null;
  }
}
