package oracle.ide.model;

import oracle.ide.panels.Navigable;

/**
 * Describes a kind of content set of projects: its key, label and which files it takes.
 */
public class ContentSetProvider
{
  private final String _key;
  private final String _shortLabel;
  private final boolean _flatLevelEnabled;

  public ContentSetProvider(String key, String shortLabel, boolean flatLevelEnabled)
  {
    _key = key;
    _shortLabel = shortLabel;
    _flatLevelEnabled = flatLevelEnabled;
  }

  public String getKey()
  {
    return _key;
  }

  public String getShortLabel()
  {
    return _shortLabel;
  }

  public boolean isFlatLevelEnabled()
  {
    return _flatLevelEnabled;
  }

  public ContentSetHelper getContentSetHelper()
  {
    return new ContentSetHelper(_key);
  }

  /** The settings page node of this content set in the project properties. */
  public Navigable getNavigable()
  {
    return new Navigable(_shortLabel, null);
  }
}
