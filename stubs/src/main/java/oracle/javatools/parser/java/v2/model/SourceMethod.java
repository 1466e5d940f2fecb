/*
 * Stand-in for the Java source model library: a method or constructor declared in source.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.github.javaparser.ast.Modifier;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.AnnotationMemberDeclaration;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.nodeTypes.NodeWithModifiers;
import com.github.javaparser.ast.nodeTypes.NodeWithSimpleName;
import com.github.javaparser.ast.stmt.BlockStmt;

public class SourceMethod extends SourceElement implements JavaMethod
{
  private static final Modifier.Keyword[] KEYWORDS = { Modifier.Keyword.PUBLIC,
    Modifier.Keyword.PRIVATE, Modifier.Keyword.PROTECTED, Modifier.Keyword.STATIC,
    Modifier.Keyword.FINAL, Modifier.Keyword.SYNCHRONIZED, Modifier.Keyword.VOLATILE,
    Modifier.Keyword.TRANSIENT, Modifier.Keyword.NATIVE, null, Modifier.Keyword.ABSTRACT,
    Modifier.Keyword.STRICTFP };

  public SourceMethod( SourceFile file, Node node )
  {
    super( file, node );
  }

  public String getName()
  {
    return ( ( NodeWithSimpleName<?> ) node ).getNameAsString();
  }

  public void setName( String name )
  {
    ( ( NodeWithSimpleName<?> ) node ).setName( name );
  }

  public boolean isConstructor()
  {
    return node instanceof ConstructorDeclaration;
  }

  /** The body, null for an abstract method. */
  public SourceBlock getBlock()
  {
    BlockStmt body = null;
    if ( node instanceof ConstructorDeclaration )
      body = ( ( ConstructorDeclaration ) node ).getBody();
    else if ( node instanceof MethodDeclaration )
      body = ( ( MethodDeclaration ) node ).getBody().orElse( null );
    return body != null ? file.getBlock( body ) : null;
  }

  public List getSourceParameters()
  {
    List<SourceElement> list = new ArrayList<SourceElement>();
    if ( node instanceof CallableDeclaration )
      for ( Parameter p : ( ( CallableDeclaration<?> ) node ).getParameters() )
        list.add( file.wrap( p ) );
    return list;
  }

  public Collection getParameters()
  {
    return getSourceParameters();
  }

  public JavaType getReturnType()
  {
    if ( node instanceof MethodDeclaration )
      return file.resolveType( ( ( MethodDeclaration ) node ).getType().asString(), node );
    if ( node instanceof AnnotationMemberDeclaration )
      return file.resolveType( ( ( AnnotationMemberDeclaration ) node ).getType().asString(), node );
    return CompiledClass.getPrimitive( "void" );
  }

  public int getModifiers()
  {
    int bits = 0;
    for ( Modifier m : ( ( NodeWithModifiers<?> ) node ).getModifiers() )
      for ( int i = 0; i < KEYWORDS.length; i++ )
        if ( KEYWORDS[i] == m.getKeyword() )
          bits |= 1 << i;
    return bits;
  }

  public void setModifiers( int modifiers )
  {
    for ( int i = 0; i < KEYWORDS.length; i++ )
      if ( KEYWORDS[i] != null &&
           ( ( modifiers & ( 1 << i ) ) != 0 ) != ( ( getModifiers() & ( 1 << i ) ) != 0 ) )
        ( ( NodeWithModifiers<?> ) node ).setModifier( KEYWORDS[i], ( modifiers & ( 1 << i ) ) != 0 );
  }

  public int getElementKind()
  {
    return ELEM_METHOD;
  }

  public JavaType getResolvedType()
  {
    return getReturnType();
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
