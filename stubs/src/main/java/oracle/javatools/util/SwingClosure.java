// Stand-in for the utility library: runs a block on the event dispatch thread, waiting for it when asked.
package oracle.javatools.util;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public abstract class SwingClosure
{
  private final boolean _wait;

  public SwingClosure(boolean wait)
  {
    _wait = wait;
  }

  protected abstract void runImpl() throws Exception;

  public void run() throws ClosureException
  {
    Runnable r = new Runnable()
    {
      public void run()
      {
        try
        {
          runImpl();
        }
        catch (Exception e)
        {
          throw new RuntimeException(e);
        }
      }
    };
    try
    {
      if (SwingUtilities.isEventDispatchThread())
        r.run();
      else if (_wait)
        SwingUtilities.invokeAndWait(r);
      else
        SwingUtilities.invokeLater(r);
    }
    catch (InvocationTargetException e)
    {
      throw new ClosureException(e.getCause());
    }
    catch (InterruptedException e)
    {
      throw new ClosureException(e);
    }
    catch (RuntimeException e)
    {
      throw new ClosureException(e.getCause() != null ? e.getCause() : e);
    }
  }
}
