package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.TextNode;

/**
 * A Java source file (.java).
 */
public class JavaSourceNode extends TextNode
{
  public JavaSourceNode()
  {
  }

  public JavaSourceNode( URL url )
  {
    super( url );
  }
}
