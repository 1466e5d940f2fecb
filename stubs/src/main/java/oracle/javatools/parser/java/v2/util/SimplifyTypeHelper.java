/*
 * Stand-in for the Java source model library: writes the qualified type names of an element by
 * their simple names and imports them into the file, where no other import takes the name.
 */
package oracle.javatools.parser.java.v2.util;

import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.type.ClassOrInterfaceType;

import oracle.javatools.parser.java.v2.model.SourceElement;

public final class SimplifyTypeHelper
{
  private SimplifyTypeHelper()
  {
  }

  public static void simplifyAllTypes( SourceElement element )
  {
    CompilationUnit unit = element.getOwningSourceFile().getCompilationUnit();
    for ( ClassOrInterfaceType type : element.getNode().findAll( ClassOrInterfaceType.class ) )
    {
      Object parent = type.getParentNode().orElse( null );
      if ( !type.getScope().isPresent() || parent == null || parent instanceof ClassOrInterfaceType )
        continue;
      String qualified = type.getScope().get().asString() + "." + type.getNameAsString();
      String simple = type.getNameAsString();
      if ( !Character.isLowerCase( qualified.charAt( 0 ) ) || !canImport( unit, qualified, simple ) )
        continue;
      if ( !qualified.equals( "java.lang." + simple ) && !isImported( unit, qualified ) )
        unit.addImport( qualified );
      type.removeScope();
    }
  }

  private static boolean isImported( CompilationUnit unit, String qualified )
  {
    for ( ImportDeclaration imp : unit.getImports() )
      if ( !imp.isAsterisk() && imp.getNameAsString().equals( qualified ) )
        return true;
    return false;
  }

  private static boolean canImport( CompilationUnit unit, String qualified, String simple )
  {
    for ( ImportDeclaration imp : unit.getImports() )
      if ( !imp.isAsterisk() && imp.getName().getIdentifier().equals( simple ) &&
           !imp.getNameAsString().equals( qualified ) )
        return false;
    return unit.getTypes().stream().noneMatch( t -> t.getNameAsString().equals( simple ) );
  }
}
