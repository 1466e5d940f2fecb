/*
 * Wraps a context together with a selection range, which setSelection may move later, and the
 * context's text buffer, read once at construction. Every Java manager call goes through
 * getJavaManager, which uses the context's project, else the project that defines the URL, else
 * the IDE's default project. acquire and release bracket cache use on that manager.
 */
package oracle.jdevimpl.java.browse;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.model.Project;
import oracle.javatools.buffer.TextBuffer;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdevimpl.java.Context2ParserHelper;
import oracle.jdevimpl.java.util.BraceProvider;

/**
 * What a browse works on: the Java file of a context, its text and the selection in it.
 */
public final class JavaBrowseContext
{
  private final Context _context;
  private final TextBuffer _buffer;
  private int _selectionStart;
  private int _selectionEnd;

  public JavaBrowseContext( Context context, int selectionStart, int selectionEnd )
  {
    _context = context;
    // Null for nodes that are not text nodes; getSourceFile and getBraceProvider then have no
    // buffer to fall back on.
    _buffer = Context2ParserHelper.getTextBuffer( context );
    _selectionStart = selectionStart;
    _selectionEnd = selectionEnd;
  }

  public CodeEditor getCodeEditor()
  {
    Object view = _context.getView();
    return view instanceof CodeEditor ? ( CodeEditor ) view : null;
  }

  public Context getContext()
  {
    return _context;
  }

  public URL getURL()
  {
    return _context.getNode() != null ? _context.getNode().getURL() : null;
  }

  public JavaManager getJavaManager()
  {
    Project project = _context.getProject();
    if ( project == null )
      project = JavaManager.getDefiningProject( _context, getURL() );
    return JavaManager.getJavaManager( project != null ? project : Ide.getDefaultProject() );
  }

  public void acquire()
  {
    // Must be paired with release; both resolve the manager again, so the context's project has to
    // stay the same between the two calls.
    getJavaManager().getCacheSupport().beginCacheUse();
  }

  public void release()
  {
    getJavaManager().getCacheSupport().endCacheUse();
  }

  public TextBuffer getTextBuffer()
  {
    return _buffer;
  }

  public SourceFile getSourceFile()
  {
    URL url = getURL();
    SourceFile file = url != null ? getJavaManager().getSourceFile( url ) : null;
    // The URL lookup comes first; when it finds nothing and there is a buffer, the source file is
    // taken from the buffer instead, and without a buffer the null result stands.
    return ( file != null || _buffer == null ) ? file : getJavaManager().getSourceFile( _buffer );
  }

  public int getSelectionStart()
  {
    return _selectionStart;
  }

  public int getSelectionEnd()
  {
    return _selectionEnd;
  }

  public void setSelection( int start, int end )
  {
    _selectionStart = start;
    _selectionEnd = end;
  }

  public BraceProvider getBraceProvider()
  {
    // Null when the context's node has no text buffer.
    return _buffer != null ? new BraceProvider( _buffer ) : null;
  }
}
