/*
 * Builds a panel holding two scratch worksheets in a horizontal split and records whose editor
 * last gained focus. The constructor initializes both worksheets, hooks a focus listener to each
 * one's editor pane, then lays their GUIs side by side; isSourceSelected reads the flag the
 * listeners write.
 */
package oracle.dbtools.migration.gui;

import java.awt.BorderLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * The source and the target scratch worksheets side by side; remembers which side had the focus
 * last (the source at first).
 */
public class DoubleWorksheetGUI extends JPanel {

    AScratchWorksheet m_sourceWS;
    AScratchWorksheet m_targetWS;
    /**
     * Focus listeners write this on the event thread; volatile makes the latest value visible to
     * readers on other threads.
     */
    private volatile boolean m_sourceSelected = true;

    public DoubleWorksheetGUI() {
        super(new BorderLayout());
        m_sourceWS = new AScratchWorksheet() { };
        m_targetWS = new AScratchWorksheet() { };
        m_sourceWS.initContext();
        m_targetWS.initContext();
        trackFocus(m_sourceWS, true);
        trackFocus(m_targetWS, false);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, m_sourceWS.getGUI(), m_targetWS.getGUI());
        // Extra width is shared equally between the two sides.
        split.setResizeWeight(0.5);
        add(split, BorderLayout.CENTER);
    }

    private void trackFocus(AScratchWorksheet ws, final boolean source) {
        ws.getFocusedEditorPane().addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent e) {
                m_sourceSelected = source;
            }
        });
    }

    public AScratchWorksheet getSourceWS() {
        return m_sourceWS;
    }

    public AScratchWorksheet getTargetWS() {
        return m_targetWS;
    }

    public boolean isSourceSelected() {
        return m_sourceSelected;
    }
}
