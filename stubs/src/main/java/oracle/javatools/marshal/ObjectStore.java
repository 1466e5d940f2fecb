// Stand-in for the marshalling library: stores objects to and reads them from a URL.
package oracle.javatools.marshal;

import java.io.IOException;
import java.net.URL;

public interface ObjectStore
{
  void toDocument(Object object, String rootTag, URL url) throws IOException;

  Object toObject(URL url) throws IOException;
}
