/*
 * Caches one component per qualified class name for a project and builds components on demand.
 * getComponent(JavaClass) reuses a cached entry unless it is missing or reports itself stale.
 * Otherwise it builds a new one and replaces the entry: from the class's owning source file (then
 * calling setupClazz) when the class is a source element, else from the class itself. The URL
 * variant resolves a source file to its primary class and goes through the same cache. All three
 * lookups and release are synchronized on the instance, so the map is only touched under that
 * lock.
 */
package oracle.jdevimpl.cmtimpl;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.ide.Ide;
import oracle.ide.config.IdeSettings;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaFile;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.cmt.CmtComponentSource;
import oracle.jdeveloper.cmt.CmtComponents;
import oracle.jdeveloper.cmt.CmtPackages;
import oracle.jdeveloper.uieditor.UIEditorOptions;

/**
 * The components of a project, one per class: read from the class's source file when it has
 * one, else from the compiled class.
 */
public final class JbComponents implements CmtComponents
{
  private final JbPackages _packages;
  /**
   * Keyed by qualified class name, so a rebuilt component overwrites the stale one for the same
   * class.
   */
  private final Map<String, JbComponent> _components = new HashMap<String, JbComponent>();

  public JbComponents( Project project )
  {
    _packages = new JbPackages( project );
    IdeSettings settings = Ide.getSettings();
    // Stores a default UIEditorOptions only when the IDE settings hold nothing under its key,
    // leaving existing settings as they are.
    if ( !settings.hasData( UIEditorOptions.KEY ) )
      settings.putLegacyData( UIEditorOptions.KEY, new UIEditorOptions() );
  }

  public CmtPackages getPackages()
  {
    return _packages;
  }

  /** The component of the class a source file declares, or null when it declares none. */
  public synchronized JbComponent getComponent( URL sourceURL )
  {
    SourceFile file = _packages.getSourceFile( sourceURL );
    JavaClass cls = file != null ? file.getPrimaryClass() : null;
    return cls != null ? ( JbComponent ) getComponent( cls ) : null;
  }

  public synchronized CmtComponentSource getComponent( JavaClass cls )
  {
    // Arrays and primitives never get a component; callers receive null.
    if ( cls == null || cls.isArray() || cls.isPrimitive() )
      return null;
    String name = cls.getQualifiedName();
    JbComponent component = _components.get( name );
    // A stale cached component is rebuilt here, not patched.
    if ( component == null || component.isStale() )
    {
      if ( cls.isSourceElement() )
      {
        JavaFile file = cls.getSourceElement().getOwningSourceFile();
        component = new JbComponent( this, file );
        // setupClazz runs only for source-based components, right after construction and before
        // caching.
        component.setupClazz();
      }
      else
        component = new JbComponent( this, cls );
      _components.put( name, component );
    }
    return component;
  }

  public synchronized void release( CmtComponentSource component )
  {
    // Matches by identity and removes every entry holding this object; an object not in the cache
    // leaves the map unchanged.
    for ( Iterator<JbComponent> it = _components.values().iterator(); it.hasNext(); )
      if ( it.next() == component )
        it.remove();
  }
}
