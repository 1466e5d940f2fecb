package oracle.dbtools.migration.workbench.core.ui;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/**
 * The progress panel of a migration task: a bar and the current message. With exit on done set,
 * it closes its window once 100% is reached.
 */
public class MigrationProgressBar extends JPanel {

    private final JProgressBar m_bar = new JProgressBar(0, 100);
    private final JLabel m_message = new JLabel(" "); //$NON-NLS-1$
    private volatile boolean m_exitOnDone = false;

    public MigrationProgressBar() {
        super(new BorderLayout());
        add(m_message, BorderLayout.NORTH);
        add(m_bar, BorderLayout.CENTER);
    }

    public void setExitOnDone(boolean exitOnDone) {
        m_exitOnDone = exitOnDone;
    }

    void setProgress(final int percent, final String message) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                m_bar.setValue(percent);
                m_message.setText(message);
                Window w = SwingUtilities.getWindowAncestor(MigrationProgressBar.this);
                if (w != null && m_exitOnDone && percent >= 100) {
                    w.dispose();
                }
            }
        });
    }
}
