/*
 * Holds what one editor slot inside a SplitPaneState remembers: its addin, the editor created on
 * demand, the enabled flag, focus, and horizontal and vertical scroll values. getOrCreateEditor
 * calls createEditor, which first tries to take the editor of another slot in the same tab group
 * that has the same addin. Failing that, createEditor builds an editor through the addin, gives it
 * its context and preferred layout, and hands it to openEditor. openEditor opens the new editor,
 * applies any layout saved by loadStateInfo, closes the previous editor and reports both changes
 * to EditorManagerImpl. saveStateInfo and applyLayoutInfo store and restore the scroll values
 * under the keys below.
 */
package oracle.ideimpl.editor;

import java.awt.Component;
import java.lang.reflect.Constructor;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorAddin;
import oracle.ide.editor.EditorCreator;
import oracle.ide.editor.EditorInfo;
import oracle.ide.editor.OpenAbortedException;
import oracle.ide.feedback.FeedbackManager;
import oracle.ide.model.Node;
import oracle.ide.util.Assert;
import oracle.ide.util.StructuredPropertyAccess;

final class EditorState implements EditorInfo
{
  /**
   * Keys shared by saveStateInfo and applyLayoutInfo; renaming one makes saved layouts fall back
   * to the defaults.
   */
  private static final String KEY_XSCROLL_MIN = "xScrollMin";
  private static final String KEY_XSCROLL_MAX = "xScrollMax";
  private static final String KEY_XSCROLL_EXT = "xScrollExtent";
  private static final String KEY_XSCROLL_POS = "xScrollPos";

  private static final String KEY_YSCROLL_MIN = "yScrollMin";
  private static final String KEY_YSCROLL_MAX = "yScrollMax";
  private static final String KEY_YSCROLL_EXT = "yScrollExtent";
  private static final String KEY_YSCROLL_POS = "yScrollPos";

  private       SplitPaneState _parentSplitPaneState;

  private final EditorAddin    _editorAddin;
  /**
   * Null until created, stolen or opened; giveUpEditor and openEditor(null) clear it.
   */
  private       Editor         _editor;
  private       boolean        _enabled        = true;
  private       Component      _focusedComponent;

  private       int            _xScrollMin;
  private       int            _xScrollMax;
  private       int            _xScrollExtent;
  private       int            _xScrollPos;

  private       int            _yScrollMin;
  private       int            _yScrollMax;
  private       int            _yScrollExtent;
  private       int            _yScrollPos;

  /**
   * Layout loaded while no editor existed; openEditor applies it once and then clears it.
   */
  private       StructuredPropertyAccess _layoutInfo;

  public EditorState(SplitPaneState parent, EditorAddin editorAddin)
  {
    _parentSplitPaneState = parent;
    _editorAddin = editorAddin;
  }

  SplitPaneState getParentSplitPaneState()
  {
    return _parentSplitPaneState;
  }


  public EditorAddin getEditorAddin()
  {
    return _editorAddin;
  }

  public Editor getEditor()
  {
    return _editor;
  }

  /**
   * Hands this slot's editor to another slot and leaves this one empty, so one Editor instance is
   * held by one slot at a time.
   */
  private Editor giveUpEditor()
  {
    Editor ret = getEditor();
    setEditor(null);
    return ret;
  }

  /**
   * Reuses the current editor or creates one; the assertion runs only on a newly obtained editor
   * and flags one whose context is null.
   */
  public Editor getOrCreateEditor(Context context)
  {
    Editor ret = getEditor();
    if (ret == null)
    {
      ret = createEditor(context);
      if(ret!=null)
      {
        Assert.check(ret.getContext()!=null, 
                   "The context of " + ret.getClass().getName() + 
                   " is null");
      }
    }
    return ret;
  }

