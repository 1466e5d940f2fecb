/*
 * Static helpers that read the parsed Java source model. They collect same-named methods up a
 * class's superclass chain, climb parents to the nearest expression statement, and pick named call
 * statements out of a block; each returns a new list or array, or an element it found.
 */
package oracle.jdeveloper.java.legacy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement;

/**
 * Helpers over the Java source model.
 */
public final class Jot2Utils
{
  private Jot2Utils()
  {
  }

  /** The methods of this name, declared in the class or inherited. */
  public static Collection getMethods( JavaClass cls, String name )
  {
    List<JavaMethod> methods = new ArrayList<JavaMethod>();
    // Walks from cls up through getSuperclass until null, so matches run from the class itself to
    // its topmost ancestor; overloads and overriding methods are all kept, and a null cls gives an
    // empty list.
    for ( JavaClass c = cls; c != null; c = ( JavaClass ) c.getSuperclass() )
      for ( Object o : c.getDeclaredMethods() )
        if ( ( ( JavaMethod ) o ).getName().equals( name ) )
          methods.add( ( JavaMethod ) o );
    return methods;
  }

  /** The expression statement the element is part of, or null. */
  public static SourceExpressionStatement getEnclosingStatement( SourceElement element )
  {
    // Starts at the element itself, so an expression statement passed in is returned as it is.
    for ( SourceElement e = element; e != null; e = e.getParent() )
      if ( e instanceof SourceExpressionStatement )
        return ( SourceExpressionStatement ) e;
    return null;
  }

  /** The calls of the named method that are statements of the block. */
  public static SourceExpression[] getMethodCalls( SourceBlock block, String name )
  {
    List<SourceExpression> calls = new ArrayList<SourceExpression>();
    for ( Object o : block.getCodeElements() )
    {
      // Only the block's own code elements are checked, and only when the whole statement is a
      // method call; calls nested inside other expressions or inner blocks are not collected.
      if ( !( o instanceof SourceExpressionStatement ) )
        continue;
      SourceExpression e = ( ( SourceExpressionStatement ) o ).getExpression();
      if ( e instanceof SourceMethodCallExpression &&
           ( ( SourceMethodCallExpression ) e ).getName().equals( name ) )
        calls.add( e );
    }
    // Gives an empty array, not null, when no statement matches.
    return calls.toArray( new SourceExpression[calls.size()] );
  }
}
