/*
 * An IDE node for a jar, created empty or on its URL.
 */
package oracle.jdevimpl.jar;

import java.net.URL;

import oracle.ide.model.Node;

/**
 * A jar file.
 */
public class JarNode extends Node
{
  public JarNode()
  {
  }

  public JarNode(URL url)
  {
    super(url);
  }
}
