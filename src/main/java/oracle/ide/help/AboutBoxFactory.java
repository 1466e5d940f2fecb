/*
 * A single shared factory collects the About box's page classes and its current model; the page
 * list starts empty and the model stays null until setModel is called.
 */
package oracle.ide.help;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the About box's model and the classes of its pages.
 */
public final class AboutBoxFactory
{
  private static final AboutBoxFactory _factory = new AboutBoxFactory();

  /**
   * Kept in the order added, with duplicates allowed.
   */
  private final List<Class> _pages = new ArrayList<Class>();
  private AboutBoxModel _model;

  public static AboutBoxFactory getAboutBoxFactory()
  {
    return _factory;
  }

  public void addPage(Class pageClass)
  {
    _pages.add(pageClass);
  }

  public AboutBoxModel getModel()
  {
    return _model;
  }

  public void setModel(AboutBoxModel model)
  {
    _model = model;
  }
}
