package oracle.ide.config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.ide.model.Recognizer;
import oracle.javatools.util.Copyable;

/**
 * The file extensions of the document types, with those the user added, and the editor the user
 * chose as default for a document type. Kept as "document-extensions-options" settings.
 */
public class DocumentExtensions implements Copyable
{
  /** Extension (with its dot) to the document class name, as the user added them. */
  private Map<String, String> _userExtensions = new HashMap<String, String>();
  /** Document class name to the editor addin class name. */
  private Map<String, String> _defaultEditorMap = new HashMap<String, String>();

  public DocumentExtensions()
  {
  }

  public Map<String, String> getUserExtensions()
  {
    return _userExtensions;
  }

  public void setUserExtensions(Map<String, String> userExtensions)
  {
    _userExtensions = userExtensions;
  }

  public Map getDefaultEditorMap()
  {
    return _defaultEditorMap;
  }

  public void setDefaultEditorMap(Map<String, String> defaultEditorMap)
  {
    _defaultEditorMap = defaultEditorMap;
  }

  /**
   * The extensions of the document classes: the registered ones and the user's. With
   * caseInsensitive they are given in lower case.
   */
  public Set getNodeExtensions(Class[] nodeClasses, boolean caseInsensitive)
  {
    Set<String> extensions = new HashSet<String>();
    for (Class c : nodeClasses)
    {
      for (Object ext : Recognizer.getExtensions(c))
        extensions.add(caseInsensitive ? ((String) ext).toLowerCase() : (String) ext);
      for (Map.Entry<String, String> e : _userExtensions.entrySet())
      {
        if (c.getName().equals(e.getValue()))
          extensions.add(caseInsensitive ? e.getKey().toLowerCase() : e.getKey());
      }
    }
    return extensions;
  }

  public Object copyTo(Object target)
  {
    DocumentExtensions copy = target != null ? (DocumentExtensions) target : new DocumentExtensions();
    copy._userExtensions = new HashMap<String, String>(_userExtensions);
    copy._defaultEditorMap = new HashMap<String, String>(_defaultEditorMap);
    return copy;
  }

  public boolean equals(Object o)
  {
    return o instanceof DocumentExtensions &&
      _userExtensions.equals(((DocumentExtensions) o)._userExtensions) &&
      _defaultEditorMap.equals(((DocumentExtensions) o)._defaultEditorMap);
  }

  public int hashCode()
  {
    return _userExtensions.hashCode() ^ _defaultEditorMap.hashCode();
  }
}
