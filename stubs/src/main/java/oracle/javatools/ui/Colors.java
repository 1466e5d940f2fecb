// Stand-in for the UI library class of the same name: the program's named colors.
package oracle.javatools.ui;

import java.awt.Color;

public final class Colors
{
  /** Gray text for hints and secondary information. */
  public static final Color HINT_TEXT = Color.GRAY;

  private Colors()
  {
  }
}
