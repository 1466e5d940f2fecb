/*
 * Stand-in for the Java source model library: a method call, target.name(arguments).
 */
package oracle.javatools.parser.java.v2.model.expression;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.MethodCallExpr;

import oracle.javatools.parser.java.v2.model.JavaHasType;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceMethodCallExpression extends SourceExpression
  implements CompiledInvokeExpression
{
  public SourceMethodCallExpression( SourceFile file, MethodCallExpr call )
  {
    super( file, call );
  }

  private MethodCallExpr call()
  {
    return ( MethodCallExpr ) node;
  }

  public String getName()
  {
    return call().getNameAsString();
  }

  /** The expression the method is called on, null for an unqualified call. */
  public SourceExpression getTarget()
  {
    return ( SourceExpression ) file.wrap( call().getScope().orElse( null ) );
  }

  public int getArgumentCount()
  {
    return call().getArguments().size();
  }

  public List getArguments()
  {
    List<SourceExpression> list = new ArrayList<SourceExpression>();
    for ( Expression e : call().getArguments() )
      list.add( ( SourceExpression ) file.wrap( e ) );
    return list;
  }

  public JavaMethod getResolvedMethod()
  {
    JavaHasType object = getResolvedObject();
    return object instanceof JavaMethod ? ( JavaMethod ) object : null;
  }
}
