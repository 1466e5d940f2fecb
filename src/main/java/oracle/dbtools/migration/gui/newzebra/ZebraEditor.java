/*
 * Shows two read-only texts side by side, taken from editor context properties, and titles each
 * pane with a side name when the context node is a ZebraNode. getGUI builds the panel once; open
 * calls it first so m_gui exists before its panes get borders.
 */
package oracle.dbtools.migration.gui.newzebra;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import oracle.ide.Context;
import oracle.ide.editor.Editor;

/**
 * Shows two texts side by side (context properties "zebra.file1String" and "zebra.file2String"),
 * titled with the names of the ZebraNode's sides.
 */
public class ZebraEditor extends Editor {

    private final JTextArea m_left = new JTextArea();
    private final JTextArea m_right = new JTextArea();
    private JPanel m_gui;

    public Component getGUI() {
        if (m_gui == null) {
            m_left.setEditable(false);
            m_right.setEditable(false);
            m_gui = new JPanel(new GridLayout(1, 2));
            m_gui.add(new JScrollPane(m_left));
            m_gui.add(new JScrollPane(m_right));
        }
        return m_gui;
    }

    public void open() {
        Context ctx = getContext();
        getGUI();
        m_left.setText((String) ctx.getProperty("zebra.file1String")); //$NON-NLS-1$
        m_right.setText((String) ctx.getProperty("zebra.file2String")); //$NON-NLS-1$
        // Other nodes leave the panes with no title border set here.
        if (ctx.getNode() instanceof ZebraNode) {
            // Components 0 and 1 are the left and right scroll panes, in the order getGUI added
            // them.
            ZebraNode node = (ZebraNode) ctx.getNode();
            ((JScrollPane) m_gui.getComponent(0)).setBorder(BorderFactory.createTitledBorder(node.getLeftName()));
            ((JScrollPane) m_gui.getComponent(1)).setBorder(BorderFactory.createTitledBorder(node.getRightName()));
        }
    }
}
