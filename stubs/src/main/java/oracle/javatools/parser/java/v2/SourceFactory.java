/*
 * Stand-in for the Java source model library: creates new source elements for one source file.
 * They are parsed from text by javaparser-core and belong to no place in the file until added to
 * one of its lists.
 */
package oracle.javatools.parser.java.v2;

import java.util.List;

import com.github.javaparser.JavaParser;
import com.github.javaparser.ParseResult;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.MethodCallExpr;
import com.github.javaparser.ast.expr.NameExpr;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.CatchClause;
import com.github.javaparser.ast.stmt.ExpressionStmt;
import com.github.javaparser.ast.stmt.TryStmt;
import com.github.javaparser.ast.type.Type;

import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceLocalVariable;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceBlockStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceTryStatement;

public class SourceFactory
{
  private final SourceFile file;
  private final JavaParser parser = new JavaParser();

  public SourceFactory( SourceFile file )
  {
    this.file = file;
  }

  private <N extends Node> N result( ParseResult<N> result )
  {
    return result.isSuccessful() ? result.getResult().get() : null;
  }

  /** Parses an expression; null if the text is not one. */
  public SourceExpression createExpression( String text )
  {
    return ( SourceExpression ) file.wrap( result( parser.parseExpression( text ) ) );
  }

  /** Parses a statement (a local variable declaration too); null if the text is not one. */
  public SourceElement createStatement( String text )
  {
    return file.wrap( result( parser.parseStatement( text ) ) );
  }

  /** Parses a member declaration: a field, method or constructor; null if the text is not one. */
  public SourceElement createMember( String text )
  {
    return file.wrap( result( parser.parseBodyDeclaration( text ) ) );
  }

  /** A type; java.lang types are written by their simple names. */
  public SourceTypeReference createType( String name )
  {
    if ( name.startsWith( "java.lang." ) && name.indexOf( '.', 10 ) < 0 )
      name = name.substring( 10 );
    return ( SourceTypeReference ) file.wrap( result( parser.parseType( name ) ) );
  }

  public SourceExpression createSimpleNameExpression( String name )
  {
    return ( SourceExpression ) file.wrap( new NameExpr( name ) );
  }

  /** target.name(arguments); a null target makes an unqualified call. */
  public SourceMethodCallExpression createMethodCall( SourceExpression target, String name,
                                                      List arguments )
  {
    NodeList<Expression> args = new NodeList<Expression>();
    if ( arguments != null )
      for ( Object a : arguments )
        args.add( ( Expression ) ( ( SourceElement ) a ).getNode() );
    MethodCallExpr call = new MethodCallExpr( target != null ?
      ( Expression ) target.getNode() : null, name, args );
    return ( SourceMethodCallExpression ) file.wrap( call );
  }

  public SourceExpressionStatement createExpressionStatement( SourceExpression expression )
  {
    return ( SourceExpressionStatement ) file.wrap(
      new ExpressionStmt( ( Expression ) expression.getNode() ) );
  }

  public SourceBlock createBlock()
  {
    return file.getBlock( new BlockStmt() );
  }

  public SourceBlockStatement createBlockStatement( SourceBlock block )
  {
    return file.getBlockStatement( ( BlockStmt ) block.getNode() );
  }

  /** A variable of this type, such as the parameter of a catch clause. */
  public SourceLocalVariable createLocalVariable( SourceTypeReference type, String name )
  {
    return ( SourceLocalVariable ) file.wrap( new Parameter( ( Type ) type.getNode(), name ) );
  }

  /** try tryClause catch (variable) catchClause */
  public SourceTryStatement createTryCatchStatement( SourceBlockStatement tryClause,
                                                    SourceLocalVariable variable,
                                                    SourceBlockStatement catchClause )
  {
    NodeList<CatchClause> catches = new NodeList<CatchClause>();
    catches.add( new CatchClause( ( Parameter ) variable.getNode(),
                                  ( BlockStmt ) catchClause.getNode() ) );
    TryStmt statement = new TryStmt( new NodeList<Expression>(), ( BlockStmt ) tryClause.getNode(),
                                     catches, null );
    return ( SourceTryStatement ) file.wrap( statement );
  }
}
