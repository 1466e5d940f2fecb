/*
 * Stand-in for the Java source model library: an assignment, left = right.
 */
package oracle.javatools.parser.java.v2.model.expression;

import com.github.javaparser.ast.expr.AssignExpr;
import com.github.javaparser.ast.expr.Expression;

import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceAssignmentExpression extends SourceExpression
{
  public SourceAssignmentExpression( SourceFile file, AssignExpr assign )
  {
    super( file, assign );
  }

  public SourceExpression getLeftOperand()
  {
    return ( SourceExpression ) file.wrap( ( ( AssignExpr ) node ).getTarget() );
  }

  public void setRightOperand( SourceExpression value )
  {
    ( ( AssignExpr ) node ).setValue( ( Expression ) value.getNode() );
  }
}
