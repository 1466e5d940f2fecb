package oracle.ide.model;

import java.net.URL;

/**
 * A plain text file that can be part of a deployment.
 */
public class DeployableTextNode extends TextNode
{
  public DeployableTextNode()
  {
    this(null);
  }

  public DeployableTextNode(URL url)
  {
    super(url);
    getAttributes().set(ElementAttributes.DEPLOYABLE);
  }
}
