package oracle.ide.controls;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.MenuElement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import oracle.bali.ewt.util.MenuUtils;
import oracle.ide.controller.IdeAction;
import oracle.ide.keyboard.KeyUtil;
import oracle.ide.util.AddinPolicyUtils;
import oracle.javatools.controls.PropertyChangeAdapter;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.util.StringUtil;

/**
 * <code>oracle.ide.controls.ToolButton</code>s are used in the
 * IDE <code>oracle.ide.controls.Toolbar</code>.
 * <p>
 * Some of the highlights of the class are,
 * <ul>
 * <li><p>
 * They may carry a simple popup menu.
 * </p>
 * </li>
 * <li><p>
 * The <code>LabelVisible</code> property may be used to hide the
 * button's text label.
 * </p>
 * </li>
 * <li><p>
 * The <code>IconVisible</code> property holds the icon visibility
 * state of the button.
 * </p>
 * </li>
 * </ul>
 */
public class ToolButton extends JButton
{
  /**
   * Key naming this button's UI delegate class.
   */
  protected static final String uiClassID = "ToolButtonUI";

  /** 
   * A pop-up menu to display when the button is pressed. If null,
   * no menu is displayed.
   */
  protected JPopupMenu popup;

  /**
   * User-specified icon visibility state. It's true by default.
   */
  private boolean iconVisible = true;

  /**
   * Whether the button is shown pressed while its popup menu is visible.
   */
  private boolean menuStyle; // false

  /**
   * Whether we've checked for an action-associated icon lazily,
   * affecting {@link #setIcon}. This is <b>not</b> related to the
   * usual <b>visibility</b> of that Icon.
   */
  private boolean checkedForIcon;

  /**
   * Like checkedForIcon, but for the action's "DisabledIcon" value; once true, getDisabledIcon
   * stops consulting the action.
   */
  private boolean checkedForDisabledIcon;

  // Set while painting to suppress repaint requests
  private boolean painting;

  /**
   * Kept so releasePopupMenu can detach exactly the listener added to the current popup.
   */
  private PopupMenuListener popupMenuListener;

  /**
   * Builds a centered, non-focusable button for the action. The component name is the IdeAction
   * command when non-empty. Otherwise it is the action class name, with "." and the command id
   * appended for an IdeAction.
   */
  public ToolButton( Action action )
  {
    // Force client property early
    super((Action)null);
    AddinPolicyUtils.creatingAbstractButtonLeakPolicyCheck(this);
    putClientProperty("hideActionText", Boolean.TRUE);
    setHorizontalAlignment(SwingConstants.CENTER);
    setFocusable(false);
    setFocusPainted(false);
    // Applied only after hideActionText is set, so configurePropertiesFromAction finds the label
    // hidden and leaves the text null.
    setAction(action);
    if (action != null)
    {
      String name = null;
      String defaultName = action.getClass().getName();
      if (action instanceof IdeAction)
      {
        name = ((IdeAction)action).getCommand();
        // For example, command id 42 on class a.b.OpenAction gives the fallback name
        // "a.b.OpenAction.42".
        defaultName += "." + ((IdeAction)action).getCommandId();
      }
      setName((name != null && name.length() > 0) ? name : defaultName);
    }
  }

