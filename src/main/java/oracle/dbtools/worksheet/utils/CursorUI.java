/*
 * Restores a saved caret or selection when run, clamping each offset to the document's current
 * length so that text shortened in the meantime cannot give a position past its end. For example,
 * a saved caret at 120 in a document now 80 long lands at 80.
 */
package oracle.dbtools.worksheet.utils;

import oracle.javatools.editor.BasicEditorPane;

/**
 * Puts an editor's caret, or its selection, back where it was (run on the event thread).
 */
public class CursorUI implements Runnable {
	private final int _cursorPosition;
	private final boolean _isSelection;
	private final int _selectionStart;
	private final int _selectionEnd;
	private final BasicEditorPane _editor;

	public CursorUI(int cursorPosition, boolean isSelection, int selectionStart, int selectionEnd, BasicEditorPane editor) {
		_cursorPosition = cursorPosition;
		_isSelection = isSelection;
		_selectionStart = selectionStart;
		_selectionEnd = selectionEnd;
		_editor = editor;
	}

	public void run() {
		int length = _editor.getDocument().getLength();
		if (_isSelection) {
			_editor.select(Math.min(_selectionStart, length), Math.min(_selectionEnd, length));
		} else {
			_editor.setCaretPosition(Math.min(_cursorPosition, length));
		}
	}
}
