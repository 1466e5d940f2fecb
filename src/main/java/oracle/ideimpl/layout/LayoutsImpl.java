/*
 * Keeps one shared in-memory tree of window-layout settings under a "LayoutInfo" root, read lazily
 * from windowinglayout.xml in the IDE system directory on first access and written back by
 * saveAll. Named sections of that tree (known dockable factories, docking positions, visibility
 * layouts, client layout data) are each replaced as a whole: any existing child with that name is
 * removed, then the new node is appended. Visibility layouts are kept in a separate map while the
 * IDE runs. They are copied out of the tree when the file loads and serialized back into it just
 * before the tree is saved. Restoring factory settings writes an empty tree to disk, then has the
 * dock station rebuild its views while reset listeners are notified around each step.
 */
package oracle.ideimpl.layout;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.controls.WaitCursor;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.layout.LayoutResetEvent;
import oracle.ide.layout.LayoutResetListener;
import oracle.ide.layout.Layouts;
import oracle.ide.util.Assert;
import oracle.ide.util.DefaultStructuredPropertyAccess;
import oracle.ide.util.StructuredPropertyAccess;
import oracle.ide.view.View;
import oracle.ideimpl.docking.DockStationImpl;
import oracle.ideimpl.docking.VisibilityLayout;

import org.xml.sax.SAXException;

public class LayoutsImpl extends Layouts {

  /**
   * Resolved by getLayoutFile inside the "oracle.ide" system directory.
   */
  static final String LAYOUT_FILE_NAME = "windowinglayout.xml";
  private static final String LAYOUT_ROOT_TAG = "LayoutInfo";
  /**
   * Set once by createInstance; getInstance returns null until that has run.
   */
  private static LayoutsImpl INSTANCE;
  /**
   * Null until the first getLayoutInfo() call loads or creates it.
   */
  private DefaultStructuredPropertyAccess _layoutInfo;
  /**
   * Raw map from internal layout name (spaces replaced by '_') to VisibilityLayout. It is filled
   * by loadVisibility and getVisibilityLayout and written back by saveVisibility.
   */
  private HashMap _visibilityLayouts = new HashMap();

  private static final String KEY_KNOWN_DOCKABLE_FACTORIES = "knownDockableFactories";
  private static final String KEY_DOCKABLE_POSITIONS = "dockingPositions";
  private static final String KEY_VISIBILITY_LAYOUT = "visibilityLayouts";
  private static final String KEY_CLIENT_LAYOUT_DATA = "clientLayoutData";

  private LayoutsImpl() {}

  public static LayoutsImpl createInstance() {
    // Only one instance is expected; the assertion flags a second call.
    Assert.check(INSTANCE == null);
    INSTANCE = new LayoutsImpl();
    return getInstance();
  }

  public static LayoutsImpl getInstance() {
    return INSTANCE;
  }

  /**
   * Every access to the tree passes through here, so the file is read on first use rather than at
   * construction.
   */
  private DefaultStructuredPropertyAccess getLayoutInfo() {
    if (_layoutInfo == null) {
      loadLayoutInfo();
    }
    return _layoutInfo;
  }

  /**
   * Yields true only when the tree has children and the lookup for root finds at least one; an
   * empty tree returns false without the lookup.
   */
  public boolean hasLayoutInfo(String root) {
    boolean hasLayoutInfo = false;
    DefaultStructuredPropertyAccess layoutInfo = getLayoutInfo();

    if (layoutInfo.hasChildNodes()) {
      Iterator childNodes = layoutInfo.getChildNodes(root);
      hasLayoutInfo = childNodes.hasNext();
    }

    return hasLayoutInfo;
  }

  public StructuredPropertyAccess getLayoutInfo(String root) {
    return getLayoutInfo().getChildNode(root);
  }

  /**
   * The node's own name selects the section, so an earlier section with that name is removed
   * before the new one is appended, leaving a single entry per name.
   */
  public void setLayoutInfo(StructuredPropertyAccess root) {
    String rootName = root.getName();
    StructuredPropertyAccess oldInfo = getLayoutInfo(rootName);
    DefaultStructuredPropertyAccess layoutInfo = getLayoutInfo();
    if (oldInfo != null) {
      layoutInfo.removeChild(oldInfo);
    }
    layoutInfo.appendChild(root);
  }

  private void loadLayoutInfo() {
    File fileConfig = getLayoutFile();

    // If the file is missing, or parsing throws and the trace is printed, _layoutInfo stays null
    // and the fallback below supplies an empty root, so getLayoutInfo() never returns null.
    if (fileConfig.exists()) {
      try {
        _layoutInfo =
            DefaultStructuredPropertyAccess.loadFromXML(fileConfig);
        // Must come after _layoutInfo is assigned: loadVisibility reads through getLayoutInfo(),
        // which would otherwise call loadLayoutInfo again. When there is no file, no visibility
        // layouts are loaded.
        loadVisibility();
      }
      catch (SAXException e) {
        e.printStackTrace();
      }
      catch (IOException e) {
        e.printStackTrace();
      }
    }

    if (_layoutInfo == null) {
      _layoutInfo = new DefaultStructuredPropertyAccess(LAYOUT_ROOT_TAG);
    }
  }

