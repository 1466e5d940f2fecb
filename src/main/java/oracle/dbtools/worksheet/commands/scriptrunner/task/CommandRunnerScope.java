package oracle.dbtools.worksheet.commands.scriptrunner.task;

import oracle.javatools.editor.BasicEditorPane;

/**
 * What of an editor's text a run takes: the selection, if there is one, else the statement at the
 * caret. The caret and selection are taken when the scope is made.
 */
public class CommandRunnerScope {
	private final int _cursorPosition;
	private final int _selectionStart;
	private final int _selectionEnd;
	private final int _selectionStartLine;

	public CommandRunnerScope(BasicEditorPane editor) {
		_cursorPosition = editor.getCaretPosition();
		_selectionStart = editor.getSelectionStart();
		_selectionEnd = editor.getSelectionEnd();
		_selectionStartLine = editor.getDocument().getDefaultRootElement().getElementIndex(_selectionStart);
	}

	public boolean isSelection() {
		return _selectionEnd > _selectionStart;
	}

	public int getSelectionStart() {
		return _selectionStart;
	}

	public int getSelectionEnd() {
		return _selectionEnd;
	}

	public int getSelectionStartLine() {
		return _selectionStartLine;
	}

	public int getCursorPosition() {
		return _cursorPosition;
	}
}
