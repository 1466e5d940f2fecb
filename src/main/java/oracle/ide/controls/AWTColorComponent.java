/*
 * Shows a labelled combo box of named AWT and SystemColor constants and keeps it in step with the
 * color held by the base editor. A static pair of maps, filled once when the class loads, links
 * each Color to its name and each name to its Color. Picking an item turns its name into a Color
 * and stores it. When colorChanged is called, the matching name is selected with listener events
 * suppressed, so the change is not stored a second time. Once the component gets a peer, a
 * renderer paints a swatch of each color beside its name, sized to the combo's font.
 */
package oracle.ide.controls;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;

import oracle.bali.ewt.chooser.color.BaseColorEditor;
import oracle.ide.resource.ControlsArb;
import oracle.ide.util.Assert;
import oracle.ide.util.ResourceUtils;

/**
 * This class illustrates the "standard" rich edit interface for colors, used
 * to modify a <code>Color</code> object. Useful for specifying predefined colors 
 * like <code>Color.black</code>, <code>Color.white</code> and <code>Color.red.</code>
 */
public class AWTColorComponent
  extends BaseColorEditor
 {
  //////////////////////////////////////////////////////////////////////////////
  // DATA
  //////////////////////////////////////////////////////////////////////////////

  // Storage for a mapping between color names and Java color objects
  private static final HashMap NAMES = new HashMap();
  /**
   * Maps Color to name; the put override also records name to Color in NAMES, so both directions
   * stay filled as long as entries are added through put.
   */
  private static final HashMap COLORS = new HashMap()
  {
    public Object put(Object key, Object value)
    {
      // Each name is put only once, so NAMES gains one entry per call even when COLORS does not,
      // because an equal Color key replaced an older entry.
      NAMES.put(value, key);
      return super.put(key, value);
    }
  };

  /**
   * Set only while colorChanged changes the selection, so Listener does not feed that change back
   * into storeColor.
   */
  private boolean    _ignoreEvents;
  private JLabel    _label;
  private JComboBox _combo;


  //////////////////////////////////////////////////////////////////////////////
  // STATIC 
  //////////////////////////////////////////////////////////////////////////////

  // Populate the colors hashmap
  static
  {
    // Keys compare by RGB value under Color.equals, so two entries with the same RGB share one
    // key. The later name replaces the earlier one in COLORS, while NAMES keeps every name so
    // getColor still finds it. SystemColor values depend on the desktop, so such overlaps vary by platform.
    COLORS.put(Color.black, "Color.black");
    COLORS.put(Color.blue,  "Color.blue");
    COLORS.put(Color.cyan,  "Color.cyan");
    COLORS.put(Color.darkGray,  "Color.darkGray");
    COLORS.put(Color.gray,      "Color.gray");
    COLORS.put(Color.green,     "Color.green");
    COLORS.put(Color.lightGray, "Color.lightGray");
    COLORS.put(Color.magenta,   "Color.magenta");
    COLORS.put(Color.orange,    "Color.orange");
    COLORS.put(Color.pink,      "Color.pink");
    COLORS.put(Color.red,       "Color.red");
    COLORS.put(Color.white,     "Color.white");
    COLORS.put(Color.yellow,    "Color.yellow");
    COLORS.put(SystemColor.activeCaption,       "SystemColor.activeCaption");
    COLORS.put(SystemColor.activeCaptionBorder, "SystemColor.activeCaptionBorder");
    COLORS.put(SystemColor.activeCaptionText,   "SystemColor.activeCaptionText");
    COLORS.put(SystemColor.control,          "SystemColor.control");
    COLORS.put(SystemColor.controlDkShadow,  "SystemColor.controlDkShadow");
    COLORS.put(SystemColor.controlHighlight, "SystemColor.controlHighlight");
    COLORS.put(SystemColor.controlShadow,    "SystemColor.controlShadow");
    COLORS.put(SystemColor.controlText,      "SystemColor.controlText");
    COLORS.put(SystemColor.desktop,          "SystemColor.desktop");
    COLORS.put(SystemColor.inactiveCaption,       "SystemColor.inactiveCaption");
    COLORS.put(SystemColor.inactiveCaptionBorder, "SystemColor.inactiveCaptionBorder");
    COLORS.put(SystemColor.inactiveCaptionText,   "SystemColor.inactiveCaptionText");
    COLORS.put(SystemColor.info,     "SystemColor.info");
    COLORS.put(SystemColor.infoText, "SystemColor.infoText");
    COLORS.put(SystemColor.menu,     "SystemColor.menu");
    COLORS.put(SystemColor.menuText, "SystemColor.menuText");
    COLORS.put(SystemColor.scrollbar, "SystemColor.scrollbar");
    COLORS.put(SystemColor.text,      "SystemColor.text");
    COLORS.put(SystemColor.textHighlight,     "SystemColor.textHighlight");
    COLORS.put(SystemColor.textHighlightText, "SystemColor.textHighlightText");
    COLORS.put(SystemColor.textInactiveText,  "SystemColor.textInactiveText");
    COLORS.put(SystemColor.textText,   "SystemColor.textText");
    COLORS.put(SystemColor.window,       "SystemColor.window");
    COLORS.put(SystemColor.windowBorder, "SystemColor.windowBorder");
    COLORS.put(SystemColor.windowText,   "SystemColor.windowText");
  }
  
  
  /**
   * Finds the color for a name, looking it up by name. Returns null for null input and for
   * any value that equals no stored name, including non-String objects.
   */
  public static Color getColor(Object text)
  {
    // NAMES.get(null) returns null because no null name is ever stored, so null input also ends
    // here. For example, "Color.red" returns Color.red directly.
    if( text == null || NAMES.containsKey(text) ) return (Color)NAMES.get(text);
    
    Set keys = COLORS.keySet();
    Iterator i = keys != null ? keys.iterator() : null;
    
    if( i != null )
    {
        while( i.hasNext() )
        {
            Object key = i.next();
    
            if( text.equals(COLORS.get(key)) )
                return((Color)key);
        }
    }
    
    return null;
  }
  
  
  public static String getText(Color color)
  {
    // Color.equals compares RGB and alpha, so new Color(255, 0, 0) also yields "Color.red". A
    // color missing from the table yields null.
    return color != null ? (String)COLORS.get(color) : null;
  }


  //////////////////////////////////////////////////////////////////////////////
  // CONSTRUCTORS
  //////////////////////////////////////////////////////////////////////////////

  public AWTColorComponent()
    {
      super();

      // Layout the components
      Listener listener = new Listener();

      _combo = new JComboBox();
      // Filled before the listener is attached. Adding the first item selects it and fires an
      // action event, which would otherwise store Color.black during construction.
      populateComboBox();
      _combo.addActionListener(listener);

      // The label goes to the west at its preferred width, and the combo takes the remaining width
      // in the center, with 5 pixel gaps.
      _label = new JLabel();
      ResourceUtils.resLabel(_label, _combo,
                              ControlsArb.getString(10));

      setLayout(new BorderLayout(5,5));
      add(BorderLayout.WEST, _label);
      add(BorderLayout.CENTER, _combo);
    }
    
  public void addNotify()
  {
    // Runs after the peer exists, so the combo's font metrics reflect the real font when the
    // swatch size is taken.
    super.addNotify();
    
    try
    {
        FontMetrics fm = _combo.getFontMetrics(_combo.getFont());
        int size;

        if( fm != null )
        {
            // Text height without leading, e.g. a height of 16 with a leading of 2 gives a 14 by
            // 14 swatch. A result of zero or less falls back to 12.
            size = fm.getHeight() - fm.getLeading();

            if( size <= 0 )
                size = 12;
        }
        else
        {
            size = 12;
        }

        // A new renderer is installed on every addNotify, so its size follows the font in effect
        // at that time.
        _combo.setRenderer(new Renderer(size));
    }
    catch( Exception e )
    {
        // A failure is only printed, so the component still shows, keeping its previous renderer.
        Assert.printStackTrace(e);
    }
  }

  //////////////////////////////////////////////////////////////////////////////
  // COMPONENT OVERRIDES
  //////////////////////////////////////////////////////////////////////////////

  public void setEnabled(boolean enabled)
    {
      super.setEnabled(enabled);
      // Enabling a container does not cascade to its children, so the label and combo are switched
      // explicitly.
      _label.setEnabled(enabled);
      _combo.setEnabled(enabled);
    }


  //////////////////////////////////////////////////////////////////////////////
  // BASECOLOREDITOR OVERRIDES
  //////////////////////////////////////////////////////////////////////////////

  protected void colorChanged(Color newColor)
    {
      // Looked up by Color equality. A color with no name gives null, and setSelectedItem(null)
      // leaves nothing selected in the combo.
      String str = (String)COLORS.get(newColor);
      _ignoreEvents = true;
      // This fires an action event back into Listener, which the flag around this call makes it
      // skip.
      _combo.setSelectedItem(str);
      _ignoreEvents = false;
    }


  //////////////////////////////////////////////////////////////////////////////
  // INTERNAL METHODS
  //////////////////////////////////////////////////////////////////////////////

  private void _updateColor(Color color)
    {
      // Hands the resolved color, which may be null, to the base editor's storeColor.
      storeColor(color);
    }

  /***
   ** Populate the combo box with the preset awt colors
   ***/

  private void populateComboBox()
    {
      // The strings must match the names put into COLORS exactly, because Listener resolves a
      // selection through getColor and colorChanged selects by the name COLORS returns.
      _combo.addItem("Color.black");
      _combo.addItem("Color.blue");
      _combo.addItem("Color.cyan");
      _combo.addItem("Color.darkGray");
      _combo.addItem("Color.gray");
      _combo.addItem("Color.green");
      _combo.addItem("Color.lightGray");
      _combo.addItem("Color.magenta");
      _combo.addItem("Color.orange");
      _combo.addItem("Color.pink");
      _combo.addItem("Color.red");
      _combo.addItem("Color.white");
      _combo.addItem("Color.yellow");
      _combo.addItem("SystemColor.activeCaption");
      _combo.addItem("SystemColor.activeCaptionBorder");
      _combo.addItem("SystemColor.activeCaptionText");
      _combo.addItem("SystemColor.control");
      _combo.addItem("SystemColor.controlDkShadow");
      _combo.addItem("SystemColor.controlHighlight");
      _combo.addItem("SystemColor.controlShadow");
      _combo.addItem("SystemColor.controlText");
      _combo.addItem("SystemColor.desktop");
      _combo.addItem("SystemColor.inactiveCaption");
      _combo.addItem("SystemColor.inactiveCaptionBorder");
      _combo.addItem("SystemColor.inactiveCaptionText");
      _combo.addItem("SystemColor.info");
      _combo.addItem("SystemColor.infoText");
      _combo.addItem("SystemColor.menu");
      _combo.addItem("SystemColor.menuText");
      _combo.addItem("SystemColor.scrollbar");
      _combo.addItem("SystemColor.text");
      _combo.addItem("SystemColor.textHighlight");
      _combo.addItem("SystemColor.textHighlightText");
      _combo.addItem("SystemColor.textInactiveText");
      _combo.addItem("SystemColor.textText");
      _combo.addItem("SystemColor.window");
      _combo.addItem("SystemColor.windowBorder");
      _combo.addItem("SystemColor.windowText");
    }

  ///////////////////////////////////////////////////////////////////////////////
  // INNER CLASS DEFINITION
  ///////////////////////////////////////////////////////////////////////////////

  private class Listener
    implements ActionListener
    {
      public void actionPerformed(ActionEvent e)
        {
          if (!_ignoreEvents)
          {
            JComboBox combo = (JComboBox) e.getSource();
            // Converts the selected name back to a Color. A selection with no known name resolves
            // to null.
            _updateColor(getColor(combo.getSelectedItem()));
          }
        }
    }
    
    private class Renderer extends DefaultListCellRenderer
    {
        private ColorIcon icon;
        
        public Renderer(int size)
        {
            // One icon is shared by every cell and recoloured before each cell is painted, so no
            // icon is created per row.
            icon = new ColorIcon(Color.black, size, size);
        }
        
        public Component getListCellRendererComponent(JList list,
                                                      Object value,
                                                      int index,
                                                      boolean selected,
                                                      boolean focused)
        {
            // The superclass sets this label's text and selection colours for the cell; only the
            // icon is added afterwards.
            super.getListCellRendererComponent(list,
                                               value,
                                               index,
                                               selected,
                                               focused);
            
            Color color = Color.black;
            
            if( value != null )
            {
                // Resolves the displayed name back to its Color. Any text that names no color
                // falls back to a black swatch.
                color = getColor(value.toString());
                
                if( color == null )
                    color = Color.black;
            }
            
            icon.setColor(color);
            setIcon(icon);
            // Returns the same label for every cell, as DefaultListCellRenderer does, so the list
            // paints each row from this one reused component.
            return(this);
        }
    }
}
