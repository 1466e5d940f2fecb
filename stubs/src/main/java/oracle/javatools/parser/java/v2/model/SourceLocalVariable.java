/*
 * Stand-in for the Java source model library: a local variable or parameter declared in source.
 */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;

public class SourceLocalVariable extends SourceVariable
{
  public SourceLocalVariable( SourceFile file, Node node )
  {
    super( file, node );
  }
}