  /**
   * Returns a textual look of the <code>Action</code> that can be set
   * as the tooltip.
   * @param action an instance of the <code>Action</code>
   * @return String text appropriate for the <code>Action</code> that
   * can be set as tooltip.
   */
  public static String buildToolTip(Action action)
  {
    if (action == null)
    {
      return null;
    }

    // fall back to the action's name without mnemonic markup when there is
    // no short description or a suffix is to be appended
    String tip = (String)action.getValue(Action.SHORT_DESCRIPTION);

    // A suffix makes the action name replace the short description, and the suffix is appended
    // after any accelerator text.
    Object tipSuffixObj = action.getValue("last-tooltip-suffix");
    if (tip == null || tip.length() == 0 || tipSuffixObj != null)
    {
      tip = StringUtil.textWithoutMnemonic(action);
    }

    // Accelerator text is only added to a non-empty tip; a suffix alone still yields a tooltip
    // below.
    if ((tip != null) && (tip.length() > 0))
    {
      if (action instanceof IdeAction)
      {
        int nCmdID = ((IdeAction)action).getCommandId();
        String acceleratorTooltip =
            KeyUtil.getAcceleratorTooltip(nCmdID);
        if (acceleratorTooltip != null && acceleratorTooltip.length() != 0)
        {
          tip = tip + " (" + acceleratorTooltip + ")";
        }
      } else
      {
        // With the default English key texts, Ctrl+Shift with VK_S turns "Save" into "Save
        // (Ctrl+Shift+S)".
        KeyStroke keyStroke = (KeyStroke)action.getValue(Action.ACCELERATOR_KEY);
        if (null != keyStroke)
        {
          StringBuffer keyText = new StringBuffer(20);
          keyText.append(" (");
          String keyMods =
              KeyEvent.getKeyModifiersText(keyStroke.getModifiers());
          if (keyMods != null && keyMods.length() > 0)
          {
            keyText.append(keyMods);
            keyText.append("+");
          }
          keyText.append(KeyEvent.getKeyText(keyStroke.getKeyCode()));
          keyText.append(")");
          tip += keyText;
        }
      }
    }

    if (tipSuffixObj != null)
    {
      if (tip != null)
      {
        tip += tipSuffixObj;
      } else
      {
        // Reached when the action yields no name at all, so the tooltip is the suffix text alone.
        tip = tipSuffixObj.toString();
      }
    }
    return tip;
  }


  /**
   * Adds the given label to the popup menu. If a menu item with the
   * given label already exists, it is returned. A popup menu is
   * created if this button does not have one yet.
   *
   * @param label Text for the menu item.
   * @return The menu item instance.
   */
  public JMenuItem addPopupItem( String label )
  {
    if (popup == null)
    {
      createPopupMenu();
    }

    // Labels match exactly, so adding an existing label returns that item and adds no duplicate.
    JMenuItem item = _findPopupItem(label);
    if (item == null)
    {
      // Only a real addition lays out the toolbar again.
      item = popup.add(label);
      layoutToolbar();
    }
    return item;
  }

  /**
   * Removes the menu item with the given label. 
   *
   * @param label Text for the menu item.
   */
  public void removePopupItem( String label )
  {
    JMenuItem item = _findPopupItem(label);
    if (item != null)
    {
      popup.remove(item);
      layoutToolbar();
    }
  }

  /**
   * Returns the menu item with the given label. 
   *
   * @param label Text for the menu item.
   * @return A menu item whose label exactly matches the input param,
   * or null if not found.
   */
  public JMenuItem findPopupItem( String label )
  {
    return _findPopupItem(label);
  }

  /**
   * Sets the label visible state through the hideActionText property.
   *
   * @param v 
   */
  public final void setLabelVisible( boolean v )
  {
    // Read when text is next taken from the action or when its name changes.
    putClientProperty("hideActionText", !v);
    repaint();
 }

  /**
   * Returns true if the label is displayed for this button.
   *
   * @return true if the label is displayed for this button.
   */
  public final boolean getLabelVisible()
  {
    return isLabelVisible(this);
  }

  /**
   * Sets the icon visible state for this button.  If false, the
   * button is only textual.
   *
   * @param visible
   */
  public final void setIconVisible( boolean visible )
  {
    // An unchanged value returns early, so the icons are not re-applied.
    if (visible == iconVisible)
    {
      return;
    }
    iconVisible = visible;

    Icon icon = getIcon();
    if (icon != null)
    {
      // re-apply the icon so the change is picked up
      setIcon(icon);
      setPressedIcon(icon);
      setSelectedIcon(icon);
    }
  }

  /**
   * Returns icon visibility state for this button.
   * @return icon visibility state for this button.
   */
  public final boolean getIconVisible()
  {
    return iconVisible;
  }

