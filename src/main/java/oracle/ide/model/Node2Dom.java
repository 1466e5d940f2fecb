package oracle.ide.model;

import java.net.MalformedURLException;
import java.net.URL;

import oracle.ide.marshal.xml.Object2Dom;

/**
 * Stores a node in settings as its URL, and finds or creates it when read.
 */
public class Node2Dom implements Object2Dom.Converter
{
  public Class getType()
  {
    return Node.class;
  }

  public String toText(Object value)
  {
    URL url = ((Node) value).getURL();
    return url != null ? url.toString() : "";
  }

  public Object fromText(String text)
  {
    try
    {
      return text.length() > 0 ? NodeFactory.findOrCreate(new URL(text.trim())) : null;
    }
    catch (MalformedURLException e)
    {
      return null;
    }
    catch (ReflectiveOperationException e)
    {
      return null;
    }
  }
}
