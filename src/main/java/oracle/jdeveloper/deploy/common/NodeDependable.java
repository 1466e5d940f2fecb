package oracle.jdeveloper.deploy.common;

import java.net.URL;

import oracle.ide.model.Dependable;
import oracle.ide.model.Node;

/**
 * A dependency on a file (node).
 */
public interface NodeDependable extends Dependable
{
  URL getNodeURL();

  Node getNode();

  boolean doesExist();
}
