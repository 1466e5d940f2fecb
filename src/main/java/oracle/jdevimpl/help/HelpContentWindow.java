package oracle.jdevimpl.help;

import java.awt.BorderLayout;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JFrame;

import oracle.ide.Context;
import oracle.ide.util.DefaultStructuredPropertyAccess;

/**
 * A window of its own showing one help page in a topic editor.
 */
class HelpContentWindow extends JFrame
{
  HelpContentWindow(URL url)
  {
    HelpTopicEditor editor = new HelpTopicEditor(this, Context.newIdeContext(new HelpTopicDocument(url)));
    getContentPane().add(editor.getGUI(), BorderLayout.CENTER);
    setTitle(editor.getHelpTopicDocument().getShortLabel());
    editor.displayTopic(editor.getHelpTopicDocument().getTopic());
    setSize(700, 550);
  }

  /**
   * Reopens a help window saved in the layout (its "URL" property).
   */
  static void loadLayout(DefaultStructuredPropertyAccess layout)
  {
    String url = layout.getProperty("URL", null);
    if (url == null)
      return;
    try
    {
      new HelpContentWindow(new URL(url)).setVisible(true);
    }
    catch (MalformedURLException e)
    {
      // a saved window without a valid page is not reopened
    }
  }
}
