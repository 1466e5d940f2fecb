package oracle.jdeveloper.engine;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.buffer.ReadOnlyException;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

/**
 * Helpers of the code generators.
 */
public final class EngineUtils
{
  private EngineUtils()
  {
  }

  /** Imports the class into the file, unless it is of java.lang, of the file's package, or imported. */
  public static void addImport( String className, SourceFile file )
  {
    file.addImport( className );
  }

  /** Opens a transaction on the file; a read-only file or buffer cannot be changed. */
  public static SourceTransaction openTransaction( SourceFile file ) throws ReadOnlyException
  {
    TextBuffer buffer = file.getTextBuffer();
    if ( ( buffer != null && buffer.isReadOnly() ) ||
         ( buffer == null && file.getURL() != null && URLFileSystem.isReadOnly( file.getURL() ) ) )
      throw new ReadOnlyException();
    return file.beginTransaction();
  }
}
