package oracle.ide.editor;

/**
 * Where an editor sits on the editor desktop; used as a position reference when opening another.
 */
public interface EditorPath
{
}
