package oracle.ide.boot;

/**
 * Code run by the launcher once the program has started, e.g. a test fixture.
 */
public interface IdeInvoker
{
  void start();
}
