package oracle.jdevimpl.help;

import java.awt.Component;

import oracle.help.common.Topic;
import oracle.help.htmlBrowser.HTMLBrowser;
import oracle.help.topicDisplay.TopicDisplay;
import oracle.ide.Context;
import oracle.ide.editor.Editor;
import oracle.ide.help.HelpSystem;

/**
 * Shows a help page (the HelpTopicDocument of its context) in a topic panel: as an editor of the
 * IDE, opened by the editor manager, or in the help center or a help window, its parent.
 */
public class HelpTopicEditor extends Editor
{
  private Object _parent;
  private HelpContentPanel _panel;

  public HelpTopicEditor()
  {
  }

  HelpTopicEditor(Object parent, Context context)
  {
    _parent = parent;
    setContext(context);
    _createPanel();
  }

  public void open()
  {
    _createPanel();
    displayTopic(getHelpTopicDocument().getTopic());
  }

  public void close()
  {
    _panel.dispose();
    super.close();
  }

  public Component getGUI()
  {
    return _panel.getGUI();
  }

  /**
   * The help center or help window that shows this editor, or null in the IDE's editor area.
   */
  public Object getParent()
  {
    return _parent;
  }

  public HelpTopicDocument getHelpTopicDocument()
  {
    return (HelpTopicDocument)getContext().getNode();
  }

  public HelpContentPanel getHelpContentPanel()
  {
    return _panel;
  }

  public HTMLBrowser getBrowser()
  {
    return _panel.getBrowser();
  }

  public TopicDisplay getTopicDisplay()
  {
    return _panel.getTopicPanel();
  }

  public void displayTopic(Topic topic)
  {
    _panel.displayTopic(topic);
  }

  private void _createPanel()
  {
    _panel = new HelpContentPanel(((JDevHelpSystemImpl)HelpSystem.getHelpSystem()).getLibrary(), this);
  }
}
