/*
 * Inserts and removals restart a single-shot timer, so a burst of typing gives one parse after the
 * edits stop. Each parse copies the text on the calling thread, splits it on a new daemon thread,
 * and hands the statements back to the event thread. There a result is published only if its
 * document is still installed and no later parse has started, so an older or detached parse cannot
 * overwrite a newer one.
 */
package oracle.dbtools.raptor.plsql;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import oracle.dbtools.raptor.newscriptrunner.SQLCommand;
import oracle.dbtools.raptor.newscriptrunner.ScriptExecutor;
import oracle.javatools.editor.BasicEditorPane;

/**
 * Parses the text of an editor pane into its statements on a background thread, when installed
 * and again half a second after the last edit. output holds the statements of the latest parse;
 * the change listeners hear of each new one on the event thread.
 */
public class BackgroundParser {
	/**
	 * This class only replaces the list as a whole; volatile lets threads other than the event
	 * thread see the latest one.
	 */
	public volatile List<SQLCommand> output = Collections.emptyList();
	/**
	 * Copy-on-write, so listeners can be added while the event thread is iterating them.
	 */
	private final List<ChangeListener> _listeners = new CopyOnWriteArrayList<ChangeListener>();
	private Document _document;
	/**
	 * Each parse takes the next number. If parses 1 and 2 overlap and 1 finishes last, its result
	 * is dropped because _generation is already 2.
	 */
	private int _generation;
	private final Timer _timer = new Timer(500, new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			parse();
		}
	});
	private final DocumentListener _edits = new DocumentListener() {
		public void insertUpdate(DocumentEvent e) {
			_timer.restart();
		}

		public void removeUpdate(DocumentEvent e) {
			_timer.restart();
		}

		// Attribute changes leave the text as it is, so they need no new parse.
		public void changedUpdate(DocumentEvent e) {
		}
	};

	public BackgroundParser() {
		_timer.setRepeats(false);
	}

	public void install(BasicEditorPane pane) {
		_document = pane.getDocument();
		_document.addDocumentListener(_edits);
		// Parses at once so that output reflects the text before the first edit.
		parse();
	}

	public void deinstall(BasicEditorPane pane) {
		// Stopping the timer keeps a pending tick from parsing a document that is no longer
		// installed.
		_timer.stop();
		pane.getDocument().removeDocumentListener(_edits);
		// A worker still running then fails the identity check and its result is dropped.
		_document = null;
	}

	public void addChangeListener(ChangeListener listener) {
		_listeners.add(listener);
	}

	private void parse() {
		final Document document = _document;
		if (document == null) {
			return;
		}
		final String text;
		try {
			// The text is copied before the worker starts, so the worker never reads the document
			// while it changes.
			text = document.getText(0, document.getLength());
		} catch (BadLocationException e) {
			return;
		}
		final int generation = ++_generation;
		Thread worker = new Thread(new Runnable() {
			public void run() {
				final List<SQLCommand> statements = ScriptExecutor.split(text);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						if (document == _document && generation == _generation) {
							output = statements;
							ChangeEvent event = new ChangeEvent(BackgroundParser.this);
							for (ChangeListener l : _listeners) {
								l.stateChanged(event);
							}
						}
					}
				});
			}
		}, "BackgroundParser"); //$NON-NLS-1$
		worker.setDaemon(true);
		worker.start();
	}
}
