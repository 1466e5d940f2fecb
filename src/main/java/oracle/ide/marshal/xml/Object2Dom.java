/*
 * Turns object graphs into XML by a recursive write, where each element records the value's class.
 * read reverses this by choosing a branch from that class attribute. Registered converters come
 * first both ways. Then simple types are stored as text, maps as entry children, collections and
 * arrays as item children, and anything else as a bean whose properties become child elements.
 * load and save do the file work through URLFileSystem, and HashStructureIO uses them too.
 */
package oracle.ide.marshal.xml;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.net.URL;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.marshal.ObjectStore;
import oracle.javatools.marshal.TransientMarker;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Writes objects to XML and reads them back: strings, numbers, booleans, maps, collections,
 * arrays and beans (public no-arg constructor, getter/setter pairs). Each value element names
 * its class; converters registered for a type store it as text.
 */
public class Object2Dom implements ObjectStore
{
  /** A type stored as text. */
  public interface Converter
  {
    /**
     * Writing matches a converter with isInstance, but reading matches the exact class name, so
     * the written class attribute is the converter's type.
     */
    Class getType();

    String toText(Object value);

    Object fromText(String text);
  }

  /** Classes of values that are skipped when read. */
  public static final Set<String> obsoleteClassNames = java.util.Collections.synchronizedSet(new HashSet<String>());

  /**
   * Static and shared by every instance. The first matching converter in registration order wins,
   * and the copy-on-write list allows registering while another thread iterates.
   */
  private static final List<Converter> _converters = new CopyOnWriteArrayList<Converter>();

  /**
   * Only the root element is created in this namespace; child elements are made without one.
   */
  private String _namespaceURI;

  public static Object2Dom newInstance()
  {
    return new Object2Dom();
  }

  public static void registerConverter(Converter converter)
  {
    _converters.add(converter);
  }

  public void setNamespaceURI(String uri)
  {
    _namespaceURI = uri;
  }

  public void toDocument(Object object, String rootTag, URL url) throws IOException
  {
    try
    {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
      Element root = _namespaceURI != null ? doc.createElementNS(_namespaceURI, rootTag) : doc.createElement(rootTag);
      doc.appendChild(root);
      write(doc, root, object);
      save(doc, url);
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IOException(e);
    }
  }

  public Object toObject(URL url) throws IOException
  {
    Element root = load(url);
    try
    {
      return read(root);
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IOException(e);
    }
  }

  /** The root element of the XML file at the URL (namespace aware). */
  static Element load(URL url) throws IOException
  {
    if (!URLFileSystem.exists(url))
      throw new FileNotFoundException(url.toString());
    try (InputStream in = URLFileSystem.openInputStream(url))
    {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      // Namespace awareness gives elements local names, which HashStructureIO.value relies on.
      f.setNamespaceAware(true);
      return f.newDocumentBuilder().parse(in).getDocumentElement();
    }
    catch (IOException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new IOException(e);
    }
  }

  /** Writes the document, indented, to the URL. */
  static void save(Document doc, URL url) throws Exception
  {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    try (OutputStream out = URLFileSystem.openOutputStream(url))
    {
      t.transform(new DOMSource(doc), new StreamResult(out));
    }
  }

  // ---- writing ----

  private void write(Document doc, Element e, Object value) throws Exception
  {
    if (value == null)
    {
      // read turns class "null" back into null.
      e.setAttribute("class", "null");
      return;
    }
    Class c = value.getClass();
    e.setAttribute("class", c.getName());
    for (Converter conv : _converters)
    {
      if (conv.getType().isInstance(value))
      {
        // Replaces the real class name with the converter's type. For example, a
        // java.sql.Timestamp handled by a java.util.Date converter is written as java.util.Date
        // and read back through that converter.
        e.setAttribute("class", conv.getType().getName());
        e.setTextContent(conv.toText(value));
        return;
      }
    }
    if (value instanceof String || value instanceof Number || value instanceof Boolean || value instanceof Character
        || value instanceof URL || c.isEnum())
    {
      // Enums are written with toString and read with Enum.valueOf, which expects the constant's
      // name.
      e.setTextContent(value.toString());
    }
    else if (value instanceof Map)
    {
      for (Object o : ((Map) value).entrySet())
      {
        Map.Entry entry = (Map.Entry) o;
        Element child = doc.createElement("entry");
        // Keys are always stored as text. Non-string keys also get key-class so read can rebuild
        // them. A null key becomes "null" with no key-class, and it reads back as that string.
        child.setAttribute("key", String.valueOf(entry.getKey()));
        if (entry.getKey() != null && !(entry.getKey() instanceof String))
          child.setAttribute("key-class", entry.getKey().getClass().getName());
        write(doc, child, entry.getValue());
        e.appendChild(child);
      }
    }
    else if (value instanceof Collection || c.isArray())
    {
      if (c.isArray())
        e.setAttribute("component", c.getComponentType().getName());
      // For primitive arrays, reflection boxes each element, so every item goes through the same
      // write.
      Object[] items = value instanceof Collection ? ((Collection) value).toArray() : toArray(value);
      for (Object item : items)
      {
        Element child = doc.createElement("item");
        write(doc, child, item);
        e.appendChild(child);
      }
    }
    else
    {
      // Stopping at Object leaves out getClass.
      BeanInfo info = Introspector.getBeanInfo(c, Object.class);
      for (PropertyDescriptor pd : info.getPropertyDescriptors())
      {
        if (pd.getReadMethod() == null || pd.getWriteMethod() == null)
          continue;
        Object v;
        try
        {
          v = pd.getReadMethod().invoke(value);
        }
        catch (java.lang.reflect.InvocationTargetException ite)
        {
          if (ite.getCause() instanceof TransientMarker)
            continue;
          throw ite;
        }
        // The element is named after the property, and read matches tags to property names.
        Element child = doc.createElement(pd.getName());
        write(doc, child, v);
        e.appendChild(child);
      }
    }
  }

