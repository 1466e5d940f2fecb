package oracle.dbtools.crest.util.gui.swing;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;

import oracle.javatools.icons.OracleIcons;

/**
 * Combo box offering the line width icons; a static list of the same icons backs {@link #IndexOf(Object)}.
 */
public class JLWComboBox extends JComboBox {

    // Each is its own ImageIcon, so the six stay distinct items when the images are the shared placeholder.
    public static final Icon ICON_1 = new ImageIcon(OracleIcons.toImage(OracleIcons.getIcon("/oracle/javatools/images/Line_1.png")));
    public static final Icon ICON_2 = new ImageIcon(OracleIcons.toImage(OracleIcons.getIcon("/oracle/javatools/images/Line_2.png")));
    public static final Icon ICON_3 = new ImageIcon(OracleIcons.toImage(OracleIcons.getIcon("/oracle/javatools/images/Line_3.png")));
    public static final Icon ICON_4 = new ImageIcon(OracleIcons.toImage(OracleIcons.getIcon("/oracle/javatools/images/Line_4.png")));
    public static final Icon ICON_5 = new ImageIcon(OracleIcons.toImage(OracleIcons.getIcon("/oracle/javatools/images/Line_5.png")));
    public static final Icon ICON_6 = new ImageIcon(OracleIcons.toImage(OracleIcons.getIcon("/oracle/javatools/images/Line_6.png")));
    
    /**
     * Holds the same icons in the same order as the constructor adds them, so an index from
     * IndexOf matches the combo box position. Change both lists together when adding or reordering
     * icons.
     */
    private static final List list = new ArrayList();

    static {
      list.add(ICON_1);
      list.add(ICON_2);
      list.add(ICON_3);
      list.add(ICON_4);
      list.add(ICON_5);
      list.add(ICON_6);
    }
    
    public JLWComboBox() {
        addItem(ICON_1);
        addItem(ICON_2);
        addItem(ICON_3);
        addItem(ICON_4);
        addItem(ICON_5);
        addItem(ICON_6);
    }    

    /**
     * Static lookup that works without an instance. Returns -1 for any object that is not one of
     * the six icons; ICON_3, for example, gives 2.
     */
    public static int IndexOf(Object item) {
        return list.indexOf(item);
    }
    
    
}
