package oracle.ide.ceditor;

import oracle.ide.editor.Editor;

/**
 * The source code editor. This program's text editors come from the editor addins; no code
 * editor class of its own is registered.
 */
public abstract class CodeEditor extends Editor
{
}
