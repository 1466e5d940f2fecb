/*
 * Restores a dialog's size from the IDE cache before it runs and writes the size back when it
 * closes, under "<key>.width" and "<key>.height". The listener removes itself on close, so a
 * dialog run again does not collect listeners.
 */
package oracle.ide.dialogs;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.config.DTCache;

/**
 * Gives a dialog the size it had when it last closed, remembered under a key.
 */
public class SizeKeeperCallback implements DialogRunnerCallback
{
  private final String _key;

  public SizeKeeperCallback(String key)
  {
    _key = key;
  }

  public void dialogAboutToRun(final JEWTDialog dialog)
  {
    DTCache cache = Ide.getDTCache();
    int width = cache.getInteger(_key + ".width", -1);
    int height = cache.getInteger(_key + ".height", -1);
    // -1 means nothing is stored; a zero or negative value in either key leaves the dialog at its
    // own preferred size.
    if (width > 0 && height > 0)
      dialog.setPreferredSize(new Dimension(width, height));
    dialog.addWindowListener(new WindowAdapter()
      {
        public void windowClosed(WindowEvent e)
        {
          DTCache cache = Ide.getDTCache();
          cache.putInteger(_key + ".width", dialog.getWidth());
          cache.putInteger(_key + ".height", dialog.getHeight());
          dialog.removeWindowListener(this);
        }
      });
  }
}
