package oracle.ide;

import java.awt.Image;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JFrame;

import oracle.ide.controller.ControllerProvider;
import oracle.ide.controls.StatusBar;
import oracle.ide.layout.Layout;
import oracle.ide.model.Node;
import oracle.ide.view.ActiveViewListener;
import oracle.ide.view.View;

/**
 * The program's main window. Created as a core module when the program starts with a UI.
 */
public abstract class IdeMainWindow extends JFrame implements Addin
{
  public static final String ACTION_CATEGORY_FILE = "File";
  public static final String ACTION_CATEGORY_NAVIGATE = "Navigate";
  public static final String ACTION_CATEGORY_WINDOWS = "Window";

  /** Node timestamps taken when the window was deactivated, for reloading changed files. */
  private final Map<Node, Long> _timestamps = new WeakHashMap<Node, Long>();

  /** Brings the enabled state of the visible actions up to date. */
  public static void updateVisibleActions(int reason)
  {
    IdeMainWindow mainWindow = Ide.getMainWindow();
    if (mainWindow != null)
      mainWindow.updateActions(reason);
  }

  protected abstract void updateActions(int reason);

  public abstract View getIdeMainWindowView();

  public abstract View getLastActiveView();

  public abstract void addActiveViewListener(ActiveViewListener listener);

  public abstract void removeActiveViewListener(ActiveViewListener listener);

  public abstract StatusBar getStatusBar();

  public abstract void setStatusBarVisible(boolean visible);

  /** 0 when no window is maximized, otherwise the kind of the maximized window. */
  public abstract int getMaximizedWindowType();

  /** Restores a maximized window. */
  public abstract void restore();

  public abstract void updateTitle();

  /** The saved layout properties of the main window. */
  public abstract Layout getIdeProperties();

  public String getMainTitle()
  {
    return Ide.getProgramName();
  }

  /**
   * The controller providers around the view (nearest first), asked after the view's own
   * controller when an IdeAction is updated or performed.
   */
  public List<ControllerProvider> getControllerProviders(View view)
  {
    return java.util.Collections.emptyList();
  }

  public Map<Node, Long> getTimestampMap()
  {
    return _timestamps;
  }

  public void setBrandingIcons(List<Image> images)
  {
    setIconImages(images);
  }

  public void setMainIcon(Image image)
  {
    setIconImage(image);
  }
}