  private static Object[] toArray(Object array)
  {
    Object[] items = new Object[Array.getLength(array)];
    for (int i = 0; i < items.length; i++)
      items[i] = Array.get(array, i);
    return items;
  }

  // ---- reading ----

  @SuppressWarnings("unchecked")
  private Object read(Element e) throws Exception
  {
    String cn = e.getAttribute("class");
    if (cn.length() == 0 || "null".equals(cn) || obsoleteClassNames.contains(cn))
      return null;
    for (Converter conv : _converters)
      if (conv.getType().getName().equals(cn))
        return conv.fromText(e.getTextContent());
    Class c;
    try
    {
      // An unknown class gives null rather than failing the whole read.
      c = Class.forName(cn, true, Thread.currentThread().getContextClassLoader());
    }
    catch (ClassNotFoundException cnfe)
    {
      return null;
    }
    String text = e.getTextContent();
    if (c == String.class) return text;
    // Surrounding whitespace is trimmed before parsing; a bad number throws, and toObject wraps it
    // as an IOException.
    if (c == Integer.class) return Integer.valueOf(text.trim());
    if (c == Long.class) return Long.valueOf(text.trim());
    if (c == Short.class) return Short.valueOf(text.trim());
    if (c == Byte.class) return Byte.valueOf(text.trim());
    if (c == Double.class) return Double.valueOf(text.trim());
    if (c == Float.class) return Float.valueOf(text.trim());
    if (c == Boolean.class) return Boolean.valueOf(text.trim());
    // Empty text gives null; longer text keeps only its first character.
    if (c == Character.class) return text.length() > 0 ? text.charAt(0) : null;
    if (c == URL.class) return new URL(text.trim());
    if (c.isEnum()) return Enum.valueOf(c, text.trim());
    List<Element> children = childElements(e);
    if (Map.class.isAssignableFrom(c))
    {
      Map m;
      try
      {
        m = (Map) c.newInstance();
      }
      catch (Exception ex)
      {
        // Interfaces, abstract types and classes without a public no-arg constructor fall back to
        // a LinkedHashMap, which keeps entry order.
        m = new java.util.LinkedHashMap();
      }
      for (Element child : children)
      {
        // A key that is not a string is read back as its class, from the key's text.
        Element key = e.getOwnerDocument().createElement("key");
        key.setAttribute("class", child.getAttribute("key-class"));
        key.setTextContent(child.getAttribute("key"));
        m.put(child.hasAttribute("key-class") ? read(key) : child.getAttribute("key"), read(child));
      }
      return m;
    }
    if (Collection.class.isAssignableFrom(c))
    {
      Collection col;
      try
      {
        col = (Collection) c.newInstance();
      }
      catch (Exception ex)
      {
        // The same fallback as for maps: sets become LinkedHashSet and other collections
        // ArrayList.
        col = Set.class.isAssignableFrom(c) ? new java.util.LinkedHashSet() : new java.util.ArrayList();
      }
      for (Element child : children)
        col.add(read(child));
      return col;
    }
    if (c.isArray())
    {
      Class comp = componentClass(e.getAttribute("component"));
      // The array gets the recorded component type, so an int[] is rebuilt as an int[], not an
      // Object[].
      Object array = Array.newInstance(comp, children.size());
      for (int i = 0; i < children.size(); i++)
        Array.set(array, i, read(children.get(i)));
      return array;
    }
    // Beans need a public no-arg constructor; a failure here ends the read.
    Object bean = c.newInstance();
    BeanInfo info = Introspector.getBeanInfo(c, Object.class);
    for (Element child : children)
    {
      for (PropertyDescriptor pd : info.getPropertyDescriptors())
      {
        // Each child is checked against every property, and children with no matching writable
        // property are ignored.
        if (pd.getName().equals(child.getTagName()) && pd.getWriteMethod() != null)
        {
          Object v = read(child);
          // Null is never passed to a primitive setter, because invoke would throw; such a
          // property keeps its default value.
          if (v != null || !pd.getPropertyType().isPrimitive())
            pd.getWriteMethod().invoke(bean, v);
        }
      }
    }
    return bean;
  }

  private static Class componentClass(String name) throws ClassNotFoundException
  {
    // Class.forName cannot resolve primitive names such as "int", hence this table.
    Class[] prims = { int.class, long.class, short.class, byte.class, double.class, float.class, boolean.class, char.class };
    for (Class p : prims)
      if (p.getName().equals(name))
        return p;
    return Class.forName(name, true, Thread.currentThread().getContextClassLoader());
  }

  private static List<Element> childElements(Element e)
  {
    List<Element> list = new java.util.ArrayList<Element>();
    NodeList nl = e.getChildNodes();
    for (int i = 0; i < nl.getLength(); i++)
      if (nl.item(i).getNodeType() == Node.ELEMENT_NODE)
        list.add((Element) nl.item(i));
    return list;
  }
}
