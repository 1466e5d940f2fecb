/*
 * Gives one shared instance that owns a single options object, so every caller gets and edits the
 * same settings.
 */
package oracle.jdeveloper.style;

/**
 * Holds the code-style settings of the IDE.
 */
public class CodingStyleManager
{
  private static final CodingStyleManager INSTANCE = new CodingStyleManager();

  private final CodingStyleOptions _options = new CodingStyleOptions();

  public static CodingStyleManager getCodingStyleManager()
  {
    return INSTANCE;
  }

  public CodingStyleOptions getCodingStyleOptions()
  {
    return _options;
  }
}
