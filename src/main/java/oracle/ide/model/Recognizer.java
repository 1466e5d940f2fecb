package oracle.ide.model;

import java.net.URL;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.ide.net.URLFileSystem;

/**
 * Tells which node class a URL opens as. The extension map (registered by addins, e.g. ".jpr"
 * to Project) is the only recognizer.
 */
public abstract class Recognizer
{
  private static final Map<String, Class> _extensionToClass = new ConcurrentHashMap<String, Class>();
  private static final Map<String, ContentType> _extensionToContentType = new ConcurrentHashMap<String, ContentType>();
  private static final Map<Class, DocumentInfo> _documentInfos = new ConcurrentHashMap<Class, DocumentInfo>();
  private static final Class _defaultNodeType = TextNode.class;

  /** The extension map, as the first recognizer. */
  private static final Recognizer EXTENSION_RECOGNIZER = new Recognizer()
  {
    public Class recognize(URL url)
    {
      return recognizeURL(url);
    }
  };

  /** The node class for the URL, or null. */
  public abstract Class recognize(URL url);

  /** Creates the node of the recognized class for the URL. */
  public Node create(URL url, Class cls) throws IllegalAccessException, InstantiationException
  {
    Node node = (Node) cls.newInstance();
    node.setURL(url);
    return node;
  }

  public static void mapExtensionToClass(String extension, Class cls)
  {
    _extensionToClass.put(normalize(extension), cls);
  }

  /** The extensions (lower case, as mapped) mapped to the class. */
  public static java.util.Set<String> getExtensions(Class cls)
  {
    java.util.Set<String> extensions = new java.util.TreeSet<String>();
    for (Map.Entry<String, Class> e : _extensionToClass.entrySet())
    {
      if (e.getValue() == cls)
        extensions.add(e.getKey());
    }
    return extensions;
  }

  public static void mapExtensionToContentType(String extension, ContentType type)
  {
    _extensionToContentType.put(normalize(extension), type);
  }

  public static void registerDocumentInfo(Class cls, DocumentInfo info)
  {
    _documentInfos.put(cls, info);
  }

  public static DocumentInfo getDocumentInfo(Class cls)
  {
    for (Class c = cls; c != null; c = c.getSuperclass())
    {
      DocumentInfo info = _documentInfos.get(c);
      if (info != null)
        return info;
    }
    return null;
  }

  /** The class mapped to the URL's extension, or null. */
  public static Class recognizeURL(URL url)
  {
    if (url == null)
      return null;
    return _extensionToClass.get(normalize(URLFileSystem.getSuffix(url)));
  }

  public static Iterator getRecognizerIterator(URL url)
  {
    return Collections.singletonList(EXTENSION_RECOGNIZER).iterator();
  }

  public static Class getDefaultNodeType()
  {
    return _defaultNodeType;
  }

  private static String normalize(String extension)
  {
    if (extension == null)
      return "";
    return extension.toLowerCase();
  }
}
