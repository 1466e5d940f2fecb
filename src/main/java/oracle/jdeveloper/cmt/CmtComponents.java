package oracle.jdeveloper.cmt;

import oracle.javatools.parser.java.v2.model.JavaClass;

/**
 * The component models of a project: one per class.
 */
public interface CmtComponents
{
  CmtPackages getPackages();

  /** The component of a class (from its source file when it has one), or null. */
  CmtComponentSource getComponent( JavaClass cls );

  /** Forgets a component; it is built again when asked for. */
  void release( CmtComponentSource component );
}
