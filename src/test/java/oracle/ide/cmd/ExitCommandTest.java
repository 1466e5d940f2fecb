package oracle.ide.cmd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import oracle.ide.Context;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.view.View;

import org.junit.Test;

public class ExitCommandTest
{
  private final List<String> _calls = new ArrayList<String>();

  private ShutdownHook hook(final String name, final boolean allow)
  {
    return new ShutdownHook()
    {
      public boolean canShutdown()
      {
        _calls.add("can " + name);
        return allow;
      }

      public void shutdown()
      {
        _calls.add("shutdown " + name);
      }
    };
  }

  /** The exit command on a plain view, as the main window's close runs it. */
  private static ExitCommand exitCommand(final boolean[] closed)
  {
    ExitCommand cmd = new ExitCommand();
    Context context = new Context();
    context.setProperty(ExitCommand.SKIP_SAVE_ALL, Boolean.TRUE);
    cmd.setContext(context);
    cmd.setData(new View()
    {
      public Component getGUI()
      {
        return null;
      }

      public void close()
      {
        closed[0] = true;
      }
    });
    return cmd;
  }

  @Test
  public void hooksRunInReverseOrderAndExecutorsStop() throws Exception
  {
    ShutdownHook first = hook("first", true);
    ShutdownHook second = hook("second", true);
    ExecutorService executor = Executors.newSingleThreadExecutor();
    ExitCommand.addShutdownHook(first);
    ExitCommand.addShutdownHook(second);
    ExitCommand.addExecutorService(executor, "test executor");
    try
    {
      boolean[] closed = { false };
      assertEquals(0, CommandProcessor.getInstance().invoke(exitCommand(closed)));
      assertTrue(closed[0]);
      assertEquals(Arrays.asList("can first", "can second", "shutdown second", "shutdown first"),
                   _calls);
      assertTrue(executor.isShutdown());
    }
    finally
    {
      ExitCommand.removeShutdownHook(first);
      ExitCommand.removeShutdownHook(second);
      ExitCommand.removeExecutorService(executor);
    }
  }

  @Test
  public void aVetoStopsTheExit() throws Exception
  {
    ShutdownHook veto = hook("veto", false);
    ShutdownHook other = hook("other", true);
    ExitCommand.addShutdownHook(veto);
    ExitCommand.addShutdownHook(other);
    try
    {
      boolean[] closed = { false };
      assertEquals(1, CommandProcessor.getInstance().invoke(exitCommand(closed)));
      assertFalse(closed[0]);
      assertEquals(Arrays.asList("can veto"), _calls);
    }
    finally
    {
      ExitCommand.removeShutdownHook(veto);
      ExitCommand.removeShutdownHook(other);
    }
  }
}
