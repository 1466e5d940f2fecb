package oracle.ide.model;

import java.util.List;
import java.util.concurrent.Callable;

import oracle.ide.net.URLPath;

/**
 * A content level filter that may go on in the background: its request handler runs on a
 * pool thread and returns the subjects whose structure it changed.
 */
public abstract class AsynchronousContentLevelFilter extends ContentLevelFilter
{
  /** The background work for the last updateDir, or null. */
  public abstract Callable<List<Subject>> getUpdateDirRequestHandler();

  public void postUpdateDirRequestHandlerSubmitted(URLPath srcRoots, String dirRelPath, List elements)
  {
  }
}
