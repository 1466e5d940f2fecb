package oracle.ide.keyboard;

import java.util.Set;

/**
 * The shortcuts of one accelerator definition file: global ones, valid in every window, and
 * local ones, valid where the context applies. Its name is the file's resource path.
 */
public interface KeyStrokeContext
{
  String getName();

  /** The IdeActions the file binds globally (global true) or locally. */
  Set getAllActions(boolean global);
}