  /**
   * When true, the popup listener keeps the button model pressed while the popup is showing.
   */
  public void setMenuStyle( boolean isMenuStyle )
  {
    menuStyle = isMenuStyle;
  }

  public boolean isMenuStyle()
  {
    return menuStyle;
  }


 /**
  * Initialization hook for subclasses; does nothing by default.
  */
  protected void init()
  {

  }
  
  /**
   * Creates a new popup menu for this button, releasing any existing one.
   * <p>
   * Instead of overriding, you should generally prefer to use the more
   * efficient technique of listening to the popup menu's 'becomes visible'
   * event, and populate the menu at that time.
   * @return Created popup menu.
   */
  protected JPopupMenu createPopupMenu()
  {
    // Detaches the old popup's listener first, so the old menu can no longer change this button's
    // state.
    if (popup != null)
    {
      releasePopupMenu();
    }
    popup = new JPopupMenu();
    popupMenuListener = new ButtonPopupMenuListener(this);
    popup.addPopupMenuListener(popupMenuListener);
    invalidate();
    return popup;
  }
  
  /**
   * Removes the popup menu
   */
  protected void releasePopupMenu()
  {
    if (popup != null && popupMenuListener != null)
    {
      popup.removePopupMenuListener(popupMenuListener);
    }

    // A null popup makes hasPopup false and togglePopup a no-op.
    popup = null;
    invalidate();
  }

  protected static boolean isLabelVisible( AbstractButton button )
  {
    Boolean hide = (Boolean)button.getClientProperty("hideActionText");
    // A missing property counts as visible; only Boolean.TRUE hides the label.
    return hide == null || !hide;
  }

  /**
   * Returns the toolbar attached to this button, or null
   * if not found.
   * @return the toolbar attached to this button, or null
   * if not found.
   */
  Toolbar getToolbar()
  {
    Component parent = getParent();
    return (parent instanceof Toolbar) ? (Toolbar) parent : null;
  }

  boolean hasPopup()
  {
    return popup != null;
  }

  boolean isPopupVisible()
  {
    return popup != null && popup.isVisible();
  }

  void togglePopup()
  {
    if (popup == null)
    {
      return;
    }

    if (!popup.isVisible())
    {
      // Shown at the button's bottom-left corner, directly below it.
      MenuUtils.showPopupMenu(popup, this, 0, getHeight());
    }
    else
    {
      popup.setVisible(false);
    }
  }

  private JMenuItem _findPopupItem( String label )
  {
    if (popup != null)
    {
      // Only menu elements are searched; the first item whose text equals label wins.
      MenuElement[] elements = popup.getSubElements();
      for (int i = 0; i < elements.length; i++)
      {
        Component c = elements[i].getComponent();
        if (c instanceof JMenuItem)
        {
          JMenuItem item = (JMenuItem)c;
          if (item.getText().equals(label))
          {
            return item;
          }
        }
      }
    }
    return null;
  }

  protected final void layoutToolbar()
  {
    Toolbar toolbar = getToolbar();
    if (toolbar != null)
    {
      toolbar.validate();
    }
  }

  public void updateUI()
  {
    super.updateUI();
    if (popup != null)
    {
      // The popup is not in this button's component tree, so it needs its own look-and-feel
      // update.
      SwingUtilities.updateComponentTreeUI(popup);
    }
  }

  protected void configurePropertiesFromAction( Action action )
  {
    // Reset the lazily check for an action-associated icon.
    checkedForIcon = false;
    checkedForDisabledIcon = false;
    // Text is null when there is no action or the label is hidden; with no action the button stays
    // enabled.
    setText(action == null || !isLabelVisible(this) ? null : (String)action.getValue(Action.NAME));
    setToolTipText(action != null ? buildToolTip(action) : null);
    setEnabled(action != null ? action.isEnabled() : true);
  }

  protected PropertyChangeListener createActionPropertyChangeListener(
    Action action )
  {
    return new DefaultActionPropertyChangeListener(this, action);
  }