  /**
   * Returns null when construction, setContext or openEditor fails. A stolen editor is adopted
   * without being reopened or given the new context, since it is already open in the slot that
   * gave it up. Otherwise an EditorCreator addin builds the editor itself, while any other addin's
   * editor class is built through its no-argument constructor, made accessible so non-public
   * constructors also work.
   */
  Editor createEditor(Context context)
  {
    Editor editor = null;

    Editor stolenEditor = stealEditor();
    if (stolenEditor != null)
    {
      editor = stolenEditor;
      setEditor(stolenEditor);
    }
    else
    {
      try
      {
        Assert.startTiming(this.getClass().getName(), null, false);
        EditorAddin editorAddin = getEditorAddin();

        if (editorAddin instanceof EditorCreator)
        {
          try
          {
            editor = ((EditorCreator)editorAddin).createEditor(context);
            editor.setEditorAddin(editorAddin);
          }
          catch(Exception e)
          {
            FeedbackManager.reportException(
              "Failed to create an instance of editor " + 
                        editorAddin.getClass().getName(), 
                        e);
            
          }
        }
        else
        {
          Class editorClass = editorAddin.getEditorClass();
          try
          {
            Constructor ctor = editorClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            editor = (Editor) ctor.newInstance();
            editor.setEditorAddin(editorAddin);
          }
          catch (Exception e)
          {
            FeedbackManager.reportException(
              "Failed to create an instance of editor " + 
                        editorClass.getName(), e);
          }
        }

        if (editor != null)
        {
          try
          {
            // A failure here returns null before openEditor runs, so the slot keeps whatever
            // editor it had.
            editor.setContext(context);
          }
          catch (Exception e)
          {
            FeedbackManager.reportException(
              "Problem setting editor context. Failed to open editor " +
              editor.getClass().getName(), e);
            return null;
          }

          EditorManagerImpl editorManager = EditorManagerImpl.getInstance();
          try
          {
            // Layout failures are reported but do not stop the open.
            editorManager.initPreferredLayoutInfo(editor, context);
          }
          catch (Exception e)
          {
             FeedbackManager.reportException("Problem activating preferred " +
                                               "layout for editor " + 
                                               editor.getClass().getName(),
                                               e);
          }

          if (!openEditor(editor))
          {
            return null;
          }
        }
      }
      finally
      {
        // Runs on the early returns too, so timing ends whenever an editor instance was built,
        // even one that then failed to open.
        if (editor != null)
        {
          Node   node      = context.getNode();
          String nodeLabel = (node != null) 
                           ? node.getShortLabel() 
                           : editor.getTabLabel();
          Assert.endTiming(this.getClass().getName(), 
                           "Opened " + editor.getDisplayName() + 
                           " for " + nodeLabel, null, false);
        }
      }
    }

    return editor;
  }

  /**
   * Only a non-duplicable addin's editor is taken, from the first other slot in any split pane of
   * the parent tab group whose addin is the same instance. A match that has no editor yields null,
   * and the scan goes on.
   */
  private Editor stealEditor()
  {
    Editor ret = null;

    if (!isSplittable())
    {
      EditorAddin editorAddin = getEditorAddin();
      SplitPaneState parentSplitPaneState = getParentSplitPaneState();
      if (parentSplitPaneState != null)
      {
        TabGroupState parentTabGroupState = parentSplitPaneState.getParentTabGroupState();
        if (parentTabGroupState != null)
        {
          int splitPaneStateCount = parentTabGroupState.getSplitPaneStateCount();
          for (int i=0; ret == null && i<splitPaneStateCount; i++)
          {
            SplitPaneState splitPaneState = parentTabGroupState.getSplitPaneState(i);
            int editorStateCount = splitPaneState.getEditorStateCount();
            for (int j=0; ret == null && j<editorStateCount; j++)
            {
              EditorState editorState = splitPaneState.getEditorState(j);
              if (editorState != this && editorState.getEditorAddin() == editorAddin)
              {
                ret = editorState.giveUpEditor();
              }
            }
          }
        }
      }
    }
    return ret;
  }

  public boolean match(EditorCriteriaImpl editorCriteria)
  {
    boolean ret = false;
    // EDITOR calls equals on the criteria's editor, so that editor must be non-null. For
    // EDITOR_CLASS a null class matches any editor, but only once this state has one.
    switch (editorCriteria.getType())
    {
      case EditorCriteriaImpl.EDITOR:
        ret = editorCriteria.getEditor().equals(_editor);
      break;
      case EditorCriteriaImpl.EDITOR_CLASS:
        if (_editor != null)
        {
          Class criteriaClass = editorCriteria.getEditorClass();
          ret = criteriaClass == null || criteriaClass.equals(_editor.getClass());
        }
      break;
      // equals is not overridden in this class, so EDITOR_INFO matches only this very state;
      // unknown types never match.
      case EditorCriteriaImpl.EDITOR_INFO:
        ret = this.equals(editorCriteria.getEditorInfo());
      break;
      default:
      break;
    }
    return ret;
  }