  /**
   * The last active view, current editor and context are captured before anything is reset, so the
   * dock station can restore them afterwards. Listeners get beforeLayoutReset, then the reset with
   * its activation callbacks, then afterLayoutReset. The wait cursor is hidden in finally even if
   * a listener throws.
   */
  void restoreLayoutsToFactorySettings() {
    WaitCursor waitCursor = new WaitCursor(Ide.getMainWindow());
    waitCursor.show();
    try {
      LayoutResetEvent event =
        new LayoutResetEvent(getActiveLayout());
      List<LayoutResetListener> listeners = super.layoutResetListeners();
      View lastActiveView = Ide.getMainWindow().getLastActiveView();
      Context context = Ide.getMainWindow().getIdeMainWindowView().getContext();
      // The main window view's context is preferred; the last active view's context is used only
      // when that is null.
      if (context == null && lastActiveView != null) {
        context = lastActiveView.getContext();
      }
      Editor currentEditor = EditorManager.getEditorManager().getCurrentEditor();
      
      for (LayoutResetListener l : listeners)
        l.beforeLayoutReset(event);
      doResetLayouts(listeners, event, lastActiveView, 
                     currentEditor, context);
      for (LayoutResetListener l : listeners)
        l.afterLayoutReset(event);
    } finally {
      waitCursor.hide();
    }
  }

  private void doResetLayouts(List<LayoutResetListener> listeners, 
                              LayoutResetEvent event, 
                              View lastActiveView, Editor currentEditor,
                              Context context) {
    // The whole tree is discarded and the empty root is written to disk at once, so the file holds
    // no saved positions when the dock station reloads. The visibility map is left as is.
    _layoutInfo =
        new DefaultStructuredPropertyAccess(LAYOUT_ROOT_TAG);
    saveLayoutInfo(_layoutInfo);

    DockStationImpl dockStation = DockStationImpl.getInstance();
    dockStation.restoreViewsToFactorySettings();
    for (LayoutResetListener l : listeners)
      l.beforeLayoutActivation(event);
    // Listeners bracket only the loading of the current layout, after the views have been restored
    // to factory settings.
    dockStation.loadCurrentLayout(lastActiveView, currentEditor, context);
    for (LayoutResetListener l : listeners)
      l.afterLayoutActivation(event);
  }

  public void saveLayoutInfo() {
    saveLayoutInfo(getLayoutInfo());
  }