  public Icon getIcon()
  {
    // Looked up once per action: the action's SMALL_ICON, a warning icon when the action has none,
    // or null with no action.
    if (!checkedForIcon)
    {
      Action action = getAction();
      // Set before setIcon, so a getIcon reached while storing the icon does not repeat the
      // lookup.
      checkedForIcon = true;
      Icon icon = null;

      if (action != null)
      {
        icon = (Icon)action.getValue(Action.SMALL_ICON);
        if (icon == null)
          icon = OracleIcons.getIcon("warning.png");
      }
      
      setIcon(icon);
    }
    
    return super.getIcon();
  }

  public void setIcon( Icon icon )
  {
    // An explicit icon counts as already looked up, so the action's icon never overwrites it
    // later.
    checkedForIcon = true;
    super.setIcon(icon);
  }

  public void setPressedIcon( Icon icon )
  {
    // Resolves the lazy default before the pressed icon is stored, so the lookup never runs after
    // it.
    if (!checkedForIcon)
    {
      getIcon();
    }
    super.setPressedIcon(icon);
  }

  public Icon getDisabledIcon()
  {
    if (!checkedForIcon)
    {
      getIcon();
    }
    if (!checkedForDisabledIcon)
    {
      Action action = getAction();
      checkedForDisabledIcon = true;
      // A null disabled icon lets the superclass derive one from the regular icon.
      setDisabledIcon(action != null ? (Icon)action.getValue("DisabledIcon") : null);
    }
    return super.getDisabledIcon();
  }

  public void setDisabledIcon( Icon icon )
  {
    checkedForDisabledIcon = true;
    super.setDisabledIcon(icon);
  }

  public void repaint()
  {
    // Lazy icon lookups during painting call setIcon, which requests another repaint; dropping it
    // here avoids a paint loop.
    if (painting)
    {
      return;
    }
    super.repaint();
  }

  protected void paintComponent( Graphics g )
  {
    painting = true;
    super.paintComponent(g);
    painting = false;
  }

  // This class listens for property changes for a specific action.
  protected static class DefaultActionPropertyChangeListener
    extends PropertyChangeAdapter
  {
    public DefaultActionPropertyChangeListener( 
      AbstractButton adaptee, 
      Action action
      )
    {
      super(adaptee, action);
    }

    /**
     * The label follows the action name only while visible; the tooltip is rebuilt either way
     * because it contains the name.
     */
    protected void nameChanged( PropertyChangeEvent e )
    {
      AbstractButton button = getAdaptee();
      if (isLabelVisible(button))
      {
        button.setText((String)e.getNewValue());
      }
      tooltipChanged(e);
    }

    protected void tooltipChanged( PropertyChangeEvent e )
    {
      AbstractButton button = getAdaptee();
      button.setToolTipText(buildToolTip(button.getAction()));
    }
  }

  private static final class ButtonPopupMenuListener implements PopupMenuListener
  {     
    ToolButton button;
    
    ButtonPopupMenuListener(ToolButton toolButton)
    {
      button = toolButton;
    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent event)
    {
      updateForPopup(true);
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent event)
    {
      updateForPopup(false);
    }

    public void popupMenuCanceled(PopupMenuEvent event)
    {
    }

    /**
     * Queued on the event dispatch thread so the model changes after the popup finishes showing or
     * hiding. Rollover and the toolbar's hover item are cleared so the button does not stay
     * highlighted.
     */
    private void updateForPopup( final boolean visible )
    {
      Runnable runnable = new Runnable()
        {
          public void run()
          {
            ButtonModel m = button.getModel();
            if (button.isMenuStyle())
            {
              m.setPressed(visible);
            }
            m.setRollover(false);
            Toolbar toolbar = button.getToolbar();
            if (toolbar != null)
            {
              toolbar.setOver(null);
            }
            button.repaint();
          }
        };
      // Update the button later on the event dispatch thread.
      SwingUtilities.invokeLater(runnable);
    }
  }
}
