/*
 * Stand-in for the Java source model library: an expression used as a statement.
 */
package oracle.javatools.parser.java.v2.model.statement;

import com.github.javaparser.ast.stmt.ExpressionStmt;

import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;

public class SourceExpressionStatement extends SourceElement
{
  public SourceExpressionStatement( SourceFile file, ExpressionStmt statement )
  {
    super( file, statement );
  }

  public SourceExpression getExpression()
  {
    return ( SourceExpression ) file.wrap( ( ( ExpressionStmt ) node ).getExpression() );
  }
}
