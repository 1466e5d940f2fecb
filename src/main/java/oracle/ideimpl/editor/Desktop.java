package oracle.ideimpl.editor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.IdeMainWindow;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.util.DefaultStructuredPropertyAccess;
import oracle.ide.util.StructuredPropertyAccess;
import oracle.ideimpl.MainWindowImpl;
import oracle.ideimpl.controls.dockLayout.DockLayoutConstraint;

/**
 * The editor area of the main window: its tab groups side by side (or one of them maximized),
 * or an empty background when no document is open. The open documents are saved at exit in
 * "openeditors.xml" in the system directory and reopened at the next start.
 */
final class Desktop extends JPanel
{
  private final List<TabGroup> _tabGroups = new ArrayList<TabGroup>();
  private final JPanel _background = new JPanel();
  private int _current = -1;
  private TabGroup _maximized;
  private boolean _focusFrozen;

  Desktop()
  {
    super(new BorderLayout());
    add(_background, BorderLayout.CENTER);
  }

  int getTabGroupCount()
  {
    return _tabGroups.size();
  }

  TabGroup getTabGroup(int pos)
  {
    return _tabGroups.get(pos);
  }

  int getCurrentTabGroupPos()
  {
    return _current;
  }

  void setCurrentTabGroup(TabGroup tabGroup)
  {
    _current = _tabGroups.indexOf(tabGroup);
  }

  /** Adds a group after the others (the constraint's placement is not used); returns its position. */
  int addTabGroup(TabGroup tabGroup, DockLayoutConstraint constraint)
  {
    _tabGroups.add(tabGroup);
    if (_current == -1)
      _current = 0;
    layoutTabGroups();
    return _tabGroups.size() - 1;
  }

  void removeTabGroup(TabGroup tabGroup)
  {
    int pos = _tabGroups.indexOf(tabGroup);
    if (pos < 0)
      return;
    _tabGroups.remove(pos);
    if (_maximized == tabGroup)
      _maximized = null;
    if (_current >= _tabGroups.size() || _current > pos)
      _current--;
    if (_current < 0 && !_tabGroups.isEmpty())
      _current = 0;
    layoutTabGroups();
  }

