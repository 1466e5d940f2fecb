package oracle.ideimpl;

import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

import oracle.ide.IdeUIManager;

/**
 * Installs the look and feel the environment options name (the platform's when none is named),
 * with its theme when it is the Metal look and feel.
 */
public final class IdeUIManagerImpl extends IdeUIManager
{
  private static IdeUIManagerImpl _instance;

  private IdeUIManagerImpl()
  {
  }

  public static synchronized IdeUIManagerImpl getInstance()
  {
    if (_instance == null)
      _instance = new IdeUIManagerImpl();
    return _instance;
  }

  public void setLookAndFeel(String lookAndFeelClass, String themeClass)
  {
    try
    {
      if (themeClass != null)
      {
        try
        {
          MetalLookAndFeel.setCurrentTheme((MetalTheme) Class.forName(themeClass).newInstance());
        }
        catch (Exception e)
        {
          System.err.println("Cannot install the theme " + themeClass + ": " + e);
        }
      }
      UIManager.setLookAndFeel(lookAndFeelClass != null ? lookAndFeelClass
                                                       : UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e)
    {
      System.err.println("Cannot install the look and feel " + lookAndFeelClass + ": " + e);
    }
  }
}