  /**
   * The new editor is opened before the current one is touched, so an OpenAbortedException or
   * RuntimeException from open leaves the slot unchanged and returns false; only the runtime case
   * is reported. Passing null closes the current editor and leaves the slot empty.
   */
  boolean openEditor(Editor editor)
  {
    boolean ret = true;

    try
    {
      if (editor != null)
      {
        editor.open();
        
        // Layout is applied after open, and only once.
        if (_layoutInfo != null)
        {
          applyLayoutInfo(editor, _layoutInfo);
          _layoutInfo = null;
        }
      }

      EditorManagerImpl editorManager = EditorManagerImpl.getInstance();
      // The manager hears of the close before the old editor is closed, and of the open only after
      // _editor points at the new one.
      if (_editor != null)
      {
        editorManager.whenEditorClosed(_editor);
        _editor.close();
      }
  
      setEditor(editor);
  
      if (_editor != null)
      {
        editorManager.whenEditorOpened(_editor);
      }
    }
    catch (OpenAbortedException e)
    {
      ret = false;
    }
    catch(RuntimeException e)
    {
      ret = false;
      FeedbackManager.reportException("Failed to open editor:", e);
    }
    return ret;
  }

  private void setEditor(Editor editor)
  {
    _editor = editor;
  }

  public boolean isEnabled()
  {
    return _enabled;
  }

  /**
   * Notifies the parent only on an actual change, and the parent must be non-null then.
   */
  public void setEnabled(boolean enabled)
  {
    if (enabled != _enabled)
    {
      _enabled = enabled;
      SplitPaneState parentSplitPaneState = getParentSplitPaneState();
      parentSplitPaneState.whenEditorStateChanges(this);
    }
  }

  public Component getFocusedComponent()
  {
    return _focusedComponent;
  }

  public void setFocusedComponent(Component focusedComponent)
  {
    _focusedComponent = focusedComponent;
  }

  public int getXScrollPos()
  {
    return _xScrollPos;
  }

  public int getXScrollExtent()
  {
    return _xScrollExtent;
  }

  public int getXScrollMax()
  {
    return _xScrollMax;
  }

  public int getXScrollMin()
  {
    return _xScrollMin;
  }

  public void setXScrollExtent(int xScrollExtent)
  {
    _xScrollExtent = xScrollExtent;
  }

  public void setXScrollMax(int xScrollMax)
  {
    _xScrollMax = xScrollMax;
  }

  public void setXScrollMin(int xScrollMin)
  {
    _xScrollMin = xScrollMin;
  }

  public void setXScrollPos(int xScrollPos)
  {
    _xScrollPos = xScrollPos;
  }

  public int getYScrollPos()
  {
    return _yScrollPos;
  }

  public void setYScrollPos(int yScrollPos)
  {
    _yScrollPos = yScrollPos;
  }

  public int getYScrollExtent()
  {
    return _yScrollExtent;
  }

  public int getYScrollMax()
  {
    return _yScrollMax;
  }

  public int getYScrollMin()
  {
    return _yScrollMin;
  }

  public void setYScrollExtent(int yScrollExtent)
  {
    _yScrollExtent = yScrollExtent;
  }

  public void setYScrollMax(int yScrollMax)
  {
    _yScrollMax = yScrollMax;
  }

  public void setYScrollMin(int yScrollMin)
  {
    _yScrollMin = yScrollMin;
  }

  private static EditorManagerImpl getEditorManager()
  {
    return EditorManagerImpl.getInstance();
  }

  /**
   * Locates this slot through the editor manager with criteria built from this state, to reach its
   * enclosing tab group.
   */
  private EditorPathImpl getPath()
  {
    EditorPathImpl editorPath = new EditorPathImpl();
    getEditorManager().searchEditor(editorPath, new EditorCriteriaImpl(this));
    return editorPath;
  }

  private TabGroupState getTabGroupState()
  {
    return getPath().getTabGroupState();
  }

  /**
   * Node of the enclosing tab group's context; the _get label and icon methods below return null
   * when it is null.
   */
  private Node getNode()
  {
    return getTabGroupState().getContext().getNode();
  }

  public Editor _getEditor()
  {
    return _editor;
  }

  public String _getShortLabel()
  {
    String ret = null;
    Node node = getNode();
    if (node != null)
    {
      ret = node.getShortLabel();
    }
    return ret;
  }

  public String _getLongLabel()
  {
    String ret = null;
    Node node = getNode();
    if (node != null)
    {
      ret = node.getLongLabel();
    }
    return ret;
  }

  public Icon _getIcon()
  {
    Icon ret = null;
    Node node = getNode();
    if (node != null)
    {
      ret = node.getIcon();
    }
    return ret;
  }


