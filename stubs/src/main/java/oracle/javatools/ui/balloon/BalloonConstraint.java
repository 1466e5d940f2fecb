// Stand-in for the balloon library class of the same name: where a component goes in a balloon.
package oracle.javatools.ui.balloon;

import java.awt.BorderLayout;

public final class BalloonConstraint
{
  public static final String HEADER = BorderLayout.NORTH;
  public static final String TEXT = BorderLayout.CENTER;
  public static final String FOOTER = BorderLayout.SOUTH;

  private BalloonConstraint()
  {
  }
}
