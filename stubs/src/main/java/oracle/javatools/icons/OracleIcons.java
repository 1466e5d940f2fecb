// Stand-in for the icon library of the same name: gives the named image when a resource of that
// name is on the class path (beside this class, or at that path), otherwise one shared
// transparent 16x16 placeholder made in code.
package oracle.javatools.icons;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class OracleIcons
{
  private static final ImageIcon PLACEHOLDER =
    new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

  private OracleIcons()
  {
  }

  public static Icon getIcon(String name)
  {
    URL url = name == null || name.length() == 0 ? null : OracleIcons.class.getResource(name);
    if (url == null && name != null && name.length() > 0)
      url = OracleIcons.class.getClassLoader().getResource(name);
    return url != null ? new ImageIcon(url) : PLACEHOLDER;
  }

  public static Image toImage(Icon icon)
  {
    if (icon instanceof ImageIcon)
      return ((ImageIcon) icon).getImage();
    BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
    icon.paintIcon(null, image.getGraphics(), 0, 0);
    return image;
  }
}
