package oracle.ideimpl.controls;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JLayeredPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import oracle.ide.controls.ScrollableTabBar;
import oracle.ide.controls.customtab.CustomTab;
import oracle.ide.controls.customtab.CustomTabPage;
import oracle.ide.controls.customtab.DefaultCustomTabPage;
import oracle.ide.util.Assert;
import oracle.ide.util.GraphicsUtils;

public final class SwitchablePanel extends JLayeredPane
                                   implements ListSelectionListener {

  private ScrollableTabBar _tabBar;
  private HashMap _map = new HashMap();
  private boolean _removingAllPages;

  public SwitchablePanel() {
    _tabBar = new ScrollableTabBar();
    // doLayout puts the tab bar above the pages only for position 1, so this value puts it below
    // them.
    _tabBar.getTabs().setPosition(3);

    // Listen to tab selections so we can switch panels.
    _tabBar.getTabs().addSelectionListener(this);

    // Make the tab strip compressible.
    _tabBar.getTabs().setCompressible(true);

    // Always use a DefaultListModel; getModel() relies on it.
    _tabBar.getTabs().setModel(new DefaultListModel());

    // The tab bar sits one layer below the page layer, so getComponentsInLayer(DEFAULT_LAYER) in
    // doLayout and moveToFront returns only page components, never the tab bar.
    add(_tabBar, JLayeredPane.DEFAULT_LAYER.intValue() - 1, -1);
  }

  public void displayDropdownMenu(){

    this._tabBar.showDropDownMenu();

  }

  /**Ensures that the selected tab is visible
   */
  public void ensureTabVisible(){

    this._tabBar.ensureSelectedTabVisible();

  }

  /**
   * Layout this container. The tab bar is placed above the page
   * area when the tab position is 1, otherwise below it.
   */
  public void doLayout() {
    Insets insets = getInsets();
    int paneWidth = getWidth()-(insets.left+insets.right);
    int paneHeight = getHeight()-(insets.top+insets.bottom);

    Dimension psTabBar = _tabBar.getPreferredSize();
    // Clamp the bar to the available height so the page height never goes negative; with a
    // 20-pixel pane and a 25-pixel bar, the bar gets 20 and the pages 0.
    int psTabBarHeight = Math.min(psTabBar.height, paneHeight);
    Rectangle rectTabBar, rectComponent;

      if(getCustomTab().getPosition() == 1){
        rectTabBar = new Rectangle(insets.left, insets.top
                                  ,paneWidth, psTabBarHeight);
        rectComponent = new Rectangle(insets.left, insets.top+psTabBarHeight
                                     ,paneWidth, paneHeight-psTabBarHeight);
      }else{
        rectComponent = new Rectangle(insets.left, insets.top
                                     ,paneWidth, paneHeight-psTabBarHeight);
        rectTabBar = new Rectangle(insets.left, insets.top+rectComponent.height
                                  ,paneWidth, psTabBarHeight);
      }

    _tabBar.setBounds(rectTabBar);

    // Give every component in the page layer the same bounds.
    Component comps[] = getComponentsInLayer(JLayeredPane.DEFAULT_LAYER);
    for (int i = 0; i < comps.length; i++) {
      Component comp = comps[i];
      comp.setBounds(rectComponent);
    }

  }


  /**
   * Add page and handle index
   */
  public void addPage(CustomTabPage page, Component component) {
    // A page already present is ignored, and its component is not added again.
    if(!_map.containsKey(page)) {
      // Add to hash table.
      _map.put(page, component);

      // Add the page to the model.
      getModel().addElement(page);

      // Add this component to "Our layer"
      add(component, JLayeredPane.DEFAULT_LAYER, -1);

      if (component instanceof Container) {
        ((Container)component).setFocusCycleRoot(true);
      }
    }
  }

  /**
   * Add page at specified index 
   */
  public void addPage(CustomTabPage page, Component component, int index) {
    addPage(page, component);
    // fix the newly added page's index
    getModel().removeElement(page);
    getModel().add(index, page);
  }

  public DefaultListModel getModel() {
    return (DefaultListModel)_tabBar.getTabs().getModel();
  }

  public void addPage(String name, Icon icon, Component gui, String tooltip, Object data) {
    CustomTabPage tabPage = null;
    tabPage = new DefaultCustomTabPage(icon, name, data); 
    ((DefaultCustomTabPage)tabPage).setTooltip(tooltip);
    addPage(tabPage, gui);
    if (gui.getAccessibleContext() != null)
      gui.getAccessibleContext().setAccessibleName(name);
  }

  /**
   * Removes page from pane. The component itself is removed later
   * on the event dispatch thread.
   */
  public void removePage(CustomTabPage page) {
    Component comp = (Component)_map.get(page);
    boolean hadFocus = false;
    if (comp != null) {
      final Component cf = GraphicsUtils.getFocusedChildComponent(comp);
      if (cf != null) {
        hadFocus = true;
      }

      // Move the component to the back now so another page takes the front position at once; the
      // component stays a child, and keeps getting page bounds, until the deferred remove runs.
      moveToBack(comp);
      final Component c = comp;
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          remove(c);
        }
      });

      // The page leaves the model before its map entry is dropped, so the component is still found
      // by the page while the model changes.
      getModel().removeElement(page);
      _map.remove(page);


      // If pages remain and we are not removing all of them, show
      // the component of the selected page.
      if ((getModel().getSize() > 0) && !_removingAllPages) {
        // -1 means no tab is selected, and then no component is made visible.
        int selPage = getCustomTab().getSelectedPage();
        Component newComp = null;
        if(selPage!=-1) {
          CustomTabPage tabPage = getCustomTab().getPage(selPage);
          newComp = getComponentForPage(tabPage);
          newComp.setVisible(true);
        }

        // Only move focus to the new component if the removed one
        // had focus.
        if (hadFocus && newComp != null) {
          GraphicsUtils.focusComponentOrChild(newComp, true);
        }
      }
    }
  }
    
  /**
   * Removes all pages.
   */
  public void removeAllPages() {
    // Suppresses re-showing and refocusing a remaining page after each single removal.
    _removingAllPages = true;
    int numElem = _map.size();
    // Snapshot the keys first, because removePage removes entries from _map while this loop runs.
    CustomTabPage pageArr[] =
      (CustomTabPage[])_map.keySet().toArray(new CustomTabPage[numElem]);
    for(int i = 0; i < pageArr.length; i++)
      removePage(pageArr[i]);
    _removingAllPages = false;
  }

  /**
   * Removes the page mapping of the specified component.
   */
  public void removeComponent(Component comp) {
    // Matches by identity and drops only the first mapping; the tab model and the child component
    // are left as they are.
    Iterator iterator = _map.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry mapEntry = (Map.Entry)iterator.next();
      if (mapEntry.getValue() == comp) {
        iterator.remove();
        return;
      }
    }
  }

  /**
   * Get page count
   */
  public int getPageCount() {
    return _map.size();
  }

  /**
   * Retrieve the component associated with a tab.
   */
  public Component getComponentForPage(CustomTabPage page) {
    return (Component)_map.get(page);
  }
  
  /**
   * Retrive the tab associated with a component.
   */
  public DefaultCustomTabPage getTabPageForComponent(Component comp) {
    Iterator iterator = _map.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry mapEntry = (Map.Entry)iterator.next();
      // Only DefaultCustomTabPage keys match; other page types give null.
      if ((mapEntry.getValue() == comp) &&
          (mapEntry.getKey() instanceof DefaultCustomTabPage))
        return (DefaultCustomTabPage)mapEntry.getKey();
    }
    return null;
  }

  /**
   * Get CustomTab bean associated with this container
   */
  public CustomTab getCustomTab() {
    return _tabBar.getTabs();
  }

  /**
   * Get the ScrollableTabBar children
   */
  public ScrollableTabBar getTabBar() {
    return _tabBar;
  }

  /**
   * Brings the component to the front of the page layer, hides the
   * previously front component and optionally gives it focus.
   */
  public void moveToFront(Component comp, boolean takeFocus) {
    // Position 0 is the front of the page layer, so a component already in front is neither moved
    // nor re-shown.
    if(getPosition(comp) != 0) {
      Component comps[] = super.getComponentsInLayer(JLayeredPane.DEFAULT_LAYER);
      // Take the current front component before moving, so it can be hidden afterwards.
      Component oldComp = comps[0];
      super.moveToFront(comp);
      oldComp.setVisible(false);
      comp.setVisible(true);
      validate();
      _tabBar.ensureSelectedTabVisible();
    }
    if (takeFocus) {
      Component focusComp = GraphicsUtils.focusComponentOrChild(comp, true);
      if (focusComp != null) {
        if (focusComp.getAccessibleContext() != null) {
          focusComp.getAccessibleContext().setAccessibleName(comp.getAccessibleContext().getAccessibleName());
        }
      }
    }
  }

  public void moveToFront(CustomTabPage page, boolean takeFocus) {
    Component comp = getComponentForPage(page);
    if(comp != null)
      moveToFront(comp, takeFocus);
    else
      Assert.println("SwitchablePanel: cannot find component for page " + page);
  }

  /**
   * Returns the child at the given index, with the tab bar swapped
   * to the last position so that it never takes a page's index.
   */
  public Component getComponent(int index) {
    Component comps[] = getComponents();
    if(index < 0 || index >= comps.length)
      throw new ArrayIndexOutOfBoundsException("No such child: "+index);
    for(int i = 0; i < comps.length; i++) {
      if(comps[i] == _tabBar) {
        // Swap the tab bar with the last child; for children [pageA, bar, pageB], index 1 gives
        // pageB and index 2 gives the bar.
        if(i < comps.length-1) {
          // Bring the last one to here
          Component c = comps[comps.length-1];
          comps[i] = c;
          comps[comps.length-1] = _tabBar;
        }
        break;
      }
    }

    return comps[index];
  }

  public void valueChanged(ListSelectionEvent e) {
    // Ignores events with a first index of -1.
    if(e.getFirstIndex() == -1)
      return;
    CustomTabPage selectedPage = getCustomTab().getPage(e.getFirstIndex());
    Component comp = getComponentForPage(selectedPage);
    if(comp != null && getPosition(comp) != 0) {
      // Focus follows the new page only if something inside this panel already had focus.
      boolean panelContainsFocus =
        GraphicsUtils.isAncestorOfFocusedComponent(this);
      moveToFront(comp, panelContainsFocus);
    }
  }
}
