package oracle.jdeveloper.java.provider;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourcePreferences;

/**
 * Where a CachedFileProvider reads and writes its source files. This base reads and writes the
 * files themselves; subclasses give text buffers and track changes.
 */
public class ProviderContext
{
  /** File types: a class file, a source file. */
  protected static final int CLASS_FILE = 1;
  protected static final int SOURCE_FILE = 2;

  /** The provider this context serves; set when the provider is created. */
  protected CachedFileProvider provider;

  void setProvider( CachedFileProvider provider )
  {
    this.provider = provider;
  }

  /** SOURCE_FILE, CLASS_FILE or 0, by the URL's suffix. */
  protected int getFileType( URL url )
  {
    String suffix = URLFileSystem.getSuffix( url );
    if ( ".java".equals( suffix ) )
      return SOURCE_FILE;
    if ( ".class".equals( suffix ) )
      return CLASS_FILE;
    return 0;
  }

  protected SourcePreferences getSourcePreferences()
  {
    return null;
  }

  public SourceFile createSourceFile( URL sourceURL, int j2se )
    throws IOException, IllegalArgumentException
  {
    if ( getFileType( sourceURL ) != SOURCE_FILE )
      throw new IllegalArgumentException( "Unrecognized url: " + sourceURL );
    OutputStream os = URLFileSystem.openOutputStream( sourceURL );
    os.close();
    return getSourceFile( sourceURL, j2se );
  }

  public SourceFile getSourceFile( URL url, int j2se )
  {
    return getSourceFileImpl( url, j2se );
  }

  /** Parses the source file at url: the text of its buffer, else of the file. */
  protected final SourceFile getSourceFileImpl( URL url, int j2se )
  {
    if ( getFileType( url ) != SOURCE_FILE )
      return null;
    TextBuffer buffer = getTextBuffer( url );
    if ( buffer == null && !URLFileSystem.exists( url ) )
      return null;
    try
    {
      SourceFile file = SourceFile.createSourceFile( url, buffer, provider );
      startTracking( url );
      return file;
    }
    catch ( IOException e )
    {
      return null;
    }
  }

  /** Called after a change was written to the file's text; true when it is saved. */
  public boolean writeSourceFile( SourceFile file )
  {
    return true;
  }

  protected TextBuffer getTextBuffer( URL url )
  {
    return null;
  }

  protected void startTracking( URL url )
  {
  }

  protected void stopTracking( URL url )
  {
  }

  protected void clearTracking()
  {
  }
}
