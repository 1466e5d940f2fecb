package oracle.ide.config;

import oracle.ide.panels.Navigable;

/**
 * The navigable of a settings page declared in a manifest.
 */
public class ExtensionNavigable extends Navigable
{
  private final ExtensionSettingsPage _page;

  public ExtensionNavigable(ExtensionSettingsPage page)
  {
    super(page.getLabel(), page.getTraversableClass());
    _page = page;
  }

  public ExtensionSettingsPage getPage()
  {
    return _page;
  }
}
