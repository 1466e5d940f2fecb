package oracle.ide.layout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.ide.Addin;
import oracle.ide.Ide;
import oracle.ide.IdeAdapter;
import oracle.ide.IdeEvent;
import oracle.ide.editor.Editor;

/**
 * The window layouts of the main window. Listeners registered here are told to init their part of
 * the layout once the addins are loaded and to save it when the main window closes; saveAll then
 * writes everything. The program's instance is set by the core at start.
 */
public abstract class Layouts implements Addin
{
  private static Layouts _layouts;

  private final Map<String, BaseLayoutListener> _startupListeners = new LinkedHashMap<String, BaseLayoutListener>();
  private final Map<String, LayoutListener> _layoutListeners = new LinkedHashMap<String, LayoutListener>();
  private final List<LayoutResetListener> _resetListeners = new ArrayList<LayoutResetListener>();
  private final Layout _designLayout = new NamedLayout("Editing");
  private final IdeLayout _ideLayout = new IdeLayoutImpl();
  private Layout _activeLayout;

  public static Layouts getLayouts()
  {
    return _layouts;
  }

  public static void setLayouts(Layouts layouts)
  {
    _layouts = layouts;
  }

  public void initialize()
  {
    Ide.addIdeListener(new IdeAdapter()
      {
        public void addinsLoaded(IdeEvent e)
        {
          activateDefaultDesignLayout();
          for (BaseLayoutListener l : new ArrayList<BaseLayoutListener>(_startupListeners.values()))
            l.init(_ideLayout);
        }

        public void mainWindowClosing(IdeEvent e)
        {
          saveAll();
        }
      });
  }

  /** The layout of the whole program; its active layout is the design layout shown now. */
  public IdeLayout getIdeLayout()
  {
    return _ideLayout;
  }

  public Layout getActiveLayout()
  {
    return _activeLayout;
  }

  /** Listeners told once at start (init) and at exit (save) with the program layout. */
  public void addStartupLayoutListener(String id, BaseLayoutListener listener)
  {
    _startupListeners.put(id, listener);
  }

  /** Listeners told of every layout that becomes active. */
  public void addLayoutListener(String id, LayoutListener listener)
  {
    _layoutListeners.put(id, listener);
    if (_activeLayout != null)
      listener.init(_ideLayout);
  }

  protected List<LayoutResetListener> layoutResetListeners()
  {
    return new ArrayList<LayoutResetListener>(_resetListeners);
  }

  public void activateDefaultDesignLayout()
  {
    activateLayout(_designLayout);
  }

  /** Editors use the design layout. */
  public void activatePreferredLayout(Editor editor)
  {
    activateLayout(_designLayout);
  }

  private void activateLayout(Layout layout)
  {
    if (layout == _activeLayout)
      return;
    Layout old = _activeLayout;
    for (LayoutListener l : new ArrayList<LayoutListener>(_layoutListeners.values()))
    {
      if (old != null)
        l.save(_ideLayout);
    }
    _activeLayout = layout;
    for (LayoutListener l : new ArrayList<LayoutListener>(_layoutListeners.values()))
      l.init(_ideLayout);
  }

  /** Lets every listener save its part of the layout; subclasses then write it. */
  public void saveAll()
  {
    for (BaseLayoutListener l : new ArrayList<BaseLayoutListener>(_startupListeners.values()))
      l.save(_ideLayout);
    for (LayoutListener l : new ArrayList<LayoutListener>(_layoutListeners.values()))
      l.save(_ideLayout);
  }

  private static class NamedLayout implements Layout
  {
    private final String _name;
    private final Properties _properties = new Properties();

    NamedLayout(String name)
    {
      _name = name;
    }

    public String getName()
    {
      return _name;
    }

    public String getProperty(String key, String defaultValue)
    {
      return _properties.getProperty(key, defaultValue);
    }

    public void setProperty(String key, String value)
    {
      _properties.setProperty(key, value);
    }
  }

  private class IdeLayoutImpl extends NamedLayout implements IdeLayout
  {
    IdeLayoutImpl()
    {
      super("Ide");
    }

    public Layout getActiveLayout()
    {
      return _activeLayout;
    }
  }
}
