/*
 * Turns a glob-style path pattern into a regular expression once, at construction, and matches
 * whole relative paths against it. The factories mark the pattern as include or exclude, and
 * equality depends only on the pattern text and that flag.
 */
package oracle.ide.util;

import java.util.regex.Pattern;

/**
 * An include or exclude pattern of relative paths: '*' matches within a folder name, '**'
 * any folders, '?' one character; a pattern ending with '/' matches the folder and all below.
 */
public final class PatternFilter
{
  private final String _pattern;
  private final boolean _include;
  private final Pattern _regex;

  private PatternFilter(String pattern, boolean include)
  {
    _pattern = pattern;
    _include = include;
    String p = pattern.endsWith("/") ? pattern + "**" : pattern;
    StringBuilder re = new StringBuilder();
    for (int i = 0; i < p.length(); i++)
    {
      char c = p.charAt(i);
      // A double star consumes both characters; when a '/' follows, that is consumed too.
      if (c == '*' && i + 1 < p.length() && p.charAt(i + 1) == '*')
      {
        i++;
        if (i + 1 < p.length() && p.charAt(i + 1) == '/')
        {
          re.append("(?:.*/)?");
          i++;
        }
        else
          re.append(".*");
      }
      else if (c == '*')
        re.append("[^/]*");
      else if (c == '?')
        re.append("[^/]");
      else
        re.append(Pattern.quote(String.valueOf(c)));
    }
    _regex = Pattern.compile(re.toString());
  }

  public static PatternFilter newInclude(String pattern)
  {
    return new PatternFilter(pattern, true);
  }

  public static PatternFilter newExclude(String pattern)
  {
    return new PatternFilter(pattern, false);
  }

  public String getPattern() { return _pattern; }

  public boolean isInclude() { return _include; }

  public boolean matches(String relativePath)
  {
    // matches() needs the whole path to fit, not a part of it.
    return _regex.matcher(relativePath).matches();
  }

  public boolean equals(Object o)
  {
    // The compiled regex is derived from the pattern, so comparing the text and the flag is
    // enough.
    return o instanceof PatternFilter && ((PatternFilter) o)._pattern.equals(_pattern) && ((PatternFilter) o)._include == _include;
  }

  public int hashCode()
  {
    // Consistent with equals: equal filters share pattern and flag, and therefore the hash.
    return _pattern.hashCode() + (_include ? 1 : 0);
  }
}
