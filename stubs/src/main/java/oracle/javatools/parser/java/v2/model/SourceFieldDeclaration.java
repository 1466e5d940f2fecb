/*
 * Stand-in for the Java source model library: a field declaration (one or more variables).
 */
package oracle.javatools.parser.java.v2.model;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;

public class SourceFieldDeclaration extends SourceElement
{
  public SourceFieldDeclaration( SourceFile file, FieldDeclaration decl )
  {
    super( file, decl );
  }

  public List getVariables()
  {
    List<SourceElement> list = new ArrayList<SourceElement>();
    for ( VariableDeclarator v : ( ( FieldDeclaration ) node ).getVariables() )
      list.add( file.wrap( v ) );
    return list;
  }
}
