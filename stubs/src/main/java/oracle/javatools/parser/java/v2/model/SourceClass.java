/*
 * Stand-in for the Java source model library: a class, interface or enum declared in source.
 */
package oracle.javatools.parser.java.v2.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.AnnotationDeclaration;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.EnumDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.RecordDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.type.ClassOrInterfaceType;

/**
 * Wraps a type declaration from the javaparser-core tree and answers class queries from it: names,
 * supertypes and members. The qualified name is built by walking up the enclosing type
 * declarations to the file's package. Supertype and interface names are resolved through the
 * owning SourceFile from the declaration's parent node. Enums get java.lang.Enum as superclass,
 * records get java.lang.Record, and interfaces and annotation types get none. The field,
 * constructor, method and member-class lists are live MemberList views over the declaration's
 * members, while getDeclaredMethods, getDeclaredConstructors and getSourceFieldVariables return
 * new lists of elements wrapped through the file.
 */
public class SourceClass extends SourceElement implements JavaClass
{
  public SourceClass( SourceFile file, TypeDeclaration<?> decl )
  {
    super( file, decl );
  }

  private TypeDeclaration<?> decl()
  {
    return ( TypeDeclaration<?> ) node;
  }

  public String getName()
  {
    return decl().getNameAsString();
  }

  public void setName( String name )
  {
    decl().setName( name );
  }

  public String getQualifiedName()
  {
    Node parent = node.getParentNode().orElse( null );
    if ( parent instanceof TypeDeclaration )
      return ( ( SourceClass ) file.wrap( parent ) ).getQualifiedName() + "." + getName();
    String pkg = file.getPackageName();
    return pkg.length() > 0 ? pkg + "." + getName() : getName();
  }

  public URL getURL()
  {
    return file.getURL();
  }

  public int getElementKind()
  {
    return ELEM_CLASS;
  }

  public JavaType getResolvedType()
  {
    return this;
  }

  public boolean isSourceElement()
  {
    return true;
  }

  public SourceElement getSourceElement()
  {
    return this;
  }

  public boolean isInterface()
  {
    return decl() instanceof AnnotationDeclaration ||
      ( decl() instanceof ClassOrInterfaceDeclaration &&
        ( ( ClassOrInterfaceDeclaration ) decl() ).isInterface() );
  }

  public boolean isArray()
  {
    return false;
  }

  public boolean isPrimitive()
  {
    return false;
  }

  private Node outerContext()
  {
    return node.getParentNode().orElse( node );
  }

  public JavaType getSuperclass()
  {
    if ( isInterface() )
      return null;
    if ( decl() instanceof EnumDeclaration )
      return file.getProvider().getClass( "java.lang.Enum" );
    if ( decl() instanceof RecordDeclaration )
      return file.getProvider().getClass( "java.lang.Record" );
    NodeList<ClassOrInterfaceType> extended =
      ( ( ClassOrInterfaceDeclaration ) decl() ).getExtendedTypes();
    if ( !extended.isEmpty() )
      return file.resolveType( extended.get( 0 ).asString(), outerContext() );
    return getQualifiedName().equals( "java.lang.Object" ) ? null :
      file.getProvider().getClass( "java.lang.Object" );
  }

  public Collection getInterfaces()
  {
    List<JavaClass> list = new ArrayList<JavaClass>();
    NodeList<ClassOrInterfaceType> types = null;
    if ( decl() instanceof ClassOrInterfaceDeclaration )
    {
      ClassOrInterfaceDeclaration c = ( ClassOrInterfaceDeclaration ) decl();
      types = c.isInterface() ? c.getExtendedTypes() : c.getImplementedTypes();
    }
    else if ( decl() instanceof EnumDeclaration )
      types = ( ( EnumDeclaration ) decl() ).getImplementedTypes();
    if ( types != null )
      for ( ClassOrInterfaceType t : types )
      {
        JavaClass c = file.resolveType( t.asString(), outerContext() );
        if ( c != null )
          list.add( c );
      }
    return list;
  }

  public boolean isAssignableFrom( JavaType type )
  {
    return Types.isAssignable( this, type );
  }

  public Collection getDeclaredMethods()
  {
    List<JavaMethod> list = new ArrayList<JavaMethod>();
    for ( Node member : decl().getMembers() )
      if ( member instanceof MethodDeclaration )
        list.add( ( JavaMethod ) file.wrap( member ) );
    return list;
  }

  public Collection getDeclaredConstructors()
  {
    List<JavaMethod> list = new ArrayList<JavaMethod>();
    for ( Node member : decl().getMembers() )
      if ( member instanceof ConstructorDeclaration )
        list.add( ( JavaMethod ) file.wrap( member ) );
    return list;
  }

  public JavaMethod getDeclaredMethod( String name, JavaType[] parameterTypes )
  {
    return Types.findMethod( this, name, parameterTypes, false );
  }

  public JavaMethod getMethod( String name, JavaType[] parameterTypes )
  {
    return Types.findMethod( this, name, parameterTypes, true );
  }

  public SourceMethod getSourceMethod( String name, JavaType[] parameterTypes )
  {
    return ( SourceMethod ) getDeclaredMethod( name, parameterTypes );
  }

  public JavaVariable getDeclaredField( String name )
  {
    for ( Object f : getSourceFieldVariables() )
      if ( ( ( JavaVariable ) f ).getName().equals( name ) )
        return ( JavaVariable ) f;
    return null;
  }

  public JavaVariable getField( String name )
  {
    return Types.findField( this, name );
  }

  /** The field declarations; a new one goes after the last field. */
  public List getSourceFieldDeclarations()
  {
    return new MemberList( file, decl().getMembers(), MemberList.FIELDS, null, true );
  }

  /** The variables of all field declarations, in source order. */
  public List getSourceFieldVariables()
  {
    List<SourceElement> list = new ArrayList<SourceElement>();
    for ( Node member : decl().getMembers() )
      if ( member instanceof FieldDeclaration )
        for ( VariableDeclarator v : ( ( FieldDeclaration ) member ).getVariables() )
          list.add( file.wrap( v ) );
    return list;
  }

  /** The constructors; a new one goes after the last constructor or field. */
  public List getSourceConstructors()
  {
    return new MemberList( file, decl().getMembers(), MemberList.CONSTRUCTORS,
                           MemberList.FIELDS, true );
  }

  /** The methods; a new one goes after the last method. */
  public List getSourceMethods()
  {
    return new MemberList( file, decl().getMembers(), MemberList.METHODS, null, false );
  }

  /** The member classes. */
  public List getSourceClasses()
  {
    return new MemberList( file, decl().getMembers(), MemberList.TYPES, null, false );
  }

  public String toString()
  {
    return getQualifiedName();
  }
}
