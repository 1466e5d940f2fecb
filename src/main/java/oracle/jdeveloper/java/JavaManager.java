package oracle.jdeveloper.java;

import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.java.provider.CachedFileProvider;
import oracle.jdeveloper.java.provider.JdevProviderContext;

/**
 * The Java model of a project. Its sources are in the "src" directory beside the project file,
 * its classes in the "classes" directory; the IDE's own class path comes after them.
 */
public class JavaManager extends JavaModel
{
  private static final Map<Project, JavaManager> _managers = new WeakHashMap<Project, JavaManager>();

  private JavaManager( CachedFileProvider provider )
  {
    super( provider );
  }

  public static synchronized JavaManager getJavaManager( Project project )
  {
    JavaManager manager = _managers.get( project );
    if ( manager == null )
    {
      manager = new JavaManager( new CachedFileProvider( new JdevProviderContext( true ),
                                                         getSourcePath( project ),
                                                         getClassPath( project ) ) );
      _managers.put( project, manager );
    }
    return manager;
  }

  /** Saves a source file changed through this model, where the IDE does not leave that to the user. */
  public boolean writeSourceFile( SourceFile file )
  {
    return _fileProvider.writeSourceFile( file );
  }

  /** The project of the context's workspace whose source path holds url, or null. */
  public static Project getDefiningProject( Context context, URL url )
  {
    Workspace workspace = context != null ? context.getWorkspace() : null;
    if ( context != null && definesURL( context.getProject(), url ) )
      return context.getProject();
    if ( workspace != null )
      for ( Project project : workspace.projects() )
        if ( definesURL( project, url ) )
          return project;
    return null;
  }

  private static boolean definesURL( Project project, URL url )
  {
    if ( project == null || url == null )
      return false;
    for ( URL root : getSourcePath( project ) )
      if ( URLFileSystem.isBaseURLFor( root, url ) )
        return true;
    return false;
  }

  public static URLPath getSourcePath( Project project )
  {
    URL dir = getProjectDirectory( project );
    return dir != null ? new URLPath( URLFactory.newDirURL( dir, "src" ) ) : new URLPath();
  }

  public static URLPath getClassPath( Project project )
  {
    URL dir = getProjectDirectory( project );
    return dir != null ? new URLPath( URLFactory.newDirURL( dir, "classes" ) ) : new URLPath();
  }

  private static URL getProjectDirectory( Project project )
  {
    URL url = project != null ? project.getURL() : null;
    return url != null ? URLFileSystem.getParent( url ) : null;
  }
}
