/*
 * Stand-in for the Java source model library: a variable declared in source (field, local
 * variable or parameter).
 */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.VariableDeclarationExpr;
import com.github.javaparser.ast.nodeTypes.NodeWithSimpleName;
import com.github.javaparser.ast.nodeTypes.NodeWithType;
import com.github.javaparser.ast.stmt.ExpressionStmt;

import oracle.javatools.parser.java.v2.model.expression.SourceExpression;

public class SourceVariable extends SourceElement implements JavaVariable
{
  public SourceVariable( SourceFile file, Node node )
  {
    super( file, node );
  }

  public String getName()
  {
    return ( ( NodeWithSimpleName<?> ) node ).getNameAsString();
  }

  public JavaType getResolvedType()
  {
    String type = ( ( NodeWithType<?, ?> ) node ).getType().asString();
    if ( node instanceof Parameter && ( ( Parameter ) node ).isVarArgs() )
      type += "[]";
    return file.resolveType( type, node );
  }

  /** The initializer of a declared variable, or null. */
  public SourceExpression getInitializer()
  {
    if ( !( node instanceof VariableDeclarator ) )
      return null;
    Expression init = ( ( VariableDeclarator ) node ).getInitializer().orElse( null );
    return ( SourceExpression ) file.wrap( init );
  }

  public void setInitializer( SourceExpression init )
  {
    VariableDeclarator v = ( VariableDeclarator ) node;
    if ( init == null )
      v.removeInitializer();
    else
      v.setInitializer( ( Expression ) init.getNode() );
  }

  /** The field declaration or local variable statement that declares this variable. */
  public SourceElement getOwningDeclaration()
  {
    Node parent = node.getParentNode().orElse( null );
    if ( parent instanceof VariableDeclarationExpr &&
         parent.getParentNode().orElse( null ) instanceof ExpressionStmt )
      parent = parent.getParentNode().get();
    return ( parent == null || node instanceof Parameter ) ? this : file.wrap( parent );
  }

  /** Removes the variable, and its declaration when it declares nothing else. */
  public void removeSelf()
  {
    Node parent = node.getParentNode().orElse( null );
    int count = parent instanceof FieldDeclaration ?
      ( ( FieldDeclaration ) parent ).getVariables().size() :
      parent instanceof VariableDeclarationExpr ?
      ( ( VariableDeclarationExpr ) parent ).getVariables().size() : 0;
    if ( count == 1 )
      getOwningDeclaration().getNode().remove();
    else
      node.remove();
  }

  public int getElementKind()
  {
    return getSymbolKind() == SRC_FIELD_VARIABLE ? ELEM_FIELD : ELEM_LOCAL_VARIABLE;
  }

  public boolean isSourceElement()
  {
    return true;
  }

  public SourceElement getSourceElement()
  {
    return this;
  }

  public String toString()
  {
    return getName();
  }
}
