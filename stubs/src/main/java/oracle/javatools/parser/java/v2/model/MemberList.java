/*
 * Stand-in for the Java source model library: a live list of the elements of one kind among the
 * nodes of a syntax tree list (class members, statements). Adding or removing an element changes
 * the tree.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;

final class MemberList extends AbstractList<SourceElement>
{
  static final Predicate<Node> ALL = n -> true;
  static final Predicate<Node> FIELDS = n -> n instanceof FieldDeclaration;
  static final Predicate<Node> CONSTRUCTORS = n -> n instanceof ConstructorDeclaration;
  static final Predicate<Node> METHODS = n -> n instanceof MethodDeclaration;
  static final Predicate<Node> TYPES = n -> n instanceof TypeDeclaration;

  private final SourceFile file;
  private final NodeList<Node> nodes;
  private final Predicate<Node> filter;
  private final Predicate<Node> anchor;
  private final boolean atStart;

  /**
   * New elements go before the element at their index, else after the last element of the list,
   * else after the last node matching anchor, else at the start or the end.
   */
  @SuppressWarnings( "unchecked" )
  MemberList( SourceFile file, NodeList<? extends Node> nodes, Predicate<Node> filter,
              Predicate<Node> anchor, boolean atStart )
  {
    this.file = file;
    this.nodes = ( NodeList<Node> ) nodes;
    this.filter = filter;
    this.anchor = anchor;
    this.atStart = atStart;
  }

  private List<Node> matches()
  {
    List<Node> list = new ArrayList<Node>();
    for ( Node n : nodes )
      if ( filter.test( n ) )
        list.add( n );
    return list;
  }

  private int indexOf( Node node )
  {
    for ( int i = 0; i < nodes.size(); i++ )
      if ( nodes.get( i ) == node )
        return i;
    return -1;
  }

  public SourceElement get( int index )
  {
    return file.wrap( matches().get( index ) );
  }

  public int size()
  {
    return matches().size();
  }

  public void add( int index, SourceElement element )
  {
    List<Node> matches = matches();
    int position;
    if ( index < matches.size() )
      position = indexOf( matches.get( index ) );
    else if ( !matches.isEmpty() )
      position = indexOf( matches.get( matches.size() - 1 ) ) + 1;
    else
    {
      position = atStart ? 0 : nodes.size();
      for ( int i = 0; anchor != null && i < nodes.size(); i++ )
        if ( anchor.test( nodes.get( i ) ) )
          position = i + 1;
    }
    nodes.add( position, element.getNode() );
  }

  public SourceElement remove( int index )
  {
    SourceElement element = get( index );
    element.getNode().remove();
    return element;
  }
}
