package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Node;

/**
 * A compiled Java class file (.class).
 */
public class JavaClassNode extends Node
{
  public JavaClassNode()
  {
  }

  public JavaClassNode( URL url )
  {
    super( url );
  }
}
