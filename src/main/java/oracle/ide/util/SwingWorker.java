/*
 * Runs construct on a new thread named after the subclass, and stores its result for getValue.
 * Then finished is queued on the Swing event thread.
 */
package oracle.ide.util;

import javax.swing.SwingUtilities;

/**
 * Runs construct() on a new thread, then finished() on the event thread.
 */
public abstract class SwingWorker
{
  private volatile Object _value;

  public abstract Object construct();

  public void finished()
  {
  }

  public Object getValue()
  {
    return _value;
  }

  public void start()
  {
    new Thread(new Runnable()
    {
      public void run()
      {
        try
        {
          _value = construct();
        }
        finally
        {
          // In finally, so finished runs even when construct throws; _value then keeps whatever it
          // held before.
          SwingUtilities.invokeLater(new Runnable()
          {
            public void run()
            {
              finished();
            }
          });
        }
      }
    }, getClass().getName()).start();
  }
}
