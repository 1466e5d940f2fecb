package oracle.ide.resource;

import java.io.IOException;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.Properties;

import javax.swing.Icon;

import oracle.javatools.icons.OracleIcons;

/**
 * The base of the string tables keyed by number (IdeArb.getString(80)) or name. A table reads
 * the .properties file of its own simple name beside its class; a key with no entry answers
 * the key itself ("80"). A table class is written as:
 * <pre>
 *   public final class XxxArb extends ArbBundle {
 *     private static final XxxArb INSTANCE = new XxxArb();
 *     public static XxxArb getInstance() { return INSTANCE; }
 *     public static String getString(int key) { return INSTANCE.text(key); }
 *     public static String format(int key, Object... args) { return INSTANCE.textFormat(key, args); }
 *   }
 * </pre>
 */
public class ArbBundle
{
  private final Properties _entries = new Properties();

  protected ArbBundle()
  {
    InputStream in = getClass().getResourceAsStream(getClass().getSimpleName() + ".properties");
    if (in != null)
    {
      try
      {
        _entries.load(in);
        in.close();
      }
      catch (IOException e)
      {
        // a table without its bundle answers the keys
      }
    }
  }

  public boolean hasEntry(Object key)
  {
    return _entries.containsKey(String.valueOf(key));
  }

  /** The entry, or the key itself. */
  public String text(Object key)
  {
    String k = String.valueOf(key);
    return _entries.getProperty(k, k);
  }

  /** The entry formatted with MessageFormat, or the key itself. */
  public String textFormat(Object key, Object... args)
  {
    return hasEntry(key) ? MessageFormat.format(text(key), args) : String.valueOf(key);
  }

  /** The entry as a number (e.g. a mnemonic key code), or null. */
  public Integer integer(Object key)
  {
    if (!hasEntry(key))
      return null;
    try
    {
      return Integer.valueOf(text(key).trim());
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  /** The icon named by the entry; the blank placeholder when there is none. */
  public Icon icon(Object key)
  {
    return OracleIcons.getIcon(text(key));
  }
}
