/*
 * Stand-in for the Java source model library: a type as written in source.
 */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.type.Type;

public class SourceTypeReference extends SourceElement
{
  public SourceTypeReference( SourceFile file, Type type )
  {
    super( file, type );
  }
}
