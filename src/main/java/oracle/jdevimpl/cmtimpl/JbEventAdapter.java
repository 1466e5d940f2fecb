package oracle.jdevimpl.cmtimpl;

import java.util.List;

import oracle.javatools.parser.java.v2.JavaConstants;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;

/**
 * A listener registered on a subcomponent in source: sub.addXxxListener(new Adapter(this)). Its
 * name is the adapter class's simple name, null when the listener is not a new object.
 */
final class JbEventAdapter implements JavaConstants
{
  private final JbSubcomponent _subcomponent;
  private final SourceMethodCallExpression _hookup;
  private final String _name;

  JbEventAdapter( JbSubcomponent subcomponent, SourceMethodCallExpression hookup )
  {
    _subcomponent = subcomponent;
    _hookup = hookup;
    String name = null;
    SourceElement listener = ( SourceElement ) hookup.getArguments().get( 0 );
    if ( listener.getSymbolKind() == SRC_NEW_OBJECT_EXPR )
      for ( Object child : listener.getChildren() )
        if ( ( ( SourceElement ) child ).getSymbolKind() == SRC_TYPE_REFERENCE )
        {
          name = ( ( SourceElement ) child ).getText();
          name = name.substring( name.lastIndexOf( '.' ) + 1 );
          break;
        }
    _name = name;
  }

  String getName()
  {
    return _name;
  }

  /** Removes the registration, and the adapter class when the file declares it. */
  void remove()
  {
    JbMethod.removeStatement( _hookup );
    if ( _name == null )
      return;
    SourceFile file = ( SourceFile ) _subcomponent.getOuterComponent().getFile();
    List classes = file.getSourceClasses();
    for ( Object o : classes )
      if ( ( ( SourceClass ) o ).getName().equals( _name ) )
      {
        ( ( SourceClass ) o ).removeSelf();
        break;
      }
  }
}
