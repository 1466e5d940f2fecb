/*
 * Stand-in for the Java source model library: an identifier or a qualified name.
 */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.expr.Name;
import com.github.javaparser.ast.expr.SimpleName;

public class SourceName extends SourceElement
{
  public SourceName( SourceFile file, Node node )
  {
    super( file, node );
  }

  public void setValue( String value )
  {
    if ( node instanceof SimpleName )
      ( ( SimpleName ) node ).setIdentifier( value );
    else
      ( ( Name ) node ).setIdentifier( value );
  }
}
