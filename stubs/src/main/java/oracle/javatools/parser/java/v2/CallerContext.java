/*
 * Stand-in for the Java source model library: the place in a source file where an expression is
 * resolved. Names are looked up as Java does: local variables and parameters of the enclosing
 * blocks and methods, fields of the enclosing classes (inherited ones too), then types.
 */
package oracle.javatools.parser.java.v2;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.expr.ArrayCreationExpr;
import com.github.javaparser.ast.expr.AssignExpr;
import com.github.javaparser.ast.expr.CastExpr;
import com.github.javaparser.ast.expr.ClassExpr;
import com.github.javaparser.ast.expr.EnclosedExpr;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.FieldAccessExpr;
import com.github.javaparser.ast.expr.LambdaExpr;
import com.github.javaparser.ast.expr.MethodCallExpr;
import com.github.javaparser.ast.expr.NameExpr;
import com.github.javaparser.ast.expr.ObjectCreationExpr;
import com.github.javaparser.ast.expr.StringLiteralExpr;
import com.github.javaparser.ast.expr.SuperExpr;
import com.github.javaparser.ast.expr.ThisExpr;
import com.github.javaparser.ast.expr.VariableDeclarationExpr;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.CatchClause;
import com.github.javaparser.ast.stmt.ExpressionStmt;
import com.github.javaparser.ast.stmt.ForEachStmt;
import com.github.javaparser.ast.stmt.ForStmt;
import com.github.javaparser.ast.stmt.Statement;
import com.github.javaparser.ast.stmt.TryStmt;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaHasType;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;

public final class CallerContext
{
  private final SourceElement scope;
  private final SourceFile file;

  private CallerContext( SourceElement scope )
  {
    this.scope = scope;
    this.file = scope.getOwningSourceFile();
  }

  public static CallerContext createContext( SourceElement scope, boolean inherited )
  {
    return new CallerContext( scope );
  }

  /** What e denotes, or null. */
  public JavaHasType resolve( Expression e )
  {
    if ( e instanceof EnclosedExpr )
      return resolve( ( ( EnclosedExpr ) e ).getInner() );
    if ( e instanceof NameExpr )
      return resolveName( ( ( NameExpr ) e ).getNameAsString() );
    if ( e instanceof FieldAccessExpr )
    {
      FieldAccessExpr f = ( FieldAccessExpr ) e;
      JavaHasType target = resolve( f.getScope() );
      if ( target == null )
        return file.getProvider().getClass( f.toString() );
      JavaClass type = typeOf( target );
      if ( type == null )
        return null;
      JavaVariable field = type.getField( f.getNameAsString() );
      if ( field != null || !( target instanceof JavaClass ) )
        return field;
      return file.getProvider().getClass( type.getQualifiedName() + "." + f.getNameAsString() );
    }
    if ( e instanceof MethodCallExpr )
    {
      MethodCallExpr call = ( MethodCallExpr ) e;
      int count = call.getArguments().size();
      if ( call.getScope().isPresent() )
        return findMethod( typeOf( resolve( call.getScope().get() ) ), call.getNameAsString(),
                           count );
      for ( JavaClass c = enclosingClass( scope.getNode() ); c != null;
            c = enclosingClass( ( ( SourceClass ) c ).getNode().getParentNode().orElse( null ) ) )
      {
        JavaMethod m = findMethod( c, call.getNameAsString(), count );
        if ( m != null )
          return m;
      }
      return null;
    }
    if ( e instanceof ObjectCreationExpr )
      return type( ( ( ObjectCreationExpr ) e ).getType().asString() );
    if ( e instanceof ArrayCreationExpr )
    {
      ArrayCreationExpr a = ( ArrayCreationExpr ) e;
      String name = a.getElementType().asString();
      for ( int i = 0; i < a.getLevels().size(); i++ )
        name += "[]";
      return type( name );
    }
    if ( e instanceof CastExpr )
      return type( ( ( CastExpr ) e ).getType().asString() );
    if ( e instanceof ThisExpr )
    {
      ThisExpr t = ( ThisExpr ) e;
      return t.getTypeName().isPresent() ? type( t.getTypeName().get().asString() ) :
        enclosingClass( scope.getNode() );
    }
    if ( e instanceof SuperExpr )
    {
      JavaClass c = enclosingClass( scope.getNode() );
      return c != null ? c.getSuperclass() : null;
    }
    if ( e instanceof ClassExpr )
      return file.getProvider().getClass( "java.lang.Class" );
    if ( e instanceof StringLiteralExpr )
      return file.getProvider().getClass( "java.lang.String" );
    if ( e instanceof AssignExpr )
      return resolve( ( ( AssignExpr ) e ).getTarget() );
    // Literals other than strings (numbers, characters, booleans, null) and expressions such as
    // binary or conditional ones resolve to null here, though in Java each has a type.
    return null;
  }

