package oracle.jdeveloper.deploy;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Logger;

import oracle.ide.Context;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.deploy.dt.Deployment;
import oracle.jdeveloper.deploy.meta.Platform;

/**
 * What one deployment runs in: its context, named values (looked up in the parent shell too),
 * flags, the stack of sequences being run, the log, the platform and the module factory.
 */
public class DeployShell extends Namespace
{
  /** The sequences the deployers of this shell are running, innermost last. */
  public static final class SequenceStack
  {
    private final List<Integer> _stack = new ArrayList<Integer>();

    public synchronized void push(int sequence)
    {
      _stack.add(sequence);
    }

    public synchronized int pop()
    {
      return _stack.remove(_stack.size() - 1);
    }

    public synchronized int getLength()
    {
      return _stack.size();
    }
  }

  private final Context _context;
  private final DeployShell _parent;
  private final DeployShellFactory _factory;
  private final SequenceStack _sequenceStack = new SequenceStack();
  private DeploymentModuleFactory _moduleFactory;
  private Platform _platform;
  private PrintWriter _log;

  public DeployShell(int sequence, Context context, DeployShell parent, DeployShellFactory factory)
  {
    super(new HashMap(), parent);
    _context = context;
    _parent = parent;
    _factory = factory;
  }

  public Context getContext()
  {
    return _context;
  }

  /** The outermost shell. */
  public DeployShell getRoot()
  {
    return _parent != null ? _parent.getRoot() : this;
  }

  public DeployShellFactory getDeployShellFactory()
  {
    return _factory;
  }

  /** A flag set on this shell. */
  public boolean getFlag(String name)
  {
    return Boolean.TRUE.equals(get(name));
  }

  /** A flag set on this shell or a parent. */
  public boolean findFlag(String name)
  {
    return Boolean.TRUE.equals(find(name));
  }

  public SequenceStack getSequenceStack()
  {
    return _sequenceStack;
  }

  public void setDeployException(DeployException e)
  {
  }

  public DeploymentModuleFactory getDeploymentModuleFactory()
  {
    return _moduleFactory;
  }

  public void setDeploymentModuleFactory(DeploymentModuleFactory factory)
  {
    _moduleFactory = factory;
  }

  public Platform getPlatform()
  {
    return _platform;
  }

  public void setPlatform(Platform platform)
  {
    _platform = platform;
  }

  /** Start, elapsed and finish lines are printed. */
  public boolean getPrintTimeMessages()
  {
    return true;
  }

  public Logger getLogger()
  {
    return Deployment.getLogger();
  }

  /** Lines printed here go to the deployment logger. */
  public synchronized PrintWriter getLog()
  {
    if (_log == null)
      _log = _parent != null ? _parent.getLog() : Deployment.getLogPrintWriter();
    return _log;
  }
}