  /** Lays the groups out left to right in nested split panes. */
  private void layoutTabGroups()
  {
    removeAll();
    if (_tabGroups.isEmpty())
      add(_background, BorderLayout.CENTER);
    else if (_maximized != null)
      add(_maximized, BorderLayout.CENTER);
    else
    {
      Component right = _tabGroups.get(_tabGroups.size() - 1);
      for (int i = _tabGroups.size() - 2; i >= 0; i--)
      {
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _tabGroups.get(i), right);
        split.setResizeWeight(1.0 / (_tabGroups.size() - i));
        right = split;
      }
      add(right, BorderLayout.CENTER);
    }
    revalidate();
    repaint();
  }

  JComponent getDesktopBackground()
  {
    return _background;
  }

  boolean activateEditor(EditorPathImpl editorPath)
  {
    TabGroup tabGroup = editorPath.getTabGroup();
    return tabGroup != null && tabGroup.activateEditor(editorPath);
  }

  boolean getCurrentEditorPath(EditorPathImpl editorPath)
  {
    if (_current == -1)
      return false;
    editorPath._tabGroupPos = _current;
    return _tabGroups.get(_current).getCurrentEditorPath(editorPath);
  }

  /** Moves the path's document into a new group of its own. */
  void detachEditor(EditorPathImpl editorPath)
  {
    TabGroup from = editorPath.getTabGroup();
    TabGroupState state = editorPath.getTabGroupState();
    if (from == null || state == null || from.getTabGroupStateCount() < 2)
      return;
    from.remove(state);
    TabGroup tabGroup = new TabGroup();
    tabGroup.insert(state, 0);
    addTabGroup(tabGroup, null);
    EditorManagerImpl.getInstance().activateEditor(state);
  }

  /** Moves every document into the first group. */
  void reattachEditors()
  {
    if (_tabGroups.size() < 2)
      return;
    TabGroup first = _tabGroups.get(0);
    for (TabGroup tabGroup : new ArrayList<TabGroup>(_tabGroups.subList(1, _tabGroups.size())))
    {
      while (tabGroup.getTabGroupStateCount() > 0)
      {
        TabGroupState state = tabGroup.getTabGroupState(0);
        tabGroup.remove(state);
        first.insert(state, first.getTabGroupStateCount());
      }
    }
    _current = 0;
    layoutTabGroups();
  }

  /** Shows the group alone; the main window records it (type 2) so that restore comes back here. */
  void maximizeTabGroup(TabGroup tabGroup)
  {
    _maximized = tabGroup;
    layoutTabGroups();
    IdeMainWindow mainWindow = Ide.getMainWindow();
    if (mainWindow instanceof MainWindowImpl)
    {
      ((MainWindowImpl) mainWindow).setMaximizedWindowType(2, new Runnable()
      {
        public void run()
        {
          restoreTabGroups();
        }
      });
    }
  }

  void restoreTabGroups()
  {
    _maximized = null;
    layoutTabGroups();
    IdeMainWindow mainWindow = Ide.getMainWindow();
    if (mainWindow instanceof MainWindowImpl)
      ((MainWindowImpl) mainWindow).setMaximizedWindowType(0, null);
  }

  boolean isTabGroupMaximized(TabGroup tabGroup)
  {
    return tabGroup != null && _maximized == tabGroup;
  }

  /** While frozen, closing and opening documents does not move the keyboard focus. */
  void freezeFocusChanges(boolean freeze)
  {
    _focusFrozen = freeze;
  }

  boolean isFocusFrozen()
  {
    return _focusFrozen;
  }

  // ---- open documents kept across sessions ----

  private static File getLayoutFile()
  {
    return new File(Ide.getSystemDirectory(), "openeditors.xml");
  }

  /** Writes the documents that can be reopened, with their editor's settings. */
  void saveLayout()
  {
    DefaultStructuredPropertyAccess root = new DefaultStructuredPropertyAccess("editors");
    for (TabGroup tabGroup : _tabGroups)
    {
      for (int i = 0; i < tabGroup.getTabGroupStateCount(); i++)
      {
        TabGroupState state = tabGroup.getTabGroupState(i);
        if (!state.isRestorableAtStartup())
          continue;
        DefaultStructuredPropertyAccess document = new DefaultStructuredPropertyAccess("document");
        document.setProperty("url", state.getContext().getNode().getURL().toString());
        document.setProperty("editor", state.getCurrentEditorAddin().getEditorClass().getName());
        document.setProperty("number", Integer.toString(state.getNodeNumber()));
        state.getCurrentSplitPaneState().getCurrentEditorState().saveStateInfo(document);
        root.appendChild(document);
      }
    }
    try
    {
      DefaultStructuredPropertyAccess.saveToXML(root, getLayoutFile());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /** Reopens the documents saved at the last exit. */
  void loadLayout()
  {
    File file = getLayoutFile();
    if (!file.isFile())
      return;
    try
    {
      DefaultStructuredPropertyAccess root = DefaultStructuredPropertyAccess.loadFromXML(file);
      EditorManagerImpl editorManager = EditorManagerImpl.getInstance();
      for (Iterator it = root.getChildNodes("document"); it.hasNext(); )
      {
        StructuredPropertyAccess document = (StructuredPropertyAccess) it.next();
        try
        {
        Node node = NodeFactory.findOrCreate(new URL(document.getProperty("url", null)));
        String editorName = document.getProperty("editor", null);
        // An editor declared by an extension lives in that extension's loader: its addin has it.
        Class editorClass = null;
        for (Object addin : editorManager.getAddins(node))
          if (((EditorAddin) addin).getEditorClass().getName().equals(editorName))
            editorClass = ((EditorAddin) addin).getEditorClass();
        if (editorClass == null)
          editorClass = Class.forName(editorName);
        OpenEditorOptions options = new OpenEditorOptions(Context.newIdeContext(node), editorClass);
        if (editorManager.openEditor(options) != null)
        {
          EditorPathImpl editorPath = new EditorPathImpl();
          if (getCurrentEditorPath(editorPath))
          {
            editorPath.getTabGroupState().setNodeNumber(
              Integer.parseInt(document.getProperty("number", "-1")));
            editorPath.getEditorState().loadStateInfo(document);
          }
        }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  // ---- the views of the editors, for the main window's active-view tracking ----

  /** Tells the main window that the editor's component belongs to the editor's view. */
  static void registerView(Editor editor)
  {
    IdeMainWindow mainWindow = Ide.getMainWindow();
    if (mainWindow instanceof MainWindowImpl && editor.getGUI() != null)
      ((MainWindowImpl) mainWindow).getActiveViewHandler().addDependant(editor.getGUI(), editor);
  }

  static void unregisterView(Editor editor)
  {
    IdeMainWindow mainWindow = Ide.getMainWindow();
    if (mainWindow instanceof MainWindowImpl)
      ((MainWindowImpl) mainWindow).getActiveViewHandler().removeDependant(editor);
  }
}
