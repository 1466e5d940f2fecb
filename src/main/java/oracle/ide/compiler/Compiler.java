package oracle.ide.compiler;

import oracle.ide.Context;

/**
 * The compiler of an IDE that builds projects, as installed by its addin; null when none is.
 */
public abstract class Compiler
{
  private static Compiler _compiler;

  public static Compiler getCompiler()
  {
    return _compiler;
  }

  /** Compiles the selection of the context. */
  public abstract boolean compile( Context context, boolean rebuild, boolean wait );
}
