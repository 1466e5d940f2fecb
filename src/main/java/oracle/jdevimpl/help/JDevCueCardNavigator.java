package oracle.jdevimpl.help;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import oracle.help.common.Topic;
import oracle.help.common.TopicTreeNode;
import oracle.help.common.View;
import oracle.help.library.Library;
import oracle.help.navigator.Navigator;
import oracle.ide.controls.Toolbar;

/**
 * The cue cards tab of the help window: the cue card sets of the library's "Cue Cards" views (in the
 * table of contents format, one set per top entry, its target the first card). Double-click opens a
 * set in the help center.
 */
class JDevCueCardNavigator extends Navigator implements JDevNavigator
{
  private final JList _list;

  JDevCueCardNavigator(HelpWindow helpWindow, Library library, String label)
  {
    initialize(label, null);
    _list = new JList(getCueCardSets(library).toArray());
    _list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    _list.addMouseListener(new MouseAdapter()
    {
      public void mouseClicked(MouseEvent e)
      {
        if (e.getClickCount() == 2 && getCurrentSelection() != null)
          fireTopicActivated(getCurrentSelection());
      }
    });
    setLayout(new BorderLayout());
    add(new JScrollPane(_list), BorderLayout.CENTER);
  }

  public Topic getCurrentSelection()
  {
    return (Topic)_list.getSelectedValue();
  }

  void selectCueCardSet(CueCardSet cueCardSet)
  {
    if (cueCardSet != null)
      HelpCenterWindow.getInstance().showCueCardSet(cueCardSet);
  }

  public void setActive(boolean active)
  {
    HelpUtils.setNavigatorBorderActive(this, active);
  }

  public Toolbar getToolbar()
  {
    return null;
  }

  static List<CueCardSet> getCueCardSets(Library library)
  {
    List<CueCardSet> sets = new ArrayList<CueCardSet>();
    for (View view : library.getAllViews())
    {
      if (!"Cue Cards".equals(view.getLabel()))
        continue;
      try
      {
        TopicTreeNode root = (TopicTreeNode)view.getViewData();
        for (int i = 0; i < root.getChildCount(); i++)
        {
          Topic card = ((TopicTreeNode)root.getChildAt(i)).getTopic();
          sets.add(new CueCardSet(card.getTarget() == null ? null : card.getTarget().toString(),
                                  card.getLabel(), card.getTarget()));
        }
      }
      catch (IOException e)
      {
        // a cue card view that cannot be read has no sets
      }
    }
    return sets;
  }
}
