/*
 * Stand-in for the Java source model library: a reference in a documentation comment
 * ({@link Type#member}, @see, @throws).
 */
package oracle.javatools.parser.java.v2.model.doc;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.comments.Comment;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaHasType;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceDocReference extends SourceElement
{
  private final int start;
  private final int end;
  private final String reference;

  public SourceDocReference( SourceFile file, Comment comment, int start, int end,
                             String reference )
  {
    super( file, comment );
    this.start = start;
    this.end = end;
    this.reference = reference;
  }

  public int getSymbolKind()
  {
    return SRC_DOC_REFERENCE;
  }

  public int getStartOffset()
  {
    return start;
  }

  public int getEndOffset()
  {
    return end;
  }

  public String getText()
  {
    return reference;
  }

  public SourceElement getParent()
  {
    Node commented = ( ( Comment ) node ).getCommentedNode().orElse( null );
    return file.wrap( commented != null ? commented : file.getNode() );
  }

  /** The class, or its member, that the reference names. */
  public JavaHasType getResolvedObject()
  {
    Node context = ( ( Comment ) node ).getCommentedNode().orElse( file.getNode() );
    int hash = reference.indexOf( '#' );
    String className = hash >= 0 ? reference.substring( 0, hash ) : reference;
    JavaClass cls = null;
    if ( className.length() > 0 )
      cls = file.resolveType( className, context );
    else
      for ( SourceElement e = getParent(); e != null && cls == null; e = e.getParent() )
        if ( e instanceof JavaClass )
          cls = ( JavaClass ) e;
    if ( cls == null || hash < 0 )
      return cls;
    String member = reference.substring( hash + 1 );
    // Text from ( on is dropped, so for an overloaded name the first declared method found wins,
    // whereas javadoc picks the overload whose parameter types match.
    int paren = member.indexOf( '(' );
    if ( paren >= 0 )
      member = member.substring( 0, paren );
    for ( JavaClass c = cls; c != null; c = ( JavaClass ) superclass( c ) )
      for ( Object m : c.getDeclaredMethods() )
        if ( ( ( JavaMethod ) m ).getName().equals( member ) )
          return ( JavaMethod ) m;
    return cls.getField( member );
  }

  private static JavaType superclass( JavaClass c )
  {
    return c.getSuperclass();
  }
}
