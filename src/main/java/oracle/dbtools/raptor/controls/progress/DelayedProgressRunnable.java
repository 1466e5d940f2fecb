/*
 * Runs a search on a daemon worker thread and, if the search is still running after the delay,
 * shows a non-modal progress dialog from a one-shot Swing timer. start calls the search's preWork
 * on the caller's thread, then the worker runs doWork, sets _done, stops the timer and posts a
 * step to the event thread. That step disposes any dialog, reports a failure in an error box and
 * calls finish with the result, which is null after a failure. The _done flag lets a timer tick
 * that is already queued skip showing the dialog.
 */
package oracle.dbtools.raptor.controls.progress;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import oracle.dbtools.raptor.utils.SearchForObjects;

/**
 * Runs a search in the background; a progress dialog (with Cancel when cancellable) appears only
 * when it takes longer than the delay. The search's preWork runs at start, its finish with the
 * result on the event thread.
 */
public class DelayedProgressRunnable {
	private final String _title;
	private final String _message;
	private final int _delay;
	private final SearchForObjects _work;
	private final Component _parent;
	private boolean _cancellable;
	/**
	 * The worker writes this flag and showProgress reads it on the event thread, so it is
	 * volatile.
	 */
	private volatile boolean _done;

	public DelayedProgressRunnable(String title, String message, int delayMillis, SearchForObjects work, Component parent) {
		_title = title;
		_message = message;
		_delay = delayMillis;
		_work = work;
		_parent = parent;
	}

	public void setCancellable(boolean cancellable) {
		_cancellable = cancellable;
	}

	public void start() {
		_work.preWork();
		final Timer timer = new Timer(_delay, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showProgress();
			}
		});
		// The timer fires once, so showProgress runs at most once per start.
		timer.setRepeats(false);
		// In a headless environment the timer never starts, so no dialog appears and failures are
		// not shown, but finish still runs.
		if (!GraphicsEnvironment.isHeadless()) {
			timer.start();
		}
		Thread worker = new Thread(new Runnable() {
			public void run() {
				Object result = null;
				Exception error = null;
				try {
					result = _work.doWork();
				} catch (Exception e) {
					Logger.getLogger(getClass().getName()).log(Level.WARNING, e.getMessage(), e);
					error = e;
				}
				final Exception failure = error;
				_done = true;
				timer.stop();
				final Object finished = result;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (_dialog != null) {
							_dialog.dispose();
						}
						if (failure != null && !GraphicsEnvironment.isHeadless()) {
							String text = failure.getLocalizedMessage() != null ? failure.getLocalizedMessage() : failure.toString();
							JOptionPane.showMessageDialog(_parent, text, _title, JOptionPane.ERROR_MESSAGE);
						}
						_work.finish(finished);
					}
				});
			}
		}, _title);
		worker.setDaemon(true);
		worker.start();
	}

	private JDialog _dialog;

	private void showProgress() {
		if (_done) {
			return;
		}
		final Object cancel = UIManager.getString("OptionPane.cancelButtonText"); //$NON-NLS-1$
		// When the search is not cancellable the pane gets no buttons, and the worker disposes the
		// dialog when it ends.
		Object[] options = _cancellable ? new Object[] { cancel } : new Object[0];
		JOptionPane pane = new JOptionPane(_message == null ? _title : _message, JOptionPane.INFORMATION_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options);
		_dialog = pane.createDialog(_parent, _title);
		_dialog.setModal(false);
		pane.addPropertyChangeListener(JOptionPane.VALUE_PROPERTY, new java.beans.PropertyChangeListener() {
			public void propertyChange(java.beans.PropertyChangeEvent evt) {
				// Cancel asks the search to stop and closes the dialog; the worker still posts
				// finish once doWork returns.
				if (cancel.equals(evt.getNewValue())) {
					_work.cancel();
					_dialog.dispose();
				}
			}
		});
		_dialog.setVisible(true);
	}
}
