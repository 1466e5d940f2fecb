package oracle.ide.test.internal;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

import oracle.ide.net.URLFileSystem;

/**
 * The "tip" protocol: tip:&lt;archive URL&gt;!/&lt;entry&gt; names an entry of a ".tip" test archive
 * (a zip file), read like a jar: URL.
 */
public class TipURLStreamHandlerFactory implements URLStreamHandlerFactory
{
  public URLStreamHandler createURLStreamHandler(String protocol)
  {
    if (!"tip".equals(protocol))
      return null;
    return new URLStreamHandler()
    {
      protected URLConnection openConnection(final URL u) throws IOException
      {
        return new URLConnection(u)
        {
          public void connect()
          {
          }

          public InputStream getInputStream() throws IOException
          {
            return URLFileSystem.openInputStream(u);
          }
        };
      }
    };
  }
}
