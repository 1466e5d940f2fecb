package oracle.ide.controls.customtab;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultButtonModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A strip of tabs, one per CustomTabPage of its list model, of which one is selected. Selecting
 * a tab tells the selection listeners with an event whose first index is the selected tab. With
 * a close action each tab has a close button; the action's event source is the tab's page.
 */
public class CustomTab extends JPanel implements ListDataListener
{
  private ListModel _model = new DefaultListModel();
  private int _selected = -1;
  private int _position = 1;
  private int _offsetSelected;
  private Action _closeAction;
  private final List<ListSelectionListener> _selectionListeners = new ArrayList<ListSelectionListener>();
  private final List<AbstractButton> _tabs = new ArrayList<AbstractButton>();

  public CustomTab()
  {
    super(new FlowLayout(FlowLayout.LEFT, 0, 0));
    _model.addListDataListener(this);
  }

  public ListModel getModel()
  {
    return _model;
  }

  public void setModel(ListModel model)
  {
    _model.removeListDataListener(this);
    _model = model;
    _model.addListDataListener(this);
    _selected = -1;
    rebuild();
  }

  public CustomTabPage getPage(int index)
  {
    return (CustomTabPage) _model.getElementAt(index);
  }

  /** The index of the page, or -1. */
  public int searchPage(CustomTabPage page)
  {
    for (int i = 0; i < _model.getSize(); i++)
    {
      if (_model.getElementAt(i) == page)
        return i;
    }
    return -1;
  }

  public int getSelectedPage()
  {
    return _selected;
  }

  /** Selects the tab at index; -1 selects none. */
  public void setSelectedPage(int index)
  {
    if (index >= _model.getSize())
      index = -1;
    if (index == _selected)
      return;
    _selected = index;
    for (int i = 0; i < _tabs.size(); i++)
    {
      _tabs.get(i).setSelected(i == index);
      _tabs.get(i).setBorder(BorderFactory.createEmptyBorder(i == index ? 2 - _offsetSelected : 2, 6, 2, 6));
    }
    if (index < 0 && !_tabs.isEmpty())
      ((DefaultButtonModel) _tabs.get(0).getModel()).getGroup().clearSelection();
    if (index >= 0)
      fireSelection(index);
  }

  private void fireSelection(int index)
  {
    ListSelectionEvent e = new ListSelectionEvent(this, index, index, false);
    for (ListSelectionListener l : new ArrayList<ListSelectionListener>(_selectionListeners))
      l.valueChanged(e);
  }

  public void addSelectionListener(ListSelectionListener l)
  {
    _selectionListeners.add(l);
  }

  /** 1 puts the tabs above the pages, any other value below. */
  public int getPosition()
  {
    return _position;
  }

  public void setPosition(int position)
  {
    _position = position;
    revalidate();
  }

  /** Tabs may shrink below their preferred width when space is short. */
  public void setCompressible(boolean compressible)
  {
    ((FlowLayout) getLayout()).setHgap(compressible ? 0 : 2);
  }

  /** How far the selected tab is raised, in pixels. */
  public void setOffsetSelected(int offset)
  {
    _offsetSelected = offset;
    rebuild();
  }

  public void setCloseAction(Action closeAction)
  {
    _closeAction = closeAction;
    rebuild();
  }

  /** The tab component of the page at index. */
  public AbstractButton getTabComponent(int index)
  {
    return _tabs.get(index);
  }

  private void rebuild()
  {
    removeAll();
    _tabs.clear();
    ButtonGroup group = new ButtonGroup();
    for (int i = 0; i < _model.getSize(); i++)
    {
      final CustomTabPage page = getPage(i);
      final int index = i;
      JToggleButton tab = new JToggleButton(page.getName(), page.getIcon());
      tab.setToolTipText(page.getTooltip());
      tab.setFocusable(false);
      tab.setSelected(i == _selected);
      tab.setBorder(BorderFactory.createEmptyBorder(i == _selected ? 2 - _offsetSelected : 2, 6, 2, 6));
      tab.addActionListener(e -> setSelectedPage(index));
      group.add(tab);
      _tabs.add(tab);
      add(tab);
      if (_closeAction != null)
      {
        JButton close = new JButton("x");
        close.setFocusable(false);
        close.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 4));
        close.setContentAreaFilled(false);
        close.addActionListener(e -> _closeAction.actionPerformed(
          new ActionEvent(page, ActionEvent.ACTION_PERFORMED, "close")));
        add(close);
      }
    }
    revalidate();
    repaint();
  }

  public void intervalAdded(ListDataEvent e)
  {
    if (_selected >= e.getIndex0())
      _selected += e.getIndex1() - e.getIndex0() + 1;
    rebuild();
  }

  public void intervalRemoved(ListDataEvent e)
  {
    int removed = e.getIndex1() - e.getIndex0() + 1;
    boolean lostSelection = _selected >= e.getIndex0() && _selected <= e.getIndex1();
    if (_selected > e.getIndex1())
      _selected -= removed;
    if (lostSelection)
      _selected = -1;
    rebuild();
    if (lostSelection && _model.getSize() > 0)
      setSelectedPage(Math.min(e.getIndex0(), _model.getSize() - 1));
  }

  public void contentsChanged(ListDataEvent e)
  {
    rebuild();
  }
}