  private JavaClass type( String name )
  {
    return file.resolveType( name, scope.getNode() );
  }

  private static JavaClass typeOf( JavaHasType object )
  {
    JavaType type = object != null ? object.getResolvedType() : null;
    return type instanceof JavaClass ? ( JavaClass ) type : null;
  }

  private JavaClass enclosingClass( Node node )
  {
    for ( Node n = node; n != null; n = n.getParentNode().orElse( null ) )
      if ( n instanceof TypeDeclaration )
        return ( JavaClass ) file.wrap( n );
    return null;
  }

  /** The method of this name taking count arguments, else the first of this name. */
  private static JavaMethod findMethod( JavaClass cls, String name, int count )
  {
    JavaMethod byName = null;
    for ( JavaClass c = cls; c != null; c = ( JavaClass ) c.getSuperclass() )
    {
      for ( Object o : c.getDeclaredMethods() )
      {
        JavaMethod m = ( JavaMethod ) o;
        if ( m.getName().equals( name ) )
        {
          // Overloads with the same number of parameters are not told apart by argument types, as
          // Java's overload resolution does; the first one listed with a matching count wins.
          if ( m.getParameters().size() == count )
            return m;
          if ( byName == null )
            byName = m;
        }
      }
      // Superinterfaces are searched only when the type itself is an interface, so a default
      // method that a Java class inherits from an interface is not found here.
      if ( c.isInterface() && byName == null )
        for ( Object i : c.getInterfaces() )
          if ( ( byName = findMethod( ( JavaClass ) i, name, count ) ) != null )
            return byName;
    }
    return byName;
  }

  private JavaHasType resolveName( String name )
  {
    Node previous = null;
    for ( Node n = scope.getNode(); n != null; previous = n, n = n.getParentNode().orElse( null ) )
    {
      Node found = null;
      if ( n instanceof BlockStmt )
      {
        for ( Statement s : ( ( BlockStmt ) n ).getStatements() )
        {
          if ( s instanceof ExpressionStmt &&
               ( ( ExpressionStmt ) s ).getExpression() instanceof VariableDeclarationExpr )
            found = declarator( ( VariableDeclarationExpr ) ( ( ExpressionStmt ) s ).getExpression(),
                                name, found );
          if ( s == previous )
            break;
        }
      }
      else if ( n instanceof ForStmt )
      {
        for ( Expression init : ( ( ForStmt ) n ).getInitialization() )
          if ( init instanceof VariableDeclarationExpr )
            found = declarator( ( VariableDeclarationExpr ) init, name, found );
      }
      else if ( n instanceof ForEachStmt )
        found = declarator( ( ( ForEachStmt ) n ).getVariable(), name, found );
      else if ( n instanceof TryStmt )
      {
        for ( Expression r : ( ( TryStmt ) n ).getResources() )
          if ( r instanceof VariableDeclarationExpr )
            found = declarator( ( VariableDeclarationExpr ) r, name, found );
      }
      else if ( n instanceof CatchClause )
        found = parameter( name, ( ( CatchClause ) n ).getParameter() );
      else if ( n instanceof LambdaExpr )
      {
        for ( Parameter p : ( ( LambdaExpr ) n ).getParameters() )
          if ( found == null )
            found = parameter( name, p );
      }
      else if ( n instanceof CallableDeclaration )
      {
        for ( Object p : ( ( CallableDeclaration<?> ) n ).getParameters() )
          if ( found == null )
            found = parameter( name, ( Parameter ) p );
      }
      else if ( n instanceof TypeDeclaration )
      {
        JavaVariable field = ( ( JavaClass ) file.wrap( n ) ).getField( name );
        if ( field != null )
          return field;
      }
      if ( found != null )
        return ( JavaHasType ) file.wrap( found );
    }
    return type( name );
  }

  private static Node declarator( VariableDeclarationExpr decl, String name, Node found )
  {
    for ( VariableDeclarator v : decl.getVariables() )
      if ( v.getNameAsString().equals( name ) )
        return v;
    return found;
  }

  private static Node parameter( String name, Parameter p )
  {
    return p.getNameAsString().equals( name ) ? p : null;
  }
}
