package oracle.ide.net;

import java.net.URL;
import java.util.regex.Pattern;

/**
 * Accepts URLs whose file name matches a pattern with '*' and '?' wildcards.
 */
public class WildcardURLFilter implements URLFilter
{
  private final String _pattern;
  private final Pattern _regex;

  public WildcardURLFilter(String pattern, boolean caseSensitive)
  {
    _pattern = pattern;
    StringBuilder re = new StringBuilder();
    char[] chars = pattern.toCharArray();
    for (int i = 0; i < chars.length; i++)
    {
      char c = chars[i];
      if (c == '\\' && i + 1 < chars.length)
        re.append(Pattern.quote(String.valueOf(chars[++i])));
      else
        re.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
    }
    _regex = Pattern.compile(re.toString(), caseSensitive ? 0 : Pattern.CASE_INSENSITIVE);
  }

  public static boolean hasWildcard(String s)
  {
    return s != null && (s.indexOf('*') >= 0 || s.indexOf('?') >= 0);
  }

  /** The text with its wildcard characters escaped, so that they match literally. */
  public static String makeLiteral(String s)
  {
    return s == null ? null : s.replace("\\", "\\\\").replace("*", "\\*").replace("?", "\\?");
  }

  /** Directories are accepted, files when their name matches. */
  public boolean accept(URL url)
  {
    return URLFileSystem.isDirectoryPath(url) || _regex.matcher(URLFileSystem.getFileName(url)).matches();
  }

  public String getDescription()
  {
    return _pattern;
  }

  /** The pattern: the chooser's file type list shows it. */
  public String toString()
  {
    return _pattern;
  }
}
