/*
 * Stand-in for the Java source model library: a Java file.
 */
package oracle.javatools.parser.java.v2.model;

import java.net.URL;

public interface JavaFile
{
  URL getURL();

  JavaClass getPrimaryClass();

  String getPackageName();
}
