package oracle.ide;

import java.util.Arrays;
import java.util.List;

/**
 * The program's command-line arguments. "-noui" starts without a window; "-migrate" asks for
 * settings migration; other flags (e.g. "-nonag") are answered by hasArg.
 */
public class IdeArgs
{
  private final List<String> _args;

  public IdeArgs(String[] args)
  {
    _args = Arrays.asList(args.clone());
  }

  public boolean getCreateUI()
  {
    return !hasArg("-noui");
  }

  public boolean isMigrate()
  {
    return hasArg("-migrate");
  }

  public boolean hasArg(String arg)
  {
    return _args.contains(arg);
  }

}
