/*
 * Stand-in for the Java source model library: a field variable declared in source.
 */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;

public class SourceFieldVariable extends SourceVariable
{
  public SourceFieldVariable( SourceFile file, Node node )
  {
    super( file, node );
  }
}
