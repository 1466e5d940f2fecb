/*
 * Builds source text for a member with no parameters and an empty body, then has the file's
 * factory parse it. The text is the modifiers from java.lang.reflect.Modifier bits, a header and
 * any throws clause. A constructor takes the primary class name as its header; a method takes its
 * return type and name. When asked, qualified types are simplified after parsing.
 */
package oracle.jdeveloper.engine;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.util.SimplifyTypeHelper;

/**
 * Generates an empty method or constructor with no parameters.
 */
public class MethodInfo
{
  private final String _returnType;
  private final String _name;
  private final int _modifiers;
  /**
   * Names go into the throws clause in the order they were added.
   */
  private final List<String> _exceptions = new ArrayList<String>();

  /** A constructor. */
  public MethodInfo()
  {
    // createSourceConstructor uses neither the return type nor the name, so both are null here.
    this( null, null, 0 );
  }

  public MethodInfo( String returnType, String name, int modifiers )
  {
    _returnType = returnType;
    _name = name;
    _modifiers = modifiers;
  }

  public void addException( String className )
  {
    _exceptions.add( className );
  }

  private SourceMethod create( SourceFile file, String header, boolean simplifyTypes )
  {
    String mods = Modifier.toString( _modifiers );
    // Modifiers PUBLIC|STATIC, header "void run" and exceptions IOException then Exception give
    // "public static void run() throws IOException, Exception", followed by an empty brace block.
    StringBuilder text = new StringBuilder( mods.length() > 0 ? mods + " " : "" ).append( header )
      .append( "()" );
    for ( int i = 0; i < _exceptions.size(); i++ )
      text.append( i == 0 ? " throws " : ", " ).append( _exceptions.get( i ) );
    text.append( "\n{\n}" );
    SourceMethod method = ( SourceMethod ) file.getFactory().createMember( text.toString() );
    // When simplifyTypes is false, types stay exactly as they were written.
    if ( simplifyTypes )
      SimplifyTypeHelper.simplifyAllTypes( method );
    return method;
  }

  /** A constructor of the file's primary class. */
  public SourceMethod createSourceConstructor( SourceFile file, boolean simplifyTypes )
  {
    return create( file, file.getPrimaryClass().getName(), simplifyTypes );
  }

  public SourceMethod createSourceMethod( SourceFile file, boolean simplifyTypes )
  {
    return create( file, _returnType + " " + _name, simplifyTypes );
  }
}
