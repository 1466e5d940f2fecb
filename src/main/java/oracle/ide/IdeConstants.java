/*
 * Holds a shared mid-grey colour, RGB 160, for lines drawn in the program.
 */
package oracle.ide;

import java.awt.Color;

public interface IdeConstants
{
  Color COLOR_IDE_LINES = new Color(160, 160, 160);
}
