/*
 * Stand-in for the Java source model library: an expression in source. It resolves in the
 * context set by setContext, or where it stands in its file.
 */
package oracle.javatools.parser.java.v2.model.expression;

import com.github.javaparser.ast.expr.Expression;

import oracle.javatools.parser.java.v2.CallerContext;
import oracle.javatools.parser.java.v2.model.JavaHasType;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceExpression extends SourceElement
{
  private CallerContext context;

  public SourceExpression( SourceFile file, Expression expression )
  {
    super( file, expression );
  }

  public void setContext( CallerContext context )
  {
    this.context = context;
  }

  protected CallerContext getContext()
  {
    return context != null ? context : CallerContext.createContext( this, true );
  }

  /** What the expression denotes: a variable, a method (for a call), a class; null if unknown. */
  public JavaHasType getResolvedObject()
  {
    return getContext().resolve( ( Expression ) node );
  }
}
