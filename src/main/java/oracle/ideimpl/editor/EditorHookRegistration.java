/*
 * Holds, in final fields, one editor declared in a manifest, with its editor and node classes as
 * MetaClass values so they can be loaded later through the declaring extension's loader.
 */
package oracle.ideimpl.editor;

import java.util.Collection;

import javax.ide.util.MetaClass;

import oracle.ide.editor.Editor;

/**
 * One editor declared in an extension manifest (see EditorHook).
 */
final class EditorHookRegistration
{
  private final String _id;
  private final String _label;
  private final MetaClass<Editor> _editorClass;
  private final boolean _isDefault;
  /**
   * True unless the manifest says duplicable="false"; likewise for restore-at-startup below.
   */
  private final boolean _isDuplicable;
  private final boolean _isRestoreAtStartup;
  /**
   * The node classes the editor is declared for; the collection passed in is stored as is.
   */
  private final Collection<MetaClass> _nodeClasses;

  EditorHookRegistration(String id, String label, MetaClass<Editor> editorClass,
                         boolean isDefault, boolean isDuplicable, boolean isRestoreAtStartup,
                         Collection<MetaClass> nodeClasses)
  {
    _id = id;
    _label = label;
    _editorClass = editorClass;
    _isDefault = isDefault;
    _isDuplicable = isDuplicable;
    _isRestoreAtStartup = isRestoreAtStartup;
    _nodeClasses = nodeClasses;
  }

  String getId() { return _id; }

  String getLabel() { return _label; }

  MetaClass<Editor> getEditorClass() { return _editorClass; }

  boolean isDefault() { return _isDefault; }

  boolean isDuplicable() { return _isDuplicable; }

  boolean isRestoreAtStartup() { return _isRestoreAtStartup; }

  Collection<MetaClass> getNodeClasses() { return _nodeClasses; }
}
