package oracle.ide.editor;

/**
 * Thrown by Editor.open to give up opening quietly (the user cancelled, for example).
 */
public class OpenAbortedException extends RuntimeException
{
}
