package oracle.jdeveloper.style;

import oracle.javatools.parser.java.v2.write.SourcePreferences;

/**
 * The code-style settings: the preferences used when Java source is written.
 */
public class CodingStyleOptions
{
  private final SourcePreferences _preferences = new SourcePreferences();

  public SourcePreferences getSourcePreferences()
  {
    return _preferences;
  }
}