  private void saveLayoutInfo(DefaultStructuredPropertyAccess layoutInfo) {
    File fileConfig = getLayoutFile();
    try {
      DefaultStructuredPropertyAccess.saveToXML(layoutInfo, fileConfig);
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * The directory URL's path is used as a file-system path for the layout file.
   */
  private File getLayoutFile() {
    URL url =
        ExtensionRegistry.getOracleRegistry().getSystemDirectory("oracle.ide");
    File fileConfig = new File(url.getPath(), LAYOUT_FILE_NAME);
    return fileConfig;
  }

  @Override
  public void saveAll() {
    // Order matters: visibility layouts must be serialized into the tree before the tree is
    // written, or the file would hold the visibility data from before.
    super.saveAll();
    saveVisibility();
    saveLayoutInfo();
  }

  /**
   * Builds a fresh visibilityLayouts section from every map entry and swaps it in for the old one.
   */
  private void saveVisibility() {
    DefaultStructuredPropertyAccess visibilityNode =
      new DefaultStructuredPropertyAccess(KEY_VISIBILITY_LAYOUT);

    Set knownLayouts = _visibilityLayouts.keySet();
    Iterator knownLayoutsIterator = knownLayouts.iterator();
    while (knownLayoutsIterator.hasNext()) {
      String layoutName = (String)knownLayoutsIterator.next();
      VisibilityLayout visibilityLayout =
          (VisibilityLayout)_visibilityLayouts.get(layoutName);
      StructuredPropertyAccess layout = visibilityLayout.save();
      visibilityNode.appendChild(layout);
    }

    DefaultStructuredPropertyAccess layoutInfo = getLayoutInfo();

    StructuredPropertyAccess oldVisibilityNode =
        layoutInfo.getChildNode(KEY_VISIBILITY_LAYOUT);
    if (oldVisibilityNode != null) {
      layoutInfo.removeChild(oldVisibilityNode);
    }
    getLayoutInfo().appendChild(visibilityNode);
  }

  private void loadVisibility() {
    StructuredPropertyAccess root = getLayoutInfo(KEY_VISIBILITY_LAYOUT);

    if (root != null) {
      // Each child becomes one map entry keyed by its node name; a later child with the same name
      // overwrites an earlier one.
      Iterator childNodes = root.getChildNodes();
      while (childNodes.hasNext()) {
        StructuredPropertyAccess child =
          (StructuredPropertyAccess)childNodes.next();
        VisibilityLayout visibilityLayout = VisibilityLayout.load(child);

        // the layout is registered under its node name
        String layoutName = child.getName();
        _visibilityLayouts.put(layoutName, visibilityLayout);
      }
    }
  }

  public boolean hasDockableFactoryNode() {
    return hasLayoutInfo(KEY_KNOWN_DOCKABLE_FACTORIES);
  }

  /**
   * Returns the names of the section's children, or an empty array when the section is absent.
   */
  public String[] getKnownDockableFactories() {
    ArrayList ret = new ArrayList();
    StructuredPropertyAccess knownFactories =
        getLayoutInfo(KEY_KNOWN_DOCKABLE_FACTORIES);

    if (knownFactories != null) {
      Iterator childNodes = knownFactories.getChildNodes();
      while (childNodes.hasNext()) {
        StructuredPropertyAccess knownFactory =
          (StructuredPropertyAccess)childNodes.next();
        String factoryName = knownFactory.getName();
        ret.add(factoryName);
      }
    }

    return (String[])ret.toArray(new String[ret.size()]);
  }

  public void setKnownDockableFactories(String[] factoryNames) {
    DefaultStructuredPropertyAccess newNode =
      new DefaultStructuredPropertyAccess(KEY_KNOWN_DOCKABLE_FACTORIES);

    // Each factory name becomes an empty child node named after it; an empty array still produces
    // an empty section.
    for (int i = 0; i < factoryNames.length; i++) {
      String factoryName = factoryNames[i];
      DefaultStructuredPropertyAccess factoryNode =
        new DefaultStructuredPropertyAccess(factoryName);
      newNode.appendChild(factoryNode);
    }

    StructuredPropertyAccess oldNode =
      getLayoutInfo(KEY_KNOWN_DOCKABLE_FACTORIES);
    if (oldNode != null) {
      getLayoutInfo().removeChild(oldNode);
    }

    getLayoutInfo().appendChild(newNode);
  }

  public StructuredPropertyAccess getDockablePositions() {
    StructuredPropertyAccess dockablePositions = null;
    dockablePositions = getLayoutInfo(KEY_DOCKABLE_POSITIONS);
    return dockablePositions;
  }

  public void setDockablePositions(StructuredPropertyAccess positions) {
    StructuredPropertyAccess oldNode = getDockablePositions();
    if (oldNode != null) {
      getLayoutInfo().removeChild(oldNode);
    }
    // The caller's node is renamed and attached directly, so later lookups by dockingPositions
    // find it.
    positions.setName(KEY_DOCKABLE_POSITIONS);
    getLayoutInfo().appendChild(positions);
  }

  public VisibilityLayout getVisibilityLayout(String displayName) {
    // the internal name is the display name with spaces replaced by '_'
    String internalName = displayName.replace(' ', '_');
    VisibilityLayout visibilityLayout =
        (VisibilityLayout)_visibilityLayouts.get(internalName);
    // The layout is created and registered on first request, so repeat calls return the same
    // object, and it is saved by saveVisibility.
    if (visibilityLayout == null) {
      visibilityLayout = new VisibilityLayout(internalName, displayName);
      _visibilityLayouts.put(internalName, visibilityLayout);
    }

    return visibilityLayout;
  }

  public StructuredPropertyAccess getClientLayoutData() {
    StructuredPropertyAccess pa = getLayoutInfo(KEY_CLIENT_LAYOUT_DATA);

    // Unlike findClientLayoutData, which can return null, this attaches an empty section when
    // there is none.
    if (pa == null) {
      pa = new DefaultStructuredPropertyAccess(KEY_CLIENT_LAYOUT_DATA);
      getLayoutInfo().appendChild(pa);
    }

    return pa;
  }

  public StructuredPropertyAccess findClientLayoutData() {
    return getLayoutInfo(KEY_CLIENT_LAYOUT_DATA);
  }

  public void setClientLayoutData(StructuredPropertyAccess clientData) {
    StructuredPropertyAccess oldNode = findClientLayoutData();
    if (oldNode != null) {
      getLayoutInfo().removeChild(oldNode);
    }
    // Renamed before appending, in the same way as setDockablePositions.
    clientData.setName(KEY_CLIENT_LAYOUT_DATA);
    getLayoutInfo().appendChild(clientData);
  }
}
