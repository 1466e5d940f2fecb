/*
 * Stand-in for the Java source model library: a local variable declaration statement.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.expr.VariableDeclarationExpr;
import com.github.javaparser.ast.stmt.ExpressionStmt;

public class SourceLocalVariableDeclaration extends SourceElement
{
  public SourceLocalVariableDeclaration( SourceFile file, ExpressionStmt statement )
  {
    super( file, statement );
  }

  public List getVariables()
  {
    List<SourceElement> list = new ArrayList<SourceElement>();
    VariableDeclarationExpr decl =
      ( VariableDeclarationExpr ) ( ( ExpressionStmt ) node ).getExpression();
    for ( VariableDeclarator v : decl.getVariables() )
      list.add( file.wrap( v ) );
    return list;
  }
}