  /**
   * An active slot is marked with an asterisk, and the editor class is appended only when an
   * editor exists.
   */
  void dump(String indent, boolean isActive)
  {
    String isActiveLabel = isActive ? "*" : "";
    String addinName = _editorAddin.getClass().getName();
    String editorClassName;
    if (_editor != null)
    {
      editorClassName = " - " + _editor.getClass().getName();
    }
    else
    {
      editorClassName = "";
    }
    System.out.println(indent + "EditorState - " + isActiveLabel + addinName + editorClassName);
  }

  /**
   * A duplicable addin may show its editor in several slots, so such slots never steal.
   */
  public boolean isSplittable()
  {
    return getEditorAddin().isDuplicable();
  }

  /**
   * Writes the eight scroll values as decimal strings, then lets the current editor, if any, add
   * its own settings to the same node.
   */
  void saveStateInfo(StructuredPropertyAccess node)
  {
    int    xScrollMin = getXScrollMin();
    int    xScrollMax = getXScrollMax();
    int    xScrollExtent = getXScrollExtent();
    int    xScrollPos = getXScrollPos();

    node.setProperty(KEY_XSCROLL_MIN, Integer.toString(xScrollMin));
    node.setProperty(KEY_XSCROLL_MAX, Integer.toString(xScrollMax));
    node.setProperty(KEY_XSCROLL_EXT, Integer.toString(xScrollExtent));
    node.setProperty(KEY_XSCROLL_POS, Integer.toString(xScrollPos));

    int    yScrollMin = getYScrollMin();
    int    yScrollMax = getYScrollMax();
    int    yScrollExtent = getYScrollExtent();
    int    yScrollPos = getYScrollPos();

    node.setProperty(KEY_YSCROLL_MIN, Integer.toString(yScrollMin));
    node.setProperty(KEY_YSCROLL_MAX, Integer.toString(yScrollMax));
    node.setProperty(KEY_YSCROLL_EXT, Integer.toString(yScrollExtent));
    node.setProperty(KEY_YSCROLL_POS, Integer.toString(yScrollPos));

    Editor editor = getEditor();
    if (editor != null)
    {
      editor.saveSettings(node);
    }
  }

  /**
   * With an editor the layout applies at once; otherwise it waits in _layoutInfo for openEditor,
   * and a later call replaces a layout still waiting.
   */
  void loadStateInfo(StructuredPropertyAccess node)
  {
    if (_editor == null)
    {
      // Keep the layout until the editor gets opened
      _layoutInfo = node;
    }
    else
    {
      applyLayoutInfo(_editor, node);
    }
  }

  /**
   * Pending layout, or null once applied or if none was loaded while the slot was empty.
   */
  StructuredPropertyAccess getStateInfo()
  {
    return _layoutInfo;
  }

  /**
   * A missing key falls back to min 0, max 1000, extent 1000, position 0. A non-numeric value
   * makes Integer.parseInt throw NumberFormatException. The x values are set before the y values
   * are parsed, so a bad y value leaves the new x values in place and skips loadSettings.
   */
  private void applyLayoutInfo(Editor editor, StructuredPropertyAccess layoutInfo)
  {
    int    xScrollMin = Integer.parseInt(layoutInfo.getProperty(KEY_XSCROLL_MIN, "0"));
    int    xScrollMax = Integer.parseInt(layoutInfo.getProperty(KEY_XSCROLL_MAX, "1000"));
    int    xScrollExtent = Integer.parseInt(layoutInfo.getProperty(KEY_XSCROLL_EXT, "1000"));
    int    xScrollPos = Integer.parseInt(layoutInfo.getProperty(KEY_XSCROLL_POS, "0"));

    setXScrollMin(xScrollMin);
    setXScrollMax(xScrollMax);
    setXScrollExtent(xScrollExtent);
    setXScrollPos(xScrollPos);

    int    yScrollMin = Integer.parseInt(layoutInfo.getProperty(KEY_YSCROLL_MIN, "0"));
    int    yScrollMax = Integer.parseInt(layoutInfo.getProperty(KEY_YSCROLL_MAX, "1000"));
    int    yScrollExtent = Integer.parseInt(layoutInfo.getProperty(KEY_YSCROLL_EXT, "1000"));
    int    yScrollPos = Integer.parseInt(layoutInfo.getProperty(KEY_YSCROLL_POS, "0"));

    setYScrollMin(yScrollMin);
    setYScrollMax(yScrollMax);
    setYScrollExtent(yScrollExtent);
    setYScrollPos(yScrollPos);

    editor.loadSettings(layoutInfo);
  }
}
