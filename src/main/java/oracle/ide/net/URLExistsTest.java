/*
 * Lets URLFileSystem.isBound treat a URL as taken even though no file exists.
 */
package oracle.ide.net;

import java.net.URL;

public interface URLExistsTest
{
  boolean urlExists(URL url);
}
