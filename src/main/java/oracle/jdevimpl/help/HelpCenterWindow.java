package oracle.jdevimpl.help;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

import oracle.help.navigator.tocNavigator.TOCNavigator;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.help.HelpSystem;

/**
 * The help center: a window of its own with the help navigators (a help window) on the left and, on
 * the right, the topic editor where topics open (one editor, like a browser, so back and forward
 * span the topics shown) and the cue card viewer.
 */
public final class HelpCenterWindow
{
  private static HelpCenterWindow _instance;

  private final JFrame _frame = new JFrame();
  private final JPanel _gui = new JPanel(new BorderLayout());
  private final JTabbedPane _tabs = new JTabbedPane();
  private final HelpWindow _helpWindow = new HelpCenterView("HelpSystemAddin.HelpCenterWindow");
  private HelpTopicEditor _editor;
  private HelpContentPanel _cueCardViewer;
  private CueCardSet _cueCardSet;
  private boolean _navigatorsShown;

  private HelpCenterWindow()
  {
    _helpWindow.setSeparateWindow(true);
    // the focus traversal policy of the frame is used inside this panel
    _gui.setFocusTraversalPolicyProvider(true);
    _frame.getContentPane().add(_gui, BorderLayout.CENTER);
    _frame.setTitle(HelpArb.getString(39));
    _frame.setSize(950, 650);
    _frame.setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
    // help asked for from a modal dialog can be read while the dialog stays open
    _frame.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
  }

  public static synchronized HelpCenterWindow getInstance()
  {
    if (_instance == null)
      _instance = new HelpCenterWindow();
    return _instance;
  }

  /**
   * The help center if it was made, else null.
   */
  public static synchronized HelpCenterWindow peekInstance()
  {
    return _instance;
  }

  public static Component getGUI()
  {
    return getInstance()._gui;
  }

  /**
   * The contents navigator of the help center, or null while it has none.
   */
  public static TOCNavigator getTOCNavigator()
  {
    HelpCenterWindow hcw = peekInstance();
    return hcw == null ? null : hcw._helpWindow.getTOCNavigator();
  }

  /**
   * The editor's tab is labelled with the title of the page it shows.
   */
  public static void updateTabLabelForEditor(HelpTopicEditor editor)
  {
    HelpCenterWindow hcw = peekInstance();
    if (hcw == null || editor.getParent() != hcw)
      return;
    int index = hcw._tabs.indexOfComponent(editor.getGUI());
    String title = editor.getTopicDisplay().getCurrentPageTitle();
    if (index != -1)
      hcw._tabs.setTitleAt(index, title != null ? title : editor.getHelpTopicDocument().getShortLabel());
  }

  /**
   * Shows the help center; the navigators are laid out when it is first shown.
   */
  public void setVisible(boolean visible)
  {
    if (visible && !_navigatorsShown)
    {
      _navigatorsShown = true;
      JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, _helpWindow.getGUI(), _tabs);
      split.setDividerLocation(280);
      _gui.add(split, BorderLayout.CENTER);
      _frame.setLocationRelativeTo(Ide.getMainWindow());
    }
    _frame.setVisible(visible);
    if (visible)
      _frame.toFront();
  }

  public Window getWindow()
  {
    return _frame;
  }

  public HelpWindow getHelpWindow()
  {
    return _helpWindow;
  }

  /**
   * The topic editor, made on first use, on the document of the context.
   */
  HelpTopicEditor openEditor(Context context)
  {
    if (_editor == null)
    {
      _editor = new HelpTopicEditor(this, context);
      _tabs.insertTab(_editor.getHelpTopicDocument().getShortLabel(), null, _editor.getGUI(), null, 0);
    }
    else
    {
      _editor.setContext(context);
    }
    _tabs.setSelectedComponent(_editor.getGUI());
    return _editor;
  }

  HelpContentPanel getCueCardViewer()
  {
    if (_cueCardViewer == null)
    {
      _cueCardViewer = new HelpContentPanel(((JDevHelpSystemImpl)HelpSystem.getHelpSystem()).getLibrary(),
                                            HelpContentPanel.ViewerType.CUE_CARD_VIEWER);
      _cueCardViewer.setParent(this);
      _tabs.addTab(HelpArb.getString(34), _cueCardViewer.getGUI());
    }
    return _cueCardViewer;
  }

  CueCardSet getCueCardSet()
  {
    return _cueCardSet;
  }

  void showCueCardSet(CueCardSet cueCardSet)
  {
    HelpContentPanel viewer = getCueCardViewer();
    _cueCardSet = cueCardSet;
    viewer.displayTopic(cueCardSet);
    _tabs.setSelectedComponent(viewer.getGUI());
    setVisible(true);
  }

  /**
   * Shows the cue card set of the id; an id no cue card view has is reported.
   */
  void showCueCardSetForId(String id)
  {
    for (CueCardSet set :
         JDevCueCardNavigator.getCueCardSets(((JDevHelpSystemImpl)HelpSystem.getHelpSystem()).getLibrary()))
    {
      if (set.getId() != null && set.getId().equals(id))
      {
        showCueCardSet(set);
        return;
      }
    }
    JDevHelpSystemImpl.showErrorMessage(Ide.getMainWindow(), HelpArb.format(22, id), HelpArb.getString(21));
  }

  /**
   * A help window (docked, or in the help center): the view of the commands given in it.
   */
  public static final class HelpCenterView extends HelpWindow
  {
    HelpCenterView(String viewId)
    {
      super(viewId);
    }
  }
}
