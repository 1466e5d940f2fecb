/*
 * Shows the recent files in a dialog and, when the user confirms, opens an editor for each file
 * they selected. runDialog builds the panel, attaches it to the dialog and waits for the result.
 * The panel fills its list by first dropping invalid entries and then, unless show-all is checked,
 * keeping only explicit ones. Entries whose short label clashes get their long label appended,
 * using the shared _duplicates set that must be rebuilt before the list model is refilled. OK is
 * enabled only while something is selected, and an unconsumed Enter or a double-click on a cell
 * dismisses the dialog.
 */
package oracle.ideimpl.editor;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.ButtonModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.controls.KeyNavigationManager;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.editor.EditorsOptions;
import oracle.ide.editor.OpenEditorOptions;
import oracle.ide.editor.RecentFile;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.Node;
import oracle.ide.net.URLFileSystem;
import oracle.ide.resource.DialogsArb;
import oracle.ide.util.Assert;
import oracle.ide.util.ResourceUtils;

/**
 * Panel used as the dialog content; it is its own listener for list keys, list selection and the
 * show-all checkbox.
 */
final class LastUsedFiles extends JPanel implements KeyListener,
                                                    ActionListener,
                                                    ListSelectionListener
{
  /**
   * Returns the result of WizardLauncher.runDialog; only when it is true is an editor opened for
   * each selected element, in the order getSelectedValues returns them.
   */
  public static boolean runDialog(Frame frame, RecentFile[] recentFiles)
  {
    LastUsedFiles panel = new LastUsedFiles(recentFiles);
    HelpSystem helpSystem = HelpSystem.getHelpSystem();

    boolean ret;
    DismissableJEWTDialog dialog = new DismissableJEWTDialog(frame);
    if (helpSystem != null)
    {
      helpSystem.registerTopic(panel, "f1_idedrecentfiles_html");
    }


    // Must follow the dialog's creation: until a container is set, whenSelectionChanges does
    // nothing, so this call is what first applies the OK-button rule.
    panel.setContainer(dialog);

    // mettre la liste en focus initial
    dialog.setInitialFocus(panel._lFiles);
    dialog.setContent(panel);

    dialog.setResizable(true);
    ret = WizardLauncher.runDialog(dialog);

    //Open up the editors associated with the selected stuff if the user clicks ok
    if (ret)
    {
      JList windows = panel._lFiles;
        Object[] sel = windows.getSelectedValues();
        for (int selPos = 0; selPos < sel.length; selPos++)
        {
          MyModelElement myModelElement = (MyModelElement)sel[selPos];
          Context context = myModelElement.getContext();
          EditorManagerImpl editorManager = EditorManagerImpl.getInstance();
          // Each selected file gets its own options object built from the Context stored in its
          // RecentFile.
          OpenEditorOptions openEditorOptions = new OpenEditorOptions(context);
          openEditorOptions.setFlags(8, true);
          editorManager.openEditor(openEditorOptions);
        }
    }

    return (ret);
  }

  private LastUsedFiles(RecentFile[] recentFiles)
  {
    super();
    _recentFiles = recentFiles;
    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Order matters here: the list and the checkbox must exist before fillEditors, which reads both.
   * The layout puts the label in row 0, the scrolled list in row 1 taking all extra space, and the
   * checkbox in row 2.
   */
  private void jbInit() throws Exception
  {
    GridBagLayout layout = new GridBagLayout();
    setLayout(layout);

    Dimension dimension = new Dimension(400, 400);
    setSize(dimension);

    JLabel lblWindows = new JLabel();

    // MODEL principal de la list
    DefaultListModel lm = new DefaultListModel();
    // List subclass that lets the key navigation manager see every key event before and after
    // normal JList handling; enableEvents makes sure processKeyEvent receives key events.
    final class MyList extends JList
    {
      public MyList(ListModel dataModel)
      {
        super(dataModel);
        enableEvents(AWTEvent.KEY_EVENT_MASK);
      }

      protected void processKeyEvent(KeyEvent e)
      {
        // The manager is assigned only after this list is constructed, hence the null checks.
        if (_keyNavigationManager != null)
        {
          _keyNavigationManager.preProcessKeyEvent(e);
        }

        super.processKeyEvent(e);

        if (_keyNavigationManager != null)
        {
          _keyNavigationManager.postProcessKeyEvent(e);
        }

        // Only a KEY_PRESSED Enter that neither the manager nor the list's own bindings consumed
        // closes the dialog.
        if (!e.isConsumed() && e.getID() == KeyEvent.KEY_PRESSED &&
            e.getKeyCode() == KeyEvent.VK_ENTER)
        {
          getContainer().dismiss();
        }
      }// fin processKeyEvent
    }
    _lFiles = new MyList(lm);
    _lFiles.addListSelectionListener(this);
    // comment on relit les element du list dans l'affichage ?
    _lFiles.setCellRenderer(new DefaultListCellRenderer()
      {
        // Holds the element last passed to the renderer; getToolTipText reads it, because JList
        // prepares the renderer for the hovered cell before asking it for tooltip text.
        private MyModelElement _currentModelElement;

        public Component getListCellRendererComponent(JList list, Object value,
                                                      int index,
                                                      boolean isSelected,
                                                      boolean cellHasFocus)
        {
          super.getListCellRendererComponent(list,
                                             value,
                                             index,
                                             isSelected,
                                             cellHasFocus);
          // extract from MyModelElement propre
          _currentModelElement = (MyModelElement)value;
          String text = _currentModelElement.getText();

          setText(text);

          Context context = _currentModelElement.getContext();
          Node node = context.getNode();
          // The icon comes from the file's node, next to the short or disambiguated label.
          setIcon(node.getIcon());

          return this;
        }

        public String getToolTipText()
        {
          String ret;
          if (_currentModelElement != null)
          {
            Context context = _currentModelElement.getContext();
            Node node = context.getNode();
            ret = node.getLongLabel();
          }
          else
            ret = super.getToolTipText();
          return ret;
        }


      }
    );
    // veut etre serviable sur la gestion des events clavier
    _lFiles.addKeyListener(this);

    // Wraps the list through ListKeyAdapter so the manager can drive list navigation from the keys
    // MyList forwards.
    _keyNavigationManager =
        new KeyNavigationManager(new KeyNavigationManager.ListKeyAdapter(_lFiles));

    EditorManagerImpl editorManager = EditorManagerImpl.getInstance();
    EditorsOptions editorsOptions = editorManager.getEditorsOptions();
    // The checkbox starts from the persisted editor option; actionPerformed writes any change back
    // to it.
    boolean recentFilesShowAll = editorsOptions.isRecentFilesShowAll();

    _showAll = new JCheckBox();
    _showAll.getModel().setSelected(recentFilesShowAll);
    _showAll.addActionListener(this);
    ResourceUtils.resButton(_showAll,
                            DialogsArb.getString(16));

    // initialise les donnes du MODEL principal de la liste
    fillEditors();

    ResourceUtils.resLabel(lblWindows,
                           _lFiles,
                           DialogsArb.getString(15));

    // quand l'utilisateur a double-clicke sur un element de la liste
    _lFiles.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          int index = _lFiles.locationToIndex(e.getPoint());
          Rectangle r = _lFiles.getCellBounds(index, index);
          // locationToIndex returns the nearest cell even for a click on empty space, so the
          // bounds check is needed: with 3 items, a click below the last one gives index 2, but
          // its bounds do not contain the point and nothing happens. r is null when the index is
          // -1, as in an empty list.
          boolean clickOnAnItem = r != null ? r.contains(e.getPoint()) : false;
          if (e.getClickCount() == 2 && clickOnAnItem)
          {
            getContainer().dismiss();
          }
        }

      }
    );
    // Multiple-interval selection is what lets runDialog open several files at once.
    _lFiles.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

    //------------------------------ GridBagLayout ----------------------------

    GridBagConstraints gbc = new GridBagConstraints();

    // ok pour ---- le texte ---- du label
    gbc.insets = new Insets(3, 3, 0, 0);
    // placement
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.anchor = GridBagConstraints.NORTHWEST;
    // finalement l'envoi
    add(lblWindows, gbc);

    // suivant le label
    // le ListPanel mange tout l'espace inoccupe
    gbc.anchor = GridBagConstraints.CENTER;
    // placement
    gbc.gridx = 0;
    gbc.gridy = 1;
    // l'espace horizontal compte autant que le vertical
    gbc.weightx = 1d;
    gbc.weighty = 1d;

    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.BOTH;

    add(new JScrollPane(_lFiles), gbc);

    // suivant le ListPanel
    // ne peut pas se vanter de flexibilite d'allongement
    // placement
    gbc.gridx = 0;
    gbc.gridy = 2;
    // ne pretend pas etre un vecteur capable de s'autoetendre
    gbc.weightx = 0d;
    gbc.weighty = 0d;

    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.fill = GridBagConstraints.BOTH;

    add(_showAll, gbc);

    // At this point _container is still null, so this has no effect until setContainer calls it
    // again.
    whenSelectionChanges();
  }

  // initialise les donnes du MODEL principal de la liste
  private void fillEditors()
  {
    // The checkbox state picks the filter; validity filtering always comes first, so
    // filterExplicits and getDuplicates only see entries with a context, node and labels.
    ButtonModel model = _showAll.getModel();
    boolean showAll = model.isSelected();
    RecentFile[] recentFiles = getValidRecentFiles(_recentFiles);

    RecentFile[] shownFiles;
    if (showAll) // voir tout
    {
      shownFiles = recentFiles;
    }
    else // ne voir que ceux explicitement nomme
    {
      shownFiles = filterExplicits(recentFiles);
    }

    // Must run before elements are added, because getText, called while rendering, reads
    // _duplicates.
    _duplicates = getDuplicates(shownFiles);

    DefaultListModel lm = (DefaultListModel)_lFiles.getModel();
    ListSelectionModel lsm = _lFiles.getSelectionModel();
    // The old selection is captured before clear. Because MyModelElement equality delegates to
    // RecentFile, the new wrappers match it. For example, if file A was selected and show-all is
    // turned off, A stays selected at its new index as long as it is explicit.
    List oldSel = Arrays.asList(_lFiles.getSelectedValues());
    lm.clear();
    int n = shownFiles.length;
    lm.ensureCapacity(n); // prendre de la place en memoire
    for (int i = 0; i < n; i++)
    {
      RecentFile recentFile = shownFiles[i];
      MyModelElement myModelElement = new MyModelElement(recentFile);
      lm.addElement(myModelElement);
      if (oldSel.contains(myModelElement))
        lsm.addSelectionInterval(i, i);
    }
  }

  // ne garde que les fichiers locaux existants avec contexte, noeud et libelles
  private static RecentFile[] getValidRecentFiles(RecentFile[] recentFiles)
  {
    // Keeps the input order. Entries that are null, non-local, or have no context, node, short
    // label or long label are logged through Assert.println and dropped.
    List list = new ArrayList(recentFiles.length);
    for (int i = 0; i < recentFiles.length; i++)
    {
      RecentFile recentFile = recentFiles[i];
      if (recentFile == null)
        Assert.println("recentFile[" + i + "] is null");
      else if (!URLFileSystem.isLocal(recentFile.getNodeURL()))
        Assert.println("recentFile[" + i +
                       "] skipped, non-local url (" + recentFile.getNodeURL() +
                       ")");
      else
      {
        Context context = recentFile.getContext();
        if (context == null)
          Assert.println("null context for " + recentFile.getNodeURL());
        else
        {
          Node node = context.getNode();
          if (node == null)
            Assert.println("null node for " + recentFile.getNodeURL());
          else
          {
            URL url = node.getURL();
            // Files that no longer exist are dropped without a log line.
            if (URLFileSystem.exists(url))
            {
              String shortLabel = node.getShortLabel();
              if (shortLabel == null)
                Assert.println("null shortlabel for " + recentFile.getNodeURL());
              else
              {
                String longLabel = node.getLongLabel();
                if (longLabel == null)
                  Assert.println("null loglabel for " + recentFile.getNodeURL());
                else
                  list.add(recentFile);
              }
            }
          }
        }
      }
    }
    RecentFile[] ret = new RecentFile[list.size()];
    ret = (RecentFile[])list.toArray(ret);
    return ret;
  }

  // n'affiche que les fichiers explicitement nomme
  private static RecentFile[] filterExplicits(RecentFile[] recentFiles)
  {
    // Relies on every entry being non-null, which getValidRecentFiles guarantees, and preserves
    // order.
    ArrayList list = new ArrayList(recentFiles.length);
    for (int i = 0; i < recentFiles.length; i++)
    {
      RecentFile recentFile = recentFiles[i];
      if (recentFile.isExplicit())
        list.add(recentFile);
    }
    RecentFile[] ret = new RecentFile[list.size()];
    ret = (RecentFile[])list.toArray(ret);
    return ret;
  }

  // liste les duplicatas
  private static Set getDuplicates(RecentFile[] recentFiles)
  {
    // Compares every pair of short labels, so the cost is quadratic in the number of shown files.
    int n = recentFiles.length;
    String[] shortLabels = new String[n];
    for (int i = 0; i < n; i++)
    {
      Context context = recentFiles[i].getContext();
      Node node = context.getNode();
      shortLabels[i] = node.getShortLabel();
    }

    List duplicateList = new ArrayList();
    // Both members of every equal pair are collected. With labels [a, b, a, a], i=0 adds indices
    // 2, 3 and 0, and i=2 adds 3 and 2; the HashSet reduces this to entries 0, 2 and 3. Membership
    // relies on RecentFile equals and hashCode.
    for (int i = 0; i < n; i++)
    {
      boolean bDup = false;
      for (int j = i + 1; j < n; j++) // inclus pas celui si
      {
        if (shortLabels[i].equals(shortLabels[j])) // ses voisins suivants
        {
          duplicateList.add(recentFiles[j]);
          bDup = true;
        }
      }
      if (bDup)
        duplicateList.add(recentFiles[i]);
    }
    return new HashSet(duplicateList);
  }

  /**
   * Dialog whose private dismiss is reachable from the enclosing class, so the Enter and
   * double-click handlers can close it.
   */
  private static final class DismissableJEWTDialog extends JEWTDialog
  {
    public DismissableJEWTDialog(Frame owner)
    {
      // Title comes from the dialogs resource bundle.
      super(owner, DialogsArb.getString(14), 7);
    }

    private void dismiss()
    {
      dismissDialog(false);
    }

  }

  // handler fait par le gestionary
  public void actionPerformed(ActionEvent e)
  {
    // Stores the new checkbox state in the editor options first, then rebuilds the list with the
    // matching filter.
    EditorManagerImpl eMgr = EditorManagerImpl.getInstance();
    EditorsOptions editorsOptions = eMgr.getEditorsOptions();
    ButtonModel model = _showAll.getModel();
    boolean showAll = model.isSelected();
    editorsOptions.setRecentFilesShowAll(showAll);

    // reinitialise le MODEL principal de la liste en fonction de la checkboxe
    fillEditors();
  }

  // handler fait par le gestionary
  public void valueChanged(ListSelectionEvent e)
  {
    whenSelectionChanges();
  }

  // active le bouton OK seulement si une selection existe
  private void whenSelectionChanges()
  {
    // The container is null during construction, so the call made from jbInit is skipped.
    DismissableJEWTDialog container = getContainer();
    if (container != null)
    {
      ListSelectionModel selectionModel = _lFiles.getSelectionModel();
      boolean selectionEmpty = selectionModel.isSelectionEmpty();
      // With no files selected, OK is disabled, so runDialog can only return true with at least
      // one selection to open.
      container.setOKButtonEnabled(!selectionEmpty);
    }
  }

  // handler fait par le gestionary
  public void keyPressed(KeyEvent e)
  {
    // Enter is handled in MyList.processKeyEvent, once the navigation manager has seen the key.
  }

  public void keyReleased(KeyEvent e) {}
  public void keyTyped(KeyEvent e) {}

  /**
   * Unfiltered input, kept so every refill can apply the current filters again.
   */
  private RecentFile[] _recentFiles;
  /**
   * Rebuilt on each fillEditors call and read by MyModelElement.getText.
   */
  private Set _duplicates;
  private JList _lFiles;
  private JCheckBox _showAll;
  private DismissableJEWTDialog _container;
  private KeyNavigationManager _keyNavigationManager;

  /**
   * List element wrapping a RecentFile; equals and hashCode delegate to it so selections survive a
   * refill.
   */
  private final class MyModelElement
  {
    public MyModelElement(RecentFile recentFile)
    {
      super();
      _recentFile = recentFile;
    }

    public boolean equals(Object obj)
    {
      if (!(obj instanceof MyModelElement))
        return false;
      MyModelElement other = (MyModelElement)obj;
      return _recentFile.equals(other._recentFile);
    }

    public int hashCode()
    {
      return _recentFile.hashCode();
    }

    /**
     * Gives the displayed text, which is also what JList's type-ahead prefix matching reads.
     */
    public String toString()
    {
      return getText();
    }

    public Context getContext()
    {
      return _recentFile.getContext();
    }

    String getText()
    {
      Context context = getContext();
      Node node = context.getNode();
      String text = node.getShortLabel();
      // A clashing short label gets the long label appended in parentheses, giving text such as
      // "a.java (long label)".
      if (LastUsedFiles.this._duplicates.contains(_recentFile))
        text += " (" + node.getLongLabel() + ")";
      return text;
    }

    private RecentFile _recentFile;
  }

  private DismissableJEWTDialog getContainer()
  {
    return _container;
  }

  /**
   * Stores the dialog, then immediately applies the OK-button rule; the list starts with nothing
   * selected, so OK starts disabled.
   */
  private void setContainer(DismissableJEWTDialog container)
  {
    _container = container;
    whenSelectionChanges();
  }

}
