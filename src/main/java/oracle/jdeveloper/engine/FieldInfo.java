package oracle.jdeveloper.engine;

import java.lang.reflect.Modifier;

import oracle.javatools.parser.java.v2.model.SourceFieldDeclaration;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceLocalVariableDeclaration;
import oracle.javatools.parser.java.v2.util.SimplifyTypeHelper;

/**
 * Generates the declaration of a variable: its type, name and modifiers (java.lang.reflect.Modifier
 * bits). Qualified types are written by their simple names and imported.
 */
public class FieldInfo
{
  private final String _type;
  private final String _name;
  private final int _modifiers;

  public FieldInfo( String type, String name, int modifiers )
  {
    _type = type;
    _name = name;
    _modifiers = modifiers;
  }

  private String declaration( String initValue )
  {
    String mods = Modifier.toString( _modifiers );
    return ( mods.length() > 0 ? mods + " " : "" ) + _type + " " + _name +
           ( initValue != null ? " = " + initValue : "" ) + ";";
  }

  /** A field declaration for file, not yet added to a class. */
  public SourceFieldDeclaration createSourceFieldDecl( SourceFile file, String initValue )
  {
    SourceFieldDeclaration decl =
      ( SourceFieldDeclaration ) file.getFactory().createMember( declaration( initValue ) );
    SimplifyTypeHelper.simplifyAllTypes( decl );
    return decl;
  }

  /** A local variable declaration statement for file, not yet added to a block. */
  public SourceLocalVariableDeclaration createLocalVariableDeclaration( SourceFile file,
                                                                        String initValue )
  {
    SourceLocalVariableDeclaration decl =
      ( SourceLocalVariableDeclaration ) file.getFactory().createStatement( declaration( initValue ) );
    SimplifyTypeHelper.simplifyAllTypes( decl );
    return decl;
  }
}
