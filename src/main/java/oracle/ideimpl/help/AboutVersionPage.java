package oracle.ideimpl.help;

import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.help.AboutBoxFactory;
import oracle.ide.help.AboutBoxModel;

/**
 * The About box page with the product name, version and build.
 */
public class AboutVersionPage extends JPanel
{
  public AboutVersionPage()
  {
    super(new GridLayout(0, 1));
    AboutBoxModel model = AboutBoxFactory.getAboutBoxFactory().getModel();
    // With no model the page stays empty.
    if (model != null)
    {
      add(new JLabel(model.getProductName()));
      add(new JLabel(model.getVersionString()));
      add(new JLabel(model.getBuildString()));
      add(new JLabel(model.getCopyrightMessage()));
    }
  }
}
