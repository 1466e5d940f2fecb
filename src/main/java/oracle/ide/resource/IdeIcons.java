/*
 * Exposes one shared bundle instance through a static lookup of icons by integer key.
 */
package oracle.ide.resource;

import javax.swing.Icon;

/**
 * Icon table; see ArbBundle.
 */
public final class IdeIcons extends ArbBundle
{
  private static final IdeIcons INSTANCE = new IdeIcons();

  public static Icon getIcon(int key)
  {
    return INSTANCE.icon(key);
  }
}
