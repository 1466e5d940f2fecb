package oracle.jdeveloper.uieditor;

import oracle.ide.net.URLPath;
import oracle.jdeveloper.cmt.CmtComponents;
import oracle.jdevimpl.cmtimpl.JbComponent;

/**
 * The UI designer's services to the component model. No class is designed through a proxy
 * class in this IDE, so none has one.
 */
public final class UIManager
{
  private UIManager()
  {
  }

  /** The class that stands in for className in the designer, or null. */
  public static String getConcreteProxy( String className )
  {
    return null;
  }

  /** The path of the proxy class of className, or null. */
  public static URLPath getProxyPath( String className )
  {
    return null;
  }

  /** Reads the component's subcomponents from its source, if not done yet. */
  public static void annotate( JbComponent component, CmtComponents components )
  {
    component.getSubcomponents();
  }
}
