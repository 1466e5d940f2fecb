package oracle.ide.controls;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Polygon;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToggleButton;
import javax.swing.MenuElement;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.util.Assert;
import oracle.javatools.controls.PropertyChangeAdapter;
import oracle.javatools.util.ModelUtil;

/**
 * This class is a simple derivation of BaseToggleToolButton.  It adds a
 * default action and a popup menu.  It can have a popup menu but no default
 * action, or vice versa.
 *
 */
public class MenuToolButton extends BaseToggleToolButton 
                           implements ToolbarGroup
{
    /**
     * One shared listener serves every button and finds the button through each popup's invoker.
     */
    protected static final PopupMenuListener POPUP_MENU_LISTENER = new ButtonPopupMenuListener();
    
    protected static final Icon POPUP_ICON = new PopupIndicator();
    /**
     * The indicator polygon is 4 wide, so 2 + 4 + 2 = 8, which is raised to the 9-pixel minimum.
     * This is the width reserved for the indicator.
     */
    protected static final int  POPUP_WIDTH = Math.max(2 + POPUP_ICON.getIconWidth() + 2, 9);
    
    // The Actions which can appear in the popup menu
    protected ToggleAction   _visibleActions;
    /**
     * The radio actions given at construction; never null once the constructor has run.
     */
    protected ToggleAction[] _actions;
    // The set of hidden menu items (actions marked as hidden)
    protected List<JMenuItem> _hiddenItems;
    // The popup menu on the button
    protected JPopupMenu _popup;
    
    
    private boolean paintPopUpIndicator = true;
    
    /**
     * Controls both the extra preferred width and the painting of the indicator.
     */
    public void setPaintPopUpIndicator(boolean paintPopUpIndicator)
    {
        this.paintPopUpIndicator = paintPopUpIndicator;
    }
    
    
    /**
     * Create a new MenuToolButton
     *
     * @param actions ToggleActions with the radio state set to true.
     */
    public MenuToolButton(ToggleAction[] actions)
    {
        // The first element becomes the default action, so the array must be non-null and
        // non-empty.
        this(actions, actions[0]);
    }
    
    
    /**
     * Create a new MenuToolButton with no popup menu actions.  The
     * MenuToolButton can be set up using the addPopupItem(ToggleAction)
     * method.
     *
     */
    public MenuToolButton(ToggleAction buttonAction) 
    {
        this(new ToggleAction[0], buttonAction);
    }

    
    /**
     * Create a new MenuToolButton
     *
     * @param radioActions The set of radio actions initially in the popup menu
     * @param defaultAction The action that makes the default button state
     */
    public MenuToolButton(ToggleAction[] radioActions, 
                          ToggleAction   defaultAction) 
    {
        super(defaultAction);

        // We will ensure the array of _actions is always non-null
        if (radioActions == null)
        {
            radioActions = new ToggleAction[0];
        }
        
        // Ensure the button layout is _not_ "centered"
        this.setHorizontalAlignment(SwingConstants.LEFT);
        
        // Let this button get button focus
        this.setFocusable(true);
        
        // Initialize the popupMenu here
        createPopupMenu();

        _actions        = radioActions;
        _visibleActions = defaultAction;
        
        // Groups the radio items so selecting one menu item deselects the others.
        ButtonGroup buttonGroup = new ButtonGroup();
        for (int i=0; i<radioActions.length; i++)
        {
            ToggleAction action = radioActions[i];
            // Every element must be a radio action; a null element fails here.
            Assert.check(action.isRadio());
            
            // An action already present returns its existing item, which is still added to the
            // group.
            JMenuItem item = addPopupItem(action);
            buttonGroup.add(item);
            
            // If several actions start selected, the last one becomes the button action.
            if (action.getState())
            {
                this.setAction(action);
            }
            
            // Keeps the button following the radio selection. When this action's state turns true,
            // the button takes over the item's action.
            PropertyChangeListener itemPropertyChangeListener =
                createMenuItemActionPropertyChangeListener(item, action);
            action.addPropertyChangeListener(itemPropertyChangeListener);              
        }

        // Add listener to the item
        addItemListener(createButtonItemListener());
        
        // Add listeners for keys
        addKeyListener(createButtonKeyListener());
    }
    
    /**
     * Return the popup menu for this MenuToolButton.  Always returns non-null
     *
     * @return JPopupMenu
     */
    public JPopupMenu getPopupMenu()
    {
        // Created lazily, so callers never receive null.
        if (_popup == null)
        {
            return createPopupMenu();            
        }
        return _popup;
    }
    
    
    /**
     * Add a popup menu listener to this MenuToolButton
     *
     * @see JPopupMenu#addPopupMenuListener
     */
    public void addPopupMenuListener(PopupMenuListener l)
    {
        getPopupMenu().addPopupMenuListener(l);
    }
    
    
    /**
     * Remove a popup menu listener from this MenuToolButton
     *
     * @see JPopupMenu#removePopupMenuListener
     */
    public void removePopupMenuListener(PopupMenuListener l)
    {
        getPopupMenu().removePopupMenuListener(l);
    }
    
    /**
     * Add a menu item for the action unless one already exists.  Actions
     * marked as hidden are kept out of the visible popup menu.
     */
    public JMenuItem addPopupItem(ToggleAction action)
    {
        if (_popup == null)
        {
            createPopupMenu();
        }
        // No duplicates are created. An action already in the popup or in the hidden list returns
        // its current item.
        JMenuItem item = findPopupItem(action);
        
        if (item == null)
        {
            item = Ide.getMenubar().createMenuItem(action);
            
            // Only Boolean.TRUE under "Hidden" hides the item. A hidden item can still be found
            // and removed, but is never shown or refreshed when the popup opens.
            Object hidden = action != null ? action.getValue("Hidden") : null;
            if (Boolean.TRUE.equals(hidden))
            {
                if (_hiddenItems == null)
                {
                    _hiddenItems = new ArrayList<JMenuItem>(1);
                }
                _hiddenItems.add(item);
            } 
            else
            {
                _popup.add(item);
            }
        }
        
        return item;
    }
    
    
    //---------------------------------------------------------------
    // The add methods below insert components into the popup menu
    //---------------------------------------------------------------
    

    public Component add(Component c)
    {
        // Components added to the button go into its popup menu, not into the button itself. The
        // same holds for every add overload below.
        return getPopupMenu().add(c);
    }
    
    
    public void add(Component c, Object constraint)
    {
        getPopupMenu().add(c, constraint);
    }
    
    
    public void add(Component c, Object constraint, int index)
    {
        getPopupMenu().add(c, constraint, index);
    }
    
    
    public Component add(Component c, int index)
    {
        return getPopupMenu().add(c, index);
    }
    
    
    public Component add(String name, Component c)
    {
        return getPopupMenu().add(name, c);
    }
    
    
    //---------------------------------------------------------------
    

    public void removePopupItem(ToggleAction action)
    {
        // Hidden items are removed from their list and all others from the popup. Unknown actions
        // are ignored.
        JMenuItem item = findPopupItem(action);
        
        if (item != null)
        {
            if (_hiddenItems != null && _hiddenItems.contains(item))
            {
                _hiddenItems.remove(item);
            } 
            else
            {
                _popup.remove(item);
            }
        }
    }
    
    /**
     * Remove all the actions menu items associated with this MenuToolButton
     */
    public void removeAllPopupItems()
    {
        // Also removes any components placed in the popup through the add methods. The popup must
        // already exist, which the constructors ensure.
        if (_hiddenItems != null)
        {
            _hiddenItems.clear();
        }
        _popup.removeAll();
    }
    
    /**
     * Find the menu item associated with this MenuToolButton for the specified action
     */
    public JMenuItem findPopupItem(ToggleAction action)
    {
        // Look for visible menu items
        if (_popup != null)
        {
            // Only components that are MenuElements are searched, so other components added to the
            // popup never match.
            MenuElement elems[] = _popup.getSubElements();
            
            for (int i=0; i<elems.length; i++)
            {
                Component c = elems[i].getComponent();        
                
                if (c instanceof JMenuItem)
                {
                    JMenuItem item = (JMenuItem)c;
                    Action hiddenAction = item.getAction();
                    
                    // Matching uses Action.equals. The first visible match wins before any hidden
                    // item is tried.
                    if (hiddenAction != null && (hiddenAction.equals(action)))
                    {
                        return item;
                    }
                }
            }
        }
        // if we don't find visible menu items then look for hidden ones.
        if (_hiddenItems != null)
        {
            // Hidden items are searched from the most recently added backwards.
            for (int i=_hiddenItems.size() - 1; i>=0; i--)
            {
                Object obj = _hiddenItems.get(i);
                if (obj instanceof JMenuItem) 
                {
                    JMenuItem item = (JMenuItem)obj;
                    Action hiddenAction = item.getAction();
                    if (hiddenAction != null && hiddenAction.equals(action)) 
                    {
                        return item;
                    }
                }
            }
        }
        return null;
    }
    
    
    /**
     * Override BaseToggleToolButton.getActions to return only the
     * visible action of this MenuToolButton
     */
    public Action[] getActions()
    {
        // Returns the default action given at construction; it does not follow later setAction
        // calls.
        return new Action[] { _visibleActions };
    }
            
    
    protected ButtonModel createModel()
    {
        return new MenuToolButtonModel();
    }
    
    
    /**
     * Widens by POPUP_WIDTH (9 pixels) only while the indicator is painted.
     */
    public Dimension getPreferredSize()
    {
        Dimension d = super.getPreferredSize();
        if (paintPopUpIndicator)
        {
        d.width += (POPUP_WIDTH);
        }
        return d;
    }
    
    
    public void setAction(Action action)
    {
        Action oldAction = getAction();
        // Returns early when the action is unchanged, so repeated state notifications from radio
        // actions do no work.
        if (ModelUtil.areEqual(action, oldAction))
            return;
            
        super.setAction(action);
        
        // Detach _all_ the actions from the popup menu items when the
        // button action is cleared
        if (action == null && _actions != null)
        {
            int vi;
            for (vi=0; vi<_actions.length; vi++)
            {
                // Once cleared, an item no longer carries its action, so findPopupItem cannot
                // locate it by that action again.
                JMenuItem menuItem = findPopupItem(_actions[vi]);
                if (menuItem != null)
                    menuItem.setAction(null);
            }
        }
    }
    
    
    protected void paintComponent(Graphics g) 
    {
        super.paintComponent(g);
        
        if (!paintPopUpIndicator) return;
        
        Insets insets = getInsets();
        int w = getWidth();
        int h = getHeight();
        // E.g. width 30 and left inset 2 give x = 28 - (9 + 4) / 2 = 22; with icon height 2,
        // height 22 gives y = (22 - 1 - 2) / 2 = 9.
        int x = (w - insets.left) - (POPUP_WIDTH + POPUP_ICON.getIconWidth())/2;
        int y = (h - 1 - POPUP_ICON.getIconHeight())/2;
        POPUP_ICON.paintIcon(this, g, x, y);
    }
    
    /**
     * Replaces any existing popup. Outside the constructor it is only reached when no popup
     * exists.
     */
    protected JPopupMenu createPopupMenu()
    {
        _popup = new JPopupMenu();
        _popup.addPopupMenuListener(POPUP_MENU_LISTENER);
        return _popup;
    }
    
    
    /**
     * Makes the button take over the action of a menu item once its
     * radio action becomes selected.  The button is only weakly referenced.
     */
    private static class InnerPropertyChangeAdaptor
        extends PropertyChangeAdapter
    {
        /**
         * Weak, because the action holds this listener and must not keep the button alive.
         */
        private final WeakReference<MenuToolButton> m_MenuToolButtonWeakRef;
        
        
        public InnerPropertyChangeAdaptor(MenuToolButton menuToolButton,
                                          AbstractButton adaptee,
                                          Action action)
        {
            super(adaptee, action);
            m_MenuToolButtonWeakRef = new WeakReference<MenuToolButton>(menuToolButton);
        }
        
        
        protected void stateChanged(PropertyChangeEvent e)
        {
            MenuToolButton menuToolButton = m_MenuToolButtonWeakRef.get();
            if (menuToolButton != null)
            {
                Boolean toggledState = (Boolean)e.getNewValue();
                // Only the change to selected moves the button; deselection is ignored. The new
                // value must be a non-null Boolean.
                if (toggledState)
                {
                    JMenuItem adaptee = (JMenuItem)getAdaptee();
                    menuToolButton.setAction(adaptee.getAction());
                }
            }
        }
    }
    
    
    protected PropertyChangeListener createMenuItemActionPropertyChangeListener(JMenuItem menuItem,
                                                                                Action action)
    {
        return new InnerPropertyChangeAdaptor(this, menuItem, action);
    }
    
    
    /**
     * Specialization of the MenuToolButtonModel required for ToggleActions
     * on MenuToolButtons.
     */
    protected static class MenuToolButtonModel
        extends JToggleButton.ToggleButtonModel
    {
        /**
         * Mirrors the inherited toggle behaviour: releasing while armed flips the selection.
         * Unlike the inherited method it fires no action event. A click therefore only changes the
         * selection, which ButtonItemListener turns into showing the popup.
         */
        public void setPressed(boolean b) 
        {
            if ((isPressed() == b) || (!isEnabled())) {
                return;
            }
            
            if (!b && isArmed()) {
                    setSelected(!isSelected());
                }
            if (b) {
                stateMask |= PRESSED;
            } else {
                stateMask &= ~PRESSED;
            }
            
            fireStateChanged();
        }
    }
    
    /**
     * Simple listener class for handling button states based on
     * the state of the popup.  
     */
    protected static class ButtonPopupMenuListener
        implements PopupMenuListener
    {
    
        /**
         * Disarms and deselects so the button drops its pressed look when the popup closes. The
         * popup's invoker must be an AbstractButton.
         */
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) 
        {
            AbstractButton b = getButton(e);
            b.getModel().setArmed(false);
            b.setSelected(false);
        }
    
    
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) 
        {
          final Container source = (Container)e.getSource();
          // Asks each IdeAction in the popup to update itself just before it is shown.
          updateActions(source);
        }
        
        private static void updateActions( final Container container )
        {
          final int size = container.getComponentCount();
          for ( int i=0; i<size; i++ )
          {
            final Component child = container.getComponent(i);
            // A JMenu is itself a JMenuItem, so only its own action is refreshed and its entries
            // are not visited. Other containers are searched recursively.
            if ( child instanceof JMenuItem )
            {
              final JMenuItem menuItem = (JMenuItem)child;
              final Action action = menuItem.getAction();
              if ( action instanceof IdeAction )
              {
                final IdeAction ideAction = (IdeAction)action;
                ideAction.updateAction();
              }
            }
            else
            {
                if ( child instanceof Container )
                {
                  final Container subMenu = (Container)child;
                  updateActions(subMenu);
                }
            }
          }
        }
        
        
        public void popupMenuCanceled(PopupMenuEvent e) 
        {
        }
        
        
        protected AbstractButton getButton(PopupMenuEvent e)
        {
            JPopupMenu m = (JPopupMenu)e.getSource();
            return (AbstractButton)m.getInvoker();
        }
    }
    
    
    protected ItemListener createButtonItemListener()
    {
        return new ButtonItemListener(this);
    }
    
    protected KeyListener createButtonKeyListener()
    {
        return new ButtonKeyListener(this);
    }
    
    /**
     * The KeyListener for a MenuToolButton.  When pressing the space bar
     * or enter the button looks like it is PRESSED, and it displays the popup menu
     */
    protected static class ButtonKeyListener
        implements KeyListener
    {
        private MenuToolButton button;
        
        
        public ButtonKeyListener(MenuToolButton button)
        {
            this.button = button;
        }
        
        
        public void keyTyped(KeyEvent e)
        {
        }
        
        
        public void keyPressed(KeyEvent e)
        {
            if (acceptsEvent(e))
            {
                
                // Space or Enter toggles the popup. A press shows it with the button pressed; a
                // press while it is shown hides it.
                if (!button.getPopupMenu().isVisible())
                {
                    button.getModel().setArmed(true);
                    button.getModel().setPressed(true);
                    MenuToolButtonUtils.showComponentPopupMenu(button,
                                                     button.getPopupMenu());
                } 
                else 
                {
                    button.getPopupMenu().setVisible(false);
                }
            }
        }
        
        
        public void keyReleased(KeyEvent e)
        {
            if (acceptsEvent(e)) 
            {
                // While the popup stays open, the button keeps its pressed look after the key is
                // released.
                if (button.getPopupMenu().isVisible()) 
                {
                    button.getModel().setArmed(true);
                    button.getModel().setPressed(true);
                } 
                else 
                {
                    button.getModel().setArmed(false);
                    button.getModel().setPressed(false);                
                }
            }
        }
        
        
        private boolean acceptsEvent(KeyEvent e)
        {
            return e.getKeyCode() == KeyEvent.VK_SPACE ||
                e.getKeyCode() == KeyEvent.VK_ENTER;
        }
    }
    
    /**
     * The ItemListener for a MenuToolButton.  When the button is clicked,
     * the button is set to look like it is SELECTED, and the popup menu
     * is displayed.  When the popup is invisible, the button is not SELECTED.
     */
    protected static class ButtonItemListener
        implements ItemListener, PopupMenuListener, MouseListener
    {
        private MenuToolButton button;
        /**
         * Zero until the popup first hides, so the first selection always shows the popup.
         */
        private long lastInvisible = 0;
        
        
        public ButtonItemListener(MenuToolButton button)
        {
            this.button = button;
            // Tracks hiding of the popup that exists at construction.
            button.getPopupMenu().addPopupMenuListener(this);
        }
        
        
        public void itemStateChanged(ItemEvent e)
        {
            if (e.getStateChange() == ItemEvent.SELECTED)
            {
                // Difference between current time and last time popup
                // disappeared due to a click (if the click had hidden the
                // popup, the popup would reappear only to disappear again,
                // so there is some code below to track when the popup appears &
                // disappears).
                long delta =
                    System.currentTimeMillis() - lastInvisible;
                // E.g. a popup hidden at time t and a selection at t + 120 ms deselect the button,
                // while t + 800 ms reopens the popup.
                if (delta < 500)
                {
                    button.getModel().setArmed(false);
                    button.setSelected(false);
                } 
                else
                {
                    MenuToolButtonUtils.showComponentPopupMenu(button,
                                                     button.getPopupMenu());
                }
            }        
        }
        
        
        public void popupMenuWillBecomeVisible(PopupMenuEvent e) 
        {
        }
        
        
        public void popupMenuCanceled(PopupMenuEvent e) 
        {
        }
        
        
        public void popupMenuWillBecomeInvisible(PopupMenuEvent e) 
        {
            lastInvisible = System.currentTimeMillis();
        }
        
        
        public void mouseClicked(MouseEvent e) 
        {
        }
        
        
        public void mousePressed(MouseEvent e) 
        {
        }
        
        
        public void mouseReleased(MouseEvent e) 
        {
        }
        
        
        public void mouseEntered(MouseEvent e) 
        {
        }
        
        
        public void mouseExited(MouseEvent e) 
        {
        }
    }
    
    /**
     * Simple class to show that the button has popup menu items associated
     * with it.  This class will display the triangular indicator seen
     * on the button
     */
    private static final class PopupIndicator
        extends Polygon
        implements Icon
    {
        /**
         * Downward triangle (0,0), (2,2), (4,0), giving bounds 4 wide and 2 high.
         */
        private static final int SIZE = 4;

        public PopupIndicator()
        {
            addPoint( 0, 0 );
            addPoint( SIZE / 2, SIZE / 2 );
            addPoint( SIZE, 0 );
        }


        public int getIconHeight()
        {
            return (this.getBounds().height);
        }


        public int getIconWidth()
        {
            return (this.getBounds().width);
        }


        public void paintIcon(Component c, 
                              Graphics  g, 
                              int       x, 
                              int       y)
        {
            if (c.isEnabled())
            {
                paint(g, x, y, c.getForeground());
            }
            else
            {
                // Disabled buttons draw the indicator in a darker shade of the background.
                paint(g, x, y, c.getBackground().darker());
            }
        }
        
        
        private void paint(Graphics g, int x, int y, Color color)
        {
            // Translation and colour are restored afterwards, so the caller's Graphics is left as
            // it was.
            Color oldColor = g.getColor();
            g.translate(x, y);
            g.setColor( color );
            g.fillPolygon(this);
            // The outline is drawn after the fill so the edge pixels of the small triangle are
            // painted too.
            g.drawPolygon(this);
            g.translate(-x, -y);
            g.setColor(oldColor);        
        }
    }
}
