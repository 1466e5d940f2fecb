/*
 * Builds one Swing row per task descriptor: a label starting with the task name, an indeterminate
 * progress bar, and a cancel button enabled only if the task was cancellable at construction.
 * Clicks on the button and the label go through this class's own IRaptorTaskUIListener methods,
 * which forward to requestCancel and to the descriptor's taskClicked. Message changes arrive on
 * the task's thread and are moved to the event dispatch thread before the label is touched.
 */
package oracle.dbtools.raptor.backgroundTask.internal;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import oracle.dbtools.raptor.backgroundTask.RaptorTaskAdapter;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskDescriptor;
import oracle.dbtools.raptor.backgroundTask.RaptorTaskEvent;
import oracle.dbtools.raptor.backgroundTask.ui.ITaskUI;
import oracle.javatools.icons.OracleIcons;

/**
 * One task as a panel: its message, a running progress bar and a cancel button. The panel is its
 * own UI component.
 */
public class SimpleRaptorTaskUI extends JPanel implements ITaskUI, IRaptorTaskUIListener {
	private final RaptorTaskDescriptor _descriptor;
	private final JLabel _label = new JLabel();

	public SimpleRaptorTaskUI(final RaptorTaskDescriptor descriptor) {
		super(new BorderLayout(5, 0));
		_descriptor = descriptor;
		_label.setText(descriptor.getName());
		JProgressBar progress = new JProgressBar();
		progress.setIndeterminate(true);
		JButton cancel = new JButton(OracleIcons.getIcon("cancel.png")); //$NON-NLS-1$
		// Cancellability is read once here; a later setCancellable call does not change the
		// button.
		cancel.setEnabled(descriptor.getTask().isCancellable());
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelClicked(descriptor);
			}
		});
		_label.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				taskClicked(descriptor);
			}
		});
		add(_label, BorderLayout.WEST);
		add(progress, BorderLayout.CENTER);
		add(cancel, BorderLayout.EAST);
		// Only messages update the label; state changes reach the adapter's empty hooks, so the
		// bar keeps running after the task ends.
		descriptor.addListener(new RaptorTaskAdapter() {
			@Override
			public void messageChanged(final RaptorTaskEvent event) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						_label.setText(event.getTaskDescriptor().getMessage());
					}
				});
			}
		});
	}

	public JComponent getPanel() {
		return this;
	}

	public RaptorTaskDescriptor getDescriptor() {
		return _descriptor;
	}

	public void cancelClicked(RaptorTaskDescriptor descriptor) {
		descriptor.getTask().requestCancel();
	}

	public void pauseClicked(RaptorTaskDescriptor descriptor) {
		// tasks here cannot pause
	}

	public void taskClicked(RaptorTaskDescriptor descriptor) {
		// Forwards to the descriptor, which notifies the UI listeners the task was added with.
		descriptor.taskClicked();
	}
}
